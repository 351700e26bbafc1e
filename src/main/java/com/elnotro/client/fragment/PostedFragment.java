/*
 * Shows resumes in pages of 10. Each row has a look button that opens the resume detail and a
 * delete button behind a confirmation dialog. onActivityCreated builds the adapter and calls
 * autoRefresh, which leads to onRefresh. onRefresh and onLoadmore move the shared page counter and
 * call initHttp, whose handler replaces or appends rows. delete posts the row's id and, on
 * success, drops that row from the loaded data without reloading. The list address, delete
 * address, time label and detail type sit in package-visible fields and a non-final method, so
 * they can change without touching this flow.
 */
package com.elnotro.client.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.elnotro.client.activity.MainLoginActivity;
import com.elnotro.client.activity.OtherResumeDetailActivity;
import com.elnotro.client.base.BaseFragment;
import com.elnotro.client.base.BaseRecyclerAdapter;
import com.elnotro.client.base.SmartViewHolder;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.CustomDialog;
import com.elnotro.client.model.GetResmeBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.util.ToastUtil;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户投递: resumes sent to my full-time jobs, to view or delete. JZPostedFragment and
 * DownedResumeFragment are the same list from their own addresses.
 */
public class PostedFragment extends BaseFragment implements OnRefreshLoadmoreListener {
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * Defaults for the list address, the delete address and the text placed before each row's
     * date.
     */
    String listUrl = Urls.getResumelist, delUrl = Urls.delresume, timeLabel = "投递时间: ";
    private Context context;
    /**
     * Empty-state part of the footer, shown whenever the loaded data is empty.
     */
    private View footerViewType;
    private BaseRecyclerAdapter<GetResmeBean> myAdapter;
    /**
     * One-based page shared by both listeners and the handlers. It moves before a request and
     * steps back when a later page fails.
     */
    private int page = 1;

    /** The "type" OtherResumeDetailActivity is opened with: 2 full-time, 1 part-time. */
    int resumeType() {
        return 2;
    }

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
        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
        // No item-click listener is given, so rows open only through their look button.
        myAdapter = new BaseRecyclerAdapter<GetResmeBean>(new ArrayList<GetResmeBean>(), R.layout.item_get_resume, null) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, final GetResmeBean bean, int position) {
                holder.text(R.id.ui_getResume_titleText, bean.getPos_name());
                holder.text(R.id.ui_getResume_nameText, "姓名：" + bean.getUsername());
                // timeLabel is read at bind time, so the value the field holds when a row binds is
                // the one shown.
                holder.text(R.id.ui_getResume_addTime, timeLabel + bean.getAdddate());
                // Both listeners are set anew on each bind, so a recycled row acts on the bean it
                // now shows.
                holder.itemView.findViewById(R.id.ui_getResume_lookBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OtherResumeDetailActivity.class);
                        // The detail screen opens with the row's jid as resume_id, while delete
                        // sends the row's id.
                        intent.putExtra("resume_id", bean.getJid());
                        intent.putExtra("type", resumeType());
                        startActivity(intent);
                    }
                });
                holder.itemView.findViewById(R.id.ui_getResume_delBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the positive button reaches delete; the negative one just closes
                        // the dialog.
                        new CustomDialog.Builder(context).setTitle("温馨提示").setMessage("是否确认删除该简历?")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The dialog is closed before the delete request goes out.
                                        dialog.cancel();
                                        delete(bean);
                                    }
                                }).create().show();
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(myAdapter);
        recyclerView.addFooterView(footerView);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Loads the first page once the list is wired; resuming does not reload it.
        refreshLayout.autoRefresh();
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

    /**
     * Common base of both requests: the stored uid and token, each defaulting to empty. No login
     * check is made before either request.
     */
    private RequestParams params() {
        RequestParams params = new RequestParams();
        params.put("uid", SharedPreferencesUrls.getInstance().getString("uid", ""));
        params.put("access_token", SharedPreferencesUrls.getInstance().getString("access_token", ""));
        return params;
    }

    /** Shows the refusal; errcode "10086" clears the login and opens the login screen. */
    private void refused(ResultConsel result) {
        if ("10086".equals(result.getErrcode())) {
            SharedPreferencesUrls.getInstance().putString("uid", "");
            SharedPreferencesUrls.getInstance().putString("access_token", "");
            UIHelper.goToAct(context, MainLoginActivity.class);
        }
        ToastUtil.show(context, result.getMsg());
    }

    private void initHttp() {
        RequestParams params = params();
        params.put("page", page);
        params.put("pagesize", 10);
        HttpHelper.get(context, listUrl, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A network failure steps page back, so the next load-more retries the same page.
                if (page > 1) page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Indicators stop before parsing, so they also stop when the server refuses the
                // page.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                if (!"Success".equals(result.getFlag())) {
                    // A refused later page rolls back, and refused handles the login case.
                    if (page > 1) page--;
                    refused(result);
                    return;
                }
                List<GetResmeBean> list = JSON.parseArray(result.getData(), GetResmeBean.class);
                if (page == 1) {
                    myAdapter.refresh(list);
                } else {
                    myAdapter.loadmore(list);
                }
                // The empty state follows the whole merged list, not just this page, so a short
                // last page never brings it back.
                footerViewType.setVisibility(myAdapter.getDatas().isEmpty() ? View.VISIBLE : View.GONE);
                // Fewer than 10 rows marks the end; for example, 4 rows disable load-more.
                refreshLayout.setLoadmoreFinished(list.size() < 10);
            }
        });
    }

    private void delete(final GetResmeBean bean) {
        RequestParams params = params();
        params.put("id", bean.getId());
        HttpHelper.post(context, delUrl, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                if ("Success".equals(result.getFlag())) {
                    // remove(bean) takes out the object that was bound to this row. The list is
                    // not reloaded, so page and the other loaded rows stay as they are.
                    myAdapter.getDatas().remove(bean);
                    myAdapter.notifyDataSetChanged();
                    // Removing the last row brings back the empty state.
                    footerViewType.setVisibility(myAdapter.getDatas().isEmpty() ? View.VISIBLE : View.GONE);
                    ToastUtil.show(context, "恭喜您，删除成功");
                } else {
                    // A refused delete leaves the row in place.
                    refused(result);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views of the destroyed layout.
        unbinder.unbind();
    }
}
