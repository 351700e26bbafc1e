/*
 * Shows a paged list of job search results, either full-time or part-time as chosen by the
 * isFullTimeJob Intent extra, and lets the user rerun the search with an edited keyword. For
 * full-time searches onCreate waits for the location permission before calling init; init sets up
 * the adapter, listeners and a one-shot location request whose coordinates go out with every
 * query. Pull-to-refresh resets page to 1 and load-more increments it, and both end in initHttp.
 * Its response callback replaces or appends rows depending on page, and steps page back when a
 * request fails. The page, keywords and coordinate fields are shared between these callbacks.
 */
package com.elnotro.client.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;
import com.elnotro.client.base.BaseRecyclerAdapter;
import com.elnotro.client.base.SmartViewHolder;
import com.elnotro.client.core.common.AppManager;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.NetworkUtils;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.ClearEditText;
import com.elnotro.client.core.widget.CustomDialog;
import com.elnotro.client.model.JobBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.DensityUtil;
import com.elnotro.client.util.PublicWay;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * 高级查询结果列表（兼职和全职公用
 */
public class SearchJobListActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {

    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;            //HeaderAndFooterRecyclerView

    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;                   //刷新控件

    @BindView(R.id.ui_advList_backBtn)
    ImageView backBtn;

    @BindView(R.id.ui_advList_keywordEdit)
    ClearEditText keywordEdit;

    @BindView(R.id.ui_advList_searchLayout)
    LinearLayout searchLayout;

    @BindView(R.id.ui_advList_searchBtn)
    TextView searchBtn;

    private Context context;

    private View footerView;
    /**
     * Child of footerView that is made visible only when the first page comes back empty, and
     * hidden again as soon as any rows arrive.
     */
    private View footerViewType;

    /**
     * Row list handed to myAdapter at construction; onRefresh empties it before page 1 is
     * requested again.
     */
    private List<JobBean> datas;

    private BaseRecyclerAdapter<JobBean> myAdapter;

    /**
     * One-based page number sent to the server; load-more raises it before the request and the
     * failure paths lower it again, so it never drops below 1.
     */
    private int page = 1;

    /**
     * Starts as the "keyword" Intent extra and is replaced by the trimmed edit-box text when the
     * search button is pressed.
     */
    private String keywords = "";               //关键字
    private boolean isFullTimeJob = true;       //标记是否是全职职位

    /**
     * Chosen again on every request from isFullTimeJob.
     */
    private String url = "";                    //网络访问链接

    /**
     * Both coordinates stay 0 until the location listener receives a fix, and are reset to 0 when
     * locating fails; full-time queries send them as they are.
     */
    private double user_latitude = 0;           //用户位置纬度
    private double user_longitude = 0;          //用户位置经度

    private AMapLocationClient locationClient = null;           //定位客户端
    /**
     * Replaced by getDefaultOption in initLocation and set to null by destroyLocation.
     */
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_adv_list);
        ButterKnife.bind(this);

        context = this;

        datas = new ArrayList<>();
        // getExtras() must be non-null here; a missing "isFullTimeJob" key reads as false, which
        // selects the part-time mode.
        isFullTimeJob = this.getIntent().getExtras().getBoolean("isFullTimeJob");

        // Part-time searches and devices below Android 6.0 skip the runtime permission check and
        // set up the screen at once.
        if (isFullTimeJob && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {    // 如果 Android 版本 >= 6.0
            int checkPermission = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {      // 没有位置权限
                if (this.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) { //权限说明
                    // Request code 101 is the one matched in onRequestPermissionsResult, which
                    // calls init only after the user answers, so the list stays unset until then.
                    this.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
                } else {
                    this.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
                }
            } else {        //有定位权限
                init();
            }
        } else {
            init();
        }
    }

    private void init() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchLayout.getLayoutParams();
        // Sets the search bar to three fifths of the window width; for example, a 1080 px wide
        // window gives 648 px.
        params.width = (DensityUtil.getWindowWidth(SearchJobListActivity.this) * 3) / 5;
        searchLayout.setLayoutParams(params);

        footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);

        // The keyword from the launching Intent is shown in the edit box and used for the first
        // request.
        keywords = this.getIntent().getExtras().getString("keyword");

        keywordEdit.setText(keywords);

        //初始化时设置刷新header
        refreshLayout.autoRefresh();

        // Binds each JobBean into an item_job row; the same views are filled from different fields
        // depending on isFullTimeJob.
        myAdapter = new BaseRecyclerAdapter<JobBean>(datas, R.layout.item_job, this) {
            @Override
            protected void onBindViewHolder(final SmartViewHolder holder, final JobBean model, int position) {
                holder.text(R.id.item_job_title, model.getPosname());
                final ImageView tag1 = (ImageView) holder.itemView.findViewById(R.id.item_job_tag1);
                TextView tag1Text = (TextView) holder.itemView.findViewById(R.id.item_job_tag1Text);
                final ImageView tag2 = (ImageView) holder.itemView.findViewById(R.id.item_job_tag2);
                TextView tag2Text = (TextView) holder.itemView.findViewById(R.id.item_job_tag2Text);
                final ImageView image = (ImageView) holder.itemView.findViewById(R.id.item_job_image);

                LinearLayout distanceLayout = (LinearLayout) holder.itemView.findViewById(R.id.item_job_distanceLayout);
                TextView distanceText = (TextView) holder.itemView.findViewById(R.id.item_job_distanceText);

                // Rows are recycled, so every branch sets visibility explicitly; an icon path that
                // is null or empty hides the image instead of leaving the previous row's picture.
                // Non-empty paths are loaded relative to Urls.host.
                if (model.getC_qiye_ico() != null && !"".equals(model.getC_qiye_ico())) {
                    tag1.setVisibility(View.VISIBLE);
                    Glide.with(SearchJobListActivity.this.context)
                            .load(Urls.host + model.getC_qiye_ico())
                            .crossFade()
                            .dontAnimate()
                            .error(R.color.font_black_6)
                            .fallback(R.color.font_black_6)
                            .placeholder(R.color.font_black_6)
                            .into(tag1);
                } else {
                    tag1.setVisibility(View.GONE);
                }

                // Same rule for the salary icon: it is shown only when a non-empty path is
                // present.
                if (model.getC_xinzi_ico() != null && !"".equals(model.getC_xinzi_ico())) {
                    tag2.setVisibility(View.VISIBLE);
                    Glide.with(SearchJobListActivity.this.context)
                            .load(Urls.host + model.getC_xinzi_ico())
                            .crossFade()
                            .dontAnimate()
                            .error(R.color.font_black_6)
                            .fallback(R.color.font_black_6)
                            .placeholder(R.color.font_black_6)
                            .into(tag2);
                } else {
                    tag2.setVisibility(View.GONE);
                }

                // Salary text is hidden when it is null or empty, so a recycled row never shows an
                // old value.
                if (model.getSalaryname() != null && !"".equals(model.getSalaryname())) {
                    tag2Text.setVisibility(View.VISIBLE);
                    tag2Text.setText(model.getSalaryname());
                } else {
                    tag2Text.setVisibility(View.GONE);
                }

                // Full-time rows show company name, thumbnail, address, welfare, add time and
                // distance; part-time rows reuse the same view IDs for other fields.
                if (isFullTimeJob) {   // 全职

                    if (model.getC_name() != null && !"".equals(model.getC_name())) {
                        tag1Text.setVisibility(View.VISIBLE);
                        tag1Text.setText(model.getC_name());
                    } else {
                        tag1Text.setVisibility(View.GONE);
                    }
                    // The thumbnail is loaded without an empty check; placeholder, error and
                    // fallback all show the font_black_6 color.
                    Glide.with(SearchJobListActivity.this.context)
                            .load(Urls.host + model.getThumb())
                            .crossFade()
                            .dontAnimate()
                            .error(R.color.font_black_6)
                            .fallback(R.color.font_black_6)
                            .placeholder(R.color.font_black_6)
                            .into(image);
                    holder.text(R.id.item_job_addressText, model.getC_address());
                    holder.text(R.id.item_job_welfareText, model.getWfstrs());
                    holder.text(R.id.item_job_addTime, "发布时间:" + model.getAddtime());

                    // Distance is trimmed before the check, so a whitespace-only value hides the
                    // whole distance layout.
                    if (model.getDistance() != null && !"".equals(model.getDistance().trim())) {
                        distanceLayout.setVisibility(View.VISIBLE);
                        distanceText.setText(model.getDistance());
                    } else {
                        distanceLayout.setVisibility(View.GONE);
                    }
                } else {    // 兼职
                    if (model.getCname() != null && !"".equals(model.getCname())) {
                        tag1Text.setVisibility(View.VISIBLE);
                        tag1Text.setText(model.getCname());
                    } else {
                        tag1Text.setVisibility(View.GONE);
                    }
                    Glide.with(SearchJobListActivity.this.context)
                            .load(Urls.host + model.getHeadimgurl())
                            .crossFade()
                            .dontAnimate()
                            .error(R.color.font_black_6)
                            .fallback(R.color.font_black_6)
                            .placeholder(R.color.font_black_6)
                            .into(image);
                    // The address and welfare slots show work time and place for part-time jobs.
                    holder.text(R.id.item_job_addressText, model.getWorktime());
                    holder.text(R.id.item_job_welfareText, model.getPlace());
                    holder.text(R.id.item_job_addTime, "发布时间:" + model.getShorttime());
                }
            }
        };

        if (recyclerView instanceof RecyclerView) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(myAdapter);
            // Footer holding the empty-result notice sits below the rows.
            recyclerView.addFooterView(footerView);
        }

        initListener();
        // Location is only needed for full-time queries, which matches the permission request made
        // in onCreate.
        if (isFullTimeJob) {
            initLocation();
        }
    }

    /**
     * 功能：设置监听器
     */
    private void initListener() {
        backBtn.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        // Refresh and load-more events from the layout both come back to this activity.
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    /**
     * 功能：控件点击监听事件
     *
     * @param v 控件View
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ui_advList_backBtn:
                scrollToFinishActivity();
                break;

            case R.id.ui_advList_searchBtn:
                // A blank or whitespace-only keyword shows a prompt and sends no request.
                if (keywordEdit.getText().toString().trim() == null || "".equals(keywordEdit.getText().toString().trim())) {
                    ToastUtil.show(context, "请输入搜索关键字");
                    return;
                }
                keywords = keywordEdit.getText().toString().trim();
                // Routes the new search through onRefresh, so results restart at page 1 instead of
                // being appended.
                refreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * 功能：SmartRefreshLayout+RecyclerView 上拉加载监听事件
     *
     * @param refreshlayout 刷新控件
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the request; onFailure and a non-Success response lower it again, so the
        // next load-more retries the same page.
        page = page + 1;
        initHttp();
    }

    /**
     * 功能：SmartRefreshLayout+RecyclerView 下拉刷新监听事件
     *
     * @param refreshlayout 刷新控件
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Both lists are cleared so that the page 1 response replaces the old rows rather than
        // adding to them.
        page = 1;
        if (datas.size() != 0) {
            datas.clear();
        }
        myAdapter.getDatas().clear();
        initHttp();
    }

    /**
     * 功能：列表Item项目的点击监听事件
     *
     * @param parent   adapterView
     * @param view     控件View
     * @param position 位置
     * @param id       id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's data list; the job's id is passed as the "id" extra to
        // the matching detail screen.
        if (isFullTimeJob) {   // 全职职位
            Intent intent = new Intent(context, FullJobDetailActivity.class);
            intent.putExtra("id", ((JobBean) myAdapter.getDatas().get(position)).getId());
            startActivity(intent);
        } else {    // 兼职职位
            Intent intent = new Intent(context, PartTimeDetailActivity.class);
            intent.putExtra("id", ((JobBean) myAdapter.getDatas().get(position)).getId());
            startActivity(intent);
        }
    }

    /**
     * 功能：访问网络请求数据
     */
    private void initHttp() {
        // The uid and token come from shared preferences and are added only when non-empty, so a
        // search without a login sends neither.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");

        RequestParams params = new RequestParams();

        if (uid != null && !"".equals(uid)) {
            params.put("uid", uid);
        }
        if (access_token != null && !"".equals(access_token)) {
            params.put("access_token", access_token);
        }

        // 根据是兼职还是全职 选择连接
        if (isFullTimeJob) {    // 全职职位
            // Full-time queries carry the user's coordinates, which are still 0 if no location fix
            // has arrived yet.
            url = Urls.fullTimeJob;

            params.put("user_latitude", user_latitude);
            params.put("user_longitude", user_longitude);
        } else {    // 兼职职位
            url = Urls.partTimeJob;
        }

        params.put("keywords", keywords);
        params.put("page", page);
        // The page size of 10 is the same number onSuccess compares the row count against to
        // detect the last page.
        params.put("pagesize", 10);

        HttpHelper.get(context, url, params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // Undoes the load-more increment; for example, if page 3 fails, page goes back to
                // 2 and the next load-more asks for 3 again. Page 1 is never lowered.
                if (page > 1) {
                    page = page - 1;
                }
                // Both are called because the request may have come from either a refresh or a
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                if (isFullTimeJob) {
                    // Adds the launch keyword to the shared recent-keyword list once and keeps the
                    // list at 10 entries by dropping the oldest at index 0; the eleventh distinct
                    // keyword removes the first.
                    if (!PublicWay.fullTimeJobKetwords.contains(SearchJobListActivity.this.getIntent().getExtras().getString("keyword"))) {
                        PublicWay.fullTimeJobKetwords.add(SearchJobListActivity.this.getIntent().getExtras().getString("keyword"));
                    }
                    if (PublicWay.fullTimeJobKetwords.size() > 10) {
                        PublicWay.fullTimeJobKetwords.remove(0);
                    }
                } else {
                    if (!PublicWay.partTimeJobKetwords.contains(SearchJobListActivity.this.getIntent().getExtras().getString("keyword"))) {
                        PublicWay.partTimeJobKetwords.add(SearchJobListActivity.this.getIntent().getExtras().getString("keyword"));
                    }
                    if (PublicWay.partTimeJobKetwords.size() > 10) {
                        PublicWay.partTimeJobKetwords.remove(0);
                    }
                }

                try {
                    // The response wraps a flag, a message and a data string; only the flag
                    // "Success" counts as a good result, and then data is parsed as a JSON array.
                    ResultConsel result = JSON.parseObject(s, ResultConsel.class);
                    if ("Success".equals(result.getFlag())) {
                        JSONArray array = new JSONArray(result.getData());
                        List<JobBean> arrlist = new ArrayList<>();
                        // An empty first page shows the no-result footer, turns off load-more,
                        // hides the refresh footer and clears the list; the return still runs the
                        // finally block.
                        if (array.length() == 0 && page == 1) {         // 第一次请求数据，所得数据为空（没有搜索到这样的职位
                            footerViewType.setVisibility(View.VISIBLE);
                            refreshLayout.setLoadmoreFinished(true);
                            refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                            myAdapter.refresh(arrlist);
                            return;
                        } else {        // 返回请求带有数据
                            footerViewType.setVisibility(View.GONE);
                        }

                        // Each bean is tagged with the current mode before it is added to the
                        // list.
                        for (int j = 0; j < array.length(); j++) {
                            JobBean bean = JSON.parseObject(array.getJSONObject(j).toString(), JobBean.class);
                            bean.setFullTime(isFullTimeJob);
                            arrlist.add(bean);
                        }
                        // Page 1 replaces the adapter contents and any later page is appended.
                        if (1 == page) {     //刷新操作
                            myAdapter.refresh(arrlist);
                        } else {        //加载操作
                            myAdapter.loadmore(arrlist);
                        }

                        // Fewer rows than the page size means this was the last page; for example,
                        // 7 rows stop load-more and show the "all loaded" toast. A full page of 10
                        // leaves load-more on, and if the next page is empty, its 0 rows then end
                        // loading.
                        if (array.length() < 10) {   // 返回数据小于10个 已全部加载
                            refreshLayout.setLoadmoreFinished(true);
                            refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                            ToastUtil.show(context, "已加载全部");
                        } else {
                            refreshLayout.setLoadmoreFinished(false);
                            refreshLayout.getRefreshFooter().getView().setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A server-side failure rolls page back like a network failure and shows
                        // the server's message.
                        if (page > 1) page = page - 1;
                        ToastUtil.show(context, result.getMsg());
                    }
                } catch (Exception e) {
                    // Parse errors are reported with a toast; the finally block still ends both
                    // indicators.
                    UIHelper.ToastError(context, e.toString());
                } finally {     //最终，结束刷新与加载,防止如请求为服务器正确响应数据使刷新无法结束
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        }
        );
    }

    /**
     * 功能：设置返回键监听事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key closes the screen with the same swipe animation as the back button and is
        // consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 功能：初始化定位
     */
    private void initLocation() {
        // A network type of 0 is treated as no connection; locationClient then stays null, so
        // startLocation and stopLocation do nothing.
        if (NetworkUtils.getNetWorkType(context) != 0) {
            //初始化client
            locationClient = new AMapLocationClient(context.getApplicationContext());
            //设置定位参数
            locationOption = getDefaultOption();
            locationClient.setLocationOption(locationOption);
            // 设置定位监听
            locationClient.setLocationListener(locationListener);
            startLocation();
        } else {
            Toast.makeText(context, "暂无网络连接，请连接网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 功能：设置定位参数
     * <p>
     * 参数：
     * 定位模式：AMapLocationMode.Hight_Accuracy，高精度模式
     * GPS 优先：false
     * 地址信息：false
     * 定位缓存：false
     * 返回间隔：20000ms
     * 连接超时：30000ms
     *
     * @return AMapLocationClientOption 定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // The single-shot setting means the listener is expected to receive one result per
        // startLocation call.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//不使用GPS优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(20000);//设置定位间隔
        mOption.setNeedAddress(false);//不返回逆地理地址信息
        mOption.setOnceLocation(true);//单次定位
        mOption.setOnceLocationLatest(true);//等待wifi刷新后定位
        // setLocationProtocol is static, so it applies to every location client in the process,
        // not only this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为http
        mOption.setSensorEnable(false);//不使用传感器
        mOption.setWifiScan(true); //开启wifi扫描
        mOption.setLocationCacheEnable(false);//不使用缓存定位

        return mOption;
    }

    /**
     * 功能：开始定位
     */
    private void startLocation() {
        // The guard covers the no-network case, where no client was built, and the time after
        // destroyLocation.
        if (null == locationClient) {
            return;
        }
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 功能：停止定位
     */
    private void stopLocation() {
        // Called after the first valid fix and again in onDestroy; it does nothing without a
        // client.
        if (null == locationClient) {
            return;
        }
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * 功能：销毁定位
     */
    private void destroyLocation() {
        // After this, locationClient and locationOption are null, so later start or stop calls
        // return at once.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 功能：定位监听器
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        // Stores the first usable fix and stops locating. A fix with zero coordinates leads to a
        // dialog that asks for the location permission, and a null result leaves the coordinates
        // at 0.
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                // A coordinate of 0.0 is treated as no usable fix rather than a real position.
                if (0.0 != location.getLongitude() && 0.0 != location.getLongitude()) {
                    user_latitude = location.getLatitude();
                    user_longitude = location.getLongitude();
                    // Locating stops after the first good fix, so later queries reuse these
                    // coordinates.
                    stopLocation();
                } else {
                    // Cancel exits the whole app through AppManager, while the other button opens
                    // this package's details page in system settings.
                    CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
                    customBuilder.setTitle("温馨提示").setMessage("您需要在设置里打开定位权限！").setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    AppManager.getAppManager().AppExit(context);
                                }
                            }).setPositiveButton("去设置",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    Intent localIntent = new Intent();
                                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(localIntent);
                                }
                            });
                    customBuilder.create().show();
                }
            } else {
                // A failed attempt resets the coordinates to 0, so full-time queries still run,
                // with zero coordinates.
                ToastUtil.show(context, "定位失败");
                user_latitude = 0;
                user_longitude = 0;
            }
        }
    };

    /**
     * 功能：授予权限回调
     *
     * @param requestCode  权限请求码
     * @param permissions  权限
     * @param grantResults 授予结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 101, the location request from onCreate, is handled here; any other code goes
        // to the superclass.
        switch (requestCode) {
            case 101:
                // When the permission is granted, init builds the screen and starts locating for
                // full-time searches, and startLocation then starts it again with the same client.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    init();
                    startLocation();
                } else {
                    // A refusal shows the same choice as a zero-coordinate fix: exit the app or
                    // open the app's settings page.
                    CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
                    customBuilder.setTitle("温馨提示").setMessage("您需要在设置里定位权限！").setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    AppManager.getAppManager().AppExit(context);
                                }
                            }).setPositiveButton("去设置",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    Intent localIntent = new Intent();
                                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                    startActivity(localIntent);
                                }
                            });
                    customBuilder.create().show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 功能: Activity销毁时执行的方法
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only full-time searches create a location client, so only they need it stopped and
        // released.
        if (isFullTimeJob) {
            stopLocation();
            destroyLocation();
        }
    }
}
