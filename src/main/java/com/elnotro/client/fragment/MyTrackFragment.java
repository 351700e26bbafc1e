/*
 * Shows one of four paged lists for the logged-in user: viewed goods, viewed stores, collected
 * goods or followed stores. The choice is made by the "isGoods" and "collect" arguments, which
 * pick the URLs, JSON keys and labels. Requests carry the stored uid and access_token from
 * userParams. Replies go through ok, which accepts "Success" and otherwise shows the message, also
 * clearing the login and opening the login screen on errcode "10086". The delete button on a row
 * posts that row's id and reloads the list from page 1. A tap on a row opens the goods or store
 * detail screen.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;
import com.elnotro.client.activity.MainLoginActivity;
import com.elnotro.client.activity.ProDetailActivity;
import com.elnotro.client.activity.StoreDetailActivity;
import com.elnotro.client.base.BaseFragment;
import com.elnotro.client.base.BaseRecyclerAdapter;
import com.elnotro.client.base.SmartViewHolder;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Goods ("isGoods" true) or stores I viewed, paged, each removable; with "collect" true the goods
 * I collected or the stores I follow (MyCollectActivity, MyAttenionActivity).
 */
public class MyTrackFragment extends BaseFragment implements AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {

    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;

    private Context context;
    /**
     * Read once from the arguments and fixed for the fragment's life; they decide the endpoints,
     * the JSON keys, the button text and the detail screen to open.
     */
    private boolean isGoods, collect;
    /**
     * 1-based page number; onRefresh sets it to 1, and onLoadmore raises it before the request.
     */
    private int page = 1;
    private View footerViewType;
    /**
     * Rows are kept as raw JSON because goods and stores use different keys
     * (thumb/goods_name/goods_price/gid against logo/name/catname/mid).
     */
    private BaseRecyclerAdapter<JSONObject> myAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_my_track, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // The fragment needs an arguments bundle; a missing key reads as false, so a bundle with
        // neither key gives the viewed-stores list.
        isGoods = getArguments().getBoolean("isGoods");
        collect = getArguments().getBoolean("collect");
        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
        myAdapter = new BaseRecyclerAdapter<JSONObject>(new ArrayList<JSONObject>(), R.layout.item_my_track, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, final JSONObject model, int position) {
                // The image field holds a path that is appended to Urls.host.
                holder.image(context, R.id.item_myTrack_image, Urls.host + model.getString(isGoods ? "thumb" : "logo"));
                holder.text(R.id.item_myTrack_name, model.getString(isGoods ? "goods_name" : "name"));
                holder.text(R.id.item_myTrack_info, isGoods ? "￥" + model.getString("goods_price") : model.getString("catname"));
                // "取消收藏" for collected goods, "取消关注" for followed stores, and "删除" for either
                // viewed list.
                holder.text(R.id.item_myTrack_delBtn, collect ? (isGoods ? "取消收藏" : "取消关注") : "删除");
                holder.itemView.findViewById(R.id.item_myTrack_delBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is read from the row bound here, so a recycled holder deletes the
                        // item it now shows.
                        delete(model.getString(isGoods ? "gid" : "mid"));
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(myAdapter);
        recyclerView.addFooterView(footerView);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.autoRefresh();
    }

    /**
     * Returns a new params object holding the stored uid and access_token. If either is empty it
     * shows a login prompt and returns null, and callers then stop without a request.
     */
    private RequestParams userParams() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        if ("".equals(uid) || "".equals(access_token)) {
            ToastUtil.show(context, "请先登录账号");
            return null;
        }
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("access_token", access_token);
        return params;
    }

    /**
     * A "Success" flag returns true. Any other result shows the server message and returns false,
     * and errcode "10086" first wipes the stored login and opens the login screen.
     */
    private boolean ok(ResultConsel result) {
        if ("Success".equals(result.getFlag())) return true;
        if ("10086".equals(result.getErrcode())) {
            SharedPreferencesUrls.getInstance().putString("uid", "");
            SharedPreferencesUrls.getInstance().putString("access_token", "");
            UIHelper.goToAct(context, MainLoginActivity.class);
        }
        ToastUtil.show(context, result.getMsg());
        return false;
    }

    private void initHttp() {
        RequestParams params = userParams();
        if (params == null) {
            // No login, so no request; the spinners are stopped here because no response will stop
            // them.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            return;
        }
        params.put("page", page);
        // Ten rows per page, the same count used below to detect the last page.
        params.put("pagesize", 10);
        // Collect mode uses the collected-goods or followed-stores list, otherwise the goods or
        // store history list.
        String url = collect ? (isGoods ? Urls.collectGoodsList : Urls.attentList) : (isGoods ? Urls.historyList : Urls.merchantHistoryList);
        HttpHelper.get(context, url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Undoes the load-more increment before the null check, so the counter is right
                // even if the views are gone.
                if (page > 1) page--;
                if (refreshLayout == null) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (refreshLayout == null) return;
                try {
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    if (ok(result)) {
                        List<JSONObject> list = JSON.parseArray(result.getData(), JSONObject.class);
                        // Page 1 replaces the list; later pages are appended to it.
                        if (page == 1) {
                            myAdapter.refresh(list);
                        } else {
                            myAdapter.loadmore(list);
                        }
                        // The footer view is shown only when the whole list is empty, not just
                        // this page.
                        footerViewType.setVisibility(myAdapter.getDatas().isEmpty() ? View.VISIBLE : View.GONE);
                        // A short page ends paging; e.g. 7 rows turns load more off. Exactly 10
                        // leaves it on, and the next page may come back empty.
                        refreshLayout.setLoadmoreFinished(list.size() < 10);
                    } else if (page > 1) page--;
                } catch (Exception e) {
                    // Parse failures are only reported; the finally block still stops both
                    // spinners.
                    UIHelper.ToastError(context, e.toString());
                } finally {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    /**
     * Removes one row on the server by its gid or mid. On success the list reloads from page 1
     * instead of dropping the row locally.
     */
    private void delete(String id) {
        RequestParams params = userParams();
        if (params == null) return;
        params.put(isGoods ? "gid" : "mid", id);
        // In collect mode this uncollects the goods or unfollows the store; otherwise it deletes
        // the history entry.
        String url = collect ? (isGoods ? Urls.cancel_collect : Urls.merchantCollectcancel) : (isGoods ? Urls.cancel_history : Urls.delMhistory);
        HttpHelper.post(context, url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (ok(JSON.parseObject(responseString, ResultConsel.class))) {
                    ToastUtil.show(context, "操作成功");
                    // autoRefresh leads to onRefresh, which resets the page to 1.
                    refreshLayout.autoRefresh();
                }
            }
        });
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject row = myAdapter.getDatas().get(position);
        // The same isGoods flag chooses both the detail screen and the id key it is given.
        Intent intent = new Intent(context, isGoods ? ProDetailActivity.class : StoreDetailActivity.class);
        intent.putExtra(isGoods ? "gid" : "mid", row.getString(isGoods ? "gid" : "mid"));
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the list response handler checks refreshLayout for null because
        // a reply can arrive after this.
        unbinder.unbind();
    }
}
