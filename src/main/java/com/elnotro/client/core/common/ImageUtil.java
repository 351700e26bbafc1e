/*
 * Shrinks a picture file before upload by decoding it at a power-of-two sample size and
 * re-encoding it as a temporary JPEG.
 */
package com.elnotro.client.core.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtil {
    private static final int MAX_SIDE = 1280;

    /** Writes a smaller JPEG copy (longest side ≤ 1280, quality 80) to the temp dir; the original path if it can't. */
    public static String getCompressedImgPath(String path) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // First pass reads only the size, without allocating pixel memory.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            int sample = 1;
            while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) sample *= 2;
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = sample;
            Bitmap bm = BitmapFactory.decodeFile(path, opts);
            // Null when the file cannot be decoded, so the caller uploads the original.
            if (bm == null) return path;
            File out = File.createTempFile("upload_", ".jpg");
            FileOutputStream fos = new FileOutputStream(out);
            bm.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
            return out.getPath();
        } catch (Exception e) {
            return path;
        }
    }
}
