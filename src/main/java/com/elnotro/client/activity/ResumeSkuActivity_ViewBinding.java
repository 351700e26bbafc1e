/*
 * Binds a ResumeSkuActivity with ButterKnife to ten views: the shared title bar, a list with its
 * refresh container, and an image, text and layout group for each of the full-time and part-time
 * choices. Unbind nulls all ten fields.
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

public class ResumeSkuActivity_ViewBinding implements Unbinder {
  private ResumeSkuActivity target;

  @UiThread
  public ResumeSkuActivity_ViewBinding(ResumeSkuActivity target) {
    // Uses the window's decor view, so this must run after the activity has set its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResumeSkuActivity_ViewBinding(ResumeSkuActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    // The list and refresh ids carry a mainList prefix rather than a resumeSku one, so this screen
    // depends on those shared ids being present in its layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ui_mainList_recyclerView, "field 'recyclerView'", HeaderAndFooterRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.ui_mainList_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Each choice is bound as three views whose ids differ only in the Image, Text or Layout
    // suffix. Renaming one id means updating its line here and the matching field.
    target.fullTimeImage = Utils.findRequiredViewAsType(source, R.id.ui_resumeSku_contentview_fullTimeImage, "field 'fullTimeImage'", ImageView.class);
    target.fullTimeText = Utils.findRequiredViewAsType(source, R.id.ui_resumeSku_contentview_fullTimeText, "field 'fullTimeText'", TextView.class);
    target.fullTimeLayout = Utils.findRequiredViewAsType(source, R.id.ui_resumeSku_contentview_fullTimeLayout, "field 'fullTimeLayout'", LinearLayout.class);
    target.partTimeImage = Utils.findRequiredViewAsType(source, R.id.ui_resumeSku_contentview_partTimeImage, "field 'partTimeImage'", ImageView.class);
    target.partTimeText = Utils.findRequiredViewAsType(source, R.id.ui_resumeSku_contentview_partTimeText, "field 'partTimeText'", TextView.class);
    target.partTimeLayout = Utils.findRequiredViewAsType(source, R.id.ui_resumeSku_contentview_partTimeLayout, "field 'partTimeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeSkuActivity target = this.target;
    // Throws on a repeated call, because the first call left the target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after release.
    target.backBtn = null;
    target.titleText = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.fullTimeImage = null;
    target.fullTimeText = null;
    target.fullTimeLayout = null;
    target.partTimeImage = null;
    target.partTimeText = null;
    target.partTimeLayout = null;
  }
}
