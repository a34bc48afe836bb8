/*
 * Maps a PlatformEntity value to a new Platform object bound to the given ShareHookActivity,
 * covering two WeChat targets and two QQ targets.
 */
package com.rentalor.sharesdk.core;

import com.rentalor.sharesdk.qq.QQPlatform;
import com.rentalor.sharesdk.qq.QZonePlatform;
import com.rentalor.sharesdk.wechat.WechatFriendPlatform;
import com.rentalor.sharesdk.wechat.WechatTimelinePlatform;

/**
 * 第三方平台工厂
 */
public class PlatformFactory {

	/**
	 * 生产出第三方平台对象
	 */
	public static Platform createPlatform(ShareHookActivity shareHookActivity, PlatformEntity platform) {
		Platform result = null;
		// A null platform throws NullPointerException at this switch; any unlisted value falls
		// through to default and yields null.
		switch (platform) {
		case WECHAT:
			result = new WechatFriendPlatform(shareHookActivity);
			break;
		case WECHAT_TIMELINE:
			result = new WechatTimelinePlatform(shareHookActivity);
			break;
		case QQ:
			result = new QQPlatform(shareHookActivity);
			break;
		case QZONE:
			result = new QZonePlatform(shareHookActivity);
			break;
		default:
			break;
		}
		return result;
	}

}
