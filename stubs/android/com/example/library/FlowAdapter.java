// Stand-in for AutoFlowLayout's FlowAdapter (library not served by any registry).
package com.example.library;

import android.view.View;

import java.util.List;

public abstract class FlowAdapter<T> {
    private final List<T> list;
    AutoFlowLayout layout;

    public FlowAdapter(List<T> list) {
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public abstract View getView(int position);

    public void notifyDataChanged() {
        if (layout != null) layout.fill();
    }
}
