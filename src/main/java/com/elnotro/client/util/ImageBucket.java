/*
 * Plain holder grouping a named bucket with its image list and count.
 */
package com.elnotro.client.util;

import java.util.List;

public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}
