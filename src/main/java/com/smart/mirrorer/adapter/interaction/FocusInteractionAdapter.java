/*
 * Binds each follow-interaction message row. The row's JSON content is parsed into an
 * InteractBean, whose avatar URL and nickname fill the row. The time shown comes from the
 * message's own creation time, as relative time. Tapping the avatar opens the user-information
 * screen for the bean's uid.
 */
package com.smart.mirrorer.adapter.interaction;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.bean.msg.SystemMessageItemBean;
import com.smart.mirrorer.bean.other.InteractBean;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.DateUtil;

import java.lang.reflect.Type;
import java.util.List;

public class FocusInteractionAdapter extends BaseQuickAdapter<SystemMessageItemBean> {


    /**
     * Every row uses item_focus_interaction, and the list passed in becomes the base adapter's
     * data.
     */
    public FocusInteractionAdapter(List<SystemMessageItemBean> data) {
        super(R.layout.item_focus_interaction, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SystemMessageItemBean item) {
        Gson gson = new Gson();
        Type type = new TypeToken<InteractBean>() {
        }.getType();
        // The content is parsed again on every bind, and every field shown below is read from this
        // bean, so the stored JSON must match InteractBean's shape.
        final InteractBean interactBean = gson.fromJson(item.getContent(), type);
        Glide.with(MyApp.getInstance().getBaseContext()).load(interactBean.getUImg()).into((ImageView) helper.getView(R.id.head_icon));
        helper.setText(R.id.tv_name, interactBean.getUnickName());
        // The time comes from the message row's createtime, not from a field inside the parsed
        // content.
        helper.setText(R.id.tv_time_before, DateUtil.getRelativeTime(item.getCreatetime()));
        // A fresh listener is set on each bind, replacing the one a reused view held for its
        // previous row. It captures this row's bean, so the tap opens the right user.
        helper.setOnClickListener(R.id.head_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(helper.getConvertView().getContext(), UserInfomationActivity.class);
                // The profile screen gets role 0 and the sender's uid under keyUseUid.
                intent.putExtra("role", 0);
                intent.putExtra("keyUseUid", interactBean.getUid());
                AppUtils.startIntent(helper.getConvertView().getContext(), intent);
            }
        });
    }
}
