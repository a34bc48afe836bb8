/*
 * Binds PlaySelfIntroVideoActivity's close button, record text and video view into the activity's
 * fields, and forwards clicks on the first two to onViewClicked through debouncing listeners. The
 * two clickable views are kept in private fields so unbind can clear their listeners after the
 * target fields are nulled; a second unbind throws IllegalStateException.
 */
package com.smart.mirrorer.activity.home;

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

public class PlaySelfIntroVideoActivity_ViewBinding<T extends PlaySelfIntroVideoActivity> implements Unbinder {
    protected T target;

    private View ivCloseView;

    private View tvRecordView;

    @UiThread
    public PlaySelfIntroVideoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageButton.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
        target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
        tvRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The video view is looked up and cast to PLVideoTextureView in one step, and gets no
        // listener.
        target.backVideoView = Utils.findRequiredViewAsType(source, R.id.backVideoView, "field 'backVideoView'", PLVideoTextureView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        t.ivClose = null;
        t.tvRecord = null;
        t.backVideoView = null;

        // The private views still reference the clickable widgets, so the listeners are removed
        // through them.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvRecordView.setOnClickListener(null);
        tvRecordView = null;

        // Cleared last; a later unbind hits the null check and throws.
        target = null;
    }
}
