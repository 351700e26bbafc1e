/*
 * Builds a ListView header from home_alter_header_filter_layout that wraps a HomeAlterFilterView,
 * exposing it and forwarding three title setters to it; every accessor relies on getView having
 * bound fakeFilterView first.
 */
package com.elnotro.client.view;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotro.client.R;

public class HomeAlterHeaderFilterView extends AbsHeaderView<Object> {
    public HomeAlterHeaderFilterView(Activity context) {
        super(context);
    }

    @BindView(R.id.home_alter_fake_filterView)
    HomeAlterFilterView fakeFilterView;

    @Override
    protected void getView(Object o, ListView listView) {
        // Passing listView with attachToRoot false gives the header layout params from the
        // ListView but leaves the attaching to addHeaderView.
        View view = mInflate.inflate(R.layout.home_alter_header_filter_layout, listView, false);
        // This bind is the only place fakeFilterView is set, so the title setters below need
        // getView to have run.
        ButterKnife.bind(this, view);
        listView.addHeaderView(view);
    }

    public HomeAlterFilterView getFilterView() {
        return fakeFilterView;
    }

    public void intTitle2(String title2) {
        fakeFilterView.intTitle2(title2);
    }

    public void intTitle3(String title3) {
        fakeFilterView.intTitle3(title3);
    }

    public void intTitle4(String title4) {
        fakeFilterView.intTitle4(title4);
    }
}
