package com.smart.mirrorer.adapter.interaction;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.l;
import com.chad.library.adapter.base.c_2;
import com.chad.library.adapter.base.e;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.bean.msg.SystemMessageItemBean;
import com.smart.mirrorer.bean.other.InteractBean;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.DateUtil2;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Lists system messages whose content is InteractBean JSON. The content is parsed again on every
 * bind.
 */
public class FocusInteractionAdapter extends c_2<SystemMessageItemBean> {


    public FocusInteractionAdapter(List<SystemMessageItemBean> data) {
        super(R.layout.item_focus_interaction, data);
    }

    @Override
    protected void a(final e helper, SystemMessageItemBean item) {
        Gson gson = new Gson();
        Type type = new TypeToken<InteractBean>() {
        }.getType();
        // Content must be a JSON object. For null or empty input Gson returns null, and the calls
        // below need a non-null bean.
        final InteractBean interactBean = gson.fromJson(item.getContent(), type);
        l.c(MyApp.getInstance().getBaseContext()).a(interactBean.getUImg()).a((ImageView) helper.b(R.id.head_icon));
        helper.a(R.id.tv_name, interactBean.getUnickName());
        helper.a(R.id.tv_time_before, DateUtil2.getRelativeTime(item.getCreatetime()));
        helper.a(R.id.head_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(helper.a().getContext(), UserInfomationActivity.class);
                // Role 0 with the payload's uid opens that user's profile.
                intent.putExtra("role", 0);
                intent.putExtra("keyUseUid", interactBean.getUid());
                AppUtils.startIntent(helper.a().getContext(), intent);
            }
        });
    }
}
