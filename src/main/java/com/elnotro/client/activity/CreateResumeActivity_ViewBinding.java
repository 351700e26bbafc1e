/*
 * Binds the views of the resume-creation screen to fields on CreateResumeActivity, in the manner
 * of ButterKnife. The constructor looks up each view by resource id under a root view, casts it to
 * the field's type and stores it on the activity. unbind() later sets every one of those fields
 * back to null and drops its link to the activity. The expected order is one construction, then at
 * most one unbind; a second unbind throws. The two member lists must stay in step, so a field
 * added to one needs a matching line in the other.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;
import com.elnotro.client.core.widget.ClearEditText;
import com.elnotro.client.core.widget.MyGridView;

/**
 * Implements Unbinder, so the caller can keep the returned object and release every bound view
 * with one unbind() call.
 */
public class CreateResumeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); it also acts as the "still bound" flag that
   * unbind() checks.
   */
  private CreateResumeActivity target;

  /**
   * Searches from the window's decor view, which covers the whole content of the activity. The
   * layout must already be set, or the first required lookup fails and the constructor throws.
   */
  @UiThread
  public CreateResumeActivity_ViewBinding(CreateResumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateResumeActivity_ViewBinding(CreateResumeActivity target, View source) {
    // Stored before any lookup, so the same activity is the one later cleared by unbind().
    this.target = target;

    // Each call searches the subtree of source for the id and casts the result to the given class.
    // The quoted string only names the field in the exception thrown when the view is missing or
    // of another type. A failure part way through leaves earlier fields already assigned.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_headImage, "field 'headImage'", ImageView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_headLayout, "field 'headLayout'", LinearLayout.class);
    target.describeText = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_describeText, "field 'describeText'", TextView.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_realName, "field 'realName'", EditText.class);
    target.sexText = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_sexText, "field 'sexText'", TextView.class);
    target.sexLayout = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_sexLayout, "field 'sexLayout'", LinearLayout.class);
    target.birthdayText = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_birthdayText, "field 'birthdayText'", TextView.class);
    target.birthdayLayout = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_birthdayLayout, "field 'birthdayLayout'", LinearLayout.class);
    target.eduBcgText = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_eduBcgText, "field 'eduBcgText'", TextView.class);
    target.eduBcgLayout = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_eduBcgLayout, "field 'eduBcgLayout'", LinearLayout.class);
    target.jobSufferText = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_jobSufferText, "field 'jobSufferText'", TextView.class);
    target.jobSufferLayout = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_jobSufferLayout, "field 'jobSufferLayout'", LinearLayout.class);
    // This and the other ui_main_title ids come from the shared title bar, not from the resume
    // form itself.
    target.uiMainTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_rightBtn, "field 'uiMainTitleRightBtn'", ImageView.class);
    target.graSchoolText = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_graSchoolText, "field 'graSchoolText'", TextView.class);
    target.graSchoolLayout = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_graSchoolLayout, "field 'graSchoolLayout'", LinearLayout.class);
    target.majorEdit = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_major, "field 'majorEdit'", EditText.class);
    target.censusText = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_censusText, "field 'censusText'", TextView.class);
    target.censusLayout = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_censusLayout, "field 'censusLayout'", LinearLayout.class);
    target.jobTypeText = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_jobTypeText, "field 'jobTypeText'", TextView.class);
    target.jobTypeLayout = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_jobTypeLayout, "field 'jobTypeLayout'", LinearLayout.class);
    target.expectJobText = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_expectJobText, "field 'expectJobText'", TextView.class);
    target.expectJobLayout = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_expectJobLayout, "field 'expectJobLayout'", LinearLayout.class);
    target.expectPayText = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_expectPayText, "field 'expectPayText'", TextView.class);
    target.expectPayLayout = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_expectPayLayout, "field 'expectPayLayout'", LinearLayout.class);
    target.expectAddressText = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_expectAddressText, "field 'expectAddressText'", TextView.class);
    target.expectAddressLayout = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_expectAddressLayout, "field 'expectAddressLayout'", LinearLayout.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_tel, "field 'tel'", EditText.class);
    target.certificateEdit = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_certificateEdit, "field 'certificateEdit'", EditText.class);
    target.selefIntro = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_selefIntro, "field 'selefIntro'", EditText.class);
    // textSum and remarkTextSum are bound next to the two free-text edits (selefIntro, remarkEdit)
    // they follow, as plain TextViews.
    target.textSum = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_textSum, "field 'textSum'", TextView.class);
    target.tagText = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_tagText, "field 'tagText'", TextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_tagLayout, "field 'tagLayout'", LinearLayout.class);
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_remarkEdit, "field 'remarkEdit'", EditText.class);
    target.remarkTextSum = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_remarkTextSum, "field 'remarkTextSum'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_submitBtn, "field 'submitBtn'", Button.class);
    // The photo popup's views (back, take, pick, cancel and the popup container) are required too.
    // They must therefore exist in the same view tree as the form, not in a separately inflated
    // window.
    target.popupWindowBack = Utils.findRequiredViewAsType(source, R.id.popupWindow_back, "field 'popupWindowBack'", ImageView.class);
    target.takePhotoBtn = Utils.findRequiredViewAsType(source, R.id.takePhotoBtn, "field 'takePhotoBtn'", Button.class);
    target.pickPhotoBtn = Utils.findRequiredViewAsType(source, R.id.pickPhotoBtn, "field 'pickPhotoBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    target.popupWindow = Utils.findRequiredViewAsType(source, R.id.popupWindow, "field 'popupWindow'", RelativeLayout.class);
    target.headImageLayout = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_headImageLayout, "field 'headImageLayout'", RelativeLayout.class);
    // Cast to the custom MyGridView type, so the layout must declare that exact widget class or a
    // subclass of it, or binding fails.
    target.photoGridView = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_photoGridView, "field 'photoGridView'", MyGridView.class);
    // Three numbered groups of work-history inputs, each holding a time, a company name and a
    // contents field, all bound as ClearEditText. Groups 2 and 3 follow the same pattern with
    // their own ids.
    target.jobExpTimeText1 = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_jobExpTimeText1, "field 'jobExpTimeText1'", ClearEditText.class);
    target.jobcomNameText1 = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_jobcomNameText1, "field 'jobcomNameText1'", ClearEditText.class);
    target.jobContentsText1 = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_jobContentsText1, "field 'jobContentsText1'", ClearEditText.class);
    target.jobExpTimeText2 = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_jobExpTimeText2, "field 'jobExpTimeText2'", ClearEditText.class);
    target.jobcomNameText2 = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_jobcomNameText2, "field 'jobcomNameText2'", ClearEditText.class);
    target.jobContentsText2 = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_jobContentsText2, "field 'jobContentsText2'", ClearEditText.class);
    target.jobExpTimeText3 = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_jobExpTimeText3, "field 'jobExpTimeText3'", ClearEditText.class);
    target.jobcomNameText3 = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_jobcomNameText3, "field 'jobcomNameText3'", ClearEditText.class);
    target.jobContentsText3 = Utils.findRequiredViewAsType(source, R.id.ui_create_resume_jobContentsText3, "field 'jobContentsText3'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared first while the fields below are still
    // reachable.
    CreateResumeActivity target = this.target;
    // Guards against a second call; once target is null the bindings are already gone and nothing
    // is left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind() call hits the check above and
    // throws instead of running again.
    this.target = null;

    // Drops the activity's references to the views so they can be collected along with the layout.
    // After this, any code in the activity that reads these fields gets null and must not use
    // them. The list mirrors the constructor field for field.
    target.backBtn = null;
    target.titleText = null;
    target.headImage = null;
    target.headLayout = null;
    target.describeText = null;
    target.realName = null;
    target.sexText = null;
    target.sexLayout = null;
    target.birthdayText = null;
    target.birthdayLayout = null;
    target.eduBcgText = null;
    target.eduBcgLayout = null;
    target.jobSufferText = null;
    target.jobSufferLayout = null;
    target.uiMainTitleRightBtn = null;
    target.graSchoolText = null;
    target.graSchoolLayout = null;
    target.majorEdit = null;
    target.censusText = null;
    target.censusLayout = null;
    target.jobTypeText = null;
    target.jobTypeLayout = null;
    target.expectJobText = null;
    target.expectJobLayout = null;
    target.expectPayText = null;
    target.expectPayLayout = null;
    target.expectAddressText = null;
    target.expectAddressLayout = null;
    target.tel = null;
    target.certificateEdit = null;
    target.selefIntro = null;
    target.textSum = null;
    target.tagText = null;
    target.tagLayout = null;
    target.remarkEdit = null;
    target.remarkTextSum = null;
    target.submitBtn = null;
    target.popupWindowBack = null;
    target.takePhotoBtn = null;
    target.pickPhotoBtn = null;
    target.cancelBtn = null;
    target.popupWindow = null;
    target.headImageLayout = null;
    target.photoGridView = null;
    // The nine work-history edits are cleared in the same order they were bound, three groups of
    // three.
    target.jobExpTimeText1 = null;
    target.jobcomNameText1 = null;
    target.jobContentsText1 = null;
    target.jobExpTimeText2 = null;
    target.jobcomNameText2 = null;
    target.jobContentsText2 = null;
    target.jobExpTimeText3 = null;
    target.jobcomNameText3 = null;
    target.jobContentsText3 = null;
  }
}
