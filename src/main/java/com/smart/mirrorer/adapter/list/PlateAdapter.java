/*
 * Shows plate entries as a round image with a title, and opens VideoFindHeadDetailsActivity when a
 * row's button is tapped. The Intent always carries the item id under relation.pid and a title
 * that depends on that id. For id 1 it also carries the latitude and longitude given to the
 * constructor.
 */
package com.smart.mirrorer.adapter.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.other.VideoFindHeadDetailsActivity;
import com.smart.mirrorer.bean.look.top.plate.PlateListBean;
import com.smart.mirrorer.view.CircleImageView;

import java.util.List;

public class PlateAdapter extends BaseQuickAdapter<PlateListBean.RowsEntity> {
Activity activity;
    /**
     * Coordinates kept as strings and forwarded unchanged, only for the plate with id 1.
     */
    private String longitude;
    private String latitude;

    public PlateAdapter(Activity context, List<PlateListBean.RowsEntity> data, String latitude, String longitude) {
        super(R.layout.item_head_user_defined, data);
        this.activity=context;
        this.latitude=latitude;
        this.longitude=longitude;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PlateListBean.RowsEntity item) {
        helper.getView(R.id.plate_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VideoFindHeadDetailsActivity.class);
                intent.putExtra("relation.pid", item.getId());
                // Id 1 gets the fixed title 同城 plus the coordinates, id 2 gets the fixed title 直播,
                // and every other id gets the item's own getTitle().
                switch (item.getId()) {
                    case 1:
                        intent.putExtra("title", "同城");
                        intent.putExtra("latitude", latitude);
                        intent.putExtra("longitude", longitude);
                        break;
                    case 2:
                        intent.putExtra("title", "直播");
                        break;
                    default:
                        intent.putExtra("title", item.getTitle());
                }
                activity.startActivity(intent);
            }
        });

        // Glide is tied to the activity here, so the load follows that activity's lifecycle.
        Glide.with(activity)
                .load(item.getImg())
                .into(helper.<CircleImageView>getView(R.id.img));
        helper.setText(R.id.name,item.getTitle());
    }
}
