package com.smart.mirrorer.api;

/**
 * Fields declared in an interface are implicitly public static final, so CACHE_EXPIRE_MILLIS and
 * REFRESH_INTERVAL_MILLIS are constants even without the modifiers. CACHE_EXPIRE_MILLIS is 1000 *
 * 60 * 5 = 300000 ms, which is 5 minutes.
 */
public interface AppConstants {
	/** 最大请求页数 */
	public static final int MAX_PAGE_SIZE = 30;
	/** 请求页数 */
	public static final int SMALL_PAGE_SIZE = 10;
	/** 顾问Id */
	public static final String AD_AMASTER_KEY = "ad_amaster";
	/** 购买订单的提示ID */
	public static final String AD_VIDEO_KEY = "ad_VIDEO";
	/** 图片质量参数 */
	public static final int IMAGE_QUALITY = 80;
	/** 加密因子 */
	public static final String SIGN_KEY_HASH_A = "YOUR_SIGN_KEY_A";
	/** 加密因子 */
	public static final String SIGN_KEY_HASH_B = "YOUR_SIGN_KEY_B";
	// 普通API缓存过期时间
	public long CACHE_EXPIRE_MILLIS = 1000 * 60 * 5;
	// 列表刷新时间间隔
	public int REFRESH_INTERVAL_MILLIS = 3 * 60 * 1000;
	/** 问答类型为图片 */
	public static final int QA_TYPE_PICTURE = 0;
	/**
	 * Each CODE_n equals its own suffix. The same ints are reused by the other
	 * groups, so compare a value only against constants from the group it came from.
	 */
	public static final int CODE_1 = 1;
	public static final int CODE_2 = 2;
	public static final int CODE_3 = 3;
	public static final int CODE_4 = 4;
	public static final int CODE_5 = 5;
	public static final int CODE_6 = 6;
	public static final int CODE_7 = 7;
	public static final int CODE_8 = 8;
	public static final int CODE_9 = 9;
	public static final int CODE_10 = 10;
	public static final int CODE_11 = 11;
	public static final int CODE_12 = 12;
	public static final int CODE_13 = 13;
	public static final int CODE_14 = 14;
	/**
	 * 上传遇到瓶颈时分块上传
	 */
	public static final boolean CHUNKED_UPLOAD = false;
	/**
	 * 普通灰色按钮
	 */
	public static final int BUTTON_NORMAL_GRAY = 2;
	/**
	 * 果断购买按钮背景点击前
	 */
	public static final int BUY_NOW_BUTTON_BEFORE_CLICK = 3;
	/**
	 * 果断购买按钮背景点击后
	 */
	public static final int BUY_NOW_BUTTON_AFTER_CLICK = 4;
	/**
	 * 普通按钮
	 */
	public static final int BUTTON_NORMAL = 5;
	/**
	 * 发送验证码
	 */
	public static final int SEND_VERIFY_CODE = 1;
	/**
	 * 重新发送标识
	 */
	public static final int RESEND_VERIFY_CODE = 2;
	/**
	 * 验证码匹配错误
	 */
	public static final int VERIFY_CODE_MISMATCH = 15;
	/**
	 * 微信登录
	 */
	public static final int LOGIN_WECHAT = 16;
	/**
	 * 百度登录
	 */
	public static final int LOGIN_BAIDU = 17;
	/**
	 * QQ登录 发送验证码
	 */
	public static final int LOGIN_QQ_SEND_VERIFY_CODE = 18;
	/**
	 * QQ登录 请输入验证码
	 */
	public static final int LOGIN_QQ_ENTER_VERIFY_CODE = 19;
	/** 用户登录来源类型key */
	public static final String LOGIN_TYPE_KEY = "login_type";
	/** 首页小贴士Key */
	public static final String HOME_TIPS_KEY = "homeTips";
	/** 首页tab的配置信息 */
	public static final String HOME_CONFIG_KEY = "home_config";
	/** 新留言列表记录最大id key */
	public static final String CONVERSATION_LIST_KEY = "conversation_list";
	/** 视频播放指导标识key */
	public static final String VIDEO_PLAYBACK_GUIDE_KEY = "video_play_back_guide";
	/** 视频提问指导标识key */
	public static final String VIDEO_QUESTION_GUIDE_KEY = "video_question_guide";
	/** 美妍提示 */
	public static final String VIDEO_MEIYAN_TIP_KEY = "video_meiyan_tip";
	/** 视频滤镜类型key */
	public static final String TAKE_VIDEO_FILTER_TYPE_KEY = "take_video_filter_type";
	/** 视频磨皮key */
	public static final String TAKE_VIDEO_MOPI_KEY = "take_video_mopi";
	/** 视频美白key */
	public static final String TAKE_VIDEO_PUGUANG_KEY = "take_video_puguang";
	/** 选择发的类型表 */
	public static final String WANT_ANSWER_ME_KEY = "want_answer_me";
	/** 自己发的提问 */
	public static final String WANT_ANSWER_QUESTION_KEY = "want_answer_question";
	/**
	 * 待回答的提问
	 */
	public static final String WAIT_ANSWER_QUESTION_KEY = "wait_answer_question";
	/**
	 * As with the other *_KEY entries, the string value is what gets looked up. Renaming the field
	 * is harmless, but changing the string changes the key.
	 */
	public static final String HAVED_ORDER_ASKER_KEY = "haved_order_asker";

	/** 系统消息记录最大id key */
	public static final String SYSTEM_MESSAGES_KEY = "system_messages";
	/** 会话消息记录最大id key */
	public static final String CONVERSATION_CARD_KEY = "conversation_card";
	/** 交互消息记录最大id key */
	public static final String SYSTEM_INTERACT_KEY = "system_interact";
	/** 新增点赞最大id key */
	public static final String SYSTEM_INTERACT_PRAISE_KEY = "system_interact_praise";
	/** 新增评论最大id key */
	public static final String SYSTEM_INTERACT_COMMENT_KEY = "system_interact_comment";
	/** 新增打赏最大id key */
	public static final String SYSTEM_INTERACT_REWARD_KEY = "system_interact_reward";
	/** 新增关注最大id key */
	public static final String SYSTEM_INTERACT_FOCUS_KEY = "system_interact_focus";
	/** 默认开关的值：OFF */
	public static final int SWITCH_OFF = 0;
	/** 默认开关的值：ON */
	public static final int SWITCH_ON = 1;
	/**
	 * 智云上传
	 */
	public static final boolean ZHIYUN_UPLOAD = false;

	// 开屏广告点击跳转类型
	public static final int AD_JUMP_EXTERNAL_BROWSER = 1; // 跳转到外部浏览器
	/**
	 * The jump types are 1, 2, 3, 4, 10 and 11, which is not a contiguous range. Do not use them
	 * as array indexes or loop bounds.
	 */
	public static final int AD_JUMP_INTERNAL_BROWSER = 11; // 跳转到内部浏览器
	public static final int AD_JUMP_BASIC_INFO = 2; // 跳转基本信息类型
	public static final int AD_JUMP_USER_TAG = 3; // 跳转用户标识类型
	public static final int AD_JUMP_USER = 4; // 跳转指定用户类型
	public static final int AD_JUMP_DREAM_DETAILS = 10; // 跳转梦想详情
	// 视频类型
	public static final int VIDEO_TYPE_AUDIO_VIDEO = 1; // 音视频类型
	/**
	 * The video types run from 1 to 3. There is no type 0.
	 */
	public static final int VIDEO_TYPE_AUDIO_ONLY = 2; // 纯音频类型
	public static final int VIDEO_TYPE_VIDEO_ONLY = 3; // 纯视频类型
	// 扫描类型
	public static final int SCAN_TYPE_EXTERNAL = -1; // 外部
	/**
	 * External is -1, the only negative scan type. Login is 0.
	 */
	public static final int SCAN_TYPE_LOGIN = 0; // 登录
	public static final int SCAN_TYPE_DOWNLOAD_CREDENTIAL = 1; // 下载凭证
	public static final int SCAN_TYPE_JOIN_CLASSROOM = 2; // 加入教室
	public static final int SCAN_TYPE_JOIN_MEETING = 3; // 加入会议
	// 认证状态
	public static final int AUTH_STATE_UNREVIEWED = 0; // 未审核
	public static final int AUTH_STATE_APPROVED = 1; // 审核通过
	/**
	 * AUTH_STATE_REVIEWING and AUTH_STATE_REVIEWING_ALT carry the same label 审核中, so a check for that state has to accept
	 * either value.
	 */
	public static final int AUTH_STATE_REVIEWING = 2; // 审核中
	public static final int AUTH_STATE_REVIEWING_ALT = 3; // 审核中
	public static final int AUTH_STATE_FROZEN = 4; // 审核冻结
    //我的帖子状态
	public static final int POST_STATE_REVIEWING = 25; // 重载状态码 审核中
	/**
	 * The post status codes run from 25 to 29, above every other group in this file.
	 */
	public static final int POST_STATE_FIRST_REVIEW_FAILED = 26; // 重载状态码 初创审核失败
	public static final int POST_STATE_TO_PUBLISH = 27; // 重载状态码 待发布
	public static final int POST_STATE_PUBLISH_FAILED = 28; // 重载状态码 发布失败

	/**
	 * This still belongs to the post status group despite the blank line above.
	 */
	public static final int POST_STATE_PUBLISHED = 29; // 重载状态码 已发布
}
