/*
 * Connects MyApplyFullTimeJobFragment's recyclerView and refreshLayout fields to views found under
 * a root view, and nulls them again on unbind.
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

public class MyApplyFullTimeJobFragment_ViewBinding implements Unbinder {
  private MyApplyFullTimeJobFragment target;

  @UiThread
  public MyApplyFullTimeJobFragment_ViewBinding(MyApplyFullTimeJobFragment target, View source) {
    this.target = target;

    // Lookup fails if the id is missing or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyApplyFullTimeJobFragment target = this.target;
    // Unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
