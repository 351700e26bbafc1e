/*
 * Loads a paged list of orders for the status taken from the fragment arguments and shows each
 * order with its goods, totals and action buttons. onActivityCreated builds the adapter and
 * footer, and each onResume calls autoRefresh, which leads to onRefresh. onRefresh and onLoadmore
 * set the shared page counter, and both then call initHttp. initHttp checks the stored login,
 * requests 10 orders and either replaces or appends rows, stepping page back when a later page
 * fails. Each row is given reload, so an action on one row can restart the list.
 */
package com.elnotro.client.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;
import com.elnotro.client.activity.MainLoginActivity;
import com.elnotro.client.activity.ManageOrderDetailActivity;
import com.elnotro.client.base.BaseFragment;
import com.elnotro.client.base.BaseRecyclerAdapter;
import com.elnotro.client.base.SmartViewHolder;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.model.MyOrderBean;
import com.elnotro.client.model.MyOrderChildBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 订单管理的一页: 参数 status (0 全部, 1 待付款, 2 待收货, 3 待评价, 4 退款) 的订单 (orderManage), 发货 / 同意退款, 点击进入订单详情
 */
public class OrderManageFragment extends BaseFragment implements OnRefreshLoadmoreListener, AdapterView.OnItemClickListener {
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;

    /**
     * Set from getActivity() in onActivityCreated; requests, toasts, intents and row binding all
     * read it after that.
     */
    private Context context;
    private BaseRecyclerAdapter<MyOrderBean> myAdapter;
    /**
     * The empty-state part of the footer, shown only when page 1 comes back with no orders.
     */
    private View footerViewType;
    /**
     * One-based page shared by the two listeners and the response handlers. It moves before a
     * request and is stepped back when a later page fails, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Handed to every row's button builder; running it restarts the list at page 1, since
     * autoRefresh ends in onRefresh.
     */
    private final Runnable reload = new Runnable() {
        public void run() {
            refreshLayout.autoRefresh();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.ui_refresh_list, container, false);
        // The Unbinder is kept so onDestroyView can release the two bound views.
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
        // The fragment is passed as the adapter's item-click listener; onItemClick opens the
        // tapped order.
        myAdapter = new BaseRecyclerAdapter<MyOrderBean>(new ArrayList<MyOrderBean>(), R.layout.item_order_manage, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, MyOrderBean bean, int position) {
                holder.text(R.id.item_orderManage_head, "订单号：" + bean.getOsn() + "  " + bean.getStatus_name());
                // Builds one line per goods entry from name, sku text and quantity, with a newline
                // before every line but the first, so two goods give exactly two lines.
                StringBuilder goods = new StringBuilder();
                for (MyOrderChildBean g : bean.getGoods()) {
                    goods.append(goods.length() == 0 ? "" : "\n").append(g.getGoods_name()).append(" ").append(g.getSkutxt()).append("  x").append(g.getBuy_num());
                }
                holder.text(R.id.item_orderManage_goods, goods);
                holder.text(R.id.item_orderManage_total, "共" + bean.getTotalnum() + "件 (" + bean.getPs_txt() + ")  合计￥" + bean.getTotalprice());
                // Passes the row's button container, its btns and osn, the sendorder address and
                // reload to the static builder on ManageOrderDetailActivity, so row buttons come
                // from that shared code.
                ManageOrderDetailActivity.buttons(context, (LinearLayout) holder.itemView.findViewById(R.id.item_orderManage_btnLayout),
                        bean.getBtns(), bean.getOsn(), Urls.sendorder, reload);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(myAdapter);
        recyclerView.addFooterView(footerView);
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows any change made while another screen, such as the order
        // detail, was in front.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, ManageOrderDetailActivity.class);
        intent.putExtra("osn", myAdapter.getDatas().get(position).getOsn());
        startActivity(intent);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        initHttp();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        initHttp();
    }

    private void initHttp() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        // Without both a stored uid and a stored token nothing is sent. Both indicators are
        // stopped so the list does not keep spinning, and the login screen opens.
        if ("".equals(uid) || "".equals(access_token)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            ToastUtil.show(context, "请先登录您的账号");
            UIHelper.goToAct(context, MainLoginActivity.class);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("access_token", access_token);
        // getArguments() must be non-null, so the fragment has to be created with a Bundle; a
        // missing status key reads as 0.
        params.put("status", getArguments().getInt("status"));
        params.put("page", page);
        params.put("pagesize", 10);
        HttpHelper.get(context, Urls.orderManage, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    ResultConsel result = JSON.parseObject(s, ResultConsel.class);
                    if ("Success".equals(result.getFlag())) {
                        List<MyOrderBean> list = JSON.parseArray(result.getData(), MyOrderBean.class);
                        // The empty state shows only for an empty first page; an empty later page
                        // leaves the earlier rows showing.
                        footerViewType.setVisibility(list.isEmpty() && page == 1 ? View.VISIBLE : View.GONE);
                        if (1 == page) {
                            myAdapter.refresh(list);
                        } else {
                            myAdapter.loadmore(list);
                        }
                        // A short page marks the end: 10 rows keep load-more on, while 7 rows turn
                        // it off.
                        refreshLayout.setLoadmoreFinished(list.size() < 10);
                    } else {
                        // A refused later page is stepped back, so the next load-more asks for it
                        // again.
                        if (page > 1) page--;
                        if ("10086".equals(result.getErrcode())) {
                            SharedPreferencesUrls.getInstance().putString("uid", "");
                            SharedPreferencesUrls.getInstance().putString("access_token", "");
                            UIHelper.goToAct(context, MainLoginActivity.class);
                        }
                        ToastUtil.show(context, result.getMsg());
                    }
                } catch (Exception e) {
                    // A parse error is treated like a refusal: page rolls back and the exception
                    // text is shown.
                    if (page > 1) {
                        page--;
                    }
                    UIHelper.ToastError(context, e.toString());
                } finally {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                if (page > 1) page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                UIHelper.ToastError(context, throwable.toString());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls recyclerView and refreshLayout, which releases the destroyed view tree.
        unbinder.unbind();
    }
}
