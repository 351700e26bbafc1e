/*
 * Connects the fragment's twenty view fields to the views in its inflated layout. The constructor
 * looks up each id in source and assigns the result to the matching field. unbind nulls the same
 * fields and marks the binding as spent, so it can run only once. MerchantPersonalFragment creates
 * this binding in onCreateView and calls unbind in onDestroyView.
 */
package com.elnotro.client.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;

public class MerchantPersonalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the fields were already cleared.
   */
  private MerchantPersonalFragment target;

  @UiThread
  public MerchantPersonalFragment_ViewBinding(MerchantPersonalFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws at once, and the quoted field name appears
    // in that error.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.frag_merchant_personal_headImage, "field 'headImage'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.frag_merchant_personal_nameText, "field 'nameText'", TextView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_personal_headLayout, "field 'headLayout'", LinearLayout.class);
    target.dealRecordLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_dealRecordLayout, "field 'dealRecordLayout'", LinearLayout.class);
    target.myInfoLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_myInfoLayout, "field 'myInfoLayout'", LinearLayout.class);
    target.myMsgLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_myMsgLayout, "field 'myMsgLayout'", LinearLayout.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_couponLayout, "field 'couponLayout'", LinearLayout.class);
    target.msgManageLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_msgManageLayout, "field 'msgManageLayout'", LinearLayout.class);
    target.mallManageLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_mallManageLayout, "field 'mallManageLayout'", LinearLayout.class);
    target.fullTimeJobLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_fullTimeJobLayout, "field 'fullTimeJobLayout'", LinearLayout.class);
    target.partTimeJobLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_partTimeJobLayout, "field 'partTimeJobLayout'", LinearLayout.class);
    target.authState = Utils.findRequiredViewAsType(source, R.id.frag_merchant_authState, "field 'authState'", TextView.class);
    target.authStateLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_authStateLayout, "field 'authStateLayout'", LinearLayout.class);
    target.balanceText = Utils.findRequiredViewAsType(source, R.id.frag_merchant_personal_balanceText, "field 'balanceText'", TextView.class);
    target.rechargeBtn = Utils.findRequiredViewAsType(source, R.id.frag_merchant_personal_rechargeBtn, "field 'rechargeBtn'", TextView.class);
    target.createStoreLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_createStoreLayout, "field 'createStoreLayout'", LinearLayout.class);
    target.logoutBtn = Utils.findRequiredViewAsType(source, R.id.frag_merchant_logoutBtn, "field 'logoutBtn'", Button.class);
    target.merchantFunsLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_merchantFunsLayout, "field 'merchantFunsLayout'", LinearLayout.class);
    target.couponCheckLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_couponCheckLayout, "field 'couponCheckLayout'", LinearLayout.class);
    target.cutUserLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchant_cutUserLayout, "field 'cutUserLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantPersonalFragment target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so the binding is marked spent before any field is touched.
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that still runs after
    // onDestroyView must not touch them.
    target.headImage = null;
    target.nameText = null;
    target.headLayout = null;
    target.dealRecordLayout = null;
    target.myInfoLayout = null;
    target.myMsgLayout = null;
    target.couponLayout = null;
    target.msgManageLayout = null;
    target.mallManageLayout = null;
    target.fullTimeJobLayout = null;
    target.partTimeJobLayout = null;
    target.authState = null;
    target.authStateLayout = null;
    target.balanceText = null;
    target.rechargeBtn = null;
    target.createStoreLayout = null;
    target.logoutBtn = null;
    target.merchantFunsLayout = null;
    target.couponCheckLayout = null;
    target.cutUserLayout = null;
  }
}
