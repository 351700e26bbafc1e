/*
 * Finds MainActivity's four bottom tab layouts and the plus layout and button by id and stores
 * them in its package-visible fields, then clears them on unbind. The one-argument constructor
 * searches the window's decor view, so the activity's layout must already be set. A second unbind
 * throws IllegalStateException because the target was already dropped.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window; the two-argument form lets a caller pass another root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The four tab fields map in order onto bottom layouts 01 to 04; a missing id or a wrong type
    // makes the lookup fail.
    target.ic_tabHome = Utils.findRequiredViewAsType(source, R.id.mainUI_bottomLayout_layout01, "field 'ic_tabHome'", LinearLayout.class);
    target.ic_tabJob = Utils.findRequiredViewAsType(source, R.id.mainUI_bottomLayout_layout02, "field 'ic_tabJob'", LinearLayout.class);
    target.ic_tabMall = Utils.findRequiredViewAsType(source, R.id.mainUI_bottomLayout_layout03, "field 'ic_tabMall'", LinearLayout.class);
    target.ic_tabPerson = Utils.findRequiredViewAsType(source, R.id.mainUI_bottomLayout_layout04, "field 'ic_tabPerson'", LinearLayout.class);
    target.plusLayout = Utils.findRequiredViewAsType(source, R.id.mainUI_plusLayout, "field 'plusLayout'", LinearLayout.class);
    target.plusBtn = Utils.findRequiredViewAsType(source, R.id.mainUI_plus, "field 'plusBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ic_tabHome = null;
    target.ic_tabJob = null;
    target.ic_tabMall = null;
    target.ic_tabPerson = null;
    target.plusLayout = null;
    target.plusBtn = null;
  }
}
