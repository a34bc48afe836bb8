/*
 * UserInfoBean holds one user's profile as plain get/set properties and can be passed between
 * Android components as a Parcelable. writeToParcel writes every field into a Parcel in one fixed
 * order, and the protected Parcel constructor reads them back in that same order. CREATOR calls
 * that constructor whenever the framework rebuilds an instance or needs a typed array.
 * getServiceString joins the service list into a single space-separated string for display, and
 * toString prints a selection of the fields for logging.
 */
package com.smart.mirrorer.bean.userinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.smart.mirrorer.greendao.entry.msg.ConversationInfo;

import java.util.List;

/**
 * Implements the Parcelable contract, so the read sequence in the Parcel constructor and the write
 * sequence in writeToParcel must match field for field and type for type.
 */
public class UserInfoBean implements Parcelable {


    /**
     * Android finds this public static field by its exact name CREATOR when unparcelling, so
     * renaming it or making it non-static breaks reading the bean back.
     */
    public static final Parcelable.Creator<UserInfoBean> CREATOR = new Parcelable.Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            // Rebuilds an instance by delegating to the protected constructor, which reads fields
            // in the order writeToParcel wrote them.
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; the framework fills
            // it.
            return new UserInfoBean[size];
        }
    };

    private String codes;
    private int countrycode;
    private int score;
    private int isFollow;
    private int starCount;
    private int distance;
    private String wechat;
    private String micro;
    private String qq;
    private String ucode;
    private int paystatus;
    private int id;
    /**
     * Starts as null, the same as the other object fields that have no initializer.
     */
    private String nickName = null;
    private String interests;
    private String telphone;
    /**
     * Read and written as a long, so it keeps its full 64-bit range through a Parcel.
     */
    private long applytime;
    private String position;
    private String company;
    private int sex;
    private String birthday;
    /**
     * Starts as an empty string, so a bean built with the no-arg constructor returns "" rather
     * than null until a setter or a parcel replaces it; a parcelled copy carries whatever was
     * written, including null.
     */
    private String intro = "";
    /**
     * Empty by default, like intro; the value read from a Parcel overrides this default.
     */
    private String answerField = "";
    private String headImgUrl;
    /**
     * The explicit 0 matches the int default, so the initializer does not change behaviour.
     */
    private int isAnswer = 0;
    private int follow;
    private int bfollow;
    private int answer;
    private int commentCount;
    private int question;
    private int purchase;
    /**
     * The star, bstar, qstar and charge fields are doubles and travel through writeDouble and
     * readDouble.
     */
    private double star;
    private double bstar;
    private int buid;
    private String vid;
    private int ishield;
    private String autograph;
    private int push;
    private int live;
    private int follows;
    private int thing;
    private String card;
    private int certified;
    private int clicks;
    private int likeCount;
    private int chat;
    private double qstar;
    private long createdAt;
    private int status;
    private String code;
    private int steps;
    private int isOpen;
    private long updatedAt;
    private double charge;
    private int answerGrade;
    private int type;
    //学历信息
    private String education;
    // 职业经历
    private String experience;
    //被拨打次数
    private int calltime;

    /**
     * Its accessors are named getqCommentCount and setqCommentCount, keeping the lowercase letter
     * after get and set.
     */
    private int qCommentCount;
    private int aCommentCount;
    private String introductionVideo;
    private String backgroundPicture;
    /**
     * Written with writeParcelable and read with readParcelable, which both handle null by writing
     * and reading a null marker.
     */
    private ConversationInfo conversationInfo;
    /**
     * May be null; getServiceString treats null as "", and a null list survives parcelling as
     * null.
     */
    private List<String> service;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCalltime() {
        return calltime;
    }

    public void setCalltime(int calltime) {
        this.calltime = calltime;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getInterests() {
        return interests;
    }

    public void setInterests(String interests) {
        this.interests = interests;
    }

    public int getAnswerGrade() {
        return answerGrade;
    }

    public void setAnswerGrade(int answerGrade) {
        this.answerGrade = answerGrade;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ConversationInfo getConversationInfo() {
        return conversationInfo;
    }

    public void setConversationInfo(ConversationInfo conversationInfo) {
        this.conversationInfo = conversationInfo;
    }

    public List<String> getService() {
        return service;
    }

    public void setService(List<String> service) {
        this.service = service;
    }

    /**
     * Builds one string from service with a single space between items and none at the end, e.g.
     * ["a","b","c"] gives "a b c", and a one-item list ["a"] gives "a".
     */
    public String getServiceString() {
        String string = "";
        // A null list returns "" instead of throwing; an empty list also ends with "" because the
        // loop never runs.
        if (service == null) {
            return string;
        }

        StringBuffer stringBuffer = new StringBuffer("");
        for (int i = 0; i < service.size(); i++) {
            // Only the last index is appended without a trailing space, which keeps the result
            // free of a final separator.
            if (i == service.size() - 1) {
                stringBuffer.append(service.get(i));
            } else {
                // A null element is concatenated as the text "null" followed by a space.
                stringBuffer.append(service.get(i) + " ");
            }
        }

        string = stringBuffer.toString();

        return string;
    }

    public String getAnswerField() {
        return answerField;
    }

    public void setAnswerField(String answerField) {
        this.answerField = answerField;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getCodes() {
        return codes;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public int getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(int countrycode) {
        this.countrycode = countrycode;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getStarCount() {
        return starCount;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getMicro() {
        return micro;
    }

    public void setMicro(String micro) {
        this.micro = micro;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getUcode() {
        return ucode;
    }

    public void setUcode(String ucode) {
        this.ucode = ucode;
    }

    public int getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(int paystatus) {
        this.paystatus = paystatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public long getApplytime() {
        return applytime;
    }

    public void setApplytime(long applytime) {
        this.applytime = applytime;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getBfollow() {
        return bfollow;
    }

    public void setBfollow(int bfollow) {
        this.bfollow = bfollow;
    }

    public int getAnswer() {
        return answer;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public int getQuestion() {
        return question;
    }

    public void setQuestion(int question) {
        this.question = question;
    }

    public int getPurchase() {
        return purchase;
    }

    public void setPurchase(int purchase) {
        this.purchase = purchase;
    }

    public double getStar() {
        return star;
    }

    public void setStar(double star) {
        this.star = star;
    }

    public double getBstar() {
        return bstar;
    }

    public void setBstar(double bstar) {
        this.bstar = bstar;
    }

    public int getBuid() {
        return buid;
    }

    public void setBuid(int buid) {
        this.buid = buid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getIshield() {
        return ishield;
    }

    public void setIshield(int ishield) {
        this.ishield = ishield;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public int getPush() {
        return push;
    }

    public void setPush(int push) {
        this.push = push;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public int getFollows() {
        return follows;
    }

    public void setFollows(int follows) {
        this.follows = follows;
    }

    public int getThing() {
        return thing;
    }

    public void setThing(int thing) {
        this.thing = thing;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public int getCertified() {
        return certified;
    }

    public void setCertified(int certified) {
        this.certified = certified;
    }

    public int getClicks() {
        return clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public int getChat() {
        return chat;
    }

    public void setChat(int chat) {
        this.chat = chat;
    }

    public double getQstar() {
        return qstar;
    }

    public void setQstar(double qstar) {
        this.qstar = qstar;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public double getCharge() {
        return charge;
    }

    public void setCharge(double charge) {
        this.charge = charge;
    }

    @Override
    public String toString() {
        // Strings are shown in single quotes and nulls as null; interests, answerField,
        // commentCount, likeCount, answerGrade, type, education, experience, calltime, the two
        // comment counts, introductionVideo and backgroundPicture are not printed.
        return "UserInfoBean{" +
                "codes='" + codes + '\'' +
                ", countrycode=" + countrycode +
                ", score=" + score +
                ", isFollow=" + isFollow +
                ", starCount=" + starCount +
                ", distance=" + distance +
                ", wechat='" + wechat + '\'' +
                ", micro='" + micro + '\'' +
                ", qq='" + qq + '\'' +
                ", ucode='" + ucode + '\'' +
                ", paystatus=" + paystatus +
                ", id=" + id +
                ", nickName='" + nickName + '\'' +
                ", telphone='" + telphone + '\'' +
                ", applytime=" + applytime +
                ", position='" + position + '\'' +
                ", company='" + company + '\'' +
                ", sex=" + sex +
                ", birthday='" + birthday + '\'' +
                ", intro='" + intro + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", isAnswer=" + isAnswer +
                ", follow=" + follow +
                ", bfollow=" + bfollow +
                ", answer=" + answer +
                ", question=" + question +
                ", purchase=" + purchase +
                ", star=" + star +
                ", bstar=" + bstar +
                ", buid=" + buid +
                ", vid='" + vid + '\'' +
                ", ishield=" + ishield +
                ", autograph='" + autograph + '\'' +
                ", push=" + push +
                ", live=" + live +
                ", follows=" + follows +
                ", thing=" + thing +
                ", card='" + card + '\'' +
                ", certified=" + certified +
                ", clicks=" + clicks +
                ", chat=" + chat +
                ", qstar=" + qstar +
                ", createdAt=" + createdAt +
                ", status=" + status +
                ", code='" + code + '\'' +
                ", steps=" + steps +
                ", isOpen=" + isOpen +
                ", updatedAt=" + updatedAt +
                ", charge=" + charge +
                ", conversationInfo=" + conversationInfo +
                ", service=" + service +
                '}';
    }

    /**
     * Leaves every field at its declared default so callers can fill the bean through setters.
     */
    public UserInfoBean() {
    }

    /**
     * Reads each field in exactly the sequence writeToParcel writes them; swapping two reads
     * assigns values to the wrong fields, or misreads the stream when the types differ.
     */
    protected UserInfoBean(Parcel in) {
        // A string field comes first, matching the writeString for codes at the top of
        // writeToParcel.
        this.codes = in.readString();
        this.countrycode = in.readInt();
        this.score = in.readInt();
        this.isFollow = in.readInt();
        this.starCount = in.readInt();
        this.distance = in.readInt();
        this.wechat = in.readString();
        this.micro = in.readString();
        this.qq = in.readString();
        this.ucode = in.readString();
        this.paystatus = in.readInt();
        this.id = in.readInt();
        this.nickName = in.readString();
        this.interests = in.readString();
        this.telphone = in.readString();
        // Must be readLong because applytime is written with writeLong; readInt here would shift
        // every later field.
        this.applytime = in.readLong();
        this.position = in.readString();
        this.company = in.readString();
        this.sex = in.readInt();
        this.birthday = in.readString();
        this.intro = in.readString();
        this.answerField = in.readString();
        this.headImgUrl = in.readString();
        this.isAnswer = in.readInt();
        this.follow = in.readInt();
        this.bfollow = in.readInt();
        this.answer = in.readInt();
        this.commentCount = in.readInt();
        this.question = in.readInt();
        this.purchase = in.readInt();
        // Both doubles match the two writeDouble calls for star and bstar in writeToParcel.
        this.star = in.readDouble();
        this.bstar = in.readDouble();
        this.buid = in.readInt();
        this.vid = in.readString();
        this.ishield = in.readInt();
        this.autograph = in.readString();
        this.push = in.readInt();
        this.live = in.readInt();
        this.follows = in.readInt();
        this.thing = in.readInt();
        this.card = in.readString();
        this.certified = in.readInt();
        this.clicks = in.readInt();
        this.likeCount = in.readInt();
        this.chat = in.readInt();
        // The doubles qstar and charge and the longs createdAt and updatedAt keep the same types
        // as their writes.
        this.qstar = in.readDouble();
        this.createdAt = in.readLong();
        this.status = in.readInt();
        this.code = in.readString();
        this.steps = in.readInt();
        this.isOpen = in.readInt();
        this.updatedAt = in.readLong();
        this.charge = in.readDouble();
        // Fields from here on were written after charge, so they are read after charge as well.
        this.answerGrade = in.readInt();
        this.type = in.readInt();
        this.education = in.readString();
        this.experience = in.readString();
        this.calltime = in.readInt();
        this.qCommentCount = in.readInt();
        this.aCommentCount = in.readInt();
        this.introductionVideo = in.readString();
        this.backgroundPicture = in.readString();
        // Supplies ConversationInfo's class loader so the Parcel can instantiate the nested
        // object; a null written value comes back as null.
        this.conversationInfo = in.readParcelable(ConversationInfo.class.getClassLoader());
        // Returns a new ArrayList of the written strings, or null when a null list was written.
        this.service = in.createStringArrayList();
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.codes);
        dest.writeInt(this.countrycode);
        dest.writeInt(this.score);
        dest.writeInt(this.isFollow);
        dest.writeInt(this.starCount);
        dest.writeInt(this.distance);
        dest.writeString(this.wechat);
        dest.writeString(this.micro);
        dest.writeString(this.qq);
        dest.writeString(this.ucode);
        dest.writeInt(this.paystatus);
        dest.writeInt(this.id);
        dest.writeString(this.nickName);
        dest.writeString(this.interests);
        dest.writeString(this.telphone);
        // A long write, paired with readLong in the constructor.
        dest.writeLong(this.applytime);
        dest.writeString(this.position);
        dest.writeString(this.company);
        dest.writeInt(this.sex);
        dest.writeString(this.birthday);
        dest.writeString(this.intro);
        dest.writeString(this.answerField);
        dest.writeString(this.headImgUrl);
        dest.writeInt(this.isAnswer);
        dest.writeInt(this.follow);
        dest.writeInt(this.bfollow);
        dest.writeInt(this.answer);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.question);
        dest.writeInt(this.purchase);
        // A double write, matched by readDouble for star in the constructor.
        dest.writeDouble(this.star);
        dest.writeDouble(this.bstar);
        dest.writeInt(this.buid);
        dest.writeString(this.vid);
        dest.writeInt(this.ishield);
        dest.writeString(this.autograph);
        dest.writeInt(this.push);
        dest.writeInt(this.live);
        dest.writeInt(this.follows);
        dest.writeInt(this.thing);
        dest.writeString(this.card);
        dest.writeInt(this.certified);
        dest.writeInt(this.clicks);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.chat);
        dest.writeDouble(this.qstar);
        // createdAt is written as a long here and updatedAt further down, both matched by
        // readLong.
        dest.writeLong(this.createdAt);
        dest.writeInt(this.status);
        dest.writeString(this.code);
        dest.writeInt(this.steps);
        dest.writeInt(this.isOpen);
        dest.writeLong(this.updatedAt);
        dest.writeDouble(this.charge);
        dest.writeInt(this.answerGrade);
        dest.writeInt(this.type);
        // These three writes omit this. but still refer to the instance fields education,
        // experience and calltime.
        dest.writeString(education);
        dest.writeString(experience);
        dest.writeInt(calltime);
        dest.writeInt(this.qCommentCount);
        dest.writeInt(this.aCommentCount);
        dest.writeString(this.introductionVideo);
        dest.writeString(this.backgroundPicture);
        // Forwards flags to the nested object; a null conversationInfo is written as a null
        // marker.
        dest.writeParcelable(this.conversationInfo, flags);
        // Writes the list's size and then each string, or a null marker when service is null,
        // matching createStringArrayList on read.
        dest.writeStringList(this.service);
    }


    /**
     * Accessor names keep the lowercase q and a after get and set, matching the field names
     * directly.
     */
    public int getqCommentCount() {
        return qCommentCount;
    }

    public void setqCommentCount(int qCommentCount) {
        this.qCommentCount = qCommentCount;
    }

    public int getaCommentCount() {
        return aCommentCount;
    }

    public void setaCommentCount(int aCommentCount) {
        this.aCommentCount = aCommentCount;
    }

    /**
     * Carried through the Parcel as a string after aCommentCount, but not shown by toString.
     */
    public String getIntroductionVideo() {
        return introductionVideo;
    }

    public void setIntroductionVideo(String introductionVideo) {
        this.introductionVideo = introductionVideo;
    }

    /**
     * Written last among the string fields, just before conversationInfo and service.
     */
    public String getBackgroundPicture() {
        return backgroundPicture;
    }

    public void setBackgroundPicture(String backgroundPicture) {
        this.backgroundPicture = backgroundPicture;
    }

}
