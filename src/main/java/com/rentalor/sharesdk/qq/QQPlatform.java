/*
 * Shares to a QQ friend by mapping ShareParams into the Tencent share Bundle, and routes the share
 * request code to the share listener.
 */
package com.rentalor.sharesdk.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.rentalor.sharesdk.core.Platform;
import com.rentalor.sharesdk.core.PlatformEntity;
import com.rentalor.sharesdk.utils.Utils;
import com.tencent.tauth.Tencent;

/**
 * 分享到QQ好友
 */
public class QQPlatform extends QQCorePlatform {

	public QQPlatform(Activity activity) {
		super(activity);
	}

	@Override
	protected void doShare(Platform.ShareParams params) {
		Bundle bundle = new Bundle();
		// The app's launcher label fills "appName".
		bundle.putString("appName", Utils.getApplicationName(mActivity));
		bundle.putString("title", params.getTitle());
		bundle.putString("summary", params.getText());
		bundle.putString("targetUrl", params.getUrl());
		// The image key is added only if either image is non-empty, and a local path wins over the
		// URL: path empty with URL set gives the URL, both set gives the path, both empty adds no
		// key.
		if (!TextUtils.isEmpty(params.getImagePath()) || !TextUtils.isEmpty(params.getImageUrl())) {
			String imagePath = params.getImagePath();
			bundle.putString("imageUrl", TextUtils.isEmpty(imagePath) ? params.getImageUrl() : imagePath);
		}
		mTencent.shareToQQ(mActivity, bundle, shareListener);
	}

	@Override
	public PlatformEntity getPlatformEntity() {
		return PlatformEntity.QQ;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super handles the login codes first; this override adds only the share code.
		super.onActivityResult(requestCode, resultCode, data);
		if (QQConfig.REQUEST_QQ_SHARE == requestCode) {
			Tencent.handleResultData(data, shareListener);
		}
	}
}
