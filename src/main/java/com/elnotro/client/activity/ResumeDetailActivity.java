/*
 * Shows the signed-in user's resume in a pull-to-zoom layout with a zoom header, avatar and
 * content view, and opens the editor on demand. If the stored "resume_status" is "1", onCreate
 * sends the user to create a resume and stops early. loadingDialog then stays null, and onResume
 * checks that value to skip loading. Otherwise each onResume calls initHttp, which needs a stored
 * uid and access_token, fetches resumeDetail and fills the content views. The scroll listener
 * swaps the avatar for a title bar once the content is scrolled.
 */
package com.elnotro.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.elnotro.client.R;
import com.elnotro.client.core.common.DisplayUtil;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.model.ResumeDetailBean;
import com.elnotro.client.model.WorkHistoryBean;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.DensityUtil;
import com.elnotro.client.util.ToastUtil;

import org.apache.http.Header;

/**
 * 我的简历：查看简历，可进入编辑；尚未创建简历时先去创建
 */
public class ResumeDetailActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * This and the other bound views come from the activity layout; the resume fields live in the
     * separately inflated content view.
     */
    @BindView(R.id.frag_person_scroll_view)
    PullToZoomScrollViewEx scrollView;
    @BindView(R.id.ui_resumeDetail_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_resumeDetail_titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.ui_resumeDetail_heading)
    ImageView heading;

    private Context context;
    private LoadingDialog loadingDialog;
    private ImageView sexImage;
    private TextView nameText, telText, eduBcgText, birthdayText, workSufferText, graduateSchoolText, majorText, censusText,
            jobTypeText, expectJobText, expectSalaryText, expectJobAddressText, certificateText, selfIntroText, tagText,
            workHistoryText, remarkText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_resume_detail);
        ButterKnife.bind(this);
        context = this;
        // A status of "1" means no resume exists yet. The user is sent to CreateResumeActivity in
        // create mode, and the return skips all setup below, including the dialog.
        if ("1".equals(SharedPreferencesUrls.getInstance().getString("resume_status", ""))) {
            ToastUtil.show(context, "您还没有创建简历，请先创建");
            Intent intent = new Intent(context, CreateResumeActivity.class);
            intent.putExtra("isEditResume", false);
            startActivity(intent);
            finishMine();
            return;
        }
        // A dialog that cannot be cancelled by back or outside taps, shown while the resume loads.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // The header is half the window width tall: a 1080 px wide window gives a 540 px header.
        int bannerViewHeight = DensityUtil.getWindowWidth((Activity) context) / 2;
        View contentView = LayoutInflater.from(context).inflate(R.layout.ui_resume_detail_content_view, null, false);
        scrollView.setHeaderViewSize(DensityUtil.getWindowWidth((Activity) context), bannerViewHeight);
        scrollView.setZoomView(LayoutInflater.from(context).inflate(R.layout.zoom_view, null, false));
        scrollView.setScrollContentView(contentView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) heading.getLayoutParams();
        // Places the avatar 45 dp above the header's bottom edge: with a 540 px header at density
        // 3, the top margin is 540 - 135 = 405 px.
        params.setMargins(0, bannerViewHeight - DisplayUtil.dip2px(context, 45), 0, 0);
        heading.setLayoutParams(params);

        // The resume fields are looked up in contentView, because that view is inflated here and
        // not part of the layout ButterKnife bound.
        sexImage = (ImageView) contentView.findViewById(R.id.ui_resumeDetail_contentView_sexImage);
        nameText = (TextView) contentView.findViewById(R.id.ui_resumeDetail_contentView_nameText);
        telText = (TextView) contentView.findViewById(R.id.ui_resumeDetail_contentView_telText);
        eduBcgText = (TextView) contentView.findViewById(R.id.ui_resumeDetail_contentView_eduBcgText);
        birthdayText = (TextView) contentView.findViewById(R.id.ui_resumeDetail_contentView_birthdayText);
        workSufferText = (TextView) contentView.findViewById(R.id.ui_resumeDetail_contentView_workSufferText);
        graduateSchoolText = (TextView) contentView.findViewById(R.id.ui_resumeDetail_contentView_graduateSchoolText);
        majorText = (TextView) contentView.findViewById(R.id.ui_resumeDetail_contentView_majorText);
        censusText = (TextView) contentView.findViewById(R.id.ui_resumeDetail_contentView_censusText);
        jobTypeText = (TextView) contentView.findViewById(R.id.ui_resumeDetail_contentView_jobTypeText);
        expectJobText = (TextView) contentView.findViewById(R.id.ui_resumeDetail_contentView_expectJobText);
        expectSalaryText = (TextView) contentView.findViewById(R.id.ui_resumeDetail_contentView_expectSalaryText);
        expectJobAddressText = (TextView) contentView.findViewById(R.id.ui_resumeDetail_contentView_expectJobAddressText);
        certificateText = (TextView) contentView.findViewById(R.id.ui_resumeDetail_contentView_certificateText);
        selfIntroText = (TextView) contentView.findViewById(R.id.ui_resumeDetail_contentView_selfIntroText);
        tagText = (TextView) contentView.findViewById(R.id.ui_resumeDetail_contentView_tagText);
        workHistoryText = (TextView) contentView.findViewById(R.id.ui_resumeDetail_contentView_workHistoryText);
        remarkText = (TextView) contentView.findViewById(R.id.ui_resumeDetail_contentView_remarkText);
        Button editBtn = (Button) contentView.findViewById(R.id.ui_resumeDetail_contentView_editBtn);

        backBtn.setOnClickListener(this);
        editBtn.setOnClickListener(this);
        // Any scroll offset above zero shows the title bar and hides the avatar; back at the top
        // the avatar returns.
        scrollView.setOnScrollViewChangedListener(new PullToZoomScrollViewEx.OnScrollViewChangedListener() {
            @Override
            public void onInternalScrollChanged(int l, int t, int oldl, int oldt) {
                // 滚动后显示标题栏，隐藏头像
                titleLayout.setVisibility(t > 0 ? View.VISIBLE : View.GONE);
                heading.setVisibility(t > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so edits made in CreateResumeActivity show on return; skipped
        // when onCreate redirected and left the dialog null.
        if (loadingDialog != null) {
            initHttp();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_resumeDetail_backBtn:
                scrollToFinishActivity();
                break;
            case R.id.ui_resumeDetail_contentView_editBtn:
                Intent intent = new Intent(context, CreateResumeActivity.class);
                // Opens the same editor as the no-resume path, but in edit mode.
                intent.putExtra("isEditResume", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * Loads the resume for the stored account and fills the content views from the response.
     */
    private void initHttp() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        // Without both a uid and a token, no request is made and the login screen opens.
        if ("".equals(uid) || "".equals(access_token)) {
            ToastUtil.show(context, "请先登录您的账号");
            UIHelper.goToAct(context, MainLoginActivity.class);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("access_token", access_token);
        HttpHelper.get(context, Urls.resumeDetail, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // Shows the loading dialog unless it is already showing.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.setTitle("正在加载");
                    loadingDialog.show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A network failure hides the dialog and shows the error text; the views keep
                // their previous content.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    // Only a "Success" flag fills the views; any other flag takes the error path
                    // below.
                    if ("Success".equals(result.getFlag())) {
                        ResumeDetailBean bean = JSON.parseObject(result.getData(), ResumeDetailBean.class);
                        // The avatar loads only for a non-empty path, prefixed with Urls.host;
                        // otherwise the header keeps its layout image.
                        if (bean.getMyphotos() != null && !"".equals(bean.getMyphotos())) {
                            Glide.with(context).load(Urls.host + bean.getMyphotos()).crossFade().dontAnimate().error(R.drawable.avatar_image).fallback(R.drawable.avatar_image).placeholder(R.color.font_black_6).into(heading);
                        }
                        // A sex value of "1" shows sex_2; any other value, including null, shows
                        // sex_1.
                        sexImage.setImageResource("1".equals(bean.getSex()) ? R.drawable.sex_2 : R.drawable.sex_1);
                        nameText.setText(bean.getName());
                        telText.setText(bean.getTelphone());
                        eduBcgText.setText(bean.getEducation_bag());
                        birthdayText.setText(bean.getBirthday());
                        workSufferText.setText(bean.getWork_experience());
                        graduateSchoolText.setText(bean.getSchoolname());
                        majorText.setText(bean.getMajor());
                        // The three parts are joined with "-"; string concatenation prints a null
                        // part as "null".
                        censusText.setText(bean.getDomicile_province() + "-" + bean.getDomicile_city() + "-" + bean.getDomicile_area());
                        jobTypeText.setText(bean.getJob_type());
                        expectJobText.setText(bean.getExpected_industry());
                        expectSalaryText.setText(bean.getExpected_salary());
                        expectJobAddressText.setText(bean.getExpected_workarea());
                        certificateText.setText(bean.getCertificate());
                        selfIntroText.setText(bean.getSelf_evaluation());
                        // Tags are joined with commas; a null list shows an empty string.
                        tagText.setText(bean.getSelf_tags() != null ? TextUtils.join(",", bean.getSelf_tags()) : "");
                        // Each job adds two lines, "time company" and then its duties, and the
                        // trim drops the final newline. Two jobs give four lines.
                        String history = "";
                        if (bean.getWork_history() != null) {
                            for (WorkHistoryBean work : bean.getWork_history()) {
                                history += work.getWorktime() + " " + work.getCompany_name() + "\n" + work.getWork_content() + "\n";
                            }
                        }
                        workHistoryText.setText(history.trim());
                        remarkText.setText(bean.getRemark());
                    } else {
                        // Error code "10086" clears the stored uid and token and opens the login
                        // screen; the server message is shown either way.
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
                // Reached after success, server error and parse exception alike, so the dialog
                // never stays open after a response.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key finishes with the swipe animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
