/*
 * Shows a paged list of the signed-in account's records, fetched 10 at a time from
 * Urls.accountLogs and optionally filtered by the integer "type" extra of the launching intent.
 * Pull-to-refresh sets page to 1 and load-more raises it by one. Both then call initHttp, which
 * sends a GET with the stored uid and access_token and hands the parsed DealRecordBean items to
 * the adapter. The page field is shared by these callbacks. A failed or rejected request steps it
 * back, so the next load-more asks for the same page again. Views must be bound in onCreate before
 * init touches them.
 */
package com.elnotro.client.activity;

import android.content.Context;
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
import com.elnotro.client.model.DealRecordBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

public class MerchantDealRecordActivity extends SwipeBackActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {
    /**
     * Next page to request, starting at 1. It is raised before a load-more request and lowered
     * again when that request fails, and it never drops below 1.
     */
    private int page = 1;
    /**
     * Filter sent as the "type" parameter. A value of 0 leaves the parameter out of the request.
     */
    private int type = 0;

    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;

    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;

    /**
     * footerView is added under the list. footerViewType is the part of it that becomes visible
     * only when the first page comes back empty.
     */
    private View footerView, footerViewType;

    private BaseRecyclerAdapter<DealRecordBean> myAdapter;
    private List<DealRecordBean> datas;
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_main_list);
        // Fills the @BindView fields. Everything below reads them, so this must run before init.
        ButterKnife.bind(this);
        context = this;
        datas = new ArrayList<>();
        // Read once here, so every later refresh and load-more reuses the same filter.
        type = getIntent().getExtras().getInt("type");
        init();
    }

    private void init() {

        footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = (View)footerView.findViewById(R.id.footer_main_Layout_type);
        // Asks the layout for the first refresh of the list. The request itself is sent from
        // onRefresh.
        refreshLayout.autoRefresh();
        titleText.setText("交易记录");
        // Each row is filled from getTypename, getAdddate, getNotes, getTotalmoney and getMoney of
        // its bean.
        myAdapter = new BaseRecyclerAdapter<DealRecordBean>(datas,R.layout.item_deal_record,this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, DealRecordBean bean, int position) {
                holder.text(R.id.item_dealRecord_title,bean.getTypename());
                holder.text(R.id.item_dealRecord_addTime,bean.getAdddate());
                holder.text(R.id.item_dealRecord_stateText,bean.getNotes());
                holder.text(R.id.item_dealRecord_balanceText,bean.getTotalmoney());
                holder.text(R.id.item_dealRecord_incomeText,bean.getMoney());
            }
        };
        if (recyclerView instanceof RecyclerView){
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(myAdapter);
            // The footer sits below the adapter's rows, so the empty-state view appears under the
            // list.
            recyclerView.addFooterView(footerView);
        }
        initListener();
    }

    private void initListener() {
        backBtn.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadmoreListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the request so initHttp asks for the following page. The failure paths
        // lower it again.
        page++;
        initHttp();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Restarts from the first page and clears both the activity's list and the adapter's list
        // before asking for page 1 again.
        page = 1;
        if (datas.size() != 0){
            datas.clear();
            myAdapter.getDatas().clear();
        }
        initHttp();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same swipe-out exit as the title back button. Returning
        // true consumes it, so the default handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initHttp() {
        // Missing keys come back as empty strings, so the empty checks below cover them as well as
        // null.
        String uid =  SharedPreferencesUrls.getInstance().getString("uid","");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token","");
        // Without both values no request is sent. The login screen opens, a toast asks the user to
        // log in, and both indicators are stopped so the list does not keep spinning.
        if (uid == null ||  "".equals(uid) || access_token == null || "".equals(access_token)){
            UIHelper.goToAct(context,MainLoginActivity.class);
            ToastUtil.show(context,"请先登录您的账号");
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("uid",uid);
        params.put("access_token",access_token);
        // atype is always sent as 2 from this screen.
        params.put("atype",2);
        if (type != 0) {
            params.put("type",type);//交易类型
        }
        // Together with pagesize 10, page picks the slice. The 10 must match the full-page check
        // in onSuccess.
        params.put("page",page);
        params.put("pagesize",10);
        HttpHelper.get(context, Urls.accountLogs,params, new TextHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // Undoes the increment from onLoadmore so the same page is retried. Page 1 stays
                // 1.
                if (page > 1) {
                    page--;
                }
                UIHelper.ToastError(context, throwable.toString());
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // The wrapper's flag decides success, and its data field holds the JSON array
                    // of records as a string.
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    if ("Success".equals(result.getFlag())){
                        JSONArray array = new JSONArray(result.getData());
                        List<DealRecordBean> arrlist = new ArrayList<DealRecordBean>();
                        // Only an empty first page shows the empty footer and turns load-more off.
                        // An empty later page falls to the else branch below.
                        if (array.length() == 0 && page == 1){
                            footerViewType.setVisibility(View.VISIBLE);
                            refreshLayout.setLoadmoreFinished(true);
                            refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                            // Replaces the list with the empty list, so rows from before the
                            // refresh disappear.
                            myAdapter.refresh(arrlist);
                        }else {
                            footerViewType.setVisibility(View.GONE);
                            for (int j = 0; j < array.length(); j++) {//将接受的数据集合存起来
                                DealRecordBean bean = JSON.parseObject(array.getJSONObject(j).toString(), DealRecordBean.class);
                                arrlist.add(bean);
                            }
                            // Page 1 replaces the rows, and later pages append to them.
                            if (1 == page) { //如果是第一页就刷新
                                myAdapter.refresh(arrlist);
                            } else { //否则就加载
                                myAdapter.loadmore(arrlist);
                            }
                            // A page shorter than pagesize is the last one. For example, with 23
                            // records, pages 1 and 2 bring 10 each and page 3 brings 3, so
                            // load-more stops there. With exactly 20 records, page 3 brings 0,
                            // passes through the else branch, and also ends here with the toast.
                            if (array.length() < 10) {
                                refreshLayout.setLoadmoreFinished(true);
                                refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                                ToastUtil.show(context, "已加载全部");
                            } else {
                                // A full page leaves load-more on, since another page may follow.
                                refreshLayout.setLoadmoreFinished(false);
                                refreshLayout.getRefreshFooter().getView().setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        // The request was answered but rejected, so the raised page is undone here
                        // as well.
                        if (page > 1) page--;
                        // Errcode "10086" clears the stored uid and token and opens the login
                        // screen. Any other failure flag shows the server message.
                        if ("10086".equals(result.getErrcode())){
                            SharedPreferencesUrls.getInstance().putString("uid","");
                            SharedPreferencesUrls.getInstance().putString("access_token","");
                            UIHelper.goToAct(context,MainLoginActivity.class);
                        }
                        ToastUtil.show(context, result.getMsg());
                    }
                } catch (Exception e) {
                    // A response that fails to parse shows an error and steps the page back, and
                    // the finally block still stops the indicators.
                    if (page > 1) {
                        page--;
                    }
                    UIHelper.ToastError(context, e.toString());
                    return;
                } finally {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }

        });
    }
}
