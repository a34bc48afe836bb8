/*
 * Shows another user's liked answers in a two-column grid, loaded in pages by a server cursor.
 * createView builds the grid, the adapter, an empty view and a footer, and hooks up load-more.
 * onActivityCreated asks for the first page, and each later page comes through the adapter's
 * load-more callback. Every successful response adds rows to praiseRows, moves lastId forward and
 * posts the total count on the event bus with type 224. No request is sent unless the host
 * activity is a UserInfomationActivity.
 */
package com.smart.mirrorer.fragment.otheruser;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.adapter.item2.MyAnswerAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.home.LookItemInfo4Hot;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.UserPrefs;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Notes:
 * 类的功能描述:她的点赞 - 全部
 */


@SuppressLint("ValidFragment")
public class OtherUserPriaiseInfoFragment extends OtherUserInfoBaseFragment {


    /**
     * Set by ButterKnife.bind in createView and null until then, so nothing may touch it before
     * createView runs.
     */
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView mRecyclerView;
    private MyAnswerAdapter praiseAdapter;
    private UserInfoBean userInfo;

    /**
     * The rows shown in the grid. The response handler changes this list and then notifies
     * praiseAdapter, and getItems hands out the same list.
     */
    private List<LookItemInfo4Hot.RowsBean> praiseRows = new ArrayList<>();

    /**
     * Paging cursor. 0 means the first page, which also makes the next successful response clear
     * praiseRows; after that the server's lastID replaces it.
     */
    private int lastId = 0;
    /**
     * Used only by openLoadMore. The request and the full-page check use the literal 10, so all
     * three must change together.
     */
    private int pageSize = 10;

    public OtherUserPriaiseInfoFragment() {
    }

    public OtherUserPriaiseInfoFragment(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected View createView() {

        View view = View.inflate(AppUtils.getAppContext(), R.layout.fragment_guider_info_ask_notitle, null);
        // Binding has to happen before mRecyclerView is used on the lines below.
        ButterKnife.bind(this, view);
        if (activity instanceof UserInfomationActivity) {
            // userInfo stays null when the host is any other activity. It is only logged here.
            userInfo = ((UserInfomationActivity) (activity)).getUserInfo();
        }
        LogUtil2.error("mUserInfo=" + userInfo);
        mRecyclerView.setFocusable(false);
        GridLayoutManager manager = new GridLayoutManager(AppUtils.getAppContext(), 2, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);

        // The adapter is given praiseRows, which the response handler fills before it calls
        // notifyDataChangedAfterLoadMore.
        praiseAdapter = new MyAnswerAdapter(activity, praiseRows);
        mRecyclerView.setAdapter(praiseAdapter);
        // showEmptyView calls setEmptyView on praiseAdapter, so it must come after the adapter is
        // created.
        showEmptyView();
        // A blank 65 dp footer keeps room below the last grid row.
        TextView footerSpacer = new TextView(activity);
        footerSpacer.setMinHeight(AppUtils.dp2px(65));
        praiseAdapter.addFooterView(footerSpacer);///< 最后去补充空白
        // Turns on load-more using pageSize. The callback below then asks for the page after
        // lastId.
        praiseAdapter.openLoadMore(pageSize, true);
        praiseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {///< 普通的加载更多
            @Override
            public void onLoadMoreRequested() {
                // The load runs on a later pass of the view's message queue, not inside the
                // adapter's own callback.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadPraiseList();
                    }
                });
            }
        });

        // Gives the grid and its layout manager to the base class.
        bindLayoutManager(manager, mRecyclerView);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requests the first page, using the lastId value of 0.
        loadPraiseList();
    }

    /**
     * Left empty. Loading is driven from onActivityCreated and the load-more listener instead.
     */
    @Override
    protected void loadData() {

    }


    /**
     * @see com.smart.mirrorer.api.ApiEndpoints#findMyLikeAnswerListUrl
     * 点赞列表
     */
    private void loadPraiseList() {

        // The viewed user's id (otherUid) is read from the host activity, so any other host makes
        // this method do nothing.
        if (activity instanceof UserInfomationActivity) {
            userInfo = ((UserInfomationActivity) (activity)).getUserInfo();
            Map<String, String> map = new HashMap<>();
            // user.id is the viewed user, user.sid is the signed-in uid from UserPrefs, and
            // pg.curID is the cursor (0 for the first page).
            map.put("user.id", ((UserInfomationActivity) (activity)).otherUid);
            map.put("user.sid", new UserPrefs(activity).uid.get());
            map.put("pg.limit", "10");
            map.put("pg.curID", "" + lastId);
            OkHttpUtils.post()
                    .url(ApiEndpoints.findMyLikeAnswerListUrl)
                    .params(map)
                    .build()
                    .execute(new SimpleCallback() {
                        @Override
                        public void onResponse(Object response, int id) {
                            handleResponse((ResultData2<LookItemInfo4Hot>) response, id);
                        }

                        public void handleResponse(ResultData2<LookItemInfo4Hot> data, int id) {
                            // Rows are only used when data is present and the status is 1. Any
                            // other response changes nothing, not even the load-more state.
                            boolean refresh = data.data != null & data.getStatus() == 1;
                            if (refresh) {
                                // A cursor of 0 means this is a first page, so rows from earlier
                                // loads are dropped.
                                if (lastId == 0) {
                                    praiseRows.clear();
                                }
                                // The cursor moves forward even when getRows() is null, in which
                                // case no rows are added.
                                lastId = data.getData().getLastID();
                                // A full page (10 rows) means more may follow, so the rows are
                                // appended and the grid is notified. A short page, for example 7
                                // rows, is treated as the last one and notifyDataChangedAfterLoadMore(false) is called.
                                // Null rows add nothing.
                                if (data.data.getRows() != null && data.data.getRows().size() >= 10) {
                                    praiseRows.addAll(data.data.getRows());
                                    praiseAdapter.notifyDataChangedAfterLoadMore(true);
                                } else if (data.data.getRows() != null) {///< 数据加载完毕
                                    praiseRows.addAll(data.data.getRows());
                                    praiseAdapter.notifyDataChangedAfterLoadMore(false);
                                }
                                // Posts the server's totalRows under event type 224 on every
                                // accepted response, including later pages.
                                BusProvider.getInstance().post(new EventBusInfo<>(224, data.data.getTotalRows()));///< 发送点赞总数
                            }
                        }
                    });
        }
    }

    private void showEmptyView() {
        // Inflated with the grid as parent and shown by the adapter while praiseRows is empty. Its
        // tip text is set on the next line.
        View view = AppUtils.inflateWithParent(R.layout.empty_user_answer_is_answer, mRecyclerView);
        ((TextView) view.findViewById(R.id.m_tv_tips)).setText("暂无数据");
        praiseAdapter.setEmptyView(view);
    }


    /**
     * @return 列表的adapter
     */
    @Override
    protected BaseQuickAdapter getAdapter() {
        // Null until createView has run.
        return praiseAdapter;
    }

    /**
     * @return 点赞列表数据
     */
    @Override
    public List<LookItemInfo4Hot.RowsBean> getItems() {
        // The same list object the adapter displays, not a copy.
        return praiseRows;
    }

}
