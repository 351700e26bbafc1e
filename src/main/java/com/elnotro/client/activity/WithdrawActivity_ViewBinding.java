/*
 * Connects the views of the withdraw screen to fields of WithdrawActivity and later clears them
 * again. The constructor looks up each id in one root view and casts the result to the field's
 * type. Butter Knife's required lookup fails with an exception if a view is missing or has another
 * type, so every id listed must exist in that tree at bind time. unbind empties every field and
 * may run only once; a second call throws.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;
import com.elnotro.client.core.widget.ClearEditText;

/**
 * 提现
 */

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared.
   */
  private WithdrawActivity target;

  /**
   * Searches the whole window's decor view, so it must run after the activity's content view is
   * set, or the lookups will not find their views.
   */
  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root searched for every id; all fields are filled in this one
   * constructor call.
   */
  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    // The quoted field description is only used in the error message when this view is absent or
    // of the wrong type.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_withdraw_backBtn, "field 'backBtn'", ImageView.class);
    target.alipayType = Utils.findRequiredViewAsType(source, R.id.ui_withdraw_alipayType, "field 'alipayType'", TextView.class);
    target.weChatType = Utils.findRequiredViewAsType(source, R.id.ui_withdraw_weChatType, "field 'weChatType'", TextView.class);
    target.bankType = Utils.findRequiredViewAsType(source, R.id.ui_withdraw_bankType, "field 'bankType'", TextView.class);
    target.typeImage = Utils.findRequiredViewAsType(source, R.id.ui_withdraw_typeImage, "field 'typeImage'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.ui_withdraw_nameText, "field 'nameText'", TextView.class);
    target.accontText = Utils.findRequiredViewAsType(source, R.id.ui_withdraw_accontText, "field 'accontText'", TextView.class);
    target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.ui_withdraw_moneyEdit, "field 'moneyEdit'", ClearEditText.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.ui_withdraw_totalMoney, "field 'totalMoney'", TextView.class);
    target.totalWithdrawBtn = Utils.findRequiredViewAsType(source, R.id.ui_withdraw_totalWithdrawBtn, "field 'totalWithdrawBtn'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.ui_withdraw_submitBtn, "field 'submitBtn'", Button.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.ui_withdraw_headLayout, "field 'headLayout'", LinearLayout.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.ui_withdraw_rightBtn, "field 'rightBtn'", ImageView.class);
    // The dialog_withdraw ids are searched in the same source as the screen's own ids, so the
    // dialog layout has to be part of the activity's view tree when binding happens.
    target.iv_popup_window_back = Utils.findRequiredViewAsType(source, R.id.dialog_withdraw_popupWindow_back, "field 'iv_popup_window_back'", ImageView.class);
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_withdraw_dialogTitle, "field 'dialogTitle'", TextView.class);
    target.dialogName = Utils.findRequiredViewAsType(source, R.id.dialog_withdraw_dialogName, "field 'dialogName'", ClearEditText.class);
    target.dialogAccount = Utils.findRequiredViewAsType(source, R.id.dialog_withdraw_dialogAccount, "field 'dialogAccount'", ClearEditText.class);
    target.dialogAccountLayout = Utils.findRequiredViewAsType(source, R.id.dialog_withdraw_dialogAccountLayout, "field 'dialogAccountLayout'", LinearLayout.class);
    target.dialogBankType = Utils.findRequiredViewAsType(source, R.id.dialog_withdraw_dialogBankType, "field 'dialogBankType'", TextView.class);
    target.dialogBankTypeLayout = Utils.findRequiredViewAsType(source, R.id.dialog_withdraw_dialogBankTypeLayout, "field 'dialogBankTypeLayout'", LinearLayout.class);
    target.dialogCancle = Utils.findRequiredViewAsType(source, R.id.dialog_withdraw_dialogCancle, "field 'dialogCancle'", LinearLayout.class);
    target.dialogConfirm = Utils.findRequiredViewAsType(source, R.id.dialog_withdraw_dialogConfirm, "field 'dialogConfirm'", LinearLayout.class);
    target.mainayout = Utils.findRequiredViewAsType(source, R.id.dialog_withdraw_mainayout, "field 'mainayout'", LinearLayout.class);
    // popupWindow is a RelativeLayout inside the screen layout, not a platform PopupWindow object.
    target.popupWindow = Utils.findRequiredViewAsType(source, R.id.ui_withdraw_popupWindow, "field 'popupWindow'", RelativeLayout.class);
    target.timesText = Utils.findRequiredViewAsType(source, R.id.ui_withdraw_withdrawTimesText, "field 'timesText'", TextView.class);
    target.rateText = Utils.findRequiredViewAsType(source, R.id.ui_withdraw_rateText, "field 'rateText'", TextView.class);
    target.vipRateText = Utils.findRequiredViewAsType(source, R.id.ui_withdraw_vipRateText, "field 'vipRateText'", TextView.class);
    target.dredgeVipText = Utils.findRequiredViewAsType(source, R.id.ui_withdraw_dredgeVipText, "field 'dredgeVipText'", TextView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.ui_withdraw_hintText, "field 'hintText'", TextView.class);
    target.makeMoneyText = Utils.findRequiredViewAsType(source, R.id.ui_withdraw_makeMoneyText, "field 'makeMoneyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before clearing, so a repeated call
    // sees null and throws instead of clearing twice.
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field on the activity reads null, so activity code that runs
    // after unbind must not touch these views.
    target.backBtn = null;
    target.alipayType = null;
    target.weChatType = null;
    target.bankType = null;
    target.typeImage = null;
    target.nameText = null;
    target.accontText = null;
    target.moneyEdit = null;
    target.totalMoney = null;
    target.totalWithdrawBtn = null;
    target.submitBtn = null;
    target.headLayout = null;
    target.rightBtn = null;
    target.iv_popup_window_back = null;
    target.dialogTitle = null;
    target.dialogName = null;
    target.dialogAccount = null;
    target.dialogAccountLayout = null;
    target.dialogBankType = null;
    target.dialogBankTypeLayout = null;
    target.dialogCancle = null;
    target.dialogConfirm = null;
    target.mainayout = null;
    target.popupWindow = null;
    target.timesText = null;
    target.rateText = null;
    target.vipRateText = null;
    target.dredgeVipText = null;
    target.hintText = null;
    target.makeMoneyText = null;
  }
}
