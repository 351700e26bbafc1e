/*
 * Binds OrderManageActivity's title views, its ViewPager and its tab strip from the layout and
 * clears them on unbind. The constructors look each view up by id under a root view, and unbind
 * nulls the same four fields. One binding object may be unbound only once.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.longsh.longshlibrary.PagerSlidingTabStrip;
import com.elnotro.client.R;

public class OrderManageActivity_ViewBinding implements Unbinder {
  /**
   * Held while bound; unbind sets it to null and treats null as already cleared.
   */
  private OrderManageActivity target;

  @UiThread
  public OrderManageActivity_ViewBinding(OrderManageActivity target) {
    // Roots the lookups at the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderManageActivity_ViewBinding(OrderManageActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    // These ids belong to the shared main-tab layout, not to order-specific ones. A layout without
    // them, or with other view types, throws at bind time.
    target.tabPager = Utils.findRequiredViewAsType(source, R.id.ui_mainTab_pager, "field 'tabPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.ui_mainTab_tabs, "field 'tabs'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManageActivity target = this.target;
    // Throws on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleText = null;
    target.tabPager = null;
    target.tabs = null;
  }
}
