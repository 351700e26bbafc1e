/*
 * Builds the mall home tab: a banner gallery, paged category buttons, a hot-store list and a hot
 * goods-category grid, with taps opening store, product, search and message screens.
 * onActivityCreated attaches adapters to the merchants and goodsCates lists, then initCategories
 * draws pages from the "hotDatas" argument and initHttp fetches MallHome. The response refills the
 * lists in place, notifies the adapters, redraws the categories and starts the banner. unbinder is
 * non-null only while views are bound, and the response and onHiddenChanged check it before
 * touching views.
 */
package com.elnotro.client.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.elnotro.client.R;
import com.elnotro.client.activity.SystemMsgActivity;
import com.elnotro.client.activity.MallProListActivity;
import com.elnotro.client.activity.MallStoreListActivity;
import com.elnotro.client.activity.SearchMallActivity;
import com.elnotro.client.activity.StoreDetailActivity;
import com.elnotro.client.adapter.MallAdapter;
import com.elnotro.client.adapter.MallGridViewAdapter;
import com.elnotro.client.base.BaseFragment;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.MyGridView;
import com.elnotro.client.core.widget.MyListView;
import com.elnotro.client.core.widget.MyPagerGalleryView;
import com.elnotro.client.core.widget.ReboundScrollView;
import com.elnotro.client.model.BannerBean;
import com.elnotro.client.model.MallBean;
import com.elnotro.client.model.MallGridViewBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import spa.lyh.bannerbutton.view.WrapContentViewPaper;

/**
 * Mall tab: banner, category buttons (the "hotDatas" MainActivity hands over, 8 a page), hot
 * stores and hot goods categories from MallHome, two search bars and message buttons.
 */
public class MallAlterFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.frag_mall_alter_gallery)
    MyPagerGalleryView gallery;
    @BindView(R.id.frag_mall_alter_seacherLayout)
    LinearLayout seacherLayout;
    @BindView(R.id.frag_mall_alter_mesBtn)
    ImageView mesBtn;
    @BindView(R.id.frag_mall_alter_rl_bar)
    LinearLayout rlBar;
    @BindView(R.id.frag_mall_alter_pointLayout)
    LinearLayout pointLayout;
    @BindView(R.id.frag_mall_alter_bannerLayout)
    RelativeLayout bannerLayout;
    @BindView(R.id.frag_mall_header_wrapViewpager)
    WrapContentViewPaper wrapViewpager;
    @BindView(R.id.frag_mall_header_indicator)
    LinearLayout indicator;
    @BindView(R.id.frag_mall_alter_listview)
    MyListView listview;
    @BindView(R.id.frag_mall_alter_lookMoreBtn)
    TextView lookMoreBtn;
    @BindView(R.id.frag_mall_alter_wrapGridview)
    MyGridView wrapGridview;
    @BindView(R.id.frag_mall_header_hotMerchantLayout)
    LinearLayout hotMerchantLayout;
    @BindView(R.id.frag_mall_header_hotGoodscateLayout)
    LinearLayout hotGoodscateLayout;
    @BindView(R.id.frag_mall_alter_scrollview)
    ReboundScrollView scrollview;
    @BindView(R.id.frag_mall_alter_seacherLayout1)
    LinearLayout seacherLayout1;
    @BindView(R.id.frag_mall_alter_mesBtn1)
    ImageView mesBtn1;
    @BindView(R.id.frag_mall_alter_titleLayout)
    LinearLayout titleLayout;
    /**
     * Set in onCreateView and nulled in onDestroyView; the MallHome response and onHiddenChanged
     * use it as the sign that views are bound.
     */
    Unbinder unbinder;

    private Context context;
    private MallAdapter mallAdapter;
    private MallGridViewAdapter goodsCateAdapter;
    /**
     * These are handed to the adapters with setDatas. The response clears and refills these same
     * list objects before calling notifyDataSetChanged, and the click listeners index into them by
     * position.
     */
    private List<MallBean> merchants = new ArrayList<>();
    private List<MallGridViewBean> goodsCates = new ArrayList<>();
    /**
     * initBanner builds the URL array from this list in order, and the gallery click looks up
     * curIndex in it.
     */
    private List<BannerBean> banners = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_mall_alter, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        mallAdapter = new MallAdapter(context);
        mallAdapter.setDatas(merchants);
        listview.setAdapter(mallAdapter);
        goodsCateAdapter = new MallGridViewAdapter(context);
        goodsCateAdapter.setDatas(goodsCates);
        wrapGridview.setAdapter(goodsCateAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, StoreDetailActivity.class);
                // The position indexes merchants directly, so the list's order must be the order
                // the adapter shows.
                intent.putExtra("mid", merchants.get(position).getMid());
                startActivity(intent);
            }
        });
        wrapGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, MallProListActivity.class);
                // The tapped category's catid goes in as mcatid, and mid, catid and keywords go in
                // as empty strings.
                intent.putExtra("mid", "");
                intent.putExtra("catid", "");
                intent.putExtra("mcatid", goodsCates.get(position).getCatid());
                intent.putExtra("keywords", "");
                startActivity(intent);
            }
        });
        seacherLayout.setOnClickListener(this);
        seacherLayout1.setOnClickListener(this);
        mesBtn.setOnClickListener(this);
        mesBtn1.setOnClickListener(this);
        lookMoreBtn.setOnClickListener(this);
        // 滑过横幅后换成实底标题栏
        scrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The listener stays on the tree observer, and scrollview is nulled by unbind, so
                // late calls return here.
                if (scrollview == null) return;
                boolean below = scrollview.getScrollY() > bannerLayout.getHeight() - titleLayout.getHeight();
                titleLayout.setVisibility(below ? View.VISIBLE : View.GONE);
                rlBar.setVisibility(below ? View.GONE : View.VISIBLE);
            }
        });
        initCategories();
        initHttp();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The argument list is read again each time the tab is shown, so entries added to it after
        // the first draw appear.
        if (!hidden && unbinder != null) {
            initCategories();
        }
    }

    /** The category buttons: MainActivity fills the list it hands over after its own request. */
    @SuppressWarnings("unchecked")
    private void initCategories() {
        // Null arguments or a missing key give no pages, an empty pager and no dots.
        final List<MallGridViewBean> hotDatas = getArguments() == null ? null
                : (List<MallGridViewBean>) getArguments().getSerializable("hotDatas");
        final List<GridView> pages = new ArrayList<>();
        // Cuts the list into pages of 8. For example, 19 entries give slices 0–7, 8–15 and 16–18,
        // which makes 3 pages. Each slice is copied so every page's click listener keeps its own
        // items.
        for (int i = 0; hotDatas != null && i < hotDatas.size(); i += 8) {
            final List<MallGridViewBean> part = new ArrayList<>(hotDatas.subList(i, Math.min(i + 8, hotDatas.size())));
            GridView grid = new GridView(context);
            // Four columns, so a full page of 8 fills two rows.
            grid.setNumColumns(4);
            MallGridViewAdapter adapter = new MallGridViewAdapter(context);
            adapter.setDatas(part);
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context, MallStoreListActivity.class);
                    intent.putExtra("catid", part.get(position).getCatid());
                    intent.putExtra("keywords", "");
                    startActivity(intent);
                }
            });
            pages.add(grid);
        }
        // A new adapter replaces the old pages on every call. instantiateItem adds the GridView
        // built above, and destroyItem removes it, so each page is one view object reused.
        wrapViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Dots are cleared before redrawing and added only when there are 2 or more pages, with
        // the first dot marked selected.
        indicator.removeAllViews();
        for (int i = 0; pages.size() > 1 && i < pages.size(); i++) {
            ImageView point = new ImageView(context);
            point.setImageResource(i == 0 ? R.drawable.xml_round_orange_grey_sel : R.drawable.xml_round_grey_icon);
            indicator.addView(point);
        }
        // Old listeners are cleared so repeated initCategories calls don't stack one listener per
        // call.
        wrapViewpager.clearOnPageChangeListeners();
        wrapViewpager.addOnPageChangeListener(new android.support.v4.view.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With a single page there are no dots, so this loop does nothing.
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    ((ImageView) indicator.getChildAt(i)).setImageResource(i == position ? R.drawable.xml_round_orange_grey_sel : R.drawable.xml_round_grey_icon);
                }
            }
        });
    }

    private void initBanner() {
        // With no banners, the gallery starts with only the loading drawable and a 0 interval
        // instead of 3000, and returns before any click listener is set.
        if (banners.isEmpty()) {
            gallery.start(context, null, new int[]{R.drawable.banner_loading}, 0, pointLayout, R.drawable.xml_round_orange_grey_sel, R.drawable.xml_round_grey_icon);
            return;
        }
        // urls keeps the order of banners, so curIndex from the gallery maps back to the same
        // BannerBean.
        String[] urls = new String[banners.size()];
        for (int i = 0; i < banners.size(); i++) {
            urls[i] = banners.get(i).getAd_file();
        }
        gallery.start(context, urls, new int[]{R.drawable.banner_loading}, 3000, pointLayout, R.drawable.xml_round_orange_grey_sel, R.drawable.xml_round_grey_icon);
        gallery.setMyOnItemClickListener(new MyPagerGalleryView.MyOnItemClickListener() {
            @Override
            public void onItemClick(int curIndex) {
                BannerBean b = banners.get(curIndex);
                UIHelper.bannerGoAct(context, b.getApp_type(), b.getApp_id(), b.getAd_link());
            }
        });
    }

    private void initHttp() {
        RequestParams params = new RequestParams();
        // Unlike MerchantHandler.params, being logged out doesn't stop this request; uid and
        // access_token are simply left out unless both are non-empty.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        if (!"".equals(uid) && !"".equals(access_token)) {
            params.put("uid", uid);
            params.put("access_token", access_token);
        }
        HttpHelper.get(context, Urls.MallHome, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // initBanner isn't called on an HTTP failure, so the gallery isn't started on this
                // path.
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // If the views are gone, the handler returns at once and the banner step is
                // skipped too.
                if (unbinder == null) return;
                try {
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    if ("Success".equals(result.getFlag())) {
                        // data is itself a JSON string holding the banners, merchants and
                        // goods_cats arrays.
                        JSONObject object = new JSONObject(result.getData());
                        banners.clear();
                        banners.addAll(JSON.parseArray(object.getString("banners"), BannerBean.class));
                        merchants.clear();
                        merchants.addAll(JSON.parseArray(object.getString("merchants"), MallBean.class));
                        goodsCates.clear();
                        goodsCates.addAll(JSON.parseArray(object.getString("goods_cats"), MallGridViewBean.class));
                        // An empty section's header and block are hidden rather than shown with no
                        // rows.
                        hotMerchantLayout.setVisibility(merchants.isEmpty() ? View.GONE : View.VISIBLE);
                        hotGoodscateLayout.setVisibility(goodsCates.isEmpty() ? View.GONE : View.VISIBLE);
                        mallAdapter.notifyDataSetChanged();
                        goodsCateAdapter.notifyDataSetChanged();
                        // The categories are redrawn after every successful load, picking up any
                        // change to the argument list.
                        initCategories();
                    } else {
                        ToastUtil.show(context, result.getMsg());
                    }
                } catch (Exception e) {
                    mallAdapter.notifyDataSetChanged();
                    goodsCateAdapter.notifyDataSetChanged();
                    UIHelper.ToastError(context, e.toString());
                }
                // This runs after a success, a non-Success flag or an exception, so an empty or
                // failed answer still shows the loading placeholder.
                initBanner();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each pair of ids is one search bar and one message button, one on each title bar, and
        // both members of a pair do the same thing.
        switch (v.getId()) {
            case R.id.frag_mall_alter_seacherLayout:
            case R.id.frag_mall_alter_seacherLayout1:
                UIHelper.goToAct(context, SearchMallActivity.class);
                break;
            case R.id.frag_mall_alter_mesBtn:
            case R.id.frag_mall_alter_mesBtn1:
                startActivity(new Intent(context, SystemMsgActivity.class));
                break;
            case R.id.frag_mall_alter_lookMoreBtn:
                // Empty catid and keywords open the store list with no category or search term.
                Intent intent = new Intent(context, MallStoreListActivity.class);
                intent.putExtra("catid", "");
                intent.putExtra("keywords", "");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Nulling marks the views as gone for the checks in onHiddenChanged and the MallHome
        // response.
        unbinder = null;
    }
}
