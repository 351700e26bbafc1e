/*
 * Connects ShopCartActivity's six @BindView fields to their views by looking up each id in a root
 * view, and sets them back to null on unbind(). ButterKnife.bind(this) in the activity leads to
 * the single-argument constructor.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;

public class ShopCartActivity_ViewBinding implements Unbinder {
  private ShopCartActivity target;

  @UiThread
  public ShopCartActivity_ViewBinding(ShopCartActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCartActivity_ViewBinding(ShopCartActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or has another type, and names the field in the message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.exListView = Utils.findRequiredViewAsType(source, R.id.ui_shopCart_exListView, "field 'exListView'", ExpandableListView.class);
    target.allChekbox = Utils.findRequiredViewAsType(source, R.id.ui_shopCart_allChekbox, "field 'allChekbox'", CheckBox.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.ui_shopCart_totalMoney, "field 'totalMoney'", TextView.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.ui_shopCart_payBtn, "field 'payBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartActivity target = this.target;
    // A second unbind() throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleText = null;
    target.exListView = null;
    target.allChekbox = null;
    target.totalMoney = null;
    target.payBtn = null;
  }
}
