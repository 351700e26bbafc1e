/*
 * Shows the user's mall orders as five swipeable tabs, each backed by its own MyMallOrderFragment,
 * and opens on the tab index passed in the launching intent. onCreate binds the views, then init
 * connects the adapter to the pager and tab strip, styles the strip and selects the starting tab.
 * Each onResume fetches per-category order counts from the mall index endpoint and rewrites the
 * shared titles array, so the strip redraws labels such as "全部(3)". The status field is shared: it
 * first holds the starting tab, and the adapter later overwrites it with each page position just
 * before bundle copies it into that fragment's arguments.
 */
package com.elnotro.client.activity;

import android.content.Context;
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
import com.elnotro.client.fragment.MyMallOrderFragment;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 订单
 */
public class MyMallOrderActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Created in init as non-cancelable, so the user cannot dismiss it while the counts request
     * runs; onStart shows it, and both onFailure and onSuccess dismiss it.
     */
    private LoadingDialog loadingDialog;
    private Context context;
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_myMall_goods_tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.ui_myMall_goods_pager)
    ViewPager pager;
    private MyPagerAdapter pagerAdapter;
    /**
     * Holds the starting tab index from the intent and is then reused for the position last passed
     * to getItem; bundle reads it, so it must be set before bundle runs.
     */
    private int status = 0;
    /**
     * One cached fragment per tab, so repeated getItem calls for a position return the same
     * instance.
     */
    private MyMallOrderFragment oneFragment;
    private MyMallOrderFragment twoFragment;
    private MyMallOrderFragment threeFragment;
    private MyMallOrderFragment fourFragment;
    private MyMallOrderFragment fiveFragment;
    /**
     * True only between onResume and onPause; it is static, so every instance of this activity
     * shares it.
     */
    public static boolean isForeground = false;

    /**
     * Base tab labels in page order. The array is final, but its slots are replaced with counted
     * labels after a successful fetch, and getPageTitle and getCount read it directly.
     */
    private final String[] titles = {"全部", "待付款", "待收货", "待评价", "退款"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_my_mall_goods);
        ButterKnife.bind(this);
        // Expects extras holding an int "status", used as the initial page; getInt yields 0 when
        // the key is absent, which opens the first tab.
        status = getIntent().getExtras().getInt("status");
        context = this;
        init();
    }

    private void init() {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // The adapter must be set on the pager before tabs.setViewPager, so the strip can read the
        // page count and titles.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        tabs.setViewPager(pager);
        titleText.setText("我的商城");
        setTabsValue();
        initListener();
        // Runs after the strip is attached and styled, so the chosen starting tab is highlighted
        // as well.
        pager.setCurrentItem(status);
    }

    private void initListener() {
        backBtn.setOnClickListener(this);
    }

    /**
     * 对PagerSlidingTabStrip的各项属性进行赋值。
     */
    private void setTabsValue() {
        // Display metrics convert the dp and sp sizes below into pixels; for example, 2dp at
        // density 3.0 gives a 6px indicator.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColorResource(R.color.ml_red);
        tabs.setIndicatorinFollowerTv(false);

        //在tab上面显示消息提示气泡
        tabs.setMsgToastPager(true);

        // 设置Tab标题文字的颜色
        tabs.setTextColor(Color.parseColor("#000000"));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, dm));
        // Selected tab text uses the same red as the indicator, while unselected tabs stay black.
        tabs.setSelectedTextColorResource(R.color.ml_red);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        tabs.setUnderlineColorResource(R.color.line_color);
        //背景
        tabs.setTabBackground(0);
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title back button and the hardware back key both close through
            // scrollToFinishActivity, so every exit uses the same swipe-back path.
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Page order matches titles: 0 all, 1 awaiting payment, 2 awaiting receipt, 3 awaiting review,
     * 4 refund.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        /**
         * FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
         * position yet. For example, position 2 sets status to 2, so threeFragment receives
         * arguments {status: 2}; any position outside 0-4 returns null.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment baseLazyFragment = null;
            // Overwriting status here is how the page index reaches bundle; it also replaces the
            // starting value read from the intent.
            status = position;
            switch (position) {
                case 0:
                    if (oneFragment == null) {
                        oneFragment = new MyMallOrderFragment();
                    }
                    // Arguments are replaced on every call, even for a cached instance.
                    bundle(oneFragment);
                    baseLazyFragment = oneFragment;
                    break;
                case 1:
                    if (twoFragment == null) {
                        twoFragment = new MyMallOrderFragment();
                    }
                    bundle(twoFragment);
                    baseLazyFragment = twoFragment;
                    break;
                case 2:
                    if (threeFragment == null) {
                        threeFragment = new MyMallOrderFragment();
                    }
                    bundle(threeFragment);
                    baseLazyFragment = threeFragment;
                    break;
                case 3:
                    if (fourFragment == null) {
                        fourFragment = new MyMallOrderFragment();
                    }
                    bundle(fourFragment);
                    baseLazyFragment = fourFragment;
                    break;
                case 4:
                    if (fiveFragment == null) {
                        fiveFragment = new MyMallOrderFragment();
                    }
                    bundle(fiveFragment);
                    baseLazyFragment = fiveFragment;
                    break;
                default:
                    break;
            }

            return baseLazyFragment;
        }
    }

    /**
     * Needs both uid and access_token from shared preferences. If either is missing or empty, the
     * method only shows a login prompt and sends no request.
     */
    private void initHttp() {

        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        if (uid == null || "".equals(uid) || access_token == null || "".equals(access_token)) {
            ToastUtil.show(context, "请先登录您的账号");
        } else {

            RequestParams params = new RequestParams();
            if (uid == null || "".equals(uid)) {

            } else {
                params.put("uid", uid);
            }
            if (access_token == null || "".equals(access_token)) {

            } else {
                params.put("access_token", access_token);
            }

            // Asynchronous GET; the handler below drives the loading dialog and updates the tab
            // labels when the response arrives.
            HttpHelper.get(context, Urls.MallIndex, params,
                    new TextHttpResponseHandler() {

                        @Override
                        public void onStart() {
                            // Guards against showing the dialog twice if onResume fires again
                            // before the previous request has finished.
                            if (loadingDialog != null
                                    && !loadingDialog.isShowing()) {
                                loadingDialog.setTitle("正在加载");
                                loadingDialog.show();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              String responseString, Throwable throwable) {
                            if (loadingDialog != null
                                    && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            // The titles keep whatever labels they already had, because only
                            // onSuccess changes them.
                            UIHelper.ToastError(context, throwable.toString());
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              String responseString) {
                            try {
                                ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                                // Labels are updated only when the flag is "Success"; any other
                                // flag shows the server message instead.
                                if ("Success".equals(result.getFlag())) {
                                    // data is parsed as a JSON object. A missing count key makes
                                    // getString throw, and the catch below turns that into an
                                    // error toast before notifyDataSetChanged runs.
                                    JSONObject counts = new JSONObject(result.getData());
                                    // Each label is rebuilt from fixed base text, so repeated
                                    // resumes give "待付款(2)" rather than piling up counts.
                                    titles[0] = "全部(" + counts.getString("all_num") + ")";
                                    titles[1] = "待付款(" + counts.getString("dfk_num") + ")";
                                    titles[2] = "待收货(" + counts.getString("dsh_num") + ")";
                                    titles[3] = "待评价(" + counts.getString("dpj_num") + ")";
                                    titles[4] = "退款(" + counts.getString("tk_num") + ")";
                                    // Makes the strip re-read getPageTitle, so the new counted
                                    // labels appear.
                                    tabs.notifyDataSetChanged();
                                } else {
                                    ToastUtil.show(context, result.getMsg());
                                }

                            } catch (Exception e) {
                                UIHelper.ToastError(context, e.toString());
                            }

                            // Runs after either branch and after a caught exception, so the dialog
                            // is always closed once a response arrives.
                            if (loadingDialog != null
                                    && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });

        }
    }

    @Override
    protected void onResume() {
        // Calls initHttp on every resume, so the counts refresh whenever the user returns to this
        // screen.
        isForeground = true;
        super.onResume();
        initHttp();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    /**
     * Gives the fragment a new Bundle holding the current status value; setArguments replaces any
     * arguments set before.
     */
    private void bundle(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
