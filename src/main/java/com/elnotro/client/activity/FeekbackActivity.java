/*
 * Feedback screen where the user types text and the submit button posts it to Urls.feedBack, along
 * with the stored uid and access_token. Blank input is rejected with a toast before any request is
 * made. When the flag is "Success", the screen thanks the user and slides closed. Otherwise the
 * server message is shown, and errcode "10086" also clears the stored credentials and opens the
 * login screen.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.elnotro.client.R;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import org.apache.http.Header;

/**
 * 意见反馈: sends the text to feedBack.
 */
public class FeekbackActivity extends SwipeBackActivity implements View.OnClickListener {
    private Context context;
    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_feekback);
        context = this;
        ((TextView) findViewById(R.id.ui_main_title_titleText)).setText("意见反馈");
        contentEdit = (EditText) findViewById(R.id.ui_feekback_contentEdit);
        findViewById(R.id.ui_main_title_backBtn).setOnClickListener(this);
        findViewById(R.id.ui_feekback_submitBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button and the submit button register this listener, so any id other than
        // back is handled as a submit.
        if (v.getId() == R.id.ui_main_title_backBtn) {
            scrollToFinishActivity();
            return;
        }
        // Trimming makes input of only spaces or newlines count as empty; for example "  \n"
        // becomes "" and triggers the prompt below.
        String contents = contentEdit.getText().toString().trim();
        if ("".equals(contents)) {
            ToastUtil.show(context, "请输入您的意见或建议");
            return;
        }
        RequestParams params = new RequestParams();
        // Credentials are read with an empty-string default, so a logged-out user still sends the
        // request with a blank uid and token, and the server reply decides the outcome.
        params.put("uid", SharedPreferencesUrls.getInstance().getString("uid", ""));
        params.put("access_token", SharedPreferencesUrls.getInstance().getString("access_token", ""));
        params.put("contents", contents);
        HttpHelper.post(context, Urls.feedBack, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                if ("Success".equals(result.getFlag())) {
                    ToastUtil.show(context, "感谢您的反馈");
                    scrollToFinishActivity();
                } else {
                    // Both uid and access_token are reset to "", which is the state the login
                    // checks in this code test for. The server message is still toasted after the
                    // login screen is launched.
                    if ("10086".equals(result.getErrcode())) {
                        SharedPreferencesUrls.getInstance().putString("uid", "");
                        SharedPreferencesUrls.getInstance().putString("access_token", "");
                        UIHelper.goToAct(context, MainLoginActivity.class);
                    }
                    ToastUtil.show(context, result.getMsg());
                }
            }
        });
    }
}
