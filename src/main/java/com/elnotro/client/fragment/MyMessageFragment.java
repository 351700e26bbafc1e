/*
 * Shows a paged, pull-to-refresh list of the signed-in user's messages, optionally filtered by a
 * type passed in the arguments. Refresh and load-more both go through initHttp, which sends uid,
 * access_token, page and page size. Page one replaces the adapter's items and later pages are
 * appended to them. Tapping an item opens AdvDetailActivity for that item's aid. The page counter
 * is shared between the listeners and the response handler and is rolled back when a request
 * fails, and a reply with error code 10086 clears the stored credentials and opens the login
 * screen.
 */
package com.elnotro.client.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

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
import com.elnotro.client.activity.AdvDetailActivity;
import com.elnotro.client.activity.MainLoginActivity;
import com.elnotro.client.base.BaseFragment;
import com.elnotro.client.base.BaseRecyclerAdapter;
import com.elnotro.client.base.SmartViewHolder;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.model.MyMsgBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * Registers itself as the adapter's item-click listener and as the refresh layout's
 * refresh/load-more listener.
 */
public class MyMessageFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener, AdapterView.OnItemClickListener {

    private View mRootView;
    Unbinder unbinder;
    private Context context;
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page number, reset to 1 by onRefresh and stepped back on failure.
     */
    private int page = 1;
    private View footerView;
    private View footerViewType;
    /**
     * Backing list given to the adapter; onRefresh clears it together with the adapter's own list.
     */
    private List<MyMsgBean> datas;
    private LoadingDialog loadingDialog;
    private BaseRecyclerAdapter<MyMsgBean> myAdapter;
    /**
     * Message type filter from the arguments; 0 sends no type parameter.
     */
    private int type=0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.ui_refresh_list, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        datas = new ArrayList<MyMsgBean>();
        // getArguments() is dereferenced directly, so an arguments Bundle is required; a missing
        // "type" key reads as 0.
        type=getArguments().getInt("type");
        init();
    }

    private void init() {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
        // Triggers the first load as soon as the view is set up; nothing here reloads the list on
        // resume.
        refreshLayout.autoRefresh();
        myAdapter = new BaseRecyclerAdapter<MyMsgBean>(datas, R.layout.item_my_message, this) {
            @Override
            //重写的绑定数据方法
            protected void onBindViewHolder(SmartViewHolder holder, MyMsgBean model, int position) {
                holder.image(MyMessageFragment.this.context, R.id.item_my_message_Image, Urls.host + model.getThumb());
                holder.text(R.id.item_my_message_title, model.getTitle());
                holder.text(R.id.item_my_message_descText, model.getRead_num());
                holder.text(R.id.item_my_message_adddate, "阅读时间：" + model.getAdddate());
            }
        };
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
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page = page + 1;
        initHttp();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The lists are emptied only when something was loaded; the page-one replacement itself
        // happens in onSuccess through refresh.
        page = 1;
        if (datas.size() != 0) {
            datas.clear();
            myAdapter.getDatas().clear();
        }
        initHttp();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, AdvDetailActivity.class);
        // position is used as an index into the adapter's data list to get the aid passed to the
        // detail screen.
        intent.putExtra("aid", myAdapter.getDatas().get(position).getAid());
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    private void initHttp() {
        final String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        final String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        // Without both credentials no request is sent, and both spinners are stopped so neither
        // stays running.
        if (uid == null || "".equals(uid) || access_token == null || "".equals(access_token)) {
            ToastUtil.show(context, "请先登录您的账号");
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            return;
        }

        RequestParams params = new RequestParams();
        // Both credentials are put unconditionally, since the check above has already returned on
        // an empty one.
        params.put("uid", uid);
        params.put("access_token", access_token);
        if (type != 0) {
            params.put("type", type);
        }
        params.put("page", page);
        // The page size of 10 matches the fewer-than-10 last-page check in onSuccess.
        params.put("pagesize", 10);
        // http请求
        HttpHelper.get(context, Urls.myAdvices, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Rolls back the load-more increment so the same page is retried; for example, a
                // failure on page 2 leaves page at 1.
                if (page > 1) page--;
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    //string转成json对象
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    if (!"Success".equals(result.getFlag())) {
                        // Error code 10086 clears the stored uid and access_token and opens
                        // MainLoginActivity; the page rollback and message toast below still run.
                        if ("10086".equals(result.getErrcode())) {
                            SharedPreferencesUrls.getInstance().putString("uid", "");
                            SharedPreferencesUrls.getInstance().putString("access_token", "");
                            UIHelper.goToAct(context, MainLoginActivity.class);
                        }
                        if (page > 1) page--;
                        ToastUtil.show(context, result.getMsg());
                        return;
                    }
                    //对json数组进行操作
                    JSONArray array = new JSONArray(result.getData());
                    List<MyMsgBean> arrlist = new ArrayList<MyMsgBean>();
                    // An empty first page shows the empty footer, disables load-more and replaces
                    // the adapter's items with the empty list so old rows disappear. An empty
                    // later page falls through to the length check below, which ends loading.
                    if (array.length() == 0) {
                        if (page == 1) {
                            footerViewType.setVisibility(View.VISIBLE);
                            refreshLayout.setLoadmoreFinished(true);
                            refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                            myAdapter.refresh(arrlist);
                            return;
                        }
                    }
                    footerViewType.setVisibility(View.GONE);
                    for (int i = 0; i < array.length(); i++) {
                        MyMsgBean bean = JSON.parseObject(array.getJSONObject(i).toString(), MyMsgBean.class);
                        arrlist.add(bean);
                    }
                    // Page 1 replaces the adapter's contents, and later pages append to them.
                    if (1 == page) {//刷新
                        myAdapter.refresh(arrlist);
                    } else {//加载
                        myAdapter.loadmore(arrlist);
                    }
                    // For example, a reply with 4 messages is treated as the last page: load-more
                    // is disabled and the footer hidden.
                    if (array.length() < 10) {
                        refreshLayout.setLoadmoreFinished(true);
                        refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                        ToastUtil.show(context, "已加载全部");
                    } else {
                        refreshLayout.setLoadmoreFinished(false);
                        refreshLayout.getRefreshFooter().getView().setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    UIHelper.ToastError(context, e.toString());
                } finally {
                    // refreshLayout is set to null by unbind when the view is destroyed, so a late
                    // reply skips the spinner calls.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                }
            }
        });
    }
}
