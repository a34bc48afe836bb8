/*
 * Binds the signature screen's views into EditUserSignActivity and sends all five click sources to
 * its single onClick method. Only the root layout, the text field and the length counter are
 * assigned to activity fields. The back button, save button and name row are looked up only to
 * receive listeners. Every clickable view is kept in a private field so unbind can detach it, and
 * unbind throws if called again after the target has been cleared.
 */
package com.smart.mirrorer.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.zhy.autolayout.AutoLinearLayout;

public class EditUserSignActivity_ViewBinding<T extends EditUserSignActivity> implements Unbinder {
    protected T target;
    private View rootView;
    private View nameEdit;
    private View backView;
    private View saveView;
    private View nameLayout;

    @UiThread
    public EditUserSignActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View rootViewFind = Utils.findRequiredView(source, R.id.m_ll_root_view, "field 'm_ll_root_view' and method 'onClick'");
        // The root must be an AutoLinearLayout to match the activity's field type, and castView
        // throws for any other view type.
        target.m_ll_root_view = Utils.castView(rootViewFind, R.id.m_ll_root_view, "field 'm_ll_root_view'", AutoLinearLayout.class);
        rootView = rootViewFind;
        rootViewFind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View nameEditFind = Utils.findRequiredView(source, R.id.m_et_name, "field 'mEtName' and method 'onClick'");
        target.mEtName = Utils.castView(nameEditFind, R.id.m_et_name, "field 'mEtName'", EditText.class);
        nameEdit = nameEditFind;
        // Clicks on the edit field also reach onClick, which uses them to show the keyboard and
        // cursor.
        nameEditFind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvNameLength = Utils.findRequiredViewAsType(source, R.id.m_tv_name_length, "field 'mTvNameLength'", TextView.class);
        // This view is found only for its listener, yet a missing view still fails here at bind
        // time.
        View backViewFind = Utils.findRequiredView(source, R.id.m_iv_back, "method 'onClick'");
        this.backView = backViewFind;
        backViewFind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View saveViewFind = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        this.saveView = saveViewFind;
        saveViewFind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View nameLayoutFind = Utils.findRequiredView(source, R.id.m_rl_name, "method 'onClick'");
        this.nameLayout = nameLayoutFind;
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
        // target doubles as the already-unbound flag because it is set to null at the end.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.m_ll_root_view = null;
            target.mEtName = null;
            // Only three target fields are cleared because only three were assigned in the
            // constructor.
            target.mTvNameLength = null;
            rootView.setOnClickListener(null);
            rootView = null;
            nameEdit.setOnClickListener(null);
            nameEdit = null;
            // Detaching each listener releases its reference to the activity through the captured
            // target.
            backView.setOnClickListener(null);
            backView = null;
            saveView.setOnClickListener(null);
            saveView = null;
            nameLayout.setOnClickListener(null);
            nameLayout = null;
            this.target = null;
        }
    }
}
