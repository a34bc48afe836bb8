/*
 * Wraps a PopupWindow around a layout inflated once in the constructor and places it relative to
 * an anchor view. A one-shot global layout listener records the popup's own width and height the
 * first time the content is laid out. showAt reads the anchor's size and screen position and
 * computes x and y. When the popup must end at the anchor's right edge or sit above the anchor,
 * its own size is subtracted: the window is first shown invisibly as a dropdown to force layout, a
 * background thread polls until the size is known, and a posted task re-shows it at the corrected
 * spot. dismiss drops the window, so that instance cannot show again.
 */
package com.smart.mirrorer.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.smart.mirrorer.R;

public class PopWinManager
{
    /**
     * Private so that every instance has an inflated content view.
     */
    private PopWinManager()
    {
    }

    private PopupWindow mPopupWindow;

    private KeyboardUtil mHelper;

    private View mContentView;

    // 锚点宽
    private int mAnchorWidth;

    // 锚点高
    private int mAnchorHeight;

    // popWindow 高
    private int mPopHeight;
    // popWindow 宽
    private int mPopWidth;

    // 锚点location
    private int[] mAnchorLocation;


    /**
     * DEFAULT is handled like LEFT in showAt; ALineVertical.DEFAULT is handled like BUTTOM.
     */
    public enum ALineHorizontal
    {
        LEFT,
        RIGHT,
        DEFAULT;
    }
    ;
    public static enum ALineVertical
    {
        TOP,
        BUTTOM,
        DEFAULT;
    }
    ;

    public PopWinManager(Context context, int layoutId)
    {
        this(context, layoutId, R.style.dialogTheme);
    }


    private PopWinManager(Context context, int layoutId, int styleId)
    {
        mContentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                layoutId, null);

        mPopupWindow = new PopupWindow();
        // After the first layout the listener removes itself, so the size is captured once; until
        // then mPopHeight and mPopWidth stay 0, which the showAdjusted methods poll for.
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mContentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 获取pop宽高
                mPopHeight = mContentView.getHeight();
                mPopWidth = mContentView.getWidth();
                AppLogger.LogUtil2.error("pop height = "+ mPopHeight);
                AppLogger.LogUtil2.error("pop width = "+ mPopWidth);

            }
        });

        mPopupWindow.setContentView(mContentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
    }


    public static int sDefaultMargin;

    /**
     * @title              popwindow显示在衔接点的位置
     * @param anchor       锚点
     * @param mLineH       在锚点 左的位置还是右的位置显示    ALineH.LEFT  |  ALine.RIGHT .
     * @param mLineV       在锚点 上面的位置还是 下面的位置显示 ALineV.TOP  |  ALineV.BOTTOM
     * @param paddingLeft    距离锚点左(右)的距离
     * @param paddingTop   距离锚点上(下)的距离
     */
    public PopWinManager showAt(View anchor, ALineHorizontal mLineH, ALineVertical mLineV, int paddingLeft, int paddingTop)
    {

        // The window is null after a dismiss that closed it, so a later showAt only logs.
        if (mPopupWindow == null) {
            AppLogger.LogUtil2.error("mWindows == null , please check it out");
        } else {
            // 获取锚点的宽高
            measureAnchor(anchor);

            int x = paddingLeft;
            int y = paddingTop;

            // 垂直部分处理
            if (ALineVertical.TOP != mLineV)
            {
                // 显示在控件的下方
                if (ALineVertical.BUTTOM == mLineV || ALineVertical.DEFAULT == mLineV)
                {
                    // Places the popup below the anchor: an anchor top of 200, height 50 and
                    // paddingTop 10 give y = 260.
                    y = mAnchorLocation[1] + mAnchorHeight + y;
                }
                if (ALineHorizontal.LEFT == mLineH || ALineHorizontal.DEFAULT == mLineH)
                {
                    // The left edge needs no popup size, so the window is shown directly; left 100
                    // and paddingLeft 10 give x = 90.
                    x = mAnchorLocation[0] - x;
                    mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
                    return this;
                }else
                {
                    // x marks where the popup's right edge should go; for left 100, width 80 and
                    // padding 10 it is 170, and showAdjustedX subtracts a popup width of 60 to
                    // show at 110.
                    x = mAnchorLocation[0] + mAnchorWidth - x;
                    showAdjustedX(anchor, x, y);

                    return this;
                }


            }  // 显示在控件的上方
            else
            {
                // y marks the popup's bottom edge: anchor top minus paddingTop, from which the
                // popup height is subtracted later.
                y = mAnchorLocation[1] - y;
                // 显示在控件的右上角
                if (ALineHorizontal.RIGHT == mLineH)
                {
                    x = mAnchorLocation[0] + mAnchorWidth - x;
                    // Above and to the right, both the width and the height must be subtracted, so
                    // both must be known.
                    showAdjustedXY(anchor, x, y);
                    return this;
                }else
                {
                    // The left edge sits at anchor left minus paddingLeft.
                    x = mAnchorLocation[0] - x;
                    // showAdjustedY subtracts the popup height so the popup's bottom edge lands at
                    // y.
                    showAdjustedY(anchor, x, y);
                    return this;
                }

            }

        }
        // Reached only when the window is null.
        return this;
    }

    private void measureAnchor(View anchor) {
        // Measured sizes are 0 if the anchor has not been measured yet.
        mAnchorWidth = anchor.getMeasuredWidth();
        mAnchorHeight = anchor.getMeasuredHeight();

        mAnchorLocation = new int[2];
        // 获取锚点location
        anchor.getLocationOnScreen(mAnchorLocation);
    }


    public void showAdjustedX(final View anchor, final int x, final int y){
        // Hidden so that the interim dropdown position is never visible to the user.
        mContentView.setVisibility(View.INVISIBLE);
        // Showing the window triggers layout of the content, which lets the global layout listener
        // fill in mPopWidth.
        mPopupWindow.showAsDropDown(anchor);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Polls every 10 ms off the UI thread; if the width was captured by an earlier
                // show, the loop exits at once.
                while (mPopWidth == 0) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // The final reposition is posted back to the UI thread, where the PopupWindow must
                // be used.
                mContentView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The window may have been dismissed and nulled while the thread was
                        // waiting.
                        if (mPopupWindow == null) return;
                        mPopupWindow.dismiss();
                        mContentView.setVisibility(View.VISIBLE);
                        // Gravity 0 equals Gravity.NO_GRAVITY, so x and y are screen coordinates
                        // of the top-left corner.
                        mPopupWindow.showAtLocation(anchor, 0, x - mPopWidth, y);
                    }
                });
            }
        }).start();

    }

    public void showAdjustedY(final View anchor, final int x, final int y){
        mContentView.setVisibility(View.INVISIBLE);
        mPopupWindow.showAsDropDown(anchor);
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (mPopHeight == 0) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                mContentView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mPopupWindow == null) return;
                        mPopupWindow.dismiss();
                        mContentView.setVisibility(View.VISIBLE);
                        mPopupWindow.showAtLocation(anchor, 0, x, y - mPopHeight);
                    }
                });
            }
        }).start();
    }

    public void showAdjustedXY(final View anchor, final int x, final int y){
        mContentView.setVisibility(View.INVISIBLE);
        mPopupWindow.showAsDropDown(anchor);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Waits until both dimensions are nonzero, because both are subtracted below.
                while (mPopHeight == 0 || mPopWidth == 0) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                mContentView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mPopupWindow == null) return;
                        mPopupWindow.dismiss();
                        mContentView.setVisibility(View.VISIBLE);
                        mPopupWindow.showAtLocation(anchor, 0, x - mPopWidth, y - mPopHeight);
                    }
                });
            }
        }).start();
    }

    public PopWinManager setOnClickListeners(View.OnClickListener listener,
                                             int... ids)
    {
        for (int id : ids)
        {
            // An id not present in the content layout makes findViewById return null, and this
            // call then throws a NullPointerException.
            mContentView.findViewById(id).setOnClickListener(listener);
        }
        return this;
    }

    public void dismiss()
    {
        // The window is nulled only when it was showing; calling dismiss on a hidden popup keeps
        // the instance usable.
        if (mPopupWindow != null && mPopupWindow.isShowing())
        {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    public View findViewById(int id)
    {
        return mContentView != null ? mContentView.findViewById(id) : null;
    }

    public View getContentView()
    {
        return mContentView;
    }
}
