/*
 * Binds MallGridViewBean categories to cells from item_mall_gridview, each showing an icon loaded
 * by Glide from Urls.host plus cat_ico, and the category name. Both views are overwritten on every
 * call, so a recycled cell needs no reset.
 */
package com.elnotro.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elnotro.client.R;
import com.elnotro.client.base.BaseViewAdapter;
import com.elnotro.client.base.BaseViewHolder;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.model.MallGridViewBean;

public class MallGridViewAdapter extends BaseViewAdapter<MallGridViewBean> {
    private LayoutInflater inflater;

    public MallGridViewAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mall_gridview, null);
        }
        ImageView icon = (ImageView) BaseViewHolder.get(convertView, R.id.item_mall_gridview_icon);
        TextView titleText = (TextView) BaseViewHolder.get(convertView, R.id.item_mall_gridview_titleText);
        final MallGridViewBean bean = getDatas().get(position);
        // Loaded without an empty check; font_black_6 fills the icon while loading and on error.
        Glide.with(getContext()).load(Urls.host+bean.getCat_ico())
                .crossFade().dontAnimate().error(R.color.font_black_6)
                .fallback(R.color.font_black_6).placeholder(R.color.font_black_6)
                .into(icon);
        titleText.setText(bean.getCatname());
        return convertView;
    }

}
