/*
 * Binds chat conversation rows: each bind first decides whether to show a minute-level time label,
 * then shows one of three row containers by message kind, then fills that container. The message
 * kind (getMsgType) picks text, call-event or chat-over content, while getType together with the
 * isMine flag picks whether the content goes on the left or the right side. updateTypeVisibility
 * must run before the fill because rows are recycled, and container visibility from an earlier
 * message would otherwise remain.
 */
package com.smart.mirrorer.adapter.conversation;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.conversation.MessageChatBean;
import com.smart.mirrorer.util.DateUtil;
import com.smart.mirrorer.util.log.LogUtil2;

import java.util.List;

public class ChatMessageAdapter extends BaseQuickAdapter<MessageChatBean> {

    private Context context;
    /**
     * Swaps the side mapping for every sided kind: when true, getType 1 lands on the left
     * (tv_other or the left call bar) and 2 on the right; when false the two are reversed.
     */
    private boolean isMine ;
    /**
     * Same list handed to the base adapter; the time label reads neighbouring entries from it by
     * index, so it must stay in step with the adapter data.
     */
    private List<MessageChatBean> messages;
    private long lastTimestamp = 0;

    public ChatMessageAdapter(Context context,List<MessageChatBean> messages,boolean isMine) {
        super(R.layout.item_message_conversation, messages);
        this.context = context;
        this.messages = messages;
        this.isMine = isMine;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageChatBean item) {

        // From layout position 2 on, the label compares the entries at list indices position-1 and
        // position-2 rather than the bound item. Both are formatted as MM-dd HH:mm, so two entries
        // in the same minute give equal strings and the label is hidden, while any change of
        // minute, day or month shows the newer string. Positions 0 and 1 always show the bound
        // item's own time.
        if (helper.getLayoutPosition() > 1){
            String currentSt = DateUtil.formatTime(messages.get(helper.getLayoutPosition() - 1).getTime(),"MM-dd HH:mm");
            String preSt = DateUtil.formatTime(messages.get(helper.getLayoutPosition() - 2).getTime(),"MM-dd HH:mm");
            if (currentSt.equals(preSt)){
                helper.setVisible(R.id.tv_time, false);
            }else{
                helper.setText(R.id.tv_time, currentSt);
                helper.setVisible(R.id.tv_time, true);
            }

        }else {
            helper.setText(R.id.tv_time, DateUtil.formatTime(item.getTime(),"MM-dd HH:mm"));
            helper.setVisible(R.id.tv_time, true);
        }

        // Resets container visibility before filling, so a recycled row that last showed a call
        // bar does not keep it when it now holds text.
        updateTypeVisibility(item.getMsgType(),helper);

        //是否为通话
        LogUtil2.info("chatadpter","____" + item.getMsgType());
        // Kinds 0 and 1 are text, kinds 2, 4 and 5 share the left and right call bars, and kind 3
        // is the chat-over line; any other kind fills nothing, and updateTypeVisibility shows no
        // container for it.
        switch (item.getMsgType()){

            // text messages
            case 0:
            case 1:
                LogUtil2.info("chatadpter","TEXT__" + item.getMsgType());
                // Each branch shows one bubble and hides the other, so a row never shows both
                // sides; a getType other than 1 or 2 touches neither bubble.
                if (isMine){
                    switch (item.getType()){
                        case 1:
                            helper.setVisible(R.id.tv_other,true);
                            helper.setVisible(R.id.tv_self,false);
                            helper.setText(R.id.tv_other, item.getContent());
                            break;
                        case 2:
                            helper.setVisible(R.id.tv_self,true);
                            helper.setVisible(R.id.tv_other,false);
                            helper.setText(R.id.tv_self, item.getContent());
                            break;
                    }
                }else {
                    switch (item.getType()){
                        case 1:
                            helper.setVisible(R.id.tv_self,true);
                            helper.setVisible(R.id.tv_other,false);
                            helper.setText(R.id.tv_self, item.getContent());
                            break;
                        case 2:
                            helper.setVisible(R.id.tv_other,true);
                            helper.setVisible(R.id.tv_self,false);
                            helper.setText(R.id.tv_other, item.getContent());
                            break;
                    }
                }
                break;
            case 2:
                //放弃呼叫
                if (isMine){
                    // Same side mapping as text; only getType 1 takes its status from string
                    // resources: other_cancel on the left under isMine, have_cancel on the right
                    // otherwise.
                    switch (item.getType()){
                        case 1:
                            helper.setVisible(R.id.ll_recall_video_left,true);
                            helper.setVisible(R.id.ll_recall_video_right,false);
                            helper.setText(R.id.tv_video_status_left,context.getResources().getString(R.string.other_cancel));
                            break;
                        case 2:
                            helper.setVisible(R.id.ll_recall_video_right,true);
                            helper.setVisible(R.id.ll_recall_video_left,false);
                            helper.setText(R.id.tv_video_status_right,
                                    "xxxx");
                            break;
                    }
                }else {
                    switch (item.getType()){
                        case 1:
                            helper.setVisible(R.id.ll_recall_video_right,true);
                            helper.setVisible(R.id.ll_recall_video_left,false);
                            helper.setText(R.id.tv_video_status_right,context.getResources().getString(R.string.have_cancel));

                            break;
                        case 2:
                            helper.setVisible(R.id.ll_recall_video_left,true);
                            helper.setVisible(R.id.ll_recall_video_right,false);
                            helper.setText(R.id.tv_video_status_left,
                                    "xxxx");
                            break;
                    }
                }
                break;
            // chat over
            case 3:
                // Shows the message content with no side choice, so isMine and getType play no
                // part here.
                helper.setText(R.id.tv_chat_over,item.getContent());
                break;
            // call not answered
            case 4:
                // Uses the cancelled-call layout, with calling_over_time on the left under isMine
                // and no_answer on the right otherwise for getType 1.
                if (isMine){
                    switch (item.getType()){

                        case 1:
                            helper.setVisible(R.id.ll_recall_video_left,true);
                            helper.setVisible(R.id.ll_recall_video_right,false);
                            helper.setText(R.id.tv_video_status_left,context.getResources().getString(R.string.calling_over_time));
                            break;
                        case 2:
                            helper.setVisible(R.id.ll_recall_video_right,true);
                            helper.setVisible(R.id.ll_recall_video_left,false);
                            helper.setText(R.id.tv_video_status_right,"XXX");
                            break;
                    }
                }else {
                    switch (item.getType()){
                        case 1:
                            helper.setVisible(R.id.ll_recall_video_right,true);
                            helper.setVisible(R.id.ll_recall_video_left,false);
                            helper.setText(R.id.tv_video_status_right,context.getResources().getString(R.string.no_answer));
                            break;
                        case 2:
                            helper.setVisible(R.id.ll_recall_video_left,true);
                            helper.setVisible(R.id.ll_recall_video_right,false);
                            helper.setText(R.id.tv_video_status_left,"XXX");
                            break;
                    }
                }
                break;
            // call refused
            case 5:
                // Same layout again, with has_refused on the left under isMine and
                // other_has_refused on the right otherwise for getType 1.
                if (isMine){
                    switch (item.getType()){
                        case 1:
                            helper.setVisible(R.id.ll_recall_video_left,true);
                            helper.setVisible(R.id.ll_recall_video_right,false);
                            helper.setText(R.id.tv_video_status_left,context.getResources().getString(R.string.has_refused));
                            break;
                        case 2:
                            helper.setVisible(R.id.ll_recall_video_right,true);
                            helper.setVisible(R.id.ll_recall_video_left,false);
                            helper.setText(R.id.tv_video_status_right,"XXX");
                            break;
                    }
                }else {
                    switch (item.getType()){
                        case 1:
                            helper.setVisible(R.id.ll_recall_video_right,true);
                            helper.setVisible(R.id.ll_recall_video_left,false);
                            helper.setText(R.id.tv_video_status_right,context.getResources().getString(R.string.other_has_refused));
                            break;
                        case 2:
                            helper.setVisible(R.id.ll_recall_video_left,true);
                            helper.setVisible(R.id.ll_recall_video_right,false);
                            helper.setText(R.id.tv_video_status_left,"XXX");
                            break;
                    }
                }
                break;

        }

    }

    /**
     * Sets all three containers on every call, each from its own test on the kind, so exactly one
     * is visible for kinds 0 to 5 and none for other values; e.g. kind 4 shows rl_call and hides
     * rl_text and tv_chat_over.
     */
    private void updateTypeVisibility(int type, BaseViewHolder holder) {
        holder.setVisible(R.id.rl_text,  (type == 0  || type == 1));
        holder.setVisible(R.id.rl_call,  (type == 4
                || type == 2
                || type == 5));
        holder.setVisible(R.id.tv_chat_over, (type == 3));
    }

}
