/*
 * Binds the title bar and list views that EvaluateManageActivity declares with @BindView, filling
 * its four fields from the given root, or from the window's decor view by default, and nulls them
 * again on unbind. A missing id or an unexpected view class raises an exception during
 * construction.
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

public class EvaluateManageActivity_ViewBinding implements Unbinder {
  private EvaluateManageActivity target;

  @UiThread
  public EvaluateManageActivity_ViewBinding(EvaluateManageActivity target) {
    // The activity's content view must already be set, since the lookups search the window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateManageActivity_ViewBinding(EvaluateManageActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateManageActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleText = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
