/*
 * Connects MerchantStatisticsActivity's title bar views and its four row and amount view pairs to
 * the annotated fields, and clears them again. Each lookup by id checks the view type and throws,
 * naming the field, if the view is absent or mismatched. unbind nulls the target and all ten
 * fields, and a second call throws IllegalStateException.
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

import com.elnotro.client.R;

public class MerchantStatisticsActivity_ViewBinding implements Unbinder {
  private MerchantStatisticsActivity target;

  @UiThread
  public MerchantStatisticsActivity_ViewBinding(MerchantStatisticsActivity target) {
    // Searching from the decor view requires setContentView to have run first, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantStatisticsActivity_ViewBinding(MerchantStatisticsActivity target, View source) {
    this.target = target;

    // The title bar ids are looked up in the same root as the statistics rows, so the included
    // title layout must be part of this screen's content view.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.advText = Utils.findRequiredViewAsType(source, R.id.ui_merchantStatistics_advText, "field 'advText'", TextView.class);
    target.advLayout = Utils.findRequiredViewAsType(source, R.id.ui_merchantStatistics_advLayout, "field 'advLayout'", LinearLayout.class);
    target.recruitText = Utils.findRequiredViewAsType(source, R.id.ui_merchantStatistics_recruitText, "field 'recruitText'", TextView.class);
    target.recruitLayout = Utils.findRequiredViewAsType(source, R.id.ui_merchantStatistics_recruitLayout, "field 'recruitLayout'", LinearLayout.class);
    target.mallText = Utils.findRequiredViewAsType(source, R.id.ui_merchantStatistics_mallText, "field 'mallText'", TextView.class);
    target.mallLayout = Utils.findRequiredViewAsType(source, R.id.ui_merchantStatistics_mallLayout, "field 'mallLayout'", LinearLayout.class);
    target.blanceText = Utils.findRequiredViewAsType(source, R.id.ui_merchantStatistics_blanceText, "field 'blanceText'", TextView.class);
    target.blanceLayout = Utils.findRequiredViewAsType(source, R.id.ui_merchantStatistics_blanceLayout, "field 'blanceLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantStatisticsActivity target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleText = null;
    target.advText = null;
    target.advLayout = null;
    target.recruitText = null;
    target.recruitLayout = null;
    target.mallText = null;
    target.mallLayout = null;
    target.blanceText = null;
    target.blanceLayout = null;
  }
}
