/*
 * Supplies pages to a looping banner pager. For each requested position it builds a new
 * LiveTopBannerLayout from the live preview bean at that position, and it refreshes the pager
 * whenever a page reports that it has been shown.
 */
package com.smart.mirrorer.adapter.item;

import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.smart.mirrorer.bean.home.LivePreviewChildBean;
import com.smart.mirrorer.listener.ShowListener;
import com.smart.mirrorer.view.widget.LiveTopBannerLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveBannerAdapter extends LoopPagerAdapter {

    /**
     * Starts empty, so the real count is 0 until setItems is called.
     */
    private List<LivePreviewChildBean> items = new ArrayList<>();
    private ShowListener liveTopCallback;

    public LiveBannerAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    public void setItems(List<LivePreviewChildBean> items) {
        // Replaces the list reference without notifying the pager.
        this.items = items;
    }


    @Override
    public View getView(ViewGroup container, int position) {
        LiveTopBannerLayout layout = new LiveTopBannerLayout(container.getContext());
        layout.setUserInfo(items.get(position));
        // Each created page gets its own listener, and the field keeps only the one made most
        // recently.
        liveTopCallback = new ShowListener() {
            @Override
            public void onShow() {
                notifyDataSetChanged();
            }
        };
        layout.setLiveTopCallBack(liveTopCallback);
        return layout;
    }

    @Override
    public int getRealCount() {
        return items.size();
    }
}
