/*
 * Relative layout whose height is its width times 16/9 times 0.125, both set EXACTLY; a 900-pixel
 * width gives 1600 × 0.125 = 200 pixels.
 */
package com.smart.mirrorer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 高度为宽度的16/9再乘0.125的视图
 */

public class RectForVideoSiderRelativeLayout extends RelativeLayout {

    @Override
    protected void onMeasure(int w, int h) {
        int width = MeasureSpec.getSize(w);
        float scale =  16f/ 9f  ;
        w = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // The int cast truncates the float, e.g. width 100 gives 177.78 × 0.125 = 22.22, measured
        // as 22.
        h = MeasureSpec.makeMeasureSpec((int)(width * scale*0.125f), MeasureSpec.EXACTLY);
        super.onMeasure(w, h);
    }
    public RectForVideoSiderRelativeLayout(Context context) {
        super(context);
    }

    public RectForVideoSiderRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectForVideoSiderRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
