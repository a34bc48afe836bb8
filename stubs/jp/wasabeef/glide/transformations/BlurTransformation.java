// Stand-in for glide-transformations BlurTransformation (Glide 3): scales the bitmap down and box-blurs it
// with the given radius.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BlurTransformation extends BitmapTransformation {
    private static final int DEFAULT_DOWN_SAMPLING = 1;
    private final int mRadius;
    private final int mSampling;

    public BlurTransformation(Context context, int radius) {
        super(context);
        mRadius = radius;
        mSampling = DEFAULT_DOWN_SAMPLING;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = Math.max(1, source.getWidth() / mSampling);
        int height = Math.max(1, source.getHeight() / mSampling);
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        // A large radius on a small bitmap blurs to the average colour; cap it to the bitmap size.
        int radius = Math.max(1, Math.min(mRadius, Math.max(width, height)));
        // Two box-blur passes, rows then columns, replace the library's RenderScript or stack
        // blur, so the result looks different from the library's for the same radius.
        blurPass(pixels, width, height, radius, true);
        blurPass(pixels, width, height, radius, false);
        // A new bitmap on every call; the library first tries to reuse one from the pool.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** One box-blur pass along rows (horizontal) or columns, averaging 2*radius+1 pixels with a running sum. */
    private static void blurPass(int[] px, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w, len = horizontal ? w : h;
        int[] out = new int[len];
        for (int line = 0; line < lines; line++) {
            long a = 0, red = 0, g = 0, b = 0;
            int count = 0;
            for (int i = -r; i <= r; i++) {
                if (i < 0 || i >= len) continue;
                int c = px[index(line, i, w, horizontal)];
                a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                count++;
            }
            for (int i = 0; i < len; i++) {
                out[i] = (int) (a / count) << 24 | (int) (red / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
                int leave = i - r, enter = i + r + 1;
                if (leave >= 0) {
                    int c = px[index(line, leave, w, horizontal)];
                    a -= c >>> 24; red -= (c >> 16) & 0xff; g -= (c >> 8) & 0xff; b -= c & 0xff;
                    count--;
                }
                if (enter < len) {
                    int c = px[index(line, enter, w, horizontal)];
                    a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                    count++;
                }
            }
            for (int i = 0; i < len; i++) px[index(line, i, w, horizontal)] = out[i];
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + mRadius + ", sampling=" + mSampling + ")";
    }
}
