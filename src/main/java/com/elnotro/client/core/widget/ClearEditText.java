/*
 * EditText with a clear icon in its right compound-drawable slot. A text watcher and the focus
 * callback add or remove the icon, and the touch handler empties the text when a tap ends on it.
 */
package com.elnotro.client.core.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/** EditText showing a clear button at its right end while focused and not empty; a tap on it empties the text. */
public class ClearEditText extends EditText {
	private Drawable clearDrawable;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Uses the right drawable set in XML if there is one, else a system icon.
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) clearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		int size = (int) (getTextSize() * 1.2f);
		// Drawables given through setCompoundDrawables need bounds; 1.2 times a 20 px text size
		// gives a 24 px square.
		clearDrawable.setBounds(0, 0, size, size);
		// Starts hidden whatever the XML set.
		showClear(false);
		addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				showClear(hasFocus() && s.length() > 0);
			}

			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		showClear(focused && getText().length() > 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Acts only while the icon is shown, and only for a release that lands between the outer
		// edge of the right padding and the inner padding, which is where the icon sits.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
			setText("");
			// Consumed, so the release does not also move the cursor.
			return true;
		}
		return super.onTouchEvent(event);
	}

	private void showClear(boolean visible) {
		Drawable[] d = getCompoundDrawables();
		// Keeps the other three drawables as they are.
		setCompoundDrawables(d[0], d[1], visible ? clearDrawable : null, d[3]);
	}
}
