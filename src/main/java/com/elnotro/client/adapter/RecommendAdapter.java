/*
 * Binds each MallProListBean in the adapter's data list to a reusable product row that shows a
 * thumbnail, name, price, sales count and comment count. getView inflates the row layout only when
 * it gets no recycled view. It then finds the child views through BaseViewHolder.get and fills
 * them from the item at the given position. A click on the row's main layout passes that position
 * to the OnItemClickListener, if one is set.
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
import com.elnotro.client.model.MallProListBean;

/**
 * 推荐
 */
public class RecommendAdapter extends BaseViewAdapter<MallProListBean> {

    private LayoutInflater inflater;
    /**
     * Optional. It is read when a click happens, not when the row is bound, so setting it after
     * rows are shown still works. While it is null, clicks do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RecommendAdapter(Context context) {
        super(context);
        // Created once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled convertView already holds this layout, so only a null one is inflated. Every
        // field below is overwritten, so a reused row does not keep the previous item's text.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_mall_pro_list,null);
        }
        LinearLayout mainLayout=BaseViewHolder.get(convertView,R.id.item_mall_proList_mainLayout);
        ImageView image= BaseViewHolder.get(convertView,R.id.item_mall_proList_image);
        TextView goodsName= BaseViewHolder.get(convertView,R.id.item_mall_proList_goodsName);
        TextView goodsPrice= BaseViewHolder.get(convertView,R.id.item_mall_proList_goodsPrice);
        TextView payPeoNum= BaseViewHolder.get(convertView,R.id.item_mall_proList_payPeoNum);
        TextView reputNum= BaseViewHolder.get(convertView,R.id.item_mall_proList_reputNum);
        //设置字体大小
        payPeoNum.setTextSize(12f);
        reputNum.setTextSize(12f);

        // position indexes getDatas() directly and must be below the list size.
        final MallProListBean bean=getDatas().get(position);
        //设置图片
        Glide.with(getContext()).load(Urls.host+bean.getThumb()).crossFade().dontAnimate().
                                 error(R.color.font_black_6).fallback(R.color.font_black_6).placeholder(R.color.font_black_6). into(image);
        goodsName.setText(bean.getGoods_name());
        goodsPrice.setText(bean.getGoods_price());
        payPeoNum.setText(bean.getGoods_sales());
        reputNum.setText(bean.getGoods_cmts());

        // Each bind sets a new listener, replacing the one from the row's earlier use. A click
        // therefore reports the position this view shows now.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
