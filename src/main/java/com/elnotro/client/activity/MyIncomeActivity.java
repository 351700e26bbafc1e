/*
 * Shows the account's income figures and links to the income log and the withdrawal screen.
 * onCreate binds the views and sizes the header. Every onResume then calls initHttp, which reads
 * uid and access_token from SharedPreferencesUrls, requests Urls.myIncome, fills three text views
 * and stores the balance in merchant_money. The withdraw click hands that stored balance to
 * WithdrawActivity, so it holds whatever the last successful fetch returned, or an empty string
 * before any. A failed login check, either locally or through server error code "10086", sends the
 * user to MainLoginActivity.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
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

public class MyIncomeActivity extends SwipeBackActivity implements View.OnClickListener {


    /**
     * ButterKnife.bind fills these fields in onCreate; they are package-private so the binding
     * class in the same package can assign them directly.
     */
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;

    @BindView(R.id.ui_my_income_headLayout)
    LinearLayout headLayout;

    @BindView(R.id.ui_my_income_moneyText)
    TextView moneyText;
    @BindView(R.id.ui_my_income_balance)
    TextView balance;
    @BindView(R.id.ui_my_income_withdrawed)
    TextView withdrawed;

    @BindView(R.id.ui_my_income_monryLogsLayout)
    LinearLayout monryLogsLayout;

    @BindView(R.id.ui_my_income_withdrawLayout)
    LinearLayout withdrawLayout;

    /**
     * Balance string from the last successful fetch; it stays empty until then and is passed to
     * WithdrawActivity as the "balance" extra.
     */
    private String merchant_money = "";

    /**
     * Created in init, shown in the request's onStart, and dismissed by both the success and
     * failure handlers.
     */
    private LoadingDialog loadingDialog;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_my_income);
        // bind must come after setContentView because the binding looks views up in the window's
        // decor view; the view fields are null before this call.
        ButterKnife.bind(this);
        context = this;
        init();
    }

    private void init() {
        loadingDialog = new LoadingDialog(context);
        // Not cancelable by back or by an outside tap, so the dialog only goes away when a
        // response handler dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        titleText.setText("我的收入");
        // The header height is tied to screen width at a 3:5 ratio: with a 1080-pixel window, 1080
        // * 3 = 3240, then / 5 = 648. Multiplying first leaves integer truncation to the last
        // step. The cast requires headLayout's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headLayout.getLayoutParams();
        params.height = DensityUtil.getWindowWidth(this) * 3 / 5;
        headLayout.setLayoutParams(params);
        initListener();
    }

    private void initListener() {
        backBtn.setOnClickListener(this);
        monryLogsLayout.setOnClickListener(this);
        withdrawLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs on every resume, not once in onCreate, so the figures refresh after the
        // user returns from the withdrawal or log screens.
        initHttp();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
            case R.id.ui_my_income_withdrawLayout:
                // Withdrawal needs a stored phone number; without one the user is sent to edit
                // their profile instead.
                String telphone = SharedPreferencesUrls.getInstance().getString("telphone", "");
                if (telphone != null && !"".equals(telphone)) {
                    Intent intent = new Intent(context, WithdrawActivity.class);
                    intent.putExtra("user_type", 2);
                    intent.putExtra("balance", merchant_money);
                    intent.putExtra("withdrawType", 1);
                    startActivity(intent);
                } else {
                    UIHelper.goToAct(context, EditMyInfoActivity.class);
                    ToastUtil.show(context, "请先填写您的资料");
                }
                break;
            case R.id.ui_my_income_monryLogsLayout:
                UIHelper.goToAct(context, MerchantLogsActivity.class);
                break;

            default:
                break;
        }
    }

    private void initHttp() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        // Both credentials must be non-empty; otherwise no request is sent and the login screen
        // opens with a toast.
        if (uid != null && !"".equals(uid) && access_token != null && !"".equals(access_token)) {
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("access_token", access_token);
            HttpHelper.get(context, Urls.myIncome, params, new TextHttpResponseHandler() {

                @Override
                public void onStart() {
                    // The isShowing check keeps a second resume-triggered request from showing the
                    // dialog again while it is already up.
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.setTitle("正在加载");
                        loadingDialog.show();
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // fastjson parses the envelope, then org.json parses its data string
                        // again. getString throws when a key is missing, and that exception, like
                        // any other in this block, is reported through ToastError rather than
                        // crashing.
                        ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                        if ("Success".equals(result.getFlag())) {
                            JSONObject jsonObject = new JSONObject(result.getData());
                            // If a later key is missing, the text views set before it keep their
                            // new values and merchant_money keeps its previous value.
                            moneyText.setText(jsonObject.getString("totalmoney_wait"));
                            balance.setText(jsonObject.getString("merchant_money"));
                            withdrawed.setText(jsonObject.getString("cash_money"));
                            merchant_money = jsonObject.getString("merchant_money");
                        } else {
                            // Server error code "10086" clears the stored uid and token, so the
                            // next initHttp goes straight to the login branch; the server message
                            // is still toasted.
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
                    // The dismiss sits after the try/catch, so the dialog closes on success, on an
                    // error flag and on a parse exception alike.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString,
                                      Throwable throwable) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    UIHelper.ToastError(context, throwable.toString());
                }
            });
        } else {
            UIHelper.goToAct(context, MainLoginActivity.class);
            ToastUtil.show(context, "请先登录您的账号");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key uses the same swipe-back finish as the title back button;
        // returning true stops the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
