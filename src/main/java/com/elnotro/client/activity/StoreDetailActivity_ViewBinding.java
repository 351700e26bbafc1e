/*
 * Looks up nine views of the store detail screen by resource id and assigns them to fields of a
 * StoreDetailActivity, then sets those same fields back to null in unbind. The one-argument
 * constructor uses the activity window's decor view as the search root and hands off to the
 * two-argument constructor, which does the lookups. A binding can be released only once: unbind
 * clears its stored target first, so a second call throws.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;

public class StoreDetailActivity_ViewBinding implements Unbinder {
  private StoreDetailActivity target;

  @UiThread
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    // Searching from the decor view covers the whole window content, so every id used below must
    // exist somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the exception raised when the id is not found or the view is
    // of a different type, so a layout mismatch fails here during construction rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.ui_store_detail_backImage, "field 'backImage'", ImageView.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.ui_store_detail_searchBtn, "field 'searchBtn'", ImageView.class);
    target.trolleyBtn = Utils.findRequiredViewAsType(source, R.id.ui_store_detail_trolleyBtn, "field 'trolleyBtn'", ImageView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.ui_store_detail_moreBtn, "field 'moreBtn'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.ui_store_detail_titleLayout, "field 'titleLayout'", LinearLayout.class);
    target.linkMerLayout = Utils.findRequiredViewAsType(source, R.id.ui_storeDetail_linkMerLayout, "field 'linkMerLayout'", LinearLayout.class);
    target.goodsTypeLayout = Utils.findRequiredViewAsType(source, R.id.ui_storeDetail_goodsTypeLayout, "field 'goodsTypeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetailActivity target = this.target;
    // The target reference is cleared before the fields, so a repeated unbind stops here instead
    // of nulling the fields of an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.backImage = null;
    target.searchBtn = null;
    target.trolleyBtn = null;
    target.moreBtn = null;
    target.titleLayout = null;
    target.linkMerLayout = null;
    target.goodsTypeLayout = null;
  }
}
