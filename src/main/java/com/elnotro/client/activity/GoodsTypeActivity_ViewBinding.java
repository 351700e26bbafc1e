/*
 * Fills the view fields of a GoodsTypeActivity by finding each required view by id under a source
 * view and checking its type, and nulls them again in unbind. The one-argument constructor
 * searches the activity's window decor view, so it only works once the content view has been set.
 * unbind works once per binding: it drops the target reference before clearing, so a second call
 * throws instead of touching the activity again.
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

public class GoodsTypeActivity_ViewBinding implements Unbinder {
  private GoodsTypeActivity target;

  @UiThread
  public GoodsTypeActivity_ViewBinding(GoodsTypeActivity target) {
    // The decor view holds the layout only after setContentView has run, so this constructor must
    // be called after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsTypeActivity_ViewBinding(GoodsTypeActivity target, View source) {
    // Kept so that unbind knows which activity's fields to clear.
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has another type; the quoted
    // field name is used in that error message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_rightBtn, "field 'rightBtn'", ImageView.class);
    target.allImage = Utils.findRequiredViewAsType(source, R.id.ui_goodsType_AllImage, "field 'allImage'", ImageView.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.ui_goodsManage_AllLayout, "field 'allLayout'", LinearLayout.class);
    target.delLayout = Utils.findRequiredViewAsType(source, R.id.ui_goodsType_delLayout, "field 'delLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rightTextBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_rightTextBtn, "field 'rightTextBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsTypeActivity target = this.target;
    // A second unbind finds target already null and fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object itself may still be
    // referenced.
    target.backBtn = null;
    target.titleText = null;
    target.rightBtn = null;
    target.allImage = null;
    target.allLayout = null;
    target.delLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rightTextBtn = null;
  }
}
