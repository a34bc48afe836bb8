/*
 * Looks up each of the activity's four annotated view fields by id inside the source view and
 * assigns it to the target. unbind then nulls those fields and drops the target reference.
 */
package com.smart.mirrorer.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.recycleview.RefreshRecycleView;

public class EducationalBackgroundActivity_ViewBinding<T extends EducationalBackgroundActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EducationalBackgroundActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type, so the layout must contain all four ids.
    target.addItem = Utils.findRequiredViewAsType(source, R.id.add_item, "field 'addItem'", Button.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because the target is nulled at the end of unbind, a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addItem = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
