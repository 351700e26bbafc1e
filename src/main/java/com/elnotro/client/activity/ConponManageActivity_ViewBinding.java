/*
 * Binds ConponManageActivity's five annotated view fields by finding each one by id under a root
 * view and casting it to the field's class. unbind clears the same fields again.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;

public class ConponManageActivity_ViewBinding implements Unbinder {
  private ConponManageActivity target;

  @UiThread
  public ConponManageActivity_ViewBinding(ConponManageActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConponManageActivity_ViewBinding(ConponManageActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and of the given class to exist; the quoted field
    // name is used in the error message if it does not.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_rightBtn, "field 'rightBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConponManageActivity target = this.target;
    // unbind may succeed only once; a second call throws because target was set to null on the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.backBtn = null;
    target.titleText = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rightBtn = null;
  }
}
