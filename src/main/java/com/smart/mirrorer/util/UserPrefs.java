/*
 * Keeps the signed-in user's profile, role, push switches and UI choices as typed preference
 * fields, each bound to one key in the private "mirrorer.settings" SharedPreferences file, which
 * getPreferences hands to the PreferenceStore base. Several public fields are extra names for the
 * same preference objects, so reads and writes through any of them hit one key. Lists go to a
 * separate PrefsListCache file. upgrade snapshots a few legacy values, resets most prefs here to
 * defaults, then wipes the legacy SharedPrefsHelper store and writes those values back.
 */
package com.smart.mirrorer.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Mirrorer 用户信息配置
 */
public class UserPrefs extends PreferenceStore {
    /**
     * Assigned in the constructor; reset and getPreferences both use this one file.
     */
    private final SharedPreferences sharedPrefs;

    /**
     * 用户信息
     */
    public StringPreference nick = new StringPreference("user_nick", "");
    public StringPreference account = new StringPreference("user_account", "");
    public StringPreference psw = new StringPreference("USER_PSW", "");
    public StringPreference company = new StringPreference("user_company", "");
    public IntegerPreference sex = new IntegerPreference("user_sex", 2);
    public StringPreference birthday = new StringPreference("user_birthday", "");
    public StringPreference title = new StringPreference("user_title", "");
    public StringPreference head = new StringPreference("user_head", "");
    public BooleanPreference beKickedOut = new BooleanPreference("be_kick_out", false);
    public BooleanPreference guideForTutorShown = new BooleanPreference("GIVE_A_GUIDE_FOR_TUTOR", false);
    public LongPreference lastNoticeTime = new LongPreference("last_notice_time", 0L);

    public BooleanPreference isTutorType = new BooleanPreference("app_is_tutor_type", false);
    public BooleanPreference isUnPay = new BooleanPreference("app_is_un_pay", false);
    public IntegerPreference userRoleType = new IntegerPreference("USER_ROLE_TYPE", 0);
    public StringPreference uid = new StringPreference("app_uid", "");

    public BooleanPreference isRegister = new BooleanPreference("is_register", false);
    public LongPreference lastTimeUseApp = new LongPreference("last_time_use_app", 0L);

    /**
     * The default is one of the names that UiStyles.applyCategoryStyle styles.
     */
    public StringPreference catName = new StringPreference("cat_name", "教育");
    public StringPreference followCategory = new StringPreference("user_follow_category", "");

    public StringPreference coins = new StringPreference("user_coins", "");
    public StringPreference diamonds = new StringPreference("user_diamonds", "");
    public StringPreference inviteCode = new StringPreference("user_invite_code", "");

    /**
     * 推送相关设置判断
     */
    public BooleanPreference questionPush = new BooleanPreference("question_push", true);
    public BooleanPreference livePush = new BooleanPreference("live_push", true);
    public BooleanPreference followPush = new BooleanPreference("follow_push", true);
    public BooleanPreference payPush = new BooleanPreference("pay_push", true);
    public BooleanPreference unlockPush = new BooleanPreference("unlock_push", true);
    public BooleanPreference donatePush = new BooleanPreference("donate_push", true);
    /**
     * Also reachable as loginFlag below; both names hit the is_selected_category key, default
     * true.
     */
    public BooleanPreference isSelectedCategory = new BooleanPreference("is_selected_category", true);

    // 用来标记当前的登录步骤
    public IntegerPreference loginStep = new IntegerPreference("user_login_step", 0);
    public StringPreference phoneList = new StringPreference("user_phone_list", "");
    public StringPreference liveSelectedType = new StringPreference("live_selected_type", "");
    public StringPreference askSelectedCategory = new StringPreference("ask_selected_category", "");
    public StringPreference allNetworkCategory = new StringPreference("all_network_category", "");

    public BooleanPreference liveJustFollowed = new BooleanPreference("live_just_guanzhu", false);
    public StringPreference askCategoryFollowed = new StringPreference("ask_categroy_guanzhu", "");

    /**
     * 是否按字母排序
     */
    public BooleanPreference focusSortByWord = new BooleanPreference("focus_sort_by_word", true);

    public IntegerPreference isAnswer = new IntegerPreference("user_is_answer", 0);
    public IntegerPreference authStatus = new IntegerPreference("user_auth_status", 0);
    public StringPreference selectedFields = new StringPreference("user_selected_fields", "");
    public StringPreference helpFields = new StringPreference("user_help_fields", "");
    /**
     * Kept in its own file, so reset leaves cached lists alone, and PrefsListCache.saveList
     * clearing its file cannot touch these settings.
     */
    public final PrefsListCache dataCache;

    /**
     * Other names callers use for the prefs above; each is the same object, so one key holds each
     * value. The account is the user's phone number.
     */
    public final StringPreference userId = uid, uidPref = uid, nickName = nick,
            headImgUrl = head, mobile = account, phone = account, telephone = account, userAccount = account,
            loginAccount = account, userCompany = company, position = title, userPosition = title;
    /**
     * Both names are loginStep itself, stored under user_login_step.
     */
    public final IntegerPreference registerStep = loginStep, steps = loginStep;
    /**
     * Each alias is the same object as the pref to the right of its =, so writing APP_IS_UN_PAY
     * writes the app_is_un_pay key.
     */
    public final BooleanPreference appIsUnPay = isUnPay, APP_IS_UN_PAY = isUnPay, kickedOut = beKickedOut,
            sortByWord = focusSortByWord, questionPushSetting = questionPush, livePushSetting = livePush,
            followPushSetting = followPush, payPushSetting = payPush, unlockPushSetting = unlockPush,
            donatePushSetting = donatePush, loginFlag = isSelectedCategory;
    /** Callers read the current uid through these names too. */
    public final UserPrefs userInfo = this, loginInfo = this, userHolder = this, userPrefs = this;

    /**
     * Field initializers, including every preference object and alias, run before this body
     * assigns sharedPrefs and dataCache.
     */
    public UserPrefs(Context context) {
        this.sharedPrefs = context.getSharedPreferences("mirrorer.settings", Context.MODE_PRIVATE);
        this.dataCache = new PrefsListCache(context, "mirrorer.list_cache");
    }

    /**
     * Reads the current value of uid; getToken returns the same value.
     */
    public String getUid() {
        return uid.getValue();
    }

    /** The uid is also the login token (NimHelper.login passes it as both). */
    public String getToken() {
        return uid.getValue();
    }

    /**
     * Clears every user setting, on logout and before another account's login is stored.
     */
    public void reset() {
        // commit writes synchronously. Only mirrorer.settings is cleared, not the list cache file
        // or the SharedPrefsHelper store.
        sharedPrefs.edit().clear().commit();
    }

    @Override
    public SharedPreferences getPreferences() {
        return sharedPrefs;
    }


    /**
     * Single public entry to the legacy migration; each call repeats the whole reset.
     */
    public void upgrade() {
        migrateLegacyKeys();
    }

    /**
     * 重置用户配置并清空旧的配置，保留引导、语言和领域等几项旧值
     */
    @SuppressWarnings("all")
    private void migrateLegacyKeys() {
        // Legacy values are captured here because SharedPrefsHelper.clear() further down erases
        // the store they live in.
        final boolean mHasShowBackVideoGuide = (boolean) SharedPrefsHelper.getValue("video_play_back_guide", true);
        final boolean mHasShowQuestionGuide = (boolean) SharedPrefsHelper.getValue("video_question_guide", true);
        final boolean mHasShowMeiyanTip = (boolean) SharedPrefsHelper.getValue("video_meiyan_tip", true);
        // The default is cast to long so it boxes as a Long, matching the (long) cast on the
        // result.
        final long launchTime = (long) SharedPrefsHelper.getValue("launcherAppTime", (long) 0);
        final String lang = (String) SharedPrefsHelper.getValue("language", "zh");
        final String allFieldsZh = (String) SharedPrefsHelper.getValue("allfieldsZh", "");
        final String allFieldsEn = (String) SharedPrefsHelper.getValue("allfieldsEn", "");


        // must getValues before do default
        // 把所有的值给重新赋给一遍
        uid.saveDefault();
        psw.saveDefault();
        nick.saveDefault();
        company.saveDefault();
        title.saveDefault();
        head.saveDefault();
        isTutorType.saveDefault();
        isUnPay.saveDefault();
        beKickedOut.saveDefault();
        guideForTutorShown.saveDefault();
        userRoleType.saveDefault();
        account.saveDefault();
        followCategory.saveDefault();
        coins.saveDefault();
        inviteCode.saveDefault();
        questionPush.saveDefault();
        livePush.saveDefault();
        followPush.saveDefault();
        payPush.saveDefault();
        unlockPush.saveDefault();
        donatePush.saveDefault();
        loginStep.saveDefault();
        // This pref alone is stamped with the current time in milliseconds instead of a default.
        lastTimeUseApp.setValue(System.currentTimeMillis());
        liveJustFollowed.saveDefault();
        askCategoryFollowed.saveDefault();
        isSelectedCategory.saveDefault();
        liveSelectedType.saveDefault();
        askSelectedCategory.saveDefault();
        allNetworkCategory.saveDefault();
        liveJustFollowed.saveDefault();
        askCategoryFollowed.saveDefault();

        focusSortByWord.saveDefault();

        // clear old prefs
        SharedPrefsHelper.clear();
        // This key is not read before the wipe, so it is always set to false here, whatever it
        // held.
        SharedPrefsHelper.putValue("sp_is_first_start_app", false);
        SharedPrefsHelper.putValue("video_play_back_guide", mHasShowBackVideoGuide);
        SharedPrefsHelper.putValue("video_question_guide", mHasShowQuestionGuide);
        SharedPrefsHelper.putValue("language", lang);
        SharedPrefsHelper.putValue("launcherAppTime", launchTime);
        SharedPrefsHelper.putValue("allfieldsZh", allFieldsZh);
        SharedPrefsHelper.putValue("allfieldsEn", allFieldsEn);
        SharedPrefsHelper.putValue("video_meiyan_tip", mHasShowMeiyanTip);
    }
}
