/*
 * Form for creating or editing a coupon: title, description, image, end date, quantity, free or
 * paid claiming, and price. When the cid extra is not "", the coupon is loaded first and its
 * fields are filled in. Submit posts every field to the add or the edit URL, chosen by cid. A
 * watcher on the claim-type text shows the fee row only for the paid choice, so both the loaded
 * value and a later pick toggle it. The photo helper reports the uploaded path into thumb, and
 * that path is sent with the form.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.widgets.DatePick;
import com.elnotro.client.R;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.ClearEditText;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * 添加 / 编辑优惠券 (extra cid, "" 为新建): 标题、说明、图片、有效期、数量、领取方式 (免费 / 付费及价格); 成功后广播 data.broadcast.conpon
 */
public class AddConponActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * Index 0 is free and index 1 is paid; submit sends ispay 1 or 2 for them.
     */
    static final String[] GET_TYPES = {"免费领取", "付费领取"};
    @BindView(R.id.ui_main_title_backBtn) ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText) TextView titleText;
    @BindView(R.id.ui_addConpon_titleEdit) ClearEditText titleEdit;
    @BindView(R.id.ui_addConpon_describeEdit) ClearEditText describeEdit;
    @BindView(R.id.ui_add_conpon_SumText) TextView sumText;
    @BindView(R.id.ui_add_coupon_image) ImageView couponImage;
    @BindView(R.id.ui_addConpon_validityText) TextView validityText;
    @BindView(R.id.ui_addConpon_validityLayout) LinearLayout validityLayout;
    @BindView(R.id.ui_addConpon_numText) TextView conponNumText;
    @BindView(R.id.ui_addConpon_numLayout) LinearLayout conponNumLayout;
    @BindView(R.id.popupWindow_back) ImageView popupWindowBack;
    @BindView(R.id.takePhotoBtn) Button takePhotoBtn;
    @BindView(R.id.pickPhotoBtn) Button pickPhotoBtn;
    @BindView(R.id.cancelBtn) Button cancelBtn;
    @BindView(R.id.popupWindow) RelativeLayout popupWindow;
    @BindView(R.id.ui_addConpon_submitBtn) Button submitBtn;
    @BindView(R.id.ui_addConpon_getTypeText) TextView getTypeText;
    @BindView(R.id.ui_addConpon_getTypeLayout) LinearLayout getTypeLayout;
    @BindView(R.id.ui_addConpon_feeEdit) ClearEditText feeEdit;
    @BindView(R.id.ui_addConpon_feeLayout) LinearLayout feeLayout;

    private Context context;
    private String cid;
    private OnePhoto photo;
    /** 图片的服务器路径 */
    private String thumb = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_add_conpon);
        ButterKnife.bind(this);
        context = this;
        cid = getIntent().getStringExtra("cid");
        // A missing extra gives null, which is not "", so that case is also treated as editing and
        // fetches details.
        titleText.setText("".equals(cid) ? "添加优惠券" : "编辑优惠券");
        describeEdit.addTextChangedListener(PhotoForm.counter(sumText));
        // This is set before the watcher is attached, so it does not touch the fee row's
        // visibility.
        getTypeText.setText(GET_TYPES[0]);
        // The callback stores the image's server path in thumb and shows the bitmap.
        photo = new OnePhoto(this, popupWindow, new OnePhoto.Done() {
            public void done(String path, Bitmap bm) {
                thumb = path;
                couponImage.setImageBitmap(bm);
            }
        }, takePhotoBtn, pickPhotoBtn, cancelBtn, popupWindowBack);
        for (View v : new View[]{backBtn, couponImage, validityLayout, conponNumLayout, getTypeLayout, submitBtn}) {
            v.setOnClickListener(this);
        }
        getTypeText.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The fee row is shown only when the text equals the paid label exactly.
                feeLayout.setVisibility(GET_TYPES[1].equals(s.toString()) ? View.VISIBLE : View.GONE);
            }

            public void afterTextChanged(android.text.Editable s) {
            }
        });
        if (!"".equals(cid)) {
            HttpHelper.get(context, Urls.getCouponDetail, HomeHandler.params("cid", cid), new HomeHandler(context) {
                protected void ok(String data) throws Exception {
                    JSONObject o = new JSONObject(data);
                    titleEdit.setText(o.getString("title"));
                    describeEdit.setText(o.getString("describe"));
                    thumb = o.getString("thumb");
                    // thumb is kept as a path relative to the host, and the same relative path is
                    // sent back on submit.
                    UIHelper.loadImage(context, Urls.host + thumb, couponImage);
                    validityText.setText(o.getString("end_date"));
                    conponNumText.setText(o.getString("totalnum"));
                    // ispay "2" selects the paid label; any other value selects free, and the
                    // watcher then updates the fee row.
                    getTypeText.setText(GET_TYPES["2".equals(o.getString("ispay")) ? 1 : 0]);
                    feeEdit.setText(o.getString("price"));
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
            case R.id.ui_add_coupon_image:
                photo.show();
                break;
            case R.id.ui_addConpon_validityLayout:
                // The picker allows the current year through three years ahead, with today in
                // yyyy-MM-dd as the starting choice.
                int year = Calendar.getInstance().get(Calendar.YEAR);
                new DatePick.Builder(this, new DatePick.OnDatePickedListener() {
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        validityText.setText(dateDesc);
                    }
                }).textConfirm("确定").textCancel("取消").btnTextSize(16).viewTextSize(18)
                        .colorCancel(Color.parseColor("#333333")).colorConfirm(Color.parseColor("#fede33"))
                        .minYear(year).maxYear(year + 3).dateChose(new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()))
                        .build().showPopWin(this);
                break;
            case R.id.ui_addConpon_numLayout:
                GoodsTypeActivity.ask(context, "优惠券数量", conponNumText.getText().toString(), new GoodsTypeActivity.Input() {
                    public void input(String text) {
                        conponNumText.setText(text);
                    }
                });
                break;
            case R.id.ui_addConpon_getTypeLayout:
                // getTypeText is passed as the field the chosen label is written to.
                SetStoreActivity.pick(context, "领取方式", GET_TYPES, getTypeText);
                break;
            case R.id.ui_addConpon_submitBtn:
                // The paid choice is read back from the displayed label rather than from a stored
                // flag.
                boolean pay = GET_TYPES[1].equals(getTypeText.getText().toString());
                // For a new coupon cid is sent as ""; price is sent only for paid coupons, so free
                // coupons post price "" and ispay 1.
                HttpHelper.post(context, "".equals(cid) ? Urls.addcoupon : Urls.editCoupon, HomeHandler.params("cid", cid,
                        "title", titleEdit.getText().toString().trim(), "describe", describeEdit.getText(), "thumb", thumb,
                        "end_date", validityText.getText(), "totalnum", conponNumText.getText(), "ispay", pay ? 2 : 1,
                        "price", pay ? feeEdit.getText() : ""), new HomeHandler(context) {
                    protected void ok(String data) {
                        ToastUtil.show(context, "优惠券保存成功");
                        // The broadcast lets coupon lists elsewhere reload after a save.
                        sendBroadcast(new Intent("data.broadcast.conpon"));
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the photo helper so it can handle the screens it
        // opened.
        photo.onResult(requestCode, resultCode, data);
    }
}
