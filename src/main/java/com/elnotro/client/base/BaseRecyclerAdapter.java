/*
 * Generic RecyclerView adapter: one layout for every row, SmartViewHolder rows whose clicks go to
 * the given item listener, and subclasses binding each row through the three-argument
 * onBindViewHolder with that row's model. The rows live in a private list that callers reach
 * through getDatas, and both refresh and loadmore redraw the whole list.
 */
package com.elnotro.client.base;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** List adapter over a copy of the given rows; refresh replaces them, loadmore appends. */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {
    private final List<T> mList;
    private final int mLayoutId;
    private final AdapterView.OnItemClickListener mListener;

    public BaseRecyclerAdapter(Collection<T> collection, @LayoutRes int layoutId, AdapterView.OnItemClickListener listener) {
        // A copy, so later changes to the caller's collection do not reach the adapter unless
        // passed in again.
        mList = new ArrayList<>(collection);
        mLayoutId = layoutId;
        mListener = listener;
    }

    @Override
    public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SmartViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false), mListener);
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, int position) {
        onBindViewHolder(holder, mList.get(position), position);
    }

    protected abstract void onBindViewHolder(SmartViewHolder holder, T model, int position);

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The live list: edits made through it need a notify call before they show.
     */
    public List<T> getDatas() {
        return mList;
    }

    public BaseRecyclerAdapter<T> refresh(Collection<T> collection) {
        // Copied before clearing so refresh(getDatas()) still works; clearing first would empty
        // the very collection being read back in.
        List<T> copy = new ArrayList<>(collection);
        mList.clear();
        mList.addAll(copy);
        notifyDataSetChanged();
        return this;
    }

    public BaseRecyclerAdapter<T> loadmore(Collection<T> collection) {
        mList.addAll(collection);
        notifyDataSetChanged();
        return this;
    }
}
