/*
 * Binds SearchResumeBean options to rows from item_pop_child and marks the selected ones.
 * Selection drives three views together: the underline, the text color and the check image.
 */
package com.elnotro.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotro.client.R;
import com.elnotro.client.base.BaseViewAdapter;
import com.elnotro.client.base.BaseViewHolder;
import com.elnotro.client.model.SearchResumeBean;

public class PopAdapter extends BaseViewAdapter<SearchResumeBean> {
    private LayoutInflater inflater;

    public PopAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pop_child, null);
        }
        View line = BaseViewHolder.get(convertView, R.id.item_popChild_line);
        TextView tx = (TextView) BaseViewHolder.get(convertView, R.id.item_popChild_tx);
        ImageView selected = (ImageView) BaseViewHolder.get(convertView, R.id.item_popChild_selected);
        SearchResumeBean bean = getDatas().get(position);
        // All three views are set in both branches, so a recycled row never keeps an earlier
        // option's selected look. The line uses INVISIBLE and keeps its height, while the check
        // image uses GONE and gives up its space.
        if (bean.isSelected()) {
            line.setVisibility(View.VISIBLE);
            tx.setTextColor(Color.parseColor("#fa8300"));
            selected.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.INVISIBLE);
            tx.setTextColor(Color.parseColor("#333333"));
            selected.setVisibility(View.GONE);
        }
        tx.setText(bean.getName());
        return convertView;
    }
}
