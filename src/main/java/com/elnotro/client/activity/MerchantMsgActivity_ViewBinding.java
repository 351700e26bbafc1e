/*
 * Looks up the back button, title text, tab strip and pager by id and assigns them to the
 * activity's fields; unbind sets all four back to null.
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

public class MerchantMsgActivity_ViewBinding implements Unbinder {
  private MerchantMsgActivity target;

  @UiThread
  public MerchantMsgActivity_ViewBinding(MerchantMsgActivity target) {
    // Without an explicit root view, the lookups search from the window's decor view, which
    // contains the activity's whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantMsgActivity_ViewBinding(MerchantMsgActivity target, View source) {
    this.target = target;

    // Required lookups: a missing id or a mismatched view type throws at once, naming the field.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.ui_mainTab_tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.ui_mainTab_pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantMsgActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleText = null;
    target.tabs = null;
    target.pager = null;
  }
}
