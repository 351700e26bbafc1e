/*
 * Assigns SearchStoreFragmnet's three bound view fields from the inflated root and sets them back
 * to null on unbind; ButterKnife.bind creates it in onCreateView.
 */
package com.elnotro.client.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.AutoFlowLayout;
import com.elnotro.client.R;

public class SearchStoreFragmnet_ViewBinding implements Unbinder {
  private SearchStoreFragmnet target;

  @UiThread
  public SearchStoreFragmnet_ViewBinding(SearchStoreFragmnet target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, naming the field in
    // the error.
    target.hotFlowLayout = Utils.findRequiredViewAsType(source, R.id.frag_search_mall_hotFlowLayout, "field 'hotFlowLayout'", AutoFlowLayout.class);
    target.delHistoryBtn = Utils.findRequiredViewAsType(source, R.id.frag_search_mall_delHistoryBtn, "field 'delHistoryBtn'", ImageView.class);
    target.historyFlowLayout = Utils.findRequiredViewAsType(source, R.id.ui_search_mall_historyFlowLayout, "field 'historyFlowLayout'", AutoFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchStoreFragmnet target = this.target;
    // Clearing target before resetting the fields makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotFlowLayout = null;
    target.delHistoryBtn = null;
    target.historyFlowLayout = null;
  }
}
