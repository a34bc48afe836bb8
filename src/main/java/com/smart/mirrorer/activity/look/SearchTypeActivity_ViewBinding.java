/*
 * Binds each view field of a SearchTypeActivity to the view with the matching id under a given
 * root, and clears those fields again on unbind. The constructor must run on the UI thread before
 * the activity uses any of these fields. unbind can run only once, because it drops its own target
 * reference at the end.
 */
package com.smart.mirrorer.activity.look;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class SearchTypeActivity_ViewBinding<T extends SearchTypeActivity> implements Unbinder {
  /**
   * Holds the activity whose fields were filled; it becomes null after unbind, and that is how a
   * second unbind is detected.
   */
  protected T target;

  @UiThread
  public SearchTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup here is required: if source lacks the id, or the view is not of the named
    // class, binding fails with an exception that names the field, so the layout and the field
    // types must stay in step.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
    // v and top_split stay plain View, so no class check is made for them.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.top_split = Utils.findRequiredView(source, R.id.top_split, "field 'top_split'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvSave = Utils.findRequiredViewAsType(source, R.id.m_iv_save, "field 'mIvSave'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", AutoRelativeLayout.class);
    target.searchEdittext = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'searchEdittext'", EditText.class);
    target.historyRecyclerview = Utils.findRequiredViewAsType(source, R.id.history_recyclerview, "field 'historyRecyclerview'", RecyclerView.class);
    target.hotRecyclerview = Utils.findRequiredViewAsType(source, R.id.hot_recyclerview, "field 'hotRecyclerview'", RecyclerView.class);
    target.item_nearby = Utils.findRequiredViewAsType(source, R.id.item_nearby, "field 'item_nearby'", LinearLayout.class);
    target.searchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", ImageView.class);
    target.itemText = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'itemText'", TextView.class);
    target.title_history = Utils.findRequiredViewAsType(source, R.id.title_history, "field 'title_history'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call stops here instead of nulling fields on an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.v = null;
    target.top_split = null;
    target.mTvTitle = null;
    target.mIvSave = null;
    target.tvSave = null;
    target.rlTitleBar = null;
    target.searchEdittext = null;
    target.historyRecyclerview = null;
    target.hotRecyclerview = null;
    target.item_nearby = null;
    target.searchClear = null;
    target.itemText = null;
    target.title_history = null;

    this.target = null;
  }
}
