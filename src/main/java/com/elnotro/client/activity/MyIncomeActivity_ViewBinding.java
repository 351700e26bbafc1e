/*
 * Binds MyIncomeActivity's eight view fields to views found by ID and clears them again on unbind.
 * The one-argument constructor searches the activity's window decor view, so it only works once
 * setContentView has run; the two-argument form searches the given root. Each lookup throws if the
 * ID is absent or the view has another type, so the layout must contain all eight views.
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

public class MyIncomeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  private MyIncomeActivity target;

  @UiThread
  public MyIncomeActivity_ViewBinding(MyIncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIncomeActivity_ViewBinding(MyIncomeActivity target, View source) {
    this.target = target;

    target.moneyText = Utils.findRequiredViewAsType(source, R.id.ui_my_income_moneyText, "field 'moneyText'", TextView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.ui_my_income_headLayout, "field 'headLayout'", LinearLayout.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.ui_my_income_balance, "field 'balance'", TextView.class);
    target.withdrawed = Utils.findRequiredViewAsType(source, R.id.ui_my_income_withdrawed, "field 'withdrawed'", TextView.class);
    target.monryLogsLayout = Utils.findRequiredViewAsType(source, R.id.ui_my_income_monryLogsLayout, "field 'monryLogsLayout'", LinearLayout.class);
    target.withdrawLayout = Utils.findRequiredViewAsType(source, R.id.ui_my_income_withdrawLayout, "field 'withdrawLayout'", LinearLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeActivity target = this.target;
    // Unbind may run only once; a repeated call fails here instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding keeps no reference to the activity.
    this.target = null;

    target.moneyText = null;
    target.headLayout = null;
    target.balance = null;
    target.withdrawed = null;
    target.monryLogsLayout = null;
    target.withdrawLayout = null;
    target.backBtn = null;
    target.titleText = null;
  }
}
