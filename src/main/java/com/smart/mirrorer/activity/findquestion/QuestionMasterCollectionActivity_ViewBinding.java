/*
 * Connects QuestionMasterCollectionActivity's annotated fields to the views in its layout and
 * routes clicks on the back arrow and the title to its onViewClicked. The constructor looks up
 * each view by id under the given root and assigns it to the target. unbind undoes every
 * assignment and listener and may be called only once.
 */
package com.smart.mirrorer.activity.findquestion;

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

public class QuestionMasterCollectionActivity_ViewBinding<T extends QuestionMasterCollectionActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are held separately so that unbind can still detach their listeners
   * after it has nulled the target's fields.
   */
  private View viewIvBack;

  private View viewTvTitle;

  @UiThread
  public QuestionMasterCollectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and this description string
    // names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // A debouncing listener drops quick repeat clicks before forwarding to onViewClicked, which
    // then switches on the view id.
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
    // findRequiredViewAsType also checks the view's class, so a layout with a different view type
    // under this id fails here at bind time.
    target.carefullyRecyclerview = Utils.findRequiredViewAsType(source, R.id.carefully_recyclerview, "field 'carefullyRecyclerview'", RecyclerView.class);
    target.categoryRecyclerview = Utils.findRequiredViewAsType(source, R.id.category_recyclerview, "field 'categoryRecyclerview'", RecyclerView.class);
    target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_secondTitle, "field 'tvSecondTitle'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.v = null;
    target.tvTitle = null;
    target.carefullyRecyclerview = null;
    target.categoryRecyclerview = null;
    target.tvSecondTitle = null;
    target.nestedScrollView = null;
    target.bottomLine = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;

    this.target = null;
  }
}
