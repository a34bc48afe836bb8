/*
 * A share sheet for one video item. The constructor inflates the layout, wires each platform
 * button, fills in default share text and creates the WeChat API. One of the showShare methods
 * must run before any button is tapped, because the handlers read item, which is null until then.
 * WeChat shares build a webpage message whose thumbnail is either the launcher icon or the
 * downloaded video image. QQ and Qzone go through ShareHelper using the fields the show methods
 * set. Sina uses a Umeng ShareAction whose results are shown as toasts.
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

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.video.VideoListItemBean;
import com.smart.mirrorer.util.ShareHelper;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.UserPrefs;
import com.smart.mirrorer.util.log.LogUtil2;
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

public class VideoFocusDialog extends TouchOutsideDialog {

	private Context context;
	private String defaultDescription;
	private String defaultTitle;
	/**
	 * When true, and the context is an Activity, the cancel button also finishes that Activity.
	 */
	private boolean finishOnCancel;
	private boolean liked;
	private String shareDescription;
	private String shareTitle;
	private String shareUrl;
	private String userId;
	private IWXAPI wxApi;
	/**
	 * Handles results of the Sina share. Cancel, error and success each show a toast prefixed with
	 * the platform name, and onStart does nothing.
	 */
	private UMShareListener shareListener = new UMShareListener() {
		public void onCancel(SHARE_MEDIA paramAnonymousSHARE_MEDIA) {
			LogUtil2.error("onCancel platform" + paramAnonymousSHARE_MEDIA);
			ToastUtils2.showShort(paramAnonymousSHARE_MEDIA + VideoFocusDialog.this.context.getResources().getString(R.string.share_canceled));
		}

		public void onError(SHARE_MEDIA paramAnonymousSHARE_MEDIA, Throwable paramAnonymousThrowable) {
			ToastUtils2.showShort(paramAnonymousSHARE_MEDIA + VideoFocusDialog.this.context.getResources().getString(R.string.share_faileds));
			if (paramAnonymousThrowable != null) {
				LogUtil2.error("throw:" + paramAnonymousThrowable.getMessage());
			}
		}

		public void onResult(SHARE_MEDIA paramAnonymousSHARE_MEDIA) {
			LogUtil2.error("onResult platform" + paramAnonymousSHARE_MEDIA);
			ToastUtils2.showShort(paramAnonymousSHARE_MEDIA + VideoFocusDialog.this.context.getResources().getString(R.string.share_sucessed));
		}

		public void onStart(SHARE_MEDIA paramAnonymousSHARE_MEDIA) {
		}
	};
	/**
	 * This is only overwritten when the new item has a non-empty video image, so it otherwise
	 * keeps its earlier value.
	 */
	private String imageUrl;
	private VideoListItemBean.RowsBean item;
	/**
	 * The edge length in pixels of the square WeChat thumbnail; any source bitmap is scaled to
	 * 32x32.
	 */
	private static final int thumbSize = 32;
	private String extraText;

	public VideoFocusDialog(Context context) {
		super(context, R.style.Dialog_Fullscreen);
		// wxApi is assigned after init, which only registers listeners, so any button click finds
		// it already set.
		init(context);
		wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
	}

	private void init(Context ctx) {
		this.context = ctx;
		this.defaultTitle = ctx.getResources().getString(R.string.mirrorer_intro);
		this.defaultDescription = ctx.getResources().getString(R.string.mirrorer_deatisl_intro);
		UserPrefs userPrefs = new UserPrefs(ctx);
		// The user id is read once here and is then used in every share link this dialog builds.
		this.userId = userPrefs.uid.get();
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rootView = inflater.inflate(R.layout.dialog_video_share, null);
		rootView.findViewById(R.id.ll_view_empty).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		//微信
		rootView.findViewById(R.id.m_ll_weixin).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The flag is true when the item has no video image, which makes shareToWeixin use
				// the bundled launcher icon instead of downloading one.
				shareToWeixin(TextUtils.isEmpty(VideoFocusDialog.this.item.getQVideoImg()), SendMessageToWX.Req.WXSceneSession);
				dismiss();
			}
		});
		rootView.findViewById(R.id.m_ll_wxcircle).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				shareToWeixin(TextUtils.isEmpty(VideoFocusDialog.this.item.getQVideoImg()), SendMessageToWX.Req.WXSceneTimeline);
				dismiss();
			}
		});

		rootView.findViewById(R.id.m_ll_qq).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// If QQ is missing, a toast is shown and the sheet closes without sharing.
				if (!isQqInstalled(ctx)) {
					Toast.makeText(ctx, ctx.getResources().getString(R.string.no_install_qq), Toast.LENGTH_SHORT).show();
					dismiss();
				} else {
					shareToQq();
					dismiss();
				}
			}
		});
		rootView.findViewById(R.id.m_ll_qzone).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!isQqInstalled(ctx)) {
					Toast.makeText(ctx, ctx.getResources().getString(R.string.no_install_qq), Toast.LENGTH_SHORT).show();
					dismiss();
				} else {
					shareToQzone();
					dismiss();
				}
			}
		});
		rootView.findViewById(R.id.m_ll_sina_weibo).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				shareToSina();
				dismiss();
			}
		});
		rootView.findViewById(R.id.arl_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cancel finishes the host only when both conditions hold; otherwise it just
				// dismisses.
				if (((ctx instanceof Activity)) && (VideoFocusDialog.this.finishOnCancel)) {
					((Activity) ctx).finish();
				}
				dismiss();
			}
		});
		rootView.findViewById(R.id.m_ll_jubao).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				report();
				dismiss();
			}
		});
		setContentView(rootView);
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		getWindow().setWindowAnimations(R.style.AnimBottom);

		resetShareContent(ctx);
	}

	/**
	 * Scans the full installed-package list for the QQ package name. A null list gives false.
	 */
	private boolean isQqInstalled(Context context) {
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> packInfoList = pm.getInstalledPackages(0);
		if (packInfoList != null) {
			for (int i = 0; i < packInfoList.size(); i++) {
				String name = packInfoList.get(i).packageName;
				if (name.equals("com.tencent.mobileqq")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * These defaults apply until a show method replaces them. The default URL carries no video or
	 * user parameters.
	 */
	private void resetShareContent(Context context) {
		shareDescription = defaultDescription;
		shareTitle = defaultTitle;
		shareUrl = "http://share.example/shareist/answer.html?";
	}

	/**
	 * Produces a request id such as "webpage" followed by the current milliseconds, or just the
	 * milliseconds when type is null.
	 */
	private String appendTimestamp(String type) {
		if (type == null) {
			return String.valueOf(System.currentTimeMillis());
		}
		return type + System.currentTimeMillis();
	}

	public void shareToWeixin(boolean useDefaultThumb, final int scene) {
		// If WeChat is not installed, a toast is shown, the sheet is dismissed and nothing is
		// sent.
		if (!wxApi.isWXAppInstalled()) {
			Toast.makeText(context, context.getResources().getString(R.string.unintall), Toast.LENGTH_SHORT).show();
			dismiss();
		} else {
			final WXWebpageObject webpage = new WXWebpageObject();
			// The link combines the item id, the stored user id and the app language. The title
			// and description come straight from the item, not from shareTitle or
			// shareDescription.
			webpage.webpageUrl = ("http://share.example/shareist/answer.html?vid=" + item.getId() + "&uid=" + userId + "&lang=" + MyApp.language);
			final WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = this.item.getAnickName();
			msg.description = this.item.getContent();
			if (useDefaultThumb) {
				final Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher2);
				sendWxMessage(msg, thumb, scene);
			} else {
				// The download is asynchronous, so the message is sent later. If the download
				// fails, the launcher icon is used instead, so a message is still sent.
				OkHttpUtils.get().url(item.getQVideoImg()).build().execute(new BitmapCallback() {
					@Override
					public void onError(Call call, Exception e, int i) {
						final Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher2);
						sendWxMessage(msg, thumb, scene);
					}

					@Override
					public void onResponse(Bitmap o, int i) {
						handleBitmap(o, i);
					}

					public void handleBitmap(Bitmap bitmap, int i) {
						sendWxMessage(msg, bitmap, scene);
					}
				});
			}
		}
	}

	private void sendWxMessage(WXMediaMessage msg, Bitmap bitmap, int scene) {
		// Scales the image to the fixed thumbnail size, then recycles the source, so the caller's
		// bitmap must not be used afterwards.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, thumbSize, thumbSize, true);
		bitmap.recycle();
		msg.thumbData = WxImageUtil.bmpToByteArray(thumbBmp, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// A fresh timestamped transaction id lets the WeChat SDK tell separate requests apart.
		req.transaction = appendTimestamp("webpage");
		req.message = msg;
		req.scene = scene;
		wxApi.sendReq(req);
	}

	private void report() {
		ToastUtils2.showShort(context, context.getResources().getString(R.string.toreport));
	}

	/**
	 * showShareItem and showShareQuestion set the same fields in the same way. showShareAuthor
	 * differs only in using the nickname alone as the title. All three then show the dialog.
	 */
	public void showShareItem(VideoListItemBean.RowsBean item, boolean finishOnCancel) {
		this.item = item;
		this.liked = this.item.isLike();
		this.finishOnCancel = finishOnCancel;
		this.shareDescription = item.getContent();
		// The title is the nickname followed by a localized suffix.
		this.shareTitle = (item.getAnickName() + this.context.getResources().getString(R.string.in_mirrorer_answer_question));
		this.shareUrl = ("http://share.example/shareist/answer.html?vid=" + this.item.getId() + "&uid=" + this.userId + "&lang=" + MyApp.language);
		if (!TextUtils.isEmpty(this.item.getQVideoImg())) {
			this.imageUrl = this.item.getQVideoImg();
		}
		show();
	}

	public void showShareQuestion(VideoListItemBean.RowsBean item, boolean finishOnCancel) {
		this.item = item;
		this.liked = this.item.isLike();
		this.finishOnCancel = finishOnCancel;
		this.shareDescription = item.getContent();
		this.shareTitle = (item.getAnickName() + this.context.getResources().getString(R.string.in_mirrorer_answer_question));
		this.shareUrl = ("http://share.example/shareist/answer.html?vid=" + this.item.getId() + "&uid=" + this.userId + "&lang=" + MyApp.language);
		if (!TextUtils.isEmpty(this.item.getQVideoImg())) {
			this.imageUrl = this.item.getQVideoImg();
		}
		show();
	}

	public void showShareAuthor(VideoListItemBean.RowsBean item, boolean finishOnCancel) {
		this.item = item;
		this.liked = this.item.isLike();
		this.finishOnCancel = finishOnCancel;
		this.shareDescription = item.getContent();
		this.shareTitle = (item.getAnickName());
		this.shareUrl = ("http://share.example/shareist/answer.html?vid=" + this.item.getId() + "&uid=" + this.userId + "&lang=" + MyApp.language);
		if (!TextUtils.isEmpty(this.item.getQVideoImg())) {
			this.imageUrl = this.item.getQVideoImg();
		}
		show();
	}

	private void shareToSina() {
		Context localContext = this.context;
		// Nothing is shared unless the context is an Activity, since ShareAction is built from
		// one. The thumbnail is always the launcher icon.
		if ((localContext instanceof Activity)) {
			UMImage image = new UMImage(context, R.mipmap.ic_launcher2);
			UMWeb localshareWebPage = new UMWeb("http://share.example/shareist/answer.html?vid=" + this.item.getId() + "&uid=" + this.userId + "&lang=" + MyApp.language);
			localshareWebPage.setTitle(item.getAnickName());
			localshareWebPage.setThumb(image);
			localshareWebPage.setDescription(item.getContent());

			new ShareAction((Activity) this.context)
					.setPlatform(SHARE_MEDIA.SINA)
					.setCallback(this.shareListener)
					.withMedia(localshareWebPage)
					.share();
		}
	}

	/**
	 * Uses the URL, title, description and image set by the show methods. The cast requires the
	 * dialog to have been built with an Activity.
	 */
	private void shareToQq() {
		ShareHelper.shareLink((Activity) this.context, shareUrl, shareTitle, shareDescription, imageUrl,
				R.mipmap.ic_launcher2, SHARE_MEDIA.QQ);
	}

	/**
	 * Same as shareToQq but targets Qzone.
	 */
	private void shareToQzone() {
		ShareHelper.shareLink((Activity) this.context, shareUrl, shareTitle, shareDescription, imageUrl,
				R.mipmap.ic_launcher2, SHARE_MEDIA.QZONE);
	}
}
