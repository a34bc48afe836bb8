/*
 * Relative layout whose height is forced to its width times 16/9, both set EXACTLY, so a 900-pixel
 * width measures 1600 pixels tall.
 */
package com.smart.mirrorer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 为视频提供固定比例的视图，建议尺寸为16：9
 */

public class RectForVideoRelativeLayout extends RelativeLayout {

    @Override
    protected void onMeasure(int w, int h) {
        // Only the size is read; the parent's mode is replaced by EXACTLY, and the int cast
        // truncates, e.g. width 100 gives 177.
        int width = MeasureSpec.getSize(w);
        float scale =  16f/ 9f  ;
        w = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        h = MeasureSpec.makeMeasureSpec((int)(width * scale), MeasureSpec.EXACTLY);
        super.onMeasure(w, h);
    }
    public RectForVideoRelativeLayout(Context context) {
        super(context);
    }

    public RectForVideoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectForVideoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
