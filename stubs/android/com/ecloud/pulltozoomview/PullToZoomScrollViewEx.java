// Stand-in for PullToZoomScrollViewEx (library not served by any registry): a scroll view holding
// a header (zoom view under header view) above the content view, reporting its scrolls. No
// pull-to-zoom drag here.
package com.ecloud.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class PullToZoomScrollViewEx extends LinearLayout {
    public interface OnScrollViewChangedListener {
        void onInternalScrollChanged(int left, int top, int oldLeft, int oldTop);
    }

    private final ScrollView root;
    private final LinearLayout container;
    private final FrameLayout header;
    private OnScrollViewChangedListener listener;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        root = new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (listener != null) listener.onInternalScrollChanged(l, t, oldl, oldt);
            }
        };
        container = new LinearLayout(context);
        container.setOrientation(VERTICAL);
        header = new FrameLayout(context);
        container.addView(header);
        root.addView(container, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public ScrollView getPullRootView() {
        return root;
    }

    public void setHeaderViewSize(int width, int height) {
        header.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    public void setHeaderView(View view) {
        header.addView(view);
    }

    public void setZoomView(View view) {
        header.addView(view, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollContentView(View view) {
        container.addView(view);
    }

    public void setOnScrollViewChangedListener(OnScrollViewChangedListener listener) {
        this.listener = listener;
    }
}
