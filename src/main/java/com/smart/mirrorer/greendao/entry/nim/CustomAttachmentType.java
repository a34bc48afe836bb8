/*
 * Names seven integer codes, one to seven, for the kinds of custom attachment.
 */
package com.smart.mirrorer.greendao.entry.nim;

public interface CustomAttachmentType {
    int AskContent = 1;
    int MsgTimeTips = 2;
    int MsgTipsHasClickAction = 3;
    int MsgTipsNoClickAction = 4;
    int MySelfSendMsgContent = 5;
    int OrderVideo = 6;
    int OtherSendMsgContent = 7;

}
