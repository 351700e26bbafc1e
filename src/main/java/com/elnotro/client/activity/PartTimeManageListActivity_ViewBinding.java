/*
 * Connects PartTimeManageListActivity's fields to its views. These are the title bar, a
 * pull-to-refresh list with header and footer support, and a filter panel with hot, industry and
 * day-count options plus cancel and confirm buttons. The constructor looks up each id under the
 * given root and stores the typed view in the activity. unbind() reverses this by nulling the same
 * fields, and it may only be called once.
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

public class PartTimeManageListActivity_ViewBinding implements Unbinder {
  private PartTimeManageListActivity target;

  @UiThread
  public PartTimeManageListActivity_ViewBinding(PartTimeManageListActivity target) {
    // Without a root, the window's decor view is searched, which requires the activity's content
    // to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartTimeManageListActivity_ViewBinding(PartTimeManageListActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    // The list is bound as HeaderAndFooterRecyclerView and its wrapper as SmartRefreshLayout. A
    // view of a different class under either id makes the lookup throw.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.iv_popup_window_back = Utils.findRequiredViewAsType(source, R.id.popupWindow_back, "field 'iv_popup_window_back'", ImageView.class);
    target.dialogTitleText = Utils.findRequiredViewAsType(source, R.id.ui_mainList_dialog_titleText, "field 'dialogTitleText'", TextView.class);
    target.hotText = Utils.findRequiredViewAsType(source, R.id.ui_mainList_hotText, "field 'hotText'", TextView.class);
    // The hot and industry layouts use ids ending in 1 while their text views do not, so each
    // field must stay paired with the id exactly as written.
    target.hotLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_hotLayout1, "field 'hotLayout'", LinearLayout.class);
    target.industryText = Utils.findRequiredViewAsType(source, R.id.ui_mainList_industryText, "field 'industryText'", TextView.class);
    target.industryLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_industryLayout1, "field 'industryLayout'", LinearLayout.class);
    target.dayNumText = Utils.findRequiredViewAsType(source, R.id.ui_mainList_dayNumText, "field 'dayNumText'", TextView.class);
    target.dayNumLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_dayNumLayout, "field 'dayNumLayout'", RelativeLayout.class);
    // Cancel and confirm are bound as TextView, so the layout may declare any TextView subclass
    // under these ids, Button included.
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.ui_mainList_cancelBtn, "field 'cancelBtn'", TextView.class);
    target.affirmBtn = Utils.findRequiredViewAsType(source, R.id.ui_mainList_affirmBtn, "field 'affirmBtn'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_mainLayout, "field 'mainLayout'", LinearLayout.class);
    // popupWindow is a RelativeLayout inside the activity's own layout, found like any other view
    // rather than being a separate window object.
    target.popupWindow = Utils.findRequiredViewAsType(source, R.id.popupWindow, "field 'popupWindow'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartTimeManageListActivity target = this.target;
    // Throws on a repeat call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same field set the constructor assigned, so the activity keeps no view references
    // after unbinding.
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
