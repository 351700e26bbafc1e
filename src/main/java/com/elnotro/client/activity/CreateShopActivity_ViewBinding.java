/*
 * Binds the CreateShopActivity form and its photo popup to views looked up by id under one root
 * view, and clears those fields again on unbind. The one-argument constructor uses the activity
 * window's decor view as the root. Each lookup through Utils.findRequiredViewAsType fails with an
 * exception naming the field if the id is absent or the view has another type. unbind() may run
 * only once per binding.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;
import com.elnotro.client.core.widget.ClearEditText;

public class CreateShopActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind() and set to null there, so a null target also marks the binding as already
   * cleared.
   */
  private CreateShopActivity target;

  @UiThread
  public CreateShopActivity_ViewBinding(CreateShopActivity target) {
    // Searching from the decor view reaches every view in the window, including the popup views
    // declared in the same layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateShopActivity_ViewBinding(CreateShopActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message if the view is missing or of the
    // wrong type.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.infoText = Utils.findRequiredViewAsType(source, R.id.ui_createShop_infoText, "field 'infoText'", TextView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.ui_createShop_nameEdit, "field 'nameEdit'", ClearEditText.class);
    target.catText = Utils.findRequiredViewAsType(source, R.id.ui_createShop_catText, "field 'catText'", TextView.class);
    target.catLayout = Utils.findRequiredViewAsType(source, R.id.ui_createShop_catLayout, "field 'catLayout'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.ui_createShop_gridView, "field 'gridView'", GridView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.ui_createShop_submitBtn, "field 'submitBtn'", Button.class);
    // The popup's back image, its three buttons and its container are looked up in the same tree
    // as the form, so the layout must contain them.
    target.popupWindowBack = Utils.findRequiredViewAsType(source, R.id.popupWindow_back, "field 'popupWindowBack'", ImageView.class);
    target.takePhotoBtn = Utils.findRequiredViewAsType(source, R.id.takePhotoBtn, "field 'takePhotoBtn'", Button.class);
    target.pickPhotoBtn = Utils.findRequiredViewAsType(source, R.id.pickPhotoBtn, "field 'pickPhotoBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    target.popupWindow = Utils.findRequiredViewAsType(source, R.id.popupWindow, "field 'popupWindow'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateShopActivity target = this.target;
    // A second call finds target already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding is marked as released even though the
    // activity reference is still held locally.
    this.target = null;

    target.backBtn = null;
    target.titleText = null;
    target.infoText = null;
    target.nameEdit = null;
    target.catText = null;
    target.catLayout = null;
    target.gridView = null;
    target.submitBtn = null;
    target.popupWindowBack = null;
    target.takePhotoBtn = null;
    target.pickPhotoBtn = null;
    target.cancelBtn = null;
    target.popupWindow = null;
  }
}
