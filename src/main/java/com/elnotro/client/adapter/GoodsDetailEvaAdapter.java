/*
 * Shows one product review per list row: the reviewer's avatar loaded by Glide, the nickname, a
 * star image, the date, the review text and the purchased option text, reusing a recycled row view
 * when one is given.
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
import com.elnotro.client.model.EvaluateListBean;

public class GoodsDetailEvaAdapter extends BaseViewAdapter<EvaluateListBean> {

	private LayoutInflater inflater;
	
	public GoodsDetailEvaAdapter(Context context){
		super(context);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_evaluate, null);
		}
		
		ImageView headImage = BaseViewHolder.get(convertView, R.id.item_evaluate_heading);
		TextView nickName = BaseViewHolder.get(convertView, R.id.item_evaluate_nickName);
		ImageView gradeImage = BaseViewHolder.get(convertView, R.id.item_evaluate_grade);
		TextView dateText = BaseViewHolder.get(convertView, R.id.item_evaluate_dateText);
		TextView content = BaseViewHolder.get(convertView, R.id.item_evaluate_content);
		TextView explain = BaseViewHolder.get(convertView, R.id.item_evaluate_explain);
		
		EvaluateListBean bean = getDatas().get(position);
		// The same color resource is used while loading, on failure and when the URL is null, so a
		// missing avatar looks the same as one still loading.
		Glide.with(getContext()).load(bean.getHeadimgurl())
				.crossFade()
				.dontAnimate()
				.error(R.color.font_black_6)
				.fallback(R.color.font_black_6)
				.placeholder(R.color.font_black_6)
				.into(headImage);
		nickName.setText(bean.getNickname());
		// A null or empty star value hides the image; any other value is parsed as an integer, so
		// it must be digits, and only 1 to 5 pick a drawable, with other numbers leaving the image
		// unchanged.
		if(bean.getStar() != null && !"".equals(bean.getStar())){
			gradeImage.setVisibility(View.VISIBLE);
			switch (Integer.parseInt(bean.getStar())){
				case 1:
					gradeImage.setImageResource(R.drawable.star_001);
					break;
				case 2:
					gradeImage.setImageResource(R.drawable.star_002);
					break;
				case 3:
					gradeImage.setImageResource(R.drawable.star_003);
					break;
				case 4:
					gradeImage.setImageResource(R.drawable.star_004);
					break;
				case 5:
					gradeImage.setImageResource(R.drawable.star_005);
					break;
			}
		}else {
			gradeImage.setVisibility(View.GONE);
		}

		dateText.setText(bean.getAdddate());
		content.setText(bean.getContent());
		explain.setText(bean.getSku_txt());
		
		return convertView;
	}

}
