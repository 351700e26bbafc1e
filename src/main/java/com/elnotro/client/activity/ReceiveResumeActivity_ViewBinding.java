/*
 * Sets the seven view fields of ReceiveResumeActivity by looking up their ids in a source view,
 * and clears them later. The one-argument constructor uses the activity window's decor view as the
 * source. unbind releases the references and may be called only once.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;

public class ReceiveResumeActivity_ViewBinding implements Unbinder {
  private ReceiveResumeActivity target;

  @UiThread
  public ReceiveResumeActivity_ViewBinding(ReceiveResumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveResumeActivity_ViewBinding(ReceiveResumeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view has another type, so a layout that lacks any of these ids fails at bind time.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.ui_receiveResume_backImage, "field 'backImage'", ImageView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.ui_receiveResume_rightBtn, "field 'rightBtn'", LinearLayout.class);
    target.deliverText = Utils.findRequiredViewAsType(source, R.id.ui_receiveResume_deliverText, "field 'deliverText'", TextView.class);
    target.systemRecommendText = Utils.findRequiredViewAsType(source, R.id.ui_receiveResume_systemRecommendText, "field 'systemRecommendText'", TextView.class);
    target.downResumeText = Utils.findRequiredViewAsType(source, R.id.ui_receiveResume_downResumeText, "field 'downResumeText'", TextView.class);
    target.naviBar = Utils.findRequiredViewAsType(source, R.id.ui_receiveResume_naviBar, "field 'naviBar'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ui_receiveResume_viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveResumeActivity target = this.target;
    // A second unbind is refused, not ignored; target is cleared right after this check so that
    // any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.rightBtn = null;
    target.deliverText = null;
    target.systemRecommendText = null;
    target.downResumeText = null;
    target.naviBar = null;
    target.viewPager = null;
  }
}
