/*
 * Looks up a map of soft references by source path; on a miss it decodes on one shared background
 * thread, preferring the thumbnail file and falling back to the source, then posts to the main
 * thread to cache the result and call back. The callback thus runs either at once on the caller's
 * thread or later on the main thread.
 */
package com.elnotro.client.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads album thumbnails off the main thread and hands them back on it, keyed by source path. */
public class BitmapCache {
    /**
     * Shared by every instance, so decodes run one at a time in submission order.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, SoftReference<Bitmap>> cache = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface ImageCallback {
        void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
    }

    public void displayBmp(final ImageView iv, final String thumbPath, final String sourcePath, final ImageCallback callback) {
        SoftReference<Bitmap> ref = cache.get(sourcePath);
        if (ref != null && ref.get() != null) {
            callback.imageLoad(iv, ref.get(), sourcePath);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bm = thumbPath != null && !"".equals(thumbPath) ? decode(thumbPath, 200) : null;
                if (bm == null) bm = decode(sourcePath, 200);
                final Bitmap result = bm;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed decode passes null to the callback and is not cached, so the
                        // next call tries again.
                        if (result != null) cache.put(sourcePath, new SoftReference<>(result));
                        callback.imageLoad(iv, result, sourcePath);
                    }
                });
            }
        });
    }

    /** Decodes a file sampled down so its longest side is near maxSide. */
    static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= maxSide) sample *= 2;
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }
}
