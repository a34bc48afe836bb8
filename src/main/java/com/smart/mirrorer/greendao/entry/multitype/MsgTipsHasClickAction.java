/*
 * Model for a tip row in the message list that has a clickable part.
 * MsgTipsHasClickActionViewProvider shows tipsContent and tipsClickContent. It uses type and
 * status to pick the click text's color and the events posted on click, and it builds a preference
 * key from videoId. type is kept in this class's own field through the getType and setType
 * overrides.
 */
package com.smart.mirrorer.greendao.entry.multitype;

import com.smart.mirrorer.greendao.entry.SuperMsgModel;

public class MsgTipsHasClickAction extends SuperMsgModel {

    /**
     * The view provider treats the value 444 specially for types 3 and 4: it changes the text
     * color and suppresses the click events.
     */
    private int status;

    private String clickUid;
    /**
     * The provider branches on the values 1 to 4. Only 3 and 4 change color or post events; any
     * other value leaves the row inert.
     */
    private int type;
    private int position;

    public MsgTipsHasClickAction(String clickUid, int type, int status, int position, String tipsContent, String tipsClickContent,String videoId) {
        this.clickUid = clickUid;
        this.type = type;
        this.status = status;
        this.position = position;
        this.tipsContent = tipsContent;
        this.tipsClickContent = tipsClickContent;
        this.videoId = videoId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getClickUid() {
        return clickUid;
    }

    public void setClickUid(String clickUid) {
        this.clickUid = clickUid;
    }


    /**
     * Returns this class's own type field rather than deferring to SuperMsgModel, so setType and
     * getType must both stay overridden together.
     */
    @Override
    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }



    private String tipsContent;



    private String tipsClickContent;

    /**
     * Appended to the preference key checked before any click event is posted.
     */
    private String videoId;

    public String getTipsContent() {
        return tipsContent;
    }

    public void setTipsContent(String tipsContent) {
        this.tipsContent = tipsContent;
    }

    public String getTipsClickContent() {
        return tipsClickContent;
    }

    public void setTipsClickContent(String tipsClickContent) {
        this.tipsClickContent = tipsClickContent;
    }


    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

}
