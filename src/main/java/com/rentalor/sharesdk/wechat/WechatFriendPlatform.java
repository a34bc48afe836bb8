/*
 * WeChat sharing and authorization, with one IWXAPI per object. doShare wraps the URL, title and
 * text in a webpage message and sends it to the scene from getScene, which subclasses override;
 * doAuthorize sends an auth request. Both check installation first and report complete as soon as
 * sendReq accepts, so the complete result carries no WeChat response data.
 */
package com.rentalor.sharesdk.wechat;

import android.app.Activity;

import com.rentalor.sharesdk.core.Config;
import com.rentalor.sharesdk.core.Platform;
import com.rentalor.sharesdk.core.PlatformEntity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 分享到微信好友。请求交给微信后即结束；微信未安装或拒收时回报错误。
 */
public class WechatFriendPlatform extends Platform {

	protected IWXAPI api;

	public WechatFriendPlatform(Activity activity) {
		super(activity);
		// The app id comes from Config.WECHAT_APP_ID and is registered right after the API object
		// is built.
		api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), Config.WECHAT_APP_ID);
		api.registerApp(Config.WECHAT_APP_ID);
	}

	/**
	 * The chat scene here; WechatTimelinePlatform returns the timeline scene instead.
	 */
	protected int getScene() {
		return SendMessageToWX.Req.WXSceneSession;
	}

	@Override
	protected void doShare(ShareParams params) {
		if (!api.isWXAppInstalled()) {
			onError(Config.ACTION_SHARE, "WeChat is not installed");
			return;
		}
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = params.getUrl();
		WXMediaMessage message = new WXMediaMessage(webpage);
		message.title = params.getTitle();
		message.description = params.getText();
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The millisecond suffix gives each request its own transaction string, for example
		// "webpage" followed by the current time.
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = message;
		req.scene = getScene();
		// True only means WeChat took the request; onComplete then finishes the hook activity
		// before the user acts in WeChat.
		if (api.sendReq(req)) {
			onComplete(Config.ACTION_SHARE, null);
		} else {
			onError(Config.ACTION_SHARE, "WeChat refused the request");
		}
	}

	@Override
	protected void doAuthorize() {
		if (!api.isWXAppInstalled()) {
			onError(Config.ACTION_AUTH, "WeChat is not installed");
			return;
		}
		SendAuth.Req req = new SendAuth.Req();
		// Requests the user-info scope; the state gets a millisecond suffix, as the share
		// transaction does.
		req.scope = "snsapi_userinfo";
		req.state = "auth" + System.currentTimeMillis();
		if (api.sendReq(req)) {
			onComplete(Config.ACTION_AUTH, null);
		} else {
			onError(Config.ACTION_AUTH, "WeChat refused the request");
		}
	}

	@Override
	public PlatformEntity getPlatformEntity() {
		return PlatformEntity.WECHAT;
	}
}
