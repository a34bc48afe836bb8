/*
 * Binds each QuestionsRecommendModel to an item_video_details cell in a two-column feed, showing
 * the answer video's cover, purchase count, and the answerer's avatar and name. convert fills the
 * views and attaches three click handlers. The overflow button opens a share/cancel menu that
 * builds a VideoListItemBean.RowsBean for a shared VideoFocusDialog. The avatar opens a user
 * profile, and the cover goes through openAnswerVideo. The constructor's context is used for
 * resources, image loading and starting activities; openAnswerVideo casts it to BaseActivity, so
 * it must be one.
 */
package com.smart.mirrorer.adapter.feed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.AnswerVideoDetailsActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.api2.ItemConverter;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.video.VideoListItemBean;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.RoundImageView;
import com.smart.mirrorer.view.VideoFocusDialog;

import java.util.List;

public class AnswerVideoAdapter extends BaseQuickAdapter<QuestionsRecommendModel> {

	/**
	 * Created on the first share and then reused for every item, so the adapter holds at most one
	 * dialog instance.
	 */
	private VideoFocusDialog focusDialog;

	public AnswerVideoAdapter(Context context, List<QuestionsRecommendModel> data) {
		super(R.layout.item_video_details, data);
		this.context = context;
	}

	private Context context;

	@Override
	protected void convert(BaseViewHolder helper, final QuestionsRecommendModel model) {
		// Items in the two columns get mirrored horizontal padding
		if (helper.getLayoutPosition() % 2 == 1) {
			// Odd layout positions get 12dp on the left and 6dp on the right, so position 3 gets
			// (12, 12, 6, 0), while even positions such as 2 get (6, 12, 12, 0).
			helper.getView(R.id.ll_root)
					.setPadding(
							DensityUtil.dp2px(context, 12),
							DensityUtil.dp2px(context, 12),
							DensityUtil.dp2px(context, 6),
							0);
		} else {
			helper.getView(R.id.ll_root)
					.setPadding(
							DensityUtil.dp2px(context, 6),
							DensityUtil.dp2px(context, 12),
							DensityUtil.dp2px(context, 12),
							0);
		}

		helper.setVisible(R.id.content, false);
		// Concatenating with an empty string turns the count into a String, so setText receives
		// text rather than a number.
		helper.setText(R.id.watch, model.getAnswer().getPurchaseCount() + "");
		Glide.with(context).load(model.getAnswer().getVideo().getPicUrl()).centerCrop().placeholder
				(R.mipmap.wait_answer).into((RoundImageView) helper.getView
				(R.id.video_cover));
		// With no avatar URL, any pending Glide load on this recycled view is cleared first, so an
		// earlier row's image cannot arrive later and replace the default head.
		if (!TextUtils.isEmpty(model.getAnswer().getUser().getHeadImgUrl())) {
			Glide.with(context).load(model.getAnswer().getUser().getHeadImgUrl()).centerCrop().placeholder
					(R.mipmap.ic_default_head_img).into((CircleImageView) helper
					.getView(R.id
							.m_a_img));
		} else {
			Glide.clear((View) helper.getView(R.id.m_a_img));
			helper.setImageResource(R.id.m_a_img, R.mipmap.ic_default_head_img);
		}
		helper.setText(R.id.m_a_name, model.getAnswer().getUser().getNickName());
		helper.setText(R.id.tv_status, context.getResources().getString(R.string
				.answer_txt));
		helper.setText(R.id.m_q_name, model.getAnswer().getAsk().getUser()
				.getNickName());
		helper.setVisible(R.id.tv_status, false);
		helper.setVisible(R.id.m_q_name, false);
		helper.setImageResource(R.id.iv_heart, R.mipmap.unlock);

		helper.setOnClickListener(R.id.iv_pop, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Menu indexes follow this array: 0 is share and 1 is cancel.
				final String[] strings = {context.getResources().getString(R
						.string.share_txt), context.getResources().getString(R.string.cancel)};
				new AlertDialog.Builder(context).setItems(strings, new
						DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case 0:
								// The share path runs only when the throttle allows the click.
								if (ClickThrottle500ms.allowClick()) {
									VideoListItemBean.RowsBean bean = new
											VideoListItemBean.RowsBean();
									// The share title is the answerer's nickname followed by a
									// localized suffix, and the content is the question text taken
									// from the answer's ask.
									bean.setAnickName(model.getAnswer()
											.getUser().getNickName() +
											context.getResources().getString
													(R
															.string
															.answer_a_question_in_mirrorer_txt));
									bean.setContent(model.getAnswer()
											.getAsk().getContent());
									bean.setId(model.getAnswer().getVideo()
											.getId());
									bean.setQVideoImg(model.getAnswer()
											.getVideo().getPicUrl());
									bean.setVUrl(model.getAnswer()
											.getVideo().getVUrl());
									showFocusDialog(bean);
								}
								break;
							case 1:
								dialog.dismiss();
								break;
						}
					}
				}).create().show();
			}
		});

		helper.setOnClickListener(R.id.m_a_img, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, UserInfomationActivity
						.class);
				// Type 1 sends role 0 and the asker's id from model.getAsk(); any other type, for
				// example 2, sends role 1 and the answerer's id.
				intent.putExtra("role",model.getType() == 1 ? 0 : 1);
				intent.putExtra("keyUseUid", model.getType() == 1 ? model
						.getAsk().getUser()
						.getId() : model.getAnswer().getUser().getId());
				context.startActivity(intent);
			}
		});

		helper.setOnClickListener(R.id.video_cover, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openAnswerVideo(model);
			}
		});
	}

	/**
	 * Reports the play to the server, then starts AnswerVideoDetailsActivity at once without
	 * waiting for the reply, so the callback may run after the details screen has opened.
	 */
	private void openAnswerVideo(final QuestionsRecommendModel model) {
		LogUtil2.info("playvideo", (
				(BaseActivity)context).mUid + "________" + model.getAnswer()
				.getVideo().getId());
		AppActions.postVideoActionWithType(((BaseActivity) context).mUid, "1",
				model
				.getAnswer().getVideo().getId(), "2", new SimpleCallback() {
					@Override
					public void onResponse(Object response, int id) {
						handleResponse((ResultData2) response, id);
					}

					public void handleResponse(ResultData2 resultData2, int id) {

						// A null response or a status other than 1 leaves the model unchanged.
						// Status 1 adds one to the answer's click count on this in-memory model.
						if (resultData2 != null) {
							if (resultData2.getStatus() == 1) {
								model.getAnswer().setClickCount
										(model.getAnswer().getClickCount() +
												1);
							}
						}
					}
				});
		Intent intent = new Intent(context, AnswerVideoDetailsActivity.class);
		intent.putExtra("video_uri", model.getAnswer().getVideo().getVUrl());
		// The details screen receives the model converted by ItemConverter.toHotItem together with
		// the video URL.
		intent.putExtra("video_user_info", ItemConverter.toHotItem(model));
		context.startActivity(intent);
	}

	private void showFocusDialog(VideoListItemBean.RowsBean bean) {
		if (focusDialog == null) {
			focusDialog = new VideoFocusDialog(context);
		}
		focusDialog.showShareAuthor(bean, false);
	}
}
