/*
 * Base for header views built for an Activity and a ListView: fillView rejects a null entity by
 * returning false, otherwise stores it in mEntity, delegates to the subclass's getView and returns
 * true.
 */
package com.elnotro.client.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

public abstract class AbsHeaderView<T> {

    protected Activity mActivity;
    protected LayoutInflater mInflate;
    protected T mEntity;

    public AbsHeaderView(Activity activity) {
        mActivity = activity;
        mInflate = LayoutInflater.from(activity);
    }

    protected abstract void getView(T entity, ListView listView);

    public boolean fillView(T entity, ListView listView) {
        if (entity == null) {
            return false;
        } else {
            mEntity = entity;
            getView(entity, listView);
            return true;
        }
    }
}
