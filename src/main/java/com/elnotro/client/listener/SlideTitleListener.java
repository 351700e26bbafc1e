package com.elnotro.client.listener;

import android.support.v4.view.ViewPager;
import android.view.View;

/** A tab title click that turns the pager to its page. */
public class SlideTitleListener implements View.OnClickListener {
    private final int index;
    private final ViewPager pager;

    public SlideTitleListener(int index, ViewPager pager) {
        this.index = index;
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        pager.setCurrentItem(index);
    }
}
