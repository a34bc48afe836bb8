/*
 * Shows a web page from the "web_url" extra, with JavaScript on and caching off. The title comes
 * from the "web_title" extra or, when that is empty, from the page's own title. Pages call into
 * the app through the WebViewJsBridge registered as "AndroidFunction". Each bridge method returns
 * at once unless trustedPage is set, and onPageStarted recomputes that flag on every navigation by
 * comparing the URL's host with TRUSTED_HOST. The back key steps through web history before
 * leaving, and pause and resume reach the WebView by reflection.
 */
package com.smart.mirrorer.activity.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BackAndTitleBaseActivity;
import com.smart.mirrorer.base.other.ShareInfo;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.IntentParser;
import com.smart.mirrorer.util.ToastUtils2;

import java.lang.reflect.InvocationTargetException;

public class WebViewActivity extends BackAndTitleBaseActivity {

	private WebView webView;
	private WebViewJsBridge jsBridge;
	// The bridge answers only pages of the app's own H5 host, the one its callers open here.
	private static final String TRUSTED_HOST = "share.invite-app.example";
	// Set as each page starts loading; read on the bridge's thread.
	private volatile boolean trustedPage;

	@Override
	protected View getContentContaierView() {
		cancleBackground();
		return AppUtils.inflate(R.layout.activity_webview);
	}

	@Override
	protected void initView() {
		final String webTitle = getIntent().getStringExtra("web_title");
		setTitle(webTitle);
		webView = (WebView) findViewById(R.id.wv_notify_content);
		WebSettings settings = webView.getSettings();
		settings.setBuiltInZoomControls(false);
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不从缓存加载
		jsBridge = new WebViewJsBridge(WebViewActivity.this);
		// Registered before loadUrl, so the bridge is present on the first page that loads.
		webView.addJavascriptInterface(jsBridge, "AndroidFunction");
		 webView.setWebViewClient(new WebViewClient() {
		 @Override
		 public void onPageStarted(WebView view, String url, Bitmap favicon) {
		 super.onPageStarted(view, url, favicon);
		 // This is an exact host match: a subdomain, or a URL whose host parses to null, gives
		 // false, and every bridge method then does nothing on that page.
		 trustedPage = TRUSTED_HOST.equals(Uri.parse(url).getHost());
		 showLoadDialog();
		 }
		
		 @Override
		 public void onPageFinished(WebView view, String url) {
		 dismissLoadDialog();
		
		 // The title passed in takes priority; the page's own title is used only when none was
		 // given.
		 if (TextUtils.isEmpty(webTitle)) {
		 setTitle(view.getTitle());
		 }
		
		 super.onPageFinished(view, url);
		 }
		 @Override
		 public void onReceivedError(WebView view, int errorCode, String description,
		 String failingUrl) {
		
		 super.onReceivedError(view, errorCode, description, failingUrl);
		 dismissLoadDialog();
		 ToastUtils2.showShort("加载失败!");
		 }
		 });

		String url = getIntent().getStringExtra("web_url");
		// A null or empty URL leaves the WebView blank.
		if (url != null && !"".equals(url)) {
			webView.loadUrl(url);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		dismissLoadDialog();
		// Back moves through web history first; the activity handles it only when there is no
		// history left. The load dialog is dismissed for any key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected String initTitle() {
        return "消息";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the bridge registration when the screen is destroyed.
		webView.removeJavascriptInterface("AndroidFunction");
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Calls WebView.onPause by reflection; any failure to find or invoke it is only
			// logged.
			webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}

	public class WebViewJsBridge {
		Context context;

		public WebViewJsBridge(Context context) {
			this.context = context;
		}

		@JavascriptInterface
		public void showToast(String content) {
			if (!trustedPage) {
				return;
			}
			if (!TextUtils.isEmpty(content)) {
				ToastUtils2.showShort(content);
			}
		}

		/**
		 * 跳转到 app 中任意界面
		 */
		@JavascriptInterface
		public void gotoAnyWhere(String url) {
			if (!trustedPage) {
				return;
			}
			try {
				Intent intent = new Intent();
				// The intent given to parseIntent is the one that gets started; the returned
				// intent's boolean "finish" extra, false by default, decides whether this screen
				// closes afterwards.
				Intent parsedIntent = IntentParser.parseIntent(WebViewActivity.this, intent, url);
				AppUtils.startActivityWithFade(WebViewActivity.this, intent);
				boolean isShouldfinish = parsedIntent.getBooleanExtra("finish", false);
				if (isShouldfinish) {
					// Inside the bridge, this call resolves to the bridge's own finish(), which
					// checks trustedPage again before closing the activity.
					finish();
				}
			} catch (Exception e) {
				// Any failure while parsing or starting is only logged, so the page receives no
				// error.
				e.printStackTrace();
			}
		}

		@JavascriptInterface
		public void finish() {
			if (!trustedPage) {
				return;
			}
			// The call is qualified because an unqualified finish() here would call this bridge
			// method again.
			WebViewActivity.this.finish();
		}

		/**
		 * 调用分享
		 * 
		 * @param sharedTitle
		 *            标题
		 * @param description
		 *            描述
		 * @param picUrl
		 *            图片地址
		 * @param sharedUrl
		 *            分享地址
		 * @param shareAccessRange
		 *            分享范围
		 */
		@JavascriptInterface
		public void share(String sharedTitle, String description, String picUrl, String sharedUrl, String shareAccessRange) {
			if (!trustedPage) {
				return;
			}
			ShareInfo sharedInfo = new ShareInfo();
			sharedInfo.setName(sharedTitle);
			sharedInfo.setDescription(description);
			sharedInfo.setPic(picUrl);
			sharedInfo.setLink(sharedUrl);
			// The page's values go to ShareCommonActivity unchanged: a ShareInfo under
			// "share_info" and the range string under "share_type".
			Intent intent = new Intent(WebViewActivity.this, ShareCommonActivity.class);
			intent.putExtra("share_info", sharedInfo);
			intent.putExtra("share_type", shareAccessRange);
			AppUtils.startActivityWithFade(WebViewActivity.this, intent);
		}
	}
}
