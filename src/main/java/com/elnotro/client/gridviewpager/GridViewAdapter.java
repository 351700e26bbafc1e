/*
 * Shows one page of a shared BannerBean list in a grid by mapping each page-relative position to
 * the list index curIndex * pageSize + position. getItem, getItemId and getView use that mapping,
 * and getCount uses the same curIndex and pageSize to size the page. getView reuses rows through a
 * ViewHolder, sizes each image from the window width and passes the item's ad_file to
 * UIHelper.loadImage.
 */
package com.elnotro.client.gridviewpager;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elnotro.client.R;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.model.BannerBean;
import com.elnotro.client.util.DensityUtil;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private int pageSize;

	private int curIndex;

	private List<BannerBean> mData; // 所有数据，包括其他page的

	public GridViewAdapter(Context context, List<BannerBean> data, int curIndex,
			int pageSize) {

		mContext = context;
		inflater = LayoutInflater.from(context);
		mData = data;
		this.curIndex = curIndex;
		this.pageSize = pageSize;
	}

	@Override
	public int getCount() {
		// Full pages return pageSize and the last page returns the remainder; with 7 items and
		// pageSize 3, pages 0 and 1 give 3 and page 2 gives 7 - 6 = 1.
		return (mData.size() > ((curIndex + 1) * pageSize))  ? pageSize
				: mData.size()- curIndex * pageSize;
	}

	@Override
	public BannerBean getItem(int position) {
		return mData.get(curIndex * pageSize + position);
	}

	@Override
	public long getItemId(int position) {
		return curIndex * pageSize + position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gridview, parent,
					false);
			viewHolder = new ViewHolder();
			viewHolder.iv = (ImageView) convertView
					.findViewById(R.id.item_gridview_imageview);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		int pos = position + curIndex * pageSize;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.iv.getLayoutParams();
		// mContext must be an Activity for these casts; with a window width of 1080 and dip2px
		// returning 60, the width is 360 - 60 = 300 and the height is 540 - 60 = 480.
		params.width=DensityUtil.getWindowWidth((Activity)mContext)/3-DensityUtil.dip2px(mContext,20);
 		params.height=(DensityUtil.getWindowWidth((Activity)mContext)*1/2)-DensityUtil.dip2px(mContext, 20);
		// Both branches set margins because a recycled view still has the margins from the
		// position it showed before.
		if(1==position){
			params.setMargins(0, 0,0, 0);
		}else{
			params.setMargins(0, DensityUtil.dip2px(mContext, 5),0, 0);
  		}
		UIHelper.loadImage(mContext, mData.get(pos).getAd_file(), viewHolder.iv);
		return convertView;
	}

	private class ViewHolder {
		ImageView iv;
	}
}
