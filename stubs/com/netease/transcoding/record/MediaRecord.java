// Stand-in for NetEase short-video SDK's MediaRecord (camera preview and recording). There is no camera here: the
// preview shows nothing and effects change nothing, and a recording is the camera's blank frames over the time
// recorded, one every CLIP_FRAME_MS from the start, in the capture quality's size. stopRecord writes them to the path
// given as Motion JPEG (the JPEG images one after another), the clip the snapshot stand-in (TranscodingAPI) reads.
package com.netease.transcoding.record;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.Log;

import com.netease.transcoding.util.LogUtil;
import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.render.NeteaseView;

import java.io.FileOutputStream;
import java.io.IOException;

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

    /** The time between the frames of a recorded clip. */
    public static final long CLIP_FRAME_MS = 1000;

    private final MediaRecordPara para;
    private VideoQuality quality = VideoQuality.MEDIUM;
    private String recordPath;
    private long recordStart;

    public MediaRecord(MediaRecordPara para) {
        this.para = para;
    }

    public void startVideoPreview(NeteaseView view, boolean frontCamera, VideoQuality quality, boolean scale) {
        this.quality = quality;
    }

    public void stopVideoPreview() {
    }

    public void destroyVideoPreview() {
    }

    public void changeCaptureFormat(VideoQuality quality, boolean scale) {
        this.quality = quality;
    }

    public void startRecord(String path) {
        recordPath = path;
        recordStart = SystemClock.elapsedRealtime();
    }

    public void stopRecord() {
        if (recordPath == null) {
            return;
        }
        long recorded = SystemClock.elapsedRealtime() - recordStart;
        // upright 16:9 frames: 360, 540 or 720 pixels wide
        int width = quality == VideoQuality.MEDIUM ? 360 : quality == VideoQuality.HIGH ? 540 : 720;
        Bitmap frame = Bitmap.createBitmap(width, width * 16 / 9, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(recordPath)) {
            for (long t = 0; t <= recorded; t += CLIP_FRAME_MS) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException e) {
            Log.w("MediaRecord", "clip not written: " + recordPath, e);
        }
        recordPath = null;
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
