/*
 * Shows a bottom-sheet dialog. setupDialog inflates the collection layout, looks up its title,
 * ask-for-question and focus views, and sets the inflated view as the dialog content. It then
 * makes the sheet hideable and dismisses the fragment once the sheet is dragged fully out of view.
 * followUser posts the current user's id and another user's id to the follow endpoint and reports
 * the outcome in a toast.
 */
package com.smart.mirrorer.fragment.home;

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
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class CollectionBottomDialogFragment extends BottomSheetDialogFragment {

    /**
     * Static, so one value is shared by every instance of this dialog; followUser reads the
     * current user's id from its mSettings.
     */
    private static BaseActivity activity;
    private View dialogView;
    private TextView titleView;
    private LinearLayout askForQuestionLayout;
    private LinearLayout focusLayout;
    private ImageView focusIconView;
    private TextView focusTextView;

    private FocusListBean.DataBean.RowsBean currentRow;
    private String pendingTag;
    private int pendingState;
    private int mode;

    private Context context;

    public static CollectionBottomDialogFragment newInstance() {
        CollectionBottomDialogFragment dialogFragment = new CollectionBottomDialogFragment();
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // The parent's setup runs first so the dialog exists before its window flags and content
        // are changed below.
        super.setupDialog(dialog, style);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        dialogView = View.inflate(getContext(), R.layout.collection_bottom_dialog, null);
        // initViews searches dialogView, so the inflate call above must come first.
        initViews();
        initData();
        // Setting the content must happen before the parent lookup below, because the inflated
        // view has no parent until the dialog wraps it in its bottom-sheet container.
        dialog.setContentView(dialogView);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) dialogView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        // The instanceof test also rules out null, so the sheet is only customised when its
        // container really uses a BottomSheetBehavior.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior mBehavior = (BottomSheetBehavior) behavior;
            mBehavior.setHideable(true);

            mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    switch (newState) {

                        case BottomSheetBehavior.STATE_HIDDEN:
                            // Dragging the sheet fully down only changes the sheet state, so
                            // dismiss() is needed to tear down the fragment together with its
                            // dialog.
                            dismiss();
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
        titleView = (TextView) dialogView.findViewById(R.id.tv_title);
        askForQuestionLayout = (LinearLayout) dialogView.findViewById(R.id.ll_ask_for_question);
        focusLayout = (LinearLayout) dialogView.findViewById(R.id.ll_focus);
        focusTextView = (TextView) dialogView.findViewById(R.id.tv_focus);
        focusIconView = (ImageView) dialogView.findViewById(R.id.iv_focus_icon);
    }

    private void initData() {

    }

    /**
     * Sends uid as the current user and buid as the row's id, both turned into strings by
     * concatenation. Any response that reaches onResponse shows the success toast, because the
     * status in the result is not read. Only a request error shows the failure toast.
     */
    private void followUser(FocusListBean.DataBean.RowsBean data) {
        OkHttpUtils
                .post()
                .url(ApiEndpoints.addFollowUrl)
                .addParams("uid", activity.mSettings.uid.get() + "")
                .addParams("buid", data.getId() + "")
                .build()
                .execute(new SimpleCallback() {

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onResponse(Object o, int id) {
                        handleResponse((ResultData2) o, id);
                    }

                    public void handleResponse(ResultData2 response, int id) {
                        ToastUtils2.showShort("关注成功");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils2.showShort("关注失败");
                    }
                });
    }
}
