/*
 * Builds a banner view in code: a full-size gallery centred horizontally, with a row of indicator
 * dots pinned over its bottom edge. Gallery item clicks go to an optional listener.
 * initBannerImageView sizes the gallery and hands it the image addresses, the play interval and
 * the dot row to start playing.
 */
package com.elnotro.client.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elnotro.client.R;
import com.elnotro.client.core.widget.MyPagerGalleryView;
import com.elnotro.client.model.BannerBean;

import java.util.List;

/** Home banner: the banners' images (ad_file) centred at the given size, turning on a timer, with dots below. */
public class BannerLayout extends RelativeLayout {
	public interface OnBannerItemClickListener {
		void onItemClick(int position);
	}

	private MyPagerGalleryView gallery;
	private LinearLayout pointLayout;
	/**
	 * Read only when initBannerImageView runs, so it must be set before that call.
	 */
	private int autoPlayDuration;
	private OnBannerItemClickListener listener;

	public BannerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		gallery = new MyPagerGalleryView(context, null);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp.addRule(CENTER_HORIZONTAL);
		addView(gallery, lp);
		pointLayout = new LinearLayout(context);
		pointLayout.setGravity(Gravity.CENTER);
		LayoutParams plp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		plp.addRule(ALIGN_PARENT_BOTTOM);
		// Bottom margin of 6dp in pixels, e.g. 12 px at density 2.
		plp.bottomMargin = (int) (6 * getResources().getDisplayMetrics().density);
		addView(pointLayout, plp);
		gallery.setMyOnItemClickListener(new MyPagerGalleryView.MyOnItemClickListener() {
			@Override
			public void onItemClick(int curIndex) {
				// Clicks that arrive before a listener is set are dropped.
				if (listener != null) listener.onItemClick(curIndex);
			}
		});
	}

	public void setAutoPlayDuration(int duration) {
		autoPlayDuration = duration;
	}

	public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
		this.listener = listener;
	}

	/** Shows one page per banner; each image is width x height px. */
	public void initBannerImageView(List<BannerBean> banners, int width, int height) {
		// The cast holds because the constructor added the gallery with RelativeLayout params.
		LayoutParams lp = (LayoutParams) gallery.getLayoutParams();
		lp.width = width;
		lp.height = height;
		gallery.setLayoutParams(lp);
		String[] urls = new String[banners.size()];
		for (int i = 0; i < urls.length; i++) urls[i] = banners.get(i).getAd_file();
		gallery.start(getContext(), urls, new int[]{R.drawable.banner_loading}, autoPlayDuration, pointLayout,
				R.drawable.xml_round_orange_grey_sel, R.drawable.xml_round_grey_icon);
	}
}
