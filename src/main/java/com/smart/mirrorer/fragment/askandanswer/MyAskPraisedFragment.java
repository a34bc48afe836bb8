/*
 * Shows, in a two-column grid, the question-and-answer entries the user was praised for, fetched
 * twenty at a time from fetchAnswerDetails. A pull-down refresh resets the paging cursor lastId to
 * 0 and replaces the list. Load-more sends the current cursor and appends the next page; it starts
 * from a pull-up or from scrolling near the end. Both paths share answers, adapter and lastId, and
 * each non-empty reply moves lastId to the lastID it returns. Replies that arrive after
 * onDestroyView are dropped, because unbinding nulls mRefreshLayout.
 */
package com.smart.mirrorer.fragment.askandanswer;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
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
import com.smart.mirrorer.adapter.recommend.PraiseQuestionAdapter;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.context.BaseFragment;
import com.smart.mirrorer.bean.recommend.QuestionDetailsModel;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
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

/**
 *  我 : 获赞问答
 */
public class MyAskPraisedFragment extends BaseFragment {

  @BindView(R.id.recyclerview)     EmptyRecyclerView recyclerview;
  @BindView(R.id.m_refresh_layout)      SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.emptyview)     EmptyView emptyview;
  Unbinder binder;

  private BaseActivity       activity;
  private PraiseQuestionAdapter adapter;
  /**
   * The list handed to the adapter. It is cleared and refilled in place, never replaced, so
   * notifyDataSetChanged sees the changes.
   */
  private List<QuestionsRecommendModel> answers = new ArrayList<>();
  /**
   * Paging cursor sent to the server. A value of 0 asks for the first page and makes loadData
   * clear the list; after each non-empty page it holds the returned lastID.
   */
  private int lastId = 0;

  public static MyAskPraisedFragment newInstance() {
    return new MyAskPraisedFragment();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_my_ask_praised, container, false);
    binder = ButterKnife.bind(this,view);

    // Must run before initRefresh and the autoRefresh() call, because the load callbacks use the adapter
    // created here.
    initRecyclerView();
    mRefreshLayout.autoRefresh();
    initRefresh();
    return view;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The host must be a BaseActivity or this cast throws. activity is then the context for the
    // layout manager, adapter, header and footer.
    activity = (BaseActivity) context;
  }

  private void initRecyclerView() {
    recyclerview.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
    adapter = new PraiseQuestionAdapter(activity, answers);
    recyclerview.setAdapter(adapter);
    recyclerview.setItemAnimator(new DefaultItemAnimator());

    recyclerview.setEmptyView(emptyview);
    // Tapping refresh on the empty view goes through autoRefresh, so it runs the same refresh
    // listener, which resets lastId.
    emptyview.setOnRefreshClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        mRefreshLayout.autoRefresh();
      }
    });
  }

  private void initRefresh() {

    // refresh listener
    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshlayout) {
        lastId = 0;
        loadData();
      }
    });

    // load-more listener
    mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
      @Override public void onLoadmore(RefreshLayout refreshlayout) {
        loadMore();
      }
    });

    mRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
    mRefreshLayout.setHeaderHeight(40.0F);

    mRefreshLayout.setRefreshFooter(new ClassicsFooter(activity));
    mRefreshLayout.setFooterHeight(40.0F);

    // Scrolling near the end asks the layout to start a load-more, and that reaches loadMore
    // through the load-more listener set above.
    recyclerview.addOnScrollListener(new LoadMoreListener() {
      @Override public void onLoadMore() {
        mRefreshLayout.autoLoadmore();
      }
    });

  }

  private void loadData() {
    AppActions.fetchAnswerDetails(mBaseAct.mUid, "20", "" + lastId, new SimpleCallback() {
      @Override public void onResponse(Object data, int id) {
        // The binding nulls mRefreshLayout in onDestroyView, so a reply that arrives after that is
        // ignored rather than touching released views.
        if (mRefreshLayout == null) return;
        handleResponse((ResultData2<QuestionDetailsModel>) data, id);
      }

      public void handleResponse(ResultData2<QuestionDetailsModel> data, int id) {
        if (data != null && data.getStatus() == 1 && data.data != null) {
          // 获取数据成功
          if (CollectionUtil.isNotEmpty(data.data.getRows())) {

            // Only a refresh starts at 0, so only a refresh replaces the old rows. Example: a
            // refresh returns 20 rows with lastID 57, answers now holds those 20, and the next
            // load-more sends 57.
            if (lastId == 0) {
              answers.clear();
            }
            lastId = data.getData().getLastID();
            answers.addAll(data.data.getRows());
            mRefreshLayout.finishRefresh(true);
            adapter.notifyDataSetChanged();

          } else {// rows 里面的数据空
            // A refresh that returns no rows empties the list and shows empty state 1, so no stale
            // items stay on screen.
            answers.clear();
            adapter.notifyDataSetChanged();
            mRefreshLayout.finishRefresh(true);
            emptyview.showState(1);
          }

        } else {
          // get data failed.
          answers.clear();
          adapter.notifyDataSetChanged();
          mRefreshLayout.finishRefresh(false);
          emptyview.showState(3);
        }
      }

      // A network error ends the refresh as failed and shows empty state 3. Unlike a bad status,
      // it leaves answers as they are.
      @Override public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        if (mRefreshLayout == null) return;
        mRefreshLayout.finishRefresh(false);
        emptyview.showState(3);
      }
    });
  }

  private void loadMore() {
    // Sends the cursor left by the last non-empty page.
    AppActions.fetchAnswerDetails(mBaseAct.mUid, "20", "" + lastId, new SimpleCallback() {
      @Override public void onResponse(Object data, int id) {
        if (mRefreshLayout == null) return;
        handleResponse((ResultData2<QuestionDetailsModel>) data, id);
      }

      public void handleResponse(ResultData2<QuestionDetailsModel> data, int id) {
        if (data != null && data.getStatus() == 1 && data.data != null) {
          // 获取数据成功
          if (CollectionUtil.isNotEmpty(data.data.getRows())) {
            lastId = data.getData().getLastID();
            answers.addAll(data.data.getRows());
            adapter.notifyDataSetChanged();
            mRefreshLayout.finishLoadmore(true);
          } else {// rows 里面的数据空
            // An empty page ends load-more as successful without touching the list or lastId, so
            // the next attempt sends the same cursor.
            mRefreshLayout.finishLoadmore(true);
          }

        } else {
          // get data failed.
          mRefreshLayout.finishLoadmore(false);

        }
      }

      // A failure here only ends the load-more as failed; rows already shown stay.
      @Override public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        if (mRefreshLayout == null) return;
        mRefreshLayout.finishLoadmore(false);
      }
    });
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound view fields, which the callbacks' null check on mRefreshLayout depends on.
    binder.unbind();
  }
}
