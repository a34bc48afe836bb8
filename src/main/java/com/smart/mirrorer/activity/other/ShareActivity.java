/*
 * Shows a titled screen with three share buttons and, on a tap, sends one fixed link, title and
 * description through ShareHelper.shareLink to the matching SHARE_MEDIA platform. The overrides
 * getContentContaierView, initView, initData, initEvent and initTitle give
 * BackAndTitleBaseActivity the layout, views, content, listeners and title. initEvent attaches
 * listeners to the layouts that initView looked up, so it must run after initView. Results that
 * come back from the share apps go to UMShareAPI in onActivityResult.
 */
package com.smart.mirrorer.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BackAndTitleBaseActivity;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ShareHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 描述：分享的页面
 */
public class ShareActivity extends BackAndTitleBaseActivity implements View.OnClickListener {
	private LinearLayout wxCircleLayout;
	private LinearLayout wxFriendLayout;
	private LinearLayout qqFriendLayout;
	private String text;
	private String title;
	private String link;
	private String imageUrl;
	/**
	 * Fixed share content. initData copies these three values into title, text and link, and the
	 * share methods send those fields.
	 */
	private final String appName = "瞬语-即时真人视频问答平台";
	private final String shareDescription = "语音提问，视频对话，获取答案/商品/服务";
	private final String shareLink = "http://2bai.co/1022967";

	@Override protected View getContentContaierView() {
		return AppUtils.inflate(R.layout.activity_share);
	}

	@Override protected void initView() {
		wxCircleLayout = (LinearLayout) findViewById(R.id.act_share_ll_wx_circle);
		wxFriendLayout = (LinearLayout) findViewById(R.id.act_share_ll_wx_friend);
		qqFriendLayout = (LinearLayout) findViewById(R.id.act_share_ll_qq_friend);
	}

	@Override protected void initData() {
		text = shareDescription;
		title = appName;
		link = shareLink;
	}

	@Override protected void initEvent() {
		wxCircleLayout.setOnClickListener(this);
		wxFriendLayout.setOnClickListener(this);
		qqFriendLayout.setOnClickListener(this);
	}

	@Override protected String initTitle() {
		return "分享";
	}

	/**
	 * Calls the base handler first, then routes by view id. A click on any other view reaches only
	 * the base handler.
	 */
	@Override public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.act_share_ll_wx_friend:
				shareToWxFriend();
				break;
			case R.id.act_share_ll_wx_circle:
				shareToWxCircle();
				break;
			case R.id.act_share_ll_qq_friend:
				shareToQq();
				break;
		}
	}

	/**
	 * Passes every activity result to UMShareAPI as well as to the base class, so the share SDK
	 * can finish a share that returned from another app and report how it ended.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Sends the QQ share with an empty image URL, while both WeChat variants pass the imageUrl
	 * field. All three pass R.drawable.ic_launcher as well.
	 */
	private void shareToQq() {
		ShareHelper.shareLink(this, link, title, text, "",
				R.drawable.ic_launcher, SHARE_MEDIA.QQ);
	}

	private void shareToWxCircle() {
		ShareHelper.shareLink(this, link, title, text, imageUrl,
				R.drawable.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
	}

	private void shareToWxFriend() {
		ShareHelper.shareLink(this, link, title, text, imageUrl,
				R.drawable.ic_launcher, SHARE_MEDIA.WEIXIN);
	}
}
