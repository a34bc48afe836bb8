/*
 * Mutable record of five string attributes whose toString prints all five in declaration order.
 */
package com.smart.mirrorer.bean.home;

public class Category {

    private String id;
    private String catName;
    private String tagName;
    private String cat_url_gray;
    private String cat_url_light;

    /**
     * The no-argument constructor leaves all five fields null.
     */
    public Category() {
    }

    /**
     * Sets only catName; id, tagName and both url fields stay null until their setters run.
     */
    public Category(String catName) {
        this.catName = catName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public void setCat_url_light(String cat_url_light) {
        this.cat_url_light = cat_url_light;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes: new Category("Tech") gives
        // Category{id='null', catName='Tech', tagName='null', cat_url_gray='null',
        // cat_url_light='null'}.
        return "Category{" +
                "id='" + id + '\'' +
                ", catName='" + catName + '\'' +
                ", tagName='" + tagName + '\'' +
                ", cat_url_gray='" + cat_url_gray + '\'' +
                ", cat_url_light='" + cat_url_light + '\'' +
                '}';
    }
}
