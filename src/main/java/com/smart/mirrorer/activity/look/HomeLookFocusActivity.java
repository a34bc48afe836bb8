/*
 * Loads a paged list of rows, each carrying a nickname, for one uid and shows it in one of two
 * views chosen by a persisted setting. One view is a RecyclerView fed by FocusListAdapter, which
 * pages by 10 with load-more. The other is an IndexableLayout fed by FocusIndexAdapter, which
 * fetches up to 500 rows and sorts them by pinyin. Both adapters read the same shared focusList. A
 * page-1 response clears that list and later pages append to it, then the rows go to whichever
 * view is active. The add button fetches the signed-in user's invite code before opening the
 * invite screen.
 */
package com.smart.mirrorer.activity.look;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.other.InviteMyFriendActivity;
import com.smart.mirrorer.adapter.find.FocusIndexAdapter;
import com.smart.mirrorer.adapter.item2.FocusListAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.bean.userinfo.UserBaseInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.PinyinComparator2;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.util.PinyinComparator;
import com.smart.mirrorer.util.pinyin.sort.PinyinIndexer;
import com.smart.mirrorer.view.popupwindow.SortPopup;
import com.smart.mirrorer.view.recycleview.EmptyView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

import okhttp3.Call;

/**
 * 关注列表
 */
public class HomeLookFocusActivity extends BaseActivity {

    @BindView(R.id.m_iv_back)
    ImageView mIvBack;
    @BindView(R.id.m_tv_title)
    TextView mTvTitle;
    @BindView(R.id.m_iv_save)
    ImageView mIvSave;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    @BindView(R.id.m_swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Backs the time-ordered view. It is built over focusList itself, so changes to that list
     * reach it directly.
     */
    private FocusListAdapter adapter;
    private FocusIndexAdapter indexAdapter;

    /**
     * Footer added once the last page has arrived. It is inflated once and reused across reloads.
     */
    private View loadingView;

    /**
     * One-based page sent as pg.curPage. Refresh, a sort switch and a returning result reset it to
     * 1, and load-more increments it.
     */
    private int curPage = 1;
    /**
     * Shared by both adapters, so clearing it on page 1 empties both views.
     */
    private List<FocusListBean.DataBean.RowsBean> focusList = new ArrayList<>();

    private SortPopup sortPopup;
    /**
     * Replaced by the stored setting in initViews. It picks the page size (500 or 10) and which of
     * the two views is visible.
     */
    private boolean sortByWord = true; //按字母排序

    private PinyinIndexer pinyinSortHelper = new PinyinIndexer();
    private PinyinComparator pinyinComparator = new PinyinComparator();

    /**
     * Uid whose list is loaded on create, refresh and load-more.
     */
    private String hisUid;

    private boolean newQuestions = false;
    public static final String KEY_NEW_QUESTIONS = "key_new_questions";
    public static final String KEY_FOCUS_FROM = "key_focus_from";

    public static final String KEY_HIS_UID = "key_his_uid";

    /**
     * Matched in onActivityResult to reload page one.
     */
    private static int REQUEST_CODE = 64;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_ask_historty);
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            // The KEY_HIS_UID extra wins when present. With no extras, or no such key, the stored
            // signed-in userId is used instead.
            hisUid = extras == null || extras.getString(KEY_HIS_UID) == null ? mSettings.userId.get() : extras.getString(KEY_HIS_UID);
            LogUtil2.error("userId：" + hisUid);
            newQuestions = getIntent().getBooleanExtra(KEY_NEW_QUESTIONS, false);
        } else {
            // With no intent at all, the list belongs to mUid.
            hisUid = mUid;
        }
        // Binding must come before initViews, which touches the bound views.
        ButterKnife.bind(this);

        setCurrentContext(this);
        initViews();
        loadFocusList(hisUid);
    }

    private void initViews() {
        // The mode is read before initRecyclerView so that view visibility and page size match it
        // from the first request.
        sortByWord = mSettings.sortByWord.get();
        LogUtil2.error("devurl", "isSortByWord===" + sortByWord);
        mTvTitle.setText(getString(R.string.focus_txt));
        mTvTitle.setTextColor(Color.parseColor("#000000"));
        mIvSave.setImageResource(R.mipmap.ren_add);
        mIvSave.setVisibility(View.VISIBLE);

        initRecyclerView();
    }

    private void initRecyclerView() {
        // Inflated only once; showLoadedRows detaches it before re-adding it.
        if (loadingView == null)
            loadingView = AppUtils.inflateWithParent(R.layout.not_loading, null);
        mRecyclerView.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new FocusListAdapter(this, focusList, getString(R.string.focus_txt));//关注
        mRecyclerView.setAdapter(adapter);

        //加载更多事件
        adapter.openLoadMore(10, true);
        // Load-more moves to the next page for hisUid. It is posted to the RecyclerView so the
        // page change and request run after the adapter's callback returns.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        curPage++;
                        loadFocusList(hisUid);
                    }
                });
            }
        });

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The list is still empty here, so the first empty view starts in state 1.
        updateEmptyView(true);

        //下拉刷新回调
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the response clear focusList before adding rows, so
                // refreshed data never duplicates.
                curPage = 1;
                loadFocusList(hisUid);
            }
        });

        //自定义底部加载
        LoadingMoreFooter loadingMoreFooter = new LoadingMoreFooter(AppUtils.getAppContext());
        loadingMoreFooter.setProgressStyle(12);
        adapter.setLoadingView(loadingMoreFooter);


        // The index view gets the same focusList; appendAndSort later re-sets it after sorting.
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexAdapter = new FocusIndexAdapter(this);
        indexAdapter.setDatas(focusList);
        indexableLayout.setAdapter(indexAdapter);
        indexableLayout.setCompareMode(0);
        indexableLayout.setOverlayStyle_Center();
        // Exactly one of the two lists is visible, decided by sortByWord.
        mRecyclerView.setVisibility(sortByWord ? View.GONE : View.VISIBLE);
        indexableLayout.setVisibility(sortByWord ? View.VISIBLE : View.GONE);
    }

    /**
     * 更新emptyView
     */
    private void updateEmptyView(boolean isEmptyCheck) {
        // A new EmptyView is built on every call and replaces the adapter's previous one. State 1
        // is used only when focusList is empty and isEmptyCheck is true; every other case,
        // including the error path, uses state 3.
        EmptyView emptyView = new EmptyView(this);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (focusList.size() == 0 && isEmptyCheck) {
            emptyView.showState(1);
        } else {
            emptyView.showState(3);
        }
        adapter.setEmptyView(true, emptyView);
    }

    /**
     * 当加载完所有结果时，显示已加载所有问题。
     */
    protected void showLoadedRows(List<FocusListBean.DataBean.RowsBean> rows) {
        // Adds the final rows with load-more switched off. It then swaps every footer for
        // loadingView to mark the end of the list.
        adapter.notifyDataChangedAfterLoadMore(rows, false);
        adapter.removeAllFooterView();
        // A View may have only one parent, so loadingView is detached from any earlier parent
        // before addFooterView runs again.
        ViewParent parent = loadingView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(loadingView);
        }
        adapter.addFooterView(loadingView);
    }

    /**
     * 加载关注列表
     */
    private void loadFocusList(String uid) {

        // Posts the uid, the page and the limit. Letter mode asks for 500 rows so one page can be
        // sorted as a whole; time mode asks for 10, matching openLoadMore(10).
        LogUtil2.debug("devurl", "url==" + ApiEndpoints.listFeedbackUrl + "_______uid==" + uid);
        OkHttpUtils.post()
                .url(ApiEndpoints.listFeedbackUrl)
                .addParams("fo.uid", uid)
                .addParams("pg.curPage", "" + curPage)
                .addParams("pg.limit", sortByWord ? 500 + "" : 10 + "")
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleFocusList((ResultData2<FocusListBean.DataBean>) response, id);
                    }

                    public void handleFocusList(ResultData2<FocusListBean.DataBean> data, int id) {
                        // A response without data returns before any list, spinner or view change.
                        if (data.getData() == null) return;
                        // Page 1 replaces the contents; later pages append to them.
                        if (HomeLookFocusActivity.this.curPage == 1) {
                            HomeLookFocusActivity.this.focusList.clear();
                        }
                        if (HomeLookFocusActivity.this.mRefreshLayout.isRefreshing()) {
                            HomeLookFocusActivity.this.mRefreshLayout.setRefreshing(false);
                        }

                        if (data.getData() != null) {
                            Log.e("test", data.getData().getRows().toString());
                            if (!HomeLookFocusActivity.this.sortByWord) {
                                // A full page keeps load-more on. For example, 10 rows call
                                // notifyDataChangedAfterLoadMore with true, while 7 rows mean the
                                // last page and go to showLoadedRows.
                                if (data.getData().getRows().size() >= 10) {
                                    HomeLookFocusActivity.this.adapter.notifyDataChangedAfterLoadMore(data.getData().getRows(), true);
                                } else {
                                    HomeLookFocusActivity.this.showLoadedRows(data.getData().getRows());
                                }
                            } else {
                                // Letter mode has no load-more. Rows are appended and the whole
                                // list is re-sorted.
                                appendAndSort(data.getData().getRows());
                            }

                        }

                        updateEmptyView(true);

                        // With nothing loaded, the RecyclerView is forced visible even in letter
                        // mode, because the empty view lives on its adapter.
                        if (HomeLookFocusActivity.this.focusList.isEmpty()) {
                            HomeLookFocusActivity.this.indexableLayout.setVisibility(View.GONE);
                            HomeLookFocusActivity.this.mRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            HomeLookFocusActivity.this.indexableLayout.setVisibility(HomeLookFocusActivity.this.sortByWord ?
                                    View.VISIBLE : View.GONE);
                            HomeLookFocusActivity.this.mRecyclerView.setVisibility(sortByWord ? View.GONE : View.VISIBLE);
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure stops the refresh spinner and passes false, so the empty view
                        // never shows state 1 after an error.
                        super.onError(call, e, id);
                        if (HomeLookFocusActivity.this.mRefreshLayout.isRefreshing()) {
                            HomeLookFocusActivity.this.mRefreshLayout.setRefreshing(false);
                        }
                        HomeLookFocusActivity.this.updateEmptyView(false);
                    }
                });
    }

    private void appendAndSort(List<FocusListBean.DataBean.RowsBean> rows) {
        // Appends, builds the pinyin groups, sorts all of focusList with PinyinComparator2, then
        // hands the sorted list to the index adapter.
        focusList.addAll(rows);
        indexByPinyin();
        Collections.sort(focusList, new PinyinComparator2());
        indexAdapter.setDatas(focusList);
    }

    /**
     * 设置拼音索引，顺带按拼音排序
     */
    private void indexByPinyin() {

        for (FocusListBean.DataBean.RowsBean rowsBean : focusList) {
            LogUtil2.info("devurl", "assort==" + rowsBean.getNickName());
            // A blank nickname is overwritten with "Z" on the row itself, so the list shows that
            // value too.
            if (TextUtils.isEmpty(rowsBean.getNickName())) {
                rowsBean.setNickName("Z");
            }
            // Every nickname in focusList is added to the grouped index. The groups are sorted,
            // then the contents of each group are sorted with the same comparator.
            pinyinSortHelper.getGroupedIndex().add(rowsBean.getNickName());
        }
        pinyinSortHelper.getGroupedIndex().sort(pinyinComparator);

        int size = pinyinSortHelper.getGroupedIndex().getGroupCount();
        for (int i = 0; i < size; i++) {
            Collections.sort(pinyinSortHelper.getGroupedIndex().getGroup(i), pinyinComparator);
        }
    }


    /**
     * Both title-bar buttons are routed here through ButterKnife.
     */
    @OnClick({R.id.m_iv_back, R.id.m_iv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_iv_back:
                finish();
                break;
            case R.id.m_iv_save:

                // The invite code is fetched again on every tap rather than read from settings.
                requestInviteCode();
                break;
        }
    }

    private void requestInviteCode() {
        // Looks up mUid's info no matter whose list is shown.
        AppActionUtils.getUserBaseInfo(mUid, new SimpleCallback() {

            @Override
            public void onResponse(Object response, int id) {
                handleUserInfo((ResultData2<UserBaseInfo>) response, id);
            }

            public void handleUserInfo(ResultData2<UserBaseInfo> data, int id) {

                // Only status 1 with non-null data counts as success. The code is then saved to
                // settings and passed on under "intent_key_invite_code"; anything else shows the
                // failure toast.
                if (data != null && data.getStatus() == 1 &&
                        data.getData() != null) {
                    String codeString = data.getData().getCode();
                    mSettings.inviteCode.set(codeString);
                    Intent intent = new Intent(HomeLookFocusActivity.this, InviteMyFriendActivity.class);
                    intent.putExtra("intent_key_invite_code", codeString);
                    startActivity(intent);
                } else {
                    ToastUtils2.showShort(getString(R.string.invite_code_failed_txt));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Network failures show the same toast as a bad response.
                ToastUtils2.showShort(getString(R.string.invite_code_failed_txt));
            }
        });
    }

    /**
     * 切换排序方式
     */
    private void toggleSortMode() {
        // Flips and persists the mode and swaps the visible view. It then reloads from page 1,
        // because page size and ordering differ between the modes.
        sortByWord = !sortByWord;
        mSettings.sortByWord.set(sortByWord);
        indexableLayout.setVisibility(sortByWord ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(sortByWord ? View.GONE : View.VISIBLE);
        curPage = 1; //重新加载所有数据
        loadFocusList(mUid);
    }

    private void showSortPopup(View view) {
        // The popup is built once, starting with time selected when letter mode is off. Each
        // option toggles only if the mode actually changes, and it always dismisses.
        if (sortPopup == null) {
            sortPopup = new SortPopup(this, !sortByWord);
            sortPopup.findView(R.id.ll_sort_by_time).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sortByWord) {
                        toggleSortMode();
                        sortPopup.setSortByTime(true);
                    }
                    sortPopup.dismiss();
                }
            });
            sortPopup.findView(R.id.ll_sort_by_word).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!sortByWord) {
                        toggleSortMode();
                        sortPopup.setSortByTime(false);
                    }
                    sortPopup.dismiss();
                }
            });
        }
        sortPopup.show(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_CODE reloads page one, and it does so for mUid.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            curPage = 1;
            loadFocusList(mUid);
        }
    }
}
