/*
 * Binds a list of HomeBean items to rows inflated from item_home. getView reuses the recycled
 * convertView when there is one, fetches each child through BaseViewHolder.get, then reads the
 * bean at the given position from getDatas(). Every optional field follows the same rule: a null
 * or empty value hides its view with GONE; otherwise the view is shown and filled, and image paths
 * are appended to Urls.host and loaded by Glide. Each visibility is set in both branches, because
 * a recycled row still carries the state of the item it showed before.
 */
package com.elnotro.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elnotro.client.R;
import com.elnotro.client.base.BaseViewAdapter;
import com.elnotro.client.base.BaseViewHolder;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.model.HomeBean;

public class HomeAdapter extends BaseViewAdapter<HomeBean> {
    private LayoutInflater inflater;

    public HomeAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home, null);
        }
        LinearLayout itemLayout = (LinearLayout) BaseViewHolder.get(
                convertView, R.id.item_home_itemLayout);
        TextView titleText = (TextView) BaseViewHolder.get(convertView,
                R.id.item_home_title);
        ImageView tag1 = (ImageView) BaseViewHolder.get(convertView,
                R.id.item_home_tag1);
        ImageView tag2 = (ImageView) BaseViewHolder.get(convertView,
                R.id.item_home_tag2);

        TextView tagText = (TextView) BaseViewHolder.get(convertView,
                R.id.item_home_tagText);
        TextView tag2Text = (TextView) BaseViewHolder.get(convertView,
                R.id.item_home_tag2Text);
        ImageView msgImage = (ImageView) BaseViewHolder.get(convertView,
                R.id.item_home_image);

        TextView notesText = (TextView) BaseViewHolder.get(convertView,
                R.id.item_home_notesText);

        TextView special_txt = (TextView) BaseViewHolder.get(convertView,
                R.id.item_home_special_txt);

        TextView lastText = (TextView) BaseViewHolder.get(convertView,
                R.id.item_home_last_txt);

        ImageView noDataImage = (ImageView) BaseViewHolder.get(convertView,
                R.id.item_home_noDateImage);

        View line = (View)BaseViewHolder.get(convertView,
                R.id.item_home_line);
        HomeBean bean = getDatas().get(position);
        // INVISIBLE rather than GONE hides the content but keeps the row's height, so a hidden
        // item still occupies its slot.
        if (bean.isHide()) {
            itemLayout.setVisibility(View.INVISIBLE);
        } else {
            itemLayout.setVisibility(View.VISIBLE);
        }
        // noDataImage is the inverse of hasData: an item without data shows that image.
        if (bean.isHasData()) {
            noDataImage.setVisibility(View.GONE);
        } else {
            noDataImage.setVisibility(View.VISIBLE);
        }

        if(bean.isHideLine()){
            line.setVisibility(View.GONE);
        }else{
            line.setVisibility(View.VISIBLE);
        }

        titleText.setText(bean.getTitle());

        // The same null-or-empty test guards every optional field below; for example a thumb of ""
        // hides msgImage instead of asking Glide to load Urls.host on its own.
        if (bean.getThumb() == null || "".equals(bean.getThumb())) {
            msgImage.setVisibility(View.GONE);
        } else {
            msgImage.setVisibility(View.VISIBLE);
            // The thumb is a path relative to Urls.host; the font_black_6 color serves as
            // placeholder while loading and as error image, so a recycled row shows a solid block
            // rather than its previous picture until the new one arrives.
            Glide.with(getContext()).load(Urls.host + bean.getThumb())
                    .crossFade().dontAnimate().error(R.color.font_black_6)
                    .fallback(R.color.font_black_6).placeholder(R.color.font_black_6)
                    .into(msgImage);
        }

        if (bean.getMarker1() == null || "".equals(bean.getMarker1())) {
            tag1.setVisibility(View.GONE);
        } else {
            tag1.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(Urls.host + bean.getMarker1())
                    .crossFade().dontAnimate().error(R.color.font_black_6)
                    .fallback(R.color.font_black_6).placeholder(R.color.font_black_6)
                    .into(tag1);
        }

        // Reward is text, so it goes straight into tagText; of the optional views, only msgImage,
        // tag1 and tag2 are loaded through Glide.
        if (bean.getReward() == null || "".equals(bean.getReward())) {
            tagText.setVisibility(View.GONE);
        } else {
            tagText.setVisibility(View.VISIBLE);
            tagText.setText(bean.getReward());
        }

        if (bean.getMarker2() == null || "".equals(bean.getMarker2())) {
            tag2.setVisibility(View.GONE);
        } else {
            tag2.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(Urls.host + bean.getMarker2())
                    .crossFade().dontAnimate().error(R.color.font_black_6)
                    .fallback(R.color.font_black_6).placeholder(R.color.font_black_6)
                    .into(tag2);
        }

        if (bean.getReadmoney() == null || "".equals(bean.getReadmoney())) {
            tag2Text.setVisibility(View.GONE);
        } else {
            tag2Text.setVisibility(View.VISIBLE);
            tag2Text.setText(bean.getReadmoney());

        }

        if (bean.getNotes() == null || "".equals(bean.getNotes())) {
            notesText.setVisibility(View.GONE);
        } else {
            notesText.setVisibility(View.VISIBLE);
            notesText.setText(bean.getNotes());
        }

        if (bean.getSpecial_txt() == null || "".equals(bean.getSpecial_txt())) {
            special_txt.setVisibility(View.GONE);
        } else {
            special_txt.setVisibility(View.VISIBLE);
            special_txt.setText(bean.getSpecial_txt());
        }

        // Any new optional field added here needs both the hide and the show branch to stay
        // correct when rows are recycled.
        if (bean.getLast_txt() == null || "".equals(bean.getLast_txt())) {
            lastText.setVisibility(View.GONE);
        } else {
            lastText.setVisibility(View.VISIBLE);
            lastText.setText(bean.getLast_txt());
        }
        return convertView;
    }

}
