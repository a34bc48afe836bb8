/*
 * Implements the SDK IMMessage interface as a plain holder that only stores and returns fields.
 * Status, direction, attachment status, sender account, content, config, attachment, both
 * extension maps, push content and push payload each have a setter and getter pair; the remaining
 * interface methods return fixed values. No constructor sets anything, so an instance starts with
 * every field null, false or 0 until its setters are called.
 */
package com.smart.mirrorer.greendao.entry.nim;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import java.util.Map;

/**
 * 自定义消息类
 */

public class DefaultIMMessage implements IMMessage {
    /**
     * uuid, sessionId, sessionType, fromNick, msgType and time are never assigned in this class,
     * so their getters return null or 0.
     */
    private String uuid;
    private String sessionId;// 消息所属的 sessionId，如 聊天室Id，用户Id
    private SessionTypeEnum sessionType;// 聊天类型
    private String fromAccount;// 消息发送方的 account
    private String fromNick;
    private MsgTypeEnum msgType;//消息类型
    private MsgAttachment attachment;// 附件
    private String content;//消息内容
    /**
     * The extension maps, like pushPayload, are kept by reference, so later changes the caller
     * makes to a map show through its getter.
     */
    private Map<String, Object> remoteExtension;// 远程扩展信息
    private Map<String, Object> localExtension;// 本地扩展信息
    private long time;//消息时间
    private MsgStatusEnum status;
    private MsgDirectionEnum direct;//消息方向，接受或者发送
    private CustomMessageConfig config;
    private AttachStatusEnum attachStatus;
    private boolean isTheSame;
    private boolean isRemoteRead;
    private String pushContent;// 推送内容
    private Map<String, Object> pushPayload;// 推送负载

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean isTheSame(IMMessage imMessage) {
        // Returns false for any argument, even this same instance, so no two messages compare as
        // the same.
        return false;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum msgStatusEnum) {
        status=msgStatusEnum;
    }

    @Override
    public int getFromClientType() {
        // Client type is always reported as 0.
        return 0;
    }

    @Override
    public void setDirect(MsgDirectionEnum msgDirectionEnum) {
        direct=msgDirectionEnum;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    @Override
    public void setAttachStatus(AttachStatusEnum attachStatusEnum) {
        attachStatus=attachStatusEnum;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public void setFromAccount(String s) {
        // The sender account can be set here, but fromNick has no setter, so getFromNick stays
        // null.
        this.fromAccount=s;
    }

    @Override
    public void setContent(String s) {
        this.content=s;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public CustomMessageConfig getConfig() {
        return this.config;
    }

    @Override
    public void setConfig(CustomMessageConfig customMessageConfig) {
        this.config=customMessageConfig;
    }

    @Override
    public void setAttachment(MsgAttachment msgAttachment) {
        // Stores the attachment as given, so getAttachment returns that same object, or null if
        // none was set.
        this.attachment=msgAttachment;
    }

    @Override
    public MsgAttachment getAttachment() {
        return this.attachment;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return this.remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> map) {
        this.remoteExtension=map;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return this.localExtension;
    }

    @Override
    public void setLocalExtension(Map<String, Object> map) {
        this.localExtension=map;
    }

    @Override
    public String getPushContent() {
        return this.pushContent;
    }

    @Override
    public void setPushContent(String content) {
        this.pushContent = content;
    }

    @Override
    public Map<String, Object> getPushPayload() {
        return this.pushPayload;
    }

    @Override
    public void setPushPayload(Map<String, Object> payload) {
        this.pushPayload = payload;
    }

    @Override
    public MemberPushOption getMemberPushOption() {
        // No push option is kept: this returns null and the setter below discards its argument.
        return null;
    }

    @Override
    public void setMemberPushOption(MemberPushOption memberPushOption) {

    }

    @Override
    public boolean isRemoteRead() {
        // Always reports the message as not read remotely.
        return false;
    }

    @Override
    public NIMAntiSpamOption getNIMAntiSpamOption() {
        // As with the push option, no anti-spam option is kept; the setter below ignores its
        // argument.
        return null;
    }

    @Override
    public void setNIMAntiSpamOption(NIMAntiSpamOption nimAntiSpamOption) {

    }
}
