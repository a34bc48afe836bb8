/*
 * Presents five share buttons and a close control, and each share button starts one share and then
 * finishes the activity at once. onCreate runs initViews, initData and initListeners in that
 * order: listeners need the views looked up, and the lookups need the layout set. Four targets go
 * through ShareHelper.shareLink using the text, title, URL and image held in fields. The
 * SHARE_MEDIA.SINA target builds its own UMWeb and ShareAction with a toast callback. initData
 * also reads the intent extras and a ShareInfo into fields, falling back to a default ShareInfo.
 */
package com.smart.mirrorer.activity.other;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.base.other.ShareInfo;
import com.smart.mirrorer.util.ShareHelper;
import com.smart.mirrorer.util.ToastUtils2;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享界面
 */

public class ShareCommonActivity extends BaseActivity implements View.OnClickListener {

    private TextView sinaWeiboView;
    private TextView wxCircleView;
    private TextView wxFriendView;
    private TextView qzoneView;
    private TextView qqFriendView;

    private String shareText;
    private String shareTitle;
    private String shareUrl;
    private String shareImageUrl;
    private String userId;
    private String dynamicId;
    private String shareType;
    private ShareInfo shareInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
        initListeners();
    }


    /**
     * Sets the layout before looking up the five TextViews, because findViewById searches the
     * content view that setContentView installs.
     */
    protected void initViews() {
        setContentView(R.layout.activity_share_common);

        sinaWeiboView = (TextView) findViewById(R.id.act_share_tv_sina_weibo);
        wxCircleView = (TextView) findViewById(R.id.act_share_tv_wx_circle);
        wxFriendView = (TextView) findViewById(R.id.act_share_tv_wx_friend);
        qzoneView = (TextView) findViewById(R.id.act_share_tv_qzone);
        qqFriendView = (TextView) findViewById(R.id.act_share_tv_qq_friend);
    }

    /**
     * Fills the four share fields with fixed values, then reads user_id, dynamic_id, share_type
     * and share_info from the launching Intent. If the share_info extra is missing or the Intent
     * is null, shareInfo stays null. It is then replaced by a default ShareInfo with a name, a
     * description, a link and an empty pic.
     */
    protected void initData() {

        shareText = "瞬语text"; // 分享内容
        shareTitle = "瞬语title"; // 分享标题
        shareUrl = "http://www.baidu.com"; // 分享链接
        shareImageUrl =
                "http://image.tianjimedia.com/uploadImages/2014/113/24/2KD9S4P5P1HN_1000x500.jpg"; // 分享图片
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("user_id");
            dynamicId = intent.getStringExtra("dynamic_id");
            shareType = intent.getStringExtra("share_type");
            shareInfo = (ShareInfo) intent.getSerializableExtra("share_info");
        }
        if (shareInfo == null) {
            shareInfo = new ShareInfo();
            shareInfo.setName("瞬语");
            shareInfo.setDescription("毫无保留的沟通");
            shareInfo.setLink("http://www.baidu.com/");
            shareInfo.setPic("");
        }

    }

    /**
     * share_rl_close is looked up only here to attach the listener and is not kept in a field.
     */
    protected void initListeners() {
        sinaWeiboView.setOnClickListener(this);
        wxCircleView.setOnClickListener(this);
        wxFriendView.setOnClickListener(this);
        qzoneView.setOnClickListener(this);
        qqFriendView.setOnClickListener(this);
        findViewById(R.id.share_rl_close).setOnClickListener(this);
    }


    /**
     * Each share case calls finish() right after starting the share, so the screen closes without
     * waiting for the share's outcome. A tap on share_rl_close only finishes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_rl_close:
                this.finish();
                break;
            case R.id.act_share_tv_sina_weibo:// 分享到新浪微博
                shareToSina();
                this.finish();
                break;
            case R.id.act_share_tv_wx_circle:// 分享到微信朋友圈
                shareToWxCircle();
                this.finish();
                break;
            case R.id.act_share_tv_wx_friend:// 分享到微信好友
                shareToWxFriend();
                this.finish();
                break;


            case R.id.act_share_tv_qq_friend:// 分享到QQ好友
                shareToQq();
                this.finish();
                break;
            case R.id.act_share_tv_qzone:// 分享到QQ空间
                shareToQzone();
                this.finish();
                break;
        }
    }

    /**
     * Builds its own content instead of using the share fields. It makes a UMWeb with a fixed URL,
     * title and description, plus a thumbnail decoded from R.mipmap.by_user_info_shipin.
     */
    private void shareToSina() {
        UMImage image = new UMImage(ShareCommonActivity.this,
                BitmapFactory.decodeResource(getResources(), R.mipmap.by_user_info_shipin));
        UMWeb web = new UMWeb("http://www.baidu.com"); // 传入分享的连接
        web.setTitle("瞬语分享"); // 标题
        web.setThumb(image); // 添加图片
        web.setDescription("瞬语,一麦一世界");// 描述

        // Sends to SHARE_MEDIA.SINA. The listener shows a toast on success, on error and on
        // cancel, and does nothing on start.
        new ShareAction(ShareCommonActivity.this).setPlatform(SHARE_MEDIA.SINA).setCallback(
                new UMShareListener() {

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                       ToastUtils2.showShort(" 分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils2.showShort(" 分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils2.showShort("取消分享取");
                    }
                }).withMedia(web).share();

    }


    /**
     * 分享到QQ空间
     */
    private void shareToQzone() {
        // The four ShareHelper methods pass the same fields and R.drawable.ic_launcher and differ
        // only in the SHARE_MEDIA target, which here is QZONE.
        ShareHelper.shareLink(this, shareUrl, shareTitle, shareText,
                shareImageUrl,
                R.drawable.ic_launcher, SHARE_MEDIA.QZONE);
    }

    /**
     * 分享到QQ
     */
    private void shareToQq() {
        ShareHelper.shareLink(this, shareUrl, shareTitle, shareText,
                shareImageUrl,
                R.drawable.ic_launcher, SHARE_MEDIA.QQ);
    }

    private void shareToWxCircle() {
        ShareHelper.shareLink(this, shareUrl, shareTitle, shareText,
                shareImageUrl,
                R.drawable.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    private void shareToWxFriend() {
        ShareHelper.shareLink(this, shareUrl, shareTitle, shareText,
                shareImageUrl,
                R.drawable.ic_launcher, SHARE_MEDIA.WEIXIN);
    }

    /**
     * Forwards activity results to UMShareAPI so the SDK can complete shares that returned from
     * another app and fire their callbacks.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
