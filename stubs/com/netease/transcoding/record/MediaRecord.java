// Stand-in for NetEase short-video SDK's MediaRecord (camera preview and recording). There is no camera here: the
// preview, effects and recording do nothing and no file is written.
package com.netease.transcoding.record;

import android.content.Context;

import com.netease.transcoding.util.LogUtil;
import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.render.NeteaseView;

public class MediaRecord {
    public enum VideoQuality {
        MEDIUM, HIGH, SUPER_HIGH
    }

    public static class MediaRecordPara {
        private String appKey;
        private Context context;
        private LogUtil.LogLevel logLevel;
        private MessageHandler messageHandler;

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public void setLogLevel(LogUtil.LogLevel logLevel) {
            this.logLevel = logLevel;
        }

        public void setMessageHandler(MessageHandler messageHandler) {
            this.messageHandler = messageHandler;
        }
    }

    private final MediaRecordPara para;

    public MediaRecord(MediaRecordPara para) {
        this.para = para;
    }

    public void startVideoPreview(NeteaseView view, boolean frontCamera, VideoQuality quality, boolean scale) {
    }

    public void stopVideoPreview() {
    }

    public void destroyVideoPreview() {
    }

    public void changeCaptureFormat(VideoQuality quality, boolean scale) {
    }

    public void startRecord(String path) {
    }

    public void stopRecord() {
    }

    public void switchCamera() {
    }

    public void setCameraFocus(float x, float y, int size) {
    }

    public void setBeautyLevel(int level) {
    }

    public void setFilterType(VideoEffect.FilterType type) {
    }

    public void setFilterStrength(float strength) {
    }

    public void setExposureCompensation(int value) {
    }

    /** No camera, so no exposure range. */
    public int getMaxExposureCompensation() {
        return 0;
    }

    public void unInit() {
    }
}
