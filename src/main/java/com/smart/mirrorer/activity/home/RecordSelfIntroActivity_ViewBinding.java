/*
 * Binds the views of a RecordSelfIntroActivity layout to the activity's fields and sends clicks on
 * seven of those views to the activity's single onViewClicked method. The constructor looks up
 * each view by resource id inside the given source view and casts it to the field's type. For each
 * clickable view it also keeps its own reference, so unbind can detach the listener later.
 * Construction must come before unbind, and unbind works only once: it clears the fields, removes
 * the listeners and drops the target.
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

public class RecordSelfIntroActivity_ViewBinding<T extends RecordSelfIntroActivity> implements Unbinder {
  /**
   * Stays set until unbind runs; null then marks the bindings as cleared.
   */
  protected T target;

  /**
   * These clickable views are held here, apart from the target's fields, so unbind can still reach
   * each listener after the fields are nulled.
   */
  private View viewIvBack;

  private View viewLiveStartProgress;

  private View viewIvClose;

  private View viewShortvideoFilterLayout;

  private View viewLiveCameraBtn;

  private View viewLiveFilterBtn;

  private View viewIvConfirm;

  /**
   * ButterKnife's findRequiredView and castView throw when an id is absent or has the wrong type,
   * and the quoted descriptions go into that message. If a lookup fails partway, the fields
   * assigned before it stay set.
   */
  @UiThread
  public RecordSelfIntroActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before it re-enables, and
    // only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method, so onViewClicked must tell the views apart by
        // the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_start_progress, "field 'liveStartProgress' and method 'onViewClicked'");
    target.liveStartProgress = Utils.castView(view, R.id.live_start_progress, "field 'liveStartProgress'", RoundProgressBar.class);
    viewLiveStartProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This lookup and cast happen in one call because these views need no click listener and so no
    // saved reference.
    target.backVideoView = Utils.findRequiredViewAsType(source, R.id.backVideoView, "field 'backVideoView'", DLVideoView.class);
    target.tvRecordStatus = Utils.findRequiredViewAsType(source, R.id.tv_record_status, "field 'tvRecordStatus'", TextView.class);
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    target.llRecordEndSetting = Utils.findRequiredViewAsType(source, R.id.ll_record_end_setting, "field 'llRecordEndSetting'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageButton.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.llLvjing = Utils.findRequiredViewAsType(source, R.id.ll_lvjing, "field 'llLvjing'", LinearLayout.class);
    target.llMopi = Utils.findRequiredViewAsType(source, R.id.ll_mopi, "field 'llMopi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shortvideo_filter_layout, "field 'shortvideoFilterLayout' and method 'onViewClicked'");
    target.shortvideoFilterLayout = Utils.castView(view, R.id.shortvideo_filter_layout, "field 'shortvideoFilterLayout'", RelativeLayout.class);
    viewShortvideoFilterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_camera_btn, "field 'liveCameraBtn' and method 'onViewClicked'");
    target.liveCameraBtn = Utils.castView(view, R.id.live_camera_btn, "field 'liveCameraBtn'", ImageView.class);
    viewLiveCameraBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.liveBeautySeekbar = Utils.findRequiredViewAsType(source, R.id.live_beauty_seekbar, "field 'liveBeautySeekbar'", SeekBar.class);
    target.liveExposureSeekbar = Utils.findRequiredViewAsType(source, R.id.live_Exposure_seekbar, "field 'liveExposureSeekbar'", SeekBar.class);
    target.neteaseView = Utils.findRequiredViewAsType(source, R.id.neteaseView, "field 'neteaseView'", NeteaseView.class);
    target.rv_lvjing = Utils.findRequiredViewAsType(source, R.id.rv_lvjing, "field 'rv_lvjing'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.live_filter_btn, "field 'liveFilterBtn' and method 'onViewClicked'");
    target.liveFilterBtn = Utils.castView(view, R.id.live_filter_btn, "field 'liveFilterBtn'", ImageView.class);
    viewLiveFilterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivIntro = Utils.findRequiredViewAsType(source, R.id.iv_intro, "field 'ivIntro'", ImageView.class);
    // iv_confirm binds only a click handler and no field, so viewIvConfirm is the only reference
    // kept to it.
    view = Utils.findRequiredView(source, R.id.iv_confirm, "method 'onViewClicked'");
    viewIvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and the field clearing use one value.
    T target = this.target;
    // A second unbind, or an unbind after the target is cleared, fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its references to the layout's views.
    target.ivBack = null;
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
    target.liveBeautySeekbar = null;
    target.liveExposureSeekbar = null;
    target.neteaseView = null;
    target.rv_lvjing = null;
    target.liveFilterBtn = null;
    target.ivIntro = null;

    // Each listener is an anonymous class that holds the target, so removing it stops the views
    // from keeping the activity reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLiveStartProgress.setOnClickListener(null);
    viewLiveStartProgress = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewShortvideoFilterLayout.setOnClickListener(null);
    viewShortvideoFilterLayout = null;
    viewLiveCameraBtn.setOnClickListener(null);
    viewLiveCameraBtn = null;
    viewLiveFilterBtn.setOnClickListener(null);
    viewLiveFilterBtn = null;
    viewIvConfirm.setOnClickListener(null);
    viewIvConfirm = null;

    // Clearing the target last arms the guard above for any later call.
    this.target = null;
  }
}
