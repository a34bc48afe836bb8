/*
 * Singleton ResultReceiver that starts ShareHookActivity for a share or an authorization and
 * passes itself in the Intent, so the activity can send the outcome back. Results arrive on the
 * main thread and are routed to the single stored callback by result code, and the callback is
 * then cleared so it fires at most once per request.
 */
package com.rentalor.sharesdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.rentalor.sharesdk.core.Config;
import com.rentalor.sharesdk.core.Platform;
import com.rentalor.sharesdk.core.PlatformEntity;
import com.rentalor.sharesdk.core.ShareHookActivity;

@SuppressLint("ParcelCreator")
public class OpenAccountManager extends ResultReceiver {

	//单例模式
	public static OpenAccountManager getInstance(Context context) {
		// Not synchronized; the Context from the first call is kept for every later call.
		if (_instance == null) {
			_instance = new OpenAccountManager(context);
		}
		return _instance;
	}

	private static OpenAccountManager _instance;
	private Context mContext;
	/**
	 * Only one callback is held, so starting a new request before the last one reports replaces
	 * the pending callback.
	 */
	private ReslutCallback callback;

	private OpenAccountManager(Context context) {
		// A Handler on the main looper makes onReceiveResult run on the main thread.
		super(new Handler(context.getMainLooper()));
		this.mContext = context;
	}

	public void setCallback(ReslutCallback callback) {
		this.callback = callback;
	}

	/**
	 * 第三方授权回调
	 */
		public interface ReslutCallback {
		void onComplete(int action, PlatformEntity platform, Bundle data);
		void onError(int action, PlatformEntity platform,String message);
		void onCancel(int action, PlatformEntity platform);
	}

	/**
	 * 结果回调
	 */
	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		super.onReceiveResult(resultCode, resultData);
		// A missing "type" or "platform" key reads as 0.
		int action = resultData.getInt("type");
		int platformId = resultData.getInt("platform");
		// An unknown result code invokes no callback but still clears it below.
		switch (resultCode) {
		case Config.RESULT_COMPLETE:
			if (callback != null)
				callback.onComplete(action,PlatformEntity.findPlatformById(platformId), resultData);
			break;
		case Config.RESULT_ERROR:
			String message = resultData.getString("message");
			if (callback != null)
				callback.onError(action,PlatformEntity.findPlatformById(platformId), message);
			break;
		case Config.RESULT_CANCEL:
			if (callback != null)
				callback.onCancel(action,PlatformEntity.findPlatformById(platformId));
			break;
		}
		callback = null;
	}

	/**
	 * 第三方分享
	 * 
	 * @param platform
	 *            第三方平台
	 * @param params
	 *            分享参数
	 * @param callback
	 *            结果回调
	 */
	public void shareToPlatform(PlatformEntity platform, Platform.ShareParams params,
			ReslutCallback callback) {
		// Set before the activity starts so the callback is in place before any result can arrive.
		this.callback = callback;
		Intent shareIntent = new Intent(mContext, ShareHookActivity.class);
		// NEW_TASK allows starting the activity when mContext is not an Activity.
		shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (platform != null)
			shareIntent.putExtra("platform", platform.id);
		shareIntent.putExtra("reslut_callback", this);
		shareIntent.putExtra("type", Config.ACTION_SHARE);
		// putExtras overwrites existing keys, so a "platform" or "type" entry in the params bundle
		// replaces the values set above.
		shareIntent.putExtras(params.toBundle());
		mContext.startActivity(shareIntent);
	}

	/**
	 * 第三方授权登录
	 * 
	 * @param platform
	 *            第三方平台
	 * @param callback
	 *            结果回调
	 */
	public void authorize(PlatformEntity platform, ReslutCallback callback) {
		this.callback = callback;
		Intent shareIntent = new Intent(mContext, ShareHookActivity.class);
		if (platform != null)
			shareIntent.putExtra("platform", platform.id);
		shareIntent.putExtra("reslut_callback", this);
		shareIntent.putExtra("type",  Config.ACTION_AUTH);
		mContext.startActivity(shareIntent);
	}

}
