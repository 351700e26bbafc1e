// Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout (library not served by any registry).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    boolean autoRefresh();

    boolean autoLoadmore();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    RefreshLayout setLoadmoreFinished(boolean finished);

    RefreshFooter getRefreshFooter();

    boolean isRefreshing();

    boolean isLoading();
}
