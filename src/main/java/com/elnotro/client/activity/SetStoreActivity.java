/*
 * Loads and saves the store settings through the setStore URL: a GET fills the form when the
 * screen opens, and the submit button posts it back. The two fixed lists map the business state
 * and shipping type labels to server codes 1 and 2, by array position. OnePhoto handles the logo
 * popup and returns the uploaded path and a bitmap. The static pick shows a one-wheel option
 * picker that writes the chosen label into a TextView.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvetix.pickerview.view.OptionsPickerView;
import com.elnotro.client.R;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.ClearEditText;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * 店铺设置: 名称、联系人、电话、QQ、微信、配送费、公告、logo、营业状态、配送方式 (setStore 读取与保存)
 */
public class SetStoreActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * Array position plus one is the code sent to the server: "营业中" is 1 and "休息中" is 2, and the
     * same holds for SHIP_TYPES.
     */
    static final String[] STATES = {"营业中", "休息中"}, SHIP_TYPES = {"快递", "到店自提"};
    @BindView(R.id.ui_main_title_backBtn) ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText) TextView titleText;
    @BindView(R.id.ui_setStore_name) ClearEditText storeNameEdit;
    @BindView(R.id.ui_setStore_linkman) ClearEditText linkmanEdit;
    @BindView(R.id.ui_setStore_linkTel) ClearEditText linkTelEdit;
    @BindView(R.id.ui_setStore_QQ) ClearEditText QQEdit;
    @BindView(R.id.ui_setStore_feeEdit) ClearEditText feeEdit;
    @BindView(R.id.ui_setStore_noticeEdit) ClearEditText noticeEdit;
    @BindView(R.id.ui_setStore_TextSum) TextView textSum;
    @BindView(R.id.ui_setStore_uploadImage) ImageView uploadImage;
    @BindView(R.id.ui_setStore_state) TextView state;
    @BindView(R.id.ui_setStore_stateLayout) LinearLayout stateLayout;
    @BindView(R.id.ui_setStore_shipType) TextView shipType;
    @BindView(R.id.ui_setStore_shipTypeLayout) LinearLayout shipTypeLayout;
    @BindView(R.id.ui_setStore_submitBtn) Button submitBtn;
    @BindView(R.id.popupWindow_back) ImageView popupWindowBack;
    @BindView(R.id.takePhotoBtn) Button takePhotoBtn;
    @BindView(R.id.pickPhotoBtn) Button pickPhotoBtn;
    @BindView(R.id.cancelBtn) Button cancelBtn;
    @BindView(R.id.popupWindow) RelativeLayout popupWindow;
    @BindView(R.id.ui_setStore_weChatEdit) ClearEditText weChatEdit;

    private Context context;
    /**
     * Drives the logo popup; onActivityResult must forward results to it for a chosen photo to
     * arrive.
     */
    private OnePhoto photo;
    /** logo 的服务器路径 */
    private String logo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_set_store);
        ButterKnife.bind(this);
        context = this;
        titleText.setText("店铺设置");
        // Live character count of the notice field.
        noticeEdit.addTextChangedListener(PhotoForm.counter(textSum));
        // When a logo is chosen, its path replaces logo and the preview shows the bitmap; the path
        // is what submit sends.
        photo = new OnePhoto(this, popupWindow, new OnePhoto.Done() {
            public void done(String path, Bitmap bm) {
                logo = path;
                uploadImage.setImageBitmap(bm);
            }
        }, takePhotoBtn, pickPhotoBtn, cancelBtn, popupWindowBack);
        // All five views share onClick, which tells them apart by id.
        for (View v : new View[]{backBtn, uploadImage, stateLayout, shipTypeLayout, submitBtn}) {
            v.setOnClickListener(this);
        }
        // GET fills the form with the saved settings. org.json getString throws for a missing key,
        // so any field after a missing one is not filled.
        HttpHelper.get(context, Urls.setStore, HomeHandler.params(), new HomeHandler(context) {
            protected void ok(String data) throws Exception {
                JSONObject o = new JSONObject(data);
                logo = o.getString("logo");
                UIHelper.loadImage(context, Urls.host + logo, uploadImage);
                storeNameEdit.setText(o.getString("name"));
                linkmanEdit.setText(o.getString("linkman"));
                linkTelEdit.setText(o.getString("linktel"));
                QQEdit.setText(o.getString("qq"));
                weChatEdit.setText(o.getString("wechat"));
                feeEdit.setText(o.getString("fee"));
                noticeEdit.setText(o.getString("notice"));
                // Server code "2" shows the second label; any other value shows the first.
                state.setText("2".equals(o.getString("state")) ? STATES[1] : STATES[0]);
                shipType.setText("2".equals(o.getString("shiptype")) ? SHIP_TYPES[1] : SHIP_TYPES[0]);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
            case R.id.ui_setStore_uploadImage:
                photo.show();
                break;
            case R.id.ui_setStore_stateLayout:
                pick(context, "营业状态", STATES, state);
                break;
            case R.id.ui_setStore_shipTypeLayout:
                pick(context, "配送方式", SHIP_TYPES, shipType);
                break;
            case R.id.ui_setStore_submitBtn:
                // Only the store name is required; every other field is sent as entered, even when
                // empty.
                if ("".equals(storeNameEdit.getText().toString().trim())) {
                    ToastUtil.show(context, "请输入店铺名称");
                    return;
                }
                // The state and ship type go back as their label's position plus one. If the
                // TextView holds neither label, indexOf gives -1 and 0 is sent.
                HttpHelper.post(context, Urls.setStore, HomeHandler.params("name", storeNameEdit.getText().toString().trim(),
                        "linkman", linkmanEdit.getText(), "linktel", linkTelEdit.getText(), "qq", QQEdit.getText(), "wechat", weChatEdit.getText(),
                        "fee", feeEdit.getText(), "notice", noticeEdit.getText(), "logo", logo,
                        "state", Arrays.asList(STATES).indexOf(state.getText().toString()) + 1,
                        "shiptype", Arrays.asList(SHIP_TYPES).indexOf(shipType.getText().toString()) + 1), new HomeHandler(context) {
                    protected void ok(String data) {
                        ToastUtil.show(context, "店铺设置成功");
                        // Closes only after the server accepts the settings.
                        finish();
                    }
                });
                break;
        }
    }

    /** 选项弹框, 选中项写入 text */
    static void pick(Context context, String title, final String[] items, final TextView text) {
        // Shows a picker of the given labels titled with title; the chosen label is written into
        // text.
        OptionsPickerView<String> picker = new OptionsPickerView<>(context, true);
        picker.setTitle(title);
        picker.setPicker(new ArrayList<>(Arrays.asList(items)));
        picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only the first wheel index is used, and it indexes items directly.
                text.setText(items[options1]);
            }
        });
        picker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera or gallery results go to OnePhoto, which then calls the Done callback set in
        // onCreate.
        photo.onResult(requestCode, resultCode, data);
    }
}
