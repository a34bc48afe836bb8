/*
 * Generated ButterKnife binding that copies each view of a live streaming layout into the matching
 * field of a LiveVideoStreamingViewHolder, and can later clear them again. The constructor looks
 * up every id in the source view and assigns it. unbind nulls the same fields and then its own
 * target. A binding object works for one bind and one unbind: after unbind its target is null, and
 * a second call fails.
 */
package com.smart.mirrorer.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nimlib.sdk.avchat.model.AVChatVideoRender;
import com.smart.mirrorer.R;

public class LiveVideoStreamingViewHolder_ViewBinding<T extends LiveVideoStreamingViewHolder> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; the null check in unbind uses it to
   * tell whether unbinding has already happened.
   */
  protected T target;

  /**
   * Must run on the UI thread, as view lookups do. Each findRequiredViewAsType call throws if the
   * id is absent from source or the view is not of the requested class. The quoted field
   * description is used only in that error message. Each assignment is independent of the others,
   * so the lookup order does not matter.
   */
  @UiThread
  public LiveVideoStreamingViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both video surfaces are cast to AVChatVideoRender. A layout that declares either id as a
    // plain view would fail here.
    target.remoteGLSurfaceViewA = Utils.findRequiredViewAsType(source, R.id.remoteGLSurfaceViewA, "field 'remoteGLSurfaceViewA'", AVChatVideoRender.class);
    target.remoteGLSurfaceViewB = Utils.findRequiredViewAsType(source, R.id.remoteGLSurfaceViewB, "field 'remoteGLSurfaceViewB'", AVChatVideoRender.class);
    target.netStateImage = Utils.findRequiredViewAsType(source, R.id.network_image, "field 'netStateImage'", ImageView.class);
    target.netStateTipText = Utils.findRequiredViewAsType(source, R.id.net_state_tip, "field 'netStateTipText'", TextView.class);
    target.networkStateLayout = Utils.findRequiredViewAsType(source, R.id.network_state_layout, "field 'networkStateLayout'", LinearLayout.class);
    target.llFirstLine = Utils.findRequiredViewAsType(source, R.id.ll_first_line, "field 'llFirstLine'", RelativeLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlOtherView = Utils.findRequiredViewAsType(source, R.id.rl_other_view, "field 'rlOtherView'", RelativeLayout.class);
    target.mLlNetState = Utils.findRequiredViewAsType(source, R.id.m_ll_net_state, "field 'mLlNetState'", LinearLayout.class);
    // This field name starts with a capital letter, unlike the others, and its resource id has the
    // same spelling.
    target.RemoteWindowA = Utils.findRequiredViewAsType(source, R.id.RemoteWindowA, "field 'RemoteWindowA'", FrameLayout.class);
    target.tvQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'tvQuestionContent'", TextView.class);
    target.tvField = Utils.findRequiredViewAsType(source, R.id.tv_filed, "field 'tvField'", TextView.class);
    target.tvDuaration = Utils.findRequiredViewAsType(source, R.id.tv_duaration, "field 'tvDuaration'", TextView.class);
    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", RecyclerView.class);
    target.ivQiehuanCamera = Utils.findRequiredViewAsType(source, R.id.iv_qiehuan_camera, "field 'ivQiehuanCamera'", ImageView.class);
    target.ll_close = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'll_close'", LinearLayout.class);
    target.mRlRootView = Utils.findRequiredViewAsType(source, R.id.m_rl_root_view, "field 'mRlRootView'", RelativeLayout.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeCount'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.ivDashang = Utils.findRequiredViewAsType(source, R.id.iv_dashang, "field 'ivDashang'", ImageView.class);
    target.headRecyclerview = Utils.findRequiredViewAsType(source, R.id.head_recyclerview, "field 'headRecyclerview'", RecyclerView.class);
    target.tvMenberNum = Utils.findRequiredViewAsType(source, R.id.tv_menmber_num, "field 'tvMenberNum'", TextView.class);
    // The comment input is bound last even though it is declared second in the holder; order has
    // no effect on the result.
    target.etCommentTxt = Utils.findRequiredViewAsType(source, R.id.et_comment_txt, "field 'etCommentTxt'", EditText.class);
    target.ivReward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'ivReward'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is already null then, and the call fails fast with an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the holder's references to the view hierarchy, so the views can be
    // collected even if the holder lives on.
    target.remoteGLSurfaceViewA = null;
    target.remoteGLSurfaceViewB = null;
    target.netStateImage = null;
    target.netStateTipText = null;
    target.networkStateLayout = null;
    target.llFirstLine = null;
    target.ivShare = null;
    target.llBottom = null;
    target.rlOtherView = null;
    target.mLlNetState = null;
    target.RemoteWindowA = null;
    target.tvQuestionContent = null;
    target.tvField = null;
    target.tvDuaration = null;
    target.rvMsg = null;
    target.ivQiehuanCamera = null;
    target.ll_close = null;
    target.mRlRootView = null;
    target.ivLike = null;
    target.mTvLikeCount = null;
    target.ivComment = null;
    target.mTvCommentCount = null;
    target.ivDashang = null;
    target.headRecyclerview = null;
    target.tvMenberNum = null;
    target.etCommentTxt = null;
    target.ivReward = null;

    // Cleared last, after all fields, so the check above reports a repeated call.
    this.target = null;
  }
}
