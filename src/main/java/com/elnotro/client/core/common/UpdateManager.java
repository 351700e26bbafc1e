/*
 * Checks for a newer app version. checkAppUpdate sends the installed versionName to
 * Urls.updateApp, reads a ResultConsel whose data is itself a JSON string, and compares versions
 * with compare. A newer version opens a dialog whose positive button hands the download url to an
 * ACTION_VIEW intent; otherwise, when isShowMsg is set, a toast says the app is current. Network
 * failures, bad replies and a non-Success flag all end without any message.
 */
package com.elnotro.client.core.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elnotro.client.core.widget.CustomDialog;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.util.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/** Asks Urls.updateApp for the latest version {version, url, content}; offers it only when newer, else may say so. */
public class UpdateManager {
    private static final UpdateManager instance = new UpdateManager();

    public static UpdateManager getUpdateManager() {
        return instance;
    }

    public void checkAppUpdate(final Context context, final boolean isShowMsg) {
        final String current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Without the installed version there is nothing to compare, so no request is sent.
            return;
        }
        RequestParams params = new RequestParams();
        params.put("version", current);
        HttpHelper.get(context, Urls.updateApp, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    if (!"Success".equals(result.getFlag()) || result.getData() == null) return;
                    // data arrives as text and is parsed a second time into an object.
                    final JSONObject data = JSON.parseObject(result.getData());
                    // A null version on either side compares as equal, so no dialog appears.
                    if (compare(data.getString("version"), current) > 0) showDialog(context, data);
                    else if (isShowMsg) ToastUtil.show(context, "当前已是最新版本");
                } catch (Exception e) {
                    // no usable answer: nothing to offer
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    private void showDialog(final Context context, final JSONObject data) {
        new CustomDialog.Builder(context)
                .setTitle("发现新版本 " + data.getString("version"))
                .setMessage(data.getString("content"))
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getString("url"))));
                    }
                })
                .setNegativeButton("以后再说", null)
                .create().show();
    }

    /** Compares dotted numeric versions: >0 when a is newer than b. */
    static int compare(String a, String b) {
        if (a == null || b == null) return 0;
        String[] x = a.split("\\."), y = b.split("\\.");
        // Missing parts and non-numeric parts count as 0: "1.10" against "1.9" gives 10 - 9 = 1,
        // newer; "1.0" against "1" gives 0, equal.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = num(x, i) - num(y, i);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String[] parts, int i) {
        try {
            // Parts are trimmed before parsing, and an index past the end yields 0.
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
