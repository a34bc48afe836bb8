/*
 * Builds a user's background page. Each PersonalInfomationBean fills one fragment_user_background
 * item holding two nested vertical lists, work experience and education, plus an interests line.
 * Before the lists go to ExperienceAdapter and EducationAdapter, convert reorders the bean's own
 * lists in place: experience is reversed, and education is sorted by begin date, newest first.
 * Nested scrolling is switched off on both inner RecyclerViews.
 */
package com.smart.mirrorer.adapter.item;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.bean.my.PersonalInfomationBean;
import com.smart.mirrorer.util.DateUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class UserBackgroundAdapter extends BaseQuickAdapter<PersonalInfomationBean> {
    private Activity activity;

    /**
     * The activity is kept to construct the layout managers of the inner lists.
     */
    public UserBackgroundAdapter(Activity context, List<PersonalInfomationBean> data) {
        super(R.layout.fragment_user_background, data);
        this.activity = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalInfomationBean item) {
        ((RecyclerView) helper.getView(R.id.recycler_view_work)).setNestedScrollingEnabled(false);
        // Each bind creates a new layout manager and adapter for the inner list. With nested
        // scrolling disabled just above, the inner list lets the outer one handle scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((RecyclerView) helper.getView(R.id.recycler_view_work)).setLayoutManager(layoutManager);
        // This reverses the model's own list, not a copy. The order shown is therefore the reverse
        // of the order the list held before this bind.
        Collections.reverse(item.getExperience());
        ((RecyclerView) helper.getView(R.id.recycler_view_work)).setAdapter(new ExperienceAdapter(item.getExperience()));

        ((RecyclerView) helper.getView(R.id.recycler_view_education)).setNestedScrollingEnabled(false);
        LinearLayoutManager educationLayoutManager = new LinearLayoutManager(activity);
        educationLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((RecyclerView) helper.getView(R.id.recycler_view_education)).setLayoutManager(educationLayoutManager);
        // education entries ordered by begin date, latest first
        Collections.sort(item.getEducation(), new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {

                return compareEducation((PersonalInfomationBean.EducationBean) o1, (PersonalInfomationBean.EducationBean) o2);
            }

            public int compareEducation(PersonalInfomationBean.EducationBean o1, PersonalInfomationBean.EducationBean o2) {
                // Both begin dates are parsed through DateUtil with the same pattern, so they are
                // compared on equal terms.
                Date firstDate = DateUtil.parseDate(o1.getBeginDate(), "yyyy-mm");
                Date secondDate = DateUtil.parseDate(o2.getBeginDate(), "yyyy-mm");
                // The arguments are swapped for descending order. For example, with begin dates in
                // 2015 and 2018, secondDate.compareTo(firstDate) for the pair (2015, 2018) is
                // positive, so the 2018 entry sorts first.
                return secondDate.compareTo(firstDate);

            }
        });
        ((RecyclerView) helper.getView(R.id.recycler_view_education)).setAdapter(new EducationAdapter(item.getEducation()));
        // Empty or null interests show the not_input string instead. mContext is the context held
        // by BaseQuickAdapter, not the activity field of this class.
        helper.setText(R.id.education_interest_content, TextUtils.isEmpty(item.getInterests()) ? mContext.getResources().getString(R.string.not_input) :
                String.valueOf(item.getInterests()));
    }
}
