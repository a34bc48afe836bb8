/*
 * Binds recommended feed cards into one layout. Each card is either type 1, read through getAsk,
 * or type 2, read through getAnswer. convert fills in the type-specific text, images and overflow
 * menu, then builds a relative age label and wires the shared avatar, cover and share taps. Answer
 * cards also get an in-place like toggle and a comment callback. Cover taps, and like or comment
 * taps on type 1 cards, go through openDetail, which reports a view and starts the matching detail
 * screen. Menu choices, likes and comments are handed to listeners installed through the setters,
 * and each use checks that its listener is not null.
 */
package com.smart.mirrorer.adapter.feed;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.AnswerVideoDetailsActivity;
import com.smart.mirrorer.activity.home.QuestionVideoDetailsActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.api2.ItemConverter;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.conversation.QuestionToBeBean;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.video.VideoListItemBean;
import com.smart.mirrorer.listener.FlagListener;
import com.smart.mirrorer.listener.QuestionOrVideoListener;
import com.smart.mirrorer.listener.QuestionVideoListener;
import com.smart.mirrorer.listener.QuestionsRecommendListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.util.AppLogger;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.RoundImageView;
import com.smart.mirrorer.view.VideoFocusDialog;

import java.util.List;

public class RecommendVideoAdapter extends BaseQuickAdapter<QuestionsRecommendModel> {

  private BaseActivity activity;

  /**
   * Receives comment taps on answer cards, with the item and the holder's layout position at click
   * time.
   */
  private QuestionVideoListener commentListener;

  /**
   * Receives the answer id and the new liked state after each local like toggle.
   */
  private FlagListener likeListener;

  private QuestionsRecommendListener actionListener;

  /**
   * Receives overflow-menu choices as a fixed integer code together with the card item.
   */
  private QuestionOrVideoListener menuListener;

  /**
   * Created on the first share tap and reused for every later one.
   */
  private VideoFocusDialog focusDialog;

  public void setMenuListener(QuestionOrVideoListener menuListener) {
    this.menuListener = menuListener;
  }

  public void setLikeListener(FlagListener likeListener) {
    this.likeListener = likeListener;
  }

  public void setCommentListener(QuestionVideoListener commentListener) {
    this.commentListener = commentListener;
  }

  public void setActionListener(QuestionsRecommendListener actionListener) {
    this.actionListener = actionListener;
  }

  public RecommendVideoAdapter(BaseActivity activity, List<QuestionsRecommendModel> datas) {
    super(R.layout.item_home_follow_video, datas);
    this.activity = activity;
  }

  @Override
  protected void convert(final BaseViewHolder helper, final QuestionsRecommendModel item) {
    if (item.getType() == 1) {
      // The badge view is set visible or hidden on every bind, so a reused holder cannot keep the
      // previous card's state.
      helper.setVisible(R.id.m_iv_renzheng_head, item.getAsk().getUser().getCertified() == 3);
      helper.setText(R.id.content, item.getAsk().getContent());
      helper.setText(R.id.tv_field, UiStyles.findFieldById(item.getAsk()
          .getFieldId()).getField());
      // Joins position and company with " · ". Position P and company C give "P · C". An empty
      // position gives " · C", and when both are empty the label is empty.
      StringBuilder stringBuilder = new StringBuilder();
      if (!TextUtils.isEmpty(item.getAsk().getUser().getPosition())) {
        stringBuilder.append(item.getAsk().getUser().getPosition());
      }
      if (!TextUtils.isEmpty(item.getAsk().getUser().getCompany())) {
        stringBuilder.append(" · " + item.getAsk().getUser().getCompany());
      }
      helper.setText(R.id.a_positon_and_company, stringBuilder);
      Glide.with(mContext).load(item.getAsk().getVideo().getPicUrl())
          .centerCrop()
          .placeholder(R.mipmap.video_default)
          .into((RoundImageView) helper.getView(R.id.video_cover));
      // The avatar is loaded only when its URL is non-empty.
      if (!TextUtils.isEmpty(item.getAsk().getUser().getHeadImgUrl())) {
        Glide.with(mContext).load(item.getAsk().getUser().getHeadImgUrl())
            .centerCrop()
            .placeholder(R.mipmap.ic_default_head_img)
            .into((CircleImageView) helper.getView(R.id.a_head_img));
      }
      helper.setText(R.id.tv_nickName, item.getAsk().getUser().getNickName());
      helper.setText(R.id.tv_da, activity.getResources().getString(R.string.ask_txt));
      // The same tv_da view shows the ask label and background here, and the answer label and
      // background in the type 2 branch.
      helper.setBackgroundRes(R.id.tv_da, R.mipmap.icon_msg_q);
      helper.getView(R.id.m_iv_show_pop).setVisibility(View.VISIBLE);
      helper.setVisible(R.id.ll_like, true);
      helper.setVisible(R.id.ll_comment, true);
      // Ask cards show the watch count in the like slot. Both the like and comment areas open
      // details, gated by ClickThrottle500ms.allowClick so repeated taps are dropped.
      helper.setText(R.id.like_count, item.getAsk().getWatchCount() + "");
      helper.setText(R.id.comment_count,item.getAsk().getCommentcount() + "");
      helper.setOnClickListener(R.id.ll_like, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (ClickThrottle500ms.allowClick()) {
            openDetail(item);
          }
        }
      });
      helper.setOnClickListener(R.id.ll_comment, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (ClickThrottle500ms.allowClick()) {
            openDetail(item);
          }
        }
      });
      AppLogger.info("iddddd","id==========" + item.getAsk().getId());
      helper.setOnClickListener(R.id.m_iv_show_pop, new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          // Owner check: mUid is parsed as an int and compared with the asker's id. The owner gets
          // a two-item menu, and the return below stops the non-owner menu from also opening.
          if (item.getAsk().getUser().getId() == Integer.parseInt(((BaseActivity) mContext).mUid)) {
            String[] choose = {activity.getResources().getString(R.string.close_txt) , activity.getResources().getString(R.string.cancel)};
            new AlertDialog.Builder(mContext).setItems(choose, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // which is the index into choose. Case 0 forwards code 30 when a menu listener is
                // set, case 1 only cancels, and the dialog is dismissed in both.
                switch (which) {
                  case 0:
                    if (menuListener != null) {
                      menuListener.onQuestionAt(30, item);
              }
                    dialog.dismiss();
                    break;
                  case 1:
                    dialog.dismiss();
                    break;
                }
              }
            }).create().show();
            return;
          }

          // Non-owner menu: index 0 sends code 28, index 1 sends code 29, and index 2 only
          // dismisses.
          String[] choose = {activity.getResources().getString(R.string.no_intrested_txt), activity.getResources().getString(R.string.cancel_focus_this_user), activity.getResources().getString(R.string.cancel)};
          new AlertDialog.Builder(mContext).setItems(choose, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              switch (which) {
                case 0:
                  if (menuListener != null) {
                  menuListener.onQuestionAt(28, item);
                }

                  dialog.dismiss();
                  break;
                case 1:
                if (menuListener != null) {
                  menuListener.onQuestionAt(29, item);
                }
                  dialog.dismiss();
                  break;
                case 2:
                  dialog.dismiss();
                  break;
              }
            }
          }).create().show();
        }
      });
    } else if (item.getType() == 2) {
      // Mirrors the type 1 branch, but the person shown is the answer's user, while the content
      // and field come from the question the answer belongs to.
      helper.setVisible(R.id.m_iv_renzheng_head, item.getAnswer().getUser().getCertified() == 3);
      helper.setText(R.id.content, item.getAnswer().getAsk().getContent());
      helper.setText(R.id.tv_field, UiStyles.findFieldById(item.getAnswer().getAsk()
          .getFieldId()).getField());
      StringBuilder stringBuilder = new StringBuilder();
      if (!TextUtils.isEmpty(item.getAnswer().getUser().getPosition())) {
        stringBuilder.append(item.getAnswer().getUser().getPosition());
      }
      if (!TextUtils.isEmpty(item.getAnswer().getUser().getCompany())) {
        stringBuilder.append(" · " + item.getAnswer().getUser().getCompany());
      }
      helper.setText(R.id.a_positon_and_company, stringBuilder);
      if (!TextUtils.isEmpty(item.getAnswer().getUser().getHeadImgUrl())) {
        Glide.with(mContext).load(item.getAnswer().getUser().getHeadImgUrl())
            .centerCrop()
            .placeholder(R.mipmap.ic_default_head_img)
            .into((CircleImageView) helper.getView(R.id.a_head_img));
      }
      Glide.with(mContext).load(item.getAnswer().getVideo().getPicUrl())
          .centerCrop()
          .placeholder(R.mipmap.video_default)
          .into((RoundImageView) helper.getView(R.id.video_cover));
      helper.setText(R.id.tv_nickName, item.getAnswer().getUser().getNickName());
      helper.setText(R.id.tv_da, activity.getResources().getString(R.string.answer_txt));
      helper.setBackgroundRes(R.id.tv_da, R.mipmap.icon_msg_a);
      helper.setVisible(R.id.m_iv_show_pop, true);
      helper.setVisible(R.id.ll_like, true);
      helper.setVisible(R.id.ll_comment, true);
      // An isLike of 0 draws the unliked icon, and any other value draws the liked one. Unlike ask
      // cards, the like slot shows the answer's like count.
      if (item.getAnswer().getIsLike() == 0) {
        helper.setImageResource(R.id.like_img, R.mipmap.icon_follow_default);
      } else {
        helper.setImageResource(R.id.like_img, R.mipmap.icon_follow_red);
      }
      helper.setText(R.id.like_count, item.getAnswer().getLikeCount() + "");
      helper.setText(R.id.comment_count, item.getAnswer().getCommentCount() + "");
      // The menu was made visible above and is hidden here when the answer author's id, as a
      // string, equals mUid, so the overflow menu never appears on the user's own answer. Both
      // outcomes are set explicitly because holders are reused.
      if (((BaseActivity) mContext).mUid.equals(String.valueOf(item.getAnswer().getUser().getId()))) {
        helper.getView(R.id.m_iv_show_pop).setVisibility(View.INVISIBLE);
      } else {
        helper.getView(R.id.m_iv_show_pop).setVisibility(View.VISIBLE);
      }
      helper.setOnClickListener(R.id.m_iv_show_pop, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Four choices: indices 0, 1 and 2 send codes 25, 26 and 27, and index 3 only dismisses.
          String[] choose = {activity.getResources().getString(R.string.no_intrested_txt), activity.getResources().getString(R.string.cancel_focus_this_user), activity.getResources().getString(R.string.report_this_video), activity.getResources().getString(R.string.cancel)};
          new AlertDialog.Builder(mContext).setItems(choose, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              switch (which) {
                case 0:
                  if (menuListener != null) {
                  menuListener.onQuestionAt(25, item);
                }
                  dialog.dismiss();
                  break;
                case 1:
                if (menuListener != null) {
                  menuListener.onQuestionAt(26, item);
                }
                  dialog.dismiss();
                  break;
                case 2:
                if (menuListener != null) {
                  menuListener.onQuestionAt(27, item);
                }
                  dialog.dismiss();
                  break;
                case 3:
                  dialog.dismiss();
                  break;
              }
            }
          }).create().show();
        }
      });
    }

    // Any type other than 1 takes its creation time from the answer's video.
    long createTime;

    if (item.getType() == 1) {
      createTime = item.getAsk().getVideo().getCreateDate();
    } else {
      createTime = item.getAnswer().getVideo().getCreateDate();
    }


    // Elapsed whole seconds. createTime is subtracted from System.currentTimeMillis, so it is
    // treated as epoch milliseconds.
    long time = (System.currentTimeMillis() - createTime) / 1000;

    // Going by the divisors, day counts 30-day periods, hour counts days, minite counts hours and
    // s counts minutes. Each is a fraction.
    float day = time / (float) (60 * 60 * 24 * 30);

    float hour = time / (float) (60 * 60 * 24);

    float minite = time / (float) (60 * 60);

    float s = time / (float) (60);

    // The largest unit that reaches 1 is used, truncated to an int. For 90000 seconds, day is 0.03
    // and hour is 1.04, so the label is "1 " plus foreign_day. Under 60 seconds every value is
    // below 1, and foreign_now is shown.
    String text = day >= 1 ? (int) day + " " + mContext.getResources().getString(R.string.foreign_month) : (hour >= 1 ? (int) hour + " " + mContext.getResources().getString(R.string.foreign_day) : (minite >= 1) ? (int) minite + " " + mContext.getResources().getString(R.string.foreign_hour) : (s >= 1) ? (int) s + " " + mContext.getResources().getString(R.string
        .foreign_minites) : mContext.getResources().getString(R.string.foreign_now));

    helper.setText(R.id.tv_time, text);
    // The role extra is 0 for type 1 cards and 1 otherwise, and keyUseUid carries the id of the
    // card's author.
    helper.setOnClickListener(R.id.a_head_img, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(mContext, UserInfomationActivity.class);
        intent.putExtra("role", item.getType() == 1 ? 0 : 1);
        intent.putExtra("keyUseUid", item.getType() == 1 ?
            item.getAsk().getUser().getId() :
            item.getAnswer().getUser().getId());
        mContext.startActivity(intent);
      }
    });
    // Cover taps open details for either card type, subject to the same throttle.
    helper.setOnClickListener(R.id.video_cover, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (ClickThrottle500ms.allowClick()) {
          openDetail(item);
        }
      }
    });
    helper.getView(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (ClickThrottle500ms.allowClick()) {
          // The share payload is filled from whichever side the card holds: the nickname plus the
          // asked or answered suffix string, the question content, the cover, the video URL and
          // the video id. Only answers also carry their like flag.
          VideoListItemBean.RowsBean rowsBean = new VideoListItemBean.RowsBean();
          if (item.getType() == 1) {
            rowsBean.setAnickName(item.getAsk().getUser().getNickName() + activity.getResources().getString(R.string.ask_a_question_in_mirrorer_txt));
            rowsBean.setContent(item.getAsk().getContent());
            rowsBean.setQVideoImg(item.getAsk().getVideo().getPicUrl());
            rowsBean.setVUrl(item.getAsk().getVideo().getVUrl());
            rowsBean.setId(item.getAsk().getVideo().getId());
          } else {
            rowsBean.setAnickName(item.getAnswer().getUser().getNickName() + activity.getResources().getString(R.string.answer_a_question_in_mirrorer_txt));
            rowsBean.setContent(item.getAnswer().getAsk().getContent());
            rowsBean.setIsLike(item.getAnswer().getIsLike());
            rowsBean.setQVideoImg(item.getAnswer().getVideo().getPicUrl());
            rowsBean.setVUrl(item.getAnswer().getVideo().getVUrl());
            rowsBean.setId(item.getAnswer().getVideo().getId());
          }

          showFocusDialog(rowsBean);
        }
      }
    });
    // Set after the shared handlers. On answer cards these replace any detail-opening listeners
    // that a holder previously bound to an ask card left on ll_like and ll_comment.
    if (item.getType() == 2) {
      helper.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Optimistic toggle: the icon, the count text and the item's isLike are flipped first,
          // then likeListener receives the new state. isLiked is true only when going from unliked
          // to liked. This handler is not throttled.
          boolean isLiked = false;
          if (item.getAnswer().getIsLike() == 0) {
            isLiked = true;
            helper.setImageResource(R.id.like_img, R.mipmap.icon_follow_red);
            // The new count is derived from the displayed text rather than the model, so "4"
            // becomes "5".
            helper.setText(R.id.like_count, (Integer.parseInt(((TextView) helper.getView(R.id.like_count)).getText().toString()) + 1) + "");
            item.getAnswer().setIsLike(1);
            Toast.makeText(activity, activity.getResources().getString(R.string.haved_praise), Toast.LENGTH_SHORT).show();
          } else {
            helper.setImageResource(R.id.like_img, R.mipmap.icon_follow_default);
            // Unliking is clamped at zero: "0" stays "0" and "5" becomes "4".
            helper.setText(R.id.like_count, (Integer.parseInt(((TextView) helper.getView(R.id.like_count)).getText().toString()) <= 0 ?
                "0" :
                ((Integer.parseInt(((TextView) helper.getView(R.id.like_count)).getText().toString()) - 1) + "")));
            item.getAnswer().setIsLike(0);
            Toast.makeText(activity, activity.getResources().getString(R.string.cancel_praise), Toast.LENGTH_SHORT).show();
          }
          if (likeListener != null) {
            likeListener.onToggle(item.getAnswer().getId(), isLiked);
          }
        }
      });
      helper.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // A comment tap reaches the listener only when it passes the throttle and a listener is
          // set. The position is read at click time.
          if (ClickThrottle500ms.allowClick() && null != commentListener) {
            commentListener.onQuestionItemClick(item, helper.getLayoutPosition());
          }
        }
      });
    }
  }


  /**
   * Reports a view with kind "1" for ask cards or "2" for answer cards, then starts the detail
   * screen at once without waiting for the response. Other types do nothing.
   */
  private void openDetail(final QuestionsRecommendModel item) {
    if (item.getType() == 1) {
      AppActions.postVideoActionWithType(((BaseActivity) mContext).mUid, "1", item.getAsk().getVideo().getId(),"1",
          new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
              ResultData2 result = (ResultData2) response;
              if (result != null && result.getStatus() == 1) {
              }
            }
          });
      // The question detail screen receives a QuestionToBeBean.RowsBean copied field by field from
      // the ask. The ask id string is parsed to an int for questionid.
      QuestionToBeBean.RowsBean rowsBean = new QuestionToBeBean.RowsBean();
      rowsBean.setQuestionvideourl(item.getAsk().getVideo().getVUrl());
      rowsBean.setQuestionpicurl(item.getAsk().getVideo().getPicUrl());
      rowsBean.setAskheadpic(item.getAsk().getUser().getHeadImgUrl());
      rowsBean.setAskname(item.getAsk().getUser().getNickName());
      rowsBean.setAsksex(item.getAsk().getUser().getSex());
      rowsBean.setAskposition(item.getAsk().getUser().getPosition());
      rowsBean.setAskcompany(item.getAsk().getUser().getCompany());
      rowsBean.setField(item.getAsk().getField());
      rowsBean.setFieldId(item.getAsk().getFieldId());
      rowsBean.setContent(item.getAsk().getContent());
      rowsBean.setQuestionid(Integer.parseInt(item.getAsk().getId()));
      rowsBean.setAskid(item.getAsk().getUser().getId());
      Intent intent = new Intent(mContext, QuestionVideoDetailsActivity.class);
      intent.putExtra("userInfo", rowsBean);
      mContext.startActivity(intent);
    } else if (item.getType() == 2) {
      AppActions.postVideoActionWithType(((BaseActivity) mContext).mUid, "1", item.getAnswer().getVideo().getId(),"2",
          new SimpleCallback() {
            @Override
            public void onResponse(Object response, int id) {
              ResultData2 result = (ResultData2) response;
              if (result != null && result.getStatus() == 1) {
                // On status 1 only the model's click count goes up. Nothing rebinds the card here.
                item.getAnswer().setClickCount(item.getAnswer().getClickCount() + 1);
              }
            }
          });

      // The answer detail screen gets the video URL and the card converted by
      // ItemConverter.toHotItem.
      Intent intent = new Intent(mContext, AnswerVideoDetailsActivity.class);
      intent.putExtra("video_uri", item.getAnswer().getVideo().getVUrl());
      intent.putExtra("video_user_info", ItemConverter.toHotItem(item));
      mContext.startActivity(intent);
    }
  }


  /**
   * Builds the dialog once against the activity and reuses it for each share, calling
   * showShareAuthor with false.
   */
  private void showFocusDialog(VideoListItemBean.RowsBean item) {
    if (focusDialog == null) {
      focusDialog = new VideoFocusDialog(activity);
    }
    focusDialog.showShareAuthor(item, false);
  }
}
