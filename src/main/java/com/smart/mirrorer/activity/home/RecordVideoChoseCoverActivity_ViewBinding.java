/*
 * Binds RecordVideoChoseCoverActivity to its layout. The constructor finds the back button, frame
 * list, cover image and hint text under source and assigns them to the target's fields. It also
 * attaches debouncing click listeners on back and next that call onViewClicked(View). unbind()
 * clears those fields, removes both listeners and nulls the target, and it throws if called a
 * second time.
 */
package com.smart.mirrorer.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class RecordVideoChoseCoverActivity_ViewBinding<T extends RecordVideoChoseCoverActivity> implements Unbinder {
  protected T target;

  private View viewMIvBack;

  private View viewBtnNext;

  @UiThread
  public RecordVideoChoseCoverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.m_iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
    viewMIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvSelectCover = Utils.findRequiredViewAsType(source, R.id.tv_selectCover, "field 'tvSelectCover'", TextView.class);
    // btn_next has no target field. Its view is kept only so that unbind() can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.topRecyclerView = null;
    target.ivCover = null;
    target.tvSelectCover = null;

    viewMIvBack.setOnClickListener(null);
    viewMIvBack = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;

    this.target = null;
  }
}
