/*
 * Base response handler for the async HTTP client that unwraps the server's flag, errcode, msg and
 * data envelope, so each screen only writes ok() for the data string. params() builds the matching
 * request parameters, always starting with the stored uid and access_token. Subclasses override
 * done() for cleanup such as stopping a refresh spinner, because it runs on success, on an error
 * envelope, when parsing or ok() throws, and on transport failure.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.util.ToastUtil;

import org.apache.http.Header;

/**
 * The answer handling of the advert, lottery, chat, photo and merchant screens: "Success" hands data to ok();
 * errcode "10086" clears uid/access_token and opens MainLoginActivity; any other failure shows msg.
 * done() runs after every answer.
 */
public abstract class HomeHandler extends TextHttpResponseHandler {
    /**
     * Used for toasts and for opening the login screen; it is held for as long as the handler
     * lives.
     */
    private final Context context;

    public HomeHandler(Context context) {
        this.context = context;
    }

    /** uid and access_token from the prefs, then the given keys and values. */
    static RequestParams params(Object... kv) {
        RequestParams params = new RequestParams();
        params.put("uid", SharedPreferencesUrls.getInstance().getString("uid", ""));
        params.put("access_token", SharedPreferencesUrls.getInstance().getString("access_token", ""));
        // Reads the arguments as key/value pairs. A trailing key without a value is dropped, and a
        // null value skips its pair. Values pass through String.valueOf. For example,
        // params("osn", "A1", "x", null, "n", 3) yields uid, access_token, osn=A1 and n=3. Keys
        // must be Strings, or the cast throws ClassCastException.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) params.put((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return params;
    }

    /**
     * Receives the raw data text, which may be an object or an array; anything it throws is caught
     * in onSuccess.
     */
    protected abstract void ok(String data) throws Exception;

    protected void done() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
            if ("Success".equals(result.getFlag())) {
                ok(result.getData());
            } else {
                if ("10086".equals(result.getErrcode())) {
                    SharedPreferencesUrls.getInstance().putString("uid", "");
                    SharedPreferencesUrls.getInstance().putString("access_token", "");
                    UIHelper.goToAct(context, MainLoginActivity.class);
                }
                ToastUtil.show(context, result.getMsg());
            }
        } catch (Exception e) {
            Log.e("Test", "异常:" + e);
        } finally {
            done();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        UIHelper.ToastError(context, throwable.toString());
        // Transport failures also end in done(), so a spinner stopped there never stays up.
        done();
    }
}
