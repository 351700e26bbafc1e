/*
 * Binds the coupon-check list screen's views into the activity's fields and clears them on unbind.
 * It covers the title bar with its right-hand image and text buttons, the refreshable list and the
 * statistics row. The one-argument constructor searches the window's decor view and passes it to
 * the two-argument constructor. Binding runs once in onCreate after setContentView, and unbind may
 * run only once.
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

public class MerchantCouponCheckActivity_ViewBinding implements Unbinder {
  private MerchantCouponCheckActivity target;

  @UiThread
  public MerchantCouponCheckActivity_ViewBinding(MerchantCouponCheckActivity target) {
    // Requires the content view to be set already, since the lookups search the window's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantCouponCheckActivity_ViewBinding(MerchantCouponCheckActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a different view class throws, naming the quoted
    // field.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The statistics views must exist in the list layout even though the activity hides them when
    // the first page is empty.
    target.statisticsText = Utils.findRequiredViewAsType(source, R.id.ui_main_list_statisticsText, "field 'statisticsText'", TextView.class);
    target.statisticsLayout = Utils.findRequiredViewAsType(source, R.id.ui_main_list_statisticsLayout, "field 'statisticsLayout'", LinearLayout.class);
    target.rightTextBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_rightTextBtn, "field 'rightTextBtn'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_rightBtn, "field 'rightBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantCouponCheckActivity target = this.target;
    // Unbinding twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleText = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.statisticsText = null;
    target.statisticsLayout = null;
    target.rightTextBtn = null;
    target.rightBtn = null;
  }
}
