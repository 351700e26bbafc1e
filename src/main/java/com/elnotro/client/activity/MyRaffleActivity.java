/*
 * Shows the signed-in user's raffle records as a paged list with pull-to-refresh and load-more.
 * onCreate binds the views and calls init, which builds the adapter, attaches a header and a
 * footer to the recycler view, starts an automatic refresh and registers the listeners. Refresh
 * resets page to 1 and load-more increments it, and both then call initHttp. initHttp reads uid
 * and access_token from shared preferences and asks for ten records per page, then either replaces
 * or appends the adapter data depending on page. Failed or rejected responses roll page back, so
 * the next load-more asks for the same page again.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.elnotro.client.model.MyRaffleBean;
import com.elnotro.client.model.MyRaffleChildBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

public class MyRaffleActivity extends SwipeBackActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {
    @BindView(R.id.ui_myRaffle_bottomLayout_raffleBtn)
    Button raffleBtn;
    @BindView(R.id.ui_myRaffle_bottomLayout_rafflexpBtn)
    Button rafflexpBtn;
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;

    private Context context;
    /**
     * Static, so it is shared by every instance. It is set to true in onResume and to false in
     * onPause.
     */
    public static boolean isForeground = false;
    /**
     * Backing list handed to the adapter at construction. onRefresh clears it together with the
     * adapter's own list before reloading page 1.
     */
    private List<MyRaffleBean> datas;
    private BaseRecyclerAdapter<MyRaffleBean> myAdapter;
    /**
     * footerView is added as the list footer. footerViewType is a child of it that is shown only
     * when the first page comes back empty.
     */
    private View footerView,footerViewType;
    /**
     * One-based page number sent with each request. onLoadmore raises it before the call, and
     * failure paths lower it again only while it is above 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_my_raffle);
        ButterKnife.bind(this);

        context = this;
        datas = new ArrayList<>();
        init();
    }

    private void init() {
        // Inflated without a parent; addFooterView attaches it to the list later in init.
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
        refreshLayout.autoRefresh();
        titleText.setText("我的抽奖");
        myAdapter = new BaseRecyclerAdapter<MyRaffleBean>(datas, R.layout.item_my_raffle, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, MyRaffleBean model, int position) {
                // With child entries, each of the four columns is built by prefixing every child
                // value with a newline and then dropping the first character. For example,
                // children numbered 12 and 34 give "\n12\n34", which becomes "12\n34".
                if (model.getDatas().size() != 0) {
                    // recycled rows may have been hidden by the empty branch
                    holder.itemView.findViewById(R.id.item_myRaffle_type).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.item_myRaffle_winNum).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.item_myRaffle_resultText).setVisibility(View.VISIBLE);
                    String number = "", type = "", winNum = "", result = "";
                    for (MyRaffleChildBean bean : model.getDatas()) {
                        number += "\n" + bean.getLottery_num();
                        type += "\n" + bean.getLottery_type_money();
                        winNum += "\n" + bean.getLottery_result_num();
                        result += "\n" + bean.getLottery_result_name();
                    }
                    holder.text(R.id.item_myRaffle_number, number.substring(1));
                    holder.text(R.id.item_myRaffle_type, type.substring(1));
                    holder.text(R.id.item_myRaffle_winNum, winNum.substring(1));
                    holder.text(R.id.item_myRaffle_resultText, result.substring(1));
                }else{
                    // A record without child entries shows only its date text in the number view
                    // and hides the other three views.
                    holder.text(R.id.item_myRaffle_number, model.getDates());
                    holder.itemView.findViewById(R.id.item_myRaffle_type).setVisibility(View.GONE);
                    holder.itemView.findViewById(R.id.item_myRaffle_winNum).setVisibility(View.GONE);
                    holder.itemView.findViewById(R.id.item_myRaffle_resultText).setVisibility(View.GONE);

                }
            }
        };
        if (recyclerView instanceof RecyclerView) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(myAdapter);
            // Header is a HeadView inflated from ui_my_raffle_head. The footer carries the
            // empty-state view that initHttp toggles.
            recyclerView.addHeaderView(new HeadView(context));
            recyclerView.addFooterView(footerView);

        }

        initListener();
    }

    private void initListener() {
        backBtn.setOnClickListener(this);
        raffleBtn.setOnClickListener(this);
        rafflexpBtn.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back button closes through scrollToFinishActivity, the same path the hardware back
        // key takes in onKeyDown.
        switch (v.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
            case R.id.ui_myRaffle_bottomLayout_raffleBtn:
                UIHelper.goToAct(context, RaffleActivity.class);
                break;
            case R.id.ui_myRaffle_bottomLayout_rafflexpBtn:
                // The page URL appends the stored uid and access_token to Urls.H5Url, plus id=4.
                // Missing credentials are sent as empty strings.
                UIHelper.goWebViewAct(context, "抽奖说明", Urls.H5Url + "&uid=" + SharedPreferencesUrls.getInstance().getString("uid", "")
                        + "&access_token=" + SharedPreferencesUrls.getInstance().getString("access_token", "") + "&id=4");
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed (true is returned) and closes through the swipe-back exit. Every other
        // key goes to the superclass.
        boolean bool = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                scrollToFinishActivity();
                bool = true;
                break;
            default:
                bool = super.onKeyDown(keyCode, event);
                break;
        }
        return bool;
    }

    private void initHttp()//加载我的抽奖
    {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        // Without both credentials no request is made. Both indicators are stopped so neither
        // spinner keeps running, and a login prompt is shown.
        if (uid == null || "".equals(uid) || access_token == null || "".equals(access_token)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            ToastUtil.show(context, "请先登录您的账号");
        } else {
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("access_token", access_token);
            params.put("atype", 1);
            params.put("page", page);
            // The page size of 10 must match the "< 10" check in onSuccess, which decides whether
            // more pages exist.
            params.put("pagesize", 10);
            HttpHelper.get(context,Urls.myRizes,params,new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Undoes the increment from onLoadmore so the failed page is requested again.
                    // Page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    UIHelper.ToastError(context, throwable.toString());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // The envelope's flag must equal "Success" before data is treated as a
                        // JSON array string of records.
                        ResultConsel consel = JSON.parseObject(responseString, ResultConsel.class);
                        if ("Success".equals(consel.getFlag())) {
                            JSONArray jsonArray = new JSONArray(consel.getData());
                            List<MyRaffleBean> arrlist = new ArrayList<>();
                            // An empty first page shows the empty-state view, disables load-more,
                            // hides the refresh footer and clears the adapter. An empty later page
                            // falls through to the else branch instead.
                            if(jsonArray.length() == 0 && page == 1){
                                footerViewType.setVisibility(View.VISIBLE);
                                refreshLayout.setLoadmoreFinished(true);
                                refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                                myAdapter.refresh(arrlist);
                            } else {
                                footerViewType.setVisibility(View.GONE);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each array element is turned back into text and parsed by
                                    // fastjson into a MyRaffleBean.
                                    MyRaffleBean rize = JSON.parseObject(jsonArray.getJSONObject(i).toString(), MyRaffleBean.class);
                                    arrlist.add(rize);
                                }
                                // Page 1 replaces the adapter contents; later pages are appended.
                                if(1 == page){
                                    myAdapter.refresh(arrlist);
                                }else{
                                    myAdapter.loadmore(arrlist);
                                }
                                // A short page is taken as the last one. For example, 7 records on
                                // page 3 disable load-more and show the "all loaded" toast.
                                // Exactly 10 records keep load-more enabled, so the next page may
                                // return 0, append nothing and then hit this branch.
                                if(jsonArray.length() < 10){
                                    refreshLayout.setLoadmoreFinished(true);
                                    refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                                    ToastUtil.show(context, "已加载全部");
                                }else{
                                    refreshLayout.setLoadmoreFinished(false);
                                    refreshLayout.getRefreshFooter().getView().setVisibility(View.VISIBLE);
                                }

                            }
                        } else {
                            // A rejected request rolls page back like a network failure. Error
                            // code 10086 also clears the stored uid and access_token and opens the
                            // login screen before the server message is shown.
                            if (page > 1) page--;
                            if("10086".equals(consel.getErrcode())){
                                SharedPreferencesUrls.getInstance().putString("uid","");
                                SharedPreferencesUrls.getInstance().putString("access_token","");
                                UIHelper.goToAct(context,MainLoginActivity.class);
                            }
                            ToastUtil.show(context, consel.getMsg());
                        }
                    } catch (Exception ex) {
                        // Parsing errors also roll back page. The return still lets the finally
                        // block run.
                        if (page > 1) {
                            page--;
                        }
                        UIHelper.ToastError(context, ex.toString());
                        return;
                    } finally {
                        // Runs on every path through onSuccess, so both the refresh and the
                        // load-more indicators always stop.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                }
            });
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Incremented before the request; each failure path in initHttp lowers it again.
        page++;
        initHttp();
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets to the first page and empties both the activity list and the adapter list, so
        // page 1 is loaded into an empty adapter.
        page = 1;
        if(datas.size() != 0) {
            datas.clear();
            myAdapter.getDatas().clear();
        }
        initHttp();
    }

    /**
     * RecyclerView HeadView
     */
    protected class HeadView extends RelativeLayout {
        /**
         * Keeps the constructor's context; the layout is inflated with this view as its parent.
         */
        private Context mContext;

        public HeadView(Context context) {
            super(context);
            this.mContext = context;
            inflate(context, R.layout.ui_my_raffle_head, this);
        }
    }
}
