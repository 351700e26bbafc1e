/*
 * Binds ChartListActivity's title, list, refresh and message-input views by resource id into its
 * fields, and clears them again on unbind. Each lookup goes through ButterKnife's required-view
 * helper, so a missing id or a view of another type fails at bind time rather than later in the
 * activity.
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
import com.elnotro.client.core.widget.ClearEditText;

public class ChartListActivity_ViewBinding implements Unbinder {
  private ChartListActivity target;

  @UiThread
  public ChartListActivity_ViewBinding(ChartListActivity target) {
    // Uses the window's decor view as the search root, so every id must be found somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChartListActivity_ViewBinding(ChartListActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The quoted field name is only used in the error message when the view is missing or of a
    // different type.
    target.talkEdit = Utils.findRequiredViewAsType(source, R.id.ui_chartList_editTalkEdit, "field 'talkEdit'", ClearEditText.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.ui_chartList_sendBtn, "field 'sendBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartListActivity target = this.target;
    // A second unbind call fails here because the first call set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleText = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.talkEdit = null;
    target.sendBtn = null;
  }
}
