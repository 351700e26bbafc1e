/*
 * Wires the views of the part-time job detail screen into PartTimeDetailActivity's fields, and
 * later releases them. A binder is built with the activity and, optionally, a root view. Its
 * constructor looks up each view id under that root, checks the view's type and stores it in the
 * matching activity field. unbind() then drops the binder's reference and sets every one of those
 * fields back to null. So the binding must exist before the fields are used, and it can be unbound
 * at most once.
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

public class PartTimeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; it is held only until unbind() clears it, and a null here
   * marks the bindings as already released.
   */
  private PartTimeDetailActivity target;

  @UiThread
  public PartTimeDetailActivity_ViewBinding(PartTimeDetailActivity target) {
    // With no root given, the window's decor view is searched, so every id below is looked up
    // across the whole window content; the lookups only succeed once the activity's layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartTimeDetailActivity_ViewBinding(PartTimeDetailActivity target, View source) {
    // Kept so that unbind() can later reach the same activity and clear the fields assigned below.
    this.target = target;

    // Each lookup throws an exception naming the field (the quoted string) when the id is absent
    // from the tree under source, or when the view found is not of the given class. The layout
    // must therefore hold every one of these ids with a compatible view type.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.jobTitleText = Utils.findRequiredViewAsType(source, R.id.ui_partTime_job_jobTitleText, "field 'jobTitleText'", TextView.class);
    target.jobTodayViews = Utils.findRequiredViewAsType(source, R.id.ui_partTime_job_todayViews, "field 'jobTodayViews'", TextView.class);
    target.jobTitleLayout = Utils.findRequiredViewAsType(source, R.id.ui_partTime_job_jobTitleLayout, "field 'jobTitleLayout'", LinearLayout.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.ui_partTime_job_companyName, "field 'companyName'", TextView.class);
    // The map view and its container are bound like plain views; nothing here calls any lifecycle
    // method of the map.
    target.jobMap = Utils.findRequiredViewAsType(source, R.id.ui_partTime_job_map, "field 'jobMap'", TextureMapView.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.ui_partTime_mapContainer, "field 'mapContainer'", MapContainer.class);
    target.salaryText = Utils.findRequiredViewAsType(source, R.id.ui_partTime_job_salaryText, "field 'salaryText'", TextView.class);
    target.clearingType = Utils.findRequiredViewAsType(source, R.id.ui_partTime_job_clearingType, "field 'clearingType'", TextView.class);
    // Several ids carry prefixes other than ui_partTime: ui_clearing and ui_business here,
    // ui_fullTime below. The detail layout still has to define all of them, since every lookup is
    // required.
    target.businessAreaText = Utils.findRequiredViewAsType(source, R.id.ui_clearing_job_businessAreaText, "field 'businessAreaText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.ui_business_job_addressText, "field 'addressText'", TextView.class);
    target.industryText = Utils.findRequiredViewAsType(source, R.id.ui_partTime_job_industryText, "field 'industryText'", TextView.class);
    target.comIntroText = Utils.findRequiredViewAsType(source, R.id.ui_partTime_job_comIntroText, "field 'comIntroText'", TextView.class);
    target.comAddressText = Utils.findRequiredViewAsType(source, R.id.ui_partTime_job_comAddressText, "field 'comAddressText'", TextView.class);
    target.peoNumText = Utils.findRequiredViewAsType(source, R.id.ui_fullTime_job_peoNumText, "field 'peoNumText'", TextView.class);
    target.eduRequireText = Utils.findRequiredViewAsType(source, R.id.ui_fullTime_job_eduRequireText, "field 'eduRequireText'", TextView.class);
    target.workTimeText = Utils.findRequiredViewAsType(source, R.id.ui_fullTime_job_workTimeText, "field 'workTimeText'", TextView.class);
    target.workRequireText = Utils.findRequiredViewAsType(source, R.id.ui_fullTime_job_workRequireText, "field 'workRequireText'", TextView.class);
    target.recruitRequireText = Utils.findRequiredViewAsType(source, R.id.ui_partTime_job_recruitRequireText, "field 'recruitRequireText'", TextView.class);
    target.remarkDetail = Utils.findRequiredViewAsType(source, R.id.ui_partTime_job_remarkDetail, "field 'remarkDetail'", TextView.class);
    target.reportLayout = Utils.findRequiredViewAsType(source, R.id.ui_partTime_job_reportLayout, "field 'reportLayout'", LinearLayout.class);
    target.sendResumeBtn = Utils.findRequiredViewAsType(source, R.id.ui_partTime_job_sendResumeBtn, "field 'sendResumeBtn'", Button.class);
    // The scroll container is bound as ReboundScrollView, so the view with this id must be that
    // class or a subclass of it.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.ui_partTime_job_scrollview, "field 'scrollview'", ReboundScrollView.class);
    target.industryLayout = Utils.findRequiredViewAsType(source, R.id.ui_partTime_job_industryLayout, "field 'industryLayout'", LinearLayout.class);
    target.comIntroLayout = Utils.findRequiredViewAsType(source, R.id.ui_partTime_job_comIntroLayout, "field 'comIntroLayout'", LinearLayout.class);
    target.comAddressLayout = Utils.findRequiredViewAsType(source, R.id.ui_partTime_job_comAddressLayout, "field 'comAddressLayout'", LinearLayout.class);
    target.uiPartTimeJobBottomLayout = Utils.findRequiredViewAsType(source, R.id.ui_partTime_job_bottomLayout, "field 'uiPartTimeJobBottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartTimeDetailActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run at most once per
    // binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Exactly the fields assigned in the constructor are nulled here, so a field added to one list
    // must also be added to the other.
    target.backBtn = null;
    target.titleText = null;
    target.jobTitleText = null;
    target.jobTodayViews = null;
    target.jobTitleLayout = null;
    target.companyName = null;
    target.jobMap = null;
    target.mapContainer = null;
    target.salaryText = null;
    target.clearingType = null;
    target.businessAreaText = null;
    target.addressText = null;
    target.industryText = null;
    target.comIntroText = null;
    target.comAddressText = null;
    target.peoNumText = null;
    target.eduRequireText = null;
    target.workTimeText = null;
    target.workRequireText = null;
    target.recruitRequireText = null;
    target.remarkDetail = null;
    target.reportLayout = null;
    target.sendResumeBtn = null;
    target.scrollview = null;
    target.industryLayout = null;
    target.comIntroLayout = null;
    target.comAddressLayout = null;
    target.uiPartTimeJobBottomLayout = null;
  }
}
