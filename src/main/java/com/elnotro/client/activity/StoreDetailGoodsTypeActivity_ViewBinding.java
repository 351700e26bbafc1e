/*
 * Binds the back button, title text, list and refresh layout of StoreDetailGoodsTypeActivity to
 * its fields by resource id, and sets them back to null in unbind. The one-argument constructor
 * searches the activity's decor view. Calling unbind a second time throws, because the first call
 * clears the stored target.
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

public class StoreDetailGoodsTypeActivity_ViewBinding implements Unbinder {
  private StoreDetailGoodsTypeActivity target;

  @UiThread
  public StoreDetailGoodsTypeActivity_ViewBinding(StoreDetailGoodsTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDetailGoodsTypeActivity_ViewBinding(StoreDetailGoodsTypeActivity target,
      View source) {
    this.target = target;

    // The quoted field name appears in the exception raised when the id is absent or the view has
    // another type.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetailGoodsTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleText = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
