/*
 * Shows a swipe-back screen with three resume pages in a ViewPager (posted, system-recommended,
 * downloaded). Each page is tied by position to a title and to a sliding indicator bar. onCreate
 * binds the views and then runs init. init builds the fragment list, the adapter, the slide
 * indicator and the click listeners, and last sends a GET request whose reply adds counts to the
 * three titles. Page index is the shared key, so container order, the SlideTitleListener indices
 * and the cases in onPageSelected must all use 0, 1 and 2 the same way.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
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
import com.elnotro.client.fragment.DownedResumeFragment;
import com.elnotro.client.fragment.PostedFragment;
import com.elnotro.client.fragment.ResumeFragment;
import com.elnotro.client.listener.SlideTitleListener;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.DensityUtil;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class ReceiveResumeActivity extends SwipeBackActivity implements  View.OnClickListener {

    @BindView(R.id.ui_receiveResume_backImage)
    ImageView backImage;
    @BindView(R.id.ui_receiveResume_rightBtn)
    LinearLayout rightBtn;
    @BindView(R.id.ui_receiveResume_deliverText)
    TextView deliverText;//投递简历
    @BindView(R.id.ui_receiveResume_systemRecommendText)
    TextView systemRecommendText;//系统推荐
    @BindView(R.id.ui_receiveResume_downResumeText)
    TextView downResumeText;//已下载简历
    @BindView(R.id.ui_receiveResume_naviBar)
    ImageView naviBar;//滑动条
    @BindView(R.id.ui_receiveResume_viewPager)
    ViewPager viewPager;//内容
    /**
     * Shown from the request's onStart and closed in both onFailure and onSuccess; it cannot be
     * cancelled by the user, so only those callbacks close it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Fragments in tab order; the adapter reads them by position, so index 0 must stay the posted
     * page, 1 the recommended page and 2 the downloaded page to match the titles.
     */
    private List<Fragment> container;
    private Context context;
    // 动画图片偏移量
    private int offset = 0;
    // 动画图片宽度
    private int bmpW;
    /**
     * Starts at 0 for the first page; onPageSelected reads it as the animation's start tab before
     * overwriting it with the new page.
     */
    private int currentIndex;// 当前页卡编号
    // 滑条偏移量
    private int span;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_receive_resume);
        // Must run before init, which reads the bound views; without it those fields would still
        // be null there.
        ButterKnife.bind(this);
        context = this;
        container = new ArrayList<>();
        init();
    }

    private void init() {
        // 加载框
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        // 投递简历
        PostedFragment postedFragment = new PostedFragment();
        container.add(postedFragment);
        // 系统推荐
        ResumeFragment resumeFragment = new ResumeFragment();
        container.add(resumeFragment);
        // 已下载简历
        DownedResumeFragment downedResumeFragment = new DownedResumeFragment();
        container.add(downedResumeFragment);
        // The adapter reads from container, so all three fragments are added before it is set on
        // the pager.
        InvestFragmentPagerAdapter fragmentPagerAdapter = new InvestFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentPagerAdapter);
        initSlide();
        initListener();
        // Runs last so the dialog, the titles and the listeners already exist when the request
        // callbacks fire.
        initHttp();
    }

    private void initListener(){
        backImage.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    private void initHttp(){
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        // With no stored uid the request is skipped and the login screen is opened instead, so the
        // titles keep their layout text.
        if (uid == null || "".equals(uid)) {
            ToastUtil.show(context, "请先登录您的账号");
            UIHelper.goToAct(context, MainLoginActivity.class);// 进入登录页
        } else {
            RequestParams params = new RequestParams();
            if (uid != null && !"".equals(uid)) {
                params.put("uid", uid);
            }
            // The token is sent only when it is non-empty, so a stored uid without a token still
            // makes the request.
            if (access_token != null && !"".equals(access_token)) {
                params.put("access_token", access_token);
            }
            // 网络请求
            HttpHelper.get(context, Urls.fullTimIndex, params, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    // 开始加载
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.setTitle("正在加载");
                        loadingDialog.show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();//关闭进度条
                    }
                    //获取失败
                    UIHelper.ToastError(context, throwable.toString());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try{
                        ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                        // Any other flag shows the server's message and leaves the titles
                        // unchanged.
                        if ("Success".equals(result.getFlag())) {
                            // A missing count key throws here. The catch reports it, and the
                            // titles keep their layout text.
                            JSONObject jsonObject = new JSONObject(result.getData());
                            deliverText.setText("用户投递(" + jsonObject.getString("td_count")+ ")");
                            systemRecommendText.setText("系统推荐(" + jsonObject.getString("tj_count")+ ")");
                            downResumeText.setText("下载的简历(" + jsonObject.getString("xz_count")+ ")");
                        } else {
                            ToastUtil.show(context, result.getMsg());
                        }
                    }catch (Exception e){
                        UIHelper.ToastError(context, e.toString());
                    }
                      // Placed after the try/catch so the dialog closes whether parsing succeeded,
                      // the flag was not Success, or an exception was caught.
                      if (loadingDialog != null&& loadingDialog.isShowing()) {
                          loadingDialog.dismiss();//关闭加载框
                       }
                    }
             });
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ui_receiveResume_backImage://返回
                    scrollToFinishActivity();
                break;

            case R.id.ui_receiveResume_rightBtn://简历设置
                    UIHelper.goToAct(context,ResumeSkuActivity.class);
                break;
        }
    }

    @SuppressWarnings("deprecation")
    private void initSlide() {
        // Takes the first value from DensityUtil.getDimension and divides it by nine with integer
        // division, so 1080 gives 1080/3/3 = 120; the bar starts shifted right by this amount.
        offset = DensityUtil.getDimension(this)[0] / 3 / 3;
        // The distance the bar moves for each tab is bmpW plus three offsets, so with an offset of
        // 120 it is bmpW + 360.
        span = bmpW + offset * 3;
        // 设置滑动条的初始位置
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        naviBar.setImageMatrix(matrix);// 设置动画初始位置

        // Title indices must match container positions so that tapping a title opens its own page.
        deliverText.setOnClickListener(new SlideTitleListener(0, viewPager));
        systemRecommendText.setOnClickListener(new SlideTitleListener(1,viewPager));
        downResumeText.setOnClickListener(new SlideTitleListener(2, viewPager));
        viewPager.setOnPageChangeListener(new InvestOnPageChangeListener());
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true after the swipe-back close starts; other keys get the
        // default handling.
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    public class InvestFragmentPagerAdapter extends FragmentPagerAdapter {
        public InvestFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int positon) {
            // Returns the same fragment instance from container each time a position is requested.
            return container.get(positon);
        }

        @Override
        public int getCount() {
            // Three, because init adds exactly three fragments.
            return container.size();
        }
    }

    public class InvestOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Built before currentIndex is updated so the start is the old tab; moving from page 0
            // to page 2 with a span of 360 slides the bar along x from 0 to 720.
            Animation animation = new TranslateAnimation(currentIndex * span,
                    span * arg0, 0, 0);// 平移动画

            currentIndex = arg0;// 记录当前View位置
            animation.setFillAfter(true);// true:图片停在动画结束位置
            animation.setDuration(500);// 动画时长0.5s
            naviBar.startAnimation(animation);// 开始动画

            // The selected title turns black and the other two a lighter text color; a page
            // outside 0 to 2 leaves the colors unchanged.
            switch (arg0) {
                case 0:
                    deliverText.setTextColor(getResources().getColor(R.color.black));
                    systemRecommendText.setTextColor(getResources().getColor(R.color.tx_black_light));
                    downResumeText.setTextColor(getResources().getColor(R.color.tx_black_light));
                    break;
                case 1:
                    deliverText.setTextColor(getResources().getColor(R.color.tx_black_light));
                    systemRecommendText.setTextColor(getResources().getColor(R.color.black));
                    downResumeText.setTextColor(getResources().getColor(R.color.tx_black_light));
                    break;
                case 2:
                    deliverText.setTextColor(getResources().getColor(R.color.tx_black_light));
                    systemRecommendText.setTextColor(getResources().getColor(R.color.tx_black_light));
                    downResumeText.setTextColor(getResources().getColor(R.color.black));
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

}
