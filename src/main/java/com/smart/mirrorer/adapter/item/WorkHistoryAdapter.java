/*
 * Binds work-experience rows (company, date range and position). A tap on a row opens
 * AddWorkHistoryActivity with that row's bean under the "PersonalExperienceBean" extra.
 */
package com.smart.mirrorer.adapter.item;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.AddWorkHistoryActivity;
import com.smart.mirrorer.bean.my.PersonalExperienceBean;

import java.util.List;

public class WorkHistoryAdapter extends BaseQuickAdapter<PersonalExperienceBean.RowsBean> {

    private Activity activity;

    public WorkHistoryAdapter(Activity activity, List<PersonalExperienceBean.RowsBean> data) {
        super(R.layout.item_bacground_work, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PersonalExperienceBean.RowsBean item) {
        helper.setText(R.id.tv_company_name, item.getCompanyName());
        // Begin and end dates are joined with a hyphen, so begin A and end B show as "A-B".
        helper.setText(R.id.tv_company_date, item.getBeginDate() + "-" + item.getEndDate());
        helper.setText(R.id.tv_company_job, item.getCompanyPosition());
        helper.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's bean is captured per bind, so a reused view opens the row it currently
                // shows. The activity given to the constructor starts the screen.
                activity.startActivity(new Intent(activity, AddWorkHistoryActivity.class).putExtra("PersonalExperienceBean", item));
            }
        });
    }
}
