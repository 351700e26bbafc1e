/*
 * Assigns each bound field of HomeFilterView from a source view hierarchy and later nulls them
 * all. The one-argument constructor searches the view's own children, which matches HomeFilterView
 * inflating its layout into itself; the two-argument form searches any given source. Each lookup
 * requires the id to be present and, apart from viewMaskBg, to be of the declared class, so a
 * mismatch fails when binding rather than at first use.
 */
package com.elnotro.client.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;
import com.elnotro.client.core.widget.MyGridView;

public class HomeFilterView_ViewBinding implements Unbinder {
  private HomeFilterView target;

  @UiThread
  public HomeFilterView_ViewBinding(HomeFilterView target) {
    this(target, target);
  }

  @UiThread
  public HomeFilterView_ViewBinding(HomeFilterView target, View source) {
    this.target = target;

    // The description string names the field in the error raised when an id is absent, so a layout
    // edit that drops an id fails here with that name.
    target.newsTypeTitle = Utils.findRequiredViewAsType(source, R.id.home_viewFilter_layout_newsTypeTitle, "field 'newsTypeTitle'", TextView.class);
    target.newsType_arrow = Utils.findRequiredViewAsType(source, R.id.home_viewFilter_layout_newsType_arrow, "field 'newsType_arrow'", ImageView.class);
    target.ourCityMsgTitle = Utils.findRequiredViewAsType(source, R.id.home_viewFilter_layout_ourCityMsgTitle, "field 'ourCityMsgTitle'", TextView.class);
    target.ourCityMsg_arrow = Utils.findRequiredViewAsType(source, R.id.home_viewFilter_layout_ourCityMsg_arrow, "field 'ourCityMsg_arrow'", ImageView.class);
    target.newestReleaseTitle = Utils.findRequiredViewAsType(source, R.id.home_viewFilter_layout_newestReleaseTitle, "field 'newestReleaseTitle'", TextView.class);
    target.newestRelease_arrow = Utils.findRequiredViewAsType(source, R.id.home_viewFilter_layout_newestRelease_arrow, "field 'newestRelease_arrow'", ImageView.class);
    target.newsTypeLayout = Utils.findRequiredViewAsType(source, R.id.home_viewFilter_layout_newsTypeLayout, "field 'newsTypeLayout'", LinearLayout.class);
    target.ourCityMsgLayout = Utils.findRequiredViewAsType(source, R.id.home_viewFilter_layout_ourCityMsgLayout, "field 'ourCityMsgLayout'", LinearLayout.class);
    target.newestReleaseLayout = Utils.findRequiredViewAsType(source, R.id.home_viewFilter_layout_newestReleaseLayout, "field 'newestReleaseLayout'", LinearLayout.class);
    target.filterListViw = Utils.findRequiredViewAsType(source, R.id.home_viewFilter_layout_listView, "field 'filterListViw'", ListView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.home_viewFilter_layout_headLayout, "field 'headLayout'", LinearLayout.class);
    target.listViewLayout = Utils.findRequiredViewAsType(source, R.id.home_viewFilter_layout_listViewLayout, "field 'listViewLayout'", RelativeLayout.class);
    // viewMaskBg is declared as a plain View, so a lookup without a type check is enough.
    target.viewMaskBg = Utils.findRequiredView(source, R.id.home_view_mask_bg, "field 'viewMaskBg'");
    target.myGridview = Utils.findRequiredViewAsType(source, R.id.home_viewFilter_layout_myGridview, "field 'myGridview'", MyGridView.class);
    target.coffimBtn = Utils.findRequiredViewAsType(source, R.id.home_viewFilter_layout_coffimBtn, "field 'coffimBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.home_viewFilter_layout_cancelBtn, "field 'cancelBtn'", Button.class);
    target.msgTypeLayout = Utils.findRequiredViewAsType(source, R.id.home_viewFilter_layout_msgTypeLayout, "field 'msgTypeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFilterView target = this.target;
    // The target reference is cleared before the fields, so a second unbind finds null and throws,
    // keeping each binder single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, HomeFilterView methods that reach its views, such as show, hide or
    // resetViewStatus, can no longer be used.
    target.newsTypeTitle = null;
    target.newsType_arrow = null;
    target.ourCityMsgTitle = null;
    target.ourCityMsg_arrow = null;
    target.newestReleaseTitle = null;
    target.newestRelease_arrow = null;
    target.newsTypeLayout = null;
    target.ourCityMsgLayout = null;
    target.newestReleaseLayout = null;
    target.filterListViw = null;
    target.headLayout = null;
    target.listViewLayout = null;
    target.viewMaskBg = null;
    target.myGridview = null;
    target.coffimBtn = null;
    target.cancelBtn = null;
    target.msgTypeLayout = null;
  }
}
