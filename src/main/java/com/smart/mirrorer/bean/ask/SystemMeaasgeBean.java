/*
 * Carries one pushed message about a question and its asker, such as name, question text, field,
 * sex, avatar, job details, server time and a type code, and moves it between Android components
 * through Parcel. writeToParcel and the Parcel constructor must keep the same field order and the
 * same read/write calls, because a Parcel holds values by position, not by name. CREATOR is the
 * entry point the platform uses to rebuild the bean from a Parcel.
 */
package com.smart.mirrorer.bean.ask;

import android.os.Parcel;
import android.os.Parcelable;

public class SystemMeaasgeBean implements Parcelable {
    private String nickName;
    private String question;
    private String field;
    private int  fieldId;

    /**
     * Defaults to -1 for beans made with the no-arg constructor; a bean rebuilt from a Parcel
     * takes whatever sex value was written instead.
     */
    private int sex = -1;
    private String headUrl;

    private String position;
    private String company;

    public int getFieldId() {
        return fieldId;
    }

    public void setFieldId(int fieldId) {
        this.fieldId = fieldId;
    }

    private String msg;
    private long serverPushTime;
    private int build;
    private int questionId;
    private String vUrl;
    private int type;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getServerPushTime() {
        return serverPushTime;
    }

    public void setServerPushTime(long serverPushTime) {
        this.serverPushTime = serverPushTime;
    }

    public int getBuild() {
        return build;
    }

    public void setBuild(int build) {
        this.build = build;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getvUrl() {
        return vUrl;
    }

    public void setvUrl(String vUrl) {
        this.vUrl = vUrl;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public SystemMeaasgeBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: nickName, question, field,
     * fieldId, position, company, questionId, headUrl, vUrl, build, serverPushTime, msg, sex,
     * type. Adding, removing or reordering a field on only one side shifts every later read, so
     * each field after that point gets the wrong value.
     */
    protected SystemMeaasgeBean(Parcel in) {
        nickName = in.readString();
        question = in.readString();
        field = in.readString();
        fieldId = in.readInt();
        position = in.readString();
        company = in.readString();
        questionId = in.readInt();
        headUrl = in.readString();
        vUrl = in.readString();
        build = in.readInt();
        // serverPushTime must be read with readLong to match writeLong; using readInt would
        // misalign every read that follows.
        serverPushTime = in.readLong();
        msg = in.readString();
        sex = in.readInt();
        type = in.readInt();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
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

    @Override
    public String toString() {
        // fieldId and msg are left out of this string, so log output does not show them even
        // though they are parcelled.
        return "SystemMeaasgeBean{" + "nickName='" + nickName + '\'' + ", question='" + question + '\'' + ", field='" + field + '\'' + ", position='" + position + '\'' + ", company='" + company + '\'' + ", questionId=" + questionId + ", headUrl='" + headUrl + '\'' + ", vUrl='" + vUrl + '\'' + ", build=" + build + ", serverPushTime=" + serverPushTime + ", sex=" + sex + ", type=" + type + '}';
    }

    /**
     * Android finds this static field by reflection when it unparcels the class, so it must stay
     * public static final and be named CREATOR.
     */
    public static final Creator<SystemMeaasgeBean> CREATOR = new Creator<SystemMeaasgeBean>() {
        @Override
        public SystemMeaasgeBean createFromParcel(Parcel in) {
            return new SystemMeaasgeBean(in);
        }

        @Override
        public SystemMeaasgeBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the platform fills it
            // in.
            return new SystemMeaasgeBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no file descriptors, which matches writeToParcel
        // writing only strings and numbers.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is ignored; every field is written the same way in every case.
        dest.writeString(nickName);
        dest.writeString(question);
        dest.writeString(field);
        dest.writeInt(fieldId);
        dest.writeString(position);
        dest.writeString(company);
        dest.writeInt(questionId);
        dest.writeString(headUrl);
        dest.writeString(vUrl);
        dest.writeInt(build);
        dest.writeLong(serverPushTime);
        dest.writeString(msg);
        dest.writeInt(sex);
        dest.writeInt(type);
    }
}
