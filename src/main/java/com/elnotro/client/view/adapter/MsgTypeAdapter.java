/*
 * Backs a grid of MsgTypeBean categories. Each cell is a centred, padded TextView with the
 * category name. A cell whose bean reports isSelected gets the selected state and the main colour.
 * The adapter keeps no selection of its own and reads the flag from each bean on every bind.
 */
package com.elnotro.client.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnotro.client.R;
import com.elnotro.client.model.MsgTypeBean;

import java.util.List;

/** Category cells of the filter grid: the name, picked ones in the main colour. */
public class MsgTypeAdapter extends BaseAdapter {
    private Context context;
    private List<MsgTypeBean> datas;

    public MsgTypeAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<MsgTypeBean> datas) {
        // Only stores the list; a grid already on screen changes only once notifyDataSetChanged is
        // called. Until a list is set, getCount is 0.
        this.datas = datas;
    }

    @Override
    public int getCount() { return datas == null ? 0 : datas.size(); }

    @Override
    public MsgTypeBean getItem(int position) { return datas.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView == null ? new TextView(context) : (TextView) convertView;
        // 8dp converted to pixels, for example 16 px at density 2.0.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        MsgTypeBean bean = datas.get(position);
        tv.setText(bean.getCatname());
        tv.setSelected(bean.isSelected());
        tv.setTextColor(context.getResources().getColor(bean.isSelected() ? R.color.ui_main : R.color.tx_black));
        return tv;
    }
}
