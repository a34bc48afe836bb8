/*
 * Binds WorkHistoryActivity's four @BindView fields to the views with the same ids under source,
 * and clears them again in unbind. No listeners are set here, because the activity registers its
 * own in onCreate.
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

public class WorkHistoryActivity_ViewBinding<T extends WorkHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WorkHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The order of lookups does not matter, since each id is found independently under source.
    target.addItem = Utils.findRequiredViewAsType(source, R.id.add_item, "field 'addItem'", Button.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these drops the activity's hold on its views; afterwards the fields read null.
    target.addItem = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
