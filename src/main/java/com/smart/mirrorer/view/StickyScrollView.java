/*
 * Holds a single listener, which the overridden scroll hook calls after ScrollView has updated its
 * own state. Each setOnScrollListener call replaces the previous listener, and null turns
 * reporting off.
 */
package com.smart.mirrorer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll position change to a listener.
 */
public class StickyScrollView extends ScrollView {
    private ScrollListener mListener;

    public interface ScrollListener {
        void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY);
    }

    /**
     * Adds nothing to ScrollListener; implementations of it can be passed to setOnScrollListener
     * too.
     */
    public interface OnScrollListener extends ScrollListener {
    }

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(ScrollListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
