// Stand-in for NetEase IM SDK's AVChatParameters (session settings by key).
package com.netease.nimlib.sdk.avchat.model;

import java.util.HashMap;
import java.util.Map;

public class AVChatParameters {
    public static final String KEY_SESSION_LIVE_URL = "session_live_url";
    public static final String KEY_SESSION_LIVE_MODE = "session_live_mode";
    public static final String KEY_SESSION_MULTI_MODE_USER_ROLE = "session_multi_mode_user_role";
    public static final String KEY_SERVER_AUDIO_RECORD = "server_audio_record";
    public static final String KEY_SERVER_LIVE_RECORD = "server_live_record";
    public static final String KEY_VIDEO_QUALITY = "video_quality";
    public static final String KEY_SESSION_LIVE_PIP_MODE = "session_live_pip_mode";
    public static final String KEY_VIDEO_CAPTURE_ORIENTATION = "video_capture_orientation";

    final Map<String, Object> values = new HashMap<>();
    String requestKey;

    public void setBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void setInteger(String key, int value) {
        values.put(key, value);
    }

    public void setRequestKey(String key) {
        requestKey = key;
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
