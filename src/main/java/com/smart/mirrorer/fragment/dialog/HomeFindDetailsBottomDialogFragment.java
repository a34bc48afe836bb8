/*
 * Shows a bottom sheet for one user from the home find list, offering to ask that user a question
 * or to follow or unfollow them. newInstance packs the user row and its list position into the
 * arguments, and onCreate reads them back. setupDialog then inflates the layout, sets the labels
 * and wires both rows to click handlers that act and then close the sheet. Follow and unfollow
 * POST to the server and, on a status of 1 with data, post an EventBus event carrying the position
 * and an id value. The ask row builds a MsgInfo and hands it to AppActions.showAskOptions.
 */
package com.smart.mirrorer.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.find.FindBottomFocusBean;
import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：首页发现详情提示操作框
 */
public class HomeFindDetailsBottomDialogFragment extends BottomSheetDialogFragment {
    private View rootView;
    private Context context;


    /**
     * type类型: 1 或 2，决定关注结果发送的事件
     */
    private int type;
    /**
     * Static, so every instance shares the activity passed to the latest newInstance call or
     * found by the latest onCreate. followUser, unfollowUser and sendMessage all read it.
     */
    private static BaseActivity activity;
    /**
     * Row for the user shown; its buid decides whether the sheet offers follow or unfollow, and
     * its id is what the server calls receive as buid.
     */
    private FocusListBean.DataBean.RowsBean userBean;
    private String title;

    //控件初始化
    private TextView titleView;
    private LinearLayout askQuestionLayout;
    private LinearLayout focusLayout;
    private TextView focusTextView;
    private ImageView focusIconView;
    /**
     * Index of the user in the calling list, passed back unchanged in every EventBus event this
     * sheet posts.
     */
    private int position;

    /**
     * type, bean, title and position go into the arguments bundle, so they are restored with the
     * fragment. The activity is not in the bundle; the static field is refreshed from the host in onCreate.
     */
    public static HomeFindDetailsBottomDialogFragment newInstance(int type,BaseActivity mActivity, FocusListBean.DataBean.RowsBean bean,
                                                                  String title, int position) {
        HomeFindDetailsBottomDialogFragment fragment = new HomeFindDetailsBottomDialogFragment();
        activity = mActivity;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("userinfo", bean);
        bundle.putString("title", title);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            userBean = (FocusListBean.DataBean.RowsBean) getArguments().getSerializable("userinfo");
            title = getArguments().getString("title");
            position = getArguments().getInt("position");
        }
        // The static activity is replaced only when the host is a BaseActivity; otherwise it keeps
        // the value set by the latest newInstance call.
        context = getActivity();
        if (getActivity() instanceof BaseActivity) {
            activity = (BaseActivity) getActivity();
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        if (Build.VERSION.SDK_INT >= 19) {
            // Asks the window for a translucent status bar; the flag exists only from API 19,
            // hence the version check.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        rootView = View.inflate(getContext(), R.layout.find_details_bottom_dialog, null);
        // initViews must run before bindData, because bindData writes text, icons and listeners
        // into the views initViews looks up.
        initViews();
        bindData();
        dialog.setContentView(rootView);
        // rootView has a parent only after setContentView has placed it inside the sheet's
        // CoordinatorLayout container, so this lookup must come after that call.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) rootView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        // Making the sheet hideable lets the user drag it off screen; the callback then dismisses
        // the fragment when the sheet reaches STATE_HIDDEN.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setHideable(true);
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    switch (newState) {
                        case BottomSheetBehavior.STATE_HIDDEN:
                            dismiss();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }
    }

    private void initViews() {
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        askQuestionLayout = (LinearLayout) rootView.findViewById(R.id.ll_ask_for_question);
        focusLayout = (LinearLayout) rootView.findViewById(R.id.ll_focus);
        focusTextView = (TextView) rootView.findViewById(R.id.tv_focus);
        focusIconView = (ImageView) rootView.findViewById(R.id.iv_focus_icon);
    }

    private void bindData() {
        titleView.setText(userBean.getNickName());
        // A nonzero buid is read as already followed, so the row offers unfollow; for example buid
        // 0 shows the add-follow text with focus_icon.
        if (userBean.getBuid() != 0) {
            focusTextView.setText("取消关注");
            focusIconView.setImageResource(R.mipmap.unfocus_icon);

        } else {
            focusTextView.setText("添加关注");
            focusIconView.setImageResource(R.mipmap.focus_icon);
        }

        // Both rows dismiss right after starting their action, so the network callbacks below run
        // after the sheet is gone and work only from captured fields and the static activity.
        askQuestionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage(userBean);
                dismiss();
            }
        });

        focusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFocus(userBean);
                dismiss();
            }
        });

    }

    /**
     * 添加或取消关注
     */
    private void toggleFocus(final FocusListBean.DataBean.RowsBean bean) {
        // Uses the same buid test as bindData, so the request sent matches the label the user
        // tapped.
        if (0 != bean.getBuid()) {
            unfollowUser(bean);
        } else {
            followUser(bean);
        }
    }

    /**
     * 关注
     */
    private void followUser(final FocusListBean.DataBean.RowsBean bean) {
        // Sends the current user's id as uid and the row's id, not its buid, as the buid
        // parameter.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.addFollowUrl)
                .addParams("uid", activity.mSettings.userId.getValue() + "")
                .addParams("buid", bean.getId() + "")
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object o, int id) {
                        handleResult((ResultData2) o, id);
                    }

                    public void handleResult(ResultData2 resultData, int id) {
                        // handleFollowResult runs first and shows the failure toast itself; the
                        // check after it only adds the success toast, so each response yields
                        // exactly one toast.
                        handleFollowResult(bean,resultData);
                        if (resultData != null && resultData.getData() != null && resultData.getStatus() == 1) {
                            ToastUtils2.showShort("关注成功");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils2.showShort("关注失败");
                    }
                });
    }

    /**
     * 取消关注
     */
    private void unfollowUser(final FocusListBean.DataBean.RowsBean bean) {
        OkHttpUtils
                .post()
                .url(ApiEndpoints.deleteFollowUrl)
                .addParams("uid", activity.mSettings.userId.getValue() + "")
                .addParams("buid", bean.getId() + "")
                .build()
                .execute(new SimpleCallback() {
                    @Override
                    public void onResponse(Object o, int id) {
                        handleResult((ResultData2)o, id);
                    }

                    public void handleResult(ResultData2 resultData, int id) {
                        // Same split as for following: the handler toasts on failure and this
                        // method toasts only on success.
                        handleUnfollowResult(bean,resultData);
                        if (resultData != null && resultData.getData() != null && resultData.getStatus() == 1) {
                            ToastUtils2.showShort("取消关注成功");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils2.showShort("取消关注失败");
                    }
                });
    }


    /**
     * handle关注操作的返回结果
     */
    private void handleFollowResult(FocusListBean.DataBean.RowsBean bean, ResultData2 resultData) {
        // Success needs a non-null result, non-null data and status 1; anything else shows the
        // server message, or a fixed text when the result is null, and posts nothing.
        if (resultData == null || resultData.getData() == null || resultData.getStatus() != 1) {
            ToastUtils2.showShort(resultData != null ? resultData.getMsg() : "关注失败");
            return;
        }

        // Type 1 posts code 205 and type 2 posts code 206, each with the position and the followed
        // user's id; any other type posts no event.
        switch (type) {
            case 1:
                EventBus.getDefault().post(new EventBusInfo(205, new FindBottomFocusBean(position, bean.getId())));
                break;
            case 2:
                EventBus.getDefault().post(new EventBusInfo(206, new FindBottomFocusBean(position, bean.getId())));
                break;

        }
    }

    /**
     * handle取消关注操作的返回结果
     */
    private void handleUnfollowResult(FocusListBean.DataBean.RowsBean bean, ResultData2 resultData) {
        // Same success test as for following, but the failure toast here is always the fixed text,
        // never the server message.
        if (resultData == null || resultData.getData() == null || resultData.getStatus() != 1) {
          ToastUtils2.showShort("取消关注失败");
            return;
        }
        switch (type) {
            case 1:
                // Unfollow events carry 0 in place of the user id, the same zero that bindData
                // reads from buid as not followed.
                EventBus.getDefault().post(new EventBusInfo(205, new FindBottomFocusBean(position, 0)));
                break;
            case 2:
                EventBus.getDefault().post(new EventBusInfo(206, new FindBottomFocusBean(position, 0)));
                break;
        }
    }


    private void sendMessage(final FocusListBean.DataBean.RowsBean bean) {
        KLog.e("buid=" + bean.getBuid() + ",id=" + bean.getId() + "uid=" + bean.getUid() + ",title=" + title);
        MsgInfo msgInfo = new MsgInfo();
        // The account is the row's uid, while the follow calls send the row's id; these are
        // separate fields of the bean.
        msgInfo.setAccount(bean.getUid() + "");
        msgInfo.setHeadImgUrl(bean.getHeadImgUrl());
        msgInfo.setNickName(bean.getNickName());
        msgInfo.setPosition(bean.getPosition());
        msgInfo.setCompany(bean.getCompany());
        // Hands off to the static activity; the click listener dismisses the sheet once this call
        // returns.
        AppActions.showAskOptions(activity, msgInfo);
    }
}
