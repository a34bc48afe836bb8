/*
 * Same as friend sharing except for the timeline scene and the WECHAT_TIMELINE entity, so its
 * reports carry platform id 2.
 */
package com.rentalor.sharesdk.wechat;

import android.app.Activity;

import com.rentalor.sharesdk.core.PlatformEntity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * 分享到微信朋友圈
 */
public class WechatTimelinePlatform extends WechatFriendPlatform {

	public WechatTimelinePlatform(Activity activity) {
		super(activity);
	}

	@Override
	protected int getScene() {
		return SendMessageToWX.Req.WXSceneTimeline;
	}

	@Override
	public PlatformEntity getPlatformEntity() {
		return PlatformEntity.WECHAT_TIMELINE;
	}
}
