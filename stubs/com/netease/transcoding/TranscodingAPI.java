// Stand-in for NetEase short-video SDK's TranscodingAPI: snapshots are taken with the platform's
// MediaMetadataRetriever, one frame every interval ms from start (to start + duration, or the end when 0).
package com.netease.transcoding;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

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
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(para.filePath);
            String total = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long end = para.duration > 0 ? para.start + para.duration : (total == null ? para.start : Long.parseLong(total));
            int index = 0;
            for (long t = para.start; t <= end; t += Math.max(para.interval, 1)) {
                Bitmap frame = retriever.getFrameAtTime(t * 1000);
                if (frame == null) {
                    break;
                }
                if (para.outWidth > 0 && para.outHeight > 0) {
                    frame = Bitmap.createScaledBitmap(frame, para.outWidth, para.outHeight, true);
                }
                if (para.callBack != null) {
                    para.callBack.result(frame, index, 0);
                }
                index++;
            }
            return 0;
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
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
