// Stand-in for the guide-overlay library (com.guideview) builder: collects the target view, the component,
// the highlight shape, the dim alpha and the dismiss listener; g() shows the guide over the activity. The
// library's readable names are unknown, so the callers' names are kept.
package com.guideview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.guideview.a.d;

public class b {
    private final Activity activity;
    View target;
    d component;
    LightType lightType = LightType.Rectangle;
    boolean dismissOnTouch;
    int alpha = 150;
    GuideView.a_2 listener;

    public b(Activity activity) {
        this.activity = activity;
    }

    /** Highlights target and shows component under it. */
    public b a(View target, d component) {
        this.target = target;
        this.component = component;
        return this;
    }

    public b a(LightType lightType) {
        this.lightType = lightType;
        return this;
    }

    /** A touch anywhere dismisses the guide. */
    public b d() {
        dismissOnTouch = true;
        return this;
    }

    /** The dim layer's alpha, 0..255. */
    public b b(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Told when the guide is dismissed. */
    public b a(GuideView.a_2 listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the guide over the activity's window. */
    public void g() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(new GuideView(activity, this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
