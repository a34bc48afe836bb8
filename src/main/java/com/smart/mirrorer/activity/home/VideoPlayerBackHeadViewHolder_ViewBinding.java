/*
 * Fills the seventeen fields of a VideoPlayerBackHeadViewHolder from the header view, and clears
 * them again on unbind. Each field is found by id inside source and cast to its declared type in
 * one findRequiredViewAsType call. No click listeners are installed, so unlike the activity
 * bindings this class keeps no references to views. unbind nulls every field and then the target,
 * and it throws if called twice.
 */
package com.smart.mirrorer.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoView;
import com.smart.mirrorer.R;

/**
 * T allows a subclass of the holder to be bound by this same code.
 */
public class VideoPlayerBackHeadViewHolder_ViewBinding<T extends VideoPlayerBackHeadViewHolder> implements Unbinder {
    /**
     * Non-null until unbind, and unbind relies on this to detect a second call.
     */
    protected T target;

    /**
     * Must run on the UI thread. The first id that is absent, or that is bound to an unexpected
     * view type, throws IllegalStateException naming the field, and fields assigned before it stay
     * set.
     */
    @UiThread
    public VideoPlayerBackHeadViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // The description text is split across literals, but it joins into the same field-naming
        // message used elsewhere.
        target.mRlRootView = Utils.findRequiredViewAsType(source, R.id.m_rl_root_view, "field " +
                "'mRlRootView'", RelativeLayout.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.m_video_view, "field " +
                "'mVideoView'", PLVideoView.class);
        target.rv_msg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rv_msg'",
                RecyclerView.class);
        target.mRlOtherView = Utils.findRequiredViewAsType(source, R.id.rl_other_view, "field " +
                "'mRlOtherView'", RelativeLayout.class);
        target.mTvQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content,
                "field 'mTvQuestionContent'", TextView.class);
        target.tv_filed = Utils.findRequiredViewAsType(source, R.id.tv_filed, "field 'tv_filed'",
                TextView.class);
        // The layout id and the field are spelled differently here; the quoted text names the Java
        // field, so any error points at the field rather than the layout.
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duaration, "field " +
                "'tvDuration'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'",
                ImageView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'",
                ImageView.class);
        target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field " +
                "'mTvLikeCount'", TextView.class);
        target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field " +
                "'ivComment'", ImageView.class);
        target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count,
                "field 'mTvCommentCount'", TextView.class);
        target.ivDashang = Utils.findRequiredViewAsType(source, R.id.iv_dashang, "field " +
                "'ivDashang'", ImageView.class);
        target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'",
                ImageView.class);
        target.headRecyclerview = Utils.findRequiredViewAsType(source, R.id.head_recyclerview,
                "field 'headRecyclerview'", RecyclerView.class);
        target.tvMenberNum = Utils.findRequiredViewAsType(source, R.id.tv_menmber_num, "field " +
                "'tvMenberNum'", TextView.class);
        target.etCommentTxt = Utils.findRequiredViewAsType(source, R.id.et_comment_txt, "field " +
                "'etCommentTxt'", EditText.class);
    }

    /**
     * An overriding subclass must call this version, as CallSuper requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated call lands here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling each field keeps the holder from referencing views of a layout that is being
        // discarded.
        target.mRlRootView = null;
        target.mVideoView = null;
        target.rv_msg = null;
        target.mRlOtherView = null;
        target.mTvQuestionContent = null;
        target.tv_filed = null;
        target.tvDuration = null;
        target.ivClose = null;
        target.ivLike = null;
        target.mTvLikeCount = null;
        target.ivComment = null;
        target.mTvCommentCount = null;
        target.ivDashang = null;
        target.mIvShare = null;
        target.headRecyclerview = null;
        target.tvMenberNum = null;
        target.etCommentTxt = null;
        // Done last so the null check above stays the single signal that unbinding already
        // happened.
        this.target = null;
    }
}
