package com.smart.mirrorer.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rounded-corner image of the identity photo: a RoundImageView with larger corners.
 */
public class RoundImageView2 extends RoundImageView {

    public RoundImageView2(Context context) {
        this(context, null);
    }

    public RoundImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCorner((int) (8 * context.getResources().getDisplayMetrics().density));
    }
}
