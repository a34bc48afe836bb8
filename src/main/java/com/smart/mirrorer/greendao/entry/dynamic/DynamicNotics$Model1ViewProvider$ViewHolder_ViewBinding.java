/*
 * Fills the eight view fields of a Model1 row holder from its row view, and clears them again on
 * unbind. The constructor looks up each field's id under source and checks it against the field's
 * type. unbind nulls the same fields and drops the holder, so it can run only once.
 */
package com.smart.mirrorer.greendao.entry.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.CircleImageView;

public class DynamicNotics$Model1ViewProvider$ViewHolder_ViewBinding<T extends DynamicNotics.Model1ViewProvider.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicNotics$Model1ViewProvider$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view has another type.
    // The quoted text names the field in that error.
    target.user_avatar = Utils.findRequiredViewAsType(source, R.id.m_civ_head_img, "field 'user_avatar'", CircleImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.m_tv_ask_name_and_answer_name, "field 'nickname'", TextView.class);
    target.todo = Utils.findRequiredViewAsType(source, R.id.todo, "field 'todo'", TextView.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.m_tv_question, "field 'question'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.m_tv_time, "field 'time'", TextView.class);
    target.vAskImg = Utils.findRequiredViewAsType(source, R.id.m_iv_head_img_ask, "field 'vAskImg'", ImageView.class);
    target.vAnswerImg = Utils.findRequiredViewAsType(source, R.id.m_iv_head_img_answer, "field 'vAnswerImg'", ImageView.class);
    target.m_iv_play_video = Utils.findRequiredViewAsType(source, R.id.m_iv_play_video, "field 'm_iv_play_video'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.user_avatar = null;
    target.nickname = null;
    target.todo = null;
    target.question = null;
    target.time = null;
    target.vAskImg = null;
    target.vAnswerImg = null;
    target.m_iv_play_video = null;

    this.target = null;
  }
}
