/*
 * Shows one field's discovery page: a banner carousel and four horizontally scrolling sections
 * (carefully chosen answers, question ranking, expert ranking, latest answers). One request, keyed
 * by the field id from the launching intent, fills all of them. onCreate binds the views, sizes
 * the banner, builds each list with its adapter, and greys out every section while the lists are
 * still empty; only then does it load. Each successful load clears the five shared lists, refills
 * them from the response, re-applies the empty states and notifies the adapters. Pull-to-refresh
 * and the reload button both lead to that same load, and a failed load swaps the scrolling content
 * for the network error panel.
 */
package com.smart.mirrorer.activity.findanswer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.rollviewpager.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.other.CarefullyChoiseCollectionActivity;
import com.smart.mirrorer.activity.other.MostNewActivity;
import com.smart.mirrorer.adapter.find.FindBannerAdapter;
import com.smart.mirrorer.adapter.question.RecommendCardAdapter;
import com.smart.mirrorer.adapter.question.MasterRankAdapter;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.find.FindBannerBean;
import com.smart.mirrorer.bean.find.FindSingleFieldBean;
import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.CollectionUtil;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 单个领域热评回答
 */
public class HotAnswerSingleFieldActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.answer_carefully_recyclerview)
    RecyclerView answerCarefullyRecyclerview;
    @BindView(R.id.tv_answer_carefully)
    TextView tvAnswerCarefully;
    @BindView(R.id.tv_answer_rank)
    TextView tvAnswerRank;
    @BindView(R.id.answer_rank_recyclerview)
    RecyclerView answerRankRecyclerview;
    @BindView(R.id.master_rank_recyclerview)
    RecyclerView masterRankRecyclerview;
    @BindView(R.id.new_answer_recyclerview)
    RecyclerView newAnswerRecyclerview;
    @BindView(R.id.tv_master_rank)
    TextView tvMasterRank;
    @BindView(R.id.tv_new_answer)
    TextView tvNewAnswer;
    @BindView(R.id.tv_txt1)
    TextView tvTxt1;
    @BindView(R.id.tv_txt2)
    TextView tvTxt2;
    @BindView(R.id.tv_txt3)
    TextView tvTxt3;
    @BindView(R.id.tv_txt4)
    TextView tvTxt4;
    /**
     * Hidden in initViews and not touched again in this class.
     */
    @BindView(R.id.v)
    View v;

    /**
     * Built in initViews around rollPagerView and given the banners list after each successful
     * load through setBanners.
     */
    FindBannerAdapter bannerAdapter;    //banner

    /**
     * These five lists are handed to their adapters in initViews. Later they are only cleared and
     * refilled in place, never reassigned, and the adapters are notified after each successful
     * load.
     */
    List<FindBannerBean> banners = new ArrayList<>();    //顶部banner集合

    List<QuestionsRecommendModel> answerCarefullyList = new ArrayList<>();    //精心回答集合

    List<QuestionsRecommendModel> answerRankList = new ArrayList<>();    //问题排行集合

    List<FocusListBean.DataBean.RowsBean> masterRankList = new ArrayList<>();     //高手集合

    List<QuestionsRecommendModel> newAnswerList = new ArrayList<>();     //最新回答集合

    RecommendCardAdapter answerCarefullyAdapter;                //精心回答适配器
    RecommendCardAdapter answerRankAdapter;                //问题排行适配器
    RecommendCardAdapter newAnswerAdapter;                //最新回答适配器
    MasterRankAdapter masterRankAdapter;                  //高手适配器

    /**
     * Each manager starts as a horizontal 3-row grid. It is replaced by a 1-row grid when a load
     * returns fewer than three items for that section.
     */
    LinearLayoutManager answerCarefullyLayoutManager;      //精心回答manager
    LinearLayoutManager answerRankLayoutManager;           //问题排行manager
    LinearLayoutManager newAnswerLayoutManager;            //最新回答manager

    /**
     * Read from the "fieldId" extra, where Bundle.getInt gives 0 if the key is missing. It drives
     * the title lookup, the request, and every screen opened from the section headings.
     */
    int fieldId;        //领域

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;       //刷新
    @BindView(R.id.newwork_erro)
    LinearLayout network_erro_ll;           //网络错误
    @BindView(R.id.tv_reload)
    TextView reloadView;                    //重新加载
    @BindView(R.id.tv_secondTitle)
    TextView tvSecondTitle;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.rollPagerView)
    RollPagerView rollPagerView;            //轮转图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_answer_single_field);
        ButterKnife.bind(this);
        setCurrentContext(this);

        if (getIntent() != null) {
            fieldId = getIntent().getExtras().getInt("fieldId");
        }

        LogUtil2.info("field", "field===" + fieldId);

        // Banner height follows the screen width at a 297:720 ratio. For example, a 1080 px wide
        // screen gives 1080 * 297 / 720 = 445 px, because integer division drops the .5.
        WindowManager manager = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rollPagerView.getLayoutParams();
        layoutParams.height = width * 297 / 720;
        rollPagerView.setLayoutParams(layoutParams);
        //设置指示器（顺序依次）
        rollPagerView.setHintView(new com.jude.rollviewpager.hintview.ColorPointHintView(this,  Color.WHITE, Color.LTGRAY));
        // Bottom padding is 90% of the banner height, so the indicator dots sit near the banner's
        // top edge, 25 px from the right. In the 445 px example that padding is (int) 400.5 = 400
        // px.
        rollPagerView.setHintPadding(0, 0, 25, (int) (layoutParams.height*0.9));

        // initViews must come first, because updateEmptyStates and loadData use the adapters and
        // layout managers it creates. With every list still empty, updateEmptyStates then hides
        // each section and disables its heading until data arrives.
        initViews();

        updateEmptyStates();

        loadData();
        initRefresh();

    }

    /**
     * The top title and its divider start fully transparent and fade in as the page scrolls. Each
     * of the four lists gets a horizontal 3-row grid with nested scrolling turned off, so only the
     * outer NestedScrollView scrolls vertically.
     */
    private void initViews() {
        tvTitle.setAlpha(0);
        bottomLine.setAlpha(0);
        v.setVisibility(View.GONE);
        tvTitle.setText(UiStyles.findFieldById(fieldId).getField());
        tvSecondTitle.setText(UiStyles.findFieldById(fieldId).getField());
        // Captured once, here. The scroll listener below divides by this height on every scroll
        // event.
        final int titleHeight = tvSecondTitle.getLayoutParams().height;
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows linearly with the scroll offset. For example, with a 100 px title
                // height, scrolling 50 px gives 0.5 and scrolling 100 px gives 1.0, so the top
                // title is fully shown once the large title has scrolled by its own height.
                tvTitle.setAlpha((float) scrollY / titleHeight);
                bottomLine.setAlpha((float) scrollY / titleHeight);
            }
        });
        bannerAdapter = new FindBannerAdapter(rollPagerView);
        rollPagerView.setAdapter(bannerAdapter);

        // With three rows laid out horizontally, items fill a column of three from top to bottom,
        // and further items add columns to the side.
        answerCarefullyLayoutManager = new GridLayoutManager(HotAnswerSingleFieldActivity.this, 3, LinearLayoutManager.HORIZONTAL, false);
        answerCarefullyRecyclerview.setLayoutManager(answerCarefullyLayoutManager);
        answerCarefullyRecyclerview.setNestedScrollingEnabled(false);

        answerCarefullyAdapter = new RecommendCardAdapter(R.layout.item_find_home,answerCarefullyList,false);
        answerCarefullyRecyclerview.setAdapter(answerCarefullyAdapter);

        answerRankLayoutManager = new GridLayoutManager(HotAnswerSingleFieldActivity.this, 3, LinearLayoutManager.HORIZONTAL, false);
        answerRankRecyclerview.setLayoutManager(answerRankLayoutManager);
        answerRankRecyclerview.setNestedScrollingEnabled(false);

        // The ranking list is the only card section built with the boolean argument set to true;
        // the other two pass false.
        answerRankAdapter = new RecommendCardAdapter(R.layout.item_find_home,answerRankList,true);
        answerRankRecyclerview.setAdapter(answerRankAdapter);


        GridLayoutManager manager = new GridLayoutManager(HotAnswerSingleFieldActivity.this, 3, LinearLayoutManager.HORIZONTAL, false);
        masterRankRecyclerview.setLayoutManager(manager);
        masterRankRecyclerview.setNestedScrollingEnabled(false);
        masterRankAdapter = new MasterRankAdapter(masterRankList);
        masterRankRecyclerview.setAdapter(masterRankAdapter);

        newAnswerLayoutManager = new GridLayoutManager(HotAnswerSingleFieldActivity.this, 3, LinearLayoutManager.HORIZONTAL, false);
        newAnswerRecyclerview.setLayoutManager(newAnswerLayoutManager);
        newAnswerRecyclerview.setNestedScrollingEnabled(false);

        newAnswerAdapter = new RecommendCardAdapter(R.layout.item_find_home,newAnswerList,false);
        newAnswerRecyclerview.setAdapter(newAnswerAdapter);

        // Starts the page at the top once all sections are set up.
        nestedScrollView.smoothScrollTo(0,0);

    }

    /**
     * Pull-to-refresh runs loadData. The reload button on the error panel calls autoRefresh, which
     * plays the header animation and fires this same listener, so both paths end in one load whose
     * callbacks call finishRefresh.
     */
    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setHeaderHeight(40.0F);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // A zero delay still defers loadData to a later pass of the main thread's message
                // queue instead of running it inside the refresh callback.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, 0);
            }
        });
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
    }


    /**
     * Requests the page for fieldId with mUid and the fixed argument "6". The response is cast
     * unchecked to ResultData2<FindSingleFieldBean>.
     */
    private void loadData() {
        AppActions.fetchFindFieldByAnswer(mUid,"6",fieldId+"", new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResult((ResultData2<FindSingleFieldBean>) response, id);
            }

            public void handleResult(ResultData2<FindSingleFieldBean> data, int id) {

                // Status 1 counts as success. A null result or any other status is treated like a
                // network error in the else branch below.
                if(data!=null && data.getStatus() == 1) {
                    refreshLayout.finishRefresh(true);
                    network_erro_ll.setVisibility(View.GONE);
                    nestedScrollView.setVisibility(View.VISIBLE);

                    // Clearing first makes a refresh replace the previous items instead of
                    // appending duplicates to them.
                    clearLists();

                    // Each section is filled only when its response list is non-empty. A section
                    // the response leaves out keeps an empty list, and updateEmptyStates then
                    // hides it.
                    if(data.getData() != null && data.getData() instanceof FindSingleFieldBean) {
                        if(CollectionUtil.isNotEmpty(data.getData().getCollectsift())){
                            //精选banner
                            banners.addAll(data.getData().getCollectsift());
                        }
                        if(CollectionUtil.isNotEmpty(data.getData().getVideosift())){
                            //精心回答
                            answerCarefullyList.addAll(data.getData().getVideosift());
                            // Fewer than three items would leave the 3-row grid mostly empty, so
                            // the section switches to a single row. For example, two answers then
                            // sit side by side instead of stacked in one column.
                            if(answerCarefullyList.size() < 3){
                                answerCarefullyLayoutManager = new GridLayoutManager(HotAnswerSingleFieldActivity.this, 1, LinearLayoutManager.HORIZONTAL, false);
                                answerCarefullyRecyclerview.setLayoutManager(answerCarefullyLayoutManager);
                            }
                        }
                        if(CollectionUtil.isNotEmpty(data.getData().getVideoranked())){
                            //问题排行
                            answerRankList.addAll(data.getData().getVideoranked());
                            if(answerRankList.size() < 3){
                                answerRankLayoutManager = new GridLayoutManager(HotAnswerSingleFieldActivity.this, 1, LinearLayoutManager.HORIZONTAL, false);
                                answerRankRecyclerview.setLayoutManager(answerRankLayoutManager);
                            }

                        }
                        if(CollectionUtil.isNotEmpty(data.getData().getUserranked())){
                            //高手排行
                            masterRankList.addAll(data.getData().getUserranked());
                        }
                        if(CollectionUtil.isNotEmpty(data.getData().getLastestvideo())){
                            //最新回答
                            newAnswerList.addAll(data.getData().getLastestvideo());
                            if(newAnswerList.size() < 3){
                                newAnswerLayoutManager = new GridLayoutManager(HotAnswerSingleFieldActivity.this, 1, LinearLayoutManager.HORIZONTAL, false);
                                newAnswerRecyclerview.setLayoutManager(newAnswerLayoutManager);
                            }
                        }

                        // Must run after all lists are filled, so that each section's visibility
                        // and heading state match the new data.
                        updateEmptyStates();
                        //刷新适配器
                        bannerAdapter.setBanners(banners);
                        bannerAdapter.notifyDataSetChanged();

                        answerCarefullyAdapter.notifyDataSetChanged();
                        answerRankAdapter.notifyDataSetChanged();
                        masterRankAdapter.notifyDataSetChanged();
                        newAnswerAdapter.notifyDataSetChanged();
                    } else {
                        // The lists were already cleared above, so with no body every section ends
                        // up hidden and its heading disabled.
                        updateEmptyStates();
                    }
                } else {
                    // On failure the lists keep their previous contents, but the whole scroll view
                    // is hidden behind the error panel until a reload succeeds.
                    refreshLayout.finishRefresh(false);
                    network_erro_ll.setVisibility(View.VISIBLE);
                    nestedScrollView.setVisibility(View.GONE);
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure takes the same path as a bad status: it stops the refresh
                // animation and shows the error panel in place of the content.
                super.onError(call, e, id);
                refreshLayout.finishRefresh(false);
                network_erro_ll.setVisibility(View.VISIBLE);
                nestedScrollView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * For each section, a non-empty list shows the list, hides its placeholder text, and colours
     * and enables its heading. An empty list hides the list, shows the placeholder, and greys and
     * disables the heading, so tapping that heading does not open the full-list screen. The banner
     * is simply shown or hidden.
     */
    private void updateEmptyStates(){
        if(CollectionUtil.isNotEmpty(banners)){
            rollPagerView.setVisibility(View.VISIBLE);
        }else {
            rollPagerView.setVisibility(View.GONE);
        }
        if(CollectionUtil.isNotEmpty(answerCarefullyList)){
            answerCarefullyRecyclerview.setVisibility(View.VISIBLE);
            tvTxt1.setVisibility(View.GONE);
            tvAnswerCarefully.setTextColor(getResources().getColor(R.color.app_theme_text_ff5722));
            tvAnswerCarefully.setEnabled(true);
        }else {
            answerCarefullyRecyclerview.setVisibility(View.GONE);
            tvTxt1.setVisibility(View.VISIBLE);
            tvAnswerCarefully.setTextColor(getResources().getColor(R.color.text_black_30alpha));
            tvAnswerCarefully.setEnabled(false);
        }
        if(CollectionUtil.isNotEmpty(answerRankList)){
            answerRankRecyclerview.setVisibility(View.VISIBLE);
            tvTxt2.setVisibility(View.GONE);
            tvAnswerRank.setTextColor(getResources().getColor(R.color.app_theme_text_ff5722));
            tvAnswerRank.setEnabled(true);
        }else {
            answerRankRecyclerview.setVisibility(View.GONE);
            tvTxt2.setVisibility(View.VISIBLE);
            tvAnswerRank.setTextColor(getResources().getColor(R.color.text_black_30alpha));
            tvAnswerRank.setEnabled(false);
        }
        if(CollectionUtil.isNotEmpty(masterRankList)){
            masterRankRecyclerview.setVisibility(View.VISIBLE);
            tvTxt3.setVisibility(View.GONE);
            tvMasterRank.setTextColor(getResources().getColor(R.color.app_theme_text_ff5722));
            tvMasterRank.setEnabled(true);
        }else {
            masterRankRecyclerview.setVisibility(View.GONE);
            tvTxt3.setVisibility(View.VISIBLE);
            tvMasterRank.setTextColor(getResources().getColor(R.color.text_black_30alpha));
            tvMasterRank.setEnabled(false);
        }
        if(CollectionUtil.isNotEmpty(newAnswerList)){
            newAnswerRecyclerview.setVisibility(View.VISIBLE);
            tvTxt4.setVisibility(View.GONE);
            tvNewAnswer.setTextColor(getResources().getColor(R.color.app_theme_text_ff5722));
            tvNewAnswer.setEnabled(true);
        }else {
            newAnswerRecyclerview.setVisibility(View.GONE);
            tvTxt4.setVisibility(View.VISIBLE);
            tvNewAnswer.setTextColor(getResources().getColor(R.color.text_black_30alpha));
            tvNewAnswer.setEnabled(false);
        }
    }

    /**
     * Empties all five shared lists. Callers must refill them and notify the adapters afterwards,
     * as handleResult does.
     */
    private void clearLists(){
        banners.clear();
        answerCarefullyList.clear();
        answerRankList.clear();
        masterRankList.clear();
        newAnswerList.clear();
    }



    /**
     * Each heading opens its screen with fieldId and a gotoType. FindAnswerRankActivity is reached
     * from two headings, told apart by gotoType 0 for the answer ranking and 1 for the expert
     * ranking. tv_title is routed here as well, but it has no case, so tapping it does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_answer_carefully, R.id.tv_answer_rank, R.id.tv_master_rank, R.id.tv_new_answer, R.id.tv_title})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_answer_carefully:
                intent = new Intent(HotAnswerSingleFieldActivity.this, CarefullyChoiseCollectionActivity.class);
                intent.putExtra("gotoType",2);
                intent.putExtra("fieldId",fieldId);
                startActivity(intent);
                break;
            case R.id.tv_answer_rank:
                intent = new Intent(HotAnswerSingleFieldActivity.this, FindAnswerRankActivity.class);
                intent.putExtra("gotoType", 0);
                intent.putExtra("fieldId",fieldId);
                startActivity(intent);
                break;
            case R.id.tv_master_rank:
                intent = new Intent(HotAnswerSingleFieldActivity.this, FindAnswerRankActivity.class);
                intent.putExtra("gotoType",1);
                intent.putExtra("fieldId",fieldId);
                startActivity(intent);
                break;
            case R.id.tv_new_answer:
                intent = new Intent(HotAnswerSingleFieldActivity.this, MostNewActivity.class);
                intent.putExtra("gotoType",2);
                intent.putExtra("fieldId",fieldId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
