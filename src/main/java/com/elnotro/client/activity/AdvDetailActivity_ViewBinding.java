/*
 * Wires the title bar, a RecyclerView that supports headers and footers, and its
 * SmartRefreshLayout pull-to-refresh wrapper into an AdvDetailActivity, then nulls them in unbind.
 * The constructor must run after the activity's layout is set, because each required lookup throws
 * if its id or view type does not match.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;

public class AdvDetailActivity_ViewBinding implements Unbinder {
  private AdvDetailActivity target;

  @UiThread
  public AdvDetailActivity_ViewBinding(AdvDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvDetailActivity_ViewBinding(AdvDetailActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    // The list and refresh ids are the shared ui_mainList ones, so the activity's layout must
    // contain that list block under the given root.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvDetailActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleText = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
