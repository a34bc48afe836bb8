/*
 * Builds a vertical section in code: a header with a weighted title and a right-aligned more link,
 * a horizontal RecyclerView, and a hidden hint. Each of the three setters creates its own kind of
 * adapter, keeps it in a field and installs it on the one shared RecyclerView. The list shows only
 * the adapter set last, and the matching refresh method redraws that adapter after its data
 * changes.
 */
package com.smart.mirrorer.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.find.SearchResultAdapter;
import com.smart.mirrorer.adapter.recommend.RecommendChildAdapter;
import com.smart.mirrorer.adapter.recommend.TodayTopicsRectangleAdapter;
import com.smart.mirrorer.bean.find.SearchResultBean;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;
import com.smart.mirrorer.listener.IndexListener;

import java.util.List;

/**
 * One section of the search results: a title with a "more" link, a horizontal list of answers,
 * questions, collections or users, and a hint shown when the section has nothing.
 */
public class RecommendItemLayout extends LinearLayout {
    private final TextView titleView;
    private final TextView moreView;
    private final RecyclerView recyclerView;
    private final TextView hintView;
    /**
     * Each field holds the adapter its setter made last; several can be non-null while only the
     * last one set is attached to the list.
     */
    private RecyclerView.Adapter likeQuestionsAdapter, todayTopicsAdapter, searchUsersAdapter;

    public RecommendItemLayout(Context context) {
        this(context, null);
    }

    public RecommendItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Twelve density-independent pixels in pixels, e.g. 36 at density 3; half of it pads the
        // bottom of the header.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout header = new LinearLayout(context);
        header.setPadding(pad, pad, pad, pad / 2);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(16);
        // Zero width with weight 1 lets the title take whatever space the more link leaves.
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        moreView = new TextView(context);
        moreView.setText(R.string.screens_more);
        moreView.setGravity(Gravity.END);
        header.addView(moreView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        hintView.setPadding(pad, pad, pad, pad);
        // Hidden until setEmptyHint asks for it; showSection hides it again.
        hintView.setVisibility(GONE);
        addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitleType(String title) {
        titleView.setText(title);
    }

    /** code comes back to the listener when "more" is tapped. */
    public void setOnMoreClickListener(final int code, final IndexListener listener) {
        // The listener is only used when the tap happens, so a null listener fails on the tap, not
        // here.
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onIndex(code);
            }
        });
    }

    /**
     * A later setEmptyHint can show the hint while the list stays visible, since that method does
     * not touch the list.
     */
    public void showSection() {
        setVisibility(VISIBLE);
        hintView.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }

    /**
     * visibility is a View constant such as VISIBLE or GONE; the list's own visibility is left as
     * it is.
     */
    public void setEmptyHint(String hint, int visibility) {
        hintView.setText(hint);
        hintView.setVisibility(visibility);
    }

    public void setLikeQuestionsRecyclerViewData(List<QuestionsRecommendModel> data) {
        likeQuestionsAdapter = new RecommendChildAdapter(getContext(), data);
        recyclerView.setAdapter(likeQuestionsAdapter);
    }

    public void setTodayTopicRecyclerViewData(List<TodayRecommendModel> data) {
        todayTopicsAdapter = new TodayTopicsRectangleAdapter(getContext(), data);
        recyclerView.setAdapter(todayTopicsAdapter);
    }

    public void setSearchUserRecyclerViewData(List<SearchResultBean.UsersBean> data) {
        searchUsersAdapter = new SearchResultAdapter(getContext(), data);
        recyclerView.setAdapter(searchUsersAdapter);
    }

    /**
     * Each refresh needs its setter to have run first; until then the field is null and the call
     * throws a NullPointerException.
     */
    public void refreshLikeQuestions() {
        likeQuestionsAdapter.notifyDataSetChanged();
    }

    public void refreshTodayTopics() {
        todayTopicsAdapter.notifyDataSetChanged();
    }

    public void refreshSearchUsers() {
        searchUsersAdapter.notifyDataSetChanged();
    }
}
