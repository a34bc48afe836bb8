/*
 * Bottom sheet for sharing a user's profile card to social platforms. The constructor inflates the
 * layout, wires each platform button to a share method followed by dismiss, and seeds the share
 * fields with generic intro text. show replaces those fields from the given UserInfoBean, places
 * the sheet above the navigation bar and dims the activity until dismissal. The Weixin, Weixin
 * circle, QQ and Qzone paths pass the stored fields to ShareHelper, while Weibo builds its own web
 * media directly from userInfo. The context must be an Activity, because show and the dismiss
 * listener cast it.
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
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.ShareHelper;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.UserPrefs;
import com.smart.mirrorer.util.AppLogger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class UserCardShareWindow extends PopupWindow {

	/**
	 * Cast to Activity for window dimming and sharing, so any other Context fails with
	 * ClassCastException in show or on dismiss.
	 */
	private Context context;

	/**
	 * Read once at construction and appended to every card link as the buid parameter.
	 */
	private String userId;

	private String shareTitle;
	private String shareContent;
	private String shareUrl;
	/**
	 * Assigned only when the user's head image URL is non-empty, so otherwise it keeps null or the
	 * last value fillShareData set.
	 */
	private String shareImageUrl;

	/**
	 * Set by show, and shareToWeibo reads it directly, so the Weibo button depends on show having
	 * run.
	 */
	private UserInfoBean userInfo;

	/**
	 * Base of every card link. fillShareData and shareToWeibo append the user id, buid and lang
	 * parameters, while the default data uses the base alone.
	 */
	private final String specUrlBase = "http://share.videoqa.example/shareist/spec.html?uid=";

	private String title;
	private String description;

	@SuppressWarnings("deprecation")
	public UserCardShareWindow(final Context context) {
		this.context = context;

		userId = new UserPrefs(context).uid.get();

		// Loaded from resources and used only by setDefaultShareData as the fallback title and
		// content.
		title = context.getResources().getString(R.string.mirrorer_intro);
		description = context.getResources().getString(R.string.mirrorer_deatisl_intro);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mMenuView = inflater.inflate(R.layout.dialog_user_share, null);

		//find view by id
		mMenuView.findViewById(R.id.m_ll_weixin).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						shareToWeixin();
						dismiss();
					}
				});

		// The empty area and the cancel row only dismiss, without sharing.
		mMenuView.findViewById(R.id.m_view_empty).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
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

		mMenuView.findViewById(R.id.m_ll_qzone).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						shareToQzone();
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

		mMenuView.findViewById(R.id.arl_cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						dismiss();
					}
				});

		//dialog display
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// Restores the alpha that show lowered to 0.5 back to 1.
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = ((Activity) context).getWindow()
						.getAttributes();
				lp.alpha = 1f;
				((Activity) context).getWindow().addFlags(
						WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				((Activity) context).getWindow().setAttributes(lp);
			}
		});

		// Runs last, so title, content and link are non-null before show fills them; shareImageUrl
		// is not set here.
		setDefaultShareData();

	}

	/**
	 * The share fields are filled before the sheet becomes visible, so a button tap sees data for
	 * this userInfo.
	 */
	public void show(View anchor, UserInfoBean userInfo) {
		this.userInfo = userInfo;

		fillShareData(userInfo);

		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		// Gravity.BOTTOM with a y offset equal to the navigation bar height keeps the sheet above
		// that bar.
		this.showAtLocation(anchor, Gravity.BOTTOM, 0,
				AppActionUtils.getNavigationBarHeight(context));
		this.update();
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = 0.5f;
		((Activity) context).getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		((Activity) context).getWindow().setAttributes(lp);
	}

	/**
	 * Builds two lines. The first is position and company joined by a middle dot, each left out
	 * when empty; for example, position "Editor" with an empty company gives just "Editor". The
	 * second is counts: followers, answers and star score for answerers (getIsAnswer() == 1),
	 * otherwise followers, questions and question star.
	 */
	private void fillShareData(UserInfoBean userInfo) {
		if (userInfo.getIsAnswer() == 1) {
			shareContent =
					(TextUtils.isEmpty(userInfo.getPosition()) ? "" : userInfo.getPosition()) +
							(TextUtils.isEmpty(userInfo.getCompany()) ? "" :
									"·" + userInfo.getCompany()) + "\n" +
							context.getResources().getString(R.string.fans_txt) +
							userInfo.getBfollow() +
							"  " +
							context.getResources().getString(R.string.answer) +
							userInfo.getAnswer() +
							"  " +
							context.getResources().getString(R.string.score) +
							userInfo.getStar();
		} else {
			shareContent =
					(TextUtils.isEmpty(userInfo.getPosition()) ? "" : userInfo.getPosition()) +
							(TextUtils.isEmpty(userInfo.getCompany()) ? "" :
									"·" + userInfo.getCompany()) + "\n" +
							context.getResources().getString(R.string.fans_txt) + userInfo.getBfollow() +
							"  " + context.getResources().getString(R.string.ask) +
							userInfo.getQuestion() +
							"  " + context.getResources().getString(R.string.score) +
							userInfo.getQstar();
		}

		shareTitle = userInfo.getNickName() + context.getResources().getString(R.string.business_card);
		// Same link shape shareToWeibo builds: the base, the profile's id, then buid from this
		// viewer's uid and the app language.
		shareUrl = specUrlBase +
				userInfo.getId() + "&buid=" + userId + "&lang=" + MyApp.language;

		if (!TextUtils.isEmpty(userInfo.getHeadImgUrl())) {
			shareImageUrl = userInfo.getHeadImgUrl();
		}
	}

	private void setDefaultShareData() {
		shareContent = description;
		shareTitle = title;
		shareUrl = specUrlBase;
	}

	/**
	 * Callback for the Weibo share only. Each outcome shows a toast starting with the platform
	 * name, and errors also log the throwable's message when one is given.
	 */
	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}

		@Override
		public void onResult(SHARE_MEDIA platform) {

			AppLogger.error("weibo", "onResult platform" + platform);

			ToastUtils2.showShort(platform + context.getResources().getString(R.string.share_sucessed));
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			ToastUtils2.showShort(platform + context.getResources().getString(R.string.share_faileds));

			if (t != null) {
				AppLogger.error("weibo", "throw:" + t.getMessage());
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			AppLogger.error("onCancel platform" + platform);

			ToastUtils2.showShort(platform + context.getResources().getString(R.string.share_canceled));
		}
	};

	private void shareToWeibo() {
		// Does nothing unless the context is an Activity. Unlike the other platforms, it rebuilds
		// the title, link and description from userInfo instead of the fields, and uses the head
		// image URL as the thumbnail.
		if (context instanceof Activity) {
			UMImage imagelocal = new UMImage(context, userInfo.getHeadImgUrl());
			com.umeng.socialize.media.UMWeb  web = new com.umeng.socialize.media.UMWeb(
					specUrlBase + userInfo.getId() + "&buid=" + userId + "&lang=" + MyApp.language);
			web.setTitle(userInfo.getNickName() + context.getResources().getString(R.string.business_card));
			web.setThumb(imagelocal);
			web.setDescription(
					(userInfo.getIsAnswer() == 1) ? (TextUtils.isEmpty(userInfo.getPosition()) ? "" : userInfo.getPosition()) +
							(TextUtils.isEmpty(userInfo.getCompany()) ? "" :
									"·" + userInfo.getCompany()) + "\n" + context.getResources().getString(R.string.fans_txt) +
							userInfo.getBfollow() +
							"  " + context.getResources().getString(R.string.answer) + userInfo.getAnswer() +
							"  " + context.getResources().getString(R.string.score) + userInfo.getStar()
							:
							(TextUtils.isEmpty(userInfo.getPosition()) ? "" : userInfo.getPosition()) +
									(TextUtils.isEmpty(userInfo.getCompany()) ? "" :
											"·" + userInfo.getCompany()) + "\n" + context.getResources().getString(R.string.fans_txt) +
									userInfo.getBfollow() +
									"  " + context.getResources().getString(R.string.ask) + userInfo.getQuestion() +
									"  " + context.getResources().getString(R.string.score) + userInfo.getQstar()
			);

			new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA)
					.setCallback(shareListener).withMedia(web).share();
		}
	}

	/**
	 * The four ShareHelper paths pass the prepared fields with R.drawable.ic_launcher, and
	 * shareImageUrl may still be null if no head image was ever set.
	 */
	private void shareToQq() {
		ShareHelper.shareLink((Activity) context, shareUrl,shareTitle, shareContent, shareImageUrl, R.drawable.ic_launcher, SHARE_MEDIA.QQ);
	}

	private void shareToQzone() {
		ShareHelper.shareLink((Activity) context, shareUrl,shareTitle, shareContent, shareImageUrl, R.drawable.ic_launcher, SHARE_MEDIA.QZONE);
	}

	private void shareToWeixinCircle() {
		ShareHelper.shareLink((Activity) context, shareUrl,shareTitle, shareContent, shareImageUrl, R.drawable.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
	}

	private void shareToWeixin() {
		ShareHelper.shareLink((Activity) context, shareUrl,shareTitle, shareContent, shareImageUrl, R.drawable.ic_launcher, SHARE_MEDIA.WEIXIN);
	}

}
