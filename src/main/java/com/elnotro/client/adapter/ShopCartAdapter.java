/*
 * Backs an expandable shopping-cart list: each group is a store bean and its children are that
 * store's goods beans, both read straight from the list passed in, which the adapter keeps by
 * reference. Row binding fills in check state, names, price, image and count, and switches goods
 * rows between a count display and a -/+ layout according to the group's edit flag. Clicks set the
 * bean's own choose flag and then hand off to the callbacks given through the three setters. Cart
 * totals, count changes and turning edit mode on are left to those callbacks, so they must be set
 * before rows can be clicked.
 */
package com.elnotro.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotro.client.R;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.model.ShopCartChildBean;
import com.elnotro.client.model.ShopCartGroupBean;

import java.util.List;

/** Cart by store: a store row (check, 编辑/完成) over its goods rows (check, count or -/+ while editing). */
public class ShopCartAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Held by reference, so changes the caller makes to it show after notifyDataSetChanged.
     */
    private final List<ShopCartGroupBean> groups;
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    private GroupEdtorListener mListener;

    public ShopCartAdapter(Context context, List<ShopCartGroupBean> groups) {
        this.context = context;
        this.groups = groups;
    }

    public void setCheckInterface(CheckInterface checkInterface) { this.checkInterface = checkInterface; }
    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) { this.modifyCountInterface = modifyCountInterface; }
    public void setmListener(GroupEdtorListener mListener) { this.mListener = mListener; }

    @Override public int getGroupCount() { return groups.size(); }
    @Override public int getChildrenCount(int g) { return groups.get(g).getGoods().size(); }
    @Override public Object getGroup(int g) { return groups.get(g); }
    @Override public Object getChild(int g, int c) { return groups.get(g).getGoods().get(c); }
    /**
     * Ids are plain positions, which is why hasStableIds reports false.
     */
    @Override public long getGroupId(int g) { return g; }
    @Override public long getChildId(int g, int c) { return c; }
    @Override public boolean hasStableIds() { return false; }
    @Override public boolean isChildSelectable(int g, int c) { return true; }

    @Override
    public View getGroupView(final int g, boolean isExpanded, View view, ViewGroup parent) {
        // Reuses the recycled row when one is given; the listeners below are set again on every
        // bind because a reused row may now show another store.
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.item_shop_cart_group, parent, false);
        final ShopCartGroupBean group = groups.get(g);
        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.item_shopCart_group_checkBox);
        TextView editBtn = (TextView) view.findViewById(R.id.item_shopCart_group_editBtn);
        ((TextView) view.findViewById(R.id.item_shopCart_group_name)).setText(group.getName());
        checkBox.setChecked(group.isChoosed());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the store's own flag is set here; its goods change only if checkGroup does
                // it.
                group.setChoosed(checkBox.isChecked());
                checkInterface.checkGroup(g, checkBox.isChecked());
            }
        });
        editBtn.setText(group.isEdtor() ? "完成" : "编辑");
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode is handled here and redraws every row, so goods rows go back
                // to the count display; entering it is delegated to groupEdit, which must set the
                // flag and refresh.
                if (group.isEdtor()) {
                    group.setIsEdtor(false);
                    notifyDataSetChanged();
                } else {
                    mListener.groupEdit(g);
                }
            }
        });
        return view;
    }

    @Override
    public View getChildView(final int g, final int c, boolean isLastChild, View view, ViewGroup parent) {
        if (view == null) view = LayoutInflater.from(context).inflate(R.layout.item_shop_cart_child, parent, false);
        final ShopCartChildBean good = groups.get(g).getGoods().get(c);
        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.item_shopCart_child_checkBox);
        final TextView countText = (TextView) view.findViewById(R.id.item_shopCart_child_countText);
        final TextView buyNum = (TextView) view.findViewById(R.id.item_shopCart_child_buyNum);
        // Thumb paths are joined to Urls.host, so they are expected to be relative.
        UIHelper.loadImage(context, Urls.host + good.getGoods_thumb(), (ImageView) view.findViewById(R.id.item_shopCart_child_image));
        ((TextView) view.findViewById(R.id.item_shopCart_child_name)).setText(good.getGoods_name());
        ((TextView) view.findViewById(R.id.item_shopCart_child_sku)).setText(good.getSkutxt());
        ((TextView) view.findViewById(R.id.item_shopCart_child_price)).setText("￥" + good.getGoods_price());
        // The same count goes into both text views; both are passed to the -/+ callbacks so they
        // can be updated without a full rebind.
        countText.setText(good.getBuy_num());
        buyNum.setText(good.getBuy_num());
        // Edit mode belongs to the store, so all goods of one store switch together between the
        // -/+ layout and the count layout.
        boolean editing = groups.get(g).isEdtor();
        view.findViewById(R.id.item_shopCart_child_editLayout).setVisibility(editing ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.item_shopCart_child_numLayout).setVisibility(editing ? View.GONE : View.VISIBLE);
        checkBox.setChecked(good.isChoosed());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                good.setChoosed(checkBox.isChecked());
                checkInterface.checkChild(g, c, checkBox.isChecked());
            }
        });
        view.findViewById(R.id.item_shopCart_child_addBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the checkbox's current state so the callback also knows whether this item
                // is selected.
                modifyCountInterface.doIncrease(g, c, countText, buyNum, checkBox.isChecked());
            }
        });
        view.findViewById(R.id.item_shopCart_child_minusBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyCountInterface.doDecrease(g, c, countText, buyNum, checkBox.isChecked());
            }
        });
        return view;
    }

    /**
     * Called after the bean's flag has already been set; positions are the group and child indexes
     * captured at bind time.
     */
    public interface CheckInterface {
        void checkGroup(int groupPosition, boolean isChecked);

        void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    public interface ModifyCountInterface {
        void doIncrease(int groupPosition, int childPosition, View showCountView, View buyNum, boolean isChecked);

        void doDecrease(int groupPosition, int childPosition, View showCountView, View buyNum, boolean isChecked);

        void childDelete(int groupPosition, int childPosition);
    }

    /**
     * Asked to put a store into edit mode; the adapter itself only takes a store out of it.
     */
    public interface GroupEdtorListener {
        void groupEdit(int groupPosition);
    }
}
