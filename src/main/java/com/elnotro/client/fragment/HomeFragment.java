/*
 * Drives a home screen list that pages through server results, with pull-to-refresh and load-more,
 * under a header that holds a banner carousel and an in-list filter bar. onActivityCreated wires
 * the views. It then starts a refresh, which reaches initHttp for page 1 through onRefresh, plus
 * one banner request and one category request. Each filter choice rewrites type, catid or ordeby
 * and triggers another refresh, so initHttp sends the current filters. A scroll listener measures
 * where the in-list filter header sits and shows the pinned copy, realFilterView, once that header
 * reaches the title height. A tab tapped before pinning is opened on the pinned copy afterwards.
 */
package com.elnotro.client.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.elnotro.client.R;
import com.elnotro.client.activity.AdvDetailH5Activity;
import com.elnotro.client.activity.MainLoginActivity;
import com.elnotro.client.activity.ReleaseAdvActivity;
import com.elnotro.client.activity.SearchKeywordActivity;
import com.elnotro.client.activity.SystemMsgActivity;
import com.elnotro.client.adapter.HomeAdapter;
import com.elnotro.client.base.BaseFragment;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.CustomDialog;
import com.elnotro.client.core.widget.CustomPopWindow;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.core.widget.MyPagerGalleryView;
import com.elnotro.client.model.BannerBean;
import com.elnotro.client.model.FilterEntity;
import com.elnotro.client.model.HomeBean;
import com.elnotro.client.model.HomeFilterData;
import com.elnotro.client.model.MsgTypeBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.util.DensityUtil;
import com.elnotro.client.util.ToastUtil;
import com.elnotro.client.view.HomeFilterView;
import com.elnotro.client.view.HomeHeaderFilterView;
import com.elnotro.client.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 *   首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {

    /**
     * Views injected by ButterKnife in onCreateView. They are usable only between that bind and
     * the unbind in onDestroyView.
     */
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ui_refresh_listview)
    ListView listview;
    @BindView(R.id.real_filterView)
    HomeFilterView realFilterView;
    @BindView(R.id.frag_home_seacherLayout1)
    LinearLayout seacherLayout1;
    @BindView(R.id.frag_home_releaseMsg1)
    LinearLayout releaseMsg1;
    @BindView(R.id.frag_home_rlLayout)
    RelativeLayout rlLayout;

    /**
     * Handle returned by ButterKnife.bind, released in onDestroyView.
     */
    Unbinder unbinder;
    private View mRootView;
    private Context context;
    private Activity mActivity;
    /**
     * Rows shown by mAdapter. initHttp appends to it, and onRefresh empties it before page 1 is
     * fetched again.
     */
    private List<HomeBean> datas;
    /**
     * Handed to filterData as the type list while still empty. msgType later refills this same
     * list with clear and add instead of replacing it, so the reference stored in filterData stays
     * the one that gets filled.
     */
    private List<MsgTypeBean> msgDatas;
    private List<BannerBean> bannerDatas;
    private HomeAdapter mAdapter;
    private View itemHeaderFilterView, itemHeaderBannerView;
    private HomeHeaderFilterView headerFilterView;
    /**
     * In dp. It is converted with dip2px for the scroll offset and compared with tops that px2dip
     * has turned into dp.
     */
    private int titleViewHeight = 60;// 顶部状态栏高度
    /**
     * onActivityCreated replaces the default with 60% of the window width in pixels, which
     * HeadView uses as the gallery height; a 1080 px wide window gives 648. onScroll later
     * overwrites it with a dp value, after HeadView has already read it.
     */
    private int bannerViewHeight = 180;// banner的高度
    private int bannerViewTopMargin;// banner距离头部高度
    private int filterViewTopMargin;// 筛选选项距离头部的高度
    /**
     * initView overwrites this with the index of the last header row, which the tab handlers
     * scroll to and onScroll measures.
     */
    private int filterViewPosition = 4;// 筛选选项在listview中第几项
    private boolean isScrollIdle = true;// 是否停止滑动
    private boolean isStickyTop = false;// 是否可以悬浮
    /**
     * Set when a tab in the in-list header is tapped. onScroll then opens that tab on the pinned
     * filter once it appears, and clears the flag.
     */
    private boolean isSmooth = false;// 是否平滑滚动
    /**
     * Stays -1 until a filter tab is tapped. It holds the tab index to open on the pinned filter.
     */
    private int filterPosition = -1;// 筛选条件的位置
    /**
     * One-based page sent to the list API. onRefresh resets it to 1, onLoadmore adds one before
     * requesting, and a failed request on a later page steps it back.
     */
    private int page = 1;
    private CustomPopWindow popWindow;
    private LinearLayout pointLayout, helpMsgLayout, rewardMsgLayout, trdditionMsgLayout,
            seacherLayout, releaseMsgLayout, platformGhostLayout;
    private RelativeLayout galleryLayout;
    private MyPagerGalleryView gallery;
    /**
     * Placeholder image handed to the gallery alongside the URLs. It is shown alone when no banner
     * data is present.
     */
    private int[] imageId = new int[]{R.drawable.banner_loading};
    private String[] imageStrs;
    private LoadingDialog loadingDialog;
    /**
     * type, catid and ordeby are the list filters. An empty string leaves the matching parameter
     * out of the initHttp request.
     */
    private String type = "";
    private String catid = "";
    private String ordeby = "";
    private HomeFilterData filterData;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        mRootView = inflater.inflate(R.layout.frag_home, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context and mActivity hold the same host activity and are used interchangeably below.
        context = getActivity();
        mActivity = getActivity();
        datas = new ArrayList<>();
        msgDatas = new ArrayList<>();
        bannerDatas = new ArrayList<>();
        // Must run before initView, because the HeadView constructor reads bannerViewHeight to
        // size the gallery.
        bannerViewHeight = DensityUtil.getWindowWidth(mActivity) * 6 / 10;
        initView();
    }

    private void initView() {
        // One dialog shared by the banner and category requests. Each shows it only if it is not
        // already showing and dismisses it when done, and the user cannot cancel it.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        // Built before any categories arrive. The type list is filled in place later by msgType,
        // and the other two lists are the fixed options below.
        filterData = new HomeFilterData();
        filterData.setType_msg(msgDatas);
        filterData.setCity_msg(getFilterData());
        filterData.setNewest_release(getFilterData1());

        // The HeadView constructor assigns seacherLayout, releaseMsgLayout, gallery and
        // pointLayout. initListener and initBanner use those fields, so this line must come first.
        listview.addHeaderView(new HeadView(context));// 添加头部轮播布局
        //第一次刷新
        refreshLayout.autoRefresh();
        // 初始化头部筛选选项
        headerFilterView = new HomeHeaderFilterView(mActivity);
        headerFilterView.fillView(new Object(), listview);
        headerFilterView.getFilterView().intTitle("消息分类", "消息种类", "最新发布");
        // 初始化正式筛选选项，悬浮时显示
        realFilterView.intTitle("消息分类", "消息种类", "最新发布");

        // Only the pinned filter receives the option data. The in-list header is given titles
        // alone and forwards its tab taps here through the listener in initListener.
        realFilterView.setFilterData(mActivity, filterData);
        // 悬浮的筛选选项默认隐藏
        realFilterView.setVisibility(View.GONE);

        // 初始化ListView
        mAdapter = new HomeAdapter(context);
        mAdapter.setDatas(datas);
        listview.setAdapter(mAdapter);
        // Points at the last header row, so the smooth scroll and the pin check both target the
        // in-list filter header.
        filterViewPosition = listview.getHeaderViewsCount() - 1;
        // Routes both pull-to-refresh and load-more to this fragment's onRefresh and onLoadmore.
        refreshLayout.setOnRefreshLoadmoreListener(this);

        // These three requests are started together and finish in any order. The list request is
        // started by autoRefresh above.
        initBannerHttp();
        msgType();
        initListener();
    }

    /**
     * Needs the fields that HeadView filled and the filter views that initView created, so it runs
     * last in initView.
     */
    private void initListener() {
        listview.setOnItemClickListener(this);
        seacherLayout.setOnClickListener(this);
        seacherLayout1.setOnClickListener(this);
        releaseMsgLayout.setOnClickListener(this);
        releaseMsg1.setOnClickListener(this);

        // A tap on the in-list header only records the tab and scrolls. The pinned copy opens the
        // tab later, in onScroll, once it has become visible.
        headerFilterView.getFilterView().setOnFilterClickListener(new HomeFilterView.OnFilterClickListener() {

            @Override
            public void onFilterClick(int position) {
                // 点击的选项
                filterPosition = position;
                isSmooth = true;
                // Puts the filter header titleViewHeight below the top. At 60 dp on a 3x density
                // screen that is a 180 px offset, which meets the pin test in onScroll.
                listview.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(context, titleViewHeight));
            }
        });
        // The pinned copy is already visible, so it opens the tab at once while the list scrolls
        // into place.
        realFilterView.setOnFilterClickListener(new HomeFilterView.OnFilterClickListener() {

            @Override
            public void onFilterClick(int position) {
                filterPosition = position;
                realFilterView.show(position);
                listview.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(context, titleViewHeight));
            }
        });

        //消息种类
        realFilterView.setOnItemSortClickListener(new HomeFilterView.OnItemSortClickListener() {
            @Override
            public void onItemSortClick(FilterEntity entity) {
                // The option value becomes the type filter. The first entry in getFilterData has
                // value "", which drops type from the request. The header label is updated to
                // match, and autoRefresh reloads from page 1 through onRefresh.
                type = entity.getValue();
                headerFilterView.intTitle2(entity.getKey());
                refreshLayout.autoRefresh();
            }
        });

        //最新发布
        realFilterView.setOnItemFilterClickListener(new HomeFilterView.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(FilterEntity entity) {
                // Same pattern for the sort order: an empty value from the first entry of
                // getFilterData1 leaves ordeby out of the request.
                ordeby = entity.getValue();
                headerFilterView.intTitle3(entity.getKey());
                refreshLayout.autoRefresh();
            }
        });

        listview.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
            @Override
            public void onSmoothScrolling(View view) {
            }

            // Tracks whether the list has stopped. While it is idle, onScroll recomputes positions
            // only if the banner top is still at or below the list top.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 当滑动停止时，为true
                isScrollIdle = scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
            }

            // The first call caches the row views and later calls measure them. The header is
            // pinned while its top is at or above titleViewHeight dp, or once the list has
            // scrolled past it.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // banner滑到顶部后，banner的位置就不会再改变，所以停止计算它的位置
                if (!isScrollIdle || bannerViewTopMargin >= 0) {
                    // getChildAt takes an index among the visible children, not an adapter
                    // position. The view cached here is whichever child sits at visible index 1 on
                    // the first call.
                    if (itemHeaderBannerView == null) {
                        // 记录banner的视图
                        itemHeaderBannerView = listview.getChildAt(1);
                    } else {
                        // 设置banner的margin
                        bannerViewTopMargin = DensityUtil.px2dip(context, itemHeaderBannerView.getTop());
                        bannerViewHeight = DensityUtil.px2dip(context, itemHeaderBannerView.getHeight());
                    }

                    // The index is relative to the first visible row. With filterViewPosition 2
                    // and firstVisibleItem 0 it reads child 2. If the header is off screen,
                    // getChildAt returns null and a later scroll tries again.
                    if (itemHeaderFilterView == null) {
                        // 记录头部筛选选项的位置
                        itemHeaderFilterView = listview.getChildAt(filterViewPosition - firstVisibleItem);
                    } else {
                        // Converted to dp, so it can be compared directly with titleViewHeight
                        // below.
                        filterViewTopMargin = DensityUtil.px2dip(context, itemHeaderFilterView.getTop());
                    }

                    // 滑动到红线下方，使得顶部的正式筛选选项可见
                    if (filterViewTopMargin <= titleViewHeight || firstVisibleItem > filterViewPosition) {
                        // For example, a header top of 45 dp is at or under 60, so the pinned
                        // filter and rlLayout are shown. At 80 dp they are hidden again.
                        isStickyTop = true;
                        realFilterView.setVisibility(View.VISIBLE);
                        rlLayout.setVisibility(View.VISIBLE);
                    } else {
                        // 滚动到没有超过红线时，悬浮条消失
                        isStickyTop = false;
                        realFilterView.setVisibility(View.GONE);
                        rlLayout.setVisibility(View.GONE);
                    }

                    // Opens the tab recorded by the in-list header tap only after pinning, then
                    // clears the flag so later scrolls do not reopen it.
                    if (isSmooth && isStickyTop) {
                        isSmooth = false;
                        realFilterView.show(filterPosition);
                    }
                }
            }
        });
        // The four menu rows inside this popup share the fragment's onClick, which dismisses the
        // popup after acting.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context).setView(R.layout.popwindow_frag_home_menu).setFocusable(true).setOutsideTouchable(true).create();
        helpMsgLayout = (LinearLayout) popWindow.getPopupWindow().getContentView().findViewById(R.id.pop_helpMsgLayout);
        rewardMsgLayout = (LinearLayout) popWindow.getPopupWindow().getContentView().findViewById(R.id.pop_rewardMsgLayout);
        trdditionMsgLayout = (LinearLayout) popWindow.getPopupWindow().getContentView().findViewById(R.id.pop_trdditionMsgLayout);
        platformGhostLayout = (LinearLayout) popWindow.getPopupWindow().getContentView().findViewById(R.id.pop_taskLayout);
        helpMsgLayout.setOnClickListener(this);
        rewardMsgLayout.setOnClickListener(this);
        trdditionMsgLayout.setOnClickListener(this);
        platformGhostLayout.setOnClickListener(this);

        //确定
        realFilterView.setClick(new HomeFilterView.AffirBtnClick() {
            @Override
            public void onClick() {
                // Rebuilt from scratch on each confirm as a comma-joined list of catids.
                // Selections with catids 3 and 7 give "3,7". No selection gives "", which leaves
                // catid out of the request. Each selected item is cast to MsgTypeBean.
                catid = "";
                for (int i = 0; i < realFilterView.getSelectedDatas().size(); i++) {
                    if (i == 0) {
                        catid = ((MsgTypeBean) realFilterView.getSelectedDatas().get(i)).getCatid();
                    } else {
                        catid += "," + ((MsgTypeBean) realFilterView.getSelectedDatas().get(i)).getCatid();
                    }
                }
                refreshLayout.autoRefresh();
            }
        });
    }


    /**
     * Builds the list query from the stored login values, the three filters, the stored
     * coordinates and the current page. Optional values are added only when non-empty, while
     * latitude and longitude are sent even when empty.
     */
    private void initHttp() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        RequestParams params = new RequestParams();
        if (uid != null && !"".equals(uid)) {
            params.put("uid", uid);
        }
        if (access_token != null && !"".equals(access_token)) {
            params.put("access_token", access_token);
        }
        if (type != null && !"".equals(type)) {
            params.put("type", type);
        }
        if (catid != null && !"".equals(catid)) {
            params.put("catid", catid);
        }
        if (ordeby != null && !"".equals(ordeby)) {
            params.put("ordeby", ordeby);
        }
        params.put("latitude", SharedPreferencesUrls.getInstance().getString("latitude", ""));
        params.put("longitude", SharedPreferencesUrls.getInstance().getString("longitude", ""));
        params.put("page", page);
        // The page size of 10 matches the fewer-than-10 end-of-list test in onSuccess.
        params.put("pagesize", 10);
        HttpHelper.get(context, Urls.home, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Undoes the increment made by onLoadmore, so the next load-more asks for the same
                // page again. Page 1 is left as is.
                if (page > 1) {
                    page = page - 1;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // The data field holds JSON array text. org.json splits it into elements, and
                    // each element is serialised again and parsed by fastjson into a HomeBean.
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    if ("Success".equals(result.getFlag())) {
                        JSONArray array = new JSONArray(result.getData());
                        // An empty first page adds five placeholder rows instead of results; the
                        // first has hasData false and the rest hasData true, and all hide their
                        // line. The rows are shown before the early return, and the finally block
                        // still ends the refresh and load-more indicators.
                        if (array.length() == 0 && page == 1) {
                            // Marks the list as finished and hides the footer, so load-more cannot
                            // request page 2 after an empty first page.
                            refreshLayout.setLoadmoreFinished(true);
                            refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                            for (int j = 0; j < 5; j++) {
                                HomeBean bean = new HomeBean();
                                if (j==0){
                                    bean.setHasData(false);
                                    bean.setHide(true);
                                    bean.setHideLine(true);
                                }else {
                                    bean.setHasData(true);
                                    bean.setHide(false);
                                    bean.setHideLine(true);
                                }
                                datas.add(bean);
                            }
                            mAdapter.notifyDataSetChanged();
                            return;
                        }
                        // Drops any rows still present before page 1 results are added, so a
                        // refresh does not stack onto old rows.
                        if (page == 1 && datas.size()!=0) {
                            datas.clear();
                        }
                        if (1 == page) {
                            for (int j = 0; j < array.length(); j++) {
                                HomeBean bean = JSON.parseObject(array.getJSONObject(j).toString(), HomeBean.class);
                                datas.add(bean);
                            }
                            // Pads a short first page with hidden rows. One result gets 6 fillers
                            // (7 rows), two get 5 (7), three get 3 (6) and four get 2 (6). Five or
                            // more results fall through with no padding.
                            switch (array.length()) {
                                case 1:
                                    for (int j = 0; j < 6; j++) {
                                        HomeBean bean = new HomeBean();
                                        bean.setHide(true);
                                        datas.add(bean);
                                    }
                                    break;
                                case 2:
                                    for (int j = 0; j < 5; j++) {
                                        HomeBean bean = new HomeBean();
                                        bean.setHide(true);
                                        datas.add(bean);
                                    }
                                    break;
                                case 3:
                                    for (int j = 0; j < 3; j++) {
                                        HomeBean bean = new HomeBean();
                                        bean.setHide(true);
                                        datas.add(bean);
                                    }
                                    break;
                                case 4:
                                    for (int j = 0; j < 2; j++) {
                                        HomeBean bean = new HomeBean();
                                        bean.setHide(true);
                                        datas.add(bean);
                                    }
                                    break;

                            }
                        } else {
                            // Later pages are appended after the rows already loaded.
                            for (int j = 0; j < array.length(); j++) {
                                HomeBean bean = JSON.parseObject(array.getJSONObject(j).toString(), HomeBean.class);
                                datas.add(bean);
                            }
                        }

                        mAdapter.notifyDataSetChanged();
                        // Fewer rows than the 10 requested ends paging. If a page holds exactly 10
                        // rows, load-more stays on. A following page with 0 rows then adds
                        // nothing, reaches this test and ends paging with the toast.
                        if (array.length() < 10) {
                            refreshLayout.setLoadmoreFinished(true);
                            refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                            ToastUtil.show(context, "已加载全部");
                        } else {
                            refreshLayout.setLoadmoreFinished(false);
                            refreshLayout.getRefreshFooter().getView().setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A flag other than Success leaves the list unchanged and shows the
                        // server's message.
                        ToastUtil.show(context, result.getMsg());
                    }
                } catch (Exception e) {
                    // Parse errors are shown as a toast. The finally block below still ends both
                    // indicators.
                    UIHelper.ToastError(context, e.toString());
                } finally {
                    // Runs on every success path, including the early return and a caught
                    // exception, so the header and footer never stay spinning after a response.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }

            }
        });
    }

    /**
     * Fetches the banner ads with a fixed adp_id of 1 and the stored login values when present,
     * and shows the shared loading dialog while the request runs.
     */
    private void initBannerHttp() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        RequestParams params = new RequestParams();
        params.put("adp_id", 1);
        if (uid != null && !"".equals(uid)) {
            params.put("uid", uid);
        }
        if (access_token != null && !"".equals(access_token)) {
            params.put("access_token", access_token);
        }
        HttpHelper.get(context, Urls.bannerUrl, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.setTitle("正在加载");
                    loadingDialog.show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    if ("Success".equals(result.getFlag())) {
                        JSONArray array = new JSONArray(result.getData());
                        // Replaces the previous banner list, so bannerDatas holds only the latest
                        // response.
                        if (bannerDatas.size() != 0) {
                            bannerDatas.clear();
                        }
                        for (int j = 0; j < array.length(); j++) {
                            BannerBean bean = JSON.parseObject(array.getJSONObject(j).toString(), BannerBean.class);
                            bannerDatas.add(bean);
                        }
                    } else {
                        ToastUtil.show(context, result.getMsg());
                    }
                    // Runs for both Success and other flags, so the gallery starts either way.
                    // With an empty bannerDatas it shows the placeholder. It does not run on a
                    // network failure.
                    initBanner();
                } catch (Exception e) {
                    UIHelper.ToastError(context, e.toString());
                }
                // Reached after the try block whether or not parsing failed, so the dialog is
                // closed on every success callback.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Loads the message categories with fixed type 1 and other_type 2 into msgDatas, which feeds
     * the pinned filter's type list.
     */
    private void msgType() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        RequestParams params = new RequestParams();
        if (uid != null && !"".equals(uid)) {
            params.put("uid", uid);
        }
        if (access_token != null && !"".equals(access_token)) {
            params.put("access_token", access_token);
        }
        params.put("type", 1);
        params.put("other_type", 2);
        HttpHelper.get(context, Urls.getCatetype, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.setTitle("正在加载");
                    loadingDialog.show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    if ("Success".equals(result.getFlag())) {
                        JSONArray array = new JSONArray(result.getData());
                        if (msgDatas.size() != 0) {
                            msgDatas.clear();
                        }
                        for (int j = 0; j < array.length(); j++) {
                            MsgTypeBean bean = JSON.parseObject(array.getJSONObject(j).toString(), MsgTypeBean.class);
                            msgDatas.add(bean);
                        }
                        // Tells the pinned filter that its type list, shared through filterData,
                        // now holds the new categories.
                        realFilterView.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(context, result.getMsg());
                    }

                } catch (Exception e) {
                    UIHelper.ToastError(context, e.toString());
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Reads the login values on each click. Every action below first requires a non-empty uid and
     * access_token, and otherwise shows a toast and opens the login screen.
     */
    @Override
    public void onClick(View v) {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        switch (v.getId()) {
            case R.id.frag_home_seacherLayout:
            case R.id.frag_home_seacherLayout1:// 搜索
                if (uid==null|| "".equals(uid)||access_token==null|| "".equals(access_token)){
                    Toast.makeText(context, "请先登录您的账号", Toast.LENGTH_SHORT).show();
                    UIHelper.goToAct(context, MainLoginActivity.class);
                } else {
                    Intent intent = new Intent(context, SearchKeywordActivity.class);
                    // Tag 1 is passed to the search screen as an extra.
                    intent.putExtra("Tag", 1);
                    startActivity(intent);
                }
                break;
            case R.id.frag_home_releaseMsg1:
            case R.id.frag_home_releaseMsg://j进入系统消息页面
                if (uid==null|| "".equals(uid)||access_token==null|| "".equals(access_token)){
                    Toast.makeText(context, "账号已掉线,请重新登录", Toast.LENGTH_SHORT).show();
                    UIHelper.goToAct(context, MainLoginActivity.class);
                }else {
                    UIHelper.goToAct(context, SystemMsgActivity.class );
                }
                break;
            case R.id.pop_helpMsgLayout:// 求助信息
                if (uid==null|| "".equals(uid)||access_token==null|| "".equals(access_token)){
                    Toast.makeText(context, "请先登录您的账号", Toast.LENGTH_SHORT).show();
                    UIHelper.goToAct(context, MainLoginActivity.class);
                } else {
                    // The help entry opens the release screen with catid "-3" and Tag 1. The
                    // reward and traditional entries below pass an empty catid with Tags 2 and 3.
                    goReleaseAdv("-3", 1);
                    popWindow.dissmiss();
                }
                break;
            case R.id.pop_rewardMsgLayout:// 悬赏信息
                if (uid==null|| "".equals(uid)||access_token==null|| "".equals(access_token)){
                    Toast.makeText(context, "请先登录您的账号", Toast.LENGTH_SHORT).show();
                    UIHelper.goToAct(context, MainLoginActivity.class);
                } else {
                    goReleaseAdv("", 2);
                    popWindow.dissmiss();
                }
                break;
            case R.id.pop_trdditionMsgLayout:// 传统信息
                if (uid==null|| "".equals(uid)||access_token==null|| "".equals(access_token)){
                    Toast.makeText(context, "请先登录您的账号", Toast.LENGTH_SHORT).show();
                    UIHelper.goToAct(context, MainLoginActivity.class);
                } else {
                    goReleaseAdv("", 3);
                    popWindow.dissmiss();
                }
                break;
            case R.id.pop_taskLayout:// 平台代办信息
                if (uid==null|| "".equals(uid)||access_token==null|| "".equals(access_token)){
                    Toast.makeText(context, "请先登录您的账号", Toast.LENGTH_SHORT).show();
                    UIHelper.goToAct(context, MainLoginActivity.class);
                } else {
                    // This entry opens no screen. It shows an explanatory dialog and closes the
                    // popup.
                    CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
                    customBuilder.setTitle("消息提醒").setMessage("平台代写说明文字").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    // 一定要创建出来，不然弹不出真正的消息提醒
                    customBuilder.create().show();
                    popWindow.dissmiss();
                }
                break;
        }
    }

    /**
     * The catid parameter hides the field of the same name, so the field used by initHttp is not
     * changed here.
     */
    private void goReleaseAdv(String catid, int Tag) {
        Intent intent = new Intent(context, ReleaseAdvActivity.class);
        intent.putExtra("catid", catid);
        intent.putExtra("Tag", Tag);
        startActivity(intent);
    }

    /**
     * Releases the ButterKnife views bound in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Banner header added as the first list row. Its constructor writes the outer fragment's
     * gallery, point, search and release fields, and sizes the gallery from bannerViewHeight,
     * which onActivityCreated must already have set in pixels.
     */
    private class HeadView extends RelativeLayout {
        private Context mContext;

        public HeadView(Context context) {
            super(context);
            mContext = context;
            inflate(context, R.layout.ui_home_banner_heard, this);
            galleryLayout = (RelativeLayout) findViewById(R.id.frag_banner_homeUI_imagesLayout);
            gallery = (MyPagerGalleryView) findViewById(R.id.frag_banner_homeUI_gallery);
            pointLayout = (LinearLayout) findViewById(R.id.frag_banner_homeUI_pointLayout);
            seacherLayout = (LinearLayout) findViewById(R.id.frag_home_seacherLayout);
            releaseMsgLayout = (LinearLayout) findViewById(R.id.frag_home_releaseMsg);
            // Changes only the height and keeps the gallery's other layout settings.
            LayoutParams params = (LayoutParams) galleryLayout.getLayoutParams();
            params.height = bannerViewHeight;
            galleryLayout.setLayoutParams(params);
        }
    }

    /**
     * Options whose values are sent as the type filter. The first entry has value "", which means
     * no filter and leaves type out of the request.
     */
    public static List<FilterEntity> getFilterData() {
        List<FilterEntity> list = new ArrayList<FilterEntity>();
        list.add(new FilterEntity("不限", ""));
        list.add(new FilterEntity("同城消息", "1"));
        list.add(new FilterEntity("公众号", "2"));
        list.add(new FilterEntity("招聘", "3"));
        list.add(new FilterEntity("救助", "4"));
        return list;
    }

    /**
     * Sort options whose values become ordeby. The first entry has value "", which leaves ordeby
     * out of the request.
     */
    public static List<FilterEntity> getFilterData1() {
        List<FilterEntity> list = new ArrayList<FilterEntity>();
        list.add(new FilterEntity("不限", ""));
        list.add(new FilterEntity("最新发布", "1"));
        list.add(new FilterEntity("悬赏最多", "2"));
        list.add(new FilterEntity("距离最近", "3"));
        return list;
    }

    /**
     * Increments before requesting. A failure in initHttp steps the page back, so a retry fetches
     * the same page.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page = page + 1;
        initHttp();
    }

    /**
     * Filter changes and the first load also arrive here through autoRefresh. Both datas and the
     * adapter's list are emptied and the view redrawn before page 1 is requested.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        if (datas.size()!=0){
            datas.clear();
            mAdapter.getDatas().clear();
            mAdapter.notifyDataSetChanged();
        }
        initHttp();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 前两项是头部布局，不对应数据
        if (position!=0&&1!=position){
            // Positions 0 and 1 are header rows, so position 2 maps to adapter row 0. Rows with no
            // aid, null or empty, open nothing.
            if (mAdapter.getDatas().get(position-2).getAid()!=null&&!"".equals(mAdapter.getDatas().get(position-2).getAid())){
                Intent intent=new Intent(context, AdvDetailH5Activity.class);
                intent.putExtra("aid",mAdapter.getDatas().get(position-2).getAid());
                startActivity(intent);
            }
        }
    }

    /**
     * With no banner data, the gallery gets no URLs, the placeholder and an interval of 0.
     * Otherwise it gets the ad_file URLs with an interval of 3000, and a tap at index i opens the
     * target described by bannerDatas entry i.
     */
    private void initBanner() {
        if (bannerDatas == null || bannerDatas.isEmpty()) {
            gallery.start(context, null, imageId, 0, pointLayout, R.drawable.xml_round_orange_grey_sel, R.drawable.xml_round_grey_icon);
            return;
        }else {
            imageStrs = new String[bannerDatas.size()];
            for (int i = 0; i < bannerDatas.size(); i++) {
                imageStrs[i] = bannerDatas.get(i).getAd_file();
            }
            gallery.start(context, imageStrs, imageId, 3000, pointLayout, R.drawable.xml_round_orange_grey_sel, R.drawable.xml_round_grey_icon);
            /** 图片点击 监听 */
            gallery.setMyOnItemClickListener(new MyPagerGalleryView.MyOnItemClickListener() {
                @Override
                public void onItemClick(int curIndex) {
                    UIHelper.bannerGoAct(context, bannerDatas.get(curIndex).getApp_type(), bannerDatas.get(curIndex).getApp_id(), bannerDatas.get(curIndex).getAd_link());
                }
            });
        }
    }

}
