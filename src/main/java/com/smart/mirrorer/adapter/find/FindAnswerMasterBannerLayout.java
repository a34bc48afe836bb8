/*
 * Shows one recommended-user banner page. The constructor inflates item_live_top_banner into this
 * frame and caches its child views. setUserInfo then parses a JSON string into a
 * TodayRecommendModel, keeps it in a field, and fills the cached views from the model's user. The
 * close area's click handler reads that same field when it starts
 * RecommendAnswersMasterBannerActivity, so setUserInfo has to run before a click for the activity
 * to receive data.
 */
package com.smart.mirrorer.adapter.find;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.RecommendAnswersMasterBannerActivity;
import com.smart.mirrorer.bean.recommend.TodayRecommendModel;
import com.smart.mirrorer.bean.recommend.UserInfoModel;
import com.smart.mirrorer.util.ClickThrottle500ms;
import com.smart.mirrorer.view.CircleImageView;

public class FindAnswerMasterBannerLayout extends FrameLayout {


    /**
     * These views are looked up once in initViews, and setUserInfo only writes into them, so it
     * relies on construction having finished.
     */
    private CircleImageView avatarView;
    private TextView nameView;
    private TextView scoreView;
    private TextView countView;
    private TextView positionView;
    private ImageView sexIcon;
    private ImageView certifiedIcon;
    private Context context;
    private RelativeLayout closeLayout;
    /**
     * Set by setUserInfo and read by the close-area click listener; it stays null until the first
     * setUserInfo call.
     */
    private TodayRecommendModel todayRecommendModel;
    private ImageView backgroundView;

    public FindAnswerMasterBannerLayout(Context context) {
        this(context,null);
    }

    public FindAnswerMasterBannerLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors chain here, so every construction path stores the context and
     * inflates the layout once.
     */
    public FindAnswerMasterBannerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated children inside the frame, which is why
        // the findViewById calls below, made on this view, find them.
        LayoutInflater.from(context).inflate(R.layout.item_live_top_banner,this);
        avatarView = (CircleImageView) findViewById(R.id.m_civ_head_img);
        certifiedIcon= (ImageView) findViewById(R.id.m_iv_renzheng_head);
        backgroundView= (ImageView) findViewById(R.id.tv_bg);
        sexIcon= (ImageView) findViewById(R.id.iv_sex);
        nameView =(TextView) findViewById(R.id.m_tv_name);
        scoreView = ((TextView) findViewById(R.id.m_tv_score));
        countView = ((TextView) findViewById(R.id.m_tv_count));
        positionView= (TextView) findViewById(R.id.m_tv_position_and_company);
        closeLayout= (RelativeLayout) findViewById(R.id.rl_close);

        closeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built only when ClickThrottle500ms.allowClick() returns true;
                // otherwise the click is dropped. It carries type 9 and whatever model the field
                // holds at click time.
                if (ClickThrottle500ms.allowClick()){
                    Intent intent =new Intent(context,RecommendAnswersMasterBannerActivity.class);
                    intent.putExtra("type",9);
                    intent.putExtra("todayRecommendModel",todayRecommendModel);
                    context.startActivity(intent);
                }
            }
        });

    }

    /**
     * FindBannerAdapter passes the dataStr of type-7 banners here, and Gson turns it into a
     * TodayRecommendModel that replaces the previous one.
     */
    public void setUserInfo(String userInfo) {
        Gson gson=new Gson();
      todayRecommendModel= gson.fromJson(userInfo, TodayRecommendModel.class);

        final UserInfoModel user = todayRecommendModel.getUser();

        // The same head image URL is loaded twice: here it is blurred and center-cropped as the
        // background, and below it is center-cropped into the round avatar, with a default
        // placeholder shown while it loads.
        com.bumptech.glide.Glide.with(context).load( todayRecommendModel.getUser().getHeadImgUrl())
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(context, 180),
                        new com.bumptech.glide.load.resource.bitmap.CenterCrop(context)}).into(backgroundView);
        com.bumptech.glide.Glide.with(context).load(user.getHeadImgUrl())
                .centerCrop().placeholder(R.mipmap.icon_home_head_img_default).into(avatarView);
        nameView.setText(user.getNickName());

        // Sex 0 shows icon_female and 1 shows icon_male; any other value hides the icon with GONE
        // so that it takes no space.
        if (user.getSex()==0){
            sexIcon.setImageResource(R.mipmap.icon_female);
            sexIcon.setVisibility(VISIBLE);
        }else if (user.getSex()==1){
            sexIcon.setImageResource(R.mipmap.icon_male);
            sexIcon.setVisibility(VISIBLE);
        }else{
            sexIcon.setVisibility(GONE);
        }
        scoreView.setText(TextUtils.isEmpty(user.getStarCount()+"")?"0":user.getStarCount()+"");
        // The count text is the answer number followed directly by the answer_txt string; for
        // example, 12 gives "12" plus that string.
        countView.setText(TextUtils.isEmpty(user.getAnswer()+"")?"0"+"  "+context.getResources().getString(R.string.answer_txt):user.getAnswer()+context.getResources().getString(R.string.answer_txt));
        // Position and company are joined by a middle dot; for example, "CTO" and "Acme" give
        // "CTO·Acme".
        positionView.setText(user.getPosition()+"·"+user.getCompany());
    }


}
