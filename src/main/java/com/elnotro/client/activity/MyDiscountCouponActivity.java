/*
 * Builds the coupon screen: a ViewPager whose pages are fresh DiscountCouponFragments, each told a
 * status number, plus a tab strip tied to the pager. Views are found directly by id rather than
 * through ButterKnife. The titles array alone decides how many tabs exist and which status each
 * tab requests.
 */
package com.elnotro.client.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elnotro.client.R;
import com.elnotro.client.fragment.DiscountCouponFragment;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.longsh.longshlibrary.PagerSlidingTabStrip;

/**
 * 我的优惠券: one DiscountCouponFragment per state (1 unused, 2 used, 3 expired).
 */
public class MyDiscountCouponActivity extends SwipeBackActivity {
    /**
     * Order matters: position 0 maps to status 1, so reordering this array changes which list each
     * tab loads, and adding an entry adds a tab with the next status.
     */
    private final String[] titles = {"未使用", "已使用", "已过期"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_my_discount_coupon);
        ((TextView) findViewById(R.id.ui_main_title_titleText)).setText("我的优惠券");
        findViewById(R.id.ui_main_title_backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back leaves through the swipe-back exit.
                scrollToFinishActivity();
            }
        });
        ViewPager pager = (ViewPager) findViewById(R.id.ui_myCoupon_pager);
        // FragmentPagerAdapter keeps created fragments in the fragment manager, so getItem runs
        // only when a page has none yet. That is why the arguments are attached inside getItem.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                // Indexes the same array getCount measures, so positions stay in range.
                return titles[position];
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment = new DiscountCouponFragment();
                Bundle bundle = new Bundle();
                // Status is one-based: the third tab, position 2, sends 3.
                bundle.putInt("status", position + 1);
                fragment.setArguments(bundle);
                return fragment;
            }
        });
        ((PagerSlidingTabStrip) findViewById(R.id.ui_myCoupon_tabs)).setViewPager(pager);
    }
}
