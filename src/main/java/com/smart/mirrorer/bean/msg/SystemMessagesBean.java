package com.smart.mirrorer.bean.msg;

import java.util.List;

public class SystemMessagesBean {
    private List<SystemMessageItemBean> rows;

    public List<SystemMessageItemBean> getRows() {
        return rows;
    }
}
