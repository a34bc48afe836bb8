/*
 * Connects RegisterChooseCategoryActivity to its layout. The constructor finds the RecyclerView
 * and the commit button in the source view, stores them in the activity's fields, and routes
 * button clicks to onViewClicked through a debouncing listener. unbind undoes this by nulling the
 * fields and removing the listener; calling it a second time throws IllegalStateException.
 */
package com.smart.mirrorer.base.goin2app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class RegisterChooseCategoryActivity_ViewBinding<T extends RegisterChooseCategoryActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the commit button so unbind can detach its click listener.
   */
  private View view2131755621;

  @UiThread
  public RegisterChooseCategoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.login_commit_btn, "field 'mCommitBtn' and method 'onViewClicked'");
    target.mCommitBtn = Utils.castView(view, R.id.login_commit_btn, "field 'mCommitBtn'", TextView.class);
    view2131755621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mCommitBtn = null;

    view2131755621.setOnClickListener(null);
    view2131755621 = null;

    this.target = null;
  }
}
