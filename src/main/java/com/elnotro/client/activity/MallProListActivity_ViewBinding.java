/*
 * Fills MallProListActivity's five annotated view fields by finding each id in a source view and
 * casting it to the field's type; a missing view or wrong type makes findRequiredViewAsType fail,
 * naming the field. unbind sets those fields back to null and drops the target.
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

public class MallProListActivity_ViewBinding implements Unbinder {
  private MallProListActivity target;

  @UiThread
  public MallProListActivity_ViewBinding(MallProListActivity target) {
    // With no source view given, it looks up views in the activity's window decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallProListActivity_ViewBinding(MallProListActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_mallProList_backBtn, "field 'backBtn'", ImageView.class);
    target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.ui_mallProList_keywordEdit, "field 'keywordEdit'", ClearEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.ui_mall_prolist_searchBtn, "field 'searchBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallProListActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.keywordEdit = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.searchBtn = null;
  }
}
