/*
 * Connects a SendToActivity instance to its inflated layout. The constructor looks up each
 * required view by id in the source view, casts it to the field's type and stores it on the
 * target. Six of those views also get a debounced click listener that forwards to
 * target.onViewClicked. Those six are kept in private fields so that unbind can later detach their
 * listeners. unbind must follow the constructor and run once: it nulls every target field and
 * listener, then clears target, so a second call throws.
 */
package com.smart.mirrorer.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class SendToActivity_ViewBinding<T extends SendToActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how unbind
   * detects a repeated call.
   */
  protected T target;

  /**
   * The view* fields hold the same objects as the matching target fields, but they survive the
   * nulling of those fields so unbind can still remove the click listeners from them.
   */
  private View viewIvBack;

  private View viewTvSave;

  private View viewRlAll;

  private View viewRlContact;

  private View viewSearchEdittext;

  private View viewFlResultData;

  /**
   * Must run on the UI thread. If any id is missing, findRequiredView throws with the quoted
   * description naming the field and method, so a layout without one of these ids fails at bind
   * time rather than later with a null.
   */
  @UiThread
  public SendToActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the description names both so
    // the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, which has to tell clicks apart by the id of the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    // bottomLine is bound as a plain View, with no cast.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    // findRequiredViewAsType does the lookup and the cast in one step, for views that need no
    // listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_all, "field 'rlAll' and method 'onViewClicked'");
    target.rlAll = Utils.castView(view, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    viewRlAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivContact = Utils.findRequiredViewAsType(source, R.id.iv_contact, "field 'ivContact'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_contact, "field 'rlContact' and method 'onViewClicked'");
    target.rlContact = Utils.castView(view, R.id.rl_contact, "field 'rlContact'", RelativeLayout.class);
    viewRlContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast type is RelativeLayout; castView throws IllegalStateException if the view with this
    // id is of another class.
    target.llContractAll = Utils.findRequiredViewAsType(source, R.id.ll_contract_all, "field 'llContractAll'", RelativeLayout.class);
    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
    target.selectedUserRecyclerview = Utils.findRequiredViewAsType(source, R.id.selected_user_recyclerview, "field 'selectedUserRecyclerview'", RecyclerView.class);
    target.llGotoFocus = Utils.findRequiredViewAsType(source, R.id.ll_goto_focus, "field 'llGotoFocus'", LinearLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // The search field gets a click listener, not a text listener, so only taps on it reach
    // onViewClicked from here.
    view = Utils.findRequiredView(source, R.id.search_edittext, "field 'searchEdittext' and method 'onViewClicked'");
    target.searchEdittext = Utils.castView(view, R.id.search_edittext, "field 'searchEdittext'", EditText.class);
    viewSearchEdittext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", ImageView.class);
    target.resultRecyclerview = Utils.findRequiredViewAsType(source, R.id.result_recyclerview, "field 'resultRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_result_data, "field 'flResultData' and method 'onViewClicked'");
    target.flResultData = Utils.castView(view, R.id.fl_result_data, "field 'flResultData'", FrameLayout.class);
    viewFlResultData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'ivSearchIcon'", ImageView.class);
  }

  /**
   * Order matters: the target fields are cleared first, then listeners are removed from the saved
   * views, and target is nulled last, which makes any later call hit the guard below.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.bottomLine = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivAll = null;
    target.rlAll = null;
    target.ivContact = null;
    target.rlContact = null;
    target.llContractAll = null;
    target.indexableLayout = null;
    target.selectedUserRecyclerview = null;
    target.llGotoFocus = null;
    target.rlSearch = null;
    target.searchEdittext = null;
    target.searchClear = null;
    target.resultRecyclerview = null;
    target.flResultData = null;
    target.ivSearchIcon = null;

    // Removing each listener drops the anonymous object that holds the target, so the views no
    // longer keep the activity reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewRlAll.setOnClickListener(null);
    viewRlAll = null;
    viewRlContact.setOnClickListener(null);
    viewRlContact = null;
    viewSearchEdittext.setOnClickListener(null);
    viewSearchEdittext = null;
    viewFlResultData.setOnClickListener(null);
    viewFlResultData = null;

    this.target = null;
  }
}
