/*
 * Builds one GridView per page with pageSize columns and feeds each a GridViewAdapter over the
 * same list with its page index, then rotates the pages on a timer. setPageSize must be called
 * before init, because init fixes the page count from it and each page reads it when built. init
 * and setAutoPlaying both go through play, which re-posts next. next moves one page and calls play
 * again, so the cycle keeps running while autoPlaying is true.
 */
package com.elnotro.client.gridviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.elnotro.client.model.BannerBean;

import java.util.List;

/**
 * Pages of a grid over one list (pageSize cells a page, one row), turning on a timer. A click
 * reports the page and the cell's index in the whole list.
 */
public class GridViewPager extends ViewPager {
	private int pageSize = 3;
	private int duration = 3000;
	private boolean autoPlaying;
	private GridItemClickListener clickListener;
	private GridItemLongClickListener longClickListener;
	/**
	 * Advances with wraparound: with 3 pages, page 2 goes to 0. With no adapter or only one page
	 * it stays put but still re-arms the timer.
	 */
	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			if (getAdapter() != null && getAdapter().getCount() > 1) {
				setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
			}
			play();
		}
	};

	public GridViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewPager setPageSize(int pageSize) {
		this.pageSize = pageSize;
		return this;
	}

	public GridViewPager setGridItemClickListener(GridItemClickListener l) {
		clickListener = l;
		return this;
	}

	public GridViewPager setGridItemLongClickListener(GridItemLongClickListener l) {
		longClickListener = l;
		return this;
	}

	public void setAutoPlayDuration(int duration) {
		this.duration = duration;
	}

	public void setAutoPlaying(boolean autoPlaying) {
		this.autoPlaying = autoPlaying;
		play();
	}

	private void play() {
		// Removing first keeps at most one advance pending, however often play runs.
		removeCallbacks(next);
		if (autoPlaying) postDelayed(next, duration);
	}

	public void init(final List<BannerBean> list) {
		// Ceiling division: 7 items with pageSize 3 give 3 pages, and an empty list gives 0.
		final int pages = (list.size() + pageSize - 1) / pageSize;
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int page) {
				GridView grid = new GridView(getContext());
				grid.setNumColumns(pageSize);
				grid.setAdapter(new GridViewAdapter(getContext(), list, page, pageSize));
				grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Reports the page and the grid adapter's item id cast to int, not the
						// position within the grid.
						if (clickListener != null) clickListener.click(page, (int) id);
					}
				});
				grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
						if (longClickListener != null) longClickListener.click(page, (int) id);
						// Returning true consumes the long press, so no click follows.
						return true;
					}
				});
				container.addView(grid);
				return grid;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		play();
	}
}
