/*
 * Base for ListView and GridView adapters: it stores the context and the row list and answers
 * count, item and position-based id, leaving getView to subclasses.
 */
package com.elnotro.client.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** ListView/GridView adapter over the caller's own list (kept by reference). */
public abstract class BaseViewAdapter<T> extends BaseAdapter {
    private final Context context;
    private List<T> datas = new ArrayList<>();

    public BaseViewAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        // Does not notify; callers refresh the view themselves after swapping lists.
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so setDatas(null) shows no rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
