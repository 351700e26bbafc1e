/*
 * Finds the store-settings form's views under one root view and writes them into SetStoreActivity
 * fields, including the controls of a photo-choice popup, then nulls the same fields on unbind.
 * Construction must come after the layout exists. Unbind is single-use and throws if called again.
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

public class SetStoreActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private SetStoreActivity target;

  @UiThread
  public SetStoreActivity_ViewBinding(SetStoreActivity target) {
    // The decor view covers the whole window, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetStoreActivity_ViewBinding(SetStoreActivity target, View source) {
    this.target = target;

    // These two title-bar IDs are the same ones the search screen binds, so both layouts contain
    // that shared title bar.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    // Every lookup here is required. A missing ID or a view of another class, for example a plain
    // TextView at ui_setStore_name, makes construction throw midway, and the fields assigned
    // before that point keep their values.
    target.storeNameEdit = Utils.findRequiredViewAsType(source, R.id.ui_setStore_name, "field 'storeNameEdit'", ClearEditText.class);
    target.linkmanEdit = Utils.findRequiredViewAsType(source, R.id.ui_setStore_linkman, "field 'linkmanEdit'", ClearEditText.class);
    target.linkTelEdit = Utils.findRequiredViewAsType(source, R.id.ui_setStore_linkTel, "field 'linkTelEdit'", ClearEditText.class);
    target.QQEdit = Utils.findRequiredViewAsType(source, R.id.ui_setStore_QQ, "field 'QQEdit'", ClearEditText.class);
    target.feeEdit = Utils.findRequiredViewAsType(source, R.id.ui_setStore_feeEdit, "field 'feeEdit'", ClearEditText.class);
    target.noticeEdit = Utils.findRequiredViewAsType(source, R.id.ui_setStore_noticeEdit, "field 'noticeEdit'", ClearEditText.class);
    target.textSum = Utils.findRequiredViewAsType(source, R.id.ui_setStore_TextSum, "field 'textSum'", TextView.class);
    target.uploadImage = Utils.findRequiredViewAsType(source, R.id.ui_setStore_uploadImage, "field 'uploadImage'", ImageView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.ui_setStore_state, "field 'state'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.ui_setStore_stateLayout, "field 'stateLayout'", LinearLayout.class);
    target.shipType = Utils.findRequiredViewAsType(source, R.id.ui_setStore_shipType, "field 'shipType'", TextView.class);
    target.shipTypeLayout = Utils.findRequiredViewAsType(source, R.id.ui_setStore_shipTypeLayout, "field 'shipTypeLayout'", LinearLayout.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.ui_setStore_submitBtn, "field 'submitBtn'", Button.class);
    // The popup's back image, its three buttons and its container are searched in the same source
    // as the form. The popup layout must therefore be part of the activity's view tree, not
    // inflated separately.
    target.popupWindowBack = Utils.findRequiredViewAsType(source, R.id.popupWindow_back, "field 'popupWindowBack'", ImageView.class);
    target.takePhotoBtn = Utils.findRequiredViewAsType(source, R.id.takePhotoBtn, "field 'takePhotoBtn'", Button.class);
    target.pickPhotoBtn = Utils.findRequiredViewAsType(source, R.id.pickPhotoBtn, "field 'pickPhotoBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    target.popupWindow = Utils.findRequiredViewAsType(source, R.id.popupWindow, "field 'popupWindow'", RelativeLayout.class);
    target.weChatEdit = Utils.findRequiredViewAsType(source, R.id.ui_setStore_weChatEdit, "field 'weChatEdit'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetStoreActivity target = this.target;
    // The first unbind nulled target, so any later call fails here before touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is set back to null, so after unbind the activity holds
    // no references to these views.
    target.backBtn = null;
    target.titleText = null;
    target.storeNameEdit = null;
    target.linkmanEdit = null;
    target.linkTelEdit = null;
    target.QQEdit = null;
    target.feeEdit = null;
    target.noticeEdit = null;
    target.textSum = null;
    target.uploadImage = null;
    target.state = null;
    target.stateLayout = null;
    target.shipType = null;
    target.shipTypeLayout = null;
    target.submitBtn = null;
    target.popupWindowBack = null;
    target.takePhotoBtn = null;
    target.pickPhotoBtn = null;
    target.cancelBtn = null;
    target.popupWindow = null;
    target.weChatEdit = null;
  }
}
