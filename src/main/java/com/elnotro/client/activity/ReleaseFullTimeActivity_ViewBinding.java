/*
 * Binds a ReleaseFullTimeActivity to the views of its window with ButterKnife. The constructor
 * looks up 23 views by resource id and writes each one into a field of the activity, and unbind
 * later sets those same 23 fields back to null. Between the two steps the binding's only state is
 * its reference to the activity. Bind only after the activity's layout is set, and unbind only
 * once.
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

public class ReleaseFullTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; unbind treats null here as proof that
   * it has already run.
   */
  private ReleaseFullTimeActivity target;

  /**
   * Searches from the window's decor view, so each id may sit anywhere in the window; the content
   * must already be set, or the first lookup finds nothing and throws.
   */
  @UiThread
  public ReleaseFullTimeActivity_ViewBinding(ReleaseFullTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws IllegalStateException when the id is absent under source or the
   * view is not of the given class, and the quoted field name appears in the message. If, say, the
   * sixth lookup fails, the first five fields stay assigned and no binding is returned.
   */
  @UiThread
  public ReleaseFullTimeActivity_ViewBinding(ReleaseFullTimeActivity target, View source) {
    this.target = target;

    // ReleasePartTimeActivity, ReportActivity and ResumeSkuActivity look up the back button and
    // title by these same ids, so changing them in the layout affects every one of those bindings.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    // Views are written straight into the activity's fields, so each field must stay non-private
    // and have a type the checked class can be assigned to.
    target.jobTitleEdit = Utils.findRequiredViewAsType(source, R.id.ui_release_fullTimt_jobTitle, "field 'jobTitleEdit'", ClearEditText.class);
    target.industryText = Utils.findRequiredViewAsType(source, R.id.ui_release_fullTimt_industry, "field 'industryText'", TextView.class);
    target.industryLayout = Utils.findRequiredViewAsType(source, R.id.ui_release_fullTimt_industryLayout, "field 'industryLayout'", LinearLayout.class);
    target.peoNumEdit = Utils.findRequiredViewAsType(source, R.id.ui_release_fullTimt_peoNum, "field 'peoNumEdit'", ClearEditText.class);
    target.requireText = Utils.findRequiredViewAsType(source, R.id.ui_release_fullTimt_require, "field 'requireText'", TextView.class);
    target.requireLayout = Utils.findRequiredViewAsType(source, R.id.ui_release_fullTimt_requireLayout, "field 'requireLayout'", LinearLayout.class);
    target.jobPayText = Utils.findRequiredViewAsType(source, R.id.ui_release_fullTimt_jobPay, "field 'jobPayText'", TextView.class);
    target.jobPayLayout = Utils.findRequiredViewAsType(source, R.id.ui_release_fullTimt_jobPayLayout, "field 'jobPayLayout'", LinearLayout.class);
    target.jobRequireEdit = Utils.findRequiredViewAsType(source, R.id.ui_release_fullTimt_jobRequire, "field 'jobRequireEdit'", ClearEditText.class);
    target.recruitRequireEdit = Utils.findRequiredViewAsType(source, R.id.ui_release_fullTimt_jobRecruitRequire, "field 'recruitRequireEdit'", ClearEditText.class);
    target.noSynchro = Utils.findRequiredViewAsType(source, R.id.ui_release_fullTimt_noSynchro, "field 'noSynchro'", LinearLayout.class);
    target.synchro = Utils.findRequiredViewAsType(source, R.id.ui_release_fullTimt_synchro, "field 'synchro'", LinearLayout.class);
    target.describeLayout = Utils.findRequiredViewAsType(source, R.id.ui_release_fullTimt_advDescribeLayout, "field 'describeLayout'", LinearLayout.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.ui_release_fullTimt_submitBtn, "field 'submitBtn'", Button.class);
    target.period = Utils.findRequiredViewAsType(source, R.id.ui_release_fullTimt_period, "field 'period'", TextView.class);
    target.periodLayout = Utils.findRequiredViewAsType(source, R.id.ui_release_fullTimt_periodLayout, "field 'periodLayout'", LinearLayout.class);
    target.welfareFlowlayout = Utils.findRequiredViewAsType(source, R.id.ui_release_fullTimt_welfareFlowlayout, "field 'welfareFlowlayout'", TagFlowLayout.class);
    target.shareAwardEdit = Utils.findRequiredViewAsType(source, R.id.ui_releadse_shareAwardEdit, "field 'shareAwardEdit'", ClearEditText.class);
    target.readAwardEdit = Utils.findRequiredViewAsType(source, R.id.ui_releadse_readAwardEdit, "field 'readAwardEdit'", ClearEditText.class);
    target.capEdit = Utils.findRequiredViewAsType(source, R.id.ui_releadse_capEdit, "field 'capEdit'", ClearEditText.class);
    target.jobTimeEdit = Utils.findRequiredViewAsType(source, R.id.ui_release_fullTimt_jobTimeEdit, "field 'jobTimeEdit'", ClearEditText.class);
  }

  /**
   * CallSuper forces an overriding subclass to call this method. A second call on the same binding
   * throws instead of doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReleaseFullTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the fields lets the null check above catch any later call.
    this.target = null;

    target.backBtn = null;
    target.titleText = null;
    target.jobTitleEdit = null;
    target.industryText = null;
    target.industryLayout = null;
    target.peoNumEdit = null;
    target.requireText = null;
    target.requireLayout = null;
    target.jobPayText = null;
    target.jobPayLayout = null;
    target.jobRequireEdit = null;
    target.recruitRequireEdit = null;
    target.noSynchro = null;
    target.synchro = null;
    target.describeLayout = null;
    target.submitBtn = null;
    target.period = null;
    target.periodLayout = null;
    target.welfareFlowlayout = null;
    target.shareAwardEdit = null;
    target.readAwardEdit = null;
    target.capEdit = null;
    target.jobTimeEdit = null;
  }
}
