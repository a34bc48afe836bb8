// Stand-in for RollViewPager (com.jude.rollviewpager) RollPagerView: a ViewPager that turns to the next page
// every play delay, with a hint view (page dots) at the bottom.
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

public class RollPagerView extends RelativeLayout {
    private final ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private View mHintView;
    private int delay = 4000;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mPlay = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getCount() > 1 && isShown()) {
                int next = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(next >= mAdapter.getCount() ? 0 : next);
            }
            mHandler.postDelayed(this, delay);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    /**
     * The attribute set goes only to RelativeLayout here, so XML settings such as the play delay
     * and hint options have no effect, while the library's RollPagerView reads them from its own
     * attributes.
     */
    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView instanceof HintView && getRealCount() > 0) ((HintView) mHintView).setCurrent(position % getRealCount());
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    private int getRealCount() {
        if (mAdapter instanceof LoopPagerAdapter) return ((LoopPagerAdapter) mAdapter).getRealCount();
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        dataSetChanged();
    }

    /** Called by the adapter when its pages change: resets the dots and restarts play. */
    public void dataSetChanged() {
        if (mHintView instanceof HintView) {
            ((HintView) mHintView).initView(getRealCount(), Gravity.CENTER);
            ((HintView) mHintView).setCurrent(getRealCount() == 0 ? 0 : mViewPager.getCurrentItem() % getRealCount());
        }
        mHandler.removeCallbacks(mPlay);
        if (delay > 0) mHandler.postDelayed(mPlay, delay);
    }

    public void setPlayDelay(int delay) {
        this.delay = delay;
        dataSetChanged();
    }

    public void setHintView(HintView hintView) {
        if (mHintView != null) removeView(mHintView);
        mHintView = (View) hintView;
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mHintView, lp);
        mHintView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        dataSetChanged();
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        if (mHintView != null) mHintView.setPadding(left, top, right, bottom);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mPlay);
        super.onDetachedFromWindow();
    }
}
