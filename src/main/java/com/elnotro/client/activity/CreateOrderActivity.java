/*
 * Builds the order confirmation for the cart lines passed in the intent, then submits it. initHttp
 * fetches the check data and flattens it into datas: per store, one header row (type 1), one row
 * per good (type 2) and one footer row (type 3), which CreateOrderAdapter renders. The adapter
 * reports delivery choices by footer position into expressMap, and showMoney sums their fees onto
 * the passed-in total. A new address, whether returned by MyAddressActivity or announced by
 * broadcast, reloads everything. Submit then posts one delivery id and one message per store,
 * keyed by the store's mid.
 */
package com.elnotro.client.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;
import com.elnotro.client.adapter.CreateOrderAdapter;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.model.CreateOrderMode;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 确认订单 for the cart lines in "cids": the address (MyAddressActivity picks another), each store's goods,
 * delivery way and message, the fee and total; submit places the order, which stands unpaid.
 */
public class CreateOrderActivity extends SwipeBackActivity implements View.OnClickListener,
        CreateOrderAdapter.HeadClickListener, CreateOrderAdapter.OnExpressTypeChangeListener {
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ui_create_order_totalMoney)
    TextView totalMoneyText;
    @BindView(R.id.ui_create_order_submitLayout)
    LinearLayout submitLayout;
    @BindView(R.id.ui_create_order_feeText)
    TextView feeText;

    private Context context;
    private LoadingDialog loadingDialog;
    /**
     * cids is sent with every request. totalMoney is parsed as a number in showMoney and shown
     * with the fees added.
     */
    private String cids;
    private String totalMoney;
    /**
     * Chosen address id. It is "" on first load, and initHttp then stores whichever address the
     * server returns.
     */
    private String aid = "";
    private List<CreateOrderMode> datas = new ArrayList<CreateOrderMode>();
    /** Footer row position → the chosen index of that store's delivery ways. */
    private Map<Integer, Integer> expressMap = new HashMap<Integer, Integer>();
    private CreateOrderAdapter myAdapter;
    /**
     * Always two decimals with at least one integer digit: 13.5 shows as "13.50" and 0 as "0.00".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("########0.00");
    private BroadcastReceiver addressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // Any "data.broadcast.address" broadcast reloads the order, so address changes made
            // elsewhere show up.
            initHttp();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_create_order);
        ButterKnife.bind(this);
        context = this;
        cids = getIntent().getStringExtra("cids");
        totalMoney = getIntent().getStringExtra("totalMoney");
        titleText.setText("确认订单");
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        myAdapter = new CreateOrderAdapter(context, datas);
        myAdapter.setHeadClick(this);
        myAdapter.setExpressTypeChangeListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(myAdapter);
        backBtn.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(addressReceiver, new IntentFilter("data.broadcast.address"));
        initHttp();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(addressReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
            case R.id.ui_create_order_submitLayout:
                submit();
                break;
        }
    }

    @Override
    public void onHeadClick() {
        Intent intent = new Intent(context, MyAddressActivity.class);
        intent.putExtra("Tag", 1);
        // The chosen address id comes back in the "aid" extra through onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result keeps the current address and skips the reload.
        if (resultCode == RESULT_OK && data != null) {
            aid = data.getStringExtra("aid");
            initHttp();
        }
    }

    @Override
    public void onExpressTypeChange(int position, int expressTypeIndex) {
        // put replaces any earlier choice for the same footer, so each store contributes one fee.
        expressMap.put(position, expressTypeIndex);
        showMoney();
    }

    private void showMoney() {
        double fee = 0;
        for (Map.Entry<Integer, Integer> e : expressMap.entrySet()) {
            // The key is the position of a type-3 row in datas, and the value is the index into
            // its delivery list. For example, fees "5" and "8.5" with totalMoney "100" give
            // 运费:￥13.50 and 合计:￥113.50. Stores with no choice add nothing.
            fee += Double.parseDouble(datas.get(e.getKey()).getExpress_type().get(e.getValue()).getFee());
        }
        feeText.setText("运费:￥" + decimalFormat.format(fee));
        totalMoneyText.setText("合计:￥" + decimalFormat.format(Double.parseDouble(totalMoney) + fee));
    }

    private RequestParams userParams() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        // Without both credentials, the user is sent to login and null is returned; every caller
        // must stop on null.
        if ("".equals(uid) || "".equals(access_token)) {
            ToastUtil.show(context, "请先登录您的账号");
            UIHelper.goToAct(context, MainLoginActivity.class);
            return null;
        }
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("access_token", access_token);
        params.put("cids", cids);
        params.put("aid", aid);
        return params;
    }

    // 订单信息: 地址与各店铺的商品
    private void initHttp() {
        RequestParams params = userParams();
        if (params == null) return;
        HttpHelper.get(context, Urls.getOrdercheck, params, new Handler("正在加载") {
            @Override
            void onResult(String data) throws Exception {
                JSONObject obj = new JSONObject(data);
                JSONObject addr = obj.getJSONObject("address");
                // Replaces aid with the address the server returns.
                aid = addr.getString("aid");
                datas.clear();
                // Both lists are cleared because row positions change on reload, and old
                // expressMap keys would point at the wrong rows.
                expressMap.clear();
                JSONArray list = obj.getJSONArray("list");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject s = list.getJSONObject(i);
                    String mid = s.getString("mid");
                    // Each store's header row repeats the same address, joining address_pca and
                    // address with a space.
                    datas.add(new CreateOrderMode(1, mid, s.getString("name"), addr.getString("realname"), addr.getString("linktel"),
                            addr.getString("address_pca") + " " + addr.getString("address"), "", "", "", "", "", "", "", null));
                    JSONArray goods = s.getJSONArray("goods");
                    for (int j = 0; j < goods.length(); j++) {
                        JSONObject g = goods.getJSONObject(j);
                        // The price is shown with a ￥ prefix.
                        datas.add(new CreateOrderMode(2, mid, "", "", "", "", g.getString("goods_thumb"), g.getString("goods_name"),
                                g.getString("skutxt"), "￥" + g.getString("goods_price"), g.getString("buy_num"), "", "", null));
                    }
                    // The footer carries the store's totals and its delivery ways, parsed by
                    // fastjson into ExpressType objects.
                    datas.add(new CreateOrderMode(3, mid, "", "", "", "", "", "", "", "", "", s.getString("totalnum"), s.getString("totalmoney"),
                            JSON.parseArray(s.getJSONArray("express_type").toString(), CreateOrderMode.ExpressType.class)));
                }
                myAdapter.notifyDataSetChanged();
                // expressMap was just cleared, so the fee shows 0.00 until the adapter reports a
                // choice.
                showMoney();
                // An empty aid means no address came back, so the add-address screen opens with an
                // empty aid extra.
                if ("".equals(aid)) {
                    ToastUtil.show(context, "请先添加收货地址");
                    Intent intent = new Intent(context, AdditionAddressActivity.class);
                    intent.putExtra("aid", "");
                    startActivity(intent);
                }
            }
        });
    }

    // 提交订单: 没有收货地址或配送方式时不提交
    private void submit() {
        if ("".equals(aid)) {
            ToastUtil.show(context, "请先添加收货地址");
            return;
        }
        RequestParams params = userParams();
        if (params == null) return;
        // Only footer rows (type 3) hold a store's delivery choice. Any store without one stops
        // submission before the request is sent.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getItemType() != 3) continue;
            if (!expressMap.containsKey(i)) {
                ToastUtil.show(context, "请选择配送方式");
                return;
            }
            String mid = datas.get(i).getMid();
            String msg = myAdapter.getLeaveMsgMap().get(i);
            // Produces fields such as "express[<mid>]" holding the chosen delivery id. The message
            // comes from the adapter's map, keyed by the same row position, and is "" when none
            // was typed.
            params.put("express[" + mid + "]", datas.get(i).getExpress_type().get(expressMap.get(i)).getId());
            params.put("message[" + mid + "]", msg == null ? "" : msg);
        }
        HttpHelper.post(context, Urls.downOrder, params, new Handler("正在提交") {
            @Override
            void onResult(String data) {
                // On success the order list opens with status 1 and this screen closes.
                ToastUtil.show(context, "下单成功,请尽快付款");
                Intent intent = new Intent(context, MyMallOrderActivity.class);
                intent.putExtra("status", 1);
                startActivity(intent);
                scrollToFinishActivity();
            }
        });
    }

    /**
     * Shared callback for both requests. It drives the one loading dialog, handles error flags and
     * login expiry, and hands data to onResult only when the flag is "Success".
     */
    private abstract class Handler extends TextHttpResponseHandler {
        private final String title;

        Handler(String title) {
            this.title = title;
        }

        @Override
        public void onStart() {
            // Skipped when the dialog is already showing, so an overlapping request does not reset
            // its title.
            if (!loadingDialog.isShowing()) {
                loadingDialog.setTitle(title);
                loadingDialog.show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            loadingDialog.dismiss();
            UIHelper.ToastError(context, throwable.toString());
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // Dismissed before parsing, so the dialog closes even if onResult throws.
            loadingDialog.dismiss();
            try {
                ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                if ("Success".equals(result.getFlag())) {
                    onResult(result.getData());
                    return;
                }
                // Errcode "10086" clears uid and access_token and opens login. The server message
                // is shown in every non-success case.
                if ("10086".equals(result.getErrcode())) {
                    SharedPreferencesUrls.getInstance().putString("uid", "");
                    SharedPreferencesUrls.getInstance().putString("access_token", "");
                    UIHelper.goToAct(context, MainLoginActivity.class);
                }
                ToastUtil.show(context, result.getMsg());
            } catch (Exception e) {
                // Refreshes the list so that rows added before a failure in onResult are still
                // shown.
                myAdapter.notifyDataSetChanged();
                UIHelper.ToastError(context, e.toString());
            }
        }

        abstract void onResult(String data) throws Exception;
    }
}
