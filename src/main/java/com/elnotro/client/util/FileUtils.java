/*
 * Writes a bitmap as a JPEG at quality 90 into a folder on external storage.
 */
package com.elnotro.client.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtils {
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/photo_cache/";

    /** Saves the bitmap as SDPATH + name + ".jpg". */
    public static void saveBitmap(Context context, Bitmap bm, String name) {
        // Any failure below is caught and only printed, so the caller is not told whether the file
        // was written.
        try {
            new File(SDPATH).mkdirs();
            // An existing file of the same name is overwritten.
            FileOutputStream out = new FileOutputStream(new File(SDPATH, name + ".jpg"));
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
