/*
 * Lists the user's delivery addresses from Urls.getUseraddress and lets each row be made the
 * default, edited or deleted; the title's right button adds a new one. Default and delete go
 * through post(), which reloads through initHttp() on success. A broadcast with action
 * data.broadcast.address triggers the same reload, and the receiver is registered in onCreate and
 * unregistered in onDestroy. Every request first goes through userParams(), which opens the login
 * screen and aborts when uid or access_token is empty.
 */
package com.elnotro.client.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;
import com.elnotro.client.base.BaseRecyclerAdapter;
import com.elnotro.client.base.SmartViewHolder;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.CustomDialog;
import com.elnotro.client.model.AddressDetailBean;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;


/** 收货地址: list, default, edit, delete, add; with Tag 1 a tapped address is handed back ("aid") for the order. */
public class MyAddressActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_main_title_rightTextBtn)
    TextView rightTextBtn;
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;

    private Context context;
    /**
     * Read once from the Tag extra; 1 means a row is being picked for an order, and any other
     * value, 0 by default, is plain management.
     */
    private int tag;
    /**
     * Empty-state view inside the list footer, shown only while the list has no rows.
     */
    private View footerViewType;
    private BaseRecyclerAdapter<AddressDetailBean> myAdapter;
    /**
     * Reloads the list whenever anything sends the data.broadcast.address action while this screen
     * exists.
     */
    private BroadcastReceiver addressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            initHttp();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_main_list);
        ButterKnife.bind(this);
        context = this;
        tag = getIntent().getIntExtra("Tag", 0);
        titleText.setText(tag == 1 ? "选择收货地址" : "收货地址");
        rightTextBtn.setText("新增");
        // Inflated without a parent and added as the list footer below.
        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
        myAdapter = new BaseRecyclerAdapter<AddressDetailBean>(new ArrayList<AddressDetailBean>(), R.layout.item_my_address, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, final AddressDetailBean model, int position) {
                holder.text(R.id.item_myAddress_nameText, model.getRealname());
                holder.text(R.id.item_myAddress_telText, model.getLinktel());
                holder.text(R.id.item_myAddress_addressText, model.getAddress_pca() + " " + model.getAddress());
                // "1" marks the default row; its button only shows a label, because the click
                // handler below ignores it.
                holder.text(R.id.item_myAddress_defaultBtn, "1".equals(model.getIsdefault()) ? "默认地址" : "设为默认");
                // Listeners are set again on every bind and capture this row's model, so a
                // recycled row never acts on its old address.
                holder.itemView.findViewById(R.id.item_myAddress_defaultBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!"1".equals(model.getIsdefault())) post(Urls.setDefaultaddr, model.getAid(), "设置成功");
                    }
                });
                holder.itemView.findViewById(R.id.item_myAddress_editBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Edit opens the form with this row's aid, and add opens it with an empty
                        // aid.
                        goAdd(model.getAid());
                    }
                });
                holder.itemView.findViewById(R.id.item_myAddress_delBtn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CustomDialog.Builder(context).setTitle("温馨提示").setMessage("是否确认删除该收货地址?")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        // The delete request goes out only after the confirm
                                        // button; the cancel button just closes the dialog.
                                        post(Urls.addressdel, model.getAid(), "删除成功");
                                    }
                                }).create().show();
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(myAdapter);
        recyclerView.addFooterView(footerView);
        backBtn.setOnClickListener(this);
        rightTextBtn.setOnClickListener(this);
        // Registered before the first load. onDestroy unregisters the same object, so no reload
        // fires after the screen is gone.
        registerReceiver(addressReceiver, new IntentFilter("data.broadcast.address"));
        initHttp();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base class's teardown.
        unregisterReceiver(addressReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
            case R.id.ui_main_title_rightTextBtn:
                goAdd("");
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Outside pick mode a row tap does nothing; in pick mode the position indexes straight
        // into the adapter's data list.
        if (tag == 1) {
            // Hands the chosen aid back to the caller with RESULT_OK and closes the list.
            setResult(RESULT_OK, new Intent().putExtra("aid", myAdapter.getDatas().get(position).getAid()));
            scrollToFinishActivity();
        }
    }

    /**
     * Opens AdditionAddressActivity with an aid extra, which is empty for a new address.
     */
    private void goAdd(String aid) {
        Intent intent = new Intent(context, AdditionAddressActivity.class);
        intent.putExtra("aid", aid);
        startActivity(intent);
    }

    /**
     * Returns null after a toast and a trip to the login screen when either value is empty; for
     * example, uid "" with any token gives null. Both callers stop on null.
     */
    private RequestParams userParams() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        if ("".equals(uid) || "".equals(access_token)) {
            ToastUtil.show(context, "请先登录您的账号");
            UIHelper.goToAct(context, MainLoginActivity.class);
            return null;
        }
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("access_token", access_token);
        return params;
    }

    private void initHttp() {
        RequestParams params = userParams();
        if (params == null) return;
        // HomeHandler unwraps the envelope, and here data is a JSON array of addresses.
        HttpHelper.get(context, Urls.getUseraddress, params, new HomeHandler(context) {
            @Override
            protected void ok(String data) {
                myAdapter.refresh(JSON.parseArray(data, AddressDetailBean.class));
                // Checked after every reload, so deleting the last address brings back the
                // empty-state view.
                footerViewType.setVisibility(myAdapter.getDatas().isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    // 设为默认或删除, 然后重新加载
    private void post(String url, String aid, final String done) {
        RequestParams params = userParams();
        if (params == null) return;
        // The address id is added to the login params that userParams() built.
        params.put("aid", aid);
        HttpHelper.post(context, url, params, new HomeHandler(context) {
            @Override
            protected void ok(String data) {
                // done here is the toast text, not a callback.
                ToastUtil.show(context, done);
                // Reloads the whole list, so the new default label or the removed row shows up.
                initHttp();
            }
        });
    }
}
