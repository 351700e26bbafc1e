/*
 * Shows the signed-in user's mall orders as a paged, pull-to-refresh list. Each refresh or
 * load-more goes through initHttp, which sends the stored uid and access_token with the page
 * number and an optional status filter. On success it appends the page's orders to datas and then
 * rebuilds every display row in mList from all of datas, so the whole row list is regenerated on
 * each page. The page counter is shared between the listeners and the response handler, and it is
 * stepped back when a load-more fails so the same page is requested again.
 */
package com.elnotro.client.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.elnotro.client.adapter.MyMallOrderAdapter;
import com.elnotro.client.base.BaseFragment;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.model.MyOrderBean;
import com.elnotro.client.model.MyOrderChildBean;
import com.elnotro.client.model.OrderMode;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * Acts as its own refresh/load-more listener and as the adapter's change listener, so a change
 * reported by the adapter reloads the list from page one.
 */
public class MyMallOrderFragment extends BaseFragment implements View.OnClickListener,OnRefreshLoadmoreListener,MyMallOrderAdapter.OnChangeListener {

    private View mRootView;
    Unbinder unbinder;
    private Context context;
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    private View footerView;
    private View footerViewType;
    /**
     * Every order loaded since the last refresh, in arrival order; mList is regenerated from it
     * after each page.
     */
    private List<MyOrderBean> datas;
    /**
     * Display rows handed to the adapter at construction; each order becomes at least two rows.
     */
    private List<OrderMode> mList;
    private MyMallOrderAdapter myAdapter;
    /**
     * Status filter read from the arguments; 0 means no status parameter is sent.
     */
    private int status = 0;
    /**
     * One-based page number for the next request; it is reset to 1 on refresh.
     */
    private int page=1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.frag_comment, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        datas = new ArrayList<MyOrderBean>();
        mList=new ArrayList<OrderMode>();
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments Bundle; a missing "status" key reads as 0.
        status = getArguments().getInt("status");
        init();
    }

    private void init() {
        // The footer holds footerViewType, which is made visible only when the first page comes
        // back empty.
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
        myAdapter=new MyMallOrderAdapter(context,mList);
        if (recyclerView instanceof RecyclerView) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(myAdapter);
            recyclerView.addFooterView(footerView);
        }
        initListener();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        myAdapter.setOnChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page one every time the fragment resumes, so orders changed on another
        // screen show up on return.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void OnChange() {
        // Called by the adapter after an order changes; the list is reloaded from page one rather
        // than patched row by row.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is advanced before the request is sent; onFailure or a non-Success reply steps
        // it back.
        page=page+1;
        initHttp();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Both datas and the adapter's list are emptied before the request, so the rows built in
        // onSuccess hold only page one.
        page=1;
        if(datas.size()!=0){
            datas.clear();
        }
        myAdapter.getData().clear();
        initHttp();
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initHttp() {
        final String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        final String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        // Without both credentials no request is made, and the spinners are stopped so the refresh
        // header and footer do not stay running.
        if (uid == null || "".equals(uid)||access_token==null||"".equals(access_token)) {
            ToastUtil.show(context, "请先登录您的账号");
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            return;
        }
        RequestParams params=new RequestParams();
        if(uid!=null&&!"".equals(uid)){
            params.put("uid",uid);
        }
        if(access_token!=null&&!"".equals(access_token)){
            params.put("access_token",access_token);
        }
        if(status!=0){
            params.put("status",status);
        }
        params.put("page",page);
        // The page size of 10 is also the threshold in onSuccess: fewer than 10 items means this
        // was the last page.
        params.put("pagesize",10);
        //http请求
        HttpHelper.get(context, Urls.orderList, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Rolls back the load-more increment. For example, a failed request for page 3
                // leaves page at 2, so the next load-more asks for 3 again; page 1 is never
                // lowered.
                if(page>1){
                    page=page-1;
                }
                if(refreshLayout!=null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    // A reply whose flag is not "Success" is handled like a failure: the page is
                    // rolled back and the server's msg is shown, and the finally block still stops
                    // the spinners.
                    if (!"Success".equals(result.getFlag())) {
                        if (page > 1) page = page - 1;
                        ToastUtil.show(context, result.getMsg());
                        return;
                    }
                    JSONArray array = new JSONArray(result.getData());
                    // Only an empty first page shows the empty footer and disables load-more. An
                    // empty later page falls through: it adds no orders, and the length check
                    // below marks loading as finished.
                    if (array.length() == 0)
                        if(page==1){
                            footerViewType.setVisibility(View.VISIBLE);
                            refreshLayout.setLoadmoreFinished(true);
                            refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                            return;
                        }
                    footerViewType.setVisibility(View.GONE);
                    for (int i = 0; i < array.length(); i++) {
                        MyOrderBean bean = JSON.parseObject(array.getJSONObject(i).toString(), MyOrderBean.class);
                        datas.add(bean);
                    }
                    // rebuild the display rows from all loaded orders
                    mList.clear();
                    for (MyOrderBean bean:datas) {
                        // Each order yields one type-1 row with osn, mid, mname and status_name,
                        // then one type-2 row per goods item with its thumb, name, skutxt, price
                        // and buy_num, then one type-3 row with ps_txt, totalnum, totalprice, fee
                        // and btns. Every row carries the order's osn. For example, two orders
                        // with 2 and 1 goods give 4 + 3 = 7 rows.
                        mList.add(new OrderMode(1,bean.getOsn(),bean.getMid(),bean.getMname(),bean.getStatus_name(),"","","","","","","","","",null));
                        for (MyOrderChildBean childBean:bean.getGoods()) {
                            mList.add(new OrderMode(2,bean.getOsn(),"","","",childBean.getGoods_thumb(),childBean.getGoods_name(),childBean.getSkutxt(),childBean.getGoods_price(),childBean.getBuy_num(),"","","","",null));
                        }
                        mList.add(new OrderMode(3,bean.getOsn(),"","","","","","","","",bean.getPs_txt()
                                ,bean.getTotalnum(),bean.getTotalprice(),bean.getFee(),bean.getBtns()));
                    }
                    myAdapter.notifyDataSetChanged();
                    // For example, a page of 7 orders disables load-more and hides the footer,
                    // while a full page of 10 keeps load-more enabled.
                    if (array.length() < 10) {
                        refreshLayout.setLoadmoreFinished(true);
                        refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                        ToastUtil.show(context, "已加载全部");
                    } else {
                        refreshLayout.setLoadmoreFinished(false);
                        refreshLayout.getRefreshFooter().getView().setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Parse errors and anything thrown while building rows are shown as a toast.
                    UIHelper.ToastError(context, e.toString());
                } finally {
                    // refreshLayout is set to null by unbind when the view is destroyed, so a
                    // reply arriving after that skips the spinner calls.
                    if(refreshLayout!=null){
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                }
            }
        });
    }
}
