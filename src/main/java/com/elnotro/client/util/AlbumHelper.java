/*
 * Keeps one shared instance that caches a bucket list built from two MediaStore queries: a map
 * from image id to thumbnail path, then every image newest first, grouped by bucket id. init must
 * be called before the first build, since build queries through the stored resolver.
 */
package com.elnotro.client.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads the device's images from MediaStore, grouped into buckets (folders). */
public class AlbumHelper {
    /**
     * Created on the first call to getHelper and reused afterwards.
     */
    private static AlbumHelper instance;
    private ContentResolver cr;
    private List<ImageBucket> buckets;

    public static AlbumHelper getHelper() {
        if (instance == null) instance = new AlbumHelper();
        return instance;
    }

    public void init(Context context) {
        cr = context.getContentResolver();
    }

    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        // The cached list is reused until refresh is true, so images added later appear only after
        // a refresh.
        if (refresh || buckets == null) buckets = build();
        return buckets;
    }

    private List<ImageBucket> build() {
        Map<String, String> thumbs = new HashMap<>();
        Cursor c = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA}, null, null, null);
        if (c != null) {
            while (c.moveToNext()) thumbs.put(c.getString(0), c.getString(1));
            c.close();
        }
        // LinkedHashMap keeps buckets in first-seen order, so with the DESC sort the bucket
        // holding the newest image comes first.
        Map<String, ImageBucket> map = new LinkedHashMap<>();
        c = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (c != null) {
            while (c.moveToNext()) {
                ImageBucket bucket = map.get(c.getString(2));
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = c.getString(3);
                    bucket.imageList = new ArrayList<>();
                    map.put(c.getString(2), bucket);
                }
                ImageItem item = new ImageItem();
                item.imageId = c.getString(0);
                item.imagePath = c.getString(1);
                item.thumbnailPath = thumbs.get(item.imageId);
                bucket.imageList.add(item);
                bucket.count++;
            }
            c.close();
        }
        // A fresh list each build; when a query returns null the result is just shorter or empty,
        // not an error.
        return new ArrayList<>(map.values());
    }
}
