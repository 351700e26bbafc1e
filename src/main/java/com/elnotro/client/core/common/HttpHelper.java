package com.elnotro.client.core.common;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

/** One shared loopj client; callbacks come back on the looper the handler was made on. */
public class HttpHelper {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    static {
        client.setTimeout(20000);
    }

    public static void get(Context context, String url, RequestParams params, TextHttpResponseHandler handler) {
        client.get(context, url, params, handler);
    }

    public static void post(Context context, String url, RequestParams params, TextHttpResponseHandler handler) {
        client.post(context, url, params, handler);
    }
}
