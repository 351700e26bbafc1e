/*
 * Binds a ReleasePartTimeActivity to its window's views with ButterKnife. The constructor resolves
 * 21 required views by id into the activity's fields, and unbind nulls the same 21 fields. The
 * lookup contract matches that of the full-time release screen, but most ids here carry their own
 * partTime prefix. Between binding and unbinding, the binding's only state is the activity it
 * holds.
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

public class ReleasePartTimeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private ReleasePartTimeActivity target;

  @UiThread
  public ReleasePartTimeActivity_ViewBinding(ReleasePartTimeActivity target) {
    // Passes the decor view as the root, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleasePartTimeActivity_ViewBinding(ReleasePartTimeActivity target, View source) {
    // Every lookup below is required, so any missing id or mismatched view class aborts the
    // binding with an IllegalStateException naming the field.
    this.target = target;

    // The title bar ids are shared with other activities in this package; only the ids below them
    // belong to this screen.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.jobTitleEdit = Utils.findRequiredViewAsType(source, R.id.ui_release_partTime_jobTitle, "field 'jobTitleEdit'", ClearEditText.class);
    target.industryText = Utils.findRequiredViewAsType(source, R.id.ui_release_partTime_industry, "field 'industryText'", TextView.class);
    target.industryLayout = Utils.findRequiredViewAsType(source, R.id.ui_release_partTimt_industryLayout, "field 'industryLayout'", LinearLayout.class);
    target.peoNum = Utils.findRequiredViewAsType(source, R.id.ui_release_partTime_peoNum, "field 'peoNum'", ClearEditText.class);
    target.require = Utils.findRequiredViewAsType(source, R.id.ui_release_partTime_require, "field 'require'", TextView.class);
    target.requireLayout = Utils.findRequiredViewAsType(source, R.id.ui_release_partTime_requireLayout, "field 'requireLayout'", LinearLayout.class);
    // jobMoney is bound as a ClearEditText, while the full-time screen binds its pay view as a
    // TextView. The activity's field type must match the class given here.
    target.jobMoney = Utils.findRequiredViewAsType(source, R.id.ui_release_partTime_jobMoney, "field 'jobMoney'", ClearEditText.class);
    target.jSType = Utils.findRequiredViewAsType(source, R.id.ui_release_partTime_JSType, "field 'jSType'", TextView.class);
    target.jSTypeLayout = Utils.findRequiredViewAsType(source, R.id.ui_release_partTime_JSTypeLayout, "field 'jSTypeLayout'", LinearLayout.class);
    target.jobRequest = Utils.findRequiredViewAsType(source, R.id.ui_release_partTime_jobRequest, "field 'jobRequest'", ClearEditText.class);
    target.jobTime = Utils.findRequiredViewAsType(source, R.id.ui_release_partTime_jobTime, "field 'jobTime'", ClearEditText.class);
    target.jobAddress = Utils.findRequiredViewAsType(source, R.id.ui_release_partTime_jobAddress, "field 'jobAddress'", ClearEditText.class);
    target.businessArea = Utils.findRequiredViewAsType(source, R.id.ui_release_partTime_businessArea, "field 'businessArea'", TextView.class);
    target.businessAreaLayout = Utils.findRequiredViewAsType(source, R.id.ui_release_partTime_businessAreaLayout, "field 'businessAreaLayout'", LinearLayout.class);
    target.partTimePeriod = Utils.findRequiredViewAsType(source, R.id.ui_release_partTime_period, "field 'partTimePeriod'", TextView.class);
    target.partTimePeriodLayout = Utils.findRequiredViewAsType(source, R.id.ui_release_partTime_periodLayout, "field 'partTimePeriodLayout'", LinearLayout.class);
    // Each field receives whatever view is found, so two fields with the same id would end up
    // pointing at one view.
    target.jobRecruitRequest = Utils.findRequiredViewAsType(source, R.id.ui_release_partTime_jobRecruitRequest, "field 'jobRecruitRequest'", ClearEditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.ui_release_partTime_submitBtn, "field 'submitBtn'", Button.class);
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.ui_release_partTime_remarkEdit, "field 'remarkEdit'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleasePartTimeActivity target = this.target;
    // Makes a repeated unbind fail loudly, because the target field is already null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the per-field clears so that the binding and the activity no longer reference
    // each other, even while the field clears below run.
    this.target = null;

    target.backBtn = null;
    target.titleText = null;
    target.jobTitleEdit = null;
    target.industryText = null;
    target.industryLayout = null;
    target.peoNum = null;
    target.require = null;
    target.requireLayout = null;
    target.jobMoney = null;
    target.jSType = null;
    target.jSTypeLayout = null;
    target.jobRequest = null;
    target.jobTime = null;
    target.jobAddress = null;
    target.businessArea = null;
    target.businessAreaLayout = null;
    target.partTimePeriod = null;
    target.partTimePeriodLayout = null;
    target.jobRecruitRequest = null;
    target.submitBtn = null;
    target.remarkEdit = null;
  }
}
