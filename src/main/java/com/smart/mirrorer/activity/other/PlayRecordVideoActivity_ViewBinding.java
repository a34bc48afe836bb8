/*
 * Wires the player activity's views from its layout to its fields and sends clicks on the close,
 * not-interested and chat views to onViewClicked. The constructor finds each required view by id,
 * casts it, stores it on the target and keeps the clickable ones so unbind can detach their
 * listeners.
 */
package com.smart.mirrorer.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.smart.mirrorer.R;

public class PlayRecordVideoActivity_ViewBinding<T extends PlayRecordVideoActivity> implements Unbinder {

    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    protected T target;
    private View closeView;
    private View notInterestedView;
    private View chatView;

    @UiThread
    public PlayRecordVideoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageButton.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The video view gets no click listener, so unbind has no listener to remove for it.
        target.backVideoView = Utils.findRequiredViewAsType(source, R.id.backVideoView, "field 'backVideoView'", PLVideoTextureView.class);
        view = Utils.findRequiredView(source, R.id.tv_no_intreated, "field 'tvNoIntreated' and method 'onViewClicked'");
        target.tvNoIntreated = Utils.castView(view, R.id.tv_no_intreated, "field 'tvNoIntreated'", TextView.class);
        notInterestedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onViewClicked'");
        target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
        chatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws IllegalStateException because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivClose = null;
        target.backVideoView = null;
        target.tvNoIntreated = null;
        target.tvChat = null;

        // Removes the listeners so the views no longer call back into the activity.
        closeView.setOnClickListener(null);
        closeView = null;
        notInterestedView.setOnClickListener(null);
        notInterestedView = null;
        chatView.setOnClickListener(null);
        chatView = null;

        this.target = null;
    }
}
