/*
 * Binds five views of MallStoreListActivity by resource id into its fields, failing with the field
 * name in the message if a required view is absent. The sort header views are not among them.
 * unbind clears those same five fields and may run only once.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;

public class MallStoreListActivity_ViewBinding implements Unbinder {
  private MallStoreListActivity target;

  @UiThread
  public MallStoreListActivity_ViewBinding(MallStoreListActivity target) {
    // Without an explicit source view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallStoreListActivity_ViewBinding(MallStoreListActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_mallProList_backBtn, "field 'backBtn'", ImageView.class);
    target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.ui_mallProList_keywordEdit, "field 'keywordEdit'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.ui_mall_prolist_searchBtn, "field 'searchBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallStoreListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.keywordEdit = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.searchBtn = null;
  }
}
