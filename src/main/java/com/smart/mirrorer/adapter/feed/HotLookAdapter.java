/*
 * Binds each hot-look row to a cell of a two-column grid, filling in names, unlock count, avatar
 * and cover, and wiring up taps. Tapping the play area reports a view, stores the tapped cell's
 * layout position and opens the video details. When the report succeeds, the row's watch count
 * goes up and the cell is rebound. Tapping the answerer's avatar or name, or the asker's name,
 * opens that user's profile.
 */
package com.smart.mirrorer.adapter.feed;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.smart.mirrorer.R;
import com.smart.mirrorer.api2.AppActions;
import com.smart.mirrorer.base.context.BaseActivity;
import com.smart.mirrorer.bean.home.LookItemInfo4Hot;
import com.smart.mirrorer.net.ResultData2;
import com.smart.mirrorer.util.DensityUtil;
import com.smart.mirrorer.util.okhttpUtil.callback.SimpleCallback;
import com.smart.mirrorer.view.CircleImageView;
import com.smart.mirrorer.view.RoundImageView;

import java.util.List;

public class HotLookAdapter extends BaseQuickAdapter<LookItemInfo4Hot.RowsBean> {

  private BaseActivity activity;
  /**
   * Layout position of the cell whose play area was tapped last. It starts at 0, is written only
   * by the play click handler and is read through getCurrentPosition.
   */
  private int currentPosition;

  public HotLookAdapter(BaseActivity activity, List<LookItemInfo4Hot.RowsBean> data) {
    super(R.layout.item_look_detail_new_2, data);
    this.activity = activity;
  }

  @Override
  protected void convert(final BaseViewHolder helper, final LookItemInfo4Hot.RowsBean item) {

    // Two-column grid: the outer side of each cell gets the wider padding
    if (helper.getLayoutPosition() %2 ==0){
      helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(activity,12.0F),DensityUtil.dp2px(activity,12.0F),DensityUtil.dp2px(activity,6.0F),0);
    }else {
      helper.getView(R.id.ll_root).setPadding(DensityUtil.dp2px(activity,6.0F),DensityUtil.dp2px(activity,12.0F),DensityUtil.dp2px(activity,12.0F),0);
    }

    item.getContent();


    helper.setText(R.id.m_a_name,item.getAnickName().toString());
    helper.setText(R.id.m_q_name,item.getQnickName().toString());
    helper.setText(R.id.tv_video_unlock,item.getUnlockCount()+"");

    // A null avatar URL sets the default head image directly, so a reused holder never keeps the
    // previous row's picture.
    if (item.getAImg() != null) {
      Glide.with(activity).load(item.getAImg())
          .centerCrop()
          .placeholder(R.mipmap.icon_home_head_img_default)
          .into((CircleImageView) helper.getView(R.id.m_a_img));
    }else {
      ((CircleImageView)helper.getView(R.id.m_a_img)).setImageResource(R.mipmap.ic_default_head_img);
    }

    // The cover URL is trimmed before loading. A null cover shows the same image that serves as
    // the placeholder.
    if (item.getaVideoImg() != null) {
      Glide.with(activity).load(item.getaVideoImg().trim()).dontAnimate()
          .placeholder(R.mipmap.wait_answer)
          .into((RoundImageView) helper.getView(R.id.video_cover));
    } else {
      ((RoundImageView)helper.getView(R.id.video_cover)).setImageResource(R.mipmap.wait_answer);
    }

    helper.setOnClickListener(R.id.m_rl_play_video, new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // The view report is asynchronous, and opening the details below does not wait for it.
        AppActions.postVideoAction(activity.mUid,"1",item.getId(),new SimpleCallback(){
          @Override
          public void onResponse(Object response, int id) {
            ResultData2 result = (ResultData2) response;
            if (result != null && result.getStatus() == 1){
              // Only status 1 counts as success. The watch count is changed on the item itself,
              // and the position is read when the response arrives, so the row the holder shows at
              // that moment is redrawn.
              item.setWatch(item.getWatch() + 1);

              HotLookAdapter.this.notifyItemChanged(helper.getLayoutPosition());
            }
          }
        });

        // Read at click time rather than bind time, because the holder may have been rebound to
        // another position since convert ran.
        currentPosition =helper.getLayoutPosition();
        AppActions.openVideoDetails(activity, item);

      }
    });
    helper.setOnClickListener(R.id.m_a_img, new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        AppActions.openUserInfo(activity, 1, item.getAId());

      }
    });
    helper.getView(R.id.m_a_name).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AppActions.openUserInfo(activity, 1, item.getAId());
      }
    });
    helper.getView(R.id.m_q_name).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AppActions.openUserInfo(activity, 1, item.getqId());
      }
    });
  }

  public int getCurrentPosition() {
    return currentPosition;
  }
}
