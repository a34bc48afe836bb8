/*
 * Static helpers that reach resources, inflation and screen starts through the application context
 * from MyApp. That context stays valid after any single activity is gone. Several helpers are
 * built on each other, for example startActivity goes through startIntent.
 */
package com.smart.mirrorer.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smart.mirrorer.MyApp;

/**
 * App-wide helpers on the application context: starting screens, inflating, sizes and strings.
 */
public class AppUtils {

    public static Context getAppContext() {
        // Needs MyApp.getInstance() to be set already, so it fails if called before the
        // application object exists.
        return MyApp.getInstance().getApplicationContext();
    }

    public static Resources getResources() {
        return getAppContext().getResources();
    }

    public static String getPackageName() {
        return getAppContext().getPackageName();
    }

    public static String getFormattedString(int resId, Object... args) {
        return getResources().getString(resId, args);
    }

    public static int dp2px(int dp) {
        // Adding 0.5 rounds to the nearest pixel. For example, 3dp at density 1.5 gives 4.5 + 0.5
        // = 5.0, which becomes 5px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static View inflate(int layoutId) {
        // With no parent, the root view's layout_* attributes are not turned into LayoutParams.
        // The view is themed by the application context, not an activity.
        return LayoutInflater.from(getAppContext()).inflate(layoutId, null);
    }

    public static View inflateWithParent(int layoutId, ViewGroup parent) {
        // Passing false uses the parent only for the theme and LayoutParams. The caller still has
        // to add the view to it.
        return LayoutInflater.from(parent != null ? parent.getContext() : getAppContext())
                .inflate(layoutId, parent, false);
    }

    public static void startIntent(Context context, Intent intent) {
        // Starting an activity from a context that is not an Activity needs NEW_TASK, which is why
        // the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> cls) {
        startIntent(context, new Intent(context, cls));
    }

    public static void startActivityWithFade(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // The transition is applied to the start just made, so it has to follow startActivity
        // directly.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
