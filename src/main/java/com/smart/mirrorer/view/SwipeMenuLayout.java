/*
 * Measures the first child at the full row width and each other child at its natural width, then
 * lays them side by side so the menus start just past the right edge. The menu is revealed by
 * scrolling the whole group horizontally between 0 and mMenuWidth, so onMeasure must run before a
 * swipe can open anything. The intercept hook decides when a horizontal drag belongs to the row;
 * the touch hook then moves the row and snaps it on release.
 */
package com.smart.mirrorer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose first child is the content and whose other children are menu buttons laid
 * out to its right. Swiping left reveals the menu; on release it snaps open or shut.
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * How far a finger must move before the motion counts as a swipe rather than a tap.
     */
    private final int mTouchSlop;
    private boolean swipeEnable = true;
    /**
     * Summed width of the visible menu children, recomputed on each measure; it is the largest
     * scrollX allowed.
     */
    private int mMenuWidth;
    private float mDownX, mLastX;
    private boolean mDragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        // Disabling also closes an open menu at once, without animation.
        if (!swipeEnable) {
            scrollTo(0, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        mMenuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (i == 0) {
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            } else {
                // An unspecified width lets each menu child take its natural width.
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
                mMenuWidth += child.getMeasuredWidth();
            }
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // The content takes the row's full width, so the first menu starts at x = row width
            // and stays off screen until the row is scrolled.
            int w = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + w, getMeasuredHeight());
            left += w;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance counts. Past the slop the row takes the gesture from
                // its children and stops the parent, such as a vertical list, from taking it back.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Until the slop is crossed the children keep getting the touch, so taps on the content
        // still work.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) return super.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                // Claiming the down keeps later move and up events coming here when no child took
                // it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A leftward finger move makes mLastX - x positive and opens the menu. With
                // mMenuWidth 200, scrollX 50 and a 20px move to the left, x is 70, then clamped to
                // 0..200.
                int x = getScrollX() + (int) (mLastX - ev.getX());
                scrollTo(Math.max(0, Math.min(mMenuWidth, x)), 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearer end: with mMenuWidth 200, scrollX 101 opens fully and 100
                // closes.
                scrollTo(getScrollX() > mMenuWidth / 2 ? mMenuWidth : 0, 0);
                mDragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
