/*
 * Binds RaffleActivity's list, refresh layout, back button and two layout containers with
 * ButterKnife, finding each by ID under a root view and assigning it to the activity's field.
 * Using the single-argument constructor means searching the window's decor view, which works only
 * after the content view is set. unbind() sets target to null first, so any second call throws
 * IllegalStateException.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;

public class RaffleActivity_ViewBinding implements Unbinder {
  private RaffleActivity target;

  @UiThread
  public RaffleActivity_ViewBinding(RaffleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RaffleActivity_ViewBinding(RaffleActivity target, View source) {
    this.target = target;

    // The recycler and refresh views use ui_mainList_* IDs rather than raffle-specific ones; every
    // lookup fails with an exception naming the field if the view is absent or of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_raffle_backBtn, "field 'backBtn'", ImageView.class);
    target.playMenthLayout = Utils.findRequiredViewAsType(source, R.id.ui_raffle_playMenthLayout, "field 'playMenthLayout'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.ui_raffle_titleLayout, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RaffleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the five fields bound in the constructor.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.backBtn = null;
    target.playMenthLayout = null;
    target.titleLayout = null;
  }
}
