/*
 * A WebView that overlays a thin horizontal progress bar on its own content. The bar spans the
 * full width, is 4 pixels tall and uses the app's progress drawable. A chrome client set in the
 * constructor feeds it load progress and hides it at 100. On each scroll the bar is moved to the
 * scroll offset, so it stays at the top of the visible area, and the scroll is then passed on to a
 * registered listener. Zoom with built-in controls is enabled.
 */
package com.smart.mirrorer.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.smart.mirrorer.R;

/**
 * 加载网页的进度条
 */
public class ProgressWebView extends WebView
{

    private ProgressBar progressBar;
    private ScrollListener scrollListener;

    public ProgressWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView extends AbsoluteLayout, so the bar uses absolute layout parameters whose x and y
        // are changed later in onScrollChanged.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, 4, 0, 0));
        Drawable drawable = context.getResources().getDrawable(R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        addView(progressBar);
        // Replacing the chrome client elsewhere would stop the progress updates, because only this
        // client drives the bar.
        setWebChromeClient(new ProgressChromeClient());
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        // Child positions are in content coordinates, so setting them to the scroll offset pins
        // the bar to the visible top.
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
        // scrollListener is called with no null check, so it must be set before the first scroll
        // or a NullPointerException follows.
        scrollListener.onScrollChanged(l, t, oldl, oldt);
    }

    public void setOnCustomScroolChangeListener(ScrollListener scrollListener)
    {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener
    {
        void onScrollChanged(int newX, int newY, int oldX, int oldY);
    }

    public class ProgressChromeClient extends WebChromeClient
    {
        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            // The bar is hidden at completion and shown again when a later load reports progress
            // below 100.
            if (newProgress == 100)
            {
                progressBar.setVisibility(GONE);
            } else
            {
                if (progressBar.getVisibility() == GONE) progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
