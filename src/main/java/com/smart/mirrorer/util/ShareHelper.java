/*
 * Sends content to one chosen platform through the share SDK's ShareAction, either as a web link
 * with title, description and thumbnail or as plain text. Both methods attach the same kind of
 * listener: a result, an error or a cancellation each shows a short toast built from the platform
 * name and a string resource, posted to the activity's UI thread.
 */
package com.smart.mirrorer.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.smart.mirrorer.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.smart.mirrorer.util.log.LogUtil2;

public class ShareHelper {
    /**
     * imgurl takes precedence; imgresource is used only when imgurl is null or empty.
     */
    public static void shareLink(final Activity activity, String shareurl, String title, String description, String imgurl, int imgresource, SHARE_MEDIA media) {
        LogUtil2.info("shareurl", "___" + activity + "__" + shareurl + "__" + title + "__" + description + "__" + imgurl + "__" + imgresource);
        UMWeb web = new UMWeb(shareurl);
        web.setTitle(title);
        web.setDescription(description);
        if (TextUtils.isEmpty(imgurl))
            web.setThumb(new UMImage(activity, imgresource));
        else
            web.setThumb(new UMImage(activity, imgurl));
        //网络图片可以直接传链接
        new ShareAction(activity).setPlatform(media).withMedia(web).setCallback(new UMShareListener() {

            // The listener reports only the outcome; starting a share shows nothing.
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(final SHARE_MEDIA platform) {

                // The toast is posted through runOnUiThread so it runs on the main thread,
                // whichever thread delivers the callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked by enum name: WEIXIN_FAVORITE is reported as saved to favorites
                        // and every other platform as shared. The text starts with the platform's
                        // enum name, for example WEIXIN followed by the success string.
                        if (platform.name().equals("WEIXIN_FAVORITE")) {
                            Toast.makeText(activity, platform + activity.getResources().getString(R.string.collection_sucess),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, platform + activity.getResources().getString(R.string.share_sucess),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onError(final SHARE_MEDIA platform, Throwable t) {
                // The throwable's message is only logged; the user sees a generic failure toast.
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, platform + activity.getResources().getString(R.string.share_feiled),
                                Toast.LENGTH_SHORT).show();

                    }
                });

            }


            // A cancelled share shows the cancel message, prefixed with the platform name.
            @Override
            public void onCancel(final SHARE_MEDIA platform) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, platform + activity.getResources().getString(R.string.share_cancel),
                                Toast.LENGTH_SHORT).show();
                    }
                });

            }
        }).share();
    }

    /**
     * Shares shareurl as plain text rather than as a web card, so no title or thumbnail is
     * attached; the outcome toasts match shareLink.
     */
    public static void shareText(final Activity activity, String shareurl, SHARE_MEDIA media) {

        new ShareAction(activity).setPlatform(media).withText(shareurl).setCallback(new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(final SHARE_MEDIA platform) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (platform.name().equals("WEIXIN_FAVORITE")) {
                            Toast.makeText(activity, platform + activity.getResources().getString(R.string.collection_sucess),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, platform + activity.getResources().getString(R.string.share_sucess),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onError(final SHARE_MEDIA platform, Throwable t) {
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, platform + activity.getResources().getString(R.string.share_feiled),
                                Toast.LENGTH_SHORT).show();

                    }
                });

            }


            @Override
            public void onCancel(final SHARE_MEDIA platform) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, platform + activity.getResources().getString(R.string.share_cancel),
                                Toast.LENGTH_SHORT).show();
                    }
                });

            }
        }).share();
    }
}
