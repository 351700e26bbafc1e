/*
 * Merchant view of one order, keyed by the osn intent extra. Each refresh fetches Urls.orderview
 * and fills a header view with the order text, totals, action buttons and the shipping-voucher
 * area, and fills the list under it with the goods. Button actions from buttons() and the voucher
 * upload through OnePhoto both go through the static post(). On success, post() runs the shared
 * reload runnable, and its autoRefresh repeats the fetch. buttons() and post() are static and take
 * their context, URLs and completion as arguments.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;
import com.elnotro.client.base.BaseRecyclerAdapter;
import com.elnotro.client.base.SmartViewHolder;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.CustomDialog;
import com.elnotro.client.model.MyOrderChildBean;
import com.elnotro.client.model.TagBtnBean;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 订单详情 (商家): 订单信息与商品 (orderview), 发货 (sendorder_single)、改价 (editOrderPrice)、同意退款 (backorder_ok)、物流凭证 (edit_order_file)
 */
public class ManageOrderDetailActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {
    @BindView(R.id.ui_main_title_backBtn) ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText) TextView titleText;
    @BindView(R.id.ui_mainList_recyclerView) HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.popupWindow_back) ImageView popupWindowBack;
    @BindView(R.id.takePhotoBtn) Button takePhotoBtn;
    @BindView(R.id.pickPhotoBtn) Button pickPhotoBtn;
    @BindView(R.id.cancelBtn) Button cancelBtn;
    @BindView(R.id.popupWindow) RelativeLayout popupWindow;

    private Context context;
    /**
     * Order number from the intent; every request on this screen is keyed by it.
     */
    private String osn;
    private BaseRecyclerAdapter<MyOrderChildBean> myAdapter;
    private View headView;
    private OnePhoto photo;
    /**
     * Handed to every action as its completion; autoRefresh makes the refresh layout call
     * onRefresh, so each successful action reloads the whole order.
     */
    private final Runnable reload = new Runnable() {
        public void run() {
            refreshLayout.autoRefresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_manage_order_detail);
        ButterKnife.bind(this);
        context = this;
        osn = getIntent().getStringExtra("osn");
        titleText.setText("订单详情");
        // Inflated without a parent and added as the list header below; later code reaches its
        // children through headView.findViewById.
        headView = LayoutInflater.from(context).inflate(R.layout.ui_manage_order_detail_head, null);
        myAdapter = new BaseRecyclerAdapter<MyOrderChildBean>(new ArrayList<MyOrderChildBean>(), R.layout.item_order_content, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, MyOrderChildBean g, int position) {
                // Goods thumbnails come back as paths that are prefixed with Urls.host here.
                holder.image(context, R.id.item_order_content_goodsImage, Urls.host + g.getGoods_thumb());
                holder.text(R.id.item_order_content_goodsName, g.getGoods_name());
                holder.text(R.id.item_order_content_goodsSpec, g.getSkutxt());
                holder.text(R.id.item_order_content_goodsPrice, "￥" + g.getGoods_price());
                holder.text(R.id.item_order_content_goodsCount, "x" + g.getBuy_num());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(myAdapter);
        recyclerView.addHeaderView(headView);
        // OnePhoto is given the popup and its four buttons. When it reports a chosen image, the
        // image's path is posted as send_file together with osn; the bitmap argument is not used
        // here.
        photo = new OnePhoto(this, popupWindow, new OnePhoto.Done() {
            public void done(String path, Bitmap bm) {
                post(context, Urls.edit_order_file, "物流凭证已上传", reload, "osn", osn, "send_file", path);
            }
        }, takePhotoBtn, pickPhotoBtn, cancelBtn, popupWindowBack);
        backBtn.setOnClickListener(this);
        // The voucher layout shares the activity's click listener and lands in the else branch of
        // onClick, which opens the photo popup.
        headView.findViewById(R.id.ui_manageOrderDetail_voucherLayout).setOnClickListener(this);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Starts the first load: autoRefresh shows the spinner and calls onRefresh.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        // Only the back button and the voucher layout are registered here, so every other click
        // means the voucher was tapped.
        if (v == backBtn) {
            scrollToFinishActivity();
        } else {
            photo.show();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The params include uid and access_token along with osn, and the HomeHandler subclass
        // handles the error envelope and login expiry.
        HttpHelper.get(context, Urls.orderview, HomeHandler.params("osn", osn), new HomeHandler(context) {
            protected void ok(String data) throws Exception {
                // org.json's getString throws on a missing key; the exception is caught by
                // HomeHandler, and the header may then be left partly filled.
                JSONObject o = new JSONObject(data);
                ((TextView) headView.findViewById(R.id.ui_manageOrderDetail_info)).setText("订单号：" + osn + "  " + o.getString("status_name")
                        + "\n下单时间：" + o.getString("adddate") + "\n收货人：" + o.getString("realname") + "  " + o.getString("linktel")
                        + "\n收货地址：" + o.getString("address") + "\n配送方式：" + o.getString("ps_txt") + "\n买家留言：" + o.getString("message"));
                ((TextView) headView.findViewById(R.id.ui_manageOrderDetail_total)).setText("共" + o.getString("totalnum") + "件  运费￥"
                        + o.getString("fee") + "  合计￥" + o.getString("totalprice"));
                // btns is JSON array text turned into TagBtnBean objects; only a send action uses
                // Urls.sendorder_single.
                buttons(context, (LinearLayout) headView.findViewById(R.id.ui_manageOrderDetail_btnLayout),
                        JSON.parseArray(o.getString("btns"), TagBtnBean.class), osn, Urls.sendorder_single, reload);
                // The voucher area is shown only when status is the text "2" and is hidden for
                // every other status.
                headView.findViewById(R.id.ui_manageOrderDetail_voucherLayout).setVisibility("2".equals(o.getString("status")) ? View.VISIBLE : View.GONE);
                // An empty send_file leaves whatever image the view already shows.
                if (!"".equals(o.getString("send_file"))) {
                    UIHelper.loadImage(context, Urls.host + o.getString("send_file"), (ImageView) headView.findViewById(R.id.ui_manageOrderDetail_voucherImage));
                }
                // The goods list is replaced as a whole on each refresh, not appended to.
                myAdapter.refresh(JSON.parseArray(o.getString("goods"), MyOrderChildBean.class));
            }

            // Runs on every outcome, so the spinner always stops. Load-more is switched off
            // because the order is fetched in one request.
            protected void done() {
                refreshLayout.finishRefresh();
                refreshLayout.setLoadmoreFinished(true);
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more has nothing to fetch, so it only ends the gesture.
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets OnePhoto receive the camera or gallery image; without this
        // call its done callback, and with it the upload, would never fire.
        photo.onResult(requestCode, resultCode, data);
    }

    /** 订单操作按钮 (发货 send、修改价格 price、同意退款 refund) 填入 layout; 操作成功后运行 done */
    public static void buttons(final Context context, LinearLayout layout, List<TagBtnBean> btns, final String osn, final String sendUrl, final Runnable done) {
        // Clears the previous buttons, so a reload does not add a second set.
        layout.removeAllViews();
        for (final TagBtnBean btn : btns) {
            TextView text = (TextView) LayoutInflater.from(context).inflate(R.layout.item_my_order_btn, layout, false);
            text.setText(btn.getBtn_name());
            text.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // A price action asks for the new total in an input dialog and sends the typed
                    // text as totalprice, with no check made here.
                    if ("price".equals(btn.getStatus())) {
                        GoodsTypeActivity.ask(context, "修改订单价格", "", new GoodsTypeActivity.Input() {
                            public void input(String text) {
                                post(context, Urls.editOrderPrice, "价格修改成功", done, "osn", osn, "totalprice", text);
                            }
                        });
                        // Returns early so a price change skips the confirmation dialog used by
                        // the other actions.
                        return;
                    }
                    new CustomDialog.Builder(context).setTitle("温馨提示").setMessage("确定" + btn.getBtn_name() + "?")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // After confirmation, status "send" posts to sendUrl and every
                                    // other status goes to Urls.backorder_ok. For example, "send"
                                    // reaches sendorder_single and "refund" reaches backorder_ok.
                                    // The success toast is the button name followed by the word
                                    // for success.
                                    post(context, "send".equals(btn.getStatus()) ? sendUrl : Urls.backorder_ok, btn.getBtn_name() + "成功", done, "osn", osn);
                                }
                            }).create().show();
                }
            });
            layout.addView(text);
        }
    }

    /**
     * On a Success answer it shows okMsg and then runs done, which is called without a null check,
     * so callers must pass a runnable. Error answers are handled by HomeHandler and skip done.
     */
    static void post(final Context context, String url, final String okMsg, final Runnable done, Object... kv) {
        HttpHelper.post(context, url, HomeHandler.params(kv), new HomeHandler(context) {
            protected void ok(String data) {
                ToastUtil.show(context, okMsg);
                done.run();
            }
        });
    }
}
