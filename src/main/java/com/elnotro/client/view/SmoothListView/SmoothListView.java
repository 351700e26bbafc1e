/*
 * Registers itself as its own scroll listener and keeps the listener the caller sets in a separate
 * field, so the caller receives both the normal scroll callbacks and a per-frame hook.
 * onScrollStateChanged and onScroll are forwarded unchanged. computeScroll, which runs while the
 * content moves, also calls onSmoothScrolling when the stored listener implements
 * OnSmoothScrollListener.
 */
package com.elnotro.client.view.SmoothListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/** ListView that also tells an OnSmoothScrollListener each time its content moves. */
public class SmoothListView extends ListView implements AbsListView.OnScrollListener {
	public interface OnSmoothScrollListener extends AbsListView.OnScrollListener {
		void onSmoothScrolling(View view);
	}

	private OnScrollListener scrollListener;

	public SmoothListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Calls super directly because the overridden setOnScrollListener only stores the caller's
		// listener; this keeps the list wired to itself.
		super.setOnScrollListener(this);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) scrollListener.onScrollStateChanged(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if (scrollListener instanceof OnSmoothScrollListener) ((OnSmoothScrollListener) scrollListener).onSmoothScrolling(this);
	}
}
