/*
 * Maps the integer call type from the audio/video SDK to a live state, with NOT_ONLINE as the
 * fallback.
 */
package com.smart.mirrorer.bean.nim.constant;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * 通话类型
 */

public enum LiveType {

    NOT_ONLINE(-1),
    VIDEO_TYPE(AVChatType.VIDEO.getValue()),
    AUDIO_TYPE(AVChatType.AUDIO.getValue());

    private int value;

    LiveType(int status) {
        this.value = status;
    }

    public int getValue() {
        return value;
    }

    /**
     * 根据推过来的类型判断视频 语音 未开始直播
     *
     * @param value integer value
     * @return LiveType
     */
    public static LiveType typeOfValue(int value) {
        // Scans values in declaration order and returns the first match, so an unknown value such
        // as 99 yields NOT_ONLINE.
        LiveType[] values = LiveType.values();
        for (LiveType item : values) {
            if (item.getValue() == value) {
                return item;
            }
        }
        return NOT_ONLINE;
    }
}
