/*
 * Lists the user's part-time job applications in three tabs (全部, 待处理, 已处理), each backed by a
 * MyApplyPartTimeJobFragment and built on the same ui_my_mall_goods layout that
 * MyApplyFullTimeJobActivity uses. init installs MyPagerAdapter, links the tab strip, applies the
 * styling and registers the back button. When the adapter creates a page, getItem stores the
 * position in type, and bundle passes it to the fragment as the "type" argument. The user leaves
 * through scrollToFinishActivity from either the title button or the back key.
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
import com.elnotro.client.fragment.MyApplyPartTimeJobFragment;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;

/**
 * 我投递的兼职
 */
public class MyApplyPartTimeJobActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;

    @BindView(R.id.ui_myMall_goods_tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.ui_myMall_goods_pager)
    ViewPager pager;
    private Context context;
    /**
     * Written by getItem and read by bundle and by the setCurrentItem call in init.
     */
    private int type = 0;// 当前Tab序号 0 ->全部  1->待处理  2->已处理
    /**
     * One lazily created fragment per tab; each field is reused once it is set.
     */
    private MyApplyPartTimeJobFragment oneFragment, twoFragment, threeFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_my_mall_goods);
        ButterKnife.bind(this);

        context = this;

        init();
    }

    private void init() {
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tabs.setViewPager(pager);


        titleText.setText("我投递的兼职");

        setTabsValue();

        initListener();

        // Selects the page numbered by type; its starting value 0 is the 全部 tab.
        pager.setCurrentItem(type);
    }

    private void initListener() {
        backBtn.setOnClickListener(this);
    }

    private void setTabsValue() {
        // 设置Tab Indicator的高度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The 2 dp indicator height is converted to pixels; density 2.0 gives 4.0 px.
        tabs.setIndicatorHeight(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        tabs.setIndicatorColorResource(R.color.ml_red);
        tabs.setIndicatorinFollowerTv(false);
        tabs.setMsgToastPager(true);
        // 设置Tab标题文字的颜色和大小
        tabs.setTextColor(Color.parseColor("#000000"));
        // Converted from sp, so the size follows the user's font scale; the int cast drops the
        // fraction, e.g. 14 sp at a scaled density of 2.9 is 40.6 and is set as 40.
        tabs.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14, dm));
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColorResource(R.color.ml_red);
        // 1 dp in pixels, e.g. 3.0 px at density 3.0.
        tabs.setUnderlineHeight(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, dm));// 底部横线的高度
        tabs.setUnderlineColorResource(R.color.line_color);
        // 取消点击Tab时的背景色
        tabs.setTabBackground(0);
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
    }

    @Override
    public void onClick(View v) {
        // backBtn is the only view given this listener, so the back case is the only one in use.
        switch (v.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;

            default:
                break;
        }
    }


    /**
     * 初始化要传入的数据
     *
     * @param fragment
     */
    private void bundle(Fragment fragment) {
        // A new Bundle each time, replacing whatever arguments the fragment held before.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
    }

    /**
     * Three pages; getCount and getPageTitle both read titles, so the array's length fixes the tab
     * count.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private final String[] titles = {"全部", "待处理", "已处理"};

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
            // For example, getItem(1) sets type to 1, so twoFragment is given arguments with
            // type=1.
            type = position;
            switch (position) {
                case 0:
                    // Creates the fragment only on its first request; a later getItem for this
                    // position returns the same instance with refreshed arguments.
                    if (oneFragment == null) {
                        oneFragment = new MyApplyPartTimeJobFragment();
                    }
                    bundle(oneFragment);
                    return oneFragment;
                case 1:
                    if (twoFragment == null) {
                        twoFragment = new MyApplyPartTimeJobFragment();
                    }
                    bundle(twoFragment);
                    return twoFragment;
                case 2:
                    if (threeFragment == null) {
                        threeFragment = new MyApplyPartTimeJobFragment();
                    }
                    bundle(threeFragment);
                    return threeFragment;
                default:
                    break;
            }
            // Only positions outside 0..2 reach this line, and getCount never produces them.
            return null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key (returns true) so the superclass does not also handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
