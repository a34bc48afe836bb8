/*
 * Shows a bottom sheet for one question with a strip of users who liked it, a paged comment list
 * and an input box for posting a comment or a reply. The constructor wires the views in initViews,
 * then requests the like users and the first comment page. The callbacks fill the shared lists
 * pointUsers and comments and send code 2 (empty or failed) or 3 (data ready) to pointHandler or
 * commentHandler, which swap each list with its empty view. Paging follows pageCursor: 0 means
 * start over, later pages resume from the last ID returned, and a successful post resets it
 * through reloadComments.
 */
package com.smart.mirrorer.view.popupwindow;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.list.UserHeadAdapter;
import com.smart.mirrorer.adapter.list.VideoCommentAdapter;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.ask.QuestionsUserList;
import com.smart.mirrorer.bean.recommend.UserInfoModel;
import com.smart.mirrorer.bean.video.VideoCommentListBean;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.event.EventType;
import com.smart.mirrorer.listener.ValueListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.EmojiUtils;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CommentPopupWindow extends PopupWindow {

    /**
     * Cursor sent as pg.curID: 0 asks for the first page and makes loadComments clear the list;
     * otherwise it holds the last ID from the previous response.
     */
    private int pageCursor = 0;
    private int pageIndex = 1;
    /**
     * Set when a reply target is picked through the adapter callback; while true, the text that is
     * sent is prefixed with the input hint.
     */
    private boolean replyMode = false;
    private BaseActivity activity;
    private ImageView ivDown;
    private TextView tvPoint;
    private TextView tvCommentCount;
    private EditText commentEdit;
    private RecyclerView pointRecycler;
    private RecyclerView commentRecycler;
    private TextView noPointText;
    private LinearLayout noCommentLayout;
    private VideoCommentAdapter commentAdapter;
    private UserHeadAdapter pointAdapter;

    private View contentView;
    /**
     * Mutated in place after initViews assigns it, because commentAdapter holds this same list
     * instance.
     */
    private List<VideoCommentListBean.RowsBean> comments;

    private ValueListener replyCallback;

    private View loadMoreCommentView, loadMorePointView;
    private TextView loadMoreCommentText, loadMorePointText;
    private ProgressBar loadMoreCommentProgress, loadMorePointProgress;
    /**
     * Total row count from the last first-page load; it stays -1 until one succeeds with rows, and
     * it is what the header and event 208 show.
     */
    private int commentTotal = -1;

    /**
     * The same instance is handed to UserHeadAdapter, so loadPointList clears and refills it
     * rather than replacing it.
     */
    private List<UserInfoModel> pointUsers = new ArrayList<>();  //点赞用户信息
    /**
     * Handler() with no looper binds to the looper of the thread that builds the popup, so
     * messages from the request callbacks are applied there; 2 shows the empty text and 3 shows
     * the list.
     */
    private Handler pointHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    pointRecycler.setVisibility(View.GONE);
                    noPointText.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    // The header counts the loaded users, e.g. 5 users give the string followed by
                    // "(5)".
                    tvPoint.setText(
                            activity.getResources().getString(R.string.a_wave_of_some_praise) + "(" + String.valueOf(pointUsers.size()) + ")");
                    pointRecycler.setVisibility(View.VISIBLE);
                    pointAdapter.notifyDataSetChanged();
                    noPointText.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Uses the same 2/3 codes as pointHandler, for the comment list.
     */
    private Handler commentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    commentRecycler.setVisibility(View.GONE);
                    noCommentLayout.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    // Shows commentTotal from the server, not comments.size(), so after a first
                    // page of 20 out of 57 it still reads "(57)".
                    tvCommentCount.setText(activity.getResources().getString(R.string.audience_to_comment) + "(" + String.valueOf(commentTotal) + ")");
                    commentRecycler.setVisibility(View.VISIBLE);
                    commentAdapter.notifyDataSetChanged();
                    noCommentLayout.setVisibility(View.GONE);
                    // Event code 208 carries the total to other bus subscribers.
                    BusProvider.getInstance().post(new EventBusInfo<>(208, commentTotal));  //更新评论总数
                    // Reinstalls the reply callback on the adapter each time the list is
                    // refreshed.
                    showReplyHint();
                    break;
                default:
                    break;
            }
        }
    };

    private com.smart.mirrorer.util.KeyboardUtil keyboardHelper;
    private String targetId, questionId;

    /**
     * qId is sent with every request; tgId goes to the comment adapter and to the post call.
     */
    public CommentPopupWindow(final BaseActivity activity, String qId, String tgId) {
        super(activity);
        questionId = qId;
        targetId = tgId;
        keyboardHelper = new com.smart.mirrorer.util.KeyboardUtil(activity);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        contentView = AppUtils.inflate(R.layout.video_details_comment);
        //设置窗口内容
        this.activity = activity;
        setContentView(contentView);
        //设置窗口的相关属性
        setFocusable(true);//获取焦点
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        //设置弹窗的动画效果
        setAnimationStyle(R.style.AnimBottom);
        //背景透明
        setBackgroundDrawable(new ColorDrawable(0));
        //当弹窗销毁的时候，背景透明度恢复成原来的样子
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full window alpha that showAtBottom lowered to 0.68, then posts the
                // back-key event so subscribers learn the sheet closed.
                WindowManager.LayoutParams params = activity.getWindow()
                        .getAttributes();
                params.alpha = 1f;
                activity.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(params);
                LogUtil2.info("onKeyDown", "____dismiss返回");
                BusProvider.getInstance().post(new EventBusInfo<>(EventType.EVENT_TYPE_QUESTION_KEY_BACK));
            }
        });

        // Must run after contentView and activity are set, because initViews looks views up in
        // contentView and the request callbacks touch the adapters it creates.
        initViews();
        loadPointList();
        loadComments();
    }

    private void initViews() {

        keyboardHelper = new com.smart.mirrorer.util.KeyboardUtil(activity);
        ivDown = (ImageView) contentView.findViewById(R.id.iv_down);
        tvPoint = (TextView) contentView.findViewById(R.id.tv_point);
        tvCommentCount = (TextView) contentView.findViewById(R.id.tv_commnet_count);
        commentEdit = (EditText) contentView.findViewById(R.id.et_comment_txt);
        noPointText = (TextView) contentView.findViewById(R.id.tv_nopoint);
        noCommentLayout = (LinearLayout) contentView.findViewById(R.id.ll_nocomment);

        // 点赞列表

        LinearLayoutManager pointLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        pointRecycler = (RecyclerView) contentView.findViewById(R.id.recyclerview_point);
        pointRecycler.setLayoutManager(pointLayoutManager);
        pointAdapter = new UserHeadAdapter(activity, pointUsers);
        pointRecycler.setAdapter(pointAdapter);

        // Footer view for the like strip; its text and progress start hidden.
        loadMorePointView = View.inflate(activity, R.layout.view_load_more_point, null);
        loadMorePointText = (TextView) loadMorePointView.findViewById(R.id.loadmore_text);
        loadMorePointProgress = (ProgressBar) loadMorePointView.findViewById(R.id.progressBar);
        loadMorePointText.setVisibility(View.GONE);
        loadMorePointProgress.setVisibility(View.GONE);

        pointAdapter.openLoadMore(0, true);
        pointAdapter.setLoadingView(loadMorePointView);
        pointAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pointRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

        //评论列表
        comments = new ArrayList<>();
        commentRecycler = (RecyclerView) contentView.findViewById(R.id.recyclerview_comment);
        commentRecycler.setLayoutManager(new LinearLayoutManager(activity));
        commentAdapter = new VideoCommentAdapter(activity, comments, targetId);
        commentRecycler.setAdapter(commentAdapter);

        // Inflated against the recycler's parent for layout params but not attached, because the
        // adapter places it as its loading footer.
        loadMoreCommentView = activity.getLayoutInflater().inflate(R.layout.view_load_more, (ViewGroup) commentRecycler.getParent(), false);

        loadMoreCommentText = (TextView) loadMoreCommentView.findViewById(R.id.loadmore_text);
        loadMoreCommentProgress = (ProgressBar) loadMoreCommentView.findViewById(R.id.progressBar);

        // Load-more starts disabled here and is switched on by loadComments once a first page with
        // rows arrives.
        commentAdapter.openLoadMore(0, false);
        commentAdapter.setLoadingView(loadMoreCommentView);
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting defers loadMoreComments to a later message on the UI thread instead of
                // running it inside the adapter's bind pass.
                commentRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreComments();
                    }
                });
            }
        });

        commentEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the EditText still handles the touch itself (focus, cursor
                // placement) after the keyboard is forced up.
                KeyboardUtil.forceShowKeyboard(commentEdit);
                return false;
            }
        });

        KeyboardUtil.forceShowKeyboard(commentEdit);
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // 光标前一个字符的位置
                int keyDel = commentEdit.getSelectionStart() - 1;
                // keyDel is the index of the character just before the cursor; requiring keyDel >
                // 0 also keeps keyDel - 1 in range for the surrogate check.
                if (keyDel > 0 && EmojiUtils.isEmoji(s.charAt(keyDel))) {
                    // Removes the emoji just before the cursor, one char or one surrogate pair,
                    // and shows a toast.
                    int begin = Character.isLowSurrogate(s.charAt(keyDel))
                            && Character.isHighSurrogate(s.charAt(keyDel - 1))
                            ? keyDel - 1 : keyDel;
                    // Example: a two-char emoji at indices 3 and 4 leaves the cursor at 5, so
                    // keyDel is 4; the low surrogate at 4 follows a high one at 3, so delete(3, 5)
                    // removes both.
                    commentEdit.getText().delete(begin, keyDel + 1);
                    ToastUtils.showShort(activity.getResources().getString(R.string.do_not_support_emoji));
                }

                String string = commentEdit.getText().toString().trim();
                // Caps input at 30 characters: when the raw text passes 30, it is replaced by its
                // trimmed text cut to 30 (32 characters with no spaces become the first 30) and
                // the cursor moves to the end. setText fires this watcher again, but the new
                // length is at most 30, so it stops there.
                if (s.length() > 30) {
                    commentEdit.setText(string.substring(0, Math.min(30, string.length())));
                    commentEdit.setSelection(commentEdit.getText().length());
                }

            }
        });
        commentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action id 4 is EditorInfo.IME_ACTION_SEND; any other editor action closes the
                // popup, and true is returned in both cases so the editor does nothing further.
                if (4 == actionId) {
                    // A send is posted only when ClickThrottle500ms.allowClick returns true.
                    if (ClickThrottle500ms.allowClick()) {

                        if (TextUtils.isEmpty(commentEdit.getText().toString().trim())) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.comment_not_null), Toast.LENGTH_SHORT).show();
                        } else {
                            // In reply mode the hint set by showReplyHint is prefixed with a
                            // colon, e.g. hint "Reply A" and text "hi" become "Reply A:hi".
                            String content = !replyMode ?
                                    commentEdit.getText().toString().trim()
                                    :
                                    commentEdit.getHint().toString().trim() + ":" + commentEdit.getText().toString().trim();

                            AppActions.postQuestionComment(questionId, targetId, content, new SimpleCallback() {
                                @Override
                                public void onResponse(Object response, int id) {
                                    ResultData2 data = (ResultData2) response;
                                    // On status 1 the input returns to the plain hint and normal
                                    // mode, the list reloads from the first page, and the keyboard
                                    // is hidden; a non-null failure shows the server message, and
                                    // a null response shows nothing.
                                    if (data != null && data.getStatus() == 1) {
                                        commentEdit.setHint(activity.getResources().getString(R.string.say_something));
                                        replyMode = false;
                                        reloadComments();
                                        commentEdit.setText("");
                                        keyboardHelper.forceHideKeyboardView(commentEdit);
                                    } else if (data != null) {
                                        ToastUtils2.showShort(activity, data.getMsg());
                                    }
                                }
                            });
                        }
                    }
                } else {
                    CommentPopupWindow.this.dismiss();
                }
                return true;
            }
        });

        commentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the keyboard when focus leaves the input.
                if (!hasFocus) {
                    keyboardHelper.forceHideKeyboardView(v);
                }
            }
        });
        ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before dismissing, then posts event 236; the dismiss listener
                // also posts its own back-key event.
                keyboardHelper.forceHideKeyboardView(commentEdit);
                CommentPopupWindow.this.dismiss();
                BusProvider.getInstance().post(new EventBusInfo<>(236));
            }
        });
    }

    /**
     * Resets the cursor so loadComments clears the list and refills it from the first page.
     */
    private void reloadComments() {
        pageCursor = 0;
        loadComments();
    }

    /**
     * When the adapter reports a string through onValue, the hint becomes the reply label, a space
     * and that string, and replyMode is set, so the next send is prefixed.
     */
    private void showReplyHint() {

        replyCallback = new ValueListener() {
            @Override
            public void onValue(String str) {
                commentEdit.setHint(activity.getResources().getString(R.string.reply) + " " + str);
                replyMode = true;

            }
        };
        commentAdapter.setListener(replyCallback);
    }

    /**
     * Fetches up to 200 like users in one request with cursor 0 and type 4.
     */
    private void loadPointList() {

        Map<String, String> map = new HashMap<>();
        map.put("id", "" + questionId);
        map.put("type", "4");
        map.put("pg.curID", "0");
        map.put("pg.limit", "200");

        OkHttpUtils.post().url(ApiEndpoints.searchResponseUserListUrl).params(map).build().execute(new SimpleCallback<ResultData2<QuestionsUserList>>() {

            @Override
            public void onResponse(ResultData2<QuestionsUserList> response, int id) {
                ResultData2<QuestionsUserList> userList = response;
                // A non-1 status, missing data, zero total rows and network errors all end in code
                // 2, which shows the empty text.
                if (userList.getStatus() != 1) {
                    Message msg = new Message();
                    msg.what = 2;
                    pointHandler.sendMessage(msg);
                } else {
                    if (userList.data != null && userList.data.getTotalRows() > 0) {
                        LogUtil2.debug("jjkkll", "请求到数据");
                        // Clears before adding, so a repeated call replaces the strip instead of
                        // appending to it.
                        pointUsers.clear();
                        pointUsers.addAll(userList.data.getRows());
                        Message msg = new Message();
                        msg.what = 3;
                        pointHandler.sendMessage(msg);

                    } else {
                        Message msg = new Message();
                        msg.what = 2;
                        pointHandler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Message msg = new Message();
                msg.what = 2;
                pointHandler.sendMessage(msg);
            }
        });


    }

    /**
     * Requests 20 comments after pageCursor; reloadComments also uses it to fetch a fresh first
     * page.
     */
    private void loadComments() {
        Map<String, String> map = new HashMap<>();
        map.put("pg.curID", String.valueOf(pageCursor));
        map.put("pg.limit", "20");
        map.put("questionId", questionId);

        OkHttpUtils.post().url(ApiEndpoints.findCommentUrl).params(map).build().execute(new SimpleCallback<ResultData2<VideoCommentListBean>>() {
            @Override
            public void onResponse(ResultData2<VideoCommentListBean> response, int id) {
                ResultData2<VideoCommentListBean> data = response;
                if (data.getStatus() != 1) {
                    Message msg = new Message();
                    msg.what = 2;
                    commentHandler.sendMessage(msg);
                } else {
                    if (data.data != null && data.data.getTotalRows() > 0) {

                        // Only a first-page response clears the list, so a reload replaces the old
                        // rows instead of duplicating them.
                        if (pageCursor == 0) {
                            comments.clear();
                        }
                        commentTotal = data.data.getTotalRows();
                        // Example: with cursor 0, a response with 20 rows, lastID L and totalRows
                        // 57 sets the header to "(57)" and pageCursor to L, and the next
                        // loadMoreComments sends pg.curID L.
                        pageCursor = data.getData().getLastID();
                        comments.addAll(data.data.getRows());
                        // Turns on the adapter's load-more now that a first page exists.
                        commentAdapter.openLoadMore(true);
                        Message msg = new Message();
                        msg.what = 3;
                        commentHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 2;
                        commentHandler.sendMessage(msg);
                    }
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Message msg = new Message();
                msg.what = 2;
                commentHandler.sendMessage(msg);
            }
        });

    }

    /**
     * Synchronized on the popup instance; it appends the next 20 comments after pageCursor and
     * drives the footer text and spinner directly instead of going through commentHandler.
     */
    private synchronized void loadMoreComments() {
        Map<String, String> map = new HashMap<>();
        map.put("pg.curID", String.valueOf(pageCursor));
        map.put("pg.limit", "20");
        map.put("questionId", questionId);
        LogUtil2.info("findCommentlist", "加载更多");

        OkHttpUtils.post().url(ApiEndpoints.findCommentUrl).params(map).build().execute(new SimpleCallback<ResultData2<VideoCommentListBean>>() {
            @Override
            public void onResponse(ResultData2<VideoCommentListBean> response, int id) {
                ResultData2<VideoCommentListBean> data = response;
                // A failed status, or a page with no rows, switches the footer to the no-data text
                // and hides the spinner.
                if (data.getStatus() != 1) {
                    loadMoreCommentText.setText(activity.getResources().getString(R.string.nodata_txt));
                    loadMoreCommentProgress.setVisibility(View.GONE);
                } else {
                    if (data.data != null && data.data.getTotalRows() > 0 && data.data.getRows() != null && !data.data.getRows().isEmpty()) {
                        loadMoreCommentText.setText(activity.getResources().getString(R.string.loading_data_txt));
                        loadMoreCommentProgress.setVisibility(View.VISIBLE);
                        LogUtil2.debug("jjkkll", "加载更多===" + data.data.getRows().size());

                        pageCursor = data.getData().getLastID();

                        comments.addAll(data.data.getRows());
                        // Unlike loadComments, the header here counts loaded rows, so 20 + 20
                        // gives "(40)" even when the server total is 57.
                        tvCommentCount.setText(activity.getResources().getString(R.string.audience_to_comment) + "(" + String.valueOf(comments.size()) + ")");
                        // Passes true to the adapter to mark that another page may follow.
                        commentAdapter.notifyDataChangedAfterLoadMore(true);
                    } else {
                        loadMoreCommentText.setText(activity.getResources().getString(R.string.nodata_txt));
                        loadMoreCommentProgress.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }


    /**
     * 在底部显示
     */
    public void showAtBottom() {
        //计算控件的尺寸
        this.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Anchored to the activity's root content view with bottom gravity, so the sheet sits at
        // the bottom edge whatever view opened it.
        this.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        this.update();
        //设置背景透明度
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Lowers the activity window's alpha while the sheet is up; the dismiss listener sets it
        // back to 1.
        params.alpha = 0.68f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
    }
}
