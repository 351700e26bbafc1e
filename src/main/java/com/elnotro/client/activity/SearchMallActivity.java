/*
 * Runs the mall search screen, with two pager tabs for goods and stores held by MyPagerAdapter and
 * drawn by a PagerSlidingTabStrip. The search button reads the trimmed keyword and checks which
 * page the pager last made primary. It records the keyword in that tab's history list in
 * PublicWay, capped at ten, and opens MallProListActivity or MallStoreListActivity. process, the
 * FragmentInteraction callback, puts a keyword from a fragment into the edit box.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.Intent;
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.longsh.longshlibrary.PagerSlidingTabStrip;
import com.elnotro.client.R;
import com.elnotro.client.base.BaseFragment;
import com.elnotro.client.core.widget.ClearEditText;
import com.elnotro.client.fragment.SearchGoodFragmnet;
import com.elnotro.client.fragment.SearchStoreFragmnet;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.PublicWay;
import com.elnotro.client.util.ToastUtil;

/**
 * 优惠电商 搜索
 */
public class SearchMallActivity extends SwipeBackActivity implements View.OnClickListener
, SearchGoodFragmnet.FragmentInteraction, SearchStoreFragmnet.FragmentInteraction{
	private Context context;

	@BindView(R.id.ui_main_title_backBtn)
	ImageView backBtn;
	@BindView(R.id.ui_main_title_titleText)
	TextView titleText;
	@BindView(R.id.ui_search_mall_tabs)
	PagerSlidingTabStrip tabs;
	@BindView(R.id.ui_search_mall__pager)
	ViewPager viewPager;// Tab内容
	@BindView(R.id.ui_search_mall_keywordEdit)
	ClearEditText keywordEdit;
	@BindView(R.id.ui_search_mall_btn)
	Button affirmBtn;
	private MyPagerAdapter pagerAdapter;
	private SearchGoodFragmnet oneFragment;
	private SearchStoreFragmnet twoFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_seach_mall);
		ButterKnife.bind(this);
		context= this;
		init();
	}

	private void init() {
		pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
		// 设置Tab内容的页面适配器
		viewPager.setAdapter(pagerAdapter);
		// 让Tab标签栏绑定到Tab内容
		tabs.setViewPager(viewPager);
		titleText.setText("搜索");
		setTabsValue();
		initListener();
	}

	private void setTabsValue() {
		// 设置Tab Indicator的高度
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// applyDimension converts dp to pixels with the screen density, so a 2dp indicator becomes
		// 6px at density 3.
		tabs.setIndicatorHeight(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 2, dm));
		// 设置Tab Indicator的颜色
		tabs.setIndicatorColorResource(R.color.selected_color);
		tabs.setIndicatorinFollowerTv(false);
		tabs.setMsgToastPager(true);
		// Sp uses the scaled density and the int cast truncates: 14sp at a scale of 2.625 is
		// 36.75, which gives 36px.
		tabs.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 14, dm));
		tabs.setTextColor(Color.parseColor("#000000"));
		// 设置选中Tab文字的颜色
		tabs.setSelectedTextColorResource(R.color.black);
		// 设置Tab底部线的高度
		tabs.setUnderlineHeight(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, dm));
		// 设置Tab底部线的颜色
		tabs.setUnderlineColorResource(R.color.line_color);
		// 取消点击Tab时的背景色
		tabs.setTabBackground(0);
		// 设置Tab是自动填充满屏幕的
		tabs.setShouldExpand(true);
	}
	private void initListener() {
		backBtn.setOnClickListener(this);
		affirmBtn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_main_title_backBtn:
			scrollToFinishActivity();
			break;
		case R.id.ui_search_mall_btn:
			String keywords = keywordEdit.getText().toString().trim();
			if (keywords != null
					&& !"".equals(keywords)) {
				// This is a type check against the page last passed to setPrimaryItem; any
				// other page takes the store branch below.
				if(pagerAdapter.getmCurrentFragment() instanceof SearchGoodFragmnet){// 商品
					// contains skips duplicates, so a repeated keyword keeps its old position and
					// is not moved to the end.
					if(!PublicWay.searchGoods.contains(keywords)){
						PublicWay.searchGoods.add(keywords);
					}
					// After one add the list holds at most 11 items, and dropping index 0 removes
					// the oldest to keep it at 10.
					if(PublicWay.searchGoods.size() > 10){
						PublicWay.searchGoods.remove(0);
					}
					Intent intent = new Intent(context , MallProListActivity.class);
					// The other extras get empty strings, so keywords is the only one with a
					// value.
					intent.putExtra("mid", "");
					intent.putExtra("catid", "");
					intent.putExtra("mcatid", "");
					intent.putExtra("keywords", keywords);
					startActivity(intent);
					// Returns before the store branch. Neither branch calls
					// scrollToFinishActivity, so this screen stays open under the results.
					return;
				}
				// 店铺
				if(!PublicWay.searchStore.contains(keywords)){
					PublicWay.searchStore.add(keywords);
				}
				if(PublicWay.searchStore.size() > 10){
					PublicWay.searchStore.remove(0);
				}
				Intent intent = new Intent(context , MallStoreListActivity.class);
				intent.putExtra("catid", "");
				intent.putExtra("keywords", keywords);
				startActivity(intent);
			}else{
				ToastUtil.show(context, "请输入搜索关键字");
			}
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			scrollToFinishActivity();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	public class MyPagerAdapter extends FragmentPagerAdapter {
		/**
		 * The two titles fix the page count at 2: position 0 is goods and 1 is stores, matching
		 * getItem.
		 */
		private final String[] titles = {"商品", "店铺"};
		/**
		 * Stays null until the pager first calls setPrimaryItem; while it is null, the search
		 * button takes the store branch.
		 */
		private BaseFragment mCurrentFragment = null;

		public BaseFragment getmCurrentFragment() {
			return mCurrentFragment;
		}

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
		 * Fragments are kept in fields so the pager reuses the same instances.
		 */
		@Override
		public Fragment getItem(int position) {
			// A position other than 0 or 1 returns null, and getCount keeps positions within 0 and
			// 1.
			BaseFragment fragment = null;
			switch (position) {
			case 0:
				if (oneFragment == null) {
					oneFragment = new SearchGoodFragmnet();
				}
				fragment = oneFragment;
				break;
			case 1:
				if (twoFragment == null) {
					twoFragment = new SearchStoreFragmnet();
				}
				fragment = twoFragment;
				break;
			}
			return fragment;
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position,
				Object object) {
			// The ViewPager calls this for its current page, so mCurrentFragment follows swipes
			// and tab taps.
			mCurrentFragment = (BaseFragment) object;
			super.setPrimaryItem(container, position, object);
		}

	}
	@Override
	public void process(String keyword) {
		// A null keyword leaves the edit box unchanged.
		if(keyword != null){
			keywordEdit.setText(keyword);
		}
		
	}
	
}
