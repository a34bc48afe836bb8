/*
 * Describes one selectable category: a label, its list of sub-fields, an image string, a second
 * image string for the unselected state, and two flags. The only constructor sets just the label,
 * so fieldlist, img and cancelimg stay null until their setters run.
 */
package com.smart.mirrorer.bean.other;

import java.util.List;

public class HelpInfo {

    private String field;//分类字段
    private List<String> fieldlist;//细分领域
    private String img;//分类图片
    private String cancelimg;//未选择时的图片
    /**
     * Each new instance starts with isChecked true and isClicked false; nothing here ties the two
     * flags together.
     */
    private boolean isChecked = true;
    private boolean isClicked = false;

    public HelpInfo(String field) {
        this.field = field;
    }


    public String getCancelimg() {
        return cancelimg;
    }

    public void setCancelimg(String cancelimg) {
        this.cancelimg = cancelimg;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public List<String> getFieldlist() {
        return fieldlist;
    }

    public void setFieldlist(List<String> fieldlist) {
        this.fieldlist = fieldlist;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * fieldlist is printed through List.toString without quotes, and null strings appear as
     * 'null', so field='null' looks the same for a null value as for the text "null".
     */
    @Override
    public String toString() {
        return "HelpInfo{" +
                "field='" + field + '\'' +
                ", fieldlist=" + fieldlist +
                ", img='" + img + '\'' +
                ", cancelimg='" + cancelimg + '\'' +
                ", isChecked=" + isChecked +
                ", isClicked=" + isClicked +
                '}';
    }
}
