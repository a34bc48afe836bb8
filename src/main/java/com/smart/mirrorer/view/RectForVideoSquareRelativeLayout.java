/*
 * Relative layout whose height is forced to its width times 4/3, both set EXACTLY, so a 900-pixel
 * width measures 1200 pixels tall.
 */
package com.smart.mirrorer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 为视频提供固定比例的视图，高宽比为4：3
 */

public class RectForVideoSquareRelativeLayout extends RelativeLayout {

    @Override
    protected void onMeasure(int w, int h) {
        int width = MeasureSpec.getSize(w);
        float scale =  4f/ 3f  ;
        w = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // The parent's height spec is ignored, and the int cast truncates, e.g. width 100 gives
        // 133.33, measured as 133.
        h = MeasureSpec.makeMeasureSpec((int)(width * scale), MeasureSpec.EXACTLY);
        super.onMeasure(w, h);
    }
    public RectForVideoSquareRelativeLayout(Context context) {
        super(context);
    }

    public RectForVideoSquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectForVideoSquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
