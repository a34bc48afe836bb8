/*
 * Fills each view field of the question video details header holder from the source view, matched
 * by id and checked against the field's type. It sets no click listeners, so binding is only field
 * assignment. unbind nulls the same fields and then drops the target. After that, a further unbind
 * throws IllegalStateException.
 */
package com.smart.mirrorer.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.smart.mirrorer.R;
import com.smart.mirrorer.view.CircleImageView;

/**
 * <pre>
 *     描述: 视频提问详情头部
 * </pre>
 */

public class QuestionVideoDetailsHeadViewHolder_ViewBinding<T extends QuestionVideoDetailsHeadViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. It becomes null after unbind, and that marks the binding
   * as spent.
   */
  protected T target;

  /**
   * Runs on the UI thread because it reads the view hierarchy of source.
   */
  @UiThread
  public QuestionVideoDetailsHeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the message names the field. The order of the lookups does not matter, because each one
    // is independent.
    target.fl_root = Utils.findRequiredViewAsType(source, R.id.m_rl_root_view, "field 'fl_root'", RelativeLayout.class);
    target.mCivHeadImg = Utils.findRequiredViewAsType(source, R.id.m_civ_head_img, "field 'mCivHeadImg'", CircleImageView.class);
    target.mHeadVip = Utils.findRequiredViewAsType(source, R.id.m_iv_head_vip, "field 'mHeadVip'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.m_tv_name, "field 'mTvName'", TextView.class);
    target.tvCategoryAndQuestion = Utils.findRequiredViewAsType(source, R.id.tv_category_and_question, "field 'tvCategoryAndQuestion'", TextView.class);
    // The field is named tvField but bound to R.id.tv_filed, so renaming that id in the layout
    // requires changing this line as well.
    target.tvField = Utils.findRequiredViewAsType(source, R.id.tv_filed, "field 'tvField'", TextView.class);
    target.ivCloseTip = Utils.findRequiredViewAsType(source, R.id.iv_close_tip, "field 'ivCloseTip'", ImageView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.ivJianBottom = Utils.findRequiredViewAsType(source, R.id.iv_jian_bottom, "field 'ivJianBottom'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.mTvPositionAndCompany = Utils.findRequiredViewAsType(source, R.id.m_tv_position_and_company, "field 'mTvPositionAndCompany'", TextView.class);
    // The cast target is PLVideoTextureView, so a layout that uses another view type for this id
    // fails here.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", PLVideoTextureView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivIntro = Utils.findRequiredViewAsType(source, R.id.iv_intro, "field 'ivIntro'", ImageView.class);
    target.ivFocus = Utils.findRequiredViewAsType(source, R.id.iv_focus, "field 'ivFocus'", ImageView.class);
    target.ivLockStatus = Utils.findRequiredViewAsType(source, R.id.iv_lock_status, "field 'ivLockStatus'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // iv_details is bound after the others even though the holder declares it first. Only the id
    // and the type have to match.
    target.iv_details = Utils.findRequiredViewAsType(source, R.id.iv_details, "field 'iv_details'", ImageView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);

    // Both counters are plain TextViews bound the same way, with no listeners attached.
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    target.tv_like_count = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tv_like_count'", TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran once on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the holder's references to the header views, so they can be
    // released while the holder itself lives on.
    target.fl_root = null;
    target.mCivHeadImg = null;
    target.mHeadVip = null;
    target.mTvName = null;
    target.tvCategoryAndQuestion = null;
    target.tvField = null;
    target.ivCloseTip = null;
    target.llTip = null;
    target.ivJianBottom = null;
    target.ivSex = null;
    target.mTvPositionAndCompany = null;
    target.videoView = null;
    target.ivShare = null;
    target.ivIntro = null;
    target.ivFocus = null;
    target.ivLockStatus = null;
    target.ivClose = null;
    target.iv_details = null;
    target.llComment = null;
    target.tv_comment_count = null;
    target.tv_like_count = null;


    // The target is cleared last, so that any later unbind call fails the check above.
    this.target = null;
  }
}
