// Stand-in for SmartRefreshLayout 1.0.x (library not served by any registry): holds its content
// above a footer; autoRefresh()/autoLoadmore() start a refresh/loadmore on the main looper (there
// is no drag here) and the finish methods end it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView footer;
    private OnRefreshLoadmoreListener listener;
    private boolean refreshing, loading, loadmoreFinished;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        footer = new TextView(context);
        footer.setText("上拉加载更多");
        footer.setGravity(Gravity.CENTER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            LayoutParams lp = (LayoutParams) getChildAt(0).getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
        }
        addView(footer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean autoRefresh() {
        if (refreshing || loading) return false;
        refreshing = true;
        handler.post(() -> {
            if (listener != null) listener.onRefresh(this);
        });
        return true;
    }

    public boolean autoLoadmore() {
        if (refreshing || loading || loadmoreFinished) return false;
        loading = true;
        handler.post(() -> {
            if (listener != null) listener.onLoadmore(this);
        });
        return true;
    }

    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    public RefreshLayout finishLoadmore() {
        loading = false;
        return this;
    }

    public RefreshLayout setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        return this;
    }

    public RefreshFooter getRefreshFooter() {
        return () -> footer;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }
}
