/*
 * Shows a paged list of full-time or part-time jobs below a banner header and a filter header,
 * with a floating copy of the filter bar that appears once the header bar reaches the top of the
 * list. onActivityCreated builds the headers, starts loading filter options into typeList,
 * areaList and payList, and calls switchType, whose autoRefresh leads to onRefresh and then
 * initHttp. Choosing a filter item stores industryid, sq or pay and refreshes again, and initHttp
 * sends only the filters that are non-empty. The page counter goes up on load-more and back down
 * when a request fails. Location is fetched once, and the coordinates are sent only with full-time
 * requests.
 */
package com.elnotro.client.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.elnotro.client.R;
import com.elnotro.client.activity.FullJobDetailActivity;
import com.elnotro.client.activity.PartTimeDetailActivity;
import com.elnotro.client.activity.SearchKeywordActivity;
import com.elnotro.client.adapter.JobAdapter;
import com.elnotro.client.base.BaseFragment;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.model.BannerBean;
import com.elnotro.client.model.FilterData;
import com.elnotro.client.model.FilterEntity;
import com.elnotro.client.model.JobBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.util.ToastUtil;
import com.elnotro.client.view.FilterView;
import com.elnotro.client.view.HeaderBannerView;
import com.elnotro.client.view.HeaderFilterView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 招聘：全职/兼职职位列表，筛选条悬浮，下拉刷新上拉加载
 */
public class JobFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {

    @BindView(R.id.ui_refresh_listview)
    ListView listview;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.frag_job_fullTimeText)
    TextView fullTimeText;
    @BindView(R.id.frag_job_partTimeText)
    TextView partTimeText;
    @BindView(R.id.frag_job_searchLayout)
    LinearLayout searchLayout;
    @BindView(R.id.frag_job_rl_bar)
    RelativeLayout rlBar;
    /**
     * Floating filter bar laid over the list; it stays GONE until the header filter row scrolls to
     * or past the top, and it receives the item-selection listeners.
     */
    @BindView(R.id.frag_job_filterView)
    FilterView realFilterView;

    Unbinder unbinder;
    private Context context;
    private Activity mActivity;
    private List<JobBean> datas = new ArrayList<>();
    private JobAdapter mAdapter;
    private HeaderFilterView headerFilterView;
    private HeaderBannerView headerBannerView;
    /**
     * loadFilter clears and refills these same list instances instead of replacing them, so
     * whatever holds the references sees the new options.
     */
    private List<FilterEntity> typeList = new ArrayList<>(), areaList = new ArrayList<>(), payList = new ArrayList<>();
    private boolean isFullTime = true;
    /**
     * An empty string means "no filter": initHttp leaves the parameter out, and switchType resets
     * all three to empty.
     */
    private String industryid = "", sq = "", pay = "";
    /**
     * One-based page number; it is incremented before a load-more request and decremented again if
     * that request fails.
     */
    private int page = 1;
    /**
     * List position of the header filter row, computed in onActivityCreated once both headers are
     * added.
     */
    private int filterViewPosition = 1;
    /**
     * Tab index the user tapped, kept so the floating bar can open that tab after a smooth scroll;
     * -1 until the first tap.
     */
    private int filterPosition = -1;
    /**
     * True only while a tap-triggered scroll is moving the filter row to the top, so onScroll
     * opens the tab once when it sticks.
     */
    private boolean isSmooth = false;
    /**
     * These stay 0 until the first successful location fix, and full-time requests send them as
     * they are.
     */
    private double user_latitude = 0, user_longitude = 0;
    private AMapLocationClient locationClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.frag_job, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        mActivity = getActivity();
        FilterData filterData = new FilterData();
        filterData.setType_msg(typeList);
        filterData.setCity_msg(areaList);
        filterData.setNewest_release(payList);

        headerBannerView = new HeaderBannerView(mActivity);
        headerBannerView.fillView(new ArrayList<BannerBean>(), listview);
        headerFilterView = new HeaderFilterView(mActivity);
        headerFilterView.fillView(new Object(), listview);
        realFilterView.setFilterData(mActivity, filterData);
        realFilterView.setVisibility(View.GONE);
        // The filter header is added after the banner, so it is the last header; with two headers
        // this gives position 1.
        filterViewPosition = listview.getHeaderViewsCount() - 1;

        mAdapter = new JobAdapter(context);
        mAdapter.setDatas(datas);
        listview.setAdapter(mAdapter);
        initListener();
        // Trading areas are loaded only here; switchType reloads only the category and pay lists.
        loadFilter(Urls.getTradingarea, 0, areaList);
        // Besides setting the tab colours, this triggers the first list load through autoRefresh.
        switchType(true);
        initBannerHttp();

        // Request code 101 is the one onRequestPermissionsResult checks; if the permission is
        // already granted, location starts at once.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mActivity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
        } else {
            startLocation();
        }
    }

    private void initListener() {
        listview.setOnItemClickListener(this);
        fullTimeText.setOnClickListener(this);
        partTimeText.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        headerFilterView.getFilterView().setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                // 滚动到筛选条悬浮后再展开
                filterPosition = position;
                // 列表太短、筛选条滑不到顶部时，直接显示悬浮筛选条并展开
                View bar = listview.getChildAt(filterViewPosition - listview.getFirstVisiblePosition());
                // bar is the header filter row's child view, found by subtracting the first
                // visible position. The check catches a list too short to scroll that row to the
                // top: for example, with a list height of 1000, bar top at 200 and last bottom at
                // 900, 700 < 1000, so the floating bar opens right away.
                View last = listview.getChildAt(listview.getChildCount() - 1);
                if (listview.getLastVisiblePosition() == listview.getCount() - 1 && last.getBottom() - bar.getTop() < listview.getHeight()) {
                    realFilterView.setVisibility(View.VISIBLE);
                    realFilterView.show(position);
                    return;
                }
                // Otherwise scroll the filter row to the top, and onScroll opens tab
                // filterPosition when it arrives.
                isSmooth = true;
                listview.smoothScrollToPositionFromTop(filterViewPosition, 0);
            }
        });
        realFilterView.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                filterPosition = position;
                realFilterView.show(position);
            }
        });
        realFilterView.setOnItemTypeClickListener(new FilterView.OnItemTypeClickListener() {
            @Override
            public void onItemTypeClick(FilterEntity entity) {
                // The value is the request parameter and the key is the label shown on the header
                // bar; autoRefresh reloads from page 1 with the new filter.
                industryid = entity.getValue();
                headerFilterView.getFilterView().intTitle1(entity.getKey());
                refreshLayout.autoRefresh();
            }
        });
        realFilterView.setOnItemSortClickListener(new FilterView.OnItemSortClickListener() {
            @Override
            public void onItemSortClick(FilterEntity entity) {
                // sq holds the value picked in the second tab, which switchType titles as the work
                // area.
                sq = entity.getValue();
                headerFilterView.getFilterView().intTitle2(entity.getKey());
                refreshLayout.autoRefresh();
            }
        });
        realFilterView.setOnItemFilterClickListener(new FilterView.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(FilterEntity entity) {
                // pay is sent as salaryid for full-time or jzmethod for part-time; see initHttp.
                pay = entity.getValue();
                headerFilterView.getFilterView().intTitle3(entity.getKey());
                refreshLayout.autoRefresh();
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 头部筛选条滑到顶部后显示悬浮筛选条
                boolean isStickyTop = firstVisibleItem >= filterViewPosition;
                realFilterView.setVisibility(isStickyTop ? View.VISIBLE : View.GONE);
                // isSmooth is cleared on first use so that later manual scrolling does not reopen
                // the tab.
                if (isSmooth && isStickyTop) {
                    isSmooth = false;
                    realFilterView.show(filterPosition);
                }
            }
        });
    }

    /**
     * 切换全职/兼职：重置筛选条件与筛选项，重新加载列表
     */
    private void switchType(boolean fullTime) {
        isFullTime = fullTime;
        fullTimeText.setTextColor(getResources().getColor(fullTime ? R.color.ui_main : R.color.tx_black));
        partTimeText.setTextColor(getResources().getColor(fullTime ? R.color.tx_black : R.color.ui_main));
        // Filter values from one mode mean nothing to the other, so they are cleared before new
        // option lists load.
        industryid = sq = pay = "";
        String payTitle = fullTime ? "薪资待遇" : "结算方式";
        headerFilterView.getFilterView().intTitle("职位类别", "工作区域", payTitle);
        realFilterView.intTitle("职位类别", "工作区域", payTitle);
        // A non-zero catType is sent as the type parameter and makes loadFilter read catname/catid
        // fields.
        loadFilter(Urls.getCatetype, fullTime ? 4 : 6, typeList);
        // The pay options come from a different endpoint in each mode, and both are read as
        // id/name.
        loadFilter(fullTime ? Urls.getSalarytype : Urls.partTimeJSType, 0, payList);
        // The option lists load asynchronously, so this refresh can run before they arrive; it
        // uses the empty filters set above.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_job_fullTimeText:
                // Tapping the tab that is already selected does nothing, which avoids a needless
                // reset and reload.
                if (!isFullTime) switchType(true);
                break;
            case R.id.frag_job_partTimeText:
                if (isFullTime) switchType(false);
                break;
            case R.id.frag_job_searchLayout:
                Intent intent = new Intent(context, SearchKeywordActivity.class);
                // The current mode is passed as Tag: 2 for full-time, 3 for part-time.
                intent.putExtra("Tag", isFullTime ? 2 : 3);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count the header views, so subtract them: with two headers, position
        // 2 maps to datas index 0. Rows whose bean has no id do not open a detail screen.
        int index = position - listview.getHeaderViewsCount();
        if (index >= 0 && index < datas.size() && datas.get(index).getId() != null) {
            Intent intent = new Intent(context, isFullTime ? FullJobDetailActivity.class : PartTimeDetailActivity.class);
            intent.putExtra("id", datas.get(index).getId());
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Rows are cleared at once so stale results vanish while the first page loads.
        page = 1;
        datas.clear();
        mAdapter.notifyDataSetChanged();
        initHttp();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // If the request fails, the callbacks decrement page so the next load-more asks for the
        // same page again.
        page = page + 1;
        initHttp();
    }

    private void initHttp() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        RequestParams params = new RequestParams();
        // uid and access_token are sent only when a non-empty value is stored.
        if (uid != null && !"".equals(uid)) {
            params.put("uid", uid);
        }
        if (access_token != null && !"".equals(access_token)) {
            params.put("access_token", access_token);
        }
        if (isFullTime) {
            params.put("user_latitude", user_latitude);
            params.put("user_longitude", user_longitude);
        }
        if (!"".equals(industryid)) params.put("industryid", industryid);
        if (!"".equals(sq)) params.put("sq", sq);
        // The same pay value goes under a parameter name that depends on the mode.
        if (!"".equals(pay)) params.put(isFullTime ? "salaryid" : "jzmethod", pay);
        params.put("page", page);
        // The page size of 10 is also the threshold onSuccess uses to decide whether more pages
        // exist.
        params.put("pagesize", 10);
        // The mode is captured when the request starts, so rows are tagged with the mode they were
        // fetched for even if the user switches tabs before the reply.
        final boolean fullTime = isFullTime;
        HttpHelper.get(context, isFullTime ? Urls.fullTimeJob : Urls.partTimeJob, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The page number rolls back before the null check, so the counter is fixed even
                // if the view is gone.
                if (page > 1) page--;
                // ButterKnife's unbind nulls the bound views in onDestroyView, so a reply that
                // arrives after that is ignored here.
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
                    if ("Success".equals(result.getFlag())) {
                        JSONArray array = new JSONArray(result.getData());
                        // Clearing again on page 1 keeps only this reply's rows, even if rows were
                        // added after onRefresh cleared the list.
                        if (page == 1) {
                            datas.clear();
                        }
                        // 第一页无数据：显示暂无数据
                        if (array.length() == 0 && page == 1) {
                            JobBean bean = new JobBean();
                            bean.setHasData(false);
                            bean.setHide(true);
                            bean.setHideLine(true);
                            datas.add(bean);
                        }
                        for (int j = 0; j < array.length(); j++) {
                            JobBean bean = JSON.parseObject(array.getJSONObject(j).toString(), JobBean.class);
                            bean.setFullTime(fullTime);
                            datas.add(bean);
                        }
                        mAdapter.notifyDataSetChanged();
                        // A short page is taken as the last one: 7 rows end load-more and hide the
                        // footer. If the last page holds exactly 10 rows, one more request returns
                        // 0 rows and ends it then.
                        if (array.length() < 10) {
                            refreshLayout.setLoadmoreFinished(true);
                            refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                        } else {
                            refreshLayout.setLoadmoreFinished(false);
                            refreshLayout.getRefreshFooter().getView().setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A non-success flag rolls the page back just as a network failure does.
                        if (page > 1) page--;
                        ToastUtil.show(context, result.getMsg());
                    }
                } catch (Exception e) {
                    UIHelper.ToastError(context, e.toString());
                } finally {
                    // The finally block ends both indicators, whichever one started this request.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    /**
     * 筛选项：catType 不为 0 时为 getCatetype 的分类 {catid, catname}，否则为 {id, name}
     */
    private void loadFilter(String url, final int catType, final List<FilterEntity> list) {
        // The type parameter is sent only for category lookups; catType 0 means a plain id/name
        // list.
        RequestParams params = new RequestParams();
        if (catType != 0) {
            params.put("type", catType);
        }
        HttpHelper.get(context, url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    if ("Success".equals(result.getFlag())) {
                        JSONArray array = new JSONArray(result.getData());
                        // The list is replaced only on a success reply; on failure or a bad flag
                        // the old options stay.
                        list.clear();
                        // The first option has an empty value, which initHttp treats as no filter,
                        // so choosing it clears that condition.
                        list.add(new FilterEntity("不限", ""));
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject o = array.getJSONObject(j);
                            list.add(catType != 0 ? new FilterEntity(o.getString("catname"), o.getString("catid"))
                                    : new FilterEntity(o.getString("name"), o.getString("id")));
                        }
                    } else {
                        ToastUtil.show(context, result.getMsg());
                    }
                } catch (Exception e) {
                    UIHelper.ToastError(context, e.toString());
                }
            }
        });
    }

    private void initBannerHttp() {
        RequestParams params = new RequestParams();
        // Banners arrive asynchronously and replace the empty list the banner header was filled
        // with.
        params.put("adp_id", 2);
        HttpHelper.get(context, Urls.bannerUrl, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    if ("Success".equals(result.getFlag())) {
                        headerBannerView.setBanners(JSON.parseArray(result.getData(), BannerBean.class));
                    }
                } catch (Exception e) {
                    UIHelper.ToastError(context, e.toString());
                }
            }
        });
    }

    private void startLocation() {
        try {
            // The client is kept in a field so onDestroyView can release it.
            locationClient = new AMapLocationClient(context.getApplicationContext());
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // Only a fix with error code 0 is stored; the client stops after the first
                    // one, so later position changes are not tracked.
                    if (location != null && location.getErrorCode() == 0) {
                        user_latitude = location.getLatitude();
                        user_longitude = location.getLongitude();
                        locationClient.stopLocation();
                    }
                }
            });
            // Requests already sent before the fix arrives used 0,0 for the coordinates.
            locationClient.startLocation();
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 101) {
            // An empty grantResults array counts as denied; the toast says distances cannot be
            // shown.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            } else {
                ToastUtil.show(context, "未开启定位权限，无法显示距离");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // locationClient is null if location never started, for example when permission was
        // denied.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        // Unbinding nulls the bound views, which the HTTP callbacks check before touching
        // refreshLayout.
        unbinder.unbind();
    }
}
