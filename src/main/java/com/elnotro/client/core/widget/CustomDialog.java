/*
 * Builds a message dialog in code: the Builder collects a title, a message and up to two labelled
 * buttons, and create() lays them out in a white vertical panel of title, message and a button
 * row. Texts left null are hidden or skipped, and a button without a listener just dismisses the
 * dialog.
 */
package com.elnotro.client.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Message dialog with a title, a message and up to two buttons, made through its Builder. */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	/**
	 * Holds the setters' values; nothing is built until create(), so the setters may be called in
	 * any order.
	 */
	public static class Builder {
		private Context context;
		private String title, message, positiveText, negativeText;
		private DialogInterface.OnClickListener positiveListener, negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// p is 16dp in pixels, for example 32 at density 2.0; it sets the padding and the
			// panel's minimum width of 16p, which is 256dp.
			int p = (int) (16 * context.getResources().getDisplayMetrics().density);
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setBackgroundColor(Color.WHITE);
			layout.setMinimumWidth(p * 16);
			TextView titleText = text(title, 18, Color.parseColor("#333333"), p);
			TextView msgText = text(message, 15, Color.parseColor("#666666"), p);
			layout.addView(titleText);
			layout.addView(msgText);
			LinearLayout buttons = new LinearLayout(context);
			layout.addView(buttons);
			// The negative button is added before the positive one, so with both set the negative
			// sits on the left; each takes half the row through weight 1.
			addButton(dialog, buttons, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE, p);
			addButton(dialog, buttons, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE, p);
			dialog.setContentView(layout);
			return dialog;
		}

		private TextView text(String s, int sp, int color, int p) {
			TextView tv = new TextView(context);
			tv.setText(s);
			tv.setTextSize(sp);
			tv.setTextColor(color);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(p, p, p, p / 2);
			// A null title or message still gets a view, but it is GONE and takes no space.
			if (s == null) tv.setVisibility(View.GONE);
			return tv;
		}

		private void addButton(final CustomDialog dialog, LinearLayout parent, String label,
				final DialogInterface.OnClickListener listener, final int which, int p) {
			if (label == null) return;
			TextView btn = text(label, 16, Color.parseColor("#E53935"), p);
			btn.setPadding(p, p, p, p);
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With a listener, the click is handed on with the dialog and which, and the
					// listener must dismiss or cancel the dialog itself; the default dismiss runs
					// only when listener is null.
					if (listener != null) listener.onClick(dialog, which);
					else dialog.dismiss();
				}
			});
			parent.addView(btn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
	}
}
