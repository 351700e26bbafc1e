/*
 * Takes a recharge amount and a pay way, checks both, and posts them to the recharge URL. On
 * success it only shows a toast saying the order was created and awaits payment.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.elnotro.client.R;
import com.elnotro.client.activity.EditFullJobActivity.Answer;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

/**
 * 充值: the amount and the pay way; recharge creates the order, which stands unpaid (no payment
 * service is rebuilt), so the balance is unchanged.
 */
public class RechargeActivity extends SwipeBackActivity implements View.OnClickListener {
    private Context context;
    private EditText moneyEdit;
    private RadioGroup payGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_recharge);
        context = this;
        moneyEdit = (EditText) findViewById(R.id.ui_recharge_moneyEdit);
        payGroup = (RadioGroup) findViewById(R.id.ui_recharge_payGroup);
        findViewById(R.id.ui_main_title_backBtn).setOnClickListener(this);
        findViewById(R.id.ui_recharge_submitBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The amount is read before the button is known, so a back tap also reads the field but
        // ignores it.
        String money = moneyEdit.getText().toString().trim();
        if (v.getId() == R.id.ui_main_title_backBtn) {
            scrollToFinishActivity();
        } else if (!money.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(money) <= 0) {
            // The amount must be digits with at most two decimals and above zero: "0.00" passes
            // the pattern but fails the > 0 check, and "1.234" fails the pattern.
            ToastUtil.show(context, "请输入充值金额");
        } else if (payGroup.getCheckedRadioButtonId() == -1) {
            ToastUtil.show(context, "请选择支付方式");
        } else {
            // Any checked button other than the Alipay one is sent as pay type "2".
            String paytype = payGroup.getCheckedRadioButtonId() == R.id.ui_recharge_alipay ? "1" : "2";
            // The success callback does not reload the balance or close the screen, so the user
            // stays here after the order is created.
            HttpHelper.post(context, Urls.recharge, HomeHandler.params("money", money, "paytype", paytype), new Answer(context) {
                @Override
                void ok(ResultConsel result) {
                    ToastUtil.show(context, "订单已生成，在线支付暂未开通，订单待支付");
                }
            });
        }
    }
}
