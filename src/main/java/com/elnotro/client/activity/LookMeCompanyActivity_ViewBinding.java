/*
 * Binds the four annotated view fields of LookMeCompanyActivity to views found by id, searching
 * the window's decor view unless a root view is given. findRequiredViewAsType fails when a view is
 * missing or has another type, and its error message uses the field description string. unbind
 * nulls those fields and the stored target. Calling unbind a second time throws
 * IllegalStateException, because target is already null.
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

public class LookMeCompanyActivity_ViewBinding implements Unbinder {
  private LookMeCompanyActivity target;

  @UiThread
  public LookMeCompanyActivity_ViewBinding(LookMeCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookMeCompanyActivity_ViewBinding(LookMeCompanyActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookMeCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleText = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
