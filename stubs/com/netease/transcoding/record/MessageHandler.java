// Stand-in for NetEase short-video SDK's MessageHandler (recorder events to the app).
package com.netease.transcoding.record;

public interface MessageHandler {
    void handleMessage(int what, Object obj);
}
