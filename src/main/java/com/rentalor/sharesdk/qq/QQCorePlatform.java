/*
 * Shared base for the QQ platforms: it builds one Tencent instance per object, runs login for
 * authorization, and turns SDK callbacks into Platform reports through ActionListener, which tags
 * each report with its action. Subclasses add sharing and route their own request codes in
 * onActivityResult after calling this one.
 */
package com.rentalor.sharesdk.qq;

import android.app.Activity;
import android.content.Intent;

import com.rentalor.sharesdk.core.Config;
import com.rentalor.sharesdk.core.Platform;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * QQ 平台公共部分：Tencent 实例、分享与授权的回调。
 */
public abstract class QQCorePlatform extends Platform {

	protected Tencent mTencent;

	/**
	 * Protected so subclasses can pass it both to their share calls and to handleResultData.
	 */
	protected IUiListener shareListener = new ActionListener(Config.ACTION_SHARE);

	private IUiListener authListener = new ActionListener(Config.ACTION_AUTH);

	public QQCorePlatform(Activity activity) {
		super(activity);
		mTencent = Tencent.createInstance(QQConfig.APP_KEY, activity.getApplicationContext());
	}

	@Override
	protected void doAuthorize() {
		mTencent.login(mActivity, QQConfig.SCOPE, authListener);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Login results, under either of these codes, go to the auth listener.
		if (requestCode == QQConfig.REQUEST_API || requestCode == QQConfig.RESULT_LOGIN) {
			Tencent.handleResultData(data, authListener);
		}
	}

	private class ActionListener implements IUiListener {
		private final int action;

		ActionListener(int action) {
			this.action = action;
		}

		@Override
		public void onComplete(Object response) {
			// The SDK response object is dropped; onComplete then sends an empty Bundle holding
			// only type and platform.
			QQCorePlatform.this.onComplete(action, null);
		}

		@Override
		public void onError(UiError error) {
			// The UiError's errorMessage becomes the "message" extra of the error result.
			QQCorePlatform.this.onError(action, error.errorMessage);
		}

		@Override
		public void onCancel() {
			QQCorePlatform.this.onCancel(action);
		}
	}
}
