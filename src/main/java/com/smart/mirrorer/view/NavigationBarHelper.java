/*
 * Wraps a NavigationBar so that each setter builds a fresh view for the given Activity and puts it
 * into one of the bar's slots, replacing what was there. setTitle puts a centered title in the
 * middle slot and binds the bar's back view to finish the Activity. The image setters give left
 * and right icons a vertically centered layout, a 4dp outer margin and 10dp padding. addRightText
 * inflates a text button for the right slot and returns it, so the caller can change it later.
 */
package com.smart.mirrorer.view;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.mirrorer.R;
import com.smart.mirrorer.util.AppUtils;

/**
 * 导航栏助手
 */

public class NavigationBarHelper {

    private Activity mActivity;
    private NavigationBar mNavBar;
    private Resources mResources;

    public NavigationBarHelper(Activity activity, NavigationBar navBar) {
        mActivity = activity;
        mNavBar = navBar;
        // Cached for addRightTextRes; setTitle(int) reads the same resources through the Activity
        // instead.
        mResources = activity.getResources();
    }

    public NavigationBar getNavigationBar() {
        return mNavBar;
    }

    /**
     * 设置标题
     */
    public void setTitle(int titleResId) {
        // Delegates so that a title set from a resource id also binds the back view.
        setTitle(mActivity.getResources().getString(titleResId));
    }

    /**
     * 设置标题，带返回键
     */
    public void setTitle(CharSequence title) {
        // Inflating with a null root drops the layout params declared on the XML root, so params
        // are set by hand below; each call replaces the previous middle view.
        TextView textView = (TextView) View.inflate(mActivity, R.layout.navigation_bar_title, null);
        textView.setText(title);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        textView.setLayoutParams(lp);
        mNavBar.setMiddleView(textView);
        // Rebound on every setTitle call. setTitleBackground does not bind it, so the back view
        // only finishes the Activity after setTitle has run at least once.
        mNavBar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }

    /**
     * 设置标题背景
     */
    public void setTitleBackground(int resId) {
        // Shows only the background drawable; any title text set earlier is gone because the
        // middle view is replaced.
        TextView textView = (TextView) View.inflate(mActivity, R.layout.navigation_bar_title, null);
        textView.setBackgroundResource(resId);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        textView.setLayoutParams(lp);
        mNavBar.setMiddleView(textView);
    }


    /**
     * 添加左按键
     */
    public void addLeftImage(int drawable, View.OnClickListener listener) {
        ImageView imageView = new ImageView(mActivity);
        imageView.setImageResource(drawable);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(params);

        // dp2px turns density-independent sizes into pixels. The 10dp padding sits inside the
        // view, so the tappable area is larger than the drawable; the 4dp margin keeps it off the
        // left edge.
        int margin = AppUtils.dp2px(4);
        int pad = AppUtils.dp2px(10);
        params.leftMargin = margin;
        // These are RelativeLayout rules, so they only take effect if the bar holds the image in a
        // RelativeLayout.
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView.setPadding(pad, pad, pad, pad);
        imageView.setLayoutParams(params);
        imageView.setOnClickListener(listener);

        mNavBar.setLeftImage(imageView);
    }

    /**
     * 添加右按键
     */
    public void addRightImage(int drawable, View.OnClickListener listener) {
        ImageView imageView = new ImageView(mActivity);
        imageView.setImageResource(drawable);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(params);

        int margin = AppUtils.dp2px(4);
        int pad = AppUtils.dp2px(10);
        // Mirror of addLeftImage: the margin is on the right so the icon sits just inside the
        // right edge.
        params.rightMargin = margin;
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView.setPadding(pad, pad, pad, pad);
        imageView.setLayoutParams(params);
        imageView.setOnClickListener(listener);
        mNavBar.setRightImage(imageView);
    }

    /**
     * 添加右按键文字
     */
    public View addRightText(String text, View.OnClickListener listener) {
        TextView textView = (TextView) View.inflate(mActivity, R.layout.navigation_bar_btn_text, null);
        textView.setText(text);
        textView.setOnClickListener(listener);
        // Pads only the right side, by 20dp, so the text keeps clear of the screen edge.
        textView.setPadding(0, 0, AppUtils.dp2px(20), 0);
        // With no bar, the view is still built and returned but never attached.
        if (mNavBar != null) {
            mNavBar.setRightView(textView);
        }
        return textView;
    }

    /**
     * 添加右按键文字
     */
    public View addRightTextRes(int textResId, View.OnClickListener listener) {
        // Resolves the string through the cached Resources and reuses addRightText, so the same
        // view is returned.
        return addRightText(mResources.getString(textResId), listener);
    }

}
