/*
 * Binds CreateOrderActivity's title, list, refresh-layout, total, submit and fee view fields by
 * finding each one by id under a root view and casting it to the field's class. unbind nulls those
 * seven fields again and can run only once.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;

public class CreateOrderActivity_ViewBinding implements Unbinder {
  private CreateOrderActivity target;

  @UiThread
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity's layout has
    // been inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and of the given class to exist; the quoted field
    // name is used in the error message if it does not.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The three order-specific fields are bound here; the first four match the title and list
    // bindings of the coupon list screen.
    target.totalMoneyText = Utils.findRequiredViewAsType(source, R.id.ui_create_order_totalMoney, "field 'totalMoneyText'", TextView.class);
    target.submitLayout = Utils.findRequiredViewAsType(source, R.id.ui_create_order_submitLayout, "field 'submitLayout'", LinearLayout.class);
    target.feeText = Utils.findRequiredViewAsType(source, R.id.ui_create_order_feeText, "field 'feeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOrderActivity target = this.target;
    // Clearing target before nulling the fields makes any later unbind call throw rather than run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no view references
    // after unbinding.
    target.backBtn = null;
    target.titleText = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.totalMoneyText = null;
    target.submitLayout = null;
    target.feeText = null;
  }
}
