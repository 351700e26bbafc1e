/*
 * Lets a user sign in either personally through WeChat or by switching to the merchant login
 * screen. The personal path starts in onClick and runs through Umeng's WeChat authorization, whose
 * authListener stores the returned unionid, name, avatar and profile map in fields and then calls
 * fastLogin. fastLogin posts those fields and the device id to the WeChat login URL. On a Success
 * flag it copies the returned account fields into shared preferences, registers the uid as a JPush
 * alias through mHandler and closes the screen. One loading dialog is shared by the authorization
 * and request stages and is dismissed on every failure or finish.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elnotro.client.R;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.model.LoginBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;

public class MainLoginActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate through MainLoginActivity_ViewBinding, so it is null
     * before that call.
     */
    @BindView(R.id.ui_main_login_personalBtn)
    Button personalBtn;

    @BindView(R.id.ui_main_login_merchantBtn)
    Button merchantBtn;

    /**
     * Used only to check that the WeChat app is installed before authorizing.
     */
    private IWXAPI api;
    private LoadingDialog loadingDialog;
    private Context context;
    /**
     * Whole profile map from the last completed authorization, replaced in onComplete and sent as
     * a single request parameter.
     */
    private Map<String, String> userinfo;
    private String unionid = "";
    private String nickname = "";
    private String headimgurl = "";
    /**
     * Starts empty and is sent only when it is neither null nor empty.
     */
    private String pid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_main_login);
        ButterKnife.bind(this);
        context = this;
        userinfo = new HashMap<>();
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        init();
    }

    private void init() {
        loadingDialog = new LoadingDialog(context);
        // Both cancel paths are disabled so the user cannot dismiss the dialog while authorization
        // or the login request is running.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        initListener();
    }

    private void initListener() {
        personalBtn.setOnClickListener(this);
        merchantBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_main_login_personalBtn:
                if (!api.isWXAppInstalled()) {
                    ToastUtil.show(context, "您还没有安装微信，请先安装微信客户端");
                    return;
                }
                // If WeChat is already authorized, the stored authorization is deleted first.
                // deleteOauth reports to the same authListener, whose onComplete then finds no
                // authorization and calls getPlatformInfo, so every tap ends in a fresh profile
                // fetch.
                boolean isauth = UMShareAPI.get(context).isAuthorize(this, SHARE_MEDIA.WEIXIN);
                if (isauth) {
                    UMShareAPI.get(context).deleteOauth(this, SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    UMShareAPI.get(context).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                }
                break;
            case R.id.ui_main_login_merchantBtn:
                UIHelper.goToAct(context, MerchantLoginActivity.class);
                // Leaves this screen with the swipe-back animation once the merchant login screen
                // is launched.
                scrollToFinishActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Shared by deleteOauth and getPlatformInfo, so onComplete has to tell the two apart by
     * checking the authorization state.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The isShowing guard stops the second authorization round, and fastLogin's own
            // onStart, from showing the dialog again.
            if (null != loadingDialog && !loadingDialog.isShowing()) {
                loadingDialog.setTitle("正在提交");
                loadingDialog.show();
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Authorized means the getPlatformInfo round finished, so its data is used; otherwise
            // this was the deleteOauth round and a new profile request is started.
            if (UMShareAPI.get(context).isAuthorize(MainLoginActivity.this, SHARE_MEDIA.WEIXIN)) {
                userinfo = data;
                // Keys missing from the map leave the matching field null, and a null value is
                // still posted.
                unionid = data.get("unionid");
                nickname = data.get("name");
                headimgurl = data.get("profile_image_url");
                fastLogin();
            } else {
                UMShareAPI.get(context).getPlatformInfo(MainLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.show(context, "授权异常，请重试");
            Log.e("Test", "错误原因:" + t);
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.show(context, "授权取消啦");
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    };

    /**
     * Builds the login request from the fields filled in onComplete, so it must run only after a
     * successful authorization.
     */
    private void fastLogin() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The telephony device id is sent as UUID.
        String UUID = tm.getDeviceId();
        RequestParams params = new RequestParams();
        params.put("unionid", unionid);
        params.put("nickname", nickname);
        params.put("userinfo", userinfo);
        params.put("headimgurl", headimgurl);
        params.add("UUID", UUID);
        if (pid!=null&&!"".equals(pid)){
            params.put("pid", pid);
        }
        // Both the failure and success paths below dismiss the dialog that onStart shows.
        HttpHelper.post(context, Urls.wechatLogin, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                if (null != loadingDialog && !loadingDialog.isShowing()) {
                    loadingDialog.setTitle("正在提交");
                    loadingDialog.show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (null != loadingDialog && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                // Shows the exception text itself to the user, not the response body.
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    // Only the exact flag Success counts as a login; any other flag shows the
                    // server's message and keeps the screen open.
                    if ("Success".equals(result.getFlag())) {
                        LoginBean bean = JSON.parseObject(result.getData(), LoginBean.class);
                        //登陆成功
                        SharedPreferencesUrls.getInstance().putString("uid",bean.getUid());
                        SharedPreferencesUrls.getInstance().putString("access_token",bean.getAccess_token());
                        SharedPreferencesUrls.getInstance().putString("telphone",bean.getTelphone());
                        SharedPreferencesUrls.getInstance().putString("realname",bean.getRealname());
                        SharedPreferencesUrls.getInstance().putString("headimgurl",bean.getHeadimgurl());
                        SharedPreferencesUrls.getInstance().putString("iscert",bean.getIscert());
                        SharedPreferencesUrls.getInstance().putString("is_company",bean.getIs_company());
                        SharedPreferencesUrls.getInstance().putString("money",bean.getMoney());
                        SharedPreferencesUrls.getInstance().putString("merchant_money",bean.getMerchant_money());
                        SharedPreferencesUrls.getInstance().putString("freeze_money",bean.getFreeze_money());
                        SharedPreferencesUrls.getInstance().putString("platb",bean.getPlatb());
                        SharedPreferencesUrls.getInstance().putString("freetimes",bean.getFreetimes());
                        SharedPreferencesUrls.getInstance().putString("lastreadtimes",bean.getLastreadtimes());
                        SharedPreferencesUrls.getInstance().putString("resume_status",bean.getResume_status());
                        SharedPreferencesUrls.getInstance().putString("ismerchant",bean.getIsmerchant());
                        SharedPreferencesUrls.getInstance().putBoolean("isMerchant", false);//默认是个人
                        // Goes through mHandler rather than calling JPush directly.
                        setAlias(bean.getUid());
                        ToastUtil.show(context, "恭喜您，登录成功");
                        scrollToFinishActivity();
                    } else {
                        ToastUtil.show(context, result.getMsg());
                    }
                }catch (Exception e){
                    Log.e("Test", "登录数据解析异常:" + e);
                    ToastUtil.show(context, "登录失败，请重试");
                }
                // Placed after the try so the dialog is closed whether login succeeded, was
                // refused or failed to parse.
                if (null != loadingDialog && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Message codes that mHandler dispatches on; each maps to one JPush call.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;
    //JPush别名 标签
    private void setAlias(String alias) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    private void setTags(Set<String> tags) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tags));
    }

    /**
     * Created while the activity is being constructed on the main thread, so messages are handled
     * on the main looper.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // Registers only the alias, with tags and callback passed as null.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, null);
                    break;
                case MSG_SET_TAGS:
                    // Unchecked cast, which holds only because setTags is the sole sender of this
                    // code.
                    JPushInterface.setAliasAndTags(getApplicationContext(), null, (Set<String>) msg.obj, null);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key makes back leave through the same slide-out as the other exits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
