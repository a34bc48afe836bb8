/*
 * Pairs a category string with a chosen flag; setCategry returns this so it chains, as in new
 * CategoryContentBean().setCategry(name), while setChoosed returns nothing.
 */
package com.smart.mirrorer.bean.register;

public class CategoryContentBean {
    private String categry;
    private boolean isChoosed;

    public String getCategry() {
        return categry;
    }

    public CategoryContentBean setCategry(String categry) {
        this.categry = categry;
        return this;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }
}
