/*
 * Wires the playback screen's lists, refresh layout, top bar and bottom bar into a
 * VideoPlayBackActivity, and sends seven views' taps to its onViewClicked. The constructor binds
 * five display-only views, then mixes plain bindings with click bindings, keeping each clicked
 * view in a private field. unbind nulls the target's sixteen fields, detaches and forgets the
 * seven listeners, and clears the target, so any later unbind throws.
 */
package com.smart.mirrorer.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.mirrorer.R;

/**
 * Fields are assigned directly on the target, so VideoPlayBackActivity must expose them to this
 * package; T allows a subclass to be bound by the same code.
 */
public class VideoPlayBackActivity_ViewBinding<T extends VideoPlayBackActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove their listeners; ivFeedbackView is the sole reference to its
     * view, since the target has no matching field.
     */
    private View ivCloseTopView, ivTopShareView, tvBottomCommentCountView, tvBottomAskView, llSelectCategoryView, mTvCancelView, ivFeedbackView;

    /**
     * Must run on the UI thread against the inflated layout. The first missing or wrongly typed id
     * throws IllegalStateException, and fields bound before it remain set.
     */
    @UiThread
    public VideoPlayBackActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // The quoted description is what appears in the exception message if the id is absent or
        // the view has another type.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'",
                RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",
                SmartRefreshLayout.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.fieldRecyclerview = Utils.findRequiredViewAsType(source, R.id.field_recyclerview, "field 'fieldRecyclerview'",
                RecyclerView.class);
        target.tvTopDuaration = Utils.findRequiredViewAsType(source, R.id.tv_top_duaration, "field 'tvTopDuaration'",
                TextView.class);
        View view;
        // The plain View is fetched once and serves twice: it is cast for the field and given the
        // listener unchanged.
        view = Utils.findRequiredView(source, R.id.iv_close_top, "field 'ivCloseTop' and method 'onViewClicked'");
        target.ivCloseTop = Utils.castView(view, R.id.iv_close_top, "field 'ivCloseTop'", ImageView.class);
        ivCloseTopView = view;
        // The listener drops a tap that comes before the main thread has handled the previous
        // debounced tap, which stops double submission through the same handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_top_share, "field 'ivTopShare' and method 'onViewClicked'");
        target.ivTopShare = Utils.castView(view, R.id.iv_top_share, "field 'ivTopShare'", ImageView.class);
        ivTopShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBottomStar = Utils.findRequiredViewAsType(source, R.id.tv_bottom_star, "field 'tvBottomStar'",
                TextView.class);
        // The two literals join into one description, so an error reads the same as for the other
        // bindings.
        view = Utils.findRequiredView(source, R.id.tv_bottom_comment_count, "field 'tvBottomCommentCount' and " +
                "method 'onViewClicked'");
        target.tvBottomCommentCount = Utils.castView(view, R.id.tv_bottom_comment_count,
                "field 'tvBottomCommentCount'", TextView.class);
        tvBottomCommentCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bottom_ask, "field 'tvBottomAsk' and method 'onViewClicked'");
        target.tvBottomAsk = Utils.castView(view, R.id.tv_bottom_ask, "field 'tvBottomAsk'",
                TextView.class);
        tvBottomAskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'",
                LinearLayout.class);
        target.tvBottomCharge = Utils.findRequiredViewAsType(source, R.id.tv_bottom_charge, "field 'tvBottomCharge'",
                TextView.class);
        target.ivCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'ivCategory'",
                ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_category, "field 'llSelectCategory' and method 'onViewClicked'");
        target.llSelectCategory = Utils.castView(view, R.id.ll_select_category, "field 'llSelectCategory'",
                LinearLayout.class);
        llSelectCategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.m_tv_cancel, "field 'mTvCancel'", TextView.class);
        mTvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bottomFieldLl = Utils.findRequiredViewAsType(source, R.id.bottom_field_ll, "field " + "'bottomFieldLl'", RelativeLayout.class);
        // Bound for its click only, with no field on the target.
        view = Utils.findRequiredView(source, R.id.iv_feedback, "method 'onViewClicked'");
        ivFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * CallSuper obliges an overriding subclass to call this version too, so the listeners still
     * get detached.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Reached when unbind is called a second time, because the target reference was cleared by
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recyclerview = null;
        target.refreshLayout = null;
        target.rlTop = null;
        target.fieldRecyclerview = null;
        target.tvTopDuaration = null;
        target.ivCloseTop = null;
        target.ivTopShare = null;
        target.tvBottomStar = null;
        target.tvBottomCommentCount = null;
        target.tvBottomAsk = null;
        target.llBottom = null;
        target.tvBottomCharge = null;
        target.ivCategory = null;
        target.llSelectCategory = null;
        target.mTvCancel = null;
        target.bottomFieldLl = null;
        // Each anonymous listener captures the target, so it is removed before the view reference
        // is dropped. This only works if the constructor finished, because otherwise the view
        // fields are still null.
        ivCloseTopView.setOnClickListener(null);
        ivCloseTopView = null;
        ivTopShareView.setOnClickListener(null);
        ivTopShareView = null;
        tvBottomCommentCountView.setOnClickListener(null);
        tvBottomCommentCountView = null;
        tvBottomAskView.setOnClickListener(null);
        tvBottomAskView = null;
        llSelectCategoryView.setOnClickListener(null);
        llSelectCategoryView = null;
        mTvCancelView.setOnClickListener(null);
        mTvCancelView = null;
        ivFeedbackView.setOnClickListener(null);
        ivFeedbackView = null;
        // The target is cleared last so the guard at the top can detect reuse.
        this.target = null;
    }
}
