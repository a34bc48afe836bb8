/*
 * Shows a list of system messages, each inside a row that can slide open to reveal buttons, and
 * passes taps and deletions on to other code. Each SystemMessageItemBean carries a numeric type
 * and a JSON content string. convert parses that string into a bean chosen by the type, fills the
 * time, title, body text, avatar and optional cover, and installs tap handlers that open profile,
 * question, answer, order, invite or main screens. One openedSlideView field is set by
 * onMenuOpened and cleared by closeOpenedSlide, and every row shares it: while it is set, a tap on
 * any row's content or avatar only closes that open row. The hosting Context must implement
 * SwipeActionListener, which receives the generic content, set and delete taps; deleteItem then
 * posts a hide request and removes the row only after the server answers with status 1.
 */
package com.smart.mirrorer.adapter.systemmessage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.AnswerVideoDetailsActivity;
import com.smart.mirrorer.activity.home.MainActivity;
import com.smart.mirrorer.activity.home.QuestionVideoDetailsActivity;
import com.smart.mirrorer.activity.my.InviteHistoryActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.activity.wallet.OrderListActivity2_4_1;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.conversation.QuestionToBeBean;
import com.smart.mirrorer.bean.home.LookItemInfo4Hot;
import com.smart.mirrorer.bean.msg.SystemMessageItemBean;
import com.smart.mirrorer.bean.msg.SystemMessagesBean;
import com.smart.mirrorer.bean.nim.PlayBean;
import com.smart.mirrorer.bean.push.AddVBean;
import com.smart.mirrorer.bean.push.AskPushToMe;
import com.smart.mirrorer.bean.push.InviteFriend;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.event.BusProvider;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.DateUtil;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.RoundImageView;
import com.smart.mirrorer.view.widget.LeftSlideView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

/**
 * The adapter is also the sliding-button listener of every row, so each LeftSlideView reports its
 * menu opening and its touches back here, where the single open row is tracked.
 */
public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageItemBean>
        implements LeftSlideView.SlidingButtonListener {

    /**
     * The host context is used for string resources and for starting activities. The constructor
     * casts it to SwipeActionListener, and the 20003 branch casts it to BaseActivity to read mUid.
     */
    private Context context;
    /**
     * This is the same list reference that is handed to the base adapter. deleteMessage removes
     * from it by position and then notifies that position, so the list and the adapter's view of
     * it stay in step.
     */
    private List<SystemMessageItemBean> messages;
    /**
     * Both fields hold the same object, the context cast to SwipeActionListener. Content and
     * delete taps go through itemClickListener, and set taps go through settingClickListener.
     */
    private SystemMessageAdapter.SwipeActionListener itemClickListener, settingClickListener;
    /**
     * Only one open row is tracked at a time, or null when none is open. Opening another row
     * overwrites this field, and onDownOrMove closes the recorded row when a different row is
     * touched.
     */
    private LeftSlideView openedSlideView = null;


    /**
     * The context must implement SwipeActionListener; if it does not, the two casts below throw
     * ClassCastException while the adapter is being built.
     */
    public SystemMessageAdapter(Context context, List<SystemMessageItemBean> messages) {
        // The row layout must contain layout_content, tv_left_slide_delete, tv_left_slide_set,
        // m_tv_time, m_tv_name, m_tv_content, civ and video_cover, because convert looks up each
        // of them by id.
        super(R.layout.layout_item_system_message_new, messages);
        this.context = context;
        this.messages = messages;
        // Both assignments cast the same context, so a single host handles content, delete and set
        // taps alike.
        itemClickListener = (SwipeActionListener) context;
        settingClickListener = (SwipeActionListener) context;
    }

    /**
     * The row's LeftSlideView calls this when its menu opens. The cast assumes the view passed in
     * is the row itself, which matches how convert registers the listener.
     */
    @Override
    public void onMenuOpened(View view) {
        openedSlideView = (LeftSlideView) view;
    }

    /**
     * Binds one row. The value of helper.getConvertView() must be a LeftSlideView, or the cast throws. The
     * row's text and images depend on item.getType(), and the JSON in item.getContent() is parsed
     * into a different bean for each type.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final SystemMessageItemBean item) {
        ((LeftSlideView) helper.getConvertView())
                .setSlidingButtonListener(SystemMessageAdapter.this);

        // Sets the content part's width to the full screen width, as DensityUtil reports it,
        // whatever the row's layout declares. The layout params object is changed in place.
        helper.getView(R.id.layout_content).getLayoutParams().width = DensityUtil.getScreenWidth(context);
        // Installs the generic content tap on every bind. Many types below replace it by calling
        // setOnClickListener on layout_content again. Types that do not replace it keep this
        // handler, which forwards the tap to the host's onContentClick.
        helper.setOnClickListener(R.id.layout_content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSlideOpened()) {
                    // A tap on content while any row is open only closes that row; the host is not
                    // told about the tap.
                    closeOpenedSlide();
                } else {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // reflects rows removed since then.
                    int adapterPosition = helper.getLayoutPosition();
                    itemClickListener.onContentClick(view, adapterPosition);
                }
            }
        });
        // Delete and set taps do not check isSlideOpened. They pass the current layout position
        // straight to the host, which decides what to do with it, for example calling deleteItem.
        helper.setOnClickListener(R.id.tv_left_slide_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int adapterPosition = helper.getLayoutPosition();
                itemClickListener.onDeleteClick(view, adapterPosition);
            }
        });
        helper.setOnClickListener(R.id.tv_left_slide_set, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int adapterPosition = helper.getLayoutPosition();
                settingClickListener.onSettingClick(view, adapterPosition);
            }
        });
        // Time and title are filled the same way for every type; createtime is formatted as
        // month/day hour:minute.
        helper.setText(R.id.m_tv_time, DateUtil.formatTime(item.getCreatetime(), "MM/dd HH:mm"));
        helper.setText(R.id.m_tv_name, item.getMessageDesc());
        // A new Gson instance is created on each bind, and content is the raw JSON that each case
        // parses into its own bean. If content is null, Gson's fromJson returns null and the first
        // getData() call in the case throws NullPointerException.
        Gson gson = new Gson();
        String object = item.getContent();
        // A recycled row may still show the previous item's cover or avatar handler, so both are
        // reset before the switch. Each case then shows the cover or leaves it hidden, and adds an
        // avatar handler only if it needs one.
        helper.getView(R.id.video_cover).setVisibility(View.INVISIBLE);
        helper.getView(R.id.civ).setOnClickListener(null);
        // Dispatches on the message type code. The default label sits between other cases, which
        // Java allows: every listed code still reaches its own block, and only codes not listed
        // fall to default.
        switch (item.getType()) {
            case 28:
                helper.getView(R.id.video_cover).setVisibility(View.INVISIBLE);
                helper.setImageResource(R.id.civ, R.mipmap.sys_msg);
                // Certification result: the certified flag in the parsed data picks the body text,
                // and the system icon stays in place.
                AddVBean addVBean = gson.fromJson(object, AddVBean.class);
                // With certified 2 the body is documents_review, then the refusereason from the
                // data, then upload_authentication_materials. With 3 it is
                // documents_review_approved, and any other value gives an empty body. For example,
                // certified 2 with reason R reads: review text, R, then the upload prompt.
                String message = addVBean.getData().getCertified() == 2 ?
                        context.getResources().getString(R.string.documents_review) + addVBean.getData().getRefusereason() +
                                context.getResources().getString(R.string.upload_authentication_materials) :
                        addVBean.getData().getCertified() == 3 ?
                                context.getResources().getString(R.string.documents_review_approved) : "";
                helper.setText(R.id.m_tv_content, message);

                break;
            case 30:
                // The icon starts as sys_msg and is replaced only when the nested type is 1 or 2,
                // which load a user avatar and a cover on top of it.
                helper.setImageResource(R.id.civ, R.mipmap.sys_msg);
                final AskPushToMe asked = gson.fromJson(object, AskPushToMe.class);
                // Nested types 0 and 3 keep the cover hidden and the system icon. Their content
                // tap below does nothing beyond closing an open row.
                if (asked.getData().getType() == 0) {
                    helper.getView(R.id.video_cover).setVisibility(View.INVISIBLE);
                } else if (asked.getData().getType() == 2) {

                    // Nested type 2 takes the avatar and the cover from the answer part of the
                    // data.
                    Glide.with(MyApp.getInstance().getApplicationContext()).load(asked.getData().getAnswer()
                                    .getUser().getHeadImgUrl())
                            .centerCrop()
                            .placeholder(R.mipmap.icon_home_head_img_default)
                            .into((CircleImageView) helper.getView(R.id.civ));

                    Glide.with(MyApp.getInstance().getApplicationContext())
                            .load(asked.getData().getAnswer().getVideo().getPicUrl())
                            .centerCrop()
                            .placeholder(R.mipmap.wait_answer)
                            .into((RoundImageView) helper.getView(R.id.video_cover));
                    // The cover is made visible only after its load has been requested, and only
                    // for nested types 1 and 2.
                    helper.getView(R.id.video_cover).setVisibility(View.VISIBLE);

                }else if (asked.getData().getType() == 1) {
                    // Nested type 1 takes the avatar and the cover from the ask part of the data
                    // instead.
                    Glide.with(MyApp.getInstance().getApplicationContext()).load(asked.getData().getAsk()
                                    .getUser().getHeadImgUrl())
                            .centerCrop()
                            .placeholder(R.mipmap.icon_home_head_img_default)
                            .into((CircleImageView) helper.getView(R.id.civ));

                    Glide.with(MyApp.getInstance().getApplicationContext())
                            .load(asked.getData().getAsk().getVideo().getPicUrl())
                            .centerCrop()
                            .placeholder(R.mipmap.wait_answer)
                            .into((RoundImageView) helper.getView(R.id.video_cover));
                    helper.getView(R.id.video_cover).setVisibility(View.VISIBLE);
                }else  if (asked.getData().getType() == 3) {
                    helper.getView(R.id.video_cover).setVisibility(View.INVISIBLE);
                }
                // The body text comes straight from the nested msg, whatever the nested type.
                helper.setText(R.id.m_tv_content, asked.getData().getMsg());

                // Replaces the generic content tap for type 30, so these rows never call
                // onContentClick. The tap is also gated by ClickThrottle500ms.allowClick(), and a
                // tap it refuses does nothing.
                helper.setOnClickListener(R.id.layout_content, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ClickThrottle500ms.allowClick()) {
                            if (isSlideOpened()) {
                                closeOpenedSlide();
                            } else {
                                if (asked.getData().getType() == 0) {
                                } else if (asked.getData().getType() == 1) {
                                    // Copies the ask's video URLs, the asker's profile fields, the
                                    // field, the content and the ids into the row bean that
                                    // QuestionVideoDetailsActivity receives under the userInfo
                                    // extra.
                                    QuestionsRecommendModel videoInfo = asked.getData();
                                    QuestionToBeBean.RowsBean userInfo = new QuestionToBeBean.RowsBean();
                                    userInfo.setQuestionvideourl(videoInfo.getAsk().getVideo().getVUrl());
                                    userInfo.setQuestionpicurl(videoInfo.getAsk().getVideo().getPicUrl());
                                    userInfo.setAskheadpic(videoInfo.getAsk().getUser().getHeadImgUrl());
                                    userInfo.setAskname(videoInfo.getAsk().getUser().getNickName());
                                    userInfo.setAsksex(videoInfo.getAsk().getUser().getSex());
                                    userInfo.setAskposition(videoInfo.getAsk().getUser().getPosition());
                                    userInfo.setAskcompany(videoInfo.getAsk().getUser().getCompany());
                                    userInfo.setField(videoInfo.getAsk().getField());
                                    userInfo.setFieldId(videoInfo.getAsk().getFieldId());
                                    userInfo.setContent(videoInfo.getAsk().getContent());
                                    // The ask id arrives as a string and must parse as a decimal
                                    // int; otherwise parseInt throws NumberFormatException inside
                                    // the tap handler.
                                    userInfo.setQuestionid(Integer.parseInt(videoInfo.getAsk().getId()));
                                    userInfo.setAskid(videoInfo.getAsk().getUser().getId());
                                    userInfo.setVideoId(videoInfo.getAsk().getVideo().getId());
                                    // The intent is built on the application context but is
                                    // started through the row's context.
                                    Intent intent = new Intent(MyApp.getInstance().getApplicationContext(), QuestionVideoDetailsActivity.class);
                                    intent.putExtra("userInfo", userInfo);
                                    context.startActivity(intent);
                                } else if(asked.getData().getType() == 2){

                                    // For an answer, only the video id is set on the bean, and
                                    // AnswerVideoDetailsActivity receives the bean under
                                    // video_user_info.
                                    LookItemInfo4Hot.RowsBean userInfo = new LookItemInfo4Hot.RowsBean();
                                    userInfo.setId(asked.getData().getAnswer().getVideo().getId());
                                    Intent intent = new Intent(context, AnswerVideoDetailsActivity.class);
                                    intent.putExtra("video_user_info", userInfo);
                                    context.startActivity(intent);

                                } else if (asked.getData().getType() == 3) {

                                }
                            }
                        }
                    }
                });
                break;

            // Appointment reminder: the body is a fixed Chinese template filled with the asker's
            // nickname (from data.ask.user) and the remaining minutes from the data.
            case 20001:
                helper.getView(R.id.video_cover).setVisibility(View.INVISIBLE);
                final AskPushToMe answerReminder = gson.fromJson(object, AskPushToMe.class);
                helper.setText(R.id.m_tv_content, "离你和" + answerReminder.getData().getAsk().getUser().getNickName() + " 预约对话的时间还剩" + answerReminder.getData().getMinutes() + "分钟！请准备接听！");
                Glide.with(MyApp.getInstance().getApplicationContext()).load(answerReminder.getData().getAsk().getUser().getHeadImgUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.icon_home_head_img_default)
                        .into((CircleImageView) helper.getView(R.id.civ));
                Glide.with(MyApp.getInstance().getApplicationContext()).load(answerReminder.getData().getAsk().getVideo().getPicUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.wait_answer)
                        .into((RoundImageView) helper.getView(R.id.video_cover));
                // Only the avatar gets a handler here; it opens the asker's profile through the
                // keyUseUid extra. The content tap keeps the generic host callback.
                helper.setOnClickListener(R.id.civ, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ClickThrottle500ms.allowClick()) {
                            if (isSlideOpened()) {
                                closeOpenedSlide();
                            } else {
                                Intent intent = new Intent(context, UserInfomationActivity.class);
                                intent.putExtra("keyUseUid", answerReminder.getData().getAsk().getUser().getId());
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                break;
            // Second reminder form: the nickname, avatar and profile id come from data.user rather
            // than data.ask.user, while the cover still comes from the ask's video.
            case 20004:
                helper.getView(R.id.video_cover).setVisibility(View.INVISIBLE);
                final AskPushToMe callReminder = gson.fromJson(object, AskPushToMe.class);
                // Uses the same template shape as 20001, with a different closing phrase after the
                // minutes.
                helper.setText(R.id.m_tv_content, "离你和" + callReminder.getData().getUser().getNickName() + " 预约对话的时间还剩" + callReminder.getData().getMinutes() + "分钟！请及时发起视频！");
                Glide.with(MyApp.getInstance().getApplicationContext()).load(callReminder.getData().getUser().getHeadImgUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.icon_home_head_img_default)
                        .into((CircleImageView) helper.getView(R.id.civ));
                Glide.with(MyApp.getInstance().getApplicationContext()).load(callReminder.getData().getAsk().getVideo().getPicUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.wait_answer)
                        .into((RoundImageView) helper.getView(R.id.video_cover));
                helper.setOnClickListener(R.id.civ, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ClickThrottle500ms.allowClick()) {
                            if (isSlideOpened()) {
                                closeOpenedSlide();
                            } else {
                                Intent intent = new Intent(context, UserInfomationActivity.class);
                                intent.putExtra("keyUseUid", callReminder.getData().getUser().getId());
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                break;


            // Unfinished-appointment notice: which avatar is shown depends on who the signed-in
            // user is.
            case 20003:

                final AskPushToMe userAnswerInfo = gson.fromJson(object, AskPushToMe.class);
                // Compares the signed-in uid held by the hosting BaseActivity with data.user's id,
                // both as strings. On a match the asker's avatar is loaded; otherwise data.user's
                // avatar is loaded. This needs the context to be a BaseActivity, and mUid must not
                // be null or the equals call throws.
                if (((BaseActivity)context).mUid.equals(String.valueOf(userAnswerInfo.getData().getUser().getId()))){

                Glide.with(MyApp.getInstance().getApplicationContext()).load(userAnswerInfo.getData().getAsk()
                                .getUser().getHeadImgUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.icon_home_head_img_default)
                        .into((CircleImageView) helper.getView(R.id.civ));
                    Glide.with(MyApp.getInstance().getApplicationContext())
                            .load(userAnswerInfo.getData().getAsk().getVideo().getPicUrl())
                            .centerCrop()
                            .placeholder(R.mipmap.wait_answer)
                            .into((RoundImageView) helper.getView(R.id.video_cover));
                } else {

                Glide.with(MyApp.getInstance().getApplicationContext()).load(userAnswerInfo.getData().getUser()
                                .getHeadImgUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.icon_home_head_img_default)
                        .into((CircleImageView) helper.getView(R.id.civ));
                Glide.with(MyApp.getInstance().getApplicationContext())
                        .load(userAnswerInfo.getData().getAsk().getVideo().getPicUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.wait_answer)
                        .into((RoundImageView) helper.getView(R.id.video_cover));
                }
                // In both branches the body is a fixed prefix followed by the ask content. The
                // avatar tap below always opens data.user's profile, whichever avatar was shown.
                helper.setText(R.id.m_tv_content, "您预约的问题没有完成:" + userAnswerInfo.getData().getAsk().getContent());
                helper.getView(R.id.video_cover).setVisibility(View.INVISIBLE);
                helper.setOnClickListener(R.id.civ, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ClickThrottle500ms.allowClick()){
                            if (isSlideOpened()) {
                            closeOpenedSlide();
                        } else {
                            Intent intent = new Intent(context, UserInfomationActivity.class);
                            intent.putExtra("keyUseUid", userAnswerInfo.getData().getUser().getId());
                            context.startActivity(intent);
                        }
                     }
                    }
                });
                break;

            // Invite message: the body appends the invite's theme to ten_minite_follow. The row
            // keeps the system icon, the generic content tap and no avatar handler.
            case 20011:
                helper.getView(R.id.video_cover).setVisibility(View.INVISIBLE);
                helper.setImageResource(R.id.civ, R.mipmap.sys_msg);
                InviteFriend inviteFriend = gson.fromJson(object, InviteFriend.class);
                helper.setText(R.id.m_tv_content, context.getResources().getString(R.string.ten_minite_follow) + inviteFriend.getData().getTheme());
                break;

            // Answer notice: the body is the ask content, and the avatar and cover come from
            // data.user and data.video.
            case 20401:
                final AskPushToMe answeredInfo = gson.fromJson(object, AskPushToMe.class);
                helper.setText(R.id.m_tv_content, answeredInfo.getData().getAsk().getContent());
                helper.getView(R.id.video_cover).setVisibility(View.VISIBLE);

                Glide.with(MyApp.getInstance().getApplicationContext()).load(answeredInfo.getData().getUser().getHeadImgUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.icon_home_head_img_default)
                        .into((CircleImageView) helper.getView(R.id.civ));
                Glide.with(MyApp.getInstance().getApplicationContext())
                        .load(answeredInfo.getData().getVideo().getPicUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.wait_answer)
                        .into((RoundImageView) helper.getView(R.id.video_cover));
                // The content tap opens the answer video by data.video's id, not by an id taken
                // from the ask.
                helper.setOnClickListener(R.id.layout_content, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ClickThrottle500ms.allowClick()) {
                            if (isSlideOpened()) {
                                closeOpenedSlide();
                            } else {
                                LookItemInfo4Hot.RowsBean userInfo = new LookItemInfo4Hot.RowsBean();
                                userInfo.setId(answeredInfo.getData().getVideo().getId());
                                Intent intent = new Intent(context, AnswerVideoDetailsActivity.class);
                                intent.putExtra("video_user_info", userInfo);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                helper.setOnClickListener(R.id.civ, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickThrottle500ms.allowClick()) {
                            if (isSlideOpened()) {
                                closeOpenedSlide();
                            } else {
                                Intent intent = new Intent(context, UserInfomationActivity.class);
                                intent.putExtra("keyUseUid", answeredInfo.getData().getUser().getId());
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                break;

            // Uses the same layout and taps as 20401, but the body puts the answerer's nickname
            // and the answered string before the ask content.
            case 20501:

                final AskPushToMe newAnswerInfo = gson.fromJson(object, AskPushToMe.class);
                helper.setText(R.id.m_tv_content, newAnswerInfo.getData().getUser().getNickName() + " " + context.getResources().getString(R.string.answered) + newAnswerInfo.getData().getAsk().getContent());
                helper.getView(R.id.video_cover).setVisibility(View.VISIBLE);

                Glide.with(MyApp.getInstance().getApplicationContext()).load(newAnswerInfo.getData().getUser().getHeadImgUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.icon_home_head_img_default)
                        .into((CircleImageView) helper.getView(R.id.civ));
                Glide.with(MyApp.getInstance().getApplicationContext())
                        .load(newAnswerInfo.getData().getVideo().getPicUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.wait_answer)
                        .into((RoundImageView) helper.getView(R.id.video_cover));
                helper.setOnClickListener(R.id.layout_content, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ClickThrottle500ms.allowClick()) {
                            if (isSlideOpened()) {
                                closeOpenedSlide();
                            } else {
                                LookItemInfo4Hot.RowsBean userInfo = new LookItemInfo4Hot.RowsBean();
                                userInfo.setId(newAnswerInfo.getData().getVideo().getId());
                                Intent intent = new Intent(context, AnswerVideoDetailsActivity.class);
                                intent.putExtra("video_user_info", userInfo);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                helper.setOnClickListener(R.id.civ, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickThrottle500ms.allowClick()) {
                            if (isSlideOpened()) {
                                closeOpenedSlide();
                            } else {
                                Intent intent = new Intent(context, UserInfomationActivity.class);
                                intent.putExtra("keyUseUid", newAnswerInfo.getData().getUser().getId());
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                break;

            // Payment for an answer. The body is built in this order: nickname,
            // msg_pay_your_answer, the answer video's content, you_get_income, moneys, yuan. For
            // example, moneys 5 ends the text with the income phrase, then 5, then the yuan unit.
            case 40201:
                final AskPushToMe answerPaidInfo = gson.fromJson(object, AskPushToMe.class);

                helper.setText(R.id.m_tv_content, answerPaidInfo.getData().getUser().getNickName() + " " + context.getResources().getString(R.string.msg_pay_your_answer)
                        + answerPaidInfo.getData().getAnswer().getVideo().getContent()
                        + context.getResources().getString(R.string.you_get_income) + answerPaidInfo.getData().getMoneys() + context.getResources().getString(R.string.yuan));

                helper.getView(R.id.video_cover).setVisibility(View.INVISIBLE);
                Glide.with(MyApp.getInstance().getApplicationContext()).load(answerPaidInfo.getData().getUser().getHeadImgUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.icon_home_head_img_default)
                        .into((CircleImageView) helper.getView(R.id.civ));
                Glide.with(MyApp.getInstance().getApplicationContext())
                        .load(answerPaidInfo.getData().getAnswer().getVideo().getPicUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.wait_answer)
                        .into((RoundImageView) helper.getView(R.id.video_cover));
                // The content tap opens the order list without any extras, so that screen does not
                // receive this message's ids.
                helper.setOnClickListener(R.id.layout_content, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ClickThrottle500ms.allowClick()) {
                            if (isSlideOpened()) {
                                closeOpenedSlide();
                            } else {
                                Intent intent = new Intent(context, OrderListActivity2_4_1.class);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                // The avatar tap opens the payer's profile, taken from data.user.
                helper.setOnClickListener(R.id.civ, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ( ClickThrottle500ms.allowClick()) {
                            if (isSlideOpened()) {
                                closeOpenedSlide();
                            } else {
                                Intent intent = new Intent(context, UserInfomationActivity.class);
                                intent.putExtra("keyUseUid", answerPaidInfo.getData().getUser().getId());
                                context.startActivity(intent);
                            }
                        }
                    }
                });

                break;
            // 40202 repeats 40201's handling step for step under its own variable name.
            case 40202:

                final AskPushToMe answerPaidInfo40202 = gson.fromJson(object, AskPushToMe.class);
                helper.setText(R.id.m_tv_content, answerPaidInfo40202.getData().getUser().getNickName() + " " + context.getResources().getString(R.string.msg_pay_your_answer)
                        + answerPaidInfo40202.getData().getAnswer().getVideo().getContent()
                        + context.getResources().getString(R.string.you_get_income) + answerPaidInfo40202.getData().getMoneys() + context.getResources().getString(R.string.yuan));

                helper.getView(R.id.video_cover).setVisibility(View.INVISIBLE);
                Glide.with(MyApp.getInstance().getApplicationContext()).load(answerPaidInfo40202.getData().getUser().getHeadImgUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.icon_home_head_img_default)
                        .into((CircleImageView) helper.getView(R.id.civ));
                Glide.with(MyApp.getInstance().getApplicationContext())
                        .load(answerPaidInfo40202.getData().getAnswer().getVideo().getPicUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.wait_answer)
                        .into((RoundImageView) helper.getView(R.id.video_cover));
                helper.setOnClickListener(R.id.layout_content, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ClickThrottle500ms.allowClick()) {
                            if (isSlideOpened()) {
                                closeOpenedSlide();
                            } else {
                                Intent intent = new Intent(context, OrderListActivity2_4_1.class);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                helper.setOnClickListener(R.id.civ, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ClickThrottle500ms.allowClick()) {
                            if (isSlideOpened()) {
                                closeOpenedSlide();
                            } else {
                                Intent intent = new Intent(context, UserInfomationActivity.class);
                                intent.putExtra("keyUseUid", answerPaidInfo40202.getData().getUser().getId());
                                context.startActivity(intent);
                            }
                        }
                    }
                });

                break;
            // Reward notice: the amount comes from getMoney(), not getMoneys(), and is followed by
            // the icon string, a comma and the answer video's content.
            case 40301:

                AskPushToMe tipInfo = gson.fromJson(object, AskPushToMe.class);
                helper.setText(R.id.m_tv_content, tipInfo.getData().getUser().getNickName() + " " + context.getResources().getString(R.string.question_reward)
                        + tipInfo.getData().getMoney() + context.getResources().getString(R.string.icon)
                        + "," + tipInfo.getData().getAnswer().getVideo().getContent());

                // The cover is shown here, filled from the answer's video picture.
                helper.getView(R.id.video_cover).setVisibility(View.VISIBLE);
                Glide.with(MyApp.getInstance().getApplicationContext()).load(tipInfo.getData().getUser().getHeadImgUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.icon_home_head_img_default)
                        .into((CircleImageView) helper.getView(R.id.civ));
                Glide.with(MyApp.getInstance().getApplicationContext())
                        .load(tipInfo.getData().getAnswer().getVideo().getPicUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.wait_answer)
                        .into((RoundImageView) helper.getView(R.id.video_cover));
                // finalTipInfo is the same reference as tipInfo; both listeners below capture it.
                final AskPushToMe finalTipInfo = tipInfo;
                helper.setOnClickListener(R.id.layout_content, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ClickThrottle500ms.allowClick()) {
                            if (isSlideOpened()) {
                                closeOpenedSlide();
                            } else {
                                LookItemInfo4Hot.RowsBean userInfo = new LookItemInfo4Hot.RowsBean();
                                userInfo.setId(finalTipInfo.getData().getAnswer().getVideo().getId());
                                Intent intent = new Intent(context, AnswerVideoDetailsActivity.class);
                                intent.putExtra("video_user_info", userInfo);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                // 点击进入到该用户的信息界面
                helper.setOnClickListener(R.id.civ, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickThrottle500ms.allowClick()) {
                            if (isSlideOpened()) {
                                closeOpenedSlide();
                            } else {
                                Intent intent = new Intent(context, UserInfomationActivity.class);
                                intent.putExtra("keyUseUid", finalTipInfo.getData().getUser().getId());
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                break;

            // Both codes share this block through the stacked labels. The body is nickname,
            // unlock_video, a colon, the answer video's content, then you_get_income, moneys and
            // yuan.
            case 40405:
            case 40406:
                final AskPushToMe userVideoReleaseInfo = gson.fromJson(object, AskPushToMe.class);

                helper.setText(R.id.m_tv_content, userVideoReleaseInfo.getData().getUser().getNickName()
                        + " " + context.getResources().getString(R.string.unlock_video) + ":"
                        + userVideoReleaseInfo.getData().getAnswer().getVideo().getContent() + context.getResources()
                        .getString(R.string.you_get_income) + userVideoReleaseInfo.getData().getMoneys() +
                        context.getResources().getString(R.string.yuan));

                helper.getView(R.id.video_cover).setVisibility(View.VISIBLE);
                Glide.with(MyApp.getInstance().getApplicationContext()).load(userVideoReleaseInfo.getData().getUser().getHeadImgUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.icon_home_head_img_default)
                        .into((CircleImageView) helper.getView(R.id.civ));
                Glide.with(MyApp.getInstance().getApplicationContext())
                        .load(userVideoReleaseInfo.getData().getAnswer().getVideo().getPicUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.wait_answer)
                        .into((RoundImageView) helper.getView(R.id.video_cover));
                // Both listeners capture this reference; taps open the answer video by its id and
                // the payer's profile.
                final AskPushToMe finalVideoReleaseInfo = userVideoReleaseInfo;
                helper.setOnClickListener(R.id.layout_content, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ClickThrottle500ms.allowClick()) {
                            if (isSlideOpened()) {
                                closeOpenedSlide();
                            } else {
                                LookItemInfo4Hot.RowsBean userInfo = new LookItemInfo4Hot.RowsBean();
                                userInfo.setId(finalVideoReleaseInfo.getData().getAnswer().getVideo().getId());
                                Intent intent = new Intent(context, AnswerVideoDetailsActivity.class);
                                intent.putExtra("video_user_info", userInfo);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                // 点击进入到该用户的信息界面
                helper.setOnClickListener(R.id.civ, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ClickThrottle500ms.allowClick()) {
                            if (isSlideOpened()) {
                                closeOpenedSlide();
                            } else {
                                Intent intent = new Intent(context, UserInfomationActivity.class);
                                intent.putExtra("keyUseUid", finalVideoReleaseInfo.getData().getUser().getId());
                                context.startActivity(intent);
                            }
                        }
                    }
                });

                break;
            // Broadcast question: every field is read from data.ask, and the content tap builds
            // the same question bean as nested type 1 of code 30.
            case 60000:
                AskPushToMe broadcastInfo = gson.fromJson(object, AskPushToMe.class);
                helper.setText(R.id.m_tv_content, broadcastInfo.getData().getAsk().getContent());

                helper.getView(R.id.video_cover).setVisibility(View.VISIBLE);
                Glide.with(MyApp.getInstance().getApplicationContext()).load(broadcastInfo.getData().getAsk().getUser().getHeadImgUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.icon_home_head_img_default)
                        .into((CircleImageView) helper.getView(R.id.civ));
                Glide.with(MyApp.getInstance().getApplicationContext())
                        .load(broadcastInfo.getData().getAsk().getVideo().getPicUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.wait_answer)
                        .into((RoundImageView) helper.getView(R.id.video_cover));
                final AskPushToMe finalBroadcastInfo = broadcastInfo;
                helper.setOnClickListener(R.id.layout_content, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ClickThrottle500ms.allowClick()) {
                            if (isSlideOpened()) {
                                closeOpenedSlide();
                            } else {
                                QuestionsRecommendModel videoInfo = finalBroadcastInfo.getData();
                                QuestionToBeBean.RowsBean userInfo = new QuestionToBeBean.RowsBean();
                                userInfo.setQuestionvideourl(videoInfo.getAsk().getVideo().getVUrl());
                                userInfo.setQuestionpicurl(videoInfo.getAsk().getVideo().getPicUrl());
                                userInfo.setAskheadpic(videoInfo.getAsk().getUser().getHeadImgUrl());
                                userInfo.setAskname(videoInfo.getAsk().getUser().getNickName());
                                userInfo.setAsksex(videoInfo.getAsk().getUser().getSex());
                                userInfo.setAskposition(videoInfo.getAsk().getUser().getPosition());
                                userInfo.setAskcompany(videoInfo.getAsk().getUser().getCompany());
                                userInfo.setField(videoInfo.getAsk().getField());
                                userInfo.setFieldId(videoInfo.getAsk().getFieldId());
                                userInfo.setContent(videoInfo.getAsk().getContent());
                                // The same parse rule applies here: an ask id that is not a
                                // decimal integer throws NumberFormatException.
                                userInfo.setQuestionid(Integer.parseInt(videoInfo.getAsk().getId()));
                                userInfo.setAskid(videoInfo.getAsk().getUser().getId());
                                userInfo.setVideoId(videoInfo.getAsk().getVideo().getId());
                                Intent intent = new Intent(MyApp.getInstance().getApplicationContext(), QuestionVideoDetailsActivity.class);
                                intent.putExtra("userInfo", userInfo);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                // 点击进入到该用户的信息界面
                helper.setOnClickListener(R.id.civ, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ClickThrottle500ms.allowClick()) {
                            if (isSlideOpened()) {
                                closeOpenedSlide();
                            } else {
                                // The avatar opens the asker's profile, read from data.ask.user,
                                // not from data.user.
                                Intent intent = new Intent(context, UserInfomationActivity.class);
                                intent.putExtra("keyUseUid", finalBroadcastInfo.getData().getAsk().getUser().getId());
                                context.startActivity(intent);
                            }
                        }
                    }
                });

                break;

            // New question: the body is the asker's nickname, ask_text and the ask content, and
            // the cover is the ask's video picture.
            case 20301:

                final AskPushToMe newQuestionInfo = gson.fromJson(object, AskPushToMe.class);
                helper.setText(R.id.m_tv_content, newQuestionInfo.getData().getAsk().getUser().getNickName() + " " + context.getResources().getString(R.string.ask_text) + newQuestionInfo.getData().getAsk().getContent());

                helper.getView(R.id.video_cover).setVisibility(View.VISIBLE);
                Glide.with(MyApp.getInstance().getApplicationContext()).load(newQuestionInfo.getData().getAsk().getUser().getHeadImgUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.icon_home_head_img_default)
                        .into((CircleImageView) helper.getView(R.id.civ));
                Glide.with(MyApp.getInstance().getApplicationContext())
                        .load(newQuestionInfo.getData().getAsk().getVideo().getPicUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.wait_answer)
                        .into((RoundImageView) helper.getView(R.id.video_cover));
                helper.setOnClickListener(R.id.layout_content, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ClickThrottle500ms.allowClick()) {
                            if (isSlideOpened()) {
                                closeOpenedSlide();
                            } else {
                                QuestionsRecommendModel videoInfo = newQuestionInfo.getData();
                                QuestionToBeBean.RowsBean userInfo = new QuestionToBeBean.RowsBean();
                                userInfo.setQuestionvideourl(videoInfo.getAsk().getVideo().getVUrl());
                                userInfo.setQuestionpicurl(videoInfo.getAsk().getVideo().getPicUrl());
                                userInfo.setAskheadpic(videoInfo.getAsk().getUser().getHeadImgUrl());
                                userInfo.setAskname(videoInfo.getAsk().getUser().getNickName());
                                userInfo.setAsksex(videoInfo.getAsk().getUser().getSex());
                                userInfo.setAskposition(videoInfo.getAsk().getUser().getPosition());
                                userInfo.setAskcompany(videoInfo.getAsk().getUser().getCompany());
                                userInfo.setField(videoInfo.getAsk().getField());
                                userInfo.setFieldId(videoInfo.getAsk().getFieldId());
                                userInfo.setContent(videoInfo.getAsk().getContent());
                                userInfo.setQuestionid(Integer.parseInt(videoInfo.getAsk().getId()));
                                userInfo.setAskid(videoInfo.getAsk().getUser().getId());
                                userInfo.setVideoId(videoInfo.getAsk().getVideo().getId());
                                Intent intent = new Intent(MyApp.getInstance().getApplicationContext(), QuestionVideoDetailsActivity.class);
                                intent.putExtra("userInfo", userInfo);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                helper.setOnClickListener(R.id.civ, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ClickThrottle500ms.allowClick()) {
                            if (isSlideOpened()) {
                            closeOpenedSlide();
                        } else {
                            // Unlike the other avatar taps, this one also passes role 0 and puts
                            // keyUseUid as a String built by concatenation. The receiver therefore
                            // gets a String extra, not the type the getter returns.
                            Intent intent = new Intent(MyApp.getInstance().getApplicationContext(), UserInfomationActivity.class);
                            intent.putExtra("role", 0);
                            intent.putExtra("keyUseUid", "" + newQuestionInfo.getData().getAsk().getUser().getId());
                            context.startActivity(intent);
                        }
                     }
                    }
                });
                break;
            // Accepted invitation: the parsed data is a flat user record, so nickname, avatar and
            // id are read directly from it.
            case 60001:

                helper.getView(R.id.video_cover).setVisibility(View.INVISIBLE);
                final InviteFriend acceptedInvite = gson.fromJson(object, InviteFriend.class);
                helper.setText(R.id.m_tv_content, acceptedInvite.getData().getNickName()+ " "+
                       context.getResources().getString(R.string.ten_day_reward));
                Glide.with(MyApp.getInstance().getApplicationContext()).load(acceptedInvite.getData().getHeadImgUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.icon_home_head_img_default)
                        .into((CircleImageView) helper.getView(R.id.civ));
                // This content tap does not go through ClickThrottle500ms, so every tap while no
                // row is open starts InviteHistoryActivity.
                helper.setOnClickListener(R.id.layout_content, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isSlideOpened()) {
                            closeOpenedSlide();
                        } else {
                            Intent intent = new Intent(context, InviteHistoryActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });
                helper.setOnClickListener(R.id.civ, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ClickThrottle500ms.allowClick()) {
                            if (isSlideOpened()) {
                                closeOpenedSlide();
                            } else {
                                Intent intent = new Intent(context, UserInfomationActivity.class);
                                intent.putExtra("keyUseUid", acceptedInvite.getData().getId());
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                break;



            // Like notice: the body is nickname, com_txt101 and the ask content, and the cover
            // stays hidden.
            case 80002:

                final AskPushToMe likeInfo = gson.fromJson(object, AskPushToMe.class);

                helper.setText(R.id.m_tv_content,likeInfo.getData().getUser().getNickName()+" "+context.getResources().getString(R.string.com_txt101)+" "+likeInfo.getData().getAsk().getContent());

                helper.getView(R.id.video_cover).setVisibility(View.INVISIBLE);
                Glide.with(MyApp.getInstance().getApplicationContext()).load(likeInfo.getData().getUser().getHeadImgUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.icon_home_head_img_default)
                        .into((CircleImageView) helper.getView(R.id.civ));
                // Only the content tap is replaced, and it opens data.user's profile without a
                // throttle. The avatar keeps the null listener set before the switch.
                helper.setOnClickListener(R.id.layout_content,new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isSlideOpened()) {
                            closeOpenedSlide();
                        } else {
                            Intent intent = new Intent(context, UserInfomationActivity.class);
                            intent.putExtra("keyUseUid", likeInfo.getData().getUser().getId());
                            context.startActivity(intent);
                        }
                    }
                });
                break;

            // Any code not listed shows the system icon and the generic system_msg text, and keeps
            // the generic content tap with no avatar handler.
            default:
                helper.setImageResource(R.id.civ, R.mipmap.sys_msg);
                helper.getView(R.id.video_cover).setVisibility(View.INVISIBLE);
                helper.setText(R.id.m_tv_content, context.getResources().getString(R.string.system_msg));
                break;

            // Video request parsed as a PlayBean: the body is the nickname, request_video, a colon
            // and the content. The avatar opens the profile keyed by getUid().
            case 60102:
                final PlayBean videoRequest = gson.fromJson(object, PlayBean.class);
                helper.setText(R.id.m_tv_content, videoRequest.getData().getNickName()+" "+context.getResources().getString(R.string.request_video)+":"+videoRequest.getData().getContent());
                helper.getView(R.id.video_cover).setVisibility(View.INVISIBLE);
                Glide.with(MyApp.getInstance().getApplicationContext()).load(videoRequest.getData().getHeadImgUrl())
                        .centerCrop()
                        .placeholder(R.mipmap.icon_home_head_img_default)
                        .into((CircleImageView) helper.getView(R.id.civ));
                helper.setOnClickListener(R.id.civ, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ClickThrottle500ms.allowClick()) {
                            if (isSlideOpened()) {
                                closeOpenedSlide();
                            } else {
                                Intent intent = new Intent(context, UserInfomationActivity.class);
                                intent.putExtra("keyUseUid", videoRequest.getData().getUid());
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                break;

            // 60202, 60203 and 60204 share one shape: unickName, uImg and uid from the parsed
            // data. They differ only in the string resources placed around the name.
            case 60202:
                final AskPushToMe conversationRequest = gson.fromJson(object, AskPushToMe.class);
                helper.getView(R.id.video_cover).setVisibility(View.INVISIBLE);
                helper.setText(R.id.m_tv_content, conversationRequest.getData().getUnickName()
                        + context.getResources().getString(R.string.request_conversation_failed));
                Glide.with(MyApp.getInstance().getApplicationContext()).load(conversationRequest.getData().getuImg())
                        .centerCrop()
                        .placeholder(R.mipmap.icon_home_head_img_default)
                        .into((CircleImageView) helper.getView(R.id.civ));
                helper.setOnClickListener(R.id.civ, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ClickThrottle500ms.allowClick()) {
                            if (isSlideOpened()) {
                                closeOpenedSlide();
                            } else {
                                Intent intent = new Intent(context, UserInfomationActivity.class);
                                intent.putExtra("keyUseUid", conversationRequest.getData().getUid());
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                break;

            case 60203:
                final AskPushToMe conversationFailed = gson.fromJson(object, AskPushToMe.class);
                helper.getView(R.id.video_cover).setVisibility(View.INVISIBLE);
                // Puts the string resource you before the nickname, unlike 60202, which starts
                // with the name.
                helper.setText(R.id.m_tv_content, context.getResources().getString(R.string.you) + conversationFailed.getData().getUnickName()
                        + context.getResources().getString(R.string.conversation_failed));
                Glide.with(MyApp.getInstance().getApplicationContext()).load(conversationFailed.getData().getuImg())
                        .centerCrop()
                        .placeholder(R.mipmap.icon_home_head_img_default)
                        .into((CircleImageView) helper.getView(R.id.civ));
                helper.setOnClickListener(R.id.civ, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ClickThrottle500ms.allowClick()) {
                            if (isSlideOpened()) {
                                closeOpenedSlide();
                            } else {
                                Intent intent = new Intent(context, UserInfomationActivity.class);
                                intent.putExtra("keyUseUid", conversationFailed.getData().getUid());
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                break;

            case 60204:
                final AskPushToMe conversationFailedTxt = gson.fromJson(object, AskPushToMe.class);
                helper.getView(R.id.video_cover).setVisibility(View.INVISIBLE);
                // Same as 60203 except that the trailing string is conversation_failed_txt.
                helper.setText(R.id.m_tv_content, context.getResources().getString(R.string.you) + conversationFailedTxt.getData().getUnickName()
                        + context.getResources().getString(R.string.conversation_failed_txt));
                Glide.with(MyApp.getInstance().getApplicationContext()).load(conversationFailedTxt.getData().getuImg())
                        .centerCrop()
                        .placeholder(R.mipmap.icon_home_head_img_default)
                        .into((CircleImageView) helper.getView(R.id.civ));
                helper.setOnClickListener(R.id.civ, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ClickThrottle500ms.allowClick()) {
                            if (isSlideOpened()) {
                                closeOpenedSlide();
                            } else {
                                Intent intent = new Intent(context, UserInfomationActivity.class);
                                intent.putExtra("keyUseUid", conversationFailedTxt.getData().getUid());
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                break;

            // Live notice about a followed user: the A-prefixed PlayBean fields supply the name,
            // avatar and profile id.
            case 70001:
                final PlayBean answererLive = gson.fromJson(object, PlayBean.class);
                helper.setText(R.id.m_tv_content, context.getResources().getString(R.string.you_follow)+answererLive.getData().getAnickName()+
                        context.getResources().getString(R.string.live)+answererLive.getData().getContent());
                helper.getView(R.id.video_cover).setVisibility(View.INVISIBLE);
                Glide.with(MyApp.getInstance().getApplicationContext()).load(answererLive.getData().getAImg())
                        .centerCrop()
                        .placeholder(R.mipmap.icon_home_head_img_default)
                        .into((CircleImageView) helper.getView(R.id.civ));
                helper.setOnClickListener(R.id.layout_content,new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isSlideOpened()) {
                            closeOpenedSlide();
                        }else {
                            // The content tap opens MainActivity, then posts an EventBusInfo
                            // carrying 1008 on BusProvider's bus for whichever subscriber handles
                            // that code. It is not throttled.
                            Intent intent = new Intent(context, MainActivity.class);
                            context.startActivity(intent);
                            BusProvider.getInstance().post(new EventBusInfo<Integer>(1008));
                        }
                    }
                });
                helper.setOnClickListener(R.id.civ,new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ClickThrottle500ms.allowClick()) {
                            if (isSlideOpened()) {
                                closeOpenedSlide();
                            } else {
                                Intent intent = new Intent(context, UserInfomationActivity.class);
                                intent.putExtra("keyUseUid", answererLive.getData().getAid());
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                 break;

            // Same as 70001 but reads the Q-prefixed fields. The parsed data is also written to
            // the log before the row is filled.
            case 70002:
              final  PlayBean askerLive = gson.fromJson(object, PlayBean.class);
                LogUtil2.info("uidddd","playbean==="+askerLive.getData().toString());
                helper.setText(R.id.m_tv_content, context.getResources().getString(R.string.you_follow)+askerLive.getData().getQnickName()+
                        context.getResources().getString(R.string.live)+askerLive.getData().getContent());
                helper.getView(R.id.video_cover).setVisibility(View.INVISIBLE);
                Glide.with(MyApp.getInstance().getApplicationContext()).load(askerLive.getData().getQImg())
                        .centerCrop()
                        .placeholder(R.mipmap.icon_home_head_img_default)
                        .into((CircleImageView) helper.getView(R.id.civ));
                helper.setOnClickListener(R.id.layout_content,new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isSlideOpened()) {
                            closeOpenedSlide();
                        } else {
                            Intent intent = new Intent(context, MainActivity.class);
                            context.startActivity(intent);
                            BusProvider.getInstance().post(new EventBusInfo<Integer>(1008));
                        }
                    }
                });
                helper.setOnClickListener(R.id.civ,new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ClickThrottle500ms.allowClick()) {
                            if (isSlideOpened()) {
                                closeOpenedSlide();
                            } else {
                                Intent intent = new Intent(context, UserInfomationActivity.class);
                                intent.putExtra("keyUseUid", askerLive.getData().getQid());
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Closes the open row, if any. With openedSlideView null there is nothing to close and the
     * call only leaves the field null.
     * Clearing the field afterwards is what makes isSlideOpened report false again.
     */
    public void closeOpenedSlide() {
        if (openedSlideView != null) openedSlideView.closeMenu();
        openedSlideView = null;
    }

    /**
     * Returns a boxed Boolean that is never null, since both branches return a literal; callers
     * unbox it in their if conditions.
     */
    public Boolean isSlideOpened() {
        return openedSlideView != null ? true : false;
    }

    /**
     * Called when a row is pressed or dragged. If a different row's menu is open, that row is
     * closed first, so at most one revealed row is tracked; touching the row that is already open
     * leaves it open.
     */
    @Override
    public void onDownOrMove(LeftSlideView leftSlideView) {
        if (isSlideOpened() && openedSlideView != leftSlideView) {
            closeOpenedSlide();
        }
    }

    /**
     * position indexes messages and must be in range, or get throws IndexOutOfBoundsException.
     * Only the message id is sent here; the row itself is removed later, in the response callback.
     */
    public void deleteItem(int position) {
        deleteMessage(messages.get(position).getId(),position);
    }

    /**
     * Implemented by the hosting context, which the constructor casts to this type; all three
     * methods receive the tapped view and its layout position.
     */
    public interface SwipeActionListener {

        void onContentClick(View view, final int position);

        void onSettingClick(View view, final int position);

        void onDeleteClick(View view, final int position);
    }

    /**
     * Posts the message id as the form field id to hideMessageUrl through OkHttpUtils. The
     * callback runs later and uses the position captured here, not one recomputed when the
     * response arrives.
     */
    private void deleteMessage(int id, final int position) {
        OkHttpUtils.post()
                .url(ApiEndpoints.hideMessageUrl)
                .addParams("id", ""+id)
                .build()
                .execute(new SimpleCallback<ResultData2<SystemMessagesBean>>() {
                    @Override
                    public void onResponse(ResultData2<SystemMessagesBean> response, int id) {
                        // The int id here is OkHttpUtils' request id; it shadows the message id
                        // parameter and handleDeleteResult does not use it.
                        handleDeleteResult(response, id);
                    }

                    public void handleDeleteResult(ResultData2<SystemMessagesBean> result, int id) {
                        // Status 1 means the server hid the message. The item is removed from
                        // messages first and the adapter is notified second, so the list size
                        // already matches when the notification is handled.
                        if (result.getStatus() == 1) {
                            messages.remove(position);

                            notifyItemRemoved(position);
                            ToastUtils.showShort(context.getResources().getString(R.string.delete_sucess));
                            // The slide is closed on success, on a non-1 status and on a transport
                            // error alike, so every path leaves openedSlideView null, whether or
                            // not a row is still recorded as open when the response arrives.
                            closeOpenedSlide();
                        } else {
                            // Any other status leaves the list unchanged and only shows
                            // delete_failed.
                            ToastUtils.showShort(context.getResources().getString(R.string.delete_failed));
                            closeOpenedSlide();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // SimpleCallback's own onError runs before the failure toast, and the list
                        // is not changed on a transport error.
                        super.onError(call, e, id);
                        ToastUtils.showShort(context.getResources().getString(R.string.delete_failed));
                        closeOpenedSlide();
                    }
                });
    }
}
