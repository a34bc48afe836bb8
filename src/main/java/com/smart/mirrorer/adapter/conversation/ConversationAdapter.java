/*
 * Shows question dialogs as rows that slide left to reveal set and delete buttons, and sends hide
 * or delete actions for a row to the server. Each row's root view is a LeftSlideView that reports
 * touches and openings back to this adapter, which keeps the one open row in openedSlide. Touching
 * another row or tapping content closes that row first. The set and delete buttons call the
 * ConversationItemListener given to setHistoryAdapter. The hide and confirm-delete paths post an
 * askaction update, and on success they remove the item from the shared list, redraw, and call the
 * CancelListener once the list is empty.
 */
package com.smart.mirrorer.adapter.conversation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.listener.CancelListener;
import com.smart.mirrorer.listener.QuestionPositionListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.DateUtil;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.widget.LeftSlideView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ConversationAdapter extends RecyclerView.Adapter implements LeftSlideView.SlidingButtonListener {

    /**
     * Must be a BaseActivity, because binding casts it to read the logged-in user's mUid; it is
     * also used for resources, Glide and starting activities.
     */
    private Context context;

    /**
     * The caller's list, not a copy of it: removeConversation deletes entries from it in place, so
     * the caller sees the removals too.
     */
    private List<QuestionsRecommendModel> conversations;

    private ConversationItemListener historyAdapter;
    private CancelListener emptyListener;
    private QuestionPositionListener clickListener;

    /**
     * The single row whose menu is open, or null when none is; closeSlide and restoreSlide
     * dereference it, so callers check hasOpenedSlide first.
     */
    private LeftSlideView openedSlide = null;

    private SparseArray<CountDownTimer> countDownTimers;

    /**
     * Ten minutes in milliseconds: 10 × 60 × 1000 = 600,000.
     */
    private int countdownMillis = 10 * 60 * 1000;

    public ConversationAdapter(Context ctx, List<QuestionsRecommendModel> conversations) {
        this.context = ctx;
        this.conversations = conversations;
        countDownTimers = new SparseArray<CountDownTimer>();
    }

    public void setClickListener(QuestionPositionListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setEmptyListener(CancelListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    public void setHistoryAdapter(ConversationItemListener historyAdapter) {
        this.historyAdapter = historyAdapter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemViewHolder.
        ConversationViewHolder itemHolder = (ConversationViewHolder) holder;
        bindItemViewHolder(itemHolder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createItemViewHolder( parent,  viewType);
        return holder;
    }

    public ConversationViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the layout's root must
        // be a LeftSlideView, since the holder constructor casts it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_instant_conversation, parent, false);
        return new ConversationViewHolder(view);
    }

    public void bindItemViewHolder(final ConversationViewHolder holder, final int position) {
        final QuestionsRecommendModel conversation = conversations.get(position);

          // The content area is given the full screen width, so the row's slide buttons sit beyond
          // what is visible until the row is slid.
          holder.contentLayout.getLayoutParams().width = DensityUtil.getScreenWidth(context);

        holder.setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The throttle drops repeat taps; the position is read at click time with
                // getLayoutPosition, so it allows for rows removed since this bind. historyAdapter
                // must be set before either button is tapped, since it is called without a null
                // check.
                if(ClickThrottle500ms.allowClick()){
                    final int position = holder.getLayoutPosition();
                    historyAdapter.onSetClick(view, conversation.getId(), position);
                }
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ClickThrottle500ms.allowClick()){
                    final int position = holder.getLayoutPosition();
                    historyAdapter.onDeleteClick(view ,conversation,position);
                }

            }
        });

        holder.contentView.setText(Html.fromHtml("<font color='#D9000000'> " + conversation.getAsk().getContent() + "</font>"));
        // Shows month-day and hour:minute, for example "03-07 14:05".
        holder.createTimeView.setText(DateUtil.formatTime(conversation.getCreatetime(), "MM-dd HH:mm"));

        // A nonzero unread count is shown as is. With a count of 0, a dialog whose status is 0 and
        // isRead is 0 still shows "1". Any other status keeps the badge hidden. Example: count 0,
        // status 0, isRead 0 gives "1"; count 0, status 0, isRead 1 gives no badge.
        if (conversation.getDialog().getNoReadCount()!=0) {
            holder.unreadView.setVisibility(View.VISIBLE);
            holder.unreadView.setText("" + conversation.getDialog().getNoReadCount());
        } else {
            holder.unreadView.setVisibility(View.GONE);
            if (conversation.getDialog().getStatus() == 0) {
                if (conversation.getDialog().getIsRead() == 0) { //还没查看过
                    holder.unreadView.setVisibility(View.VISIBLE);
                    holder.unreadView.setText("1");
                } else {
                    holder.unreadView.setVisibility(View.GONE);
                }
            }
        }

        // Compares the dialog's user with the logged-in user, parsed from the activity's mUid;
        // parseInt throws if mUid is not numeric. When they match, the row shows the asker's
        // avatar and name; otherwise it shows the dialog's user.
        if (conversation.getUser().getId() == Integer.parseInt(((BaseActivity) context).mUid)) {
            holder.statusView.setText(" " + context.getResources().getString(R.string.ask_txt2) + " ");
            holder.statusView.setBackgroundResource(R.mipmap.icon_msg_q);
            Glide.with(context).load(conversation.getAsk().getUser().getHeadImgUrl()).centerCrop()
                    .placeholder(R.mipmap.icon_home_head_img_default).into(holder.avatarView);

            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, UserInfomationActivity.class);
                    // Role 1 is sent from this list; the history and order lists send 0.
                    intent.putExtra("role", 1);
                    intent.putExtra("keyUseUid", conversation.getAsk().getUser().getId());
                    context.startActivity(intent);
                }
            });


            LogUtil2.info("holder", conversation.getDialog().getStatus() + "");
            holder.nameView.setText(conversation.getAsk().getUser().getNickName());
            holder.messageView.setText(conversation.getDialog().getLastestDailog());

            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While any row's menu is open, a content tap only closes it and is not passed
                    // on, so one tap cannot both close a menu and open a question.
                    if (hasOpenedSlide()) {
                        closeSlide();
                    } else {
                        if (clickListener != null) {
                            // Passes the position captured when the row was bound.
                            clickListener.onQuestionClick(conversation, position);
                        }
                    }
                }
            });

        } else {
            holder.statusView.setText(" " + context.getResources().getString(R.string.answer_txt2) + " ");
            holder.statusView.setBackgroundResource(R.mipmap.icon_msg_a);
            Glide.with(context).load(conversation.getUser().getHeadImgUrl()).centerCrop().placeholder(R.mipmap.icon_home_head_img_default).into(holder.avatarView);

            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, UserInfomationActivity.class);
                    intent.putExtra("role", 1);
                    intent.putExtra("keyUseUid", conversation.getUser().getId());
                    context.startActivity(intent);
                }
            });
            holder.nameView.setText(conversation.getUser().getNickName());
            holder.messageView.setText(conversation.getDialog().getLastestDailog());

            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (hasOpenedSlide()) {
                        closeSlide();
                    } else {
                        if (clickListener != null) {
                            clickListener.onQuestionClick(conversation, position);
                        }
                    }
                }
            });

            if (conversation.getDialog().getStatus() == 0) {


            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView draws no rows instead of throwing.
        return conversations == null || conversations.isEmpty() ? 0 : conversations.size();
    }


    /**
     * Offers cancel, hide or not-interested. Hide sends askaction 3 at once, but only if the
     * throttle allows. Not-interested opens the confirm dialog, which sends askaction 2.
     */
    private void showNotInterestedDialog(final int id,final int position) {
        LogUtil2.error("zhangsanurl","id===="+id);
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.AlertDialog).create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_is_intreasted, null);
        TextView cancelText = (TextView) view.findViewById(R.id.tv_cancel);
        TextView confirmHide = (TextView) view.findViewById(R.id.tv_hide);
        TextView dislike = (TextView) view.findViewById(R.id.tv_no_intrested);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        confirmHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if(ClickThrottle500ms.allowClick()){
                    sendAskAction(position,id,3);
                }
            }
        });
        dislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showConfirmDialog(position,id);
            }
        });
        // show() must come before setContentView on the window, because AlertDialog installs its
        // own layout when first shown and would replace the custom view.
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Its only button sends askaction 2; dismissing the dialog any other way sends nothing.
     */
    private void showConfirmDialog(final int position, final int id) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.AlertDialog).create();
        View view = LayoutInflater.from(context).inflate(R.layout.conversation_confirm_dialog, null);
        TextView confirmText = (TextView) view.findViewById(R.id.tv_confirm);

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                sendAskAction(position,id,2);
            }
        });

        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Posts the item id and the action code as form strings. The callback handles success, server
     * failure and network error, and all three close an open row.
     */
    private void sendAskAction(final int position,final int id,int askAction){
        LogUtil2.info("delete","不感兴趣");
        Map<String ,String> params = new HashMap<String, String>();
        params.put("id",id+"");
        params.put("askaction",askAction+"");
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.updateAskActionUrl);
        builder.params(params).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleAskActionResult((ResultData2) response, id);
            }

            // The second parameter is named requestId so that id in this body still means the
            // conversation id captured from sendAskAction; in onResponse and onError, id is the
            // request id.
            public void handleAskActionResult(ResultData2<String> data, int requestId) {
                if (data.getStatus() == 1) {
                    LogUtil2.error("delete","成功");
                    // Removes by id rather than by position, so the result does not depend on rows
                    // that moved while the request was in flight.
                    removeConversation(id);
                    notifyDataSetChanged();
                    // Fires only when the removal leaves the list empty, letting the screen show
                    // its empty state.
                    if(conversations.size()<=0){
                        if(emptyListener!=null){
                            emptyListener.onCancel();
                        }
                    }
                    // Guarded because closeSlide dereferences openedSlide, which is null when no
                    // row is open.
                    if(hasOpenedSlide()){
                        closeSlide();
                    }
                    ToastUtils.showShort(context.getResources().getString(R.string.handler_sucess));

                } else {
                    LogUtil2.error("delete","失败");
                    ToastUtils.showShort(context.getResources().getString(R.string.handler_failed));
                    if(hasOpenedSlide()){
                        closeSlide();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception ex, int id) {
                super.onError(call, ex, id);
                ToastUtils.showShort(context.getResources().getString(R.string.handler_failed));
                if(hasOpenedSlide()){
                    closeSlide();
                }
                LogUtil2.error("delete","失败");
            }
        });
    }

    /**
     * Removes every item with this id, not just the first, and uses the iterator so that removing
     * inside the loop does not throw ConcurrentModificationException.
     */
    private void removeConversation(int id) {
        Iterator<QuestionsRecommendModel> iterator = conversations.iterator();
        while (iterator.hasNext()) {
            QuestionsRecommendModel qa = iterator.next();
            if (id == qa.getId()) {
                iterator.remove();
            }
        }
    }

    /**
     * Posts appointmentstatus 1 for the item. On success it updates the same model object in the
     * list and redraws every row; otherwise it shows a fixed failure toast.
     */
    private void acceptAppointment(final QuestionsRecommendModel conversation, final int position) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("id", conversation.getId() + "");
        params.put("appointmentstatus", "1");
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.appointmentConfirmUrl);
        builder.params(params).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleAppointmentResult((ResultData2) response, id);
            }

            public void handleAppointmentResult(ResultData2 data, int id) {
                if (data.getStatus() == 1) {
                    ToastUtils.showShort("接受预约成功");
                    conversation.setAppointmentstatus(1);
                    notifyDataSetChanged();
                } else {
                    ToastUtils.showShort("接受预约失败,请稍后重试");
                }
            }

            @Override
            public void onError(Call call, Exception ex, int id) {
                super.onError(call, ex, id);
                ToastUtils.showShort("接受预约失败,请稍后重试");
            }
        });
    }

    /**
     * Sends askaction 3 directly, with no dialog and no throttle.
     */
    public void hideConversation(final int id, final int position) {
        sendAskAction(position,id,3);
    }

    /**
     * Closes any open row before showing the confirm dialog; only confirming sends askaction 2.
     */
    public void deleteConversation(final int id,final int position) {
        if(hasOpenedSlide()){
            closeSlide();
        }

       showConfirmDialog(position,id);
    }

    @Override
    public void onDownOrMove(LeftSlideView slideView) {
        if (hasOpenedSlide()) {
            if (openedSlide != slideView) {
                closeSlide();
            }
        }
    }

    @Override
    public void onMenuOpened(View view) {
        // Records the row that has just opened; the cast assumes the callback always passes the
        // LeftSlideView itself.
        openedSlide = (LeftSlideView) view;
    }

    /**
     * The row's set button calls onSetClick and its delete button calls onDeleteClick, each with
     * the position read at click time.
     */
    public interface ConversationItemListener {
        void onSetClick(View view, int id,int position);

        void onDeleteClick(View view, QuestionsRecommendModel conversation ,int position);

        void onTopClick(View view, int id, int position);
    }

    /**
     * Requires an open row; callers check hasOpenedSlide first. Clearing the field afterwards
     * makes hasOpenedSlide false.
     */
    public void closeSlide() {
        openedSlide.closeMenu();
        openedSlide = null;
    }

    /**
     * Reopens openedSlide, so it works only while a row is still recorded; after closeSlide it is
     * null.
     */
    public void restoreSlide(){
        openedSlide.openMenu();
    }

    /**
     * Returns a boxed Boolean, which callers unbox in their if tests.
     */
    public Boolean hasOpenedSlide() {
        return openedSlide != null ? true : false;
    }

    /*-------------------------------------- ConversationViewHolder ---------------------------------------*/

    public class ConversationViewHolder extends RecyclerView.ViewHolder {


        public TextView titleView,
                timeView,
                detailView,
                labelView,
                subtitleView;

        public CountDownTimer countDownTimer;

        public LinearLayout bottomLayout;

        public ImageView iconView,
                badgeView;
        public CircleImageView avatarView;
        public TextView nameView;
        public TextView statusView;
        public TextView unreadView;
        public TextView messageView;
        public TextView contentView;

        /**
         * Private, but the enclosing adapter can still set their click listeners, because Java
         * lets an outer class read an inner class's private fields.
         */
        private TextView setButton;
        private TextView deleteButton;
        public TextView createTimeView;
        public ViewGroup contentLayout;

        /**
         * Looks up the views of item_instant_conversation once per holder. It then registers the
         * adapter as this row's slide listener, which needs the item's root view to be a
         * LeftSlideView.
         */
        public ConversationViewHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.civ);

            nameView = (TextView) itemView.findViewById(R.id.m_tv_name);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            unreadView = (TextView) itemView.findViewById(R.id.tv_unReadCount);
            messageView = (TextView) itemView.findViewById(R.id.tv_msg_txt);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            setButton = (TextView) itemView.findViewById(R.id.tv_left_slide_set);
            deleteButton = (TextView) itemView.findViewById(R.id.tv_left_slide_delete);
            createTimeView = (TextView) itemView.findViewById(R.id.tv_create_time_txt);
            contentLayout = (ViewGroup) itemView.findViewById(R.id.layout_content);
            ((LeftSlideView) itemView).setSlidingButtonListener(ConversationAdapter.this);
        }
    }
}
