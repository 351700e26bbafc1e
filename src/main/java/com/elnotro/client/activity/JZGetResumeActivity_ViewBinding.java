/*
 * Fills JZGetResumeActivity's back button, title text, recycler view and refresh layout by finding
 * each view by id under a source view with a type check, and nulls them in unbind. The
 * one-argument constructor searches the window decor view, so the content view must be set first.
 * unbind may be called once; a second call throws.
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

public class JZGetResumeActivity_ViewBinding implements Unbinder {
  private JZGetResumeActivity target;

  @UiThread
  public JZGetResumeActivity_ViewBinding(JZGetResumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JZGetResumeActivity_ViewBinding(JZGetResumeActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name appears in
    // that error.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JZGetResumeActivity target = this.target;
    // target was nulled by an earlier unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleText = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
