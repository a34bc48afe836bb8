/*
 * Infers soft keyboard visibility from window layout: on each global layout it compares the root
 * view's height with the visible display frame and takes a large gap to be the keyboard. The
 * constructor registers the watcher with the view tree, so callbacks start at once. Listeners are
 * told only about transitions between hidden and shown.
 */
package com.smart.mirrorer.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * 软键盘显示隐藏监听
 */
public class KeyboardVisibilityWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View rootView;
    /**
     * Seeded from the constructor; setKeyboardVisible changes it without notifying listeners.
     */
    private boolean keyboardVisible;
    /**
     * Set only when the keyboard is shown, and kept after it hides.
     */
    private int keyboardHeight;
    private final List<OnKeyboardListener> listeners = new LinkedList<>();

    public KeyboardVisibilityWatcher(View rootView) {
        this(rootView, false);
    }

    public KeyboardVisibilityWatcher(View rootView, boolean initialVisibility) {
        this.rootView = rootView;
        this.keyboardVisible = initialVisibility;

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int rootViewHeight = rootView.getRootView().getHeight();
        int displayFrameHeight = rect.bottom - rect.top;
        // Pixels hidden outside the visible frame: a 1920-high root with an 1100-high frame gives
        // 820, reported as the keyboard height.
        int hiddenAreaHeight = rootViewHeight - displayFrameHeight;

        // Above 100 counts as shown and below 100 as hidden; exactly 100 changes neither state.
        if (!keyboardVisible && hiddenAreaHeight > 100) {
            keyboardVisible = true;
            notifyKeyboardShown(hiddenAreaHeight);
        } else if (keyboardVisible && hiddenAreaHeight < 100) {
            keyboardVisible = false;
            notifyKeyboardHidden();
        }
    }

    public void setKeyboardVisible(boolean keyboardVisible) {
        this.keyboardVisible = keyboardVisible;
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public void addListener(OnKeyboardListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OnKeyboardListener listener) {
        listeners.remove(listener);
    }

    private void notifyKeyboardShown(int hiddenAreaHeight) {
        keyboardHeight = hiddenAreaHeight;
        for (OnKeyboardListener listener : listeners) {
            // Null entries added through addListener are skipped.
            if (listener != null) {
                listener.onKeyboardShown(hiddenAreaHeight);
            }
        }
    }

    private void notifyKeyboardHidden() {
        for (OnKeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }

    public interface OnKeyboardListener {
        void onKeyboardShown(int keyboardHeight);
        void onKeyboardHidden();
    }
}
