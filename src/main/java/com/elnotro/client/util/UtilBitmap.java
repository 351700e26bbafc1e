/*
 * Replaces an ImageView's picture with a blurred, tinted copy; the source bitmap is left
 * unchanged.
 */
package com.elnotro.client.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class UtilBitmap {
    /** Blurs the view's bitmap (shrink by 2*level and stretch back) and lays the colour over it. */
    public static void blurImageView(Context context, ImageView iv, float level, int overlayColor) {
        Drawable d = iv.getDrawable();
        // Views showing anything but a BitmapDrawable are left as they are.
        if (!(d instanceof BitmapDrawable)) return;
        Bitmap src = ((BitmapDrawable) d).getBitmap();
        // E.g. 800x600 at level 4 scales to 100x75; Math.max keeps each side at least 1 px.
        int w = Math.max(1, (int) (src.getWidth() / (level * 2))), h = Math.max(1, (int) (src.getHeight() / (level * 2)));
        Bitmap small = Bitmap.createScaledBitmap(src, w, h, true);
        // Copied to a mutable ARGB_8888 bitmap because a Canvas needs a mutable one to draw the
        // overlay.
        Bitmap out = Bitmap.createScaledBitmap(small, src.getWidth(), src.getHeight(), true).copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(out).drawColor(overlayColor);
        iv.setImageBitmap(out);
    }
}
