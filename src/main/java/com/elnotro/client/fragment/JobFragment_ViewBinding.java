/*
 * Binds the job list screen's views to a JobFragment: list and refresh container, full-time and
 * part-time labels, search row, top bar and filter view. unbind clears them once. The constructor
 * must run on the inflated job layout before the fragment reads these fields, because every lookup
 * is required and throws if an id is missing.
 */
package com.elnotro.client.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elnotro.client.R;
import com.elnotro.client.view.FilterView;

public class JobFragment_ViewBinding implements Unbinder {
  private JobFragment target;

  @UiThread
  public JobFragment_ViewBinding(JobFragment target, View source) {
    this.target = target;

    // The list and refresh ids are shared with the home bindings, so this layout reuses the common
    // list markup.
    target.listview = Utils.findRequiredViewAsType(source, R.id.ui_refresh_listview, "field 'listview'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.fullTimeText = Utils.findRequiredViewAsType(source, R.id.frag_job_fullTimeText, "field 'fullTimeText'", TextView.class);
    target.partTimeText = Utils.findRequiredViewAsType(source, R.id.frag_job_partTimeText, "field 'partTimeText'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.frag_job_searchLayout, "field 'searchLayout'", LinearLayout.class);
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.frag_job_rl_bar, "field 'rlBar'", RelativeLayout.class);
    // Unlike the home bindings, realFilterView is looked up under frag_job_filterView and typed as
    // FilterView. Changing the id or class on one side alone makes the lookup throw.
    target.realFilterView = Utils.findRequiredViewAsType(source, R.id.frag_job_filterView, "field 'realFilterView'", FilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobFragment target = this.target;
    // Throws on a second call, since this.target is cleared just after the first succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this line, the fragment's fields are null. Filter or list callbacks that fire after
    // unbind must check for null first.
    target.listview = null;
    target.refreshLayout = null;
    target.fullTimeText = null;
    target.partTimeText = null;
    target.searchLayout = null;
    target.rlBar = null;
    target.realFilterView = null;
  }
}
