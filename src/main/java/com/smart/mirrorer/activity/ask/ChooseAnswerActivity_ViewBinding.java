/*
 * Connects ChooseAnswerActivity's view fields and click handling to the views of an inflated
 * layout through Butter Knife. The constructor looks up each view by resource ID, casts it into
 * the matching field on the target, and attaches a debouncing click listener to the six clickable
 * views. Every listener calls the target's single onViewClicked(View) method. unbind() must run
 * after the constructor and only once: it nulls the target's fields, removes the listeners, and
 * drops the target reference.
 */
package com.smart.mirrorer.activity.ask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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

public class ChooseAnswerActivity_ViewBinding<T extends ChooseAnswerActivity> implements Unbinder {
    /**
     * Set in the constructor and set to null at the end of unbind(), so a null value means the
     * bindings are already cleared.
     */
    protected T target;

    /**
     * These six fields hold the clickable views only so that unbind() can detach their listeners
     * later; they are not exposed to the target.
     */
    private View backView;
    private View commitView;
    private View sysChooseView;
    private View weiboChooseView;
    private View saveView;
    private View onlyOneCommitView;

    @UiThread
    public ChooseAnswerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws if source has no view with this ID, and the quoted description
        // goes into that error message. The two-step find-then-cast is used for views that need
        // both a field and a listener.
        View backIcon = Utils.findRequiredView(source, R.id.m_iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(backIcon, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
        backView = backIcon;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled. All six listeners pass the clicked view to one onViewClicked(View), which tells
        // the views apart by ID.
        backIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are found and type-checked in a single call, and no
        // reference is kept beyond the target field.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvMatch = Utils.findRequiredViewAsType(source, R.id.m_iv_match, "field 'mIvMatch'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mIvWeiboMatch = Utils.findRequiredViewAsType(source, R.id.m_iv_weibo_match, "field 'mIvWeiboMatch'", ImageView.class);
        View commitBtn = Utils.findRequiredView(source, R.id.m_tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
        target.mTvCommit = Utils.castView(commitBtn, R.id.m_tv_commit, "field 'mTvCommit'", Button.class);
        commitView = commitBtn;
        commitBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View sysChooseIcon = Utils.findRequiredView(source, R.id.m_iv_sys_choose, "field 'mIvSysChoose' and method 'onViewClicked'");
        target.mIvSysChoose = Utils.castView(sysChooseIcon, R.id.m_iv_sys_choose, "field 'mIvSysChoose'", ImageView.class);
        sysChooseView = sysChooseIcon;
        sysChooseIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View weiboChooseIcon = Utils.findRequiredView(source, R.id.m_iv_weibo_choose, "field 'mIvWeiboChoose' and method 'onViewClicked'");
        target.mIvWeiboChoose = Utils.castView(weiboChooseIcon, R.id.m_iv_weibo_choose, "field 'mIvWeiboChoose'", ImageView.class);
        weiboChooseView = weiboChooseIcon;
        weiboChooseIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRl3 = Utils.findRequiredViewAsType(source, R.id.m_rl_3, "field 'mRl3'", RelativeLayout.class);
        target.mLlMatchWeibo = Utils.findRequiredViewAsType(source, R.id.m_ll_match_weibo, "field 'mLlMatchWeibo'", LinearLayout.class);
        View saveIcon = Utils.findRequiredView(source, R.id.m_iv_save, "field 'mIvSave' and method 'onViewClicked'");
        target.mIvSave = Utils.castView(saveIcon, R.id.m_iv_save, "field 'mIvSave'", ImageView.class);
        saveView = saveIcon;
        saveIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlAllUser = Utils.findRequiredViewAsType(source, R.id.rl_all_user, "field 'rlAllUser'", RelativeLayout.class);
        target.rlOnlyOneUser = Utils.findRequiredViewAsType(source, R.id.rl_only_one_user, "field 'rlOnlyOneUser'", RelativeLayout.class);
        target.mCivHeadImg = Utils.findRequiredViewAsType(source, R.id.m_civ_head_img, "field 'mCivHeadImg'", CircleImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.m_tv_name, "field 'mTvName'", TextView.class);
        target.mTvPositionAndCompany = Utils.findRequiredViewAsType(source, R.id.m_tv_position_and_company, "field 'mTvPositionAndCompany'", TextView.class);
        target.pbVideoupload = Utils.findRequiredViewAsType(source, R.id.pb_videoupload, "field 'pbVideoupload'", ProgressBar.class);
        // This button has a listener but no target field, so onlyOneCommitView is the only
        // reference to it and the only way to detach it.
        View onlyOneCommitBtn = Utils.findRequiredView(source, R.id.tv_only_one_commit, "method 'onViewClicked'");
        onlyOneCommitView = onlyOneCommitBtn;
        onlyOneCommitBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind() fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvMatch = null;
        target.mRecyclerView = null;
        target.mIvWeiboMatch = null;
        target.mTvCommit = null;
        target.mIvSysChoose = null;
        target.mIvWeiboChoose = null;
        target.mRl3 = null;
        target.mLlMatchWeibo = null;
        target.mIvSave = null;
        target.rlAllUser = null;
        target.rlOnlyOneUser = null;
        target.mCivHeadImg = null;
        target.mTvName = null;
        target.mTvPositionAndCompany = null;
        target.pbVideoupload = null;

        // Each anonymous listener captures the target, so clearing the listeners stops the views
        // from keeping the activity reachable.
        backView.setOnClickListener(null);
        backView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        sysChooseView.setOnClickListener(null);
        sysChooseView = null;
        weiboChooseView.setOnClickListener(null);
        weiboChooseView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        onlyOneCommitView.setOnClickListener(null);
        onlyOneCommitView = null;

        // Cleared last, so the null check above catches any later call.
        this.target = null;
    }
}
