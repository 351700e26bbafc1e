/*
 * Creates the swipe layout in onCreate and attaches it in onPostCreate, after the content has been
 * set, so the existing views are moved into it; the interface methods forward to that layout.
 */
package com.elnotro.client.swipebacklayout.app;

import android.os.Bundle;

import com.elnotro.client.base.BaseActivity;
import com.elnotro.client.swipebacklayout.SwipeBackLayout;

/** Activity whose content sits in a SwipeBackLayout (attached once the content is set). */
public class SwipeBackActivity extends BaseActivity implements SwipeBackActivityBase {
    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mSwipeBackLayout.attachToActivity(this);
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // Finishes at once through the layout; no slide-out animation runs.
        mSwipeBackLayout.scrollToFinishActivity();
    }
}
