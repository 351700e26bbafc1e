/*
 * Finds MerchantLoginActivity's phone field, password field and login button by id and stores them
 * in its package-visible fields, then clears them on unbind. Lookups fail when a view is missing
 * or of another type, and a second unbind throws IllegalStateException.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;

public class MerchantLoginActivity_ViewBinding implements Unbinder {
  private MerchantLoginActivity target;

  @UiThread
  public MerchantLoginActivity_ViewBinding(MerchantLoginActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantLoginActivity_ViewBinding(MerchantLoginActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the error raised when the view is absent.
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.ui_merchantLogin_phoneEdit, "field 'phoneEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.ui_merchantLogin_passwordEdit, "field 'passwordEdit'", EditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.ui_merchantLogin_loginBtn, "field 'loginBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before the fields makes any later unbind throw instead of running again.
    this.target = null;

    target.phoneEdit = null;
    target.passwordEdit = null;
    target.loginBtn = null;
  }
}
