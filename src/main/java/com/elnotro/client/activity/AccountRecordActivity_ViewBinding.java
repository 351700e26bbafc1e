/*
 * Binds AccountRecordActivity's four view fields and later clears them. The one-argument
 * constructor uses the window's decor view as the search root. Each lookup fails with an exception
 * naming the field when the id is missing or the view has another type.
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

public class AccountRecordActivity_ViewBinding implements Unbinder {
  private AccountRecordActivity target;

  @UiThread
  public AccountRecordActivity_ViewBinding(AccountRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountRecordActivity_ViewBinding(AccountRecordActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountRecordActivity target = this.target;
    // unbind() may run only once; target is cleared before the fields, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.backBtn = null;
    target.titleText = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
