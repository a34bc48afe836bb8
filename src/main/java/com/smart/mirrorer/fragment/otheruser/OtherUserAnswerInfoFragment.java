/*
 * Lists, in a two-column grid, the answers of the user shown by the hosting
 * `UserInfomationActivity`, fetched in pages of 10 by POST from `findMyAnswerListUrl`. The base
 * class calls `loadData` once, lazily. `loadData` builds the adapter over the shared `items` list,
 * sets up the empty view, a footer spacer and load-more paging, and then requests page 1. Each
 * later page comes through `loadNextPage`, which advances `pageNum` and appends rows. `getAdapter`
 * and `getItems` give the base class access to the same list so it can apply like and purchase
 * events. A `SizeListener` lets the adapter update watch counts in place.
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
import com.smart.mirrorer.adapter.item2.MyAnswerListAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.home.LookItemInfo4Hot;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.listener.SizeListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.UserPrefs;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class OtherUserAnswerInfoFragment extends OtherUserInfoBaseFragment {
    /**
     * Handed to the adapter so it can report a new watch count for the row at a given index.
     */
    private SizeListener watchListener;

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView mRecyclerView;

    private MyAnswerListAdapter answerAdapter;

    /**
     * One live list, shared by the adapter, the base class's event handler and the page callbacks;
     * pages are only ever appended to it.
     */
    private List<LookItemInfo4Hot.RowsBean> items = new ArrayList<>();

    /**
     * 1-based page number sent as `pg.curPage`; `loadNextPage` raises it before each request.
     */
    private int pageNum = 1;

    /**
     * Used both by `openLoadMore` and as the full-page threshold: a page with fewer rows than this
     * ends load-more.
     */
    private int pageSize = 10;

    private UserInfoBean userInfo;

    public OtherUserAnswerInfoFragment() {
        super();
    }

    /**
     * Keeps the host activity; with the no-argument constructor it stays null and every load is
     * skipped by the `instanceof` checks.
     */
    public OtherUserAnswerInfoFragment(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected View createView() {
        // `ButterKnife.bind` fills `mRecyclerView` here, so the view must be created before
        // `loadData` touches it.
        View contentView = View.inflate(AppUtils.getAppContext(), R.layout.fragment_guider_info_ask_notitle, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void loadData() {
        // Only a `UserInfomationActivity` host supplies the profile data; any other host leaves
        // `userInfo` null.
        if (activity instanceof UserInfomationActivity) {
            userInfo = ((UserInfomationActivity) activity).getUserInfo();
        }
        LogUtil2.error("mUserInfo=" + userInfo);
        mRecyclerView.setFocusable(false);
        GridLayoutManager layoutManager = new GridLayoutManager(AppUtils.getAppContext(), 2, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        answerAdapter = new MyAnswerListAdapter(activity, items);
        mRecyclerView.setAdapter(answerAdapter);
        // Must come after the adapter is created, since it calls `setEmptyView` on it.
        showEmptyView();
        // A blank footer at least 65dp tall leaves empty space below the last grid row.
        TextView textView = new TextView(AppUtils.getAppContext());
        textView.setMinHeight(AppUtils.dp2px(65));
        answerAdapter.addFooterView(textView);
        answerAdapter.openLoadMore(pageSize, true);
        answerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting defers the request to a later turn of the main loop instead of running
                // it inside the adapter's callback.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadNextPage();
                    }
                });
            }
        });
        bindLayoutManager(layoutManager, mRecyclerView);
        loadFirstPage();
        watchListener = new SizeListener() {
            @Override
            public void onSizeChanged(final int index, int number) {
                // `index` must be a valid position in `items`, otherwise `get` throws; the whole
                // list is then redrawn.
                items.get(index).setWatch(number);
                answerAdapter.notifyDataSetChanged();
            }
        };
        answerAdapter.setListener(watchListener);
    }

    /**
     * Requests page 1 (`pageNum` is still 1 here). A full page of 10 rows is appended and
     * load-more stays open; a short page, say 7 rows, is appended and load-more is closed. A null
     * or empty result changes nothing, so the empty view stays up.
     */
    private synchronized void loadFirstPage() {

        if (activity instanceof UserInfomationActivity) {
            userInfo = ((UserInfomationActivity) activity).getUserInfo();
            LogUtil2.error("dddffgg", ApiEndpoints.findMyAnswerListUrl + "?id=" + ((UserInfomationActivity) activity).otherUid + "&sid=" + new UserPrefs(activity).uid.get() + "&pg.curPage=1");
            OkHttpUtils.post().url(ApiEndpoints.findMyAnswerListUrl)
                    .addParams("id", ((UserInfomationActivity) activity).otherUid)
                    .addParams("sid", new UserPrefs(activity).uid.get())
                    .addParams("pg.curPage", pageNum + "")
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
                                        answerAdapter.notifyDataSetChanged();
                                    } else {
                                        items.addAll(s.data.getRows());
                                        answerAdapter.notifyDataChangedAfterLoadMore(false);
                                    }
                                }
                            }
                        }
                    });
        }
    }


    /**
     * Advances `pageNum` first, so the call after the first page asks for page 2. Full pages keep
     * load-more open, while short, empty or zero-row pages close it. A null `data` leaves the
     * adapter waiting.
     */
    private synchronized void loadNextPage() {
        if (activity instanceof UserInfomationActivity) {
            userInfo = ((UserInfomationActivity) activity).getUserInfo();
            LogUtil2.error("dddffgg", ApiEndpoints.findMyAnswerListUrl + "?id=" + ((UserInfomationActivity) activity).otherUid + "&sid=" + new UserPrefs(activity).uid.get() + "&pg.curPage=1");
            pageNum = pageNum + 1;
            OkHttpUtils.post().url(ApiEndpoints.findMyAnswerListUrl)
                    .addParams("id", ((UserInfomationActivity) activity).otherUid)
                    .addParams("sid", new UserPrefs(activity).uid.get())
                    .addParams("pg.curPage", pageNum + "")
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
                                        answerAdapter.notifyDataChangedAfterLoadMore(true);
                                    } else {
                                        items.addAll(s.data.getRows());
                                        answerAdapter.notifyDataChangedAfterLoadMore(false);
                                    }
                                } else {
                                    answerAdapter.notifyDataChangedAfterLoadMore(false);
                                }
                            }
                        }
                    });
        }
    }


    /**
     * The empty view is inflated against the recycler view. Role type 0 selects one tip string,
     * and any other value selects the alternative.
     */
    private void showEmptyView() {
        if (activity instanceof UserInfomationActivity) {

            int mRoleType = ((UserInfomationActivity) activity).mRoleType;
            View view = AppUtils.inflateWithParent(R.layout.empty_user_answer_is_answer, mRecyclerView);
            TextView mTv_tips = (TextView) view.findViewById(R.id.m_tv_tips);
            if (mRoleType == 0) {
                mTv_tips.setText(activity.getResources().getString(R.string.not_tobe_answers));
            } else {
                mTv_tips.setText(activity.getResources().getString(R.string.ta_not_tobe_answers));
            }
            answerAdapter.setEmptyView(view);
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return answerAdapter;
    }

    /**
     * Returns the live list, not a copy, so the base class's changes show up directly in the
     * adapter.
     */
    @Override
    public List<LookItemInfo4Hot.RowsBean> getItems() {
        return items;
    }
}
