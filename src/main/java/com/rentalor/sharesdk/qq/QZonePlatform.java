/*
 * Shares content to QZone through the Tencent SDK. doShare builds a Bundle from the share
 * parameters and passes it, with the inherited shareListener, to shareToQQ. onActivityResult feeds
 * results that carry the QZone share request code back into that same listener.
 */
package com.rentalor.sharesdk.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.rentalor.sharesdk.core.Platform;
import com.rentalor.sharesdk.core.PlatformEntity;
import com.rentalor.sharesdk.utils.Utils;
import com.tencent.tauth.Tencent;

/**
 * 分享到QZone平台
 */
public class QZonePlatform extends QQCorePlatform {

	public QZonePlatform(Activity activity) {
		super(activity);
	}

	@Override
	protected void doShare(Platform.ShareParams params) {
		mTencent.shareToQQ(mActivity, getShareParams(params), shareListener);
	}

	private Bundle getShareParams(Platform.ShareParams params) {
		Bundle bundle = new Bundle();
		bundle.putInt("cflag", 1);
		bundle.putString("appName", Utils.getApplicationName(mActivity));
		bundle.putString("title", params.getTitle());
		bundle.putString("summary", params.getText());
		bundle.putString("targetUrl", params.getUrl());
		// An image key is set only when a local path or a URL exists, and the local path wins:
		// path "/a.jpg" with a URL set sends "/a.jpg".
		if(!TextUtils.isEmpty(params.getImagePath()) || !TextUtils.isEmpty(params.getImageUrl())){
			String imagePath = params.getImagePath();
			bundle.putString("imageUrl",TextUtils.isEmpty(imagePath)?params.getImageUrl():imagePath);
		}
		return bundle;
	}

	@Override
	public PlatformEntity getPlatformEntity() {
		return PlatformEntity.QZONE;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The parent's handling runs first, and only REQUEST_QZONE_SHARE results are then decoded
		// here.
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("dev", "requestCode="+requestCode+"_resultCode="+resultCode);
		if(QQConfig.REQUEST_QZONE_SHARE == requestCode){
			Tencent.handleResultData(data, shareListener);
		}
	}

}
