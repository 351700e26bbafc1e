/*
 * Fills the activity's annotated view fields by looking each one up by resource id in a root view,
 * and clears them again on `unbind`. The one-argument constructor uses the window's decor view as
 * that root. Each lookup checks that the view exists and has the expected class. `unbind` may be
 * called only once.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;

public class OoerateAnalyzeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until `unbind`; the null value marks the bindings as cleared.
   */
  private OoerateAnalyzeActivity target;

  @UiThread
  public OoerateAnalyzeActivity_ViewBinding(OoerateAnalyzeActivity target) {
    // Searching from the decor view covers the whole window, so `setContentView` must have run
    // before binding or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OoerateAnalyzeActivity_ViewBinding(OoerateAnalyzeActivity target, View source) {
    this.target = target;

    // The quoted field description is used in the error that `findRequiredViewAsType` raises when
    // the id is absent or the view has another type.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.totalViews = Utils.findRequiredViewAsType(source, R.id.ui_operate_analyze_totalViews, "field 'totalViews'", TextView.class);
    target.totalCollect = Utils.findRequiredViewAsType(source, R.id.ui_operate_analyze_totalCollect, "field 'totalCollect'", TextView.class);
    target.totalGoods = Utils.findRequiredViewAsType(source, R.id.ui_operate_analyze_totalGoods, "field 'totalGoods'", TextView.class);
    target.totalOrder = Utils.findRequiredViewAsType(source, R.id.ui_operate_analyze_totalOrder, "field 'totalOrder'", TextView.class);
    target.validOrder = Utils.findRequiredViewAsType(source, R.id.ui_operate_analyze_validOrder, "field 'validOrder'", TextView.class);
    target.refundOrder = Utils.findRequiredViewAsType(source, R.id.ui_operate_analyze_refundOrder, "field 'refundOrder'", TextView.class);
    target.noValidOrder = Utils.findRequiredViewAsType(source, R.id.ui_operate_analyze_noValidOrder, "field 'noValidOrder'", TextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.ui_operate_analyze_totalMoney, "field 'totalMoney'", TextView.class);
    target.being = Utils.findRequiredViewAsType(source, R.id.ui_operate_analyze_being, "field 'being'", TextView.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.ui_operate_analyze_end, "field 'end'", TextView.class);
    target.refunded = Utils.findRequiredViewAsType(source, R.id.ui_operate_analyze_refunded, "field 'refunded'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OoerateAnalyzeActivity target = this.target;
    // A second `unbind` finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so the binding drops its own reference
    // to the activity.
    this.target = null;

    // Nulling every field releases the activity's references to the views.
    target.backBtn = null;
    target.titleText = null;
    target.totalViews = null;
    target.totalCollect = null;
    target.totalGoods = null;
    target.totalOrder = null;
    target.validOrder = null;
    target.refundOrder = null;
    target.noValidOrder = null;
    target.totalMoney = null;
    target.being = null;
    target.end = null;
    target.refunded = null;
  }
}
