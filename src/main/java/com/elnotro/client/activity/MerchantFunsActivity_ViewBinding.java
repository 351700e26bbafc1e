/*
 * Looks up the six views of MerchantFunsActivity by id, including the statistics layout and text,
 * and assigns them to its fields. unbind sets them back to null. A missing view, or one of another
 * type, makes the lookup throw with the quoted field name. The layout must therefore contain every
 * id used here.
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

public class MerchantFunsActivity_ViewBinding implements Unbinder {
  private MerchantFunsActivity target;

  @UiThread
  public MerchantFunsActivity_ViewBinding(MerchantFunsActivity target) {
    // Without an explicit source view, the lookups search the whole decor view of the activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantFunsActivity_ViewBinding(MerchantFunsActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The statistics views are required here, so ui_main_list must contain them even though the
    // deal record screen binds the same layout without them.
    target.statisticsText = Utils.findRequiredViewAsType(source, R.id.ui_main_list_statisticsText, "field 'statisticsText'", TextView.class);
    target.statisticsLayout = Utils.findRequiredViewAsType(source, R.id.ui_main_list_statisticsLayout, "field 'statisticsLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantFunsActivity target = this.target;
    // Guards against a double unbind, because this.target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleText = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.statisticsText = null;
    target.statisticsLayout = null;
  }
}
