/*
 * Shows another user's resume in a pull-to-zoom scroll view and lets a logged-in user pay to get
 * that person's contact details. onCreate reads resume_id and type from the intent and builds the
 * views. Every onResume calls initHttp, which fetches the resume with the stored uid and
 * access_token and fills the text fields, avatar and tag list. The download button opens a
 * confirmation dialog whose confirm action calls getResumetel, and a successful reply calls
 * initHttp again to refresh the page. Scroll and touch listeners fade in the title bar and keep
 * the avatar placed against the bottom edge of the zoomable header.
 */
package com.elnotro.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.elnotro.client.core.widget.CustomDialog;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.model.ResumeDetailBean;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.DensityUtil;
import com.elnotro.client.util.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 他人用户简历详情界面
 */
public class OtherResumeDetailActivity extends SwipeBackActivity implements View.OnClickListener{
    /**
     * Views bound by ButterKnife from ui_resume_detail; they can be used only after
     * ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.ui_resumeDetail_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_resumeDetail_titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.ui_resumeDetail_titleText)
    TextView titleText;
    @BindView(R.id.ui_resumeDetail_heading)
    ImageView heading;
    @BindView(R.id.frag_person_scroll_view)
    PullToZoomScrollViewEx scrollView;

    private Context context;
    /**
     * One loading dialog is shared by both requests; each handler shows it only when it is hidden
     * and dismisses it only when it is showing.
     */
    private LoadingDialog loadingDialog;
    private ImageView iv_zoom;
    /**
     * Header height in pixels. The 180 is replaced in onCreate by half the window width before any
     * code reads it.
     */
    private int bannerViewHeight = 180;
    /**
     * Sent as "id" to the detail request and as "resume_id" to the contact request.
     */
    private String resume_id = "";
    /**
     * Passed unchanged as the "type" parameter of the detail request.
     */
    private int type = 0;

    private TextView nameText;
    private ImageView sexImage;
    private TextView telText;
    private TextView eduBcgText;
    private TextView ageText;
    private TextView workSufferText;
    private TextView graduateSchoolText;
    private TextView majorText;
    private TextView censusText;
    private TextView jobTypeText;
    private TextView expectJobText;
    private TextView expectSalaryText;
    private TextView expectJobAddressText;
    private TextView certificateText;
    private TextView selfIntroText;
    private TextView tagText;
    private TextView remarkText;
    private TagFlowLayout flowLayout;
    /**
     * Backing list of tagAdapter. onSuccess refills it in place with clear and addAll, so the
     * adapter keeps the same list object.
     */
    private List<String> tagList;
    private TagAdapter tagAdapter;//标签数据适配器
    private ImageView downJlBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_resume_detail);
        ButterKnife.bind(this);
        context = this;
        tagList = new ArrayList<>();
        // Integer arithmetic: a 1080 px wide window gives 540, and a 1081 px window also gives 540
        // because the division truncates.
        bannerViewHeight = (int)(DensityUtil.getWindowWidth((Activity) context)*1/2);
        // The launching intent must carry extras, or getExtras() returns null here. A missing
        // "type" reads as 0, the Bundle.getInt default.
        resume_id = getIntent().getExtras().getString("resume_id");
        type = getIntent().getExtras().getInt("type");
        // Must run after bind and after bannerViewHeight is set, because init sizes the header and
        // the avatar margin from that value.
        init();//组件初始化
    }

    @Override
    protected void onResume() {
        // Static flag, so it is shared by every instance: true between onResume and onPause.
        // Nothing in this class reads it.
        isForeground = true;
        super.onResume();
        // Reloads each time the screen returns to the foreground, for example after the login
        // screen closes, so the shown data matches the server.
        initHttp();
    }

    private void init() {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Both layouts are inflated without a parent; the scroll view attaches them through
        // setZoomView and setScrollContentView.
        View zoomView = LayoutInflater.from(context).inflate(R.layout.zoom_view, null, false);
        View contentView = LayoutInflater.from(context).inflate(R.layout.ui_other_resume_detail_content_view, null, false );
        // The header spans the full window width and is bannerViewHeight tall.
        scrollView.setHeaderViewSize(DensityUtil.getWindowWidth((Activity) context), bannerViewHeight);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);
        iv_zoom = (ImageView) scrollView.getPullRootView().findViewById(R.id.iv_zoom);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) heading.getLayoutParams();
        // The avatar's top margin puts it 45 dp above the header's bottom edge: with a 540 px
        // header and dip2px returning 135, the margin is 405.
        params.setMargins(0,bannerViewHeight - DisplayUtil.dip2px(context, 45),0,0);
        heading.setLayoutParams(params);

        // These views belong to the inflated content layout added to the scroll view, so they are
        // found from its pull root view and are not bound with ButterKnife.
        nameText = (TextView) scrollView.getPullRootView().findViewById(R.id.ui_other_resumeDetail_contentView_nameText);
        sexImage = (ImageView) scrollView.getPullRootView().findViewById(R.id.ui_other_resumeDetail_contentView_sexImage);
        telText = (TextView) scrollView.getPullRootView().findViewById(R.id.ui_other_resumeDetail_contentView_telText);
        eduBcgText = (TextView) scrollView.getPullRootView().findViewById(R.id.ui_other_resumeDetail_contentView_eduBcgText);
        ageText = (TextView) scrollView.getPullRootView().findViewById(R.id.ui_other_resumeDetail_contentView_ageText);
        workSufferText = (TextView) scrollView.getPullRootView().findViewById(R.id.ui_other_resumeDetail_contentView_workSufferText);
        graduateSchoolText = (TextView) scrollView.getPullRootView().findViewById(R.id.ui_other_resumeDetail_contentView_graduateSchoolText);
        majorText = (TextView) scrollView.getPullRootView().findViewById(R.id.ui_other_resumeDetail_contentView_majorText);
        censusText = (TextView) scrollView.getPullRootView().findViewById(R.id.ui_other_resumeDetail_contentView_censusText);
        jobTypeText = (TextView) scrollView.getPullRootView().findViewById(R.id.ui_other_resumeDetail_contentView_jobTypeText);
        expectJobText = (TextView) scrollView.getPullRootView().findViewById(R.id.ui_other_resumeDetail_contentView_expectJobText);
        expectSalaryText = (TextView) scrollView.getPullRootView().findViewById(R.id.ui_other_resumeDetail_contentView_expectSalaryText);
        expectJobAddressText = (TextView) scrollView.getPullRootView().findViewById(R.id.ui_other_resumeDetail_contentView_expectJobAddressText);
        certificateText = (TextView) scrollView.getPullRootView().findViewById(R.id.ui_other_resumeDetail_contentView_certificateText);
        selfIntroText = (TextView) scrollView.getPullRootView().findViewById(R.id.ui_other_resumeDetail_contentView_selfIntroText);
        tagText = (TextView) scrollView.getPullRootView().findViewById(R.id.ui_other_resumeDetail_contentView_tagText);
        flowLayout = (TagFlowLayout) scrollView.getPullRootView().findViewById(R.id.ui_other_resumeDetail_contentView_flowlayout);
        remarkText = (TextView) scrollView.getPullRootView().findViewById(R.id.ui_other_resumeDetail_contentView_remarkText);
        downJlBtn = (ImageView) scrollView.getPullRootView().findViewById(R.id.ui_other_resumeDetail_contentView_downJlBtn);
        titleText.setText("简历详情");
        // initListener sets click listeners on backBtn and downJlBtn, so it has to run after those
        // fields are assigned above.
        initListener();
        tagAdapter = new TagAdapter<String>(tagList)
        {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                // Inflated with flowLayout as parent only for layout params; the flow layout adds
                // the returned view itself. This local tagText hides the field of the same name.
                TextView tagText = (TextView) LayoutInflater.from(context).inflate(R.layout.ui_resume_tag, flowLayout, false);
                tagText.setText(tag);
                return tagText;
            }

            @Override
            public boolean setSelected(int position, String tag) {
                // Returning false means no tag starts out selected.
                return false;
            }
        };

        flowLayout.setAdapter(tagAdapter);
    }

    private void initListener() {
        backBtn.setOnClickListener(this);
        downJlBtn.setOnClickListener(this);
        scrollView.setOnScrollViewChangedListener(new PullToZoomScrollViewEx.OnScrollViewChangedListener() {
            @Override
            public void onInternalScrollChanged(int l, int t, int oldl, int oldt) {
                //标题栏背景透明度随滚动距离变化
                if (t <= 0) {
                    // At the top, or while the header is pulled down, the title bar is hidden and
                    // the avatar shows.
                    titleLayout.setVisibility(View.GONE);
                    heading.setVisibility(View.VISIBLE);
                } else if(t > 0 && t <= bannerViewHeight) {
                    titleLayout.setVisibility(View.VISIBLE);
                    // Example: bannerViewHeight 540 and t 135 give scale 0.25 and alpha 63.75,
                    // cast to 63. The bar becomes fully opaque at t = 540.
                    float scale = (float) t/(float) bannerViewHeight;//求出比例
                    float alpha = (255 * scale);
                    titleLayout.setBackgroundColor(Color.argb((int) alpha, 0xfe, 0xde, 0x33));
                    if(scale == 0) {
                        heading.setVisibility(View.VISIBLE);
                    } else {
                        // Once the page has scrolled, the avatar is hidden while the title bar
                        // fades in.
                        heading.setVisibility(View.GONE);
                    }
                } else {
                    titleLayout.setVisibility(View.VISIBLE);
                    // Past the header, the bar stays at full opacity in the same color.
                    titleLayout.setBackgroundColor(Color.argb(255, 0xfe, 0xde, 0x33));
                }
            }
        });

        // Returns false, so the scroll view still handles the touch and does its own zooming. This
        // listener only moves the avatar.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Waits for the next layout pass so it reads the zoom image's height after
                        // the scroll view has stretched it.
                        ViewTreeObserver vto1 = iv_zoom.getViewTreeObserver();
                        vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Removes itself first, so each registration runs only once.
                                iv_zoom.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                // At rest, the margin is the same as in init. While stretched, it
                                // follows the image: a 700 px image with dip2px returning 135
                                // gives 565.
                                if (iv_zoom.getHeight() == bannerViewHeight) {
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) heading.getLayoutParams();
                                    params.setMargins(0, bannerViewHeight - DisplayUtil.dip2px(context, 45),0,0);
                                    heading.setLayoutParams(params);
                                } else {
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) heading.getLayoutParams();
                                    params.setMargins(0, iv_zoom.getHeight() - DisplayUtil.dip2px(context, 45),0,0);
                                    heading.setLayoutParams(params);
                                }
                            }
                        });
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // On release or cancel, the next layout restores the base margin from
                        // bannerViewHeight.
                        ViewTreeObserver vto2 = iv_zoom.getViewTreeObserver();
                        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                iv_zoom.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) heading.getLayoutParams();
                                params.setMargins(0, bannerViewHeight - DisplayUtil.dip2px(context, 45),0,0);
                                heading.setLayoutParams(params);
                            }
                        });

                        break;

                    default:
                        break;
                }
                return false;
            }
        });
    }

    public static boolean isForeground = false;
    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // The stored credentials are read on every click, including the back button.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        switch (v.getId()) {
            case R.id.ui_resumeDetail_backBtn:
                // Same exit path as the hardware back key in onKeyDown.
                scrollToFinishActivity();
                break;
            case R.id.ui_other_resumeDetail_contentView_downJlBtn: // 获取用户联系方式
                // Without stored credentials, the user gets a toast and the login screen, and no
                // payment dialog opens.
                if (uid == null || "".equals(uid) || access_token == null || "".equals(access_token)) {
                    ToastUtil.show(context, "请先登录您的账号");
                    UIHelper.goToAct(context, MainLoginActivity.class);
                    break;
                }
                // The paid contact request runs only after the user confirms in this dialog.
                CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
                customBuilder.setTitle("系统提醒")
                        .setMessage("是否确认支付费用下载并获取此用户联系方式?")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog closes before the request starts.
                                dialog.cancel();
                                getResumetel();
                            }
                        });

                customBuilder.create().show();
                break;
            default:
                break;
        }
    }

    // 获取其他用户简历信息
    private void initHttp() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        // Not logged in: the login screen opens, and because onResume calls this again on return,
        // the fetch is retried.
        if (uid == null || "".equals(uid) || access_token == null || "".equals(access_token)) {
            ToastUtil.show(context, "请先登录您的账号");
            UIHelper.goToAct(context, MainLoginActivity.class);
        } else {
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("access_token", access_token);
            // The resume id is sent under the key "id" here, unlike "resume_id" in getResumetel.
            params.put("id", resume_id);
            params.put("type", type);
            HttpHelper.get(context, Urls.otherResumeDetail, params, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    // Shown only when it is not already visible, so overlapping requests never
                    // show it twice.
                    if(loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.setTitle("正在加载");
                        loadingDialog.show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    if(loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // On a network failure, the dialog is dismissed and the throwable's text is
                    // toasted; the fields keep their previous values.
                    UIHelper.ToastError(context, throwable.toString());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // The envelope carries flag, data, errcode and msg. data is itself a JSON
                        // string, so it is parsed a second time into ResumeDetailBean.
                        ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                        if("Success".equals(result.getFlag())) {
                            ResumeDetailBean bean = JSON.parseObject(result.getData(), ResumeDetailBean.class);
                            // The photo path is relative and prefixed with Urls.host. Glide falls
                            // back to avatar_image on an error or a null source, and shows a color
                            // placeholder while loading.
                            if(bean.getMyphotos() != null && !"".equals(bean.getMyphotos())) {
                                Glide.with(context).load(Urls.host+bean.getMyphotos()).crossFade().dontAnimate().error(R.drawable.avatar_image).fallback(R.drawable.avatar_image).placeholder(R.color.font_black_6).into(heading);
                            } else {
                                heading.setImageResource(R.drawable.avatar_image);
                            }
                            nameText.setText(bean.getName());
                            // Sex "1" selects sex_2; any other value, null included, selects
                            // sex_1.
                            if("1".equals(bean.getSex())) {
                                sexImage.setImageResource(R.drawable.sex_2);
                            } else {
                                sexImage.setImageResource(R.drawable.sex_1);
                            }
                            // tel_status "2" hides the download button; any other value shows it.
                            if("2".equals(bean.getTel_status())) {
                                downJlBtn.setVisibility(View.GONE);
                            } else {
                                downJlBtn.setVisibility(View.VISIBLE);
                            }
                            telText.setText(bean.getTelphone());
                            eduBcgText.setText(bean.getEducation_bag());
                            // The age is written only when it is non-empty and not "未填写".
                            // Otherwise ageText keeps whatever it showed before.
                            if(bean.getAge() != null && !"".equals(bean.getAge()) && !"未填写".equals(bean.getAge())) {
                                ageText.setText(bean.getAge());
                            }
                            workSufferText.setText(bean.getWork_experience());
                            graduateSchoolText.setText(bean.getSchoolname());
                            majorText.setText(bean.getMajor());
                            // Province, city and area are joined with hyphens, e.g. "A-B-C".
                            censusText.setText(bean.getDomicile_province()+"-"+bean.getDomicile_city()+"-"+bean.getDomicile_area());
                            // Job type "1" shows part-time, "2" shows full-time, and any other
                            // value, null included, shows no restriction.
                            if("1".equals(bean.getJob_type())) {
                                jobTypeText.setText("兼职");
                            } else if("2".equals(bean.getJob_type())) {
                                jobTypeText.setText("全职");
                            } else {
                                jobTypeText.setText("不限");
                            }
                            expectJobText.setText(bean.getExpected_industry());
                            expectSalaryText.setText(bean.getExpected_salary());
                            expectJobAddressText.setText(bean.getExpected_workarea());
                            // Cleared before refilling, because this handler runs on every
                            // onResume; without the clear, tags would repeat.
                            if(tagList.size() != 0) { tagList.clear(); }
                            // A null or empty tag list shows the placeholder text instead of the
                            // flow layout.
                            if(bean.getSelf_tags() == null || bean.getSelf_tags().isEmpty()) {
                                tagText.setVisibility(View.VISIBLE);
                                flowLayout.setVisibility(View.GONE);
                            } else {
                                tagText.setVisibility(View.GONE);
                                flowLayout.setVisibility(View.VISIBLE);
                                tagList.addAll(bean.getSelf_tags());
                            }
                            // Called on both branches, so the flow layout also redraws after the
                            // list is cleared.
                            tagAdapter.notifyDataChanged();
                            certificateText.setText(bean.getCertificate());
                            selfIntroText.setText(bean.getSelf_evaluation());
                            remarkText.setText(bean.getRemark());
                        } else {
                            // For errcode "10086", the stored uid and token are blanked and the
                            // login screen opens; the server message is still toasted after that.
                            if("10086".equals(result.getErrcode())) {
                                SharedPreferencesUrls.getInstance().putString("uid","");
                                SharedPreferencesUrls.getInstance().putString("access_token","");
                                UIHelper.goToAct(context,MainLoginActivity.class);
                            }
                            ToastUtil.show(context, result.getMsg());
                        }
                    } catch (Exception e) {
                        // Parse errors and null fields land here as a toast; the dismissal below
                        // still runs.
                        UIHelper.ToastError(context, e.toString());
                    }
                    // Placed after the try/catch, so the dialog closes on every outcome of
                    // onSuccess.
                    if(loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }

    //获取简历填报人联系方式
    private void getResumetel() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        // Same login check as in onClick, repeated in case the credentials were cleared while the
        // dialog was open.
        if (uid == null || "".equals(uid) || access_token == null || "".equals(access_token)) {
            ToastUtil.show(context, "请先登录您的账号");
            UIHelper.goToAct(context, MainLoginActivity.class);
        } else {
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("access_token", access_token);
            // Only the credentials and the resume id are sent; type is not used for this request.
            params.put("resume_id", resume_id);
            HttpHelper.get(context, Urls.getResumetel, params, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    if(loadingDialog != null && !loadingDialog.isShowing()) {
                        // Same dialog as initHttp, with a different title.
                        loadingDialog.setTitle("正在提交");
                        loadingDialog.show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    if(loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    UIHelper.ToastError(context, throwable.toString());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                        if("Success".equals(result.getFlag())) {
                            // On success, the resume is fetched again, so the telephone field and
                            // the button's visibility reflect the server's new state.
                            initHttp();
                        } else {
                            // Same credential reset and login redirect as in initHttp.
                            if("10086".equals(result.getErrcode())) {
                                SharedPreferencesUrls.getInstance().putString("uid","");
                                SharedPreferencesUrls.getInstance().putString("access_token","");
                                UIHelper.goToAct(context,MainLoginActivity.class);
                            }
                            ToastUtil.show(context, result.getMsg());
                        }
                    } catch (Exception e) {
                        UIHelper.ToastError(context, e.toString());
                    }
                    // Dismissed after the try/catch, so the dialog closes on every outcome of
                    // onSuccess.
                    if(loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true and is routed through scrollToFinishActivity;
        // all other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
