/*
 * A tag string with a mutable selected flag, which starts false and changes only through
 * setSelected.
 */
package com.smart.mirrorer.bean.other;

public class TagsBean {
    private boolean selected;
    private String tag;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTag() {
        return tag;
    }
}
