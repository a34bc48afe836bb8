/*
 * A banner card for an upcoming live session: it inflates its own layout, fills it from a
 * LivePreviewChildBean, and lets the viewer follow or unfollow the session. Every constructor ends
 * in initViews, which wires the close area to open RecommendAnswersMasterBannerActivity with the
 * bean's collection. setUserInfo must run before that area is tapped, since it stores the bean the
 * click reads. A follow tap flips the bean's flag and count, tells the optional ShowListener, then
 * posts the new state with the hosting activity's user id.
 */
package com.smart.mirrorer.view.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.RecommendAnswersMasterBannerActivity;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.home.LivePreviewChildBean;
import com.smart.mirrorer.bean.recommend.UserInfoModel;
import com.smart.mirrorer.listener.ShowListener;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.DateUtil;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.RoundImageView;

public class LiveTopBannerLayout extends FrameLayout {
    /**
     * It is used for inflation, Glide loads and starting activities, and the follow handler also
     * casts it to BaseActivity.
     */
    private Context context;
    private CircleImageView headImage;
    private ImageView sexIcon, tipIcon;
    private TextView nameText, scoreText, countText, positionText, timeText, focusCountText;
    private RoundImageView bgImage;
    private RelativeLayout closeLayout;
    private RoundImageView coverImage;
    /**
     * It is set by setUserInfo and read later by the close-area click.
     */
    private LivePreviewChildBean liveBean;
    /**
     * It is optional, null-checked before use, and notified after every follow toggle.
     */
    public ShowListener liveTopCallBack;

    public void setLiveTopCallBack(ShowListener liveTopCallBack) {
        this.liveTopCallBack = liveTopCallBack;
    }

    public LiveTopBannerLayout(Context context) {
        this(context, null);
    }

    public LiveTopBannerLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTopBannerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with this view as root attaches the layout as children, so the findViewById
        // calls below search those views; both rounded images then get a corner value of 16.
        LayoutInflater.from(context).inflate(R.layout.item_recommend_answer_master_banner, this);
        headImage = (CircleImageView) findViewById(R.id.m_civ_head_img);
        bgImage = (RoundImageView) findViewById(R.id.tv_bg);
        coverImage = (RoundImageView) findViewById(R.id.tv_cover);
        bgImage.setCorner(16);
        coverImage.setCorner(16);
        sexIcon = (ImageView) findViewById(R.id.iv_sex);
        tipIcon = (ImageView) findViewById(R.id.iv_tip);
        nameText = (TextView) findViewById(R.id.m_tv_name);
        scoreText = (TextView) findViewById(R.id.m_tv_score);
        countText = (TextView) findViewById(R.id.m_tv_count);
        positionText = (TextView) findViewById(R.id.m_tv_position_and_company);
        timeText = (TextView) findViewById(R.id.tv_time);
        focusCountText = (TextView) findViewById(R.id.tv_focus_count);
        closeLayout = (RelativeLayout) findViewById(R.id.rl_close);
        closeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RecommendAnswersMasterBannerActivity.class);
                // The extra "type" is 11 and "todayRecommendModel" carries the collection;
                // liveBean is null until setUserInfo has run.
                intent.putExtra("type", 11);
                intent.putExtra("todayRecommendModel", liveBean.getCollection());
                context.startActivity(intent);
            }
        });
    }

    public void setUserInfo(final LivePreviewChildBean bean) {
        this.liveBean = bean;
        // The same head URL loads twice: here it is blurred with radius 180, then center-cropped
        // as the backdrop; below it is loaded sharp into the circular head view, with a default
        // placeholder shown while it loads.
        Glide.with(context).load(liveBean.getCollection().getUser().getHeadImgUrl())
                .bitmapTransform(new Transformation[]{
                        new jp.wasabeef.glide.transformations.BlurTransformation(context, 180)
                        , new com.bumptech.glide.load.resource.bitmap.CenterCrop(context)
                })
                .into(bgImage);
        Glide.with(context).load(liveBean.getCollection().getUser().getHeadImgUrl())
                .centerCrop()
                .placeholder(R.mipmap.icon_home_head_img_default)
                .into(headImage);
        UserInfoModel user = bean.getCollection().getUser();
        nameText.setText(user.getNickName());
        // Sex 0 shows the female icon and 1 the male icon; any other value hides the icon and
        // frees its space.
        if (user.getSex() == 0) {
            sexIcon.setImageResource(R.mipmap.icon_female);
            sexIcon.setVisibility(VISIBLE);
        } else if (user.getSex() == 1) {
            sexIcon.setImageResource(R.mipmap.icon_male);
            sexIcon.setVisibility(VISIBLE);
        } else {
            sexIcon.setVisibility(GONE);
        }
        scoreText.setText(TextUtils.isEmpty(user.getStarCount() + "") ? "0" : user.getStarCount() + "");
        countText.setText(TextUtils.isEmpty(user.getAnswer() + "") ? "0 答" : user.getAnswer() + " 答");
        // The field is drawn underlined and the theme follows after a space, both in white.
        positionText.setText(Html.fromHtml("<font color='#ffffff'><u>" + bean.getField() + "</u></font><font color='#ffffff'> " + bean.getTheme() + "</font>"));
        // The theme time is shown with the pattern MM-dd HH:mm.
        timeText.setText(DateUtil.formatTime(bean.getThemeTime(), "MM-dd HH:mm"));
        focusCountText.setText(bean.getFollowCount() + "人已关注");
        // A follow flag of 0 shows the white tip icon; any other value shows the focus icon.
        if (bean.getIsFollow() == 0) {
            tipIcon.setImageResource(R.mipmap.live_tip_white);
        } else {
            tipIcon.setImageResource(R.mipmap.live_tip_focus);
        }
        // This handler captures this bean, so a later setUserInfo call replaces it with one bound
        // to the new bean.
        tipIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // It toggles against the bean's current flag: a count of 5 becomes 6 on follow and
                // returns to 5 on unfollow. Only the bean changes here, not the icon or count
                // text.
                if (bean.getIsFollow() == 0) {
                    bean.setIsFollow(1);
                    bean.setFollowCount(bean.getFollowCount() + 1);
                    ToastUtils.showShort("已关注,直播开始10分钟前,我们将会通知您!");
                } else {
                    bean.setIsFollow(0);
                    bean.setFollowCount(bean.getFollowCount() - 1);
                    ToastUtils.showShort("已取消关注");
                }
                if (liveTopCallBack != null) {
                    liveTopCallBack.onShow();
                }
                // The request is sent after the local change and its response is ignored, so the
                // bean keeps the new state whatever the server answers; the context must be a
                // BaseActivity for the user id cast.
                AppActions.postLivePreview(((BaseActivity) context).mUid, "" + bean.getIsFollow(), "" + bean.getId(), new SimpleCallback<ResultData2>() {
                    @Override
                    public void onResponse(ResultData2 response, int id) {

                    }
                });
            }
        });
    }

}
