/*
 * Shows the current user's question history as a paged list that can be pulled to refresh and
 * scrolled to load more. onCreateView binds the views, builds the adapter over the shared
 * questions list, starts a refresh and wires the listeners. A refresh resets page to 1 and
 * replaces the rows through requestAnswers, while a load-more raises page and appends through
 * loadMoreAnswers, which undoes its increment on failure only if no other change to page happened
 * in between. Tapping a question opens a history chat screen and closes the host activity.
 */
package com.smart.mirrorer.fragment.askandanswer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.conversation.ChatRoomHistoryActivity;
import com.smart.mirrorer.adapter.conversation.HistoryConversationAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.context.BaseFragment;
import com.smart.mirrorer.bean.recommend.QuestionDetailsModel;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.listener.QuestionPositionListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.LoadMoreListener;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsFooter;
import com.smart.mirrorer.view.ClassicsHeader;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的提问页面
 */
public class ConversationMyAskFragment extends BaseFragment {

    @BindView(R.id.emptyview)
    EmptyView emptyview;
    @BindView(R.id.recyclerview)
    EmptyRecyclerView recyclerview;

    @BindView(R.id.m_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Assigned in onAttach, which Android runs before onCreateView, so it is ready as the context
     * and as the source of the user id when the list and the requests are set up.
     */
    private BaseActivity activity;
    /**
     * One-based page number sent as pg.curPage; a refresh resets it to 1 and a load-more raises it
     * before sending.
     */
    private int page = 1;
    /**
     * Shared with the adapter as the same object, so every change here is followed by
     * notifyDataSetChanged rather than a new list being passed in.
     */
    private List<QuestionsRecommendModel> questions = new ArrayList<>();
    private HistoryConversationAdapter adapter;
    private HistoryConversationAdapter.HistoryItemListener itemClickListener;
    private int adapterMode = 1;
    private QuestionPositionListener questionClickListener;

    public static ConversationMyAskFragment newInstance() {
        return new ConversationMyAskFragment();
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_conversation_my_ask, container, false);
        // The kept Unbinder lets onDestroyView null the view fields, and the callbacks check
        // mRefreshLayout for null to skip work after that.
        unbinder = ButterKnife.bind(this, rootView);
        initRecyclerView();
        mRefreshLayout.autoRefresh();
        initRefreshLayout();
        return rootView;
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerview.setLayoutManager(layoutManager);
        adapter = new HistoryConversationAdapter(activity, questions, adapterMode);
        recyclerview.setAdapter(adapter);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // When the list is empty the empty view is shown in its place, and its refresh button
        // starts a page-1 reload.
        recyclerview.setEmptyView(emptyview);
        emptyview.setOnRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Set before the request so the success branch sees page == 1 and clears the old
                // rows first.
                page = 1;
                requestAnswers();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMoreAnswers();
            }
        });

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mRefreshLayout.setHeaderHeight(40.0F);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        mRefreshLayout.setFooterHeight(40.0F);

        // Reaching the end of the list starts the layout's load-more, which runs onLoadmore and
        // then loadMoreAnswers.
        recyclerview.addOnScrollListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                mRefreshLayout.autoLoadmore();
            }
        });
        // Only a delete tap has an effect, forwarding both positions to the adapter's deleteItem.
        itemClickListener = new HistoryConversationAdapter.HistoryItemListener() {
            @Override
            public void onContentClick(View view, int position) {
            }

            @Override
            public void onSettingClick(View view, int position) {
            }

            @Override
            public void onDeleteClick(View view, int prePosition, int position) {
                adapter.deleteItem(prePosition, position);
            }
        };
        adapter.setItemListener(itemClickListener);
        questionClickListener = new QuestionPositionListener() {
            @Override
            public void onQuestionClick(QuestionsRecommendModel data, int position) {
                // Here the other party is data.getUser(), isAnswer is false and status is always
                // 0, so the history chat screen opens from the asking side.
                Intent intent = new Intent(activity, ChatRoomHistoryActivity.class);
                intent.putExtra("otherUid", data.getUser().getId() + "");
                intent.putExtra("isAnswer", false);
                intent.putExtra("chatItemId", data.getId());
                intent.putExtra("status", 0);
                intent.putExtra("askdata", data.getAsk());
                intent.putExtra("selfUid", mBaseAct.mUid);
                activity.startActivity(intent);
                // Closes the hosting activity after starting the chat screen, so going back from
                // the chat does not return to this list.
                activity.finish();
            }
        };
        adapter.setClickListener(questionClickListener);

    }

    /**
     * 请求网络问题集合
     */
    private void requestAnswers() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user.id", activity.mUid);
        paramsMap.put("pg.limit", "20");
        // requestAnswers runs only from the refresh listener after page is set to 1, so this sends
        // pg.curPage=1 with pg.limit=20.
        paramsMap.put("pg.curPage", page + "");
        String url = ApiEndpoints.MY_ASK_HISTORY_URL;
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        postFormBuilder.params(paramsMap).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                // The untyped Object is cast to the ResultData2 of QuestionDetailsModel shape that
                // handleResponse reads.
                handleResponse((ResultData2<QuestionDetailsModel>) response, id);
            }

            public void handleResponse(ResultData2<QuestionDetailsModel> response, int id) {
                // After onDestroyView the binding has nulled this field, so a late reply is
                // dropped without touching any view.
                if (mRefreshLayout == null) {
                    return;
                }
                // Success means status 1 plus a data body; anything else, including a null
                // response, ends the refresh as failed with empty-view state 3.
                if (response != null && response.getStatus() == 1&&response.data != null) {
                    //返回结果不为空
                    if (CollectionUtil.isNotEmpty(response.data.getRows())) {
                        if (page == 1) {
                            //如果是第一页，清空adapter中的数据集
                            questions.clear();
                        }
                        questions.addAll(response.data.getRows());
                        mRefreshLayout.finishRefresh(true);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty first page keeps the earlier rows, ends the refresh as
                        // successful and sets the empty view to state 1.
                        mRefreshLayout.finishRefresh(true);
                        emptyview.showState(1);
                    }
                } else {
                    mRefreshLayout.finishRefresh(false);
                    emptyview.showState(3);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if (mRefreshLayout == null) {
                    return;
                }
                // A network error leaves the list as it was, marks the refresh failed and shows
                // state 3.
                mRefreshLayout.finishRefresh(false);
                emptyview.showState(3);
                LogUtil2.debug("httpurl", "onError请求失败");
            }
        });
    }

    private void loadMoreAnswers() {
        // The raised page number stays when no rows come back, and is undone when the request
        // fails or returns an error status.
        page++;
        // Captures the page this request is for, so the callbacks can tell whether a refresh or
        // another load-more changed page while it was in flight.
        final int requestedPage = page;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user.id", activity.mUid);
        paramsMap.put("pg.limit", "20");
        paramsMap.put("pg.curPage", page + "");
        String url = ApiEndpoints.MY_ASK_HISTORY_URL;
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        postFormBuilder.params(paramsMap).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ResultData2<QuestionDetailsModel>) response, id);
            }

            public void handleResponse(ResultData2<QuestionDetailsModel> response, int id) {
                if (mRefreshLayout == null) {
                    return;
                }
                if (response != null && response.getStatus() == 1&&response.data != null) {
                    if (CollectionUtil.isNotEmpty(response.data.getRows())) {
                        // Appends after the rows already shown; this path never clears the list.
                        questions.addAll(response.data.getRows());
                        adapter.notifyDataSetChanged();
                        mRefreshLayout.finishLoadmore(true);
                    } else {
                        mRefreshLayout.finishLoadmore(true);
                    }
                } else {
                    // Example: page 2 is requested, then a refresh sets page to 1 before this
                    // reply fails; page (1) no longer equals requestedPage (2), so it stays at 1
                    // instead of dropping to 0.
                    if (page == requestedPage) {
                        page--;
                    }
                    mRefreshLayout.finishLoadmore(false);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if (mRefreshLayout == null) {
                    return;
                }
                // The same guard applies to network errors, so only an unchanged page is stepped
                // back.
                if (page == requestedPage) {
                    page--;
                }
                mRefreshLayout.finishLoadmore(false);
            }
        });
    }

    public void clearHistory() {
        LogUtil2.info("history", "clearData");
        // Only the list held in memory is emptied and no request is sent; with rows present it
        // clears and redraws them and sets empty-view state 1, and otherwise it only shows a
        // toast.
        if (questions.size() > 0) {
            ToastUtils.showShort("清空历史成功");
            questions.clear();
            adapter.notifyDataSetChanged();
            emptyview.showState(1);
            LogUtil2.info("history", "emptyview");
        } else {
            LogUtil2.info("history", "no emptyview");
            ToastUtils.showShort("暂无对话历史");
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which the mRefreshLayout checks in the request callbacks
        // depend on.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a BaseActivity throws ClassCastException here, because the fragment
        // reads its mUid and uses it as a context.
        activity = (BaseActivity) context;
    }


}
