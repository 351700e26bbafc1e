/*
 * Shows a merchant's business statistics on one screen, filled from a single request made when the
 * activity is created. `onCreate` binds the views, then `init` sets up a loading dialog that the
 * user cannot cancel, sets the title and back listener, and calls `initHttp`. `initHttp` reads
 * `uid` and `access_token` from shared preferences. If either is missing, it opens the login
 * screen and sends no request; otherwise it requests the analysis data. On success the data string
 * is parsed as a JSON object and written into eleven TextViews. The on-screen back button and the
 * hardware back key both close the screen with `scrollToFinishActivity`.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.elnotro.client.util.ToastUtil;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 经营分析
 */
public class OoerateAnalyzeActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;//返回按钮
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;//标题
    @BindView(R.id.ui_operate_analyze_totalViews)
    TextView totalViews;//总浏览量
    @BindView(R.id.ui_operate_analyze_totalCollect)
    TextView totalCollect;//总收藏量
    @BindView(R.id.ui_operate_analyze_totalGoods)
    TextView totalGoods;//商品总量
    @BindView(R.id.ui_operate_analyze_totalOrder)
    TextView totalOrder;//总订单量
    @BindView(R.id.ui_operate_analyze_validOrder)
    TextView validOrder;//有效订单
    @BindView(R.id.ui_operate_analyze_refundOrder)
    TextView refundOrder;//退款订单
    @BindView(R.id.ui_operate_analyze_noValidOrder)
    TextView noValidOrder;//无效订单
    @BindView(R.id.ui_operate_analyze_totalMoney)
    TextView totalMoney;//总金额
    @BindView(R.id.ui_operate_analyze_being)
    TextView being;//待入账
    @BindView(R.id.ui_operate_analyze_end)
    TextView end;//已入账
    @BindView(R.id.ui_operate_analyze_refunded)
    TextView refunded;//已退款
    /**
     * Created in `init` before `initHttp` runs, so the request callbacks always see it. They still
     * null-check it before showing or dismissing.
     */
    private LoadingDialog loadingDialog;
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_operate_analyze);
        ButterKnife.bind(this);
        // Must be set before `init`, because the dialog, toasts and request callbacks all use this
        // field.
        context = this;
        // Must run after `ButterKnife.bind`, since `init` touches `titleText` and `backBtn`, which
        // are null until bound.
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        loadingDialog = new LoadingDialog(context);
        // The user cannot close the dialog while the request runs. Only `onFailure` or the end of
        // `onSuccess` dismisses it.
        loadingDialog.setCancelable(false);// 设置Dialog不可取消
        loadingDialog.setCanceledOnTouchOutside(false);
        titleText.setText("经营分析");
        initListener();
        // The request is made once per creation; returning to this screen later does not refresh
        // the figures.
        initHttp();
    }

    /**
     * 初始化事件
     */
    private void initListener() {
        backBtn.setOnClickListener(this);
    }

    /**
     * Only the back button is registered with this listener, so every other id falls to the empty
     * default.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
            default:break;
        }
    }

    /**
     * 数据
     */
    private void initHttp() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        // The stored default is an empty string, so null and empty both count as not logged in. A
        // login screen and a toast replace the request.
        if (uid == null || "".equals(uid) || access_token == null || "".equals(access_token)) {
            UIHelper.goToAct(context, MainLoginActivity.class);
            ToastUtil.show(context, "请先登录您的账号");
        } else {
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("access_token", access_token);

            HttpHelper.get(context, Urls.analysis, params, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    // The `isShowing` check keeps a second `show` from running if the dialog is
                    // already visible.
                    if (null != loadingDialog && !loadingDialog.isShowing()) {
                        loadingDialog.setTitle("正在加载");
                        loadingDialog.show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    if (null != loadingDialog && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // The toast shows the throwable's `toString`, typically its class name and
                    // message.
                    UIHelper.ToastError(context, throwable.toString());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        ResultConsel resultConsel = JSON.parseObject(responseString, ResultConsel.class);
                        // The flag must equal "Success" exactly, case included; any other value,
                        // including null, takes the error branch.
                        if ("Success".equals(resultConsel.getFlag())) {
                            // The data string must be a JSON object. `getString` throws if a key
                            // is missing, and the catch below reports it. Views set before the
                            // failing key keep their new text; for example, a missing
                            // `merchant_goods` leaves `totalViews` and `totalCollect` updated.
                            JSONObject jsonObject = new JSONObject(resultConsel.getData());
                            totalViews.setText(jsonObject.getString("merchant_views"));
                            totalCollect.setText(jsonObject.getString("merchant_collect"));
                            totalGoods.setText(jsonObject.getString("merchant_goods"));
                            // Wraps the count in a label, so a `total_orders` of "12" displays as
                            // "共12单".
                            totalOrder.setText("共" + jsonObject.getString("total_orders") + "单");
                            validOrder.setText(jsonObject.getString("merchant_order_valid"));//有效订单
                            refundOrder.setText(jsonObject.getString("merchant_order_refund"));//退款订单
                            noValidOrder.setText(jsonObject.getString("merchant_order_invalid"));//无效订单
                            // Same wrapping for money: a `total_account` of "350.00" displays as
                            // "共350.00元".
                            totalMoney.setText("共" + jsonObject.getString("total_account") + "元");//总金额
                            being.setText(jsonObject.getString("total_account_ing"));//待入账
                            end.setText(jsonObject.getString("total_account_into"));//已入账
                            refunded.setText(jsonObject.getString("total_account_refund"));//已退款
                        } else {
                            // For error code "10086", both stored credentials are set to empty
                            // strings so the next login check fails, and the login screen opens.
                            // The server message is toasted for every error code.
                            if ("10086".equals(resultConsel.getErrcode())) {
                                SharedPreferencesUrls.getInstance().putString("uid", "");
                                SharedPreferencesUrls.getInstance().putString("access_token", "");
                                UIHelper.goToAct(context, MainLoginActivity.class);
                            }
                            ToastUtil.show(context, resultConsel.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        UIHelper.ToastError(context, e.toString());
                    }
                    // The dismissal sits after the try/catch, so it runs whether parsing succeeded
                    // or threw.
                    if (null != loadingDialog && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }


    /**
     * The back key is consumed and routed to the swipe-back finish; all other keys go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
