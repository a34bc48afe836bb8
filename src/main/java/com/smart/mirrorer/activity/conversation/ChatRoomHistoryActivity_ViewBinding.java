/*
 * Connects ChatRoomHistoryActivity to its layout in the ButterKnife Unbinder style. The
 * constructor looks up each required view under the source view, casts it and stores it in the
 * target's fields. Six of those views also get a private reference and a debouncing listener that
 * forwards every click to target.onViewClicked. unbind reverses this: it nulls the target's
 * fields, detaches those listeners and drops the target. A binding is built once and unbound once;
 * a second unbind throws.
 */
package com.smart.mirrorer.activity.conversation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class ChatRoomHistoryActivity_ViewBinding<T extends ChatRoomHistoryActivity> implements Unbinder {
  /**
   * Held until unbind; a null target marks the binding as already cleared.
   */
  protected T target;

  /**
   * These private view references exist only so unbind can detach the click listeners.
   */
  private View viewIvBack;

  private View viewLlMsgDetails;

  private View viewLlStartChat;

  private View viewIvClose;

  private View viewIvAdd;

  private View viewTvSend;

  @UiThread
  public ChatRoomHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing under source, so
    // every listed id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // All clickable views share one handler on the activity, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_msg_details, "field 'llMsgDetails' and method 'onViewClicked'");
    target.llMsgDetails = Utils.castView(view, R.id.ll_msg_details, "field 'llMsgDetails'", LinearLayout.class);
    viewLlMsgDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChargeText = Utils.findRequiredViewAsType(source, R.id.tv_charge_text, "field 'tvChargeText'", TextView.class);
    target.tvChargeVideo = Utils.findRequiredViewAsType(source, R.id.tv_charge_video, "field 'tvChargeVideo'", TextView.class);
    target.etChatTxt = Utils.findRequiredViewAsType(source, R.id.et_chat_txt, "field 'etChatTxt'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_chat, "field 'llStartChat' and method 'onViewClicked'");
    target.llStartChat = Utils.castView(view, R.id.ll_start_chat, "field 'llStartChat'", LinearLayout.class);
    viewLlStartChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNowChat = Utils.findRequiredViewAsType(source, R.id.ll_now_chat, "field 'llNowChat'", RelativeLayout.class);
    target.ivMsgDetails = Utils.findRequiredViewAsType(source, R.id.iv_msg_details, "field 'ivMsgDetails'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlCharge = Utils.findRequiredViewAsType(source, R.id.rl_charge, "field 'rlCharge'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; the exception is the only signal that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the activity no longer holds its views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.llMsgDetails = null;
    target.ivAdd = null;
    target.tvChargeText = null;
    target.tvChargeVideo = null;
    target.etChatTxt = null;
    target.recyclerview = null;
    target.llStartChat = null;
    target.ivClose = null;
    target.llNowChat = null;
    target.ivMsgDetails = null;
    target.tvSend = null;
    target.rlCharge = null;

    // Listeners are removed before the references are dropped; each listener holds the target, so
    // clicks would otherwise still reach onViewClicked.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlMsgDetails.setOnClickListener(null);
    viewLlMsgDetails = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewLlStartChat.setOnClickListener(null);
    viewLlStartChat = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;

    // Cleared last, which arms the guard at the top of this method.
    this.target = null;
  }
}
