/*
 * Converts between dp and pixels with the display density and reads the screen size in pixels.
 */
package com.elnotro.client.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest, e.g. 10 dp at density 2.75 is 27.5 + 0.5,
        // giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWindowWidth(Activity activity) {
        // Each call reads the display metrics afresh.
        return getDimension(activity)[0];
    }

    public static int getWindowHeight(Activity activity) {
        return getDimension(activity)[1];
    }

    /** {width, height} of the screen in pixels. */
    public static int[] getDimension(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
