/*
 * Bottom sheet for one video that lists its praises in a horizontal paged list and its comments in
 * a vertical paged list, and lets the user post a comment or reply. The constructor builds the
 * views, then fires the first praise and comment requests. Their callbacks fill the shared item
 * lists and pass display changes to two Handlers as message code 3 (rows arrived) or 2 (nothing to
 * show). Scrolling to a list's end runs the load-more methods, which advance page counters and
 * append directly. A successful post reloads comments from page 1.
 */
package com.smart.mirrorer.view.popupwindow;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.smart.mirrorer.R;
import com.smart.mirrorer.adapter.feed.VideoPointAdapter;
import com.smart.mirrorer.adapter.list.VideoCommentAdapter2;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.video.VideoCommentListBean;
import com.smart.mirrorer.bean.video.VideoPointBean;
import com.smart.mirrorer.listener.ValueListener;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.event.EventType;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.ClickThrottle500ms;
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

public class CommentPopupWindow2 extends PopupWindow {

    //是否为回复
    private boolean replyMode = false;
    private BaseActivity activity;
    private String videoId;
    private View contentView;
    private ImageView downButton;//收起评论列表按钮
    private TextView praiseCountText;
    private List<VideoPointBean.RowsBean> praiseItems;//点赞列表数据
    private VideoPointAdapter praiseAdapter;
    private RecyclerView praiseList;
    private TextView commentCountText;
    private TextView noPraiseText;//无用户点赞
    private List<VideoCommentListBean.RowsBean> commentItems;//评论列表数据
    private VideoCommentAdapter2 commentAdapter;
    private RecyclerView commentList;
    private EditText commentInput;//输入评论框
    private LinearLayout noCommentLayout;//无评论
    private KeyboardUtil keyboardUtil;
    private TextView commentLoadText;
    private ProgressBar commentLoadProgress;
    private TextView praiseLoadText;
    private ProgressBar praiseLoadProgress;
    /**
     * Page counters start at 1 with 10 rows per request. The load-more methods increment them
     * before sending, and only commentPage is ever reset, by refreshComments.
     */
    private int commentPage = 1;
    private int praisePage = 1;
    private View commentFooter;
    private View praiseFooter;
    private String userId;
    /**
     * Server-side comment total from the last first-page load that returned rows; it stays -1
     * until one succeeds.
     */
    private int commentTotal = -1;

    /**
     * 请求赞～数据
     */
    private Handler praiseHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Code 3 means rows were appended to praiseItems. The header then shows how many are
            // loaded so far, e.g. 10 after the first page, and the list replaces the no-praise
            // text; code 2 swaps them back.
            switch (msg.what) {
                case 3:
                    praiseCountText.setText(activity.getResources().getString(R.string.a_wave_of_some_praise) + "(" + String.valueOf(praiseItems.size()) + ")");
                    praiseList.setVisibility(View.VISIBLE);
                    praiseAdapter.notifyDataSetChanged();
                    noPraiseText.setVisibility(View.GONE);
                    break;
                case 2:
                    praiseList.setVisibility(View.GONE);
                    noPraiseText.setVisibility(View.VISIBLE);
                    break;

            }
        }
    };
    private Handler commentHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Code 3 shows commentTotal in the header, posts event 208 carrying that total, and
            // re-attaches the reply listener. Code 2 hides the list and shows the empty layout
            // without touching the header.
            switch (msg.what) {
                case 3:
                    commentCountText.setText(activity.getResources().getString(R.string.audience_to_comment) + "(" + String.valueOf(commentTotal) + ")");
                    commentList.setVisibility(View.VISIBLE);
                    commentAdapter.notifyDataSetChanged();
                    noCommentLayout.setVisibility(View.GONE);
                    BusProvider.getInstance().post(new EventBusInfo<>(208, commentTotal));
                    setReplyListener();
                    break;
                case 2:
                    commentList.setVisibility(View.GONE);
                    noCommentLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
    private ValueListener replyListener;

    /**
     * initViews must run before the two loads, because their callbacks write into the adapters,
     * lists and text views it creates.
     */
    public CommentPopupWindow2(final BaseActivity hostActivity, String videoId, String uid) {
        super(hostActivity);
        this.videoId = videoId;
        userId = uid;
        keyboardUtil = new KeyboardUtil(hostActivity);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        contentView = AppUtils.inflate(R.layout.video_details_comment);
        activity = hostActivity;
        setContentView(contentView);
        setFocusable(true);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimBottom); // 设置动画
        setBackgroundDrawable(new ColorDrawable(0)); // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        // On dismiss the host window returns to full opacity, undoing showAtBottom's 0.68, and
        // EVENT_TYPE_ANSWER_KEY_BACK is posted on the bus.
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = hostActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                hostActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                hostActivity.getWindow().setAttributes(lp);
                BusProvider.getInstance().post(new EventBusInfo<>(EventType.EVENT_TYPE_ANSWER_KEY_BACK));
            }

        });
        initViews();
        loadPraises();
        loadComments(false);
    }

    private void initViews() {
        keyboardUtil = new KeyboardUtil(activity);
        downButton = (ImageView) contentView.findViewById(R.id.iv_down);
        praiseCountText = (TextView) contentView.findViewById(R.id.tv_point);
        commentCountText = (TextView) contentView.findViewById(R.id.tv_commnet_count);
        commentInput = (EditText) contentView.findViewById(R.id.et_comment_txt);
        noPraiseText = (TextView) contentView.findViewById(R.id.tv_nopoint);
        noCommentLayout = (LinearLayout) contentView.findViewById(R.id.ll_nocomment);
        praiseItems = new ArrayList<>();
        // The adapter holds praiseItems itself, so later addAll calls only need a notify to appear
        // on screen.
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        praiseList = (RecyclerView) contentView.findViewById(R.id.recyclerview_point);
        praiseList.setLayoutManager(manager);
        praiseAdapter = new VideoPointAdapter(activity, praiseItems);
        praiseList.setAdapter(praiseAdapter);

        praiseFooter = View.inflate(activity,R.layout.view_load_more_point,null);
        praiseLoadText = (TextView) praiseFooter.findViewById(R.id.loadmore_text);
        praiseLoadProgress = (ProgressBar) praiseFooter.findViewById(R.id.progressBar);
        // The praise footer's text and spinner start hidden and nothing in this class shows them
        // again, unlike the comment footer.
        praiseLoadText.setVisibility(View.GONE);
        praiseLoadProgress.setVisibility(View.GONE);
        praiseAdapter.openLoadMore(0, true);
        praiseAdapter.setLoadingView(praiseFooter);
        praiseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting to the list's queue starts the request after the adapter's load-more
                // callback has returned, not inside it.
                praiseList.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMorePraises();
                    }
                });
            }
        });


        commentItems = new ArrayList<>();
        commentList = (RecyclerView) contentView.findViewById(R.id.recyclerview_comment);
        commentList.setLayoutManager(new LinearLayoutManager(activity));
        commentAdapter = new VideoCommentAdapter2(activity, commentItems, userId);
        commentList.setAdapter(commentAdapter);

        commentFooter = activity.getLayoutInflater().inflate(R.layout.view_load_more,(ViewGroup) commentList.getParent(),false);
        commentLoadText = (TextView) commentFooter.findViewById(R.id.loadmore_text);
        commentLoadProgress = (ProgressBar) commentFooter.findViewById(R.id.progressBar);
        commentAdapter.openLoadMore(0, true);
        commentAdapter.setLoadingView(commentFooter);
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                commentList.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreComments();
                    }
                });
            }
        });
        // Returning false leaves the touch to the EditText, so it still takes focus and places the
        // cursor after the keyboard is forced open.
        commentInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                keyboardUtil.forceShowKeyboard(commentInput);
                return false;
            }
        });
        // Asks for the keyboard as soon as the views are built, before the sheet is shown.
        keyboardUtil.forceShowKeyboard(commentInput);
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String editStr = commentInput.getText().toString().trim();
                int TopicLenght = editable.length();
                // Caps input at 30 characters. Typing a 31st gives length 31; the trimmed text is
                // cut to its first 30 and written back. That setText re-enters this watcher with
                // length 30, which passes the check and ends the loop.
                if (TopicLenght > 30) {
                    // 裁剪后的文字可能短于 30 个字符
                    String limited = editStr.substring(0, Math.min(30, editStr.length()));
                    commentInput.setText(limited);
                    commentInput.setSelection(limited.length());
                }
            }
        });
        commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_SEND == actionId) {
                    // ClickThrottle500ms limits how often a send can go out; an action it rejects
                    // is still consumed by the return true below.
                    if (ClickThrottle500ms.allowClick()) {
                        if (TextUtils.isEmpty(commentInput.getText().toString().trim())) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.comment_not_null), Toast.LENGTH_SHORT).show();
                        } else {
                            String commentText = commentInput.getText().toString().trim();
                            // In reply mode the hint becomes a prefix: with the hint set to the
                            // reply string plus a name and input "hi", the posted text is that
                            // hint, a colon, then "hi".
                            if (replyMode) {
                                commentText = commentInput.getHint().toString().trim() + ":" + commentInput.getText().toString().trim();
                            }
                            AppActions.postVideoComment(videoId,userId ,commentText ,
                                    new SimpleCallback<ResultData2>() {
                                        @Override
                                        public void onResponse(ResultData2 data2, int id) {
                                            handleResult(data2, id);
                                        }

                                        public void handleResult(ResultData2 data2, int id) {
                                            // Only status 1 clears reply mode, restores the
                                            // default hint, reloads from page 1 and empties the
                                            // input. Any other status keeps the typed text and
                                            // shows the server message; a null result shows
                                            // nothing.
                                            if (data2 != null && data2.getStatus() == 1) {
                                                commentInput.setHint(activity.getResources().getString(R.string.say_something));
                                                replyMode = false;
                                                refreshComments();
                                                commentInput.setText("");
                                                keyboardUtil.forceHideKeyboardView(commentInput);
                                            } else {
                                                if (data2 != null) {
                                                    ToastUtils2.showShort(activity, data2.getMsg());
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                } else {
                    // Any editor action other than send closes the sheet; both branches return
                    // true, so the IME's default handling does not run.
                    dismiss();
                }
                return true;
            }
        });
        commentInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    keyboardUtil.forceHideKeyboardView(view);
                }
            }
        });

        // This button hides the keyboard, dismisses the sheet, then posts event 236 in addition to
        // the dismiss listener's own event.
        downButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardUtil.forceHideKeyboardView(commentInput);
                dismiss();
                BusProvider.getInstance().post(new EventBusInfo<>(236));
            }
        });
    }

    /**
     * Resets paging and reloads with flag true. Old comments are replaced only once a non-empty
     * page returns; an empty answer leaves them in the list but hidden by code 2.
     */
    private void refreshComments() {
        commentPage = 1;
        loadComments(true);
    }

    /**
     * A new listener is built and handed to the adapter on every code-3 message. When the adapter
     * reports a value, the hint becomes the reply string plus that value, and the next send is
     * posted as a reply.
     */
    private void setReplyListener() {
        replyListener = new ValueListener() {
            @Override
            public void onValue(String s) {
                commentInput.setHint(activity.getResources().getString(R.string.reply) + " " + s);
                replyMode = true;
            }
        };
        commentAdapter.setListener(replyListener);
    }

    /**
     * 请求点赞集合数据
     */
    private void loadPraises() {
        // praisePage is still 1 here, because loadPraises is only called from the constructor and
        // only loadMorePraises advances the counter.
        Map<String, String> params = new HashMap<>();
        params.put("pg.curPage", String.valueOf(praisePage));
        params.put("pg.limit", "10");
        params.put("notice.uid", userId);
        params.put("notice.vid", videoId);
        LogUtil2.error("xiaomingurl", ApiEndpoints.findLikeListUrl + "?pg.curPage=1&pg.limit=10&notice.uid=" + userId + "&notice.vid=" + videoId);
        OkHttpUtils.post().url(ApiEndpoints.findLikeListUrl).params(params).build().execute(new SimpleCallback<ResultData2<VideoPointBean>>() {
            @Override
            public void onResponse(ResultData2<VideoPointBean> data2, int id) {
                handleResult(data2, id);
            }

            public void handleResult(ResultData2<VideoPointBean> data2, int id) {
                // A status other than 1, an empty page and a network error all map to code 2,
                // which shows the no-praise text.
                if (data2.getStatus() != 1) {
                    praiseHandler.sendEmptyMessage(2);
                } else {
                    if (data2.data != null && data2.data.getRows().size() > 0) {
                        LogUtil2.debug("jjkkll", "请求到数据");
                        praiseItems.addAll(data2.data.getRows());
                        praiseHandler.sendEmptyMessage(3);
                    } else {
                        praiseHandler.sendEmptyMessage(2);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                praiseHandler.sendEmptyMessage(2);
            }
        });
    }


    /**
     * 请求评论数据
     */
    private void loadComments(final boolean flag) {
        Map<String, String> params = new HashMap<>();
        params.put("pg.curPage", String.valueOf(commentPage));
        params.put("pg.limit", "10");
        params.put("comment.visitid", userId);
        params.put("comment.vid", videoId);
        LogUtil2.error("xiaomingurl", ApiEndpoints.findCommentListAltUrl + "?pg.curPage=1&pg.limit=10&comment.visitid=" + userId
                + "&comment.vid=" + videoId);
        OkHttpUtils.post().url(ApiEndpoints.findCommentListAltUrl).params(params).build().execute(new SimpleCallback<ResultData2<VideoCommentListBean>>() {
            @Override
            public void onResponse(ResultData2<VideoCommentListBean> data2, int id) {
                handleResult(data2, id);
            }

            public void handleResult(ResultData2<VideoCommentListBean> data2, int id) {
                if (data2.getStatus() != 1) {
                    commentHandler.sendEmptyMessage(2);
                } else {
                    if (data2.data != null && data2.data.getRows().size() > 0) {
                        if (flag) {
                            commentItems.clear();
                        }
                        // commentTotal takes the server's total row count, not the page size: a
                        // total of 37 with 10 rows returned puts 37 in the header.
                        commentTotal = data2.data.getTotalRows();
                        commentItems.addAll(data2.data.getRows());
                        commentHandler.sendEmptyMessage(3);
                    } else {
                        commentHandler.sendEmptyMessage(2);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                commentHandler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * 加载更多点赞
     */
    private synchronized void loadMorePraises() {
        praisePage = praisePage + 1;
        Map<String, String> params = new HashMap<>();
        params.put("pg.curPage", String.valueOf(praisePage));
        params.put("pg.limit", "10");
        params.put("notice.uid", userId);
        params.put("notice.vid", videoId);
        OkHttpUtils.post().url(ApiEndpoints.findLikeListUrl).params(params).build().execute(new SimpleCallback<ResultData2<VideoPointBean>>() {
            @Override
            public void onResponse(ResultData2<VideoPointBean> data2, int id) {
                handleResult(data2, id);
            }

            public void handleResult(ResultData2<VideoPointBean> data2, int id) {
                // Only a status-1 page with rows is appended and reported with
                // notifyDataChangedAfterLoadMore(true). Other results and errors change nothing.
                // The header then shows the loaded count.
                if (data2.getStatus() == 1) {
                    if (data2.data != null && data2.data.getRows().size() > 0) {
                        LogUtil2.debug("jjkkll", "请求到数据");
                        praiseItems.addAll(data2.data.getRows());
                        praiseCountText.setText(activity.getResources().getString(R.string.a_wave_of_some_praise) + "(" + String.valueOf(praiseItems.size()) + ")");
                        praiseAdapter.notifyDataChangedAfterLoadMore(true);
                    }
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 加载更多评论
     */
    private synchronized void loadMoreComments() {
        commentPage = commentPage + 1;
        Map<String, String> params = new HashMap<>();
        params.put("pg.curPage", String.valueOf(commentPage));
        params.put("pg.limit", "10");
        params.put("comment.visitid", userId);
        params.put("comment.vid", videoId);
        LogUtil2.debug("comment", ApiEndpoints.findCommentListAltUrl
                + "?pg.curPage=1&pg.limit=10&comment.visitid=" + userId + "&comment.vid=" + videoId);
        OkHttpUtils.post().url(ApiEndpoints.findCommentListAltUrl).params(params).build().execute(new SimpleCallback<ResultData2<VideoCommentListBean>>() {
            @Override
            public void onResponse(ResultData2<VideoCommentListBean> data2, int id) {
                handleResult(data2, id);
            }

            public void handleResult(ResultData2<VideoCommentListBean> data2, int id) {
                if (data2.getStatus() != 1) {
                    commentLoadText.setText(activity.getResources().getString(R.string.nodata_txt));
                    commentLoadProgress.setVisibility(View.GONE);
                } else {
                    if (data2.data != null && data2.data.getRows().size() > 0) {
                        commentLoadText.setText(activity.getResources().getString(R.string.loading_data_txt));
                        commentLoadProgress.setVisibility(View.VISIBLE);
                        LogUtil2.debug("jjkkll", "加载更多===" + data2.data.getRows().size());
                        commentItems.addAll(data2.data.getRows());
                        // Unlike the first load, the header here shows the number of loaded
                        // comments, e.g. 20 after two full pages, instead of commentTotal.
                        commentCountText.setText(activity.getResources().getString(R.string.audience_to_comment) + "(" + String.valueOf(commentItems.size()) + ")");
                        commentAdapter.notifyDataChangedAfterLoadMore(true);
                    } else {
                        commentLoadText.setText(activity.getResources().getString(R.string.nodata_txt));
                        commentLoadProgress.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 显示对话框
     */
    public void showAtBottom() {
        // Measuring with unspecified size (0, 0) sizes the content before showAtLocation places it
        // at the bottom of the activity's content view.
        contentView.measure(0,0);
        showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM , 0, 0);
        update();
        // Fades the host window to 0.68 opacity; the dismiss listener sets it back to 1.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.68f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
