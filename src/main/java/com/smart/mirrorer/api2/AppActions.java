/*
 * Gathers static helpers that start screens through Intents, show a dialog for choosing how to ask
 * a user a question, keep the help-field selection in local settings, and send form POST requests
 * to the server. Each request method builds its form fields, points OkHttpUtils at one
 * ApiEndpoints URL and hands the typed SimpleCallback to execute, so the method returns at once
 * and the parsed result reaches the callback later. The class keeps no state of its own; shared
 * state lives in SharedPrefsHelper under "help_content" and in the activity's mSettings fields
 * helpFields and selectedFields. The cached JSON must be stored before getHelpInfoList can parse
 * anything, and saveSelectedFields writes the string that getHelpInfoWithSelection reads back. The
 * dialog path runs showAskOptions, then showSendQuestionTypeDialog, then either
 * startTakeVideoShort or openHistoryQuestions.
 */
package com.smart.mirrorer.api2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.AnswerVideoDetailsActivity;
import com.smart.mirrorer.activity.home.TakeVideoShortActivity;
import com.smart.mirrorer.activity.other.AskActivity;
import com.smart.mirrorer.activity.other.HistoryQuestionsActivity;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.conversation.ChatHistoryBean;
import com.smart.mirrorer.bean.conversation.ChatSessionBean;
import com.smart.mirrorer.bean.conversation.ChatTextChargeBean;
import com.smart.mirrorer.bean.conversation.SystemNoticeTypeListBean;
import com.smart.mirrorer.bean.find.FieldBean;
import com.smart.mirrorer.bean.find.FindHeadBean;
import com.smart.mirrorer.bean.find.FindPageBean;
import com.smart.mirrorer.bean.find.FindSingleFieldBean;
import com.smart.mirrorer.bean.focus.FocusListBean;
import com.smart.mirrorer.bean.home.CommentsBean;
import com.smart.mirrorer.bean.home.LookItemInfo4Hot;
import com.smart.mirrorer.bean.home.StockBuyUserBean;
import com.smart.mirrorer.bean.msg.MsgInfo;
import com.smart.mirrorer.bean.my.FindListBean;
import com.smart.mirrorer.bean.other.FieldNewBean;
import com.smart.mirrorer.bean.other.FieldsByStringBean;
import com.smart.mirrorer.bean.other.HelpInfo;
import com.smart.mirrorer.bean.other.NoPayOrder;
import com.smart.mirrorer.bean.recommend.QuestionDetailsModel;
import com.smart.mirrorer.bean.recommend.QuestionsRecommendModel;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;
import com.smart.mirrorer.bean.stock.EnquityBean;
import com.smart.mirrorer.bean.stock.MyStockBean;
import com.smart.mirrorer.bean.userinfo.UserInfoBean;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppActionUtils;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.FileLogger;
import com.smart.mirrorer.util.SharedPrefsHelper;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so callers use the class directly and never create an instance.
 */
public class AppActions {

    /**
     * 打开视频详情
     *
     * @param context 上下文
     * @param actionData 数据
     */
    public static void openVideoDetails(Context context, final LookItemInfo4Hot.RowsBean actionData) {

        // The target screen gets the video URL under "video_uri" and the whole row under
        // "video_user_info"; these keys are its contract with AnswerVideoDetailsActivity, so
        // renaming one here breaks the detail screen. actionData must be non-null, because getVUrl
        // is called on it before anything is sent.
        Intent it = new Intent(context, AnswerVideoDetailsActivity.class);
        it.putExtra("video_uri", actionData.getVUrl());
        LogUtil2.debug("videourl", actionData.getVUrl());
        // Putting the row object in an extra requires it to be Serializable or Parcelable, which
        // is how this putExtra overload compiles.
        it.putExtra("video_user_info", actionData);
        AppUtils.startIntent(context, it);
    }

    /**
     * Same extras as openVideoDetails, but for a caller whose context is not an Activity, such as
     * an application or service context.
     */
    public static void openVideoDetailsInNewTask(Context context, final LookItemInfo4Hot.RowsBean actionData) {

        Intent it = new Intent(context, AnswerVideoDetailsActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
        // context. setFlags replaces any flags already on the Intent instead of adding to them.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtra("video_uri", actionData.getVUrl());
        it.putExtra("video_user_info", actionData);

        AppUtils.startIntent(context, it);
    }

    /**
     * Both values go in as int extras under "role" and "keyUseUid", so UserInfomationActivity must
     * read them back as ints under exactly these keys.
     */
    public static void openUserInfo(Context context, int role, int userId) {
        Intent intent = new Intent(context, UserInfomationActivity.class);
        intent.putExtra("role", role);
        intent.putExtra("keyUseUid", userId);


        AppUtils.startIntent(context, intent);
    }

    public static void openUserInfoInNewTask(Context context, int role, int userId) {
        Intent intent = new Intent(context, UserInfomationActivity.class);
        // Lets the profile screen open from a non-Activity context, the same way
        // openVideoDetailsInNewTask does.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("role", role);
        intent.putExtra("keyUseUid", userId);


        AppUtils.startIntent(context, intent);
    }

    /**
     * Posts an empty form to getFieldAllUrl. The callback expects ResultData2<List<HelpInfo>>, the
     * same JSON shape that getHelpInfoList parses from the "help_content" cache.
     */
    public static void fetchHelpList(SimpleCallback<ResultData2<List<HelpInfo>>> callback) {
        OkHttpUtils.post().url(ApiEndpoints.getFieldAllUrl)
                .build().execute(callback);
    }

    /**
     * Rebuilds the help-field list from the JSON cached under "help_content" and marks each entry
     * whose field appears in the comma-separated helpFields setting. Any exception is swallowed,
     * so the caller always gets a list back: the empty list if parsing fails, or the parsed list
     * if the failure comes after it is assigned.
     */
    public static List<HelpInfo> getHelpInfoList(BaseActivity activity) {
        // An absent key comes back as the supplied default, so the value is always a String and
        // never null here.
        String helpData = (String) SharedPrefsHelper.getValue("help_content", "");
        LogUtil2.debug("helpdata", "helpdata==" + helpData);
        // Starts as an empty list so the method still returns a non-null value when the cache is
        // missing or malformed and the catch block takes over.
        List<HelpInfo> helpInfoList = new ArrayList<>();
        try {

            // The anonymous TypeToken subclass keeps the full generic type
            // ResultData2<List<HelpInfo>>. With a plain Class literal Gson would lose the element
            // type and fill the list with maps instead of HelpInfo objects.
            ResultData2<List<HelpInfo>> data = new Gson().
                    fromJson(helpData, new TypeToken<ResultData2<List<HelpInfo>>>() {
                    }.getType());
            LogUtil2.debug("helpdata", "helpdata==" + data.getData().size());


            if (data != null && data.getData() != null) {
                // From here on helpInfoList is the list inside the parsed result, so setChecked
                // below changes those parsed objects directly.
                helpInfoList = data.getData();

                // If helpFields holds null, the split below throws and the catch returns the
                // parsed list with nothing marked.
                String keyFields = activity.mSettings.helpFields.get();
                LogUtil2.debug("helpdata", "sdsdsd===" + keyFields);

                // Splitting on commas makes the match below a whole-token comparison. For example,
                // "music,film" becomes ["music", "film"], so a field "film" is marked and a field
                // "fil" is not.
                List<String> selectedList = Arrays.asList(keyFields.split(","));

                LogUtil2.debug("helpdata", "selectedList===" + selectedList.size());


                // This loop only ever sets checked to true; entries not listed keep whatever
                // checked value came out of the JSON.
                for (int i = 0; i < helpInfoList.size(); i++) {
                    if (selectedList.contains(helpInfoList.get(i).getField())) {
                        helpInfoList.get(i).setChecked(true);
                    }
                }
                LogUtil2.debug("helpdata", "sdsdsd===" + helpInfoList.size());


            }
        } catch (Exception e) {
        }
        return helpInfoList;

    }

    /**
     * Layers the user's saved selection on top of getHelpInfoList. When selectedFields is
     * non-empty, it decides every entry's checked state; otherwise the helpFields marks stand.
     */
    public static List<HelpInfo> getHelpInfoWithSelection(BaseActivity activity) {

        List<HelpInfo> helpInfoList = getHelpInfoList(activity);
        String selectedFieldStr = activity.mSettings.selectedFields.get();
        // TextUtils.isEmpty treats null and "" alike, so with no saved selection the list comes
        // back exactly as getHelpInfoList marked it.
        if (!TextUtils.isEmpty(selectedFieldStr)) {


            for (int i = 0; i < helpInfoList.size(); i++) {
                // This matches by substring against the whole joined string, not by token as
                // getHelpInfoList does. For example, with "music,film" saved, a field "film" is
                // found inside it and marked.
                if (selectedFieldStr.contains(helpInfoList.get(i).getField())) {
                    helpInfoList.get(i).setChecked(true);
                } else {
                    // Explicitly clears marks that came from helpFields, so the saved selection
                    // fully overrides them.
                    helpInfoList.get(i).setChecked(false);
                }
            }
        }
        return helpInfoList;
    }

    /**
     * 储存选中的字段，变成用","链接的字符串
     */
    public static void saveSelectedFields(BaseActivity activity, List<HelpInfo> data) {
        // Joins the fields of the checked entries with commas and stores the result in
        // selectedFields, where getHelpInfoWithSelection later reads it. For example, with entries
        // A checked, B unchecked and C checked, the builder holds "A," after index 0, is unchanged
        // at index 1, and holds "A,C" after index 2.
        StringBuilder stringBuilder;
        // An empty list clears the stored selection. data must be non-null, because size() is
        // called on it first.
        if (data.size() == 0) {
            activity.mSettings.selectedFields.set("");
        } else {

            stringBuilder = new StringBuilder();

            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isChecked()) {
                    // The comma is left off only for the entry at the final index of the whole
                    // list.
                    if (i == data.size() - 1) {
                        stringBuilder.append(data.get(i).getField());
                    } else {
                        stringBuilder.append(data.get(i).getField()).append(",");
                    }
                }
                // This write sits inside the loop, so the stored value is rewritten on every pass
                // and the last pass leaves the complete joined string.
                activity.mSettings.selectedFields.set(stringBuilder.toString());

            }

        }
    }

    /**
     * Public entry point for the asking flow; it only shows the dialog, which then leads to one of
     * the two private screens below.
     */
    public static void showAskOptions(BaseActivity activity, MsgInfo pickUserInfo) {
        showSendQuestionTypeDialog(activity, pickUserInfo);
    }

    /**
     * A new video question needs a mobile number on the account. When mSettings.mobile is empty,
     * the user is sent to mobile registration instead, and the question screen does not open.
     */
    private static void startTakeVideoShort(BaseActivity activity, MsgInfo pickUserInfo) {
        if (TextUtils.isEmpty(activity.mSettings.mobile.get())) {
            AppActionUtils.goToMobileRegister(activity, false);
        } else {
            Intent intent = new Intent(activity, TakeVideoShortActivity.class);
            // Uses the same "to_ask_some_body_info" key as the AskActivity launchers below.
            // "onlyOneUser" is set to true so the screen gets the single target user.
            intent.putExtra("to_ask_some_body_info", pickUserInfo);
            intent.putExtra("onlyOneUser", true);
            AppUtils.startActivityWithFade(activity, intent);
        }
    }

    /**
     * Passes the target's account string under "desUid" for HistoryQuestionsActivity to read.
     */
    private static void openHistoryQuestions(BaseActivity activity, String account) {
        Intent intent = new Intent(activity, HistoryQuestionsActivity.class);
        intent.putExtra("desUid", account);
        AppUtils.startActivityWithFade(activity, intent);
    }

    /**
     * Builds a themed AlertDialog around the send_question_type_dialog layout with three buttons:
     * new question, history question and cancel. Each button dismisses the dialog first.
     */
    private static void showSendQuestionTypeDialog(BaseActivity activity, MsgInfo pickUserInfo) {
        // Declared final so the anonymous click listeners below can capture it and dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialog).create();


        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflating with a null parent is allowed because the view is installed later through the
        // window; without a parent, any layout parameters on the layout's root element are
        // ignored.
        View view = inflater
                .inflate(R.layout.send_question_type_dialog, null);

        Button newQuestion = (Button) view.findViewById(R.id.tv_send_new_question);
        Button historyQuestion = (Button) view.findViewById(R.id.tv_send_history_question);
        Button cacel = (Button) view.findViewById(R.id.tv_cancel);
        newQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the next screen starts, so it is not still
                // showing over this activity when the user comes back.
                dialog.dismiss();
                startTakeVideoShort(activity, pickUserInfo);
            }
        });
        historyQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The history screen is keyed by the picked user's account, which becomes the
                // "desUid" extra.
                openHistoryQuestions(activity, pickUserInfo.getAccount());

            }
        });
        cacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // This must come after show(). AlertDialog installs its own content when it is first
        // shown, and that would replace a view set on the window earlier.
        dialog.getWindow().setContentView(view);
        //设置点击dialog 外部取消dialog
        dialog.setCanceledOnTouchOutside(true);


    }

    /**
     * Opens the text asking screen with the target user under the same extra key that
     * startTakeVideoShort uses.
     */
    public static void openAskActivity(BaseActivity activity, MsgInfo pickUserInfo) {

        Intent it = new Intent(activity, AskActivity.class);
        it.putExtra("to_ask_some_body_info", pickUserInfo);
        AppUtils.startActivityWithFade(activity, it);
    }

    /**
     * Takes a plain Activity rather than BaseActivity and also passes a category string under
     * "to_ask_some_body_info_category".
     */
    public static void openAskActivityWithCategory(Activity activity, MsgInfo pickUserInfo, String category) {

        Intent it = new Intent(activity, AskActivity.class);
        it.putExtra("to_ask_some_body_info", pickUserInfo);
        it.putExtra("to_ask_some_body_info_category", category);


        AppUtils.startActivityWithFade(activity, it);
    }

    /**
     * 查找用户信息
     */

    public static void fetchUserInfo(final String uid,
                                     final String buid,
                                     SimpleCallback<ResultData2<UserInfoBean>> callback) {
        // The names are crossed: the uid argument is sent as form field "buid" and the buid
        // argument as "uid". Callers must pass values with that in mind.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.findAllUsersUrl)
                .addParams("buid", uid)
                .addParams("uid", buid)
                .build()
                .execute(callback);


    }

    /**
     * 赞、踩
     */
    public static void postVideoAction(String uid, String type, String vid, SimpleCallback callback) {
        // Sends the three fields to addVideoClicksUrl. The raw SimpleCallback leaves the response
        // type unchecked, so the caller has to interpret the result itself.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.addVideoClicksUrl)
                .addParams("uid", uid)
                .addParams("type", type)
                .addParams("vid", vid)
                .build()
                .execute(callback);
    }

    /**
     * 赞、踩，带视频类型
     */
    public static void postVideoActionWithType(String uid, String type, String vid, String videoType, SimpleCallback callback) {
        // Same request as postVideoAction, with an extra "videoType" field for the server.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.addVideoClicksUrl)
                .addParams("uid", uid)
                .addParams("type", type)
                .addParams("vid", vid)
                .addParams("videoType", videoType)
                .build()
                .execute(callback);
    }

    /**
     * 直播预告关注和取消关注接口
     */
    public static void postLivePreview(String uid, String type, String livePreviewId, SimpleCallback callback) {
        // Sends the follow or unfollow action for a live preview. The type value is what selects
        // between the two, since both go to one URL.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.livePreviewFollowActionUrl)
                .addParams("uid", uid)
                .addParams("type", type)
                .addParams("livePreviewId", livePreviewId)
                .build()
                .execute(callback);
    }

    /**
     * 评论赞
     */
    public static void postCommentAction(String cId, String uId, SimpleCallback<ResultData2> callback) {

        // Uses the capitalised keys "cId" and "uId", unlike the lowercase "uid" used by most other
        // requests here.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.insertFavoriteUrl)
                .addParams("cId", cId)
                .addParams("uId", uId)
                .build()
                .execute(callback);

    }

    /**
     * 评论取消赞
     */
    public static void postCommentCancel(String cId, String uId, SimpleCallback<ResultData2> callback) {
        // Mirrors postCommentAction field for field; only the endpoint differs, and that is what
        // turns the like into an unlike.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.deleteFavoriteUrl)
                .addParams("cId", cId)
                .addParams("uId", uId)
                .build()
                .execute(callback);

    }

    /**
     * 提交评论
     */
    public static void postVideoComment(String vid, String uid, String content, SimpleCallback<ResultData2> callback) {
        // Comments on a video identify the target as "vid".
        OkHttpUtils
                .post()
                .url(ApiEndpoints.addCommentUrl)
                .addParams("content", content)
                .addParams("uid", uid)
                .addParams("vid", vid)
                .build()
                .execute(callback);

    }

    /**
     * 提交评论
     */
    public static void postQuestionComment(String questionid, String uid, String content, SimpleCallback<ResultData2> callback) {
        // Same shape as postVideoComment, but the target goes out as "questionId" to the
        // question-comment endpoint.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.addQuestionCommentUrl)
                .addParams("content", content)
                .addParams("uid", uid)
                .addParams("questionId", questionid)
                .build()
                .execute(callback);

    }

    /**
     * 查找页面
     */
    public static void fetchFindList(String uid, SimpleCallback<FindListBean> callback) {
        // Posts only the user id to findAnswerListUrl.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.findAnswerListUrl)
                .addParams("uid", uid)
                .build()
                .execute(callback);

    }

    public static void fetchFieldList(String lang, String uid, SimpleCallback<ResultData2<FieldNewBean>> callback) {
        // Uses the same URL as fetchFindList but adds "lang" and expects the response as
        // ResultData2<FieldNewBean>.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.findAnswerListUrl)
                .addParams("uid", uid)
                .addParams("lang", lang)
                .build()
                .execute(callback);

    }

    /**
     * Returns a new, empty, mutable list on each call, so callers can add to it freely.
     */
    public static List<FieldBean.RowsBean> createEmptyFieldList() {
        return new ArrayList<FieldBean.RowsBean>();
    }


    /**
     * Produces 20 fixed strings, from "测试0" to "测试19".
     */
    public static List<String> createTestStringList() {
        List<String> strings = new ArrayList<>();

        for (int i = 0; i < 20; i++) {
            strings.add("测试" + i);
        }

        return strings;
    }

    /**
     * Produces 20 fixed strings, from "收到0" to "收到19".
     */
    public static List<String> createReceivedStringList() {
        List<String> strings = new ArrayList<>();

        for (int i = 0; i < 20; i++) {
            strings.add("收到" + i);
        }
        return strings;
    }

    /**
     * Builds 20 rows. The first constructor argument runs from 20 to 39, and the second is always
     * false.
     */
    public static List<FocusListBean.DataBean.RowsBean> createFocusItems() {
        List<FocusListBean.DataBean.RowsBean> items = new ArrayList<>();

        for (int i = 0; i < 20; i++) {
            items.add(new FocusListBean.DataBean.RowsBean(20 + i, false));
        }

        return items;
    }

    /**
     * Produces six default-constructed models with no data set on them.
     */
    public static List<TodayRecommendModel> createTodayRecommendModels() {
        List<TodayRecommendModel> models = new ArrayList<>();

        for (int i = 0; i < 6; i++) {
            models.add(new TodayRecommendModel());
        }

        return models;
    }

    /**
     * Produces six default-constructed models, the same way as createTodayRecommendModels.
     */
    public static List<QuestionsRecommendModel> createQuestionsRecommendModels() {
        List<QuestionsRecommendModel> models = new ArrayList<>();

        for (int i = 0; i < 6; i++) {
            models.add(new QuestionsRecommendModel());
        }

        return models;
    }


    /**
     * @param uid
     * @param id   视频id
     * @param type 类型
     */
    public static void postVideoFlag(String uid, String id, String type, SimpleCallback<ResultData2> callback) {

        // Building a map and passing it through params() has the same effect as chained addParams
        // calls. The id parameter goes out as "vid".
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        params.put("vid", id);
        params.put("type", type);
        OkHttpUtils
                .post()
                .url(ApiEndpoints.addVideoShieldUrl)
                .params(params)
                .build()
                .execute(callback);
    }

    public static void postQuestionFlag(String uid, String id, SimpleCallback<ResultData2> callback) {

        // qid is concatenated onto "", so a null id is sent as the text "null" rather than
        // failing. type is fixed at "1" for every call.
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", uid);
        params.put("qid", "" + id);
        params.put("type", "" + 1);

        OkHttpUtils
                .post()
                .url(ApiEndpoints.questionActionUrl)
                .params(params)
                .build()
                .execute(callback);
    }

    public static void fetchAppConfig(SimpleCallback<ResultData2> callback) {
        // Posts an empty form to getServerTimeUrl; the caller receives the untyped ResultData2.
        OkHttpUtils.post()
                .url(ApiEndpoints.getServerTimeUrl)
                .build()
                .execute(callback);
    }


    /**
     * 通过ID查询
     */
    public static void fetchDetailById(String id, SimpleCallback<ResultData2> callback) {
        // Sends only "id" to closeQuestionByIdUrl.
        OkHttpUtils.post()
                .url(ApiEndpoints.closeQuestionByIdUrl)
                .addParams("id", id)
                .build()
                .execute(callback);
    }

    public static void fetchStatusById(String id, SimpleCallback<ResultData2> callback) {
        // Same form as fetchDetailById, but sent to openQuestionByIdUrl.
        OkHttpUtils.post()
                .url(ApiEndpoints.openQuestionByIdUrl)
                .addParams("id", id)
                .build()
                .execute(callback);
    }

    /**
     * @param curPage     当前页码
     * @param limit       数据偏移量
     * @param answerField 领域 answerfieldlist，"0" 时不传
     */
    public static void fetchAnswerFieldList(
            String uid,
            String limit,
            String curPage,
            String answerField,
            SimpleCallback<ResultData2<FocusListBean.DataBean>> callback) {
        // Page-numbered query: pg.limit is the page size and pg.curPage the page number. Note the
        // parameter order is limit before curPage.
        Map<String, String> params = new HashMap<>();
        params.put("user.id", uid);
        params.put("pg.limit", limit); // 偏移量参数名
        params.put("pg.curPage", curPage);// 页码参数名
        // Writing the constant first keeps this comparison from throwing on a null answerField.
        // "0" leaves the filter off, so every field is queried.
        if (!"0".equals(answerField))
            params.put("user.answerFieldList", answerField);


        OkHttpUtils
                .post()
                .url(ApiEndpoints.findRecommendUrl)
                .params(params)
                .build()
                .execute(callback);
    }

    public static void fetchQuestionFieldList(
            String uid,
            String limit,
            String curPage,
            String questionField,
            SimpleCallback<ResultData2<FocusListBean.DataBean>> callback) {
        // Same paging and "0" rule as fetchAnswerFieldList; the filter key here is
        // "user.questionField" and the endpoint is the ask-recommendation list.
        Map<String, String> params = new HashMap<>();
        params.put("user.id", uid);
        params.put("pg.limit", limit); // 偏移量参数名
        params.put("pg.curPage", curPage);// 页码参数名
        if (!"0".equals(questionField)) {
            params.put("user.questionField", questionField);
        }
        OkHttpUtils
                .post()
                .url(ApiEndpoints.findAskRecommendListUrl)
                .params(params)
                .build()
                .execute(callback);
    }

    public static void fetchQuestionsByField(
            String uid,
            String limit,
            String curPage,
            String questionField,
            SimpleCallback<ResultData2<QuestionDetailsModel>> callback) {
        // Identical form to fetchQuestionFieldList; only the endpoint and the QuestionDetailsModel
        // result type differ.
        Map<String, String> params = new HashMap<>();
        params.put("user.id", uid);
        params.put("pg.limit", limit); // 偏移量参数名
        params.put("pg.curPage", curPage);// 页码参数名
        if (!"0".equals(questionField)) {
            params.put("user.questionField", questionField);
        }
        OkHttpUtils
                .post()
                .url(ApiEndpoints.findQuestionRecommendListUrl)
                .params(params)
                .build()
                .execute(callback);
    }

    public static void fetchVideosByField(
            String uid,
            String limit,
            String curPage,
            String questionField,
            SimpleCallback<ResultData2<QuestionDetailsModel>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("user.id", uid);
        params.put("pg.limit", limit); // 偏移量参数名
        params.put("pg.curPage", curPage);// 页码参数名
        // The argument named questionField is sent as "video.field" for this video endpoint.
        if (!"0".equals(questionField)) {
            params.put("video.field", questionField);
        }
        OkHttpUtils
                .post()
                .url(ApiEndpoints.findVideoRecommendListUrl)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 推荐页面获取视频按照标签
     *
     * @param uids
     * @param field    领域标签，"0" 时不传
     * @param type
     * @param limit
     * @param curPage
     * @param callback
     */
    public static void fetchVideoListByUids(
            String uids,
            String field,
            String type,
            String limit,
            String curPage,
            SimpleCallback<ResultData2<QuestionDetailsModel>> callback) {
        // Unlike the other field filters, this calls equals on field itself, so field must be
        // non-null or the method throws before any request is sent.
        Map<String, String> params = new HashMap<>();
        params.put("video.uids", uids);
        params.put("video.type", type);
        params.put("pg.limit", limit); // 偏移量参数名
        params.put("pg.curPage", curPage);// 页码参数名
        if (!field.equals("0")) {
            params.put("video.field", field);
        }
        OkHttpUtils
                .post()
                .url(ApiEndpoints.searchRecommendListUrl)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 获取不同type的领域标签
     *
     * @param type     平台类型
     * @param limit    数据偏移量
     * @param callback
     */
    public static void fetchPlateFields(String type, String limit, SimpleCallback<ResultData2<FieldBean>> callback) {
        // Sends no page number, only the plate type and pg.limit, so each call asks for a single
        // batch.
        Map<String, String> params = new HashMap<>();
        params.put("plate.type", type);
        params.put("pg.limit", limit); // 偏移量参数名
        OkHttpUtils
                .post()
                .url(ApiEndpoints.findCollectionFieldListUrl)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 推荐页面获取已回答的视频
     *
     * @param uid             当前用户ID
     * @param answerFieldList 领域标签
     * @param limit           偏移量
     * @param curId           查询的id
     * @param callback
     */
    public static void fetchAnsweredQuestions(String uid,
                                              String answerFieldList,
                                              String limit,
                                              String curId,
                                              SimpleCallback<ResultData2<QuestionDetailsModel>> callback) {
        // Cursor paging: pg.curID carries the id to continue from instead of a page number.
        // answerFieldList is sent as-is, with no "0" check.
        Map<String, String> params = new HashMap<>();
        params.put("user.id", uid);
        params.put("user.answerFieldList", answerFieldList);
        params.put("pg.limit", limit); // 偏移量参数名
        params.put("pg.curID", curId);
        OkHttpUtils
                .post()
                .url(ApiEndpoints.findRecentAnswerListUrl)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 推荐页面获取提问
     *
     * @param uid             当前用户ID
     * @param answerFieldList 领域标签
     * @param limit           偏移量
     * @param curId           查询的id
     * @param callback
     */
    public static void fetchAnsweredVideos(String uid,
                                           String answerFieldList,
                                           String limit,
                                           String curId,
                                           SimpleCallback<ResultData2<QuestionDetailsModel>> callback) {
        // Same cursor form as fetchAnsweredQuestions, sent to the recent-question list endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("user.id", uid);
        params.put("user.answerFieldList", answerFieldList);
        params.put("pg.limit", limit); // 偏移量参数名
        params.put("pg.curID", curId);
        OkHttpUtils
                .post()
                .url(ApiEndpoints.findRecentQuestionListUrl)
                .params(params)
                .build()
                .execute(callback);
    }


    public static void fetchFindPage(String uid,
                                     String limit,
                                     SimpleCallback<ResultData2<FindPageBean>> callback) {
        // Posts the user id and batch size to the question side of the find page.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.searchQuestionPageDataUrl)
                .addParams("user.id", uid)
                .addParams("pg.limit", limit)
                .build()
                .execute(callback);
    }

    public static void fetchFindPageRecent(String uid, String limit, SimpleCallback<ResultData2<FindPageBean>> callback) {
        // Same two fields as fetchFindPage, sent to the answer-side endpoint.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.searchAnswerPageDataUrl)
                .addParams("user.id", uid)
                .addParams("pg.limit", limit)
                .build()
                .execute(callback);
    }

    public static void fetchFindFieldByQuestion(String uid,
                                                String limit,
                                                String questionField,
                                                SimpleCallback<ResultData2<FindSingleFieldBean>> callback) {
        // Narrows the question-side find page to one field through "user.questionField".
        OkHttpUtils
                .post()
                .url(ApiEndpoints.searchQuestionDataByFieldUrl)
                .addParams("user.id", uid)
                .addParams("pg.limit", limit)
                .addParams("user.questionField", questionField)
                .build()
                .execute(callback);
    }

    public static void fetchFindFieldByAnswer(String uid,
                                              String limit,
                                              String question,
                                              SimpleCallback<ResultData2<FindSingleFieldBean>> callback) {
        // The argument named question is sent as "user.answerFieldList", the answer-side
        // counterpart of fetchFindFieldByQuestion.
        OkHttpUtils
                .post()
                .url(ApiEndpoints.searchAnswerDataByFieldUrl)
                .addParams("user.id", uid)
                .addParams("pg.limit", limit)
                .addParams("user.answerFieldList", question)
                .build()
                .execute(callback);
    }

    /**
     * 推荐页面获取某个提问和回答的详情
     *
     * @param answerid 提问ID或回答ID
     * @param limit    偏移量
     * @param curId    查询的id
     * @param callback
     */
    public static void fetchAnswerDetails(String answerid,
                                          String limit,
                                          String curId,
                                          SimpleCallback<ResultData2<QuestionDetailsModel>> callback) {
        // Cursor-paged like fetchAnsweredQuestions, but keyed by "answerid" instead of a user id.
        Map<String, String> params = new HashMap<>();
        params.put("answerid", answerid);
        params.put("pg.limit", limit); // 偏移量参数名
        params.put("pg.curID", curId);
        OkHttpUtils
                .post()
                .url(ApiEndpoints.searchWatchQuestionUrl)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * 获取评论列表
     */
    public static void fetchComments(String uId, String type, String limit, String curPage, SimpleCallback<ResultData2<CommentsBean>> callback) {

        // The OkHttpUtils builder collects params and url before build(), so adding params ahead
        // of url makes no difference to the request.
        OkHttpUtils.post()
                .addParams("uId", uId)
                .addParams("type", type)
                .addParams("pg.limit", limit)
                .addParams("pg.curPage", curPage)
                .url(ApiEndpoints.findStarListUrl)
                .build()
                .execute(callback);


    }

    /**
     * 获取提问详情的推荐列表
     *
     * @param uid      当前用户ID
     * @param id       提问ID
     * @param callback
     */
    public static void fetchQuestionRecommend(String uid, String id,
                                              SimpleCallback<ResultData2<QuestionsRecommendModel>> callback) {
        // Sends the current user and the question id; the response is typed as
        // QuestionsRecommendModel.
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("id", id);
        OkHttpUtils
                .post()
                .url(ApiEndpoints.findQuestionByIdAltUrl)
                .params(params)
                .build()
                .execute(callback);
    }

    public static void fetchSystemNoticeTypes(String language, SimpleCallback<ResultData2<SystemNoticeTypeListBean>> callback) {
        // Only the language is sent, so the server picks the notice types for that language.
        OkHttpUtils
                .post()
                .addParams("lang", language)
                .url(ApiEndpoints.getSystemNoticeTypeListUrl)
                .build()
                .execute(callback);
    }

    /************************************聊天相关**********************************************/

    /**
     * 商议文字对话聊天
     */
    public static void postQuestionShield(String questionshieldid,
                                          SimpleCallback<ResultData2> callback) {
        // Starts the text dialogue identified by questionshieldid; the caller gets the untyped
        // ResultData2.
        OkHttpUtils
                .post()
                .addParams("questionshieldid", questionshieldid)
                .url(ApiEndpoints.beginTextDialogUrl)
                .build()
                .execute(callback);
    }


    /**
     * 重新对话
     * 文字对话重新发起聊天请求。
     */
    public static void fetchChatSessionShield(String questionshieldid,
                                              SimpleCallback<ResultData2<ChatSessionBean>> callback) {
        // Same single field as postQuestionShield, but sent to the relaunch endpoint, with a
        // ChatSessionBean reply.
        OkHttpUtils
                .post()
                .addParams("questionshieldid", questionshieldid)
                .url(ApiEndpoints.relaunchTextDialogueUrl)
                .build()
                .execute(callback);
    }

    /**
     * 查询文字对话是否可用
     */
    public static void fetchChatSession(String id,
                                        SimpleCallback<ResultData2<ChatSessionBean>> callback) {
        // This status query takes the id under "id", not "questionshieldid".
        OkHttpUtils
                .post()
                .addParams("id", id)
                .url(ApiEndpoints.queryTextDialogueStatusUrl)
                .build()
                .execute(callback);
    }

    /**
     * 发消息
     * 文字的一次对话
     */
    public static void sendChatMessage(int msgType,
                                       int textId,
                                       int questionShieldId,
                                       int charCount,
                                       String content,
                                       String myAccount,
                                       int type,
                                       SimpleCallback<ResultData2> callback) {
        // The int arguments become form strings through concatenation; for example, a msgType of 2
        // is sent as "2". myAccount goes out as "receiveUserId".
        OkHttpUtils.post()
                .addParams("msgtype", "" + msgType)
                .addParams("textId", "" + textId)
                .addParams("questionshieldid", "" + questionShieldId)
                .addParams("charcount", "" + charCount)
                .addParams("content", content)
                .addParams("receiveUserId", myAccount)
                .addParams("type", "" + type)
                .url(ApiEndpoints.insertTextDialogDetailUrl)
                .build()
                .execute(callback);
    }

    /**
     * 获取聊天记录
     */
    public static void fetchChatHistory(int questionshieldid,
                                        SimpleCallback<ResultData2<ChatHistoryBean>> callback) {
        // 100 * 100 is 10000, sent as "10000", with the cursor at "0", so the whole history is
        // requested in one batch from the start.
        OkHttpUtils.post()
                .addParams("questionshieldid", "" + questionshieldid)
                .addParams("pg.limit", 100 * 100 + "")
                .addParams("pg.curID", "0")
                .url(ApiEndpoints.queryTextDialogListUrl)
                .build()
                .execute(callback);
    }

    /**
     * 文字对话上传图片
     */
    public static void uploadChatImage(int questionshieldid,
                                       String uid,
                                       String imgurl,
                                       SimpleCallback<ResultData2> callback) {
        // Posts the image URL together with the dialogue id and uploader uid to
        // closeTextDialogUrl.
        OkHttpUtils
                .post()
                .addParams("questionshieldid", "" + questionshieldid)
                .addParams("uid", uid)
                .addParams("imgUrl", imgurl)
                .url(ApiEndpoints.closeTextDialogUrl)
                .build()
                .execute(callback);
    }


    /**
     * 查询文字聊天记录是否存在
     */
    public static void fetchChatRecords(int questionshieldid,
                                        SimpleCallback<ResultData2<ChatHistoryBean>> callback) {
        // Sends only the dialogue id to getTextDialogCharCountUrl, and the reply is parsed as
        // ChatHistoryBean.
        OkHttpUtils
                .post()
                .addParams("questionshieldid", "" + questionshieldid)
                .url(ApiEndpoints.getTextDialogCharCountUrl)
                .build()
                .execute(callback);
    }

    /**
     * 按类型获取对话
     */
    public static void fetchChatHistoryByType(int questionshieldid, int type, SimpleCallback<ResultData2<ChatHistoryBean>> callback) {
        // Both ints become strings through concatenation before being sent to updateDataByTypeUrl.
        OkHttpUtils.post()
                .addParams("questionshieldid", "" + questionshieldid)
                .addParams("type", "" + type)
                .url(ApiEndpoints.updateDataByTypeUrl)
                .build()
                .execute(callback);
    }


    /**
     * 获取文字对话
     */
    public static void fetchChatHistoryByText(int questionshieldid, int textId, SimpleCallback<ResultData2<ChatHistoryBean>> callback) {
        // Same pattern as fetchChatHistoryByType, keyed by textId instead of type.
        OkHttpUtils.post()
                .addParams("questionshieldid", "" + questionshieldid)
                .addParams("textId", "" + textId)
                .url(ApiEndpoints.updateDataByTextIdUrl)
                .build()
                .execute(callback);
    }

    /**
     * 获取订单详情
     * 是否有过类型为type领域为qid的支付记录
     */
    public static void fetchNoPayOrder(String qid, String type, SimpleCallback<ResultData2<NoPayOrder>> callback) {
        // Asks for page 1 with a limit of 1, so at most one record comes back. That is enough to
        // tell whether any matching payment exists.
        OkHttpUtils.post()
                .addParams("qid", qid)
                .addParams("type", type)
                .addParams("pg.curPage", 1 + "")
                .addParams("pg.limit", 1 + "")
                .url(ApiEndpoints.isZhifuUrl)
                .build()
                .execute(callback);
    }

    /**
     * 获取文字二次付费聊天特价和原价
     */
    public static void fetchChatTextCharge(int questionShieldId, SimpleCallback<ResultData2<ChatTextChargeBean>> callback) {

        // Sends only the dialogue id; the reply is parsed as ChatTextChargeBean.
        OkHttpUtils.post()
                .addParams("questionshieldid", "" + questionShieldId)
                .url(ApiEndpoints.queryDialogDataUrl)
                .build()
                .execute(callback);
    }

    /**
     * 查询同一个人对同一个问题的文字条数
     */
    public static void fetchChatSessionByUser(String uid, String qid, SimpleCallback<ResultData2<ChatSessionBean>> callback) {
        // Sends the user id and question id to checkQuestionDataCountUrl.
        OkHttpUtils.post()
                .addParams("uid", uid)
                .addParams("qid", qid)
                .url(ApiEndpoints.checkQuestionDataCountUrl)
                .build()
                .execute(callback);
    }

    public static void fetchFindRecommendList(
            String lang,
            String uid,
            String latitude,
            String longitude,
            String curPage,
            String limit,
            SimpleCallback<ResultData2<FindHeadBean>> callback) {

        // Writes the current epoch time in milliseconds to the file log before the request is
        // sent, so the log records when each call was made.
        FileLogger.write("____接口调用", System.currentTimeMillis() + "", "findrecommendlist");
        // Latitude and longitude travel as strings under the "userexpand." prefix, alongside
        // page-number paging and the language.
        OkHttpUtils
                .post()
                .addParams("userexpand.uid", uid)
                .addParams("userexpand.latitude", latitude)
                .addParams("userexpand.longitude", longitude)
                .addParams("pg.curPage", curPage)
                .addParams("pg.limit", limit)
                .addParams("lang", lang)
                .url(ApiEndpoints.findRecommendListUrl)
                .build()
                .execute(callback);
    }

    /**
     * Posts only "lang" to getFieldListByStringUrl.
     */
    public static void fetchFieldsByLang(String lang, SimpleCallback<ResultData2<FieldsByStringBean>> callback) {
        OkHttpUtils
                .post()

                .addParams("lang", lang)
                .url(ApiEndpoints.getFieldListByStringUrl)
                .build()
                .execute(callback);
    }

    /**
     * Builds exactly the same request as fetchFieldsByLang, so the two can be used
     * interchangeably.
     */
    public static void fetchFieldsForLanguage(String lang, SimpleCallback<ResultData2<FieldsByStringBean>> callback) {
        OkHttpUtils
                .post()

                .addParams("lang", lang)
                .url(ApiEndpoints.getFieldListByStringUrl)
                .build()
                .execute(callback);
    }

    /**
     * 根据百度返回的国家代码搜索
     *
     * @param countriesCodeBaidu 百度返回的国家代码
     * @param callback
     */
    public static void fetchCountryCode(String countriesCodeBaidu, SimpleCallback<ResultData2> callback) {
        // Sends the country code under "country.countriesCodeBaidu"; the reply is the untyped
        // ResultData2.
        OkHttpUtils
                .post()
                .addParams("country.countriesCodeBaidu", countriesCodeBaidu)
                .url(ApiEndpoints.getCountryCodeByBCCUrl)
                .build()
                .execute(callback);
    }

    public static void fetchEnquity(String vid, SimpleCallback<ResultData2<EnquityBean>> callback) {
        // Sends only the video id to stockInformationUrl; the reply is parsed as EnquityBean.
        OkHttpUtils
                .post()
                .addParams("vid", vid)
                .url(ApiEndpoints.stockInformationUrl)
                .build()
                .execute(callback);
    }

    /**
     * 查询已经支付的人
     *
     * @param videoid  视频id
     * @param type     类型
     * @param callback 回调
     */
    public static void fetchStockBuyUsers(String videoid, String type, SimpleCallback<ResultData2<StockBuyUserBean>> callback) {
        // Unpaged; it filters by video id and type only.
        OkHttpUtils
                .post()
                .addParams("videoid", videoid)
                .addParams("type", type)
                .url(ApiEndpoints.findRechargeOrderUrl)
                .build()
                .execute(callback);
    }

    /**
     * 分页查询已经支付的人
     */

    public static void fetchStockBuyUsersPage(String videoid, String curPage, String limit, SimpleCallback<ResultData2<StockBuyUserBean>> callback) {
        // Paged variant that drops type and calls a different endpoint,
        // findDeblockingVideoListUrl.
        OkHttpUtils
                .post()
                .addParams("videoid", videoid)
                .addParams("pg.curPage", curPage)
                .addParams("pg.limit", limit)
                .url(ApiEndpoints.findDeblockingVideoListUrl)
                .build()
                .execute(callback);
    }

    public static void updateBackgroundPicture(String uid, String backgroundPicture, SimpleCallback<ResultData2> callback) {
        // updateUserPersonUrl receives one profile field per call, here "backgroundPicture", next
        // to the uid.
        OkHttpUtils
                .post()
                .addParams("uid", uid)
                .addParams("backgroundPicture", backgroundPicture)
                .url(ApiEndpoints.updateUserPersonUrl)
                .build()
                .execute(callback);
    }

    public static void updateIntroductionVideo(String uid, String introductionVideo, SimpleCallback<ResultData2> callback) {
        // Same endpoint as updateBackgroundPicture but carries "introductionVideo" instead, so
        // each profile attribute is changed by its own request.
        OkHttpUtils
                .post()
                .addParams("uid", uid)
                .addParams("introductionVideo", introductionVideo)
                .url(ApiEndpoints.updateUserPersonUrl)
                .build()
                .execute(callback);
    }

    /**
     * 查询用户的提问列表
     */
    public static void fetchUserQuestions(String userId, String limit, String lastId, SimpleCallback<ResultData2<QuestionDetailsModel>> callback) {
        // Cursor-paged with the lowercase key "userid" and pg.curID set to the last id already
        // loaded.
        OkHttpUtils
                .post()
                .addParams("userid", userId)
                .addParams("pg.limit", limit)
                .addParams("pg.curID", lastId)
                .url(ApiEndpoints.queryQuestionLatestListUrl)
                .build()
                .execute(callback);
    }


    public static void fetchUserAnswers(String userId, String limit, String lastId, SimpleCallback<ResultData2<QuestionDetailsModel>> callback) {
        // Same form as fetchUserQuestions, sent to the latest-video list endpoint.
        OkHttpUtils
                .post()
                .addParams("userid", userId)
                .addParams("pg.limit", limit)
                .addParams("pg.curID", lastId)
                .url(ApiEndpoints.queryVideoLatestListUrl)
                .build()
                .execute(callback);
    }

    /**
     * 获取发起人拆 一拆
     */
    public static void fetchSellerStocks(String sellerId, String limit, String lastId, SimpleCallback<ResultData2<MyStockBean>> callback) {
        // Cursor-paged by seller id under "sellUid".
        OkHttpUtils
                .post()
                .addParams("sellUid", sellerId)
                .addParams("pg.limit", limit)
                .addParams("pg.curID", lastId)
                .url(ApiEndpoints.getPresellStockInfoUrl)
                .build()
                .execute(callback);
    }

    /**
     * 获取发起人再拆一拆
     */
    public static void fetchSellerStockRecords(String sellerId, String limit, String lastId, SimpleCallback<ResultData2<MyStockBean>> callback) {
        // Same form as fetchSellerStocks, sent to getUnpresellStockInfoUrl.
        OkHttpUtils
                .post()
                .addParams("sellUid", sellerId)
                .addParams("pg.limit", limit)
                .addParams("pg.curID", lastId)
                .url(ApiEndpoints.getUnpresellStockInfoUrl)
                .build()
                .execute(callback);
    }

    /**
     * 查询是否被当前用户关注
     */
    public static void fetchFollowStatus(String uid, String buid, SimpleCallback<ResultData2<Integer>> callback) {
        // Unlike fetchUserInfo, uid and buid go out under their own names. The reply's data is a
        // bare Integer.
        OkHttpUtils
                .post()
                .addParams("uid", uid)
                .addParams("buid", buid)
                .url(ApiEndpoints.findShieldByUserUrl)
                .build()
                .execute(callback);
    }

}
