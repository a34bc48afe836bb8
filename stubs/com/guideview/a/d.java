// Stand-in for the guide-overlay library (com.guideview) component: a view shown under the highlighted target,
// moved down by an offset in pixels. The library's readable name is unknown, so the callers' name is kept.
package com.guideview.a;

import android.view.View;

public class d {
    public final View view;
    public final int offsetY;

    public d(View view, int offsetY) {
        this.view = view;
        this.offsetY = offsetY;
    }
}
