/*
 * Shows the VIP fee and creates a VIP order. onCreate shows the balance passed in, then fetches
 * the system config. The submit button posts the chosen pay type to rechargeVip. Both answers go
 * through one inner Handler, whose order flag tells a config answer from an order answer.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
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
import com.elnotro.client.model.SystemConfigBean;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import org.apache.http.Header;

/**
 * 充值会员: the VIP fee (system config user_fee) and the pay way; the order is created by
 * rechargeVip and stands unpaid, since no payment service is rebuilt.
 */
public class VipRechargeActivity extends SwipeBackActivity implements View.OnClickListener {
    private Context context;
    private TextView feeText;
    private RadioGroup payGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_vip_recharge);
        context = this;
        ((TextView) findViewById(R.id.ui_main_title_titleText)).setText("充值会员");
        ((TextView) findViewById(R.id.ui_vipRecharge_balanceText)).setText(getIntent().getStringExtra("balance"));
        feeText = (TextView) findViewById(R.id.ui_vipRecharge_feeText);
        payGroup = (RadioGroup) findViewById(R.id.ui_vipRecharge_payGroup);
        findViewById(R.id.ui_main_title_backBtn).setOnClickListener(this);
        findViewById(R.id.ui_vipRecharge_submitBtn).setOnClickListener(this);
        // false marks this as the config request, so a success fills the fee text.
        HttpHelper.get(context, Urls.getSystemconfig, new RequestParams(), new Handler(false));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ui_main_title_backBtn) {
            scrollToFinishActivity();
        } else if (payGroup.getCheckedRadioButtonId() == -1) {
            ToastUtil.show(context, "请选择支付方式");
        } else {
            RequestParams params = new RequestParams();
            params.put("uid", SharedPreferencesUrls.getInstance().getString("uid", ""));
            params.put("access_token", SharedPreferencesUrls.getInstance().getString("access_token", ""));
            // The Alipay button maps to paytype 1, and any other checked button maps to 2.
            params.put("paytype", payGroup.getCheckedRadioButtonId() == R.id.ui_vipRecharge_alipay ? 1 : 2);
            HttpHelper.post(context, Urls.rechargeVip, params, new Handler(true));
        }
    }

    private class Handler extends TextHttpResponseHandler {
        /**
         * true for the order post and false for the config fetch; it decides what a success does.
         */
        private final boolean order;

        Handler(boolean order) {
            this.order = order;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            UIHelper.ToastError(context, throwable.toString());
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
            if ("Success".equals(result.getFlag())) {
                if (order) {
                    ToastUtil.show(context, "订单已生成，在线支付暂未开通，订单待支付");
                } else {
                    // user_fee is read from the config data and shown as a yearly price; for
                    // example, 99 becomes ￥99/年.
                    feeText.setText("￥" + JSON.parseObject(result.getData(), SystemConfigBean.class).getUser_fee() + "/年");
                }
            } else {
                // A lapsed login clears the stored uid and token and opens the login screen; every
                // refusal then shows the server message.
                if ("10086".equals(result.getErrcode())) {
                    SharedPreferencesUrls.getInstance().putString("uid", "");
                    SharedPreferencesUrls.getInstance().putString("access_token", "");
                    UIHelper.goToAct(context, MainLoginActivity.class);
                }
                ToastUtil.show(context, result.getMsg());
            }
        }
    }
}
