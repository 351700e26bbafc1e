/*
 * Connects each annotated view field of MerchantRecruitFragment to its view in the inflated
 * layout, and clears those fields again on unbind. The constructor runs once per bind and looks up
 * every id in the given root view; unbind reverses this once.
 */
package com.elnotro.client.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;

public class MerchantRecruitFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled; it becomes null after unbind, which marks the
   * bindings as cleared.
   */
  private MerchantRecruitFragment target;

  @UiThread
  public MerchantRecruitFragment_ViewBinding(MerchantRecruitFragment target, View source) {
    this.target = target;

    target.headimage = Utils.findRequiredViewAsType(source, R.id.frag_merchant_headimage, "field 'headimage'", ImageView.class);
    target.jobName = Utils.findRequiredViewAsType(source, R.id.frag_merchant_jobName, "field 'jobName'", TextView.class);
    target.jobBalance = Utils.findRequiredViewAsType(source, R.id.frag_merchant_jobBalance, "field 'jobBalance'", TextView.class);
    target.rechargeBtn = Utils.findRequiredViewAsType(source, R.id.frag_merchant_rechargeBtn, "field 'rechargeBtn'", TextView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_headLayout, "field 'headLayout'", LinearLayout.class);
    target.releaseJobLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_releaseJobLayout, "field 'releaseJobLayout'", LinearLayout.class);
    target.manageJobLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_manageJobLayout, "field 'manageJobLayout'", LinearLayout.class);
    target.getedResumeCount = Utils.findRequiredViewAsType(source, R.id.frag_merchant_getedResumeCount, "field 'getedResumeCount'", TextView.class);
    target.getedResumeCountLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_getedResumeCountLayout, "field 'getedResumeCountLayout'", RelativeLayout.class);
    target.getedResumeLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_getedResumeLayout, "field 'getedResumeLayout'", LinearLayout.class);
    target.resumeKubLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_resumeKubLayout, "field 'resumeKubLayout'", LinearLayout.class);
    target.accountRecordLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_accountRecordLayout, "field 'accountRecordLayout'", LinearLayout.class);
    target.authState = Utils.findRequiredViewAsType(source, R.id.frag_merchant_authState, "field 'authState'", TextView.class);
    target.fragMerchantCompanyMsgdLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_companyMsgdLayout, "field 'fragMerchantCompanyMsgdLayout'", LinearLayout.class);
    target.partTimeManageLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_partTimeManageLayout, "field 'partTimeManageLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantRecruitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the old view tree, so they
    // must not be used again until the next bind.
    target.headimage = null;
    target.jobName = null;
    target.jobBalance = null;
    target.rechargeBtn = null;
    target.headLayout = null;
    target.releaseJobLayout = null;
    target.manageJobLayout = null;
    target.getedResumeCount = null;
    target.getedResumeCountLayout = null;
    target.getedResumeLayout = null;
    target.resumeKubLayout = null;
    target.accountRecordLayout = null;
    target.authState = null;
    target.fragMerchantCompanyMsgdLayout = null;
    target.partTimeManageLayout = null;
  }
}
