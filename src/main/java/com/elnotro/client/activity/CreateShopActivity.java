/*
 * Collects a shop application. It shows the merchant's company details from getMerchantinfo, takes
 * a shop name and a category chosen through EditFullJobActivity.Choice, and gathers photos with
 * PhotoForm. On submit the photos are uploaded first, and only the resulting imgs value is posted
 * with the name and category to applyShop. Success updates the preferences and closes the screen.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotro.client.R;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.ClearEditText;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import org.json.JSONObject;

/**
 * 开通店铺: 确认商家信息 (getMerchantinfo), 填店铺名称、分类, 上传营业执照等照片后申请 (applyShop)
 */
public class CreateShopActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.ui_main_title_backBtn) ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText) TextView titleText;
    @BindView(R.id.ui_createShop_infoText) TextView infoText;
    @BindView(R.id.ui_createShop_nameEdit) ClearEditText nameEdit;
    @BindView(R.id.ui_createShop_catText) TextView catText;
    @BindView(R.id.ui_createShop_catLayout) LinearLayout catLayout;
    @BindView(R.id.ui_createShop_gridView) GridView gridView;
    @BindView(R.id.ui_createShop_submitBtn) Button submitBtn;
    @BindView(R.id.popupWindow_back) ImageView popupWindowBack;
    @BindView(R.id.takePhotoBtn) Button takePhotoBtn;
    @BindView(R.id.pickPhotoBtn) Button pickPhotoBtn;
    @BindView(R.id.cancelBtn) Button cancelBtn;
    @BindView(R.id.popupWindow) RelativeLayout popupWindow;

    private Context context;
    private PhotoForm photos;
    private EditFullJobActivity.Choice category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_create_shop);
        ButterKnife.bind(this);
        context = this;
        titleText.setText("开通店铺");
        // PhotoForm is given the grid and the shared photo popup views, so this activity only
        // forwards refresh and result calls to it.
        photos = new PhotoForm(this, gridView, popupWindow, popupWindowBack, takePhotoBtn, pickPhotoBtn, cancelBtn);
        category = new EditFullJobActivity.Choice(this, "店铺分类", catText, catLayout, Urls.getCatetype, 2, "catid", "catname");
        backBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        HttpHelper.get(context, Urls.getMerchantinfo, HomeHandler.params(), new HomeHandler(context) {
            protected void ok(String data) throws Exception {
                JSONObject o = new JSONObject(data);
                infoText.setText("企业名称：" + o.getString("name") + "\n联系人：" + o.getString("link_man") + "  " + o.getString("link_tel")
                        + "\n地址：" + o.getString("address"));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the photo grid whenever the screen returns to the front.
        photos.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to PhotoForm along with its request code.
        photos.onResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Only backBtn and submitBtn have this listener, so any other click is the submit.
        if (v == backBtn) {
            scrollToFinishActivity();
            return;
        }
        final String name = nameEdit.getText().toString().trim();
        // A category.id of "" means no category has been chosen.
        if ("".equals(name) || "".equals(category.id)) {
            ToastUtil.show(context, "请填写店铺名称并选择分类");
            return;
        }
        // applyShop is posted only from the done callback, once PhotoForm delivers the imgs value.
        photos.upload(new PhotoForm.Done() {
            public void done(String imgs) {
                HttpHelper.post(context, Urls.applyShop, HomeHandler.params("name", name, "catid", category.id, "imgs", imgs), new HomeHandler(context) {
                    protected void ok(String data) {
                        // Sets "ismerchant" to "2" in the preferences after a successful
                        // application.
                        SharedPreferencesUrls.getInstance().putString("ismerchant", "2");
                        ToastUtil.show(context, "店铺开通成功，请至商家端进行店铺设置");
                        scrollToFinishActivity();
                    }
                });
            }
        });
    }
}
