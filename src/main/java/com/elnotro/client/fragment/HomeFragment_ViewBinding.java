/*
 * Binds the home layout's filter view, list, refresh container, search and release-message rows,
 * and top RelativeLayout to a HomeFragment. unbind clears them again. Each lookup throws if its id
 * is missing or has the wrong type, so the inflated layout must contain all six.
 */
package com.elnotro.client.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elnotro.client.R;
import com.elnotro.client.view.HomeFilterView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Same id as in HomeAlterFragment's binding, but the required type here is HomeFilterView.
    target.realFilterView = Utils.findRequiredViewAsType(source, R.id.real_filterView, "field 'realFilterView'", HomeFilterView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.ui_refresh_listview, "field 'listview'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The trailing 1 is part of the resource and field names as declared. Both must change
    // together.
    target.seacherLayout1 = Utils.findRequiredViewAsType(source, R.id.frag_home_seacherLayout1, "field 'seacherLayout1'", LinearLayout.class);
    target.releaseMsg1 = Utils.findRequiredViewAsType(source, R.id.frag_home_releaseMsg1, "field 'releaseMsg1'", LinearLayout.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.frag_home_rlLayout, "field 'rlLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second unbind. this.target is cleared right after, so only the first call
    // passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing releases these view references held by the fragment, so its code must not use them
    // after unbind.
    target.realFilterView = null;
    target.listview = null;
    target.refreshLayout = null;
    target.seacherLayout1 = null;
    target.releaseMsg1 = null;
    target.rlLayout = null;
  }
}
