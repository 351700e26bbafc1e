/*
 * Runs the withdraw form. onCreate reads user_type, the balance and the starting channel from the
 * intent, then sends three GETs through load: notices, saved payees and the bank list. Each answer
 * reaches one Handler, chosen by its what code. The notice and payee answers both call selectType
 * again, so the current channel picks them up whichever arrives last. Payee name and account are
 * edited in an in-page popup and copied to the form on confirm. submit checks the payee, the
 * amount and the balance before posting to userCash.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dalvetix.pickerview.view.OptionsPickerView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.elnotro.client.R;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.ClearEditText;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.model.WithdrawNoticeInfoBean;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提现: channel 1 支付宝 / 2 微信 / 3 银行卡, payee filled in the in-page dialog, amount checked
 * against the balance passed in (user_type 1 personal, 2 shop income).
 */
public class WithdrawActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.ui_withdraw_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_withdraw_alipayType)
    TextView alipayType;
    @BindView(R.id.ui_withdraw_weChatType)
    TextView weChatType;
    @BindView(R.id.ui_withdraw_bankType)
    TextView bankType;
    @BindView(R.id.ui_withdraw_typeImage)
    ImageView typeImage;
    @BindView(R.id.ui_withdraw_nameText)
    TextView nameText;
    @BindView(R.id.ui_withdraw_accontText)
    TextView accontText;
    @BindView(R.id.ui_withdraw_moneyEdit)
    ClearEditText moneyEdit;
    @BindView(R.id.ui_withdraw_totalMoney)
    TextView totalMoney;
    @BindView(R.id.ui_withdraw_totalWithdrawBtn)
    TextView totalWithdrawBtn;
    @BindView(R.id.ui_withdraw_submitBtn)
    Button submitBtn;
    @BindView(R.id.ui_withdraw_headLayout)
    LinearLayout headLayout;
    @BindView(R.id.ui_withdraw_rightBtn)
    ImageView rightBtn;
    @BindView(R.id.dialog_withdraw_popupWindow_back)
    ImageView iv_popup_window_back;
    @BindView(R.id.dialog_withdraw_dialogTitle)
    TextView dialogTitle;
    @BindView(R.id.dialog_withdraw_dialogName)
    ClearEditText dialogName;
    @BindView(R.id.dialog_withdraw_dialogAccount)
    ClearEditText dialogAccount;
    @BindView(R.id.dialog_withdraw_dialogAccountLayout)
    LinearLayout dialogAccountLayout;
    @BindView(R.id.dialog_withdraw_dialogBankType)
    TextView dialogBankType;
    @BindView(R.id.dialog_withdraw_dialogBankTypeLayout)
    LinearLayout dialogBankTypeLayout;
    @BindView(R.id.dialog_withdraw_dialogCancle)
    LinearLayout dialogCancle;
    @BindView(R.id.dialog_withdraw_dialogConfirm)
    LinearLayout dialogConfirm;
    @BindView(R.id.dialog_withdraw_mainayout)
    LinearLayout mainayout;
    @BindView(R.id.ui_withdraw_popupWindow)
    RelativeLayout popupWindow;
    @BindView(R.id.ui_withdraw_withdrawTimesText)
    TextView timesText;
    @BindView(R.id.ui_withdraw_rateText)
    TextView rateText;
    @BindView(R.id.ui_withdraw_vipRateText)
    TextView vipRateText;
    @BindView(R.id.ui_withdraw_dredgeVipText)
    TextView dredgeVipText;
    @BindView(R.id.ui_withdraw_hintText)
    TextView hintText;
    @BindView(R.id.ui_withdraw_makeMoneyText)
    TextView makeMoneyText;

    /**
     * Indexed by cashType 1 to 3; index 0 is unused, so the channel number can serve as the index.
     */
    private static final String[] TYPE_NAMES = {"", "支付宝", "微信", "银行卡"};
    private Context context;
    private LoadingDialog loadingDialog;
    private int user_type;
    /**
     * Available balance as a string from the intent. It is shown as is, copied into the amount by
     * the withdraw-all button, and parsed in submit.
     */
    private String balance;
    /**
     * Current channel, 1 to 3, set only by selectType.
     */
    private int cashType;
    /**
     * Null until the notice request succeeds; selectType skips the hint while it is null.
     */
    private WithdrawNoticeInfoBean notice;
    /**
     * Saved payees from mycashInfo. It starts as an empty array so selectType can run before the
     * answer arrives.
     */
    private JSONArray payees = new JSONArray();
    /**
     * Bank names for the picker, refilled in place when getCashbank answers.
     */
    private ArrayList<String> banks = new ArrayList<String>();
    private OptionsPickerView<String> bankOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_withdraw);
        ButterKnife.bind(this);
        context = this;
        user_type = getIntent().getIntExtra("user_type", 1);
        balance = getIntent().getStringExtra("balance");
        loadingDialog = new LoadingDialog(context);
        // The dialog cannot be cancelled by the user, so it stays up until an answer dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        totalMoney.setText(balance);
        bankOptions = new OptionsPickerView<String>(context, false);
        bankOptions.setTitle("选择银行");
        bankOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is an index into banks, the list handed to setPicker just before show.
                dialogBankType.setText(banks.get(options1));
            }
        });
        for (View v : new View[]{backBtn, alipayType, weChatType, bankType, headLayout, totalWithdrawBtn, submitBtn,
                rightBtn, iv_popup_window_back, dialogBankTypeLayout, dialogCancle, dialogConfirm, dredgeVipText}) {
            v.setOnClickListener(this);
        }
        // At this point no payee or notice has loaded, so the call only sets the tab colours and
        // blanks the fields; the later answers call it again.
        selectType(getIntent().getIntExtra("withdrawType", 1));
        // The what codes 0, 1 and 2 tell the shared handler which answer it has received.
        load(Urls.getNoticeInfo, 0);
        load(Urls.mycashInfo, 1);
        load(Urls.getCashbank, 2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_withdraw_backBtn:
                scrollToFinishActivity();
                break;
            case R.id.ui_withdraw_alipayType:
                selectType(1);
                break;
            case R.id.ui_withdraw_weChatType:
                selectType(2);
                break;
            case R.id.ui_withdraw_bankType:
                selectType(3);
                break;
            case R.id.ui_withdraw_headLayout:
                // Opens the payee popup filled with the current payee; the bank row shows only for
                // channel 3.
                dialogTitle.setText("填写" + TYPE_NAMES[cashType] + "收款信息");
                dialogName.setText(nameText.getText());
                dialogAccount.setText(accontText.getText());
                dialogBankTypeLayout.setVisibility(cashType == 3 ? View.VISIBLE : View.GONE);
                popupWindow.setVisibility(View.VISIBLE);
                break;
            case R.id.dialog_withdraw_dialogBankTypeLayout:
                // banks is handed over on each open, so names that arrived after onCreate are
                // shown.
                bankOptions.setPicker(banks);
                bankOptions.show();
                break;
            case R.id.dialog_withdraw_dialogConfirm:
                String name = dialogName.getText().toString().trim();
                String account = dialogAccount.getText().toString().trim();
                // Confirm copies name and account to the form only when both are filled and, for
                // bank cards, a bank is chosen; otherwise the popup stays open.
                if ("".equals(name) || "".equals(account)) {
                    ToastUtil.show(context, "请填写完整的收款信息");
                } else if (cashType == 3 && "".equals(dialogBankType.getText().toString())) {
                    ToastUtil.show(context, "请选择银行");
                } else {
                    // The chosen bank stays in dialogBankType, which submit reads directly.
                    nameText.setText(name);
                    accontText.setText(account);
                    popupWindow.setVisibility(View.GONE);
                }
                break;
            case R.id.dialog_withdraw_popupWindow_back:
            case R.id.dialog_withdraw_dialogCancle:
                popupWindow.setVisibility(View.GONE);
                break;
            case R.id.ui_withdraw_totalWithdrawBtn:
                // Fills in the full balance string as the amount; submit still checks it.
                moneyEdit.setText(balance);
                break;
            case R.id.ui_withdraw_rightBtn:
                Intent intent = new Intent(context, WithdrawManageActivity.class);
                intent.putExtra("type", user_type);
                startActivity(intent);
                break;
            case R.id.ui_withdraw_dredgeVipText:
                Intent vip = new Intent(context, VipRechargeActivity.class);
                vip.putExtra("balance", balance);
                startActivity(vip);
                break;
            case R.id.ui_withdraw_submitBtn:
                submit();
                break;
        }
    }

    /** Picks the channel and shows its saved payee and notice. */
    private void selectType(int type) {
        cashType = type;
        TextView[] tabs = {alipayType, weChatType, bankType};
        for (int i = 0; i < 3; i++) {
            // Tab i stands for channel i+1. For example, type 2 colours the WeChat tab ui_main and
            // the other two tx_black.
            tabs[i].setTextColor(getResources().getColor(i + 1 == type ? R.color.ui_main : R.color.tx_black));
        }
        // Blanks the payee first, so a channel with no saved payee shows empty fields rather than
        // the previous channel's.
        nameText.setText("");
        accontText.setText("");
        dialogBankType.setText("");
        for (int i = 0; i < payees.length(); i++) {
            JSONObject p = payees.optJSONObject(i);
            // cash_type is compared as a string; if several payees share a channel, the last one
            // in the array wins.
            if (String.valueOf(type).equals(p.optString("cash_type"))) {
                nameText.setText(p.optString("realname"));
                accontText.setText(p.optString("account"));
                dialogBankType.setText(p.optString("bank"));
            }
        }
        if (notice != null) {
            // Any type other than 1 or 2 falls through to the bank notice.
            hintText.setText(type == 1 ? notice.getAlipay_notice() : type == 2 ? notice.getWxpay_notice() : notice.getBank_notice());
        }
    }

    /**
     * Checks in order: payee filled, amount entered, amount positive, amount not above the
     * balance. Only the first failing check shows a toast.
     */
    private void submit() {
        String money = moneyEdit.getText().toString().trim();
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            // Unparsable input becomes -1, so the positive check rejects it. For example, abc gets
            // the correct-amount toast, while empty input is caught one check earlier.
            amount = -1;
        }
        double total;
        try {
            total = Double.parseDouble(balance);
        } catch (Exception e) {
            // A null or unparsable balance counts as 0, so any positive amount is then rejected as
            // too large.
            total = 0;
        }
        if ("".equals(nameText.getText().toString()) || "".equals(accontText.getText().toString())) {
            ToastUtil.show(context, "请先填写收款信息");
        } else if ("".equals(money)) {
            ToastUtil.show(context, "请输入提现金额");
        } else if (amount <= 0) {
            ToastUtil.show(context, "请输入正确的提现金额");
        } else if (amount > total) {
            ToastUtil.show(context, "提现金额不能大于可提现余额");
        } else {
            RequestParams params = new RequestParams();
            params.put("uid", SharedPreferencesUrls.getInstance().getString("uid", ""));
            params.put("access_token", SharedPreferencesUrls.getInstance().getString("access_token", ""));
            params.put("user_type", user_type);
            params.put("cash_type", cashType);
            // money is sent as typed and trimmed, not as the parsed double.
            params.put("money", money);
            params.put("realname", nameText.getText().toString());
            params.put("account", accontText.getText().toString());
            // bank is sent for every channel; for channels 1 and 2 it holds whatever the saved
            // payee's bank field gave, or empty.
            params.put("bank", dialogBankType.getText().toString());
            HttpHelper.post(context, Urls.userCash, params, new Handler(3));
        }
    }

    /**
     * Every GET carries the stored login and user_type, so the notices, payees and banks match the
     * account type that opened the screen.
     */
    private void load(String url, int what) {
        RequestParams params = new RequestParams();
        params.put("uid", SharedPreferencesUrls.getInstance().getString("uid", ""));
        params.put("access_token", SharedPreferencesUrls.getInstance().getString("access_token", ""));
        params.put("user_type", user_type);
        HttpHelper.get(context, url, params, new Handler(what));
    }

    /** One answer handler: 0 notice, 1 saved payees, 2 banks, 3 submit. */
    private class Handler extends TextHttpResponseHandler {
        private final int what;

        Handler(int what) {
            this.what = what;
        }

        @Override
        public void onStart() {
            // Shows the dialog only if it is not already up, so the three parallel loads share one
            // dialog, and the first answer dismisses it even while others are pending.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.setTitle(what == 3 ? "正在提交" : "正在加载");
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
                    if (what == 0) {
                        notice = JSON.parseObject(result.getData(), WithdrawNoticeInfoBean.class);
                        timesText.setText("今日剩余提现次数：" + notice.getToday_cashtimes());
                        rateText.setText("普通用户手续费：" + notice.getNormal_cashrate() + "%");
                        vipRateText.setText("会员手续费：" + notice.getVip_cashrate() + "%");
                        // Runs again so the hint for the current channel appears now that notice
                        // is set.
                        selectType(cashType);
                    } else if (what == 1) {
                        // Replaces the payee list, then selectType shows the payee saved for the
                        // current channel.
                        payees = new JSONArray(result.getData());
                        selectType(cashType);
                    } else if (what == 2) {
                        JSONArray array = new JSONArray(result.getData());
                        banks.clear();
                        for (int i = 0; i < array.length(); i++) {
                            // Each bank entry needs a name key; a missing one throws, the catch
                            // shows an error, and banks stays partly filled.
                            banks.add(array.getJSONObject(i).getString("name"));
                        }
                    } else {
                        ToastUtil.show(context, "提现申请已提交，请等待审核");
                        // Sent to any receiver registered for this action before the screen
                        // closes.
                        sendBroadcast(new Intent("data.broadcast.withdraw"));
                        scrollToFinishActivity();
                    }
                } else {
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
            // Dismissed after every answer, including refusals and parse errors.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }
}
