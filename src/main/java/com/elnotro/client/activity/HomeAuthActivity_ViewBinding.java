/*
 * Fills the view fields of a HomeAuthActivity, the header with image, nickname and balance plus a
 * company option and a personal option each with a description text, selection image and layout,
 * and a next-step button. Each view is found by id under a source view with a type check, and
 * unbind nulls the same fields again. The one-argument constructor searches the window decor view,
 * so the content view must already be set. unbind may run once per binding; a repeated call
 * throws.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;

public class HomeAuthActivity_ViewBinding implements Unbinder {
  private HomeAuthActivity target;

  @UiThread
  public HomeAuthActivity_ViewBinding(HomeAuthActivity target) {
    // The decor view only contains the layout after setContentView, so this constructor depends on
    // that order.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeAuthActivity_ViewBinding(HomeAuthActivity target, View source) {
    // Stored for unbind, which uses it to reach the same fields it clears.
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested type; the quoted
    // field name goes into that error.
    target.headimage = Utils.findRequiredViewAsType(source, R.id.ui_homeAuth_headimage, "field 'headimage'", ImageView.class);
    target.nicknameText = Utils.findRequiredViewAsType(source, R.id.ui_homeAuth_nicknameText, "field 'nicknameText'", TextView.class);
    target.balanceText = Utils.findRequiredViewAsType(source, R.id.ui_homeAuth_balanceText, "field 'balanceText'", TextView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.ui_homeAuth_headLayout, "field 'headLayout'", LinearLayout.class);
    target.comDesText = Utils.findRequiredViewAsType(source, R.id.ui_homeAuth_comDesText, "field 'comDesText'", TextView.class);
    // The selection images and layouts for company and personal are bound as separate fields, one
    // set per option.
    target.companySelectedImage = Utils.findRequiredViewAsType(source, R.id.ui_homeAuth_company_selectedImage, "field 'companySelectedImage'", ImageView.class);
    target.companyLayout = Utils.findRequiredViewAsType(source, R.id.ui_homeAuth_companyLayout, "field 'companyLayout'", LinearLayout.class);
    target.personalDesText = Utils.findRequiredViewAsType(source, R.id.ui_homeAuth_personalDesText, "field 'personalDesText'", TextView.class);
    target.personalSelectedImage = Utils.findRequiredViewAsType(source, R.id.ui_homeAuth_personal_selectedImage, "field 'personalSelectedImage'", ImageView.class);
    target.personalLayout = Utils.findRequiredViewAsType(source, R.id.ui_homeAuth_personalLayout, "field 'personalLayout'", LinearLayout.class);
    target.nextStepBtn = Utils.findRequiredViewAsType(source, R.id.ui_homeAuth_nextStepBtn, "field 'nextStepBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAuthActivity target = this.target;
    // target is cleared just below, so reaching this check again means unbind was already called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order, so no view outlives
    // the binding through the activity.
    target.headimage = null;
    target.nicknameText = null;
    target.balanceText = null;
    target.headLayout = null;
    target.comDesText = null;
    target.companySelectedImage = null;
    target.companyLayout = null;
    target.personalDesText = null;
    target.personalSelectedImage = null;
    target.personalLayout = null;
    target.nextStepBtn = null;
  }
}
