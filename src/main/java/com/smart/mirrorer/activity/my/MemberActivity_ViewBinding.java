/*
 * Fills MemberActivity's annotated fields with views found by id under the given layout root, and
 * clears them again on unbind. Unlike the language screen's binder, it adds no click listeners,
 * since MemberActivity registers its own in onCreate. Because of that, unbind only nulls the
 * fields and the target. Each lookup fails at once if the id is missing or the view has another
 * type, and a second unbind throws.
 */
package com.smart.mirrorer.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class MemberActivity_ViewBinding<T extends MemberActivity> implements Unbinder {
  /**
   * unbind sets this to null; a null target means the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public MemberActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is absent or the view is
    // not of the given class. Layout changes must therefore keep each id and its view type.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
    // Plain View fields need only a presence check, not a type check.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvSave = Utils.findRequiredViewAsType(source, R.id.m_iv_save, "field 'mIvSave'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", AutoRelativeLayout.class);
    target.memberIcon = Utils.findRequiredViewAsType(source, R.id.member_icon, "field 'memberIcon'", ImageView.class);
    target.memberGradeName = Utils.findRequiredViewAsType(source, R.id.member_grade_name, "field 'memberGradeName'", TextView.class);
    target.memberDate = Utils.findRequiredViewAsType(source, R.id.member_date, "field 'memberDate'", TextView.class);
    target.memberTips = Utils.findRequiredViewAsType(source, R.id.member_tips, "field 'memberTips'", TextView.class);
    target.memberGrade1 = Utils.findRequiredViewAsType(source, R.id.member_grade1, "field 'memberGrade1'", TextView.class);
    target.memberGrade2 = Utils.findRequiredViewAsType(source, R.id.member_grade2, "field 'memberGrade2'", TextView.class);
    target.memberGrade3 = Utils.findRequiredViewAsType(source, R.id.member_grade3, "field 'memberGrade3'", TextView.class);
    target.memberGrade4 = Utils.findRequiredViewAsType(source, R.id.member_grade4, "field 'memberGrade4'", TextView.class);
    target.payGrade1Ll = Utils.findRequiredViewAsType(source, R.id.pay_grade1_ll, "field 'payGrade1Ll'", RelativeLayout.class);
    target.payGrade2Ll = Utils.findRequiredViewAsType(source, R.id.pay_grade2_ll, "field 'payGrade2Ll'", RelativeLayout.class);
    target.payGrade3Ll = Utils.findRequiredViewAsType(source, R.id.pay_grade3_ll, "field 'payGrade3Ll'", RelativeLayout.class);
    target.payGrade4Ll = Utils.findRequiredViewAsType(source, R.id.pay_grade4_ll, "field 'payGrade4Ll'", RelativeLayout.class);
    target.gradeToPay = Utils.findRequiredViewAsType(source, R.id.grade_to_pay, "field 'gradeToPay'", Button.class);
    // These fields must stay non-private, because this class in the same package assigns them
    // directly.
    target.ll_not_member = Utils.findRequiredViewAsType(source, R.id.ll_not_member, "field 'll_not_member'", LinearLayout.class);
    target.ll_is_member = Utils.findRequiredViewAsType(source, R.id.ll_is_member, "field 'll_is_member'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once unbind has run, any code in MemberActivity that touches these fields, such as a late
    // loadVipInfo response, meets null.
    target.mIvBack = null;
    target.v = null;
    target.mTvTitle = null;
    target.mIvSave = null;
    target.tvSave = null;
    target.rlTitleBar = null;
    target.memberIcon = null;
    target.memberGradeName = null;
    target.memberDate = null;
    target.memberTips = null;
    target.memberGrade1 = null;
    target.memberGrade2 = null;
    target.memberGrade3 = null;
    target.memberGrade4 = null;
    target.payGrade1Ll = null;
    target.payGrade2Ll = null;
    target.payGrade3Ll = null;
    target.payGrade4Ll = null;
    target.gradeToPay = null;
    target.ll_not_member = null;
    target.ll_is_member = null;

    // Cleared last, so the null check at the top catches a repeated call.
    this.target = null;
  }
}
