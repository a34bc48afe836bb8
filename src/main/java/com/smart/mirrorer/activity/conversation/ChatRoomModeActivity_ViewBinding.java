/*
 * Connects ChatRoomModeActivity to its layout. The constructor finds each required view under the
 * source view, stores seven of them in the activity's fields and attaches debouncing listeners to
 * five, each forwarding clicks to target.onViewClicked. The root container ll_child_root gets a
 * listener but no field, so unbind detaches its listener without nulling anything on the activity.
 * unbind clears the fields, then the listeners, then the target, and throws if called again.
 */
package com.smart.mirrorer.activity.conversation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.CircleImageView;

public class ChatRoomModeActivity_ViewBinding<T extends ChatRoomModeActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  protected T target;

  private View viewIvBack;

  private View viewLlChildText;

  private View viewLlChildVideo;

  private View viewLlChildJubao;

  /**
   * Kept only so its listener can be detached, since the activity has no field for this view.
   */
  private View viewLlChildRoot;

  @UiThread
  public ChatRoomModeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mTvPositionAndCompany = Utils.findRequiredViewAsType(source, R.id.m_tv_position_and_company, "field 'mTvPositionAndCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_child_text, "field 'llChildText' and method 'onViewClicked'");
    target.llChildText = Utils.castView(view, R.id.ll_child_text, "field 'llChildText'", LinearLayout.class);
    viewLlChildText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_child_video, "field 'llChildVideo' and method 'onViewClicked'");
    target.llChildVideo = Utils.castView(view, R.id.ll_child_video, "field 'llChildVideo'", LinearLayout.class);
    viewLlChildVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_child_jubao, "field 'llChildJubao' and method 'onViewClicked'");
    target.llChildJubao = Utils.castView(view, R.id.ll_child_jubao, "field 'llChildJubao'", LinearLayout.class);
    viewLlChildJubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up only for its click, so the description names the method alone.
    view = Utils.findRequiredView(source, R.id.ll_child_root, "method 'onViewClicked'");
    viewLlChildRoot = view;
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
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.videoCover = null;
    target.tvName = null;
    target.mTvPositionAndCompany = null;
    target.llChildText = null;
    target.llChildVideo = null;
    target.llChildJubao = null;

    // Each stored view loses its listener so that no click can reach the activity after unbinding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlChildText.setOnClickListener(null);
    viewLlChildText = null;
    viewLlChildVideo.setOnClickListener(null);
    viewLlChildVideo = null;
    viewLlChildJubao.setOnClickListener(null);
    viewLlChildJubao = null;
    viewLlChildRoot.setOnClickListener(null);
    viewLlChildRoot = null;

    this.target = null;
  }
}
