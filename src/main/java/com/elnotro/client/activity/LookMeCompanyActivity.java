/*
 * Shows a paginated list of companies fetched from Urls.companyLooks, ten per request, with
 * pull-to-refresh and load-more. onCreate binds the views and calls init, which builds the adapter
 * over the datas list, adds a footer view and starts an automatic refresh. onRefresh resets page
 * to 1 and onLoadmore raises it, and both then call initHttp. initHttp reads the stored uid and
 * access_token, requests the current page, and either replaces or appends the adapter rows. page
 * is the state these callbacks share: it is raised before a request and lowered again when the
 * request fails, so the next load-more asks for the same page.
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
import com.elnotro.client.model.LookMeCompanyBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * 点击联系我的公司列表
 */
public class LookMeCompanyActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {

    /**
     * Static, so one value is shared by every instance of this activity and can be read without an
     * instance; true only between onResume and onPause.
     */
    public static boolean isForeground = false;
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    /**
     * 1-based page number sent with each request; onRefresh sets it to 1 and onLoadmore raises it
     * before initHttp reads it.
     */
    private int page = 1;
    private BaseRecyclerAdapter<LookMeCompanyBean> myAdapter;
    private Context context;
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter when it is built; onCreate creates it before init so the
     * adapter never receives null.
     */
    private List<LookMeCompanyBean> datas;
    private View footerView;
    /**
     * Empty-list message inside footerView, made visible only when page 1 returns no rows.
     */
    private View footerViewType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_main_list);
        ButterKnife.bind(this);
        this.context = this;
        this.datas = new ArrayList<>();
        // init uses the bound views, so it must run after ButterKnife.bind and after datas exists.
        init();
    }

    private void init() {
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
        // Starts the first load; the listener that turns it into onRefresh and then initHttp is
        // registered by initListener at the end of init.
        refreshLayout.autoRefresh();
        titleText.setText("获取我联系方式的企业");
        // Each row shows the company name, contact person, phone, address and time viewed; all but
        // the name carry a fixed Chinese label prefix.
        myAdapter = new BaseRecyclerAdapter<LookMeCompanyBean>(datas, R.layout.item_look_me_company, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, LookMeCompanyBean model, int position) {
                holder.text(R.id.item_lookMe_company_title, model.getC_name());
                holder.text(R.id.item_lookMe_company_linkMan, "联系人: " + model.getC_linkman());
                holder.text(R.id.item_lookMe_company_linkTel, "联系方式: " + model.getC_tel());
                holder.text(R.id.item_lookMe_company_address, "公司地址: " + model.getC_address());
                holder.text(R.id.item_lookMe_company_lookTime, "查看时间: " + model.getAdddate());
            }
        };
        if (recyclerView instanceof RecyclerView) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(myAdapter);
            // footerView sits below the last row, and its footerViewType child carries the
            // empty-list message.
            recyclerView.addFooterView(footerView);
        }

        initListener();
    }

    private void initListener() {
        backBtn.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener; any other id is ignored.
        switch (v.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
            default:
                break;
        }

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the request; onFailure and non-Success responses lower it again. For
        // example, if loading page 2 fails, page returns to 1, and the next load-more asks for
        // page 2 again.
        page++;
        initHttp();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        // Both the activity list and the adapter's list are cleared so no old rows remain while
        // page 1 is fetched again; nothing is cleared when the list is already empty.
        if (datas.size() != 0) {
            datas.clear();
            myAdapter.getDatas().clear();
        }
        initHttp();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens CompanyMsgActivity for the tapped row, passing its m_uid and company name;
        // position indexes the adapter's current list.
        android.content.Intent intent = new android.content.Intent(context, CompanyMsgActivity.class);
        intent.putExtra("m_uid", myAdapter.getDatas().get(position).getM_uid());
        intent.putExtra("comName", myAdapter.getDatas().get(position).getC_name());
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the back key, so the default handling does not also run; other
        // keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initHttp() {

        // Credentials are read on every call, so a logout that clears them stops later requests.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");

        // With no stored uid or token, no request is sent, so both refresh animations are ended
        // here; no response callback would end them otherwise.
        if (uid == null || "".equals(uid) || access_token == null
                || "".equals(access_token)) {
            ToastUtil.show(context, "请先登录您的账号");
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } else {

            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("access_token", access_token);
            params.put("page", page);
            // Must match the "< 10" test in onSuccess, which uses a short page to detect the end
            // of the list.
            params.put("pagesize", 10);
            HttpHelper.get(context, Urls.companyLooks, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String rspStr, Throwable throwable) {
                    // Page 1 is never lowered, so page stays at 1 or more.
                    if (page > 1) {
                        page--;
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    UIHelper.ToastError(context, throwable.toString());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String rspStr) {
                    try {

                        ResultConsel consel = JSON.parseObject(rspStr, ResultConsel.class);
                        // Only the flag "Success" counts as success; any other flag, including a
                        // missing one, takes the error branch.
                        if ("Success".equals(consel.getFlag())) {
                            // data holds a JSON array string; if it cannot be parsed as an array,
                            // org.json throws, and the catch below shows the error.
                            JSONArray list = new JSONArray(consel.getData());
                            List<LookMeCompanyBean> database = new ArrayList<>();
                            // An empty first page shows the empty message, turns off load-more,
                            // hides the loading footer and refreshes the adapter with an empty
                            // list. An empty later page takes the else branch and appends nothing,
                            // and because 0 < 10 it also turns off load-more.
                            if (list.length() == 0 && page == 1) {
                                footerViewType.setVisibility(View.VISIBLE);
                                refreshLayout.setLoadmoreFinished(true);
                                refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                                myAdapter.refresh(database);
                            } else {
                                footerViewType.setVisibility(View.GONE);
                                for (int i = 0; i < list.length(); i++) {
                                    // Each element is written back to a string and parsed by
                                    // fastjson into a bean.
                                    LookMeCompanyBean model = JSON.parseObject(list.getJSONObject(i).toString(), LookMeCompanyBean.class);
                                    database.add(model);
                                }
                                // Page 1 replaces all rows; later pages append to them.
                                if (1 == page) {
                                    myAdapter.refresh(database);
                                } else {
                                    myAdapter.loadmore(database);
                                }
                                // Seven rows, for example, marks the last page: load-more is
                                // turned off, the footer is hidden and an "all loaded" toast
                                // appears. Exactly ten rows keeps load-more on, and if no more
                                // exist, the next request returns zero rows and turns it off then.
                                if (list.length() < 10) {
                                    refreshLayout.setLoadmoreFinished(true);
                                    refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                                    ToastUtil.show(context, "已加载全部");
                                } else {
                                    refreshLayout.setLoadmoreFinished(false);
                                    refreshLayout.getRefreshFooter().getView().setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if (page > 1) page--;
                            // For this specific error code, the stored credentials are cleared and
                            // MainLoginActivity is opened; the server message is still shown
                            // afterwards.
                            if ("10086".equals(consel.getErrcode())) {
                                SharedPreferencesUrls.getInstance().putString("uid", "");
                                SharedPreferencesUrls.getInstance().putString("access_token", "");
                                UIHelper.goToAct(context, MainLoginActivity.class);
                            }
                            ToastUtil.show(context, consel.getMsg());
                        }
                    } catch (Exception e) {
                        UIHelper.ToastError(context, e.toString());
                    } finally {
                        // The same handler serves both refresh and load-more, so both animations
                        // are ended whichever branch ran.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        // Set before super.onResume so the flag is already true while the base class resumes.
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }
}
