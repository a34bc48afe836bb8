/*
 * Wires the views of the short-video recording screen into a TakeVideoShortActivity and sends
 * their taps to the activity. The constructor finds each view by id inside source, casts it and
 * stores it in the target's field. For eight of these views it also installs a debounced click
 * listener that calls the target's single onViewClicked. Those eight views are kept here as well,
 * so that unbind can detach their listeners before it nulls the target's seventeen fields and the
 * target itself.
 */
package com.smart.mirrorer.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.vcloud.video.render.NeteaseView;
import com.smart.mirrorer.R;
import com.smart.mirrorer.view.DLVideoView;
import com.smart.mirrorer.view.RoundProgressBar;

/**
 * The target's fields are written directly, so TakeVideoShortActivity must expose them to this
 * package; T lets a subclass be bound by the same code.
 */
public class TakeVideoShortActivity_ViewBinding<T extends TakeVideoShortActivity> implements Unbinder {
    /**
     * Stays non-null from construction until unbind, and unbind checks it to catch a repeated
     * call.
     */
    protected T target;
    /**
     * Holds the views that got a click listener so unbind can remove it; for iv_back and
     * iv_confirm this is the only reference, because the target has no field for them.
     */
    private View liveStartProgressView, ivCloseView, shortvideoFilterLayoutView, liveCameraBtnView,
            liveFilterBtnView, ivIntroView, ivBackView, ivConfirmView;

    /**
     * Must run on the UI thread with source already inflated. A missing id or a view of the wrong
     * type throws IllegalStateException carrying the quoted description, and any fields assigned
     * before that point stay set on the target.
     */
    @UiThread
    public TakeVideoShortActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // This id feeds both a field and a click handler, so the plain View is fetched first.
        // castView then narrows it for the field, while the uncast view receives the listener.
        view = Utils.findRequiredView(source, R.id.live_start_progress, "field 'liveStartProgress' and method 'onViewClicked'");
        target.liveStartProgress = Utils.castView(view, R.id.live_start_progress, "field 'liveStartProgress'", RoundProgressBar.class);
        liveStartProgressView = view;
        // A tap that arrives before the main thread has finished with an earlier debounced tap is
        // dropped, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click binding calls this same method, so the target has to tell the
                // buttons apart by the View passed in.
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one findRequiredViewAsType call.
        target.backVideoView = Utils.findRequiredViewAsType(source, R.id.backVideoView, "field 'backVideoView'", DLVideoView.class);
        target.tvRecordStatus = Utils.findRequiredViewAsType(source, R.id.tv_record_status, "field 'tvRecordStatus'", TextView.class);
        target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
        target.llRecordEndSetting = Utils.findRequiredViewAsType(source, R.id.ll_record_end_setting, "field 'llRecordEndSetting'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageButton.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.llLvjing = Utils.findRequiredViewAsType(source, R.id.ll_lvjing, "field 'llLvjing'", LinearLayout.class);
        target.llMopi = Utils.findRequiredViewAsType(source, R.id.ll_mopi, "field 'llMopi'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.shortvideo_filter_layout, "field 'shortvideoFilterLayout' and method 'onViewClicked'");
        target.shortvideoFilterLayout = Utils.castView(view, R.id.shortvideo_filter_layout, "field 'shortvideoFilterLayout'", RelativeLayout.class);
        shortvideoFilterLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_camera_btn, "field 'liveCameraBtn' and method 'onViewClicked'");
        target.liveCameraBtn = Utils.castView(view, R.id.live_camera_btn, "field 'liveCameraBtn'", ImageView.class);
        liveCameraBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_filter_btn, "field 'liveFilterBtn' and method 'onViewClicked'");
        target.liveFilterBtn = Utils.castView(view, R.id.live_filter_btn, "field 'liveFilterBtn'", ImageView.class);
        liveFilterBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.liveBeautySeekbar = Utils.findRequiredViewAsType(source, R.id.live_beauty_seekbar, "field 'liveBeautySeekbar'", SeekBar.class);
        target.liveExposureSeekbar = Utils.findRequiredViewAsType(source, R.id.live_Exposure_seekbar, "field 'liveExposureSeekbar'", SeekBar.class);
        target.neteaseView = Utils.findRequiredViewAsType(source, R.id.neteaseView, "field 'neteaseView'", NeteaseView.class);
        target.rv_lvjing = Utils.findRequiredViewAsType(source, R.id.rv_lvjing, "field 'rv_lvjing'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_intro, "field 'ivIntro' and method 'onViewClicked'");
        target.ivIntro = Utils.castView(view, R.id.iv_intro, "field 'ivIntro'", ImageView.class);
        ivIntroView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view is bound only for its click, so the target gets no field for it and ivBackView
        // is its only holder.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_confirm, "method 'onViewClicked'");
        ivConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * CallSuper means a subclass that overrides this must still call it, or the listeners stay
     * attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so unbind must run exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.liveStartProgress = null;
        target.backVideoView = null;
        target.tvRecordStatus = null;
        target.llRecord = null;
        target.llRecordEndSetting = null;
        target.ivClose = null;
        target.titleText = null;
        target.llLvjing = null;
        target.llMopi = null;
        target.shortvideoFilterLayout = null;
        target.liveCameraBtn = null;
        target.liveFilterBtn = null;
        target.liveBeautySeekbar = null;
        target.liveExposureSeekbar = null;
        target.neteaseView = null;
        target.rv_lvjing = null;
        target.ivIntro = null;
        // Each listener captures target, so clearing it stops the view from keeping the activity
        // reachable. This line assumes the constructor completed, because otherwise these view
        // fields are null.
        liveStartProgressView.setOnClickListener(null);
        liveStartProgressView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        shortvideoFilterLayoutView.setOnClickListener(null);
        shortvideoFilterLayoutView = null;
        liveCameraBtnView.setOnClickListener(null);
        liveCameraBtnView = null;
        liveFilterBtnView.setOnClickListener(null);
        liveFilterBtnView = null;
        ivIntroView.setOnClickListener(null);
        ivIntroView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivConfirmView.setOnClickListener(null);
        ivConfirmView = null;
        // The target is cleared last so that the guard above rejects any later call.
        this.target = null;
    }
}
