/*
 * Binds each header entry into a row with a round avatar and a title. The row's button opens a
 * screen chosen by the entry's numeric type: type 1 also shows a red marker and opens
 * LiveActivity, type 2 opens NearByActivity, and type 3 opens the user profile for the entry's id.
 * Any other type does nothing on click.
 */
package com.smart.mirrorer.adapter.find;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.other.LiveActivity;
import com.smart.mirrorer.activity.other.NearByActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.find.FindHeadBean;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.view.CircleImageView;

import java.util.List;

public class HeadUserAdapter extends BaseQuickAdapter<FindHeadBean.RowsBean> {

    /**
     * Serves both as the Intent context and as the host passed to AppUtils.startActivityWithFade
     * for every launch from this list.
     */
    private BaseActivity activity;

    public HeadUserAdapter(BaseActivity activity, List<FindHeadBean.RowsBean> datas) {
        super(R.layout.item_head_user_defined, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final FindHeadBean.RowsBean item) {
        // Loading through the application context keeps the request independent of any single
        // activity's lifecycle. head_default shows until the image arrives.
        Glide.with(MyApp.getInstance().getApplicationContext())
                .load(item.getImgAndroid())
                .centerCrop()
                .placeholder(R.mipmap.head_default)
                .into((CircleImageView) holder.getView(R.id.img));
        holder.setText(R.id.name, item.getTitle());


        // Both branches set the marker because holders are reused. A row that once showed it must
        // hide it again when rebound to an entry of another type.
        if (item.getType() == 1) {
            holder.setVisible(R.id.tv_red, true);
        } else {
            holder.setVisible(R.id.tv_red, false);
        }
        holder.setOnClickListener(R.id.plate_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getType() == 1) {
                    Intent intent = new Intent(activity, LiveActivity.class);
                    AppUtils.startActivityWithFade(activity, intent);
                } else if (item.getType() == 2) {
                    Intent intent = new Intent(activity, NearByActivity.class);
                    AppUtils.startActivityWithFade(activity, intent);
                } else if (item.getType() == 3) {
                    Intent intent = new Intent(activity, UserInfomationActivity.class);
                    // The profile screen reads the target user from "keyUseUid". Here that value
                    // is the entry's id.
                    intent.putExtra("keyUseUid", item.getId());
                    AppUtils.startActivityWithFade(activity, intent);
                }

            }
        });
    }

}
