/*
 * Shows a letter-indexed list of countries with phone codes and returns the tapped one to the
 * caller as the "countrycode" result extra. Loading runs through pull-to-refresh. Message 1 on the
 * handler starts an automatic refresh, whose listener waits 500 ms, empties both country lists and
 * posts to the country-code endpoint. A good response fills the commonly-used and full lists and
 * sends message 3, which sorts by app language and rebuilds the starred header section. A failed
 * or incomplete response sends -1, which shows the network-error panel until reload is tapped.
 */
package com.smart.mirrorer.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.list.CountryCodeAdapter;
import com.smart.mirrorer.adapter.list.CountryCodeIndexAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.login.CountryCodeBean;
import com.smart.mirrorer.bean.login.NationCountryCodeModel;
import com.smart.mirrorer.listener.ErrorListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.EnglishComparator;
import com.smart.mirrorer.util.InitialResolver;
import com.smart.mirrorer.util.PinyinComparator2;
import com.smart.mirrorer.util.PinyinNameComparator;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.util.PinyinComparator;
import com.smart.mirrorer.util.pinyin.sort.PinyinIndexer;
import com.smart.mirrorer.view.ClassicsHeader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

import okhttp3.Call;

/**
 * 选择国籍
 */

public class CountryCodeActivity extends BaseActivity {

    /**
     * Refilled by each load, and passed to countryAdapter by initView and again after every sort.
     */
    private List<CountryCodeBean> allCountries = new ArrayList<>();
    /**
     * Feeds the starred header section that message 3 rebuilds.
     */
    private List<CountryCodeBean> priorCountries = new ArrayList<>();          //常用国籍
    private CountryCodeIndexAdapter countryAdapter;
    private CountryCodeAdapter commonUsedAdapter;
    private PinyinIndexer chineseSorter = new PinyinIndexer();                 //中文拼音排序
    private InitialResolver englishSorter = new InitialResolver();             //英文排序
    private PinyinComparator chineseComparator = new PinyinComparator();
    private EnglishComparator englishComparator = new EnglishComparator();
    /**
     * One listener is shared by the full list and the starred header, so a tap in either section
     * closes the screen the same way.
     */
    private ErrorListener itemListener;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.fl_networkError)
    FrameLayout flNetworkError;
    @BindView(R.id.fl_nodata)
    FrameLayout flNodata;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_code);
        ButterKnife.bind(this);
        initView();
        // Message 1 is only queued here; the handler runs it after onCreate returns, by which time
        // initRefresh has set the header and refresh listener that autoRefresh relies on.
        handler.sendEmptyMessage(1);
        initRefresh();
    }

    /**
     * 初始化View
     */
    private void initView() {

        tvTitle.setText(getString(R.string.phone_belongs_ground));
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        countryAdapter = new CountryCodeIndexAdapter(this);
        countryAdapter.setDatas(allCountries);
        indexableLayout.setAdapter(countryAdapter);
        indexableLayout.setCompareMode(0);
        indexableLayout.setOverlayStyle_Center();

        // The ErrorListener callback serves as the item-tap callback. Its string argument is the
        // value the adapter passes for the tapped country, returned with RESULT_OK before the
        // screen closes.
        itemListener = new ErrorListener() {
            @Override
            public void onError(String errorMsg) {

                Intent dataIntent = new Intent();
                dataIntent.putExtra("countrycode", errorMsg);
                setResult(RESULT_OK, dataIntent);
                finish();
            }
        };

        countryAdapter.setListener(itemListener);
    }

    /**
     * 初始化刷新控件
     */
    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setHeaderHeight(50F);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // The lists are cleared inside the delayed run, right before the request, because
                // the response handler appends with addAll. Without clearing, a second refresh
                // would list every country twice.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        priorCountries.clear();
                        allCountries.clear();
                        loadCountryCodes();
                    }
                }, 500);
            }
        });
    }

    /**
     * 加载所有国家code
     */
    private void loadCountryCodes() {

        OkHttpUtils
                .post()
                .url(ApiEndpoints.getCountryCodeUrl)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object object, int id) {

                        handleResponse((ResultData2) object, id);
                    }

                    public void handleResponse(ResultData2<NationCountryCodeModel> result, int id) {

                        // All three checks must pass before getData is dereferenced. A status
                        // other than 1 or a missing data body is treated like a network failure.
                        if (result != null && result.getStatus() == 1 && result.data != null) {
                            priorCountries.addAll(result.getData().getPriorCountry());
                            allCountries.addAll(result.getData().getCommonCountry());
                            handler.sendEmptyMessage(3);
                            refreshLayout.finishRefresh(true);
                        } else {
                            refreshLayout.finishRefresh(false);
                            handler.sendEmptyMessage(-1);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures take the same path as a bad response: the refresh
                        // ends as failed and the error panel is shown.
                        e.printStackTrace();
                        refreshLayout.finishRefresh(false);
                        handler.sendEmptyMessage(-1);
                        LogUtil2.error("countryurl", "onError请求失败");
                    }
                });
    }

    /**
     * Created with the activity, so its messages run on the main looper. It handles four ids: 1
     * starts loading, 2 shows the no-data panel, 3 shows loaded data and -1 shows the error panel.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Case -1 turns refresh off, so a reload from the error panel must switch it
                    // back on before autoRefresh.
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.autoRefresh();

                    flNetworkError.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);
                    break;

                case 2: //无数据
                    refreshLayout.setEnableRefresh(true);
                    flNetworkError.setVisibility(View.GONE);
                    indexableLayout.setVisibility(View.GONE);
                    flNodata.setVisibility(View.VISIBLE);
                    break;

                case 3:
                    refreshLayout.setEnableRefresh(true);
                    sortCountries();
                    // Without this removal, every reload would stack another starred header above
                    // the list.
                    if (commonUsedAdapter != null) {
                        indexableLayout.removeHeaderAdapter(commonUsedAdapter);
                    }
                    commonUsedAdapter = new CountryCodeAdapter(getApplicationContext(),
                            "★",
                            getString(R.string.the_commonly_used),
                            priorCountries);
                    // Each message 3 builds a new common-used adapter with the "★" index over
                    // priorCountries and adds it to the layout in place of the previous one.
                    indexableLayout.addHeaderAdapter(commonUsedAdapter);
                    commonUsedAdapter.setListener(itemListener);
                    // sortCountries has already passed the sorted list through setDatas; this call
                    // redraws the rows.
                    countryAdapter.notifyDataSetChanged();

                    flNetworkError.setVisibility(View.GONE);
                    indexableLayout.setVisibility(View.VISIBLE);
                    flNodata.setVisibility(View.GONE);
                    break;

                case -1:
                    // Pull-to-refresh stays off while the error panel is shown; the reload button
                    // is the way back, through message 1.
                    refreshLayout.setEnableRefresh(false);
                    LogUtil2.error("countryurl", "datta_error");
                    flNetworkError.setVisibility(View.VISIBLE);
                    indexableLayout.setVisibility(View.GONE);
                    flNodata.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * 数据排序
     */
    private void sortCountries() {


        // The grouped index is built and sorted first; the flat list gets its own sort afterwards.
        sortPinyinGroups();

        // This is an exact match on "zh"; every other value, including "en", takes the name
        // comparator.
        if (MyApp.language.equals("zh")) {
            //中文排序
            PinyinComparator2 zhComparator = new PinyinComparator2();
            Collections.sort(allCountries, zhComparator);
        } else {
            //英文排序
            PinyinNameComparator enComparator = new PinyinNameComparator();
            Collections.sort(allCountries, enComparator);
        }
        countryAdapter.setDatas(allCountries);

    }

    /**
     * 对拼音首字母分组排序
     */
    private void sortPinyinGroups() {


        // The index is re-sorted after every single add, so n countries cause n sorts; for
        // example, 200 countries give 200 sorts.
        for (CountryCodeBean country : allCountries) {
            if (MyApp.language.equals("zh")) {
                //中文排序
                chineseSorter.getGroupedIndex().add(country.getCountriesCh());
                chineseSorter.getGroupedIndex().sort(chineseComparator);
            } else {
                //英文排序
                englishSorter.getCache().add(country.getCountriesEn());
                englishSorter.getCache().sort(englishComparator);
            }

        }

        // After filling, each group in the index is sorted once more with the same comparator. The
        // group count is read from the index itself.
        if (MyApp.language.equals("zh")) {
            //中文排序
            int groupSize = chineseSorter.getGroupedIndex().getGroupCount();
            for (int i = 0; i < groupSize; i++) {
                Collections.sort(chineseSorter.getGroupedIndex().getGroup(i), chineseComparator);
            }
        } else {
            //英文排序
            int groupSize = englishSorter.getCache().getGroupCount();
            for (int i = 0; i < groupSize; i++) {
                Collections.sort(englishSorter.getCache().getGroup(i), englishComparator);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_reload})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reload:
                // Goes through message 1, which hides both panels and triggers the refresh
                // listener that clears and reloads the lists.
                handler.sendEmptyMessage(1);
                break;
        }
    }
}
