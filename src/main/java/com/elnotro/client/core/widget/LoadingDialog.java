/*
 * Builds a title-less dialog that shows a spinner above a line of text on a translucent dark
 * panel; callers set the text through setTitle and then show or dismiss the dialog as usual.
 */
package com.elnotro.client.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Modal "please wait" dialog: a spinner and a line of text set through setTitle. */
public class LoadingDialog extends Dialog {
	private TextView msgText;

	public LoadingDialog(Context context) {
		super(context);
		// Must come before setContentView, because requesting a window feature after content has
		// been added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		int p = (int) (16 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(p, p, p, p);
		layout.setBackgroundColor(Color.parseColor("#CC000000"));
		layout.addView(new ProgressBar(context));
		msgText = new TextView(context);
		msgText.setTextColor(Color.WHITE);
		msgText.setPadding(0, p / 2, 0, 0);
		layout.addView(msgText);
		setContentView(layout);
		// Clears the window's own background so that only the dark panel shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public void setTitle(CharSequence title) {
		// Writes into the text line instead of a window title, which FEATURE_NO_TITLE removed.
		msgText.setText(title);
	}
}
