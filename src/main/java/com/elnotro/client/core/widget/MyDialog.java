package com.elnotro.client.core.widget;

import android.app.Dialog;
import android.content.Context;

/** Plain themed dialog whose content the caller sets. */
public class MyDialog extends Dialog {
	public MyDialog(Context context, int theme) {
		super(context, theme);
	}
}
