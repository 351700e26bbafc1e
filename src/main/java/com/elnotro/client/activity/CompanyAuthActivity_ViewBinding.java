/*
 * Binds the company authentication screen's views to CompanyAuthActivity fields and releases them
 * on unbind through ButterKnife's Unbinder contract. The constructor looks up each required view
 * by id under one root and casts it to the declared type, while unbind drops the target reference
 * first and then nulls every field it set, in the same order. Adding a bound field means adding
 * both a lookup here and a null assignment in unbind, or the activity keeps a view reference after
 * unbinding.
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
import com.elnotro.client.core.widget.ClearEditText1;

public class CompanyAuthActivity_ViewBinding implements Unbinder {
  private CompanyAuthActivity target;

  @UiThread
  public CompanyAuthActivity_ViewBinding(CompanyAuthActivity target) {
    // Delegates with the window's decor view as root, so both the form and the photo popup views
    // are searched in the full activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyAuthActivity_ViewBinding(CompanyAuthActivity target, View source) {
    this.target = target;

    // Each lookup fails immediately, with the quoted field name in the message, when the id is
    // absent under source or the view found is not the requested class.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.authState = Utils.findRequiredViewAsType(source, R.id.ui_companyAuth_state, "field 'authState'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.ui_companyAuth_image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.ui_companyAuth_image2, "field 'image2'", ImageView.class);
    target.hangye = Utils.findRequiredViewAsType(source, R.id.ui_companyAuth_hangye, "field 'hangye'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.ui_companyAuth_submitBtn, "field 'submitBtn'", Button.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.ui_companyAuth_stateLayout, "field 'stateLayout'", LinearLayout.class);
    // The text inputs are typed as ClearEditText1, not plain EditText, so the layout must declare
    // that widget for these ids or the typed lookup fails.
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.ui_companyAuth_nameEdit, "field 'nameEdit'", ClearEditText1.class);
    target.descEdit = Utils.findRequiredViewAsType(source, R.id.ui_companyAuth_companyDescEdit, "field 'descEdit'", ClearEditText1.class);
    target.textSum = Utils.findRequiredViewAsType(source, R.id.ui_companyAuth_TextSum, "field 'textSum'", TextView.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.ui_companyAuth_addressEdit, "field 'addressEdit'", ClearEditText1.class);
    target.linkTelEdit = Utils.findRequiredViewAsType(source, R.id.ui_companyAuth_linkTelEdit, "field 'linkTelEdit'", ClearEditText1.class);
    target.linkManEdit = Utils.findRequiredViewAsType(source, R.id.ui_companyAuth_linkManEdit, "field 'linkManEdit'", ClearEditText1.class);
    target.hangyeLayout = Utils.findRequiredViewAsType(source, R.id.ui_companyAuth_hangyeLayout, "field 'hangyeLayout'", LinearLayout.class);
    // The popup's back image, photo buttons and container are bound from the same root as the
    // form, so they must be part of this activity's inflated layout rather than a separately
    // inflated popup.
    target.popupWindowBack = Utils.findRequiredViewAsType(source, R.id.popupWindow_back, "field 'popupWindowBack'", ImageView.class);
    target.takePhotoBtn = Utils.findRequiredViewAsType(source, R.id.takePhotoBtn, "field 'takePhotoBtn'", Button.class);
    target.pickPhotoBtn = Utils.findRequiredViewAsType(source, R.id.pickPhotoBtn, "field 'pickPhotoBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    target.popupWindow = Utils.findRequiredViewAsType(source, R.id.popupWindow, "field 'popupWindow'", RelativeLayout.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.ui_companyAuth_image3, "field 'image3'", ImageView.class);
    target.comScaleText = Utils.findRequiredViewAsType(source, R.id.ui_companyAuth_comScaleText, "field 'comScaleText'", TextView.class);
    target.comScaleLayout = Utils.findRequiredViewAsType(source, R.id.ui_companyAuth_comScaleLayout, "field 'comScaleLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyAuthActivity target = this.target;
    // Guards against a second unbind: the first call sets target to null below, so any later call
    // throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleText = null;
    target.authState = null;
    target.image1 = null;
    target.image2 = null;
    target.hangye = null;
    target.submitBtn = null;
    target.stateLayout = null;
    target.nameEdit = null;
    target.descEdit = null;
    target.textSum = null;
    target.addressEdit = null;
    target.linkTelEdit = null;
    target.linkManEdit = null;
    target.hangyeLayout = null;
    target.popupWindowBack = null;
    target.takePhotoBtn = null;
    target.pickPhotoBtn = null;
    target.cancelBtn = null;
    target.popupWindow = null;
    target.image3 = null;
    target.comScaleText = null;
    target.comScaleLayout = null;
  }
}
