/*
 * Shows the signed-in user's submitted part-time job applications in a paged list with
 * pull-to-refresh and load-more. onCreateView inflates and binds the views, and onActivityCreated
 * stores the "type" argument before init builds the adapter, attaches a footer, asks for an
 * automatic refresh and registers this fragment as listener. onRefresh and onLoadmore set the page
 * counter and call initHttp, which fetches 10 records per page with the stored uid and
 * access_token. The reply replaces rows on page 1 or appends them otherwise, and a failed request
 * rolls the page counter back.
 */
package com.elnotro.client.fragment;

import android.content.Context;
import android.os.Bundle;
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
import com.elnotro.client.base.BaseFragment;
import com.elnotro.client.base.BaseRecyclerAdapter;
import com.elnotro.client.base.SmartViewHolder;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.model.MyApplyFullTimeJobBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

public class MyApplyPartTimeJobFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {
    private View mRootView;
    Unbinder unbinder;
    private Context context;
    /**
     * Filter from the "type" argument; when 0 the request carries no "type" parameter.
     */
    private int type = 0;
    /**
     * Page number starting at 1, raised by load-more and lowered again when a request fails.
     */
    private int page = 1;
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Part-time records are parsed into MyApplyFullTimeJobBean, so both list kinds share one bean
     * shape.
     */
    private BaseRecyclerAdapter<MyApplyFullTimeJobBean> myAdapter;
    private View footerView;
    /**
     * Backing list handed to the adapter; cleared when a refresh begins.
     */
    private List<MyApplyFullTimeJobBean> datas;
    /**
     * Empty-list indicator inside the footer, visible only when page 1 has no records.
     */
    private View footerViewType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.frag_comment, container, false);
        // Must run before init, which uses the bound views; released again in onDestroyView.
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        datas = new ArrayList<>();
        // A missing "type" key yields 0, so no filter is sent.
        type = getArguments().getInt( "type" );
        init();
    }

    private void init() {


        // Inflated with no parent since it is added to the list as a footer afterwards.
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
        //初始化刷新
        refreshLayout.autoRefresh();


        // Rows show the position name, c_name labelled as the information source, the submit date
        // and the raw getIslooks status; there is no salary line.
        myAdapter = new BaseRecyclerAdapter<MyApplyFullTimeJobBean>(datas,
                R.layout.item_my_apply_parttime_job, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, MyApplyFullTimeJobBean bean, int position) {
                holder.text(R.id.item_myApply_partTimeJob_title, bean.getPos_name());
                holder.text(R.id.item_myApply_partTimeJob_comName, "信息来源: " + bean.getC_name());
                holder.text(R.id.item_myApply_partTimeJob_time, "投递时间: " + bean.getAdddate());
                holder.text(R.id.item_myApply_partTimeJob_stateText, "状态: " + bean.getIslooks());
            }


        };

        if (recyclerView instanceof RecyclerView) {

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(myAdapter);
            // Adding the footer after the adapter keeps the empty indicator below every row.
            recyclerView.addFooterView(footerView);

        }

        initListener();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raising page first makes the request fetch the next page; onFailure and onSuccess step
        // it back on errors.
        page++;
        initHttp();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Going back to page 1 makes onSuccess replace the adapter's rows rather than append.
        page = 1;
        if (datas.size() != 0)
            datas.clear();
        initHttp();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the HTTP callbacks check refreshLayout for null to cope with
        // this.
        unbinder.unbind();
    }

    private void initHttp() {
        // Both credentials default to "" and must be non-empty for a request to be sent.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        if (uid != null && !"".equals(uid) && access_token != null && !"".equals(access_token)) {
            RequestParams params = new RequestParams();
            if (uid != null && !"".equals(uid)) {
                params.put("uid", uid);
            }
            if (access_token != null && !"".equals(access_token)) {
                params.put("access_token", access_token);
            }
            if (type != 0) {
                params.put("type", type);
            }
            params.put("page", page);
            // Tied to the "< 10" check in onSuccess: a page shorter than this size counts as the
            // last.
            params.put("pagesize", 10);
            HttpHelper.get(context, Urls.ApplyPartTimeJob, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Page 1 stays at 1; later pages are decremented so a retry asks for the same
                    // page.
                    if (page > 1) page--;
                    // Returns if the views were released while the request was pending.
                    if (refreshLayout == null) return;
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    UIHelper.ToastError(context, throwable.toString());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    if (refreshLayout == null) return;
                    try {
                        // Only a flag equal to "Success" lets data be read as a JSON array of
                        // records.
                        ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                        if ("Success".equals(result.getFlag())) {
                            JSONArray array = new JSONArray(result.getData());
                            List<MyApplyFullTimeJobBean> arrlist = new ArrayList<>();
                            // An empty first page shows the empty indicator, stops load-more,
                            // hides the refresh footer and empties the list; an empty later page
                            // goes to the else branch and, because 0 < 10, also ends loading.
                            if (array.length() == 0 && page == 1) {
                                footerViewType.setVisibility(View.VISIBLE);
                                refreshLayout.setLoadmoreFinished(true);
                                refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                                myAdapter.refresh(arrlist);
                            } else {
                                footerViewType.setVisibility(View.GONE);
                                for (int i = 0; i < array.length(); i++) {
                                    // Every element is reserialized and parsed by fastjson into a
                                    // bean.
                                    MyApplyFullTimeJobBean bean = JSON.parseObject(array.getJSONObject(i).toString(), MyApplyFullTimeJobBean.class);
                                    arrlist.add(bean);
                                }
                                if (1 == page) {
                                    myAdapter.refresh(arrlist);
                                } else {
                                    myAdapter.loadmore(arrlist);
                                }
                                // For example 4 records on page 2 end loading with the "all
                                // loaded" toast; a full page of 10 keeps load-more enabled.
                                if (array.length() < 10) {
                                    refreshLayout.setLoadmoreFinished(true);
                                    refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                                    ToastUtil.show(context, "已加载全部");
                                } else {
                                    refreshLayout.setLoadmoreFinished(false);
                                    refreshLayout.getRefreshFooter().getView().setVisibility(View.VISIBLE);
                                }


                            }
                        } else {
                            // On a non-success flag the page is stepped back and the server's
                            // message is shown.
                            if (page > 1) page--;
                            ToastUtil.show(context, result.getMsg());
                        }
                    } catch (Exception e) {
                        // Parse failures such as bad JSON or null data also step the page back.
                        if (page > 1) page--;
                        UIHelper.ToastError(context, e.toString());
                    } finally {
                        // Runs after every branch so neither spinner keeps spinning.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                }
            });
        } else {
            // With no stored uid or token the user is prompted to log in, and the spinners are
            // stopped here because no callback will run.
            ToastUtil.show(context, "请先登录您的账号");
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }
}
