/*
 * Connects MyRaffleActivity's annotated view fields to views in a layout. The constructor looks up
 * each id under a root view and assigns the result to the activity's package-visible fields.
 * unbind clears those fields again and may run only once per binding.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;

public class MyRaffleActivity_ViewBinding implements Unbinder {
  private MyRaffleActivity target;

  @UiThread
  public MyRaffleActivity_ViewBinding(MyRaffleActivity target) {
    // With no root given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRaffleActivity_ViewBinding(MyRaffleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // is used in that error message.
    target.raffleBtn = Utils.findRequiredViewAsType(source, R.id.ui_myRaffle_bottomLayout_raffleBtn, "field 'raffleBtn'", Button.class);
    target.rafflexpBtn = Utils.findRequiredViewAsType(source, R.id.ui_myRaffle_bottomLayout_rafflexpBtn, "field 'rafflexpBtn'", Button.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRaffleActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so a repeated call is detected even if a
    // later step fails.
    this.target = null;

    target.raffleBtn = null;
    target.rafflexpBtn = null;
    target.backBtn = null;
    target.titleText = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
