// Stand-in for takwolf's HeaderAndFooterRecyclerView (library not served by any registry): the
// user's adapter is wrapped so header views take the first positions and footer views the last.
package com.takwolf.android.hfrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class HeaderAndFooterRecyclerView extends RecyclerView {
    private static final int HEADER = Integer.MIN_VALUE, FOOTER = Integer.MIN_VALUE / 2;
    private final List<View> headers = new ArrayList<>(), footers = new ArrayList<>();
    private final Proxy proxy = new Proxy();
    private Adapter inner;

    public HeaderAndFooterRecyclerView(Context context) {
        super(context);
    }

    public HeaderAndFooterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (inner != null) inner.unregisterAdapterDataObserver(proxy.observer);
        inner = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(proxy.observer);
        super.setAdapter(proxy);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                public int getSpanSize(int p) {
                    int h = headers.size();
                    return p < h || p >= h + proxy.innerCount() ? grid.getSpanCount() : 1;
                }
            });
        }
        super.setLayoutManager(layout);
    }

    public void addHeaderView(View view) {
        add(headers, view);
    }

    public void addFooterView(View view) {
        add(footers, view);
    }

    private void add(List<View> list, View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        list.add(view);
        proxy.notifyDataSetChanged();
    }

    private class Proxy extends Adapter<ViewHolder> {
        final AdapterDataObserver observer = new AdapterDataObserver() {
            public void onChanged() {
                notifyDataSetChanged();
            }

            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + headers.size(), count);
            }

            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + headers.size(), count, payload);
            }

            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headers.size(), count);
            }

            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headers.size(), count);
            }

            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        };

        int innerCount() {
            return inner == null ? 0 : inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headers.size() + innerCount() + footers.size();
        }

        @Override
        public int getItemViewType(int p) {
            int h = headers.size(), n = innerCount();
            if (p < h) return HEADER + p;
            if (p < h + n) return inner.getItemViewType(p - h);
            return FOOTER + p - h - n;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            if (type >= HEADER && type < HEADER + headers.size()) return new ViewHolder(headers.get(type - HEADER)) {};
            if (type >= FOOTER && type < FOOTER + footers.size()) return new ViewHolder(footers.get(type - FOOTER)) {};
            return inner.onCreateViewHolder(parent, type);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int p) {
            int h = headers.size();
            if (p >= h && p < h + innerCount()) inner.onBindViewHolder(holder, p - h);
        }
    }
}
