/*
 * Binds the views of an inflated layout to the fields of a SendQuestionVideoActivity and routes
 * clicks on four of them to its single onViewClicked handler. The constructor looks up each
 * required view by id in source, casts it to the field's type and assigns it to the target. The
 * four clickable views are also kept in private fields so that unbind can detach their listeners.
 * unbind then nulls every bound field, each listener and the target, so it may run only once per
 * binding.
 */
package com.smart.mirrorer.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.RoundImageView;

public class SendQuestionVideoActivity_ViewBinding<T extends SendQuestionVideoActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    protected T target;
    /**
     * Each of these four fields holds a view that got a click listener, so unbind can remove that
     * listener even after the target's own fields are nulled.
     */
    private View backView;
    private View matchWeiboView;
    private View saveView;
    private View sendView;

    @UiThread
    public SendQuestionVideoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming this description if the layout has no view with this id,
        // so a missing view shows up at bind time rather than as a later null.
        view = Utils.findRequiredView(source, R.id.m_iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
        backView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not fire
        // onViewClicked twice; the handler tells the views apart by the clicked view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_ll_match_weibo, "field 'mLlMatchWeibo' and method 'onViewClicked'");
        target.mLlMatchWeibo = Utils.castView(view, R.id.m_ll_match_weibo, "field 'mLlMatchWeibo'", LinearLayout.class);
        matchWeiboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mIvSave = Utils.findRequiredViewAsType(source, R.id.m_iv_save, "field 'mIvSave'", ImageView.class);
        target.rlAllUser = Utils.findRequiredViewAsType(source, R.id.rl_all_user, "field 'rlAllUser'", RelativeLayout.class);
        target.rlOnlyOneUser = Utils.findRequiredViewAsType(source, R.id.rl_only_one_user, "field 'rlOnlyOneUser'", RelativeLayout.class);
        target.mCivHeadImg = Utils.findRequiredViewAsType(source, R.id.m_civ_head_img, "field 'mCivHeadImg'", CircleImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.m_tv_name, "field 'mTvName'", TextView.class);
        target.mTvPositionAndCompany = Utils.findRequiredViewAsType(source, R.id.m_tv_position_and_company, "field 'mTvPositionAndCompany'", TextView.class);
        target.pbVideoupload = Utils.findRequiredViewAsType(source, R.id.pb_videoupload, "field 'pbVideoupload'", ProgressBar.class);
        target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.categoryRecyclerView, "field 'categoryRecyclerView'", RecyclerView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundImageView.class);
        target.tvMaxnum = Utils.findRequiredViewAsType(source, R.id.tv_maxnum, "field 'tvMaxnum'", TextView.class);
        target.etQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'etQuestion'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Left as a plain View with no cast because the field only needs the base type.
        target.topSplitView = Utils.findRequiredView(source, R.id.top_split, "field 'topSplitView'");
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.civWeibo = Utils.findRequiredViewAsType(source, R.id.civ_weibo, "field 'civWeibo'", CircleImageView.class);
        // Only a click handler is bound for this view, with no activity field, so sendView is the
        // only reference to it that unbind can use.
        view = Utils.findRequiredView(source, R.id.rl_send, "method 'onViewClicked'");
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the null check and all the clears work on one reference.
        T target = this.target;
        // A second unbind call lands here, because the first one set this.target to null at the
        // end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mLlMatchWeibo = null;
        target.mIvSave = null;
        target.rlAllUser = null;
        target.rlOnlyOneUser = null;
        target.mCivHeadImg = null;
        target.mTvName = null;
        target.mTvPositionAndCompany = null;
        target.pbVideoupload = null;
        target.categoryRecyclerView = null;
        target.ivCover = null;
        target.tvMaxnum = null;
        target.etQuestion = null;
        target.tvSave = null;
        target.topSplitView = null;
        target.tvStatus = null;
        target.civWeibo = null;

        // Removing each listener drops the anonymous class's reference to the activity, so the
        // views no longer keep it alive.
        backView.setOnClickListener(null);
        backView = null;
        matchWeiboView.setOnClickListener(null);
        matchWeiboView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        sendView.setOnClickListener(null);
        sendView = null;

        // Done last, after every clear, so the guard above rejects any repeat call.
        this.target = null;
    }
}
