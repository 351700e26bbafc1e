/*
 * Binds JobBean items to rows from item_job, choosing between two sets of fields with isFullTime.
 * Both kinds share the same views, so addressText, welfareText and addTime show different bean
 * fields depending on the branch. The hide, no-data and divider flags are applied first, then the
 * fields. Optional fields are hidden with GONE when null or empty, and each view is set in both
 * branches so a recycled row does not keep its previous item's state. Icon and image paths are
 * relative to Urls.host and are loaded by Glide with a solid color as placeholder and error image.
 */
package com.elnotro.client.adapter;

import android.content.Context;
import android.text.Html;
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
import com.elnotro.client.model.JobBean;

public class JobAdapter extends BaseViewAdapter<JobBean> {
    private LayoutInflater inflater;

    public JobAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_job, null);
        }
        LinearLayout itemLayout = (LinearLayout) BaseViewHolder.get(
                convertView, R.id.item_job_itemLayout);
        TextView titleText = (TextView) BaseViewHolder.get(convertView,
                R.id.item_job_title);
        ImageView tag1 = (ImageView) BaseViewHolder.get(convertView,
                R.id.item_job_tag1);
        TextView tag1Text = (TextView) BaseViewHolder.get(convertView,
                R.id.item_job_tag1Text);

        ImageView tag2 = (ImageView) BaseViewHolder.get(convertView,
                R.id.item_job_tag2);
        TextView tag2Text = (TextView) BaseViewHolder.get(convertView,
                R.id.item_job_tag2Text);

        ImageView image = (ImageView) BaseViewHolder.get(convertView,
                R.id.item_job_image);
        TextView addressText = (TextView) BaseViewHolder.get(convertView,
                R.id.item_job_addressText);
        TextView welfareText = (TextView) BaseViewHolder.get(convertView,
                R.id.item_job_welfareText);

        LinearLayout distanceLayout = (LinearLayout) BaseViewHolder.get(convertView,
                R.id.item_job_distanceLayout);

        TextView distanceText = (TextView) BaseViewHolder.get(convertView,
                R.id.item_job_distanceText);

        TextView addTime = (TextView) BaseViewHolder.get(convertView,
                R.id.item_job_addTime);

        View line = (View)BaseViewHolder.get(convertView,
                R.id.item_job_line);

        ImageView noDataImage = (ImageView) BaseViewHolder.get(convertView,
                R.id.item_job_noDateImage);
        JobBean bean = getDatas().get(position);
        // INVISIBLE keeps the row height for a hidden item, while noDataImage below shows only
        // when the item has no data.
        if (bean.isHide()) {
            itemLayout.setVisibility(View.INVISIBLE);
        } else {
            itemLayout.setVisibility(View.VISIBLE);
        }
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
        // posname may carry HTML markup, which Html.fromHtml renders as styled text; an absent
        // name sets "" explicitly so a recycled row does not keep its old title.
        if (bean.getPosname() != null && !"".equals(bean.getPosname())) {
            titleText.setText(Html.fromHtml(bean.getPosname()));
        } else {
            titleText.setText("");
        }
        // The two icons are independent; each is hidden on its own when its path is null or empty.
        if (bean.getC_qiye_ico() == null || "".equals(bean.getC_qiye_ico())) {
            tag1.setVisibility(View.GONE);
        } else {
            tag1.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(Urls.host + bean.getC_qiye_ico())
                    .crossFade().dontAnimate().error(R.color.font_black_6)
                    .fallback(R.color.font_black_6).placeholder(R.color.font_black_6)
                    .into(tag1);
        }
        if (bean.getC_xinzi_ico() == null || "".equals(bean.getC_xinzi_ico())) {
            tag2.setVisibility(View.GONE);
        } else {
            tag2.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(Urls.host + bean.getC_xinzi_ico())
                    .crossFade().dontAnimate().error(R.color.font_black_6)
                    .fallback(R.color.font_black_6).placeholder(R.color.font_black_6)
                    .into(tag2);
        }

        if (bean.getSalaryname() == null || "".equals(bean.getSalaryname())) {
            tag2Text.setVisibility(View.GONE);
        } else {
            tag2Text.setVisibility(View.VISIBLE);
            tag2Text.setText(bean.getSalaryname());
        }
        // Full-time items use c_name, thumb, c_address, wfstrs, addtime and distance; the other
        // branch uses cname, headimgurl, worktime, place and shorttime, and always hides the
        // distance.
        if (bean.isFullTime()) {
            if (bean.getC_name() == null || "".equals(bean.getC_name())) {
                tag1Text.setVisibility(View.GONE);
            } else {
                tag1Text.setVisibility(View.VISIBLE);
                tag1Text.setText(bean.getC_name());
            }

            if (bean.getThumb() == null || "".equals(bean.getThumb())) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(Urls.host + bean.getThumb())
                        .crossFade().dontAnimate().error(R.color.font_black_6)
                        .fallback(R.color.font_black_6).placeholder(R.color.font_black_6)
                        .into(image);
            }
            addressText.setText(bean.getC_address());
            welfareText.setText(bean.getWfstrs());
            addTime.setText(bean.getAddtime());
            // Distance is trimmed before the empty test, so a value of "  " hides distanceLayout
            // just as null or "" does.
            if(bean.getDistance() == null||"".equals(bean.getDistance().trim())){
                distanceLayout.setVisibility(View.GONE);
            }else{
                distanceLayout.setVisibility(View.VISIBLE);
                distanceText.setText(bean.getDistance());
            }
        } else {
            if (bean.getCname() == null || "".equals(bean.getCname())) {
                tag1Text.setVisibility(View.GONE);
            } else {
                tag1Text.setVisibility(View.VISIBLE);
                tag1Text.setText(bean.getCname());
            }
            // Unlike thumb in the full-time branch, headimgurl has no empty check: the image is
            // always shown, and an empty path makes Glide request Urls.host alone.
            image.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(Urls.host + bean.getHeadimgurl())
                    .crossFade().dontAnimate().error(R.color.font_black_6)
                    .fallback(R.color.font_black_6).placeholder(R.color.font_black_6)
                    .into(image);
            // Here addressText shows worktime and welfareText shows place, reusing the full-time
            // layout's views for different data.
            addressText.setText(bean.getWorktime());
            welfareText.setText(bean.getPlace());
            addTime.setText(bean.getShorttime());
            // Hidden explicitly because a recycled row may come from a full-time item that showed
            // a distance.
            distanceLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

}
