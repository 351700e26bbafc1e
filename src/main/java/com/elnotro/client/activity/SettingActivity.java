/*
 * Runs the settings screen. One click handler serves the back button, the user agreement link, the
 * update check and the logout button. Logout first asks for confirmation in a dialog, then posts
 * the stored uid and access token to the logout endpoint. If the server reports success, or
 * answers with the lapsed-login code, every stored login field is blanked and the main screen is
 * reopened with Tag 0.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.elnotro.client.R;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.UpdateManager;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.CustomDialog;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import org.apache.http.Header;

/**
 * 设置: user agreement, version check, logout.
 */
public class SettingActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * Preference keys that logout overwrites with an empty string; a key left out of this list
     * keeps its value after logout.
     */
    private static final String[] LOGIN_KEYS = {"uid", "access_token", "telphone", "realname", "headimgurl", "iscert",
            "is_company", "money", "merchant_money", "freeze_money", "platb", "freetimes", "lastreadtimes",
            "resume_status", "ismerchant"};
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_setting);
        context = this;
        ((TextView) findViewById(R.id.ui_main_title_titleText)).setText("设置");
        // All four clickable views share this activity as their listener, so onClick tells them
        // apart by view id.
        for (int id : new int[]{R.id.ui_main_title_backBtn, R.id.ui_setting_agreementLayout, R.id.ui_setting_updateLayout, R.id.ui_setting_logoutBtn}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
            case R.id.ui_setting_agreementLayout:
                // The agreement page is the shared H5 address with id 5 appended as a query
                // parameter, opened in the in-app web view.
                UIHelper.goWebViewAct(context, "用户协议", Urls.H5Url + "&id=5");
                break;
            case R.id.ui_setting_updateLayout:
                UpdateManager.getUpdateManager().checkAppUpdate(context, true);
                break;
            case R.id.ui_setting_logoutBtn:
                // Only the positive button of this dialog reaches logout(); the negative button
                // just closes the dialog and keeps the login.
                new CustomDialog.Builder(context).setTitle("温馨提示").setMessage("是否确认退出?")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                logout();
                            }
                        }).create().show();
                break;
        }
    }

    private void logout() {
        RequestParams params = new RequestParams();
        // Empty strings are sent when no login is stored; the request is still made rather than
        // being stopped locally.
        params.put("uid", SharedPreferencesUrls.getInstance().getString("uid", ""));
        params.put("access_token", SharedPreferencesUrls.getInstance().getString("access_token", ""));
        HttpHelper.post(context, Urls.logout, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A network failure leaves the stored login untouched, so the user stays signed
                // in.
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                // A lapsed login (10086) is logged out all the same.
                if ("Success".equals(result.getFlag()) || "10086".equals(result.getErrcode())) {
                    for (String key : LOGIN_KEYS) {
                        SharedPreferencesUrls.getInstance().putString(key, "");
                    }
                    // isMerchant is a boolean key separate from the string key ismerchant in
                    // LOGIN_KEYS, so it is reset on its own here.
                    SharedPreferencesUrls.getInstance().putBoolean("isMerchant", false);
                    ToastUtil.show(context, "恭喜您,账号已成功退出");
                    Intent intent = new Intent(context, MainActivity.class);
                    // isClose true with Tag 0 are the same extras SplashActivity uses to open the
                    // main screen.
                    intent.putExtra("isClose", true);
                    intent.putExtra("Tag", 0);
                    startActivity(intent);
                } else {
                    // Any other server answer keeps the login and only shows the server's message.
                    ToastUtil.show(context, result.getMsg());
                }
            }
        });
    }
}
