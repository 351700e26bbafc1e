/*
 * Attaches seventeen view fields of EditFullJobActivity to views in its tree and detaches them
 * later: a back ImageView, five TextViews, five ClearEditText inputs, four LinearLayouts, a
 * TagFlowLayout and a submit Button. The constructors must run after the activity's content view
 * is set, because each lookup needs its view to exist under the root. unbind is the counterpart
 * and may run only once.
 */
package com.elnotro.client.activity;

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
import com.elnotro.client.core.widget.ClearEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EditFullJobActivity_ViewBinding implements Unbinder {
  private EditFullJobActivity target;

  @UiThread
  public EditFullJobActivity_ViewBinding(EditFullJobActivity target) {
    // Uses the window's decor view as the search root, so the whole view tree of the activity,
    // title bar included, is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditFullJobActivity_ViewBinding(EditFullJobActivity target, View source) {
    // Each lookup finds the view by id under source and casts it to the field's type. If the id is
    // absent, the library throws with the quoted field description, so a layout change that drops
    // or retypes one of these views fails here instead of later as a null field.
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.jobTitleEdit = Utils.findRequiredViewAsType(source, R.id.ui_eiit_fullTimt_jobTitle, "field 'jobTitleEdit'", ClearEditText.class);
    target.industryText = Utils.findRequiredViewAsType(source, R.id.ui_edit_fullTimt_industry, "field 'industryText'", TextView.class);
    target.industryLayout = Utils.findRequiredViewAsType(source, R.id.ui_edit_fullTimt_industryLayout, "field 'industryLayout'", LinearLayout.class);
    target.peoNumEdit = Utils.findRequiredViewAsType(source, R.id.ui_edit_fullTimt_peoNum, "field 'peoNumEdit'", ClearEditText.class);
    target.requireText = Utils.findRequiredViewAsType(source, R.id.ui_edit_fullTimt_require, "field 'requireText'", TextView.class);
    target.requireLayout = Utils.findRequiredViewAsType(source, R.id.ui_edit_fullTimt_requireLayout, "field 'requireLayout'", LinearLayout.class);
    target.jobPay = Utils.findRequiredViewAsType(source, R.id.ui_edit_fullTimt_jobPay, "field 'jobPay'", TextView.class);
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.ui_edit_fullTimt_jobPayLayout, "field 'payLayout'", LinearLayout.class);
    target.jobRequireEdit = Utils.findRequiredViewAsType(source, R.id.ui_edit_fullTimt_jobRequire, "field 'jobRequireEdit'", ClearEditText.class);
    target.timeEdit = Utils.findRequiredViewAsType(source, R.id.ui_edit_fullTimt_jobTimeEdit, "field 'timeEdit'", ClearEditText.class);
    target.welfareFlowlayout = Utils.findRequiredViewAsType(source, R.id.ui_edit_fullTimt_welfareFlowlayout, "field 'welfareFlowlayout'", TagFlowLayout.class);
    target.recruitRequire = Utils.findRequiredViewAsType(source, R.id.ui_edit_fullTimt_jobRecruitRequire, "field 'recruitRequire'", ClearEditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.ui_edit_fullTimt_submitBtn, "field 'submitBtn'", Button.class);
    target.period = Utils.findRequiredViewAsType(source, R.id.ui_edit_fullTimt_period, "field 'period'", TextView.class);
    target.periodLayout = Utils.findRequiredViewAsType(source, R.id.ui_edit_fullTimt_periodLayout, "field 'periodLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditFullJobActivity target = this.target;
    // Guards against a second unbind: the target reference is nulled before the fields, so a
    // repeated call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding its views once unbound; any code that
    // reads these fields afterwards gets null.
    target.backBtn = null;
    target.titleText = null;
    target.jobTitleEdit = null;
    target.industryText = null;
    target.industryLayout = null;
    target.peoNumEdit = null;
    target.requireText = null;
    target.requireLayout = null;
    target.jobPay = null;
    target.payLayout = null;
    target.jobRequireEdit = null;
    target.timeEdit = null;
    target.welfareFlowlayout = null;
    target.recruitRequire = null;
    target.submitBtn = null;
    target.period = null;
    target.periodLayout = null;
  }
}
