/*
 * Shows a list of fields as categories to choose from and returns the chosen field's id to the
 * caller. onCreate reads the preselected id from the intent, builds the list and its adapter over
 * the shared fieldList, and then requests the field list for the current app language. A
 * successful response is cached in shared preferences and parsed into fieldList with an "all
 * fields" row at the front, and the adapter is refreshed. Tapping a row puts that row's field id
 * into the result under "category" and finishes the activity. Scrolling fades in the title bar.
 */
package com.smart.mirrorer.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.other.FieldNewBean;
import com.smart.mirrorer.bean.other.FieldsByStringBean;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.JsonUtils;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

public class ChoiseCategoryActivity extends BaseActivity {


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
    /**
     * The field id passed in as "fieldId". It is 0 when absent, which equals the id of the leading
     * "all fields" row, so that row is then marked.
     */
    private int categoryId = 0;
    /**
     * Shared by reference with the adapter, so it must be changed in place (clear and addAll) and
     * never replaced.
     */
    private List<FieldNewBean.RowsBean> fieldList = new ArrayList<>();
    CategoryAdapter adapter;
    private OnCategorySelectListener itemClickListener;
    /**
     * Raw JSON text of the field list for each language. It is first loaded from preferences and
     * then replaced by a fresh server copy.
     */
    String cachedZhFields;
    String cachedEnFields;
    /**
     * Adapter position of the currently marked row. The adapter writes it when it binds the
     * preselected row and again on each tap.
     */
    private int selectedPosition=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choise_category);
        ButterKnife.bind(this);
        setCurrentContext(this);
        // The intent must carry extras because getExtras() is used without a check. A missing
        // "fieldId" key defaults to 0.
        categoryId = getIntent().getExtras().getInt("fieldId",0);
        // initViews must run first because showFields uses the adapter that it creates.
        initViews();
        loadFields();
    }
    private void loadFields() {
        cachedZhFields = (String) SharedPrefsHelper.getValue("allfieldsZh", "");
        cachedEnFields = (String) SharedPrefsHelper.getValue("allfieldsEn", "");
        // Only "zh" selects the Chinese list. Any other language value fetches the English list
        // and caches it under "allfieldsEn".
        if (MyApp.language.equals("zh")) {
            AppActions.fetchFieldsByLang("zh", new SimpleCallback<ResultData2<FieldsByStringBean>>() {
                public void onResponse(ResultData2<FieldsByStringBean> response, int id) {
                    // A status of 1 counts as success. Any other status changes neither the cache
                    // nor the list.
                    if (response.getStatus()==1){
                        SharedPrefsHelper.putValue("allfieldsZh", response.getData().getContent());
                        cachedZhFields = response.getData().getContent();
                        // The language is checked again when the answer arrives. If it changed
                        // during the request, the new text is still cached but not shown.
                        if (MyApp.language.equals("zh")){
                            showFields( cachedZhFields);
                        }
                    }

                }
            });
        } else {
            AppActions.fetchFieldsForLanguage("en", new SimpleCallback<ResultData2<FieldsByStringBean>>() {
                public void onResponse(ResultData2<FieldsByStringBean> response, int id) {
                    if (response.getStatus()==1){
                        SharedPrefsHelper.putValue("allfieldsEn", response.getData().getContent());
                        cachedEnFields = response.getData().getContent();
                        if (!MyApp.language.equals("zh")){
                            showFields( cachedEnFields);
                        }
                    }

                }
            });
        }
    }
    private void showFields(String fieldsString) {

        // Rebuilds the list in place. For example, a parsed list of three fields becomes four
        // rows, with the "all fields" row at position 0 carrying id 0.
        List<FieldNewBean.RowsBean> ll = JsonUtils.parseList(fieldsString, FieldNewBean.RowsBean.class);
        fieldList.clear();
        ll.add(0, new FieldNewBean.RowsBean(getString(R.string.all_field), 0));
        fieldList.addAll(ll);

        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.chose_field));
        v.setVisibility(View.GONE);
        tvTitle.setAlpha(0);
        bottomLine.setAlpha(0);
        nestedScrollView.smoothScrollTo(0, 0);
        // Nested scrolling is off, so the list does not scroll on its own. The outer
        // NestedScrollView moves it together with the header.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApp.getInstance().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setNestedScrollingEnabled(false);

        adapter = new CategoryAdapter(categoryId, fieldList);


        recyclerview.setAdapter(adapter);
        itemClickListener = new OnCategorySelectListener() {
            @Override
            public void onCategorySelected(int int_fieldId) {
                Intent intent = new Intent();
                intent.putExtra("category", fieldList.get(int_fieldId).getFieldId());
                AppLogger.debug("zhangsanurl","lingyu ===="+fieldList.get(int_fieldId));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        };
        adapter.setOnCategorySelectListener(itemClickListener);

        // The second title's height is the scroll distance over which the title and its bottom
        // line fade in. With a height of 120, scrolling 60 pixels gives an alpha of 0.5.
        final int height = tvSecondTitle.getLayoutParams().height;
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                tvTitle.setAlpha(scrollY / (float) height);
                bottomLine.setAlpha(scrollY / (float) height);

            }
        });

    }

    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onViewClicked(View view) {
        // Taps on the title are bound but do nothing; only the back arrow closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:

                finish();
                break;
            case R.id.tv_title:
                break;
        }
    }

    /**
     * Binds each field row: its image, its name, and a check mark on the row whose id equals the
     * preselected id. It forwards taps to the listener with the tapped row's adapter position.
     */
    private class CategoryAdapter extends BaseQuickAdapter<FieldNewBean.RowsBean> {

        private int selectedId;
        private OnCategorySelectListener listener;

        public void setOnCategorySelectListener(OnCategorySelectListener listener) {
            this.listener = listener;
        }

        public CategoryAdapter(int selectedId, List<FieldNewBean.RowsBean> data) {
            super(R.layout.item_choise_category, data);
            this.selectedId = selectedId;

        }

        @Override
        protected void convert(final BaseViewHolder helper, FieldNewBean.RowsBean item) {


            //“全部”一项用本地图片，不用再加载网络图片
            if (item.getFieldId() == 0) {
                helper.setImageResource(R.id.iv_category,R.mipmap.all_field);
            } else {
                // Other rows load their picture from the item's URL with Glide, cropped to fill,
                // and show a plain color until the picture arrives.
                Glide.with(MyApp.getInstance())
                        .load(item.getImg())
                        .centerCrop()
                        .placeholder(R.color.wangyibg)
                        .into((ImageView) helper.getView(R.id.iv_category));
            }



            helper.setText(R.id.tv_category, item.getField());

            if (selectedId == item.getFieldId()){
                helper.setVisible(R.id.iv_right, true);
                // Records where the preselected row was bound, so the first tap can redraw that
                // row.
                selectedPosition = helper.getAdapterPosition();
            }else {
                helper.setVisible(R.id.iv_right, false);

            }

            helper.getView(R.id.rl_category)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The old and new positions are both redrawn before the listener runs.
                            // The listener set in initViews then finishes the activity with the
                            // tapped row's id.
                            int lastSelectPosition = selectedPosition;
                            selectedPosition = helper.getAdapterPosition();
                            notifyItemChanged(lastSelectPosition);
                            notifyItemChanged(helper.getAdapterPosition());

                            if (listener != null)
                                listener.onCategorySelected(helper.getAdapterPosition());

                        }
                    });

        }


    }


    /**
     * Callback from the adapter to the activity, which receives the position of the tapped row.
     */
    public interface OnCategorySelectListener {

        void onCategorySelected(int categoryId);
    }
}
