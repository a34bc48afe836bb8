/*
 * A horizontally scrolling row that slides left to reveal a two-button menu on its right edge.
 * Measuring finds the buttons once, and layout resets the scroll and sums their widths. On
 * release, settleMenu snaps the row fully open or fully closed. A SlidingButtonListener hears
 * every press or drag and each snap-open, so a host can coordinate several rows.
 */
package com.smart.mirrorer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.smart.mirrorer.R;

public class LeftSlideView extends HorizontalScrollView {

    /**
     * It must be set through setSlidingButtonListener before any touch arrives or settleMenu or
     * openMenu runs, because every call on it is made without a null check.
     */
    private SlidingButtonListener slidingListener;
    //菜单（删除按钮和设置按钮）的总宽度
    private int menuWidth;

    //测量是否已调用OnMeasure方法
    private Boolean measured = false;

    //定义菜单是否打开
    private Boolean opened = false;

    //定义删除按钮
    private TextView deleteButton;

    private TextView setButton;

    public LeftSlideView(Context context) {
        super(context, null);
    }

    public LeftSlideView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public LeftSlideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The lookup runs only once. Because measuring comes before layout, both buttons are found
        // before onLayout reads their widths, so the children must contain both ids.
        if (!measured) {
            //获取删除按钮和设置按钮的实例
            deleteButton = (TextView) findViewById(R.id.tv_left_slide_delete);
            setButton = (TextView) findViewById(R.id.tv_left_slide_set);
            measured = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // This runs only when size or position changes: the row returns to closed and menuWidth is
        // recomputed, e.g. buttons 120 and 80 px wide give 200.
        if (changed) {
            //滚动回初始位置
            this.scrollTo(0, 0);
            //获取菜单视图的宽度
            menuWidth = deleteButton.getWidth() + setButton.getWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Release and cancel are consumed here without calling super, so the scroll view's own
            // fling never runs and the row snaps instead.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settleMenu();
                return true;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Press and drag notify the listener, then fall through to super so the row still
                // follows the finger.
                slidingListener.onDownOrMove(this);
        }

        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        setButton.setTranslationX(1.0f);
    }

    /**
     * With menuWidth 200, a scroll of 100 opens (100 >= 100) and 99 closes; integer division makes
     * 201 behave like 200. Only the opening branch notifies the listener.
     */
    public void settleMenu() {
        //手指松开后，判断菜单是否已打开了一半，若是则弹到打开状态，否则弹到关闭状态
        if (getScrollX() >= menuWidth / 2) {
            smoothScrollTo(menuWidth, 0);
            opened = true;
            slidingListener.onMenuOpened(this);
        } else {
            smoothScrollTo(0, 0);
            opened = false;
        }
    }

    //打开菜单
    public void openMenu() {
        // If the menu is already open, it returns without scrolling or notifying the listener
        // again.
        if (opened) {
            return;
        }
        smoothScrollTo(menuWidth, 0);
        opened = true;
        slidingListener.onMenuOpened(this);
    }


    //关闭菜单
    public void closeMenu() {
        // Unlike openMenu, closing never calls the listener.
        if (opened == false) {
            return;
        }
        smoothScrollTo(0, 0);
        opened = false;
    }

    //设置滑动监听
    public void setSlidingButtonListener(SlidingButtonListener listener) {
        this.slidingListener = listener;
    }

    //侧滑回调接口：手指按下或滑动时、菜单打开时回调
    public interface SlidingButtonListener {
        public void onMenuOpened(View view);

        public void onDownOrMove(LeftSlideView slideView);
    }
}
