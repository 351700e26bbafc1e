/*
 * Binds a flat order list in which each order spans three row types: a header with store and
 * status, one row per goods line, and a footer with totals and buttons built from the order's
 * button list. A footer button either opens the evaluation screen directly or, after a confirm
 * dialog, posts the order number to the URL its status selects. On success it shows a toast and
 * calls OnChangeListener so the owner can reload.
 */
package com.elnotro.client.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.elnotro.client.R;
import com.elnotro.client.activity.EvaluateGoodsActivity;
import com.elnotro.client.activity.MainLoginActivity;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.CustomDialog;
import com.elnotro.client.model.OrderMode;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.model.TagBtnBean;
import com.elnotro.client.util.ToastUtil;

import java.util.List;

import org.apache.http.Header;

/**
 * Buyer's order rows: 1 store and state, 2 goods line, 3 summary with the buttons the order's state offers
 * (btn status 1 取消 unpaid, 2 取消 paid, 3 确认收货, 4 申请退款, 5 评价); a done action reloads the list.
 */
public class MyMallOrderAdapter extends BaseMultiItemQuickAdapter<OrderMode, BaseViewHolder> {
    private final Context context;
    /**
     * Optional; when null, a finished action only shows its toast.
     */
    private OnChangeListener onChangeListener;

    public MyMallOrderAdapter(Context context, List<OrderMode> data) {
        super(data);
        this.context = context;
        // These type numbers must match the item type each OrderMode reports, or the row finds no
        // layout.
        addItemType(1, R.layout.item_my_order_head);
        addItemType(2, R.layout.item_order_content);
        addItemType(3, R.layout.item_my_order_footer);
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderMode item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.item_myOrder_head_storeName, item.getMname());
                helper.setText(R.id.item_myOrder_head_status, item.getStatus_name());
                break;
            case 2:
                // The thumbnail path is relative and is joined to Urls.host.
                UIHelper.loadImage(context, Urls.host + item.getGoods_thumb(), (ImageView) helper.convertView.findViewById(R.id.item_order_content_goodsImage));
                helper.setText(R.id.item_order_content_goodsName, item.getGoods_name());
                helper.setText(R.id.item_order_content_goodsSpec, item.getSkutxt());
                helper.setText(R.id.item_order_content_goodsPrice, "￥" + item.getGoods_price());
                helper.setText(R.id.item_order_content_goodsCount, "X" + item.getBuy_num());
                break;
            case 3:
                helper.setText(R.id.item_myOrder_footer_psText, item.getPs_txt());
                // Built from the order's fields as given, e.g. 2 items, total 30.00 and fee 5 give
                // "共2件商品 合计:￥30.00(含运费￥5)".
                helper.setText(R.id.item_myOrder_footer_totalText, "共" + item.getTotalnum() + "件商品 合计:￥" + item.getTotalprice() + "(含运费￥" + item.getFee() + ")");
                LinearLayout btnLayout = (LinearLayout) helper.convertView.findViewById(R.id.item_myOrder_footer_btnLayout);
                // Footer views are recycled, so buttons from a previously bound order are removed
                // before this order's buttons are added.
                btnLayout.removeAllViews();
                // One inflated text view per button, in the order the list gives them.
                for (final TagBtnBean btn : item.getBtns()) {
                    TextView btnText = (TextView) View.inflate(context, R.layout.item_my_order_btn, null);
                    btnText.setText(btn.getBtn_name());
                    btnText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each click carries this order's number and its own button.
                            doAction(item.getOsn(), btn);
                        }
                    });
                    btnLayout.addView(btnText);
                }
                break;
        }
    }

    private void doAction(final String osn, final TagBtnBean btn) {
        // Status "5" opens the evaluation screen with the order number and skips both the dialog
        // and the request.
        if ("5".equals(btn.getStatus())) {
            context.startActivity(new Intent(context, EvaluateGoodsActivity.class).putExtra("osn", osn));
            return;
        }
        // "1", "2" and "3" each pick their own URL; any other status, including "4", goes to the
        // backorder URL.
        final String url = "1".equals(btn.getStatus()) ? Urls.closeOrde : "2".equals(btn.getStatus()) ? Urls.close_backorder
                : "3".equals(btn.getStatus()) ? Urls.confrimorder : Urls.backorder;
        new CustomDialog.Builder(context).setTitle("温馨提示").setMessage("确定" + btn.getBtn_name() + "?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // The request carries only the stored credentials and the order number.
                        RequestParams params = new RequestParams();
                        params.put("uid", SharedPreferencesUrls.getInstance().getString("uid", ""));
                        params.put("access_token", SharedPreferencesUrls.getInstance().getString("access_token", ""));
                        params.put("osn", osn);
                        HttpHelper.post(context, url, params, new TextHttpResponseHandler() {
                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                // A failed request only shows a toast, and the list is not
                                // reloaded.
                                UIHelper.ToastError(context, throwable.toString());
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                                if ("Success".equals(result.getFlag())) {
                                    // The success toast is the button's name followed by "成功", not
                                    // the server's message.
                                    ToastUtil.show(context, btn.getBtn_name() + "成功");
                                    if (onChangeListener != null) onChangeListener.OnChange();
                                    return;
                                }
                                // Errcode "10086" clears the stored credentials and opens the
                                // login screen, and the server message is then shown.
                                if ("10086".equals(result.getErrcode())) {
                                    SharedPreferencesUrls.getInstance().putString("uid", "");
                                    SharedPreferencesUrls.getInstance().putString("access_token", "");
                                    UIHelper.goToAct(context, MainLoginActivity.class);
                                }
                                ToastUtil.show(context, result.getMsg());
                            }
                        });
                    }
                }).create().show();
    }

    /**
     * Implemented by the owner, which is called after each successful server action.
     */
    public interface OnChangeListener {
        void OnChange();
    }
}
