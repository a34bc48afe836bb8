/*
 * Connects LanguageActivity's annotated fields to the views of its layout. It also routes clicks
 * on the back icon, both language rows and the save text to the activity's onViewClicked. The
 * constructor runs once per bind, finding each required view by id and casting it to the field's
 * type. unbind later clears those fields and detaches the four listeners, and may run only once
 * per binder.
 */
package com.smart.mirrorer.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.mirrorer.R;

public class LanguageActivity_ViewBinding<T extends LanguageActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * The four clickable views are held here as well, so unbind can still remove their listeners
   * after the activity's own fields have been cleared.
   */
  private View ivBackView;

  private View languageChinaLayoutView;

  private View languageEnglishLayoutView;

  private View tvSaveView;

  @UiThread
  public LanguageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout. A
    // renamed or removed id therefore breaks here at bind time, not later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a second click that arrives before the main thread
    // re-enables clicks, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The check mark images get no listener; only the surrounding rows react to taps.
    target.languageChinaImg = Utils.findRequiredViewAsType(source, R.id.language_china_img, "field 'languageChinaImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.language_china_layout, "field 'languageChinaLayout' and method 'onViewClicked'");
    target.languageChinaLayout = Utils.castView(view, R.id.language_china_layout, "field 'languageChinaLayout'", RelativeLayout.class);
    languageChinaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.languageEnglishImg = Utils.findRequiredViewAsType(source, R.id.language_english_img, "field 'languageEnglishImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.language_english_layout, "field 'languageEnglishLayout' and method 'onViewClicked'");
    target.languageEnglishLayout = Utils.castView(view, R.id.language_english_layout, "field 'languageEnglishLayout'", RelativeLayout.class);
    languageEnglishLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // v and bottomLine are plain View fields, so they need only a presence check, not a cast.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.languageChinaImg = null;
    target.languageChinaLayout = null;
    target.languageEnglishImg = null;
    target.languageEnglishLayout = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.v = null;
    target.bottomLine = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    languageChinaLayoutView.setOnClickListener(null);
    languageChinaLayoutView = null;
    languageEnglishLayoutView.setOnClickListener(null);
    languageEnglishLayoutView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    this.target = null;
  }
}
