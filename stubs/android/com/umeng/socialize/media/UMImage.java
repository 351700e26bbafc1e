// Stand-in for the Umeng social SDK's UMImage (SDK not served by any registry): a share thumbnail.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
