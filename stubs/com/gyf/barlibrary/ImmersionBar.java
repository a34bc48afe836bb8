// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary): collects status bar settings for an activity and
// applies them to its window on init().
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity mActivity;
    private int mStatusBarColor = Color.TRANSPARENT;
    private boolean mDarkFont;
    private float mStatusBarAlpha;
    private BarHide mBarHide = BarHide.FLAG_SHOW_BAR;
    private boolean mFits;
    private boolean mKeyboardEnable;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        mStatusBarColor = ContextCompat.getColor(mActivity, statusBarColorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mDarkFont = isDarkFont;
        mStatusBarAlpha = statusAlpha;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        mBarHide = barHide;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFits = fits;
        return this;
    }

    /** Lets the window resize for the soft keyboard while the bars are immersive. */
    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // Below API 21 this stub sets no status bar colour at all, unlike ImmersionBar, which on
        // API 19 and 20 makes the status bar translucent and tints it with a view of its own.
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int color = mStatusBarColor;
            // Without light status bar icons the colour is darkened by the alpha so white text stays readable.
            if (mDarkFont && Build.VERSION.SDK_INT < 23) color = blend(color, Color.BLACK, mStatusBarAlpha);
            window.setStatusBarColor(color);
        }
        // Here dark icons come only on API 23 and up; ImmersionBar also sets them on older MIUI
        // and Flyme systems through those systems' own window calls.
        if (mDarkFont && Build.VERSION.SDK_INT >= 23) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (mBarHide == BarHide.FLAG_HIDE_STATUS_BAR || mBarHide == BarHide.FLAG_HIDE_BAR) flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (mBarHide == BarHide.FLAG_HIDE_NAVIGATION_BAR || mBarHide == BarHide.FLAG_HIDE_BAR) flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.getDecorView().setSystemUiVisibility(flags);
        if (mKeyboardEnable) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
        if (mFits && content != null && content.getChildAt(0) != null) {
            content.getChildAt(0).setFitsSystemWindows(true);
            content.setClipToPadding(true);
        }
    }

    private static int blend(int from, int to, float ratio) {
        float inverse = 1 - ratio;
        int r = (int) (Color.red(from) * inverse + Color.red(to) * ratio);
        int g = (int) (Color.green(from) * inverse + Color.green(to) * ratio);
        int b = (int) (Color.blue(from) * inverse + Color.blue(to) * ratio);
        return Color.argb(Math.max(Color.alpha(from), (int) (255 * ratio)), r, g, b);
    }
}
