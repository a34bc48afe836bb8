/*
 * Shows a list of fields fetched from the help-list endpoint, with a fixed default entry put
 * first, and returns the one the user taps. onCreate reads the current field from the intent extra
 * "field", builds the list and adapter around the shared categories list, then starts the request;
 * the response refills that list in place. A tap on a row posts an EventBusInfo with code 241
 * carrying that row's field on the BusProvider bus and closes the screen, so callers get the
 * choice through the bus rather than a result intent. Scrolling fades in the toolbar title and
 * bottom line.
 */
package com.smart.mirrorer.activity.other;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.other.HelpInfo;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GuessYouLikeChoiceCategoryActivity extends BaseActivity {

    /**
     * Shared with the adapter, which was built on this same list; it is cleared and refilled in
     * place rather than replaced, so notifyDataSetChanged picks up the new rows.
     */
    private List<HelpInfo> categories = new ArrayList<>();
    private ChoiseCategoryActivity.OnCategorySelectListener categoryListener;
    /**
     * Adapter position of the marked row; the adapter writes it when it binds the row matching the
     * current field and when a row is clicked.
     */
    private int selectedPosition = 0;
    private String field;
    CategoryAdapter adapter;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_secondTitle)
    TextView tvSecondTitle;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.bottom_line)
    View bottomLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choise_category);
        ButterKnife.bind(this);
        // getString falls back to the default label when the key is absent; the next line also
        // covers a key that is present but holds an empty value.
        field = getIntent().getExtras().getString("field", "关注领域");

        if (TextUtils.isEmpty(field)) field = "关注领域";

        initViews();
        loadCategories();
    }

    private void loadCategories() {

        AppActions.fetchHelpList(new SimpleCallback<ResultData2<List<HelpInfo>>>() {
            @Override
            public void onResponse(ResultData2<List<HelpInfo>> response, int id) {
                ResultData2<List<HelpInfo>> resultData = response;
                // Only a status of 1 with a non-null data list updates the screen; other responses
                // and errors leave the list empty, so no rows are shown.
                if (resultData != null && resultData.getData() != null && resultData.getStatus() == 1) {
                    addCategories(resultData.getData());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                com.socks.library.KLog.e("请求失败");
            }
        });

    }

    private void addCategories(List<HelpInfo> infos) {

        this.categories.clear();
        // The default entry is inserted at index 0 of the server's own list, so it is always the
        // first row; an empty response shows just this row.
        infos.add(0, new HelpInfo("关注领域"));
        this.categories.addAll(infos);
        this.adapter.notifyDataSetChanged();
    }

    private void initViews() {

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("选择领域");
        v.setVisibility(View.GONE);
        // Title and bottom line start fully transparent and are faded in by the scroll listener
        // set up below.
        tvTitle.setAlpha(0);
        bottomLine.setAlpha(0);
        nestedScrollView.smoothScrollTo(0, 0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApp.getInstance().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        this.recyclerview.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so the RecyclerView lays out all its rows inside the
        // NestedScrollView, and the outer view does the scrolling that drives the fade.
        this.recyclerview.setNestedScrollingEnabled(false);
        adapter = new GuessYouLikeChoiceCategoryActivity.CategoryAdapter(field,categories);
        this.recyclerview.setAdapter(adapter);
        this.categoryListener = new ChoiseCategoryActivity.OnCategorySelectListener() {
            @Override
            public void onCategorySelected(int position) {
                // position indexes categories, which includes the default entry at 0, so tapping
                // the first row sends the default label as the field.
                BusProvider.getInstance().post(new EventBusInfo<String>(241, categories.get(position).getField()));
                finish();
            }
        };
        adapter.setCategoryListener(categoryListener);

        final int titleHeight = tvSecondTitle.getLayoutParams().height;
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Opacity grows linearly with the scroll offset: with a 100px second title,
                // scrolling 50px gives 0.5 and scrolling 100px gives full opacity.
                tvTitle.setAlpha((float) scrollY / titleHeight);
                bottomLine.setAlpha((float) scrollY / titleHeight);
            }
        });



    }

    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        // Both the back arrow and the title are bound to this method, but only the back arrow has
        // a case, so a tap on the title does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private class CategoryAdapter extends BaseQuickAdapter<HelpInfo> {

        private ChoiseCategoryActivity.OnCategorySelectListener categoryListener;
        private String selectedField;


        public void setCategoryListener(ChoiseCategoryActivity.OnCategorySelectListener categoryListener) {
            this.categoryListener = categoryListener;
        }

        public CategoryAdapter(String field, List<HelpInfo> datas) {
            super(R.layout.item_choise_category, datas);
            this.selectedField = field;
        }

        @Override
        protected void convert(final com.chad.library.adapter.base.BaseViewHolder helper, HelpInfo item) {
            // The default entry gets a bundled icon; every other row loads its image URL through
            // Glide and shows a color placeholder while it loads.
            if ("关注领域".equals(item.getField())) {
                helper.setImageResource(R.id.iv_category, R.mipmap.all_field);
            } else {
                Glide.with(MyApp.getInstance())
                        .load(item.getImg())
                        .centerCrop()
                        .placeholder(R.color.wangyibg)
                        .into((ImageView) helper.getView(R.id.iv_category));
            }
            helper.setText(R.id.tv_category, item.getField());
            //判断当前项目是否被选择
            if (selectedField.equals(item.getField())) {
                // selectedField is fixed when the adapter is built, so the check mark goes on the
                // row whose field matched the intent value, and binding that row also records its
                // position.
                helper.setVisible(R.id.iv_right, true);
                selectedPosition = helper.getAdapterPosition();
            } else {
                helper.setVisible(R.id.iv_right, false);
            }

            helper.getView(R.id.rl_category).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //改变控件
                    int oldPosition = selectedPosition;
                    // The old and the new positions are both re-bound so their check marks redraw
                    // before the listener posts the choice and finishes the activity.
                    selectedPosition = helper.getAdapterPosition();
                    notifyItemChanged(oldPosition);
                    notifyItemChanged(helper.getAdapterPosition());
                    if (categoryListener != null) {
                        categoryListener.onCategorySelected(helper.getAdapterPosition());
                    }
                }
            });

        }
    }

    public interface OnCategoryClickListener {
        void onItemClick(int position);
    }
}
