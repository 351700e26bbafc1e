/*
 * Shows a three-page screen of received part-time resumes. onCreate binds the views and init runs
 * the setup. init puts three fragments into container, which the inner adapter serves by index.
 * initSlide sizes the underline image and wires the three title texts to pages 0, 1 and 2. The
 * page-change listener slides that underline and recolors the titles, using span and currentIndex.
 * initHttp then loads three counts into the titles if a uid is stored. The back image and the back
 * key both close the screen through scrollToFinishActivity.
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
import com.elnotro.client.fragment.JZPostedFragment;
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

/**
 * 兼职接收简历
 */

public class JZReceiveResumeActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.ui_receiveResume_backImage)
    ImageView backImage;
    @BindView(R.id.ui_receiveResume_rightBtn)
    LinearLayout rightBtn;

    @BindView(R.id.ui_receiveResume_deliverText)
    TextView deliverText;
    @BindView(R.id.ui_receiveResume_systemRecommendText)
    TextView systemRecommendText;
    @BindView(R.id.ui_receiveResume_downResumeText)
    TextView downResumeText;

    @BindView(R.id.ui_receiveResume_naviBar)
    ImageView naviBar;
    @BindView(R.id.ui_receiveResume_viewPager)
    ViewPager viewPager;

    /**
     * Insertion order sets the page index: 0 is JZPostedFragment, 1 ResumeFragment, 2
     * DownedResumeFragment. The title listeners and the recolor switch assume this order.
     */
    private List<Fragment> container; // fragment 容器
    /**
     * Page the underline currently sits under. onPageSelected uses it as the animation start
     * before overwriting it.
     */
    private int currentIndex = 0; // 当前页卡索引
    /**
     * Left margin of the underline, computed in initSlide. Example: screen width 1080 and image
     * width 60 give (1080/3 - 60)/3 = 100.
     */
    private int offset; // 偏移量
    private int bmpW; // 图片宽度
    /**
     * bmpW + 3*offset, which comes to about one third of the screen width. With the numbers above
     * it is 60 + 300 = 360 pixels per page.
     */
    private int span; // 移动一页的偏移量,以及其他页卡间的偏移量

    private LoadingDialog loadingDialog;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_jz_receive_resume);
        // Must run before init, which reads every bound view.
        ButterKnife.bind(this);
        context = this;
        // Created before init so init can fill it.
        container = new ArrayList<>();
        init();
    }

    private void init() {
        loadingDialog = new LoadingDialog(context);
        // The dialog cannot be dismissed by the user. Only the HTTP callbacks close it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        JZPostedFragment one = new JZPostedFragment();
        container.add(one);
        ResumeFragment two = new ResumeFragment();
        container.add(two);
        DownedResumeFragment three = new DownedResumeFragment();
        container.add(three);

        InvestFragmentPagerAdapter adapter = new InvestFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        initSlide();
        initListener();
        // Runs last because its callbacks need loadingDialog and the title texts set up above.
        initHttp();
    }

    private void initListener() {
        backImage.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ui_receiveResume_backImage:
                scrollToFinishActivity();
                break;
            case R.id.ui_receiveResume_rightBtn:
                UIHelper.goToAct(context, ResumeSkuActivity.class);
                break;
        }

    }

    private void initSlide() {
        int scrW = DensityUtil.getDimension(this)[0];
        // With no drawable the width is 0, so offset becomes scrW/9 and span scrW/3.
        bmpW = naviBar.getDrawable() != null ? naviBar.getDrawable().getIntrinsicWidth() : 0;
        offset = (scrW / 3 - bmpW) / 3;
        span = bmpW + offset * 3;
        Matrix matrix = new Matrix();
        // Shifts the underline image to its start position under the first title.
        matrix.postTranslate(offset, 0);
        naviBar.setImageMatrix(matrix);

        deliverText.setOnClickListener(new SlideTitleListener(0, viewPager));
        systemRecommendText.setOnClickListener(new SlideTitleListener(1, viewPager));
        downResumeText.setOnClickListener(new SlideTitleListener(2, viewPager));
        viewPager.setOnPageChangeListener(new InvestOnPageChangeListener());
    }

    private void initHttp() {
        String userId = SharedPreferencesUrls.getInstance().getString("uid", "");
        String token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        // Without a stored uid it shows a toast, opens the login screen and returns before any
        // request. This activity stays open with the titles unchanged.
        if (userId == null || "".equals(userId)) {
            ToastUtil.show(context, "请先登录您的账号");
            UIHelper.goToAct(context, MainLoginActivity.class);
            return;
        }
        RequestParams params = new RequestParams();

        if ((userId != null) && !"".equals(userId))
            params.put("uid", userId);

        // access_token is sent only when non-empty. uid is already known to be non-empty here.
        if ((token != null) && !"".equals(token))
            params.put("access_token", token);

        HttpHelper.get(context, Urls.partTimIndex, params,
                new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        // Shows the dialog only if it is not already up, so a second show is
                        // avoided.
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.setTitle("正在加载");
                            loadingDialog.show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        UIHelper.ToastError(context, throwable.toString());
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String responseString) {
                        try {
                            ResultConsel result = JSON.parseObject(responseString,
                                    ResultConsel.class);
                            // Only the flag "Success" updates the titles; any other flag shows the
                            // server message. getData must be a JSON object string holding
                            // jlcount, tj_count and xz_count. A missing key throws and is caught
                            // below.
                            if ("Success".equals(result.getFlag())) {
                                JSONObject jsonObject = new JSONObject(result.getData());

                                deliverText.setText("用户投递(" + jsonObject.getString("jlcount") + ")");
                                systemRecommendText.setText("系统推荐(" + jsonObject.getString("tj_count") + ")");
                                downResumeText.setText("下载的简历(" + jsonObject.getString("xz_count") + ")");
                            } else {
                                ToastUtil.show(context, result.getMsg());
                            }

                        } catch (Exception e) {
                            UIHelper.ToastError(context, e.toString());
                        }

                        // Placed after the try block so the dialog closes on success, on a
                        // non-success flag and on a parse error alike.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isOk;
        // Back is consumed here and routed to the same swipe-out close as the back image.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            isOk = true;
        } else isOk = super.onKeyDown(keyCode, event);
        return isOk;
    }

    /**
     * fragment适配器
     */
    public class InvestFragmentPagerAdapter extends FragmentPagerAdapter {

        public InvestFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return container.get(position);
        }

        @Override
        public int getCount() {
            return container.size();
        }

    }

    /**
     * 页卡切换监听 界面滑动的时候，下方的横线跟着一起滑动
     */
    public class InvestOnPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int arg0) {

        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        public void onPageSelected(int arg0) {
            // Moves from the old page's x to the new one, relative to the matrix offset. Example:
            // going from page 0 to 2 with span 360 animates x from 0 to 720. currentIndex is
            // updated only after this line reads it.
            Animation animation = new TranslateAnimation(currentIndex * span, span * arg0, 0, 0);
            currentIndex = arg0;
            // Without fill-after the underline would jump back to page 0 once the 500 ms animation
            // ends.
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(500);
            naviBar.startAnimation(animation);
            // The selected page's title turns black and the other two turn light.
            switch (arg0) {
                case 0: // 用户投递
                    deliverText.setTextColor(getResources().getColor(R.color.black));
                    systemRecommendText.setTextColor(getResources().getColor(R.color.tx_black_light));
                    downResumeText.setTextColor(getResources().getColor(R.color.tx_black_light));
                    break;
                case 1: // 系统推荐
                    deliverText.setTextColor(getResources().getColor(R.color.tx_black_light));
                    systemRecommendText.setTextColor(getResources().getColor(R.color.black));
                    downResumeText.setTextColor(getResources().getColor(R.color.tx_black_light));
                    break;
                case 2: // 下载的简历
                    deliverText.setTextColor(getResources().getColor(R.color.tx_black_light));
                    systemRecommendText.setTextColor(getResources().getColor(R.color.tx_black_light));
                    downResumeText.setTextColor(getResources().getColor(R.color.black));
                    break;
            }
        }
    }
}
