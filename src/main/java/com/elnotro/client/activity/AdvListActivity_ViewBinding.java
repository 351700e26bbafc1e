/*
 * Assigns the six AdvListActivity view fields by looking up their ids in a view tree, and unbind
 * sets them back to null. The one-argument constructor uses the activity window's decor view as
 * that tree. A lookup fails with an error naming the field when the view is missing or has another
 * type.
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
import com.elnotro.client.core.widget.ClearEditText;

public class AdvListActivity_ViewBinding implements Unbinder {
  private AdvListActivity target;

  @UiThread
  public AdvListActivity_ViewBinding(AdvListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvListActivity_ViewBinding(AdvListActivity target, View source) {
    // target is kept only so unbind can clear the same activity's fields later.
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_advList_backBtn, "field 'backBtn'", ImageView.class);
    target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.ui_advList_keywordEdit, "field 'keywordEdit'", ClearEditText.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.ui_advList_searchBtn, "field 'searchBtn'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.ui_advList_searchLayout, "field 'searchLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // activity.
    this.target = null;

    target.backBtn = null;
    target.keywordEdit = null;
    target.searchBtn = null;
    target.searchLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
