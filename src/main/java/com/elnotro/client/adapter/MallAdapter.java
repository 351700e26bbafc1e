/*
 * Binds MallBean items to rows from item_mall: a logo loaded by Glide from a path under Urls.host,
 * the name, the category name, and two labelled number lines built by string concatenation.
 * Nothing here is hidden, and every view is overwritten on each call, so recycled rows need no
 * reset.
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
import com.elnotro.client.model.MallBean;

public class MallAdapter extends BaseViewAdapter<MallBean> {
    private LayoutInflater inflater;

    public MallAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mall, null);
        }
        ImageView imageView = (ImageView) BaseViewHolder.get(convertView, R.id.item_mall_image);
        TextView titleText = (TextView) BaseViewHolder.get(convertView, R.id.item_mall_titleText);
        TextView TagText = (TextView) BaseViewHolder.get(convertView, R.id.item_mall_tagText);
        TextView salesText = (TextView) BaseViewHolder.get(convertView, R.id.item_mall_salesText);
        TextView favorableRate = (TextView) BaseViewHolder.get(convertView, R.id.item_mall_favorableRate);


        final MallBean bean = getDatas().get(position);

        // The logo is loaded without an empty check; font_black_6 fills the view while loading and
        // on error.
        Glide.with(getContext()).load(Urls.host + bean.getLogo())
                .crossFade().dontAnimate().error(R.color.font_black_6)
                .fallback(R.color.font_black_6).placeholder(R.color.font_black_6)
                .into(imageView);
        titleText.setText(bean.getName());
        TagText.setText(bean.getCatname());
        // Label and value are joined directly, so a salenum of 120 shows as "销量: 120"; the rate
        // also gets a "%" appended, so a cmtrate of 98 becomes "好评率：98%".
        salesText.setText("销量: "+bean.getSalenum());
        favorableRate.setText("好评率："+bean.getCmtrate()+"%");

        return convertView;
    }

}
