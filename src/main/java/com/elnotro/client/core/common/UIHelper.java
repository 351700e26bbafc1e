/*
 * Static helpers for screens: starting activities, loading images with Glide, opening web pages,
 * routing banner taps and hiding the keyboard. Every launch here goes through start, which lets it
 * work from any context.
 */
package com.elnotro.client.core.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elnotro.client.activity.AdvDetailActivity;
import com.elnotro.client.activity.ProDetailActivity;
import com.elnotro.client.activity.StoreDetailActivity;
import com.elnotro.client.activity.WebViewActivity;
import com.elnotro.client.util.ToastUtil;

public class UIHelper {

    public static void goToAct(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    public static void ToastError(Context context, String error) {
        // The detail goes only to the log; the user sees a fixed network-error toast.
        Log.e("UIHelper", "request failed: " + error);
        ToastUtil.show(context, "网络异常，请稍后重试");
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void goWebViewAct(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("link", url);
        start(context, intent);
    }

    /** A banner with a link opens it in the web view; else app_type 1/2/3 opens advert/goods/store app_id. */
    public static void bannerGoAct(Context context, String app_type, String app_id, String ad_link) {
        if (ad_link != null && !"".equals(ad_link)) {
            goWebViewAct(context, "详情", ad_link);
            return;
        }
        // The two arrays are parallel, so indexes 0, 1 and 2 pair each screen with its extra key;
        // e.g. app_type "2" opens ProDetailActivity with app_id under "gid".
        Class<?>[] acts = {AdvDetailActivity.class, ProDetailActivity.class, StoreDetailActivity.class};
        String[] keys = {"aid", "gid", "mid"};
        int i = "1".equals(app_type) ? 0 : "2".equals(app_type) ? 1 : "3".equals(app_type) ? 2 : -1;
        // Any other app_type, null included, opens nothing.
        if (i < 0) return;
        Intent intent = new Intent(context, acts[i]);
        intent.putExtra(keys[i], app_id);
        start(context, intent);
    }

    public static void hidenInputMethod(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static void start(Context context, Intent intent) {
        // Starting from a non-activity context needs a new task, otherwise Android refuses the
        // launch.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
