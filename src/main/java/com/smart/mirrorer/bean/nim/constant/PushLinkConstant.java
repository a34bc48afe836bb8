package com.smart.mirrorer.bean.nim.constant;

/**
 * 在线状态  视频 语音消息通知：
 */

public class PushLinkConstant {
    // 命令
    public static final String command = "command";

    // 昵称
    public static final String nick = "nick";
    // 头像
    public static final String avatar = "avatar";
    // 附加信息
    public static final String info = "info";
    // 直播状态
    public static final String state = "state";
    // 会议名称
    public static final String meetingName = "meetingName";
    // 直播类型
    public static final String type = "type";
    // 房间号
    public static final String roomid = "roomid";
    // 界面样式
    public static final String style = "style";
    // 屏幕方向
    public static final String orientation = "orientation";
}
