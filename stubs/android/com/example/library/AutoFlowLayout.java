// Stand-in for AutoFlowLayout (library not served by any registry): shows the adapter's views in
// wrapping rows (row layout borrowed from the flowlayout stand-in) and reports item clicks.
package com.example.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

public class AutoFlowLayout extends FlowLayout {
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private FlowAdapter adapter;
    private OnItemClickListener listener;

    public AutoFlowLayout(Context context) {
        super(context);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FlowAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        fill();
    }

    void fill() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View item = adapter.getView(i);
            item.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(position, v);
            });
            addView(item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
