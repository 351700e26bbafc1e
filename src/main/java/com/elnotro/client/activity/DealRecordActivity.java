/*
 * Shows the signed-in user's account log as a paged list with pull-to-refresh and load-more.
 * onCreate binds the views and calls init, which builds an adapter over datas, attaches it and a
 * footer row to the recycler view, then registers the refresh listener. Both gestures end in
 * initHttp and differ only in the shared page counter: refresh sets it to 1 and replaces the rows,
 * load-more raises it and appends. Each request outcome stops both spinners, and a missing login,
 * a network failure or a non-success answer step page back so the next attempt asks for the same
 * page.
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

public class DealRecordActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {

    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;

    private Context context;
    private List<DealRecordBean> datas;
    private BaseRecyclerAdapter<DealRecordBean> myAdapter;
    /**
     * Footer row added below the list; its footerViewType child serves as an empty-state view,
     * made visible only when page 1 comes back with no rows.
     */
    private View footerView;
    private View footerViewType;
    /**
     * 1-based page number sent with each request; onRefresh resets it to 1, onLoadmore increments
     * it before requesting, and error paths decrement it again when above 1.
     */
    private int page = 1;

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
        // Inflated without a parent because addFooterView attaches it to the recycler view further
        // down in init.
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_item,null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
        refreshLayout.autoRefresh();
        titleText.setText("交易记录");
        // The adapter is built over datas; each row binding copies five string fields of a
        // DealRecordBean into the row's text views unchanged, with no formatting.
        myAdapter = new BaseRecyclerAdapter<DealRecordBean>(datas, R.layout.item_deal_record, this) {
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
            recyclerView.addFooterView(footerView);
        }
        initListener();
    }

    private void initListener() {
        backBtn.setOnClickListener(this);
        // One listener object takes both gestures, which arrive as onRefresh and onLoadmore below.
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        initHttp();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page=1;
        // Both the activity's list and the adapter's list are cleared before page 1 is fetched;
        // the response then replaces the adapter rows through refresh.
        if(datas.size()!=0){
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
        // The back key goes through the same scrollToFinishActivity call as the title-bar back
        // button; returning true keeps the default back handling from also running.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initHttp (){
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        // A missing or empty uid or token stops the request: the user is sent to login, a page
        // raised by load-more is undone, and both spinners are stopped so the list does not stay
        // in a loading state.
        if(uid == null || "".equals(uid) || access_token == null || "".equals(access_token)){
            UIHelper.goToAct(context, MainLoginActivity.class);
            ToastUtil.show(context, "请先登录您的账号");
            if(page > 1){
                page--;
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }else{
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("access_token", access_token);
            // atype is sent as the fixed value 1; pagesize 10 must match the length check in
            // onSuccess that decides whether more pages exist.
            params.put("atype", 1);
            params.put("page", page);
            params.put("pagesize", 10);
            HttpHelper.get(context, Urls.accountLogs, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    // Network or HTTP failure: undo the increment from onLoadmore so the next
                    // load-more repeats the same page; page 1 stays as it is.
                    if(page > 1){
                        page--;
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    UIHelper.ToastError(context, throwable.toString());
                }
                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    try{
                        ResultConsel result = JSON.parseObject(s,ResultConsel.class);
                        if("Success".equals(result.getFlag())){
                            // data arrives as a JSON array string; each element is turned back
                            // into text and mapped to a DealRecordBean with fastjson.
                            JSONArray array = new JSONArray(result.getData());
                            List<DealRecordBean> arrlist = new ArrayList<>();
                            // Empty first page: show the empty-state footer, turn off load-more,
                            // hide the library's load-more footer and clear the adapter with an
                            // empty list.
                            if(array.length()==0 && page==1){
                                footerViewType.setVisibility(View.VISIBLE);
                                refreshLayout.setLoadmoreFinished(true);
                                refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                                myAdapter.refresh(arrlist);
                            }else{
                                footerViewType.setVisibility(View.GONE);
                                for(int a=0;a<array.length();a++){
                                    DealRecordBean bean = JSON.parseObject(array.getJSONObject(a).toString(), DealRecordBean.class);
                                    arrlist.add(bean);
                                }
                                // Page 1 replaces the adapter's rows; later pages are appended.
                                if (1 == page) {
                                    myAdapter.refresh(arrlist);
                                }else{
                                    myAdapter.loadmore(arrlist);
                                }
                                // Fewer rows than the page size of 10 marks the last page. For
                                // example, page 3 returning 7 rows is appended, load-more is
                                // turned off and the user is told everything is loaded. Exactly 10
                                // rows keeps load-more on; if the next page is then empty, page is
                                // above 1, so it falls into this branch with 0 rows, appends
                                // nothing and turns load-more off.
                                if(array.length()<10){
                                    refreshLayout.setLoadmoreFinished(true);
                                    refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                                    ToastUtil.show(context,"已加载全部");
                                }else{
                                    refreshLayout.setLoadmoreFinished(false);
                                    refreshLayout.getRefreshFooter().getView().setVisibility(View.VISIBLE);
                                }
                            }
                        }else{
                            // The server answered without the Success flag: undo any page
                            // increment, and when errcode is the string 10086, clear the stored
                            // uid and token and open the login screen; the server's msg is shown
                            // in every case.
                            if (page > 1) page--;
                            if("10086".equals(result.getErrcode())){
                                SharedPreferencesUrls.getInstance().putString("uid", "");
                                SharedPreferencesUrls.getInstance().putString("access_token", "");
                                UIHelper.goToAct(context, MainLoginActivity.class);
                            }
                            ToastUtil.show(context,result.getMsg());
                        }
                    }catch (Exception e){
                        // Any exception while parsing or updating the list, such as a malformed
                        // body, is shown as a toast instead of escaping the callback.
                        UIHelper.ToastError(context, e.toString());
                    }finally {
                        // Runs even when parsing throws, because the catch handles the exception.
                        // Without it the spinner would keep showing.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                }
            });
        }
    }
}
