/*
 * Shows a share sheet for an answer video and sends a link to it to the WEIXIN, WEIXIN_CIRCLE, QQ
 * or SINA targets through the Umeng social SDK. onCreate wires every button and fills the title,
 * description, cover image and link from the intent extras, and the share methods then read those
 * fields. Sina sharing goes straight through ShareAction with this class's listener, while the
 * other three go through ShareHelper. Results that come back through onActivityResult are handed
 * to UMShareAPI, and then the activity finishes.
 */
package com.smart.mirrorer.qiniu.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.util.ShareHelper;
import com.smart.mirrorer.util.ToastUtils2;
import com.smart.mirrorer.util.log.LogUtil2;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareForStreamActivity extends BaseActivity {

    /**
     * Reports each share outcome as a toast that starts with the platform name, and logs the
     * result, the cancel and any error message; onStart does nothing. Only shareToSina registers
     * this listener.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil2.error("onResult platform" + platform);
            ToastUtils2.showShort(platform + getString(R.string.share_sucessed));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils2.showShort(platform + getString(R.string.share_faileds));
            if (t != null) {
                LogUtil2.error("throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil2.error("onCancel platform" + platform);
            ToastUtils2.showShort(platform + getString(R.string.share_canceled));
        }
    };
    private String vid;
    private String shareUrl;
    private String coverImage;
    private String shareTitle;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.dialog_video_share, null);
        setContentView(view);
        view.findViewById(R.id.ll_view_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        view.findViewById(R.id.m_ll_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeixin();
            }
        });

        view.findViewById(R.id.m_ll_wxcircle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeixinCircle();
            }
        });

        view.findViewById(R.id.m_ll_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQq();
            }
        });

        view.findViewById(R.id.m_ll_sina_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToSina();
            }
        });
        view.findViewById(R.id.arl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        view.findViewById(R.id.m_ll_jubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportContent();
            }
        });

        vid = getIntent().getStringExtra("vid");
        content = getIntent().getStringExtra("content");
        coverImage = getIntent().getStringExtra("qVideoImg");
        // String concatenation turns a missing nickName extra into the text "null" ahead of the
        // fixed suffix.
        shareTitle = getIntent().getStringExtra("nickName") + "在瞬语回答了问题";
        // resetShareUrl sets only the base address, and buildShareUrl then replaces the whole
        // value. shareUrl therefore ends as the base plus vid, uid and lang: for example, vid v1,
        // uid u2 and language en give ?vid=v1&uid=u2&lang=en after the base.
        resetShareUrl();
        buildShareUrl(vid);
    }


    private void reportContent() {
        ToastUtils2.showShort(getApplicationContext(), "举报成功");
    }

    private void buildShareUrl(String vid) {
        // mUid and MyApp.language are read once, here in onCreate, so later changes to them do not
        // reach shareUrl.
        shareUrl = "http://share.videoapp.example/shareist/answer.html?vid=" + vid + "&uid=" + mUid
                + "&lang=" + MyApp.language;
    }

    private void shareToQq() {
        // coverImage comes from the "qVideoImg" extra and is null when that extra is absent; the
        // launcher icon is passed next to it.
        ShareHelper.shareLink(this, shareUrl, shareTitle, content, coverImage, R.drawable.ic_launcher, SHARE_MEDIA.QQ);
    }

    private void shareToWeixinCircle() {
        ShareHelper.shareLink(this, shareUrl, shareTitle, content, coverImage, R.drawable.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    private void shareToSina(){
        UMImage image = new UMImage(ShareForStreamActivity.this, R.drawable.ic_launcher);//资源文件
        // Builds the same address as buildShareUrl from the current vid, mUid and language rather
        // than reading shareUrl, and uses the launcher icon as the thumbnail instead of the cover
        // image.
        UMWeb web = new UMWeb("http://share.videoapp.example/shareist/answer.html?vid="+vid+"&uid="+mUid+"&lang="+MyApp.language);
        web.setTitle(shareTitle);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
        new ShareAction(ShareForStreamActivity.this)
                .setPlatform(SHARE_MEDIA.SINA)
                .setCallback(shareListener)//回调监听器
                .withMedia(web)
                .share();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Window alpha goes back to 1 and the dim-behind flag is added before the attributes are
        // applied again.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    private void resetShareUrl() {
        shareUrl = "http://share.videoapp.example/shareist/answer.html?";
    }

    private void shareToWeixin() {
        ShareHelper.shareLink(this, shareUrl, shareTitle, content, coverImage, R.drawable.ic_launcher, SHARE_MEDIA.WEIXIN );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the SDK handle the result returned from the external app. finish then
        // closes the sheet for every request and result code, including ones that do not come from
        // sharing.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        finish();
    }
}
