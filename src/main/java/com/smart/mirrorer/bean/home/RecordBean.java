/*
 * Immutable pair of a picture string and a video string.
 */
package com.smart.mirrorer.bean.home;

public class RecordBean {
    private String video;
    private String pic;

    /**
     * Arguments come in pic, video order, the reverse of the field declaration order.
     */
    public RecordBean(String pic, String video) {
        this.pic = pic;
        this.video = video;
    }

    public String getVideo() {
        return video;
    }

    public String getPic() {
        return pic;
    }
}
