package com.smart.mirrorer.net;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
	
	private static final String TAG = "ImageUtils";
	
	/**
	 * Read once when the class loads. The array starts at 2048, so 2048 is returned whenever the
	 * GL query does not write to it.
	 */
	private static final int maxTextureSize = getMaxTextureSize();
	
	/**
	 * SRC_IN keeps source pixels only where the destination already has alpha. applyMask depends
	 * on this.
	 */
	private static final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
	
	private static final Paint paint;
	
	
	static {
		paint = new Paint();
		paint.setXfermode(xfermode);
	}

	private ImageUtils() {
		// no instance
	}
	
	/**
	 * Determine the maximum texture size allowed by OpenGL ES
	 * @return
	 */
	public static int getMaxTextureSize() {
		int[] maxSize = new int[] {2048};
		GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);
		return maxSize[0];
	}
	
	/**
	 * Get the size in bytes of a bitmap.
	 * @param bitmap
	 * @return size in bytes
	 */
	@SuppressLint("NewApi")
	public static int getBitmapSize(Bitmap bitmap) {
	        // getByteCount exists from API 12. Older versions use rows times row stride, e.g. 100
	        // rows of 400 bytes gives 40000.
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
	                return bitmap.getByteCount();
	        }
	        // Pre HC-MR1
	        return bitmap.getRowBytes() * bitmap.getHeight();
	}

	/**
	 * Decode a bitmap resource with the specified max width and max height. The 
	 * decoded bitmap is not guaranteed to have these dimensions, but aspect ratio 
	 * is guaranteed to be maintained.
	 * @param res
	 * @param resId
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public static Bitmap decodeResource(Resources res, int resId, int reqWidth, int reqHeight) {
		return decodeResourceScaled(res, resId, reqWidth, reqHeight, false);
	}
	
	/**
	 * Decode a bitmap resource with the specified max width and max height. The 
	 * decoded bitmap is not guaranteed to have these dimensions, but aspect ratio 
	 * is guaranteed to be maintained.
	 * @param res
	 * @param resId
	 * @param reqWidth
	 * @param reqHeight
	 * @param forceARGB
	 * @return
	 */
	public static Bitmap decodeResourceScaled(Resources res, int resId, int reqWidth, int reqHeight, boolean forceARGB) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        // calculateInSampleSize needs these values.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // inMutable exists from API 11. With forceARGB the result is still copied into a new
        // mutable ARGB_8888 bitmap.
        if (forceARGB && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        	options.inMutable = true;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
        return forceARGB? copyArgb(bitmap) : bitmap;
	}
	
	/**
	 * sampleSize is applied as given. For example, 4 decodes at about a quarter of the width and
	 * height.
	 */
	public static Bitmap decodeFileSampled(String pathName, int sampleSize) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(pathName, options);
	}
	
	
	public static Bitmap decodeFile(String pathName, int reqWidth, int reqHeight) {
		return decodeFileScaled(pathName, reqWidth, reqHeight, false);
	}
	
	/**
	 * @param pathName
	 * @param reqWidth 0 for any
	 * @param reqHeight 0 for any
	 * @return
	 */
	public static Bitmap decodeFileScaled(String pathName, int reqWidth, int reqHeight, boolean forceARGB) {
        // A null path and an undecodable file both give null instead of an exception.
        if (pathName == null) {
        	return null;
        }
        
        // 0 means no limit and is replaced by the GL max texture size.
        if (reqWidth == 0) reqWidth = ImageUtils.maxTextureSize;
        if (reqHeight == 0) reqHeight = ImageUtils.maxTextureSize;
		
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        // decodeFile reports -1 for these fields when the file cannot be decoded.
        if (options.outWidth == -1 || options.outHeight == -1) {
        	// image not available
        	return null;
        }

        // Calculate inSampleSize
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        if (forceARGB && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        	options.inMutable = true;
        }
        
        Bitmap bitmap;
        
        // A full decode happens only when both sides fit the texture limit and the height is under
        // three times the width. For example, 1000×2999 decodes whole, while 1000×3000 goes to
        // decodeRegion.
        if (options.outWidth <= ImageUtils.maxTextureSize && options.outHeight <= ImageUtils.maxTextureSize
        		&& options.outHeight < 3 * options.outWidth) {
            bitmap = BitmapFactory.decodeFile(pathName, options);
        }
        else {
        	// Image too large or too tall, decode only a region
        	try {
	        	// This path does not use inSampleSize. It returns a top-left crop at full
	        	// resolution, not a scaled image.
	        	bitmap = decodeRegion(pathName, reqWidth, reqHeight, options.outWidth, options.outHeight);
        	} catch (IOException e) {
        		Log.e(TAG, Log.getStackTraceString(e));
        		bitmap = null;
        	}
        }
        
        return forceARGB? copyArgb(bitmap) : bitmap;
	}
	
	/**
	 * Crops from the top-left corner, no larger than the requested size or the image. For example,
	 * a 2048×2048 request on a 1000×5000 image gives 1000×2048.
	 */
	private static Bitmap decodeRegion(String pathName, int reqWidth, int reqHeight, int origWidth, int origHeight) throws IOException {
        BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(pathName, true);
    	int limitWidth = reqWidth > origWidth? origWidth : reqWidth;
    	int limitHeight = reqHeight > origHeight? origHeight : reqHeight;
    	return decoder.decodeRegion(new Rect(0, 0, limitWidth, limitHeight), null);	
	}
	
	/**
	 * Calculate the rounded ratio of the original dimensions to the specified
	 * max width and max height, taking the larger of the two
	 * @param options - that contain the original dimensions
	 * @param reqWidth - max width for re-sized image
	 * @param reqHeight - max height for re-sized image
	 * @return
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
	    // Raw height and width of image
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	
	    // 1 means no subsampling when the image already fits.
	    if (height <= reqHeight && width <= reqWidth) {
	        return 1;
	    }
	
	    // Ratios are rounded, not floored, and a side within its limit counts as 0. For a
	    // 1024×1024 limit, 3000×1000 gives round(2.93)=3, while 1500 wide gives round(1.46)=1 and
	    // stays over the limit.
	    final int widthRatio = reqWidth < width ? Math.round((float) width / reqWidth) : 0;
	    final int heightRatio = reqHeight < height ? Math.round((float) height / reqHeight) : 0;
	    return Math.max(widthRatio, heightRatio);
	}
	
	/**
	 * Copy the specified bitmap into a new mutable ARGB_8888 bitmap.
	 *
	 * @param src The source bitmap to copy.
	 * @return A copy of the input bitmap, or null if the input is null.
	 */
	public static Bitmap copyArgb(Bitmap src) {
	    if (src == null) {
	        // nothing to copy
	        return null;
	    }
	    // Always returns a new mutable ARGB_8888 copy, even when src already has that config. src
	    // is left as it was.
	    return src.copy(Bitmap.Config.ARGB_8888, true);
	}
	
	/**
	 * Draws fromRect of image scaled into toRect of bmp. A null image returns bmp unchanged and a
	 * null bmp returns null. An immutable bmp is replaced by a mutable copy, so callers must use
	 * the returned bitmap.
	 */
	public static Bitmap drawBitmapRect(Bitmap bmp, Bitmap image, Rect toRect, Rect fromRect) {
		
		if (image == null) {
			return bmp;
		}
		
		if (bmp == null) {
			return null;
		}
		
		if (!bmp.isMutable()) {
			bmp = ImageUtils.copyArgb(bmp);
		}
		
		Canvas canvas = new Canvas(bmp);
		canvas.drawBitmap(image, fromRect, toRect, null);
		return bmp;
	}
	
	public static Bitmap drawBitmapFull(Bitmap bmp, Bitmap image) {
		if (image == null) {
			return bmp;
		}
		if (bmp == null) {
			return null;
		}
		// The whole image is stretched over the whole of bmp.
		Rect r1 = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		Rect r2 = new Rect(0, 0, image.getWidth(), image.getHeight());
		return drawBitmapRect(bmp, image, r1, r2);
	}
	
	public static Bitmap applyMask(Bitmap bmp, Bitmap mask) {
		
		if (bmp == null || mask == null) {
			return bmp;
		}
		
		// The result is always a new ARGB_8888 bitmap at bmp's size. The mask is drawn first,
		// stretched to that size, and bmp is drawn with SRC_IN after it, so only pixels under the
		// mask's alpha remain. Swapping the two draws changes the result.
		Bitmap img = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(img);
        
        int old = cv.saveLayer(0, 0, cv.getWidth(), cv.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        
        Rect fromRect = new Rect(0, 0, mask.getWidth(), mask.getHeight());
        Rect toRect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
        cv.drawBitmap(mask, fromRect , toRect, null);
        cv.drawBitmap(bmp, 0, 0, paint);

        cv.restoreToCount(old);
        return img;
	}
	
	public static Bitmap toAlphaMask(Bitmap bmp) {
		// ALPHA_8 keeps only bmp's alpha channel. bmp must not be null.
		Bitmap alpha = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ALPHA_8);
		Canvas aBmp = new Canvas(alpha);
		aBmp.drawBitmap(bmp, 0, 0, null);
		return alpha;
	}
	
	public static Bitmap loadBitmapFromUri(Uri uri, ContentResolver cr) {
	    try {
			// An IOException gives null. Other exceptions propagate to the caller.
			return MediaStore.Images.Media.getBitmap(cr, uri);
		} catch (IOException e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}
	    return null;
	}
	
	/**
	 * Returns false for a null bitmap or an empty path or extension. The extension match is exact
	 * and case-sensitive: "jpg" and "jpeg" give JPEG, and anything else, including "JPG", gives
	 * PNG. PNG ignores the quality value.
	 */
	public static boolean saveBitmap(Bitmap bitmap, String path, String extension) {
		if(bitmap == null || TextUtils.isEmpty(path) ||TextUtils.isEmpty(extension)){
			return false;
		}
		boolean isSave = false;
		File imageFile = new File(path);
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(imageFile);			
			if (extension.equals("jpg") || extension.equals("jpeg")) {					
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			} else {				
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			}			
			fos.close();
			isSave = true;
		} catch (IOException e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}
		return isSave;
	}
}
