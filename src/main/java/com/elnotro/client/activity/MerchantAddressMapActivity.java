/*
 * Shows one location on an AMap MapView, centred at zoom 16 with a marker, taken from the latitude
 * and longitude string extras. The MapView must receive the activity's lifecycle callbacks, so
 * create, resume, pause, state saving and destroy each forward theirs to it. The title back button
 * and the back key both leave through scrollToFinishActivity.
 */
package com.elnotro.client.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.elnotro.client.R;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

/**
 * 在地图上显示公司地址（extras latitude、longitude，可能为空）
 */
public class MerchantAddressMapActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_merchantAddress_map)
    MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_merchant_address_map);
        ButterKnife.bind(this);
        // The map view must get onCreate with the saved state before getMap() is used below.
        mapView.onCreate(savedInstanceState);
        titleText.setText("公司地址");
        backBtn.setOnClickListener(this);
        try {
            // A missing extra makes parseDouble throw NullPointerException, and bad text makes it
            // throw NumberFormatException. Both are caught below, so the map keeps its default
            // view and a toast says there is no location for the company.
            LatLng latLng = new LatLng(Double.parseDouble(getIntent().getStringExtra("latitude")),
                    Double.parseDouble(getIntent().getStringExtra("longitude")));
            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            // The marker sits on the same point the camera was moved to.
            mapView.getMap().addMarker(new MarkerOptions().position(latLng));
        } catch (Exception e) {
            ToastUtil.show(this, "暂无该公司的位置信息");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ui_main_title_backBtn) {
            scrollToFinishActivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the map view releases its resources; it is called after super, as the last
        // step.
        mapView.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true so the key is consumed and the default back handling does not also finish
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
