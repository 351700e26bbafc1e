/*
 * Binds the goods-management screen's views to fields of GoodsManageActivity and clears them. A
 * constructor finds each view by id under a root, checks its type and stores it on the activity;
 * unbind later nulls the same fields and forgets the activity.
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

public class GoodsManageActivity_ViewBinding implements Unbinder {
  private GoodsManageActivity target;

  /**
   * Searches from the window's decor view, so the activity's content must be set before this runs.
   */
  @UiThread
  public GoodsManageActivity_ViewBinding(GoodsManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsManageActivity_ViewBinding(GoodsManageActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing under source or the view
    // has another type.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.allImage = Utils.findRequiredViewAsType(source, R.id.ui_goodsManage_AllImage, "field 'allImage'", ImageView.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.ui_goodsManage_AllLayout, "field 'allLayout'", LinearLayout.class);
    target.classifyLayout = Utils.findRequiredViewAsType(source, R.id.ui_goodsManage_classifyLayout, "field 'classifyLayout'", LinearLayout.class);
    target.downLayout = Utils.findRequiredViewAsType(source, R.id.ui_goodsManage_downLayout, "field 'downLayout'", LinearLayout.class);
    target.upLayout = Utils.findRequiredViewAsType(source, R.id.ui_goodsManage_upLayout, "field 'upLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.ui_goodsManage_bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    // The list and refresh ids are shared, generic names, so the layout must define them under
    // exactly these ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsManageActivity target = this.target;
    // Rejects a second unbind so fields are reset only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once reset, the activity's view fields read null until a new binding is made.
    target.backBtn = null;
    target.titleText = null;
    target.allImage = null;
    target.allLayout = null;
    target.classifyLayout = null;
    target.downLayout = null;
    target.upLayout = null;
    target.bottomLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
