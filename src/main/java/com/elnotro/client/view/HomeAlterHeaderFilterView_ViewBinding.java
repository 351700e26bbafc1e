/*
 * Fills HomeAlterHeaderFilterView.fakeFilterView from a source view and clears it again on unbind.
 * The constructor looks the child up by id and requires it to exist as a HomeAlterFilterView, so a
 * layout without it fails at bind time.
 */
package com.elnotro.client.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;

public class HomeAlterHeaderFilterView_ViewBinding implements Unbinder {
  private HomeAlterHeaderFilterView target;

  @UiThread
  public HomeAlterHeaderFilterView_ViewBinding(HomeAlterHeaderFilterView target, View source) {
    this.target = target;

    target.fakeFilterView = Utils.findRequiredViewAsType(source, R.id.home_alter_fake_filterView, "field 'fakeFilterView'", HomeAlterFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAlterHeaderFilterView target = this.target;
    // Dropping the target reference before clearing the field makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeFilterView = null;
  }
}
