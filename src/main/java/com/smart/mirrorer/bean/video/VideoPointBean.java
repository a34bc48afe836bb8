package com.smart.mirrorer.bean.video;

public class VideoPointBean {

    public static class RowsBean {
        private String headImgUrl;

        public String getHeadImgUrl() {
            return headImgUrl;
        }
    }
}
