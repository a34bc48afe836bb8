/*
 * Home-list data holder extending SuperMsgModel with a selected category string and an isFirst
 * flag, which stays false until setFirst is called.
 */
package com.smart.mirrorer.greendao.entry.homeitem;

import com.smart.mirrorer.greendao.entry.SuperMsgModel;

public class SelectCategory extends SuperMsgModel {
    private String selectCategory;
    private boolean isFirst;

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public String getSelectCategory() {
        return selectCategory;
    }

    public void setSelectCategory(String selectCategory) {
        this.selectCategory = selectCategory;
    }
}
