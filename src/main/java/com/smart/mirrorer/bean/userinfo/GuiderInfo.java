/*
 * Carries a guide's profile for the home screen and makes it Parcelable: counts, ratings, prices,
 * tags and a nested list of CategoryInfo. writeToParcel and the Parcel constructor handle all
 * fifteen fields in one fixed order. The nested categories go through CategoryInfo.CREATOR, so a
 * change to either class's parcel layout must be mirrored on both sides. Fields are declared after
 * most accessors, and the only constructor reads from a Parcel.
 */
package com.smart.mirrorer.bean.userinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 首页观点 UserInfo
 */
public class GuiderInfo implements Parcelable {

    /**
     * Reads in the exact order writeToParcel writes: six strings, the tag list, the category list,
     * four floats, two ints, then sellerName last.
     */
    protected GuiderInfo(Parcel in) {
        uid = in.readString();
        askCount = in.readString();
        headImgUrl = in.readString();
        answerCount = in.readString();
        userRole = in.readString();
        nickName = in.readString();
        sellerTags = in.createStringArrayList();
        // createTypedArrayList builds each element through CategoryInfo.CREATOR, which in turn
        // reads that element's serviceCat, tags and seller byte.
        serviceCat = in.createTypedArrayList(CategoryInfo.CREATOR);
        answerStar = in.readFloat();
        askStar = in.readFloat();
        // startPrice is read before minutePrice to match the write order, even though the fields
        // are declared the other way round.
        startPrice = in.readFloat();
        minutePrice = in.readFloat();
        is_seller = in.readInt();
        is_answerer = in.readInt();
        sellerName = in.readString();
    }

    public static final Creator<GuiderInfo> CREATOR = new Creator<GuiderInfo>() {
        @Override
        public GuiderInfo createFromParcel(Parcel in) {
            return new GuiderInfo(in);
        }

        @Override
        public GuiderInfo[] newArray(int size) {
            return new GuiderInfo[size];
        }
    };


    /**
     * Returns the held list itself, so changes the caller makes to it show up in this object.
     */
    public List<CategoryInfo> getServiceCat() {
        return serviceCat;
    }

    public void setServiceCat(List<CategoryInfo> serviceCat) {
        this.serviceCat = serviceCat;
    }

    /**
     * Stored and parcelled as a raw int; nothing in this class limits it to particular values.
     */
    public int getIs_seller() {
        return is_seller;
    }

    public void setIs_seller(int is_seller) {
        this.is_seller = is_seller;
    }

    public int getIs_answerer() {
        return is_answerer;
    }

    public void setIs_answerer(int is_answerer) {
        this.is_answerer = is_answerer;
    }

    /**销售人员名称**/
    private String sellerName;

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Here serviceCat is a list of CategoryInfo, unlike the Object in CallerInfo and the String in
     * CategoryInfo.
     */
    private List<CategoryInfo> serviceCat;

    /**
     * 销售人员id
     */
    private String uid;
    /**
     * 提问数量
     */
    private String askCount;
    /**
     * 销售人员头像URL
     */
    private String headImgUrl;
    /**
     * 回答数
     */

    private String answerCount;
    /**
     * 用户角色
     */

    private String userRole;
    /**
     * 用户名称
     */
    private String nickName;
    /**
     * 行业标签
     */
    private List<String> sellerTags;
    /**观点**/
    private float answerStar;
    /**提问*/
    private float askStar;
    private int is_seller;
    private int is_answerer;
    /**
     * 每分钟价格
     */
    private float minutePrice;
    /**
     * 起始价格
     */
    private float startPrice;

    public String getAskCount() {
        return askCount;
    }

    public void setAskCount(String askCount) {
        this.askCount = askCount;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(String answerCount) {
        this.answerCount = answerCount;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public List<String> getSellerTags() {
        return sellerTags;
    }

    public void setSellerTags(List<String> sellerTags) {
        this.sellerTags = sellerTags;
    }

    public float getAnswerStar() {
        return answerStar;
    }

    public void setAnswerStar(float answerStar) {
        this.answerStar = answerStar;
    }

    public float getAskStar() {
        return askStar;
    }

    public void setAskStar(float askStar) {
        this.askStar = askStar;
    }

    public float getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(float startPrice) {
        this.startPrice = startPrice;
    }

    public float getMinutePrice() {
        return minutePrice;
    }

    public void setMinutePrice(float minutePrice) {
        this.minutePrice = minutePrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(askCount);
        dest.writeString(headImgUrl);
        dest.writeString(answerCount);
        dest.writeString(userRole);
        dest.writeString(nickName);
        dest.writeStringList(sellerTags);
        // A null list is written as -1 and read back as null by createTypedArrayList.
        dest.writeTypedList(serviceCat);
        dest.writeFloat(answerStar);
        dest.writeFloat(askStar);
        dest.writeFloat(startPrice);
        dest.writeFloat(minutePrice);
        dest.writeInt(is_seller);
        dest.writeInt(is_answerer);
        // Written last because the constructor reads it last. A new field must be appended here
        // and in the constructor at the same position.
        dest.writeString(sellerName);
    }

}
