/*
 * Shows the logged-in user's answers in a two-column grid, fetched page by page by page number.
 * The lifecycle drives it: onAttach keeps the host activity, onCreateView binds the views, and
 * onActivityCreated wires the adapter and fetches page 1. After that, visibility changes and
 * resumes refetch page 1, at most once per three seconds. curPage is shared state: the refresh and
 * retry paths reset it to 1, and the load-more path increments it. loadAnswers reads it when
 * sending the request and again in the callback to decide whether to clear the list first.
 */
package com.smart.mirrorer.fragment.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.item2.MyAnswerOrAskListAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.home.LookItemInfo4Hot;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.fragment.home.HomeBaseFragment;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class UserAnswerInfoFragment extends HomeBaseFragment {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.id_emptyview)
    EmptyView idEmptyview;

    private MyAnswerOrAskListAdapter adapter;
    private UserInfoBean userInfo;
    /**
     * List handed to the adapter; the callback empties it when a page-1 reply with data arrives.
     */
    private List<LookItemInfo4Hot.RowsBean> answers=new ArrayList<>();
    private BaseActivity activity;
    /**
     * 10 serves both as the threshold passed to openLoadMore and as the row count that counts as a
     * full page in the callback.
     */
    private int pageSize=10;
    /**
     * Advances only when a reply carries data. Starting at 0 lets the first visible check pass.
     */
    private long lastRefreshTime=0;
    /**
     * 1-based page number sent as pg.curPage.
     */
    private  int curPage=1;

    public static UserAnswerInfoFragment newInstance() {
        return new UserAnswerInfoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the application context and no parent. ButterKnife then fills
        // mRecyclerView and idEmptyview, which loadData needs.
        View view = View.inflate(AppUtils.getAppContext(), R.layout.fragment_guider_info_ask, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a BaseActivity. The kept reference feeds the adapter
        // and the resources used for the error toast.
        this.activity= (BaseActivity) activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onAttach and onCreateView, so the activity and the bound views both exist
        // when loadData uses them.
        loadData();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil2.error("UserCollectionsFragment setUserVisibleHint:"+isVisibleToUser);
        refreshIfVisible();
    }

    private  void refreshIfVisible(){
        // Both inherited flags must be set. Example: a last refresh at 10000 ms and a check at
        // 12000 ms gives 2000, so it is skipped; a check at 13500 ms reloads page 1.
        if(isVisibleToUser&isLoaded){
            if(System.currentTimeMillis()-lastRefreshTime>3000){
                // Resetting to 1 makes the callback clear the old rows before appending the fresh
                // page.
                curPage=1;
                loadAnswers();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshIfVisible();
    }

    @Override
    protected void loadData() {
        LogUtil2.error("mUserInfo="+userInfo);
        mRecyclerView.setFocusable(false);
        GridLayoutManager manager=new GridLayoutManager(AppUtils.getAppContext(),2,GridLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new MyAnswerOrAskListAdapter(activity,answers);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setEmptyView(idEmptyview);
        idEmptyview.setOnRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty view also restarts at page 1.
                curPage=1;
                loadAnswers();
            }
        });
        adapter.openLoadMore(pageSize,true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Defers the page bump and the request to the recycler view's message queue rather
                // than running them inside the adapter callback.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        curPage++;
                        loadAnswers();
                    }
                });
            }
        });
        LoadingMoreFooter footer=new LoadingMoreFooter(AppUtils.getAppContext());
        footer.setProgressStyle(17);
        adapter.setLoadingView(footer);
        loadAnswers();
    }



    private void loadAnswers(){
        // Sends the logged-in user's uid from MyApp's user manager, or an empty id when the
        // activity is null, together with the current page number.
        OkHttpUtils.post()
                .url(ApiEndpoints.findMyAnswerListUrl)
                .addParams("id", activity==null?"": MyApp.getUserManager().userInfo.getUid())
                .addParams("pg.curPage",""+curPage)
                .build()
                .execute(new SimpleCallback<ResultData2<LookItemInfo4Hot>>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        idEmptyview.showState(3);
                        // Redraws the grid with whatever rows it still holds after a failed
                        // request.
                        adapter.notifyDataSetChanged();
                        ToastUtils.showShort(activity.getResources().getString(R.string.request_error));
                    }

                    @Override
                    public void onResponse(ResultData2<LookItemInfo4Hot> response, int id) {
                        // Set before the data check, so it changes even when the reply has no
                        // data.
                        idEmptyview.showState(1);
                        if(response.data!=null){
                            LogUtil2.error("load response"+response.toString());
                            lastRefreshTime=System.currentTimeMillis();
                            // Page 1 replaces the list; later pages are appended to it.
                            if(curPage==1){
                                answers.clear();
                            }
                                // A full page keeps load-more on: 10 rows passes true, 7 rows
                                // passes false, and null rows append nothing.
                                if(response.data.getRows() != null && response.data.getRows().size()>=pageSize) {
                                    adapter.notifyDataChangedAfterLoadMore(response.data.getRows(), true);
                                }else{
                                    if(response.data.getRows()!=null){
                                        adapter.notifyDataChangedAfterLoadMore(response.data.getRows(), false);
                                    }

                                }
                        }
                    }
                });
    }

}
