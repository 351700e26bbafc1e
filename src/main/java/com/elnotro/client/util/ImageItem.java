package com.elnotro.client.util;

import android.graphics.Bitmap;

/** One album photo; the bitmap is decoded (scaled down) from imagePath on first use. */
public class ImageItem {
    public String imageId;
    public String thumbnailPath;
    public String imagePath;
    public boolean isSelected = false;
    private Bitmap bitmap;

    public String getImagePath() { return imagePath; }
    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public void setSelected(boolean selected) { isSelected = selected; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }

    public Bitmap getBitmap() {
        if (bitmap == null && imagePath != null) bitmap = BitmapCache.decode(imagePath, 256);
        return bitmap;
    }
}
