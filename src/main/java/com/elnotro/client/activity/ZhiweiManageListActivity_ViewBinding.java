/*
 * Finds the views of a list screen and its filter popup under a source view, writes each one into
 * the matching activity field, and nulls them all on unbind. Besides the title bar, list and
 * refresh layout, it binds the popup's back image, the dialog title, three filter rows with their
 * text labels, the cancel and confirm buttons, and the popup and main layouts. The one-argument
 * constructor searches the window's decor view, and unbind works only once per binding.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;

public class ZhiweiManageListActivity_ViewBinding implements Unbinder {
  private ZhiweiManageListActivity target;

  @UiThread
  public ZhiweiManageListActivity_ViewBinding(ZhiweiManageListActivity target) {
    // Searching from the decor view means the content view must already be set when this binding
    // is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhiweiManageListActivity_ViewBinding(ZhiweiManageListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under the source or the view is not of the given
    // class, and the quoted text names the field in that error.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.iv_popup_window_back = Utils.findRequiredViewAsType(source, R.id.popupWindow_back, "field 'iv_popup_window_back'", ImageView.class);
    target.dialogTitleText = Utils.findRequiredViewAsType(source, R.id.ui_mainList_dialog_titleText, "field 'dialogTitleText'", TextView.class);
    target.hotText = Utils.findRequiredViewAsType(source, R.id.ui_mainList_hotText, "field 'hotText'", TextView.class);
    // The filter rows mix layout classes: the hot and industry rows are bound as LinearLayout and
    // the day-count row as RelativeLayout, so the layout file must use those classes.
    target.hotLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_hotLayout1, "field 'hotLayout'", LinearLayout.class);
    target.industryText = Utils.findRequiredViewAsType(source, R.id.ui_mainList_industryText, "field 'industryText'", TextView.class);
    target.industryLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_industryLayout1, "field 'industryLayout'", LinearLayout.class);
    target.dayNumText = Utils.findRequiredViewAsType(source, R.id.ui_mainList_dayNumText, "field 'dayNumText'", TextView.class);
    target.dayNumLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_dayNumLayout, "field 'dayNumLayout'", RelativeLayout.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.ui_mainList_cancelBtn, "field 'cancelBtn'", TextView.class);
    target.affirmBtn = Utils.findRequiredViewAsType(source, R.id.ui_mainList_affirmBtn, "field 'affirmBtn'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.popupWindow = Utils.findRequiredViewAsType(source, R.id.popupWindow, "field 'popupWindow'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiweiManageListActivity target = this.target;
    // The target is cleared before its fields, so a repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleText = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.iv_popup_window_back = null;
    target.dialogTitleText = null;
    target.hotText = null;
    target.hotLayout = null;
    target.industryText = null;
    target.industryLayout = null;
    target.dayNumText = null;
    target.dayNumLayout = null;
    target.cancelBtn = null;
    target.affirmBtn = null;
    target.mainLayout = null;
    target.popupWindow = null;
  }
}
