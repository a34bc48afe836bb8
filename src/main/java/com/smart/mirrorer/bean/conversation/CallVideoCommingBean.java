/*
 * Wraps a DataBean describing an incoming video call so that it can be passed between Android
 * components as a Parcelable. The bean makes a round trip through writeToParcel and the Parcel
 * constructor. Those two must handle the same eleven values in the same order. CREATOR is the
 * entry point the platform uses to rebuild an instance.
 */
package com.smart.mirrorer.bean.conversation;

import android.os.Parcel;
import android.os.Parcelable;

public class CallVideoCommingBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private boolean answer;
        private String content;
        private String nickName;
        private String headImgUrl;
        private int uid;
        private String vid;
        private String name;
        private String pushUrl;
        private int questionsType;
        private boolean swcodec;
        private boolean orientation;

        /**
         * Leaves every field at its default (false, null or 0). The setters then fill selected
         * fields. content, name and pushUrl have no setters, so on an instance built this way they
         * stay null.
         */
        public DataBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them: a byte, three strings,
         * an int, three strings, an int and two bytes. If a field is added or moved on one side
         * only, every later read shifts and the values are corrupted.
         */
        protected DataBean(Parcel in) {
            // A boolean travels as a single byte, and any nonzero byte reads back as true. For
            // example, true is written as 1 and returns as true.
            answer = in.readByte() != 0;
            content = in.readString();
            nickName = in.readString();
            headImgUrl = in.readString();
            uid = in.readInt();
            vid = in.readString();
            name = in.readString();
            pushUrl = in.readString();
            questionsType = in.readInt();
            swcodec = in.readByte() != 0;
            orientation = in.readByte() != 0;
        }

        public boolean isAnswer() {
            return answer;
        }

        public void setAnswer(boolean answer) {
            this.answer = answer;
        }

        public String getContent() {
            return content;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getName() {
            return name;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public int getQuestionsType() {
            return questionsType;
        }

        public void setQuestionsType(int questionsType) {
            this.questionsType = questionsType;
        }

        public boolean isSwcodec() {
            return swcodec;
        }

        public void setSwcodec(boolean swcodec) {
            this.swcodec = swcodec;
        }

        public boolean isOrientation() {
            return orientation;
        }

        public void setOrientation(boolean orientation) {
            this.orientation = orientation;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes 1 for true and 0 for false, the encoding that the Parcel constructor decodes
            // with != 0.
            dest.writeByte(answer ? (byte) 1 : (byte) 0);
            dest.writeString(content);
            dest.writeString(nickName);
            dest.writeString(headImgUrl);
            dest.writeInt(uid);
            dest.writeString(vid);
            dest.writeString(name);
            dest.writeString(pushUrl);
            dest.writeInt(questionsType);
            dest.writeByte(swcodec ? (byte) 1 : (byte) 0);
            dest.writeByte(orientation ? (byte) 1 : (byte) 0);
        }

        /**
         * Required by the Parcelable contract. createFromParcel delegates to the protected Parcel
         * constructor, and newArray returns an array of nulls of the requested size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
