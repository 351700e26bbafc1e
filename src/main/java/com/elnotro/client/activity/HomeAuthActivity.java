/*
 * Loads the user's head image, nickname, balance and the two certification descriptions from
 * Urls.homeAuth on every resume, and lets the user pick one of the two certification kinds before
 * going on. Taps on the two choice layouts write the shared selected field and swap the tick
 * images. The next-step button reads that field to open either CompanyAuthActivity or
 * PersonalAuthActivity. A failed answer with errcode 10086 wipes the stored uid and access_token
 * and opens MainLoginActivity.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.elnotro.client.R;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import org.apache.http.Header;

/**
 * 认证: choose company or personal certification, then go on to its form.
 */
public class HomeAuthActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.ui_homeAuth_headimage)
    ImageView headimage;
    @BindView(R.id.ui_homeAuth_nicknameText)
    TextView nicknameText;
    @BindView(R.id.ui_homeAuth_balanceText)
    TextView balanceText;
    @BindView(R.id.ui_homeAuth_headLayout)
    LinearLayout headLayout;
    @BindView(R.id.ui_homeAuth_comDesText)
    TextView comDesText;
    @BindView(R.id.ui_homeAuth_company_selectedImage)
    ImageView companySelectedImage;
    @BindView(R.id.ui_homeAuth_companyLayout)
    LinearLayout companyLayout;
    @BindView(R.id.ui_homeAuth_personalDesText)
    TextView personalDesText;
    @BindView(R.id.ui_homeAuth_personal_selectedImage)
    ImageView personalSelectedImage;
    @BindView(R.id.ui_homeAuth_personalLayout)
    LinearLayout personalLayout;
    @BindView(R.id.ui_homeAuth_nextStepBtn)
    Button nextStepBtn;

    /**
     * The activity itself, kept so that the anonymous response handler and the click code can pass
     * it to toasts, image loading and navigation.
     */
    private Context context;
    /** 0 none chosen, 1 personal, 2 company. */
    private int selected = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_home_auth);
        // Binding must follow setContentView so that the @BindView fields find their views; the
        // listener calls below dereference them.
        ButterKnife.bind(this);
        context = this;
        companyLayout.setOnClickListener(this);
        personalLayout.setOnClickListener(this);
        nextStepBtn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, not just once, so the header is fetched again after returning from
        // another screen. A missing pref is sent as an empty string rather than stopping the
        // request.
        RequestParams params = new RequestParams();
        params.put("uid", SharedPreferencesUrls.getInstance().getString("uid", ""));
        params.put("access_token", SharedPreferencesUrls.getInstance().getString("access_token", ""));
        HttpHelper.get(context, Urls.homeAuth, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // The answer is an envelope of flag, errcode, msg and data, and data is itself
                    // JSON text that is parsed a second time on the next line.
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    if ("Success".equals(result.getFlag())) {
                        JSONObject data = JSON.parseObject(result.getData());
                        UIHelper.loadImage(context, data.getString("headimgurl"), headimage);
                        nicknameText.setText(data.getString("nickname"));
                        balanceText.setText(data.getString("money"));
                        comDesText.setText(data.getString("company_desc"));
                        personalDesText.setText(data.getString("person_desc"));
                    } else {
                        // On this errcode the stored login is cleared and the login screen opened;
                        // the server's msg is still shown afterwards.
                        if ("10086".equals(result.getErrcode())) {
                            SharedPreferencesUrls.getInstance().putString("uid", "");
                            SharedPreferencesUrls.getInstance().putString("access_token", "");
                            UIHelper.goToAct(context, MainLoginActivity.class);
                        }
                        ToastUtil.show(context, result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UIHelper.ToastError(context, e.toString());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_homeAuth_companyLayout:
            case R.id.ui_homeAuth_personalLayout:
                // Only the two choice layouts reach this case. For example, a tap on the company
                // layout gives 2 and a tap on the personal layout gives 1.
                selected = v.getId() == R.id.ui_homeAuth_companyLayout ? 2 : 1;
                // Both images are set on every tap, so exactly one shows select_ok once any choice
                // has been made.
                companySelectedImage.setImageResource(selected == 2 ? R.drawable.select_ok : R.drawable.select_no);
                personalSelectedImage.setImageResource(selected == 1 ? R.drawable.select_ok : R.drawable.select_no);
                break;
            case R.id.ui_homeAuth_nextStepBtn:
                // Still 0 means nothing has been tapped in this instance; the toast asks the user
                // to choose a certification type.
                if (selected == 0) {
                    ToastUtil.show(context, "请选择认证类型");
                } else {
                    UIHelper.goToAct(context, selected == 2 ? CompanyAuthActivity.class : PersonalAuthActivity.class);
                    // Closes this chooser after starting the form, so the back stack goes from the
                    // form straight past it.
                    scrollToFinishActivity();
                }
                break;
        }
    }
}
