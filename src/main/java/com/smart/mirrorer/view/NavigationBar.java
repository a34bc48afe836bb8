/*
 * Builds a bar from two frames created in the constructor plus one right view swapped in later.
 * The middle frame fills the whole bar and is added first, so the back frame pinned to the left
 * edge and any right view, both added after it, are drawn over it. Each setter empties or removes
 * what its slot held before, so each slot shows at most one view.
 */
package com.smart.mirrorer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A title bar: a back area on the left, a centred middle view, and optional left/right views.
 */
public class NavigationBar extends RelativeLayout {
    private final FrameLayout mMiddle;
    private final FrameLayout mBack;
    private View mRight;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMiddle = new FrameLayout(context);
        addView(mMiddle, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mBack = new FrameLayout(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(mBack, lp);
    }

    public View getBackView() {
        return mBack;
    }

    public void setMiddleView(View view) {
        mMiddle.removeAllViews();
        mMiddle.addView(view);
    }

    public void setLeftImage(ImageView view) {
        mBack.removeAllViews();
        mBack.addView(view);
    }

    public void setRightImage(ImageView view) {
        setRightView(view);
    }

    /**
     * Removes the previous right view before adding the new one. The view must not be null, since
     * its layout params are read. Any RelativeLayout params it already has are reused and gain the
     * right-edge rule; otherwise it gets wrap-content width and the full bar height.
     */
    public void setRightView(View view) {
        if (mRight != null) {
            removeView(mRight);
        }
        mRight = view;
        LayoutParams lp = view.getLayoutParams() instanceof LayoutParams ? (LayoutParams) view.getLayoutParams()
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(view, lp);
    }
}
