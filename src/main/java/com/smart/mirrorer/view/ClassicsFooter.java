package com.smart.mirrorer.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's load-more footer, the same as the refresh library's classic footer.
 */
public class ClassicsFooter extends com.scwang.smartrefresh.layout.footer.ClassicsFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
