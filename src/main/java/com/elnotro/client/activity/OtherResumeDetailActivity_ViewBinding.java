/*
 * Binds OtherResumeDetailActivity's custom title bar, a header image and a PullToZoomScrollViewEx,
 * and clears them on unbind. The constructors look each view up by id under a root view; unbind
 * nulls the same five fields and rejects a second call.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.elnotro.client.R;

public class OtherResumeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound; unbind uses that as its cleared marker.
   */
  private OtherResumeDetailActivity target;

  @UiThread
  public OtherResumeDetailActivity_ViewBinding(OtherResumeDetailActivity target) {
    // With the decor view as root, the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherResumeDetailActivity_ViewBinding(OtherResumeDetailActivity target, View source) {
    this.target = target;

    // The title ids here are resumeDetail ones, not the shared main title ids the other screens
    // bind, so the layout must provide these.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_resumeDetail_backBtn, "field 'backBtn'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.ui_resumeDetail_titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_resumeDetail_titleText, "field 'titleText'", TextView.class);
    target.heading = Utils.findRequiredViewAsType(source, R.id.ui_resumeDetail_heading, "field 'heading'", ImageView.class);
    // The scroll view's id carries a frag_person prefix; whatever its name, a view with that id
    // and type must be in this activity's layout.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.frag_person_scroll_view, "field 'scrollView'", PullToZoomScrollViewEx.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherResumeDetailActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleLayout = null;
    target.titleText = null;
    target.heading = null;
    target.scrollView = null;
  }
}
