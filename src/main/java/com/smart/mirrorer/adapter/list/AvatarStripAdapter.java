/*
 * Binds a list of image URLs into a horizontal strip of round avatars, pulling every avatar except
 * the first left so it overlaps its neighbour.
 */
package com.smart.mirrorer.adapter.list;

import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.view.CircleImageView;

import java.util.List;

public  class AvatarStripAdapter extends BaseQuickAdapter<String> {
    public AvatarStripAdapter(List<String> data) {
        super(R.layout.item_person_head, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {

        LinearLayout linearLayout=helper.getView(R.id.ll_root);
        // A fresh params object is copied from the current ones on every bind. Position 0 resets
        // its margin to zero because a recycled row may still carry the -30 left margin from a
        // later position.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(linearLayout.getLayoutParams());
        //除第一个外，头像向左重叠
        if (helper.getLayoutPosition()==0){
            params.setMargins(0,0,0,0);
            linearLayout.setLayoutParams(params);
        }else {
            params.setMargins(-30,0,0,0);
            linearLayout.setLayoutParams(params);
        }
        // Glide gets the application context, so the load is not tied to an activity's lifecycle.
        // The placeholder shows until the URL has loaded.
        Glide.with(MyApp.getInstance().getApplicationContext())
                .load(item)
                .centerCrop()
                .placeholder(R.mipmap.icon_home_head_img_default)
                .into(helper.<CircleImageView>getView(R.id.headIcon));

    }
}
