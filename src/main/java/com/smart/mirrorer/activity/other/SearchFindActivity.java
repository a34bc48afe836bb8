/*
 * Drives a search screen: on open it focuses the search field, shows the soft keyboard and fetches
 * a hot-search list, which fills the recycler view. Each edit to the field stores the text in
 * keyword and, when it is non-empty, calls search. search swaps the recycler for the tab container
 * and posts an event carrying the current tab's type and the keyword. The tab layout holds three
 * FindQuestionFragment pages, and selecting a tab updates currentTab and repeats the search.
 * Tapping a hot entry writes its content into the field, which runs the same path, then picks a
 * tab from the entry's type.
 */
package com.smart.mirrorer.activity.other;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.find.HotListAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.find.HotListBean;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.fragment.find.FindQuestionFragment;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.MyCommonTabLayout;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局搜索页面
 */

public class SearchFindActivity extends BaseActivity {
    /**
     * Bound to iv_addfriend; tapping it closes the screen in onClick rather than searching.
     */
    @BindView(R.id.iv_addfriend)
    TextView btnSearch;

    @BindView(R.id.m_et_search)
    EditText mEtSearch;

    @BindView(R.id.ivDeleteText)
    ImageView ivDeleteText;

    @BindView(R.id.rlSearchFrameDelete)
    FrameLayout rlSearchFrameDelete;

    @BindView(R.id.tl_4)
    MyCommonTabLayout tl4;

    @BindView(R.id.fl_change)
    FrameLayout flChange;


    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_main)
    LinearLayout llMain;

    @BindView(R.id.m_ll_root_view)
    LinearLayout mLlRootView;

    private KeyboardUtil keyboardHelper;
    private HotListAdapter hotAdapter;

    /**
     * Tab labels in display order; index i pairs with the fragment built with argument i + 1 and
     * with search type i + 1.
     */
    private String[] tabTitles = {"问题", "用户", "我的"};
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * Zero-based index of the selected tab, set in onTabSelect; search sends it plus one.
     */
    private int currentTab = 0;
    /**
     * Latest search text; empty means the hot list is shown, and tab changes only search when it
     * is non-empty.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serch);
        // Binding must come before initViews, which dereferences the bound fields.
        ButterKnife.bind(this);
        initViews();
        loadHotList();
    }


    /**
     * 加载热门搜索数据
     */
    private void loadHotList() {
        // The callback casts the response to ResultData2 and fills the list only when there is at
        // least one row; otherwise the recycler is left without an adapter.
        OkHttpUtils.post().url(ApiEndpoints.HOT_SEARCH_LIST).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ResultData2<HotListBean.DataEntity>) response, id);
            }

            public void handleResponse(ResultData2<HotListBean.DataEntity> response, int id) {
                if (response != null && response.getData() != null && response.getData().getRows().size()>0){
                    showHotList(response.getData().getRows());
                }
            }
        });
    }

    private void initViews(){
        btnSearch.setVisibility(View.VISIBLE);

        keyboardHelper = new KeyboardUtil(this);
        // Focus plus showKeyboard opens the keyboard at launch; the focus listener below reopens
        // it whenever focus returns.
        mEtSearch.requestFocus();
        mEtSearch.setFocusable(true);
        showKeyboard();

        mEtSearch.setImeActionLabel("完成", EditorInfo.IME_ACTION_DONE);
        mEtSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done only dismisses the keyboard; searching already happens on each text change,
                // so no request is made here.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showKeyboard();
                }
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end after every change, including text set by code such
                // as a hot-list tap.
                mEtSearch.setSelection(s.length());
                // Clearing the field, for example through the delete icon, hides that icon and
                // returns to the hot list.
                if (s.length() == 0) {
                    ivDeleteText.setVisibility(View.GONE);
                    keyword = "";
                    mRecyclerView.setVisibility(View.VISIBLE);
                    flChange.setVisibility(View.GONE);
                } else {
                    ivDeleteText.setVisibility(View.VISIBLE);
                    // Every non-empty change triggers search, so typing "abc" posts three events,
                    // for "a", "ab" and "abc".
                    keyword = mEtSearch.getText().toString();
                    if (!TextUtils.isEmpty(mEtSearch.getText().toString())){
                        search();
                    }else{
                        mRecyclerView.setVisibility(View.VISIBLE);
                        flChange.setVisibility(View.GONE);
                    }

                }

            }
        });
        // The loop runs i = 1..3, so the fragments receive 1, 2, 3 while the tab entries index
        // titles 0, 1, 2; both lists must keep the same length and order for setTabData.
        for (int i=1; i<=tabTitles.length;i++){
            fragments.add(FindQuestionFragment.newInstance(i));
            // Copied to a final local so each anonymous entry captures its own iteration's index.
            final int position = i - 1;
            tabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return tabTitles[position];
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });

        }
        // Tabs swap the fragments inside fl_change, the same container that search makes visible.
        tl4.setTabData(tabEntities, this, R.id.fl_change, fragments);
        tl4.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                KLog.e("select");
                // Stored before search so the posted type matches the newly selected tab, e.g.
                // position 1 gives type 2.
                currentTab = position;
                showKeyboard();
                if (!TextUtils.isEmpty(keyword)){
                    search();
                }
            }

            @Override
            public void onTabReselect(int position) {
                KLog.e("reselect");


            }
        });
    }



    /**
     * Shows the tab container in place of the hot list and posts an EventBusInfo with code 75 and
     * a map of type (currentTab + 1) and queryStr (keyword); it sends no request itself.
     */
    private void search(){
        flChange.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        Map<String , Object> map = new HashMap<>();
        map.put("type",currentTab+1);
        map.put("queryStr",keyword);
        EventBusInfo eventBusInfo = new EventBusInfo(75,map);
        BusProvider.getInstance().post(eventBusInfo);
    }

    /**
     * 设置热搜列表
     */
    private void showHotList(final List<HotListBean.DataEntity.RowsEntity> rows) {
        KLog.e("size="+rows.size());
        // Keeps the list from taking focus away from the search field.
        mRecyclerView.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);

        hotAdapter = new HotListAdapter(this, rows);
        // The header is inflated and labelled here but added only after the adapter and the click
        // listener are set.
        View header = AppUtils.inflate(R.layout.item_textview_big);
        TextView tvHeader = (TextView) header.findViewById(R.id.tv_content);
        tvHeader.setText("热搜");
        mRecyclerView.setAdapter(hotAdapter);
        hotAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item position is used directly as an index into rows.
                HotListBean.DataEntity.RowsEntity rowsEntity = rows.get(position);
                keyword = rowsEntity.getContent();
                // Setting the text fires afterTextChanged, which updates keyword and runs search
                // with whichever tab is selected at that moment.
                mEtSearch.setText(keyword);
                // Type 1 selects the first tab; any other type selects the second.
                if (rowsEntity.getType() == 1){
                    tl4.setCurrentTab(0);
                }else{
                    tl4.setCurrentTab(1);
                }
            }
        });
        hotAdapter.addHeaderView(header);
    }


    /**
     * Hides the cursor together with the keyboard; showKeyboard restores both.
     */
    public void hideKeyboard() {
        mEtSearch.setCursorVisible(false);
        keyboardHelper.hideKeyboard(mEtSearch);
    }

    public void showKeyboard() {
        mEtSearch.setCursorVisible(true);
        keyboardHelper.showKeyboard(mEtSearch);
    }

    /**
     * All seven listed views route here, but only three ids have a case; clicks on the others do
     * nothing.
     */
    @OnClick({R.id.iv_addfriend, R.id.m_et_search, R.id.ll_main, R.id.m_ll_root_view, R.id.ivDeleteText, R.id.tl_4, R.id.m_recycler_view})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_addfriend:
                finish();

                break;
            case R.id.m_et_search:
                showKeyboard();
                break;

            case R.id.ivDeleteText:
                // Emptying the field lets the text watcher reset keyword and bring back the hot
                // list.
                mEtSearch.setText("");
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
