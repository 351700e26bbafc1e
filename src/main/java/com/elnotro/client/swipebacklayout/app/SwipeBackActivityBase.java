/*
 * Contract for a screen that exposes its swipe-back layout, toggles swiping, and finishes by
 * scrolling.
 */
package com.elnotro.client.swipebacklayout.app;

import com.elnotro.client.swipebacklayout.SwipeBackLayout;

public interface SwipeBackActivityBase {
    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    void scrollToFinishActivity();

}
