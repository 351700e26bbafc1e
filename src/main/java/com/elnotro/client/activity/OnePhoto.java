/*
 * Drives a one-photo picker for its activity. The constructor hides the popup and routes the given
 * buttons to onClick, and show opens the popup. A button press hides it again and launches the
 * camera or the gallery. The owning screen must forward onActivityResult to onResult, which turns
 * the result into a bitmap, saves it as a timestamp-named JPEG and uploads it. On success the
 * server path and the bitmap go to Done.
 */
package com.elnotro.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;

import com.elnotro.client.R;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The one-photo part of SetStoreActivity, AddConponActivity and ManageOrderDetailActivity: the
 * take/pick/cancel popup; the camera's or album's picture is uploaded to uploadsImgone (file
 * "key1") and its server path handed on with the picture.
 */
class OnePhoto implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult. onResult ignores any other code, so the owner can
     * forward every result it receives.
     */
    static final int TAKE = 31, PICK = 32;

    interface Done {
        /**
         * Receives the server path from the upload together with the same bitmap, so the screen
         * can show the picture and keep the path.
         */
        void done(String path, Bitmap bm);
    }

    private final Activity act;
    private final View popup;
    private final Done done;

    OnePhoto(Activity act, View popup, Done done, View... buttons) {
        this.act = act;
        this.popup = popup;
        this.done = done;
        popup.setVisibility(View.GONE);
        // Every button passed in, a cancel button included, ends in onClick, which hides the popup
        // first.
        for (View b : buttons) b.setOnClickListener(this);
    }

    void show() {
        popup.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        popup.setVisibility(View.GONE);
        // Only the take and pick ids launch anything; any other button just closes the popup.
        if (v.getId() == R.id.takePhotoBtn) {
            act.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE);
        } else if (v.getId() == R.id.pickPhotoBtn) {
            act.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK);
        }
    }

    /** From the screen's onActivityResult: the picture is saved to a file and uploaded. */
    void onResult(int requestCode, int resultCode, Intent data) {
        // Drops cancelled results, results without data and other request codes. && binds tighter
        // than ||, so the last two tests together mean neither TAKE nor PICK.
        if (resultCode != Activity.RESULT_OK || data == null || requestCode != TAKE && requestCode != PICK) return;
        try {
            // Without an output Uri the camera returns a small thumbnail under the "data" extra,
            // while the gallery returns a content Uri that decode reads in full.
            final Bitmap bm = requestCode == TAKE ? (Bitmap) data.getExtras().get("data")
                    : decode(data.getData());
            // The millisecond timestamp is the file name; the upload below rebuilds the path as
            // FileUtils.SDPATH + name + ".jpg", so it has to match what saveBitmap writes.
            String name = String.valueOf(System.currentTimeMillis());
            FileUtils.saveBitmap(act, bm, name);
            com.loopj.android.http.RequestParams params = HomeHandler.params();
            params.put("key1", new File(FileUtils.SDPATH + name + ".jpg"));
            HttpHelper.post(act, Urls.uploadsImgone, params, new HomeHandler(act) {
                @Override
                protected void ok(String path) {
                    // Runs only when HomeHandler's ok delivers a path; the bitmap is the one
                    // captured before the upload.
                    done.done(path, bm);
                }
            });
        } catch (Exception e) {
            // An exception while decoding, saving or preparing the request is toasted, and no
            // upload is sent.
            com.elnotro.client.core.common.UIHelper.ToastError(act, e.toString());
        }
    }

    private Bitmap decode(android.net.Uri uri) throws IOException {
        InputStream in = act.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            // The finally block closes the stream even when decodeStream throws; the null check
            // covers openInputStream returning null.
            if (in != null) in.close();
        }
    }
}
