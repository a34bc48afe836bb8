/*
 * Full-screen bottom dialog for sharing one video answer to WeChat chat or timeline, QQ, Qzone or
 * Weibo, plus a report entry. The constructor builds the views, wires every button and sets
 * default share text. showWithItem must run before any share button is tapped, because the
 * handlers read mItem; it also fills the title, description, link and image from the item. WeChat
 * shares go straight through the WeChat SDK, fetching the answer cover for the thumbnail when one
 * exists. QQ and Qzone go through ShareHelper with the mShare* fields, and Weibo builds its own
 * web media from mItem.
 */
package com.smart.mirrorer.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.home.LookItemInfo4Hot;
import com.smart.mirrorer.util.ShareHelper;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.UserPrefs;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.wxapi.WxImageUtil;
import com.socks.library.KLog;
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
 * 视频分享弹框
 *
 */
public class VideoShareDialog extends TouchOutsideDialog {
    private Context mContext;


    private IWXAPI mWxApi;
    private LookItemInfo4Hot.RowsBean mItem;
    private String mUserId;
    /**
     * When true, the cancel button also finishes the hosting Activity.
     */
    private boolean mFinishOnCancel;
    private boolean mIsLike;


    /**
     * Edge in pixels of the square thumbnail sent with WeChat messages.
     */
    private static final int THUMB_SIZE = 32;
    private final String mAppTitle = "答客-即时真人视频问答平台";
    private final String mAppDesc = "语音提问，视频对话，获取答案/商品/服务";
    private String mSpareText;
    private String mShareDesc;
    private String mShareTitle;
    private String mShareUrl;
    /**
     * Stays null until an item with a non-empty answer cover image is shown.
     */
    private String mShareImage;


    public VideoShareDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        initViews(context);
        // Created after initViews; shareToWeixin needs this handle to check for WeChat and to send
        // requests.
        mWxApi = WXAPIFactory.createWXAPI(context, "WEIXIN_APP_ID_PLACEHOLDER");
    }

    private void initViews(final Context context) {
        mContext = context;
        // Read once at construction; every share link embeds this value as its uid parameter.
        mUserId = new UserPrefs(context).uid.get();
        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View dialogView = layoutInflater.inflate(R.layout.dialog_video_share, null);
// 下边空白区域
        dialogView.findViewById(R.id.m_view_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
// 微信好友分享
        dialogView.findViewById(R.id.m_ll_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty answer cover means text-only mode, where the launcher icon is used as
                // the thumbnail.
                shareToWeixin(TextUtils.isEmpty(mItem.getaVideoImg()), SendMessageToWX.Req.WXSceneSession);
                dismiss();
            }
        });
// 分享到朋友圈
        dialogView.findViewById(R.id.m_ll_wxcircle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeixin(TextUtils.isEmpty(mItem.getaVideoImg()), SendMessageToWX.Req.WXSceneTimeline);
                dismiss();
            }
        });
// 分享到QQ 好友
        dialogView.findViewById(R.id.m_ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed whether or not QQ is found; without QQ only a toast is
                // shown.
                if (!isQqInstalled(context)) {
                    Toast.makeText(context, "您还未安装QQ客户端", Toast.LENGTH_SHORT).show();
                    dismiss();
                } else {
                    shareToQq();
                    dismiss();
                }
            }
        });

// 分享到QQ空间
        dialogView.findViewById(R.id.m_ll_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isQqInstalled(context)) {
                    Toast.makeText(context, "您还未安装QQ客户端", Toast.LENGTH_SHORT).show();
                    dismiss();
                } else {
                    shareToQzone();
                    dismiss();
                }
            }
        });

// 分享到新浪微博
        dialogView.findViewById(R.id.m_ll_sina_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToSina();
                dismiss();
            }
        });
// 取消按钮
        dialogView.findViewById(R.id.arl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button can finish the Activity. The back key and outside touches
                // cancel through setCancelable and setCanceledOnTouchOutside, which just dismiss.
                if ((context) instanceof Activity && mFinishOnCancel) {
                    ((Activity) context).finish();
                }
                dismiss();
            }
        });
// 举报
        dialogView.findViewById(R.id.m_ll_jubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report();
                dismiss();
            }
        });

        setContentView(dialogView);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        getWindow().setWindowAnimations(R.style.AnimBottom);
// 初始化分享数据
        initShareContent(context);
    }

    private boolean isQqInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        // Scans every installed package for the QQ package name; a null list counts as not
        // installed.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 初始化分享内容，设置默认的分享内容
     */
    private void initShareContent(Context context) {
        // Defaults only: showWithItem overwrites all three. Until then the link has no vid or uid.
        mShareDesc = "语音提问，视频对话，获取答案/商品/服务";
        mShareTitle = "答客-即时真人视频问答平台";
        mShareUrl = "http://share.videoqa.example/shareist/answer.html?";
    }


    /**
     * 生成微信请求的TransactionID
     */
    private String createTransactionId(String type) {
        String transactionId;
        // The id is the type followed by the current milliseconds, or the milliseconds alone when
        // type is null.
        if (type == null) {
            transactionId = String.valueOf(System.currentTimeMillis());
        } else {
            transactionId = type + System.currentTimeMillis();
        }
        return transactionId;
    }


    /**
     * 微信好友分享
     *
     * @param textOnly 只分享文字
     * @param scene    分享的类型
     */
    public void shareToWeixin(boolean textOnly, final int scene) {
        // Without WeChat, nothing is sent: the user gets a toast and the dialog closes.
        if (!mWxApi.isWXAppInstalled()) {
            Toast.makeText(mContext, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }

        final WXWebpageObject weixinObj = new WXWebpageObject();
        // Same link and title format as showWithItem builds, so every platform points to the same
        // page for this answer and user.
        weixinObj.webpageUrl = "http://share.videoqa.example/shareist/answer.html?vid=" + mItem.getId() + "&uid=" + mUserId;

        final WXMediaMessage msg = new WXMediaMessage(weixinObj);
        msg.title = mItem.getAnickName() + "在答客回答了问题";
        msg.description = mItem.getContent();

        if (textOnly) {
            sendWxMessage(msg, BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher), scene);
        } else {
            KLog.e(mItem.getqVideoImg());
            // The download is asynchronous and finishes after the click handler has already
            // dismissed the dialog. A failed download falls back to the launcher icon, so a
            // message is sent either way.
            OkHttpUtils.get()
                    .url(mItem.getaVideoImg())
                    .build()
                    .execute(new BitmapCallback() {

                        public void sendWithBitmap(Bitmap bitmap, int id) {
                            sendWxMessage(msg, bitmap, scene);

                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
                            sendWxMessage(msg, bitmap, scene);
                        }

                        @Override
                        public void onResponse(Bitmap response, int id) {
                            sendWithBitmap(response, id);
                        }
                    });
        }
    }


    /**
     * 发送消息到微信
     */
    private void sendWxMessage(WXMediaMessage msg, Bitmap bmp, int scene) {
        // The source bitmap is recycled right after scaling, so callers must not use bmp once they
        // pass it here.
        Bitmap thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        msg.thumbData = WxImageUtil.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Each request gets a timestamp-based transaction id; scene chooses chat or timeline.
        req.transaction = createTransactionId("webpage");
        req.message = msg;
        req.scene = scene;
        mWxApi.sendReq(req);
    }


    /**
     * 举报
     */
    private void report() {
        ToastUtils2.showShort(mContext, "举报成功");
    }


    /**
     * 设置视频数据并显示分享弹框
     */
    public void showWithItem(LookItemInfo4Hot.RowsBean item, boolean finishOnCancel) {
        // Stored before show() so the button handlers, which all read mItem, have data when
        // tapped.
        mItem = item;
        mIsLike = mItem.isLike();
        mFinishOnCancel = finishOnCancel;
        mShareDesc = item.getContent();
        mShareTitle = item.getAnickName() + "在答客回答了问题";
        mShareUrl = "http://share.videoqa.example/shareist/answer.html?vid=" + item.getId() + "&uid=" + mUserId;

        if (!TextUtils.isEmpty(item.getaVideoImg()))
            mShareImage = item.getaVideoImg();
        show();
    }


    /**
     * 分享到新浪微博
     */
    private void shareToSina() {
        // Runs only when the dialog was built with an Activity; otherwise nothing is shared,
        // though the click handler still dismisses the dialog. The thumbnail is always the
        // launcher icon, and the outcome goes to mShareListener.
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            UMImage image = new UMImage(mContext, R.drawable.ic_launcher);//分享图标

            UMWeb weiboContent = new UMWeb("http://share.videoqa.example/shareist/answer.html?vid=" + mItem.getId() + "&uid=" + mUserId);
            weiboContent.setTitle(mItem.getAnickName() + "在答客回答了问题");
            weiboContent.setThumb(image);

            weiboContent.setDescription(mItem.getContent());


            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.SINA)//传入平台
                    .setCallback(mShareListener)//回调监听器
                    .withMedia(weiboContent)
                    .share();
        }
    }

    /**
     * 分享到QQ
     */
    private void shareToQq() {
        // Casts mContext, so QQ and Qzone sharing require the dialog to be constructed with an
        // Activity.
        ShareHelper.shareLink((Activity) mContext, mShareUrl, mShareTitle, mShareDesc, mShareImage,
                R.drawable.ic_launcher, SHARE_MEDIA.QQ);
    }

    /**
     * 分享到QQ空间
     */
    private void shareToQzone() {
        ShareHelper.shareLink((Activity) mContext, mShareUrl, mShareTitle, mShareDesc, mShareImage,
                R.drawable.ic_launcher, SHARE_MEDIA.QZONE);
    }

    /**
     * Only the Weibo share uses this listener; each outcome shows a toast naming the platform, and
     * onStart does nothing.
     */
    private UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            AppLogger.error("onResult platform" + platform);
            ToastUtils2.showShort(platform + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils2.showShort(platform + " 分享失败啦");
            // The throwable may be null, so its message is logged only when one is present.
            if (t != null) {
                AppLogger.error("throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            AppLogger.error("onCancel platform" + platform);
            ToastUtils2.showShort(platform + " 分享取消了");
        }
    };
}
