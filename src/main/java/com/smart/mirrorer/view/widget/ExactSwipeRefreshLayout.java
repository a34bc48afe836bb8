/*
 * Runs per gesture: a down event records the start point and clears the horizontal flag, each move
 * compares travel on both axes with the system touch slop, and once a drag counts as horizontal
 * every later move of that gesture is refused; any other action clears the flag.
 */
package com.smart.mirrorer.view.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A SwipeRefreshLayout that starts a pull only on a clearly vertical drag, so horizontal
 * scrolling children inside it keep their swipes.
 */
public class ExactSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int mTouchSlop;
    private float mStartX, mStartY;
    private boolean mHorizontal;

    public ExactSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public ExactSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                mHorizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mHorizontal) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - mStartX), dy = Math.abs(ev.getY() - mStartY);
                // Example with a slop of 16: moving 20 across and 10 down marks the gesture
                // horizontal, while 10 across and 30 down is handed to the superclass.
                if (dx > mTouchSlop && dx > dy) {
                    mHorizontal = true;
                    return false;
                }
                break;
            default:
                mHorizontal = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
