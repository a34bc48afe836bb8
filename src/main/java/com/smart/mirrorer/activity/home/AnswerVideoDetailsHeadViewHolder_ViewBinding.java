/*
 * Fills every view field of AnswerVideoDetailsHeadViewHolder from a root view and clears them
 * again on unbind. Each of the 23 fields is found by id, checked against its declared type and
 * assigned. No view gets a listener, so unbind only nulls fields.
 */
package com.smart.mirrorer.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.smart.mirrorer.R;

/**
 * Bound to one holder for its lifetime; this.target also marks that unbind has not yet run.
 */
public class AnswerVideoDetailsHeadViewHolder_ViewBinding<T extends AnswerVideoDetailsHeadViewHolder> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread. Any id absent from source, or a view of another type, throws with
   * the quoted field name, and the fields assigned before it stay set.
   */
  @UiThread
  public AnswerVideoDetailsHeadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mRlRootView = Utils.findRequiredViewAsType(source, R.id.m_rl_root_view, "field 'mRlRootView'", RelativeLayout.class);
    // The player view is bound like any other view; this binding neither starts nor stops
    // playback.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.m_video_view_answer, "field 'mVideoView'", PLVideoTextureView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.m_seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.tv_question_content = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'tv_question_content'", TextView.class);
    target.tv_filed = Utils.findRequiredViewAsType(source, R.id.tv_filed, "field 'tv_filed'", TextView.class);
    target.tvWatchTime = Utils.findRequiredViewAsType(source, R.id.m_tv_time, "field 'tvWatchTime'", TextView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.m_tv_left_time, "field 'tvVideoTime'", TextView.class);
    target.rlOtherView = Utils.findRequiredViewAsType(source, R.id.rl_other_view, "field 'rlOtherView'", RelativeLayout.class);
    target.mIvControl = Utils.findRequiredViewAsType(source, R.id.m_iv_control, "field 'mIvControl'", ImageView.class);
    // m_video_pb is a second SeekBar, bound separately from m_seek_bar above.
    target.mVideoPB = Utils.findRequiredViewAsType(source, R.id.m_video_pb, "field 'mVideoPB'", SeekBar.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.llFirstLine = Utils.findRequiredViewAsType(source, R.id.ll_first_line, "field 'llFirstLine'", RelativeLayout.class);
    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", RecyclerView.class);
    target.flMsg = Utils.findRequiredViewAsType(source, R.id.fl_msg, "field 'flMsg'", RelativeLayout.class);
    // ll_bottom is also bound by the activity's binding, but here it is looked up inside this
    // holder's own root, so the two fields can point at different views.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeCount'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.ivDashang = Utils.findRequiredViewAsType(source, R.id.iv_dashang, "field 'ivDashang'", ImageView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.rl_buy_stock = Utils.findRequiredViewAsType(source, R.id.rl_buy_stock, "field 'rl_buy_stock'", RelativeLayout.class);
    target.tvStockTxt = Utils.findRequiredViewAsType(source, R.id.tv_stock_txt, "field 'tvStockTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Field order follows the constructor, so a field added there needs a matching line here.
    target.mRlRootView = null;
    target.mVideoView = null;
    target.mSeekBar = null;
    target.tv_question_content = null;
    target.tv_filed = null;
    target.tvWatchTime = null;
    target.tvVideoTime = null;
    target.rlOtherView = null;
    target.mIvControl = null;
    target.mVideoPB = null;
    target.ivClose = null;
    target.llFirstLine = null;
    target.rvMsg = null;
    target.flMsg = null;
    target.llBottom = null;
    target.ivLike = null;
    target.mTvLikeCount = null;
    target.ivComment = null;
    target.mTvCommentCount = null;
    target.ivDashang = null;
    target.mIvShare = null;
    target.rl_buy_stock = null;
    target.tvStockTxt = null;

    // Cleared after the fields so this binding no longer references the holder.
    this.target = null;
  }
}
