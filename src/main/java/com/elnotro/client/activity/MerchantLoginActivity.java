/*
 * Logs a merchant in by posting the trimmed phone and password to Urls.login. A Success answer's
 * LoginBean is copied field by field into SharedPreferencesUrls, the uid is set as the JPush
 * alias, and MerchantManageActivity replaces this screen. A LoadingDialog that cannot be cancelled
 * is shown when the request starts and dismissed however it ends. HomeHandler and HomeAuthActivity
 * read the uid and access_token written here to sign their requests.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.elnotro.client.R;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.model.LoginBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import org.apache.http.Header;

/** Merchant login: phone and password through Urls.login, then the merchant side. */
public class MerchantLoginActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.ui_merchantLogin_phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.ui_merchantLogin_passwordEdit)
    EditText passwordEdit;
    @BindView(R.id.ui_merchantLogin_loginBtn)
    Button loginBtn;

    private Context context;
    /**
     * Created once in onCreate and reused for each login attempt.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_merchant_login);
        ButterKnife.bind(this);
        context = this;
        loadingDialog = new LoadingDialog(context);
        // Back and outside touches cannot close it, so only the response handler dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loginBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only loginBtn uses this listener, so no id check is made. Empty fields are sent as empty
        // strings, since nothing is validated before the request.
        RequestParams params = new RequestParams();
        params.put("telphone", phoneEdit.getText().toString().trim());
        params.put("password", passwordEdit.getText().toString().trim());
        HttpHelper.post(context, Urls.login, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // The isShowing check keeps a second attempt from showing the dialog twice.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.setTitle("正在登录");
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
                        // data is JSON text holding the login fields.
                        LoginBean bean = JSON.parseObject(result.getData(), LoginBean.class);
                        SharedPreferencesUrls sp = SharedPreferencesUrls.getInstance();
                        sp.putString("uid", bean.getUid());
                        sp.putString("access_token", bean.getAccess_token());
                        sp.putString("telphone", bean.getTelphone());
                        sp.putString("realname", bean.getRealname());
                        sp.putString("headimgurl", bean.getHeadimgurl());
                        sp.putString("iscert", bean.getIscert());
                        sp.putString("is_company", bean.getIs_company());
                        sp.putString("money", bean.getMoney());
                        sp.putString("merchant_money", bean.getMerchant_money());
                        sp.putString("freeze_money", bean.getFreeze_money());
                        sp.putString("platb", bean.getPlatb());
                        sp.putString("freetimes", bean.getFreetimes());
                        sp.putString("lastreadtimes", bean.getLastreadtimes());
                        sp.putString("resume_status", bean.getResume_status());
                        sp.putString("ismerchant", bean.getIsmerchant());
                        // A separate boolean flag that is set true on every merchant login, next
                        // to the server's ismerchant text stored above.
                        sp.putBoolean("isMerchant", true);
                        // Registers the uid as the push alias; null is passed for the tags and
                        // callback arguments.
                        JPushInterface.setAliasAndTags(getApplicationContext(), bean.getUid(), null, null);
                        ToastUtil.show(context, "恭喜您，登录成功");
                        UIHelper.goToAct(context, MerchantManageActivity.class);
                        // Closes the login screen after starting the manage screen.
                        scrollToFinishActivity();
                    } else {
                        ToastUtil.show(context, result.getMsg());
                    }
                } catch (Exception e) {
                    UIHelper.ToastError(context, e.toString());
                }
                // Placed after the try/catch, so the dialog closes on success, on an error answer
                // and on an exception alike.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
