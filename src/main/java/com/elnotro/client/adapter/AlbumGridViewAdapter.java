/*
 * Fills a photo album grid with one cell per image item, loads thumbnails through a bitmap cache,
 * and marks cells whose item is in the shared selected list. Each image view is tagged with its
 * image path, and the load callback draws a bitmap only when the path it carries still matches
 * that tag, so a recycled cell does not show a late image meant for another position. Taps on a
 * cell's toggle go, with the position, checked state and choose button, to a listener set from
 * outside.
 */
package com.elnotro.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.elnotro.client.R;
import com.elnotro.client.base.BaseViewAdapter;
import com.elnotro.client.base.BaseViewHolder;
import com.elnotro.client.util.BitmapCache;
import com.elnotro.client.util.ImageItem;

import java.util.ArrayList;

public class AlbumGridViewAdapter extends BaseViewAdapter<ImageItem> {

    private LayoutInflater inflater;
    private DisplayMetrics dm;
    private ArrayList<ImageItem> selectedgetDatas;

    //BitmapCache对象
    BitmapCache cache;

    public AlbumGridViewAdapter(Context context, ArrayList<ImageItem> selectedgetDatas) {
        super(context);
        inflater = LayoutInflater.from(context);
        cache = new BitmapCache();
        this.selectedgetDatas = selectedgetDatas;
        // The context is cast to Activity to read display metrics, so any other kind of context
        // fails here; the density read here is what dipToPx uses.
        dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    @Override
    public View getView(int position, View convertView,
                     ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_photo_album, null);
        }

        ImageView imageView = BaseViewHolder.get(convertView, R.id.item_photoAlbum_imageView);
        ToggleButton toggleButton = BaseViewHolder.get(convertView, R.id.item_photoAlbum_toggleButton);
        Button choosetoggle = BaseViewHolder.get(convertView, R.id.item_photoAlbum_choosedbtn);

        String path;
        // An image path is read only for a position inside the data list; otherwise, and for any
        // path containing the marker text, the cell shows the placeholder image with a null tag.
        if(getDatas() != null && getDatas().size() > position) {
            path = getDatas().get(position).imagePath;
        } else {
            path = "camera_default";
        }
        if(path.contains("camera_default")){
            //设置‘拍照’图标
            imageView.setTag(null);
            imageView.setImageResource(R.drawable.empty_photo);
        }else{
            //设置路径
            final ImageItem item = getDatas().get(position);
            imageView.setTag(item.imagePath);
            //利用BitmapCache加载本地图片
            cache.displayBmp(imageView, item.thumbnailPath, item.imagePath, callback);
        }

        // Both buttons carry the position as a tag, so the shared click listener can tell which
        // cell was tapped.
        toggleButton.setTag(position);
        choosetoggle.setTag(position);
        toggleButton.setOnClickListener(new ToggleClickListener(choosetoggle));
        //根据selectedgetDatas来设置选中状况
        if (selectedgetDatas.contains(getDatas().get(position))) {
            toggleButton.setChecked(true);
            choosetoggle.setBackgroundResource(R.drawable.plugin_camera_choosed);
        } else {
            toggleButton.setChecked(false);
            choosetoggle.setBackgroundResource(R.drawable.photo_album);
        }

        return convertView;
    }

    BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {

        public void imageLoad(ImageView imageView, Bitmap bitmap,
                              Object... params) {
            if (imageView != null && bitmap != null) {
                String url = (String) params[0];
                if (url != null && url.equals((String) imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    };

    private class ToggleClickListener implements View.OnClickListener {
        Button chooseBt;

        public ToggleClickListener(Button choosebt) {
            chooseBt = choosebt;
        }

        public void onClick(View view) {
            if (view instanceof ToggleButton) {
                ToggleButton v = (ToggleButton) view;
                int position = (Integer) v.getTag();
                // The listener is called only when it is set and the tagged position is still
                // inside the data list.
                if (getDatas() != null && mOnItemClickListener != null && position < getDatas().size()) {
                    mOnItemClickListener.onItemClick(v, position, v.isChecked(), chooseBt);
                }
            }
        }

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 3 dip at density 1.5 gives 4.5
     * + 0.5 = 5 px.
     */
    public int dipToPx(int dip) {
        return (int) (dip * dm.density + 0.5f);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public interface OnItemClickListener {
        public void onItemClick(ToggleButton view, int position, boolean isChecked, Button chooseBt);
    }


}
