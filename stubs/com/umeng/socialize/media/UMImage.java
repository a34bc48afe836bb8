// Stand-in for Umeng share's UMImage (an image by URL, resource or bitmap). The share stand-in sends nothing, so
// nothing reads the image.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
