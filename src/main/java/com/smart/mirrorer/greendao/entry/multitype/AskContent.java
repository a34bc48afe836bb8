/*
 * Carries the data for a question message item in the multitype message list: the asker's uid and
 * name, the question text, the related video id, and a flag for whether the request came from a
 * rob. It extends SuperMsgModel, so it can sit in the same list as the other message models.
 */
package com.smart.mirrorer.greendao.entry.multitype;

import com.smart.mirrorer.greendao.entry.SuperMsgModel;

public class AskContent extends SuperMsgModel {

    private String askUid;
    private String askName;
    private String askContent;
    private String videoId;

    /**
     * 是否来自抢答的请求
     */
    private boolean isFromRob;


    /**
     * Prints only the four constructor fields; isFromRob is left out of the text.
     */
    @Override
    public String toString() {
        return "AskContent{" +
                "askUid='" + askUid + '\'' +
                ", askName='" + askName + '\'' +
                ", askContent='" + askContent + '\'' +
                ", videoId='" + videoId + '\'' +
                '}';
    }

    public AskContent(String askUid, String askName, String askContent, String videoId) {
        this.askUid = askUid;
        this.askName = askName;
        this.askContent = askContent;
        this.videoId = videoId;
    }

    public String getAskUid() {
        return askUid;
    }

    public void setAskUid(String askUid) {
        this.askUid = askUid;
    }

    public String getAskName() {
        return askName;
    }

    public void setAskName(String askName) {
        this.askName = askName;
    }

    public String getAskContent() {
        return askContent;
    }

    public void setAskContent(String askContent) {
        this.askContent = askContent;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public boolean isFromRob() {
        return isFromRob;
    }

    public void setFromRob(boolean fromRob) {
        isFromRob = fromRob;
    }
}
