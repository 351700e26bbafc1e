// Stand-in for SmartRefreshLayout 1.0.x (library not served by any registry): holds its content
// above a footer; a pull down while the content is at its top, or autoRefresh(), starts a refresh,
// a pull up while it is at its end, or autoLoadmore(), a loadmore (on the main looper); the finish
// methods end them. A content that scrolls itself (RecyclerView) hands the part of a drag it could
// not consume up through nested scrolling; that part is a pull too.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView footer;
    private final int touchSlop;
    private float downY;
    private int unconsumed;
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
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Takes over a vertical drag past the slop when the content can't scroll further that way. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) return false;
        float dy = ev.getY() - downY;
        return dy > touchSlop && !getChildAt(0).canScrollVertically(-1) || dy < -touchSlop && !getChildAt(0).canScrollVertically(1);
    }

    /** On release, a pull down refreshes and a pull up loads more. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop) autoRefresh();
            else if (dy < -touchSlop) autoLoadmore();
        }
        return true;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        unconsumed = 0;
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        unconsumed += dyUnconsumed;
    }

    /** At the end of a nested drag, what the content could not scroll pulls as a finger would. */
    @Override
    public void onStopNestedScroll(View target) {
        if (unconsumed > touchSlop) autoLoadmore();
        else if (unconsumed < -touchSlop) autoRefresh();
        unconsumed = 0;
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
