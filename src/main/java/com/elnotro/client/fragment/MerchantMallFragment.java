/*
 * Shows the merchant's store management screen: a pull-to-zoom header with logo, name and counts,
 * entries that open the management activities, and an in-layout panel for buying store pinning.
 * load fetches MallManageHome with login params on every onResume and again after a successful
 * pin. Pinning runs in this order: the top button fetches getSystemconfig into config, resets type
 * and days to 1 and calls showCost, which writes the prices and opens the panel. The place buttons
 * and the day picker change topType and topDays and call showCost again, and confirm posts
 * uptopStore and closes the panel. showCost reads config, which only the top button's request
 * sets.
 */
package com.elnotro.client.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.dalvetix.pickerview.view.OptionsPickerView;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.loopj.android.http.RequestParams;
import com.elnotro.client.R;
import com.elnotro.client.activity.EvaluateManageActivity;
import com.elnotro.client.activity.GoodsManageActivity;
import com.elnotro.client.activity.GoodsTypeActivity;
import com.elnotro.client.activity.MainLoginActivity;
import com.elnotro.client.activity.MyIncomeActivity;
import com.elnotro.client.activity.OoerateAnalyzeActivity;
import com.elnotro.client.activity.OrderManageActivity;
import com.elnotro.client.activity.SetStoreActivity;
import com.elnotro.client.base.BaseFragment;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.model.SystemConfigBean;
import com.elnotro.client.util.DensityUtil;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 商城管理: 店铺信息 (MallManageHome), 店铺设置/商品/分类/订单/评价/经营分析/收益入口, 店铺置顶弹框 (getSystemconfig, uptopStore)
 */
public class MerchantMallFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.frag_merchantMall_scroll_view)
    PullToZoomScrollViewEx scrollView;
    @BindView(R.id.frag_merchantMall_titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.frag_merchantMall_contentView_popupWindow_back)
    ImageView iv_popup_window_back;
    @BindView(R.id.frag_merchantMall_contentView_hotText)
    TextView hotText;
    @BindView(R.id.frag_merchantMall_contentView_hotLayout)
    LinearLayout hotLayout;
    @BindView(R.id.frag_merchantMall_contentView_industryText)
    TextView industryText;
    @BindView(R.id.frag_merchantMall_contentView_industryLayout)
    LinearLayout industryLayout;
    @BindView(R.id.frag_merchantMall_contentView_dayNumText)
    TextView dayNumText;
    @BindView(R.id.frag_merchantMall_contentView_dayNumLayout)
    RelativeLayout dayNumLayout;
    @BindView(R.id.frag_merchantMall_contentView_cancelBtn)
    TextView cancelBtn;
    @BindView(R.id.frag_merchantMall_contentView_affirmBtn)
    TextView affirmBtn;
    @BindView(R.id.frag_merchantMall_contentView_mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.frag_merchantMall_contentView_popupWindow)
    RelativeLayout popupWindow;
    Unbinder unbinder;

    private Context context;
    /**
     * Header height is 3/5 of the window width; for example, 1080 px wide gives 648 px.
     */
    private int bannerViewHeight;
    /**
     * The header and content views are inflated here rather than bound by ButterKnife, so their
     * parts are looked up by id.
     */
    private ImageView logoImage;
    private TextView nameText, infoText;
    private SystemConfigBean config;
    private OptionsPickerView<String> dayPicker;
    /** 置顶位置 (1 首页热门, 2 行业分类) 和天数 */
    private int topType = 1, topDays = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.frag_merchant_mall, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        bannerViewHeight = DensityUtil.getWindowWidth((Activity) context) * 3 / 5;
        View headView = LayoutInflater.from(context).inflate(R.layout.frag_merchant_mall_head_view, null, false);
        View contentView = LayoutInflater.from(context).inflate(R.layout.frag_merchant_mall_content_view, null, false);
        // The zoom header is sized to the full window width by bannerViewHeight.
        scrollView.setHeaderViewSize(DensityUtil.getWindowWidth((Activity) context), bannerViewHeight);
        scrollView.setHeaderView(headView);
        scrollView.setScrollContentView(contentView);
        logoImage = (ImageView) headView.findViewById(R.id.frag_merchantMall_headView_logo);
        nameText = (TextView) headView.findViewById(R.id.frag_merchantMall_headView_name);
        infoText = (TextView) headView.findViewById(R.id.frag_merchantMall_headView_info);
        scrollView.setOnScrollViewChangedListener(new PullToZoomScrollViewEx.OnScrollViewChangedListener() {
            @Override
            public void onInternalScrollChanged(int l, int t, int oldl, int oldt) {
                // Alpha grows linearly with the scroll up to the header height. With a height of
                // 648 and t = 324, alpha = 255 × 324 / 648 = 127, and the bar is fully opaque from
                // 648 on. max(1, …) avoids dividing by zero when the height is 0.
                titleLayout.setVisibility(t <= 0 ? View.GONE : View.VISIBLE);
                titleLayout.setBackgroundColor(Color.argb(255 * Math.min(t, bannerViewHeight) / Math.max(1, bannerViewHeight), 254, 222, 51));
            }
        });
        ArrayList<String> dayItems = new ArrayList<>();
        // Thirty entries, from 1 day to 30 days. The picker index is 0-based, so topDays =
        // options1 + 1; for example, index 4 gives 5 days.
        for (int i = 1; i <= 30; i++) {
            dayItems.add(i + "天");
        }
        dayPicker = new OptionsPickerView<>(context, true);
        dayPicker.setTitle("置顶天数");
        dayPicker.setPicker(dayItems);
        dayPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            public void onOptionsSelect(int options1, int option2, int options3) {
                topDays = options1 + 1;
                showCost();
            }
        });
        // These views sit in the inflated header and content, so they are found through the pull
        // root view.
        for (int id : new int[]{R.id.frag_merchantMall_headView_topBtn, R.id.frag_merchantMall_contentView_setStoreLayout, R.id.frag_merchantMall_contentView_goodsLayout,
                R.id.frag_merchantMall_contentView_goodsTypeLayout, R.id.frag_merchantMall_contentView_orderLayout, R.id.frag_merchantMall_contentView_evaluateLayout,
                R.id.frag_merchantMall_contentView_analyzeLayout, R.id.frag_merchantMall_contentView_incomeLayout}) {
            scrollView.getPullRootView().findViewById(id).setOnClickListener(this);
        }
        // Of these panel views, only the back view and cancel reach onClick's default branch.
        for (View v : new View[]{iv_popup_window_back, hotLayout, industryLayout, dayNumLayout, cancelBtn, affirmBtn}) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows changes made in the management activities when the user
        // returns.
        load();
    }

    /** 店铺信息 */
    private void load() {
        // A null means login() has already shown a toast and opened the login page, so nothing is
        // fetched.
        RequestParams params = login();
        if (params != null) {
            HttpHelper.get(context, Urls.MallManageHome, params, new MerchantHandler(context) {
                protected void ok(String data) throws Exception {
                    JSONObject o = new JSONObject(data);
                    // logo is a path joined onto Urls.host.
                    UIHelper.loadImage(context, Urls.host + o.getString("logo"), logoImage);
                    // An empty name shows the not-opened text instead of a blank.
                    nameText.setText("".equals(o.getString("name")) ? "您还没有开通店铺" : o.getString("name"));
                    infoText.setText("商品" + o.getString("goods_num") + "件  订单" + o.getString("order_totalnum") + "单  " + o.getString("top_txt"));
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_merchantMall_headView_topBtn://店铺置顶
                // Each press fetches the config again without login params and resets the choice,
                // so the panel always opens on hot pinning for 1 day.
                HttpHelper.get(context, Urls.getSystemconfig, new RequestParams(), new MerchantHandler(context) {
                    protected void ok(String data) {
                        config = JSON.parseObject(data, SystemConfigBean.class);
                        topType = 1;
                        topDays = 1;
                        showCost();
                    }
                });
                break;
            case R.id.frag_merchantMall_contentView_setStoreLayout:
                UIHelper.goToAct(context, SetStoreActivity.class);
                break;
            case R.id.frag_merchantMall_contentView_goodsLayout:
                UIHelper.goToAct(context, GoodsManageActivity.class);
                break;
            case R.id.frag_merchantMall_contentView_goodsTypeLayout:
                UIHelper.goToAct(context, GoodsTypeActivity.class);
                break;
            case R.id.frag_merchantMall_contentView_orderLayout:
                UIHelper.goToAct(context, OrderManageActivity.class);
                break;
            case R.id.frag_merchantMall_contentView_evaluateLayout:
                UIHelper.goToAct(context, EvaluateManageActivity.class);
                break;
            case R.id.frag_merchantMall_contentView_analyzeLayout:
                UIHelper.goToAct(context, OoerateAnalyzeActivity.class);
                break;
            case R.id.frag_merchantMall_contentView_incomeLayout:
                UIHelper.goToAct(context, MyIncomeActivity.class);
                break;
            case R.id.frag_merchantMall_contentView_hotLayout:
                topType = 1;
                showCost();
                break;
            case R.id.frag_merchantMall_contentView_industryLayout:
                topType = 2;
                showCost();
                break;
            case R.id.frag_merchantMall_contentView_dayNumLayout:
                dayPicker.show();
                break;
            case R.id.frag_merchantMall_contentView_affirmBtn:
                RequestParams params = login();
                if (params != null) {
                    params.put("type", topType);
                    params.put("days", topDays);
                    HttpHelper.post(context, Urls.uptopStore, params, new MerchantHandler(context) {
                        protected void ok(String data) {
                            ToastUtil.show(context, "置顶成功");
                            // The panel closes and load runs again so the header's top_txt shows
                            // the new pinning.
                            popupWindow.setVisibility(View.GONE);
                            load();
                        }
                    });
                }
                break;
            // Only iv_popup_window_back and cancelBtn reach this branch, since every other view
            // given this listener has its own case.
            default://取消 / 点击背景
                popupWindow.setVisibility(View.GONE);
                break;
        }
    }

    /** 显示置顶位置、天数和费用 (单价 × 天数) */
    private void showCost() {
        // The price string for the chosen place is multiplied by the days. For example, 5.00 per
        // day for 7 days shows 35.00 on the confirm button.
        String price = topType == 1 ? config.getStore_index_topmoney() : config.getStore_cat_topmoney();
        hotText.setText((topType == 1 ? "● " : "○ ") + "热门置顶 ￥" + config.getStore_index_topmoney() + "/天");
        industryText.setText((topType == 2 ? "● " : "○ ") + "行业置顶 ￥" + config.getStore_cat_topmoney() + "/天");
        dayNumText.setText(topDays + "天");
        affirmBtn.setText("确定 (￥" + String.format("%.2f", Double.parseDouble(price) * topDays) + ")");
        popupWindow.setVisibility(View.VISIBLE);
    }

    /** 带登录参数的请求; 未登录时转登录页 */
    private RequestParams login() {
        // This is the same login check as MerchantHandler.params, without extra keys; the caller
        // adds type and days itself.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        if ("".equals(uid) || "".equals(access_token)) {
            ToastUtil.show(context, "请先登录您的账号");
            UIHelper.goToAct(context, MainLoginActivity.class);
            return null;
        }
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("access_token", access_token);
        return params;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
