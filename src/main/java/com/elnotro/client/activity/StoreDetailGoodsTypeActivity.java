/*
 * Shows a merchant's goods categories in a pull-to-refresh list and opens a product list for a
 * tapped category. onCreate reads the merchant id "mid" from the launching intent. init then
 * builds the adapter over the datas list, starts a refresh and fetches the categories through
 * initHttp, and each pull-to-refresh empties the list and fetches again. initHttp needs a stored
 * uid and access token; on a "Success" reply it replaces the rows with the parsed categories, or
 * shows the footer's empty marker when none come back.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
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
import com.elnotro.client.model.MsgTypeBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * 商品分类
 */
public class StoreDetailGoodsTypeActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {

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
     * Backing list for the adapter: initHttp refills it, onRefresh empties it, and onItemClick
     * reads the adapter's list at the tapped position.
     */
    private List<MsgTypeBean> datas;
    private BaseRecyclerAdapter<MsgTypeBean> myAdapter;
    /**
     * footerView is attached under the list rows, and footerViewType is a child of it that becomes
     * visible only when the server returns an empty category array.
     */
    private View footerView, footerViewType;
    private String mid = "";// 商家id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_main_list);
        ButterKnife.bind(this);
        context = this;
        datas = new ArrayList<>();

        // 商家id
        mid = this.getIntent().getExtras().getString("mid");

        init();
    }

    /**
     * 初始化
     */
    private void init() {
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
        refreshLayout.autoRefresh();

        titleText.setText("商品分类");

        // Each row shows only the category name taken from the bean.
        myAdapter = new BaseRecyclerAdapter<MsgTypeBean>(datas, R.layout.item_store_detail_goods_type, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, MsgTypeBean model, int position) {
                holder.text(R.id.item_storeDetail_goodsType_titleText, model.getCatname());
            }
        };
        // datas was created empty in onCreate, so this condition holds on first creation and the
        // categories are requested straight away.
        if (datas.isEmpty()) {
            initHttp();
        }
        if (recyclerView instanceof RecyclerView) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(myAdapter);
            recyclerView.addFooterView(footerView);
        }

        initListener();
    }

    /**
     * 设置监听
     */
    private void initListener() {
        backBtn.setOnClickListener(this);
        // Only the refresh side does any work, because onLoadmore is empty and every successful
        // load also marks load-more as finished.
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    /**
     * 网络请求
     */
    private void initHttp() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        // If either the uid or the access token is missing, no request is sent, and both
        // indicators are stopped here so the spinner that autoRefresh started does not keep
        // running.
        if (uid == null || "".equals(uid) || access_token == null || "".equals(access_token)) {
            ToastUtil.show(context, "请先登录账号");
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            return;
        }

        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("access_token", access_token);
        // If mid is null or empty, the parameter is left off the request.
        if (mid != null && !"".equals(mid)) {
            params.put("mid", mid);
        }
        HttpHelper.get(context, Urls.getMcategory, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    // Any flag other than the literal "Success" shows the server's message and
                    // leaves the current rows as they are.
                    if ("Success".equals(result.getFlag())) {
                        // The data field is parsed as a JSON array string, and a value that is not
                        // a valid array throws and is reported by the catch block below.
                        JSONArray jsonArray = new JSONArray(result.getData());
                        // An empty array shows footerViewType in place of rows; a non-empty one
                        // hides it and replaces the rows with the parsed categories.
                        if (jsonArray.length() == 0) {
                            footerViewType.setVisibility(View.VISIBLE);
                        } else {
                            footerViewType.setVisibility(View.GONE);
                            datas.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MsgTypeBean bean = JSON.parseObject(jsonArray.getJSONObject(i).toString(), MsgTypeBean.class);
                                datas.add(bean);
                            }
                            myAdapter.refresh(datas);
                        }
                        // No page parameter is sent, so after every successful reply, empty or
                        // not, load-more is marked finished and the refresh footer view is hidden.
                        refreshLayout.setLoadmoreFinished(true);
                        RefreshFooter refreshFooter = refreshLayout.getRefreshFooter();
                        refreshFooter.getView().setVisibility(View.GONE);
                    } else {
                        ToastUtil.show(context, result.getMsg());
                    }
                } catch (Exception e) {
                    UIHelper.ToastError(context, e.toString());
                } finally {
                    // The finally block stops both indicators whether parsing succeeded, the flag
                    // was not "Success", or an exception was caught.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Both datas and the adapter's own list are cleared before refetching, so if the request
        // fails or the user is not logged in, datas stays empty.
        if (datas.size() != 0) {
            datas.clear();
            myAdapter.getDatas().clear();
        }
        initHttp();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the product list for this merchant and the tapped category, with empty mcatid and
        // keywords. position is used directly as an index into the adapter's data.
        Intent intent = new Intent(context, MallProListActivity.class);
        intent.putExtra("mid", mid);
        intent.putExtra("catid", myAdapter.getDatas().get(position).getCatid());
        intent.putExtra("mcatid", "");
        intent.putExtra("keywords", "");
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same swipe-back exit as the title button and is consumed, so the
        // default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
