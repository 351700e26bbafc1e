/*
 * Inflates the filter-bar layout, binds its FilterView and adds it to the ListView as a header
 * that scrolls with the list; the data argument is ignored. getFilterView returns the bound view,
 * which stays null until getView has run.
 */
package com.elnotro.client.view;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotro.client.R;

/**
 * 列表头部的筛选条（随列表滚动），滑到顶部后由悬浮的筛选条代替
 */
public class HeaderFilterView extends AbsHeaderView<Object> {
    @BindView(R.id.fake_filterView)
    FilterView fakeFilterView;

    public HeaderFilterView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(Object o, ListView listView) {
        View view = mInflate.inflate(R.layout.header_filter_layout, listView, false);
        ButterKnife.bind(this, view);
        listView.addHeaderView(view);
    }

    public FilterView getFilterView() {
        return fakeFilterView;
    }
}
