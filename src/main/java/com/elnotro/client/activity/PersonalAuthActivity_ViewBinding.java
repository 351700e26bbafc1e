/*
 * Attaches the personal verification screen's views to PersonalAuthActivity. These are the name
 * and phone inputs, the front and back ID images, a submit button, and a photo chooser panel with
 * take, pick and cancel buttons. The constructor resolves each id under a root view and assigns
 * the typed result. unbind() nulls the same fields and rejects a second call.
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

public class PersonalAuthActivity_ViewBinding implements Unbinder {
  private PersonalAuthActivity target;

  @UiThread
  public PersonalAuthActivity_ViewBinding(PersonalAuthActivity target) {
    // Searches the whole window content, so the activity must have set its layout before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalAuthActivity_ViewBinding(PersonalAuthActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    // Both text inputs must be ClearEditText1 views in the layout, or the typed lookup throws an
    // exception naming the field.
    target.realNameEdit = Utils.findRequiredViewAsType(source, R.id.ui_personalAuth_realNameEdit, "field 'realNameEdit'", ClearEditText1.class);
    target.linkTelEdit = Utils.findRequiredViewAsType(source, R.id.ui_personalAuth_linkTelEdit, "field 'linkTelEdit'", ClearEditText1.class);
    target.frontImage = Utils.findRequiredViewAsType(source, R.id.ui_personalAuth_IDFrontImage, "field 'frontImage'", ImageView.class);
    target.contraryImage = Utils.findRequiredViewAsType(source, R.id.ui_personalAuth_IDContraryImage, "field 'contraryImage'", ImageView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.ui_personalAuth_submitBtn, "field 'submitBtn'", Button.class);
    target.popupWindowBack = Utils.findRequiredViewAsType(source, R.id.popupWindow_back, "field 'popupWindowBack'", ImageView.class);
    // The take, pick and cancel buttons use unprefixed ids and are found anywhere under the root;
    // if an id occurs more than once, the first match in the tree is taken.
    target.takePhotoBtn = Utils.findRequiredViewAsType(source, R.id.takePhotoBtn, "field 'takePhotoBtn'", Button.class);
    target.pickPhotoBtn = Utils.findRequiredViewAsType(source, R.id.pickPhotoBtn, "field 'pickPhotoBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    target.popupWindow = Utils.findRequiredViewAsType(source, R.id.popupWindow, "field 'popupWindow'", RelativeLayout.class);
    target.describeLayout = Utils.findRequiredViewAsType(source, R.id.ui_personalAuth_describeLayout, "field 'describeLayout'", LinearLayout.class);
    target.popLayout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'popLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalAuthActivity target = this.target;
    // Fails when the bindings were already released by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, in the same order.
    target.backBtn = null;
    target.titleText = null;
    target.realNameEdit = null;
    target.linkTelEdit = null;
    target.frontImage = null;
    target.contraryImage = null;
    target.submitBtn = null;
    target.popupWindowBack = null;
    target.takePhotoBtn = null;
    target.pickPhotoBtn = null;
    target.cancelBtn = null;
    target.popupWindow = null;
    target.describeLayout = null;
    target.popLayout = null;
  }
}
