/*
 * Invite-friends screen. It fetches the user's invite code in the background and opens a username
 * search result when the keyboard's search action fires. It shares an invite on the WEIXIN, QQ or
 * SINA platforms through Umeng, or opens the phone-contact and recommend screens. inviteCode is
 * the one piece of state shared between the network callback and the click handlers.
 * keyboardHelper must be built in initViews before any click, since each action branch except back
 * hides the keyboard through it.
 */
package com.smart.mirrorer.activity.look;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.other.PhoneFriendsContactActivity;
import com.smart.mirrorer.activity.other.RecommendActivity;
import com.smart.mirrorer.activity.other.SearchAnswerResultActivity;
import com.smart.mirrorer.api.ApiEndpoints;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.userinfo.UserBaseInfo;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.AppUtils;
import com.smart.mirrorer.util.KeyboardUtil;
import com.smart.mirrorer.util.ShareHelper;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;

public class FriendActivity extends BaseActivity {
  @BindView(R.id.m_iv_back)
  ImageView mIvBack;
  @BindView(R.id.m_tv_title)
  TextView mTvTitle;
  @BindView(R.id.btnSearch)
  TextView btnSearch;
  @BindView(R.id.m_et_search)
  EditText mEtSearch;
  @BindView(R.id.m_ll_phone_contact)
  LinearLayout mLlPhoneContact;
  @BindView(R.id.m_ll_weixin)
  LinearLayout mLlWeixin;
  @BindView(R.id.m_ll_qq)
  LinearLayout mLlQq;
  @BindView(R.id.m_ll_sina_weibo)
  LinearLayout mLlSinaWeibo;
  @BindView(R.id.m_ll_recommend)
  LinearLayout mLlRecommend;
  /**
   * Null until loadInviteCode gets a status-1 reply with data, and still null if that data has no
   * code.
   */
  private String inviteCode;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.head_find_fragment);
    ButterKnife.bind(this);
    setCurrentContext(this);
    initViews();
    // The invite code arrives asynchronously. The shares that carry it send nothing until it has
    // arrived, and ask for it again.
    loadInviteCode();
    initSearch();
  }

  private void initViews() {
    mTvTitle.setText("邀请朋友");
    // keyboardHelper is created only here, so hideKeyboard needs initViews to have run.
    keyboardHelper = new KeyboardUtil(this);
  }

  //获取邀请码
  private void loadInviteCode() {
    // Posts the inherited mUid to the user-lookup endpoint. A null result, a status other than 1
    // or missing data leaves inviteCode as it was.
    OkHttpUtils.post()
            .url(ApiEndpoints.findUserUrl)
            .addParams("uid", mUid)
            .build()
            .execute(new SimpleCallback() {
              @Override
              public void onResponse(Object response, int id) {
                // The unchecked cast throws ClassCastException if the response is not a
                // ResultData2.
                handleInviteResponse((ResultData2<UserBaseInfo>) response, id);
              }

              public void handleInviteResponse(ResultData2<UserBaseInfo> result, int id) {
                if (result == null) {
                  return;
                }
                if (result.getStatus() == 1) {
                  if (result.getData() != null) {
                    UserBaseInfo userInfo = result.getData();
                    inviteCode = userInfo.getCode();
                  }
                }
              }
            });
  }

  private void initSearch() {
    mEtSearch.setHint("搜索用户名");
    // Only IME_ACTION_SEARCH is consumed by returning true; other actions return false and keep
    // their default handling.
    mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean ret = false;
        switch (actionId) {
          case EditorInfo.IME_ACTION_SEARCH:
            // The text is trimmed, so " abc " searches "abc"; an empty query is still passed on.
            openSearchResult(mEtSearch.getText().toString().trim());
            ret = true;
            break;
        }
        return ret;
      }
    });
  }

  /**
   * Passes the query under the extra key search_result_list and starts the result screen through
   * AppUtils.startActivityWithFade.
   */
  private void openSearchResult(String key) {
    Intent intent = new Intent(this, SearchAnswerResultActivity.class);
    intent.putExtra("search_result_list", key);
    AppUtils.startActivityWithFade(this, intent);
  }

  //分享到微信
  private void shareToWeixin() {
    if (TextUtils.isEmpty(inviteCode)) {
      ToastUtils2.showShort(getString(R.string.invite_code_failed_txt));
      loadInviteCode();
      return;
    }
    // The code is the single format argument of the share_text resource, and the result is shared
    // as plain text.
    String text = AppUtils.getFormattedString(R.string.share_text, new Object[]{inviteCode});
    ShareHelper.shareText(this, text, SHARE_MEDIA.WEIXIN);
  }

  //分享到QQ
  private void shareToQq() {
    // Shares the fixed link, title, description and launcher icon; it does not use inviteCode, so
    // it works before the code arrives.
    ShareHelper.shareLink(this, shareUrl, shareTitle, shareDescription, "", R.drawable.ic_launcher, SHARE_MEDIA.QQ);
  }

  private final String shareTitle = "瞬语-即时真人视频问答平台";
  private final String shareDescription = "语音提问，视频对话，获取答案/商品/服务";
  private final String shareUrl = "http://share.example/1022967";
  /**
   * Used only by the SINA share here. SINA gets its own toast text; other platforms are named by
   * the enum's string form.
   */
  private UMShareListener shareListener = new UMShareListener() {
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
      LogUtil2.error("onResult platform" + platform);
      if (platform == SHARE_MEDIA.SINA) {
        ToastUtils2.showShort("新浪微博分享成功");
      } else {
        ToastUtils2.showShort(platform + "分享成功");
      }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
      if (platform == SHARE_MEDIA.SINA) {
        ToastUtils2.showShort("新浪微博分享失败");
      } else {
        ToastUtils2.showShort(platform + "分享失败");
      }
      if (t != null) {
        LogUtil2.error("throw:" + t.getMessage());
      }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
      LogUtil2.error("onCancel platform" + platform);
      if (platform == SHARE_MEDIA.SINA) {
        ToastUtils2.showShort("取消新浪微博分享");
      } else {
        ToastUtils2.showShort(platform + " 分享取消");
      }
    }
  };

  //分享到微博
  private void shareToWeibo() {
    if (TextUtils.isEmpty(inviteCode)) {
      ToastUtils2.showShort(getString(R.string.invite_code_failed_txt));
      loadInviteCode();
      return;
    }
    try {
      // Builds a web card from the fixed URL, title and launcher-icon thumb; the description
      // embeds inviteCode, which the guard above has made non-empty.
      UMImage thumb = new UMImage(this, R.drawable.ic_launcher);
      UMWeb web = new UMWeb(shareUrl);
      web.setTitle(shareTitle);
      web.setThumb(thumb);
      web.setDescription("我在“瞬语”，一个即时视频问答平台，" + "输入我的邀请码" + inviteCode + "，即可获得50金币免费观看5个视频。立刻下载吧！" + "链接:");
      new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)
              .setCallback(shareListener)
              .withMedia(web)
              .share();
    } catch (Exception e) {
      // Any failure while building or sending the share is only printed, so the user gets no toast
      // for it.
      e.printStackTrace();
    }
  }

  /**
   * Null until initViews runs.
   */
  private KeyboardUtil keyboardHelper;

  /**
   * btnSearch and m_et_search reach this handler but have no case, so their clicks do nothing;
   * search runs only through the editor action.
   */
  @OnClick({R.id.m_iv_back, R.id.btnSearch, R.id.m_et_search, R.id.m_ll_phone_contact, R.id.m_ll_weixin, R.id.m_ll_qq,
            R.id.m_ll_sina_weibo, R.id.m_ll_recommend})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.m_iv_back:
        finish();
        break;
      case R.id.m_ll_weixin:
        shareToWeixin();
        hideKeyboard();
        break;
      case R.id.m_ll_sina_weibo:
        shareToWeibo();
        hideKeyboard();
        break;
      case R.id.m_ll_qq:
        shareToQq();
        hideKeyboard();
        break;
      case R.id.m_ll_phone_contact:
        AppUtils.startActivity(this, PhoneFriendsContactActivity.class);
        hideKeyboard();
        break;
      case R.id.m_ll_recommend:
        AppUtils.startActivity(this, RecommendActivity.class);
        hideKeyboard();
        break;
    }
  }

  public void hideKeyboard() {
    // Also hides the cursor, and nothing in this class turns it back on.
    mEtSearch.setCursorVisible(false);
    keyboardHelper.hideKeyboard(mEtSearch);
  }
}
