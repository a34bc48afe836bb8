package com.smart.mirrorer.greendao.entry.multitype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.CircleImageView;

/**
 * Fills the head image and the message TextView by id; findRequiredViewAsType throws if either
 * view is missing or has another type.
 */
public class OtherSendMsgContentViewProvider$ViewHolder_ViewBinding<T extends OtherSendMsgContentViewProvider.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OtherSendMsgContentViewProvider$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mCivHeadImg = Utils.findRequiredViewAsType(source, R.id.m_civ_head_img, "field 'mCivHeadImg'", CircleImageView.class);
    target.mTvMsgContent = Utils.findRequiredViewAsType(source, R.id.m_tv_msg_content, "field 'mTvMsgContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCivHeadImg = null;
    target.mTvMsgContent = null;

    // Clearing target makes a second call to unbind throw.
    this.target = null;
  }
}
