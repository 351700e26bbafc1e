/*
 * Drives a photo grid for a form, keeping the photos in the static list Bimp.tempSelectBitmap,
 * which the constructor clears so each form starts empty. getCount and getView show the photos
 * followed, while there is room, by an add cell. Tapping the add cell shows the popup, whose take
 * button starts the camera with request code TAKE and whose pick button opens TaskAlbumActivity
 * without asking for a result. The owning screen must pass its onActivityResult to onResult, which
 * adds the camera picture and redraws the grid. upload then sends the photos one at a time, each
 * request starting only from the previous one's ok, and finally passes the joined server paths to
 * Done.
 */
package com.elnotro.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotro.client.R;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.util.Bimp;
import com.elnotro.client.util.DensityUtil;
import com.elnotro.client.util.FileUtils;
import com.elnotro.client.util.ImageItem;
import com.elnotro.client.util.PublicWay;

import java.io.File;

/**
 * The photo part of TaskActivity, ReportActivity and ReleaseAdvActivity: the picked photos
 * (Bimp.tempSelectBitmap) and an add cell that opens the take/pick/cancel popup; a tap on a photo
 * removes it. upload() sends each photo to uploadsImgone (file "key1") before the form is posted.
 */
class PhotoForm extends BaseAdapter implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Request code of the camera intent; onResult adds a picture only for this code.
     */
    static final int TAKE = 17;

    /**
     * Receives the server paths joined by commas, or "" when there are no photos.
     */
    interface Done {
        void done(String thumbs);
    }

    private final Activity act;
    private final View popup;

    /**
     * Listens to every given button; take and pick start their screens, any other button only
     * hides the popup.
     */
    PhotoForm(Activity act, GridView grid, View popup, View... buttons) {
        this.act = act;
        this.popup = popup;
        Bimp.tempSelectBitmap.clear();
        grid.setAdapter(this);
        grid.setOnItemClickListener(this);
        popup.setVisibility(View.GONE);
        for (View b : buttons) b.setOnClickListener(this);
    }

    /** Shows "n/200" as the text grows. */
    static TextWatcher counter(final TextView sum) {
        return new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sum.setText(s.length() + "/200");
            }

            public void afterTextChanged(Editable s) {
            }
        };
    }

    @Override
    public int getCount() {
        // The add cell exists only while fewer than PublicWay.num photos are held; e.g. with a
        // limit of 3 and 2 photos there are 3 cells, with 3 photos there are 3 cells and no add
        // cell.
        return Bimp.tempSelectBitmap.size() + (Bimp.tempSelectBitmap.size() < PublicWay.num ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // No item object is given out; the grid is handled by position only.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new 72 dp square view is built for every call; convertView is not reused.
        AbsListView.LayoutParams size = new AbsListView.LayoutParams(DensityUtil.dip2px(act, 72), DensityUtil.dip2px(act, 72));
        // The position just past the last photo is the add cell, which getCount only includes
        // while there is room.
        if (position == Bimp.tempSelectBitmap.size()) { // the add cell
            TextView add = new TextView(act);
            add.setLayoutParams(size);
            add.setBackgroundResource(R.drawable.upload_image_icon);
            add.setGravity(Gravity.CENTER);
            add.setText("上传");
            add.setTextColor(Color.BLACK);
            return add;
        }
        ImageView iv = new ImageView(act);
        iv.setLayoutParams(size);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
        return iv;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap on a photo removes it at once, with no confirmation; a tap past the photos opens
        // the popup.
        if (position < Bimp.tempSelectBitmap.size()) {
            Bimp.tempSelectBitmap.remove(position);
            notifyDataSetChanged();
        } else {
            popup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        popup.setVisibility(View.GONE);
        if (v.getId() == R.id.takePhotoBtn) {
            act.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE);
        } else if (v.getId() == R.id.pickPhotoBtn) {
            Intent intent = new Intent(act, TaskAlbumActivity.class);
            // The album screen is started with an "onLineNum" extra of 0 and with plain
            // startActivity, so no result for it reaches onResult.
            intent.putExtra("onLineNum", 0);
            act.startActivity(intent);
        }
    }

    /** The camera's small picture (from the screen's onActivityResult) is saved and added. */
    void onResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TAKE && resultCode == Activity.RESULT_OK && data != null) {
            String name = String.valueOf(System.currentTimeMillis());
            // The camera returns only its small picture in the "data" extra; it is saved under the
            // millisecond name and the saved path is kept for the upload.
            Bitmap bm = (Bitmap) data.getExtras().get("data");
            FileUtils.saveBitmap(act, bm, name);
            ImageItem item = new ImageItem();
            item.setImagePath(FileUtils.SDPATH + name + ".jpg");
            item.setBitmap(bm);
            Bimp.tempSelectBitmap.add(item);
        }
        // The grid is redrawn on every call, whatever the request code or result.
        notifyDataSetChanged();
    }

    /** Uploads the photos one after another and hands their server paths on, comma-joined. */
    void upload(Done done) {
        upload(0, "", done);
    }

    private void upload(final int i, final String paths, final Done done) {
        // The chain ends once every photo is sent; with no photos done("") is called at once.
        if (i == Bimp.tempSelectBitmap.size()) {
            done.done(paths);
            return;
        }
        com.loopj.android.http.RequestParams params = HomeHandler.params();
        try {
            params.put("key1", new File(Bimp.tempSelectBitmap.get(i).getImagePath()));
        } catch (java.io.FileNotFoundException e) {
            UIHelper.ToastError(act, e.toString());
            // A missing file stops the chain here, so done is never called and the form is not
            // posted.
            return;
        }
        HttpHelper.post(act, Urls.uploadsImgone, params, new HomeHandler(act) {
            @Override
            protected void ok(String data) {
                // Example: with paths "" the first answer "a.jpg" becomes "a.jpg", the next one
                // gives "a.jpg,b.jpg"; the next photo is sent only after this ok.
                upload(i + 1, paths.isEmpty() ? data : paths + "," + data, done);
            }
        });
    }
}
