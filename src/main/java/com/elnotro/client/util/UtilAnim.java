/*
 * Shows or hides a panel and its backdrop together; showing runs a 300 ms slide and fade.
 */
package com.elnotro.client.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/** Bottom sheet: the panel slides up over a fading backdrop; hiding is immediate. */
public class UtilAnim {
    private static final int DURATION = 300;

    public static void showToUp(View panel, View back) {
        // Made visible first, otherwise the animations would run on views that are not drawn.
        panel.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        // Y goes from 1 to 0 of the panel's own height: it starts one full height below its place
        // and ends in it.
        panel.startAnimation(slide(1f, 0f));
        back.startAnimation(fade(0f, 1f));
    }

    public static void hideToDown(View panel, View back) {
        panel.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
    }

    private static Animation slide(float from, float to) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        a.setDuration(DURATION);
        return a;
    }

    private static Animation fade(float from, float to) {
        Animation a = new AlphaAnimation(from, to);
        a.setDuration(DURATION);
        return a;
    }
}
