/*
 * A profile card for one UserInfoBean, slid up from the bottom of the screen. The constructor
 * inflates the layout, configures the window and binds every view at once, so the bean must
 * already hold its data. The ask button builds a MsgInfo and opens the ask options for answerers.
 * Follow and unfollow post the activity's stored uid and the bean's id to the server. When the
 * reply has status 1 they update the bean's buid and post an EventBus event.
 */
package com.smart.mirrorer.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class UserInfoDialog extends TouchOutsideDialog {

	private BaseActivity activity ;
	private UserInfoBean userInfo;
	private View dialogView;

	/**
	 * Both fields are assigned before setupWindow because bindViews reads userInfo and activity
	 * during construction.
	 */
	public UserInfoDialog(BaseActivity activity, UserInfoBean userInfoBean) {
		super(activity, R.style.Dialog_Fullscreen);
		this.userInfo = userInfoBean;
		this.activity = activity;
		setupWindow(activity);
	}


	private void setupWindow(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dialogView = inflater.inflate(R.layout.dialog_showanswer_info, null);
		setContentView(dialogView);

		setCancelable(true);
		setCanceledOnTouchOutside(true);

		getWindow().setWindowAnimations(R.style.AnimBottom);
		final Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);

		// Binding runs after setContentView, so every findViewById lookup searches the inflated
		// layout held in dialogView.
		bindViews(dialogView);
	}



	private void bindViews(final View dialogView) {
		CircleImageView headImg = (CircleImageView) dialogView.findViewById(R.id.dialog_m_civ_answer_head_img);
		Glide.with(activity).load(userInfo.getHeadImgUrl())
				.error(R.drawable.app_default_head_icon)
				 .into(headImg);
		TextView answerCount = (TextView) dialogView.findViewById(R.id.dialog_m_tv_answer_count);
		TextView llUserDescription = (TextView) dialogView.findViewById(R.id.dialog_ll_user_description);
		TextView answerName = (TextView) dialogView.findViewById(R.id.dialog_m_tv_answer_name);
		TextView answerStar = (TextView) dialogView.findViewById(R.id.dialog_m_tv_answer_star);
		TextView llLingYu = (TextView) dialogView.findViewById(R.id.dialog_ll_lingyu);
		ImageView focusImg = (ImageView) dialogView.findViewById(R.id.m_tv_focus);
		TextView positionAndCompany = (TextView) dialogView.findViewById(R.id.dialog_m_tv_answer_positon_and_company);
		TextView askButton = (TextView) dialogView.findViewById(R.id.dialog_m_tv_toask);
		View emptyLayout = dialogView.findViewById(R.id.m_view_empty);

		// The empty part of the layout acts as a backdrop, and tapping it cancels the dialog.
		emptyLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});

		//头像
		headImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppActions.openUserInfo(activity, userInfo.getIsAnswer(), userInfo.getId());
			}
		});

		if (userInfo.getIsAnswer() != 0) {//回答者
			askButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The card is dismissed before the ask options open, so it does not stay on
					// top of them.
					dismiss();
					MsgInfo msgInfo = new MsgInfo();
					// The account is the numeric id as text; id 42 becomes "42".
					msgInfo.setAccount(""+userInfo.getId());
					msgInfo.setHeadImgUrl(userInfo.getHeadImgUrl());
					msgInfo.setNickName(userInfo.getNickName());
					msgInfo.setPosition(userInfo.getPosition());
					msgInfo.setCompany(userInfo.getCompany());

					AppActions.showAskOptions(activity, msgInfo);
				}
			});
		} else {//普通用户
			askButton.setBackgroundResource(R.drawable.selector_btn_click_effect2);
			askButton.setEnabled(false);
			focusImg.setVisibility(View.GONE);
		}
		// A buid of 0 means the user is not followed. The icon is set even for plain users, whose
		// icon was just hidden.
		focusImg.setImageResource(userInfo.getBuid()==0?R.mipmap.icon_add_focus:R.mipmap.icon_hasfocused);
		//关注


		answerCount.setText(userInfo.getAnswer() + "答");
		llUserDescription.setText(TextUtils.isEmpty(userInfo.getIntro()) ? "主人很懒哦，空白一片!" : userInfo.getIntro());

		answerName.setText(userInfo.getNickName());

		// The combined "position · company" string is built even when the position is empty.
		// AppActionUtils.emptyToDefault decides which text is shown.
		positionAndCompany.setText(AppActionUtils.emptyToDefault(userInfo.getPosition(), userInfo.getPosition() + " · " + userInfo.getCompany()));
		answerStar.setText(userInfo.getStar() + "");
		// The price label shows the per-minute charge; a charge of 5 reads "向TA提问 ￥5/分钟".
		askButton.setText("向TA提问 ￥" + userInfo.getCharge() + "/分钟");


		if (userInfo.getIsAnswer() == 1) {
			llLingYu.setVisibility(View.VISIBLE);
			askButton.setVisibility(View.VISIBLE);
		} else {
			llLingYu.setVisibility(View.GONE);
			askButton.setVisibility(View.GONE);
		}


		// The "领域:" prefix is added only when the service string is non-empty. The text is set
		// even when the label is hidden.
		llLingYu.setText(TextUtils.isEmpty(userInfo.getServiceString()) ? "" : "领域:" + userInfo.getServiceString());
	}

	/**
	 * Lets callers reach views inside the inflated layout. It works right after construction,
	 * because dialogView is set in the constructor.
	 */
	public View findDialogViewById(int id) {
		return dialogView.findViewById(id);
	}

	/**
	 * A nonzero buid means the user is already followed, so this unfollows; zero follows.
	 */
	private void toggleFollow(UserInfoBean userInfo) {
		if(userInfo.getBuid()!=0){//已关注
			unfollow(userInfo);
		}else{
			follow(userInfo);
		}
	}

	/**
	 * The follower is the uid stored in the activity's settings and the target is the bean's id.
	 * The reply reaches onFollowResult through the callback.
	 */
	private void follow(final UserInfoBean userInfo) {
		OkHttpUtils
				.post()
				.url(ApiEndpoints.ADD_FOLLOW_URL)
				.addParams("uid", "" + activity.mSettings.uid.get())
				.addParams("buid", "" + userInfo.getId())
				.build()
				.execute(new SimpleCallback() {

					@Override
					public void onResponse(Object o, int i) {
						// The cast assumes SimpleCallback delivers a ResultData2.
						handleResult((ResultData2) o, i);
					}

					public void handleResult(ResultData2 o, int i) {
						onFollowResult(userInfo, o);
					}

					@Override
					public void onError(Call call, Exception e, int i) {
						ToastUtils2.showShort("关注失败");
					}
				});
	}
	/**
	 * On status 1, buid is set to the target id, making it nonzero so the next toggle unfollows.
	 * Any other status shows the server's message, and the bean is unchanged.
	 */
	private void onFollowResult(UserInfoBean userInfo,ResultData2 resultData){
		if(resultData==null || resultData.getData()==null){
			ToastUtils2.showShort(resultData.getMsg());
			return;
		}

		if(resultData.getStatus()==1){
			userInfo.setBuid(userInfo.getId());
			EventBus.getDefault().post(71);
		}else{
			ToastUtils2.showShort(resultData.getMsg());
		}
	}

	private void unfollow(final UserInfoBean userInfo) {
		OkHttpUtils
				.post()
				.url(ApiEndpoints.DELETE_FOLLOW_URL)
				.addParams("uid", "" + activity.mSettings.uid.get())
				.addParams("buid", "" + userInfo.getId())
				.build()
				.execute(new SimpleCallback() {

					@Override
					public void onResponse(Object o, int i) {
						handleResult((ResultData2) o, i);
					}

					public void handleResult(ResultData2 o, int i) {
						onUnfollowResult(userInfo,o);
					}
					@Override
					public void onError(Call call, Exception e, int i) {
						ToastUtils2.showShort("取消关注失败");
					}
				});

	}
	/**
	 * This mirrors onFollowResult. Success resets buid to 0, so the next toggle follows again.
	 * Success also posts an EventBusInfo instead of a bare Integer. Every failure shows the same
	 * fixed text.
	 */
	private void onUnfollowResult(UserInfoBean userInfo,ResultData2 resultData){
		if(resultData==null || resultData.getData()==null){
			ToastUtils2.showShort("取消关注失败");
			return;
		}

		if(resultData.getStatus()==1){
			userInfo.setBuid(0);
			EventBus.getDefault().post(new EventBusInfo<Integer>(71));
		}else{
			ToastUtils2.showShort("取消关注失败");
		}
	}

}
