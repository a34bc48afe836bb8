/*
 * Base class for one share or authorization platform, hosted by ShareHookActivity, which attaches
 * the ResultReceiver and then calls share or authorize. Subclasses make the platform call in
 * doShare or doAuthorize and later report through onComplete, onError or onCancel. Each of these
 * funnels into sendResult, which stamps the action and platform id, sends the result code and
 * finishes the hosting activity. ShareParams reads and writes its fields under the same Bundle
 * keys.
 */
package com.rentalor.sharesdk.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * 第三方平台基类。结果经 ResultReceiver 回到 OpenAccountManager，随后关闭 ShareHookActivity。
 */
public abstract class Platform {

	/**
	 * The hosting activity; sendResult finishes it after every report.
	 */
	protected Activity mActivity;
	/**
	 * Set after construction; while it is null, results are dropped but the activity still
	 * finishes.
	 */
	private ResultReceiver resultReceiver;

	public Platform(Activity activity) {
		this.mActivity = activity;
	}

	public void setResultReceiver(ResultReceiver resultReceiver) {
		this.resultReceiver = resultReceiver;
	}

	public void share(ShareParams params) {
		doShare(params);
	}

	public void authorize() {
		doAuthorize();
	}

	protected abstract void doShare(ShareParams params);

	protected abstract void doAuthorize();

	public abstract PlatformEntity getPlatformEntity();

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	protected void onComplete(int action, Bundle data) {
		// A null Bundle is replaced by an empty one so sendResult has somewhere to add its keys.
		sendResult(Config.RESULT_COMPLETE, action, data == null ? new Bundle() : data);
	}

	protected void onError(int action, String message) {
		Bundle data = new Bundle();
		data.putString("message", message);
		sendResult(Config.RESULT_ERROR, action, data);
	}

	protected void onCancel(int action) {
		sendResult(Config.RESULT_CANCEL, action, new Bundle());
	}

	private void sendResult(int resultCode, int action, Bundle data) {
		// "type" and "platform" are written last, so they overwrite any same-named entries in the
		// subclass data.
		data.putInt("type", action);
		data.putInt("platform", getPlatformEntity().id);
		if (resultReceiver != null) {
			resultReceiver.send(resultCode, data);
		}
		// Runs whether or not a receiver is set, so the host screen closes after every outcome.
		mActivity.finish();
	}

	/**
	 * 分享参数
	 */
	public static class ShareParams {
		private String title;
		private String text;
		private String url;
		private String imagePath;
		private String imageUrl;

		public ShareParams() {
		}

		/**
		 * Missing keys read as null; the keys match toBundle, so toBundle followed by this
		 * constructor restores every field.
		 */
		public ShareParams(Bundle bundle) {
			title = bundle.getString("title");
			text = bundle.getString("text");
			url = bundle.getString("url");
			imagePath = bundle.getString("imagePath");
			imageUrl = bundle.getString("imageUrl");
		}

		public Bundle toBundle() {
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			bundle.putString("text", text);
			bundle.putString("url", url);
			bundle.putString("imagePath", imagePath);
			bundle.putString("imageUrl", imageUrl);
			return bundle;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getImagePath() {
			return imagePath;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}
	}
}
