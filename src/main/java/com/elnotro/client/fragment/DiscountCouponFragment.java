/*
 * Lists the user's coupons for the status passed in the arguments, 10 at a time, inside a refresh
 * layout. A pull refresh resets to page 1 and a load-more asks for the next page; both go through
 * load() and are answered in Handler. The delete button on a row asks for confirmation through a
 * CustomDialog, then calls the delete endpoint with a Handler that holds that coupon, so one
 * handler class tells a page answer from a deletion. Every request carries the stored uid and
 * access_token.
 */
package com.elnotro.client.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.elnotro.client.base.BaseFragment;
import com.elnotro.client.base.BaseRecyclerAdapter;
import com.elnotro.client.base.SmartViewHolder;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.CustomDialog;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * My coupons of one state (argument "status": 1 unused, 2 used, 3 expired), paged; a coupon can be deleted.
 */
public class DiscountCouponFragment extends BaseFragment implements OnRefreshLoadmoreListener {
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;

    private Unbinder unbinder;
    private Context context;
    /**
     * Footer for an empty list, shown only when the first page comes back with no coupons.
     */
    private View footerViewType;
    /**
     * Page number of the latest request; Handler rolls it back when a later page fails.
     */
    private int page = 1;
    private BaseRecyclerAdapter<JSONObject> myAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_discount_coupon, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        View footerView = inflater.inflate(R.layout.footer_item, null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
        myAdapter = new BaseRecyclerAdapter<JSONObject>(new ArrayList<JSONObject>(), R.layout.item_discount_coupon, null) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, final JSONObject model, int position) {
                // The thumb field is a path that is joined to Urls.host.
                holder.image(context, R.id.item_discountCoupon_thumb, Urls.host + model.getString("thumb"));
                holder.text(R.id.item_discountCoupon_titleText, model.getString("title"));
                holder.text(R.id.item_discountCoupon_dateText, "有效期至：" + model.getString("end_date"));
                holder.itemView.findViewById(R.id.item_discountCoupon_delBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // model is final, so the click confirms deletion of this row's own coupon,
                        // which Handler later removes from the list.
                        confirmDelete(model);
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(myAdapter);
        recyclerView.addFooterView(footerView);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // autoRefresh starts the first load through onRefresh, so no separate initial request is
        // needed.
        refreshLayout.autoRefresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        load();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is advanced before the request; if the request fails, Handler steps it back so
        // the next load-more asks for the same page again.
        page++;
        load();
    }

    private RequestParams params() {
        RequestParams params = new RequestParams();
        params.put("uid", SharedPreferencesUrls.getInstance().getString("uid", ""));
        params.put("access_token", SharedPreferencesUrls.getInstance().getString("access_token", ""));
        return params;
    }

    private void load() {
        RequestParams params = params();
        // The fragment must be created with arguments holding an int "status"; otherwise
        // getArguments() is null and this line throws.
        params.put("status", getArguments().getInt("status"));
        params.put("page", page);
        params.put("pagesize", 10);
        // null marks a page request rather than a deletion.
        HttpHelper.get(context, Urls.couponsList, params, new Handler(null));
    }

    private void confirmDelete(final JSONObject coupon) {
        new CustomDialog.Builder(context).setTitle("温馨提示").setMessage("是否确认删除该优惠券?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Each listener cancels the dialog itself, because CustomDialog dismisses
                        // on its own only for buttons that have no listener.
                        dialog.cancel();
                    }
                }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        RequestParams params = params();
                        params.put("id", coupon.getString("id"));
                        HttpHelper.get(context, Urls.delCoupon, params, new Handler(coupon));
                    }
                }).create().show();
    }

    /** Answers a page (deleted == null) or a deletion. */
    private class Handler extends TextHttpResponseHandler {
        /**
         * The coupon being deleted, or null for a page load.
         */
        private final JSONObject deleted;

        Handler(JSONObject deleted) {
            this.deleted = deleted;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Example: a load-more for page 3 fails, page goes back to 2, and the next load-more
            // retries 3. Page 1 and deletions leave the page number as it is.
            if (deleted == null && page > 1) {
                page--;
            }
            // refreshLayout is null after onDestroyView unbinds the views, so a late answer stops
            // here.
            if (refreshLayout == null) {
                return;
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            UIHelper.ToastError(context, throwable.toString());
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            try {
                ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                // A refused request also rolls back the page, as a failure does.
                if (!"Success".equals(result.getFlag())) {
                    if (deleted == null && page > 1) {
                        page--;
                    }
                    // Errcode 10086 clears the stored login and opens the login screen before the
                    // message is shown.
                    if ("10086".equals(result.getErrcode())) {
                        SharedPreferencesUrls.getInstance().putString("uid", "");
                        SharedPreferencesUrls.getInstance().putString("access_token", "");
                        UIHelper.goToAct(context, MainLoginActivity.class);
                    }
                    ToastUtil.show(context, result.getMsg());
                } else if (deleted != null) {
                    // The list is changed in place and redrawn in full; no reload follows.
                    myAdapter.getDatas().remove(deleted);
                    myAdapter.notifyDataSetChanged();
                    ToastUtil.show(context, "删除成功");
                } else {
                    List<JSONObject> list = JSON.parseArray(result.getData(), JSONObject.class);
                    // Page 1 replaces the list, and later pages are appended to it.
                    if (page == 1) {
                        myAdapter.refresh(list);
                    } else {
                        myAdapter.loadmore(list);
                    }
                    footerViewType.setVisibility(page == 1 && list.isEmpty() ? View.VISIBLE : View.GONE);
                    if (refreshLayout != null) {
                        // A page shorter than the pagesize of 10 means there is nothing more to
                        // load: 7 rows turn load-more off, while 10 rows keep it on.
                        refreshLayout.setLoadmoreFinished(list.size() < 10);
                    }
                }
            } catch (Exception e) {
                UIHelper.ToastError(context, e.toString());
            }
            // Both finish calls run for every answer, so the spinner of whichever action started
            // the request stops.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        }
    }
}
