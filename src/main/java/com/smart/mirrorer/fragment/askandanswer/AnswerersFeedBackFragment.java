/*
 * Shows a paged list of comments for one user, with pull-down refresh and pull-up or
 * scroll-triggered load-more. onAttach keeps the host activity, onCreate reads the user id, and
 * onCreateView binds views, hands the shared comments list to the adapter and starts a refresh.
 * The refresh listener resets page and calls loadFirstPage. Load-more calls loadNextPage, which
 * advances page before its request and steps it back on failure. Both response handlers return
 * early once onDestroyView has unbound the views.
 */
package com.smart.mirrorer.fragment.askandanswer;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.list.CommentAdapter;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.context.BaseFragment;
import com.smart.mirrorer.bean.home.CommentsBean;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.LoadMoreListener;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsFooter;
import com.smart.mirrorer.view.ClassicsHeader;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AnswerersFeedBackFragment extends BaseFragment {

    /**
     * 1-based page counter shared by both loaders; it holds the last page that was loaded or is in
     * flight, so a failed next-page request returns it to the previous value.
     */
    private int page = 1;
    String userId;
    private CommentAdapter adapter;
    /**
     * After initRecyclerView hands it to the adapter, this list is only cleared and appended to
     * and is never reassigned, so the adapter and the loaders work on the same list.
     */
    private List<CommentsBean.RowsBean> comments = new ArrayList<>();
    /**
     * Set in onAttach and used as the Context for the layout manager, adapter, header and footer,
     * so those setup methods depend on onAttach having run first.
     */
    private BaseActivity activity;

    @BindView(R.id.emptyview)
    EmptyView emptyview;//空布局
    @BindView(R.id.recyclerview)
    EmptyRecyclerView recyclerview;//列表
    @BindView(R.id.m_refresh_layout)
    SmartRefreshLayout mRefreshLayout;//下拉刷新，上拉加载
    Unbinder unbinder;

    /**
     * Stores userId in the arguments Bundle under "userId", the key onCreate reads back.
     */
    public static AnswerersFeedBackFragment newInstance(String userId) {
        AnswerersFeedBackFragment answerersFeedBackFragment = new AnswerersFeedBackFragment();
        Bundle args = new Bundle();
        args.putString("userId",userId);
        answerersFeedBackFragment.setArguments(args);
        return answerersFeedBackFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when the fragment is built without newInstance, userId
        // stays null and is passed to fetchComments as null.
        if (getArguments()!=null){
            userId = getArguments().getString("userId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answerers_feed_back, container, false);
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        // The first load comes from this refresh reaching the OnRefreshListener that initRefresh
        // installs on the next line.
        mRefreshLayout.autoRefresh();
        initRefresh();
        return view;
    }


    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CommentAdapter(activity, comments);
        recyclerview.setAdapter(adapter);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setEmptyView(emptyview);
        // A tap on the empty view takes the same path as a pull-down, so page resets to 1 and the
        // list is replaced.
        emptyview.setOnRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page to 1 lets loadFirstPage clear the old rows before it adds the new
                // ones.
                page = 1;
                loadFirstPage();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadNextPage();
            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mRefreshLayout.setHeaderHeight(40.0F);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        mRefreshLayout.setFooterHeight(40.0F);
        // Scrolling to the end triggers autoLoadmore, so scrolling and dragging the footer both
        // end up in loadNextPage.
        recyclerview.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                mRefreshLayout.autoLoadmore();
            }
        });
    }



    private void loadFirstPage() {
        // The fixed arguments "2" and "20" go with the current page as a string. The "2" is what
        // sets this apart from the askers list, which passes "1".
        AppActions.fetchComments(userId,"2","20",page+"",new SimpleCallback<ResultData2<CommentsBean>>(){

            @Override
            public void onResponse(ResultData2<CommentsBean> response, int id) {
                // The field is null once unbind has run, so a response that arrives after the view
                // is destroyed is dropped instead of touching released views.
                if (mRefreshLayout == null) {
                    return;
                }
                ResultData2<CommentsBean> data = response;

                if (data!=null&&data.getStatus()==1&&data.data!=null){
                    if (CollectionUtil.isNotEmpty(data.data.getRows())){
                        // Only a refresh reaches this method, and onRefresh sets page to 1 first,
                        // so the old rows are cleared before the new page is added.
                        if (page==1){
                            comments.clear();
                        }
                        comments.addAll(data.data.getRows());
                        mRefreshLayout.finishRefresh(true);
                        adapter.notifyDataSetChanged();
                    }else {
                        // An empty result ends the refresh as successful and shows empty state 1.
                        // The list is not cleared in this case, so any rows from an earlier load
                        // stay in place.
                        mRefreshLayout.finishRefresh(true);
                        emptyview.showState(1);
                    }
                }else {
                    // A null response, a status other than 1 or missing data all count as a failed
                    // refresh and show empty state 3.
                    mRefreshLayout.finishRefresh(false);
                    emptyview.showState(3);
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (mRefreshLayout == null) {
                    return;
                }
                mRefreshLayout.finishRefresh(false);
                emptyview.showState(3);
            }
        });
    }

    private void loadNextPage() {
        // Incremented before the request. For example, page 1 becomes 2 and page 2 is fetched; if
        // that fails, page goes back to 1 and the next attempt asks for page 2 again.
        page++;
        AppActions.fetchComments(userId,"2","20",page+"",new SimpleCallback<ResultData2<CommentsBean>>(){

            @Override
            public void onResponse(ResultData2<CommentsBean> response, int id) {
                if (mRefreshLayout == null) {
                    return;
                }
                ResultData2<CommentsBean> data = response;

                if (data!=null&&data.getStatus()==1&&data.data!=null){
                    if (CollectionUtil.isNotEmpty(data.data.getRows())){
                        comments.addAll(data.data.getRows());
                        adapter.notifyDataSetChanged();
                        mRefreshLayout.finishLoadmore(true);
                    }else {
                        // An empty page still counts as a successful load, and page keeps its
                        // advanced value.
                        mRefreshLayout.finishLoadmore(true);
                    }
                }else {
                    page--;
                    mRefreshLayout.finishLoadmore(false);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (mRefreshLayout == null) {
                    return;
                }
                page--;
                mRefreshLayout.finishLoadmore(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, and the response callbacks check for that
        // null.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other Context throws ClassCastException here.
        activity = (BaseActivity) context;
    }
}
