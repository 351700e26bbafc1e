/*
 * Loads the signed-in user's profile once on creation and shows it read-only. onCreate binds the
 * views and prepares a non-cancellable loading dialog. initHttp then sends the stored uid and
 * access_token to the user-info endpoint, and the handler fills seven text views from the parsed
 * MyInfoBean. The dialog is shown on start and dismissed on failure and after every success-path
 * outcome. A failed reply with errcode "10086" also blanks the stored credentials and opens the
 * login screen.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.elnotro.client.model.MyInfoBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import org.apache.http.Header;

/**
 * 我的资料（查看）
 */
public class MyInfoDetailActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_myInfoDetail_realnameText)
    TextView realnameText;
    @BindView(R.id.ui_myInfoDetail_telText)
    TextView telText;
    @BindView(R.id.ui_myInfoDetail_birthdayText)
    TextView birthdayText;
    @BindView(R.id.ui_myInfoDetail_sexText)
    TextView sexText;
    @BindView(R.id.ui_myInfoDetail_professionText)
    TextView professionText;
    @BindView(R.id.ui_myInfoDetail_marriedText)
    TextView marriedText;
    @BindView(R.id.ui_myInfoDetail_interestsText)
    TextView interestsText;

    /**
     * The activity itself, kept so the anonymous response handler can pass it to toasts, dialogs
     * and navigation.
     */
    private Context context;
    /**
     * Shared by onCreate and the request callbacks; those callbacks are the only places it is
     * shown or dismissed.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_my_info_detail);
        ButterKnife.bind(this);
        context = this;
        loadingDialog = new LoadingDialog(context);
        // Back and outside taps cannot close it, so the user waits until the request ends and a
        // callback dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        titleText.setText("我的资料");
        backBtn.setOnClickListener(this);
        // Started only after binding, since the callbacks write into the bound text views.
        initHttp();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener; any other id falls through and
        // does nothing.
        if (v.getId() == R.id.ui_main_title_backBtn) {
            scrollToFinishActivity();
        }
    }

    private void initHttp() {
        RequestParams params = new RequestParams();
        // Empty strings are sent when nothing is stored. This screen always includes both keys,
        // unlike PartTimeDetailActivity, which omits them when either is empty.
        params.put("uid", SharedPreferencesUrls.getInstance().getString("uid", ""));
        params.put("access_token", SharedPreferencesUrls.getInstance().getString("access_token", ""));
        HttpHelper.get(context, Urls.getuserInfo, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // The isShowing check keeps a second onStart from re-showing a dialog that is
                // already up.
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
                // Only the throwable's text is shown; responseString is not read on failure.
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // The reply is parsed twice: first into ResultConsel for flag, errcode and
                    // msg, then its data string into MyInfoBean.
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    // Compared with the literal first, so a null flag takes the error branch
                    // instead of throwing.
                    if ("Success".equals(result.getFlag())) {
                        MyInfoBean bean = JSON.parseObject(result.getData(), MyInfoBean.class);
                        realnameText.setText(bean.getRealname());
                        telText.setText(bean.getTelphone());
                        birthdayText.setText(bean.getBirthday());
                        sexText.setText(bean.getSex_name());
                        professionText.setText(bean.getProfession_name());
                        marriedText.setText(bean.getMarriage_name());
                        interestsText.setText(bean.getInterest());
                    } else {
                        // On errcode "10086", both stored credentials are blanked and the login
                        // screen opened. This screen is not finished, and the server's message is
                        // toasted in every non-success case.
                        if ("10086".equals(result.getErrcode())) {
                            SharedPreferencesUrls.getInstance().putString("uid", "");
                            SharedPreferencesUrls.getInstance().putString("access_token", "");
                            UIHelper.goToAct(context, MainLoginActivity.class);
                        }
                        ToastUtil.show(context, result.getMsg());
                    }
                } catch (Exception e) {
                    // Any exception from either parse or from filling the views is toasted here
                    // rather than crashing the activity.
                    UIHelper.ToastError(context, e.toString());
                }
                // Placed after the try so the dialog closes whether parsing succeeded, failed or
                // threw.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
