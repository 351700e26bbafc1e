/*
 * Shows one part-time job fetched by the "id" passed in the intent. onCreate binds the views,
 * starts the map view's lifecycle and sends the detail request. The handler then fills the job,
 * pay, requirement and company fields, hides empty company rows and the apply bar for the job's
 * own poster, and places the map. The parsed bean is kept for the report screen. Back, report and
 * send-resume all go through onClick, with resume delivery delegated to
 * FullJobDetailActivity.sendResume. The map view is also driven through onResume, onPause and
 * onDestroy alongside the activity.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.TextureMapView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.elnotro.client.R;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.core.widget.MapContainer;
import com.elnotro.client.core.widget.ReboundScrollView;
import com.elnotro.client.model.PartTimeJobDetailBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import org.apache.http.Header;

/**
 * 兼职职位详情：职位信息、公司信息、地图，投递简历
 */
public class PartTimeDetailActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_partTime_job_jobTitleText)
    TextView jobTitleText;
    @BindView(R.id.ui_partTime_job_todayViews)
    TextView jobTodayViews;
    @BindView(R.id.ui_partTime_job_jobTitleLayout)
    LinearLayout jobTitleLayout;
    @BindView(R.id.ui_partTime_job_companyName)
    TextView companyName;
    @BindView(R.id.ui_partTime_job_map)
    TextureMapView jobMap;
    @BindView(R.id.ui_partTime_mapContainer)
    MapContainer mapContainer;
    @BindView(R.id.ui_partTime_job_salaryText)
    TextView salaryText;
    @BindView(R.id.ui_partTime_job_clearingType)
    TextView clearingType;
    @BindView(R.id.ui_clearing_job_businessAreaText)
    TextView businessAreaText;
    @BindView(R.id.ui_business_job_addressText)
    TextView addressText;
    @BindView(R.id.ui_partTime_job_industryText)
    TextView industryText;
    @BindView(R.id.ui_partTime_job_comIntroText)
    TextView comIntroText;
    @BindView(R.id.ui_partTime_job_comAddressText)
    TextView comAddressText;
    @BindView(R.id.ui_fullTime_job_peoNumText)
    TextView peoNumText;
    @BindView(R.id.ui_fullTime_job_eduRequireText)
    TextView eduRequireText;
    @BindView(R.id.ui_fullTime_job_workTimeText)
    TextView workTimeText;
    @BindView(R.id.ui_fullTime_job_workRequireText)
    TextView workRequireText;
    @BindView(R.id.ui_partTime_job_recruitRequireText)
    TextView recruitRequireText;
    @BindView(R.id.ui_partTime_job_remarkDetail)
    TextView remarkDetail;
    @BindView(R.id.ui_partTime_job_reportLayout)
    LinearLayout reportLayout;
    @BindView(R.id.ui_partTime_job_sendResumeBtn)
    Button sendResumeBtn;
    @BindView(R.id.ui_partTime_job_scrollview)
    ReboundScrollView scrollview;
    @BindView(R.id.ui_partTime_job_industryLayout)
    LinearLayout industryLayout;
    @BindView(R.id.ui_partTime_job_comIntroLayout)
    LinearLayout comIntroLayout;
    @BindView(R.id.ui_partTime_job_comAddressLayout)
    LinearLayout comAddressLayout;
    @BindView(R.id.ui_partTime_job_bottomLayout)
    LinearLayout uiPartTimeJobBottomLayout;
    /**
     * The activity itself, kept for the anonymous handler and for the calls onClick makes.
     */
    private Context context;
    /**
     * The same dialog is used for the detail load and is handed to sendResume.
     */
    private LoadingDialog loadingDialog;
    /**
     * Job id from the intent. It is used for the detail request, the report screen's "jid" and the
     * resume delivery.
     */
    private String id = "";
    /**
     * Null until a load succeeds; the report case in onClick falls back to an empty title while it
     * is null.
     */
    private PartTimeJobDetailBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_parttime_job_detail);
        ButterKnife.bind(this);
        context = this;
        // getExtras() returns null for an intent without extras, so callers must always start this
        // screen with an "id" extra.
        id = getIntent().getExtras().getString("id");
        // The map view is given onCreate with the saved state here. The overrides below forward
        // onResume, onPause and onDestroy.
        jobMap.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        titleText.setText("职位详情");
        backBtn.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        sendResumeBtn.setOnClickListener(this);
        // Starts after the views are bound, because the success callback writes straight into
        // them.
        initHttp();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
            case R.id.ui_partTime_job_reportLayout:
                Intent report = new Intent(context, ReportActivity.class);
                report.putExtra("jid", id);
                // Passes the title only if the detail has loaded.
                report.putExtra("title", bean == null ? "" : bean.getPosname());
                startActivity(report);
                break;
            case R.id.ui_partTime_job_sendResumeBtn:
                // Uses the part-time delivery endpoint with this job's id and reuses this screen's
                // loading dialog.
                FullJobDetailActivity.sendResume(context, Urls.partTimeDelivery, id, loadingDialog);
                break;
        }
    }

    private void initHttp() {
        RequestParams params = new RequestParams();
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        // Both values must be non-empty to be sent, so a visitor who is not signed in can view the
        // job and the request carries neither key.
        if (!"".equals(uid) && !"".equals(access_token)) {
            params.put("uid", uid);
            params.put("access_token", access_token);
        }
        params.put("id", id);
        HttpHelper.get(context, Urls.partTimeJobDetail, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // Skips showing if the dialog is already up.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.setTitle("正在加载");
                    loadingDialog.show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Only the throwable's text reaches the user; the response body is ignored.
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    if ("Success".equals(result.getFlag())) {
                        // Stored in the field rather than a local so a later report click can read
                        // the title.
                        bean = JSON.parseObject(result.getData(), PartTimeJobDetailBean.class);
                        jobTitleText.setText(bean.getPosname());
                        jobTodayViews.setText("浏览: " + bean.getHits());
                        companyName.setText(bean.getC_name());
                        salaryText.setText(bean.getTreatment());
                        clearingType.setText(bean.getJzmethod());
                        businessAreaText.setText(bean.getSq());
                        addressText.setText(bean.getPlace());
                        // Appends the person unit to the head count, for example 5 shows as "5人".
                        peoNumText.setText(bean.getNums() + "人");
                        eduRequireText.setText(bean.getEdu());
                        workTimeText.setText(bean.getWorktime());
                        workRequireText.setText(bean.getDuty());
                        recruitRequireText.setText(bean.getJobinfo());
                        remarkDetail.setText(bean.getRemarks());
                        industryText.setText(bean.getIndustry());
                        comIntroText.setText(bean.getC_desc());
                        comAddressText.setText(bean.getC_address());
                        // 空的公司信息不显示；自己发布的兼职不显示投递
                        industryLayout.setVisibility("".equals(bean.getIndustry()) ? View.GONE : View.VISIBLE);
                        // Same rule as the row above: an exactly empty string hides the row, and
                        // any other value shows it.
                        comIntroLayout.setVisibility("".equals(bean.getC_desc()) ? View.GONE : View.VISIBLE);
                        comAddressLayout.setVisibility("".equals(bean.getC_address()) ? View.GONE : View.VISIBLE);
                        // Compares the stored uid with the job's company uid. A signed-in poster
                        // viewing their own job matches and loses the bottom bar; a visitor's
                        // empty uid matches only an empty company uid.
                        uiPartTimeJobBottomLayout.setVisibility(SharedPreferencesUrls.getInstance().getString("uid", "").equals(bean.getCompany_uid()) ? View.GONE : View.VISIBLE);
                        // Map placement is shared with the full-time detail screen and takes
                        // latitude before longitude.
                        FullJobDetailActivity.showMap(jobMap, mapContainer, bean.getLatitude(), bean.getLongitude());
                    } else {
                        // Unlike MyInfoDetailActivity, no error code is checked here, so a failed
                        // reply only toasts the server's message.
                        ToastUtil.show(context, result.getMsg());
                    }
                } catch (Exception e) {
                    // Any parse error, or an exception while filling views, is toasted; fields set
                    // before the exception keep their new text.
                    UIHelper.ToastError(context, e.toString());
                }
                // Outside the try, so the dialog closes on every success-path outcome.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view resumes after the activity does.
        jobMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map view pauses along with the activity.
        jobMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view after the activity's own teardown.
        jobMap.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the swipe-back exit, like the title bar's back button. Returning true
        // stops the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
