/*
 * Bottom sheet for sharing an answer video to social platforms, with extra close, cancel and
 * report rows. It follows the same sequence as the card share sheet. The constructor wires the
 * buttons and sets fixed default text. show fills the share fields from the answer item, places
 * the sheet above the navigation bar plus a caller offset and dims the activity, and the dismiss
 * listener restores full alpha. Weibo builds its media directly from answerItem, while the other
 * three platforms pass the stored fields to ShareHelper.
 */
package com.smart.mirrorer.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.home.LookItemInfo4Hot;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.ShareHelper;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.UserPrefs;
import com.smart.mirrorer.util.AppLogger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class VideoShareWindow extends PopupWindow {

	private Activity activity;

	private String userId;
	private String shareTitle;
	private String shareContent;
	private String shareUrl;
	/**
	 * Assigned only when the question video image is non-empty, so otherwise it keeps null or the
	 * previous value.
	 */
	private String shareImageUrl;


	/**
	 * Set by show and read by shareToWeibo, so Weibo sharing depends on show having run first.
	 */
	private LookItemInfo4Hot.RowsBean answerItem;
	/**
	 * Fixed fallback title and description, used only by setDefaultShareData.
	 */
	private final String appTitle = "快答-即时真人视频问答平台";
	private final String appDescription = "语音提问，视频对话，获取答案/商品/服务";

	@SuppressWarnings("deprecation")
	public VideoShareWindow(final Activity activity) {
		this.activity = activity;

		userId = new UserPrefs(this.activity).uid.get();

		LayoutInflater inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mMenuView = inflater.inflate(R.layout.dialog_video_share, null);

		//find view by id
		mMenuView.findViewById(R.id.m_ll_weixin).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						shareToWeixin();
						dismiss();
					}
				});

		mMenuView.findViewById(R.id.m_ll_wxcircle).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						shareToWeixinCircle();
						dismiss();
					}
				});

		mMenuView.findViewById(R.id.m_ll_qq).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						shareToQq();
						dismiss();
					}
				});

		mMenuView.findViewById(R.id.m_ll_sina_weibo).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						shareToWeibo();
						dismiss();
					}
				});


		// The close and cancel rows only dismiss, while the report row calls report before
		// dismissing.
		mMenuView.findViewById(R.id.m_iv_close).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});

		mMenuView.findViewById(R.id.arl_cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});

		mMenuView.findViewById(R.id.m_ll_jubao).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						report();
						dismiss();
					}
				});

		//dialog display
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = VideoShareWindow.this.activity.getWindow()
						.getAttributes();
				lp.alpha = 1f;
				VideoShareWindow.this.activity.getWindow().addFlags(
						WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				VideoShareWindow.this.activity.getWindow().setAttributes(lp);
			}
		});

		setDefaultShareData();

	}

	private void report() {
		// Reporting is currently a no-op.
	}

	/**
	 * yOffset is added to the navigation bar height, so a bar height of 48 with yOffset 20 gives a
	 * y of 68 from the bottom.
	 */
	public void show(View anchor, int yOffset, LookItemInfo4Hot.RowsBean answerItem) {
		this.answerItem = answerItem;

		fillShareData(answerItem);

		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		this.showAtLocation(anchor, Gravity.BOTTOM, 0,
				AppActionUtils.getNavigationBarHeight(activity) + yOffset);
		this.update();
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 0.5f;
		activity.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		activity.getWindow().setAttributes(lp);
	}

	private void fillShareData(LookItemInfo4Hot.RowsBean answerItem) {
		// Logs the whole item through toString first, so a null answerItem throws
		// NullPointerException here.
		AppLogger.error("show s=" + answerItem.toString());

		// The link carries the answer id as vid, the viewer's uid and the app language, and the
		// title is the answerer's nickname plus fixed text.
		shareContent = answerItem.getContent();
		shareTitle = answerItem.getAnickName() + "在快答回答了问题";
		shareUrl = "http://share.videoqa.example/shareist/answer.html?vid=" + answerItem.getId() + "&uid=" +
				userId + "&lang=" + MyApp.language;

		if (!TextUtils.isEmpty(answerItem.getQVideoImg())) {
			shareImageUrl = answerItem.getQVideoImg();
		}
	}

	private void setDefaultShareData() {
		shareContent = appDescription;
		shareTitle = appTitle;
		// Bare link prefix with no query values, kept until show supplies an item.
		shareUrl = "http://share.videoqa.example/shareist/answer.html?";
	}

	/**
	 * Used by the Weibo path only, and its toasts add fixed text after the platform name rather
	 * than resource strings.
	 */
	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}

		@Override
		public void onResult(SHARE_MEDIA platform) {

			AppLogger.error("onResult platform" + platform);

			ToastUtils2.showShort(platform + " 分享成功啦");
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			ToastUtils2.showShort(platform + " 分享失败啦");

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

	private void shareToWeibo() {
		// Unlike fillShareData, Weibo always uses the launcher icon as the thumbnail, never the
		// video image, and rebuilds the link, title and description from answerItem.
		UMImage imagelocal = new UMImage(activity, R.drawable.ic_launcher);
		com.umeng.socialize.media.UMWeb  web = new com.umeng.socialize.media.UMWeb(
				"http://share.videoqa.example/shareist/answer.html?vid=" + answerItem.getId() + "&uid=" + userId + "&lang=" + MyApp.language);
		web.setTitle(answerItem.getAnickName() + "在快答回答了问题");
		web.setThumb(imagelocal);
		web.setDescription(answerItem.getContent());

		new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
				.setCallback(shareListener).withMedia(web).share();
	}

	private void shareToQq() {
		ShareHelper.shareLink(activity, shareUrl,shareTitle, shareContent, shareImageUrl, R.drawable.ic_launcher, SHARE_MEDIA.QQ);
	}

	private void shareToWeixinCircle() {
		ShareHelper.shareLink(activity, shareUrl,shareTitle, shareContent, shareImageUrl, R.drawable.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
	}

	private void shareToWeixin() {
		ShareHelper.shareLink(activity, shareUrl,shareTitle, shareContent, shareImageUrl, R.drawable.ic_launcher, SHARE_MEDIA.WEIXIN);
	}

}
