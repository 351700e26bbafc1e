/*
 * Looks up the six title, list and statistics views of LookReadcountActivity by id and stores them
 * in its package-visible fields, then clears those fields again on unbind. The one-argument
 * constructor searches the activity's decor view, and the two-argument one accepts any root view.
 * Binding must happen after the activity's content view is set, and unbind works only once.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;

public class LookReadcountActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which is how a second unbind is detected.
   */
  private LookReadcountActivity target;

  @UiThread
  public LookReadcountActivity_ViewBinding(LookReadcountActivity target) {
    // The decor view is the root of the whole window, so it contains every view of the layout set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookReadcountActivity_ViewBinding(LookReadcountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.statisticsText = Utils.findRequiredViewAsType(source, R.id.ui_main_list_statisticsText, "field 'statisticsText'", TextView.class);
    target.statisticsLayout = Utils.findRequiredViewAsType(source, R.id.ui_main_list_statisticsLayout, "field 'statisticsLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookReadcountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call finds null and throws IllegalStateException
    // instead of clearing twice.
    this.target = null;

    target.backBtn = null;
    target.titleText = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.statisticsText = null;
    target.statisticsLayout = null;
  }
}
