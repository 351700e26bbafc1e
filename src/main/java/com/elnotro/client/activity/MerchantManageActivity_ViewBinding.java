/*
 * Looks up the bottom bar and the ViewPager by id and assigns them to the activity's fields;
 * unbind sets both back to null.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaychan.library.BottomBarLayout;
import com.elnotro.client.R;

public class MerchantManageActivity_ViewBinding implements Unbinder {
  private MerchantManageActivity target;

  @UiThread
  public MerchantManageActivity_ViewBinding(MerchantManageActivity target) {
    // When no root view is given, the lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantManageActivity_ViewBinding(MerchantManageActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, naming the field.
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.ui_merchantManage_bottomLayout, "field 'bottomLayout'", BottomBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.ui_merchantManage_viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantManageActivity target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomLayout = null;
    target.viewpager = null;
  }
}
