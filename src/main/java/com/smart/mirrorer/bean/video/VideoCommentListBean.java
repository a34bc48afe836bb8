package com.smart.mirrorer.bean.video;

import java.util.List;

public class VideoCommentListBean {
    private int lastID;
    private int totalRows;
    private List<RowsBean> rows;

    public int getTotalRows() {
        return totalRows;
    }

    public int getLastID() {
        return lastID;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private int islike;
        private String nickName;
        private int id;
        private String content;
        private String headImgUrl;
        private long createtime;
        private int likecount;

        public int getIslike() {
            return islike;
        }

        public void setIslike(int islike) {
            this.islike = islike;
        }

        public String getNickName() {
            return nickName;
        }

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public long getCreatetime() {
            return createtime;
        }

        public int getLikecount() {
            return likecount;
        }

        public void setLikecount(int likecount) {
            this.likecount = likecount;
        }
    }
}
