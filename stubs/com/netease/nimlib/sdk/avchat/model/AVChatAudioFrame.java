// Stand-in for NetEase IM SDK's AVChatAudioFrame (the app only passes it along).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatAudioFrame {
}
