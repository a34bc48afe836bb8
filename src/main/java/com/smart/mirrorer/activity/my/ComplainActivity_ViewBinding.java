/*
 * Connects ComplainActivity to its layout. The constructor looks up the root layout, the text
 * field, the count label, and the back, save and name-row views. It stores the first three in the
 * activity's fields and gives all five clickable views a debouncing listener that forwards to the
 * activity's onClick. Each clickable view is also kept here so unbind can remove its listener
 * after nulling the fields. A second call to unbind throws.
 */
package com.smart.mirrorer.activity.my;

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

public class ComplainActivity_ViewBinding<T extends ComplainActivity> implements Unbinder {
  protected T target;

  /**
   * This binding's own reference to the root layout, separate from the activity's m_ll_root_view
   * field.
   */
  private View rootView;

  private View nameView;

  private View backView;

  private View saveView;

  private View nameRowView;

  @UiThread
  public ComplainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.m_ll_root_view, "field 'm_ll_root_view' and method 'onClick'");
    target.m_ll_root_view = Utils.castView(view, R.id.m_ll_root_view, "field 'm_ll_root_view'", AutoLinearLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_et_name, "field 'mEtName' and method 'onClick'");
    target.mEtName = Utils.castView(view, R.id.m_et_name, "field 'mEtName'", EditText.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNameLength = Utils.findRequiredViewAsType(source, R.id.m_tv_name_length, "field 'mTvNameLength'", TextView.class);
    // Back, save and the name row have no activity field, so only their listeners are set, and the
    // description mentions only the method.
    view = Utils.findRequiredView(source, R.id.m_iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_rl_name, "method 'onClick'");
    nameRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.m_ll_root_view = null;
    target.mEtName = null;
    target.mTvNameLength = null;

    // All five listeners are cleared through the references kept here, including the three views
    // the activity never stored.
    rootView.setOnClickListener(null);
    rootView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    nameRowView.setOnClickListener(null);
    nameRowView = null;

    this.target = null;
  }
}
