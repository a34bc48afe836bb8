/*
 * ButterKnife view binder for MemberGradeActivity. The constructor looks up each bound id inside
 * the source view and stores it in the matching field of the target activity. unbind() clears
 * those fields and forgets the target, so a binder can be released only once.
 */
package com.smart.mirrorer.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class MemberGradeActivity_ViewBinding<T extends MemberGradeActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, which also marks the binder as
   * spent.
   */
  protected T target;

  @UiThread
  public MemberGradeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // layout or the view is not of the given class.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
    // The field is a plain View, so only presence is checked and no cast is needed.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvSave = Utils.findRequiredViewAsType(source, R.id.m_iv_save, "field 'mIvSave'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", AutoRelativeLayout.class);
    target.memberNickname = Utils.findRequiredViewAsType(source, R.id.member_nickname, "field 'memberNickname'", TextView.class);
    target.memberGradeName = Utils.findRequiredViewAsType(source, R.id.member_grade_name, "field 'memberGradeName'", TextView.class);
    target.progressBarNum = Utils.findRequiredViewAsType(source, R.id.progress_bar_num, "field 'progressBarNum'", ProgressBar.class);
    target.progressBarTime = Utils.findRequiredViewAsType(source, R.id.progress_bar_time, "field 'progressBarTime'", ProgressBar.class);
    target.progressBarPingxing = Utils.findRequiredViewAsType(source, R.id.progress_bar_pingxing, "field 'progressBarPingxing'", ProgressBar.class);
    target.memberHead = Utils.findRequiredViewAsType(source, R.id.member_head, "field 'memberHead'", CircleImageView.class);
    target.progressPrecent1 = Utils.findRequiredViewAsType(source, R.id.progress_precent1, "field 'progressPrecent1'", TextView.class);
    target.progressPrecent2 = Utils.findRequiredViewAsType(source, R.id.progress_precent2, "field 'progressPrecent2'", TextView.class);
    target.progressPrecent3 = Utils.findRequiredViewAsType(source, R.id.progress_precent3, "field 'progressPrecent3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds the target already cleared and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping each view reference lets the views be collected, even if the activity object is
    // still referenced.
    target.mIvBack = null;
    target.v = null;
    target.mTvTitle = null;
    target.mIvSave = null;
    target.tvSave = null;
    target.rlTitleBar = null;
    target.memberNickname = null;
    target.memberGradeName = null;
    target.progressBarNum = null;
    target.progressBarTime = null;
    target.progressBarPingxing = null;
    target.memberHead = null;
    target.progressPrecent1 = null;
    target.progressPrecent2 = null;
    target.progressPrecent3 = null;

    // Clearing the target is what makes any later unbind reach the exception above.
    this.target = null;
  }
}
