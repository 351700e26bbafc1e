package com.elnotro.client.fragment;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.elnotro.client.activity.HomeHandler;
import com.elnotro.client.activity.MainLoginActivity;
import com.elnotro.client.base.BaseRecyclerAdapter;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/** The merchant pages' requests: HomeHandler's answer handling, with a login check on the params and paging. */
abstract class MerchantHandler extends HomeHandler {

    MerchantHandler(Context context) {
        super(context);
    }

    /** uid and access_token from the prefs, then the given keys and values (null ones left out); null when not logged in. */
    static RequestParams params(Context context, Object... kv) {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        if ("".equals(uid) || "".equals(access_token)) {
            ToastUtil.show(context, "请先登录您的账号");
            UIHelper.goToAct(context, MainLoginActivity.class);
            return null;
        }
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("access_token", access_token);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                params.put((String) kv[i], String.valueOf(kv[i + 1]));
            }
        }
        return params;
    }

    /** One page of rows: page 1 replaces the list, later pages add to it; a page under 10 rows ends loading more. */
    static <T> void showPage(String data, Class<T> cls, int page, BaseRecyclerAdapter<T> adapter, View empty, SmartRefreshLayout refreshLayout) throws JSONException {
        JSONArray array = new JSONArray(data);
        List<T> rows = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            rows.add(JSON.parseObject(array.getJSONObject(i).toString(), cls));
        }
        empty.setVisibility(array.length() == 0 && page == 1 ? View.VISIBLE : View.GONE);
        if (page == 1) {
            adapter.refresh(rows);
        } else {
            adapter.loadmore(rows);
        }
        refreshLayout.setLoadmoreFinished(array.length() < 10);
        refreshLayout.getRefreshFooter().getView().setVisibility(array.length() < 10 ? View.GONE : View.VISIBLE);
    }
}
