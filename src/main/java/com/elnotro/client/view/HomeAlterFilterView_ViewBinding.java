/*
 * Fills HomeAlterFilterView's @BindView fields with the views found by id under a source view, and
 * clears them again on unbind. ButterKnife.bind(this, view) in HomeAlterFilterView.init reaches
 * this class with the inflated layout as the source. Every lookup is required: a missing id or a
 * view of the wrong type makes binding throw, with the field name in the message.
 */
package com.elnotro.client.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;
import com.elnotro.client.core.widget.MyGridView;

public class HomeAlterFilterView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which clears it so a second unbind throws.
   */
  private HomeAlterFilterView target;

  @UiThread
  public HomeAlterFilterView_ViewBinding(HomeAlterFilterView target) {
    // Uses the target itself as the search root, which fits a view whose layout was inflated into
    // itself.
    this(target, target);
  }

  @UiThread
  public HomeAlterFilterView_ViewBinding(HomeAlterFilterView target, View source) {
    this.target = target;

    // Finds the id under source and casts it to the given class; the quoted field name only
    // appears in the error message when the view is missing or of the wrong type.
    target.cateTitle = Utils.findRequiredViewAsType(source, R.id.home_alter_viewFilter_layout_cateTitle, "field 'cateTitle'", TextView.class);
    target.cateArrow = Utils.findRequiredViewAsType(source, R.id.home_alter_viewFilter_layout_cate_arrow, "field 'cateArrow'", ImageView.class);
    target.cateLayout = Utils.findRequiredViewAsType(source, R.id.home_alter_viewFilter_layout_cateLayout, "field 'cateLayout'", LinearLayout.class);
    target.distanceTitle = Utils.findRequiredViewAsType(source, R.id.home_alter_viewFilter_layout_distanceTitle, "field 'distanceTitle'", TextView.class);
    target.distanceArrow = Utils.findRequiredViewAsType(source, R.id.home_alter_viewFilter_layout_distance_arrow, "field 'distanceArrow'", ImageView.class);
    target.distanceLayout = Utils.findRequiredViewAsType(source, R.id.home_alter_viewFilter_layout_distanceLayout, "field 'distanceLayout'", LinearLayout.class);
    target.heatTitle = Utils.findRequiredViewAsType(source, R.id.home_alter_viewFilter_layout_heatTitle, "field 'heatTitle'", TextView.class);
    target.heatArrow = Utils.findRequiredViewAsType(source, R.id.home_alter_viewFilter_layout_heat_arrow, "field 'heatArrow'", ImageView.class);
    target.heatLayout = Utils.findRequiredViewAsType(source, R.id.home_alter_viewFilter_layout_heatLayout, "field 'heatLayout'", LinearLayout.class);
    target.awardTitle = Utils.findRequiredViewAsType(source, R.id.home_alter_viewFilter_layout_awardTitle, "field 'awardTitle'", TextView.class);
    target.awardArrow = Utils.findRequiredViewAsType(source, R.id.home_alter_viewFilter_layout_award_arrow, "field 'awardArrow'", ImageView.class);
    target.awardLayout = Utils.findRequiredViewAsType(source, R.id.home_alter_viewFilter_layout_awardLayout, "field 'awardLayout'", LinearLayout.class);
    // viewMaskBg is a plain View, so it needs the lookup without a cast.
    target.viewMaskBg = Utils.findRequiredView(source, R.id.home_alter_view_mask_bg, "field 'viewMaskBg'");
    target.myGridview = Utils.findRequiredViewAsType(source, R.id.home_alter_viewFilter_layout_myGridview, "field 'myGridview'", MyGridView.class);
    target.coffimBtn = Utils.findRequiredViewAsType(source, R.id.home_alter_viewFilter_layout_coffimBtn, "field 'coffimBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.home_alter_viewFilter_layout_cancelBtn, "field 'cancelBtn'", Button.class);
    target.msgTypeLayout = Utils.findRequiredViewAsType(source, R.id.home_alter_viewFilter_layout_msgTypeLayout, "field 'msgTypeLayout'", LinearLayout.class);
    target.filterListViw = Utils.findRequiredViewAsType(source, R.id.home_alter_viewFilter_layout_listView, "field 'filterListViw'", ListView.class);
    target.listViewLayout = Utils.findRequiredViewAsType(source, R.id.home_alter_viewFilter_layout_listViewLayout, "field 'listViewLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is set to null, and the null check
    // rejects a repeated unbind.
    HomeAlterFilterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in HomeAlterFilterView, such as show() or hide(), throws
    // NullPointerException.
    target.cateTitle = null;
    target.cateArrow = null;
    target.cateLayout = null;
    target.distanceTitle = null;
    target.distanceArrow = null;
    target.distanceLayout = null;
    target.heatTitle = null;
    target.heatArrow = null;
    target.heatLayout = null;
    target.awardTitle = null;
    target.awardArrow = null;
    target.awardLayout = null;
    target.viewMaskBg = null;
    target.myGridview = null;
    target.coffimBtn = null;
    target.cancelBtn = null;
    target.msgTypeLayout = null;
    target.filterListViw = null;
    target.listViewLayout = null;
  }
}
