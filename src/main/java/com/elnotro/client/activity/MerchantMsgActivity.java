/*
 * Merchant message screen with two swipeable tabs, system messages and user messages, shown
 * through a PagerSlidingTabStrip over a ViewPager. init sets the pager adapter first and then
 * attaches the tab strip, which takes its tab titles from that adapter. It then registers the back
 * button and styles the strip. Each page's fragment is created on first request and kept for
 * reuse. Both the title-bar back button and the back key end the screen through swipe-back
 * finishing.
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
import com.elnotro.client.base.BaseFragment;
import com.elnotro.client.fragment.MerchantSysMsgFragment;
import com.elnotro.client.fragment.MerchantUesrMsgFragment;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;

public class MerchantMsgActivity extends SwipeBackActivity implements
        View.OnClickListener {

    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_mainTab_tabs)
    PagerSlidingTabStrip tabs; // 菜单

    @BindView(R.id.ui_mainTab_pager)
    ViewPager pager;

    // 定义的两个Fragment
    private MerchantSysMsgFragment oneFragment;
    /**
     * Created lazily in getItem and kept, so later requests for the same position return the same
     * instance.
     */
    private MerchantUesrMsgFragment twoFragment;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_main_tab);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    private void init() {
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        // The adapter must already be set, since the strip reads the page count and titles from
        // it.
        tabs.setViewPager(pager);

        titleText.setText("我的消息");
        initListener();
        // 设置Tab的属性
        setTabsValue();
    }

    private void initListener() {
        backBtn.setOnClickListener(this);
    }

    /**
     * 对PagerSlidingTabStrip的各项属性进行赋值。
     */
    private void setTabsValue() {
        // 获取屏幕的宽高。
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 设置Tab底部线的高度
        tabs.setIndicatorHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColorResource(R.color.ml_red);
        tabs.setIndicatorinFollowerTv(false);
        tabs.setMsgToastPager(true);
        // 设置Tab标题文字的大小
        tabs.setTextColor(Color.parseColor("#000000"));
        // The cast drops the fraction: 14sp at a scaled density of 2.625 is 36.75, which becomes
        // 36 pixels.
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColorResource(R.color.ml_red);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // 设置Tab底部线的颜色
        tabs.setUnderlineColorResource(R.color.line_color);
        tabs.setTabBackground(0);
        tabs.setShouldExpand(true);
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
        }
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * The length of this array sets the page count, and its order must match the cases in
         * getItem.
         */
        private final String[] titles = {"系统消息", "用户消息"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside 0 to 1 would throw an ArrayIndexOutOfBoundsException; the pager
            // stays within getCount.
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for any position other than 0 or 1, which cannot happen while getCount
            // is 2.
            BaseFragment fragment = null;
            switch (position)
            {
                case 0:
                    if (oneFragment==null)
                        oneFragment = new MerchantSysMsgFragment();
                    fragment = oneFragment;
                    break;
                case 1:
                    if (twoFragment==null)
                        twoFragment = new MerchantUesrMsgFragment();
                    fragment = twoFragment;
                    break;
            }
            return fragment;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The back key behaves like the title-bar back button and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
