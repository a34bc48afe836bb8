/*
 * Wires the views of RecommendAnswersMasterBannerActivity to its fields and click handler through
 * ButterKnife, then undoes that wiring. The constructor looks up each required view in the source
 * hierarchy, stores it on the target activity, and attaches a debouncing click listener to eight
 * of them. Each of those listeners forwards to the single target.onViewClicked method. unbind must
 * run at most once after construction: it clears every target field, detaches the listeners and
 * drops the target.
 */
package com.smart.mirrorer.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.smart.mirrorer.R;
import com.smart.mirrorer.view.CircleImageView;

/**
 * Type parameter T lets a subclass of the activity reuse this binding while keeping typed access
 * to its fields.
 */
public class RecommendAnswersMasterBannerActivity_ViewBinding<T extends RecommendAnswersMasterBannerActivity> implements Unbinder {
    protected T target;
    /**
     * Keeps each clickable view so unbind can detach its listener even after the target fields are
     * nulled.
     */
    private View ivBackView, ivFocusView, ivHeartView, ivShareView, tvAskView, ivFocusOpenView, tvReloadView, civHeadView;

    @UiThread
    public RecommendAnswersMasterBannerActivity_ViewBinding(final T target, View source) {
        // Saved so unbind can reach the same activity; a null here later marks the bindings as
        // cleared.
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // class, and puts the quoted description into that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        View view;
        // Clickable views are fetched as a plain View first and then cast, so one instance serves
        // as the typed field, the saved reference and the listener owner.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before the previous one
        // has finished its short re-enable cycle, so rapid taps reach the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view here calls the same handler with itself as the argument, so
                // onViewClicked must branch on the view, for example by its id, to tell back,
                // follow, like, share and the others apart.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_focus, "field 'ivFocus' and method 'onViewClicked'");
        target.ivFocus = Utils.castView(view, R.id.iv_focus, "field 'ivFocus'", ImageView.class);
        ivFocusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_heart, "field 'ivHeart' and method 'onViewClicked'");
        target.ivHeart = Utils.castView(view, R.id.iv_heart, "field 'ivHeart'", ImageView.class);
        ivHeartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ask, "field 'tvAsk' and method 'onViewClicked'");
        target.tvAsk = Utils.castView(view, R.id.tv_ask, "field 'tvAsk'", TextView.class);
        tvAskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_focus_open, "field 'ivFocusOpen' and method 'onViewClicked'");
        target.ivFocusOpen = Utils.castView(view, R.id.iv_focus_open, "field 'ivFocusOpen'", ImageView.class);
        ivFocusOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The list and its refresh container are bound without listeners; any refresh or scroll
        // callbacks are set up elsewhere.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The reload text is clickable and goes through the same shared handler as the header
        // buttons.
        view = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'onViewClicked'");
        target.tvReload = Utils.castView(view, R.id.tv_reload, "field 'tvReload'", TextView.class);
        tvReloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Network-error and no-data containers are bound as FrameLayouts so the activity can
        // switch their visibility.
        target.flNetworkError = Utils.findRequiredViewAsType(source, R.id.fl_networkError, "field 'flNetworkError'", FrameLayout.class);
        target.flNodata = Utils.findRequiredViewAsType(source, R.id.fl_nodata, "field 'flNodata'", FrameLayout.class);
        // civHead gets a click listener, unlike ivHead above, which is bound for display only.
        view = Utils.findRequiredView(source, R.id.civ_head, "field 'civHead' and method 'onViewClicked'");
        target.civHead = Utils.castView(view, R.id.civ_head, "field 'civHead'", CircleImageView.class);
        civHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These remaining views only show data, so none of them gets a listener.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.imageBackground = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageBackground'", ImageView.class);
        target.m_iv_renzheng_head = Utils.findRequiredViewAsType(source, R.id.m_iv_renzheng_head, "field 'm_iv_renzheng_head'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws instead of failing later on the already-nulled view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field stops the activity from holding views after it no longer needs them
        // and makes any later use fail fast with a null reference.
        target.toolbar = null;
        target.appbar = null;
        target.vLine = null;
        target.ivHead = null;
        target.ivBack = null;
        target.ivFocus = null;
        target.ivHeart = null;
        target.ivShare = null;
        target.tvAsk = null;
        target.ivFocusOpen = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvReload = null;
        target.flNetworkError = null;
        target.flNodata = null;
        target.civHead = null;
        target.tvName = null;
        target.ivSex = null;
        target.tvContent = null;
        target.imageBackground = null;
        target.m_iv_renzheng_head = null;

        // Each listener captures the target, so the listener is removed before the reference is
        // dropped; otherwise the view would keep the activity reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivFocusView.setOnClickListener(null);
        ivFocusView = null;
        ivHeartView.setOnClickListener(null);
        ivHeartView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        tvAskView.setOnClickListener(null);
        tvAskView = null;
        ivFocusOpenView.setOnClickListener(null);
        ivFocusOpenView = null;
        tvReloadView.setOnClickListener(null);
        tvReloadView = null;
        civHeadView.setOnClickListener(null);
        civHeadView = null;

        // Clearing the target last makes the null check above reject any further unbind call.
        this.target = null;
    }
}
