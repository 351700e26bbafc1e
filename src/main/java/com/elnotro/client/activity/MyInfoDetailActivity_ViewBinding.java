/*
 * Binds nine view fields of MyInfoDetailActivity to views found by ID: a title-bar back button and
 * title text plus seven detail text views. unbind nulls all nine again. The one-argument
 * constructor searches the activity window's decor view, so setContentView must come first; the
 * two-argument form searches the given root. Each lookup throws when the ID is absent or the view
 * is not the requested type, so the layout must hold all nine.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;

public class MyInfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Reset to null by unbind; that null is how a repeated unbind is detected and rejected with
   * IllegalStateException.
   */
  private MyInfoDetailActivity target;

  @UiThread
  public MyInfoDetailActivity_ViewBinding(MyInfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoDetailActivity_ViewBinding(MyInfoDetailActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.realnameText = Utils.findRequiredViewAsType(source, R.id.ui_myInfoDetail_realnameText, "field 'realnameText'", TextView.class);
    target.telText = Utils.findRequiredViewAsType(source, R.id.ui_myInfoDetail_telText, "field 'telText'", TextView.class);
    target.birthdayText = Utils.findRequiredViewAsType(source, R.id.ui_myInfoDetail_birthdayText, "field 'birthdayText'", TextView.class);
    target.sexText = Utils.findRequiredViewAsType(source, R.id.ui_myInfoDetail_sexText, "field 'sexText'", TextView.class);
    target.professionText = Utils.findRequiredViewAsType(source, R.id.ui_myInfoDetail_professionText, "field 'professionText'", TextView.class);
    target.marriedText = Utils.findRequiredViewAsType(source, R.id.ui_myInfoDetail_marriedText, "field 'marriedText'", TextView.class);
    target.interestsText = Utils.findRequiredViewAsType(source, R.id.ui_myInfoDetail_interestsText, "field 'interestsText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field in the activity is null, so any later access to these views
    // from the activity gets a null reference.
    target.backBtn = null;
    target.titleText = null;
    target.realnameText = null;
    target.telText = null;
    target.birthdayText = null;
    target.sexText = null;
    target.professionText = null;
    target.marriedText = null;
    target.interestsText = null;
  }
}
