/*
 * Maps a gravity and an in/out flag to a slide animation resource; only Gravity.BOTTOM has one,
 * and any other gravity gives -1.
 */
package com.dalvetix.pickerview.utils;

import android.view.Gravity;

import com.elnotro.client.R;

public class PickerViewAnimateUtil {

	private static final int INVALID = -1;

	public static int getAnimationResource(int gravity, boolean isInAnimation) {
		
		if (gravity == Gravity.BOTTOM) {
			return isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
		} else {
			return INVALID;
		}
	}

}
