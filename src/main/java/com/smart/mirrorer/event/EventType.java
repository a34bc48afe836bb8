/*
 * Declares int codes that tag events; as interface fields each is implicitly public, static and
 * final, and a compile-time constant. They are plain ints, not an enum, so the language neither
 * checks a received value nor stops two names from sharing one, and uniqueness rests on the
 * numbers picked here. Values cluster in bands (one and two digits, 2xx, 1xxx, 10000s, 20000s and
 * 80101) but are declared out of order and with gaps. Classes that read these constants inline the
 * values when compiled, so changing a number needs those classes rebuilt.
 */
package com.smart.mirrorer.event;

/**
 * Classes that implement this interface can use the names unqualified; all others write
 * EventType.NAME.
 */
public interface EventType {

    int EVENT_TYPE_REFRESH_WALLET_BALANCE = 1;   // 钱包刷新余额
    int EVENT_TYPE_REFRESH_ROLE_TYPE = 2;        // 来自刷新角色类型回调
    /**
     * 7 is declared before 6, so the last line never shows the next free value; scan the whole
     * interface before adding a code.
     */
    int EVENT_TYPE_GRAB_STATUS_V2 = 7;           // 来自V2抢单接口回调状态
    int EVENT_TYPE_SEND_QUESTION = 6;            // 来自提提问成功回调
    int EVENT_TYPE_MATCH_NO_FOUND = 8;           // 来自再转一次时没有匹配到用户
    int EVENT_TYPE_CANCLE_QUESTION = 9;          // 来自取消提问回调
    int EVENT_TYPE_REFRESH_CATEGORY = 5;         // 来自刷新分类信息回调
    int EVENT_TYPE_CONFIRM_ORDER = 10;           // 来自确认付款回调
    int EVENT_TYPE_UNFINISH_PAY = 11;            // 来自有未完成订单回调
    int EVENT_TYPE_UN_FINISH_PAY_FOR_ANSWER = 12;// 来自有未完成支付订单如果我被抢了回调
    int EVENT_TYPE_TOBETUTOR_SUCCESS = 13;       // 来自申请成功回调
    int EVENT_TYPE_APPRAISE_DONE = 15;           // 来自评价单回调
    int EVENT_TYPE_PAY_DONE = 16;                // 来自支付回调
    int EVENT_TYPE_REFRESH_USER_INFO = 17;       // 来自刷新界面数据
    int EVENT_TYPE_REFRESH_PAY_FINISH = 18;      // 来自支付完成回调
    int EVENT_TYPE_REFRESH_PAY_FINISH_MAIN = 19; // 来自支付完成回调--->主界面
    int EVENT_TYPE_REFRESH_ERROR = 20;           // 来自刷新遇到错误回调
    int EVENT_TYPE_REFRESH_PAY_STATUS = 21;      // 来自更新支付状态
    int EVENT_TYPE_FINISH_MAIN_UI = 22;          // 来着结束主界面
    int EVENT_TYPE_FIRST_LOGIN = 23;             // 来着第一次进入系统
    int EVENT_TYPE_REFRESH_EDIT_HEAD_IMG_PHOTO_ONE = 24;// 来自系统相机
    /**
     * Shares its note with the next constant, yet 25 and 26 are separate codes and compare
     * unequal.
     */
    int EVENT_TYPE_REFRESH_EDIT_HEAD_IMG_PHOTO_TWO = 25;// 来自系统相册
    int EVENT_TYPE_REFRESH_EDIT_HEAD_IMG_ALBUM = 26;  // 来自系统相册
    int EVENT_TYPE_CHANGE_TELEPHONE_DONE = 27;      // 来自更改电话成功
    int EVENT_TYPE_REFRESH_COINS = 28;              // 来自更新金币
    int EVENT_TYPE_REFRESH_HOME_LOOK_LIKE_STATUS = 29;// 来自刷新点赞状态
    int EVENT_TYPE_REFRESH_HOME_LOOK_BUY_STATUS = 30;// 来自刷新购买状态
    int EVENT_TYPE_WX_LOGIN_INFO = 31;               // 来自微信登录
    int EVENT_TYPE_REFRESH_ADD_RECIVIE = 32;         // 来自新添加悟答
    int EVENT_TYPE_REFRESH_MY_CENTER_DATA = 33;      // 来自刷新我的界面
    int EVENT_TYPE_REFRESH_HOME_LOOK_DATA = 34;      // 来自刷新首页STATUS
    int EVENT_TYPE_INVITE_CODE_DONE = 35;            // 来自少年兑换成功
    int EVENT_TYPE_NEW_LIVE_QUESTION = 36;
    int EVENT_TYPE_ASK_GO_LIVE = 37;                 // 来自提问转直播
    int EVENT_TYPE_CLOSE_ROB_ACTIVITY = 38;          // 来自关闭抢单activity
    int EVENT_TYPE_LOGIN_SUCCESS = 39;               // 来自登录成功
    int EVENT_TYPE_CLOSE_ASK_MATCHING = 40;          // 来自关闭匹配上的activity
    /**
     * Distinct from EVENT_TYPE_LOGIN_OUT, which is 10003; a match on one of these values does not
     * catch the other.
     */
    int EVENT_TYPE_APP_LOGOUT = 41;                  // 来自使用注销
    int EVENT_TYPE_REFRESH_FIND_DATA = 42;           // 来自刷新发现
    int EVENT_TYPE_REFRESH_ASK_AND_ANSWER_DATA = 43;           // 来自刷新个人界面status
    int EVENT_TYPE_REFRESH_ACOUNT_AND_TOPDATA = 44;           // 来自刷新收益和悟答中的钱数
    /**
     * 45 to 47 continue from 44; 48 is left unused and numbering resumes at 50.
     */
    int EVENT_TYPE_MSG_ADD_ITEM_VIEW = 45;
    int EVENT_TYPE_MSG_SHOW_TIME_DIALOG = 46;
    int EVENT_TYPE_MAIN_SWICH_FRAGMENT = 47;
    int EVENT_TYPE_REFRESH_LIVE_LIST = 50;          // 来自更新直播列表
    int EVENT_TYPE_REFRESH_ASK_COMPLETE = 51;          // 来自提问完成
    int EVENT_TYPE_REFRESH_PAY_AND_PRAISE = 52;          // 来自赞与打赏
    int EVENT_TYPE_REFRESH_UNLOCK_VIDEO = 53;          // 来自解锁
    int EVENT_TYPE_REFRESH_LIKE_VIDEO = 54;          // 来自点赞
    /**
     * 49 is declared after 54, filling the gap before 50.
     */
    int EVENT_TYPE_REFRESH_LIVE_LIKE_STATUS = 49;          // 来自直播列表点赞
    int EVENT_TYPE_REFRESH_MY_FOCUS_FOCUS_OTHER = 56;          // 来自关注
    int EVENT_TYPE_REFRESH_MY_FOCUS_UNLOCK_VIDEO = 57;          // 来自关注中心解锁视频
    int EVENT_TYPE_REFRESH_MY_FOCUS_LIKE_VIDEO = 58;          // 来自关注中心点赞视频
    int EVENT_TYPE_REFRESH_MY_FOCUS_ANSWER = 59;          // 来自关注中心马上回答
    /**
     * 302 sits among the 50s here, while its neighbour 301 is declared near the end.
     */
    int EVENT_TYPE_REFRESH_MY_FOCUS_COMMENT = 302;          // 来自关注中心评论
    /**
     * 55 also appears out of sequence, after 59 and 302.
     */
    int EVENT_TYPE_REFRESH_FOCUS_MY = 55;          // 来自更新我的关注
    int EVENT_TYPE_UPDATE_GET_MONEY_ACOUNT = 60;   // 来自银行卡刷新
    int EVENT_TYPE_SEND_DIRECT_QUESTION = 61;      // 来自直接发送提问
    int EVENT_TYPE_CHAGE_GET_MONEY_ACOUNT_DONE = 62;      // 来自改变提现卡成功
    int EVENT_TYPE_CALL_INVITE_ME = 63;      // 来自被呼叫
    int EVENT_TYPE_CALL_TARGET_ACCEPT = 64;      // 来自对方接听
    int EVENT_TYPE_CALL_TARGET_REFUSE = 65;      // 来自对方拒绝
    int EVENT_TYPE_REFRESH_DIAMONDS = 66;      // 来自刷新爱心
    int EVENT_TYPE_REFRESH_MSG_COINS = 67;      // 来自刷新消息金币
    /**
     * 68 is unused; numbering goes from 67 straight to 69.
     */
    int EVENT_TYPE_SET_FOCUS_REFRESH = 69;      // 来自刷新关注
    /**
     * 691 is the only value between 600 and 999 in the interface.
     */
    int EVENT_TYPE_SET_FOCUS_COUNT_REFRESH = 691;      // 来自刷新关注数量
    int EVENT_TYPE_SET_DASHANG = 70;      // 来自刷新打赏关注
    int EVENT_TYPE_SET_FOCUS_REFRESH_FOR_DYNAMIC = 71;      // 来自动态中刷新我关注的
    int EVENT_TYPE_UPDATE_DYNAMIC_UN_READ = 72;  // 来自更新我的关注未读消息
    /**
     * 73 is unused; the list jumps from 72 to 74.
     */
    int EVENT_TYPE_MAIN_LINGYU = 74;  // 来自打赏金额点了哪一个
    int EVENT_TYPE_SEARCH_FIND = 75;  // 来自搜索
    int EVENT_TYPE_MODIFY_ASK_LINGYU = 76;  // 修改提问时打赏金额
    int EVENT_TYPE_UPDATE_YUYUE = 77;
    /**
     * 78 is unused; 79 and 80 share one note yet compare unequal.
     */
    int EVENT_CHANGE_ASK_CATGORY = 79;  // 选择提问中心
    int EVENT_CHANGE_ASK_CATGORY2 = 80;  // 选择提问中心
    /**
     * 81 is unused; 82 follows 80.
     */
    int EVENT_TYPE_COMMIT_CERTIFIED = 82;
    int EVENT_TYPE_ASK_HISTORY = 83;    // 更新记录
    /**
     * 89 is declared here, before 84 to 88 below; it and 83 above share a note but are separate
     * codes.
     */
    int EVENT_TYPE_ASK_HISTORY2 = 89;    // 更新记录
    int EVENT_TYPE_SWITCH_NEW_OR_HOT = 84;// 切换最新或者最热
    int EVENT_TYPE_DELETE_VIDEO_COMMENT = 85;// 删除评论成功
    int EVENT_CHECK_YU_YUE = 86;// 升级预约成功
    int EVENT_TYPE_CLOSE_KEYBOARD = 87;// 成功关闭p键盘
    int EVENT_TYPE_HAS_CLICKED_ITEM = 88;// 点击了引导页
    int EVENT_TYPE_CLICK_FOCUS_ASK = 90;
    int EVENT_TYPE_COME_YUYUE = 91;
    int EVENT_TYPE_MATCH_REPLY_APPOINT = 92;// 如果是预约
    /**
     * 97 and then 207 break the run of 90s; 95 is the one number from 90 to 100 left unused.
     */
    int ADD_VIDEO_COMMENT_SUCCESS = 97;// 增加帖子成功
    int EVENT_COMMENT_SUCCESS = 207;// 评论视频成功
    int EVENT_TYPE_FIND_CONTACT_SUCCESS = 93;
    int EVENT_TYPE_HAS_SEND_QUESTION = 94;// 发布提问成功
    int EVENT_TYPE_SYSTEM_MSG = 96;// 系统消息成功
    int EVENT_TYPE_GET_LOCATION_CALLBACK_2 = 98;
    int EVENT_TYPE_CALLING = 99;// 呼叫中
    int EVENT_TYPE_CALL_OVER = 100;// 结束
    /**
     * 243 is declared among the 100s but numerically belongs with the 240s further down.
     */
    int EVENT_TYPE_DELETE_CHAT_TEXT_OVER = 243;// 结束聊天的消息，用于text类型的更新
    int EVENT_TYPE_SYSTEM_MSG_TO_VIDEO = 500;// 系统消息跳转到视频
    /**
     * 10001 comes before 10000 and both carry the same note, so only the value tells them apart.
     */
    int EVENT_TYPE_COVERSATION_BROADCAST = 10001;// 聊天动态更新的广播消息
    int EVENT_TYPE_COVERSATION = 10000;// 聊天动态更新的广播消息
    int EVENT_TYPE_ME_KNOW_GOTO_SHOUYE = 1002;
    int EVENT_TYPE_ME_KNOW_GOTO_SHOUYE_FOCUS=1003;
    int EVENT_TYPE_ME_KNOW_GOTO_SHOUYE_FOCUS_DETAILS = 1007;
    int EVENT_TYPE_ME_KNOW_GOTO_SHOUYE_LIVE_DETAILS = 1008;
    int EVENT_TYPE_ME_KNOW_GOTO_SHOUYE_FIND_DETAILS = 1010;
    int EVENT_TYPE_ME_KNOW_GOTO_SHOUYE_LIVE = 1009;
    /**
     * 1001 follows 1002 to 1010 in the listing; with 1004 to 1006 below, every value from 1001 to
     * 1010 is taken.
     */
    int EVENT_TYPE_QUESTIONER_UPDATE_INSTANT_CONVERSATION=1001;//最新会话更新

    int EVENT_TYPE_INSTANT_CONVERSATION=1006;// 结束会话时进来的聊天
    int EVENT_TYPE_CONVERSATION_RED_POINT_GONE=1004;// 不显示红点的，用于更新会话，好友界面
    int EVENT_TYPE_CONVERSATION_TIP_INSTANT_GONE=1005;// 立即消失的气泡，用于动态应该吧
    int EVENT_TYPE_INVITE_FRIEND = 10002;// 邀请好友

    int EVENT_TYPE_LOGIN_OUT = 10003;// 退出登录

    int EVENT_TYPE_NOTICE_ANSWER = 1022;// 被邀请

    int EVENT_TYPE_ASK_TO_JOIN_ROOM = 1013;// 已经准备进入同一个房间
    /**
     * 1023 and 1024 carry the same note but are separate codes; every value from 1022 to 1026 is
     * taken.
     */
    int EVENT_TYPE_CALL_ASKER_HAND_UP = 1023;// 主动挂断
    int EVENT_TYPE_CALL_ANSWER_HAND_UP = 1024;// 主动挂断
    int EVENT_TYPE_CALL_NO_PERSON = 1025;

    int EVENT_TYPE_CALL_VIDEO_INVITE_ME = 1012;// 被邀请进行视频

    int EVENT_TYPE_NOTICE_ASKER = 1026;// 老师接听
    /**
     * 1081, 1083 and 1084 share one note; 1082 is unused.
     */
    int EVENT_TYPE_ORDER_TO_ANSWER = 1081;// 去答复
    int EVENT_TYPE_INSTANT_TO_ANSWER = 1083;// 去答复
    int EVENT_TYPE_WANT_ANSWER_ME = 1084;// 去答复
    int EVENT_RECOMMEND_COLLECTION_ANSWER_MASTER = 211;
    int EVENT_TYPE_RECOMMEND_GUESS_YOU_LIKE = 241;
    int EVENT_TYPE_SELF_WANT_ANSWER_QUESTION = 240;
    int EVENT_TYPE_REFRESH_PRIAISE_QUESTION = 239;
    int EVENT_TYPE_FINISH_START_CALL_VIDEO_ACTIVITY = 238;

    int EVENT_TYPE_LIVE_STREATING_FINISH_SHARE_ACTIVITY = 237;
    /**
     * 210 and EVENT_COMMENT_SUCCESS at 207 share a note but are separate codes.
     */
    int EVENT_COMMENT_SUCCESS_VIDEO_FIND_HEAD = 210;           // 评论视频成功
    int EVENT_TYPE_EQUITY_DIALOG=248;
    /**
     * 400 is the only value in the 400s.
     */
    int EVENT_TYPE_RECOMMENDATION_REFRESH=400;
    int EVENT_TYPE_HISTORY_REFRESH_CHAT_TEXT=244;
    int EVENT_TYPE_HISTORY_START_CHAT=245;
    //我的提问更新
    int EVENT_TYPE_SELF_LATEST_TEXT=246;
    //刷新视频视频
    int EVENT_TYPE_LIVE_REFRESH=247;
    //最新聊天
    int EVENT_TYPE_NOW_CHAT_NO_REDPOINT=242;
    //录像
    int EVENT_TYPE_RECORD_VIDEO=249;
    //我的股票
    int EVENT_TYPE_MY_STOCK_REFRESH=252;
    //关闭预约问题页面
    int EVENT_TYPE_FINISH_ACTIYITY=250;
    int EVENT_TYPE_FINISH_ALIPAY=251;
    //接单中页面被抢单了
    int EVENT_TYPE_WANT_ANSWER_ME_NO_INTREATED=253;
    //刷新我要被解答
    int EVENT_TYPE_FINISH_WANT_ANSWER_ME_ACTIVITY=254;
    int EVENT_TYPE_FINISH_WANT_ANSWER_ME_ACTIVITY_REFRESH_DATA=255;
    int EVENT_TYPE_ANSWER_KEY_BACK = 256;
    int EVENT_TYPE_QUESTION_KEY_BACK = 257;
    /**
     * 215 is declared after the 250s; 212, 213, 214 and 216 appear below in mixed order.
     */
    int EVENT_NO_INTREASTED_VIDEO = 215;
    //公共收藏刷新完成
    int EVENT_COLLECTION_REFRESH_FINISHED = 223;
    //回答选择期权完成
    int EVENT_ANSWER_SETTING_FINISHED =216;
    //最近观看历史
    int EVENT_RECENTLY_WATCH_HISTORY =214;

    int EVENT_RECOMMEND_FOCUS =213;
    //我的口味选择后按钮刷新
    int EVENT_RECOMMEND_COLLECTION_TOADY_QUESTTION_TUIJIAN =212;
    //赞刷新完成
    int EVENT_PRIAISE_REFRESH_FINISHED=222;
    //他人赞刷新完成
    int EVENT_PRIAISE_REFRESH_FINISHED_OTHER=224;
    //评论观点过云播刷新
    int EVENT_COMMENT_VIDEO_DETAILS_SUCCESS=208;
    //评论观点过云播刷新
    int EVENT_COMMENT_VIDEO_DETAILS_POINT=209;
    //互动刷新
    int EVENT_INTERACTION_THUMBUP_REFRESH_FINISHED=225;
    //互动刷新推荐
    int EVENT_INTERACTION_RECOMMEND_REFRESH_FINISHED=226;
    //互动刷新打赏
    int EVENT_INTERACTION_REWARD_REFRESH_FINISHED=227;
    //互动刷新关注
    int EVENT_INTERACTION_FOCUS_REFRESH_FINISHED=228;
    //来电
    int EVENT_PHONE_IN_OR_OUT=229;
    //广播互动
    int EVENT_BROADDCAST_QUESTION=230;
    //刷新推荐
    int EVENT_RECOMMEND_FRAGMENT=231;
    //发现页隐藏点变色
    int EVENT_HIDE_HOME_PAGE_RED_POINT=232;
    int EVENT_LIVE_FRAGMENT=233;
    //发现页切换到关注页
    int EVENT_HOME_FOCUS_FRAGMENT=234;
    int EVENT_HOME_CONVERSATION_HISTORY_CLEAR=235;
    //视频播放页
    int EVENT_HOME_START_VIDEO_PLAYER=236;

    /**
     * 104 to 115 form one unbroken run, declared after the 2xx codes though lower in value.
     */
    int EVENT_TYPE_APP_DESTROY = 104;
    int EVENT_MSG_CATEGORY_CHOICE = 105;
    int EVENT_FIND_CATEGORY_CHOICE = 106;
    int EVENT_ASK_CATEGORY_CHOICE = 107;
    int EVENT_VIDEO_CATEGORY_CHOICE = 108;
    int EVENT_MY_CATEGORY_CHOICE = 109;
    int EVENT_AMASTER_SWITCH_MOST_HOTANDNEW = 110;
    int EVENT_GET_LOCATION_DATA = 111;
    int EVENT_SYSTEM_MESSAGE_TIP = 112;
    int EVENT_INTERACT_MESSAGE_TIP = 113;
    int EVENT_CHAT_ASKER_PAY = 114;
    int EVENT_CHAT_ANSWER_PAY = 115;

    /**
     *  问答----------------------------------------------------------------------
     *
     */
    int EVENT_TYPE_TOBE_TUTOR = 14;

    /**
     *  发现-----------------------------------------------------------------------
     *
     */
    int EVENT_TYPE_HOME_FOUCS = 20001;
    /**
     * With 20001 above, every value from 20001 to 20008 is taken; 20005 is declared last.
     */
    int EVENT_TYPE_HOME_RECOMMEND = 20002;
    int EVENT_TYPE_HOME_NEARBY = 20003;
    int EVENT_TYPE_HOME_LIVE = 20004;
    int EVENT_TYPE_HOME_PAGE_RECOMMEND = 20006;
    int EVENT_TYPE_HOME_PAGE_LIVE = 20007;
    int EVENT_TYPE_SAERCH_USER = 20008;
    int EVENT_TYPE_MAIN_GOTO = 20005;

    /**
     * 3 and 4 fill the gap left between 2 and 5 at the top.
     */
    int EVENT_TYPE_HOME_ITEM_TYPE_LEFT_TO_ANSWER = 3;
    int EVENT_TYPE_HOME_ITEM_TYPE_LEFT_RACE_TO_GUIDER = 4;

    /**
     * 200 to 206 run without a gap; 207 onward is declared elsewhere.
     */
    int EVENT_TYPE_GO_MSG_FRAGMENT = 200;
    int EVENT_TYPE_GO_FIND_FRAGMENT = 201;
    int EVENT_TYPE_GO_ASK_FRAGMENT = 202;
    int EVENT_TYPE_GO_VIDEO_FRAGMENT = 203;
    int EVENT_TYPE_GO_MYCENTER_FRAGMENT = 204;
    int EVENT_TYPE_BOTTOM_FOCUS = 205;
    int EVENT_TYPE_BOTTOM_FIND_DETAILS = 206;
    /**
     * 301 pairs numerically with 302, which is declared much earlier.
     */
    int EVENT_TYPE_REFRESH_COMMENT_MY = 301;

    /**
     * 80101 is the only value above 20008.
     */
    int EVENT_TYPE_ACCEPT_ORDER = 80101;

    /**
     * 滑动主界面事件类型----------------------------根据滑动监听器传递事件
     * --------------------------------------------------------------------------
     */
    int EVENT_TYPE_SWIPE_ROB_LEFT = 101;
    int EVENT_TYPE_SWIPE_ROB_RIGHT = 102;
    int EVENT_TYPE_SWIPE_SHOW_ALL = 103;
    /**
     * 129 is declared with the swipe codes 101 to 103 though not next to them; 104 already belongs
     * to EVENT_TYPE_APP_DESTROY.
     */
    int EVENT_TYPE_SWIPE_TO_NEARBY = 129;

}
