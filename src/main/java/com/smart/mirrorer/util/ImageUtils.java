package com.smart.mirrorer.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Loading and saving of pictures for the crop screens.
 */
public class ImageUtils {

    /**
     * Decodes a file path or content URI; null when it can't be read.
     */
    public static Bitmap loadBitmap(ContentResolver resolver, String path) {
        InputStream in = null;
        try {
            in = resolver.openInputStream(toUri(path));
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        } finally {
            IoUtil.close(in);
        }
    }

    /**
     * The path the cropped copy is saved to: beside the original, named "<name>_crop.jpg".
     */
    public static String buildSavePath(String path) {
        File source = new File(path);
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        return new File(source.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + "_crop.jpg").getPath();
    }

    public static Uri toUri(String path) {
        return path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }

    public static void closeQuietly(OutputStream out) {
        IoUtil.close(out);
    }

    /**
     * Runs job on a worker thread under a progress dialog, closed through handler when done.
     */
    public static void runWithProgress(Activity activity, String message, boolean indeterminate,
            final Runnable job, final Handler handler) {
        final ProgressDialog dialog = ProgressDialog.show(activity, null, message, indeterminate, false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    job.run();
                } finally {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }
        }).start();
    }
}
