/*
 * Shows the signed-in user's cart as an expandable list of groups of goods and lets the user tick
 * goods, change quantities, delete goods and go to checkout. The cart is fetched again on every
 * resume. The adapter reports checkbox, quantity and edit actions back to this activity. Each
 * handler updates the shared datas list, the select-all box and the total label, then refreshes
 * the adapter. totalMoney() both sums the ticked goods and rebuilds selectGoods, which checkout
 * reads to build its cid list. Quantity changes and deletions are posted with the stored uid and
 * access_token, and a successful delete reloads the whole cart.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.elnotro.client.R;
import com.elnotro.client.adapter.ShopCartAdapter;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.CustomDialog;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.model.ShopCartChildBean;
import com.elnotro.client.model.ShopCartGroupBean;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * Implements the adapter's three callback interfaces so that list rows report their actions here;
 * the callbacks only fire after initListener() registers this activity with the adapter.
 */
public class ShopCartActivity extends SwipeBackActivity implements View.OnClickListener, ShopCartAdapter.ModifyCountInterface,
        ShopCartAdapter.CheckInterface, ShopCartAdapter.GroupEdtorListener {
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_shopCart_exListView)
    ExpandableListView exListView;
    @BindView(R.id.ui_shopCart_allChekbox)
    CheckBox allChekbox;
    @BindView(R.id.ui_shopCart_totalMoney)
    TextView totalMoney;
    @BindView(R.id.ui_shopCart_payBtn)
    Button payBtn;


    /**
     * Set to this activity in onCreate and used for dialogs, intents, toasts and requests.
     */
    private Context context;
    /**
     * Footer added below the list; footerViewType inside it is shown only when the loaded cart is
     * empty, and tapping it opens MainActivity.
     */
    private View footerView;
    private View footerViewType;
    private ShopCartAdapter myAdpater;
    /**
     * Cart groups shown by the adapter. It is cleared and refilled in place, never reassigned, so
     * it stays the same instance that init() passes to the adapter.
     */
    private List<ShopCartGroupBean> datas;
    /**
     * Ticked goods, kept up to date only inside totalMoney(). It reflects the ticks only if
     * totalMoney() has run since the last checkbox change, and checkout reads it for the cid list.
     */
    private List<ShopCartChildBean> selectGoods;


    /**
     * Number of goods across all groups, recomputed on each load for the title.
     */
    private int goodsNum = 0;
    /**
     * Formats totals with two decimals and at least one integer digit, for example 0.5 as 0.50 and
     * 1234.567 as 1234.57.
     */
    DecimalFormat decimalFormat = new DecimalFormat("########0.00");
    /**
     * Quantity parsed from the row's count view by the most recent increase or decrease.
     */
    int currentCount;
    /**
     * Shared by all three requests. It is non-cancelable, so only the request callbacks close it.
     */
    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_shop_cart);
        // Must run after setContentView so the bound views exist, and before init(), which uses
        // them.
        ButterKnife.bind(this);
        context = this;
        // Created before init() because the adapter is built on these lists.
        datas = new ArrayList<ShopCartGroupBean>();
        selectGoods = new ArrayList<ShopCartChildBean>();
        init();
    }

    private void init() {
        // 对话框的初始化设置
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // 列表
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_item_cart, null);
        footerViewType = footerView.findViewById(R.id.footer_item_shopCart_type);
        myAdpater = new ShopCartAdapter(context, datas);
        exListView.setAdapter(myAdpater);
        exListView.addFooterView(footerView);
        initListener();

    }

    private void initListener() {
        // Without these three registrations the row actions would not reach the handlers in this
        // class.
        myAdpater.setCheckInterface(this);// 关键步骤1:设置复选框接口
        myAdpater.setModifyCountInterface(this);// 关键步骤2:设置数量增减接口
        myAdpater.setmListener(this);//设置编辑接口
        // 监听
        backBtn.setOnClickListener(this);
        payBtn.setOnClickListener(this);
        allChekbox.setOnClickListener(this);
        footerViewType.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so changes made on other screens appear here;
        // the reload also discards the current ticks.
        initHttp();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
            case R.id.ui_shopCart_allChekbox:
                // With an empty cart a tap on the box changes nothing in the model or the total.
                if (datas.size() != 0) {
                    // Copies the checked state into the selected state, so the box's selected look
                    // follows the tick.
                    allChekbox.setSelected(allChekbox.isChecked());
                    // Pushes the box's new state to every group and every child, which is what
                    // isAllCheck() and totalMoney() later read.
                    for (ShopCartGroupBean group : datas) {
                        group.setChoosed(allChekbox.isChecked());
                        for (ShopCartChildBean child : group.getGoods()) {
                            child.setChoosed(allChekbox.isChecked());
                        }
                    }
                    if (allChekbox.isChecked()) {
                        allChekbox.setText("全不选");
                    } else {
                        allChekbox.setText("全选");
                    }
                    // Recomputing the total here also brings selectGoods in line with the new
                    // ticks before checkout can read it.
                    totalMoney.setText("￥" + totalMoney());
                    myAdpater.notifyDataSetChanged();
                }
                break;
            // 去结算
            case R.id.ui_shopCart_payBtn:
                // Joins the cids of the ticked goods with commas, for example cids 12 and 15 give
                // "12,15".
                String cids = "";
                // Nothing ticked, so a toast is shown and checkout is not started.
                if (selectGoods.size() == 0) {
                    ToastUtil.show(context, "请选择商品");
                    return;
                }
                for (int i = 0; i < selectGoods.size(); i++) {
                    if (i == 0) {
                        cids = selectGoods.get(i).getCid();
                    } else {
                        cids = cids + "," + selectGoods.get(i).getCid();
                    }
                }

                Intent comfirOrder = new Intent(context, CreateOrderActivity.class);
                comfirOrder.putExtra("cids", cids);
                // The total is recomputed from the current ticks and passed to the order screen as
                // a formatted string.
                comfirOrder.putExtra("totalMoney", totalMoney());
                startActivity(comfirOrder);
                // The cart closes after opening the order screen, so returning from there does not
                // come back here.
                scrollToFinishActivity();
                break;
            case R.id.footer_item_shopCart_type:
                Intent intentFooter = new Intent(context, MainActivity.class);
                intentFooter.putExtra("isClose", false);
                intentFooter.putExtra("Tag", 2);
                startActivity(intentFooter);
                break;
        }
    }

    /**
     * 增加数量接口
     */
    @Override
    public void doIncrease(final int groupPosition, final int childPosition, View showCountView, View buyNum, boolean isChecked) {
        // Looks up the row's model from the group and child positions given by the adapter.
        ShopCartChildBean good = datas.get(groupPosition).getGoods().get(childPosition);


        // The count is read from the displayed text, not from the model; text that is not an
        // integer throws NumberFormatException.
        currentCount = Integer.parseInt(((TextView) showCountView).getText().toString().trim());
        currentCount++;
        // The model and both count views are updated before the request is sent, and the request
        // callbacks do not change them.
        good.setBuy_num(currentCount + "");
        ((TextView) showCountView).setText(currentCount + "");
        ((TextView) buyNum).setText(currentCount + "");

        dealCart(good.getCid(), currentCount + "");// 网络接口修改购物车
        // If the good is ticked, the total uses the new quantity, for example a price of 9.90 at
        // quantity 3 adds 29.70.
        totalMoney.setText("￥" + totalMoney());
    }

    /**
     * 购物车删除操作
     */
    @Override
    public void childDelete(int groupPosition, int childPosition) {
    }

    /**
     * 减少数量接口
     */
    @Override
    public void doDecrease(final int groupPosition, final int childPosition, View showCountView, View buyNum, boolean isChecked) {
        currentCount = Integer.parseInt(((TextView) showCountView).getText().toString().trim());
        final ShopCartChildBean good = datas.get(groupPosition).getGoods().get(childPosition);
        // At quantity 1 the user is asked to confirm a deletion instead of decrementing, so this
        // path never lowers a count below 1.
        if (currentCount == 1) {
            CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
            customBuilder.setTitle("温馨提示").setMessage("是否确认删除该商品?")
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // A confirmed delete goes to the server, and on success the cart is
                            // reloaded.
                            delCart(good.getCid(), groupPosition, childPosition);
                        }
                    });
            customBuilder.create().show();

        } else {
            // Quantities above 1 are lowered locally first and then sent, in the same way as in
            // doIncrease.
            currentCount--;
            good.setBuy_num(currentCount + "");
            ((TextView) showCountView).setText(currentCount + "");
            ((TextView) buyNum).setText(currentCount + "");
            dealCart(good.getCid(), currentCount + "");// 网络接口修改购物车
            totalMoney.setText("￥" + totalMoney());
        }
    }


    /**
     * 组选框状态改变触发的事件
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        // Gives every child of the group the group's new state.
        for (int i = 0; i < datas.get(groupPosition).getGoods().size(); i++) {
            datas.get(groupPosition).getGoods().get(i).setChoosed(isChecked);
        }
        // The select-all box follows isAllCheck(), which looks only at group flags, so the group
        // flags must be correct before this call.
        allChekbox.setChecked(isAllCheck());
        if (isAllCheck()) {
            allChekbox.setText("全不选");
        } else {
            allChekbox.setText("全选");
        }
        totalMoney.setText("￥" + totalMoney());
        myAdpater.notifyDataSetChanged();
    }

    /**
     * 子选框状态改变时触发的事件
     */
    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        // Decides the group flag from the children's states after the change.
        boolean allChildSameState = true;// 判断改组下面的所有子元素是否是同一种状态
        for (int i = 0; i < datas.get(groupPosition).getGoods().size(); i++) {
            // 当子条目中有一条为未选中状态时,改组组元素为未选择
            if (datas.get(groupPosition).getGoods().get(i).isChoosed() != isChecked) {
                allChildSameState = false;
                break;
            }
        }
        // The group ends up ticked only when isChecked is true and every child is ticked. For
        // example, children ticked, ticked, unticked give an unticked group.
        if (allChildSameState) {
            datas.get(groupPosition).setChoosed(isChecked);// 如果所有子元素状态相同,那么对应的组元素也设置为这种状态
        } else {
            datas.get(groupPosition).setChoosed(false);
        }
        // Same refresh as in checkGroup: select-all box, its label, the total with selectGoods,
        // then the list.
        allChekbox.setChecked(isAllCheck());
        if (isAllCheck()) {
            allChekbox.setText("全不选");
        } else {
            allChekbox.setText("全选");
        }
        totalMoney.setText("￥" + totalMoney());
        myAdpater.notifyDataSetChanged();
    }

    /**
     * 编辑
     */
    @Override
    public void groupEdit(int groupPosition) {
        // Only sets the edit flag; a cart reload replaces the group objects and so drops it.
        datas.get(groupPosition).setIsEdtor(true);
        myAdpater.notifyDataSetChanged();
    }


    // 是否所有组都已选中
    private boolean isAllCheck() {
        // An empty datas list returns true.
        for (ShopCartGroupBean group : datas) {
            if (!group.isChoosed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 计算总金额
     */
    private String totalMoney() {
        // Sums price times buy_num over ticked children; for example ticked goods of 2 × 12.50 and
        // 1 × 3.00 give 28.00.
        Float totalPrice = 0.00f;
        for (ShopCartGroupBean group : datas) {
            for (ShopCartChildBean good : group.getGoods()) {
                if (good.isChoosed()) {
                    totalPrice += Float.parseFloat(good.getGoods_price()) * Integer.parseInt(good.getBuy_num());
                    // Adds newly ticked goods and removes unticked ones, and the contains checks
                    // keep out duplicates, so selectGoods ends up as exactly the ticked goods.
                    if (!selectGoods.contains(good)) {
                        selectGoods.add(good);
                    }
                } else {
                    if (selectGoods.contains(good)) {
                        selectGoods.remove(good);
                    }
                }
            }
        }
        return decimalFormat.format(totalPrice);// 保留两位小数
    }

    // 购物车信息
    private void initHttp() {
        // Missing keys read as empty strings, and both values must be non-empty before a request
        // is sent.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        if (uid != null && !"".equals(uid)
                && access_token != null && !"".equals(access_token)) {
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("access_token", access_token);
            // Fetches the cart; the callbacks below run asynchronously.
            HttpHelper.get(context, Urls.myCart, params,
                    new TextHttpResponseHandler() {
                        // Shows the shared dialog only if no other request has already shown it.
                        @Override
                        public void onStart() {
                            // 显示进度框
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.setTitle("正在加载");
                                loadingDialog.show();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              String responseString, Throwable throwable) {
                            // On a network failure the dialog is closed and the error text is
                            // shown.
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            UIHelper.ToastError(context,
                                    throwable.toString());
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              String responseString) {
                            try {
                                ResultConsel model = JSON.parseObject(
                                        responseString, ResultConsel.class);
                                // On success, data holds a JSON array in which each element is one
                                // cart group.
                                if ("Success".equals(model.getFlag())) {
                                    JSONArray goodsArray = new JSONArray(model.getData());
                                    // 重新加载: 旧的商品与选择作废, 合计归零
                                    datas.clear();
                                    selectGoods.clear();
                                    // The select-all box is unticked so it matches the now empty
                                    // selection.
                                    allChekbox.setChecked(false);
                                    totalMoney.setText("￥" + totalMoney());
                                    myAdpater.notifyDataSetChanged();
                                    // 如果为空
                                    if (goodsArray.length() == 0) {
                                        // Empty cart: the footer link is shown, the title count is
                                        // 0 and select-all is disabled.
                                        footerViewType.setVisibility(View.VISIBLE);
                                        titleText.setText("购物车(" + 0 + ")");
                                        allChekbox.setEnabled(false);
                                        allChekbox.setSelected(false);
                                        allChekbox.setText("全选");
                                    } else {
                                        footerViewType.setVisibility(View.GONE);
                                        allChekbox.setEnabled(true);
                                        allChekbox.setSelected(false);
                                        allChekbox.setText("全选");
                                        if (datas.size() != 0) {
                                            datas.clear();
                                        }
                                        // Reset before counting, so reloads do not accumulate; for
                                        // example groups with 2 and 3 goods give a title count of
                                        // 5.
                                        goodsNum = 0;
                                        for (int i = 0; i < goodsArray.length(); i++) {
                                            ShopCartGroupBean goods = JSON.parseObject(goodsArray.getJSONObject(i).toString(), ShopCartGroupBean.class);
                                            datas.add(goods);
                                            goodsNum += goods.getGoods().size();
                                        }
                                        myAdpater.notifyDataSetChanged();
                                        titleText.setText("购物车(" + goodsNum + ")");
                                        // 默认展开
                                        for (int i = 0; i < myAdpater.getGroupCount(); i++) {
                                            exListView.expandGroup(i);
                                        }
                                        // Set again on each non-empty load, replacing the previous
                                        // listener; returning true consumes group taps.
                                        exListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                            public boolean onGroupClick(
                                                    ExpandableListView parent, View v,
                                                    int groupPosition, long id) {
                                                return true;// 不能收起折叠
                                            }
                                        });
                                    }
                                    // 请求不成功
                                } else if ("10086".equals(model.getErrcode())) {
                                    SharedPreferencesUrls.getInstance().putString("uid", "");
                                    SharedPreferencesUrls.getInstance().putString("access_token", "");
                                    UIHelper.goToAct(context, MainLoginActivity.class);
                                    ToastUtil.show(context, model.getMsg());
                                } else {
                                    ToastUtil.show(context, model.getMsg());
                                }
                            } catch (Exception e) {
                                // Parse errors in the response are caught and shown as a toast, so
                                // the dialog below still closes.
                                UIHelper.ToastError(context, e.toString());
                            }
                            // Closes the dialog after every outcome of the success callback.
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
        } else {
            // Without stored credentials no request is made.
            ToastUtil.show(context, "请先登录您的账号");
        }
    }

    // 修改购物车数量
    private void dealCart(String cid, String buy_num) {
        // Sends the new quantity as a string together with the cid; a successful reply only shows
        // a toast, and the locally set count stays as it is.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        if (uid != null && !"".equals(uid)
                && access_token != null && !"".equals(access_token)) {
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("access_token", access_token);
            params.put("cid", cid);
            params.put("buy_num", buy_num);
            HttpHelper.post(context, Urls.dealcart, params,
                    new TextHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            // 显示进度框
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.setTitle("正在提交");
                                loadingDialog.show();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              String responseString, Throwable throwable) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            UIHelper.ToastError(context,
                                    throwable.toString());
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              String responseString) {
                            try {
                                ResultConsel model = JSON.parseObject(
                                        responseString, ResultConsel.class);
                                if ("Success".equals(model.getFlag())) {
                                    ToastUtil.show(context, "恭喜您,编辑成功");
                                    // 请求不成功
                                } else if ("10086".equals(model.getErrcode())) {
                                    SharedPreferencesUrls.getInstance().putString("uid", "");
                                    SharedPreferencesUrls.getInstance().putString("access_token", "");
                                    UIHelper.goToAct(context, MainLoginActivity.class);
                                    ToastUtil.show(context, model.getMsg());
                                } else {
                                    ToastUtil.show(context, model.getMsg());
                                }
                            } catch (Exception e) {
                                UIHelper.ToastError(context, e.toString());
                            }
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
        } else {
            ToastUtil.show(context, "请先登录您的账号");
        }
    }

    // 移除购物车
    private void delCart(String cid, final int groupPosition, final int childPosition) {
        // Removes one good by cid; the displayed list only changes when initHttp() reloads it.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        if (uid != null && !"".equals(uid)
                && access_token != null && !"".equals(access_token)) {
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("access_token", access_token);
            params.put("cid", cid);
            HttpHelper.post(context, Urls.delcart, params,
                    new TextHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            // 显示进度框
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.setTitle("正在提交");
                                loadingDialog.show();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              String responseString, Throwable throwable) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            UIHelper.ToastError(context,
                                    throwable.toString());
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              String responseString) {
                            try {
                                ResultConsel model = JSON.parseObject(
                                        responseString, ResultConsel.class);
                                if ("Success".equals(model.getFlag())) {
                                    ToastUtil.show(context, "恭喜您,删除成功");
                                    // Reloads the cart, which also clears the selection and the total.
                                    initHttp();
                                    // 请求不成功
                                } else if ("10086".equals(model.getErrcode())) {
                                    SharedPreferencesUrls.getInstance().putString("uid", "");
                                    SharedPreferencesUrls.getInstance().putString("access_token", "");
                                    UIHelper.goToAct(context, MainLoginActivity.class);
                                    ToastUtil.show(context, model.getMsg());
                                } else {
                                    ToastUtil.show(context, model.getMsg());
                                }
                            } catch (Exception e) {
                                UIHelper.ToastError(context, e.toString());
                                // After a parse error the cart is reloaded as well, so the list
                                // shows the server's state.
                                initHttp();
                            }
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
        } else {
            ToastUtil.show(context, "请先登录您的账号");
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves through the same exit as the title back button, and returning true stops the
        // default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
