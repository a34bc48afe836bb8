/*
 * Lists, in a two-column grid, the questions asked by the user shown in `UserInfomationActivity`,
 * fetched in pages of 20 by POST from `findMyQuestionsListUrl`. The base class calls `loadData`
 * once, lazily. `loadData` wires the adapter to the shared `items` list, sets a fixed empty view,
 * a footer spacer and load-more, and then requests page 1. Each load-more request goes through
 * `loadNextPage`, which advances `pageNum` and appends rows. The base class reads the adapter and
 * list through `getAdapter` and `getItems` to apply like and purchase events.
 */
package com.smart.mirrorer.fragment.otheruser;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.adapter.item2.HotLookAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.home.LookItemInfo4Hot;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.UserPrefs;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class OtherUserAskInfoFragment extends OtherUserInfoBaseFragment {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView mRecyclerView;

    private HotLookAdapter askAdapter;

    private List<LookItemInfo4Hot.RowsBean> items = new ArrayList<>();

    private int pageNum = 1;

    /**
     * Has to agree with the literal `pg.limit` of "20" sent in both requests: if the server
     * returns fewer rows than this, load-more treats the page as the last one.
     */
    private int pageSize = 20;

    private UserInfoBean userInfo;

    public OtherUserAskInfoFragment() {
        super();
    }

    public OtherUserAskInfoFragment(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected View createView() {
        View contentView = View.inflate(AppUtils.getAppContext(), R.layout.fragment_guider_info_ask_notitle, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void loadData() {
        if (activity instanceof UserInfomationActivity) {
            userInfo = ((UserInfomationActivity) activity).getUserInfo();
        }
        mRecyclerView.setFocusable(false);
        GridLayoutManager layoutManager = new GridLayoutManager(AppUtils.getAppContext(), 2, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        askAdapter = new HotLookAdapter(activity, items);
        mRecyclerView.setAdapter(askAdapter);
        showEmptyView();
        TextView textView = new TextView(AppUtils.getAppContext());
        textView.setMinHeight(AppUtils.dp2px(65));
        askAdapter.addFooterView(textView);
        askAdapter.openLoadMore(pageSize, true);
        askAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Deferred with `post` so the next-page request starts outside the adapter's
                // load-more callback.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil2.info("findmyquestionslist", "_________加载更多");
                        loadNextPage();
                    }
                });
            }
        });
        // Registers the manager and view so the base class's `scrollToTop` can work.
        bindLayoutManager(layoutManager, mRecyclerView);
        loadFirstPage();
    }

    /**
     * Sends `pageNum` (1 at this point). A page of 20 or more rows is appended and load-more stays
     * open. A shorter page, say 12 rows, is appended and load-more is closed. A null or empty
     * result leaves the list empty and the empty view showing.
     */
    private void loadFirstPage() {
        if (activity instanceof UserInfomationActivity) {
            userInfo = ((UserInfomationActivity) activity).getUserInfo();
            LogUtil2.info("findmyquestionslist", "_________第一次");
            OkHttpUtils.post().url(ApiEndpoints.findMyQuestionsListUrl)
                    .addParams("id", ((UserInfomationActivity) activity).otherUid)
                    .addParams("sid", new UserPrefs(activity).uid.get())
                    .addParams("user.isOpen", "0")
                    .addParams("pg.curPage", pageNum + "")
                    .addParams("pg.limit", "20")
                    .build()
                    .execute(new SimpleCallback() {
                        @Override
                        public void onResponse(Object response, int id) {
                            handleResult((ResultData2<LookItemInfo4Hot>) response, id);
                        }

                        public void handleResult(final ResultData2<LookItemInfo4Hot> s, int id) {
                            if (s.data != null) {
                                if (s.data.getRows() != null && s.data.getRows().size() > 0) {
                                    if (s.data.getRows().size() >= pageSize) {
                                        items.addAll(s.data.getRows());
                                        askAdapter.notifyDataSetChanged();
                                    } else {
                                        items.addAll(s.data.getRows());
                                        askAdapter.notifyDataChangedAfterLoadMore(false);
                                    }
                                }
                            }
                        }
                    });
        }
    }


    /**
     * Raises `pageNum` before sending, so after page 1 this asks for page 2, then 3, and so on.
     * Results are handled as the comment in the callback describes.
     */
    private void loadNextPage() {
        if (activity instanceof UserInfomationActivity) {
            userInfo = ((UserInfomationActivity) activity).getUserInfo();
            pageNum = pageNum + 1;
            OkHttpUtils.post().url(ApiEndpoints.findMyQuestionsListUrl)
                    .addParams("id", ((UserInfomationActivity) activity).otherUid)
                    .addParams("sid", new UserPrefs(activity).uid.get())
                    .addParams("user.isOpen", "0")
                    .addParams("pg.curPage", pageNum + "")
                    .addParams("pg.limit", "20")
                    .build()
                    .execute(new SimpleCallback() {
                        @Override
                        public void onResponse(Object response, int id) {
                            handleResult((ResultData2<LookItemInfo4Hot>) response, id);
                        }

                        public void handleResult(final ResultData2<LookItemInfo4Hot> s, int id) {
                            if (s.data != null) {
                                // Unlike the first page, an empty but non-null row list takes the
                                // else branch, which still calls notifyDataChangedAfterLoadMore(false). Only a null row list
                                // leaves everything untouched.
                                if (s.data.getRows() != null && s.data.getRows().size() >= pageSize) {
                                    if (pageNum == 1) {
                                        items.clear();
                                    }
                                    LogUtil2.info("findmyquestionslist", "_________加载更多");
                                    items.addAll(s.data.getRows());
                                    // A full page keeps load-more open for the next request.
                                    askAdapter.notifyDataChangedAfterLoadMore(true);
                                } else {
                                    if (s.data.getRows() != null) {
                                        if (pageNum == 1) {
                                            items.clear();
                                        }
                                        items.addAll(s.data.getRows());
                                        askAdapter.notifyDataChangedAfterLoadMore(false);
                                    }
                                }
                            }
                        }
                    });
        }
    }


    private void showEmptyView() {

        new UserPrefs(AppUtils.getAppContext()).userRoleType.get().intValue();
        // Unlike the answers tab, this shows the same tip text for every role.
        View view = AppUtils.inflateWithParent(R.layout.empty_user_answer_is_answer, mRecyclerView);
        TextView mTv_tips = (TextView) view.findViewById(R.id.m_tv_tips);
        mTv_tips.setText(AppUtils.getAppContext().getResources().getString(R.string.not_ask_question));
        askAdapter.setEmptyView(view);

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return askAdapter;
    }


    /**
     * Returns the live list that the base class's event handler updates in place.
     */
    @Override
    public List<LookItemInfo4Hot.RowsBean> getItems() {
        return items;
    }
}
