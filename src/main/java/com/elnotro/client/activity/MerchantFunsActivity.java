/*
 * Lists the fans of the signed-in merchant account page by page, 10 per request from
 * Urls.getMyfans, with a count line above the list. Pull-to-refresh resets page to 1 and load-more
 * raises it. Both call initHttp, which sends the stored uid and access_token and passes the parsed
 * MerchantFunsBean items to the adapter. Page 1 replaces the rows and later pages append. The
 * total shown comes from the total_num of the first item of a successful non-empty page. The
 * shared page field is stepped back whenever a request fails, so a later load-more retries that
 * page.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.elnotro.client.model.MerchantFunsBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

public class MerchantFunsActivity extends SwipeBackActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {
    /**
     * Next page to request, starting at 1. onLoadmore raises it first, and each failure path
     * lowers it again, never below 1.
     */
    private int page = 1;

    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    /**
     * Made visible in init. It holds the count text that statisticsText fills.
     */
    @BindView(R.id.ui_main_list_statisticsLayout)
    LinearLayout statisticsLayout;
    @BindView(R.id.ui_main_list_statisticsText)
    TextView statisticsText;

    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;

    private View footerView, footerViewType;

    private BaseRecyclerAdapter<MerchantFunsBean> myAdapter;
    private List<MerchantFunsBean> datas;
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_main_list);
        ButterKnife.bind(this);
        context = this;
        datas = new ArrayList<>();
        init();
    }

    private void init() {

        // The count row is shown from the start. Its text is filled by the first successful
        // response.
        statisticsLayout.setVisibility(View.VISIBLE);
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        // The part of the footer shown only when the first page is empty.
        footerViewType = (View)footerView.findViewById(R.id.footer_main_Layout_type);
        refreshLayout.autoRefresh();
        titleText.setText("商家粉丝");
        // Each row loads the image from getHeadimgurl and fills its texts from getNickname,
        // getSex_age, getRegdate, getCitys, getLoves and getMarriage.
        myAdapter = new BaseRecyclerAdapter<MerchantFunsBean>(datas,R.layout.item_merchant_fans,this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, MerchantFunsBean bean, int position) {
                holder.image(context, R.id.item_merchantFuns_heading,bean.getHeadimgurl());
                holder.text(R.id.item_merchantFuns_nickName,bean.getNickname());
                holder.text(R.id.item_merchantFuns_sexText,bean.getSex_age());
                holder.text(R.id.item_merchantFuns_registerTimeText,bean.getRegdate());
                holder.text(R.id.item_merchantFuns_areaTimeText,bean.getCitys());
                holder.text(R.id.item_merchantFuns_interestText,bean.getLoves());
                holder.text(R.id.item_merchantFuns_marriageText,bean.getMarriage());
            }
        };
        if (recyclerView instanceof RecyclerView){
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(myAdapter);
            // The footer sits under the rows, so the empty-state view appears below the list.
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
        // Raised before the request. onFailure and the rejected and unparsable branches of
        // onSuccess lower it again.
        page++;
        initHttp();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Back to the first page, with both the activity's list and the adapter's list emptied
        // before the request.
        page = 1;
        if (datas.size() != 0){
            datas.clear();
            myAdapter.getDatas().clear();
        }
        initHttp();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens ChartListActivity for the tapped item and passes its duid as the "duid" extra.
        // position indexes the adapter's current list.
        Intent intent = new Intent(context,ChartListActivity.class);
        intent.putExtra("duid", myAdapter.getDatas().get(position).getDuid());
        startActivity(intent);
    }

    private void initHttp() {
        // Absent keys default to empty strings, which the check below treats the same as null.
        String uid =  SharedPreferencesUrls.getInstance().getString("uid","");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token","");
        // Missing credentials show a toast and stop the indicators. No request is made and no login screen is opened.
        if (uid == null ||  "".equals(uid) || access_token == null || "".equals(access_token)){
            ToastUtil.show(context,"请先登录您的账号");
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("uid",uid);
        params.put("access_token",access_token);
        // pagesize 10 is the same number the end-of-list check in onSuccess compares against.
        params.put("page",page);
        params.put("pagesize",10);
        HttpHelper.get(context, Urls.getMyfans,params, new TextHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Undoes the increment from onLoadmore so the next load-more asks for the same
                // page.
                if (page > 1) page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                UIHelper.ToastError(context, throwable.toString());
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // A flag of "Success" marks an accepted request. The data field then carries
                    // the JSON array of fans as a string.
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    if ("Success".equals(result.getFlag())){
                        JSONArray array = new JSONArray(result.getData());
                        List<MerchantFunsBean> arrlist = new ArrayList<MerchantFunsBean>();
                        // An empty first page sets the count to zero, shows the empty footer and
                        // turns load-more off. An empty later page goes to the else branch
                        // instead.
                        if (array.length() == 0 && page == 1){
                            statisticsText.setText("共 0 人");
                            footerViewType.setVisibility(View.VISIBLE);
                            refreshLayout.setLoadmoreFinished(true);
                            refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                            myAdapter.refresh(arrlist);
                        }else {
                            footerViewType.setVisibility(View.GONE);
                            for (int j = 0; j < array.length(); j++) {//将接受的数据集合存起来
                                MerchantFunsBean bean = JSON.parseObject(array.getJSONObject(j).toString(), MerchantFunsBean.class);
                                // Only the first item's total_num sets the count text, so the
                                // count is not made by counting rows. On an empty later page the
                                // loop does not run and the text stays as it was.
                                if (j == 0){
                                    statisticsText.setText("共 " + bean.getTotal_num() + " 人");
                                }
                                arrlist.add(bean);
                            }
                            // Page 1 replaces the rows, and later pages append to them.
                            if (1 == page) { //如果是第一页就刷新
                                myAdapter.refresh(arrlist);
                            } else { //否则就加载
                                myAdapter.loadmore(arrlist);
                            }
                            // Fewer than 10 items marks the end. For example, 14 fans come as 10
                            // and then 4, and the 4-item page turns load-more off with a toast.
                            // With exactly 10 fans, page 2 comes back empty, still lands here, and
                            // ends the list the same way.
                            if (array.length() < 10) {
                                refreshLayout.setLoadmoreFinished(true);
                                refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                                ToastUtil.show(context, "已加载全部");
                            } else {
                                // A full page keeps load-more on, since another page may follow.
                                refreshLayout.setLoadmoreFinished(false);
                                refreshLayout.getRefreshFooter().getView().setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        // The server rejected the request, so the raised page is undone here too.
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
                    // A response that cannot be parsed only steps the page back, and no message is
                    // shown. The finally block still stops both indicators after the return.
                    if (page > 1) page--;
                    return;
                } finally {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key uses the same swipe-out exit as the title button. Returning true
            // consumes it, so the default handling does not run.
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
