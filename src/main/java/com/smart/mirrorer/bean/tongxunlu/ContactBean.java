package com.smart.mirrorer.bean.tongxunlu;

import me.yokeyword.indexablerv.IndexableEntity;

public class ContactBean implements IndexableEntity {
    private String name;
    private String mobile;
    private boolean focus;
    private boolean selected;
    private int id;
    private boolean invited;

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public boolean isInvited() {
        return invited;
    }
}
