/*
 * Row holder used by BaseRecyclerAdapter: the constructor makes the whole row clickable and
 * reports clicks in AdapterView listener form. The chainable text, color and image helpers let a
 * binder fill a row in one statement, e.g. holder.text(a, x).image(ctx, b, url).
 */
package com.elnotro.client.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotro.client.core.common.UIHelper;

/** Row holder of BaseRecyclerAdapter; a row click reports its adapter position (headers included). */
public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final AdapterView.OnItemClickListener mListener;

    public SmartViewHolder(View itemView, AdapterView.OnItemClickListener listener) {
        super(itemView);
        mListener = listener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition is NO_POSITION (-1) while the row is being removed or a data change
        // is pending, so such clicks are ignored.
        int position = getAdapterPosition();
        // There is no AdapterView, so the parent argument is null; getItemId is RecyclerView.NO_ID
        // unless the adapter has stable ids.
        if (mListener != null && position >= 0) mListener.onItemClick(null, v, position, getItemId());
    }

    /**
     * Each helper looks the child up again on every call; the id must name a view of the matching
     * type or the cast fails.
     */
    public SmartViewHolder text(int id, CharSequence text) {
        ((TextView) itemView.findViewById(id)).setText(text);
        return this;
    }

    public SmartViewHolder textColorId(int id, int colorRes) {
        ((TextView) itemView.findViewById(id)).setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
        return this;
    }

    public SmartViewHolder image(int id, int imageRes) {
        ((ImageView) itemView.findViewById(id)).setImageResource(imageRes);
        return this;
    }

    public SmartViewHolder image(Context context, int id, String url) {
        UIHelper.loadImage(context, url, (ImageView) itemView.findViewById(id));
        return this;
    }
}
