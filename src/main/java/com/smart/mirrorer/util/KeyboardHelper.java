/*
 * Detects the soft keyboard by watching the on-screen bottom edge of a root view. The constructor
 * makes the root focusable, registers this object as focus listener on every EditText in the tree
 * and starts a watcher thread. When an EditText gains focus or showKeyboard runs, the current
 * bottom is stored as the anchor and the watcher is woken; it reports onShow when the bottom first
 * moves and onHide when it comes back, then asks the handler to clear focus from the last focused
 * field. keyboardShown, anchorBottom and focusedView are read and written both from the UI side
 * and from the watcher without locks, and the thread runs until stopWatching is called.
 */
package com.smart.mirrorer.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class KeyboardHelper implements View.OnFocusChangeListener {
    
    private static final int CLEAR_FOCUS_WHAT = 0;
    
    // Instance fields ...
    private int anchorBottom;
    /**
     * Reused buffer for getLocationOnScreen, so polling allocates nothing.
     */
    private int[] location;
    /**
     * Set when an anchor is taken; the watcher clears it after a hide so that the next focus takes
     * a fresh anchor.
     */
    private boolean keyboardShown;
    private View focusedView;
    private List<EditText> editTexts;
    private InputMethodManager inputMethodManager;
    private ViewGroup rootView;
    private KeyboardWatcher watcher;
    
    /**
     * Only EditTexts already in the tree are registered; ones added later get no listener.
     */
    public KeyboardHelper(ViewGroup rootView, InputMethodManager inputMethodManager) {
        this.rootView = rootView;
        // Make the root view focusable
        makeFocusable();
        registerEditTexts(rootView);
        this.inputMethodManager = inputMethodManager;
        location = new int[2];
        keyboardShown = false;
        watcher = new KeyboardWatcher();
        watcher.start();
    }
    
    /**
     * The anchor is taken before the keyboard is toggled, so the watcher compares against the
     * bottom as it was without the keyboard.
     */
    public void showKeyboard() {
        if(!keyboardShown) {
            anchorBottom = getAnchorBottom();
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
            watcher.wakeUp();
            keyboardShown = true;
        }
    }
    
    public void hideKeyboard() {
        if(keyboardShown) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            keyboardShown = false;
        }
    }
    
    public void setListener(KeyboardCallback callback) {
        watcher.setListener(callback);
    }
    
    public void stopWatching() {
        watcher.shutdown();
    }
    
    /**
     * Screen y of the top plus the height gives the bottom edge, which moves when the window is
     * resized for the keyboard.
     */
    private int getAnchorBottom() {
        rootView.getLocationOnScreen(location);
        return location[1] + rootView.getHeight();
    }
    
    private void makeFocusable() {
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
    }
    
    private void registerEditTexts(ViewGroup viewGroup) {
        if(editTexts == null) {
            editTexts = new ArrayList<>();
        }
        // Each child is checked both as a group and as an EditText, so EditTexts nested at any
        // depth are found.
        for (int i = 0, count = viewGroup.getChildCount(); i <= count - 1; i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                // loop recursive
                registerEditTexts((ViewGroup) view);
            }
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                editText.setOnFocusChangeListener(this);
                editText.setCursorVisible(true);
                editTexts.add(editText);
            }
        }
    }
    
    private class KeyboardWatcher extends Thread {
        // Instance fields ...
        private AtomicBoolean running;
        private KeyboardCallback callback;
        
        public KeyboardWatcher() {
            running = new AtomicBoolean(true);
        }
        
        public void setListener(KeyboardCallback callback) {
            this.callback = callback;
        }
        
        @Override
        public void run() {
            // Sleeps until wakeUp or shutdown; an interrupt is printed and the pass goes on.
            while (running.get()) {
                synchronized (this) {
                    try {
                        this.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Rechecks without sleeping until the bottom first leaves the anchor. That first
                // move fires onShow.
                int currentBottom = getAnchorBottom();
                // wait until the root view's bottom moves
                while (currentBottom == anchorBottom && running.get()) {
                    currentBottom = getAnchorBottom();
                }
                // Callbacks run on the watcher thread, not the UI thread, and the callback must be
                // set before the first wake because it is called without a null check.
                if (running.get()) {
                	callback.onShow();
                }
                // Next waits for the bottom to rise above the anchor. Then it polls every 500 ms
                // until the bottom returns, which fires onHide.
                while (currentBottom >= anchorBottom && running.get()) {
                    currentBottom = getAnchorBottom();
                }
                // poll until the bottom is back at the anchor
                while (currentBottom != anchorBottom && running.get()) {
                    synchronized (this) {
                        try {
                            this.wait(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    currentBottom = getAnchorBottom();
                }
                if (running.get()) {
                	callback.onHide();
                }
                // Clearing the flag lets the next focus or showKeyboard call re-anchor and wake
                // the watcher again.
                if (keyboardShown) {
                    if (running.get()) {
                        keyboardShown = false;
                    }
                }
                if (running.get()) {
                    // Sent through the handler so that clearFocus runs on the thread that built
                    // this helper rather than on the watcher.
                    handler.obtainMessage(CLEAR_FOCUS_WHAT).sendToTarget();
                }
            }
        }
        
        /**
         * A wake sent while the watcher is still polling, rather than waiting, is not remembered.
         */
        public void wakeUp() {
            synchronized (this) {
                this.notify();
            }
        }
        
        /**
         * Setting the flag inside the lock and then notifying lets a waiting watcher leave at
         * once; the polling loops stop at their next check of the flag.
         */
        public void shutdown() {
            synchronized (this) {
                running.set(false);
                this.notify();
            }
        }
    }
    
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
            case CLEAR_FOCUS_WHAT:
                if (focusedView != null) {
                	focusedView.clearFocus();
                	focusedView = null;
                }
                break;
            }
        }
    };
    
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            focusedView = view;
            if (!keyboardShown) {
                anchorBottom = getAnchorBottom();
                watcher.wakeUp();
                keyboardShown = true;
            }
        }
    }
    
    /**
     * Both methods are called from the watcher thread.
     */
    public interface KeyboardCallback {
        void onShow();
        void onHide();
    }
}
