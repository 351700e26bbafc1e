/*
 * Shows each SchoolBean as a row with its name and a marker image that appears only for selected
 * items. Views are inflated once per recycled row, then refilled from the bean at the given
 * position.
 */
package com.elnotro.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotro.client.R;
import com.elnotro.client.base.BaseViewAdapter;
import com.elnotro.client.base.BaseViewHolder;
import com.elnotro.client.model.SchoolBean;

public class SchoolAdapter extends BaseViewAdapter<SchoolBean> {

    private LayoutInflater inflater;
    public SchoolAdapter(Context context) {
        super(context);
        inflater=LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_school_list,null);
        }
        TextView text= BaseViewHolder.get(convertView,R.id.item_schoolList_name);
        ImageView imageView=BaseViewHolder.get(convertView,R.id.item_schoolList_imageVeiw);

        SchoolBean bean=getDatas().get(position);
        text.setText(bean.getName());

        //设置显示选中状态
        if(bean.isSelected()){
            // Both branches set visibility. A recycled row would otherwise keep the previous
            // item's marker. GONE also frees the marker's space in the layout.
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
