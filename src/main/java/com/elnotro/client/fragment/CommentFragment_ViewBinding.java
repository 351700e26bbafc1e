/*
 * Connects CommentFragment's view fields to the views with matching ids in its layout, and clears
 * them again. The constructor looks up each of the seven views by id and expected type and assigns
 * it to the fragment field of the same name. unbind drops its own reference to the fragment first
 * and then nulls each field. After unbind, CommentFragment's callbacks see refreshLayout as null
 * and stop early.
 */
package com.elnotro.client.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  @UiThread
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the id is missing or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.totalText = Utils.findRequiredViewAsType(source, R.id.frag_comment_totalText, "field 'totalText'", TextView.class);
    target.gooodText = Utils.findRequiredViewAsType(source, R.id.frag_comment_gooodText, "field 'gooodText'", TextView.class);
    target.mediumText = Utils.findRequiredViewAsType(source, R.id.frag_comment_mediumText, "field 'mediumText'", TextView.class);
    target.negativeText = Utils.findRequiredViewAsType(source, R.id.frag_comment_negativeText, "field 'negativeText'", TextView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.frag_comment_headLayout, "field 'headLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.totalText = null;
    target.gooodText = null;
    target.mediumText = null;
    target.negativeText = null;
    target.headLayout = null;
  }
}
