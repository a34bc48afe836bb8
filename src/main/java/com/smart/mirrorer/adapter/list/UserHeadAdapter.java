/*
 * Binds user models to list items that show each user's nickname and head image, loaded by Glide
 * into a round view with a default placeholder.
 */
package com.smart.mirrorer.adapter.list;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.recommend.UserInfoModel;
import com.smart.mirrorer.view.CircleImageView;

import java.util.List;

public class UserHeadAdapter extends BaseQuickAdapter<UserInfoModel> {

    /**
     * Passed to Glide, which ties each image load to this context.
     */
    private Context context;
    public UserHeadAdapter(Context context, List<UserInfoModel> actions) {
        super(R.layout.item_user_head_list, actions);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoModel item) {
        CircleImageView iv=helper.getView(R.id.img);
        Glide.with(context).load(item.getHeadImgUrl()).centerCrop().placeholder(R.mipmap.head_default).into(iv);
        helper.setText(R.id.name,item.getNickName());

    }




}
