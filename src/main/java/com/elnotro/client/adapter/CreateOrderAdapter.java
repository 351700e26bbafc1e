/*
 * Binds the rows of an order creation list, where each item's view type selects one of three
 * layouts: 1 for a store header with the delivery address, 2 for a goods row, and 3 for a footer
 * with totals, a delivery type picker and a note field. Notes typed into footers are kept in a map
 * keyed by adapter position and read back through getLeaveMsgMap. Address taps and picker choices
 * go to listeners the caller sets; if a listener is unset, its event is dropped.
 */
package com.elnotro.client.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvetix.pickerview.view.OptionsPickerView;
import com.elnotro.client.R;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.model.CreateOrderMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateOrderAdapter extends BaseMultiItemQuickAdapter<CreateOrderMode,BaseViewHolder> {
    private Context context;
    private OnExpressTypeChangeListener expressTypeChangeListener;
    /**
     * Maps a footer's adapter position to its trimmed note text, holding an empty string once a
     * note is cleared.
     */
    private Map<Integer,String> leaveMsgMap;
    private HeadClickListener headClick;

    public void setExpressTypeChangeListener(OnExpressTypeChangeListener expressTypeChangeListener) {
        this.expressTypeChangeListener = expressTypeChangeListener;
    }

    public void setHeadClick(HeadClickListener headClick) {
        this.headClick = headClick;
    }

    public CreateOrderAdapter(Context context, List<CreateOrderMode> data) {
        super(data);
        this.context = context;
        leaveMsgMap = new HashMap<>();
        // 1: 头部, 2: 商品内容, 3: 底部
        addItemType(2,R.layout.item_order_content);
        addItemType(1,R.layout.item_create_order_head);
        addItemType(3,R.layout.item_create_order_footer);
    }

    public Map<Integer, String> getLeaveMsgMap() {
        return leaveMsgMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CreateOrderMode item) {
        switch (helper.getItemViewType()){
            case 1:
                helper.setText(R.id.item_create_order_head_storeName,item.getStoreName());
                final LinearLayout addressLayout = (LinearLayout) helper.convertView.findViewById(R.id.item_create_order_head_addressLayout);
                final View line = helper.convertView.findViewById(R.id.item_create_order_head_line);
                //判断是否有收货地址
                if(item.getTel() != null && !"".equals(item.getTel())){
                    addressLayout.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    helper.setText(R.id.item_create_order_head_nameText,item.getName());
                    helper.setText(R.id.item_create_order_head_telText,item.getTel());
                    helper.setText(R.id.item_create_order_head_addressText,item.getAddress());
                }else {
                    line.setVisibility(View.GONE);
                    addressLayout.setVisibility(View.GONE);
                }

                // The click handler is attached even when the block is hidden and reads headClick
                // at click time, so a listener set after binding still receives taps.
                addressLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(headClick != null){
                            headClick.onHeadClick();
                        }
                    }
                });
                break;

            case 2:
                // Goods images come from a path relative to the server host, so the logo value is
                // appended to Urls.host.
                Glide.with(context).load(Urls.host + item.getGoodsLogo())
                        .crossFade()
                        .centerCrop()
                        .into((ImageView) helper.convertView.findViewById(R.id.item_order_content_goodsImage));
                helper.setText(R.id.item_order_content_goodsName,item.getGoodsName());
                helper.setText(R.id.item_order_content_goodsSpec,item.getGoodsType());
                helper.setText(R.id.item_order_content_goodsPrice,item.getGoodsPrice());
                // The count is shown with a leading X, so a count of 3 reads X3.
                helper.setText(R.id.item_order_content_goodsCount,"X" + item.getGoodsCount());
                break;
            case 3:
                // For 5 items and a total of 12.50, the footer reads 共5件商品 小计： and ￥12.50.
                helper.setText(R.id.item_createOrder_footer_goodsNum,"共" + item.getTotalnum() + "件商品 小计：");
                helper.setText(R.id.item_createOrder_footer_totalMoney,"￥" + item.getTotalMoney());
                final LinearLayout sendTypeLayout = (LinearLayout) helper.convertView.findViewById(R.id.ui_create_orderFooter_sendTypeLayout);
                final TextView sendTypeText = (TextView) helper.convertView.findViewById(R.id.ui_create_orderFooter_sendTypeText);
                final EditText messageEdit = (EditText) helper.convertView.findViewById(R.id.ui_createOrder_footer_leaveMsgEdit);

                //选择配送方式
                final OptionsPickerView pvOptions = new OptionsPickerView(context,false);
                pvOptions.setTitle("配送方式");
                final ArrayList<String> itemarr = new ArrayList<>();
                // The picker is filled from a message handled on the looper of the binding thread,
                // so setPicker runs after this bind returns, when itemarr already holds every
                // option.
                final Handler handler = new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        pvOptions.setPicker(itemarr);
                        pvOptions.setCyclic(false, false,false);
                        pvOptions.setSelectOptions(0, 0 , 0);
                    }
                };
                if(itemarr.size() != 0){
                    itemarr.clear();
                }
                // Options are copied in order, so the picker's first index equals the index into
                // getExpress_type().
                for(int i = 0;i < item.getExpress_type().size();i ++){
                    itemarr.add(item.getExpress_type().get(i).getText());
                }
                handler.sendEmptyMessage(0x123);
                sendTypeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvOptions.show();
                    }
                });
                pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // The listener receives the footer's adapter position and the chosen
                        // index, for example position 4 and index 1 for the second delivery type.
                        sendTypeText.setText(itemarr.get(options1));
                        if(expressTypeChangeListener != null){
                            expressTypeChangeListener.onExpressTypeChange(helper.getAdapterPosition(),options1);
                        }
                    }
                });

                // A recycled footer keeps its EditText, so the watcher saved by the previous bind
                // is removed first; otherwise old watchers would also keep writing notes under the
                // old position.
                Object oldWatcher = messageEdit.getTag(R.id.ui_createOrder_footer_leaveMsgEdit);
                if (oldWatcher instanceof TextWatcher) {
                    messageEdit.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                final TextWatcher msgWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The trimmed text is stored, so typing two spaces and then hi stores hi,
                        // and whitespace-only input stores an empty string under the footer's
                        // current adapter position.
                        if (messageEdit.getText().toString().trim() != null && !"".equals(messageEdit.getText().toString().trim())){
                            leaveMsgMap.put(helper.getAdapterPosition(),messageEdit.getText().toString().trim());
                        }else {
                            leaveMsgMap.put(helper.getAdapterPosition(),"");
                        }
                    }
                };
                messageEdit.addTextChangedListener(msgWatcher);
                // The watcher is saved as a tag keyed by the EditText's own id, which is how the
                // next bind of this view finds it to remove it.
                messageEdit.setTag(R.id.ui_createOrder_footer_leaveMsgEdit, msgWatcher);

                break;
        }

    }

    public interface HeadClickListener{
        void onHeadClick();
    }

    public interface OnExpressTypeChangeListener{
        void onExpressTypeChange(int position,int expressTypeIndex);
    }
    public interface OnTypeChangeListener{
        void OnTypeChange(int position,int type);
    }
}
