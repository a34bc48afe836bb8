/*
 * Lets the user search users by nickname, tick some results and send them a question. Every text
 * edit posts a search with the keyword, mUid and the category extra. A non-empty result refills
 * searchResults, which the adapter shares, and handler codes 2 and 3 swap between the no-data
 * frame and the list. The adapter's selection listener counts picks, stores the selected rows and
 * toggles the confirm button. Confirm posts the selected uids with the question, then walks the
 * returned array from last to first: index 0 opens the chat room, every other entry gets IM
 * messages, and the screen finishes.
 */
package com.smart.mirrorer.activity.other;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gyf.barlibrary.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.filter.AskSearchAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.ask.AskQuizListBean;
import com.smart.mirrorer.bean.ask.AskSearchBean;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.listener.SearchResultListener;
import com.smart.mirrorer.greendao.entry.multitype.AskContent;
import com.smart.mirrorer.greendao.entry.multitype.MySelfSendMsgContent;
import com.smart.mirrorer.model.ProfileInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class AskSearchActivity extends BaseActivity {
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_addfriend)
    TextView tvCancel;
    @BindView(R.id.ivDeleteText)
    ImageView ivDeleteText;

    @BindView(R.id.fl_nodata)
    FrameLayout flNodata;
    @BindView(R.id.m_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_et_search)
    EditText mEtSearch;

    /**
     * Backing list handed to the adapter in initViews; search responses clear and refill this same
     * instance, so the adapter shows the new rows once handler code 3 calls notifyDataSetChanged.
     */
    private List<AskSearchBean.RowsBean> searchResults = new ArrayList<>();
    private KeyboardUtil keyboardHelper;
    private AskSearchAdapter searchAdapter;
    private SearchResultListener selectionListener;
    /**
     * Last list reported by the adapter's selection listener; null until the first pick, and read
     * by index in sendChatMessages to pair each entry of the submit response with a user.
     */
    private List<AskSearchBean.RowsBean> selectedRows;
    /**
     * Value of the "category" intent extra, or null if absent; sent as userHot.field when
     * searching and as video.questionType when submitting.
     */
    private String category;
    /**
     * Value of the "question" intent extra; becomes video.content on submit and the text of the
     * chat info and messages built afterwards.
     */
    private String question;
    /**
     * Running count of picks: +1 per add event and -1 per remove event; confirm is enabled only
     * while it is above zero.
     */
    private int selectedCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ask_search);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            category = getIntent().getStringExtra("category");
            question = getIntent().getStringExtra("question");
        }
        setTheme(R.style.ActionSheetStyleIOS7);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        initViews();

    }

    /**
     * Wires the list, keyboard and all listeners; it runs after ButterKnife.bind in onCreate, so
     * the bound views are already set.
     */
    private void initViews() {
        tvConfirm.setEnabled(false);
        keyboardHelper = new KeyboardUtil(this);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(manager);
        searchAdapter = new AskSearchAdapter(this, searchResults);
        mRecyclerView.setAdapter(searchAdapter);
        // Start with the no-data frame visible and the list hidden until a search returns rows.
        handler.sendEmptyMessage(2);
        mEtSearch.requestFocus();
        mEtSearch.setFocusable(true);
        showKeyboard();
        mEtSearch.setImeActionLabel(getString(R.string.finish_txt), EditorInfo.IME_ACTION_DONE);
        mEtSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action is consumed, and it just hides the keyboard; no search is
                // started here because searches already run on every edit.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                    handled = true;
                }
                return handled;
            }
        });
        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showKeyboard();
                }
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end of the text after each change.
                mEtSearch.setSelection(s.length());
                // Runs on every edit, so each keystroke sends its own search request; an empty
                // field shows the no-data frame instead.
                handleSearchInput(mEtSearch.getText().toString());
            }
        });
        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any delete key press clears the whole field, not one character, and greys out
                // confirm; returning true consumes the key so the default deletion does not also
                // run.
                if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    mEtSearch.setText("");
                    handleSearchInput("");
                    tvConfirm.setEnabled(false);
                    tvConfirm.setTextColor(Color.parseColor("#e0e0e0"));
                    tvConfirm.setBackgroundResource(R.drawable.tv_shape_bg_grey);
                    return true;
                }
                return false;
            }
        });
        selectionListener = new SearchResultListener() {
            @Override
            public void onSearchResult(boolean isAdd, List<AskSearchBean.RowsBean> selectValves) {
                if (isAdd)
                    selectedCount++;
                else
                    selectedCount--;
                if (selectedCount <= 0) {
                    tvConfirm.setEnabled(false);
                    tvConfirm.setTextColor(Color.parseColor("#e0e0e0"));
                    tvConfirm.setBackgroundResource(R.drawable.tv_shape_bg_grey);
                } else {
                    tvConfirm.setEnabled(true);
                    tvConfirm.setTextColor(Color.parseColor("#ff8832"));
                    tvConfirm.setBackgroundResource(R.drawable.tv_share_bg);
                }
                // Keeps the adapter's list reference so confirm submits exactly what the adapter
                // last reported.
                selectedRows = selectValves;
            }
        };
        searchAdapter.setSelectListener(selectionListener);
    }

    public void hideKeyboard() {
        mEtSearch.setCursorVisible(false);
        keyboardHelper.hideKeyboard(mEtSearch);
    }

    public void showKeyboard() {
        mEtSearch.setCursorVisible(true);
        keyboardHelper.showKeyboard(mEtSearch);
    }


    /**
     * Empty input hides the clear icon and shows the no-data frame without any request; any other
     * input shows the icon and searches.
     */
    private void handleSearchInput(String s) {

        if (s.length() == 0) {
            ivDeleteText.setVisibility(View.GONE);
            handler.sendEmptyMessage(2);
        } else {
            ivDeleteText.setVisibility(View.VISIBLE);
            requestSearch(s);
        }
    }

    /**
     * Posts a form search for page 1 with a limit of 20 rows, filtered by the keyword as nickName,
     * mUid, isAnswer 1 and the category field.
     */
    private void requestSearch(String keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("pg.curPage", "1");
        map.put("pg.limit", "20");
        map.put("userHot.nickName", keyword);
        map.put("userHot.uid", mUid);
        map.put("userHot.isAnswer", "1");
        map.put("userHot.field", category);
        // Logs the same parameters as a query string for debugging; the request itself is a form
        // POST.
        AppLogger.error("requestdata", ApiEndpoints.findSearchUserListAltUrl + "?pg.curPage=1&pg.limit=20" +
                "&userHot.nickName=" + keyword + "&userHot.uid=" + mUid + "&userHot.isAnswer=1" +
                "&userHot.field=" + category);
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.findSearchUserListAltUrl);
        builder.params(map).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ResultData2<AskSearchBean>) response, id);
            }

            public void handleResponse(ResultData2<AskSearchBean> response, int id) {
                if (response != null) {
                    AppLogger.error("requestdata", "" + response.getStatus());
                    // Rows replace the list only when status is 1 and data has at least one row;
                    // any other status, missing data or zero rows shows the no-data frame, and a
                    // null response leaves the screen as it was.
                    if (response.getStatus() == 1 && response.data != null && response.data.getRows().size() > 0) {
                        searchResults.clear();
                        searchResults.addAll(response.data.getRows());
                        handler.sendEmptyMessage(3);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are only printed; the current list or no-data frame stays on screen.
                e.printStackTrace();
            }

        });
    }

    @OnClick({R.id.tv_confirm, R.id.iv_addfriend, R.id.ivDeleteText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The dialog is dismissed when sendChatMessages reaches index 0, or when the submit fails.
                showLoadDialog();
                // Submits the rows last reported by the selection listener.
                submitSelectedUsers(selectedRows);
                break;
            case R.id.iv_addfriend:
                finish();
                break;
            case R.id.ivDeleteText:
                mEtSearch.setText("");
                handleSearchInput("");
                tvConfirm.setEnabled(false);
                tvConfirm.setTextColor(Color.parseColor("#e0e0e0"));
                tvConfirm.setBackgroundResource(R.drawable.tv_shape_bg_grey);
                break;
        }
    }

    /**
     * 提交选中的达人数据
     */
    private void submitSelectedUsers(List<AskSearchBean.RowsBean> data) {
        // Joins the selected uids with commas and no trailing separator, e.g. uids 11, 22 and 33
        // give "11,22,33".
        StringBuilder strUserId = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            strUserId.append(data.get(i).getUid());
            if (i < data.size() - 1)
                strUserId.append(",");
        }
        AppLogger.debug("ssurl", ApiEndpoints.addQuizListUrl + "?video.questionType=" + category + "&video.qId=" + mUid
                + "&video.uid=" + strUserId + "&video.content=" + question);
        PostFormBuilder builder = OkHttpUtils.post().url(ApiEndpoints.addQuizListUrl);
        // video.qId carries mUid, video.uid the joined uid list and video.content the question
        // text.
        builder.addParams("video.questionType", category)
                .addParams("video.qId", mUid)
                .addParams("video.uid", strUserId.toString())
                .addParams("video.content", question).build().execute(new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
                handleResponse((JsonObject) response, id);
            }

            public void handleResponse(JsonObject response, int id) {
                if (response != null) {
                    // Gson turns the status element into a String before it is compared with "-1".
                    String status = new Gson().fromJson(response.get("status"), String.class);
                    // A status of "-1" shows a toast and stops here; the data array is not read.
                    if ("-1".equals(status)) {
                        ToastUtils.showShort("U");
                        dismissLoadDialog();
                        return;
                    }
                    // Any status other than "-1" passes the data array on to sendChatMessages.
                    JsonArray data = new Gson().fromJson(response.get("data"), JsonArray.class);
                    sendChatMessages(data);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // Dismisses the loading dialog so a failed submit does not leave it showing.
                dismissLoadDialog();
            }
        });

    }

    /**
     * Walks the array from the last index down to 0, so index 0, which opens the chat screen, is
     * handled after every other entry. Entry j is paired with selectedRows.get(j), so the array
     * must be no longer than the selection. With three entries, j=2 and j=1 each go to
     * sendAskMessages, then j=0 starts ChatRoomActivity.
     */
    private void sendChatMessages(JsonArray data) {
        for (int j = data.size() - 1; j >= 0; j--) {
            AppLogger.debug("ssurl", "" + data.get(j));
            // Each element is parsed into a quiz entity whose inner data id becomes the video id
            // of that user's chat info.
            AskQuizListBean.DataEntity quizEntity = new Gson().fromJson(data.get(j), AskQuizListBean.DataEntity.class);
            AskQuizListBean.DataEntity.DataEntity2 quiz = quizEntity.getData();
            MsgInfo userinfo = new MsgInfo();
            // The chat info combines the question text with the matching selected user's uid,
            // avatar URL and nickname.
            userinfo.setContent(question);
            userinfo.setAccount(selectedRows.get(j).getUid() + "");
            userinfo.setHeadImgUrl(selectedRows.get(j).getHeadImgUrl());
            userinfo.setNickName(selectedRows.get(j).getNickName());
            userinfo.setVideoId(quiz.getId());
            AppLogger.debug("ssurl", "senduid==" + selectedRows.get(j).getUid());
            AppLogger.debug("ssurl", "dataEntity2==" + quiz.getAId());
            if (j == 0) {
                // For index 0 no messages are sent here; the chat screen receives this user's info
                // and an ask flag instead.
                Intent intent = new Intent(this, ChatRoomActivity.class);
                intent.putExtra("msg_user_info", userinfo);
                intent.putExtra("is_ask", true);
                AppUtils.startActivityWithFade(this, intent);
                dismissLoadDialog();
            } else {
                sendAskMessages(userinfo);
            }
        }
        // Finishes once the loop is done, after the chat screen for index 0 has been started.
        finish();
    }

    /**
     * Sends two single-chat text messages to the user: the question with a profile JSON extension,
     * then a fixed greeting tagged with msg_type 6 and the video id.
     */
    private void sendAskMessages(MsgInfo userinfo) {
        Map<String, Object> map = new HashMap<>();

        // ProfileInfo carries the question as name, the video id as url, the sender's nickname as
        // avatar and a count of 1, and is stored in the extension as a JSON string under msg_type.
        ProfileInfo profileInfo = new ProfileInfo();
        profileInfo.setName(userinfo.getContent());
        profileInfo.setUrl(userinfo.getVideoId());
        profileInfo.setAvatar(mNickName);
        profileInfo.setCount(1);
        map.put("msg_type", new Gson().toJson(profileInfo));
        //主动发出去的信息封装
        AskContent content = new AskContent(mUid, mNickName, userinfo.getContent(), userinfo.getVideoId());
        sendImMessage(userinfo, userinfo.getContent(), map, content, true, null);
        // 唤醒对方

        Map<String, Object> helloExtension = new HashMap<>();
        // A numeric msg_type of 6 plus vid marks the greeting, unlike the first message, whose
        // msg_type holds a JSON string.
        helloExtension.put("msg_type", 6);
        helloExtension.put("vid", userinfo.getVideoId());
        sendImMessage(userinfo, "你好，想请教这个问题，有兴趣聊聊吗?", helloExtension, new MySelfSendMsgContent(userinfo.getHeadImgUrl(), "你好，想请教这个问题，有兴趣聊聊吗?", mUid), true, null);

    }

    /**
     * 发送聊天消息
     *
     * @param msgInfo  msgInfo
     * @param text     文字
     * @param map      自定义参数
     * @param sendCall 发送后的回调
     */
    private void sendImMessage(MsgInfo msgInfo, String text, Map<String, Object> map, Object content, boolean isSave, RequestCallback sendCall) {
        // Builds a single-chat text message addressed to the account in msgInfo.
        IMMessage textMessage = MessageBuilder.createTextMessage(
                msgInfo.getAccount(), // 聊天对象的 ID，如果是单聊，为用户帐号，如果是群聊，为群组 ID
                SessionTypeEnum.P2P, // 聊天类型，单聊或群组
                text // 文本内容
        );
        // The same map serves as both remote extension and push payload, so receivers and push
        // notifications see the same keys.
        textMessage.setRemoteExtension(map);
        textMessage.setPushPayload(map);
        textMessage.setPushContent(text);
        // With no callback the send result is not observed; isSave is passed straight to
        // sendMessage in both branches.
        if (sendCall == null) {
            NIMClient.getService(MsgService.class).sendMessage(textMessage, isSave);
        } else {
            NIMClient.getService(MsgService.class).sendMessage(textMessage, isSave).setCallback(sendCall);
        }
        // When the asker stored for this video is not mUid, including when none is stored, a
        // vid_reply flag for the same video is set to true.
        String key = "vid_asker" + msgInfo.getVideoId();
        if (!TextUtils.equals((String)SharedPrefsHelper.getValue(key,""),mUid)){
            SharedPrefsHelper.putValue("vid_reply"+msgInfo.getVideoId(),true);
        }
        // Posts the outgoing message on the default EventBus so subscribers get it as soon as it
        // is sent.
        EventBus.getDefault().post(textMessage);
    }

    /**
     * Switches the result area by message code: 2 hides the list and shows the no-data frame, 3
     * refreshes the adapter and then shows the list; other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    mRecyclerView.setVisibility(View.GONE);
                    flNodata.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    searchAdapter.notifyDataSetChanged();
                    mRecyclerView.setVisibility(View.VISIBLE);
                    flNodata.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

}
