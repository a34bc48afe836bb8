/*
 * Lets the user pick search fields and a sort option, and shows a live result count as the choice
 * changes. The grid slots mirror `categoryNames`: slot 0 is the "0" all-fields entry, and the rest
 * are the field ids from `MyApp.fieldList`. `categories` holds the selection flags and is the same
 * list the adapter draws. Each change goes through `updateCategoryParams`, which rebuilds
 * `fieldList` and posts a count request. The search button returns `fieldList` and `searchType` to
 * the caller.
 */
package com.smart.mirrorer.activity.look;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.list.CategoryAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.look.CategoryBean;
import com.smart.mirrorer.bean.other.FieldNewBean;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchCategorySelectActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_iv_save)
    ImageView mIvSave;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_title_bar)
    AutoRelativeLayout rlTitleBar;
    @BindView(R.id.title_new)
    TextView titleNew;
    @BindView(R.id.m_recycler_view_category)
    RecyclerView mRecyclerViewCategory;

    @BindView(R.id.tv_search_button)
    TextView tvSearchButton;

    @BindView(R.id.radio_btn1)
    RadioButton radioBtn1;
    @BindView(R.id.radio_btn2)
    RadioButton radioBtn2;
    @BindView(R.id.m_RadioGroup_sort)
    RadioGroup mRadioGroupSort;

    private CategoryAdapter categoryAdapter;
    /**
     * Selection state shared with the adapter; entry i always corresponds to `categoryNames` entry
     * i, so rebuilding must keep that order.
     */
    private List<CategoryBean> categories = new ArrayList<>();
    /**
     * "0" followed by each field id as a string, in `MyApp.fieldList` order.
     */
    private List<String> categoryNames = new ArrayList<>();

    private String requestUrl;
    private HashMap<String, String> params;
    private int requestType = 0;
    private String keyWord;
    /**
     * Comma-joined ids of the selected entries, or "0" when no field filter is sent; sent as
     * `videohot.field` and returned in the "filed" extra.
     */
    private String fieldList = "0";
    private int curId = 0;
    private int curPage = 1;
    private int searchType = 2;// 2 for radio_btn1, 1 for radio_btn2

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_category_select);
        ButterKnife.bind(this);

        // initView runs first because it fills `categories` and `fieldList` from the intent, and
        // both later calls read them.
        initView();

        initSearchParams();

        // Derives `fieldList` from the starting selection and fetches the first count.
        updateCategoryParams(0);
    }

    private void initView() {
        mTvTitle.setVisibility(View.GONE);
        titleNew.setVisibility(View.VISIBLE);
        mIvBack.setOnClickListener(this);
        tvSearchButton.setOnClickListener(this);

        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText(getString(R.string.reset));
        tvSave.setOnClickListener(this);

        // Four entries per row, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerViewCategory.setLayoutManager(gridLayoutManager);

        // The "0" entry must stay at index 0, because the click handler and resetCategories treat
        // position 0 as the all-fields choice.
        categoryNames.add("0");
        categoryNames.addAll(loadCategoryNames());

        initSelectedCategories();

        categoryAdapter = new CategoryAdapter(SearchCategorySelectActivity.this, categories);
        mRecyclerViewCategory.setAdapter(categoryAdapter);

        categoryAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the all-fields entry again does nothing; tapping it while specific
                // fields are chosen clears them and selects only it.
                if (position == 0) {
                    if (categories.get(0).isSelected()) {
                        return;
                    } else {
                        resetCategories();
                    }
                } else {
                    // Choosing or toggling a specific field always drops the all-fields entry.
                    categories.get(0).setSelected(false);

                    if (categories.get(position).isSelected()) {
                        categories.get(position).setSelected(false);
                    } else {
                        categories.get(position).setSelected(true);
                    }
                }

                categoryAdapter.notifyDataSetChanged();

                // May undo the tap: if that tap left nothing selected, updateCategoryParams
                // reselects the tapped entry.
                updateCategoryParams(position);
            }
        });

        mRadioGroupSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_btn1:
                        // 2 and 1 are the values handed back as `searchType`; only the checked
                        // button gets the filled background and white text.
                        searchType = 2;
                        radioBtn1.setBackground(getResources().getDrawable(R.drawable.shape_bg_red_button_full));
                        radioBtn1.setTextColor(Color.WHITE);
                        radioBtn2.setBackground(getResources().getDrawable(R.drawable.shape_bg_red_button_stike));
                        radioBtn2.setTextColor(Color.parseColor("#FF5722"));
                        break;

                    case R.id.radio_btn2:
                        searchType = 1;
                        radioBtn2.setBackground(getResources().getDrawable(R.drawable.shape_bg_red_button_full));
                        radioBtn2.setTextColor(Color.WHITE);
                        radioBtn1.setBackground(getResources().getDrawable(R.drawable.shape_bg_red_button_stike));
                        radioBtn1.setTextColor(Color.parseColor("#FF5722"));

                        break;
                }
            }
        });
    }

    private void initSelectedCategories() {
        // The launching intent must carry a "filed" extra, either "0" or a comma-joined id list
        // such as "3,9".
        String field = getIntent().getExtras().getString("filed");
        LogUtil2.info("keyWords", "initCateoryfield_new=====" + field);
        LogUtil2.info("keyWords", "initCateoryfield_new=====" + fieldList);

        // "0" means no field filter, so only the all-fields entry starts selected.
        if ("0".equals(field)) {
            resetCategories();
        } else {//传过来的领域字段
            ArrayList<String> fields = new ArrayList<>();
            // With "3,9" and names ["0","3","5","9"], entries 1 and 3 start selected and entry 0
            // does not.
            fields.addAll(Arrays.asList(field.split(",")));

            categories.clear();
            for (int i = 0; i < categoryNames.size(); i++) {
                CategoryBean bean = new CategoryBean();
                bean.setCategoryName(categoryNames.get(i));
                bean.setSelected(fields.contains(categoryNames.get(i)));
                bean.setType(1);
                categories.add(bean);
            }

            LogUtil2.info("keyWords", "搜索领域=====" + field);
            // Keeps the caller's string as given; it is recomputed from the flags in
            // updateCategoryParams.
            fieldList = field;
        }
    }

    /**
     * Rebuilds every entry with only index 0 selected; callers that already showed the grid must
     * notify the adapter afterwards.
     */
    private void resetCategories() {
        categories.clear();
        for (int i = 0; i < categoryNames.size(); i++) {
            CategoryBean bean = new CategoryBean();
            bean.setCategoryName(categoryNames.get(i));
            bean.setSelected(i == 0 ? true : false);
            bean.setType(1);
            categories.add(bean);
        }
    }

    /**
     * `position` is the entry just tapped, or 0 on start and reset.
     */
    private void updateCategoryParams(int position) {
        // Joins the selected names with trailing commas, e.g. entries "5" and "7" selected gives
        // "5,7,".
        StringBuffer cidsStr = new StringBuffer();
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).isSelected()) {
                cidsStr.append(categories.get(i).getCategoryName() + ",");
            }
        }

        LogUtil2.info("keyWords", "updateCategoryParams=====" + cidsStr.toString());

        if (TextUtils.isEmpty(cidsStr.toString())) {
            fieldList = "0";
        } else {
            // Drops the last comma, so "5,7," becomes "5,7".
            fieldList = cidsStr.toString().substring(0, cidsStr.toString().length() - 1);
        }

        LogUtil2.error("params fieldList:" + fieldList);

        // Reached when nothing is selected, or only the all-fields entry. The tapped entry is
        // reselected and becomes the filter. For a specific field the count request is skipped,
        // since the selection is back to what it was before the tap. For position 0, fieldList
        // stays "0" and the count is fetched unfiltered.
        if ("0".equals(fieldList)) {
            categories.get(position).setSelected(true);
            fieldList = categories.get(position).getCategoryName();
            categoryAdapter.notifyDataSetChanged();
            if (position != 0) {
                return;
            }
        }

        loadResultCount();
    }

    private void initSearchParams() {
        // Defaults to 2 when the caller sends no "searchType".
        searchType = getIntent().getIntExtra("searchType", 2);
        // When this changes the checked button, it runs the listener from initView, which sets
        // `searchType` again and styles the buttons.
        mRadioGroupSort.check(searchType == 2 ? R.id.radio_btn1 : R.id.radio_btn2);

        requestType = getIntent().getIntExtra("type", 0);
        keyWord = getIntent().getStringExtra("key");

        params = new HashMap<>();

        switch (requestType) {
            case 16://搜索 平台
                requestUrl = ApiEndpoints.findSearchPlateListUrl;
                params.put("videohot.content", keyWord);
                params.put("pg.limit", "10");
                params.put("pg.curID", curId + "");
                params.put("videohot.uid", mUid);
                if (!fieldList.equals("0")) {
                    params.put("videohot.field", fieldList);
                }
                break;

            case 14:  //搜索回答
                params.put("videohot.uid", mUid);
                params.put("videohot.content", keyWord);
                if (!fieldList.equals("0")) {
                    params.put("videohot.field", fieldList);
                }
                params.put("pg.limit", "10");
                params.put("pg.curID", curId + "");
                requestUrl = ApiEndpoints.findSearchAnswerListUrl;
                break;
            case 15: //搜索问答
                params.put("videohot.uid", mUid);
                params.put("videohot.content", keyWord);
                if (!fieldList.equals("0")) {
                    params.put("videohot.field", fieldList);
                }
                params.put("pg.limit", "10");
                params.put("pg.curID", curId + "");
                requestUrl = ApiEndpoints.findSearchQuestionListUrl;
                break;
            case 17:
                params.put("userHot.uid", mUid);
                params.put("userHot.nickName", keyWord);
                if (!fieldList.equals("0")) {
                    params.put("videohot.field", fieldList);//搜索领域
                }
                params.put("pg.limit", "10");
                params.put("pg.curPage", curPage + "");
                requestUrl = ApiEndpoints.findSearchUserListSecondUrl;
                break;
            default:
                params.put("videohot.content", keyWord);
                params.put("videohot.uid", mUid);
                if (!fieldList.equals("0")) {
                    params.put("videohot.field", fieldList);//搜索领域
                }
                params.put("type", requestType + "");
                requestUrl = ApiEndpoints.findHotSearchDataCountUrl;
                break;
        }
    }

    /**
     * Posts the keyword, user id, request type and field filter to the count endpoint, and writes
     * the returned number into the search button label.
     */
    private void loadResultCount() {
        // A new map is built for each request, so a filter dropped since the last call is not sent
        // again.
        Map<String, String> params = new HashMap<>();

        LogUtil2.info("keyWords", "keyWords=====" + keyWord);
        LogUtil2.info("keyWords", "field_new=====" + fieldList);
        params.put("videohot.content", keyWord);
        params.put("videohot.uid", mUid);
        params.put("type", requestType + "");
        // With "0" the field key is left out, so the server counts across all fields.
        if (!fieldList.equals("0")) {
            params.put("videohot.field", fieldList);
        }

        OkHttpUtils.post().
                url(ApiEndpoints.findHotSearchDataCountUrl).
                params(params).
                build().
                execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        // The callback hands back an untyped object; it is treated as a wrapper
                        // holding an integer count.
                        handleResponse((ResultData2<Integer>) response, id);
                    }

                    public void handleResponse(ResultData2<Integer> response, int id) {
                        // The label changes only on status 1 with a count present; on any other
                        // reply the previous text stays.
                        if (response != null && response.getStatus() == 1 && response.getData() != null) {
                            tvSearchButton.setText(String.format(getString(R.string.search_result_num), response.getData()));
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_iv_back://back
                finish();
                break;
            case R.id.tv_save://重置
                // Selects only all-fields, redraws the grid, and fetches the unfiltered count.
                resetCategories();
                categoryAdapter.notifyDataSetChanged();
                updateCategoryParams(0);
                break;
            case R.id.tv_search_button:
                // Hands the current filter and sort choice back to the caller under the same
                // "filed" key that was read on start.
                setResult(RESULT_OK, new Intent().putExtra("filed", fieldList).putExtra("searchType", searchType));
                finish();
                break;
        }
    }

    /**
     * Builds the field ids as strings from the app-wide list; an empty list leaves only the "0"
     * entry.
     */
    private List<String> loadCategoryNames() {
        List<String> categories = new ArrayList<>();

        for (FieldNewBean.RowsBean filed : MyApp.fieldList) {
            categories.add(String.valueOf(filed.getFieldId()));
        }

        return categories;
    }
}
