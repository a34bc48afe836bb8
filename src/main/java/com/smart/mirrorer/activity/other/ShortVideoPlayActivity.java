/*
 * Plays one recorded answer video on a loop and shows the answerer's avatar, name, position and
 * company, along with the question's field and content. All content comes from a
 * RecordShortVideoBean.RowsBean parcelled under the data extra, and ButterKnife binds the views
 * before they are used. Playback pauses in onStop and resumes in onRestart. onDestroy stops
 * playback and clears videoView, so a late completion callback does nothing. Tapping the avatar
 * pauses the video and opens UserInfomationActivity for that user.
 */
package com.smart.mirrorer.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.smart.mirrorer.MyApp;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.user.UserInfomationActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.home.RecordShortVideoBean;
import com.smart.mirrorer.util.UiStyles;
import com.smart.mirrorer.view.CircleImageView;

public class ShortVideoPlayActivity extends BaseActivity {

    @BindView(R.id.videoView)
    PLVideoTextureView videoView;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.m_civ_head_img)
    CircleImageView mCivHeadImg;
    @BindView(R.id.tv_filed)
    TextView tvFiled;
    @BindView(R.id.tv_category_and_question)
    TextView tvCategoryAndQuestion;
    @BindView(R.id.m_tv_name)
    TextView mTvName;
    @BindView(R.id.m_tv_position_and_company)
    TextView mTvPositionAndCompany;
    RecordShortVideoBean.RowsBean recordBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data extra is required, since the video path and every label below are read from
        // recordBean.
        if (getIntent() != null) {
            recordBean =
                    getIntent().getExtras().getParcelable("data");
        }

        setContentView(R.layout.activity_short_video_play);
        // Binding must follow setContentView so the annotated views exist. It also attaches the
        // click handlers for iv_close and the avatar.
        ButterKnife.bind(this);
        videoView.setDisplayAspectRatio(2);
        videoView.setVideoPath(recordBean.getAnswervideourl());
        videoView.requestFocus();
        videoView.start();

        // 播放结束后重新开始并循环播放
        videoView.setOnCompletionListener(new PLMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(PLMediaPlayer plMediaPlayer) {
                if (videoView != null) {
                    videoView.start();
                    videoView.setLooping(true);
                }
            }
        });

        Glide.with(MyApp.getInstance().getApplicationContext())
                .load(recordBean.getUser().getHeadImgUrl())
                .centerCrop()
                .placeholder(R.mipmap.head_default)
                .into(mCivHeadImg);

        mTvName.setText(recordBean.getUser().getNickName());
        // Joins position and company with a middle dot, for example position A and company B show
        // as A·B.
        mTvPositionAndCompany
                .setText(recordBean.getUser().getPosition() + "·" + recordBean.getUser()
                        .getCompany());
        // UiStyles.findFieldById looks up the ask's field id, and the getField text of the result
        // is shown.
        tvFiled.setText(UiStyles.findFieldById(recordBean.getAsk().getFieldId())
                .getField());
        tvCategoryAndQuestion.setText(recordBean.getAsk().getContent());
        // This listener replaces the one ButterKnife.bind attached to the avatar, so avatar taps
        // come here rather than to onViewClicked.
        mCivHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoView.pause();
                Intent intent = new Intent(ShortVideoPlayActivity.this, UserInfomationActivity.class);
                // Prefixing an empty string turns the numeric user id into a string extra, for
                // example id 42 becomes "42".
                intent.putExtra("role", 1);
                intent.putExtra("keyUseUid", ""+recordBean.getUser().getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        videoView.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoView.pause();
    }

    /**
     * Only iv_close is handled here: it pauses, stops playback and finishes. onDestroy then pauses
     * and stops the same view again.
     */
    @OnClick({R.id.iv_close, R.id.m_civ_head_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                videoView.pause();
                videoView.stopPlayback();
                ShortVideoPlayActivity.this.finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.pause();
        videoView.stopPlayback();
        videoView = null;

    }
}
