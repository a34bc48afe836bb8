/*
 * Shows a bottom-sheet dialog that shares a link to a video's question page on WeChat chat or
 * timeline, QQ, Qzone or Sina Weibo, and also offers a report button. The constructor inflates the
 * layout, wires each button and fills a default title and description. A show* method must then
 * store the video, build the share URL from the video id, the stored uid and MyApp.language, and
 * show the dialog. WeChat goes straight through IWXAPI with a 32-pixel thumbnail, QQ and Qzone
 * through ShareHelper with the stored fields, and Weibo through a Umeng ShareAction. Each button
 * click ends in dismiss().
 */
package com.smart.mirrorer.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.video.VideoListItemBean;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.ShareHelper;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.UserPrefs;
import com.smart.mirrorer.wxapi.WxImageUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Uses the full-screen dialog style; the fields below hold the current share and are replaced on
 * each show* call.
 */
public class QuestionShareDialog extends TouchOutsideDialog {

    /**
     * Created only after initViews returns, so it is still null while the buttons are wired; only
     * the WeChat path uses it.
     */
    private IWXAPI wxApi;
    /**
     * Constructor argument; QQ and Qzone cast it to Activity without a check, while Weibo sharing
     * does nothing unless it is one, so those buttons need an Activity context.
     */
    private Context context;

    /**
     * Assigned only by the show* methods, and every share handler and the WeChat image check read
     * it, so a show* call must come before any click.
     */
    private VideoListItemBean.RowsBean video;

    /**
     * When true, the cancel button also finishes the host Activity before the dialog is dismissed.
     */
    private boolean finishActivityOnCancel;

    // true说明是已喜欢状态
    private boolean liked;

    private String extraText;

    private String introText;

    private String detailIntroText;

    /**
     * Link sent to QQ and Qzone, e.g. video id 42, uid u1 and language en give
     * question.html?vid=42&uid=u1&lang=en.
     */
    private String shareUrl;

    private String shareTitle;

    private String shareDescription;

    /**
     * Assigned only when the video has a non-empty image URL, so a video without one keeps the URL
     * from an earlier show* call, or null on first use.
     */
    private String shareImageUrl;

    /**
     * Read once from UserPrefs while the views are built; a uid change after construction is not
     * seen by this instance.
     */
    private String userId;

    /**
     * Edge length in pixels; every WeChat thumbnail is scaled to THUMB_SIZE by THUMB_SIZE whatever
     * the source size.
     */
    private static final int THUMB_SIZE = 32;

    public QuestionShareDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        initViews(context);
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    }

    private void initViews(Context ctx) {
        context = ctx;
        introText = context.getResources().getString(R.string.mirrorer_intro);
        detailIntroText = context.getResources().getString(R.string.mirrorer_deatisl_intro);

        UserPrefs preferences = new UserPrefs(ctx);
        userId = preferences.uid.get();
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_video_share, null);
        // Tapping the empty area above the sheet closes it, in addition to
        // setCanceledOnTouchOutside below.
        view.findViewById(R.id.ll_view_empty).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
        view.findViewById(R.id.m_ll_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The argument is true when the video has no image URL, which makes shareToWeChat
                // use the bundled icon instead of downloading; scene 0 is a chat session.
                shareToWeChat(TextUtils.isEmpty(video.getQVideoImg()), 0);
                dismiss();

            }
        });
        view.findViewById(R.id.m_ll_wxcircle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the chat button but with scene 1, the WeChat timeline.
                shareToWeChat(TextUtils.isEmpty(video.getQVideoImg()), 1);
                dismiss();


            }
        });
        view.findViewById(R.id.m_ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ and Qzone both need the QQ app; without it only a toast is shown, and the
                // dialog closes either way.
                boolean isQqInstalled = isQqInstalled(ctx);
                if (isQqInstalled) {
                    shareToQq();
                    dismiss();
                } else {
                    Toast.makeText(ctx, ctx.getResources().getString(R.string.no_install_qq), Toast.LENGTH_SHORT).show();
                    dismiss();
                }


            }
        });
        view.findViewById(R.id.m_ll_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isQqInstalled = isQqInstalled(ctx);
                if (isQqInstalled) {
                    shareToQzone();
                    dismiss();
                } else {
                    Toast.makeText(ctx, ctx.getResources().getString(R.string.no_install_qq), Toast.LENGTH_SHORT).show();
                    dismiss();
                }

            }
        });
        view.findViewById(R.id.m_ll_sina_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToSinaWeibo();
                dismiss();
            }
        });

        view.findViewById(R.id.arl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishActivityOnCancel comes from the last show* call; a context that is not an
                // Activity is never finished.
                if (ctx instanceof Activity && finishActivityOnCancel) {
                    ((Activity) ctx).finish();
                }
                dismiss();
            }
        });

        view.findViewById(R.id.m_ll_jubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportVideo();
                dismiss();
            }

        });

        // Both flags are on, so the back key or an outside tap dismisses without finishing the
        // Activity, unlike the cancel button.
        setContentView(view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        // Has to run after context and the two intro strings are loaded above, because it copies
        // them into the share fields.
        setDefaultShareContent(ctx);
    }

    /**
     * Walks every installed package and returns true on the first one named com.tencent.mobileqq;
     * a null list counts as not installed.
     */
    private boolean isQqInstalled(Context ctx) {
        boolean isInstalled = false;
        List<android.content.pm.PackageInfo> pakageinfos = ctx.getPackageManager().getInstalledPackages(0);
        if (pakageinfos != null) {
            for (int i = 0; i < pakageinfos.size(); i++) {
                String pn = pakageinfos.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    isInstalled = true;
                    return isInstalled;
                }
            }
        }
        return isInstalled;
    }

    /**
     * Fallback title and description from string resources, kept until a show* method overwrites
     * them.
     */
    private void setDefaultShareContent(Context ctx) {
        shareDescription = detailIntroText;
        shareTitle = introText;
        StringBuilder uriHelper = new StringBuilder("http://share.example/shareist/question.html?");
        shareUrl =uriHelper.append("?").toString();

    }

    // 以类型加当前时间生成唯一的事务标识
    private String makeTransactionId(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Without WeChat installed it only toasts, dismisses and returns. If networkPic is true, the
     * bundled icon is decoded at once and sent. Otherwise the video image is fetched with OkHttp
     * and the message is sent from the callback, falling back to the icon on error.
     */
    public void shareToWeChat(boolean networkPic, final int sceneValue) {
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(context, context.getResources().getString(R.string.unintall), Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            // Rebuilds the same vid, uid and lang link as shareUrl from the current video instead
            // of reading that field.
            webpage.webpageUrl = "http://share.example/shareist/question.html?" + "vid=" + video.getId() + "" + "&uid=" + userId + "" + "&lang=" + MyApp.language;
            final WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = video.getAnickName();
            msg.description = video.getContent();

            if (networkPic) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher2);
                sendWeChatMessage(msg, bitmap, sceneValue);
            } else {
                // msg and sceneValue are final so that both callbacks can finish and send the same
                // message later.
                OkHttpUtils
                        .get()
                        .url(video.getQVideoImg())
                        .build()
                        .execute(new BitmapCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                Bitmap b= BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher2);
                                sendWeChatMessage(msg, b, sceneValue);
                            }

                            @Override
                            public void onResponse(Bitmap o, int i) {
                                sendWeChatMessage(msg, o, sceneValue);
                            }
                        });

            }


        }

    }

    /**
     * The source bitmap is recycled right after scaling, so callers must not use it again once it
     * is passed here.
     */
    private void sendWeChatMessage(WXMediaMessage msg, Bitmap bitmap, int sceneValue) {
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        bitmap.recycle();
        msg.thumbData = WxImageUtil.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = makeTransactionId("webpage");
        req.message = msg;
        // 0 and 1 match WXSceneSession and WXSceneTimeline in the WeChat SDK, as passed by the two
        // WeChat buttons.
        req.scene = sceneValue;
        wxApi.sendReq(req);
    }


    private void reportVideo() {
        ToastUtils2.showShort(context, context.getResources().getString(R.string.toreport));
    }

    /**
     * Title is the nickname followed by the in_mirrorer_answer_question string; liked and
     * finishActivityOnCancel are refreshed before show().
     */
    public void showAnswerDialog(VideoListItemBean.RowsBean vedeo, boolean finishActivityOnCancel) {
        this.video = vedeo;
        liked = this.video.isLike();
        this.finishActivityOnCancel = finishActivityOnCancel;
        this.shareDescription = vedeo.getContent();
        shareTitle = video.getAnickName() + context.getResources().getString(R.string.in_mirrorer_answer_question);
        StringBuilder sb = new StringBuilder("http://share.example/shareist/question.html?");
        shareUrl = sb.append("vid=").append(vedeo.getId()).append("&uid=").append(userId).append("&lang=").append(MyApp.language).toString();
        if (!TextUtils.isEmpty(video.getQVideoImg())) {
            shareImageUrl = vedeo.getQVideoImg();
        }
        show();
    }

    /**
     * Same steps and same title suffix as showAnswerDialog.
     */
    public void showQuestionDialog(VideoListItemBean.RowsBean vedeo, boolean finishActivityOnCancel) {
        this.video = vedeo;
        liked = this.video.isLike();
        this.finishActivityOnCancel = finishActivityOnCancel;
        this.shareDescription = vedeo.getContent();
        shareTitle = video.getAnickName() + context.getResources().getString(R.string.in_mirrorer_answer_question);
        StringBuilder sb = new StringBuilder("http://share.example/shareist/question.html?");
        shareUrl = sb.append("vid=").append(vedeo.getId()).append("&uid=").append(userId).append("&lang=").append(MyApp.language).toString();
        if (!TextUtils.isEmpty(video.getQVideoImg())) {
            shareImageUrl = vedeo.getQVideoImg();
        }
        show();

    }

    /**
     * Like showAnswerDialog, but the title is the nickname alone.
     */
    public void showPlainDialog(VideoListItemBean.RowsBean vedeo, boolean finishActivityOnCancel) {
        this.video = vedeo;
        liked = this.video.isLike();
        this.finishActivityOnCancel = finishActivityOnCancel;
        this.shareDescription = vedeo.getContent();
        shareTitle = video.getAnickName();
        StringBuilder sb = new StringBuilder("http://share.example/shareist/question.html?");
        shareUrl = sb.append("vid=").append(vedeo.getId()).append("&uid=").append(userId).append("&lang=").append(MyApp.language).toString();
        if (!TextUtils.isEmpty(video.getQVideoImg())) {
            shareImageUrl = vedeo.getQVideoImg();
        }
        show();
    }

    /**
     * Builds its own link from the video and always uses the bundled icon as thumbnail, ignoring
     * shareTitle and shareImageUrl; the outcome arrives through shareListener.
     */
    private void shareToSinaWeibo() {
        if (context instanceof Activity) {
            ShareAction shareAction = new ShareAction((Activity) context);
            UMImage image = new UMImage(context, R.mipmap.ic_launcher2);
            StringBuilder newStringBuilder = new StringBuilder("http://share.example/shareist/question.html?");
            UMWeb web = new UMWeb(newStringBuilder.append("vid=").append(video.getId()).append("&uid=").append(userId).append("&lang=").append(MyApp.language).toString());
            web.setTitle(video.getAnickName());
            web.setThumb(image);
            web.setDescription(video.getContent());
            shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).withMedia(web).share();
        }
    }

    /**
     * Uses the fields filled by the last show* call and passes the icon resource alongside
     * shareImageUrl, which may be null.
     */
    private void shareToQq() {
        ShareHelper.shareLink((Activity) context, shareUrl, shareTitle, shareDescription, shareImageUrl, R.mipmap.ic_launcher2, SHARE_MEDIA.QQ);
    }

    private void shareToQzone() {
        ShareHelper.shareLink((Activity) context, shareUrl, shareTitle, shareDescription, shareImageUrl, R.mipmap.ic_launcher2, SHARE_MEDIA.QZONE);
    }

    /**
     * Turns Umeng share results into toasts that start with the platform name; onStart does
     * nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {


        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            AppLogger.LogUtil2.error("onResult platform" + platform);
            ToastUtils2.showShort(platform + context.getResources().getString(R.string.share_sucessed));

        }


        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils2.showShort(platform + context.getResources().getString(R.string.share_faileds));
            // The throwable may be null, so its message is logged only when one is present.
            if (t != null) {
                AppLogger.LogUtil2.error("throw:" + t.getMessage());
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            AppLogger.LogUtil2.error("onCancel platform" + platform);
            ToastUtils2.showShort(platform + context.getResources().getString(R.string.share_canceled));

        }
    };
}
