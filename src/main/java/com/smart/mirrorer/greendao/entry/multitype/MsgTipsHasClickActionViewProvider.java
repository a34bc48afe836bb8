/*
 * Renders MsgTipsHasClickAction items in a multitype RecyclerView list. onCreateViewHolder
 * inflates the tip row and onBindViewHolder hands each item to ViewHolder.bindData. bindData sets
 * both texts, colors the clickable text for types 3 and 4 by status, and points both text views at
 * clickAction. clickAction checks a per-video preference flag before posting events on the
 * BusProvider bus, chosen by type and status.
 */
package com.smart.mirrorer.greendao.entry.multitype;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.smart.mirrorer.R;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.util.SharedPrefsHelper;

import me.drakeet.multitype.ItemViewBinder;

public class MsgTipsHasClickActionViewProvider extends ItemViewBinder<MsgTipsHasClickAction, MsgTipsHasClickActionViewProvider.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the layout params resolve.
        View root = inflater.inflate(R.layout.item_msg_tips_has_click_action, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MsgTipsHasClickAction msgTipsHasClickAction) {
        holder.bindData(msgTipsHasClickAction);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.m_tv_tips_content)
        TextView mTvTipsContent;

        @BindView(R.id.m_tv_tips_click)
        TextView mTvTipsClick;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(MsgTipsHasClickAction msgTipsHasClickAction) {

            mTvTipsContent.setText(msgTipsHasClickAction.getTipsContent());

            mTvTipsClick.setText(msgTipsHasClickAction.getTipsClickContent());

            // Types 1, 2 and any other value leave the color untouched. A recycled view therefore
            // keeps whatever color an earlier item gave it.
            switch (msgTipsHasClickAction.getType()) {
                case 2:
                    break;
                case 3:

                    // Types 3 and 4 behave the same here: status 444 gives "#dddddd", and any
                    // other status gives "#20abff".
                    if(msgTipsHasClickAction.getStatus()==444){//灰色
                        mTvTipsClick.setTextColor(Color.parseColor("#dddddd"));

                    }else{
                        mTvTipsClick.setTextColor(Color.parseColor("#20abff"));
                    }
                    break;
                case 4:
                    if(msgTipsHasClickAction.getStatus()==444){//灰色
                        mTvTipsClick.setTextColor(Color.parseColor("#dddddd"));
                    }else{
                        mTvTipsClick.setTextColor(Color.parseColor("#20abff"));
                    }

                    break;
                case 1:
                    break;
            }
            // Both text views get new listeners on every bind, so a click always acts on the item
            // bound last, not on one the view showed before recycling.
            mTvTipsContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                      clickAction(msgTipsHasClickAction);
                }
            });
            mTvTipsClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        clickAction(msgTipsHasClickAction);
                }
            });

        }

    }

  /**
   * Static, so it holds no reference to the holder. Everything it needs comes from the item passed
   * in.
   */
  private static void clickAction(MsgTipsHasClickAction msgTipsHasClickAction) {



      // The key is the prefix plus the video id, for example videoId "123" gives
      // "vid_interested123", and true is passed as the second argument. The (boolean) cast throws
      // ClassCastException if the stored value is not a Boolean. When the flag is false, no type
      // posts anything.
      if((boolean)SharedPrefsHelper.getValue("vid_interested"+msgTipsHasClickAction.getVideoId(),true)) {

          switch (msgTipsHasClickAction.getType()) {
              case 2:

                  break;
              case 3:

                  // With a status other than 444, type 3 posts a single EventBusInfo with code 46;
                  // status 444 posts nothing.
                  if (msgTipsHasClickAction.getStatus() != 444) {
                      BusProvider.getInstance().post(new EventBusInfo<>(46));
                  }
                  break;
              case 4:

                  if (msgTipsHasClickAction.getStatus() != 444) {
                      // Type 4 posts two events in order, code 50 and then code 86, and only when
                      // the status is not 444.
                      BusProvider.getInstance().post(new EventBusInfo<>(50));
                      BusProvider.getInstance().post(new EventBusInfo<>(86));

                  }
                  break;
              case 1:

                  break;


          }
      }
    }

}
