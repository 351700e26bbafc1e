/*
 * Builds a banner header for a ListView. getView inflates the layout, binds the three views with
 * ButterKnife, adds the layout as a list header and passes the data to setBanners. setBanners can
 * be called again later, and each call rebuilds the page images and indicator dots and installs a
 * new PagerAdapter. It also swaps the single page-change listener kept in mPageChangeListener, so
 * the dots follow the selected page. An empty list falls back to one placeholder page with no
 * dots.
 */
package com.elnotro.client.view;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotro.client.R;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.model.BannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表头部的轮播图，下方圆点标出当前页；无数据时显示默认图
 */
public class HeaderBannerView extends AbsHeaderView<List<BannerBean>> {
    @BindView(R.id.vp_banner)
    ViewPager vpBanner;
    @BindView(R.id.ll_index_container)
    LinearLayout llIndexContainer;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;

    /**
     * Kept so the next setBanners call can remove the old listener before adding its own. Without
     * that, listeners from earlier calls would stay registered on the pager.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public HeaderBannerView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(List<BannerBean> list, ListView listView) {
        // Passing listView as parent with attachToRoot false gives the view list layout params
        // without attaching it; addHeaderView does the attaching.
        View view = mInflate.inflate(R.layout.header_banner_layout, listView, false);
        // Binding must happen before setBanners, which reads llIndexContainer and vpBanner.
        ButterKnife.bind(this, view);
        listView.addHeaderView(view);
        setBanners(list);
    }

    public void setBanners(final List<BannerBean> list) {
        final List<ImageView> views = new ArrayList<>();
        // Drops the dots of a previous call so the indicators match the new list one to one.
        llIndexContainer.removeAllViews();
        for (final BannerBean bean : list) {
            ImageView image = new ImageView(mActivity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            UIHelper.loadImage(mActivity, bean.getAd_file(), image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures its own bean, so a click routes by that banner's
                    // type, id and link.
                    UIHelper.bannerGoAct(mActivity, bean.getApp_type(), bean.getApp_id(), bean.getAd_link());
                }
            });
            views.add(image);
            ImageView dot = new ImageView(mActivity);
            dot.setPadding(4, 0, 4, 0);
            // views.size() is 1 only right after the first banner is added, so only the first dot
            // starts selected, matching the pager's initial page 0.
            dot.setImageResource(views.size() == 1 ? R.drawable.xml_round_orange_grey_sel : R.drawable.xml_round_grey_icon);
            llIndexContainer.addView(dot);
        }
        // With no banners there is one placeholder page and no dots; onPageSelected then loops
        // over zero children.
        if (views.isEmpty()) {
            ImageView image = new ImageView(mActivity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(R.drawable.banner_loading);
            views.add(image);
        }
        // The adapter serves the views list built above. instantiateItem adds the prebuilt view
        // and returns it as the page key, isViewFromObject compares by identity, and destroyItem
        // removes it again.
        vpBanner.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (mPageChangeListener != null) {
            vpBanner.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            // Repaints every dot on each selection. With three banners and position 2, only the
            // third dot gets the selected drawable.
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < llIndexContainer.getChildCount(); i++) {
                    ((ImageView) llIndexContainer.getChildAt(i)).setImageResource(i == position ? R.drawable.xml_round_orange_grey_sel : R.drawable.xml_round_grey_icon);
                }
            }
        };
        vpBanner.addOnPageChangeListener(mPageChangeListener);
    }
}
