/*
 * Shows the signed-in user's profile page: a pull-to-zoom header with avatar, name, VIP days and
 * award counts, above a content list of balances and menu rows. onActivityCreated sizes the header
 * from the window width, puts the header, zoom and content views into the scroll view, finds their
 * children and registers one shared click handler. Each onResume checks the stored uid and
 * access_token. When both are present it shows the content and fetches the user summary, whose
 * fields fill the views and the cached balance. Clicks open the login screen whenever a credential
 * is missing, otherwise the matching screen or web page.
 */
package com.elnotro.client.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.elnotro.client.R;
import com.elnotro.client.activity.DealRecordActivity;
import com.elnotro.client.activity.EditMyInfoActivity;
import com.elnotro.client.activity.FeekbackActivity;
import com.elnotro.client.activity.MainLoginActivity;
import com.elnotro.client.activity.MerchantLoginActivity;
import com.elnotro.client.activity.MyApplyJobActivity;
import com.elnotro.client.activity.MyDiscountCouponActivity;
import com.elnotro.client.activity.MyInfoDetailActivity;
import com.elnotro.client.activity.MyMallActivity;
import com.elnotro.client.activity.MyMessageActivity;
import com.elnotro.client.activity.MyRaffleActivity;
import com.elnotro.client.activity.MyRecommandListActivity;
import com.elnotro.client.activity.MyShareListActivity;
import com.elnotro.client.activity.QRWebViewActivity;
import com.elnotro.client.activity.RaffleActivity;
import com.elnotro.client.activity.SettingActivity;
import com.elnotro.client.activity.SystemMsgActivity;
import com.elnotro.client.activity.VipRechargeActivity;
import com.elnotro.client.activity.WithdrawActivity;
import com.elnotro.client.base.BaseFragment;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.model.UserBean;
import com.elnotro.client.util.DensityUtil;
import com.elnotro.client.util.ToastUtil;

import org.apache.http.Header;

/**
 * Implements OnClickListener so initListener can register the fragment itself on all twenty listed
 * views, with onClick telling them apart by view id in one switch.
 */
public class PersonFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Host activity, assigned in onActivityCreated; dialogs, inflation, navigation and toasts all
     * use it, so none of them may run before that callback.
     */
    private Context context;
    private View mRootView;
    /**
     * scrollView and titleLayout are the only fields ButterKnife binds. Every other view is looked
     * up by hand in initView.
     */
    @BindView(R.id.frag_person_scroll_view)
    PullToZoomScrollViewEx scrollView;
    @BindView(R.id.frag_person_titleLayout)
    LinearLayout titleLayout;
    /**
     * Header height in pixels. onActivityCreated replaces the 180 default with 3/5 of the window
     * width before initView reads it, e.g. a 1080-pixel-wide window gives 1080 * 3 / 5 = 648.
     */
    private int bannerViewHeight = 180;
    /**
     * Created in initView and shown while the user summary request is running.
     */
    private LoadingDialog loadingDialog;
    private ImageView headImage;//头像
    private LinearLayout VIPLayout;//VIP布局
    private TextView useNameText;//用户名
    private TextView vipDaysText;//会员剩余天数
    private TextView VIPrivilege;//会员特权
    private TextView timesText;//奖励次数
    private TextView awardTimesBtn;//奖励次数
    private Button VIPRechargeBtn, capitalRecordBtn;
    private LinearLayout contentLayout;
    private TextView balanceText, platforMoney, myBalanceText, lotteryNum;
    private Button withdrawBtn, raffleBtn, choujiangBtn;
    private LinearLayout myMsgLayout,
            myApplyJobLayout,
            myRaffleLayout,
            myMallLayout,
            myInfoLayout,
            myNewsLayout,
            platformIntroduceLayout,//平台介绍
            myShareLayout,//我的分享
            feekBackLayout,//意见反馈
            myCodeLayout, //我的二维码
            myCouponLayout,
            downLoadLayout,
            settingLayout;
    private ImageView msgImage;
    /**
     * Money value from the last successful fetch, passed to the withdraw screen; it stays empty
     * until a fetch succeeds.
     */
    private String balance = "";

    /**
     * Holds the ButterKnife bindings made in onCreateView; onDestroyView releases them.
     */
    Unbinder unbinder;

    /**
     * The host activity as FragmentInteraction, set in onAttach and cleared in onDetach; only the
     * raffle button calls it.
     */
    private FragmentInteraction listterner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.frag_person, container, false);
        // Must run before initView, which configures scrollView and reads titleLayout in its
        // scroll listener.
        unbinder = ButterKnife.bind(this,mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // The cast requires the host to be an Activity. Integer arithmetic truncates, so a
        // 1000-pixel width gives 600 and a 1001-pixel width gives 3003 / 5 = 600.
        bannerViewHeight = DensityUtil.getWindowWidth((Activity) context) * 3 / 5;
        initView();
    }

    /**
     * Builds the pull-to-zoom page, finds all hand-looked-up views, installs the title-fade scroll
     * listener and then the click listeners. The steps run in that order because each step uses
     * views found by the step before it.
     */
    private void initView() {
        loadingDialog = new LoadingDialog(context);
        // Neither back nor an outside touch closes the dialog, so only the response handlers in
        // initHttp dismiss it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // The three parts are inflated with no parent and then handed to the scroll view, which
        // decides where they sit.
        View headView = LayoutInflater.from(context).inflate(R.layout.frag_person_head_view, null, false);
        View zoomView = LayoutInflater.from(context).inflate(R.layout.frag_person_zoom_view, null, false);
        View contentView = LayoutInflater.from(context).inflate(R.layout.frag_person_content_view, null, false);
        // The header spans the display width and is bannerViewHeight tall, giving a 5:3
        // width-to-height ratio when the display and window widths match.
        scrollView.setHeaderViewSize(getActivity().getWindowManager().getDefaultDisplay().getWidth(), bannerViewHeight);
        scrollView.setHeaderView(headView);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);

        // Lookups go through getPullRootView() after the header, zoom and content views have been
        // handed to the scroll view, because these children are not among the ButterKnife-bound
        // fields.
        headImage = (ImageView) scrollView.getPullRootView().findViewById(R.id.frag_person_headView_heading);
        VIPLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.frag_person_headView_VIPLayout);

        useNameText = (TextView) scrollView.getPullRootView().findViewById(R.id.frag_person_headView_useName);
        vipDaysText = (TextView) scrollView.getPullRootView().findViewById(R.id.frag_person_headView_daysText);
        VIPrivilege = (TextView) scrollView.getPullRootView().findViewById(R.id.frag_person_headView_VIPrivilege);
        timesText = (TextView) scrollView.getPullRootView().findViewById(R.id.frag_person_headView_timesText);
        awardTimesBtn = (TextView) scrollView.getPullRootView().findViewById(R.id.frag_person_headView_awardTimesBtn);
        VIPRechargeBtn = (Button) scrollView.getPullRootView().findViewById(R.id.frag_person_headView_VIPRechargeBtn);
        capitalRecordBtn = (Button) scrollView.getPullRootView().findViewById(R.id.frag_person_headView_capitalRecordBtn);
        contentLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.frag_person_headView_contentLayout);
        balanceText = (TextView) scrollView.getPullRootView().findViewById(R.id.frag_person_contentView_balance);
        platforMoney = (TextView) scrollView.getPullRootView().findViewById(R.id.frag_person_contentView_platforMoney);
        withdrawBtn = (Button) scrollView.getPullRootView().findViewById(R.id.frag_person_contentView_withdrawBtn);
        raffleBtn = (Button) scrollView.getPullRootView().findViewById(R.id.frag_person_contentView_raffleBtn);

        // Menu rows. Each becomes a click target in initListener and maps to one case in onClick.
        myMsgLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.frag_person_contentView_myMsgLayout);
        myApplyJobLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.frag_person_contentView_myApplyJobLayout);
        myRaffleLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.frag_person_contentView_myRaffleLayout);
        myMallLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.frag_person_contentView_myMallLayout);
        myInfoLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.frag_person_contentView_myInfoLayout);
        myNewsLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.frag_person_contentView_myNewsLayout);
        // Indicator that initHttp shows only when the fetched isread value is "1".
        msgImage = (ImageView) scrollView.getPullRootView().findViewById(R.id.frag_person_contentView_msgImage);
        platformIntroduceLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.frag_person_contentView_platformIntroduceLayout);
        myShareLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.frag_person_contentView_myShareLayout);
        feekBackLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.frag_person_contentView_feekBackLayout);
        myCodeLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.frag_person_contentView_myCodeLayout);
        myCouponLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.frag_person_contentView_myCouponLayout);
        downLoadLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.frag_person_contentView_downLoadLayout);
        settingLayout = (LinearLayout) scrollView.getPullRootView().findViewById(R.id.frag_person_contentView_settingLayout);

        // Shows the same money value as balanceText. The VIP recharge button passes this view's
        // text on.
        myBalanceText = (TextView) scrollView.getPullRootView().findViewById(R.id.frag_person_contentView_myBalance);
        lotteryNum = (TextView) scrollView.getPullRootView().findViewById(R.id.frag_person_contentView_lotteryNum);
        choujiangBtn = (Button) scrollView.getPullRootView().findViewById(R.id.frag_person_contentView_choujiangBtn);

        // Fades the title bar in as the content scrolls over the header, using the current
        // vertical offset t.
        scrollView.setOnScrollViewChangedListener(new PullToZoomScrollViewEx.OnScrollViewChangedListener() {

            @Override
            public void onInternalScrollChanged(int l, int t, int oldl, int oldt) {
                // At the top, or during an overscroll pull, the bar is hidden.
                if (t <= 0) {
                    titleLayout.setVisibility(View.GONE);
                } else if (t > 0 && t <= bannerViewHeight) {
                    titleLayout.setVisibility(View.VISIBLE);
                    // The float cast matters: integer division would give 0 for every t below
                    // bannerViewHeight, so the bar would stay transparent until fully past.
                    float scale = (float) t / bannerViewHeight;
                    float alpha = (255 * scale);
                    titleLayout.setBackgroundColor(Color.argb((int) alpha, 254, 222, 51));

                } else {
                    // Past the header the bar stays fully opaque in the same colour.
                    titleLayout.setVisibility(View.VISIBLE);
                    titleLayout.setBackgroundColor(Color.argb((int) 255, 254, 222, 51));
                }
            }
        });
        // Called last so that every view it registers has already been found.
        initListener();
    }

    /**
     * Registers this fragment on every clickable view; adding a new entry requires a call here and
     * a matching case in onClick.
     */
    private void initListener() {
        VIPrivilege.setOnClickListener(this);
        awardTimesBtn.setOnClickListener(this);
        VIPRechargeBtn.setOnClickListener(this);
        capitalRecordBtn.setOnClickListener(this);
        withdrawBtn.setOnClickListener(this);
        raffleBtn.setOnClickListener(this);
        myMsgLayout.setOnClickListener(this);
        myApplyJobLayout.setOnClickListener(this);
        myRaffleLayout.setOnClickListener(this);
        myMallLayout.setOnClickListener(this);
        myInfoLayout.setOnClickListener(this);
        myNewsLayout.setOnClickListener(this);
        platformIntroduceLayout.setOnClickListener(this);
        myShareLayout.setOnClickListener(this);
        feekBackLayout.setOnClickListener(this);
        myCodeLayout.setOnClickListener(this);
        myCouponLayout.setOnClickListener(this);
        downLoadLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        choujiangBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The credentials are re-read on each click, so a login or logout made on another screen
        // takes effect without reloading this fragment.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        // The login check comes before the switch, so with either credential missing every entry,
        // including the web pages and the raffle button, leads to the login screen.
        if (uid == null || "".equals(uid) || access_token == null || "".equals(access_token)) {
            UIHelper.goToAct(context, MainLoginActivity.class);
        } else {
            switch (v.getId()) {
                case R.id.frag_person_headView_VIPrivilege://会员特权
                    // The two web entries use the same H5 URL plus uid and access_token and differ
                    // only in the id parameter, 1 here and 2 below.
                    UIHelper.goWebViewAct(context, "会员特权", Urls.H5Url + "&uid=" + SharedPreferencesUrls.getInstance().getString("uid", "") + "&access_token=" + SharedPreferencesUrls.getInstance().getString("access_token", "") + "&id=1");
                    break;
                case R.id.frag_person_headView_awardTimesBtn://奖励次数说明
                    UIHelper.goWebViewAct(context, "奖励次数说明", Urls.H5Url + "&uid=" + SharedPreferencesUrls.getInstance().getString("uid", "") + "&access_token=" + SharedPreferencesUrls.getInstance().getString("access_token", "") + "&id=2");
                    break;
                case R.id.frag_person_headView_VIPRechargeBtn://充值会员
                    // Passes the trimmed text shown in myBalanceText rather than the balance
                    // field; after a successful load both hold the fetched money value.
                    Intent intent2 = new Intent(context, VipRechargeActivity.class);
                    intent2.putExtra("balance", myBalanceText.getText().toString().trim());
                    startActivity(intent2);
                    break;
                case R.id.frag_person_headView_capitalRecordBtn://资金记录
                    UIHelper.goToAct(context, DealRecordActivity.class);
                    break;
                case R.id.frag_person_contentView_withdrawBtn://提现
                    // Withdrawal needs a stored phone number. Without one the user is sent to edit
                    // their info with a toast, and break skips the withdraw screen.
                    String telphone = SharedPreferencesUrls.getInstance().getString("telphone", "");
                    if (telphone == null || "".equals(telphone)) {
                        UIHelper.goToAct(context, EditMyInfoActivity.class);
                        ToastUtil.show(context, "请先填写您的资料");
                        break;
                    }
                    Intent intent = new Intent(context, WithdrawActivity.class);
                    // user_type and withdrawType are both 1 here. balance is the cached field,
                    // which is still empty if no fetch has succeeded yet.
                    intent.putExtra("user_type", 1);
                    intent.putExtra("balance", balance);
                    intent.putExtra("withdrawType", 1);
                    startActivity(intent);
                    break;
                case R.id.frag_person_contentView_raffleBtn:
                    // Hands control to the host activity. listterner is non-null between onAttach
                    // and onDetach, which covers the time the view can be clicked.
                    listterner.onChangeListtetner();
                    break;
                case R.id.frag_person_contentView_myMsgLayout://我的消息
                    UIHelper.goToAct(context, MyMessageActivity.class);
                    break;
                case R.id.frag_person_contentView_myApplyJobLayout://我的申请
                    UIHelper.goToAct(context, MyApplyJobActivity.class);
                    break;
                case R.id.frag_person_contentView_myRaffleLayout://我的抽奖
                    UIHelper.goToAct(context, MyRaffleActivity.class);
                    break;
                case R.id.frag_person_contentView_myMallLayout://奖商城
                    UIHelper.goToAct(context, MyMallActivity.class);
                    break;
                case R.id.frag_person_contentView_myNewsLayout://系统消息
                    UIHelper.goToAct(context, SystemMsgActivity.class);
                    break;
                case R.id.frag_person_contentView_myInfoLayout://我的资料 
                    // The same phone-number check picks the screen: editing when none is stored,
                    // the detail view otherwise.
                    String myInfo = SharedPreferencesUrls.getInstance().getString("telphone", "");
                    if (myInfo == null || "".equals(myInfo)) {
                        UIHelper.goToAct(context, EditMyInfoActivity.class);
                    } else {
                        UIHelper.goToAct(context, MyInfoDetailActivity.class);
                    }
                    break;
                case R.id.frag_person_contentView_platformIntroduceLayout://推荐记录
                    UIHelper.goToAct(context, MyRecommandListActivity.class);
                    break;
                case R.id.frag_person_contentView_myShareLayout://我的分享
                    UIHelper.goToAct(context, MyShareListActivity.class);
                    break;
                case R.id.frag_person_contentView_feekBackLayout://意见反馈
                    UIHelper.goToAct(context, FeekbackActivity.class);
                    break;
                case R.id.frag_person_contentView_myCodeLayout://我的推荐码
                    Intent intent3 = new Intent(context, QRWebViewActivity.class);
                    intent3.putExtra("title", "我的推荐码");
                    // The QR link carries only the uid; unlike the H5 pages it adds no
                    // access_token.
                    intent3.putExtra("link", Urls.recommendQR + "&uid=" + SharedPreferencesUrls.getInstance().getString("uid", ""));
                    startActivity(intent3);
                    break;
                case R.id.frag_person_contentView_myCouponLayout://我的优惠券
                    UIHelper.goToAct(context, MyDiscountCouponActivity.class);
                    break;
                case R.id.frag_person_contentView_downLoadLayout://商户登录
                    String is_company = SharedPreferencesUrls.getInstance().getString("is_company", "");
                    UIHelper.goToAct(context, MerchantLoginActivity.class);

                    break;
                case R.id.frag_person_contentView_settingLayout://设置
                    UIHelper.goToAct(context, SettingActivity.class);
                    break;
                case R.id.frag_person_contentView_choujiangBtn://抽奖
                    UIHelper.goToAct(context, RaffleActivity.class);
                    break;
            }
        }
    }

    /**
     * The content list is shown and refreshed only when both credentials are stored, so every
     * return to this fragment refetches the summary.
     */
    @Override
    public void onResume() {
        super.onResume();
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        if (uid != null && !"".equals(uid) && access_token != null && !"".equals(access_token)) {
            contentLayout.setVisibility(View.VISIBLE);
            initHttp();
        } else {
            // Without credentials the content list is hidden and no request is made.
            contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }


    /**
     * Fetches the user summary from Urls.userIndex with the stored uid and access_token. On
     * success it fills the header and content views, caches the balance and saves the share URL;
     * each outcome ends with the loading dialog dismissed.
     */
    private void initHttp() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("access_token", access_token);
        HttpHelper.get(context, Urls.userIndex, params, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                // The isShowing check keeps a second overlapping request, e.g. from a quick
                // resume, from calling show again.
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
                // Reports the throwable's text. Nothing is cleared, so views keep the values from
                // any earlier success.
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // The response is an envelope. Only a flag exactly equal to "Success", case
                    // included, counts; any other flag shows the envelope's msg.
                    ResultConsel resultConsel = JSON.parseObject(responseString, ResultConsel.class);
                    if ("Success".equals(resultConsel.getFlag())) {
                        // The envelope's data string is parsed a second time into the user fields.
                        UserBean userBean = JSON.parseObject(resultConsel.getData(), UserBean.class);
                        UIHelper.loadImage(context, userBean.getHeadimgurl(), headImage);
                        useNameText.setText(userBean.getUsername());
                        vipDaysText.setText(userBean.getVipdays());
                        // A null or empty lastreadtimes is shown as "0".
                        if (userBean.getLastreadtimes() != null && !"".equals(userBean.getLastreadtimes())) {
                            timesText.setText(userBean.getLastreadtimes());
                        } else {
                            timesText.setText("0");
                        }

                        // Any isread value other than "1", null included, hides the indicator.
                        if ("1".equals(userBean.getIsread())) {
                            msgImage.setVisibility(View.VISIBLE);
                        } else {
                            msgImage.setVisibility(View.GONE);
                        }
                        balanceText.setText(userBean.getMoney());
                        platforMoney.setText(userBean.getPlatb());
                        myBalanceText.setText(userBean.getMoney());
                        lotteryNum.setText(userBean.getLast_lottery());
                        // Cached for the withdraw screen, which reads this field instead of a
                        // view's text.
                        balance = userBean.getMoney();
                        // Saved under personShareUrl so later reads of that preference key get the
                        // latest value.
                        SharedPreferencesUrls.getInstance().putString("personShareUrl", userBean.getShare_url());
                    } else {
                        ToastUtil.show(context, resultConsel.getMsg());
                    }
                } catch (Exception e) {
                    // Any exception thrown while parsing or filling views is shown as a toast
                    // instead of propagating out of the callback.
                    UIHelper.ToastError(context, e.toString());
                }
                // Placed after the try so the dialog closes on every success path: a filled page,
                // a non-success flag or a caught exception.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * The host activity must implement FragmentInteraction. Otherwise attaching fails at once with
     * IllegalArgumentException instead of crashing later on a raffle click.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentInteraction) {
            listterner = (FragmentInteraction) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host activity once the fragment is detached.
        listterner = null;
    }

    /**
     * Contract the host activity implements; the raffle button's only action is to call
     * onChangeListtetner.
     */
    public interface FragmentInteraction {
        void onChangeListtetner();

    }
}
