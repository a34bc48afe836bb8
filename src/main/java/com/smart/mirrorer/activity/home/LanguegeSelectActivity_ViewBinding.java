/*
 * Links the two language TextViews of LanguegeSelectActivity and sends clicks on either one to
 * onViewClicked; unbind clears both fields and listeners.
 */
package com.smart.mirrorer.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class LanguegeSelectActivity_ViewBinding<T extends LanguegeSelectActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can detach the click listeners it attached.
     */
    private View viewZh;
    private View viewEn;

    @UiThread
    public LanguegeSelectActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The view must exist in the layout and be a TextView, or binding throws at once.
        view = Utils.findRequiredView(source, R.id.tv_zh, "field 'tvZh' and method 'onViewClicked'");
        target.tvZh = Utils.castView(view, R.id.tv_zh, "field 'tvZh'", TextView.class);
        viewZh = view;
        // Rapid repeat taps are dropped by the debouncer, so one tap triggers only one language
        // switch and restart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_en, "field 'tvEn' and method 'onViewClicked'");
        target.tvEn = Utils.castView(view, R.id.tv_en, "field 'tvEn'", TextView.class);
        viewEn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws because target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvZh = null;
        target.tvEn = null;

        // Removing the listeners breaks the link from the views back to the activity.
        viewZh.setOnClickListener(null);
        viewZh = null;
        viewEn.setOnClickListener(null);
        viewEn = null;

        this.target = null;
    }
}
