/*
 * Binds the reward activity's view fields by id and releases them again. The constructor looks up
 * each of the eighteen ids in the source view and writes the result into the matching field of the
 * target, and unbind sets all those fields back to null. The target reference is the only state,
 * so unbind works once, and a second call throws IllegalStateException.
 */
package com.smart.mirrorer.qiniu.core.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class DaShangeForPlayBackActivity_ViewBinding<T extends DaShangeForPlayBackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DaShangeForPlayBackActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView returns a plain View, which matches mViewEmpty's declared type. The other
    // fields use findRequiredViewAsType, which also casts to the given class. The quoted field
    // names serve as the description in the error raised when an id is missing from the layout.
    target.mViewEmpty = Utils.findRequiredView(source, R.id.m_view_empty, "field 'mViewEmpty'");
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvSave = Utils.findRequiredViewAsType(source, R.id.m_iv_save, "field 'mIvSave'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.mTvDiamondOne = Utils.findRequiredViewAsType(source, R.id.m_tv_diamond_one, "field 'mTvDiamondOne'", TextView.class);
    target.mIvDiamondState1 = Utils.findRequiredViewAsType(source, R.id.m_iv_diamond_state1, "field 'mIvDiamondState1'", ImageView.class);
    target.rlZ01 = Utils.findRequiredViewAsType(source, R.id.rl_z_01, "field 'rlZ01'", RelativeLayout.class);
    target.mTvDiamondTwo = Utils.findRequiredViewAsType(source, R.id.m_tv_diamond_two, "field 'mTvDiamondTwo'", TextView.class);
    target.mIvDiamondState2 = Utils.findRequiredViewAsType(source, R.id.m_iv_diamond_state2, "field 'mIvDiamondState2'", ImageView.class);
    target.rlZ02 = Utils.findRequiredViewAsType(source, R.id.rl_z_02, "field 'rlZ02'", RelativeLayout.class);
    target.mTvDiamondThree = Utils.findRequiredViewAsType(source, R.id.m_tv_diamond_three, "field 'mTvDiamondThree'", TextView.class);
    target.mIvDiamondState3 = Utils.findRequiredViewAsType(source, R.id.m_iv_diamond_state3, "field 'mIvDiamondState3'", ImageView.class);
    target.rlZ03 = Utils.findRequiredViewAsType(source, R.id.rl_z_03, "field 'rlZ03'", RelativeLayout.class);
    // The id is spelled tv_shang_commite while the field is tvShangCommit; this line ties the two
    // together, so renaming either side means changing it here.
    target.tvShangCommit = Utils.findRequiredViewAsType(source, R.id.tv_shang_commite, "field 'tvShangCommit'", TextView.class);
    target.tvZCount = Utils.findRequiredViewAsType(source, R.id.tv_z_count, "field 'tvZCount'", TextView.class);
    target.tvChongzhi = Utils.findRequiredViewAsType(source, R.id.tv_chongzhi, "field 'tvChongzhi'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, because this.target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewEmpty = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvSave = null;
    target.tvSave = null;
    target.rlTitleBar = null;
    target.mTvDiamondOne = null;
    target.mIvDiamondState1 = null;
    target.rlZ01 = null;
    target.mTvDiamondTwo = null;
    target.mIvDiamondState2 = null;
    target.rlZ02 = null;
    target.mTvDiamondThree = null;
    target.mIvDiamondState3 = null;
    target.rlZ03 = null;
    target.tvShangCommit = null;
    target.tvZCount = null;
    target.tvChongzhi = null;

    // Clearing the reference drops this binding's hold on the activity and makes any later unbind
    // hit the check above.
    this.target = null;
  }
}
