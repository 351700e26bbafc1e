/*
 * Binds the job-detail screen's views to fields of FullJobDetailActivity and clears them again. A
 * constructor looks up each view by its layout id under a root view, checks its type and stores it
 * in the matching activity field. Later, unbind nulls every one of those fields and drops the
 * stored activity, so the binding works once and cannot be undone twice.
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

import com.amap.api.maps.TextureMapView;
import com.elnotro.client.R;
import com.elnotro.client.core.widget.MapContainer;
import com.elnotro.client.core.widget.ReboundScrollView;

public class FullJobDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null here means the bindings have already been cleared.
   */
  private FullJobDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole content set on the
   * activity; the layout must already be inflated, or every required lookup fails.
   */
  @UiThread
  public FullJobDetailActivity_ViewBinding(FullJobDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets a caller pass any root view; each id below is searched only inside that view's hierarchy.
   */
  @UiThread
  public FullJobDetailActivity_ViewBinding(FullJobDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field in the quoted string, when the id
    // is absent under source or the view is not of the given class, so layout ids and field types
    // must stay in step.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.jobTitleText = Utils.findRequiredViewAsType(source, R.id.ui_fullTime_job_jobTitleText, "field 'jobTitleText'", TextView.class);
    target.jobTodayViews = Utils.findRequiredViewAsType(source, R.id.ui_fullTime_job_todayViews, "field 'jobTodayViews'", TextView.class);
    target.jobTitleLayout = Utils.findRequiredViewAsType(source, R.id.ui_fullTime_job_jobTitleLayout, "field 'jobTitleLayout'", LinearLayout.class);
    target.jobCompanyName = Utils.findRequiredViewAsType(source, R.id.ui_fullTime_job_companyName, "field 'jobCompanyName'", TextView.class);
    target.jobIndustry = Utils.findRequiredViewAsType(source, R.id.ui_fullTime_job_industry, "field 'jobIndustry'", TextView.class);
    target.jobIntroText = Utils.findRequiredViewAsType(source, R.id.ui_fullTime_job_introText, "field 'jobIntroText'", TextView.class);
    target.comAddressText = Utils.findRequiredViewAsType(source, R.id.ui_fullTime_job_companyaddressText, "field 'comAddressText'", TextView.class);
    // Only the map view reference is stored here; its lifecycle calls are not made by this
    // binding.
    target.jobMap = Utils.findRequiredViewAsType(source, R.id.ui_fullTime_job_map, "field 'jobMap'", TextureMapView.class);
    target.jobSalaryText = Utils.findRequiredViewAsType(source, R.id.ui_fullTime_job_salaryText, "field 'jobSalaryText'", TextView.class);
    target.jobPeoNumText = Utils.findRequiredViewAsType(source, R.id.ui_fullTime_job_peoNumText, "field 'jobPeoNumText'", TextView.class);
    target.jobEduRequireText = Utils.findRequiredViewAsType(source, R.id.ui_fullTime_job_eduRequireText, "field 'jobEduRequireText'", TextView.class);
    target.workAddressText = Utils.findRequiredViewAsType(source, R.id.ui_fullTime_job_jobAddressText, "field 'workAddressText'", TextView.class);
    target.jobTimesText = Utils.findRequiredViewAsType(source, R.id.ui_fullTime_job_jobTimesText, "field 'jobTimesText'", TextView.class);
    target.jobDuty = Utils.findRequiredViewAsType(source, R.id.ui_fullTime_job_jobDuty, "field 'jobDuty'", TextView.class);
    target.jobRequireDetail = Utils.findRequiredViewAsType(source, R.id.ui_fullTime_job_jobRequireDetail, "field 'jobRequireDetail'", TextView.class);
    target.sendResumeBtn = Utils.findRequiredViewAsType(source, R.id.ui_fullTime_job_sendResumeBtn, "field 'sendResumeBtn'", Button.class);
    // Requires a view of this custom class under the generic map_container id, not a plain layout.
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapContainer.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.ui_fullTime_job_scrollview, "field 'scrollview'", ReboundScrollView.class);
    target.lookTextBtn = Utils.findRequiredViewAsType(source, R.id.ui_fullTime_job_lookTextBtn, "field 'lookTextBtn'", TextView.class);
    target.wfstrsText = Utils.findRequiredViewAsType(source, R.id.ui_fullTime_job_wfstrsText, "field 'wfstrsText'", TextView.class);
    target.recruitRequireText = Utils.findRequiredViewAsType(source, R.id.ui_fullTime_job_recruitRequireText, "field 'recruitRequireText'", TextView.class);
    target.reportLayout = Utils.findRequiredViewAsType(source, R.id.ui_fullTime_job_reportLayout, "field 'reportLayout'", LinearLayout.class);
    target.companyNameLayout = Utils.findRequiredViewAsType(source, R.id.ui_fullTime_job_companyNameLayout, "field 'companyNameLayout'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super, or the activity fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    FullJobDetailActivity target = this.target;
    // A second call, or a call after construction never set target, fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are, so a repeat call is rejected even if a field reset
    // below were interrupted.
    this.target = null;

    // After these resets, any use of the fields by the activity sees null, so code running after
    // unbind must not touch them.
    target.backBtn = null;
    target.titleText = null;
    target.jobTitleText = null;
    target.jobTodayViews = null;
    target.jobTitleLayout = null;
    target.jobCompanyName = null;
    target.jobIndustry = null;
    target.jobIntroText = null;
    target.comAddressText = null;
    target.jobMap = null;
    target.jobSalaryText = null;
    target.jobPeoNumText = null;
    target.jobEduRequireText = null;
    target.workAddressText = null;
    target.jobTimesText = null;
    target.jobDuty = null;
    target.jobRequireDetail = null;
    target.sendResumeBtn = null;
    target.mapContainer = null;
    target.scrollview = null;
    target.lookTextBtn = null;
    target.wfstrsText = null;
    target.recruitRequireText = null;
    target.reportLayout = null;
    target.companyNameLayout = null;
  }
}
