/*
 * Shows the user's messages as two swipeable tabs, system messages and merchant messages, under a
 * title bar with a back button. onCreate binds the views. init then attaches a MyPagerAdapter to
 * the pager, links the tab strip to the pager and styles the strip. The adapter creates each tab's
 * fragment once and keeps it in the activity's fields. The public static isForeground flag is true
 * only between onResume and onPause and can be read from outside the class.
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
import com.elnotro.client.fragment.SystemMsgFragment;
import com.elnotro.client.fragment.UesrMessageFragment;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;

public class SystemMsgActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_mainTab_tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.ui_mainTab_pager)
    ViewPager pager;

    private Context context;
    /**
     * Being static, this is a single flag shared by every instance of this screen.
     */
    public static boolean isForeground = false;
    /**
     * Tab fragments are created on demand in getItem and reused on later calls for the same
     * position.
     */
    private SystemMsgFragment oneFragment;
    private UesrMessageFragment twoFragment;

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
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The strip is linked after the adapter is set, because it takes its tab count and titles
        // from the pager's adapter.
        tabs.setViewPager(pager);

        titleText.setText("我的消息");

        initListener();
        setTabsValue();
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        backBtn.setOnClickListener(this);
    }

    /**
     * 对PagerSlidingTabStrip的各项属性进行赋值。
     */
    private void setTabsValue() {
        // 获取屏幕的显示参数
        DisplayMetrics dm = getResources().getDisplayMetrics();

        // 设置Tab的属性
        tabs.setIndicatorHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // The indicator height above is 2dp converted to pixels, for example 6px at a display
        // density of 3.0.
        tabs.setIndicatorColorResource(R.color.ml_red);
        tabs.setIndicatorinFollowerTv(false);
        tabs.setMsgToastPager(true);
        tabs.setTextColor(Color.parseColor("#000000"));
        // The text size is 14sp converted to pixels and truncated to int, for example 42 at a
        // scaled density of 3.0.
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        tabs.setSelectedTextColorResource(R.color.ml_red);
        tabs.setUnderlineHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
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

    /**
     * 选项卡管理器
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * This array fixes both the tab labels and getCount, so adding a tab needs a title here
         * and a matching case in getItem.
         */
        private final String[] titles = {"系统消息", "商家消息"};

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
            // Any position other than 0 or 1 would return null, but getCount keeps positions to 0
            // and 1.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    if (oneFragment == null) {
                        oneFragment = new SystemMsgFragment();
                    }
                    fragment = oneFragment;
                    break;
                case 1:
                    if (twoFragment == null) {
                        twoFragment = new UesrMessageFragment();
                    }
                    fragment = twoFragment;
                    break;
            }
            return fragment;
        }
    }

    @Override
    protected void onResume() {
        // The flag is set before the superclass call on resume and cleared before it on pause.
        SystemMsgActivity.isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        SystemMsgActivity.isForeground = false;
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same swipe-back exit as the title button and is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
