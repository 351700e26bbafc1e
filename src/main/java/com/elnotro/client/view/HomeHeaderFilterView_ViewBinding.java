/*
 * Binds HomeHeaderFilterView in the ButterKnife way. The constructor looks up the required view by
 * id as a HomeFilterView and assigns it to the target's fakeFilterView, and unbind clears that
 * field and drops the target. A second unbind throws IllegalStateException.
 */
package com.elnotro.client.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;

public class HomeHeaderFilterView_ViewBinding implements Unbinder {
  private HomeHeaderFilterView target;

  @UiThread
  public HomeHeaderFilterView_ViewBinding(HomeHeaderFilterView target, View source) {
    this.target = target;

    target.fakeFilterView = Utils.findRequiredViewAsType(source, R.id.home_fake_filterView, "field 'fakeFilterView'", HomeFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHeaderFilterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeFilterView = null;
  }
}
