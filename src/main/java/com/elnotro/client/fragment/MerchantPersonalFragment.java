/*
 * Shows a merchant's personal page: once the host activity exists it builds a loading dialog,
 * sizes the header from the window width, loads avatar, name and balance from the server, and then
 * wires every menu entry to this fragment's click handler. Each click first checks the stored uid
 * and access token; when both are present it opens an activity, or passes a menu index to the host
 * through FragmentInteraction.process. Logout asks for confirmation, posts the token to the
 * server, clears the stored account values, clears the push alias through mHandler and restarts
 * MainActivity. The host activity must implement FragmentInteraction, which onAttach enforces, and
 * context must be set before any request, toast or navigation runs.
 */
package com.elnotro.client.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.elnotro.client.R;
import com.elnotro.client.activity.CompanyAuthActivity;
import com.elnotro.client.activity.ConponManageActivity;
import com.elnotro.client.activity.CreateShopActivity;
import com.elnotro.client.activity.EditMyInfoActivity;
import com.elnotro.client.activity.HomeAuthActivity;
import com.elnotro.client.activity.MainActivity;
import com.elnotro.client.activity.MainLoginActivity;
import com.elnotro.client.activity.MerchantCouponCheckActivity;
import com.elnotro.client.activity.MerchantFunsActivity;
import com.elnotro.client.activity.MerchantMsgActivity;
import com.elnotro.client.activity.MerchantRecruitPartTimeActvity;
import com.elnotro.client.activity.MerchantStatisticsActivity;
import com.elnotro.client.activity.MyInfoDetailActivity;
import com.elnotro.client.activity.RechargeActivity;
import com.elnotro.client.base.BaseFragment;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.CustomDialog;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.util.DensityUtil;
import com.elnotro.client.util.ToastUtil;

import java.util.Set;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Every clickable view shares one onClick, which picks the branch by view id, so a new menu entry
 * needs both a listener in initListener and a case there.
 */
public class MerchantPersonalFragment extends BaseFragment implements View.OnClickListener {
    private View mRootView;
    /**
     * Host callback, set in onAttach and reset to null in onDetach; only the message, mall and
     * full-time entries call it.
     */
    private FragmentInteraction listterner;
    /**
     * Shared by the profile request and the logout request. onStart shows it only when it is
     * hidden and the callbacks dismiss it only when it is showing, so overlapping requests reuse
     * one dialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * Taken from getActivity() in onActivityCreated; requests, toasts, dialogs and navigation all
     * depend on it.
     */
    private Context context;
    @BindView(R.id.frag_merchant_personal_headImage)
    ImageView headImage;
    @BindView(R.id.frag_merchant_personal_nameText)
    TextView nameText;
    @BindView(R.id.frag_merchant_personal_headLayout)
    LinearLayout headLayout;
    @BindView(R.id.frag_merchant_dealRecordLayout)
    LinearLayout dealRecordLayout;
    @BindView(R.id.frag_merchant_myInfoLayout)
    LinearLayout myInfoLayout;
    @BindView(R.id.frag_merchant_myMsgLayout)
    LinearLayout myMsgLayout;
    @BindView(R.id.frag_merchant_couponLayout)
    LinearLayout couponLayout;
    @BindView(R.id.frag_merchant_msgManageLayout)
    LinearLayout msgManageLayout;
    @BindView(R.id.frag_merchant_mallManageLayout)
    LinearLayout mallManageLayout;
    @BindView(R.id.frag_merchant_fullTimeJobLayout)
    LinearLayout fullTimeJobLayout;
    @BindView(R.id.frag_merchant_partTimeJobLayout)
    LinearLayout partTimeJobLayout;
    @BindView(R.id.frag_merchant_authState)
    TextView authState;
    @BindView(R.id.frag_merchant_authStateLayout)
    LinearLayout authStateLayout;
    @BindView(R.id.frag_merchant_personal_balanceText)
    TextView balanceText;
    @BindView(R.id.frag_merchant_personal_rechargeBtn)
    TextView rechargeBtn;
    @BindView(R.id.frag_merchant_createStoreLayout)
    LinearLayout createStoreLayout;
    @BindView(R.id.frag_merchant_logoutBtn)
    Button logoutBtn;
    @BindView(R.id.frag_merchant_merchantFunsLayout)
    LinearLayout merchantFunsLayout;
    @BindView(R.id.frag_merchant_couponCheckLayout)
    LinearLayout couponCheckLayout;
    @BindView(R.id.frag_merchant_cutUserLayout)
    LinearLayout cutUserLayout;
    /**
     * Holds the binding created in onCreateView so onDestroyView can release the bound view
     * fields.
     */
    Unbinder unbinder;
    /**推送别名/标签消息*/
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Message codes for mHandler: MSG_SET_ALIAS carries a String alias in msg.obj and MSG_SET_TAGS
     * carries a Set<String>.
     */
    private static final int MSG_SET_TAGS = 1002;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(R.layout.frag_merchant_personal, container, false);
        // Binding must finish here, because init runs later in onActivityCreated and reads
        // headLayout and the other bound views.
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        init();
    }

    private void init() {
        // The dialog cannot be cancelled by back or by an outside touch, so it stays up until a
        // request callback dismisses it.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        ///////////////////调整头部布局高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headLayout.getLayoutParams();
        // Integer arithmetic; for example a window width of 1080 gives 1080 * 2 / 5 = 432 pixels
        // of header height.
        params.height = DensityUtil.getWindowWidth(getActivity()) * 2 / 5;
        headLayout.setLayoutParams(params);

        // The request is asynchronous, so the listeners are attached right away and clicks work
        // while the profile is still loading.
        initHttp();
        initListener();
    }

    private void initListener() {
        rechargeBtn.setOnClickListener(this);
        dealRecordLayout.setOnClickListener(this);
        myInfoLayout.setOnClickListener(this);
        myMsgLayout.setOnClickListener(this);
        createStoreLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        msgManageLayout.setOnClickListener(this);
        mallManageLayout.setOnClickListener(this);
        fullTimeJobLayout.setOnClickListener(this);
        partTimeJobLayout.setOnClickListener(this);
        authStateLayout.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        merchantFunsLayout.setOnClickListener(this);
        couponCheckLayout.setOnClickListener(this);
        cutUserLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read on every click rather than cached, so a logout or an expired session takes effect
        // on the next tap.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");

        // With a missing uid or token, every entry, logout included, only shows the login toast.
        if (uid == null || "".equals(uid) || access_token == null || "".equals(access_token)) {
            ToastUtil.show(context, "请先登录您的账号");
        } else {
            // Read once here; only the create-store branch uses these two values.
            String telphone = SharedPreferencesUrls.getInstance().getString("telphone", "");   //手机
            String iscert = SharedPreferencesUrls.getInstance().getString("iscert","");//企业认证

            switch (v.getId()) {
                case R.id.frag_merchant_personal_rechargeBtn://充值
                    UIHelper.goToAct(context, RechargeActivity.class);
                    break;
                case R.id.frag_merchant_dealRecordLayout://交易明细
                    UIHelper.goToAct(context, MerchantStatisticsActivity.class);
                    break;
                case R.id.frag_merchant_myInfoLayout://我的信息
                    // An empty stored phone number sends the user to the editing screen, and any
                    // other value to the detail screen.
                    if(SharedPreferencesUrls.getInstance().getString("telphone","") == null ||"".equals(SharedPreferencesUrls.getInstance().getString("telphone",""))){
                        UIHelper.goToAct(context, EditMyInfoActivity.class);
                    }else {
                        UIHelper.goToAct(context, MyInfoDetailActivity.class);
                    }
                    break;
                case R.id.frag_merchant_merchantFunsLayout://我的粉丝
                    UIHelper.goToAct(context, MerchantFunsActivity.class);
                    break;
                case R.id.frag_merchant_myMsgLayout://我的消息
                    UIHelper.goToAct(context, MerchantMsgActivity.class);
                    break;
                case R.id.frag_merchant_couponCheckLayout://查看验券
                    Intent intent = new Intent(context,MerchantCouponCheckActivity.class);
                    // An empty cid is passed along with the request to open the coupon check
                    // screen.
                    intent.putExtra("cid","");
                    startActivity(intent);
                    break;
                case R.id.frag_merchant_couponLayout://优惠券管理
                    UIHelper.goToAct(context, ConponManageActivity.class);
                    break;
                case R.id.frag_merchant_msgManageLayout://消息管理
                    // The host decides what each index opens: 0 here, 1 for full-time jobs and 2
                    // for the mall.
                    listterner.process(0);
                    break;
                case R.id.frag_merchant_createStoreLayout://创建店铺
                    // Checks run in order and stop at the first failure. No phone means edit info;
                    // iscert other than "2" opens HomeAuthActivity; is_company other than "2"
                    // means a refusal toast; ismerchant other than "1" means a toast only. For
                    // example iscert "2", is_company "2", ismerchant "0" shows the third toast and
                    // opens nothing.
                    if (telphone != null && !"".equals(telphone)) {
                        if(!"2".equals(iscert)){
                            UIHelper.goToAct(context,HomeAuthActivity.class);
                            ToastUtil.show(context,"请先企业认证");
                        }else if(!"2".equals(SharedPreferencesUrls.getInstance().getString("is_company", ""))){
                            ToastUtil.show(context,"对不起,您无权限开通店铺");
                        }else if(!"1".equals(SharedPreferencesUrls.getInstance().getString("ismerchant",""))){
                            ToastUtil.show(context,"店铺审核成功，请至商家端进行店铺设置");
                        }else{
                            UIHelper.goToAct(context, CreateShopActivity.class);
                        }
                    } else {
                        UIHelper.goToAct(context, EditMyInfoActivity.class);
                        ToastUtil.show(context, "请先填写您的资料");
                    }
                    break;
                case R.id.frag_merchant_mallManageLayout://商城管理
                    listterner.process(2);
                    break;
                case R.id.frag_merchant_fullTimeJobLayout://全职招聘管理
                    listterner.process(1);
                    break;
                case R.id.frag_merchant_partTimeJobLayout://兼职招聘管理
                    UIHelper.goToAct(context, MerchantRecruitPartTimeActvity.class);
                    break;
                case R.id.frag_merchant_authStateLayout://企业认证
                    UIHelper.goToAct(context, CompanyAuthActivity.class);
                    break;
                case R.id.frag_merchant_cutUserLayout://切换用户身份
                    Intent intent1 = new Intent(context, MainActivity.class);
                    // MainActivity gets isClose true and Tag 3 here, while a successful logout
                    // sends Tag 0.
                    intent1.putExtra("isClose", true);
                    intent1.putExtra("Tag",3);
                    startActivity(intent1);
                    break;
                case R.id.frag_merchant_logoutBtn://退出
                    CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
                    // Cancel only dismisses the dialog. Confirm starts the logout request and then
                    // dismisses the dialog, before the response arrives.
                    customBuilder.setTitle("温馨提示")
                            .setMessage("是否确认退出?")
                            .setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                int which) {
                                            dialog.cancel();
                                        }
                                    }).setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    logout();
                                    dialog.cancel();
                                }
                            });
                    customBuilder.create().show();
                    break;
            }
        }
    }


    /** 退出账号 */
    private void logout() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");

        // The stored values are read again because time can pass between the click and the
        // confirmation. Without them, the user is sent to login with no request.
        if (uid == null || "".equals(uid) || access_token == null || "".equals(access_token)) {
            Toast.makeText(context, "账号已掉线,请重新登录", Toast.LENGTH_SHORT).show();
            UIHelper.goToAct(context, MainLoginActivity.class);
        } else {
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("access_token", access_token);
            // Asynchronous POST; the loading dialog covers the screen from onStart until onSuccess
            // or onFailure dismisses it.
            HttpHelper.post(context, Urls.logout, params, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.setTitle("正在退出");
                        loadingDialog.show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // Network or HTTP failures leave all stored account values unchanged.
                    UIHelper.ToastError(context, throwable.toString());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                        // Only a flag of exactly "Success" clears the session; any other flag
                        // falls through to the errcode and message branches.
                        if ("Success".equals(result.getFlag())) {
                            // Each account value that onClick and other screens read is reset to
                            // an empty string, and isMerchant to false, so the next click shows
                            // the login toast.
                            SharedPreferencesUrls.getInstance().putString("uid", "");
                            SharedPreferencesUrls.getInstance().putString("access_token", "");
                            SharedPreferencesUrls.getInstance().putString("telphone", "");
                            SharedPreferencesUrls.getInstance().putString("realname", "");
                            SharedPreferencesUrls.getInstance().putString("headimgurl", "");
                            SharedPreferencesUrls.getInstance().putString("iscert", "");
                            SharedPreferencesUrls.getInstance().putString("is_company", "");
                            SharedPreferencesUrls.getInstance().putString("money", "");
                            SharedPreferencesUrls.getInstance().putString("merchant_money","");
                            SharedPreferencesUrls.getInstance().putString("freeze_money","");
                            SharedPreferencesUrls.getInstance().putString("platb", "");
                            SharedPreferencesUrls.getInstance().putString("freetimes","");
                            SharedPreferencesUrls.getInstance().putString("lastreadtimes", "");
                            SharedPreferencesUrls.getInstance().putString("resume_status","");
                            SharedPreferencesUrls.getInstance().putString("ismerchant","");
                            SharedPreferencesUrls.getInstance().putBoolean("isMerchant",false);
                            //////清除极光推送别名
                            setAlias("");
                            Toast.makeText(context, "恭喜您,账号已成功退出", Toast.LENGTH_SHORT).show();

                            // Reopens MainActivity with isClose true and Tag 0.
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtra("isClose", true);
                            intent.putExtra("Tag",0);
                            startActivity(intent);
                        }else if("10086".equals(result.getErrcode())){
                            SharedPreferencesUrls.getInstance().putString("uid", "");
                            SharedPreferencesUrls.getInstance().putString("access_token", "");
                            UIHelper.goToAct(context, MainLoginActivity.class);
                            Toast.makeText(context, "账号已掉线,请重新登录", Toast.LENGTH_SHORT).show();
                        } else{
                            Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        UIHelper.ToastError(context, e.toString());
                    }
                    // Runs after every success path, including a parse failure, so the dialog
                    // never stays open after a response.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }


    /**
     * Sends the stored uid and token even when they are empty, and leaves it to the server
     * response to decide what to show.
     */
    private void initHttp() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid","");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token","");

        RequestParams params = new RequestParams();
        params.put("uid", uid); //用户ID
        params.put("access_token", access_token);

        HttpHelper.get(context, Urls.ManagePerson, params, new TextHttpResponseHandler() {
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
                        // The data string is parsed as a JSON object. A missing key makes
                        // getString throw; the catch then shows a toast, and views set before that
                        // key keep their new values.
                        JSONObject object = new JSONObject(result.getData());
                        /******头像*****/
                        UIHelper.loadImage(context,object.getString("headimgurl"),headImage);
                        nameText.setText(object.getString("index_name"));
                        // The balance shown comes from freeze_money with a fixed prefix; for
                        // example "12.50" is displayed as "账户余额: ￥12.50".
                        balanceText.setText("账户余额: ￥"+object.getString("freeze_money"));
                    } else {
                        ToastUtil.show(context, result.getMsg());
                    }
                } catch (Exception e) {
                    UIHelper.ToastError(context, e.toString());
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
    /**
     * ---------------------------------------------------------------------------------------------
     * fragment返回
     * 重写Fragment的onAttach方法，在该方法中将传入的activity转换为在该fragment自定义的回调接口的对象，并将其赋给listterner;
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time rather than on the first menu click that calls process.
        if (!(activity instanceof FragmentInteraction)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
        listterner = (FragmentInteraction) activity;
    }
    /**
     * 重写Fragment的onDetach()方法，在该方法中将回调接口置为null
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listterner = null;
    }
    /**
     * 该接口由宿主Activity实现
     */
    public interface FragmentInteraction {
        public void process(int position);
    }


    private void setAlias(String uid) {
        // Queues the alias as msg.obj; logout passes an empty string.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, uid));
    }

    // 这个Handler是在android 的主线程中运行的，
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // Sets the alias from msg.obj with null tags and no callback.
                    JPushInterface.setAliasAndTags(context, (String) msg.obj, null, null); // 调用JPush api设置Alias
                    break;
                case MSG_SET_TAGS:
                     JPushInterface.setAliasAndTags(context, null, (Set<String>) msg.obj, null);
                    break;
            }
        }
    };
}
