/*
 * Wraps a PopupWindow around a layout inflated by the builder, and measures that layout once in
 * create() so callers know its size before showing it, for example to compute showAsDropDown
 * offsets. Focusable and outside-touchable both default to true.
 */
package com.elnotro.client.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A PopupWindow over an inflated layout, sized to its measured content; made through PopupWindowBuilder. */
public class CustomPopWindow {
	private PopupWindow popupWindow;
	/**
	 * Measured content size in pixels, taken in create(); these values are not updated if the
	 * content changes later.
	 */
	private int width, height;

	public PopupWindow getPopupWindow() {
		return popupWindow;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
		popupWindow.showAsDropDown(anchor, xOff, yOff);
		return this;
	}

	public void dissmiss() {
		if (popupWindow != null) popupWindow.dismiss();
	}

	public static class PopupWindowBuilder {
		private Context context;
		private int layoutRes;
		private boolean focusable = true, outsideTouchable = true;

		public PopupWindowBuilder(Context context) {
			this.context = context;
		}

		public PopupWindowBuilder setView(int layoutRes) {
			this.layoutRes = layoutRes;
			return this;
		}

		public PopupWindowBuilder setFocusable(boolean focusable) {
			this.focusable = focusable;
			return this;
		}

		public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
			this.outsideTouchable = outsideTouchable;
			return this;
		}

		public CustomPopWindow create() {
			CustomPopWindow w = new CustomPopWindow();
			View view = LayoutInflater.from(context).inflate(layoutRes, null);
			w.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
			w.popupWindow.setOutsideTouchable(outsideTouchable);
			// A background drawable is set, transparent so the layout's own look shows; older
			// platform versions need one before an outside touch can dismiss the popup.
			w.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// Measuring with no size limit gives the content's natural size, which is stored in
			// width and height.
			view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			w.width = view.getMeasuredWidth();
			w.height = view.getMeasuredHeight();
			return w;
		}
	}
}
