/*
 * Watches touches before the ScrollView sees them. When the content is at its top or bottom and
 * the finger keeps pulling outward, it moves the only child by half the finger's travel and
 * consumes the move; on release it animates the child back.
 */
package com.elnotro.client.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/** ScrollView whose content follows a drag past either end by half the distance and springs back on release. */
public class ReboundScrollView extends ScrollView {
	private float lastY;
	private boolean dragging;

	public ReboundScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		View content = getChildCount() > 0 ? getChildAt(0) : null;
		if (content != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = ev.getY() - lastY;
				lastY = ev.getY();
				// atBottom holds once the scroll reaches content height minus view height, and
				// also when the content is shorter than the view.
				boolean atTop = getScrollY() == 0, atBottom = getScrollY() >= content.getHeight() - getHeight();
				float t = content.getTranslationY() + dy / 2;
				// For example, at the top a 40px downward move gives t = 20. Once dragging has
				// started, later moves keep the drag until t crosses back over zero; then the
				// translation resets and the ScrollView scrolls again.
				if (dragging || (atTop && dy > 0) || (atBottom && dy < 0)) {
					dragging = (atTop && t > 0) || (atBottom && t < 0);
					content.setTranslationY(dragging ? t : 0);
					if (dragging) return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragging) {
					dragging = false;
					content.animate().translationY(0).setDuration(300).start();
					// Turning the release into a cancel stops the ScrollView from treating the end
					// of the pull as a fling or a tap.
					ev.setAction(MotionEvent.ACTION_CANCEL);
				}
				break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
