/*
 * Binds the chat-room screen's views to fields of a ChatRoomActivity and routes clicks on twelve
 * views to its single onClick(View) method, which must tell them apart by view id. The constructor
 * looks up each view under source, stores typed references on the target, keeps its own reference
 * to every clickable view and attaches a debouncing listener to it. unbind() undoes this: it
 * clears the target's fields, detaches the listeners it set and drops its own references. It may
 * be called only once.
 */
package com.smart.mirrorer.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ChatRoomActivity_ViewBinding<T extends ChatRoomActivity> implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled by unbind(), which uses that
   * null to detect a second call.
   */
  protected T target;

  /**
   * Each private view field keeps a clickable view only so unbind() can remove its listener later.
   * This includes views the target has no field for, such as the back arrow and the title bar.
   */
  private View viewTvName;

  private View viewLlVideo;

  private View viewLlOrderVideo;

  private View viewTvChangyongyu;

  private View viewIvChangyongyu;

  private View viewEtSendContent;

  private View viewIvSendContent;

  private View viewIvBack;

  private View viewIvAddChangyongyu;

  private View viewFlContentContainer;

  private View viewLlNoInterested;

  private View viewRlTitleBar;

  /**
   * Must run on the main thread once the layout holding all these ids is in place under source.
   * Any missing id makes the lookup throw, and the string argument names the field or method in
   * that error.
   */
  @UiThread
  public ChatRoomActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same view is both a field and a click source. It is found once, cast to the field's
    // type, and then kept so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.m_tv_name, "field 'mTvName' and method 'onClick'");
    target.mTvName = Utils.castView(view, R.id.m_tv_name, "field 'mTvName'", TextView.class);
    viewTvName = view;
    // DebouncingOnClickListener drops any click that arrives before the main thread has run the
    // re-enable it posts after a handled click, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_ll_video, "field 'mllVideo' and method 'onClick'");
    target.mllVideo = Utils.castView(view, R.id.m_ll_video, "field 'mllVideo'", AutoLinearLayout.class);
    viewLlVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not kept here, since
    // unbind() has no listener to remove from them.
    target.mIvVideo = Utils.findRequiredViewAsType(source, R.id.m_iv_video, "field 'mIvVideo'", ImageView.class);
    target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.m_tv_video, "field 'mTvVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_ll_order_video, "field 'm_ll_order_video' and method 'onClick'");
    // Stored on the target as a plain View with no cast, unlike the typed fields around it.
    target.m_ll_order_video = view;
    viewLlOrderVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvMsgContent = Utils.findRequiredViewAsType(source, R.id.m_rv_msg_content, "field 'mRvMsgContent'", RecyclerView.class);
    target.mRecyclerViewChangyongyu = Utils.findRequiredViewAsType(source, R.id.m_recycler_view_changyongyu, "field 'mRecyclerViewChangyongyu'", RecyclerView.class);
    target.mLlChangyongyu = Utils.findRequiredViewAsType(source, R.id.m_ll_changyongyu, "field 'mLlChangyongyu'", AutoLinearLayout.class);
    target.mLlNoInterestedAndOrderVideo = Utils.findRequiredViewAsType(source, R.id.m_ll_no_interested_and_order_video, "field 'mLlNoInterestedAndOrderVideo'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.m_tv_changyongyu, "field 'mTvChangyongyu' and method 'onClick'");
    target.mTvChangyongyu = Utils.castView(view, R.id.m_tv_changyongyu, "field 'mTvChangyongyu'", TextView.class);
    viewTvChangyongyu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_iv_changyongyu, "field 'mIvChangyongyu' and method 'onClick'");
    target.mIvChangyongyu = Utils.castView(view, R.id.m_iv_changyongyu, "field 'mIvChangyongyu'", ImageView.class);
    viewIvChangyongyu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_et_send_content, "field 'mEtSendContent' and method 'onClick'");
    target.mEtSendContent = Utils.castView(view, R.id.m_et_send_content, "field 'mEtSendContent'", EditText.class);
    viewEtSendContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_iv_send_content, "field 'mIvSendContent' and method 'onClick'");
    target.mIvSendContent = Utils.castView(view, R.id.m_iv_send_content, "field 'mIvSendContent'", ImageView.class);
    viewIvSendContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // For these five views only the click is bound. The target keeps no field for them, so this
    // class's reference is the only handle used to detach the listener later.
    view = Utils.findRequiredView(source, R.id.m_iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_iv_add_changyongyu, "method 'onClick'");
    viewIvAddChangyongyu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_fl_content_container, "method 'onClick'");
    viewFlContentContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_ll_no_interested, "method 'onClick'");
    viewLlNoInterested = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_rl_title_bar, "method 'onClick'");
    viewRlTitleBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before the check, so a second unbind() fails at once with
    // IllegalStateException rather than with a NullPointerException on the first field.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mllVideo = null;
    target.mIvVideo = null;
    target.mTvVideo = null;
    target.m_ll_order_video = null;
    target.mRvMsgContent = null;
    target.mRecyclerViewChangyongyu = null;
    target.mLlChangyongyu = null;
    target.mLlNoInterestedAndOrderVideo = null;
    target.mTvChangyongyu = null;
    target.mIvChangyongyu = null;
    target.mEtSendContent = null;
    target.mIvSendContent = null;

    // Each anonymous listener captures target, so listeners left on views that outlive the
    // activity would keep the activity reachable.
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewLlVideo.setOnClickListener(null);
    viewLlVideo = null;
    viewLlOrderVideo.setOnClickListener(null);
    viewLlOrderVideo = null;
    viewTvChangyongyu.setOnClickListener(null);
    viewTvChangyongyu = null;
    viewIvChangyongyu.setOnClickListener(null);
    viewIvChangyongyu = null;
    viewEtSendContent.setOnClickListener(null);
    viewEtSendContent = null;
    viewIvSendContent.setOnClickListener(null);
    viewIvSendContent = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvAddChangyongyu.setOnClickListener(null);
    viewIvAddChangyongyu = null;
    viewFlContentContainer.setOnClickListener(null);
    viewFlContentContainer = null;
    viewLlNoInterested.setOnClickListener(null);
    viewLlNoInterested = null;
    viewRlTitleBar.setOnClickListener(null);
    viewRlTitleBar = null;

    // Clearing target last marks the binding as spent, and any further unbind() throws.
    this.target = null;
  }
}
