/*
 * A loop pager adapter that turns each FindBannerBean into a banner view chosen by the bean's
 * type. It passes the bean's dataStr string to that view, which parses and displays it. setBanners
 * swaps in the bean list, and getRealCount reports the list's size as the real page count.
 */
package com.smart.mirrorer.adapter.find;

import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;
import com.smart.mirrorer.bean.find.FindBannerBean;
import com.smart.mirrorer.view.widget.FindQuestionBannerLayout;
import com.smart.mirrorer.view.widget.FindTodayQuestionTopicLayout;

import java.util.ArrayList;
import java.util.List;

public class FindBannerAdapter extends com.jude.rollviewpager.adapter.LoopPagerAdapter {

    /**
     * Starts empty, so getRealCount returns 0 until setBanners is called.
     */
    private List<FindBannerBean> banners=new ArrayList<>();

    public FindBannerAdapter(RollPagerView rollPagerView) {
        super(rollPagerView);
    }

    public void setBanners(List<FindBannerBean> findBannerBeans){
        // Keeps the caller's list itself rather than a copy, and triggers no refresh here.
        this.banners=findBannerBeans;
    }

    @Override
    public View getView(ViewGroup container, final int position) {

        // Types 6, 10 and 11 get a topic layout that also receives the type; types 12 and 13 get a
        // question banner; type 7 gets a recommended-user banner. Any other type leaves view null,
        // and null is returned.
        View view=null;
        if (banners.get(position).getType()==6||
        banners.get(position).getType()==11||banners.get(position).getType()==10){
            view = new FindTodayQuestionTopicLayout(container.getContext());
            ((FindTodayQuestionTopicLayout)view).setData(banners.get(position).getType(),banners.get(position).getDataStr());

        }else if(banners.get(position).getType()==12||
                banners.get(position).getType()==13){
            view =new FindQuestionBannerLayout(container.getContext());
            ((FindQuestionBannerLayout)view).setData(banners.get(position).getDataStr());

        }else if(banners.get(position).getType()==7){
            view =new FindAnswerMasterBannerLayout(container.getContext());
            ((FindAnswerMasterBannerLayout)view).setUserInfo(banners.get(position).getDataStr());

        }
        return view;
    }

    @Override
    public int getRealCount() {
        return banners.size() ;
    }
}
