/*
 * Builds a home screen that lists items two per row beneath several list headers: a banner, a
 * paged hot-item grid, five category buttons, a withdraw panel with the user's balance, an image
 * strip and an in-list filter bar, plus a pinned copy of that filter bar that appears over the
 * list once it scrolls up. onCreateView binds the views, then onActivityCreated creates the shared
 * lists, sizes the banner and calls init, which adds the headers, starts the banner, hot-item and
 * category requests, triggers an automatic refresh and wires every listener. The refresh and
 * load-more callbacks reset or advance page and call initHttp, which sends the current filter
 * fields (type, catid, ordeby, rd_order) and packs the returned items into rows of datas. Filter
 * choices, the filter confirm button and the category buttons all rewrite those shared fields and
 * trigger another refresh. onResume fetches the balance into the header text whenever a uid and
 * access token are stored.
 */
package com.elnotro.client.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.elnotro.client.activity.EditMyInfoActivity;
import com.elnotro.client.activity.MainLoginActivity;
import com.elnotro.client.activity.SearchKeywordActivity;
import com.elnotro.client.activity.SystemMsgActivity;
import com.elnotro.client.activity.WithdrawActivity;
import com.elnotro.client.adapter.HomeAlterAdapter;
import com.elnotro.client.banner.BannerLayout;
import com.elnotro.client.base.BaseFragment;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.gridviewpager.GridItemClickListener;
import com.elnotro.client.gridviewpager.GridItemLongClickListener;
import com.elnotro.client.gridviewpager.GridViewPager;
import com.elnotro.client.model.BannerBean;
import com.elnotro.client.model.FilterEntity;
import com.elnotro.client.model.HomeAlterBean;
import com.elnotro.client.model.HomeAlterFilterData;
import com.elnotro.client.model.MsgTypeBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.model.UserBean;
import com.elnotro.client.util.DensityUtil;
import com.elnotro.client.util.ToastUtil;
import com.elnotro.client.view.HomeAlterFilterView;
import com.elnotro.client.view.HomeAlterHeaderFilterView;
import com.elnotro.client.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * Serves as the click listener for the search, message, withdraw and category buttons, and as the
 * refresh and load-more listener of the SmartRefreshLayout, so all page changes go through
 * onRefresh and onLoadmore.
 */
public class HomeAlterFragment extends BaseFragment implements View.OnClickListener
        , AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {

    private Context context;
    private LoadingDialog loadingDialog;
    /**
     * footerView is the single list footer; footerViewType is the part inside it that is shown
     * only when the first page comes back empty, and init sets its height to a third of the window
     * height.
     */
    private View footerView, footerViewType;
    /**
     * These are not bound by ButterKnife; the HeadView and HeadView1 constructors assign them, so
     * they stay null until init has added those headers, and initListener relies on that order.
     */
    private ImageView hotImage, allAdvImage, cateBtn1, cateBtn2, cateBtn3, cateBtn4, cateBtn5;
    @BindView(R.id.frag_homeAlter_searchBtn)
    ImageView searchBtn;

    @BindView(R.id.frag_homeAlter_messageBtn)
    ImageView messageBtn;
    /**
     * Shown or hidden from the isread value of the first item on page 1; later pages never change
     * it.
     */
    @BindView(R.id.frag_homeAlter_messageHintImage)
    ImageView messageHintImage;

    private BannerLayout bannerLayout;
    private GridViewPager mGridViewPager;
    /**
     * bannerDatas backs the banner and is indexed by position in its click listener; hotDatas
     * backs the grid pager and is indexed the same way in its click listener, so each list must
     * match what was handed to its view.
     */
    private List<BannerBean> bannerDatas, hotDatas;
    /**
     * Each row holds up to two items, the first in the plain fields and the second in the fields
     * ending in 1, or is a hidden padding row; the adapter is given this same list in init.
     */
    private List<HomeAlterBean> datas;
    /**
     * 1-based page number sent to the server: onRefresh resets it to 1, onLoadmore adds 1, and
     * every failed or rejected reply steps it back by 1 when it is above 1.
     */
    private int page = 1;
    /**
     * type, catid, ordeby and rd_order are the current filters; an empty value means initHttp
     * leaves that parameter out of the request.
     */
    private String type = "";
    private String catid = "";
    private String ordeby = "";
    private String rd_order = "";

    private View mRootView;
    Unbinder unbinder;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ui_refresh_listview)
    ListView listview;
    private HomeAlterAdapter myAdapter;
    private HomeAlterHeaderFilterView headerFilterView;
    /**
     * Height in dp used as the top offset when the filter row is scrolled into place, and as the
     * threshold in onScroll for showing the pinned filter bar.
     */
    private int titleViewHeight = 60;
    /**
     * bannerViewHeight starts in pixels (set from the window width in onActivityCreated and read
     * by HeadView), while onScroll later overwrites it with a measured dp value;
     * bannerViewTopMargin is the banner header's top in dp, and while it is 0 or more onScroll
     * keeps updating even when idle.
     */
    private int bannerViewHeight = 180,bannerViewTopMargin;//banner的高度
    /**
     * filterViewPosition is replaced in init by the adapter position of the last header;
     * filterViewTopMargin is that row's top in dp and stays 0 until onScroll has measured it.
     */
    private int filterViewPosition = 4, filterViewTopMargin;//固定筛选控件的位置
    private boolean isScrollIdle = true;//list是否处于空闲状态，表示停止滚动动画已经结束
    private boolean isStickyTop = false;//固定筛选view是否处于置顶状态
    /**
     * Set when the in-list filter bar is tapped, and cleared in onScroll after the pinned bar has
     * opened the tapped tab.
     */
    private boolean isSmooth = false;//是否需要执行平滑滚动
    /**
     * Tab index of the last filter tap, passed to realFilterView.show; -1 until a tab has been
     * tapped.
     */
    private int filterPosition = -1;//要执行显示隐藏的滤镜位置
    @BindView(R.id.real_filterView)
    HomeAlterFilterView realFilterView;
    /**
     * Holds the four option lists (category, distance, heat, reward) that init hands to the pinned
     * filter bar.
     */
    private HomeAlterFilterData filterData;//过滤数据信息
    private List<MsgTypeBean> msgDatas;

    private View itemHeaderBannerView;
    private View itemHeaderFilterView;

    private Activity mActivity;
    private LinearLayout withdrawLayout;

    /**
     * Only inflates the layout and binds the annotated views; work that needs the activity waits
     * for onActivityCreated, and the Unbinder kept here is released in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.frag_home_alter, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    /**
     * The lists are created before init because init hands datas to the adapter and msgDatas to
     * filterData; bannerViewHeight is set here because the HeadView built inside init reads it,
     * e.g. a 1080 px wide window gives 1080*3/5 = 648 px.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        mActivity = getActivity();
        datas = new ArrayList<>();
        bannerDatas = new ArrayList<>();
        hotDatas = new ArrayList<>();
        msgDatas = new ArrayList<>();
        bannerViewHeight = DensityUtil.getWindowWidth(mActivity)*3/5;
        init();
    }

    /**
     * Order matters here: realFilterView must already be bound, the adapter must be set before
     * headers are counted, the HeadView constructor must run before initListener uses the fields
     * it assigns, and filterViewPosition is only valid after the last header has been added.
     */
    private void init() {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Inflated with no parent so it can be added as a list footer; its inner block gets a
        // third of the window height, e.g. 1920 / 3 = 640 px.
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = (View) footerView.findViewById(R.id.footer_main_Layout_type);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) footerViewType.getLayoutParams();
        params.height = DensityUtil.getWindowHeight(mActivity)/3;
        footerViewType.setLayoutParams(params);

        // The four tab titles read category, distance, heat and reward, in the same order as the
        // option lists set just below.
        realFilterView.intTitle("分类", "距离", "热度", "奖励");
        filterData = new HomeAlterFilterData();
        // msgDatas is still empty here; msgType later refills this same list object in place
        // rather than assigning a new one.
        filterData.setCate_data(msgDatas);
        filterData.setDistance_data(getFilterData());
        filterData.setHeat_data(getFilterData1());
        filterData.setAward_data(getFilterData2());
        realFilterView.setFilterData(mActivity, filterData);
        // The pinned bar starts hidden, and onScroll decides when to show it.
        realFilterView.setVisibility(View.GONE);

        // The adapter receives the same datas list that initHttp fills, so notifyDataSetChanged is
        // enough to show new rows.
        myAdapter = new HomeAlterAdapter(context);
        myAdapter.setDatas(datas);
        listview.setAdapter(myAdapter);

        // Besides adding the banner header, this constructor assigns the banner, buttons, grid
        // pager and withdraw layout fields used later in this method and in initListener.
        listview.addHeaderView(new HeadView(context));

        listview.setMinimumHeight(DensityUtil.getWindowHeight(mActivity)/2);
        headerFilterView = new HomeAlterHeaderFilterView(mActivity);
        // Builds the in-list copy of the filter bar against this list; its tab taps only scroll
        // and record the tab, while the option panel opens on realFilterView.
        headerFilterView.fillView(new Object(), listview);
        headerFilterView.getFilterView().intTitle("分类", "距离", "热度", "奖励");

        listview.addHeaderView(new HeadView1(context));
        listview.addFooterView(footerView);
        // Counted after all headers are added, so it is the adapter position of the last header;
        // e.g. three headers give position 2.
        filterViewPosition = listview.getHeaderViewsCount() - 1;

        // The three header requests and the first list load run at the same time; autoRefresh ends
        // up in onRefresh, which loads page 1 through initHttp.
        initBannerHttp();
        msgType();
        initHotHttp();
        refreshLayout.autoRefresh();

        initListener();
    }

    /**
     * Must run after the HeadView constructor, because withdrawLayout and the category buttons are
     * null before it.
     */
    private void initListener() {
        withdrawLayout.setOnClickListener(this);
        cateBtn1.setOnClickListener(this);
        cateBtn2.setOnClickListener(this);
        cateBtn3.setOnClickListener(this);
        cateBtn4.setOnClickListener(this);
        cateBtn5.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        messageBtn.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // A tap on the in-list bar records the tab and scrolls the filter row to titleViewHeight
        // below the top; the panel is opened later from onScroll, once the pinned copy has become
        // visible.
        headerFilterView.getFilterView().setOnFilterClickListener(new HomeAlterFilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                filterPosition = position;
                isSmooth = true;
                listview.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(context,titleViewHeight));
            }
        });
        // The pinned bar is already on screen, so a tap on it opens the panel at once and still
        // scrolls the filter row into place.
        realFilterView.setOnFilterClickListener(new HomeAlterFilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                filterPosition = position;
                realFilterView.show(filterPosition);
                listview.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(context,titleViewHeight));
            }
        });
        listview.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
            @Override
            public void onSmoothScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only SCROLL_STATE_IDLE counts as idle; onScroll uses this flag to skip work once
                // scrolling has stopped with the banner above the top.
                isScrollIdle = (scrollState == SCROLL_STATE_IDLE);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs while the list is scrolling, or at any time while the banner header's top
                // is at or below 0 dp.
                if (!isScrollIdle||bannerViewTopMargin>=0) {//滚动中或banner未移出顶部时，同步筛选栏的置顶状态
                    // The first pass only captures the child views; their tops are measured from
                    // the next call on, so both margins keep their previous values on that first
                    // pass.
                    if (itemHeaderBannerView == null) {
                        itemHeaderBannerView = listview.getChildAt(1);
                    }else{
                        bannerViewTopMargin = DensityUtil.px2dip(context, itemHeaderBannerView.getTop());
                        bannerViewHeight = DensityUtil.px2dip(context, itemHeaderBannerView.getHeight());
                    }
                    if (itemHeaderFilterView == null) {
                        // getChildAt counts from the first visible row, so the filter header's
                        // child index is its adapter position minus firstVisibleItem; e.g.
                        // position 2 with row 0 first visible gives child 2.
                        itemHeaderFilterView = listview.getChildAt(filterViewPosition - firstVisibleItem);
                    }else {
                        filterViewTopMargin = DensityUtil.px2dip(context, itemHeaderFilterView.getTop());
                    }
                    // A margin of exactly 0 hides the pinned bar. Otherwise, with titleViewHeight
                    // 60, a margin of 150 dp while the filter row or an earlier row is first
                    // visible hides it, and a margin of 40 dp, or any row after the filter row
                    // being first visible, shows it.
                    if(Math.abs(filterViewTopMargin)!=0){
                    if (Math.abs(filterViewTopMargin) > titleViewHeight && firstVisibleItem <= filterViewPosition) {
                        isStickyTop = false;
                        realFilterView.setVisibility(View.GONE);
                    } else {
                        isStickyTop = true;
                        realFilterView.setVisibility(View.VISIBLE);
                    }
                    }else {
                        isStickyTop = false;
                        realFilterView.setVisibility(View.GONE);
                    }
                    // Consumes an in-list tab tap exactly once: as soon as the pinned bar is
                    // showing after that tap, it opens the panel for the recorded tab.
                    if (isSmooth && isStickyTop) {
                        isSmooth = false;
                        realFilterView.show(filterPosition);
                    }
                }
            }
        });

        // The confirm button rebuilds catid from the selected categories, joined with commas; e.g.
        // selections with catids 3 and 5 give "3,5", and no selection leaves catid empty so it is
        // not sent.
        realFilterView.setClick(new HomeAlterFilterView.AffirBtnClick() {

            @Override
            public void onClick() {
                catid = "";
                for (int i = 0; i < realFilterView.getSelectedDatas().size(); i++) {
                    if (i == 0) {
                        catid = realFilterView.getSelectedDatas().get(i).getCatid();
                    } else {
                        catid = catid + "," + realFilterView.getSelectedDatas().get(i).getCatid();
                    }
                }
                refreshLayout.autoRefresh();
            }
        });
        // The chosen distance option's value becomes type, and its key becomes the distance tab
        // title on the in-list bar before the list reloads from page 1.
        realFilterView.setOnItemDistanceClickListener(new HomeAlterFilterView.OnItemDistanceClickListener() {
            @Override
            public void onItemDistanceClick(FilterEntity entity) {
                type = entity.getValue();
                headerFilterView.intTitle2(entity.getKey());
                refreshLayout.autoRefresh();
            }
        });

        // Same flow for the heat tab: the value goes to ordeby and the key is shown as the heat
        // tab title.
        realFilterView.setOnItemHeatClickListener(new HomeAlterFilterView.OnItemHeatClickListener() {
            @Override
            public void onItemHeatClick(FilterEntity entity) {
                ordeby = entity.getValue();
                headerFilterView.intTitle3(entity.getKey());
                refreshLayout.autoRefresh();
            }
        });
        // Same flow for the reward tab: the value goes to rd_order and the key is shown as the
        // reward tab title.
        realFilterView.setOnItemAwardClickListener(new HomeAlterFilterView.OnItemAwardClickListener() {
            @Override
            public void onItemAwardClick(FilterEntity entity) {
                rd_order = entity.getValue();
                headerFilterView.intTitle4(entity.getKey());
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Loads one page of list items for the current page and filters, and is called only from
     * onRefresh and onLoadmore.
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
        if (rd_order != null && !"".equals(rd_order)) {
            params.put("rd_order", rd_order);
        }
        // Latitude and longitude are always sent, as empty strings when none are stored.
        params.put("latitude", SharedPreferencesUrls.getInstance().getString("latitude", ""));
        params.put("longitude",SharedPreferencesUrls.getInstance().getString("longitude", ""));
        // The page size of 10 pairs with the check after parsing: a reply with fewer than 10 items
        // ends load-more.
        params.put("page", page);
        params.put("pagesize", 10);
        HttpHelper.get(context, Urls.newIndex, params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                // Undoes the increment made in onLoadmore so that the next load-more asks for the
                // same page again; e.g. a failed page 3 sets page back to 2, and the next attempt
                // requests 3.
                if (page > 1) {
                    page--;
                }
                // Both are finished because the request may have come from either gesture; the
                // null check covers replies that arrive after onDestroyView, where ButterKnife's
                // unbind has cleared the bound field.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    // Only the flag "Success" counts as success; any other flag steps page back
                    // and shows the server's message.
                    if ("Success".equals(result.getFlag())) {
                        JSONArray array = new JSONArray(result.getData());
                        int len = array.length();
                        // An empty first page shows the empty footer block and turns off
                        // load-more; an empty later page falls through to the else branch and ends
                        // load-more through the fewer-than-10 check.
                        if (len == 0&&page == 1) {
                            footerViewType.setVisibility(View.VISIBLE);
                            refreshLayout.setLoadmoreFinished(true);
                            refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                        } else {
                            footerViewType.setVisibility(View.GONE);
                            // Page 1 replaces whatever rows are already present, while later pages
                            // append.
                            if (page == 1&&datas.size()!=0) {
                                datas.clear();
                            }
                            if (1 == page) {

                                for (int i = 0; i < array.length(); i++) {
                                    HomeAlterBean bean = new HomeAlterBean();
                                    //我的消息气泡显示
                                    if (i == 0) {
                                        if ("1".equals(array.getJSONObject(0).getString("isread"))) {
                                            messageHintImage.setVisibility(View.VISIBLE);
                                        } else {
                                            messageHintImage.setVisibility(View.GONE);
                                        }
                                    }
                                    // Every odd index closes a pair: item i-1 fills the plain
                                    // fields and item i fills the fields ending in 1, so 4 items
                                    // give 2 rows.
                                    if (i % 2 != 0) {
                                        bean.setAid(array.getJSONObject(i - 1).getString("aid"));
                                        bean.setThumb(array.getJSONObject(i - 1).getString("thumb"));
                                        bean.setTitle(array.getJSONObject(i - 1).getString("title"));
                                        bean.setMarker2(array.getJSONObject(i - 1).getString("marker2"));
                                        bean.setMarker1(array.getJSONObject(i - 1).getString("marker1"));
                                        bean.setNotes(array.getJSONObject(i - 1).getString("notes"));
                                        bean.setReadmoney(array.getJSONObject(i - 1).getString("readmoney"));
                                        bean.setSpecial_txt(array.getJSONObject(i - 1).getString("special_txt"));
                                        bean.setLast_txt(array.getJSONObject(i - 1).getString("last_txt"));
                                        bean.setCell_type(array.getJSONObject(i - 1).getString("cell_type"));
                                        bean.setReward(array.getJSONObject(i - 1).getString("reward"));
                                        bean.setAddtime(array.getJSONObject(i - 1).getString("addtime"));
                                        bean.setCate_name(array.getJSONObject(i - 1).getString("cate_name"));
                                        bean.setShop_name(array.getJSONObject(i - 1).getString("shop_name"));

                                        bean.setAid1(array.getJSONObject(i).getString("aid"));
                                        bean.setThumb1(array.getJSONObject(i).getString("thumb"));
                                        bean.setTitle1(array.getJSONObject(i).getString("title"));
                                        bean.setMarker2_1(array.getJSONObject(i).getString("marker2"));
                                        bean.setMarker1_1(array.getJSONObject(i).getString("marker1"));
                                        bean.setNotes1(array.getJSONObject(i).getString("notes"));
                                        bean.setReadmoney1(array.getJSONObject(i).getString("readmoney"));
                                        bean.setSpecial_txt1(array.getJSONObject(i).getString("special_txt"));
                                        bean.setLast_txt1(array.getJSONObject(i).getString("last_txt"));
                                        bean.setCell_type1(array.getJSONObject(i).getString("cell_type"));
                                        bean.setReward1(array.getJSONObject(i).getString("reward"));
                                        bean.setAddtime1(array.getJSONObject(i).getString("addtime"));
                                        bean.setCate_name1(array.getJSONObject(i).getString("cate_name"));
                                        bean.setShop_name1(array.getJSONObject(i).getString("shop_name"));
                                        datas.add(bean);
                                    }
                                }

                                // An odd count leaves the last item without a partner, so it gets
                                // a row of its own with aid1 set to ""; e.g. 5 items give rows
                                // (0,1), (2,3) and (4).
                                if (len % 2 == 1) {
                                    HomeAlterBean bean = new HomeAlterBean();
                                    bean.setAid(array.getJSONObject(len - 1).getString("aid"));
                                    bean.setThumb(array.getJSONObject(len - 1).getString("thumb"));
                                    bean.setTitle(array.getJSONObject(len - 1).getString("title"));
                                    bean.setMarker2(array.getJSONObject(len - 1).getString("marker2"));
                                    bean.setMarker1(array.getJSONObject(len - 1).getString("marker1"));
                                    bean.setNotes(array.getJSONObject(len - 1).getString("notes"));
                                    bean.setReadmoney(array.getJSONObject(len - 1).getString("readmoney"));
                                    bean.setSpecial_txt(array.getJSONObject(len - 1).getString("special_txt"));
                                    bean.setLast_txt(array.getJSONObject(len - 1).getString("last_txt"));
                                    bean.setCell_type(array.getJSONObject(len - 1).getString("cell_type"));
                                    bean.setReward(array.getJSONObject(len - 1).getString("reward"));
                                    bean.setAddtime(array.getJSONObject(len - 1).getString("addtime"));
                                    bean.setCate_name(array.getJSONObject(len - 1).getString("cate_name"));
                                    bean.setShop_name(array.getJSONObject(len - 1).getString("shop_name"));
                                    bean.setAid1("");
                                    datas.add(bean);
                                }
                                // Pads a short first page with hidden rows, keyed on twice the
                                // item count: 1 item gives 1 row plus 3 hidden rows, 2 items give
                                // 1 row plus 2 hidden rows, 3 items give 2 rows plus 1 hidden row,
                                // and 4 or more items get no padding.
                                switch (len * 2) {
                                    case 2:
                                        for (int i = 0; i < 3; i++) {
                                            HomeAlterBean bean = new HomeAlterBean();
                                            bean.setHide(true);
                                            datas.add(bean);
                                        }
                                        break;
                                    case 4:
                                        for (int i = 0; i < 2; i++) {
                                            HomeAlterBean bean = new HomeAlterBean();
                                            bean.setHide(true);
                                            datas.add(bean);
                                        }
                                        break;
                                    case 6:
                                        for (int i = 0; i < 1; i++) {
                                            HomeAlterBean bean = new HomeAlterBean();
                                            bean.setHide(true);
                                            datas.add(bean);
                                        }
                                        break;

                                    default:
                                        break;
                                }
                            } else {
                                // Later pages use the same pairing and odd-item handling but
                                // neither touch the message badge nor add padding rows.
                                for (int i = 0; i < array.length(); i++) {
                                    HomeAlterBean bean = new HomeAlterBean();
                                    if (i % 2 != 0) {
                                        bean.setAid(array.getJSONObject(i - 1).getString("aid"));
                                        bean.setThumb(array.getJSONObject(i - 1).getString("thumb"));
                                        bean.setTitle(array.getJSONObject(i - 1).getString("title"));
                                        bean.setMarker2(array.getJSONObject(i - 1).getString("marker2"));
                                        bean.setMarker1(array.getJSONObject(i - 1).getString("marker1"));
                                        bean.setNotes(array.getJSONObject(i - 1).getString("notes"));
                                        bean.setReadmoney(array.getJSONObject(i - 1).getString("readmoney"));
                                        bean.setSpecial_txt(array.getJSONObject(i - 1).getString("special_txt"));
                                        bean.setLast_txt(array.getJSONObject(i - 1).getString("last_txt"));
                                        bean.setCell_type(array.getJSONObject(i - 1).getString("cell_type"));
                                        bean.setReward(array.getJSONObject(i - 1).getString("reward"));
                                        bean.setAddtime(array.getJSONObject(i - 1).getString("addtime"));
                                        bean.setCate_name(array.getJSONObject(i - 1).getString("cate_name"));
                                        bean.setShop_name(array.getJSONObject(i - 1).getString("shop_name"));

                                        bean.setAid1(array.getJSONObject(i).getString("aid"));
                                        bean.setThumb1(array.getJSONObject(i).getString("thumb"));
                                        bean.setTitle1(array.getJSONObject(i).getString("title"));
                                        bean.setMarker2_1(array.getJSONObject(i).getString("marker2"));
                                        bean.setMarker1_1(array.getJSONObject(i).getString("marker1"));
                                        bean.setNotes1(array.getJSONObject(i).getString("notes"));
                                        bean.setReadmoney1(array.getJSONObject(i).getString("readmoney"));
                                        bean.setSpecial_txt1(array.getJSONObject(i).getString("special_txt"));
                                        bean.setLast_txt1(array.getJSONObject(i).getString("last_txt"));
                                        bean.setCell_type1(array.getJSONObject(i).getString("cell_type"));
                                        bean.setReward1(array.getJSONObject(i).getString("reward"));
                                        bean.setAddtime1(array.getJSONObject(i).getString("addtime"));
                                        bean.setCate_name1(array.getJSONObject(i).getString("cate_name"));
                                        bean.setShop_name1(array.getJSONObject(i).getString("shop_name"));
                                        datas.add(bean);
                                    }
                                }

                                if (len % 2 == 1) {
                                    HomeAlterBean bean = new HomeAlterBean();
                                    bean.setAid(array.getJSONObject(len - 1).getString("aid"));
                                    bean.setThumb(array.getJSONObject(len - 1).getString("thumb"));
                                    bean.setTitle(array.getJSONObject(len - 1).getString("title"));
                                    bean.setMarker2(array.getJSONObject(len - 1).getString("marker2"));
                                    bean.setMarker1(array.getJSONObject(len - 1).getString("marker1"));
                                    bean.setNotes(array.getJSONObject(len - 1).getString("notes"));
                                    bean.setReadmoney(array.getJSONObject(len - 1).getString("readmoney"));
                                    bean.setSpecial_txt(array.getJSONObject(len - 1).getString("special_txt"));
                                    bean.setLast_txt(array.getJSONObject(len - 1).getString("last_txt"));
                                    bean.setCell_type(array.getJSONObject(len - 1).getString("cell_type"));
                                    bean.setReward(array.getJSONObject(len - 1).getString("reward"));
                                    bean.setAddtime(array.getJSONObject(len - 1).getString("addtime"));
                                    bean.setCate_name(array.getJSONObject(len - 1).getString("cate_name"));
                                    bean.setShop_name(array.getJSONObject(len - 1).getString("shop_name"));
                                    bean.setAid1("");
                                    datas.add(bean);
                                }
                            }

                            myAdapter.notifyDataSetChanged();
                            // Fewer than 10 items means the last page: load-more is switched off,
                            // its footer hidden and a toast says everything has loaded; e.g. a
                            // reply with 7 items ends paging.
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
                        // A rejected reply for a later page steps page back just like a network
                        // failure.
                        if (page > 1) page--;
                        ToastUtil.show(context, result.getMsg());
                    }
                } catch (Exception e) {
                    // Parsing errors land here, e.g. getString on an item missing one of the
                    // expected keys throws; the page counter is stepped back so the next load-more
                    // retries that page.
                    Log.e("Test", "异常:" + e);
                    if (page > 1) {
                        page--;
                    }
                } finally {
                    // Runs on every path through onSuccess, so the refresh and load-more spinners
                    // always stop.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                }
            }
        });
    }

    /**
     * Inflates the top header and assigns the fragment fields for its banner, balance text,
     * withdraw panel, category buttons, grid pager and hot image; it also calls realFilterView, so
     * it must be built after ButterKnife binding.
     */
    private class HeadView extends RelativeLayout {
        private Context mContext;
        public HeadView(Context context) {
            super(context);
            mContext = context;
            inflate(context, R.layout.frag_home_alter_header, this);
            bannerLayout = (BannerLayout) findViewById(R.id.frag_home_alter_header_bannerLayout);
            moneyText = (TextView) findViewById(R.id.frag_home_alter_header_withdrawDescText);
            withdrawLayout = (LinearLayout) findViewById(R.id.frag_home_alter_header_withdrawLayout);
            cateBtn1 = (ImageView) findViewById(R.id.frag_home_alter_header_cateBtn1);
            cateBtn2 = (ImageView) findViewById(R.id.frag_home_alter_header_cateBtn2);
            cateBtn3 = (ImageView) findViewById(R.id.frag_home_alter_header_cateBtn3);
            cateBtn4 = (ImageView) findViewById(R.id.frag_home_alter_header_cateBtn4);
            cateBtn5 = (ImageView) findViewById(R.id.frag_home_alter_header_cateBtn5);
            mGridViewPager = (GridViewPager) findViewById(R.id.frag_home_alter_header_mGridViewPager);
            hotImage = (ImageView) findViewById(R.id.frag_home_alter_header_hotImage);
            realFilterView.intTitle("分类", "距离", "热度", "奖励");

            // Uses the pixel bannerViewHeight computed in onActivityCreated; the cast requires the
            // banner's parent in the header layout to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerLayout.getLayoutParams();
            params.height = bannerViewHeight;
            bannerLayout.setLayoutParams(params);
            // The banner and the grid pager both auto-play every 3000 ms.
            bannerLayout.setAutoPlayDuration(3000);

            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mGridViewPager.getLayoutParams();
            // The grid pager is half the window width tall, e.g. 540 px on a 1080 px wide window.
            params1.height = DensityUtil.getWindowWidth(mActivity)*1/2;
            mGridViewPager.setLayoutParams(params1);
            mGridViewPager.setAutoPlayDuration(3000);
            mGridViewPager.setAutoPlaying(true);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) hotImage.getLayoutParams();
            // Width minus 30 dp, scaled by 262/2881 in integer maths; e.g. 1080 px at density 3
            // gives (1080 - 90) * 262 / 2881 = 90 px.
            params2.height = (DensityUtil.getWindowWidth(mActivity)-DensityUtil.dip2px(context,30))*262/2881;
            hotImage.setLayoutParams(params2);

            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) withdrawLayout.getLayoutParams();
            // Width is 27/40 of the window and height scales that by 91/519, evaluated left to
            // right; e.g. 1080 px gives width 729 and height 729 * 91 / 519 = 127.
            params3.width = DensityUtil.getWindowWidth(mActivity)*27/40;
            params3.height = DensityUtil.getWindowWidth(mActivity)*27/40*91/519;
            withdrawLayout.setLayoutParams(params3);
            // Side padding is a twelfth of the window width on the left and a tenth on the right,
            // e.g. 90 px and 108 px on a 1080 px window.
            withdrawLayout.setPadding(DensityUtil.getWindowWidth(mActivity)/12,0,DensityUtil.getWindowWidth(mActivity)/10,0);

            bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Looks up the tapped banner by position in bannerDatas and hands its app
                    // type, app id and link to UIHelper.bannerGoAct.
                    UIHelper.bannerGoAct(mContext,bannerDatas.get(position).getApp_type(), bannerDatas.get(position).getApp_id(), bannerDatas.get(position).getAd_link() );
                }
            });
        }
    }

    /**
     * Adds the image strip that ends the header section; init counts it when setting
     * filterViewPosition.
     */
    private class HeadView1 extends RelativeLayout {
        public HeadView1(Context context) {
            super(context);
            inflate(context, R.layout.home_alter_image_header, this);
            allAdvImage = (ImageView) findViewById(R.id.home_alter_image_header_image);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) allAdvImage.getLayoutParams();
            // Width minus 20 dp, scaled by 223/2950; e.g. 1080 px at density 3 gives (1080 - 60) *
            // 223 / 2950 = 77 px.
            params.height = (DensityUtil.getWindowWidth(mActivity)-DensityUtil.dip2px(context,20))*223/2950;
            allAdvImage.setLayoutParams(params);
        }
    }

    /**
     * Loads the banner entries; it calls the same URL as initHotHttp and differs from it only in
     * adp_id.
     */
    private void initBannerHttp() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");

        RequestParams params = new RequestParams();
        params.put("adp_id",1);
        if (uid != null && !"".equals(uid)) {
            params.put("uid", uid);
        }
        if (access_token != null && !"".equals(access_token)) {
            params.put("access_token", access_token);
        }
        HttpHelper.get(context, Urls.bannerUrl, params, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                // The banner, hot-item, category and balance requests all share one loading
                // dialog: each shows it only if it is not already showing, and whichever finishes
                // first dismisses it while others may still be running.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.setTitle("正在加载");
                    loadingDialog.show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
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
                        // Clears old entries so a repeated call does not duplicate banners.
                        if (bannerDatas.size() != 0) {
                            bannerDatas.clear();
                        }
                        if (array.length() == 0) {
                            // An empty reply hides the banner entirely rather than leaving an
                            // empty slot.
                            bannerLayout.setVisibility(View.GONE);
                        } else {
                            bannerLayout.setVisibility(View.VISIBLE);
                            // A single banner entry is added twice, so the banner always receives
                            // at least two entries.
                            if (1 == array.length()) {
                                for (int i = 0; i < array.length(); i++) {
                                    BannerBean bean = JSON.parseObject(array.getJSONObject(i).toString(), BannerBean.class);
                                    bannerDatas.add(bean);
                                    bannerDatas.add(bean);
                                }
                            } else {
                                for (int i = 0; i < array.length(); i++) {
                                    BannerBean bean = JSON.parseObject(array.getJSONObject(i).toString(), BannerBean.class);
                                    bannerDatas.add(bean);
                                }
                            }
                            // Image size is passed as a 16:9 box based on 2/5 of the window width;
                            // e.g. 1080 px gives a height of 432 and a width of 432 * 16 / 9 =
                            // 768.
                            bannerLayout.initBannerImageView(bannerDatas,DensityUtil.getWindowWidth(mActivity)*2/5*16/9,DensityUtil.getWindowWidth(mActivity)*2/5);
                        }
                    } else {
                        ToastUtil.show(context, result.getMsg());
                    }
                } catch (Exception e) {
                    UIHelper.ToastError(context, e.toString());
                }
                // Also reached after a caught exception, so the dialog closes on every
                // success-path outcome.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }


    /**
     * Loads the hot items into hotDatas and builds the grid pager from them, three items per page.
     */
    private void initHotHttp() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");

        RequestParams params = new RequestParams();
        params.put("adp_id", 8);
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
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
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
                        if (hotDatas.size() != 0) {
                            hotDatas.clear();
                        }
                        for (int i = 0; i < array.length(); i++) {
                            BannerBean bean = JSON.parseObject(array.getJSONObject(i).toString(), BannerBean.class);
                            hotDatas.add(bean);
                        }
                        mGridViewPager.setPageSize(3)
                                .setGridItemClickListener(new GridItemClickListener() {
                                    @Override
                                    public void click(int pos, int position) {
                                        // position indexes hotDatas directly, so the pager must be
                                        // built from this same list.
                                        UIHelper.bannerGoAct(context, hotDatas.get(position).getApp_type(), hotDatas.get(position).getApp_id(), hotDatas.get(position).getAd_link());
                                    }
                                })
                                .setGridItemLongClickListener(new GridItemLongClickListener() {
                                    @Override
                                    public void click(int pos, int position) {

                                    }
                                }).init(hotDatas);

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
     * Loads the category options into msgDatas, the list already handed to filterData in init, by
     * clearing and appending to it so the filter data sees the new entries.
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
        // Sends fixed type and other_type values that select the category list requested from the
        // server.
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
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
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
                        for (int i = 0; i < array.length(); i++) {
                            MsgTypeBean bean = JSON.parseObject(array.getJSONObject(i).toString(), MsgTypeBean.class);
                            msgDatas.add(bean);
                        }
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

    @Override
    public void onClick(View v) {
        // The stored uid and access token are read on every click; a user counts as logged in only
        // when both are non-empty.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        switch (v.getId()) {
            case R.id.frag_homeAlter_searchBtn:
                // Search needs a login; otherwise a toast asks the user to log in first and the
                // login screen opens.
                if (uid!=null&&!"".equals(uid)&&access_token!=null&&!"".equals(access_token)){
                    Intent intent = new Intent(context, SearchKeywordActivity.class);
                    intent.putExtra("Tag", 1);
                    startActivity(intent);
                }else {
                    Toast.makeText(context, "请先登录您的账号", Toast.LENGTH_SHORT).show();
                    UIHelper.goToAct(context, MainLoginActivity.class);
                }
                break;
            case R.id.frag_homeAlter_messageBtn:
                // The message screen also needs a login; otherwise the toast says the account has
                // gone offline and the login screen opens.
                if (uid!=null&&!"".equals(uid)&&access_token!=null&&!"".equals(access_token)){
                    UIHelper.goToAct(context,SystemMsgActivity.class);
                }else {
                    Toast.makeText(context, "账号已掉线,请重新登录", Toast.LENGTH_SHORT).show();
                    UIHelper.goToAct(context, MainLoginActivity.class);
                }
                break;
            case R.id.frag_home_alter_header_withdrawLayout:
                if (uid!=null&&!"".equals(uid)&&access_token!=null&&!"".equals(access_token)){
                    String telphone=SharedPreferencesUrls.getInstance().getString("telphone", "");
                    // Withdrawing also needs a stored phone number; without one the user is sent
                    // to edit their profile first.
                    if (telphone==null||"".equals(telphone)){
                        UIHelper.goToAct(context, EditMyInfoActivity.class);
                        ToastUtil.show(context,"请先填写您的资料");
                    }else {
                        Intent intent = new Intent(context, WithdrawActivity.class);
                        intent.putExtra("user_type", 1);
                        // Carries the balance last stored by initBance; it stays null until that
                        // request has succeeded once.
                        intent.putExtra("balance", balance);
                        intent.putExtra("withdrawType", 1);
                        startActivity(intent);
                    }

                }else {
                    Toast.makeText(context, "账号已掉线,请重新登录", Toast.LENGTH_SHORT).show();
                    UIHelper.goToAct(context, MainLoginActivity.class);
                }
                break;
            // Each category button replaces catid with one fixed value, discarding any
            // comma-joined selection from the filter confirm, and reloads from page 1.
            case R.id.frag_home_alter_header_cateBtn1:
                catid = "175";
                refreshLayout.autoRefresh();
                break;
            case R.id.frag_home_alter_header_cateBtn2:
                catid = "76";
                refreshLayout.autoRefresh();
                break;
            case R.id.frag_home_alter_header_cateBtn3:
                catid = "7";
                refreshLayout.autoRefresh();
                break;
            case R.id.frag_home_alter_header_cateBtn4:
                catid = "81";
                refreshLayout.autoRefresh();
                break;
            case R.id.frag_home_alter_header_cateBtn5:
                catid = "82";
                refreshLayout.autoRefresh();
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * Option lists for the distance, heat and reward tabs: the key is shown as the tab title and
     * the value is sent to the server, "1" for the no-limit choice and "2" for nearest, most
     * viewed or highest reward.
     */
    public static List<FilterEntity> getFilterData() {
        List<FilterEntity> list = new ArrayList<>();
        list.add(new FilterEntity("不限", "1"));
        list.add(new FilterEntity("距离最近", "2"));
        return list;
    }

    public static List<FilterEntity> getFilterData1() {
        List<FilterEntity> list = new ArrayList<>();
        list.add(new FilterEntity("不限", "1"));
        list.add(new FilterEntity("浏览最多", "2"));
        return list;
    }

    public static List<FilterEntity> getFilterData2() {
        List<FilterEntity> list = new ArrayList<>();
        list.add(new FilterEntity("不限", "1"));
        list.add(new FilterEntity("悬赏最多", "2"));
        return list;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Increments before requesting; initHttp steps it back if the request fails or is
        // rejected.
        page++;
        initHttp();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets to the first page and empties both the shared list and the adapter's list at
        // once, so the old rows vanish before the reply arrives.
        page = 1;
        if (datas.size()!=0){
            datas.clear();
            myAdapter.getDatas().clear();
            myAdapter.notifyDataSetChanged();
        }
        initHttp();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding, which clears the bound view fields; the null checks on
        // refreshLayout in the request callbacks depend on this.
        unbinder.unbind();
    }

    /**
     * Money value from the last successful user-index reply, forwarded to the withdraw screen.
     */
    private String balance;
    @Override
    public void onResume() {
        // Runs on every resume, and moneyText is already set because the HeadView is built in
        // onActivityCreated, which comes first; a logged-out user sees 0.00 yuan.
        super.onResume();
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        if (uid!=null&&!"".equals(uid)&&access_token!=null&&!"".equals(access_token)){
            initBance();
        }else {
            moneyText.setText("0.00元");
        }
    }

    private TextView moneyText;
    /**
     * Fetches the user's account data and shows its money field with a yuan suffix; it is only
     * called from onResume when both uid and access token are non-empty.
     */
    private void initBance() {
        String uid=SharedPreferencesUrls.getInstance().getString("uid","");
        String access_token=SharedPreferencesUrls.getInstance().getString("access_token","");
        RequestParams para = new RequestParams();
        para.put("uid",uid);
        para.put("access_token",access_token);
        HttpHelper.get(context,Urls.userIndex,para,new TextHttpResponseHandler(){
            @Override
            public void onStart() {
                if (loadingDialog!=null&&!loadingDialog.isShowing()){
                    loadingDialog.setTitle("正在加载");
                    loadingDialog.show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (loadingDialog!=null&&loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                UIHelper.ToastError(context,throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    if ("Success".equals(result.getFlag())) {
                        UserBean bean= JSON.parseObject(result.getData(),UserBean.class);
                        // Updates balance and the header text together, so the withdraw screen
                        // receives the same value that is shown.
                        balance=bean.getMoney();
                        moneyText.setText(bean.getMoney()+"元");
                    }else {
                        ToastUtil.show(context, result.getMsg());
                    }
                } catch (Exception e) {
                    UIHelper.ToastError(context, e.toString());
                }

                if (loadingDialog!=null&&loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
