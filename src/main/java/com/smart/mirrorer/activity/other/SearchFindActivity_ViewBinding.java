/*
 * Connects SearchFindActivity's view fields to the views of a layout and forwards their clicks to
 * its onClick. The constructor looks up each view by id in source, casts it to the field's type
 * and assigns it to target. Seven of the nine views also get a click listener, and each of those
 * views is kept in a private field. unbind reverses this: it clears the target's fields, removes
 * each listener and drops the target, so it may be called only once.
 */
package com.smart.mirrorer.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;
import com.smart.mirrorer.view.MyCommonTabLayout;

public class SearchFindActivity_ViewBinding<T extends SearchFindActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these seven fields keeps a clickable view so that unbind can clear its listener after
   * the target's fields are nulled.
   */
  private View viewBtnSearch;

  private View viewLlRootView;

  private View viewLlMain;

  private View viewTl4;

  private View viewRecycler;

  private View viewEtSearch;

  private View viewDeleteText;

  /**
   * Target is stored before any lookup; findRequiredView fails with the given description if an id
   * is absent from source, and castView fails if the view is not of the requested type.
   */
  @UiThread
  public SearchFindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_addfriend, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.iv_addfriend, "field 'btnSearch'", TextView.class);
    viewBtnSearch = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, then passes the view
    // to target.onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_et_search, "field 'mEtSearch' and method 'onClick'");
    target.mEtSearch = Utils.castView(view, R.id.m_et_search, "field 'mEtSearch'", EditText.class);
    viewEtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDeleteText, "field 'ivDeleteText' and method 'onClick'");
    target.ivDeleteText = Utils.castView(view, R.id.ivDeleteText, "field 'ivDeleteText'", ImageView.class);
    viewDeleteText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rlSearchFrameDelete has no click handler, so it is looked up and cast in one call and no
    // view reference is kept.
    target.rlSearchFrameDelete = Utils.findRequiredViewAsType(source, R.id.rlSearchFrameDelete, "field 'rlSearchFrameDelete'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tl_4, "field 'tl4' and method 'onClick'");
    target.tl4 = Utils.castView(view, R.id.tl_4, "field 'tl4'", MyCommonTabLayout.class);
    viewTl4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same single-call lookup as rlSearchFrameDelete, since fl_change has no click handler either.
    target.flChange = Utils.findRequiredViewAsType(source, R.id.fl_change, "field 'flChange'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.m_recycler_view, "field 'mRecyclerView' and method 'onClick'");
    target.mRecyclerView = Utils.castView(view, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    viewRecycler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain' and method 'onClick'");
    target.llMain = Utils.castView(view, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    viewLlMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_ll_root_view, "field 'mLlRootView' and method 'onClick'");
    target.mLlRootView = Utils.castView(view, R.id.m_ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    viewLlRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call fails here instead of dereferencing
    // the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the activity no longer holds any views after unbinding.
    target.btnSearch = null;
    target.mEtSearch = null;
    target.ivDeleteText = null;
    target.rlSearchFrameDelete = null;
    target.tl4 = null;
    target.flChange = null;
    target.mRecyclerView = null;
    target.llMain = null;
    target.mLlRootView = null;

    // Listeners are removed through the kept view references because the target's fields are
    // already null at this point.
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
    viewDeleteText.setOnClickListener(null);
    viewDeleteText = null;
    viewTl4.setOnClickListener(null);
    viewTl4 = null;
    viewRecycler.setOnClickListener(null);
    viewRecycler = null;
    viewLlMain.setOnClickListener(null);
    viewLlMain = null;
    viewLlRootView.setOnClickListener(null);
    viewLlRootView = null;

    // Clearing target last marks the binding as released for the check above.
    this.target = null;
  }
}
