/*
 * Binds the merchant-address screen's title bar and map view into the activity's fields and clears
 * them on unbind. The one-argument constructor uses the window's decor view as the search root, so
 * it must run after the content view is set.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.elnotro.client.R;

public class MerchantAddressMapActivity_ViewBinding implements Unbinder {
  private MerchantAddressMapActivity target;

  @UiThread
  public MerchantAddressMapActivity_ViewBinding(MerchantAddressMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantAddressMapActivity_ViewBinding(MerchantAddressMapActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    // Only the view reference is bound here; the map's own lifecycle calls are left to the
    // activity.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.ui_merchantAddress_map, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantAddressMapActivity target = this.target;
    // Unbinding twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleText = null;
    target.mapView = null;
  }
}
