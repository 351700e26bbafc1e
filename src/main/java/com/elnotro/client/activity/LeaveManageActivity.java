/*
 * Shows the message-management screen: four tabs over a ViewPager, one LeaveMessageFragment per
 * tab. The aid from the launching intent and the tab position go to each fragment as arguments
 * "aid" and "status". The adapter creates each fragment on first request and caches it in one of
 * four fields. setTabsValue styles the tab strip after it is attached to the pager.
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
import com.elnotro.client.fragment.LeaveMessageFragment;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;

public class LeaveManageActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;

    @BindView(R.id.ui_mainTab_tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.ui_mainTab_pager)
    ViewPager pager;

    /**
     * One cached fragment per tab position 0 to 3, created lazily in getItem.
     */
    private LeaveMessageFragment oneFragment, twoFragment, threeFragment, foureFragment;


    private Context context;
    private String aid = "";
    /**
     * Scratch value shared between getItem and bundle. getItem writes the position here just
     * before bundle copies it into the arguments.
     */
    private int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_main_tab);
        ButterKnife.bind(this);
        context = this;

        // The launching intent must carry extras; without them getExtras returns null and this
        // line throws.
        aid = getIntent().getExtras().getString("aid");
        init();
    }

    private void init() {
        final MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Binds the strip after the adapter is set, so the tabs can read the count and titles from
        // it.
        tabs.setViewPager(pager);
        titleText.setText("留言管理");

        initListener();
        setTabsValue();
    }

    private void initListener() {
        backBtn.setOnClickListener(this);
    }


    private void setTabsValue() {
        // Converts dp and sp to pixels with the device density. For example, 2 dp at density 3
        // gives an indicator 6 pixels high.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 设置Tab 指示器Indicator的高度
        tabs.setIndicatorHeight(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColorResource(R.color.ml_red);
        tabs.setIndicatorinFollowerTv(false);
        tabs.setMsgToastPager(true);
        tabs.setTextColor(Color.parseColor("#000000"));
        // 设置Tab标题的字体大小
        tabs.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14, dm));
        // 设置点击后Tab的字体颜色
        tabs.setSelectedTextColorResource(R.color.ml_red);
        // 设置Underline 线的高度
        tabs.setUnderlineHeight(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // 设置Underline 线的颜色
        tabs.setUnderlineColorResource(R.color.line_color);
        // 设置Tab点击时候的背景
        tabs.setTabBackground(0);

        tabs.setShouldExpand(true);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
        }
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = {"全部", "待审核", "已审核", "精选留言"};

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

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            // Sets status before bundle reads it, so each fragment gets its own position:
            // getItem(2) stores "status" = 2.
            status = position;
            switch (position) {
                case 0:
                    if (oneFragment == null) {
                        oneFragment = new LeaveMessageFragment();
                    }
                    // Arguments are set again on every getItem call for this position, built from
                    // the current aid and status.
                    bundle(oneFragment);
                    f = oneFragment;
                    break;
                case 1:
                    if (twoFragment == null) {
                        twoFragment = new LeaveMessageFragment();
                    }
                    bundle(twoFragment);
                    f = twoFragment;
                    break;
                case 2:
                    if (threeFragment == null) {
                        threeFragment = new LeaveMessageFragment();
                    }
                    bundle(threeFragment);
                    f = threeFragment;
                    break;
                case 3:
                    if (foureFragment == null) {
                        foureFragment = new LeaveMessageFragment();
                    }
                    bundle(foureFragment);
                    f = foureFragment;
                    break;
                // Never reached in practice, because getCount limits positions to 0 to 3 by the
                // four titles.
                default:
                    break;
            }

            return f;
        }
    }

    private void bundle(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putString("aid", aid);
        fragment.setArguments(bundle);
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        boolean isOk;
        // 4 is KeyEvent.KEYCODE_BACK. Back is consumed and routed to the swipe-out close.
        if (paramInt == 4) {
            scrollToFinishActivity();
            isOk = true;
        } else isOk = super.onKeyDown(paramInt, paramKeyEvent);
        return isOk;
    }
}
