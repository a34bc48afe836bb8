/*
 * Wires the views of the name-editing screen into an EditUserNameActivity and sends their clicks
 * to its onClick method. The constructor finds each view by id in the source view and assigns it
 * to the target's field. For each clickable view it also keeps the view in a private field and
 * attaches a debounced listener. unbind works only once after construction: it clears the target's
 * fields, detaches every stored listener and drops the target, so a second call throws.
 */
package com.smart.mirrorer.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class EditUserNameActivity_ViewBinding<T extends EditUserNameActivity> implements Unbinder {
    protected T target;
    /**
     * These View fields hold the clickable views only so unbind can remove their listeners; the
     * counter and title TextViews have no such field because they get no listener.
     */
    private View rootView;
    private View nameEdit;
    private View backView;
    private View saveView;
    private View nameLayout;

    @UiThread
    public EditUserNameActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws an IllegalStateException quoting this description when the id is
        // absent from the layout, so a missing view fails at bind time rather than later.
        View rootViewFind = Utils.findRequiredView(source, R.id.m_ll_root_view, "field 'm_ll_root_view' and method 'onClick'");
        // castView fails the same way if the view found is not a LinearLayout.
        target.m_ll_root_view = Utils.castView(rootViewFind, R.id.m_ll_root_view, "field 'm_ll_root_view'", LinearLayout.class);
        rootView = rootViewFind;
        // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double
        // tap reaches onClick once.
        rootViewFind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View nameEditFind = Utils.findRequiredView(source, R.id.m_et_name, "field 'mEtName' and method 'onClick'");
        target.mEtName = Utils.castView(nameEditFind, R.id.m_et_name, "field 'mEtName'", EditText.class);
        nameEdit = nameEditFind;
        nameEditFind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvNameLength = Utils.findRequiredViewAsType(source, R.id.m_tv_name_length, "field 'mTvNameLength'", TextView.class);
        View backViewFind = Utils.findRequiredView(source, R.id.m_iv_back, "field 'mTvBack' and method 'onClick'");
        // The view with id m_iv_back is bound as a TextView, so the layout must place a TextView
        // or subclass there.
        target.mTvBack = Utils.castView(backViewFind, R.id.m_iv_back, "field 'mTvBack'", TextView.class);
        backView = backViewFind;
        backViewFind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View saveViewFind = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
        target.mTvSave = Utils.castView(saveViewFind, R.id.tv_save, "field 'mTvSave'", TextView.class);
        saveView = saveViewFind;
        saveViewFind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
        View nameLayoutFind = Utils.findRequiredView(source, R.id.m_rl_name, "field 'name_layout' and method 'onClick'");
        target.name_layout = Utils.castView(nameLayoutFind, R.id.m_rl_name, "field 'name_layout'", RelativeLayout.class);
        nameLayout = nameLayoutFind;
        nameLayoutFind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, and repeating it is an error rather than a
        // no-op.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.m_ll_root_view = null;
            target.mEtName = null;
            target.mTvNameLength = null;
            target.mTvBack = null;
            target.mTvSave = null;
            target.mTvTitle = null;
            target.name_layout = null;
            // Each anonymous listener captures the target, so leaving it on a view would keep the
            // activity reachable.
            rootView.setOnClickListener(null);
            rootView = null;
            nameEdit.setOnClickListener(null);
            nameEdit = null;
            backView.setOnClickListener(null);
            backView = null;
            saveView.setOnClickListener(null);
            saveView = null;
            nameLayout.setOnClickListener(null);
            nameLayout = null;
            // Clearing target last is what makes the null check above reject a second call.
            this.target = null;
        }
    }
}
