/*
 * Connects MyApplyPartTimeJobFragment's recyclerView and refreshLayout fields to views under a
 * root view, and clears them on unbind.
 */
package com.elnotro.client.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;

public class MyApplyPartTimeJobFragment_ViewBinding implements Unbinder {
  private MyApplyPartTimeJobFragment target;

  @UiThread
  public MyApplyPartTimeJobFragment_ViewBinding(MyApplyPartTimeJobFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from the root or the view is not of the requested type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyApplyPartTimeJobFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
