/*
 * ButterKnife.bind in SearchResultActivity creates this binder, which looks up each annotated view
 * by its id in the given root view and stores it in the matching activity field. unbind sets all
 * the same fields back to null. The fields are package-private, so this class in the same package
 * can assign them directly.
 */
package com.smart.mirrorer.activity.look;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.recycleview.EmptyView;
import com.smart.mirrorer.view.widget.RecommendItemLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * target is kept only so that unbind can reach the same activity; unbind sets it to null.
 */
public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  protected T target;

  /**
   * ButterKnife's findRequiredView throws an IllegalStateException if an id is missing from the
   * layout. The quoted text names the field in that message. The AsType variants also cast the
   * found view to the given class.
   */
  @UiThread
  public SearchResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.top_split = Utils.findRequiredView(source, R.id.top_split, "field 'top_split'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvSave = Utils.findRequiredViewAsType(source, R.id.m_iv_save, "field 'mIvSave'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", AutoRelativeLayout.class);
    target.searchKey = Utils.findRequiredViewAsType(source, R.id.search_key, "field 'searchKey'", EditText.class);
    target.search_clear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'search_clear'", ImageView.class);
    target.searchResultAnswers = Utils.findRequiredViewAsType(source, R.id.search_result_answers, "field 'searchResultAnswers'", RecommendItemLayout.class);
    target.searchResultQuestions = Utils.findRequiredViewAsType(source, R.id.search_result_questions, "field 'searchResultQuestions'", RecommendItemLayout.class);
    target.searchResultCollections = Utils.findRequiredViewAsType(source, R.id.search_result_collections, "field 'searchResultCollections'", RecommendItemLayout.class);
    target.searchResultUsers = Utils.findRequiredViewAsType(source, R.id.search_result_users, "field 'searchResultUsers'", RecommendItemLayout.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", EmptyView.class);
    target.dateview = Utils.findRequiredViewAsType(source, R.id.dateview, "field 'dateview'", NestedScrollView.class);
  }

  /**
   * A second call finds target already null and throws rather than clearing the views twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // The fields are nulled in the same order they were bound. v and top_split are bound as plain
    // Views, with no type check.
    target.mIvBack = null;
    target.v = null;
    target.top_split = null;
    target.mTvTitle = null;
    target.mIvSave = null;
    target.tvSave = null;
    target.rlTitleBar = null;
    target.searchKey = null;
    target.search_clear = null;
    target.searchResultAnswers = null;
    target.searchResultQuestions = null;
    target.searchResultCollections = null;
    target.searchResultUsers = null;
    target.emptyview = null;
    target.dateview = null;

    this.target = null;
  }
}
