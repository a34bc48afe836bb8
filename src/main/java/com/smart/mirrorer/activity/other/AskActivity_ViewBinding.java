/*
 * Binds an AskActivity's view fields to views under a given root and routes five clickable views
 * to the activity's onClick, using Butter Knife's helpers. The constructor does all lookups at
 * once. Each lookup fails with an exception naming the field if the id is absent or the view has
 * the wrong type. The clickable views are also kept in fields so that unbind can later detach
 * their listeners and clear every bound field. After that, a second unbind is rejected.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

/**
 * Generic in T so the same binding works for subclasses of AskActivity. target is the bound
 * activity and becomes null after unbind.
 */
public class AskActivity_ViewBinding<T extends AskActivity> implements Unbinder {
  protected T target;

  /**
   * Separate references to the clickable views, used by unbind after the target's own fields have
   * already been set to null.
   */
  private View viewBack;

  private View viewCommitAsk;

  private View viewTextAsk;

  private View viewOperation;

  private View viewCategory;

  /**
   * Marked to run on the main thread. The views must already exist under source when it is called.
   */
  @UiThread
  public AskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup and the cast. The quoted text only labels the
    // error when the id is missing or the type is wrong.
    target.mAskLlBottom = Utils.findRequiredViewAsType(source, R.id.ask_ll_bottom, "field 'mAskLlBottom'", LinearLayout.class);
    // Clickable views are found first as plain View so the same object can take a click listener,
    // then cast into the field. The description names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.m_iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.m_iv_back, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap calls
    // onClick once. The activity's onClick must tell all five sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.m_tv_title, "field 'mTvTitle'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.mLlAskLike = Utils.findRequiredViewAsType(source, R.id.m_ll_ask_like, "field 'mLlAskLike'", LinearLayout.class);
    target.mQuestionRecyclerview = Utils.findRequiredViewAsType(source, R.id.m_question_recyclerview, "field 'mQuestionRecyclerview'", RecyclerView.class);
    target.llQuestionLike = Utils.findRequiredViewAsType(source, R.id.ll_question_like, "field 'llQuestionLike'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_ask, "field 'tvCommitAsk' and method 'onClick'");
    target.tvCommitAsk = Utils.castView(view, R.id.tv_commit_ask, "field 'tvCommitAsk'", TextView.class);
    viewCommitAsk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.m_iv_textask, "field 'mIvTextask' and method 'onClick'");
    target.mIvTextask = Utils.castView(view, R.id.m_iv_textask, "field 'mIvTextask'", ImageView.class);
    viewTextAsk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    target.mTvHelpContent = Utils.findRequiredViewAsType(source, R.id.m_tv_help_content, "field 'mTvHelpContent'", TextView.class);
    target.etRecordResult = Utils.findRequiredViewAsType(source, R.id.et_recordresult, "field 'etRecordResult'", EditText.class);
    target.etRecordHint = Utils.findRequiredViewAsType(source, R.id.et_record_hint, "field 'etRecordHint'", EditText.class);
    target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'tvQuestionCount'", TextView.class);
    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_category_recycler_view, "field 'categoryRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.m_iv_operation, "field 'mIvOperation' and method 'onClick'");
    target.mIvOperation = Utils.castView(view, R.id.m_iv_operation, "field 'mIvOperation'", ImageView.class);
    viewOperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_iv_category, "field 'mIvCategory' and method 'onClick'");
    target.mIvCategory = Utils.castView(view, R.id.m_iv_category, "field 'mIvCategory'", ImageView.class);
    viewCategory = view;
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
    // The local copy is used for the check and the nulling. A second call finds this.target null
    // and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the views, so the view tree can be
    // released while the activity lives on.
    target.mAskLlBottom = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.rlTitleBar = null;
    target.mLlAskLike = null;
    target.mQuestionRecyclerview = null;
    target.llQuestionLike = null;
    target.tvCommitAsk = null;
    target.ivRecord = null;
    target.mIvTextask = null;
    target.flBottom = null;
    target.mTvHelpContent = null;
    target.etRecordResult = null;
    target.etRecordHint = null;
    target.tvQuestionCount = null;
    target.categoryRecyclerView = null;
    target.mIvOperation = null;
    target.mIvCategory = null;

    // Listeners are removed through the held view references because the target fields were just
    // cleared. Each removal also drops the listener's hold on target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommitAsk.setOnClickListener(null);
    viewCommitAsk = null;
    viewTextAsk.setOnClickListener(null);
    viewTextAsk = null;
    viewOperation.setOnClickListener(null);
    viewOperation = null;
    viewCategory.setOnClickListener(null);
    viewCategory = null;

    // Cleared last; this is the value the null check above uses to reject a repeated unbind.
    this.target = null;
  }
}
