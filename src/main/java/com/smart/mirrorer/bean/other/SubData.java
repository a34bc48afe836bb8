/*
 * Mutable holder for one category entry: an id, a category name, two image URL strings, a tag
 * name, a selection flag and a list of TagsBean items. It exposes plain getters and setters, and
 * toString prints every field.
 */
package com.smart.mirrorer.bean.other;

import java.util.ArrayList;
import java.util.List;

public class SubData {

    private String id;
    private String catName;
    private String cat_url_gray;
    private String cat_url_light;
    private String tagName;

    /**
     * Package-private and false by default, so a new SubData starts unselected until
     * setSelected(true) is called.
     */
    boolean isSelected;
    /**
     * Starts as an empty list, so getTags on a fresh object is never null. getTags hands back this
     * same list object, not a copy, and setTags replaces the reference with whatever is passed,
     * null included.
     */
    List<TagsBean> tags = new ArrayList<>();

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getCat_url_gray() {
        return cat_url_gray;
    }

    public void setCat_url_gray(String cat_url_gray) {
        this.cat_url_gray = cat_url_gray;
    }

    public String getCat_url_light() {
        return cat_url_light;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCat_url_light(String cat_url_light) {
        this.cat_url_light = cat_url_light;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    @Override
    public String toString() {
        // String concatenation prints any unset field as the text null, and prints tags through
        // the list's own toString.
        return "SubData{" +
                "isSelected=" + isSelected +
                ", catName='" + catName + '\'' +
                ", tags=" + tags +
                ", id='" + id + '\'' +
                ", tagName='" + tagName + '\'' +
                ", cat_url_gray='" + cat_url_gray + '\'' +
                ", cat_url_light='" + cat_url_light + '\'' +
                '}';
    }
}
