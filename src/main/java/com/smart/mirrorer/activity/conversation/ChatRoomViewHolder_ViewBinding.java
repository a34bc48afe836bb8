/*
 * Fills each of ChatRoomViewHolder's thirteen view fields by looking its id up in the source view
 * and casting it to the field's type, and nulls all of them again in unbind. No listeners are
 * attached, so unbinding only clears fields. unbind may be called once; a second call throws.
 */
package com.smart.mirrorer.activity.conversation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.RoundImageView;

public class ChatRoomViewHolder_ViewBinding<T extends ChatRoomViewHolder> implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    protected T target;

    @UiThread
    public ChatRoomViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", CircleImageView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.tv_answer_count = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tv_answer_count'", TextView.class);
        target.tv_company_and_position = Utils.findRequiredViewAsType(source, R.id.tv_company_and_position, "field 'tv_company_and_position'", TextView.class);
        target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
        target.tvTopTip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'tvTopTip'", TextView.class);
        target.video_cover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'video_cover'", RoundImageView.class);
        target.videoCoverReceive = Utils.findRequiredViewAsType(source, R.id.video_cover_receive, "field 'videoCoverReceive'", RoundImageView.class);
        target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
        target.iv_feedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'iv_feedback'", ImageView.class);
        target.ll_receive = Utils.findRequiredViewAsType(source, R.id.ll_receive, "field 'll_receive'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because target was nulled at the end of the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Fields are cleared in the same order they were bound; order has no effect since nothing
        // else is released.
        target.civ = null;
        target.ivSex = null;
        target.tv_nickName = null;
        target.tv_score = null;
        target.tv_answer_count = null;
        target.tv_company_and_position = null;
        target.tv_intro = null;
        target.tvTopTip = null;
        target.video_cover = null;
        target.videoCoverReceive = null;
        target.tv_question = null;
        target.iv_feedback = null;
        target.ll_receive = null;

        this.target = null;
    }
}
