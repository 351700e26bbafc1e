/*
 * Attaches a MerchantMessageFragment to seventeen views: a title bar, a refreshable
 * header-and-footer recycler list and a popup filter panel. The constructor looks up each view by
 * id in source and stores it in a fragment field. unbind later nulls all of those fields and
 * refuses a second call.
 */
package com.elnotro.client.fragment;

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

public class MerchantMessageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. It is nulled by unbind, and that null is what the guard there
   * checks.
   */
  private MerchantMessageFragment target;

  /**
   * Must be called on the UI thread with a root containing all seventeen ids. Any missing or
   * mistyped view makes the constructor throw, with the field name in the message.
   */
  @UiThread
  public MerchantMessageFragment_ViewBinding(MerchantMessageFragment target, View source) {
    this.target = target;

    // The title bar views use ui_main_title ids, while the list and popup views use ui_mainList
    // ids, so all of these must be inside the same source view.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_rightBtn, "field 'rightBtn'", ImageView.class);
    // The recycler view and its SmartRefreshLayout are bound separately, so the fragment can drive
    // list content and refresh state on its own.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The popup back button and the popup container use the bare ids popupWindow_back and
    // popupWindow rather than the ui_mainList prefix.
    target.iv_popup_window_back = Utils.findRequiredViewAsType(source, R.id.popupWindow_back, "field 'iv_popup_window_back'", ImageView.class);
    target.dialogTitleText = Utils.findRequiredViewAsType(source, R.id.ui_mainList_dialog_titleText, "field 'dialogTitleText'", TextView.class);
    target.hotText = Utils.findRequiredViewAsType(source, R.id.ui_mainList_hotText, "field 'hotText'", TextView.class);
    // hotLayout and industryLayout are filled from ids ending in 1, even though the field names
    // have no such suffix.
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

  /**
   * Overrides must call this version, as CallSuper enforces.
   */
  @Override
  @CallSuper
  public void unbind() {
    MerchantMessageFragment target = this.target;
    // A second unbind sees the cleared target and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same seventeen fields that the constructor assigned. After this the fragment keeps
    // no reference to the recycler view, the refresh layout or the popup views.
    target.backBtn = null;
    target.titleText = null;
    target.rightBtn = null;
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
