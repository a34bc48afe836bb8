/*
 * Shows users whose nickname matches a keyword from the launching intent, in a pull-to-refresh
 * list that pages through a server search. onCreate binds the views, hands the users list to the
 * adapter, wires refresh and load-more, then loads the first page. loadUsers posts the query with
 * the current search type, page or cursor, and field filter; its callback updates users in place
 * and stops both indicators. The filter button opens a selection screen whose result resets paging
 * and reloads, so all these paths share the paging fields.
 */
package com.smart.mirrorer.activity.look;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.find.SearchResultAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.find.SearchResultBean;
import com.smart.mirrorer.bean.find.SearchUserBean;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.recycleview.RefreshRecycleView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class SearchUserActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.refreshLayout)
    RefreshRecycleView refreshLayout;
    @BindView(R.id.m_iv_save)
    ImageView mIvSave;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_title_bar)
    AutoRelativeLayout rlTitleBar;
    @BindView(R.id.top_split)
    View bottom_line;

    private String keyword = "";
    private List<SearchResultBean.UsersBean> users = new ArrayList<>();
    /**
     * "0" means no field filter, and then no field list is sent at all; any other value is a
     * comma-separated list passed to the server as it is.
     */
    private String fieldFilter = "0";
    /**
     * page drives paging when searchType is 2, and lastId drives it when searchType is 1. A page
     * of 1 or a lastId of 0 makes the next response replace the list instead of appending to it.
     */
    private int page = 1;
    private int lastId = 0;
    private int searchType = 2;

    private SearchResultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText(getString(R.string.all_fields));
        tvSave.setOnClickListener(this);
        if(getIntent()!=null){
            keyword = getIntent().getStringExtra("key");
        }

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        refreshLayout.getRecyclerView().setLayoutManager(manager);
        // The callback only clears and fills this same users list and then calls
        // notifyDataSetChanged; it never assigns a new list.
        adapter = new SearchResultAdapter(this, users);
        refreshLayout.getRecyclerView().setAdapter(adapter);
        bottom_line.setVisibility(View.GONE);

        // The title starts hidden because the same text is shown as a list header; it appears only
        // while the user scrolls down.
        mTvTitle.setVisibility(View.GONE);
        mTvTitle.setText(keyword + "·" + getString(R.string.user_txt));
        addHeader(keyword + "·" + getString(R.string.user_txt));
        refreshLayout.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Paging is reset inside the delayed run, 500 ms after the pull, and not at the
                // moment of the pull.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        lastId = 0;
                        loadUsers();
                    }
                }, 500);
            }
        });

        refreshLayout.getRefreshLayout().setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is raised before the request, and onError lowers it again on failure. In
                // cursor search (type 1) page is not sent; lastId decides what comes next.
                page++;
                loadUsers();
            }
        });

        page = 1;
        lastId = 0;
        loadUsers();
    }

    private void addHeader(String headerStr) {
        TextView txt = new TextView(this);
        txt.setText(headerStr);
        txt.setTextColor(Color.BLACK);
        txt.setTextSize(18);
        txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        txt.setPadding(AppUtils.dp2px(16), AppUtils.dp2px(16), AppUtils.dp2px(16), 0);
        adapter.addHeaderView(txt);
        // A downward scroll (dy > 0) shows the title and divider, and dy <= 0 hides them, so a
        // scroll event with dy of 0 hides them too.
        refreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy <= 0) {
                    mTvTitle.setVisibility(View.GONE);
                    bottom_line.setVisibility(View.GONE);
                } else {
                    mTvTitle.setVisibility(View.VISIBLE);
                    bottom_line.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void loadUsers() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userHot.uid", mSettings.userId.get());
        params.put("userHot.searchType", searchType + "");
        // Only one paging key is sent: pg.curID for type 1 or pg.curPage for type 2, and any other
        // type sends neither. Each request asks for 20 rows.
        if (searchType == 1) {
            params.put("pg.curID", lastId + "");
        } else if (searchType == 2) {
            params.put("pg.curPage", page + "");
        }
        params.put("pg.limit", 20 + "");
        params.put("userHot.nickName", keyword);
        if (!"0".equals(fieldFilter)) {
            params.put("userHot.fieldList", fieldFilter);
        }
        OkHttpUtils.post().url(ApiEndpoints.findSearchUserListSecondUrl).params(params).build().execute(new SimpleCallback() {

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ResultData2<SearchUserBean>) response, id);
            }

            public void handleResponse(ResultData2<SearchUserBean> response, int id) {
                // Only a status of 1 with data counts as success. In any other case users stays as
                // it was, but the adapter is still notified and both indicators still stop.
                if (response != null && response.getStatus() == 1 && response.getData() != null) {
                    if (searchType == 2) {
                        if (page == 1) {
                            users.clear();
                        }
                    } else if (searchType == 1) {
                        if (lastId == 0) {
                            users.clear();
                        }
                        // The cursor is stored after the clear, so the next load-more sends the
                        // value that the server just returned.
                        lastId = response.getData().getLastID();
                    }
                    if (CollectionUtil.isNotEmpty(response.getData().getRows())) {
                        users.addAll(response.getData().getRows());
                    }
                }
                adapter.notifyDataSetChanged();
                // Both finish calls run no matter which gesture started the load, so whichever
                // indicator is active stops.
                refreshLayout.getRefreshLayout().finishRefresh();
                refreshLayout.getRefreshLayout().finishLoadmore();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // Example: a load-more from page 2 to 3 fails and page goes back to 2, so the next
                // pull-up asks for 3 again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                refreshLayout.getRefreshLayout().finishRefresh();
                refreshLayout.getRefreshLayout().finishLoadmore();
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_iv_back:
                finish();
                break;
            case R.id.tv_save:
                // Sends type 4 with the current keyword, search type and filter under "key",
                // "searchType" and "filed", using request code 3. onActivityResult reads back the
                // same "searchType" and "filed" keys.
                startActivityForResult(new Intent(this, SearchCategorySelectActivity.class)
                        .putExtra("type", 4)
                        .putExtra("key", keyword)
                        .putExtra("searchType", searchType)
                        .putExtra("filed", fieldFilter), 3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
            // If the result has no searchType, page search (2) is used.
            searchType = data.getExtras().getInt("searchType", 2);
            fieldFilter = data.getExtras().getString("filed");
            if (("0").equals(fieldFilter)) {
                tvSave.setText(getString(R.string.all_fields));
            } else {
                // The label shows how many fields were selected; for example, a filter of "3,7"
                // splits into 2 entries.
                List<String> strings = Arrays.asList(fieldFilter.split(","));
                tvSave.setText("筛选 " + strings.size());
            }
            // A new filter restarts from the first page or cursor, so the response replaces the
            // old list.
            page = 1;
            lastId = 0;
            loadUsers();
        }
    }
}
