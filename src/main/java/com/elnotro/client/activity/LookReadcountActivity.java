/*
 * Lists the readers of one article, chosen by the "aid" intent extra, fetched from Urls.readList
 * ten per request, with a total reader count shown above the list. onCreate reads aid and calls
 * init, which shows the statistics bar, builds the adapter, starts an automatic refresh and calls
 * statistics. onRefresh resets page to 1 and onLoadmore raises it, and both call initHttp, which
 * replaces or appends rows and lowers page again on failure. statistics requests the same endpoint
 * once with a page size of 5000 and shows the length of that single response as the reader count.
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
import android.widget.LinearLayout;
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
import com.elnotro.client.model.ReadCountBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * 查看阅读次数
 */
public class LookReadcountActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {

    /**
     * Shared title-bar back button from the ui_main_list layout.
     */
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    /**
     * 1-based page number; onRefresh sets it to 1 and onLoadmore raises it before initHttp reads
     * it.
     */
    private int page = 1;
    //查看文章id
    private String aid = "";
    private BaseRecyclerAdapter<ReadCountBean> myAdapter;
    private Context context;
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ui_main_list_statisticsLayout)
    LinearLayout statisticsLayout;
    @BindView(R.id.ui_main_list_statisticsText)
    TextView statisticsText;
    /**
     * Backing list handed to the adapter; onCreate creates it before init so the adapter never
     * receives null.
     */
    private List<ReadCountBean> datas;
    private View footerView;
    /**
     * Empty-list message inside footerView, shown only when page 1 returns no rows.
     */
    private View footerViewType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_main_list);
        ButterKnife.bind(this);
        this.context = this;
        this.datas = new ArrayList<>();
        //获取查看创建文章ID
        aid = getIntent().getExtras().getString("aid");
        // aid must be set before init, because init calls statistics and starts a refresh, and
        // both send aid.
        init();
    }

    private void init() {
        // This screen turns on the statistics bar in the shared ui_main_list layout;
        // LookMeCompanyActivity uses the same layout and leaves the bar alone.
        statisticsLayout.setVisibility(View.VISIBLE);
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
        // Starts the first load; the listener that routes it to onRefresh is registered by
        // initListener later in init.
        refreshLayout.autoRefresh();
        titleText.setText("阅读记录");
        myAdapter = new BaseRecyclerAdapter<ReadCountBean>(datas, R.layout.item_look_read_count, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, ReadCountBean model, int position) {
                // Loads the reader's avatar from its URL into the heading image, then sets the
                // nickname and the read time.
                holder.image(LookReadcountActivity.this.context, R.id.item_look_readCount_heading, model.getHeadimgurl());
                holder.text(R.id.item_look_readCount_nameText, model.getNickname());
                holder.text(R.id.item_look_readCount_timeText, model.getAdddate());
            }
        };
        if (recyclerView instanceof RecyclerView) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(myAdapter);
            // footerView sits below the last row and holds the empty-list message.
            recyclerView.addFooterView(footerView);
        }

        initListener();
        // A separate request from the list load, so the count and the list arrive independently,
        // in either order.
        statistics();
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
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        // Both the activity list and the adapter's list are cleared so no old rows remain while
        // page 1 is fetched again.
        if (datas.size() != 0) {
            datas.clear();
            myAdapter.getDatas().clear();
        }
        initHttp();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the request; a failed request lowers it again, so the next load-more asks
        // for the same page.
        page++;
        initHttp();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens ChartListActivity for the tapped reader, passing that reader's uid as "duid".
        Intent intent = new Intent(context, ChartListActivity.class);
        intent.putExtra("duid", myAdapter.getDatas().get(position).getUid());
        startActivity(intent);
    }

    private void initHttp() {

        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");

        // With no stored uid or token, no request is sent, so both refresh animations are ended
        // here directly.
        if (uid == null || "".equals(uid) || access_token == null
                || "".equals(access_token)) {
            ToastUtil.show(context, "请先登录您的账号");
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } else {
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("access_token", access_token);
            // aid limits the results to readers of this one article.
            params.put("aid", aid);
            params.put("page", page);
            // Must match the "< 10" test in onSuccess, which uses a short page to detect the end
            // of the list.
            params.put("pagesize", 10);
            HttpHelper.get(context, Urls.readList, params, new TextHttpResponseHandler() {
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
                        // Only the flag "Success" counts as success; any other value takes the
                        // error branch.
                        if ("Success".equals(consel.getFlag())) {
                            // If data cannot be parsed as a JSON array, org.json throws, and the
                            // catch below shows the error.
                            JSONArray list = new JSONArray(consel.getData());
                            List<ReadCountBean> database = new ArrayList<>();
                            // An empty first page shows the empty message and turns off load-more.
                            // An empty later page appends nothing, and since 0 < 10 it also turns
                            // off load-more.
                            if (list.length() == 0 && page == 1) {
                                footerViewType.setVisibility(View.VISIBLE);
                                refreshLayout.setLoadmoreFinished(true);
                                refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                                myAdapter.refresh(database);
                            } else {
                                footerViewType.setVisibility(View.GONE);
                                for (int i = 0; i < list.length(); i++) {
                                    ReadCountBean model = JSON.parseObject(list.getJSONObject(i).toString(), ReadCountBean.class);
                                    database.add(model);
                                }
                                // Page 1 replaces all rows; later pages append to them.
                                if (1 == page) {
                                    myAdapter.refresh(database);
                                } else {
                                    myAdapter.loadmore(database);
                                }
                                // For example, four rows on page 3 marks the end: load-more is
                                // turned off and an "all loaded" toast appears. Exactly ten rows
                                // keeps load-more on until a later request comes back short.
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
                            // the login screen opens; the server message is still shown.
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
                        // One handler serves both refresh and load-more, so both animations are
                        // ended whichever branch ran.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                }
            });
        }
    }

    //查询文章统计
    private void statistics() {

        // Reads the credentials again instead of sharing them with initHttp, so each request
        // checks them on its own.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");

        if (uid == null || "".equals(uid) || access_token == null
                || "".equals(access_token)) {
            // No refresh animation is ended here, because statistics does not start one; only the
            // login prompt is shown.
            ToastUtil.show(context, "请先登录您的账号");
        } else {

            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("access_token", access_token);
            params.put("aid", aid);
            params.put("page", page);
            // One large page is requested so that a single response can be counted, instead of
            // walking through the pages.
            params.put("pagesize", 5000);
            HttpHelper.get(context, Urls.readList, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String rspStr, Throwable throwable) {
                    // This also ends any list refresh or load-more still running, so a failed
                    // count can stop the list's indicator.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    UIHelper.ToastError(context, throwable.toString());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String rspStr) {
                    try {

                        ResultConsel consel = JSON.parseObject(rspStr, ResultConsel.class);
                        if ("Success".equals(consel.getFlag())) {
                            JSONArray list = new JSONArray(consel.getData());

                            // The count is the number of entries in this one response; for
                            // example, 37 entries displays "共 37 人".
                            statisticsText.setText("共 " + list.length() + " 人");

                        } else {
                            // Same handling for this error code as in initHttp, but page is not
                            // touched, because statistics never changes it.
                            if ("10086".equals(consel.getErrcode())) {
                                SharedPreferencesUrls.getInstance().putString("uid", "");
                                SharedPreferencesUrls.getInstance().putString("access_token", "");
                                UIHelper.goToAct(context, MainLoginActivity.class);
                            }
                            ToastUtil.show(context, consel.getMsg());
                        }
                    } catch (Exception e) {
                        UIHelper.ToastError(context, e.toString());
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the back key, so only scrollToFinishActivity runs; other keys go
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
