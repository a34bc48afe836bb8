/*
 * Shows and hides the soft keyboard through InputMethodManager, either for the one Activity an
 * instance holds or through static helpers given an Activity or View. Instance methods that check
 * activity do nothing when it is null, and those that don't check need a non-null Activity.
 * Showing pairs requestFocus and SOFT_INPUT_STATE_VISIBLE with showSoftInput, hiding pairs
 * clearFocus or the window token with hideSoftInputFromWindow, and the delayed variants defer
 * either step by 200 ms on the view's message queue.
 */
package com.smart.mirrorer.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * @className: KeyboardUtil
 */
public class KeyboardUtil {
    /**
     * Supplies the InputMethodManager service and the window for every instance method, and is
     * never reassigned.
     */
    private final Activity activity;


    public KeyboardUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Posts the hide 200 ms later on the view's handler, so it runs on the UI thread after the
     * current work; a null activity skips the post entirely.
     */
    public void hideDelayed(final View view) {
        if (activity != null)
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideKeyboard(view);
                }
            }, 200);
    }

    /**
     * Same 200 ms deferral as hideDelayed, ending in showKeyboard.
     */
    public void showDelayed(final View view) {
        if (activity != null)
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showKeyboard(view);
                }
            }, 200);
    }

    public void hideKeyboard(View view) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Flags 0 hide the keyboard however it was shown, unlike the HIDE_NOT_ALWAYS calls
                // further down.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public void showKeyboard(View view) {
        if (activity != null) {
            // Focus is requested first because showSoftInput acts on the focused view, and the
            // window mode also asks for the keyboard at the window level.
            view.requestFocus();
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * Hides the keyboard when the root view is touched; the touch still reaches its listeners.
     */
    public void attachRootView(final View root) {
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the ACTION_DOWN that starts a gesture hides the keyboard; moves and ups
                // pass through.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideKeyboard(root);
                }
                return false;
            }
        });
    }

    /**
     * 隐藏软键盘
     *
     * @param activity act
     * @param view     要捕捉软键盘被隐藏的View对象
     */
    public static void hideSoftInput(Activity activity, View view) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * 获取焦点，主动弹出软键盘
     *
     * @param activity act
     * @param view     要获取软键盘之前的焦点的View对象
     */
    public static void showSoftInput(Activity activity, View view) {
        if (activity != null) {
            view.requestFocus();
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 显示当前焦点view的键盘
     */
    public void showCurrentFocusKeyboard() {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, a new unattached View becomes the target. SHOW_FORCED makes
            // the HIDE_NOT_ALWAYS calls below leave this keyboard on screen.
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * 开关键盘
     */
    public void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Shows the keyboard with SHOW_FORCED when it is hidden and hides it when it is shown,
            // so the outcome depends on the current state.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * 显示键盘
     */
    public static void forceShowKeyboard(View view) {
        // The view is made focusable, also in touch mode, before requestFocus, which does nothing
        // on a non-focusable view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    /**
     * 隐藏键盘
     */
    public static void forceHideKeyboard(Activity activity,View view) {
        // Making the view non-focusable before clearFocus keeps it from receiving focus again;
        // within this class only forceShowKeyboard, which restores focusability, can refocus it.
        view.setFocusable(false);
        view.clearFocus();

        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        InputMethodManager inputmanger = (InputMethodManager)
                view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves a keyboard shown with SHOW_FORCED, such as by toggleKeyboard or
        // showCurrentFocusKeyboard, on screen.
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * Instance twin of forceHideKeyboard that uses the held activity, which must be non-null here.
     */
    public void forceHideKeyboardView(View view) {
        view.setFocusable(false);
        view.clearFocus();

        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        InputMethodManager inputmanger = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏软键盘(可用于Activity，Fragment)
     */
    public void hideCurrentKeyboard() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view, or one not yet attached to a window, nothing is hidden.
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
