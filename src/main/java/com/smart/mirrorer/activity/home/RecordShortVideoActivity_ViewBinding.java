/*
 * Wires a RecordShortVideoActivity instance to its layout. The constructor looks up each required
 * view under the given root and casts it into the matching target field. For eight of these views
 * it also attaches a click listener that forwards to the target's onViewClicked(View). References
 * to those eight clickable views are kept in private fields so that unbind() can later detach
 * their listeners. unbind() also nulls every bound field on the target and then drops the target,
 * so it may run only once per binding.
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

public class RecordShortVideoActivity_ViewBinding<T extends RecordShortVideoActivity> implements Unbinder {
  /**
   * The bound instance. unbind() sets it to null, and that null is how a second unbind() call is
   * detected.
   */
  protected T target;

  /**
   * Clickable views are held here, apart from the target's fields, so unbind() can still remove
   * their listeners after it has cleared the target fields.
   */
  private View viewIvBack;

  private View viewLiveStartProgress;

  private View viewIvClose;

  private View viewShortvideoFilterLayout;

  private View viewLiveCameraBtn;

  private View viewLiveFilterBtn;

  private View viewIvIntro;

  private View viewIvConfirm;

  @UiThread
  public RecordShortVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once as a plain View and then cast
    // for the field. The same instance is kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener lets one click through and ignores clicks on any bound view until
    // its re-enable, posted to the view's queue, has run. A quick double tap therefore calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view routes to this same handler, which must tell them apart by
        // v.getId().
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
    // Views with no click handler are found and type-checked in one call.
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
    view = Utils.findRequiredView(source, R.id.iv_intro, "field 'ivIntro' and method 'onViewClicked'");
    target.ivIntro = Utils.castView(view, R.id.iv_intro, "field 'ivIntro'", ImageView.class);
    viewIvIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_confirm has no target field. Only its listener is bound, and the view is kept solely so
    // unbind() can remove that listener.
    view = Utils.findRequiredView(source, R.id.iv_confirm, "method 'onViewClicked'");
    viewIvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields means the activity no longer holds references to these views
    // after unbinding.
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

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // callbacks into the target.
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
    viewIvIntro.setOnClickListener(null);
    viewIvIntro = null;
    viewIvConfirm.setOnClickListener(null);
    viewIvConfirm = null;

    this.target = null;
  }
}
