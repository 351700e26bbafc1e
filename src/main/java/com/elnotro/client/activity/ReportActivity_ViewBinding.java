/*
 * Binds a ReportActivity to 13 views of its window with ButterKnife and clears them again in
 * unbind. Besides the shared title bar, the form and the photo grid, it binds the popup container
 * and its take-photo, pick-photo and cancel buttons.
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
import com.elnotro.client.core.widget.MyGridView;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // The popup views are looked up from this same decor-view root, so they must be part of the
    // activity's layout when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    // Any lookup that fails throws and leaves the binding unfinished, so all 13 ids must resolve.
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.reportTitle = Utils.findRequiredViewAsType(source, R.id.ui_report_title, "field 'reportTitle'", TextView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.ui_report_contentEdit, "field 'contentEdit'", ClearEditText.class);
    target.textSum = Utils.findRequiredViewAsType(source, R.id.ui_report_textSum, "field 'textSum'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.ui_report_submitBtn, "field 'submitBtn'", Button.class);
    // MyGridView is this app's widget class; the view at this id must be an instance of it, or the
    // cast check throws.
    target.photoGridView = Utils.findRequiredViewAsType(source, R.id.ui_report_photoGridView, "field 'photoGridView'", MyGridView.class);
    target.popupWindowBack = Utils.findRequiredViewAsType(source, R.id.popupWindow_back, "field 'popupWindowBack'", ImageView.class);
    target.takePhotoBtn = Utils.findRequiredViewAsType(source, R.id.takePhotoBtn, "field 'takePhotoBtn'", Button.class);
    target.pickPhotoBtn = Utils.findRequiredViewAsType(source, R.id.pickPhotoBtn, "field 'pickPhotoBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    target.popLayout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'popLayout'", LinearLayout.class);
    target.popupWindow = Utils.findRequiredViewAsType(source, R.id.popupWindow, "field 'popupWindow'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // A null target means the binding was already released; a second call ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleText = null;
    target.reportTitle = null;
    target.contentEdit = null;
    target.textSum = null;
    target.submitBtn = null;
    target.photoGridView = null;
    target.popupWindowBack = null;
    target.takePhotoBtn = null;
    target.pickPhotoBtn = null;
    target.cancelBtn = null;
    target.popLayout = null;
    target.popupWindow = null;
  }
}
