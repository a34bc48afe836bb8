// Stand-in for Umeng share's UMShareAPI. No platform app is installed here: isInstall answers false and sign-in
// (getPlatformInfo) is refused through the listener's onError, on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onError(platform, 0, new IllegalStateException(platform + " app is not installed"));
        });
    }

    /** Results of a platform app's screen; none is ever started here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
