/*
 * Shows two tabs of footprints, goods and merchants, each backed by a MyTrackFragment that learns
 * its kind through an isGoods argument. onCreate binds the views, then init attaches
 * MyPagerAdapter to the ViewPager and links the tab strip to the pager. init then sets the title,
 * registers the back listener and styles the tabs. The adapter caches its two fragments in
 * activity fields, so repeated getItem calls for one position return the same instance.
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
import com.elnotro.client.fragment.MyTrackFragment;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;

/**
 * 我的足迹
 */
public class MyTrackActivity extends SwipeBackActivity implements View.OnClickListener {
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
     * Cached tab fragments, created lazily by getItem for positions 0 and 1.
     */
    private MyTrackFragment oneFragment;
    private MyTrackFragment twoFragment;

    /**
     * Builds a fresh Bundle holding only isGoods each time, replacing any arguments the fragment
     * had before.
     */
    private void bundle(Fragment mFragment, boolean isGoods) {
        Bundle b = new Bundle();
        //商品或商家
        b.putBoolean("isGoods", isGoods);

        mFragment.setArguments(b);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_main_tab);
        ButterKnife.bind(this);

        context = this;

        init();
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * The title order fixes the positions: 0 is goods and 1 is merchants. getCount follows the
         * array length, so adding a title without a matching case in getItem would return null for
         * it.
         */
        private final String[] titles = {"商品足迹", "商家足迹"};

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
            // Any position other than 0 or 1 leaves f null.
            Fragment f = null;
            switch (position) {
                case 0:
                    if (oneFragment == null)
                        oneFragment = new MyTrackFragment();
                    bundle(oneFragment, true);//true表示商品足迹
                    f = oneFragment;
                    break;
                case 1:
                    if (twoFragment == null)
                        twoFragment = new MyTrackFragment();
                    bundle(twoFragment, false);
                    f = twoFragment;
                    break;
            }
            return f;
        }
    }

    /**
     * 初始化
     */
    private void init(){
        // The tab strip builds its tabs from the pager's adapter, so the adapter is set first.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tabs.setViewPager(pager);

        //显示标题
        titleText.setText("我的足迹");
        //注册监听器
        initListener();
        //tabs赋值
        setTabsValue();
    }

    private void initListener() {
        backBtn.setOnClickListener(this);
    }

    /**
     * 设置Tabs选项卡的属性
     */
    private void setTabsValue(){
        DisplayMetrics dm=getResources().getDisplayMetrics();
        // 设置Tab底部线的高度
        tabs.setIndicatorHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        //设置Tab Indicator的颜色
        tabs.setIndicatorColorResource(R.color.ml_red);
        tabs.setIndicatorinFollowerTv(false);
        tabs.setMsgToastPager(true);
        //设置选项卡中字体颜色
        tabs.setTextColor(Color.parseColor("#000000"));
        //使选项卡中字体变大
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,dm));
        //设置选中字体颜色
        tabs.setSelectedTextColorResource(R.color.ml_red);
        //Tab底部总的分割线的高度
        tabs.setUnderlineHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        //Tab底部总的分割线的颜色
        tabs.setUnderlineColorResource(R.color.line_color);
        //Tab的背景颜色设置为透明
        tabs.setTabBackground(0);
        // 设置Tab是自动填充满屏幕的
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回键拦截
            scrollToFinishActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
