/*
 * Full-time job detail screen that loads one job by the "id" extra from Urls.fullTimeJobDetail.
 * The parsed FullJobDetailBean fills the job, company and map views, and the user can expand the
 * company intro, report the job, open the company page or apply. The loaded bean is kept in a
 * field for the report and company clicks; until the load succeeds it is null, and those clicks
 * fall back to an empty title or do nothing. showMap and sendResume are static and get their
 * views, context, URL and dialog as parameters, so they read no instance state. The TextureMapView
 * has the activity's create, resume, pause and destroy calls forwarded to it.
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
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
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
import com.elnotro.client.model.FullJobDetailBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import org.apache.http.Header;

/**
 * 全职职位详情：职位信息、公司信息、地图，投递简历
 */
public class FullJobDetailActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_fullTime_job_jobTitleText)
    TextView jobTitleText;
    @BindView(R.id.ui_fullTime_job_todayViews)
    TextView jobTodayViews;
    @BindView(R.id.ui_fullTime_job_jobTitleLayout)
    LinearLayout jobTitleLayout;
    @BindView(R.id.ui_fullTime_job_companyName)
    TextView jobCompanyName;
    @BindView(R.id.ui_fullTime_job_industry)
    TextView jobIndustry;
    @BindView(R.id.ui_fullTime_job_introText)
    TextView jobIntroText;
    @BindView(R.id.ui_fullTime_job_companyaddressText)
    TextView comAddressText;
    @BindView(R.id.ui_fullTime_job_map)
    TextureMapView jobMap;
    @BindView(R.id.ui_fullTime_job_salaryText)
    TextView jobSalaryText;
    @BindView(R.id.ui_fullTime_job_peoNumText)
    TextView jobPeoNumText;
    @BindView(R.id.ui_fullTime_job_eduRequireText)
    TextView jobEduRequireText;
    @BindView(R.id.ui_fullTime_job_jobAddressText)
    TextView workAddressText;
    @BindView(R.id.ui_fullTime_job_jobTimesText)
    TextView jobTimesText;
    @BindView(R.id.ui_fullTime_job_jobDuty)
    TextView jobDuty;
    @BindView(R.id.ui_fullTime_job_jobRequireDetail)
    TextView jobRequireDetail;
    @BindView(R.id.ui_fullTime_job_sendResumeBtn)
    Button sendResumeBtn;
    @BindView(R.id.map_container)
    MapContainer mapContainer;
    @BindView(R.id.ui_fullTime_job_scrollview)
    ReboundScrollView scrollview;
    @BindView(R.id.ui_fullTime_job_lookTextBtn)
    TextView lookTextBtn;
    @BindView(R.id.ui_fullTime_job_wfstrsText)
    TextView wfstrsText;
    @BindView(R.id.ui_fullTime_job_recruitRequireText)
    TextView recruitRequireText;
    @BindView(R.id.ui_fullTime_job_reportLayout)
    LinearLayout reportLayout;
    @BindView(R.id.ui_fullTime_job_companyNameLayout)
    LinearLayout companyNameLayout;

    private Context context;
    private LoadingDialog loadingDialog;
    /**
     * Job id from the launching Intent. It is sent as "id" both to load the details and to submit
     * a resume, and passed to the report screen as "jid".
     */
    private String id = "";
    /**
     * Stays null until a detail load succeeds; the report and company clicks check it before
     * reading it.
     */
    private FullJobDetailBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_fulltime_job_detail);
        ButterKnife.bind(this);
        context = this;
        // Requires the Intent to carry extras with an "id" entry, because getExtras() returns null
        // when no extras were supplied.
        id = getIntent().getExtras().getString("id");
        // The map view gets the saved state here; its resume, pause and destroy calls are
        // forwarded in the overrides at the end.
        jobMap.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(context);
        // Made non-cancelable so the spinner stays up while a request is in flight; each response
        // handler dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        titleText.setText("职位详情");
        backBtn.setOnClickListener(this);
        lookTextBtn.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        companyNameLayout.setOnClickListener(this);
        sendResumeBtn.setOnClickListener(this);
        // The detail request starts at once, so the views show their layout defaults until
        // onSuccess fills them.
        initHttp();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
            case R.id.ui_fullTime_job_lookTextBtn:// 展开/收起公司简介
                // The collapsed state is recognised by maxLines being exactly 3, which onSuccess
                // sets after filling the intro. Any other value is treated as expanded, and the
                // click collapses the text back to 3 lines.
                if (jobIntroText.getMaxLines() == 3) {
                    jobIntroText.setMaxLines(Integer.MAX_VALUE);
                    lookTextBtn.setText("收起");
                } else {
                    jobIntroText.setMaxLines(3);
                    lookTextBtn.setText("查看全部");
                }
                break;
            case R.id.ui_fullTime_job_reportLayout:
                Intent report = new Intent(context, ReportActivity.class);
                report.putExtra("jid", id);
                // Report works even before the details load, sending an empty title while bean is
                // still null.
                report.putExtra("title", bean == null ? "" : bean.getPosname());
                startActivity(report);
                break;
            case R.id.ui_fullTime_job_companyNameLayout:
                // With no loaded bean there is no company uid to pass, so the click is ignored.
                if (bean != null) {
                    Intent intent = new Intent(context, CompanyMsgActivity.class);
                    intent.putExtra("m_uid", bean.getCompany_uid());
                    intent.putExtra("comName", bean.getC_name());
                    startActivity(intent);
                }
                break;
            case R.id.ui_fullTime_job_sendResumeBtn:
                sendResume(context, Urls.fullTimeDelivery, id, loadingDialog);
                break;
        }
    }

    private void initHttp() {
        RequestParams params = new RequestParams();
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        // Credentials are added only when both are non-empty, so an anonymous user still gets the
        // details, just without a uid and token.
        if (!"".equals(uid) && !"".equals(access_token)) {
            params.put("uid", uid);
            params.put("access_token", access_token);
        }
        params.put("id", id);
        HttpHelper.get(context, Urls.fullTimeJobDetail, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // The dialog is shown only if it is not already visible, so a second request never
                // stacks another show on top.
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
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    if ("Success".equals(result.getFlag())) {
                        // result.getData() is parsed a second time, as the job bean. Any exception
                        // while parsing or filling the views falls into the catch below and is
                        // shown as a toast.
                        bean = JSON.parseObject(result.getData(), FullJobDetailBean.class);
                        jobTitleText.setText(bean.getPosname());
                        jobTodayViews.setText("浏览: " + bean.getHits());
                        jobSalaryText.setText(bean.getSalary());
                        jobPeoNumText.setText(bean.getNums() + "人");
                        jobEduRequireText.setText(bean.getEdu());
                        workAddressText.setText(bean.getC_address());
                        jobTimesText.setText(bean.getJobtime());
                        jobDuty.setText(bean.getDuty());
                        jobRequireDetail.setText(bean.getJobinfo());
                        recruitRequireText.setText(bean.getCatname());
                        wfstrsText.setText(bean.getWfstrs());
                        jobCompanyName.setText(bean.getC_name());
                        jobIndustry.setText(bean.getIndustry());
                        jobIntroText.setText(bean.getC_desc());
                        // Reset to 3 lines on every load so the intro starts collapsed, which is
                        // the state the expand/collapse click tests for.
                        jobIntroText.setMaxLines(3);
                        comAddressText.setText(bean.getC_address());
                        // Latitude and longitude arrive as strings; showMap hides the map when
                        // they do not parse.
                        showMap(jobMap, mapContainer, bean.getLatitude(), bean.getLongitude());
                    } else {
                        ToastUtil.show(context, result.getMsg());
                    }
                } catch (Exception e) {
                    UIHelper.ToastError(context, e.toString());
                }
                // Placed after the try/catch, so the dialog closes on every outcome of onSuccess,
                // including a caught exception.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /** Shared with PartTimeDetailActivity. */
    static void showMap(TextureMapView jobMap, View mapContainer, String latitude, String longitude) {
        try {
            // Double.parseDouble throws on null or non-numeric text, for example an empty
            // latitude, which lands in the catch and hides the container. Valid coordinates move
            // the camera to zoom level 15 and add one marker.
            LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            jobMap.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            jobMap.getMap().addMarker(new MarkerOptions().position(latLng));
            // The container is made visible only after both the camera move and the marker
            // succeed.
            mapContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // 无坐标时不显示地图
            mapContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 投递简历：需登录；未创建简历时先去创建。Shared with PartTimeDetailActivity.
     */
    static void sendResume(final Context context, String url, String id, final LoadingDialog loadingDialog) {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        // A blank value in either credential counts as logged out: the user is sent to login and
        // no request is made.
        if ("".equals(uid) || "".equals(access_token)) {
            ToastUtil.show(context, "请先登录您的账号");
            UIHelper.goToAct(context, MainLoginActivity.class);
            return;
        }
        // A stored resume_status of "1" sends the user to create a resume first. Any other value,
        // including the "" default, goes on to submit.
        if ("1".equals(SharedPreferencesUrls.getInstance().getString("resume_status", ""))) {
            ToastUtil.show(context, "请先创建您的简历");
            Intent intent = new Intent(context, CreateResumeActivity.class);
            intent.putExtra("isEditResume", false);
            context.startActivity(intent);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("access_token", access_token);
        params.put("id", id);
        // The endpoint comes from the caller; this screen passes Urls.fullTimeDelivery.
        HttpHelper.post(context, url, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.setTitle("正在提交");
                    loadingDialog.show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    if ("Success".equals(result.getFlag())) {
                        ToastUtil.show(context, "简历投递成功");
                    } else {
                        // Errcode "10086" blanks the stored uid and token and opens login, the
                        // same handling as the feedback screen. The server message is still
                        // toasted afterwards.
                        if ("10086".equals(result.getErrcode())) {
                            SharedPreferencesUrls.getInstance().putString("uid", "");
                            SharedPreferencesUrls.getInstance().putString("access_token", "");
                            UIHelper.goToAct(context, MainLoginActivity.class);
                        }
                        ToastUtil.show(context, result.getMsg());
                    }
                } catch (Exception e) {
                    UIHelper.ToastError(context, e.toString());
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view receives the activity's lifecycle calls here and in the two overrides
        // below.
        jobMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jobMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        jobMap.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key uses the same swipe-out exit as the title back button and consumes the
            // event.
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
