/*
 * Job-seeker home screen: it shows the user's avatar, name and balance in a header and links to
 * the resume, applied full-time and part-time jobs, companies that viewed the user, and recharge.
 * init sets up a non-cancelable loading dialog, sizes the header and registers click listeners.
 * Every onResume calls initHttp, which sends the saved uid and access_token to Urls.myJobHome and
 * fills the header from the reply. The loading dialog is shown in onStart and dismissed on failure
 * or after the reply is handled.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.elnotro.client.R;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.DensityUtil;
import com.elnotro.client.util.ToastUtil;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 我的求职
 *
 */
public class MyApplyJobActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.ui_my_applyJob_myResumeLayout)
    LinearLayout myResumeLayout;
    @BindView(R.id.ui_my_applyJob_fullTimeJobLayout)
    LinearLayout fullTimeJobLayout;
    @BindView(R.id.ui_my_applyJob_partTimeJobLayout)
    LinearLayout partTimeJobLayout;
    @BindView(R.id.ui_my_applyJob_lookMineComLayout)
    LinearLayout lookMineComLayout;
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_my_applyJob_jobLogo)
    ImageView jobLogo;
    @BindView(R.id.ui_my_applyJob_jobName)
    TextView jobName;
    @BindView(R.id.ui_my_applyJob_jobBalance)
    TextView jobBalance;
    @BindView(R.id.ui_my_applyJob_rechargeBtn)
    TextView rechargeBtn;
    @BindView(R.id.ui_my_applyJob_headLayout)
    RelativeLayout headLayout;

    /**
     * Set to this activity in onCreate and used for the dialog, navigation, toasts and Glide.
     */
    private Context context;
    //Loading 对话框
    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_my_apply_job);
        ButterKnife.bind(this);

        context = this;

        init();
    }

    private void init() {
        loadingDialog = new LoadingDialog(context);
        // Neither the back key nor an outside tap closes the dialog, so it stays up until the
        // response handler dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        titleText.setText("我的求职");

        //设置头部背景高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headLayout.getLayoutParams();
        int widthPixels = DensityUtil.getWindowWidth(MyApplyJobActivity.this);
        // The header height is two fifths of the window width, e.g. a 1080 px wide window gives 2
        // * 1080 / 5 = 432 px; integer division drops any remainder.
        params.height = 2 * widthPixels / 5;
        headLayout.setLayoutParams(params);

        initListener();
    }

    private void initListener() {
        backBtn.setOnClickListener(this);
        rechargeBtn.setOnClickListener(this);
        myResumeLayout.setOnClickListener(this);
        fullTimeJobLayout.setOnClickListener(this);
        partTimeJobLayout.setOnClickListener(this);
        lookMineComLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
            case R.id.ui_my_applyJob_rechargeBtn://充值
                UIHelper.goToAct(context, RechargeActivity.class);
                break;
            case R.id.ui_my_applyJob_myResumeLayout://我的简历
                UIHelper.goToAct(context, ResumeDetailActivity.class);
                break;
            case R.id.ui_my_applyJob_fullTimeJobLayout://我投递的全职
                UIHelper.goToAct(context, MyApplyFullTimeJobActivity.class);
                break;
            case R.id.ui_my_applyJob_partTimeJobLayout://我投递的兼职
                UIHelper.goToAct(context, MyApplyPartTimeJobActivity.class);
                break;
            case R.id.ui_my_applyJob_lookMineComLayout://看过我的企业
                UIHelper.goToAct(context, LookMeCompanyActivity.class);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the request on every resume, not only after onCreate, so the header refreshes when
        // the user comes back from any screen opened here, such as recharge.
        initHttp();
    }

    /**
     * 网络请求
     */
    private void initHttp() {
        // Missing preferences fall back to empty strings, which are still sent as parameters.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");

        RequestParams params = new RequestParams();
        params.put("uid", uid);//当前用户的uid
        params.put("access_token", access_token);//当前用户的登录令牌

        HttpHelper.get(context, Urls.myJobHome, params, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                // The isShowing check avoids calling show again while the dialog is already
                // visible.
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
                // Shows the throwable's toString text; statusCode and responseString are not used.
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    // Only an exact, case-sensitive "Success" flag counts. A null flag goes to the
                    // else branch without throwing, because the literal is the receiver of equals.
                    if ("Success".equals(result.getFlag())) {//请求成功
                        // The data field is itself a JSON object string. getString throws
                        // JSONException when a key is absent, and the catch below turns that into
                        // an error toast, after any fields that were already set.
                        JSONObject obj = new JSONObject(result.getData());
                        //求职者头像
                        Glide.with(context)
                                .load(obj.getString("headimgurl"))
                                .crossFade()
                                .dontAnimate()
                                .error(R.color.font_black_6)
                                .fallback(R.color.font_black_6)
                                .placeholder(R.color.font_black_6)
                                .into(jobLogo);
                        //求职者昵称
                        jobName.setText(obj.getString("username"));
                        //求职者账户余额
                        jobBalance.setText("账户余额: ￥" + obj.getString("freeze_money"));
                    } else {
                        //Toast提示错误信息
                        ToastUtil.show(context, result.getMsg());
                    }
                } catch (Exception e) {
                    // Catches any exception from parsing or from the view updates, so the dialog
                    // dismissal below still runs.
                    UIHelper.ToastError(context, e.toString());
                }

                // Runs after both the success and the error branches, since this block sits
                // outside the try.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to scrollToFinishActivity, the same call the title
        // back button makes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
