/*
 * Reads a photo's EXIF rotation, rotates a bitmap by a given angle, and writes bitmaps out as
 * JPEG. Callers can feed readPictureDegree's result straight into rotateBitmap to stand a photo
 * upright.
 */
package com.smart.mirrorer.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photo orientation and saving.
 */
public class BitmapUtil {
    /**
     * The rotation in degrees stored in the photo's EXIF data; 0 when none or unreadable.
     */
    public static int readPictureDegree(String path) {
        try {
            // A photo with no orientation tag reads as ORIENTATION_NORMAL and so maps to 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    // The mirrored and transposed EXIF orientations also land here as 0.
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Filtering is on, so rotated pixels are smoothed. The width and height swap for 90 and
        // 270 degrees.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as JPEG to path, replacing the file.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // Quality 90 of 100. The file was already emptied when the stream opened.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs whether opening or compressing failed or not. It is null-safe when the
            // constructor threw.
            IoUtil.close(out);
        }
    }
}
