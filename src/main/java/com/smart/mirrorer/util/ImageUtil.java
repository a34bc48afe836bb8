/*
 * Helpers for sizing image decodes: reading an image's dimensions without its pixels, choosing a
 * sample size, estimating how large a view will draw, reading EXIF rotation and rotating a bitmap
 * by 90 degrees. ImageSize carries a width and height between these helpers. getViewSize falls
 * back from the measured size to the layout params, then to a maximum size read by reflection, and
 * finally to the screen.
 */
package com.smart.mirrorer.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

public class ImageUtil {
    
    /**
     * A bounds-only decode reads from the stream without producing pixels, so decoding pixels
     * afterwards needs a fresh or reset stream; on failure both sides come back as -1.
     */
    public static ImageSize decodeSize(final InputStream is) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, opts);
        return new ImageSize(opts.outWidth, opts.outHeight);
    }
    
    public static int calculateInSampleSize(ImageSize sourceSize, ImageSize reqSize) {
        int width = sourceSize.width;
        int height = sourceSize.height;
        int reqWidth = reqSize.width;
        int reqHeight = reqSize.height;
        int inSampleSize = 1;
        // Stays 1 unless both sides exceed the request; 4000×3000 for 1000×1000 rounds the ratios
        // to 4 and 3 and gives 4.
        if (width > reqWidth && height > reqHeight) {
            // Calculate ratios of width and height to requested width and
            // height
            final int heightRatio = Math.round((float) width / (float) reqWidth);
            final int widthRatio = Math.round((float) height / (float) reqHeight);
            // Choose the larger ratio as inSampleSize value
            inSampleSize = Math.max(heightRatio, widthRatio);
        }
        return inSampleSize;
    }
    
    /**
     * Every scale type takes the same larger integer ratio, so the view does not change the
     * result; the requested sides must be non-zero or the division throws. For example, 1000×800
     * for 300×300 gives max(3, 2) = 3.
     */
    public static int calculateSampleSizeForView(ImageSize sourceSize, ImageSize reqSize, ImageView imageView) {
    	// Calculate sample size
        int width = sourceSize.width;
        int height = sourceSize.height;
        int reqWidth = reqSize.width;
        int reqHeight = reqSize.height;
        int sampleSize = 1;
        if (imageView == null) {
        	sampleSize = Math.max(width / reqWidth, height / reqHeight);
        } else {
        	ImageView.ScaleType scaleType = imageView.getScaleType();
        	switch(scaleType) {
			case FIT_CENTER:
			case FIT_XY:
			case FIT_START:
			case FIT_END:
			case CENTER_INSIDE:
				sampleSize = Math.max(width / reqWidth, height / reqHeight);
				break;
			case CENTER:
			case CENTER_CROP:
			case MATRIX:
				sampleSize = Math.max(width / reqWidth, height / reqHeight);
				break;
			default:
				sampleSize = Math.max(width / reqWidth, height / reqHeight);
				break;
        	}
        }
        // Clamps images smaller than the request, where both ratios are 0.
        if(sampleSize < 1) sampleSize = 1;
    	return sampleSize;
    }
    
    public static ImageSize getViewSize(View view) {
        ImageSize imageSize = new ImageSize();
        imageSize.width = getViewWidth(view);
        imageSize.height = getViewHeight(view);
        return imageSize;
    }
    
    private static int getViewHeight(View view) {
    	int height = 0;
    	if (view != null) {
    		// check self layout params
    		ViewGroup.LayoutParams params = view.getLayoutParams();
    		// The measured height is used unless the layout height is WRAP_CONTENT; a view not yet
    		// laid out measures 0 and falls through to the layout param, and the negative
    		// MATCH_PARENT and WRAP_CONTENT values fall through again.
    		int layoutHeight = params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT ? view.getHeight() : 0;
    		if (layoutHeight <= 0) {
    			// get layout params height
    			layoutHeight = params != null ? params.height : 0;
    		}
    		height = layoutHeight;
    		// Reads ImageView's own max height by reflection; a value left at Integer.MAX_VALUE
    		// counts as unset.
    		if (height <= 0) {
    			// get max height
    			height = getFieldValue(view, "mMaxHeight");
    		}
    		// Last resort: the full display height. A null view skips the whole chain and gives 0.
    		if (height <= 0) {
    			// screen height
    			Context context = view.getContext();
    			Resources r = context.getResources();
    			DisplayMetrics dm = r.getDisplayMetrics();
    			height = dm.heightPixels;
    		}
    	}
    	return height;
    }
    
    private static int getViewWidth(View view) {
    	int width = 0;
    	if (view != null) {
    		// check self layout params
    		ViewGroup.LayoutParams params = view.getLayoutParams();
    		// Same fallback chain as getViewHeight, applied to the width.
    		int layoutWidth = params != null && params.width != ViewGroup.LayoutParams.WRAP_CONTENT ? view.getWidth() : 0;
    		if (layoutWidth <= 0) {
    			// get layout params width
    			layoutWidth = params != null ? params.width : 0;
    		}
    		width = layoutWidth;
    		if (width <= 0) {
    			// get max width
    			width = getFieldValue(view, "mMaxWidth");
    		}
    		if (width <= 0) {
    			// screen width
    			Context context = view.getContext();
    			Resources r = context.getResources();
    			DisplayMetrics dm = r.getDisplayMetrics();
    			width = dm.widthPixels;
    		}
    	}
    	return width;
    }
    
    /**
     * Looks the field up on ImageView, so any other object, a missing field or a blocked access is
     * swallowed and gives 0; only values strictly between 0 and Integer.MAX_VALUE are returned.
     */
    private static int getFieldValue(Object object, String fieldName) {
    	int value = 0;
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int fieldValue = field.getInt(object);
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
                value = fieldValue;
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Maps the three pure rotation orientations to degrees; every other orientation, including
     * mirrored ones, and a file that cannot be read give 0.
     */
    public static int getExifRotation(String filepath) {
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(filepath);
            int result = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (result) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }
    
    public static class ImageSize {
        int width;
        int height;
        
        public ImageSize() {
        }
        
        public ImageSize(int width, int height) {
            super();
            this.width = width;
            this.height = height;
        }
        
        @Override
        public String toString() {
            return "ImageSize{" +
                    "width=" + width +
                    ", height=" + height +
                    '}';
        }
    }
    
	/**
	 * @param bitmap 源位图对象
	 * @return 按照90度旋转后的位图
	 */
	public static Bitmap rotate90(Bitmap bitmap) {
		// The result has width and height swapped; the final true filters pixels while rotating.
		Matrix matrix = new Matrix();
		matrix.postRotate(90);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
	
}
