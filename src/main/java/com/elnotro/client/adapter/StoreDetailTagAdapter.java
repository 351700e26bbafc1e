/*
 * Shows each StoreDetailChildBean as a tag row with an icon and a label. getView inflates the
 * layout only for a null convertView, then loads the bean's icon with Glide and sets its text.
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
import com.elnotro.client.model.StoreDetailChildBean;

public class StoreDetailTagAdapter extends BaseViewAdapter<StoreDetailChildBean> {

    private LayoutInflater inflater;
    public StoreDetailTagAdapter(Context context) {
        super(context);
        inflater=LayoutInflater.from(context);
    }

    @Override
    public View getView(int poisition, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_store_detail_tag,null);
        }
        ImageView tagImage= BaseViewHolder.get(convertView,R.id.item_storeDetail_tag_image);
        TextView tagText= BaseViewHolder.get(convertView,R.id.item_storeDetail_tag_text);
        // The variable name is spelled poisition; it still indexes getDatas() and must be below
        // the list size. The icon URL below is Urls.host plus the bean's ico path, and one color
        // resource covers the placeholder, error and fallback.
        StoreDetailChildBean bean=getDatas().get(poisition);

        //设置tag图片
        Glide.with(getContext()).load(Urls.host+bean.getIco()).crossFade().dontAnimate().
                                 error(R.color.font_black_6).fallback(R.color.font_black_6).placeholder(R.color.font_black_6). into(tagImage);
        tagText.setText(bean.getText());
        return convertView;
    }
}
