/*
 * Shows the user's own questions in a two-column grid with two tabs picked by a radio group:
 * tabIndex 0 requests user.isOpen=0 and tabIndex 1 requests user.isOpen=1. Each tab pages by
 * cursor rather than by page number. openCursor or closedCursor starts at 0, the callback stores
 * the last id the server returns, and the next load-more request sends it as pg.curID. A cursor
 * still at 0 when a successful reply arrives marks a first page, so the shared questions list
 * shown by the adapter is cleared before rows are appended; that is how a tab switch replaces the
 * grid. Refresh, retry, tab change and load more all route by tabIndex to one of the two loaders.
 */
package com.smart.mirrorer.fragment.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.item2.RecommendQuestionAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.recommend.QuestionDetailsModel;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.fragment.home.HomeBaseFragment;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.recycleview.EmptyRecyclerView;
import com.smart.mirrorer.view.recycleview.EmptyView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class UserAskInfoFragment extends HomeBaseFragment {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    EmptyRecyclerView mRecyclerView;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.radiobutton_1)
    RadioButton radioBtn1;
    @BindView(R.id.radio_btn2)
    RadioButton radioBtn2;
    @BindView(R.id.id_emptyview)
    EmptyView idEmptyview;

    private RecommendQuestionAdapter adapter;
    /**
     * List handed to the adapter, shared by both tabs.
     */
    private List<QuestionsRecommendModel> questions =new ArrayList<>();
    /**
     * Collect the rows received for each tab and are cleared together with questions when a first
     * page arrives.
     */
    private List<QuestionsRecommendModel> openQuestions =new ArrayList<>();
    private List<QuestionsRecommendModel> closedQuestions =new ArrayList<>();
    private BaseActivity activity;
    /**
     * 10 is the full-page threshold in the callbacks, while the requests ask for pg.limit 20.
     * Example: 15 rows counts as full and keeps load-more on.
     */
    private int pageSize=10;
    /**
     * 0 selects the isOpen=0 loader and 1 selects the isOpen=1 loader. It starts at 0, so the
     * first refresh loads that tab.
     */
    private int tabIndex=0;
    /**
     * Cursors of 0 mean "start from the beginning". Otherwise each holds the last id from that
     * tab's previous successful page.
     */
    private int closedCursor =0;
    private int openCursor =0;
    /**
     * Compared against the current time with a 3000 ms window in refreshIfVisible.
     */
    private long lastRefreshTime=0;

    public static UserAskInfoFragment newInstance() {
        return new UserAskInfoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same layout as the answers fragment, which is where the radio group comes from.
        View view = View.inflate(AppUtils.getAppContext(), R.layout.fragment_guider_info_ask, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity= (BaseActivity) activity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadData only wires views and listeners and sends no request. The first data comes from
        // refreshIfVisible or from a tab change.
        loadData();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil2.error("UserCollectionsFragment setUserVisibleHint:"+isVisibleToUser);
        refreshIfVisible();
    }

    private  void refreshIfVisible(){
        // Both inherited flags must be set and more than 3000 ms must have passed. Only the active
        // tab's cursor is reset and only that tab is reloaded.
        if(isVisibleToUser&isLoaded) {
            if (System.currentTimeMillis() - lastRefreshTime > 3000) {
                if (tabIndex == 0) {
                    openCursor = 0;
                    loadOpenQuestions("RefreshData");
                } else if (tabIndex == 1) {
                    closedCursor = 0;
                    loadClosedQuestions();
                }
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
        mRecyclerView.setFocusable(false);
        GridLayoutManager manager=new GridLayoutManager(AppUtils.getAppContext(),2,GridLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new RecommendQuestionAdapter(activity, questions);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setEmptyView(idEmptyview);
        idEmptyview.setOnRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry resets the active tab's cursor so the reply is treated as a first page.
                if(tabIndex==0) {
                    openCursor = 0;
                    loadOpenQuestions("onClick");
                }else if(tabIndex==1){
                    closedCursor = 0;
                    loadClosedQuestions();
                }
            }
        });
        adapter.openLoadMore(pageSize,true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No cursor reset here, so the request continues from the last id stored for the
                // active tab.
                if(tabIndex==0) {
                    loadOpenQuestions(" mRecyclerView.post");
                }else if(tabIndex==1){
                    loadClosedQuestions();
                }
            }
        });
        LoadingMoreFooter footer=new LoadingMoreFooter(AppUtils.getAppContext());
        footer.setProgressStyle(17);
        adapter.setLoadingView(footer);

        // Made visible here; the answers fragment inflates the same layout without touching it.
        radioGroup.setVisibility(View.VISIBLE);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Example: checking the second button sets tabIndex 1, zeroes closedCursor and
                // loads isOpen=1, and its successful reply then clears the grid before adding
                // rows.
                switch (checkedId){
                    case R.id.radiobutton_1:
                        tabIndex=0;
                        // The checked button takes "#ff5722" and the other "#B7B7B7".
                        radioBtn1.setTextColor(Color.parseColor("#ff5722"));
                        radioBtn2.setTextColor(Color.parseColor("#B7B7B7"));
                        openCursor = 0;
                        loadOpenQuestions("setOnCheckedChangeListener");
                        break;
                    case R.id.radio_btn2:
                        tabIndex=1;
                        radioBtn2.setTextColor(Color.parseColor("#ff5722"));
                        radioBtn1.setTextColor(Color.parseColor("#B7B7B7"));
                        closedCursor = 0;
                        loadClosedQuestions();
                        break;
                }
            }
        });

    }

    /**
     * Loads the user's questions with user.isOpen=0, paging by the last returned id.
     */
    protected void loadOpenQuestions(String call) {
        // The call label only identifies, in the log, which path triggered the load.
        LogUtil2.info("loadOpenDataList","___"+call);
        OkHttpUtils.post()
                .url(ApiEndpoints.findUserQuestionsListUrl)
                .addParams("user.id", activity==null?"":activity.mUid)
                .addParams("user.isOpen", "0")
                .addParams("pg.limit", "20")
                .addParams("pg.curID", "" + openCursor)
                .build()
                .execute(new SimpleCallback<ResultData2<QuestionDetailsModel>>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        idEmptyview.showState(3);
                    }

                    @Override
                    public void onResponse(ResultData2<QuestionDetailsModel> response, int id) {
                        idEmptyview.showState(1);
                        // Only status 1 touches the list; any other status leaves the grid as it
                        // was.
                        if(response.getStatus()==1){
                            // Three branches: 20 rows passes true to keep load-more on, 6 rows
                            // passes false, and no rows only clears on a first page before
                            // redrawing.
                            if (CollectionUtil.isNotEmpty(response.getData().getRows())&& response.getData().getRows().size()>=pageSize) {
                                    if(openCursor==0){
                                        questions.clear();
                                        openQuestions.clear();
                                    }
                                    // The cursor is overwritten only after the zero check, so the
                                    // check sees the value this request was sent with; swapping
                                    // the two steps would stop first pages from clearing.
                                    openCursor = response.data.getLastID();
                                    openQuestions.addAll(response.data.getRows());
                                    adapter.notifyDataChangedAfterLoadMore(response.data.getRows(), true);

                            }else if (CollectionUtil.isNotEmpty(response.getData().getRows())){
                                if(openCursor==0){
                                    questions.clear();
                                    openQuestions.clear();
                                }
                                openCursor = response.data.getLastID();
                                    openQuestions.addAll(response.data.getRows());
                                    adapter.notifyDataChangedAfterLoadMore(response.data.getRows(), false);
                            }else{
                                // An empty first page empties the grid, while an empty later page
                                // keeps the rows already shown.
                                if(openCursor==0){
                                    questions.clear();
                                    openQuestions.clear();
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Loads the user's questions with user.isOpen=1, paging by the last returned id.
     */
    protected void loadClosedQuestions() {
        // Mirrors loadOpenQuestions but sends user.isOpen=1 and pages with closedCursor.
        OkHttpUtils.post()
                .url(ApiEndpoints.findUserQuestionsListUrl)
                .addParams("user.id", activity==null?"":activity.mUid)
                .addParams("user.isOpen", "1")
                .addParams("pg.limit", "20")
                .addParams("pg.curID", "" + closedCursor)
                .build()
                .execute(new SimpleCallback<ResultData2<QuestionDetailsModel>>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        idEmptyview.showState(3);
                    }

                    @Override
                    public void onResponse(ResultData2<QuestionDetailsModel> response, int id) {
                        idEmptyview.showState(1);
                        // Requires both non-null data and status 1 before reading rows.
                        if(response.data!= null & response.getStatus()==1){
                            if (CollectionUtil.isNotEmpty(response.getData().getRows())&& response.getData().getRows().size()>=pageSize) {
                                    if (closedCursor == 0) {
                                        questions.clear();
                                        closedQuestions.clear();
                                    }
                                    // Rows are added before the cursor moves, but the zero check
                                    // still comes before both.
                                    closedQuestions.addAll(response.data.getRows());
                                    closedCursor = response.data.getLastID();
                                    adapter.notifyDataChangedAfterLoadMore(response.data.getRows(), true);

                            } else if (CollectionUtil.isNotEmpty(response.getData().getRows())) {
                                if (closedCursor == 0) {
                                    questions.clear();
                                    closedQuestions.clear();
                                }
                                closedQuestions.addAll(response.data.getRows());
                                closedCursor = response.data.getLastID();
                                adapter.notifyDataChangedAfterLoadMore(response.data.getRows(), false);
                            } else {
                                if(closedCursor==0){
                                    questions.clear();
                                    closedQuestions.clear();
                                }
                                    adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

}
