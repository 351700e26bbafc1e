// Stand-in for SmartRefreshLayout's RefreshFooter (library not served by any registry).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
