/*
 * Holds references to the views of a live video streaming screen: two remote video surfaces, a
 * network-state indicator, a comment box, message and member lists, like and comment counters and
 * several action icons. The constructor hands the root view to ButterKnife, which fills every
 * annotated field by resource id through the generated binding class. The fields are
 * package-private so that class, in the same package, can assign them directly.
 */
package com.smart.mirrorer.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.avchat.model.AVChatVideoRender;
import com.smart.mirrorer.R;

public class LiveVideoStreamingViewHolder {

    /**
     * Surfaces for remote video from the NIM AV chat library; the layout must declare these ids as
     * that render type, or binding fails.
     */
    @BindView(R.id.remoteGLSurfaceViewA)
    AVChatVideoRender remoteGLSurfaceViewA;
    @BindView(R.id.et_comment_txt)
    EditText etCommentTxt;
    @BindView(R.id.remoteGLSurfaceViewB)
    AVChatVideoRender remoteGLSurfaceViewB;
    @BindView(R.id.network_image)
    ImageView netStateImage; // 网络状态显示控件
    @BindView(R.id.net_state_tip)
    TextView netStateTipText;
    @BindView(R.id.network_state_layout)
    LinearLayout networkStateLayout;
    @BindView(R.id.ll_first_line)
    RelativeLayout llFirstLine;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_other_view)
    RelativeLayout rlOtherView;
    @BindView(R.id.head_recyclerview)
    RecyclerView headRecyclerview;
    @BindView(R.id.tv_menmber_num)
    TextView tvMenberNum;
    @BindView(R.id.m_ll_net_state)
    LinearLayout mLlNetState;
    @BindView(R.id.RemoteWindowA)
    FrameLayout RemoteWindowA;
    @BindView(R.id.tv_question_content)
    TextView tvQuestionContent;
    @BindView(R.id.tv_filed)
    TextView tvField;
    @BindView(R.id.tv_duaration)
    TextView tvDuaration;

    /**
     * List of chat messages; headRecyclerview above is a separate list.
     */
    @BindView(R.id.rv_msg)
    RecyclerView rvMsg;
    @BindView(R.id.iv_qiehuan_camera)
    ImageView ivQiehuanCamera;
    @BindView(R.id.ll_close)
    LinearLayout ll_close;
    @BindView(R.id.m_rl_root_view)
    RelativeLayout mRlRootView;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeCount;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.iv_dashang)
    ImageView ivDashang;
    @BindView(R.id.iv_reward)
    ImageView ivReward;

    /**
     * ButterKnife.bind finds the matching generated binding for this class and fills all fields at
     * once. A missing id in the given view makes it throw. The Unbinder it returns is not stored
     * here.
     */
    public LiveVideoStreamingViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

}
