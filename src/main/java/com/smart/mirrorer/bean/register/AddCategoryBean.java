/*
 * Holds the state of one category-selection entry: the chosen category name, its tags, the tag
 * data shown in a popup, flags for which buttons appear, and a merchant name. It only stores
 * values; nothing here enforces a link between the flags and the data. Because it implements
 * Serializable, writing an instance succeeds only if the TagsBean elements and the SubData value
 * are themselves serializable.
 */
package com.smart.mirrorer.bean.register;

import com.smart.mirrorer.bean.other.SubData;
import com.smart.mirrorer.bean.other.TagsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**选择类目bean
 *
 */
public class AddCategoryBean  implements Serializable{
    /**
     * Fields have no access modifier, so classes in the same package can read and write them
     * directly without going through the setters.
     */
    boolean hasChooseCategory;//是否选择过类目
    boolean hasAddTags;//是否主动添加过标签
    /**
     * Starts as an empty string rather than null, so getCategoryName and toString yield a non-null
     * value until a setter stores null.
     */
    String categoryName="";//类目
    /**
     * Starts as an empty ArrayList, so getTags returns a usable list before any setter runs.
     */
    List<TagsBean> tags=new ArrayList<TagsBean>();//标签
    SubData popShowTags;//类目对应的标签
    /**
     * The only flag that defaults to true; the other booleans start false.
     */
    boolean hasDeleteBtn=true;//是否有删除标签栏
    boolean hasAddBtn;//是否有添加类目的button
    boolean isMerchan;//是否有商家按钮
    String merchantName="";//商家名称

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public boolean isHasChooseCategory() {
        return hasChooseCategory;
    }

    public void setHasChooseCategory(boolean hasChooseCategory) {
        this.hasChooseCategory = hasChooseCategory;
    }

    public boolean isHasAddTags() {
        return hasAddTags;
    }

    public void setHasAddTags(boolean hasAddTags) {
        this.hasAddTags = hasAddTags;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isHasDeleteBtn() {
        return hasDeleteBtn;
    }

    public void setHasDeleteBtn(boolean hasDeleteBtn) {
        this.hasDeleteBtn = hasDeleteBtn;
    }

    public boolean isHasAddBtn() {
        return hasAddBtn;
    }

    public void setHasAddBtn(boolean hasAddBtn) {
        this.hasAddBtn = hasAddBtn;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this bean.
     */
    public List<TagsBean> getTags() {
        return tags;
    }

    /**
     * With two setTags overloads, an ArrayList argument or a literal null binds here, because
     * ArrayList is the more specific type; both overloads just store the reference.
     */
    public void setTags(ArrayList<TagsBean> tags) {
        this.tags = tags;
    }

    public SubData getPopShowTags() {
        return popShowTags;
    }

    public void setPopShowTags(SubData popShowTags) {
        this.popShowTags = popShowTags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public boolean isMerchan() {
        return isMerchan;
    }

    /**
     * The isMerchan/setMerchan pair exposes the flag as bean property "merchan", not "isMerchan".
     */
    public void setMerchan(boolean merchan) {
        isMerchan = merchan;
    }

    /**
     * Nested values print through their own toString.
     */
    @Override
    public String toString() {
        return "AddCategoryBean{" +
                "hasChooseCategory=" + hasChooseCategory +
                ", hasAddTags=" + hasAddTags +
                ", categoryName='" + categoryName + '\'' +
                ", tags=" + tags +
                ", popShowTags=" + popShowTags +
                ", hasDeleteBtn=" + hasDeleteBtn +
                ", hasAddBtn=" + hasAddBtn +
                ", isMerchan=" + isMerchan +
                ", merchantName='" + merchantName + '\'' +
                '}';
    }
}
