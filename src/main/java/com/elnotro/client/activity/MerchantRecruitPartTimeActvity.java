/*
 * Drives a merchant's part-time recruiting screen. Each time the screen resumes, it checks the
 * stored uid and access_token. With both present it fetches the profile by GET from
 * Urls.ManagePerson and fills in the avatar, name and balance; otherwise it opens the login
 * screen. Tapping one of the seven bound rows or buttons opens another activity. The back key
 * closes the screen through the swipe-back finish rather than the default finish.
 */
package com.elnotro.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.elnotro.client.core.widget.CircularImage;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.DensityUtil;
import com.elnotro.client.util.ToastUtil;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 招聘兼职
 *
 */
public class MerchantRecruitPartTimeActvity extends SwipeBackActivity implements View.OnClickListener {

	/**
	 * The annotated view fields are filled by ButterKnife.bind in onCreate and stay null before
	 * that call.
	 */
	@BindView(R.id.frag_merchant_partTime_headimage)
	CircularImage headimage;
	@BindView(R.id.frag_merchant_partTime_jobName)
	TextView jobName;
	@BindView(R.id.frag_merchant_partTime_jobBalance)
	TextView jobBalance;
	@BindView(R.id.frag_merchant_partTime_rechargeBtn)
	TextView rechargeBtn;
	@BindView(R.id.frag_merchant_partTime_headLayout)
	LinearLayout headLayout;
	@BindView(R.id.frag_merchant_partTime_releaseJobLayout)
	LinearLayout releaseJobLayout;
	@BindView(R.id.frag_merchant_partTime_manageJobLayout)
	LinearLayout manageJobLayout;
	@BindView(R.id.frag_merchant_getedResumeCount)
	TextView resumeCount;
	@BindView(R.id.frag_merchant_getedResumeCountLayout)
	RelativeLayout resumeCountLayout;
	@BindView(R.id.frag_merchant_partTime_getedResumeLayout)
	LinearLayout getedResumeLayout;
	@BindView(R.id.frag_merchant_partTime_resumeKubLayout)
	LinearLayout resumeKubLayout;
	@BindView(R.id.frag_merchant_partTime_downResumeLayout)
	LinearLayout downResumeLayout;
	@BindView(R.id.frag_merchant_partTime_accountRecordLayout)
	LinearLayout accountRecordLayout;
	/**
	 * Created once in init and shared by all three HTTP callbacks, which show it and hide it.
	 */
	private LoadingDialog loadingDialog;
	private Activity mActivity;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_merchant_parttime);
		// Binding must come before init, because init reads headLayout's layout params and sets
		// listeners on the bound views.
		ButterKnife.bind(this);
		mActivity = this;
		context = this;
		init();
	}

	private void init() {
		loadingDialog = new LoadingDialog(context);
		// A dialog that cannot be cancelled can only be hidden by the request callbacks, so the
		// user cannot reach the screen while it is loading.
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headLayout.getLayoutParams();
		// The header height is two fifths of the window width, in integer math. For example, 1080
		// px gives 2160 / 5 = 432 px. Multiplying before dividing keeps precision: 1079 gives 2158
		// / 5 = 431, not 1079 / 5 * 2 = 430.
		params.height = DensityUtil.getWindowWidth(mActivity) * 2 / 5;
		headLayout.setLayoutParams(params);

		initListener();
	}

	private void initListener() {
		rechargeBtn.setOnClickListener(this);
		releaseJobLayout.setOnClickListener(this);
		manageJobLayout.setOnClickListener(this);
		getedResumeLayout.setOnClickListener(this);
		resumeKubLayout.setOnClickListener(this);
		downResumeLayout.setOnClickListener(this);
		accountRecordLayout.setOnClickListener(this);
	}

	/**
	 * Runs after onCreate and again on every return to this screen, so the profile is fetched
	 * again each time, including after coming back from any activity opened in onClick.
	 */
	@Override
	public void onResume() {
		super.onResume();
		String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
		String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
		// A missing key yields the "" default, so an absent or empty uid or token fails the check
		// the same way.
		if (uid != null && !"".equals(uid) && access_token != null && !"".equals(access_token)) {
			initHttp();
		} else {
			UIHelper.goToAct(context, MainLoginActivity.class);
		}
	}

	/**
	 * Picks the target by view id. Ids that are not listed reach default and do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frag_merchant_partTime_rechargeBtn:
			UIHelper.goToAct(context, RechargeActivity.class);
			break;
		case R.id.frag_merchant_partTime_releaseJobLayout:
			// 发布兼职
			UIHelper.goToAct(context, ReleasePartTimeActivity.class);
			break;
		case R.id.frag_merchant_partTime_manageJobLayout:
			// 管理兼职
			UIHelper.goToAct(context, PartTimeManageListActivity.class);
			break;
		case R.id.frag_merchant_partTime_getedResumeLayout:
			// 已获简历
			UIHelper.goToAct(context, JZGetResumeActivity.class);
			break;
		case R.id.frag_merchant_partTime_resumeKubLayout:
			// 简历库
			UIHelper.goToAct(context, ResumeSkuActivity.class);
			break;
		case R.id.frag_merchant_partTime_downResumeLayout:
			// 下载简历
			UIHelper.goToAct(context, JZReceiveResumeActivity.class);
			break;
		case R.id.frag_merchant_partTime_accountRecordLayout:
			// 账户记录
			Intent intent = new Intent(context, AccountRecordActivity.class);
			// Only this row passes an extra, a boolean isFullTime set to false, which
			// AccountRecordActivity can read.
			intent.putExtra("isFullTime", false);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * Reads the credentials again instead of taking them from onResume, and sends both as query
	 * parameters.
	 */
	private void initHttp() {
		String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
		String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("access_token", access_token);
		HttpHelper.get(context, Urls.ManagePerson, params, new TextHttpResponseHandler() {
			@Override
			public void onStart() {
				// The isShowing check keeps a second request from calling show on a dialog that is
				// already open.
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
				// The dialog is hidden before the error toast, so the toast is not covered by a
				// dialog that cannot be cancelled.
				UIHelper.ToastError(context, throwable.toString());
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				try {
					// Parsing has two stages. fastjson maps the envelope to ResultConsel, and then
					// its data string is parsed again with org.json. Only a flag of exactly
					// "Success" counts as success.
					ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
					if ("Success".equals(result.getFlag())) {
						// getString throws a JSONException when a key is absent. Views set before
						// the failing key keep their new values, and the exception ends up in the
						// catch below.
						JSONObject job = new JSONObject(result.getData());
						UIHelper.loadImage(context, job.getString("headimgurl"), headimage);
						jobName.setText(job.getString("index_name"));
						// The label is joined to the raw freeze_money string, so "12.50" is shown
						// as "账户余额: ￥12.50".
						jobBalance.setText("账户余额: ￥" + job.getString("freeze_money"));
					} else {
						ToastUtil.show(context, result.getMsg());
					}
				} catch (Exception e) {
					// Any parse or lookup error becomes a toast instead of escaping the callback.
					UIHelper.ToastError(context, e.toString());

				}
				// Placed after the try/catch, so the dialog closes whether the flag succeeded, the
				// flag failed or parsing threw.
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key so the default finish is skipped, and
		// scrollToFinishActivity closes the screen instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			scrollToFinishActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
