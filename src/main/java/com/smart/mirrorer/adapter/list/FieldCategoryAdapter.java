/*
 * Binds a list of selectable field rows to toggle buttons, styling each one by its checked flag
 * and its field id. A tap flips the row's checked flag in place and rebinds only that position, so
 * setStyle repaints it. It then posts an EventBusInfo carrying 88, which lets subscribers react,
 * for example by calling getCheckedCount. The list passed in is stored in items and also handed to
 * the base class, so both read the same object, and getData returns that same list the caller
 * holds.
 */
package com.smart.mirrorer.adapter.list;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.other.FieldNewBean;
import com.smart.mirrorer.event.EventBusInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FieldCategoryAdapter extends BaseQuickAdapter<FieldNewBean.RowsBean> {
    Activity activity;

    List<FieldNewBean.RowsBean> items;

    public FieldCategoryAdapter(Activity activity, List<FieldNewBean.RowsBean> items) {
        super(R.layout.item_first_category,items);
        this.activity=activity;
        this.items=items;
    }

    /**
     * Counts checked rows with a full scan; a null or empty list gives 0. Rows that are checked,
     * unchecked and checked give 2.
     */
    public int getCheckedCount(){
        int count=0;
        if(items==null||items.size()==0){
            return 0;
        }
        for (int i=0;i<items.size();i++){
            if(items.get(i).isChecked()){
                count++;
            }
        }
        return count;
    }

    @Override
    public List<FieldNewBean.RowsBean> getData(){
        return items;
    }

    /**
     * Runs on every bind and attaches a new listener each time, so a recycled holder's click
     * always acts on the row it currently shows.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final FieldNewBean.RowsBean item) {
        TextView tv_field=helper.getView(R.id.btn_field);
          tv_field.setText(item.getField());
        setStyle(tv_field,item);
        helper.setOnClickListener(R.id.btn_field, new View.OnClickListener() {//给按钮设置监听事件
            @Override
            public void onClick(View v) {
                //切换选中状态
                item.setChecked(!item.isChecked());
                //更新完数据后要进行notifyItemChanged()要不不会更新UI数据；
                FieldCategoryAdapter.this.notifyItemChanged(helper.getLayoutPosition());
                //通知订阅者选中状态已改变
                EventBus.getDefault().post(new EventBusInfo(88));
            }
        });
    }

    /**
     * Text is white when checked and the dimmed black otherwise. The background is first set to
     * the education drawable or the default, then the switch overrides it for ids 1 to 13. Any
     * other id keeps that first choice, so a checked row with id 20 shows the education background
     * and an unchecked one the default.
     */
    private void setStyle(TextView tv_field,FieldNewBean.RowsBean item){

        int back=R.drawable.bg_cat_default;//默认

        tv_field.setTextColor(activity.getResources().getColor(item.isChecked()?R.color.white:R.color.text_black_54alpha));
        tv_field.setBackgroundResource(item.isChecked()?R.drawable.bg_cat_education:back);
        switch (item.getFieldId()){
            case 1:
                tv_field.setBackgroundResource(item.isChecked()?R.drawable.bg_cat_internet:back);
                break;
            case 2:
                tv_field.setBackgroundResource(item.isChecked()?R.drawable.bg_cat_findwork:back);
                break;
            case 3:
                tv_field.setBackgroundResource(item.isChecked()?R.drawable.bg_cat_health:back);
                break;
            case 4:
                tv_field.setBackgroundResource(!item.isChecked()?R.drawable.bg_cat_default:R.drawable.bg_cat_education);
                break;
            case 5:
                tv_field.setBackgroundResource(item.isChecked()?R.drawable.bg_cat_work:back);
                break;
            case 6:
                tv_field.setBackgroundResource(item.isChecked()?R.drawable.bg_cat_invest:back);
                break;
            case 7:
                tv_field.setBackgroundResource(item.isChecked()?R.drawable.bg_cat_food:back);
                break;
            case 8:
                tv_field.setBackgroundResource(item.isChecked()?R.drawable.bg_cat_entertainment:back);
                break;
            case 9:
                tv_field.setBackgroundResource(item.isChecked()?R.drawable.bg_cat_tour:back);
                break;
            case 10:
                tv_field.setBackgroundResource(item.isChecked()?R.drawable.bg_cat_emotion:back);
                break;
            case 11:
                tv_field.setBackgroundResource(item.isChecked()?R.drawable.bg_cat_makeup:back);
                break;
            case 12:
                tv_field.setBackgroundResource(item.isChecked()?R.drawable.bg_cat_sport:back);
                break;
            case 13:
                tv_field.setBackgroundResource(item.isChecked()?R.drawable.bg_cat_auto:back);
                break;
        }


    }


}
