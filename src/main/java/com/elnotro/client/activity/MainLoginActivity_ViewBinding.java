/*
 * Assigns MainLoginActivity's two buttons from the view tree by id and clears them again on
 * unbind.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;

public class MainLoginActivity_ViewBinding implements Unbinder {
  private MainLoginActivity target;

  @UiThread
  public MainLoginActivity_ViewBinding(MainLoginActivity target) {
    // Searches the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainLoginActivity_ViewBinding(MainLoginActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or not a Button; the quoted field name appears in that error.
    target.personalBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_login_personalBtn, "field 'personalBtn'", Button.class);
    target.merchantBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_login_merchantBtn, "field 'merchantBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainLoginActivity target = this.target;
    // Clearing target makes unbind single-use, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalBtn = null;
    target.merchantBtn = null;
  }
}
