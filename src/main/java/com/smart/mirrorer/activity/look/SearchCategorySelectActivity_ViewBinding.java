/*
 * Connects the activity's annotated view fields to views found by id under the given root, and
 * clears them again. The constructor assigns each field in turn. The lookups are required lookups,
 * expected to fail when an id is absent or a view has the wrong type. unbind sets every field back
 * to null and drops the target. After that the instance is spent: a second unbind throws.
 */
package com.smart.mirrorer.activity.look;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class SearchCategorySelectActivity_ViewBinding<T extends SearchCategorySelectActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  protected T target;

  @UiThread
  public SearchCategorySelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in any lookup failure message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
    // Looked up without a type check, since the field is a plain View.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvSave = Utils.findRequiredViewAsType(source, R.id.m_iv_save, "field 'mIvSave'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", AutoRelativeLayout.class);
    target.titleNew = Utils.findRequiredViewAsType(source, R.id.title_new, "field 'titleNew'", TextView.class);
    target.mRecyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.m_recycler_view_category, "field 'mRecyclerViewCategory'", RecyclerView.class);
    target.tvSearchButton = Utils.findRequiredViewAsType(source, R.id.tv_search_button, "field 'tvSearchButton'", TextView.class);
    target.radioBtn1 = Utils.findRequiredViewAsType(source, R.id.radio_btn1, "field 'radioBtn1'", RadioButton.class);
    target.radioBtn2 = Utils.findRequiredViewAsType(source, R.id.radio_btn2, "field 'radioBtn2'", RadioButton.class);
    target.mRadioGroupSort = Utils.findRequiredViewAsType(source, R.id.m_RadioGroup_sort, "field 'mRadioGroupSort'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, because the target reference is already gone after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.v = null;
    target.mTvTitle = null;
    target.mIvSave = null;
    target.tvSave = null;
    target.rlTitleBar = null;
    target.titleNew = null;
    target.mRecyclerViewCategory = null;
    target.tvSearchButton = null;
    target.radioBtn1 = null;
    target.radioBtn2 = null;
    target.mRadioGroupSort = null;

    // Clearing the reference lets the activity be collected even if this binder is still held.
    this.target = null;
  }
}
