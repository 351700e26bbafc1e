/*
 * Finds each of the activity's bound views by resource ID under a root view, casts it to the
 * field's type and stores it in that field, then sets all six fields back to null on unbind.
 * findRequiredViewAsType throws at bind time if a view is missing or has the wrong type.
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

public class SearchJobListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings have already been cleared.
   */
  private SearchJobListActivity target;

  @UiThread
  public SearchJobListActivity_ViewBinding(SearchJobListActivity target) {
    // Uses the window's decor view as the root, so setContentView must run before binding, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchJobListActivity_ViewBinding(SearchJobListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_advList_backBtn, "field 'backBtn'", ImageView.class);
    target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.ui_advList_keywordEdit, "field 'keywordEdit'", ClearEditText.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.ui_advList_searchLayout, "field 'searchLayout'", LinearLayout.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.ui_advList_searchBtn, "field 'searchBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchJobListActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the activity is no longer held by
    // this object.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.backBtn = null;
    target.keywordEdit = null;
    target.searchLayout = null;
    target.searchBtn = null;
  }
}
