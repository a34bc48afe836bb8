/*
 * Lets the user choose where a share goes: to everyone, or to chosen people from a recent-contact
 * header, a pinyin-indexed list of followed users, and a keyword search on the server. Two
 * requests fired at start fill contactUsers and focusUsers, whose rows carry a check flag.
 * Checking rows, tapping a search hit, tapping a chip or pressing delete in an empty search box
 * all go through addSelectedUser, removeSelectedUser and unselectUser. These keep the chip strip
 * (selectedUsers), the row flags and the confirm button in step. Confirm returns sendType and a
 * comma-joined uids string through setResult; buildSelectedUids builds that string from the flags
 * and chips.
 */
package com.smart.mirrorer.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.item.FocusListAdapter;
import com.smart.mirrorer.adapter.item.RecentContactAdapter;
import com.smart.mirrorer.adapter.item.FollowUserAdapter;
import com.smart.mirrorer.adapter.list.FocusHeadAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.listener.FocusItemListener;
import com.smart.mirrorer.listener.FocusItemCallback;
import com.smart.mirrorer.listener.FocusItemLongListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.PinyinComparator2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.util.PinyinComparator;
import com.smart.mirrorer.util.pinyin.sort.PinyinIndexer;
import com.smart.mirrorer.util.EditTextClearHelper;
import com.smart.mirrorer.util.EmojiUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

import okhttp3.Call;

/**
 * 分享给聊天对象
 */
public class SendToActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.iv_contact)
    ImageView ivContact;
    @BindView(R.id.rl_contact)
    RelativeLayout rlContact;
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    @BindView(R.id.iv_search_icon)
    ImageView ivSearchIcon;
    @BindView(R.id.search_edittext)
    EditText searchEdittext;
    @BindView(R.id.search_clear)
    ImageView searchClear;
    @BindView(R.id.selected_user_recyclerview)
    RecyclerView selectedUserRecyclerview;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.bottom_line)
    View bottomLine;
    /**
     * Panel holding the contact picker; it is visible only while chooseType is not 0.
     */
    @BindView(R.id.ll_contract_all)
    RelativeLayout llContractAll;
    @BindView(R.id.result_recyclerview)
    RecyclerView resultRecyclerview;
    /**
     * The search results frame; every path that shows it hides indexableLayout, and every path
     * that hides it shows indexableLayout, so only one list is on screen.
     */
    @BindView(R.id.fl_result_data)
    FrameLayout flResultData;

    /**
     * Prompt shown in place of the search bar and index list while neither loader has reported any
     * user.
     */
    @BindView(R.id.ll_goto_focus)
    LinearLayout llGotoFocus;

    private static final int MAX_COUNT = 128;
    /**
     * pageNo is never changed from 1 in this class, so each focus response replaces the list
     * instead of appending to it.
     */
    private int pageNo = 1;
    /**
     * 0 means send to everyone and any other value means send to chosen contacts; tapping
     * rl_contact sets it to 1. It is returned as sendType.
     */
    private int chooseType;
    /**
     * The value chooseType had at launch; the rl_all branch compares against it to decide whether
     * confirm is enabled.
     */
    private int initialChooseType;
    /**
     * Sent unchanged as fo.fieldId in all three requests.
     */
    private String category;

    /**
     * Backs focusAdapter and is passed again after each response is filtered and sorted; rows
     * carry the check flags that buildSelectedUids reads.
     */
    private List<FocusListBean.DataBean.RowsBean> focusUsers = new ArrayList<>();
    /**
     * Backs the recent-contact header adapter; it only gains rows in the contact handler.
     */
    private List<FocusListBean.DataBean.RowsBean> contactUsers = new ArrayList<>();
    /**
     * Chip strip in order of selection; addSelectedUser never adds a second chip with the same
     * buid, and the delete key removes the last entry.
     */
    private List<FocusListBean.DataBean.RowsBean> selectedUsers = new ArrayList<>();

    /**
     * Filled by sortUsersByPinyin with the focus nicknames, grouped by index letter.
     */
    private PinyinIndexer letterSorter = new PinyinIndexer();
    private PinyinComparator pinyinComparator = new PinyinComparator();

    /**
     * Adapters for the chip strip, the contact header, the search results and the indexed focus
     * list; setupViews creates all of them except recentContactSection, which is created when
     * contacts arrive.
     */
    FocusHeadAdapter selectedAdapter;
    RecentContactAdapter recentContactSection;
    FollowUserAdapter resultAdapter;
    FocusListAdapter focusAdapter;

    /**
     * The recent and focus listeners only drop the chip, while selectedRemoveListener also clears
     * the row flags.
     */
    FocusItemLongListener recentRemoveListener, focusRemoveListener, selectedRemoveListener;
    /**
     * Check callbacks from list rows; both add the row as a chip.
     */
    FocusItemCallback recentSelectListener, focusAddListener;
    public FocusItemListener searchUserListener;

    KeyboardUtil loadingHelper;
    /**
     * Each flag is set to true once its list arrives non-empty and is never reset, so either one
     * keeps the search bar and list visible.
     */
    boolean hasFocusUsers = false;
    boolean hasContactUsers = false;

    /**
     * Rows from the latest successful keyword search, shared with resultAdapter.
     */
    private List<FocusListBean.DataBean.RowsBean> searchResults = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_to);
        ButterKnife.bind(this);

        // getExtras() is called without a null check, so the launching intent must carry extras; a
        // missing choseType reads as 0, which is send to everyone.
        if (getIntent() != null) {
            chooseType = getIntent().getExtras().getInt("choseType");
            category = getIntent().getExtras().getString("category");
            initialChooseType = chooseType;
        }
        loadingHelper = new KeyboardUtil(this);
        tvTitle.setText(getString(R.string.send_to_txt));
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText(getString(R.string.confirm));
        tvSave.setTextColor(getResources().getColor(R.color.text_grey_757575));
        // Confirm starts disabled and grey; adding a chip, or switching the radio away from the
        // launch mode, enables it.
        tvSave.setEnabled(false);

        // setupViews must run first because setupListeners attaches to focusAdapter,
        // selectedAdapter and resultAdapter, which are created there.
        setupViews();
        setupListeners();
    }

    private void setupViews() {
        // 设置初始化选择状态
        if (chooseType == 0) {
            ivAll.setImageResource(R.mipmap.icon_radio_selected);
            ivContact.setImageResource(R.mipmap.icon_radio_select);
            llContractAll.setVisibility(View.GONE);
        } else {
            ivAll.setImageResource(R.mipmap.icon_radio_select);
            ivContact.setImageResource(R.mipmap.icon_radio_selected);
            llContractAll.setVisibility(View.VISIBLE);
        }

        // 设置IndexableLayout
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        // focusAdapter receives the live focusUsers list, which the focus handler later clears,
        // refills and sorts.
        focusAdapter = new FocusListAdapter(this);
        focusAdapter.setDatas(focusUsers);
        indexableLayout.setAdapter(focusAdapter);
        indexableLayout.setCompareMode(0);
        indexableLayout.setOverlayStyle_Center();

        // 加载数据
        loadContactList();
        // Both loaders are asynchronous and independent. Each response calls updateLayoutForSearch
        // with the OR of the two flags, so the response that arrives last, if it has users,
        // decides what is shown.
        loadFocusList();

        // 设置已选用户列表
        selectedUserRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter shares selectedUsers, so adding or removing a chip only needs
        // notifyDataSetChanged.
        selectedAdapter = new FocusHeadAdapter(selectedUsers);
        selectedUserRecyclerview.setAdapter(selectedAdapter);

        // 设置搜索框
        EditTextClearHelper.bind(searchEdittext, searchClear);

        // 设置搜索结果列表
        resultRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares searchResults, which the search handler clears and refills in place.
        resultAdapter = new FollowUserAdapter(searchResults);
        resultRecyclerview.setAdapter(resultAdapter);
    }

    private void setupListeners() {
        // Unchecking a row in the recent-contact header drops the chip whose buid matches.
        recentRemoveListener = new FocusItemLongListener() {
            @Override
            public void onFocusItemLongClick(FocusListBean.DataBean.RowsBean entity) {
                removeSelectedUser(entity);
            }
        };
        recentSelectListener = new FocusItemCallback() {
            @Override
            public void onFocusItem(FocusListBean.DataBean.RowsBean entity) {
                addSelectedUser(entity);
            }
        };
        focusRemoveListener = new FocusItemLongListener() {
            @Override
            public void onFocusItemLongClick(FocusListBean.DataBean.RowsBean entity) {
                removeSelectedUser(entity);
            }
        };
        focusAddListener = new FocusItemCallback() {
            @Override
            public void onFocusItem(FocusListBean.DataBean.RowsBean entity) {
                addSelectedUser(entity);
            }
        };

        // The focus list reports checks and unchecks through these two callbacks.
        focusAdapter.setUncheckListener(focusRemoveListener);
        focusAdapter.setCheckListener(focusAddListener);

        selectedRemoveListener = new FocusItemLongListener() {
            @Override
            public void onFocusItemLongClick(FocusListBean.DataBean.RowsBean entity) {
                // Check flags must be cleared as well as the chip. buildSelectedUids reads those
                // flags, so a chip removed without unselectUser would still be sent.
                unselectUser(entity);
                removeSelectedUser(entity);
            }
        };
        // Tapping a chip in the horizontal strip removes it.
        selectedAdapter.setHeadClickListener(selectedRemoveListener);

        // 搜索文本变化监听
        searchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int start = searchEdittext.getSelectionStart();
                int position = start - 1;
                // Only runs when the cursor is at index 2 or later; a char at index 0 is never
                // checked. The delete removes the two chars ending at the cursor, the size of a
                // surrogate pair, and that edit calls afterTextChanged again.
                if (position > 0) {
                    if (EmojiUtils.isEmoji(editable.charAt(position))) {
                        searchEdittext.getText().delete(position - 1, start);
                        ToastUtils.showShort(getString(R.string.do_not_support_emoji));
                    }
                }
                LogUtil2.info("searchtext", "search====" + searchEdittext.getText().toString());
                // Every edit with non-blank text posts a new search, which is one request per
                // keystroke. Blank text empties the results list but leaves the results frame as
                // it is.
                if (!TextUtils.isEmpty(searchEdittext.getText().toString().trim())) {
                    LogUtil2.info("searchtext", "search____====" + searchEdittext.getText().toString());
                    // The text is sent untrimmed as the nickname keyword.
                    searchUsers(searchEdittext.getText().toString());
                } else {
                    searchResults.clear();
                    resultAdapter.notifyDataSetChanged();
                }
            }
        });

        // Picking a search hit ends the search, switches back to the index list and adds the hit
        // as a chip.
        searchUserListener = new FocusItemListener() {
            @Override
            public void onFocusItemClick(FocusListBean.DataBean.RowsBean entity) {
                LogUtil2.info("searchdata", "searchUserCallBack");
                // Clearing the box runs afterTextChanged again with blank text, which empties
                // searchResults before the frames are swapped back.
                searchEdittext.setText("");
                flResultData.setVisibility(View.GONE);
                indexableLayout.setVisibility(View.VISIBLE);
                addSelectedUser(entity);
                // Marking the matching focus user as checked keeps its row in step with the
                // chip. A match in contactUsers is not marked here.
                for (FocusListBean.DataBean.RowsBean item : focusUsers) {
                    if (item.getBuid() == entity.getBuid()) {
                        item.setCheck(true);
                        focusAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        resultAdapter.setFollowListener(searchUserListener);
        // The delete key in an empty search box removes the most recent chip.
        searchEdittext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                LogUtil2.info("searchdata", "setOnKeyListener");
                // Only KEYCODE_DEL on a blank box acts. The key action is not checked, so both the
                // down and the up event of one press reach the throttle.
                if (keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(searchEdittext.getText().toString().trim())) {
                    if (ClickThrottle500ms.allowClick()) {
                        if (selectedUsers.size() > 0) {
                            // Row flags are cleared before the chip is dropped, as on the chip-tap
                            // path, so buildSelectedUids stops counting this user.
                            unselectUser(selectedUsers.get(selectedUsers.size() - 1));
                            removeSelectedUser(selectedUsers.get(selectedUsers.size() - 1));
                        }
                    }
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        });
    }

    /**
     * Asks the server for up to 100 users whose nickname matches, first page only, with the same
     * uid, category and isAnswer filter as the focus list. Status 1 replaces the results and shows
     * the results frame; any other status, or an error, leaves the previous results and frames
     * unchanged.
     */
    private void searchUsers(String nickName) {
        OkHttpUtils.post()
                .url(ApiEndpoints.queryUserListByKeyLikeUrl)
                .addParams("fo.uid", mUid)
                .addParams("pg.curPage", "1")
                .addParams("pg.limit", "100")
                .addParams("fo.fieldId", category)
                .addParams("user.isAnswer", "1")
                .addParams("user.nickName", nickName)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleSearchResult((ResultData2<FocusListBean.DataBean>) response, id);
                    }

                    public void handleSearchResult(ResultData2<FocusListBean.DataBean> responseData, int id) {
                        if (responseData.getStatus() == 1) {
                            searchResults.clear();
                            searchResults.addAll(responseData.getData().getRows());
                            resultAdapter.notifyDataSetChanged();
                            flResultData.setVisibility(View.VISIBLE);
                            indexableLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only delegates to SimpleCallback, so no state in this screen changes on
                        // failure.
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * Appends entity as a chip unless a chip with the same buid exists, so one user checked from
     * the header, the focus list and the search still gets one chip. Afterwards confirm is enabled
     * whenever any chip exists, whatever chooseType is, and the search icon is hidden.
     */
    private synchronized void addSelectedUser(FocusListBean.DataBean.RowsBean entity) {
        if (selectedUsers.size() == 0) {
            selectedUsers.add(entity);
            selectedAdapter.notifyDataSetChanged();
        } else {
            boolean isExist = false;
            // The scan does not stop at the first match; it only sets the flag.
            for (int i = 0; i < selectedUsers.size(); i++) {
                if (selectedUsers.get(i).getBuid() == entity.getBuid()) {
                    isExist = true;
                }
            }
            if (!isExist) {
                selectedUsers.add(entity);
                selectedAdapter.notifyDataSetChanged();
            }
        }
        if (selectedUsers.size() > 0) {
            tvSave.setEnabled(true);
            tvSave.setTextColor(getResources().getColor(R.color.blue_2979ff));
        }
        updateSearchIcon();
    }

    /**
     * The search icon is shown only while the chip strip is empty.
     */
    private void updateSearchIcon() {
        ivSearchIcon.setVisibility(selectedUsers.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Removes every chip whose buid matches. Removal goes through the iterator so the list can
     * shrink during the walk. An unknown buid changes nothing but still refreshes. Once no chip is
     * left, confirm is disabled and greyed, whatever chooseType is.
     */
    private synchronized void removeSelectedUser(FocusListBean.DataBean.RowsBean entity) {
        if (selectedUsers.size() > 0) {
            Iterator<FocusListBean.DataBean.RowsBean> iterator = selectedUsers.iterator();
            while (iterator.hasNext()) {
                FocusListBean.DataBean.RowsBean dataInfoBean = iterator.next();
                if (entity.getBuid() == dataInfoBean.getBuid()) {
                    iterator.remove();
                }
            }
            selectedAdapter.notifyDataSetChanged();
        }
        if (selectedUsers.size() <= 0) {
            tvSave.setTextColor(getResources().getColor(R.color.text_grey_757575));
            tvSave.setEnabled(false);
        }
        updateSearchIcon();
    }

    /**
     * Removes by position, not by buid, and leaves the row check flags as they are.
     */
    private synchronized void removeLastSelectedUser() {
        if (selectedUsers.size() > 0) {
            selectedUsers.remove(selectedUsers.size() - 1);
            selectedAdapter.notifyDataSetChanged();
        }
        if (selectedUsers.size() <= 0) {
            tvSave.setTextColor(getResources().getColor(R.color.text_grey_757575));
            tvSave.setEnabled(false);
        }
        updateSearchIcon();
    }

    /**
     * Clears the check flag on every row with the entity's buid in both lists. Chips are not
     * touched here, so callers pair this with removeSelectedUser.
     */
    private synchronized void unselectUser(FocusListBean.DataBean.RowsBean entity) {
        // contactUsers only gains rows in the contact handler, which creates recentContactSection
        // in the same step, so the adapter exists whenever this list is non-empty.
        if (contactUsers.size() > 0) {
            for (FocusListBean.DataBean.RowsBean contact : contactUsers) {
                if (contact.getBuid() == entity.getBuid()) {
                    contact.setCheck(false);
                    LogUtil2.info("entity", "_________entity===" + entity.getBuid());
                }
            }
            recentContactSection.notifyDataSetChanged();
        }
        if (focusUsers.size() > 0) {
            for (FocusListBean.DataBean.RowsBean focus : focusUsers) {
                if (focus.getBuid() == entity.getBuid()) {
                    focus.setCheck(false);
                }
            }
            focusAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches up to 100 followed users of the current category, first page only, into focusUsers.
     * A response is used whenever data is non-null; no status check is made, unlike the other two
     * requests.
     */
    private void loadFocusList() {
        OkHttpUtils.post()
                .url(ApiEndpoints.listFeedbackUrl)
                .addParams("fo.uid", mUid)
                .addParams("pg.curPage", "1")
                .addParams("pg.limit", "100")
                .addParams("fo.fieldId", category)
                .addParams("user.isAnswer", "1")
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleFocusResult((ResultData2<FocusListBean.DataBean>) response, id);
                    }

                    public void handleFocusResult(ResultData2<FocusListBean.DataBean> responseData, int id) {
                        if (responseData.data != null) {
                            if (pageNo == 1) {
                                focusUsers.clear();
                            }
                            focusUsers.addAll(responseData.getData().getRows());
                            // 列表中去掉自己
                            for (int i = 0; i < focusUsers.size(); i++) {
                                // Compares getId(), not getBuid(), with mUid parsed as an int. A
                                // non-numeric mUid throws NumberFormatException, and the break
                                // means only the first matching row is removed.
                                if (focusUsers.get(i).getId() == Integer.valueOf(mUid).intValue()) {
                                    focusUsers.remove(i);
                                    break;
                                }
                            }
                            // The flag is only ever raised, so a later empty response leaves it
                            // true.
                            if (focusUsers.size() > 0) {
                                hasFocusUsers = true;
                            }
                            updateLayoutForSearch(hasFocusUsers || hasContactUsers);
                            // sortUsersByPinyin replaces blank nicknames with Z on the beans
                            // themselves before focusUsers is sorted with PinyinComparator2, so
                            // that sort sees the replaced names.
                            sortUsersByPinyin();
                            PinyinComparator2 comparator = new PinyinComparator2();
                            Collections.sort(focusUsers, comparator);
                            focusAdapter.setDatas(focusUsers);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * Fetches up to 100 recent contacts for the category; unlike the other two requests it sends
     * no isAnswer filter. Status 1 replaces contactUsers and installs a header section labelled ★
     * above the index list.
     */
    private void loadContactList() {
        OkHttpUtils.post()
                .url(ApiEndpoints.recentSearchContactsUrl)
                .addParams("fo.uid", mUid)
                .addParams("pg.curPage", "1")
                .addParams("pg.limit", "100")
                .addParams("fo.fieldId", category)
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleContactResult((ResultData2<FocusListBean.DataBean>) response, id);
                    }

                    public void handleContactResult(ResultData2<FocusListBean.DataBean> responseData, int id) {
                        if (responseData.getStatus() == 1) {
                            contactUsers.clear();
                            contactUsers.addAll(responseData.getData().getRows());
                            LogUtil2.info("contact", "成功" + contactUsers.size());
                            if (contactUsers.size() > 0) {
                                hasContactUsers = true;
                            }
                            // The header adapter wraps the shared contactUsers list and gets the
                            // recent listeners right after it is added, so checks in the header
                            // feed the same chip strip.
                            recentContactSection = new RecentContactAdapter(getApplicationContext(), "★", getString(R.string.recently_contact), contactUsers);
                            indexableLayout.addHeaderAdapter(recentContactSection);
                            recentContactSection.setUncheckListener(recentRemoveListener);
                            recentContactSection.setCheckListener(recentSelectListener);
                            updateLayoutForSearch(hasFocusUsers || hasContactUsers);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * true shows the search bar and index list and hides the go-to-focus prompt. false does the
     * reverse and also hides the index bar.
     */
    private void updateLayoutForSearch(boolean isShow) {
        if (isShow) {
            rlSearch.setVisibility(View.VISIBLE);
            indexableLayout.setVisibility(View.VISIBLE);
            llGotoFocus.setVisibility(View.GONE);
        } else {
            rlSearch.setVisibility(View.GONE);
            indexableLayout.setVisibility(View.GONE);
            indexableLayout.setIndexBarVisibility(false);
            llGotoFocus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds every focus nickname to letterSorter's grouped index, sorts the groups, then sorts each
     * group's members with pinyinComparator. A blank nickname is overwritten with Z on the shared
     * bean.
     */
    private void sortUsersByPinyin() {
        for (FocusListBean.DataBean.RowsBean entity : focusUsers) {
            if (TextUtils.isEmpty(entity.getNickName())) {
                entity.setNickName("Z");
            }
            letterSorter.getGroupedIndex().add(entity.getNickName());
        }
        letterSorter.getGroupedIndex().sort(pinyinComparator);
        int sectionCount = letterSorter.getGroupedIndex().getGroupCount();
        for (int i = 0; i < sectionCount; i++) {
            Collections.sort(letterSorter.getGroupedIndex().getGroup(i), pinyinComparator);
        }
    }

    /**
     * Handles back, the search box, the two radio rows, the results frame and confirm.
     */
    @OnClick({R.id.tv_save, R.id.iv_back, R.id.search_edittext, R.id.rl_all, R.id.rl_contact, R.id.fl_result_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Tapping the box shows the results frame even before any text is typed.
            case R.id.search_edittext:
                LogUtil2.info("searchdata", "搜索结果");
                indexableLayout.setVisibility(View.GONE);
                flResultData.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_all:
                ivAll.setImageResource(R.mipmap.icon_radio_selected);
                ivContact.setImageResource(R.mipmap.icon_radio_select);
                llContractAll.setVisibility(View.GONE);
                chooseType = 0;
                // Confirm depends on whether the mode differs from the launch mode. Opened with
                // choseType 1, tapping All enables it; opened with 0, it stays disabled.
                if (chooseType != initialChooseType) {
                    tvSave.setEnabled(true);
                    tvSave.setTextColor(getResources().getColor(R.color.blue_2979ff));
                } else {
                    tvSave.setEnabled(false);
                    tvSave.setTextColor(getResources().getColor(R.color.text_grey_757575));
                }
                break;
            case R.id.rl_contact:
                ivAll.setImageResource(R.mipmap.icon_radio_select);
                ivContact.setImageResource(R.mipmap.icon_radio_selected);
                llContractAll.setVisibility(View.VISIBLE);
                chooseType = 1;
                // Contact mode enables confirm only while chips exist, whatever mode the screen
                // opened in.
                if (selectedUsers.size() == 0) {
                    tvSave.setEnabled(false);
                    tvSave.setTextColor(getResources().getColor(R.color.text_grey_757575));
                } else {
                    tvSave.setEnabled(true);
                    tvSave.setTextColor(getResources().getColor(R.color.blue_2979ff));
                }
                break;
            // Tapping the results frame itself closes the search; clearing the text also runs the
            // text watcher.
            case R.id.fl_result_data:
                flResultData.setVisibility(View.GONE);
                indexableLayout.setVisibility(View.VISIBLE);
                searchEdittext.setText("");
                searchResults.clear();
                resultAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_save:
                Intent intent = new Intent();
                intent.putExtra("sendType", chooseType);
                // Mode 0 returns sendType 0 with an empty uids string and ignores any chips.
                if (chooseType == 0) {
                    intent.putExtra("sendType", chooseType);
                    intent.putExtra("uids", "");
                } else {
                    String selectedUids = buildSelectedUids();
                    LogUtil2.info("uids", "__________" + selectedUids);
                    // If no uid is found, the toast is shown and break skips setResult and finish,
                    // so the screen stays open.
                    if (!TextUtils.isEmpty(selectedUids)) {
                        intent.putExtra("uids", selectedUids);
                    } else {
                        ToastUtils.showShort(getString(R.string.please_chose_contact));
                        break;
                    }
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Builds the uids extra from check flags in contactUsers and then focusUsers, then any
     * selectedUsers, skipping ids already taken. For example, contacts checked 12, 7 and focus
     * users checked 7, 30 give "12,7,30". With nothing checked it returns "", and the save branch
     * then shows a toast instead of finishing.
     */
    private String buildSelectedUids() {
        // Boxed Integers make contains compare by value, so ids are de-duplicated by number.
        ArrayList<Integer> uidList = new ArrayList<>();
        if (!contactUsers.isEmpty()) {
            for (int i = 0; i < contactUsers.size(); i++) {
                if (contactUsers.get(i).isCheck()) {
                    Integer buid = contactUsers.get(i).getBuid();
                    uidList.add(buid);
                }
            }
        }
        if (!focusUsers.isEmpty()) {
            for (int i = 0; i < focusUsers.size(); i++) {
                // A focus row counts only if it is checked and its buid was not already taken from
                // the contacts.
                boolean isNew = !uidList.contains(focusUsers.get(i).getBuid());
                if (focusUsers.get(i).isCheck() & isNew) {
                    Integer buid = focusUsers.get(i).getBuid();
                    uidList.add(buid);
                }
            }
        }
        // This adds chips whose rows were never flagged, such as a recent contact picked through
        // search, which only marks focus rows.
        for (FocusListBean.DataBean.RowsBean user : selectedUsers) {
            Integer buid = user.getBuid();
            if (!uidList.contains(buid)) {
                uidList.add(buid);
            }
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("");
        for (int i = 0; i < uidList.size(); i++) {
            // Whether the buffer is still empty decides the comma, so the first id gets none: ids
            // 5 and 9 give "5", then "5,9".
            stringBuffer.append((TextUtils.isEmpty(stringBuffer.toString()) ? "" : ",") + uidList.get(i));
        }
        return stringBuffer.toString();
    }
}
