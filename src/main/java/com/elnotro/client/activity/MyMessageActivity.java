/*
 * Shows the user's messages as two swipeable tabs, "我的阅读" and "我的分享", each a MyMessageFragment
 * told which list to show by an int "type" argument. onCreate binds the views, and init attaches
 * the adapter to the pager and tab strip, sets the title, wires the back button and styles the
 * strip. Unlike the order screen, nothing is fetched here; titles stay fixed and the only state
 * kept is the two cached fragments.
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

import com.longsh.longshlibrary.PagerSlidingTabStrip;
import com.elnotro.client.R;
import com.elnotro.client.fragment.MyMessageFragment;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;

public class MyMessageActivity extends SwipeBackActivity implements View.OnClickListener {

    private Context context;
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_mainTab_tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.ui_mainTab_pager)
    ViewPager pager;
    /**
     * Cached per tab, so getItem returns the same instance for a position each time.
     */
    private MyMessageFragment oneFragment;
    private MyMessageFragment twoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_main_tab);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    private void init() {
        // The adapter must be on the pager before tabs.setViewPager reads its count and titles.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tabs.setViewPager(pager);
        titleText.setText("我的消息");
        initListener();
        setTabsValue();
    }

    private void initListener() {
        backBtn.setOnClickListener(this);
    }

    /**
     * 对PagerSlidingTabStrip的各项属性进行赋值。
     */
    private void setTabsValue() {
        // Converts dp and sp sizes into pixels; tab text here is 14sp, larger than the 12sp on the
        // order screen.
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
        tabs.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14, dm));
        tabs.setSelectedTextColorResource(R.color.ml_red);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        tabs.setUnderlineColorResource(R.color.line_color);

        tabs.setTabBackground(0);
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button and the hardware back key both close through scrollToFinishActivity.
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
            default:
                break;
        }
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Its length, 2, sets the page count, and its order must match the cases in getItem.
         */
        private final String[] titles = {"我的阅读", "我的分享"};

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
         * The type passed is the position plus one: page 0 gets type 1 and page 1 gets type 2. Any
         * other position returns null.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment baseLazyFragment = null;

            switch (position) {
                case 0:
                    if (oneFragment == null) {
                        oneFragment = new MyMessageFragment();
                    }
                    bundle(oneFragment, 1);
                    baseLazyFragment = oneFragment;
                    break;
                case 1:
                    if (twoFragment == null) {
                        twoFragment = new MyMessageFragment();
                    }
                    bundle(twoFragment, 2);
                    baseLazyFragment = twoFragment;
                    break;
                default:
                    break;
            }

            return baseLazyFragment;
        }
    }

    /**
     * Writes type rather than the page index, so the fragments receive 1 or 2, never 0.
     */
    private void bundle(Fragment fragment, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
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
