package com.elnotro.client.core.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Second variant of ClearEditText used by the certification forms; same behaviour. */
public class ClearEditText1 extends ClearEditText {
	public ClearEditText1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
