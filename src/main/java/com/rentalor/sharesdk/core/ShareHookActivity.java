/*
 * Reads the "reslut_callback" receiver, the action and the platform id from the intent extras,
 * builds the platform and runs it; results arrive later through the platform's own reports.
 */
package com.rentalor.sharesdk.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * 透明中转页：按 "platform" 与 "type" 建出平台对象，执行分享或授权，并把 onActivityResult 交给它。
 */
public class ShareHookActivity extends Activity {

	private Platform platform;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		// Without extras there is no receiver to report to, so the activity just closes.
		if (extras == null) {
			finish();
			return;
		}
		ResultReceiver receiver = extras.getParcelable("reslut_callback");
		int action = extras.getInt("type");
		// A missing "platform" extra reads as 0, which matches no entity, so it lands in the error
		// branch below.
		PlatformEntity entity = PlatformEntity.findPlatformById(extras.getInt("platform"));
		platform = entity == null ? null : PlatformFactory.createPlatform(this, entity);
		if (platform == null) {
			if (receiver != null) {
				Bundle data = new Bundle();
				// This error Bundle carries no "platform" key, unlike the reports built by
				// Platform.sendResult.
				data.putInt("type", action);
				data.putString("message", "unknown platform");
				receiver.send(Config.RESULT_ERROR, data);
			}
			finish();
			return;
		}
		platform.setResultReceiver(receiver);
		// Any action other than ACTION_SHARE, including 0 from a missing "type", runs
		// authorization.
		if (action == Config.ACTION_SHARE) {
			platform.share(new Platform.ShareParams(extras));
		} else {
			platform.authorize();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (platform != null) {
			// Platform SDK results come back to this activity; forwarding them lets the QQ
			// listeners fire.
			platform.onActivityResult(requestCode, resultCode, data);
		}
	}
}
