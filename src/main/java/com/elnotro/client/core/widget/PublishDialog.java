/*
 * Builds a bottom sheet in code: two rows of three labelled text buttons and a full-width close
 * button, stacked in a white vertical panel, with the window pinned to the bottom of the screen at
 * full width. The entry buttons do nothing until the matching setter gives them a listener; the
 * close button only dismisses the dialog.
 */
package com.elnotro.client.core.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The "+" publish dialog at the bottom of the screen: one button per publish entry and a close button. */
public class PublishDialog extends Dialog {
	private TextView jobBtn, msgBtn, helpBtn, hkmoveBtn, shopBtn, platformBtn;

	public PublishDialog(Activity context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		// The rows keep LinearLayout's default horizontal orientation, which button() reads so
		// that each row is shared in equal thirds.
		LinearLayout row1 = new LinearLayout(context), row2 = new LinearLayout(context);
		layout.addView(row1);
		layout.addView(row2);
		jobBtn = button(row1, "发布招聘");
		msgBtn = button(row1, "发布消息");
		helpBtn = button(row1, "我要求职");
		hkmoveBtn = button(row2, "公众号");
		shopBtn = button(row2, "我要开店");
		platformBtn = button(row2, "商家平台");
		TextView closeBtn = button(layout, "关闭");
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(layout);
		Window window = getWindow();
		// Pins the window to the bottom edge, full width and as tall as its content.
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private TextView button(LinearLayout parent, String label) {
		TextView tv = new TextView(getContext());
		// p is 16dp in pixels and is used as padding on all four sides.
		int p = (int) (16 * getContext().getResources().getDisplayMetrics().density);
		tv.setText(label);
		tv.setTextSize(15);
		tv.setTextColor(Color.parseColor("#333333"));
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(p, p, p, p);
		// In the vertical panel a button fills the width; in a horizontal row it gets width 0 and
		// weight 1, so three buttons split the row evenly whatever their labels.
		parent.addView(tv, parent.getOrientation() == LinearLayout.VERTICAL
				? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
				: new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return tv;
	}

	/**
	 * Each setter replaces any listener the button had before.
	 */
	public void setJobClickListener(View.OnClickListener l) {
		jobBtn.setOnClickListener(l);
	}

	public void setMsgClickListener(View.OnClickListener l) {
		msgBtn.setOnClickListener(l);
	}

	public void setHelpClickListener(View.OnClickListener l) {
		helpBtn.setOnClickListener(l);
	}

	public void setHkmoveClickListener(View.OnClickListener l) {
		hkmoveBtn.setOnClickListener(l);
	}

	public void setShopClickListener(View.OnClickListener l) {
		shopBtn.setOnClickListener(l);
	}

	public void sePlatformClickListener(View.OnClickListener l) {
		platformBtn.setOnClickListener(l);
	}
}
