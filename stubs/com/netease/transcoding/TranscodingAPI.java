// Stand-in for NetEase short-video SDK's TranscodingAPI: snapshots, one frame every interval ms from start (to
// start + duration, or the end when 0), taken from a clip the recorder stand-in (MediaRecord) wrote.
package com.netease.transcoding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.netease.transcoding.record.MediaRecord;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TranscodingAPI {
    private static final TranscodingAPI instance = new TranscodingAPI();

    public static TranscodingAPI getInstance() {
        return instance;
    }

    /** The key only names the cloud app; with no cloud there is nothing to check it against. */
    public boolean init(Context context, String appKey) {
        return !TextUtils.isEmpty(appKey);
    }

    /** 0 when done, -1 when the file can't be read. */
    public int snapShot(SnapshotPara para) {
        List<byte[]> clip = recordedFrames(para.filePath);
        if (clip.isEmpty()) {
            return -1;
        }
        long last = (clip.size() - 1) * MediaRecord.CLIP_FRAME_MS;
        long end = para.duration > 0 ? Math.min(para.start + para.duration, last) : last;
        int index = 0;
        for (long t = para.start; t <= end; t += Math.max(para.interval, 1)) {
            byte[] jpeg = clip.get((int) (t / MediaRecord.CLIP_FRAME_MS));
            Bitmap frame = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            if (frame == null) {
                return -1;
            }
            deliver(para, frame, index++);
        }
        return 0;
    }

    private static void deliver(SnapshotPara para, Bitmap frame, int index) {
        if (para.outWidth > 0 && para.outHeight > 0) {
            frame = Bitmap.createScaledBitmap(frame, para.outWidth, para.outHeight, true);
        }
        if (para.callBack != null) {
            para.callBack.result(frame, index, 0);
        }
    }

    /** The JPEG frames of a clip the recorder stand-in wrote; none for a file that isn't one (or can't be read). */
    private static List<byte[]> recordedFrames(String path) {
        List<byte[]> frames = new ArrayList<>();
        byte[] clip = new byte[(int) new File(path).length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            in.readFully(clip);
        } catch (IOException e) {
            return frames;
        }
        if (clip.length < 2 || clip[0] != (byte) 0xff || clip[1] != (byte) 0xd8) {
            return frames;
        }
        // Each frame runs from its start marker FF D8 to its end marker FF D9. In the images Bitmap.compress writes,
        // an FF byte is followed by 00 or a marker, so FF D9 is found only where a frame ends.
        int start = 0;
        for (int i = 2; i + 1 < clip.length; i++) {
            if (clip[i] == (byte) 0xff && clip[i + 1] == (byte) 0xd9) {
                frames.add(Arrays.copyOfRange(clip, start, i + 2));
                start = i + 2;
                i = start + 1;
            }
        }
        return frames;
    }

    public static class SnapshotPara {
        public interface SnapshotCallback {
            void result(Bitmap bitmap, int index, int resultCode);
        }

        private String filePath;
        private long start;
        private long interval;
        private long duration;
        private int outWidth;
        private int outHeight;
        private boolean sdkRecord;
        private SnapshotCallback callBack;

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setStart(long start) {
            this.start = start;
        }

        public void setInterval(long interval) {
            this.interval = interval;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setOutWidth(int outWidth) {
            this.outWidth = outWidth;
        }

        public void setOutHeight(int outHeight) {
            this.outHeight = outHeight;
        }

        public void setSdk_record(boolean sdkRecord) {
            this.sdkRecord = sdkRecord;
        }

        public void setCallBack(SnapshotCallback callBack) {
            this.callBack = callBack;
        }
    }
}
