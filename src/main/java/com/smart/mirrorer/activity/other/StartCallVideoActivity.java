package com.smart.mirrorer.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.mirrorer.R;
import com.smart.mirrorer.activity.home.LiveVideoStreamingActivity;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.conversation.CallVideoCommingBean;
import com.smart.mirrorer.event.EventBusInfo;
import com.smart.mirrorer.service.RingtonePlayer;

/**
 * The video call screen before the session starts, for the call in "userinfo".
 * The answerer (answer true) hears the ring and may join: the live session opens on this side as
 * the answerer, whose joining tells the asker to come in. The asker (answer false) waits here until
 * the live screen opens for them (events 1013 and 238) or hangs up.
 */
public class StartCallVideoActivity extends BaseActivity {
    protected CallVideoCommingBean.DataBean callData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_start_call);
        setCurrentContext(this);
        isShowDialog = false;
        callData = readCallData();
        if (callData == null) {
            finish();
            return;
        }
        Glide.with(this).load(callData.getHeadImgUrl()).placeholder(R.mipmap.icon_home_head_img_default)
                .into((ImageView) findViewById(R.id.screens_call_head));
        ((TextView) findViewById(R.id.screens_call_name)).setText(callData.getNickName());
        ((TextView) findViewById(R.id.screens_call_content)).setText(
                callData.isAnswer() ? callData.getContent() : getString(R.string.request_video));
        View accept = findViewById(R.id.screens_call_accept);
        accept.setVisibility(callData.isAnswer() ? View.VISIBLE : View.GONE);
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinLiveSession();
            }
        });
        findViewById(R.id.screens_call_hangup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (callData.isAnswer()) {
            RingtonePlayer.play(R.raw.avchat_ring, true);
        }
    }

    protected CallVideoCommingBean.DataBean readCallData() {
        return getIntent().getParcelableExtra("userinfo");
    }

    /** Opens the live session as the answerer, set up like the asker's side in MainActivity. */
    private void joinLiveSession() {
        callData.setSwcodec(true);
        callData.setOrientation(false);
        callData.setQuestionsType(1);
        Intent intent = new Intent(this, LiveVideoStreamingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("userinfo", callData);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void onEventMainThread(EventBusInfo event) {
        super.onEventMainThread(event);
        if (event.getType() == 1013 || event.getType() == 238) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        RingtonePlayer.stop();
        super.onDestroy();
    }
}
