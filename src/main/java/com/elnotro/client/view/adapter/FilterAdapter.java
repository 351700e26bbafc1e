/*
 * Backs a single-choice list of FilterEntity rows. Each row is a padded TextView with the entity's
 * key, drawn in the main colour when it is the entity passed to setSelectedEntity and in black
 * otherwise. Selection is compared by reference, so an equal but distinct object is not
 * highlighted.
 */
package com.elnotro.client.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnotro.client.R;
import com.elnotro.client.model.FilterEntity;

import java.util.List;

/** Single-choice rows of a filter list: each entity's key, the selected one in the main colour. */
public class FilterAdapter extends BaseAdapter {
    private Context context;
    private List<FilterEntity> list;
    private FilterEntity selected;

    public FilterAdapter(Context context, List<FilterEntity> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectedEntity(FilterEntity entity) {
        selected = entity;
        // Redraws the rows so the highlight moves to the new selection; null leaves no row
        // highlighted.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() { return list == null ? 0 : list.size(); }

    @Override
    public FilterEntity getItem(int position) { return list.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView == null ? new TextView(context) : (TextView) convertView;
        // 12dp converted to pixels; at density 3.0 this is 36 px on every side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setText(list.get(position).getKey());
        tv.setTextColor(context.getResources().getColor(list.get(position) == selected ? R.color.ui_main : R.color.tx_black));
        return tv;
    }
}
