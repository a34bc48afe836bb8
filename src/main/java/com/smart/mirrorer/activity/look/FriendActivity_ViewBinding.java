/*
 * Connects nine FriendActivity view fields to views found by id and gives eight of them a
 * debouncing click listener that forwards to onViewClicked. The title view is bound without a
 * listener. unbind nulls the fields and removes every listener.
 */
package com.smart.mirrorer.activity.look;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class FriendActivity_ViewBinding<T extends FriendActivity> implements Unbinder {
  protected T target;

  /**
   * One reference per clickable view, held only so unbind can clear its listener.
   */
  private View backClickView;
  private View searchClickView;
  private View editSearchClickView;
  private View phoneContactClickView;
  private View weixinClickView;
  private View qqClickView;
  private View weiboClickView;
  private View recommendClickView;

  @UiThread
  public FriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable id, so each one is stored in its own field before the next
    // lookup overwrites it.
    View view;
    // findRequiredView throws IllegalStateException naming this field and method if the layout has
    // no such id.
    view = Utils.findRequiredView(source, R.id.m_iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title has no click handler, so a typed lookup is enough and no view reference is kept.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", TextView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_et_search, "field 'mEtSearch' and method 'onViewClicked'");
    target.mEtSearch = Utils.castView(view, R.id.m_et_search, "field 'mEtSearch'", EditText.class);
    editSearchClickView = view;
    // Setting a click listener also makes the EditText clickable, and its clicks reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_ll_phone_contact, "field 'mLlPhoneContact' and method 'onViewClicked'");
    target.mLlPhoneContact = Utils.castView(view, R.id.m_ll_phone_contact, "field 'mLlPhoneContact'", LinearLayout.class);
    phoneContactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_ll_weixin, "field 'mLlWeixin' and method 'onViewClicked'");
    target.mLlWeixin = Utils.castView(view, R.id.m_ll_weixin, "field 'mLlWeixin'", LinearLayout.class);
    weixinClickView = view;
    // Each share row forwards to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_ll_qq, "field 'mLlQq' and method 'onViewClicked'");
    target.mLlQq = Utils.castView(view, R.id.m_ll_qq, "field 'mLlQq'", LinearLayout.class);
    qqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_ll_sina_weibo, "field 'mLlSinaWeibo' and method 'onViewClicked'");
    target.mLlSinaWeibo = Utils.castView(view, R.id.m_ll_sina_weibo, "field 'mLlSinaWeibo'", LinearLayout.class);
    weiboClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_ll_recommend, "field 'mLlRecommend' and method 'onViewClicked'");
    target.mLlRecommend = Utils.castView(view, R.id.m_ll_recommend, "field 'mLlRecommend'", LinearLayout.class);
    recommendClickView = view;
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
    // Throws on a repeated call, because the first call clears target at its end.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity's views be collected even while this binding object is
    // still referenced.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.btnSearch = null;
    target.mEtSearch = null;
    target.mLlPhoneContact = null;
    target.mLlWeixin = null;
    target.mLlQq = null;
    target.mLlSinaWeibo = null;
    target.mLlRecommend = null;

    // Each listener is removed before its reference is dropped, so clicks on views that outlive
    // the activity reach no handler.
    backClickView.setOnClickListener(null);
    backClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    editSearchClickView.setOnClickListener(null);
    editSearchClickView = null;
    phoneContactClickView.setOnClickListener(null);
    phoneContactClickView = null;
    weixinClickView.setOnClickListener(null);
    weixinClickView = null;
    qqClickView.setOnClickListener(null);
    qqClickView = null;
    weiboClickView.setOnClickListener(null);
    weiboClickView = null;
    recommendClickView.setOnClickListener(null);
    recommendClickView = null;

    // Clearing target last is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
