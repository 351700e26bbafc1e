/*
 * Shows order management as five swipeable tabs, each page an `OrderManageFragment`, with a styled
 * tab strip above the pager. `MyPagerAdapter` builds the pages lazily and caches one fragment per
 * position. Before building a page it stores the position in the shared `status` field, and
 * `bundle` copies that value into the fragment's "status" argument. Every `onResume` calls
 * `initHttp`, which fetches order counts and rewrites the `titles` array with each count in
 * parentheses. The strip then redraws the titles. The static `isForeground` flag is true only
 * between `onResume` and `onPause`.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.longsh.longshlibrary.PagerSlidingTabStrip;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.elnotro.client.R;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.fragment.OrderManageFragment;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 订单管理
 */
public class OrderManageActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;//返回按钮
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;//标题
    @BindView(R.id.ui_mainTab_pager)
    ViewPager tabPager;
    @BindView(R.id.ui_mainTab_tabs)
    PagerSlidingTabStrip tabs;
    private Context context;
    private LoadingDialog loadingDialog;
    /**
     * Shared between the adapter and `bundle`. It starts at 0, so `setCurrentItem(status)` opens
     * the first tab. `getItem` then overwrites it with the position of the page being built.
     */
    private int status = 0;
    /**
     * Static, so it is one value for every instance of this activity. `onResume` sets it true and
     * `onPause` sets it false.
     */
    public static boolean isForeground = false;

    /**
     * One cached fragment per tab position, so `getItem` reuses an instance instead of creating a
     * new one.
     */
    private OrderManageFragment oneFragment, twoFragment, threeFragment, fourFragment, fiveFragment;

    /**
     * Mutable on purpose: `getPageTitle` reads this array directly, so the counts written by
     * `initHttp` appear once the strip is notified.
     */
    private String[] titles = {"全部", "待付款", "已发货", "待评价", "退款"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_main_tab);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);// 设置Dialog不可取消
        loadingDialog.setCanceledOnTouchOutside(false);
        // The adapter is set before `tabs.setViewPager`, so the strip can read the page count and
        // titles from it.
        tabPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tabs.setViewPager(tabPager);
        titleText.setText("订单管理");
        setTabsValue();
        initListener();
        // Selects the tab whose index is held in `status`.
        tabPager.setCurrentItem(status);
        initListener();
    }

    /**
     * 初始化事件
     */
    private void initListener() {
        backBtn.setOnClickListener(this);
    }

    // 设置 TAB 样式：指示线高 2dip、红色；标题字体 14sp，正常黑色、选中红色；
    // 底边线高 1dip；无标签背景；标签填充模式
    private void setTabsValue() {
        // 获取屏幕的显示参数
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColorResource(R.color.ml_red);
        tabs.setIndicatorinFollowerTv(false);
        tabs.setMsgToastPager(true);
        // 设置Tab标题文字的颜色
        tabs.setTextColor(Color.parseColor("#000000"));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        // 设置选中 Tab 的字体的颜色
        tabs.setSelectedTextColorResource(R.color.ml_red);
        // 设置Tab底部分割线的高度
        tabs.setUnderlineHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // 设置Tab 底部分割线的颜色
        tabs.setUnderlineColorResource(R.color.line_color);
        // 设置 Tab的背景
        tabs.setTabBackground(0);
        // 对齐方式
        tabs.setShouldExpand(true);
    }

    /**
     * A `FragmentPagerAdapter` keeps built fragments in the fragment manager, so `getItem` runs
     * only for pages it has not created yet.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Valid positions are 0 to 4, the same range that `getCount` reports.
            return titles[position];
        }

        @Override
        public int getCount() {
            // Five pages, matching the five-entry `titles` array.
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment mFragment = null;
            // `status` must be assigned before `bundle` is called, because `bundle` reads the
            // field. For example, position 3 sets `status` to 3, and `fourFragment` receives
            // "status" = 3.
            status = position;
            switch (position) {
                case 0:
                    if (null == oneFragment) {
                        oneFragment = new OrderManageFragment();
                    }
                    bundle(oneFragment);
                    mFragment = oneFragment;
                    break;
                case 1:
                    if (null == twoFragment) {
                        twoFragment = new OrderManageFragment();
                    }
                    bundle(twoFragment);
                    mFragment = twoFragment;
                    break;
                case 2:
                    if (null == threeFragment) {
                        threeFragment = new OrderManageFragment();
                    }
                    bundle(threeFragment);
                    mFragment = threeFragment;
                    break;
                case 3:
                    if (null == fourFragment) {
                        fourFragment = new OrderManageFragment();
                    }
                    bundle(fourFragment);
                    mFragment = fourFragment;
                    break;
                case 4:
                    if (null == fiveFragment) {
                        fiveFragment = new OrderManageFragment();
                    }
                    bundle(fiveFragment);
                    mFragment = fiveFragment;
                    break;
            }
            // Any position outside 0 to 4 would return null; `getCount` keeps the pager from
            // asking for one.
            return mFragment;
        }

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass; this activity adds no result handling of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void bundle(Fragment fragment) {
        // Each call creates a new Bundle, so the fragment's arguments are replaced rather than
        // merged.
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 数据
     */
    private void initHttp() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        // Unlike the credential check in `OoerateAnalyzeActivity`, a missing `uid` or token here
        // only shows a toast and does not open the login screen.
        if (uid == null || "".equals(uid) || access_token == null || "".equals(access_token)) {
            ToastUtil.show(context, "请先登录您的账号");
        } else {
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("access_token", access_token);
            // Fetches the per-status order counts used to relabel the tabs.
            HttpHelper.get(context, Urls.MallManageHome, params, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    if (null != loadingDialog && !loadingDialog.isShowing()) {
                        loadingDialog.setTitle("正在加载");
                        loadingDialog.show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    if (null != loadingDialog && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    UIHelper.ToastError(context, throwable.toString());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        ResultConsel resultConsel = JSON.parseObject(responseString, ResultConsel.class);
                        if ("Success".equals(resultConsel.getFlag())) {
                            JSONObject jsonObject = new JSONObject(resultConsel.getData());
                            // Each title is rebuilt from a fixed prefix, so repeated resumes
                            // overwrite the count rather than append to it. For example, an
                            // `order_totalnum` of "8" gives "全部(8)". Index 2 is relabeled "待收货"
                            // here, while its initial title is "已发货".
                            titles[0] = "全部(" + jsonObject.getString("order_totalnum") + ")";
                            titles[1] = "待付款(" + jsonObject.getString("order_dfk_num") + ")";
                            titles[2] = "待收货(" + jsonObject.getString("order_yfh_num") + ")";
                            titles[3] = "待评价(" + jsonObject.getString("order_dpj_num") + ")";
                            titles[4] = "退款(" + jsonObject.getString("order_tk_num") + ")";
                            // Makes the strip read the titles again; the pages themselves are not
                            // rebuilt.
                            tabs.notifyDataSetChanged();
                        } else {
                            // Same credential reset as in `OoerateAnalyzeActivity`: error code
                            // "10086" clears both stored values and opens the login screen before
                            // the message is toasted.
                            if ("10086".equals(resultConsel.getErrcode())) {
                                SharedPreferencesUrls.getInstance().putString("uid", "");
                                SharedPreferencesUrls.getInstance().putString("access_token", "");
                                UIHelper.goToAct(context, MainLoginActivity.class);
                            }
                            ToastUtil.show(context, resultConsel.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        UIHelper.ToastError(context, e.toString());
                    }
                    // The dismissal runs after the try/catch, so the dialog closes even when
                    // parsing throws.
                    if (null != loadingDialog && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        // Runs on every resume, so the counts refresh when the user returns from another screen.
        initHttp();
    }

    @Override
    protected void onPause() {
        // Cleared before `super.onPause`, so the flag is already false while the pause is being
        // handled.
        isForeground = false;
        super.onPause();
    }
}
