/*
 * Wires the annotated fields of ShortVideoPlayActivity to views under a given root and routes taps
 * on iv_close and m_civ_head_img to the activity's onViewClicked. The constructor does every
 * lookup at once and throws if a required view is missing or has the wrong type. unbind reverses
 * this: it nulls the fields, removes both listeners and drops the target. A second unbind throws.
 */
package com.smart.mirrorer.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.smart.mirrorer.R;
import com.smart.mirrorer.view.CircleImageView;

public class ShortVideoPlayActivity_ViewBinding<T extends ShortVideoPlayActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener it set on the close view. headView below serves the
   * same purpose for the avatar.
   */
  private View closeView;

  private View headView;

  @UiThread
  public ShortVideoPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", PLVideoTextureView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener ignores further taps until the main thread re-enables clicks, then
    // forwards the accepted tap to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The avatar's handler goes to the same onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.m_civ_head_img, "field 'mCivHeadImg' and method 'onViewClicked'");
    target.mCivHeadImg = Utils.castView(view, R.id.m_civ_head_img, "field 'mCivHeadImg'", CircleImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvFiled = Utils.findRequiredViewAsType(source, R.id.tv_filed, "field 'tvFiled'", TextView.class);
    target.tvCategoryAndQuestion = Utils.findRequiredViewAsType(source, R.id.tv_category_and_question, "field 'tvCategoryAndQuestion'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.m_tv_name, "field 'mTvName'", TextView.class);
    target.mTvPositionAndCompany = Utils.findRequiredViewAsType(source, R.id.m_tv_position_and_company, "field 'mTvPositionAndCompany'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoView = null;
    target.ivClose = null;
    target.mCivHeadImg = null;
    target.tvFiled = null;
    target.tvCategoryAndQuestion = null;
    target.mTvName = null;
    target.mTvPositionAndCompany = null;

    // Listeners are cleared through the stored views because the matching target fields were
    // already set to null above.
    closeView.setOnClickListener(null);
    closeView = null;
    headView.setOnClickListener(null);
    headView = null;

    this.target = null;
  }
}
