/*
 * Shows history question rows through BaseQuickAdapter; each row is a LeftSlideView whose delete
 * button appears when it is slid. type selects the party shown: 1 shows the dialog's user with the
 * answer label, and any other value shows the asker with the ask label. As in the instant list,
 * openedSlide holds the one open row, which is closed when another row is touched or content is
 * tapped. A delete posts the item id and, on success, removes that item from the list by looking
 * it up again and animates its removal.
 */
package com.smart.mirrorer.adapter.conversation;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.listener.QuestionPositionListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.DateUtil;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.widget.LeftSlideView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class HistoryConversationAdapter extends BaseQuickAdapter<QuestionsRecommendModel> implements LeftSlideView.SlidingButtonListener {

    private QuestionPositionListener clickListener;

    private HistoryItemListener itemListener;

    /**
     * Replaced by the constructor and by setType; setType only affects rows bound after the call.
     */
    private int type = 1;

    private Context context;

    private LeftSlideView openedSlide = null;

    /**
     * The same list passed to BaseQuickAdapter; requestDelete reads and removes items here.
     */
    private List<QuestionsRecommendModel> conversations;

    public HistoryConversationAdapter(Context ctx, List<QuestionsRecommendModel> conversations, int type) {
        super(R.layout.item_conversation_history, conversations);
        this.context = ctx;
        this.type = type;
        this.conversations = conversations;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setClickListener(QuestionPositionListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Swaps the context used for resources, colours and starting the profile activity.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setItemListener(HistoryItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final QuestionsRecommendModel model) {

        ((LeftSlideView) holder.getConvertView()).setSlidingButtonListener(HistoryConversationAdapter.this);

        holder.getView(R.id.layout_content).getLayoutParams().width = DensityUtil.getScreenWidth(context);

        holder.setOnClickListener(R.id.layout_content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasOpenedSlide()) {
                    closeSlide();
                } else {
                    if (clickListener != null) {
                        // Always passes 0 as the position, not the row's index.
                        clickListener.onQuestionClick(model, 0);
                    }
                }
            }
        });

        holder.setOnClickListener(R.id.tv_left_slide_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time so it allows for removals since the bind; itemListener must
                // be set before a delete tap.
                final int position = holder.getLayoutPosition();
                itemListener.onDeleteClick(view, position, model.getId());
            }
        });
        holder.setTextColor(R.id.tv_create_time_txt, context.getResources().getColor(R.color.text_black_30alpha));
        if (type == 1) {
            holder.setText(R.id.tv_tip_txt, context.getResources().getString(R.string.answer_txt2));
            holder.setBackgroundRes(R.id.tv_tip_txt, R.mipmap.icon_msg_a);
            holder.setText(R.id.tv_create_time_txt, DateUtil.formatTime(model.getCreatetime(), "MM-dd HH:mm"));
            holder.setTextColor(R.id.tv_create_time_txt, context.getResources().getColor(R.color.text_black_30alpha));
            holder.setText(R.id.tv_content, Html.fromHtml("<font color='#D9000000'>  " + model.getAsk().getContent() + "</font>"));
            // Loads through the application context, so Glide ties the request to the app's
            // lifetime rather than to an activity's.
            Glide.with(MyApp.getInstance().getApplicationContext()).load(model.getUser().getHeadImgUrl()).centerCrop().placeholder(R.mipmap.icon_home_head_img_default)
                    .into((CircleImageView) holder.getView(R.id.civ));
            holder.setOnClickListener(R.id.civ, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, UserInfomationActivity.class);
                    // Role 0 here, while the instant list sends 1.
                    intent.putExtra("role", 0);
                    intent.putExtra("keyUseUid", model.getUser().getId());
                    context.startActivity(intent);
                }
            });
            holder.setText(R.id.m_tv_name, model.getUser().getNickName());
        } else {
            holder.setText(R.id.tv_tip_txt, context.getResources().getString(R.string.ask_txt2));
            holder.setBackgroundRes(R.id.tv_tip_txt, R.mipmap.icon_msg_q);
            holder.setText(R.id.tv_create_time_txt, DateUtil.formatTime(model.getCreatetime(), "MM-dd HH:mm"));
            holder.setTextColor(R.id.tv_create_time_txt, context.getResources().getColor(R.color.text_black_30alpha));
            holder.setText(R.id.tv_content, Html.fromHtml("<font color='#D9000000'>  " + model.getAsk().getContent() + "</font>"));
            Glide.with(MyApp.getInstance()).load(model.getAsk().getUser().getHeadImgUrl()).centerCrop()
                    .placeholder(R.mipmap.icon_home_head_img_default).into((CircleImageView) holder.getView(R.id.civ));
            holder.setOnClickListener(R.id.civ, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, UserInfomationActivity.class);
                    intent.putExtra("role", 0);
                    intent.putExtra("keyUseUid", model.getAsk().getUser().getId());
                    context.startActivity(intent);
                }
            });
            holder.setText(R.id.m_tv_name, model.getAsk().getUser().getNickName());
        }

    }

    /**
     * The throttle drops repeat taps before any request is built.
     */
    public void deleteItem(final int position, final int id) {
        if (ClickThrottle500ms.allowClick()) {
            requestDelete(position, id);
        }
    }

    private void requestDelete(final int position, final int id) {
        // The item is captured before the request, so position must be a valid index at call time
        // or get throws; the response then finds the item again with indexOf.
        final QuestionsRecommendModel item = conversations.get(position);
        OkHttpUtils.post().url(ApiEndpoints.clostHistoryDataUrl).addParams("qaction.id", "" + id).build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleDeleteResult((ResultData2) response, id);
                    }

                    public void handleDeleteResult(ResultData2 data, int id) {
                        if (data.getStatus() == 1) {
                            // Removal looks up the row's current position when the response
                            // arrives, so earlier removals during the request are accounted for.
                            int index = conversations.indexOf(item);
                            if (index >= 0) {
                                conversations.remove(index);
                                notifyItemRemoved(index);
                            }
                            ToastUtils.showShort(context.getResources().getString(R.string.delete_sucess));
                            // closeSlide does nothing if the row was already closed before the
                            // response or error arrives.
                            closeSlide();
                        } else {
                            // Server failure still closes the row so the list returns to its
                            // normal state.
                            ToastUtils.showShort(context.getResources().getString(R.string.delete_failed));
                            closeSlide();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception ex, int id) {
                        super.onError(call, ex, id);
                        ToastUtils.showShort(context.getResources().getString(R.string.delete_failed));
                        closeSlide();
                    }
                });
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
        // Records the newly opened row; the cast assumes the callback passes the LeftSlideView.
        openedSlide = (LeftSlideView) view;
    }

    /**
     * Of these three, convert only ever calls onDeleteClick.
     */
    public interface HistoryItemListener {
        void onContentClick(View view, int position);

        void onSettingClick(View view, int position);

        void onDeleteClick(View view, int position, int id);
    }

    /**
     * Closes the open row, if any.
     */
    public void closeSlide() {
        if (openedSlide != null) openedSlide.closeMenu();
        openedSlide = null;
    }

    /**
     * Boxed Boolean; true exactly while openedSlide holds a row.
     */
    public Boolean hasOpenedSlide() {
        return openedSlide != null ? true : false;
    }

}
