/*
 * Pages through recommended resumes 10 at a time for one job type: 1 when the hosting activity is
 * JZReceiveResumeActivity, and 2 otherwise. onActivityCreated fixes the job type, builds the
 * adapter and calls autoRefresh, which leads to onRefresh. onRefresh and onLoadmore set the shared
 * page counter and call initHttp, whose handler replaces or appends rows. Tapping a row opens the
 * resume detail with the same job type. Both handlers check refreshLayout for null, so a reply
 * that arrives after the view is destroyed changes no views.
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
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;
import com.elnotro.client.activity.JZReceiveResumeActivity;
import com.elnotro.client.activity.OtherResumeDetailActivity;
import com.elnotro.client.base.BaseFragment;
import com.elnotro.client.base.BaseRecyclerAdapter;
import com.elnotro.client.base.SmartViewHolder;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.model.ResumeSkuBean;
import com.elnotro.client.util.ToastUtil;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/** 系统推荐: resumes of the library seeking my host's job type (full-time, or part-time under JZReceiveResumeActivity). */
public class ResumeFragment extends BaseFragment implements OnRefreshLoadmoreListener, AdapterView.OnItemClickListener {
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    private Context context;
    private View footerViewType;
    private BaseRecyclerAdapter<ResumeSkuBean> myAdapter;
    private int page = 1;
    /**
     * Defaults to 2 and is replaced in onActivityCreated before the first request. It is sent as
     * job_type and as the detail screen's type.
     */
    private int jobType = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_refresh_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // Chosen by the host activity's class, once per created view.
        jobType = context instanceof JZReceiveResumeActivity ? 1 : 2;
        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
        // The fragment is the item-click listener; onItemClick opens the tapped resume.
        myAdapter = new BaseRecyclerAdapter<ResumeSkuBean>(new ArrayList<ResumeSkuBean>(), R.layout.item_resume_sku, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, ResumeSkuBean model, int position) {
                // The photo path is appended to Urls.host to form the image address.
                holder.image(context, R.id.item_resumrSku_headimg, Urls.host + model.getMyphotos());
                holder.text(R.id.item_resume_nameText, model.getExpected_industry());
                holder.text(R.id.item_resumeSku_addtimeText, model.getTimedetail());
                // Four fields joined by single spaces; through string concatenation, a null field
                // shows as the text null.
                holder.text(R.id.item_resumeSku_desText, model.getSex() + " " + model.getCity_name() + " " + model.getAge() + " " + model.getEducation_bag());
                // The tag area of the shared row layout is hidden in this list.
                holder.itemView.findViewById(R.id.item_resumeSku_tagLayout).setVisibility(View.GONE);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(myAdapter);
        recyclerView.addFooterView(footerView);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, OtherResumeDetailActivity.class);
        // The detail opens by the row's id, with jobType as type.
        intent.putExtra("resume_id", myAdapter.getDatas().get(position).getId());
        intent.putExtra("type", jobType);
        startActivity(intent);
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

    private void initHttp() {
        RequestParams params = new RequestParams();
        // Login values default to empty, and no login check comes before the request.
        params.put("uid", SharedPreferencesUrls.getInstance().getString("uid", ""));
        params.put("access_token", SharedPreferencesUrls.getInstance().getString("access_token", ""));
        params.put("job_type", jobType);
        params.put("page", page);
        params.put("pagesize", 10);
        HttpHelper.get(context, Urls.resumeSku, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // page steps back even when the view is gone, so the counter stays in step with
                // what was loaded.
                if (page > 1) {
                    page--;
                }
                // refreshLayout is nulled when onDestroyView unbinds, so a late reply returns here
                // without touching views.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Same guard as on failure: a reply that arrives after onDestroyView stops here.
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                // A refused later page rolls back and the server message is shown; this list does
                // no login reset.
                if (!"Success".equals(result.getFlag())) {
                    if (page > 1) {
                        page--;
                    }
                    ToastUtil.show(context, result.getMsg());
                    return;
                }
                List<ResumeSkuBean> list = JSON.parseArray(result.getData(), ResumeSkuBean.class);
                if (page == 1) {
                    myAdapter.refresh(list);
                } else {
                    myAdapter.loadmore(list);
                }
                // The empty state follows the whole merged list, not just this page.
                footerViewType.setVisibility(myAdapter.getDatas().isEmpty() ? View.VISIBLE : View.GONE);
                // Fewer than 10 rows marks the end; for example, 3 rows disable load-more.
                refreshLayout.setLoadmoreFinished(list.size() < 10);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the handlers check for null.
        unbinder.unbind();
    }
}
