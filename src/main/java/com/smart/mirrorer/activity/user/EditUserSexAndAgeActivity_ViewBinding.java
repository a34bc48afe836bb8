/*
 * Binds the views of EditUserSexAndAgeActivity by id and sends their clicks to its two
 * onViewClicked methods. The back and commit views go to the overload that switches on the view
 * id. The date text goes to the no-argument overload, which opens the date picker. Clickable views
 * are kept in private fields so unbind can detach their listeners, and unbind may run only once.
 */
package com.smart.mirrorer.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class EditUserSexAndAgeActivity_ViewBinding<T extends EditUserSexAndAgeActivity> implements Unbinder {
    protected T target;
    private View backView;
    private View commitView;
    private View datePickerView;

    @UiThread
    public EditUserSexAndAgeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Fails at bind time if m_iv_back is missing from the layout or is not a TextView.
        View backViewFind = Utils.findRequiredView(source, R.id.m_iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(backViewFind, R.id.m_iv_back, "field 'mIvBack'", TextView.class);
        backView = backViewFind;
        backViewFind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View commitViewFind = Utils.findRequiredView(source, R.id.m_tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
        target.mTvCommit = Utils.castView(commitViewFind, R.id.m_tv_commit, "field 'mTvCommit'", TextView.class);
        commitView = commitViewFind;
        commitViewFind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The radio buttons and group only fill fields here; the activity attaches its own
        // listener for selection changes.
        target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
        target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
        View datePickerViewFind = Utils.findRequiredView(source, R.id.tv_datepicker, "field 'tvDatepicker' and method 'onViewClicked'");
        target.tvDatepicker = Utils.castView(datePickerViewFind, R.id.tv_datepicker, "field 'tvDatepicker'", TextView.class);
        datePickerView = datePickerViewFind;
        datePickerViewFind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The date text calls the no-argument overload, so it never passes through the id
                // switch.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mIvBack = null;
            target.mTvCommit = null;
            target.rbMale = null;
            target.rbFemale = null;
            target.mRadioGroup = null;
            target.tvDatepicker = null;
            // Removing the listeners drops their captured reference to the activity.
            backView.setOnClickListener(null);
            backView = null;
            commitView.setOnClickListener(null);
            commitView = null;
            datePickerView.setOnClickListener(null);
            datePickerView = null;
            this.target = null;
        }
    }
}
