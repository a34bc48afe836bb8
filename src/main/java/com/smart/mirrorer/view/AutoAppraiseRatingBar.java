package com.smart.mirrorer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The read-only star row of list items: shows a score and ignores touches.
 */
public class AutoAppraiseRatingBar extends AppraiseRatingBar {

    public AutoAppraiseRatingBar(Context context) {
        this(context, null);
    }

    public AutoAppraiseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
