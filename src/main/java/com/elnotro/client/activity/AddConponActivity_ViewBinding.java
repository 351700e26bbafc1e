/*
 * Binds the add-coupon screen's views into fields of an AddConponActivity and clears them again.
 * The one-argument constructor searches under the activity's window decor view. The two-argument
 * constructor searches under whatever root it is given, so the layout that holds these ids must
 * already be in place. The field set covers the shared title bar, the coupon form rows, the photo
 * popup and the submit button. unbind may run only once: it drops the target reference first, then
 * nulls every field the constructor set, and any later call throws.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;
import com.elnotro.client.core.widget.ClearEditText;

public class AddConponActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private AddConponActivity target;

  @UiThread
  public AddConponActivity_ViewBinding(AddConponActivity target) {
    // The decor view is the root, so ids anywhere in the window are found, including the title bar
    // and the popup; the activity's content view must already be set or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddConponActivity_ViewBinding(AddConponActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and the quoted text names the field in that error. The first failure stops binding, so
    // earlier fields stay set and later ones stay untouched.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.ui_addConpon_titleEdit, "field 'titleEdit'", ClearEditText.class);
    target.describeEdit = Utils.findRequiredViewAsType(source, R.id.ui_addConpon_describeEdit, "field 'describeEdit'", ClearEditText.class);
    target.sumText = Utils.findRequiredViewAsType(source, R.id.ui_add_conpon_SumText, "field 'sumText'", TextView.class);
    target.couponImage = Utils.findRequiredViewAsType(source, R.id.ui_add_coupon_image, "field 'couponImage'", ImageView.class);
    target.validityText = Utils.findRequiredViewAsType(source, R.id.ui_addConpon_validityText, "field 'validityText'", TextView.class);
    target.validityLayout = Utils.findRequiredViewAsType(source, R.id.ui_addConpon_validityLayout, "field 'validityLayout'", LinearLayout.class);
    target.conponNumText = Utils.findRequiredViewAsType(source, R.id.ui_addConpon_numText, "field 'conponNumText'", TextView.class);
    target.conponNumLayout = Utils.findRequiredViewAsType(source, R.id.ui_addConpon_numLayout, "field 'conponNumLayout'", LinearLayout.class);
    // The photo popup's back image, its take, pick and cancel buttons and its container are looked
    // up in this same root, so the popup must be part of this view tree rather than a separate
    // one.
    target.popupWindowBack = Utils.findRequiredViewAsType(source, R.id.popupWindow_back, "field 'popupWindowBack'", ImageView.class);
    target.takePhotoBtn = Utils.findRequiredViewAsType(source, R.id.takePhotoBtn, "field 'takePhotoBtn'", Button.class);
    target.pickPhotoBtn = Utils.findRequiredViewAsType(source, R.id.pickPhotoBtn, "field 'pickPhotoBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    target.popupWindow = Utils.findRequiredViewAsType(source, R.id.popupWindow, "field 'popupWindow'", RelativeLayout.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.ui_addConpon_submitBtn, "field 'submitBtn'", Button.class);
    target.getTypeText = Utils.findRequiredViewAsType(source, R.id.ui_addConpon_getTypeText, "field 'getTypeText'", TextView.class);
    target.getTypeLayout = Utils.findRequiredViewAsType(source, R.id.ui_addConpon_getTypeLayout, "field 'getTypeLayout'", LinearLayout.class);
    target.feeEdit = Utils.findRequiredViewAsType(source, R.id.ui_addConpon_feeEdit, "field 'feeEdit'", ClearEditText.class);
    target.feeLayout = Utils.findRequiredViewAsType(source, R.id.ui_addConpon_feeLayout, "field 'feeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddConponActivity target = this.target;
    // target is cleared before the fields, so this check trips on every call after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to the views, even if the activity
    // object itself stays alive.
    target.backBtn = null;
    target.titleText = null;
    target.titleEdit = null;
    target.describeEdit = null;
    target.sumText = null;
    target.couponImage = null;
    target.validityText = null;
    target.validityLayout = null;
    target.conponNumText = null;
    target.conponNumLayout = null;
    target.popupWindowBack = null;
    target.takePhotoBtn = null;
    target.pickPhotoBtn = null;
    target.cancelBtn = null;
    target.popupWindow = null;
    target.submitBtn = null;
    target.getTypeText = null;
    target.getTypeLayout = null;
    target.feeEdit = null;
    target.feeLayout = null;
  }
}
