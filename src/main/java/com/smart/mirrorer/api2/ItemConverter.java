/*
 * Builds hot-list rows from three kinds of input: a recommended question with its answer, a daily
 * recommendation row and a video list row. Each method creates a fresh row and fills it one setter
 * at a time. The class holds no state, so the methods can be called in any order. A daily row
 * reaches the hot form in two steps: it becomes a video row, then goes through the same copy used
 * for video rows, so it keeps only the values both steps carry. Values with no source get fixed
 * empty strings or zeros.
 */
package com.smart.mirrorer.api2;

import android.text.TextUtils;

import com.smart.mirrorer.bean.conversation.RecommedDailyDataBean;
import com.smart.mirrorer.bean.home.LookItemInfo4Hot;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.video.VideoListItemBean;
import com.smart.mirrorer.util.log.LogUtil2;

// Converts recommendation, daily and video list items into hot list items.
public class ItemConverter {
    /**
     * Reads everything from the model's answer. The answer's user gives the answerer fields, the
     * answer's ask and its user give the question and asker fields, and the answer's video gives
     * the id, URL, picture and call time. A null anywhere along these getter chains ends the
     * method with a NullPointerException.
     */
    public static LookItemInfo4Hot.RowsBean toHotItem(QuestionsRecommendModel model) {
        LookItemInfo4Hot.RowsBean hotItem = new LookItemInfo4Hot.RowsBean();
        hotItem.setAisfollow(model.getAnswer().getUser().getIsFollow());//回答者关注
        hotItem.setQisfollow(model.getAnswer().getAsk().getUser().getIsFollow());//提问者关注
        hotItem.setIsLike(model.getAnswer().getIsLike());
        hotItem.setLikeCount(model.getAnswer().getLikeCount());
        hotItem.setIsPurchase(model.getAnswer().getIsPurchase());
        hotItem.setWatch(model.getAnswer().getClickCount());
        hotItem.setCommentCount(model.getAnswer().getCommentCount());
        // The question and answer video images both take the answer video's picture URL.
        hotItem.setqVideoImg(model.getAnswer().getVideo().getPicUrl());
        hotItem.setaVideoImg(model.getAnswer().getVideo().getPicUrl());
        hotItem.setRemark(model.getAnswer().getRemark());
        // The cast narrows the score to int and drops any fractional part, so 4.7 becomes 4. The
        // star count set further down gets the score without the cast.
        hotItem.setStarScore((int) model.getAnswer().getStarScore());
        hotItem.setQId(model.getAnswer().getAsk().getUser().getId());
        hotItem.setAnickName(model.getAnswer().getUser().getNickName());
        hotItem.setQposition(model.getAnswer().getAsk().getUser().getPosition());//提问position
        hotItem.setQImg(model.getAnswer().getAsk().getUser().getHeadImgUrl());//提问者图片
        // Shelves, chat, qiniu code, room and both square values are not read from the model; they
        // get fixed empty or zero values.
        hotItem.setShelves("");
        hotItem.setChat(0);
        hotItem.setQnickName(model.getAnswer().getAsk().getUser().getNickName());
        hotItem.setAImg(model.getAnswer().getUser().getHeadImgUrl());
        hotItem.setAposition(model.getAnswer().getUser().getPosition());
        hotItem.setId(model.getAnswer().getVideo().getId());//视频的唯一id
        hotItem.setContent(model.getAnswer().getAsk().getContent());
        hotItem.setField(model.getAnswer().getAsk().getField());
        hotItem.setFieldId(model.getAnswer().getAsk().getFieldId());
        hotItem.setAnswerCount(model.getAnswer().getUser().getAnswer());
        hotItem.setAId(model.getAnswer().getUser().getId());
        hotItem.setAcompany(model.getAnswer().getUser().getCompany());
        hotItem.setVUrl(model.getAnswer().getVideo().getVUrl());
        hotItem.setQiniuCode(0);
        // Integer.parseInt throws NumberFormatException when the call time is null, empty or not a
        // whole number such as "12.5", and that ends the whole conversion.
        hotItem.setCalltime(Integer.parseInt(model.getAnswer().getVideo().getCalltime()));
        hotItem.setStarCount(model.getAnswer().getStarScore());
        hotItem.setQcompany(model.getAnswer().getAsk().getUser().getCompany());
        hotItem.setRoom("");
        hotItem.setUsquare(0);
        hotItem.setSquare(0);
        // TextUtils.isEmpty is true for both null and "", so either becomes "0"; an id such as
        // "57" passes through unchanged.
        hotItem.setQuestionid(TextUtils.isEmpty(model.getAnswer().getAsk().getId()) ? "0" : model.getAnswer().getAsk().getId());
        LogUtil2.info("jdoeurl", "请求成功666-----" + hotItem.getQuestionid());
        hotItem.setCharge(model.getAnswer().getUser().getCharge());
        return hotItem;
    }

    /**
     * Fields that dailyToVideoItem leaves unset reach the hot row with whatever a new video row
     * holds before any setter runs. Remark and star score get the fixed values that videoToHotItem
     * writes.
     */
    public static LookItemInfo4Hot.RowsBean dailyToHotItem(RecommedDailyDataBean.RowsBean daily) {
        return videoToHotItem(dailyToVideoItem(daily));
    }
    /**
     * Copies only what a daily row provides; call time, shelves, chat, answer count, charge and
     * the answer video image stay unset.
     */
    public static VideoListItemBean.RowsBean dailyToVideoItem(RecommedDailyDataBean.RowsBean daily) {
        VideoListItemBean.RowsBean video = new VideoListItemBean.RowsBean();
        video.setIsLike(daily.getIsLike());
        video.setWatch(daily.getWatch());
        video.setQVideoImg(daily.getVideopicurl());
        video.setId(daily.getVideoid());
        video.setAImg(daily.getAnswerheadpic());
        video.setAcompany(daily.getAnswercompany());
        video.setAId(daily.getAnswerid());
        video.setAisfollow(daily.getAnswerisfollow());
        video.setAnickName(daily.getAnswername());
        video.setAposition(daily.getAnswerposition());
        // The daily row's remark count becomes the comment count, and its creation date becomes
        // the datetime.
        video.setCommentCount(daily.getRemarkCount());
        video.setDatetime(daily.getCreatedate());
        video.setContent(daily.getContent());
        video.setField(daily.getField());
        video.setIsPurchase(daily.getIsPurchase());
        video.setLikeCount(daily.getLikeCount());
        video.setQisfollow(daily.getAskisfollow());
        video.setQnickName(daily.getAskname());
        video.setQposition(daily.getAskposition());
        video.setQcompany(daily.getAskcompany());
        video.setQId(daily.getAskid());
        video.setQImg(daily.getAskheadpic());
        video.setQVideoImg(daily.getVideopicurl());
        video.setVUrl(daily.getVideourl());
        return video;
    }
    /**
     * Unlike toHotItem, this copies shelves, chat, qiniu code, room and datetime from the input,
     * and it sets no field id.
     */
    public static LookItemInfo4Hot.RowsBean videoToHotItem(VideoListItemBean.RowsBean video) {
        LookItemInfo4Hot.RowsBean hotItem = new LookItemInfo4Hot.RowsBean();
        hotItem.setAisfollow(video.getAisfollow());
        hotItem.setQisfollow(video.getQisfollow());
        hotItem.setIsLike(video.getIsLike());
        hotItem.setLikeCount(video.getLikeCount());
        hotItem.setIsPurchase(video.getIsPurchase());
        hotItem.setWatch(video.getWatch());
        hotItem.setCommentCount(video.getCommentCount());
        hotItem.setqVideoImg(video.getQVideoImg());
        hotItem.setaVideoImg(video.getAVideoImg());
        // Remark and star score are not read from the video row; they are always set to "" and 0.
        hotItem.setRemark("");
        hotItem.setStarScore(0);
        hotItem.setQId(video.getQId());
        hotItem.setAnickName(video.getAnickName());
        hotItem.setQposition(video.getQposition());
        hotItem.setQImg(video.getQImg());
        hotItem.setShelves(video.getShelves());
        hotItem.setChat(video.getChat());
        hotItem.setQnickName(video.getQnickName());
        hotItem.setAImg(video.getAImg());
        hotItem.setAposition(video.getAposition());
        hotItem.setId(video.getId());
        hotItem.setContent(video.getContent());
        hotItem.setField(video.getField());
        hotItem.setAnswerCount(video.getAnswerCount());
        hotItem.setAId(video.getAId());
        hotItem.setAcompany(video.getAcompany());
        hotItem.setVUrl(video.getVUrl());
        hotItem.setQiniuCode(video.getQiniuCode());
        hotItem.setCalltime(video.getCalltime());
        hotItem.setStarCount(video.getStarCount());
        hotItem.setQcompany(video.getQcompany());
        hotItem.setDatetime(video.getDatetime());
        hotItem.setRoom(video.getRoom());
        hotItem.setUsquare(0);
        hotItem.setSquare(0);
        hotItem.setCharge(video.getCharge());
        return hotItem;
    }
}
