/*
 * Finds the order-detail screen's views in a root view and stores them into the activity's fields:
 * the title bar, the refreshable list and the photo popup with its buttons. It clears those fields
 * again on unbind. The one-argument constructor passes the window's decor view as the root to the
 * two-argument constructor. Unbind works once per binding; after it runs, every bound field on the
 * activity is null.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;

public class ManageOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; nulled by unbind, and that null also marks the binding as
   * already released.
   */
  private ManageOrderDetailActivity target;

  @UiThread
  public ManageOrderDetailActivity_ViewBinding(ManageOrderDetailActivity target) {
    // Searches the whole window, so the activity must have called setContentView first or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageOrderDetailActivity_ViewBinding(ManageOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes the call throw, and
    // the quoted field name says which field failed.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The popup views are looked up in the same root as the list, so the popup layout must already
    // be part of the content view.
    target.popupWindowBack = Utils.findRequiredViewAsType(source, R.id.popupWindow_back, "field 'popupWindowBack'", ImageView.class);
    target.takePhotoBtn = Utils.findRequiredViewAsType(source, R.id.takePhotoBtn, "field 'takePhotoBtn'", Button.class);
    target.pickPhotoBtn = Utils.findRequiredViewAsType(source, R.id.pickPhotoBtn, "field 'pickPhotoBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    target.popupWindow = Utils.findRequiredViewAsType(source, R.id.popupWindow, "field 'popupWindow'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageOrderDetailActivity target = this.target;
    // A second unbind finds the target already nulled by the first and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity even while clearing.
    this.target = null;

    target.backBtn = null;
    target.titleText = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.popupWindowBack = null;
    target.takePhotoBtn = null;
    target.pickPhotoBtn = null;
    target.cancelBtn = null;
    target.popupWindow = null;
  }
}
