/*
 * Shows a web page, given by the launching intent's "web_url" and "web_title" extras, in a WebView
 * under a title bar. initView configures the view and sends downloads to an external app. When a
 * URL is present, it also installs a client that keeps links in the view, shows a loading dialog
 * and falls back to the page's own title. Both back routes close the screen through
 * processCleanIntent, the lifecycle is forwarded to the WebView, and JsBridge gives page scripts
 * toast, navigation, close and share calls.
 */
package com.smart.mirrorer.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.other.ShareCommonActivity;
import com.smart.mirrorer.base.context.BackAndTitleBaseActivity;
import com.smart.mirrorer.base.goin2app.SelectLoginWayActivity;
import com.smart.mirrorer.base.other.ShareInfo;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.IntentParser;
import com.smart.mirrorer.util.ToastUtils2;

import java.lang.reflect.InvocationTargetException;

/**
 * @desc: WebView消息详情
 */

public class AdWebViewActivity extends BackAndTitleBaseActivity {

    private WebView webView;


    @Override
    protected View getContentContaierView() {
        cancleBackground();
        return AppUtils.inflate(R.layout.activity_webview);
    }

    @Override
    protected void initView() {
        // Final so the page-finished callback can read it; a null or empty title makes that
        // callback use the page's own title instead.
        final String webTitle = getIntent().getStringExtra("web_title");
        setTitle(webTitle);
        webView = (WebView) findViewById(R.id.wv_notify_content);
        WebSettings settings = webView.getSettings();
        //设置支持Js
        settings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient());
        //设置默认为可视窗口
        settings.setUseWideViewPort(true);
        //以概览模式加载页面
        settings.setLoadWithOverviewMode(true);
        //设置内置得缩放工具
        settings.setBuiltInZoomControls(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 去掉滚动条
        webView.setHorizontalScrollBarEnabled(false);
        //去掉拉伸红色
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        //下载链接交给外部应用打开
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // The WebView never downloads the file itself; the link is handed to another app
                // as an ACTION_VIEW intent.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        String url = getIntent().getStringExtra("web_url");

        // With no address nothing loads, and the client below, with its loading dialog and error
        // toast, is never installed; the plain client set above stays in place.
        if (url == null || "".equals(url)){
            return;
        }
        webView.loadUrl(url);

        //防止打开新浏览器
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Addresses starting with "baiduboxapp" are dropped and every other one loads in
                // this same view; returning true in both cases stops the WebView from handling the
                // address itself.
                if (!url.startsWith("baiduboxapp")) {
                    view.loadUrl(url);
                }
                return true;
            }

            //开始载入页面
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissLoadDialog();
                //如果intent没有提供标题，就用webview提供的标题
                if (TextUtils.isEmpty(webTitle)) {
                    // Example: when the screen is launched without "web_title", the bar shows the
                    // page's own title once loading ends.
                    setTitle(view.getTitle());
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                dismissLoadDialog();
                ToastUtils2.showShort("加载失败!");
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //返回
            case R.id.act_base_and_title_base_iv_back:
                // Takes the same route as the hardware back key: SelectLoginWayActivity goes to
                // processCleanIntent and the screen finishes, without stepping back through the
                // WebView's history.
                processCleanIntent(SelectLoginWayActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key, so any key press hides a loading dialog that is still showing; only
        // back is consumed.
        this.dismissLoadDialog();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            processCleanIntent(SelectLoginWayActivity.class);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String initTitle() {
        return "消息";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.removeJavascriptInterface("AndroidFunction");
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // WebView.onPause is looked up by name and invoked; reflection failures are only
            // printed, so the activity still pauses.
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

    public class JsBridge {
        Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void showToast(String message) {
            if (!TextUtils.isEmpty(message))
                ToastUtils2.showShort(message);
        }

        @JavascriptInterface
        public void gotoAnyWhere(String str) {
            //从app跳转
            try {
                Intent targetIntent = new Intent();
                // targetIntent goes in empty and is the intent that gets started, so parseIntent
                // must fill it; the returned intent is read only for "finish". Any exception in
                // these steps is printed and the screen stays open.
                Intent parsedIntent = IntentParser.parseIntent(AdWebViewActivity.this, targetIntent, str);
                AppUtils.startActivityWithFade(AdWebViewActivity.this, targetIntent);
                boolean finish = parsedIntent.getBooleanExtra("finish", false);
                if (finish) {
                    // Resolves to JsBridge.finish below, which closes the activity.
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void finish() {
            // Qualified, since a bare finish() here would call this method again.
            AdWebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void share(String share_name, String share_description, String share_pic, String share_link, String share_type) {
            final ShareInfo shareInfo = new ShareInfo();
            shareInfo.setName(share_name);
            shareInfo.setDescription(share_description);
            shareInfo.setPic(share_pic);
            shareInfo.setLink(share_link);
            Intent intent = new Intent(AdWebViewActivity.this, ShareCommonActivity.class);
            intent.putExtra("share_info", shareInfo);
            intent.putExtra("share_type", share_type);
            AppUtils.startActivityWithFade(AdWebViewActivity.this, intent);
        }
    }
}
