/*
 * Shows a paged, pull-to-refresh list of coupon check records for the cid passed in the launching
 * intent, optionally filtered by a year and month picked from the title bar. Refresh resets to
 * page 1 and load-more increments the page; both go through initHttp. It sends the stored uid and
 * token, the filters and the page, with 10 items per page. A successful response replaces the list
 * on page 1 or appends to it otherwise, and a short page switches load-more off. Every failure
 * path steps the page back so the same page is requested again. Each record row embeds a ListView
 * of its child coupons, filled by the inner CouponAdapte.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.widgets.DatePick;
import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;
import com.elnotro.client.base.BaseRecyclerAdapter;
import com.elnotro.client.base.BaseViewAdapter;
import com.elnotro.client.base.BaseViewHolder;
import com.elnotro.client.base.SmartViewHolder;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.model.CouponCheckBean;
import com.elnotro.client.model.CouponCheckChildBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONArray;

public class MerchantCouponCheckActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {

    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ui_main_list_statisticsText)
    TextView statisticsText;
    @BindView(R.id.ui_main_list_statisticsLayout)
    LinearLayout statisticsLayout;
    @BindView(R.id.ui_main_title_rightTextBtn)
    TextView rightTextBtn;
    @BindView(R.id.ui_main_title_rightBtn)
    ImageView rightBtn;
    private Context context;
    private BaseRecyclerAdapter<CouponCheckBean> myAdapter;
    private List<CouponCheckBean> datas;
    /**
     * One-based page index; onRefresh sets it to 1, onLoadmore raises it before the request, and
     * failures lower it again when it is above 1.
     */
    private int page = 1;
    /**
     * Zero means no filter; initHttp sends year and month only when they are non-zero, and they
     * are set only by the date picker.
     */
    private int Year,Month;
    /**
     * footerViewType is the part of the list footer shown only when the first page comes back
     * empty.
     */
    private View footerView,footerViewType;
    /**
     * Current year as text, parsed to bound the picker: for a current year Y the picker offers Y
     * through Y+3.
     */
    DateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
    /**
     * Formats today as the picker's initially selected date.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Empty or null means initHttp sends no cid.
     */
    private String cid="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_main_list);
        ButterKnife.bind(this);
        context = this;
        datas = new ArrayList<>();
        // The launching intent must carry extras; if the "cid" key is absent, cid becomes null and
        // no cid is sent.
        cid = getIntent().getExtras().getString("cid");
        // init needs the bound views and the datas list, which the adapter wraps, so it runs after
        // both exist.
        init();
    }

    private void init() {
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        // The empty-state view inside the footer, toggled in onSuccess.
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
        refreshLayout.autoRefresh();
        titleText.setText("优惠卷核算统计");
        rightBtn.setVisibility(View.GONE);
        rightTextBtn.setVisibility(View.VISIBLE);
        rightTextBtn.setText("日期筛选");
        rightTextBtn.setTextColor(getResources().getColor(R.color.black));
        rightTextBtn.setTextSize(16);

        // Each record row shows its state description and a nested ListView holding the record's
        // child coupons.
        myAdapter = new BaseRecyclerAdapter<CouponCheckBean>(datas, R.layout.item_coupon_check, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, CouponCheckBean data, int position) {
                holder.text(R.id.item_couponCheck_stateDecText, data.getState_desc());
                ListView mListView = (ListView) holder.itemView.findViewById(R.id.item_couponCheck_listview);
                // A new child adapter is built on every bind, so a recycled row never keeps the
                // previous record's children.
                CouponAdapte couponAdapte = new CouponAdapte(context);
                couponAdapte.setDatas(data.getChild());
                mListView.setAdapter(couponAdapte);
                couponAdapte.notifyDataSetChanged();
            }
        };

        if (recyclerView instanceof RecyclerView) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(myAdapter);
            // The footer is added after the adapter so it sits below the records and carries the
            // empty-state view.
            recyclerView.addFooterView(footerView);
        }
        initListener();
    }

    private void initListener() {
        backBtn.setOnClickListener(this);
        rightTextBtn.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
            case R.id.ui_main_title_rightTextBtn:
                // Month picker with the day column hidden; confirming stores year and month and
                // starts a refresh, so the filtered data starts again from page 1.
                final DatePick pickerPopWin = new DatePick.Builder(this, new DatePick.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        // The picked day is ignored; filtering is by year and month only.
                        Year=year;Month=month;
                        refreshLayout.autoRefresh();
                    }
                }).textConfirm("确定") //text of confirm button
                        .textCancel("取消") //text of cancel button
                        .btnTextSize(16) // button text size
                        .viewTextSize(18) // pick view text size
                        .colorCancel(Color.parseColor("#333333")) //color of cancel button
                        .colorConfirm(Color.parseColor("#fede33"))//color of confirm button
                        .minYear(Integer.parseInt(yearFormat.format(new Date()))) //min year in loop
                        .maxYear(Integer.parseInt(yearFormat.format(new Date()).toString()) + 3) // max year in loop
                        .dateChose(format.format(new Date()).toString()) // date chose when init popwindow
                        .isHideMonth(false) // show month
                        .isHideDay(true) // hide day
                        .build();
                pickerPopWin.showPopWin(this);
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The next page is requested optimistically; the failure paths in initHttp undo this
        // increment.
        page++;
        initHttp();

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        // Both the local list and the adapter's list are cleared before page 1 is fetched.
        if (datas.size() != 0) {
            datas.clear();
            myAdapter.getDatas().clear();
        }
        initHttp();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private void initHttp() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        // Without a stored uid and token no request is sent, and both indicators are stopped so
        // neither spinner stays on screen.
        if (uid == null || "".equals(uid) || access_token == null || "".equals(access_token)) {
            ToastUtil.show(context, "请先登录您的账号");
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } else {
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("access_token", access_token);
            // The optional filters are added only when set; pagesize 10 matches the "fewer than
            // 10" last-page check in onSuccess.
            if (cid!=null && !"".equals(cid)) params.put("cid", cid);
            if (Year!=0) params.put("year", Year);
            if (Month!=0) params.put("month", Month);
            params.put("page", page);
            params.put("pagesize", 10);
            HttpHelper.get(context, Urls.mycouponChecks, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    // Undoes the load-more increment so the next load-more asks for the same page
                    // again; page 1 is never lowered.
                    if (page > 1) page--;
                    UIHelper.ToastError(context, throwable.toString());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                        // Any flag other than "Success" goes to the error branch below.
                        if ("Success".equals(result.getFlag())) {
                            // The data field is a JSON array in string form, parsed here into one
                            // element per record.
                            JSONArray childList = new JSONArray(result.getData());
                            List<CouponCheckBean> arrlist = new ArrayList<CouponCheckBean>();
                            // An empty first page hides the statistics, shows the empty-state
                            // footer, turns off load-more and hands the adapter an empty list; the
                            // finally block still stops the indicators after this return.
                            if (childList.length() == 0 && page == 1) {
                                statisticsLayout.setVisibility(View.GONE);
                                footerViewType.setVisibility(View.VISIBLE);
                                refreshLayout.setLoadmoreFinished(true);
                                refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                                myAdapter.refresh(arrlist);
                                return;
                            } else {
                                footerViewType.setVisibility(View.GONE);
                                statisticsLayout.setVisibility(View.VISIBLE);
                                for (int i = 0; i < childList.length(); i++) {
                                    CouponCheckBean item = JSON.parseObject(childList.getJSONObject(i).toString(), CouponCheckBean.class);
                                    // The statistics line is taken from the first record of each
                                    // page, so every loaded page overwrites it.
                                    if (i == 0) statisticsText.setText(item.getState_desc_a());
                                    arrlist.add(item);
                                }
                            }
                            // Page 1 replaces the adapter's contents; later pages are appended.
                            if (1 == page) {
                                myAdapter.refresh(arrlist);
                            } else {
                                myAdapter.loadmore(arrlist);
                            }
                            // Fewer than 10 items marks the last page: page 3 returning 4 items
                            // turns load-more off, hides the footer and shows a toast. A full page
                            // of 10 keeps load-more on; if the next page then returns 0 items, it
                            // goes through the append branch and is switched off here.
                            if (childList.length() < 10) {
                                refreshLayout.setLoadmoreFinished(true);
                                refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                                ToastUtil.show(context, "已加载全部");
                            } else {
                                refreshLayout.setLoadmoreFinished(false);
                                refreshLayout.getRefreshFooter().getView().setVisibility(View.VISIBLE);
                            }
                            return;
                        } else {
                            // Server-side rejection: the page is stepped back as on network
                            // failure.
                            if (page > 1) page--;
                            // For error code "10086" the stored uid and token are blanked and the
                            // login screen is opened, so the next request stops at the login
                            // check.
                            if ("10086".equals(result.getErrcode())) {
                                SharedPreferencesUrls.getInstance().putString("uid", "");
                                SharedPreferencesUrls.getInstance().putString("access_token", "");
                                UIHelper.goToAct(context, MainLoginActivity.class);
                            }
                            ToastUtil.show(context, result.getMsg());
                            return;
                        }
                    } catch (Exception e) {
                        // Any parse or view error also steps the page back and is shown as an
                        // error toast.
                        if (page > 1) page--;
                        UIHelper.ToastError(context, e.toString());
                        return;
                    } finally {
                        // Runs after every return in the try and catch, so both indicators stop
                        // after any response.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                }
            });
        }
    }


    /**
     * List adapter for one record's child coupons, fed through setDatas by the outer row binding.
     */
    private class CouponAdapte extends BaseViewAdapter<CouponCheckChildBean>{

        private LayoutInflater inflater ;

        public CouponAdapte(Context context) {
            super(context);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when there is no recycled view to reuse.
            if(convertView==null) convertView = inflater.inflate(R.layout.item_child_coupon, null);
            TextView titleText = BaseViewHolder.get(convertView,R.id.item_child_coupon_titleText);
            ImageView imageView = BaseViewHolder.get(convertView,R.id.item_child_coupon_imageview);
            TextView getTimeText = BaseViewHolder.get(convertView,R.id.item_child_coupon_getTimeText);
            TextView hexiaoTime = BaseViewHolder.get(convertView,R.id.item_child_coupon_hexiaoTime);
            TextView hexiaoMoney = BaseViewHolder.get(convertView,R.id.item_child_coupon_hexiaoMoney);

            // Reads the list set through setDatas; position comes from the ListView and stays
            // within that list's size.
            CouponCheckChildBean bean = getDatas().get(position);

            titleText.setText(bean.getTitle());
            UIHelper.loadImage(getContext(), bean.getHeadimgurl(), imageView);
            getTimeText.setText(bean.getAdddate());
            hexiaoTime.setText(bean.getUsedate());
            hexiaoMoney.setText(bean.getPayprice());
           return convertView;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the swipe-back close instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 按下的如果是BACK
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
