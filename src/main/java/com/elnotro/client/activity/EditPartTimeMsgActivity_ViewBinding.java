/*
 * Looks up each widget of an EditPartTimeMsgActivity by resource id and stores it in the
 * activity's matching field, then clears those fields again on unbind. The one-argument
 * constructor searches the activity window's decor view, while the two-argument one accepts any
 * root view that contains the layout. Every lookup is required, so construction fails as soon as
 * one id is absent or the view found has a different class. Binding and unbinding form a one-shot
 * pair: unbind may run only once per instance.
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

public class EditPartTimeMsgActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private EditPartTimeMsgActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs, otherwise none of the ids can be found.
   */
  @UiThread
  public EditPartTimeMsgActivity_ViewBinding(EditPartTimeMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPartTimeMsgActivity_ViewBinding(EditPartTimeMsgActivity target, View source) {
    this.target = target;

    // Each description string such as "field 'backBtn'" only feeds the exception message
    // ButterKnife raises when the id is missing or the view cannot be cast to the given class; the
    // field receives the view already cast, e.g. ClearEditText for the editable inputs and
    // LinearLayout for the tappable rows.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.jobTitleEdit = Utils.findRequiredViewAsType(source, R.id.ui_release_partTime_jobTitle, "field 'jobTitleEdit'", ClearEditText.class);
    target.industryText = Utils.findRequiredViewAsType(source, R.id.ui_release_partTime_industry, "field 'industryText'", TextView.class);
    target.industryLayout = Utils.findRequiredViewAsType(source, R.id.ui_release_partTimt_industryLayout, "field 'industryLayout'", LinearLayout.class);
    target.peoNum = Utils.findRequiredViewAsType(source, R.id.ui_release_partTime_peoNum, "field 'peoNum'", ClearEditText.class);
    target.require = Utils.findRequiredViewAsType(source, R.id.ui_release_partTime_require, "field 'require'", TextView.class);
    target.requireLayout = Utils.findRequiredViewAsType(source, R.id.ui_release_partTime_requireLayout, "field 'requireLayout'", LinearLayout.class);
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
    target.jobRecruitRequest = Utils.findRequiredViewAsType(source, R.id.ui_release_partTime_jobRecruitRequest, "field 'jobRecruitRequest'", ClearEditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.ui_release_partTime_submitBtn, "field 'submitBtn'", Button.class);
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.ui_release_partTime_remarkEdit, "field 'remarkEdit'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before nulling lets the method mark this binding as spent first and still
    // clear the activity's fields afterwards.
    EditPartTimeMsgActivity target = this.target;
    // A repeated unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the layout's views; any code
    // that reads these fields after unbind will see null.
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
