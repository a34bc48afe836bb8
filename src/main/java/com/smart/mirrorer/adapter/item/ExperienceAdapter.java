/*
 * Lists a profile's work experience entries, one row each in the shared work/education layout, and
 * shows a grey "not entered" text when the list is empty.
 */
package com.smart.mirrorer.adapter.item;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.my.PersonalInfomationBean;
import com.smart.mirrorer.util.AppUtils;

import java.util.List;

public class ExperienceAdapter extends BaseQuickAdapter<PersonalInfomationBean.ExperienceBean> {
    /**
     * Builds the empty view once per adapter: the not_input string in grey #757575 with 16dp left
     * padding; the base adapter shows it only while the data list is empty.
     */
    public ExperienceAdapter(List<PersonalInfomationBean.ExperienceBean> list) {
        super(R.layout.item_work_education,list);
        TextView emptyView = new TextView(MyApp.getInstance().getBaseContext());
        emptyView.setText(MyApp.getInstance().getApplicationContext().getResources().getString(R.string.not_input));
        emptyView.setTextColor(Color.parseColor("#757575"));
        emptyView.setPadding(AppUtils.dp2px(16), 0, 0, 0);
        setEmptyView(emptyView);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalInfomationBean.ExperienceBean item) {
        // Title joins position and company name with a middle dot; the date line reads begin date,
        // the localized "to" word, then end date.
        helper.setText(R.id.tv_job_company,item.getCompanyPosition() + " · " +item.getCompanyName());
        helper.setText(R.id.tv_data,item.getBeginDate()+" "+ MyApp.getInstance().getApplicationContext().getResources().getString(R.string.to) + " "+
                item.getEndDate());
    }
}
