/*
 * Binds search-term rows into item_search_type, with a mode value fixed at construction. Type 1
 * puts a clock icon left of each term, type 2 a hot icon, and any other value no icon. Only type 2
 * installs an empty view: a padded TextView with the R.string.check_net text, shown while the list
 * has no rows.
 */
package com.smart.mirrorer.adapter.item;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.find.HotListBean;
import com.smart.mirrorer.util.AppUtils;

import java.util.List;

public class HotSearchAdapter extends BaseQuickAdapter<HotListBean.DataEntity.RowsEntity> {

    private Activity activity;
    /**
     * Never changes after construction, so every row of one adapter gets the same icon and none
     * has to be cleared on reuse.
     */
    private int type;

    public HotSearchAdapter(Activity activity, List<HotListBean.DataEntity.RowsEntity> data, int type) {
        super(R.layout.item_search_type, data);
        this.activity = activity;
        this.type = type;
        // The empty-view TextView is built for every type but attached only when type is 2.
        TextView textView = new TextView(activity);
        textView.setTextColor(Color.parseColor("#757575"));
        // dp2px converts 20 dp into pixels; only the left and top padding are set.
        textView.setPadding(AppUtils.dp2px(20), AppUtils.dp2px(20), 0, 0);
        textView.setText(activity.getResources().getString(R.string.check_net));

        if (type == 2) {
            setEmptyView(textView);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HotListBean.DataEntity.RowsEntity item) {
        // String.valueOf turns the content into text whatever its declared type.
        helper.setText(R.id.item_text, String.valueOf(item.getContent()));

        if (type == 1) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_clock);
            // setBounds is needed because setCompoundDrawables draws the drawable at its own
            // bounds; without them it would have zero size and not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) helper.getView(R.id.item_text)).setCompoundDrawables(drawable, null, null, null); //设置左图标
        } else if (type == 2) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.icon_hot);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) helper.getView(R.id.item_text)).setCompoundDrawables(drawable, null, null, null); //设置左图标
        }
    }
}
