/*
 * Binds the seven view fields of a Model3 row holder, including a second avatar and the subscribe
 * text. Each id is looked up under the row view with a type check, and unbind releases all seven
 * fields. One binding serves one holder, and unbind may run only once.
 */
package com.smart.mirrorer.greendao.entry.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.CircleImageView;

public class DynamicNotics$Model3ViewProvider$ViewHolder_ViewBinding<T extends DynamicNotics.Model3ViewProvider.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicNotics$Model3ViewProvider$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.user_avatar = Utils.findRequiredViewAsType(source, R.id.m_civ_head_img, "field 'user_avatar'", CircleImageView.class);
    // The second avatar has its own id, distinct from the first, so the layout must hold both
    // circle image views.
    target.user_avatar2 = Utils.findRequiredViewAsType(source, R.id.m_civ_head_img2, "field 'user_avatar2'", CircleImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.m_tv_ask_name_and_answer_name, "field 'nickname'", TextView.class);
    target.todo = Utils.findRequiredViewAsType(source, R.id.todo, "field 'todo'", TextView.class);
    target.question = Utils.findRequiredViewAsType(source, R.id.m_tv_question, "field 'question'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.m_tv_time, "field 'time'", TextView.class);
    target.subscribe = Utils.findRequiredViewAsType(source, R.id.m_tv_subscribe, "field 'subscribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeated unbind calls fail here because the last step below cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.user_avatar = null;
    target.user_avatar2 = null;
    target.nickname = null;
    target.todo = null;
    target.question = null;
    target.time = null;
    target.subscribe = null;

    this.target = null;
  }
}
