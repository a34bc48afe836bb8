/*
 * Connects AnswerMasterCollectionActivity's annotated view fields and its onViewClicked method to
 * the views in its layout. The constructor looks up each id under the source view, casts the view
 * to the field's type and stores it on the target. The back button and the title also get click
 * listeners that forward to onViewClicked. unbind undoes all of this and may run only once per
 * binding.
 */
package com.smart.mirrorer.activity.findanswer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class AnswerMasterCollectionActivity_ViewBinding<T extends AnswerMasterCollectionActivity> implements Unbinder {
  protected T target;

  /**
   * The back button and title views are kept here so unbind can remove the click listeners set on
   * them after the target's fields are cleared.
   */
  private View viewIvBack;

  private View viewTvTitle;

  @UiThread
  public AnswerMasterCollectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout has no view with the id, so every
    // bound id must exist in activity_answers_collection.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener merges rapid repeat taps, so onViewClicked is not called twice for a
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.carefullyRecyclerview = Utils.findRequiredViewAsType(source, R.id.carefully_recyclerview, "field 'carefullyRecyclerview'", RecyclerView.class);
    target.categoryRecyclerview = Utils.findRequiredViewAsType(source, R.id.category_recyclerview, "field 'categoryRecyclerview'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_secondTitle, "field 'tvSecondTitle'", TextView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBack = null;
    target.v = null;
    target.tvTitle = null;
    target.carefullyRecyclerview = null;
    target.categoryRecyclerview = null;
    target.nestedScrollView = null;
    target.tvSecondTitle = null;
    target.bottomLine = null;

    // Listeners are detached through the saved views because the target's fields were nulled just
    // above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;

    this.target = null;
  }
}
