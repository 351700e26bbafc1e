package com.elnotro.client.listener;

/**
 * The method name starts with a capital letter, and implementers must match it exactly.
 */
public interface OnViewChangeListener {

    /**
     * viewPager页面变化监听事件
     *
     * @param curViewIndex 当前界面的索引
     */
    public void OnViewChange(int curViewIndex);

}
