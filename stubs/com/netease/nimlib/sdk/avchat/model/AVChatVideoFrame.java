// Stand-in for NetEase IM SDK's AVChatVideoFrame (the app only passes it along).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatVideoFrame {
}
