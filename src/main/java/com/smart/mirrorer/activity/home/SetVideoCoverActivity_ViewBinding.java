/*
 * Attaches a SetVideoCoverActivity to its layout. The back image and the two views the activity
 * reads are found, cast and stored in its fields. The back image and the next button get debounced
 * listeners, and both call onViewClicked. unbind clears the fields, detaches both listeners and
 * nulls target, so a second call throws IllegalStateException.
 */
package com.smart.mirrorer.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class SetVideoCoverActivity_ViewBinding<T extends SetVideoCoverActivity> implements Unbinder {
  protected T target;

  private View viewMIvBack;

  private View viewBtnNext;

  @UiThread
  public SetVideoCoverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.m_iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
    viewMIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // Only the method is bound here: the activity has no field for this button, and it is looked
    // up just to attach the click handler and keep it for unbind.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.topRecyclerView = null;
    target.ivCover = null;

    viewMIvBack.setOnClickListener(null);
    viewMIvBack = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;

    this.target = null;
  }
}
