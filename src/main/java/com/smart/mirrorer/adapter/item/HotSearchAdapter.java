package com.smart.mirrorer.adapter.item;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.c_2;
import com.chad.library.adapter.base.e;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.find.HotListBean;
import com.smart.mirrorer.util.AppUtils;

import java.util.List;

/**
 * Search suggestion list. Type 1 rows get a clock icon, type 2 rows a hot icon, and other types no
 * icon.
 */
public class HotSearchAdapter extends c_2<HotListBean.DataEntity.RowsEntity> {

    private Activity activity;
    private int type;

    public HotSearchAdapter(Activity activity, List<HotListBean.DataEntity.RowsEntity> data, int type) {
        super(R.layout.item_search_type, data);
        this.activity = activity;
        this.type = type;
        // This hint view is built for every type but is handed on only when type is 2.
        TextView textView = new TextView(activity);
        textView.setTextColor(Color.parseColor("#757575"));
        textView.setPadding(AppUtils.dp2px(20), AppUtils.dp2px(20), 0, 0);
        textView.setText(activity.getResources().getString(R.string.check_net));

        if (type == 2) {
            f(textView);
        }
    }

    @Override
    protected void a(e helper, HotListBean.DataEntity.RowsEntity item) {
        // String.valueOf turns a null content into the text "null".
        helper.a(R.id.item_text, String.valueOf(item.getContent()));

        if (type == 1) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_clock);
            // setCompoundDrawables draws at the drawable's bounds, so the bounds must be set first
            // or the icon has no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) helper.b(R.id.item_text)).setCompoundDrawables(drawable, null, null, null); //设置左图标
        } else if (type == 2) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_hot);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) helper.b(R.id.item_text)).setCompoundDrawables(drawable, null, null, null); //设置左图标
        }
    }
}
