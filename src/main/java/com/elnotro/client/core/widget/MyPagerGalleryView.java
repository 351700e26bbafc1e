/*
 * Turns a ViewPager into a banner: start() sets the page count, an adapter that makes one
 * ImageView per page, a row of dot views and the auto-turn timer. The turn runnable and schedule()
 * keep at most one pending turn on the view's handler; a touch pauses it, a release restarts it
 * and detaching stops it. The page-change listener added in the constructor keeps the focused dot
 * in step with the page shown.
 */
package com.elnotro.client.core.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

/** Banner gallery: pages of images (URLs, or local drawables when there are none), turning on a timer, with dots and click callbacks. */
public class MyPagerGalleryView extends ViewPager {
	public interface MyOnItemClickListener {
		void onItemClick(int curIndex);
	}

	private MyOnItemClickListener itemClickListener;
	private LinearLayout pointLayout;
	private int focusedRes, normalRes, interval, count;
	/**
	 * Moves one page forward and wraps to the first, so with count 3 page 2 goes to 0; it then
	 * re-arms itself and keeps running until it is removed.
	 */
	private final Runnable turn = new Runnable() {
		@Override
		public void run() {
			if (count > 1) setCurrentItem((getCurrentItem() + 1) % count);
			schedule();
		}
	};

	public MyPagerGalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				markPoint(position);
			}
		});
	}

	public void setMyOnItemClickListener(MyOnItemClickListener listener) {
		itemClickListener = listener;
	}

	/** Shows urls (or, when urls is null, the drawables imageIds); turns every interval ms when interval > 0; dots go to pointLayout. */
	public void start(final Context context, final String[] urls, final int[] imageIds, int interval, LinearLayout pointLayout,
			int focusedPointRes, int normalPointRes) {
		this.interval = interval;
		this.pointLayout = pointLayout;
		focusedRes = focusedPointRes;
		normalRes = normalPointRes;
		// urls decide the count when given; otherwise imageIds must be non-null.
		count = urls != null ? urls.length : imageIds.length;
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return count;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the ImageView itself as the page key, so identity is the
				// match.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				ImageView iv = new ImageView(context);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				if (urls == null) iv.setImageResource(imageIds[position]);
				else Glide.with(context).load(urls[position]).placeholder(imageIds[0]).error(imageIds[0]).into(iv);
				iv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (itemClickListener != null) itemClickListener.onItemClick(position);
					}
				});
				container.addView(iv);
				return iv;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		if (pointLayout != null) {
			pointLayout.removeAllViews();
			int size = (int) (8 * getResources().getDisplayMetrics().density);
			// Dots are made only when there are two or more pages, and they have no background
			// until markPoint sets one.
			for (int i = 0; i < count && count > 1; i++) {
				ImageView point = new ImageView(context);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
				lp.setMargins(size / 2, 0, size / 2, 0);
				pointLayout.addView(point, lp);
			}
		}
		// Marks the first dot directly for the page shown at start.
		markPoint(0);
		schedule();
	}

	private void markPoint(int position) {
		if (pointLayout == null) return;
		for (int i = 0; i < pointLayout.getChildCount(); i++)
			pointLayout.getChildAt(i).setBackgroundResource(i == position ? focusedRes : normalRes);
	}

	private void schedule() {
		// Clearing first means repeated calls never stack two pending turns.
		removeCallbacks(turn);
		if (interval > 0 && count > 1) postDelayed(turn, interval);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Pausing on touch-down keeps the timer from turning the page under the finger; up or
		// cancel restarts the full interval.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) removeCallbacks(turn);
		else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) schedule();
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the self-reposting runnable once the view leaves the window.
		removeCallbacks(turn);
		super.onDetachedFromWindow();
	}
}
