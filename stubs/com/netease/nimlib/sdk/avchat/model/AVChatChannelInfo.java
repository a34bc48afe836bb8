// Stand-in for NetEase IM SDK's AVChatChannelInfo (the app only passes it along).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatChannelInfo {
}
