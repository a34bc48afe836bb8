/*
 * Wires the chat room screen's views into the fields of a ChatRoomNewActivity and sends clicks on
 * six of them to its single onViewClicked method. The constructor looks up each view by id in the
 * source view, casts it to the field's type and stores it on the target. Clickable views are also
 * kept in this object's own fields so that unbind can detach their listeners later. unbind may run
 * once; afterwards the target's view fields and this object's references are all null.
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

public class ChatRoomNewActivity_ViewBinding<T extends ChatRoomNewActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled at the end of unbind, so null means the bindings are
     * already cleared.
     */
    protected T target;

    /**
     * These six fields hold the clickable views apart from the target's fields, so unbind can
     * still remove their listeners after the target's fields are nulled.
     */
    private View backView;

    private View msgDetailsView;

    private View addView;

    private View startChatView;

    private View closeView;

    private View sendView;

    /**
     * Meant for the UI thread. Each required lookup throws IllegalStateException naming the field
     * when source lacks the id or the view has another type, so a layout missing any of these ids
     * fails here rather than later with a null field.
     */
    @UiThread
    public ChatRoomNewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error message if the lookup or the cast below
        // fails.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before the
        // previous one has been handled on the main thread, so a fast double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All six listeners call the same method with the clicked view, so the activity
                // must tell them apart by its id.
                target.onViewClicked(clicked);
            }
        });
        // Views without a listener are found and cast in one step and need no separate reference
        // here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_msg_details, "field 'llMsgDetails' and method 'onViewClicked'");
        target.llMsgDetails = Utils.castView(view, R.id.ll_msg_details, "field 'llMsgDetails'", LinearLayout.class);
        msgDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvChargeText = Utils.findRequiredViewAsType(source, R.id.tv_charge_text, "field 'tvChargeText'", TextView.class);
        target.tvChargeVideo = Utils.findRequiredViewAsType(source, R.id.tv_charge_video, "field 'tvChargeVideo'", TextView.class);
        target.etChatTxt = Utils.findRequiredViewAsType(source, R.id.et_chat_txt, "field 'etChatTxt'", EditText.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_start_chat, "field 'llStartChat' and method 'onViewClicked'");
        target.llStartChat = Utils.castView(view, R.id.ll_start_chat, "field 'llStartChat'", LinearLayout.class);
        startChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llNowChat = Utils.findRequiredViewAsType(source, R.id.ll_now_chat, "field 'llNowChat'", RelativeLayout.class);
        target.ivMsgDetails = Utils.findRequiredViewAsType(source, R.id.iv_msg_details, "field 'ivMsgDetails'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rlCharge = Utils.findRequiredViewAsType(source, R.id.rl_charge, "field 'rlCharge'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran; a second call throws here instead of failing on
        // the already-nulled listener fields below.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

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

        // Each listener is removed before its reference is dropped, so the views no longer hold
        // listeners that capture the activity.
        backView.setOnClickListener(null);
        backView = null;
        msgDetailsView.setOnClickListener(null);
        msgDetailsView = null;
        addView.setOnClickListener(null);
        addView = null;
        startChatView.setOnClickListener(null);
        startChatView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        sendView.setOnClickListener(null);
        sendView = null;

        // Cleared last, so that any further unbind call hits the check above.
        this.target = null;
    }
}
