/*
 * Butter Knife binding for JZReceiveResumeActivity. The constructor looks up each annotated view
 * by id and stores it in the matching activity field. unbind clears those fields and may run only
 * once.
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

public class JZReceiveResumeActivity_ViewBinding implements Unbinder {
  private JZReceiveResumeActivity target;

  @UiThread
  public JZReceiveResumeActivity_ViewBinding(JZReceiveResumeActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JZReceiveResumeActivity_ViewBinding(JZReceiveResumeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type.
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
    JZReceiveResumeActivity target = this.target;
    // A second unbind throws IllegalStateException because target was nulled by the first call.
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
