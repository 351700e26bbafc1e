/*
 * Binds six views of the alternate home layout to a HomeAlterFragment and clears them on unbind.
 * The views are two header buttons, a message hint image, the refresh container, the filter view
 * and the list. The constructor must run before the fragment touches these fields, and unbind may
 * run once.
 */
package com.elnotro.client.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elnotro.client.R;
import com.elnotro.client.view.HomeAlterFilterView;

public class HomeAlterFragment_ViewBinding implements Unbinder {
  private HomeAlterFragment target;

  @UiThread
  public HomeAlterFragment_ViewBinding(HomeAlterFragment target, View source) {
    this.target = target;

    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.frag_homeAlter_searchBtn, "field 'searchBtn'", ImageView.class);
    target.messageBtn = Utils.findRequiredViewAsType(source, R.id.frag_homeAlter_messageBtn, "field 'messageBtn'", ImageView.class);
    target.messageHintImage = Utils.findRequiredViewAsType(source, R.id.frag_homeAlter_messageHintImage, "field 'messageHintImage'", ImageView.class);
    // ui_mainList_refreshLayout and ui_refresh_listview are also used by HomeFragment and
    // JobFragment's bindings, so the layouts share these ids.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // real_filterView is checked here as HomeAlterFilterView, while HomeFragment's binding expects
    // HomeFilterView under the same id. Each layout must declare the matching class.
    target.realFilterView = Utils.findRequiredViewAsType(source, R.id.real_filterView, "field 'realFilterView'", HomeAlterFilterView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.ui_refresh_listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAlterFragment target = this.target;
    // A repeated call throws IllegalStateException instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled after the target reference is dropped, so a failure here cannot leave
    // unbind callable again.
    target.searchBtn = null;
    target.messageBtn = null;
    target.messageHintImage = null;
    target.refreshLayout = null;
    target.realFilterView = null;
    target.listview = null;
  }
}
