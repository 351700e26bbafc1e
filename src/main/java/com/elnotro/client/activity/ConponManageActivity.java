/*
 * Shows the signed-in merchant's coupons as a paged list, ten items per request. Pull-to-refresh
 * resets to page 1, and load-more advances the page counter. The initial auto-refresh, the refresh
 * and load-more callbacks and the broadcast receiver all lead to initHttp. initHttp reads the
 * stored uid and access token, fetches one page, and either replaces or appends the adapter's rows
 * depending on the page. Each row can void its coupon through a confirmation dialog that calls
 * dropCoupon, which marks that row voided in place on success. The add button and each row's edit
 * and statistics buttons open other screens, passing a coupon id as the "cid" extra.
 */
package com.elnotro.client.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;
import com.elnotro.client.base.BaseRecyclerAdapter;
import com.elnotro.client.base.SmartViewHolder;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.CustomDialog;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.model.ConponManageBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

public class ConponManageActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {

    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;

    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;

    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;

    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ui_main_title_rightBtn)
    ImageView rightBtn;

    /**
     * Holds the activity itself so the adapter, dialog listeners and HTTP handlers (inner classes)
     * can use it as their context.
     */
    private Context context;
    private BaseRecyclerAdapter<ConponManageBean> myAdapter;
    /**
     * Used only while the void request runs; it is made non-cancelable in init so the user cannot
     * dismiss it before the response arrives.
     */
    private LoadingDialog loadingDialog;
    /**
     * Added under the list as a footer; footerViewType is the part of it made visible only when
     * the first page comes back empty.
     */
    private View footerView;
    /**
     * 1-based page number sent with each list request. onLoadmore increments it before the
     * request, and a failure or non-success reply rolls it back. Example: loading page 3 fails, so
     * page returns to 2 and the next load-more asks for page 3 again.
     */
    private int page = 1;
    /**
     * The list handed to the adapter at construction; onRefresh clears it together with the
     * adapter's own list.
     */
    private List<ConponManageBean> datas;
    private View footerViewType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_main_list);
        ButterKnife.bind(this);

        context = this;
        datas = new ArrayList<>();

        // Any sender of this action makes the list reload; the receiver is registered here and
        // unregistered in onDestroy.
        IntentFilter my_filter = new IntentFilter("data.broadcast.conpon");
        registerReceiver(broadcastReceiver, my_filter);

        init();
    }

    private void init() {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        // Inflated without a parent because it is attached later as the recycler's footer.
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);

        // Starts the first page load through the refresh layout's refresh callback rather than
        // calling initHttp directly.
        refreshLayout.autoRefresh();

        titleText.setText("优惠券");
        rightBtn.setImageResource(R.drawable.black_add);

        // Listeners are attached again on every bind, so each click handler captures the bean and
        // position of the row currently bound.
        myAdapter = new BaseRecyclerAdapter<ConponManageBean>(datas, R.layout.item_coupon_manage, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, final ConponManageBean bean, final int position) {
                // The bean's thumb value is appended to Urls.host to form the image address.
                holder.image(context, R.id.item_coupon_manage_image, Urls.host + bean.getThumb());
                holder.text(R.id.item_coupon_manage_titleText, bean.getTitle());
                holder.text(R.id.item_coupon_manage_addTimeText, "有效期：" + bean.getYxq());
                holder.text(R.id.item_coupon_manage_NumText, "数量:" + bean.getTotalnum());

                final TextView cancellationText = (TextView) holder.itemView.findViewById(R.id.item_coupon_manage_cancellationText);
                TextView editText = (TextView) holder.itemView.findViewById(R.id.item_coupon_manage_editText);

                // Both branches of each check below set every attribute, because row views are
                // recycled and would otherwise keep a previous row's state.
                TextView isPayText = (TextView) holder.itemView.findViewById(R.id.item_coupon_manage_isPayText);
                // Only an ispay value of "2" shows the label; any other value, null included,
                // hides it.
                if ("2".equals(bean.getIspay())) {
                    isPayText.setVisibility(View.VISIBLE);
                } else {
                    isPayText.setVisibility(View.GONE);
                }

                // 状态为1时可作废、可编辑，否则按钮置灰
                if ("1".equals(bean.getStatus())) {
                    cancellationText.setEnabled(true);
                    editText.setEnabled(true);
                    cancellationText.setBackgroundResource(R.drawable.shape_red_rectangle);
                    cancellationText.setTextColor(getResources().getColor(R.color.ml_red));
                    editText.setBackgroundResource(R.drawable.shape_red_rectangle);
                    editText.setTextColor(getResources().getColor(R.color.ml_red));
                    cancellationText.setText("作废");
                } else {
                    cancellationText.setEnabled(false);
                    editText.setEnabled(false);
                    cancellationText.setBackgroundResource(R.drawable.shape_gray_rectangle);
                    cancellationText.setTextColor(getResources().getColor(R.color.tx_gray_light));
                    editText.setBackgroundResource(R.drawable.shape_gray_rectangle);
                    editText.setTextColor(getResources().getColor(R.color.tx_gray_light));
                    // Non-active rows: status "2" reads as voided, and any other value, null
                    // included, reads as expired; both buttons stay disabled either way.
                    if ("2".equals(bean.getStatus())) {
                        cancellationText.setText("已作废");
                    } else {
                        cancellationText.setText("已过期");
                    }
                }

                //作废
                cancellationText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Voiding goes through a confirmation; only the positive button reaches
                        // dropCoupon, and the negative one just closes the dialog.
                        CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
                        customBuilder.setTitle("温馨提示").setMessage("确认要作废该优惠券吗?作废后将不能在领取，" +
                                "已经领取的将继续可以使用！")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        // Passes the position captured when this row was bound,
                                        // which dropCoupon uses to update the row locally.
                                        dropCoupon(position, bean.getCid());
                                    }
                                });
                        customBuilder.create().show();
                    }
                });

                //编辑
                editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the same form as the title add button, but with this coupon's cid
                        // instead of an empty one.
                        Intent intent = new Intent(context, AddConponActivity.class);
                        intent.putExtra("cid", bean.getCid());
                        startActivity(intent);
                    }
                });

                //查看统计
                View theText = holder.itemView.findViewById(R.id.item_coupon_manage_statisticsText);
                theText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The statistics screen receives only the coupon's cid.
                        Intent intent = new Intent(context, MerchantCouponCheckActivity.class);
                        intent.putExtra("cid", bean.getCid());
                        startActivity(intent);
                    }
                });
            }
        };
        // The layout manager, animator and adapter are set before the footer is added.
        if (recyclerView instanceof RecyclerView) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(myAdapter);
            recyclerView.addFooterView(footerView);
        }

        // Title buttons and the refresh/load-more listener are wired last, after the adapter
        // exists.
        initListener();
    }

    private void initListener() {
        backBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);

        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_main_title_backBtn:
                // Back finishes through the swipe-back exit, the same as the hardware back key in
                // onKeyDown.
                scrollToFinishActivity();
                break;
            case R.id.ui_main_title_rightBtn:
                // Credentials default to an empty string, so a missing key and a blank value are
                // both treated as signed out.
                String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
                String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
                if (uid == null || "".equals(uid) || access_token == null || "".equals(access_token)) {
                    ToastUtil.show(context, "请先登录您的账号");
                } else {
                    Intent intent = new Intent(context, AddConponActivity.class);
                    // An empty cid is what separates the add path from the row edit path, which
                    // passes a real cid.
                    intent.putExtra("cid", "");
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Advanced before the request; initHttp decrements it again if the page cannot be loaded.
        page++;
        initHttp();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets to page 1 and empties both the activity's list and the adapter's list before
        // fetching, so the page-1 branch in initHttp starts from no rows.
        page = 1;
        if (datas.size() != 0) {
            datas.clear();
            myAdapter.getDatas().clear();
        }
        initHttp();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Posts the cid with the credentials. On success it sets that row's status to "2" locally and
     * redraws only that row instead of reloading the list; the rebind then shows the voided label
     * and disabled buttons.
     */
    private void dropCoupon(final int position, String cid) {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        // Unlike initHttp, a missing login here only shows a toast and does not open the login
        // screen.
        if (uid == null || "".equals(uid) || access_token == null || "".equals(access_token)) {
            ToastUtil.show(context, "请先登录您的账号");
        } else {
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("access_token", access_token);
            params.put("cid", cid);

            // 发起
            HttpHelper.post(context, Urls.dropCoupon, params, new TextHttpResponseHandler() {

                @Override
                public void onStart() {
                    // Shown when the request starts; the isShowing check keeps it from being shown
                    // twice.
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.setTitle("正在提交");
                        loadingDialog.show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable
                        throwable) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // On transport failure the dialog is closed first, then the throwable's text
                    // is shown.
                    UIHelper.ToastError(context, throwable.toString());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        ResultConsel bean = JSON.parseObject(responseString, ResultConsel.class);
                        // 更新成功
                        if ("Success".equals(bean.getFlag())) {
                            ToastUtil.show(context, "恭喜您,优惠券作废成功");
                            // Mirrors the server-side change without a network reload.
                            myAdapter.getDatas().get(position).setStatus("2");
                            myAdapter.notifyItemChanged(position);
                        } else {
                            ToastUtil.show(context, bean.getMsg());
                        }
                    } catch (Exception e) {
                        UIHelper.ToastError(context, e.toString());
                    }
                    // Dismissed after the try/catch, so the dialog also closes when parsing the
                    // reply throws.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 按返回键关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and uses the swipe-back exit; all other keys fall through to
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取列表数据
     */
    private void initHttp() {
        // Without credentials it opens the login screen, then ends both the refresh and load-more
        // indicators so neither stays spinning.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        if (uid == null || "".equals(uid) || access_token == null || "".equals(access_token)) {
            UIHelper.goToAct(context, MainLoginActivity.class);
            ToastUtil.show(context, "请先登录您的账号");
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } else {
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("access_token", access_token);
            // The pagesize of 10 is the same threshold that later decides whether more pages
            // exist.
            params.put("atype", 1);
            params.put("page", page);
            params.put("pagesize", 10);
            // 发起
            HttpHelper.get(context, Urls.merchantcouponsList, params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Either indicator may be running, because this handler serves both refresh
                    // and load-more, so both are finished.
                    if (page > 1) page--;
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    UIHelper.ToastError(context, throwable.toString());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        ResultConsel bean = JSON.parseObject(responseString, ResultConsel.class);
                        // 返回成功
                        if ("Success".equals(bean.getFlag())) {
                            // 判断是否有数据
                            JSONArray jArray = new JSONArray(bean.getData());
                            List<ConponManageBean> arrlist = new ArrayList<>();
                            // An empty first page shows the empty-state footer, turns off
                            // load-more, hides the refresh footer, and clears the adapter with an
                            // empty list. An empty later page takes the else branch instead.
                            if (jArray.length() == 0 && page == 1) {
                                footerViewType.setVisibility(View.VISIBLE);
                                refreshLayout.setLoadmoreFinished(true);
                                refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);

                                myAdapter.refresh(arrlist);
                            } else {
                                footerViewType.setVisibility(View.GONE);
                                for (int i = 0; i < jArray.length(); i++) {
                                    ConponManageBean item = JSON.parseObject(jArray.getJSONObject(i).
                                            toString(), ConponManageBean.class);
                                    arrlist.add(item);
                                }
                                // 刷新 or 加载更多
                                if (1 == page) {
                                    myAdapter.refresh(arrlist);
                                } else {
                                    myAdapter.loadmore(arrlist);
                                }
                                // Fewer than 10 rows marks the last page. Example: page 3 returns
                                // 4 rows, so load-more is turned off and "all loaded" is shown.
                                // Exactly 10 rows keeps load-more on; if nothing follows, the next
                                // request returns 0 rows and that 0 < 10 then ends it.
                                if (jArray.length() < 10) {
                                    refreshLayout.setLoadmoreFinished(true);
                                    refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                                    ToastUtil.show(context, "已加载全部");
                                } else {
                                    refreshLayout.setLoadmoreFinished(false);
                                    refreshLayout.getRefreshFooter().getView().setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if (page > 1) page--;
                            // When the server's error code equals this literal, the stored uid and
                            // token are blanked and the login screen opens before the server
                            // message is shown.
                            if ("10086".equals(bean.getErrcode())) {
                                SharedPreferencesUrls.getInstance().putString("uid", "");
                                SharedPreferencesUrls.getInstance().putString("access_token", "");
                                UIHelper.goToAct(context, MainLoginActivity.class);
                            }
                            ToastUtil.show(context, bean.getMsg());
                        }
                    } catch (Exception e) {
                        UIHelper.ToastError(context, e.toString());
                    } finally {
                        // Runs whatever the outcome, parse errors included, so the refresh and
                        // load-more indicators always stop.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the registration in onCreate.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Calls autoRefresh, which goes through onRefresh, so page resets to 1 and the list reloads
     * from the start.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        // 收到广播后刷新列表
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshLayout.autoRefresh();
        }
    };
}
