/*
 * Shows the signed-in user's submitted full-time job applications in a paged list with
 * pull-to-refresh and load-more. onCreateView inflates the layout and binds the list and refresh
 * views; onActivityCreated then reads the "type" argument and calls init. init builds the adapter
 * over the datas list, adds a footer, asks for an automatic refresh and registers this fragment as
 * the refresh/load-more listener. Each refresh or load-more sets the page counter and calls
 * initHttp, which requests one page of 10 records with the stored uid and access_token. The
 * response then replaces the rows on page 1 or appends them on later pages, and any failure steps
 * the page counter back.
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

//我的投递全职简历
public class MyApplyFullTimeJobFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {
    private View mRootView;
    Unbinder unbinder;
    private Context context;
    /**
     * Optional filter read from the "type" argument; 0 means no "type" parameter is sent with the
     * request.
     */
    private int type = 0;
    /**
     * One-based page number sent to the server; load-more raises it before requesting and failures
     * lower it again.
     */
    private int page = 1;
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    private BaseRecyclerAdapter<MyApplyFullTimeJobBean> myAdapter;
    private View footerView;
    /**
     * List passed to the adapter constructor; onRefresh empties it before page 1 is fetched again.
     */
    private List<MyApplyFullTimeJobBean> datas;
    /**
     * Child of the footer that is shown only when the first page comes back empty.
     */
    private View footerViewType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frag_comment layout must contain both ids bound below, or binding fails.
        mRootView = inflater.inflate(R.layout.frag_comment, container, false);
        // Binding must run before init touches recyclerView or refreshLayout; the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        datas = new ArrayList<>();
        // Bundle.getInt gives 0 for an absent key, which leaves the request unfiltered.
        type = getArguments().getInt( "type" );
        init();
    }

    private void init() {


        // Inflated without a parent because it is attached later as the list's footer view.
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
        //初始化刷新
        refreshLayout.autoRefresh();


        // Each row shows the position name plus labelled company name, submit date, salary and the
        // raw getIslooks value as status.
        myAdapter = new BaseRecyclerAdapter<MyApplyFullTimeJobBean>(datas,
                R.layout.item_my_apply_fulltime_job, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, MyApplyFullTimeJobBean bean, int position) {
                holder.text(R.id.item_myApply_fullTimeJob_title, bean.getPos_name());
                holder.text(R.id.item_myApply_fullTimeJob_comName, "公司名称: " + bean.getC_name());
                holder.text(R.id.item_myApply_fullTimeJob_time, "投递时间: " + bean.getAdddate());
                holder.text(R.id.item_myApply_fullTimeJob_salary, "薪资: " + bean.getSalary());
                holder.text(R.id.item_myApply_fullTimeJob_stateText, "状态: " + bean.getIslooks());
            }


        };

        if (recyclerView instanceof RecyclerView) {

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(myAdapter);
            // The footer sits below all rows and carries the empty-list indicator toggled in
            // onSuccess.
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
        // Advancing first makes initHttp ask for the next page, e.g. page 2 after page 1; a failed
        // request sets it back to 1.
        page++;
        initHttp();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Restarting at page 1 makes onSuccess call refresh, replacing the rows instead of
        // appending to them.
        page = 1;
        if (datas.size() != 0) datas.clear();
        initHttp();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls recyclerView and refreshLayout, which is why the HTTP callbacks return
        // early when refreshLayout is null.
        unbinder.unbind();
    }

    private void initHttp() {
        // Both values default to "", and the request is sent only when neither is empty.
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
            // The page size of 10 must match the "< 10" test in onSuccess that decides whether
            // more pages remain.
            params.put("page", page);
            params.put("pagesize", 10);
            HttpHelper.get(context, Urls.ApplyFullTimeJob, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Stepping back lets the next load-more ask for the same page again; page 1 is
                    // never lowered.
                    if (page > 1) page--;
                    // The view may already be destroyed when the response arrives, so released
                    // views are not touched.
                    if (refreshLayout == null) return;
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    UIHelper.ToastError(context, throwable.toString());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    if (refreshLayout == null) return;
                    try {
                        // The reply is an envelope whose flag must equal "Success" for its data to
                        // be read as a JSON array of records.
                        ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                        if ("Success".equals(result.getFlag())) {
                            JSONArray array = new JSONArray(result.getData());
                            List<MyApplyFullTimeJobBean> arrlist = new ArrayList<>();
                            // An empty first page shows the empty footer, turns off load-more,
                            // hides the refresh footer and clears the list. An empty later page
                            // takes the else branch, appends nothing and, since 0 < 10, also ends
                            // loading.
                            if (array.length() == 0 && page == 1) {
                                footerViewType.setVisibility(View.VISIBLE);
                                refreshLayout.setLoadmoreFinished(true);
                                refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                                myAdapter.refresh(arrlist);
                            } else {
                                footerViewType.setVisibility(View.GONE);
                                for (int i = 0; i < array.length(); i++) {
                                    // Each array element is turned back into a string and parsed
                                    // by fastjson into a bean.
                                    MyApplyFullTimeJobBean bean = JSON.parseObject(array.getJSONObject(i).toString(), MyApplyFullTimeJobBean.class);
                                    arrlist.add(bean);
                                }
                                if (1 == page) {
                                    myAdapter.refresh(arrlist);
                                } else {
                                    myAdapter.loadmore(arrlist);
                                }
                                // A short page marks the end: 7 records on page 3 end loading.
                                // Exactly 10 records keep load-more on even when nothing follows,
                                // and the next, empty reply ends it then.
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
                            // A non-success flag steps the page back and shows the server's
                            // message.
                            if (page > 1) page--;
                            ToastUtil.show(context, result.getMsg());
                        }
                    } catch (Exception e) {
                        // Malformed JSON or a missing data field land here and also step the page
                        // back.
                        if (page > 1) page--;
                        UIHelper.ToastError(context, e.toString());
                    } finally {
                        // Both spinners are stopped whichever branch ran, including after an
                        // exception.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                }
            });
        } else {
            // Without a stored uid or token no request is made and a login prompt is shown.
            ToastUtil.show(context, "请先登录您的账号");
        }
    }
}
