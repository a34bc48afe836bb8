/*
 * Shows a person's education entries as rows in the item_bacground_work layout, one row per
 * RowsBean with college, date range and profession. Tapping anywhere on a row opens
 * AddEducationBackgroundActivity and passes it that row's bean.
 */
package com.smart.mirrorer.adapter.item;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.AddEducationBackgroundActivity;
import com.smart.mirrorer.bean.my.PersonalExperienceBean;

import java.util.List;

public class ExperienceAdapter2 extends BaseQuickAdapter<PersonalExperienceBean.RowsBean> {
    private Activity activity;

    /**
     * The activity is kept because the row click handler needs it to start the edit screen.
     */
    public ExperienceAdapter2(Activity activity, List<PersonalExperienceBean.RowsBean> data) {
        super(R.layout.item_bacground_work, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PersonalExperienceBean.RowsBean item) {
        helper.setText(R.id.tv_company_name, item.getCollege());
        // Begin and end dates are joined with a plain hyphen. For example, "2012-09" and "2016-06"
        // show as "2012-09-2016-06", and a null date is printed as the text "null" by string
        // concatenation.
        helper.setText(R.id.tv_company_date, item.getBeginDate() + "-" + item.getEndDate());
        helper.setText(R.id.tv_company_job, item.getProfession());

        helper.getView(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is sent under the key "PersonalExperienceBean", so the receiving
                // activity must read that exact key. Passing an object through putExtra requires
                // RowsBean to be Serializable or Parcelable.
                activity.startActivity(new Intent(activity, AddEducationBackgroundActivity.class).putExtra("PersonalExperienceBean", item));
            }
        });
    }
}
