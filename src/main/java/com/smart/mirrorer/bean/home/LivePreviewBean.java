/*
 * Read-only list of LivePreviewChildBean rows, null until populated.
 */
package com.smart.mirrorer.bean.home;

import java.util.List;

public class LivePreviewBean {
    private List<LivePreviewChildBean> rows;

    public List<LivePreviewChildBean> getRows() {
        return rows;
    }
}
