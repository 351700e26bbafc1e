/*
 * Shows the signed-in user's mall page: a header sized from the screen width, badge counts on four
 * order-state tiles, and links to orders, cart, follows, collections, track, addresses and two
 * explanation web pages. onCreate binds the views and calls init, which sizes the header and
 * registers this activity as the click listener for every tile. onResume then calls initHttp, so
 * the avatar, nickname and counts are fetched again each time the screen comes back to the front.
 * onClick maps each view id to an order status number, a target activity or a web page URL. The
 * uid and access_token stored through SharedPreferencesUrls decide whether the request is made.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.Intent;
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
import com.elnotro.client.core.common.DisplayUtil;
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
 * 我的商城
 *
 */
public class MyMallActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.ui_myMall_headimageLayout)
    LinearLayout headimageLayout;
    @BindView(R.id.ui_myMall_headimage)
    ImageView headimage;
    @BindView(R.id.ui_myMall_name)
    TextView name;


    @BindView(R.id.ui_myMall_nonPayCount)
    TextView nonPayCount;
    @BindView(R.id.ui_myMall_nonPayLayout)
    LinearLayout nonPayLayout;
    @BindView(R.id.ui_myMall_nonTakeGoodsCount)
    TextView nonTakeGoodsCount;
    @BindView(R.id.ui_myMall_nonTakeGoodsLayout)
    LinearLayout nonTakeGoodsLayout;
    @BindView(R.id.ui_myMall_nonEvalCount)
    TextView nonEvalCount;
    @BindView(R.id.ui_myMall_nonEvalLayout)
    LinearLayout nonEvalLayout;
    @BindView(R.id.ui_myMall_refundLayout)
    LinearLayout refundLayout;
    @BindView(R.id.ui_my_applyJob_totalOrderLayout)
    LinearLayout totalOrderLayout;

    @BindView(R.id.ui_my_applyJob_shopCartLayout)
    LinearLayout shopCartLayout;
    @BindView(R.id.ui_my_applyJob_myAttentionLayout)
    LinearLayout attentionLayout;
    @BindView(R.id.ui_my_applyJob_myCollectLayout)
    LinearLayout collectLayout;
    @BindView(R.id.ui_my_applyJob_myTrackLayout)
    LinearLayout trackLayout;
    @BindView(R.id.ui_my_applyJob_myShopAdressLayout)
    LinearLayout shopAdressLayout;

    @BindView(R.id.ui_myMall_headLayout)
    RelativeLayout headLayout;

    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    /**
     * Created once in init and shared by the request callbacks, which show it in onStart and
     * dismiss it on failure or after success handling.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set to this in onCreate before init runs, because init and every handler use it as the
     * Context.
     */
    private Context context;

    @BindView(R.id.ui_myMall_nonPayCountLayout)
    RelativeLayout nonPayCountLayout;
    @BindView(R.id.ui_myMall_nonTakeGoodsCountLayout)
    RelativeLayout nonTakeGoodsCountLayout;
    @BindView(R.id.ui_myMall_nonEvalCountLayout)
    RelativeLayout nonEvalCountLayout;
    /**
     * Badge text and container for the tk_num count; the container is made invisible when the
     * value is empty or "0".
     */
    @BindView(R.id.ui_myMall_tkCount)
    TextView tkCount;
    @BindView(R.id.ui_myMall_tkCountLayout)
    RelativeLayout tkCountLayout;
    @BindView(R.id.ui_my_applyJob_refundExplainLayout)
    LinearLayout refundExplainLayout;
    @BindView(R.id.ui_my_applyJob_harvestLayout)
    LinearLayout harvestLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_my_mall);
        // Must follow setContentView: the binding looks the views up in the window's decor view,
        // so binding earlier would find none and fail.
        ButterKnife.bind(this);
        context = this;
        // init dereferences bound fields, so it can only run after binding.
        init();
    }

    private void init() {
        loadingDialog = new LoadingDialog(context);
        // Neither back nor an outside touch cancels the dialog, so it stays up until a request
        // callback dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        titleText.setText("我的商城");

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headLayout.getLayoutParams();
        // Head height is two fifths of the window width with integer division, e.g. width 1080
        // gives 2160 / 5 = 432 pixels. The cast requires headLayout's parent to be a LinearLayout.
        params.height = DensityUtil.getWindowWidth(this) * 2 / 5;
        headLayout.setLayoutParams(params);

        // Top padding reuses the same head height minus dip2px(context, 100), so the image row
        // sits that distance above the header's bottom edge; with the 1080 example the top padding
        // is 432 minus that value.
        headimageLayout.setPadding(DisplayUtil.dip2px(context, 15), DensityUtil.getWindowWidth(this) * 2 / 5 - DisplayUtil.dip2px(context, 100), DisplayUtil.dip2px(context, 10), 0);

        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here rather than in onCreate refreshes the counts whenever the user returns,
        // for example from an order screen or from login.
        initHttp();
    }

    /**
     * Every view registered here needs a matching case in onClick; otherwise its clicks fall to
     * the default branch and do nothing.
     */
    private void initListener() {
        backBtn.setOnClickListener(this);

        nonPayLayout.setOnClickListener(this);
        nonTakeGoodsLayout.setOnClickListener(this);
        nonEvalLayout.setOnClickListener(this);
        refundLayout.setOnClickListener(this);
        totalOrderLayout.setOnClickListener(this);

        shopCartLayout.setOnClickListener(this);
        attentionLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        trackLayout.setOnClickListener(this);
        shopAdressLayout.setOnClickListener(this);
        refundExplainLayout.setOnClickListener(this);
        harvestLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;

            // The four tiles pass status 1 to 4 and the total-order row passes 0; goOrderACt hands
            // the number on as the "status" extra.
            case R.id.ui_myMall_nonPayLayout:
                goOrderACt(1);
                break;
            case R.id.ui_myMall_nonTakeGoodsLayout:
                goOrderACt(2);
                break;
            case R.id.ui_myMall_nonEvalLayout:
                goOrderACt(3);
                break;
            case R.id.ui_myMall_refundLayout:
                goOrderACt(4);//退款
                break;
            case R.id.ui_my_applyJob_totalOrderLayout:
                goOrderACt(0);
                break;
            case R.id.ui_my_applyJob_shopCartLayout:
                UIHelper.goToAct(context, ShopCartActivity.class);
                break;
            case R.id.ui_my_applyJob_myAttentionLayout:
                UIHelper.goToAct(context, MyAttenionActivity.class);
                break;
            case R.id.ui_my_applyJob_myCollectLayout:
                UIHelper.goToAct(context, MyCollectActivity.class);
                break;
            case R.id.ui_my_applyJob_myTrackLayout:
                UIHelper.goToAct(context, MyTrackActivity.class);
                break;
            case R.id.ui_my_applyJob_myShopAdressLayout:
                // The address screen receives the extra "Tag" set to 0.
                Intent intent = new Intent(context, MyAddressActivity.class);
                intent.putExtra("Tag", 0);
                startActivity(intent);
                break;
            case R.id.ui_my_applyJob_refundExplainLayout://申请退款说明
                // Both explanation pages append uid and access_token, read at click time and blank
                // when absent, plus a fixed id to Urls.H5Url: 6 here and 7 for the harvest page.
                UIHelper.goWebViewAct(context, "《关于申请退款的说明》",
                        Urls.H5Url + "&uid=" + SharedPreferencesUrls.getInstance().getString("uid", "") + "&access_token=" + SharedPreferencesUrls.getInstance().getString("access_token", "") + "&id=6");
                break;
            case R.id.ui_my_applyJob_harvestLayout://确认收获说明
                UIHelper.goWebViewAct(context, "《关于确认收获的说明》",
                        Urls.H5Url + "&uid=" + SharedPreferencesUrls.getInstance().getString("uid", "") + "&access_token=" + SharedPreferencesUrls.getInstance().getString("access_token", "") + "&id=7");
                break;
            default:
                break;
        }
    }

    /**
     * Starts the order list with the caller's number in the "status" extra, e.g. the nonEval tile
     * passes 3.
     */
    private void goOrderACt(int position) {
        Intent intent = new Intent(context, MyMallOrderActivity.class);
        intent.putExtra("status", position);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through scrollToFinishActivity like the title back button; returning
        // true keeps the default back handling from also finishing the activity.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initHttp() {
        // Missing keys come back as empty strings, so the empty checks below are what stop the
        // request when no one is signed in.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        // Both values must be non-empty. Otherwise no request is made, a sign-in prompt is
        // toasted, and the badges keep whatever state the layout or an earlier load left.
        if (uid != null && !"".equals(uid) && access_token != null && !"".equals(access_token)) {
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("access_token", access_token);
            HttpHelper.get(context, Urls.homeMyMall, params, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    // The isShowing check avoids a second show when an earlier load has not yet
                    // dismissed the dialog.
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
                    // The dialog is dismissed before the toast, so a failed request does not leave
                    // the screen blocked.
                    UIHelper.ToastError(context, throwable.toString());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // Any exception in this block, including a key missing from the data
                        // object, is caught and shown as an error toast. The views not yet updated keep their
                        // previous values.
                        ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                        // Only a flag of exactly "Success" updates the views; data holds nested
                        // JSON text that is parsed again with org.json.
                        if ("Success".equals(result.getFlag())) {
                            JSONObject object = new JSONObject(result.getData());
                            // One color resource serves as placeholder, error and fallback, so the
                            // avatar shows that color while loading, on a failed load and for a
                            // null URL.
                            Glide.with(context).load(object.getString("headimgurl")).crossFade().dontAnimate().error(R.color.font_black_6).fallback(R
                                    .color.font_black_6).placeholder(R
                                    .color.font_black_6).into(headimage);
                            // Each badge follows the same rule. A non-empty value other than "0"
                            // shows its container with that text, e.g. dfk_num "2" shows "2". An
                            // empty value or "0" makes the container INVISIBLE, which keeps its
                            // space in the layout.
                            if (object.getString("dfk_num") != null && !"".equals(object.getString("dfk_num")) && !"0".equals(object.getString("dfk_num"))) {
                                nonPayCountLayout.setVisibility(View.VISIBLE);
                                nonPayCount.setText(object.getString("dfk_num"));
                            } else {
                                nonPayCountLayout.setVisibility(View.INVISIBLE);
                            }
                            if (object.getString("dsh_num") != null && !"".equals(object.getString("dsh_num")) && !"0".equals(object.getString("dsh_num"))) {
                                nonTakeGoodsCountLayout.setVisibility(View.VISIBLE);
                                nonTakeGoodsCount.setText(object.getString("dsh_num"));
                            } else {
                                nonTakeGoodsCountLayout.setVisibility(View.INVISIBLE);
                            }
                            if (object.getString("dpj_num") != null && !"".equals(object.getString("dpj_num")) && !"0".equals(object.getString("dpj_num"))) {
                                nonEvalCountLayout.setVisibility(View.VISIBLE);
                                nonEvalCount.setText(object.getString("dpj_num"));
                            } else {
                                nonEvalCountLayout.setVisibility(View.INVISIBLE);
                            }
                            if (object.getString("tk_num") != null && !"".equals(object.getString("tk_num")) && !"0".equals(object.getString("tk_num"))) {
                                tkCountLayout.setVisibility(View.VISIBLE);
                                tkCount.setText(object.getString("tk_num"));
                            } else {
                                tkCountLayout.setVisibility(View.INVISIBLE);
                            }
                            name.setText(object.getString("nickname"));
                        } else {
                            // For errcode "10086" the stored uid and access_token are blanked and
                            // the login screen is opened, so the next initHttp stops at the empty
                            // check. The server message is toasted in every case where the flag is
                            // not Success.
                            if ("10086".equals(result.getErrcode())) {
                                SharedPreferencesUrls.getInstance().putString("uid", "");
                                SharedPreferencesUrls.getInstance().putString("access_token", "");
                                UIHelper.goToAct(context, MainLoginActivity.class);//重新登录
                            }
                            ToastUtil.show(context, result.getMsg());
                        }
                    } catch (Exception e) {
                        UIHelper.ToastError(context, e.toString());
                    }
                    // Dismissal comes after the try/catch, so it happens whether parsing succeeded
                    // or threw, and also when the flag was not Success.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        } else {
            ToastUtil.show(context, "请先登录您的账号");
        }
    }

}
