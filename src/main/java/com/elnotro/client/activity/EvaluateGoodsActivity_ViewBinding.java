/*
 * Connects the five views used by EvaluateGoodsActivity (title bar back button and title, the
 * header-and-footer recycler list, its refresh container and the submit button) to the activity's
 * fields, and clears them on unbind. Lookups go through the window's decor view unless a root view
 * is passed, and any missing or mistyped id aborts construction with an exception.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;

public class EvaluateGoodsActivity_ViewBinding implements Unbinder {
  private EvaluateGoodsActivity target;

  @UiThread
  public EvaluateGoodsActivity_ViewBinding(EvaluateGoodsActivity target) {
    // The decor view only holds these ids once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateGoodsActivity_ViewBinding(EvaluateGoodsActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.ui_evaluate_submitBtn, "field 'submitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateGoodsActivity target = this.target;
    // The nulled target marks the binding as spent, so unbind is single-use and a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleText = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.submitBtn = null;
  }
}
