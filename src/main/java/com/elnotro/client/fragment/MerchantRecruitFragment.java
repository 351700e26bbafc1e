/*
 * Drives the merchant recruitment screen: it inflates and binds the layout, sizes the header and a
 * job-release dialog from the window width, and routes every tap through one click handler. It
 * also refreshes the account header from the server each time the screen resumes. Login state
 * lives in shared preferences under uid and access_token. Each click and each resume reads it
 * again, and if either value is empty the user is sent to the login screen instead. An iscert
 * value of "2" is treated as a verified account and is required to release jobs; an is_company
 * value of "2" is also required to release full-time jobs.
 */
package com.elnotro.client.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.elnotro.client.R;
import com.elnotro.client.activity.AccountRecordActivity;
import com.elnotro.client.activity.CompanyAuthActivity;
import com.elnotro.client.activity.HomeAuthActivity;
import com.elnotro.client.activity.MainLoginActivity;
import com.elnotro.client.activity.MerchantRecruitPartTimeActvity;
import com.elnotro.client.activity.PersonalAuthActivity;
import com.elnotro.client.activity.ReceiveResumeActivity;
import com.elnotro.client.activity.RechargeActivity;
import com.elnotro.client.activity.ReleaseFullTimeActivity;
import com.elnotro.client.activity.ReleasePartTimeActivity;
import com.elnotro.client.activity.ResumeSkuActivity;
import com.elnotro.client.activity.ZhiweiManageListActivity;
import com.elnotro.client.base.BaseFragment;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.core.widget.MyDialog;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.util.DensityUtil;
import com.elnotro.client.util.ToastUtil;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 商家招聘
 */
public class MerchantRecruitFragment extends BaseFragment implements View.OnClickListener{

    /**
     * The bound view fields below are filled by ButterKnife.bind in onCreateView and set back to
     * null by unbind in onDestroyView, so they can only be used between those two callbacks.
     */
    @BindView(R.id.frag_merchant_headimage)
    ImageView headimage;
    @BindView(R.id.frag_merchant_jobName)
    TextView jobName;
    @BindView(R.id.frag_merchant_jobBalance)
    TextView jobBalance;
    @BindView(R.id.frag_merchant_rechargeBtn)
    TextView rechargeBtn;
    @BindView(R.id.frag_merchant_headLayout)
    LinearLayout headLayout;
    @BindView(R.id.frag_merchant_releaseJobLayout)
    LinearLayout releaseJobLayout;
    @BindView(R.id.frag_merchant_manageJobLayout)
    LinearLayout manageJobLayout;
    @BindView(R.id.frag_merchant_getedResumeCount)
    TextView getedResumeCount;
    @BindView(R.id.frag_merchant_getedResumeCountLayout)
    RelativeLayout getedResumeCountLayout;
    @BindView(R.id.frag_merchant_getedResumeLayout)
    LinearLayout getedResumeLayout;
    @BindView(R.id.frag_merchant_resumeKubLayout)
    LinearLayout resumeKubLayout;
    @BindView(R.id.frag_merchant_accountRecordLayout)
    LinearLayout accountRecordLayout;
    @BindView(R.id.frag_merchant_authState)
    TextView authState;
    @BindView(R.id.frag_merchant_companyMsgdLayout)
    LinearLayout fragMerchantCompanyMsgdLayout;
    @BindView(R.id.frag_merchant_partTimeManageLayout)
    LinearLayout partTimeManageLayout;
    /**
     * Both mActivity and context hold the hosting activity; they are assigned in onActivityCreated
     * and are null before then.
     */
    private Activity mActivity;
    private View mRootView;
    private LoadingDialog loadingDialog;
    private Context context;
    Unbinder unbinder;
    /**
     * These option views live inside the release dialog, so init finds them in the dialog's own
     * view rather than the fragment root, and ButterKnife does not bind them.
     */
    private TextView fullTiemJobText,partTiemJobText;
    /**
     * The release-job dialog is built once in init and reused for every show; onDestroyView
     * dismisses it if it is still on screen.
     */
    private MyDialog dialog;
    //发布职位弹框
    private LinearLayout mainLayout;

    /**
     * Outer container of the dialog; tapping it closes the dialog.
     */
    private RelativeLayout layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mRootView = inflater.inflate(R.layout.frag_merchant_recruit, container, false);
        // The Unbinder is kept so that onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this , mRootView);
        return mRootView;
    }

    /**
     * This runs after onCreateView, so the bound views exist when init reads their layout params.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        mActivity = getActivity();
        init();
    }


    /**
     * Creates the loading and release dialogs, sizes the views from the window width and attaches
     * listeners; it reads bound views, so it must run after binding.
     */
    private void init() {
        loadingDialog = new LoadingDialog(context);
        // The user can close the loading dialog with back or an outside tap while a request is in
        // progress.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);

        // Header height is 2/5 of the window width: a 1080-pixel-wide window gives 1080*2/5 = 432
        // pixels. The cast requires headLayout to sit inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headLayout.getLayoutParams();
        params.height = DensityUtil.getWindowWidth(mActivity)*2/5;
        headLayout.setLayoutParams(params);

        dialog = new MyDialog(context,R.style.main_publishdialog_style);
        // The view is inflated with a null parent because it has no parent until setContentView.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_release_job, null);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);

        layout = (RelativeLayout)dialogView.findViewById(R.id.dialog_releaseJob_layout);
        mainLayout = (LinearLayout)dialogView.findViewById(R.id.dialog_releaseJob_mainLayout);
        partTiemJobText = (TextView)dialogView.findViewById(R.id.dialog_releaseJob_partTiemJobTexy);
        fullTiemJobText = (TextView)dialogView.findViewById(R.id.dialog_releaseJob_fullTiemJobText);

        // The dialog card is 3/4 of the window width, so 1080 gives 810 pixels; the cast requires
        // mainLayout to be a child of a RelativeLayout.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)mainLayout.getLayoutParams();
        params1.width = DensityUtil.getWindowWidth(mActivity)*3/4;
        mainLayout.setLayoutParams(params1);


        initListener();
    }

    /**
     * This fragment is the single listener for both the page views and the dialog views; onClick
     * tells them apart by view id.
     */
    private void initListener() {
        rechargeBtn.setOnClickListener(this);
        releaseJobLayout.setOnClickListener(this);
        manageJobLayout.setOnClickListener(this);
        getedResumeLayout.setOnClickListener(this);
        resumeKubLayout.setOnClickListener(this);
        accountRecordLayout.setOnClickListener(this);
        fragMerchantCompanyMsgdLayout.setOnClickListener(this);
        partTimeManageLayout.setOnClickListener(this);

        partTiemJobText.setOnClickListener(this);
        fullTiemJobText.setOnClickListener(this);
        layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Credentials are read on every click rather than cached, so a login or logout elsewhere
        // takes effect on the next tap.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token","");
        String iscert = SharedPreferencesUrls.getInstance().getString("iscert","");
        // Any tap while uid or access_token is empty, including a tap on a dialog option, shows a
        // login toast and opens the login screen.
        if (!TextUtils.isEmpty(uid)&&!TextUtils.isEmpty(access_token)){
            switch (v.getId()){
                case R.id.frag_merchant_rechargeBtn:
                    //充值
                    UIHelper.goToAct(context,RechargeActivity.class);
                    break;
                case R.id.frag_merchant_releaseJobLayout:
                    //发布职位
                    if (!"2".equals(iscert)) {
                        UIHelper.goToAct(context,HomeAuthActivity.class);
                        ToastUtil.show(context,"请先认证您的账号");
                        return;
                    }else {
                        // The window is stretched to full screen with a transparent background, so
                        // the outer layout receives taps around the centred card; these attributes
                        // are applied again on every show.
                        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT;  //高度
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.getWindow().setAttributes(lp);
                        dialog.show();
                    }
                    break;
                case R.id.frag_merchant_manageJobLayout:
                    //职位管理
                    UIHelper.goToAct(context,ZhiweiManageListActivity.class);
                    break;
                case R.id.frag_merchant_getedResumeLayout:
                    //收到的简历
                    UIHelper.goToAct(context,ReceiveResumeActivity.class);
                    break;
                case R.id.frag_merchant_resumeKubLayout:
                    //简历库
                    UIHelper.goToAct(context,ResumeSkuActivity.class);
                    break;
                case R.id.frag_merchant_accountRecordLayout:
                    //全职账户记录
                    Intent intent1 = new Intent(context, AccountRecordActivity.class);
                    intent1.putExtra("isFullTime",true);
                    startActivity(intent1);
                    break;
                case R.id.frag_merchant_partTimeManageLayout:
                    //兼职管理
                    UIHelper.goToAct(context,MerchantRecruitPartTimeActvity.class);
                    break;
                case R.id.frag_merchant_companyMsgdLayout:
                    //公司信息认证
                    UIHelper.goToAct(context,CompanyAuthActivity.class);
                    break;
                // Releasing a part-time job needs no check beyond login; the dialog closes after
                // the screen is launched.
                case R.id.dialog_releaseJob_partTiemJobTexy:
                    //发布兼职
                    UIHelper.goToAct(context,ReleasePartTimeActivity.class);
                    if (dialog!=null&&dialog.isShowing()){
                        dialog.dismiss();
                    }
                    break;
                case R.id.dialog_releaseJob_fullTiemJobText:
                    //发布全职
                    String is_company = SharedPreferencesUrls.getInstance().getString("is_company","");
                    // iscert is checked again because it was reread from preferences on this click
                    // and may have changed since the dialog opened.
                    if (!"2".equals(iscert)) {
                        UIHelper.goToAct(context,HomeAuthActivity.class);
                        ToastUtil.show(context,"请先认证您的账号");
                        return ;
                    }else if (!"2".equals(is_company)) {
                        UIHelper.goToAct(context,PersonalAuthActivity.class);
                        return ;
                    }else {
                        UIHelper.goToAct(context,ReleaseFullTimeActivity.class);
                        if (dialog!=null&&dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }
                    break;
                // A tap on the transparent area outside the card.
                case R.id.dialog_releaseJob_layout:
                    if (dialog!=null&&dialog.isShowing()){
                        dialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }else {
            ToastUtil.show(context,"请先登录您的账号");
            UIHelper.goToAct(context,MainLoginActivity.class);
        }
    }


    /**
     * Dialogs are dismissed before unbinding so that no window outlives the view; unbind throws if
     * the bindings were already cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
        if (loadingDialog!=null&&loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token","");
        if (!TextUtils.isEmpty(uid)&&!TextUtils.isEmpty(access_token)) {
            String iscert = SharedPreferencesUrls.getInstance().getString("iscert","");
            // Shows the verified label for iscert "2" and the unverified label for any other
            // value, including empty.
            if ("2".equals(iscert)) {
                authState.setText("已认证");
            }else {
                authState.setText("未认证");
            }
            initHttp();
        }else {
            UIHelper.goToAct(context,MainLoginActivity.class);
        }
    }

    /**
     * 加载个人信息
     */
    private void initHttp() {
        // Fetches the account summary for the stored uid and token from Urls.ManagePerson and
        // fills the header image, name and balance.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token","");
        RequestParams params = new RequestParams();
        params.put("uid",uid);
        params.put("access_token",access_token);
        HttpHelper.get(context, Urls.ManagePerson, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // The loading dialog is shown only if it is not already visible, so overlapping
                // requests do not stack dialogs.
                if (loadingDialog!=null&&!loadingDialog.isShowing()) {
                    loadingDialog.setTitle("正在加载");
                    loadingDialog.show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (loadingDialog!=null&&loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // On a network or HTTP failure, the throwable's text is shown as an error toast.
                UIHelper.ToastError(context,throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // The response is a wrapper whose flag must equal "Success". Its data is
                    // itself a JSON string, which org.json parses; getString throws if a key is
                    // missing.
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    if ("Success".equals(result.getFlag())){
                        JSONObject object = new JSONObject(result.getData());
                        UIHelper.loadImage(context,object.getString("headimgurl"),headimage);
                        jobName.setText(object.getString("index_name"));
                        // The balance line shows the freeze_money field after a yuan sign prefix.
                        jobBalance.setText("账户余额: ￥"+object.getString("freeze_money"));
                    }else {
                        // Any other flag shows the server's message as a toast.
                        ToastUtil.show(context,result.getMsg());
                    }
                } catch (Exception e) {
                    // Parse errors are only logged, and the header keeps its previous values.
                    e.printStackTrace();
                }
                // Placed after the try block so the loading dialog closes whether or not parsing
                // succeeded.
                if (loadingDialog!=null&&loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }


}
