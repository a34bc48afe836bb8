package com.smart.mirrorer.bean.tutorinfo;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps a response: an integer status plus a list of result entries. Each
 * TutorAnswerOrAskResultBean describes one video tied to a question, with star ratings, view,
 * like, share, comment and buy counts, money values, a comment list, and ids, names and images for
 * the guider and caller. The code only stores and returns these values and adds no validation.
 * Both classes implement Serializable, and serializing the outer bean also writes every result
 * entry in its list.
 */
public class TutorAnswerOrAskInfoBean implements Serializable {

    /**
     * Read as 0 until set.
     */
    private int status;

    /**
     * Null until setResult runs; getResult then returns the stored reference, not a copy.
     */
    private List<TutorAnswerOrAskResultBean> result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<TutorAnswerOrAskResultBean> getResult() {
        return result;
    }

    public void setResult(List<TutorAnswerOrAskResultBean> result) {
        this.result = result;
    }

    /**
     * Non-static inner class: each instance holds a hidden reference to an enclosing
     * TutorAnswerOrAskInfoBean and can only be built through one, as in info.new
     * TutorAnswerOrAskResultBean(); serializing an entry therefore writes its enclosing bean too.
     */
    public class TutorAnswerOrAskResultBean implements Serializable {
        /**
         * Float ratings, so fractional values such as 4.5 are kept.
         */
        private float guiderStar;//辅导师星数
        private float callerStar;//用户星数


        /**
         * Prints all 27 fields, including ones declared further down; Java lets methods use fields
         * regardless of where in the class they are declared.
         */
        @Override
        public String toString() {
            return "TutorAnswerOrAskResultBean{" +
                    "guiderStar=" + guiderStar +
                    ", callerStar=" + callerStar +
                    ", videoId='" + videoId + '\'' +
                    ", headImgUrl='" + headImgUrl + '\'' +
                    ", realName='" + realName + '\'' +
                    ", question='" + question + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", videoThumbUrl='" + videoThumbUrl + '\'' +
                    ", seeCount=" + seeCount +
                    ", likeCount=" + likeCount +
                    ", shareCount=" + shareCount +
                    ", commentCount=" + commentCount +
                    ", isLike=" + isLike +
                    ", buyCount=" + buyCount +
                    ", isBuy=" + isBuy +
                    ", videoTime='" + videoTime + '\'' +
                    ", costMoney='" + costMoney + '\'' +
                    ", createdAt='" + createdAt + '\'' +
                    ", callerId='" + callerId + '\'' +
                    ", payMoney=" + payMoney +
                    ", commentList=" + commentList +
                    ", qid='" + qid + '\'' +
                    ", guiderHeadImgUrl='" + guiderHeadImgUrl + '\'' +
                    ", guiderRealName='" + guiderRealName + '\'' +
                    ", callerRealName='" + callerRealName + '\'' +
                    ", callerHeadImgUrl='" + callerHeadImgUrl + '\'' +
                    ", guiderId='" + guiderId + '\'' +
                    '}';
        }

        public float getGuiderStar() {
            return guiderStar;
        }

        public void setGuiderStar(float guiderStar) {
            this.guiderStar = guiderStar;
        }

        public float getCallerStar() {
            return callerStar;
        }

        public void setCallerStar(float callerStar) {
            this.callerStar = callerStar;
        }

        public String getCallerId() {
            return callerId;
        }

        public void setCallerId(String callerId) {
            this.callerId = callerId;
        }

        public int getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(int payMoney) {
            this.payMoney = payMoney;
        }

        public int getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }

        /**
         * isBuy and isLike are ints, not booleans; callers compare numbers, and this class gives
         * no meaning to particular values.
         */
        public int getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(int isBuy) {
            this.isBuy = isBuy;
        }

        /**
         * CommentInfoBean is used without an import, so it must be in this same package; the list
         * is null until set.
         */
        public List<CommentInfoBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentInfoBean> commentList) {
            this.commentList = commentList;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        private String callerId;//提问人的id
        /**
         * payMoney is an int while costMoney below is a String; the class does no conversion
         * between them.
         */
        private int payMoney;
        private int buyCount;//购买该视频的人数
        private int isBuy;//登录用户是否购买该视频
        private List<CommentInfoBean> commentList;//评论列表

        private int isLike;
        private String videoId;
        private String headImgUrl;
        private String realName;
        private String question;
        private String videoUrl;
        private String videoThumbUrl;
        /**
         * The counters default to 0 and take any int, including negatives.
         */
        private int seeCount;
        private int likeCount;
        private int shareCount;
        private int commentCount;
        /**
         * videoTime, costMoney and createdAt stay as strings with no parsing, so their format is
         * whatever was stored.
         */
        private String videoTime;
        private String costMoney;
        private String createdAt;


        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoThumbUrl() {
            return videoThumbUrl;
        }

        public void setVideoThumbUrl(String videoThumbUrl) {
            this.videoThumbUrl = videoThumbUrl;
        }

        public int getSeeCount() {
            return seeCount;
        }

        public void setSeeCount(int seeCount) {
            this.seeCount = seeCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(String videoTime) {
            this.videoTime = videoTime;
        }

        public String getCostMoney() {
            return costMoney;
        }

        public void setCostMoney(String costMoney) {
            this.costMoney = costMoney;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getQid() {
            return qid;
        }

        public void setQid(String qid) {
            this.qid = qid;
        }

        /**
         * Declared after its accessors, like the fields above; declaration order does not limit
         * access.
         */
        private String qid;


        /**
         * These guider and caller names and images are separate from headImgUrl and realName
         * above; the class does not keep them in sync.
         */
        private String guiderHeadImgUrl;//辅导师头像
        private String guiderRealName;//辅导师真实姓名
        private String callerRealName;//用户的真实姓名
        private String callerHeadImgUrl;//用户头像
        private String guiderId;


        public String getGuiderHeadImgUrl() {
            return guiderHeadImgUrl;
        }

        public void setGuiderHeadImgUrl(String guiderHeadImgUrl) {
            this.guiderHeadImgUrl = guiderHeadImgUrl;
        }

        public String getGuiderRealName() {
            return guiderRealName;
        }

        public void setGuiderRealName(String guiderRealName) {
            this.guiderRealName = guiderRealName;
        }

        public String getCallerRealName() {
            return callerRealName;
        }

        public void setCallerRealName(String callerRealName) {
            this.callerRealName = callerRealName;
        }

        public String getCallerHeadImgUrl() {
            return callerHeadImgUrl;
        }

        public void setCallerHeadImgUrl(String callerHeadImgUrl) {
            this.callerHeadImgUrl = callerHeadImgUrl;
        }

        public String getGuiderId() {
            return guiderId;
        }

        public void setGuiderId(String guiderId) {
            this.guiderId = guiderId;
        }
    }
}
