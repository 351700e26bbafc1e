/*
 * Binds a ResumeDetailActivity's four views with ButterKnife: a PullToZoomScrollViewEx, a back
 * button, a title RelativeLayout and a heading ImageView. Unbind sets all four back to null once.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.elnotro.client.R;

public class ResumeDetailActivity_ViewBinding implements Unbinder {
  private ResumeDetailActivity target;

  @UiThread
  public ResumeDetailActivity_ViewBinding(ResumeDetailActivity target) {
    // The decor view covers the whole window, so the scroll view and title views may sit anywhere
    // in it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResumeDetailActivity_ViewBinding(ResumeDetailActivity target, View source) {
    this.target = target;

    // This id has no resumeDetail prefix, but it must still resolve in this activity's window to a
    // PullToZoomScrollViewEx.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.frag_person_scroll_view, "field 'scrollView'", PullToZoomScrollViewEx.class);
    // Unlike the other screens, the back button here uses its own id rather than the shared title
    // bar id.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_resumeDetail_backBtn, "field 'backBtn'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.ui_resumeDetail_titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.heading = Utils.findRequiredViewAsType(source, R.id.ui_resumeDetail_heading, "field 'heading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeDetailActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.backBtn = null;
    target.titleLayout = null;
    target.heading = null;
  }
}
