/*
 * Binds HomeAlterBean items to rows from item_home_alter, where each row holds two cards side by
 * side: the first is filled from the bean's plain getters and the second from the getters ending
 * in 1. On every call, before binding, getView resizes both goods images and both cards from the
 * window width; the casts to Activity require the adapter to have been built with an Activity
 * context. The second card is filled only when aid1 is non-empty and is otherwise made INVISIBLE.
 * Tapping either card starts AdvDetailH5Activity with that card's id as the "aid" extra.
 */
package com.elnotro.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnotro.client.R;
import com.elnotro.client.activity.AdvDetailH5Activity;
import com.elnotro.client.base.BaseViewAdapter;
import com.elnotro.client.base.BaseViewHolder;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.model.HomeAlterBean;
import com.elnotro.client.util.DensityUtil;

public class HomeAlterAdapter extends BaseViewAdapter<HomeAlterBean> {
    private LayoutInflater inflater;

    public HomeAlterAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_alter, null);
        }
        LinearLayout mainLayout = (LinearLayout) BaseViewHolder.get(convertView, R.id.item_home_alter_mainLayout);
        CardView itemLayout = (CardView) BaseViewHolder.get(convertView, R.id.item_home_alter_itemLayout);
        TextView typeText = (TextView) BaseViewHolder.get(convertView, R.id.item_home_alter_typeText);
        TextView nameText = (TextView) BaseViewHolder.get(convertView, R.id.item_home_alter_nameText);
        ImageView tagImage = (ImageView) BaseViewHolder.get(convertView, R.id.item_home_alter_tagImage);
        ImageView goodsImage = (ImageView) BaseViewHolder.get(convertView, R.id.item_home_alter_goodsImage);
        TextView goodsTitleText = (TextView) BaseViewHolder.get(convertView, R.id.item_home_alter_goodsTitleText);
        TextView awardText = (TextView) BaseViewHolder.get(convertView, R.id.item_home_alter_awardText);
        TextView addDateText = (TextView) BaseViewHolder.get(convertView, R.id.item_home_alter_addDateText);

        CardView itemLayout1 = (CardView) BaseViewHolder.get(convertView, R.id.item_home_alter_itemLayout1);
        TextView typeText1 = (TextView) BaseViewHolder.get(convertView, R.id.item_home_alter_typeText1);
        TextView nameText1 = (TextView) BaseViewHolder.get(convertView, R.id.item_home_alter_nameText1);
        ImageView tagImage1 = (ImageView) BaseViewHolder.get(convertView, R.id.item_home_alter_tagImage1);
        ImageView goodsImage1 = (ImageView) BaseViewHolder.get(convertView, R.id.item_home_alter_goodsImage1);
        TextView goodsTitleText1 = (TextView) BaseViewHolder.get(convertView, R.id.item_home_alter_goodsTitleText1);
        TextView awardText1 = (TextView) BaseViewHolder.get(convertView, R.id.item_home_alter_awardText1);
        TextView addDateText1 = (TextView) BaseViewHolder.get(convertView, R.id.item_home_alter_addDateText1);

        ImageView noDataImage = (ImageView) BaseViewHolder.get(convertView,
                R.id.item_home_alter_noDateImage);


        // Sizes follow from half the window width after a 15 dp gap. Example: if getWindowWidth
        // gives 1080 and dip2px gives 45, 90 and 60 for 15, 30 and 20, the half width is
        // (1080-45)/2 = 517 by integer division. goodsImage then gets width 517-90 = 427 and
        // height (517-60)/2 = 228.
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) goodsImage.getLayoutParams();
        // The cast to Activity throws ClassCastException if the adapter was built with a context
        // that is not an Activity.
        params.width= (DensityUtil.getWindowWidth((Activity)getContext())- DensityUtil.dip2px(getContext(),15))/2-DensityUtil.dip2px(getContext(),30);
        params.height=(DensityUtil.getWindowWidth((Activity)getContext())- DensityUtil.dip2px(getContext(),15))/2-DensityUtil.dip2px(getContext(),20);
        // Halving after the subtraction makes the image roughly half as tall as it is wide.
        params.height=params.height/2;
        goodsImage.setLayoutParams(params);

        // The two margins are swapped compared with goodsImage; with the same example numbers
        // goodsImage1 gets width 517-60 = 457 and height (517-90)/2 = 213.
        LinearLayout.LayoutParams params1= (LinearLayout.LayoutParams) goodsImage1.getLayoutParams();
        params1.width= (DensityUtil.getWindowWidth((Activity)getContext())- DensityUtil.dip2px(getContext(),15))/2-DensityUtil.dip2px(getContext(),20);
        params1.height=(DensityUtil.getWindowWidth((Activity)getContext())- DensityUtil.dip2px(getContext(),15))/2-DensityUtil.dip2px(getContext(),30);
        params1.height=params1.height/2;
        goodsImage1.setLayoutParams(params1);

        // Each card's height is 7/5 of the half width. Multiplying before dividing keeps integer
        // precision: 517*7/5 gives 723, whereas 517*(7/5) would give 517 because 7/5 is 1 in
        // integer math.
        LinearLayout.LayoutParams params2= (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
        params2.height=(DensityUtil.getWindowWidth((Activity)getContext())-DensityUtil.dip2px(getContext(),15))/2;
        params2.height=params2.height*7/5;
        itemLayout.setLayoutParams(params2);

        LinearLayout.LayoutParams params4= (LinearLayout.LayoutParams) itemLayout1.getLayoutParams();
        params4.height=(DensityUtil.getWindowWidth((Activity)getContext())-DensityUtil.dip2px(getContext(),15))/2;
        params4.height=params4.height*7/5;
        itemLayout1.setLayoutParams(params4);

        // Final so the two click listeners below can capture it; each listener reads its id from
        // this bean when the click happens.
        final HomeAlterBean bean = getDatas().get(position);
        // INVISIBLE on mainLayout hides both cards while keeping the row height.
        if (bean.isHide()) {
            mainLayout.setVisibility(View.INVISIBLE);
        } else {
            mainLayout.setVisibility(View.VISIBLE);
        }
        if (bean.isHasData()) {
            noDataImage.setVisibility(View.GONE);
        } else {
            noDataImage.setVisibility(View.VISIBLE);
        }
        typeText.setText(bean.getCate_name());
        nameText.setText(bean.getShop_name());
        // The tag image is shown only when marker1 has a value; the goods thumb below is passed to
        // UIHelper.loadImage without such a check.
        if (bean.getMarker1() != null&&!"".equals(bean.getMarker1())) {
            tagImage.setVisibility(View.VISIBLE);
            UIHelper.loadImage(getContext(),bean.getMarker1(),tagImage);
        }else{
            tagImage.setVisibility(View.GONE);
        }
        UIHelper.loadImage(getContext(),bean.getThumb(),goodsImage);
        goodsTitleText.setText(bean.getTitle());
        awardText.setText(bean.getReward());
        addDateText.setText(bean.getAddtime());

        // The second card is populated only when aid1 is non-empty; INVISIBLE keeps its space in
        // the row instead of collapsing it.
        if(bean.getAid1()!=null&&!"".equals(bean.getAid1())){
            itemLayout1.setVisibility(View.VISIBLE);
            typeText1.setText(bean.getCate_name1());
            nameText1.setText(bean.getShop_name1());
            if (bean.getMarker1_1() != null&&!"".equals(bean.getMarker1_1())) {
                tagImage1.setVisibility(View.VISIBLE);
                UIHelper.loadImage(getContext(),bean.getMarker1_1(),tagImage1);
            }else{
                tagImage1.setVisibility(View.GONE);
            }
            UIHelper.loadImage(getContext(),bean.getThumb1(),goodsImage1);
            goodsTitleText1.setText(bean.getTitle1());
            awardText1.setText(bean.getReward1());
            addDateText1.setText(bean.getAddtime1());
        }else{
            itemLayout1.setVisibility(View.INVISIBLE);
        }
        // Listeners are replaced on every bind, so a recycled card opens the item it currently
        // shows rather than the one it showed before.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), AdvDetailH5Activity.class);
                i.putExtra("aid", bean.getAid());
                getContext().startActivity(i);
            }
        });
        // Installed even when the second card is hidden, and it sends aid1, the second item's id,
        // as the "aid" extra.
        itemLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), AdvDetailH5Activity.class);
                i.putExtra("aid", bean.getAid1());
                getContext().startActivity(i);
            }
        });
        return convertView;
    }

}
