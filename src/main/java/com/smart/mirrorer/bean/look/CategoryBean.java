/*
 * Mutable category entry holding a display name, an integer type and a selected flag that callers
 * toggle through setSelected.
 */
package com.smart.mirrorer.bean.look;

public class CategoryBean {
    /**
     * Defaults to false, so a new entry starts unselected.
     */
    private boolean selected;
    private String categoryName;
    private int type;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
