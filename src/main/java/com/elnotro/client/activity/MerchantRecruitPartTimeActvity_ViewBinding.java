/*
 * Connects MerchantRecruitPartTimeActvity's annotated fields to its views and later clears them.
 * Each field is looked up by id under a root view and checked against its declared type;
 * findRequiredViewAsType throws if a view is absent or of the wrong type, and uses the quoted
 * field description in its message. unbind sets every field and the stored target to null, so the
 * activity's views are no longer reachable through this object.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;
import com.elnotro.client.core.widget.CircularImage;

public class MerchantRecruitPartTimeActvity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value means the bindings have already been
   * cleared.
   */
  private MerchantRecruitPartTimeActvity target;

  @UiThread
  public MerchantRecruitPartTimeActvity_ViewBinding(MerchantRecruitPartTimeActvity target) {
    // Uses the window's decor view as the search root. The layout set by setContentView sits under
    // it, so this constructor must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantRecruitPartTimeActvity_ViewBinding(MerchantRecruitPartTimeActvity target,
      View source) {
    this.target = target;

    // The string argument names the field in the exception message if the id is missing or has an
    // unexpected type.
    target.headimage = Utils.findRequiredViewAsType(source, R.id.frag_merchant_partTime_headimage, "field 'headimage'", CircularImage.class);
    target.jobName = Utils.findRequiredViewAsType(source, R.id.frag_merchant_partTime_jobName, "field 'jobName'", TextView.class);
    target.jobBalance = Utils.findRequiredViewAsType(source, R.id.frag_merchant_partTime_jobBalance, "field 'jobBalance'", TextView.class);
    target.rechargeBtn = Utils.findRequiredViewAsType(source, R.id.frag_merchant_partTime_rechargeBtn, "field 'rechargeBtn'", TextView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_partTime_headLayout, "field 'headLayout'", LinearLayout.class);
    target.releaseJobLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_partTime_releaseJobLayout, "field 'releaseJobLayout'", LinearLayout.class);
    target.manageJobLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_partTime_manageJobLayout, "field 'manageJobLayout'", LinearLayout.class);
    target.resumeCount = Utils.findRequiredViewAsType(source, R.id.frag_merchant_getedResumeCount, "field 'resumeCount'", TextView.class);
    target.resumeCountLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_getedResumeCountLayout, "field 'resumeCountLayout'", RelativeLayout.class);
    target.getedResumeLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_partTime_getedResumeLayout, "field 'getedResumeLayout'", LinearLayout.class);
    target.resumeKubLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_partTime_resumeKubLayout, "field 'resumeKubLayout'", LinearLayout.class);
    target.downResumeLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_partTime_downResumeLayout, "field 'downResumeLayout'", LinearLayout.class);
    target.accountRecordLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_partTime_accountRecordLayout, "field 'accountRecordLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantRecruitPartTimeActvity target = this.target;
    // A second call to unbind fails fast instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer points at the activity
    // even if a later line were to throw.
    this.target = null;

    target.headimage = null;
    target.jobName = null;
    target.jobBalance = null;
    target.rechargeBtn = null;
    target.headLayout = null;
    target.releaseJobLayout = null;
    target.manageJobLayout = null;
    target.resumeCount = null;
    target.resumeCountLayout = null;
    target.getedResumeLayout = null;
    target.resumeKubLayout = null;
    target.downResumeLayout = null;
    target.accountRecordLayout = null;
  }
}
