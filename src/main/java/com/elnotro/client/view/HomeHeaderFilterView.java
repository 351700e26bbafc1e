/*
 * Adds a ListView header from home_header_filter_layout that contains a HomeFilterView, exposing
 * it through getFilterView and forwarding the second and third titles to it.
 */
package com.elnotro.client.view;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotro.client.R;

public class HomeHeaderFilterView extends AbsHeaderView<Object> {
    public HomeHeaderFilterView(Activity context) {
        super(context);
    }

    @BindView(R.id.home_fake_filterView)
    HomeFilterView fakeFilterView;

    @Override
    protected void getView(Object o, ListView listView) {
        View view = mInflate.inflate(R.layout.home_header_filter_layout, listView, false);
        // This bind is the only place fakeFilterView is set, so getFilterView and the title
        // setters return or use null until getView has run.
        ButterKnife.bind(this, view);
        listView.addHeaderView(view);
    }

    public HomeFilterView getFilterView() {
        return fakeFilterView;
    }

    public void intTitle2(String title2) {
        fakeFilterView.intTitle2(title2);
    }

    public void intTitle3(String title3) {
        fakeFilterView.intTitle3(title3);
    }

}
