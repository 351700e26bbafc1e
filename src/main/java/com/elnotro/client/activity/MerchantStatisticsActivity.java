/*
 * Shows a merchant's statistics screen with four amounts taken from a POST to Urls.accountStat.
 * The request starts once, from init during onCreate, and only when a stored uid and access_token
 * are both present; otherwise it shows a toast and opens the login screen. Tapping one of the four
 * rows opens MerchantDealRecordActivity with an int "type" extra chosen by the row. The title back
 * button and the hardware back key both close the screen through scrollToFinishActivity. The
 * loading dialog is shared between the request callbacks the same way as on the part-time screen.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.elnotro.client.R;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 统计
 */
public class MerchantStatisticsActivity extends SwipeBackActivity implements View.OnClickListener {

	@BindView(R.id.ui_merchantStatistics_advLayout)
	LinearLayout advLayout;
	@BindView(R.id.ui_merchantStatistics_advText)
	TextView advText;
	@BindView(R.id.ui_merchantStatistics_recruitLayout)
	LinearLayout recruitLayout;
	@BindView(R.id.ui_merchantStatistics_recruitText)
	TextView recruitText;
	@BindView(R.id.ui_merchantStatistics_mallLayout)
	LinearLayout mallLayout;
	@BindView(R.id.ui_merchantStatistics_mallText)
	TextView mallText;
	@BindView(R.id.ui_merchantStatistics_blanceLayout)
	LinearLayout blanceLayout;
	@BindView(R.id.ui_merchantStatistics_blanceText)
	TextView blanceText;
	@BindView(R.id.ui_main_title_backBtn)
	ImageView backBtn;
	@BindView(R.id.ui_main_title_titleText)
	TextView titleText;
	private LoadingDialog loadingDialog;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_merchant_statistics);
		ButterKnife.bind(this);
		context = this;
		init();
	}

	private void init() {
		loadingDialog = new LoadingDialog(context);
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);

		// The title is set in code, so the shared title bar layout can serve other screens.
		titleText.setText("交易明细");

		initListener();

		// Called only from onCreate, so the figures load once per instance and are not refreshed
		// when the user returns from the record screen.
		initHttp();
	}

	private void initListener() {
		backBtn.setOnClickListener(this);
		advLayout.setOnClickListener(this);
		recruitLayout.setOnClickListener(this);
		mallLayout.setOnClickListener(this);
		blanceLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The advertising row sends 1, the recruiting row 2, the mall row 3 and the balance row 0.
		// Any other id, with no default branch, does nothing.
		switch (v.getId()) {
		case R.id.ui_main_title_backBtn:
			scrollToFinishActivity();
			break;
		case R.id.ui_merchantStatistics_advLayout:
			goAct(1);
			break;
		case R.id.ui_merchantStatistics_recruitLayout:
			goAct(2);
			break;
		case R.id.ui_merchantStatistics_mallLayout:
			goAct(3);
			break;
		case R.id.ui_merchantStatistics_blanceLayout:
			goAct(0);
			break;
		}
	}

	/**
	 * Carries the row's number to MerchantDealRecordActivity under the "type" key as an int extra.
	 */
	private void goAct(int type) {
		Intent intent = new Intent(context, MerchantDealRecordActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
	}

	private void initHttp() {
		String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
		String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
		// Both values must be non-null and non-empty; a missing key gives the "" default and fails
		// the check.
		if (uid != null && !"".equals(uid) && access_token != null && !"".equals(access_token)) {
			RequestParams params = new RequestParams();
			params.put("uid", uid);
			params.put("access_token", access_token);
			// Unlike the part-time screen's GET, this request uses POST with the same uid and
			// access_token parameters.
			HttpHelper.post(context, Urls.accountStat, params, new TextHttpResponseHandler() {
				@Override
				public void onStart() {
					if (loadingDialog != null && !loadingDialog.isShowing()) {
						loadingDialog.setTitle("正在加载");
						loadingDialog.show();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
					UIHelper.ToastError(context, throwable.toString());
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
					try {
						ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
						if ("Success".equals(result.getFlag())) {
							// Each getString throws if its key is absent, and earlier setText
							// calls are not undone. For example, if shop_money is missing, the
							// advertising and recruiting amounts update, while the mall and
							// balance amounts keep their old text and an error toast follows.
							JSONObject obj = new JSONObject(result.getData());
							advText.setText(obj.getString("ads_money"));
							recruitText.setText(obj.getString("zp_money"));
							mallText.setText(obj.getString("shop_money"));
							blanceText.setText(obj.getString("last_money"));
						} else {
							ToastUtil.show(context, result.getMsg());
						}
					} catch (Exception e) {
						UIHelper.ToastError(context, e.toString());

					}
					// Runs after the try/catch, so the dialog closes on success, on a failed flag
					// and on a parse error.
					if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
				}
			});
		} else {
			// The toast comes first so the user sees why the login screen is opening.
			ToastUtil.show(context, "请先登录您的账号");
			UIHelper.goToAct(context, MainLoginActivity.class);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key routes it to the same close path as the title back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			scrollToFinishActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
