/*
 * Merchant home screen that hosts four fragments in a ViewPager, driven by a bottom bar. init
 * builds the fragments in a fixed order, and that order sets each page's index. The personal
 * fragment switches pages through process, using those same indices. A static flag records whether
 * this screen is between onResume and onPause, and the back key asks for confirmation before
 * closing the app.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chaychan.library.BottomBarLayout;
import com.elnotro.client.R;
import com.elnotro.client.base.BaseActivity;
import com.elnotro.client.core.common.AppManager;
import com.elnotro.client.core.widget.CustomDialog;
import com.elnotro.client.fragment.MerchantMallFragment;
import com.elnotro.client.fragment.MerchantMessageFragment;
import com.elnotro.client.fragment.MerchantPersonalFragment;
import com.elnotro.client.fragment.MerchantRecruitFragment;

import java.util.ArrayList;
import java.util.List;

public class MerchantManageActivity extends BaseActivity implements
        MerchantPersonalFragment.FragmentInteraction {

    @BindView(R.id.ui_merchantManage_bottomLayout)
    BottomBarLayout bottomLayout;

    @BindView(R.id.ui_merchantManage_viewpager)
    ViewPager viewpager;

    private Context context;

    private MerchantMessageFragment messageFragment;
    private MerchantRecruitFragment recruitFragment;
    private MerchantMallFragment mallFragment;
    private MerchantPersonalFragment personalFragment;

    /**
     * True only while this screen is resumed. Because it is static, other code can read it without
     * holding the activity.
     */
    public static boolean isForeground = false;

    private List<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_merchant_manage);
        ButterKnife.bind(this);
        context = this;
        fragmentList = new ArrayList<>();
        init();
    }

    private void init() {
        // The order of the adds is the page order: 0 messages, 1 recruit, 2 mall, 3 personal.
        // process relies on these indices.
        messageFragment = new MerchantMessageFragment();
        fragmentList.add(messageFragment);

        recruitFragment = new MerchantRecruitFragment();
        fragmentList.add(recruitFragment);

        mallFragment = new MerchantMallFragment();
        fragmentList.add(mallFragment);

        personalFragment = new MerchantPersonalFragment();
        fragmentList.add(personalFragment);

        viewpager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // Linking the bar to the pager keeps the selected tab and the visible page in step in both
        // directions.
        bottomLayout.setViewPager(viewpager);
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key never just closes this screen. It shows a dialog in which cancel only
            // dismisses, and confirm dismisses and then calls AppExit.
            CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
            customBuilder.setTitle("温馨提示").setMessage("是否退出程序?")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    AppManager.getAppManager().AppExit(context);
                }
            });
            CustomDialog dialog = customBuilder.create();
            dialog.show();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void process(int Tag) {
        viewpager.setCurrentItem(Tag);
    }

    /**
     * Returns the fragment instances already built in init rather than creating new ones, so the
     * page count is the list size, 4.
     */
    class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

    }
}
