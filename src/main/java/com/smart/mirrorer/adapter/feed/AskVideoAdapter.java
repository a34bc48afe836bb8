/*
 * Binds each AskModel question to the shared item_video_details cell in a two-column feed, showing
 * the question cover, the asker's avatar and name, an answer-video count and an interest count.
 * The overflow button opens a share/cancel menu that feeds a lazily created VideoFocusDialog. The
 * cover opens question details through openQuestionDetail, and the avatar only notifies the
 * optional DismissListener. The context must be a BaseActivity, because openQuestionDetail casts
 * it to read mUid.
 */
package com.smart.mirrorer.adapter.feed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.QuestionVideoDetailsActivity;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.conversation.QuestionToBeBean;
import com.smart.mirrorer.bean.recommend.AskModel;
import com.smart.mirrorer.bean.video.VideoListItemBean;
import com.smart.mirrorer.listener.DismissListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.RoundImageView;
import com.smart.mirrorer.view.VideoFocusDialog;

import java.util.List;

public class AskVideoAdapter extends BaseQuickAdapter<AskModel> {

	/**
	 * May stay null; the avatar click checks for null and then does nothing.
	 */
	public DismissListener listener;

	public void setListener(DismissListener listener) {
		this.listener = listener;
	}

	private VideoFocusDialog focusDialog;

	public AskVideoAdapter(Context context, List<AskModel> data) {
		super(R.layout.item_video_details, data);
		this.context = context;
	}

	private Context context;

	@Override
	protected void convert(BaseViewHolder helper, final AskModel model) {

		// Items in the two columns get mirrored horizontal padding
		if (helper.getLayoutPosition() % 2 == 0) {
			// Even positions such as 0 get (12, 12, 6, 0) and odd ones (6, 12, 12, 0), the
			// opposite parity to the answer feed.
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
		// The left block shows only its text label, with its icon and the heart hidden.
		helper.setVisible(R.id.ll_left_item, true);
		helper.setVisible(R.id.iv_left, false);
		helper.setVisible(R.id.iv_heart, false);
		helper.setVisible(R.id.tv_left, true);
		// Each count is followed by a space and a localized label from resources.
		helper.setText(R.id.tv_left, model
				.getAnswervideocount() + " " + context.getResources()
				.getString(R.string.answer_count_txt));
		helper.setText(R.id.watch, model.getAnswercount() + " " + context.getResources()
				.getString(R.string.intreated));

		Glide.with(context).load(model.getUser().getHeadImgUrl()).centerCrop().placeholder(R.mipmap
				.head_default).into((CircleImageView) helper.getView(R.id.m_a_img));
		Glide.with(context).load(model.getVideo().getPicUrl()).centerCrop().placeholder(R.mipmap
				.wait_answer).into((RoundImageView) helper.getView(R.id.video_cover));
		helper.setVisible(R.id.content, false);
		helper.setText(R.id.m_a_name, model.getUser().getNickName());
		helper.setText(R.id.tv_status, context.getResources().getString(R.string
				.ask_txt));
		helper.setVisible(R.id.m_q_name, false);

		helper.setOnClickListener(R.id.video_cover, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openQuestionDetail(model);
			}
		});

		helper.setOnClickListener(R.id.iv_pop, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String[] strings = {context.getResources().getString(R
						.string.share_txt), context.getResources().getString(R.string.cancel)};
				new AlertDialog.Builder(context).setItems(strings, new
						DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case 0:
								if (ClickThrottle500ms.allowClick()) {
									VideoListItemBean.RowsBean bean = new
											VideoListItemBean.RowsBean();
									// The share title is the asker's nickname plus a localized
									// suffix; id, cover and URL come from the question's own
									// video.
									bean.setAnickName(model.getUser()
											.getNickName() + context.getResources().getString(R
											.string.ask_a_question_in_mirrorer_txt));
									bean.setContent(model.getContent());
									bean.setId(model.getVideo().getId());
									bean.setQVideoImg(model.getVideo()
											.getPicUrl());
									bean.setVUrl(model.getVideo().getVUrl());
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

		helper.setOnClickListener(R.id.m_a_img,new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (AskVideoAdapter.this.listener!=null){
					AskVideoAdapter.this.listener.onDismiss();
				}
			}
		});
	}

	private void openQuestionDetail(final AskModel model) {

		// Reports the view of the question video; the details screen opens without waiting for the
		// reply.
		AppActions.postVideoActionWithType(((BaseActivity) context).mUid, "1",
				model.getVideo().getId(), "1", new SimpleCallback() {

					@Override
					public void onResponse(Object response, int id) {
						handleResponse((ResultData2) response, id);
					}

					public void handleResponse(ResultData2 resultData2, int
							id) {
						if (resultData2 != null) {
							if (resultData2.getStatus() == 1) {
							}
						}
					}
				});
		// Copies question and asker fields into a QuestionToBeBean.RowsBean, which is passed as
		// the userInfo extra.
		QuestionToBeBean.RowsBean bean = new QuestionToBeBean.RowsBean();
		bean.setQuestionvideourl(model.getVideo().getVUrl());
		bean.setQuestionpicurl(model.getVideo().getPicUrl());
		bean.setAskheadpic(model.getUser().getHeadImgUrl());
		bean.setAskname(model.getUser().getNickName());
		bean.setAsksex(model.getUser().getSex());
		bean.setAskposition(model.getUser().getPosition());
		bean.setAskcompany(model.getUser().getCompany());
		bean.setField(model.getField());
		bean.setFieldId(model.getFieldId());
		bean.setContent(model.getContent());
		// The model id is a string parsed to int here. A non-numeric or out-of-range id throws
		// NumberFormatException, and the activity does not start even though the view report has
		// already been sent.
		bean.setQuestionid(Integer.parseInt(model.getId()));
		bean.setAskid(model.getUser().getId());
		Intent intent = new Intent(context, QuestionVideoDetailsActivity
				.class);
		intent.putExtra("userInfo", bean);
		context.startActivity(intent);
	}

	/**
	 * One dialog is created on the first share and reused for all later shares from this adapter.
	 */
	private void showFocusDialog(VideoListItemBean.RowsBean bean) {
		if (focusDialog == null) {
			focusDialog = new VideoFocusDialog(context);
		}
		focusDialog.showShareAuthor(bean, false);
	}
}
