/*
 * Lets a logged-in user publish a full-time job posting. On start it fetches industry, education,
 * salary and welfare options from the server and builds a 1 to 30 day validity list, loading each
 * into a picker or tag layout. Picker listeners store the chosen server id and show its label, and
 * the tag layout tracks the selected welfare beans. Submitting reads every input, checks required
 * values in a fixed order, joins the welfare selections, asks for confirmation and posts it all.
 * The ad mode flag isadv decides whether the reward inputs are shown and required.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dalvetix.pickerview.view.OptionsPickerView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.elnotro.client.R;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.ClearEditText;
import com.elnotro.client.core.widget.CustomDialog;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.model.MsgTypeBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.model.SalaryTypeBean;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.DensityUtil;
import com.elnotro.client.util.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * Swipe-back activity that handles its own clicks through the switch in onClick, so every
 * clickable view below must be registered in initListener to reach it.
 */
public class ReleaseFullTimeActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;//返回图标
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;//标题
    @BindView(R.id.ui_release_fullTimt_industryLayout)
    LinearLayout industryLayout;//所属行业布局
    @BindView(R.id.ui_release_fullTimt_industry)
    TextView industryText;//所属行业
    @BindView(R.id.ui_release_fullTimt_requireLayout)
    LinearLayout requireLayout;//学历要求布局
    @BindView(R.id.ui_release_fullTimt_require)
    TextView requireText;//学历要求
    @BindView(R.id.ui_release_fullTimt_jobPayLayout)
    LinearLayout jobPayLayout;//岗位月薪布局
    @BindView(R.id.ui_release_fullTimt_jobPay)
    TextView jobPayText;//岗位月薪
    /**
     * Its text becomes dayreward on submit; it sits inside describeLayout, so it is only visible
     * and only required when isadv is 2.
     */
    @BindView(R.id.ui_releadse_capEdit)
    ClearEditText capEdit;//消费限额
    @BindView(R.id.ui_release_fullTimt_periodLayout)
    LinearLayout periodLayout;//有效日期布局
    @BindView(R.id.ui_release_fullTimt_period)
    TextView period;//有效日期

    @BindView(R.id.ui_release_fullTimt_jobTitle)
    ClearEditText jobTitleEdit;//职位名称
    @BindView(R.id.ui_release_fullTimt_peoNum)
    ClearEditText peoNumEdit;//所需人数
    @BindView(R.id.ui_release_fullTimt_jobRequire)
    ClearEditText jobRequireEdit;//工作要求/岗位职责
    @BindView(R.id.ui_release_fullTimt_jobTimeEdit)
    ClearEditText jobTimeEdit;//工作时间
    /**
     * Together with synchro, a two-way toggle: clicking either calls setSynchro, which marks
     * exactly one of the pair as selected.
     */
    @BindView(R.id.ui_release_fullTimt_noSynchro)
    LinearLayout noSynchro;//过去直投
    @BindView(R.id.ui_release_fullTimt_synchro)
    LinearLayout synchro;//专业推广
    /**
     * Shows welfareDatas through tagAdapter; the selection listener mirrors the chosen positions
     * into selectedWelfareDatas, and submit refuses to continue while nothing is selected.
     */
    @BindView(R.id.ui_release_fullTimt_welfareFlowlayout)
    TagFlowLayout welfareFlowlayout;//工作福利
    @BindView(R.id.ui_release_fullTimt_jobRecruitRequire)
    ClearEditText recruitRequireEdit;//招聘要求
    /**
     * Like readAwardEdit below, read on every submit but only checked for emptiness when isadv is
     * 2.
     */
    @BindView(R.id.ui_releadse_shareAwardEdit)
    ClearEditText shareAwardEdit;//分享奖励
    @BindView(R.id.ui_releadse_readAwardEdit)
    ClearEditText readAwardEdit;//阅读奖励
    @BindView(R.id.ui_release_fullTimt_submitBtn)
    Button submitBtn;//提交按钮
    /**
     * Hidden for isadv 1 and shown for isadv 2 by setSynchro, so the three reward inputs it holds
     * can only be edited in the second mode.
     */
    @BindView(R.id.ui_release_fullTimt_advDescribeLayout)
    LinearLayout describeLayout;//广告奖励详情
    /**
     * Server ids picked in the industry, education and salary pickers; they stay empty until a
     * choice is made, and submit treats an empty value as not chosen.
     */
    private String industryid = "";
    private String eduid = "";
    private String salaryid = "";
    /**
     * Copied from the inputs or the period picker on each submit attempt, then sent unchanged by
     * submit; deaddays holds the label text, for example "30天", not a number.
     */
    private String jobtime = "";
    private String deaddays = "";
    private String jobTitle = "";
    private String peonum = "";
    private String jobRequire = "";
    private String jobinfo = "";
    /**
     * Comma-joined ids and names of the selected welfare tags, rebuilt from selectedWelfareDatas
     * right before the confirmation dialog opens.
     */
    private String wl_ids = "";
    private String wl_strs = "";
    /**
     * Reward values; submit adds each one to the request only when it is non-empty, whatever the
     * value of isadv.
     */
    private String sharemoney = "";
    private String readmoney = "";
    private String dayreward = "";
    /**
     * Ad mode sent as "isadv": 1 when the first toggle is selected (the default set at the end of
     * init), 2 when the second is; 2 also makes the reward inputs required.
     */
    private int isadv = 1;
    /**
     * Picker labels. Being static they outlive this activity and are shared by every instance;
     * item, item1 and item2 are cleared and refilled by the fetch callbacks in the same loop that
     * fills the matching bean list, so index i in a label list names bean i.
     */
    static ArrayList<String> item = new ArrayList<>();
    static ArrayList<String> item1 = new ArrayList<>();
    static ArrayList<String> item2 = new ArrayList<>();
    /**
     * Validity period labels, filled once with "1天" to "30天" and then reversed by handler4; later
     * instances reuse the filled list without refilling it.
     */
    static ArrayList<String> item4 = new ArrayList<>();
    /**
     * Renders each welfare bean as an inflated tag showing its name; getWelfare calls
     * notifyDataChanged on it after replacing the contents of welfareDatas.
     */
    private TagAdapter tagAdapter;
    private Context context;
    private List<MsgTypeBean> msgDatas;
    /**
     * eduBcgList, salaryList and welfareDatas hold beans from the server; selectedWelfareDatas
     * holds the welfare beans currently ticked, in the order the layout reports them.
     */
    private List<SalaryTypeBean> eduBcgList, salaryList, welfareDatas, selectedWelfareDatas;
    /**
     * One picker each for industry, education, salary and validity period; each gets its labels
     * from the matching handler and writes back through its listener in initListener.
     */
    private OptionsPickerView pvOptions, pvOptions1, pvOptions2, pvOptions4;
    /**
     * One dialog shared by all requests: onStart shows it only when hidden, and the first callback
     * to finish dismisses it even if other requests are still running.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before init, since init sets sizes and listeners on the bound
        // fields; the lists are created first because init passes welfareDatas to the adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_release_full_time_job);
        ButterKnife.bind(this);
        context = this;
        msgDatas = new ArrayList<>();
        eduBcgList = new ArrayList<>();
        salaryList = new ArrayList<>();
        welfareDatas = new ArrayList<>();
        selectedWelfareDatas = new ArrayList<>();
        init();
    }

    /**
     * Sets up the dialog, pickers and input heights, starts the four option fetches and fills the
     * period list, then attaches the welfare adapter and selects ad mode 1.
     */
    private void init() {
        titleText.setText("发布全职");
        loadingDialog = new LoadingDialog(context);
        // Not cancelable, so the user can't dismiss it while a request is still loading.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        pvOptions = new OptionsPickerView(context, false);//条件选择器
        pvOptions.setTitle("所属行业");
        pvOptions1 = new OptionsPickerView(context, false);//条件选择器
        pvOptions1.setTitle("学历");
        pvOptions2 = new OptionsPickerView(context, false);//条件选择器
        pvOptions2.setTitle("岗位月薪");
        pvOptions4 = new OptionsPickerView(context, false);//条件选择器
        pvOptions4.setTitle("有效期");
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) jobRequireEdit.getLayoutParams();
        // Height is two fifths of the window width; on a 1080 px wide window that gives 1080 * 2 /
        // 5 = 432 px.
        params.height = DensityUtil.getWindowWidth(this) * 2 / 5;
        jobRequireEdit.setLayoutParams(params);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) recruitRequireEdit.getLayoutParams();
        params1.height = DensityUtil.getWindowWidth(this) * 2 / 5;
        recruitRequireEdit.setLayoutParams(params1);
        // The lists were just created in onCreate, so each of these checks passes and all four
        // fetches start here.
        if (msgDatas.isEmpty()) {
            msgType();
        }
        if (eduBcgList.isEmpty()) {
            eduType();
        }
        if (salaryList.isEmpty()) {
            salaryType();
        }
        if (welfareDatas.isEmpty()) {
            getWelfare();
        }
        initListener();
        // Fills item4 on a worker thread and hands off to handler4 so the picker is set up on the
        // main thread; when a previous instance already filled the static list, only the message
        // is sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (item4 != null && !item4.isEmpty() && item4.size() != 0) {
                    handler4.sendEmptyMessage(291);
                } else {
                    item4.add("1天");
                    item4.add("2天");
                    item4.add("3天");
                    item4.add("4天");
                    item4.add("5天");
                    item4.add("6天");
                    item4.add("7天");
                    item4.add("8天");
                    item4.add("9天");
                    item4.add("10天");
                    item4.add("11天");
                    item4.add("12天");
                    item4.add("13天");
                    item4.add("14天");
                    item4.add("15天");
                    item4.add("16天");
                    item4.add("17天");
                    item4.add("18天");
                    item4.add("19天");
                    item4.add("20天");
                    item4.add("21天");
                    item4.add("22天");
                    item4.add("23天");
                    item4.add("24天");
                    item4.add("25天");
                    item4.add("26天");
                    item4.add("27天");
                    item4.add("28天");
                    item4.add("29天");
                    item4.add("30天");
                    handler4.sendEmptyMessage(291);
                }
            }
        }).start();
        // Built after the fetches start, but the callbacks only run later on the main thread, so
        // tagAdapter is set before getWelfare uses it.
        tagAdapter = new TagAdapter<SalaryTypeBean>(welfareDatas) {

            @Override
            public View getView(FlowLayout parent, int position, SalaryTypeBean salaryTypeBean) {
                TextView tag = (TextView) LayoutInflater.from(context).inflate(R.layout.ui_tag,
                        welfareFlowlayout, false);
                tag.setText(salaryTypeBean.getName());
                return tag;
            }

            // Returning false for every position means no tag starts out selected.
            @Override
            public boolean setSelected(int position, SalaryTypeBean salaryTypeBean) {

                return false;
            }
        };
        welfareFlowlayout.setAdapter(tagAdapter);
        // Starts in mode 1, which hides the reward section and makes the reward inputs optional.
        setSynchro(0);
    }

    /**
     * Routes all clickable views to onClick and wires each picker to store its selection.
     */
    private void initListener() {
        backBtn.setOnClickListener(this);
        industryLayout.setOnClickListener(this);
        requireLayout.setOnClickListener(this);
        jobPayLayout.setOnClickListener(this);
        periodLayout.setOnClickListener(this);
        noSynchro.setOnClickListener(this);
        synchro.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        // options1 indexes both msgDatas and item; both are filled in the same loop in msgType, so
        // the id and the shown label refer to the same entry.
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                industryid = msgDatas.get(options1).getCatid();
                industryText.setText(item.get(options1));
            }
        });
        pvOptions1.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                eduid = eduBcgList.get(options1).getId();
                requireText.setText(item1.get(options1));
            }
        });
        pvOptions2.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                salaryid = salaryList.get(options1).getId();
                jobPayText.setText(item2.get(options1));
            }
        });
        // Stores the label itself, for example "30天", because the period list has no server ids.
        pvOptions4.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                deaddays = item4.get(options1);
                period.setText(deaddays);
            }
        });
        // The listener receives the whole current set of positions, so the list is cleared and
        // rebuilt instead of updated one tag at a time.
        welfareFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectedWelfareDatas.size() != 0) {
                    selectedWelfareDatas.clear();
                }
                for (Integer integer : selectPosSet) {
                    selectedWelfareDatas.add(welfareDatas.get(integer));
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Picker rows first clear the soft keyboard so it does not sit over the picker; the submit
        // case validates and then opens a confirmation dialog.
        switch (view.getId()) {
            case R.id.ui_main_title_backBtn://返回
                scrollToFinishActivity();
                break;
            case R.id.ui_release_fullTimt_industryLayout://所属行业
                // The call to showSoftInput is followed at once by hideSoftInputFromWindow on the
                // same window, so the keyboard ends up hidden before the picker shows.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                pvOptions.show();
                break;
            case R.id.ui_release_fullTimt_requireLayout://学历要求
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                imm1.hideSoftInputFromWindow(view.getWindowToken(), 0);
                pvOptions1.show();
                break;
            case R.id.ui_release_fullTimt_jobPayLayout://岗位月薪
                InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                imm2.hideSoftInputFromWindow(view.getWindowToken(), 0);
                pvOptions2.show();
                break;
            case R.id.ui_release_fullTimt_periodLayout://有效期
                InputMethodManager imm4 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm4.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                imm4.hideSoftInputFromWindow(view.getWindowToken(), 0);
                pvOptions4.show();
                break;
            case R.id.ui_release_fullTimt_noSynchro://不同步
                setSynchro(0);
                break;
            case R.id.ui_release_fullTimt_synchro://同步
                setSynchro(1);
                break;
            // Requires a stored uid and access token; without them it sends the user to the login
            // screen instead of validating.
            case R.id.ui_release_fullTimt_submitBtn://提交
                String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
                String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
                if (uid != null && !"".equals(uid) && access_token != null && !"".equals(access_token)) {
                    // All inputs are read into fields here because submit, which runs later from
                    // the dialog, sends these fields rather than reading the views again.
                    jobTitle = jobTitleEdit.getText().toString().trim();
                    peonum = peoNumEdit.getText().toString().trim();
                    jobRequire = jobRequireEdit.getText().toString().trim();
                    jobinfo = recruitRequireEdit.getText().toString().trim();
                    sharemoney = shareAwardEdit.getText().toString().trim();
                    readmoney = readAwardEdit.getText().toString().trim();
                    dayreward = capEdit.getText().toString().trim();
                    jobtime = jobTimeEdit.getText().toString().trim();
                    // Each check fails with a toast and returns, so the first missing value in
                    // this order is the only one reported: title, industry, head count, education,
                    // salary, duties, work time, welfare, recruitment requirements, period.
                    if (jobTitle != null && !"".equals(jobTitle)) {
                        if (industryid != null && !"".equals(industryid)) {
                            if (peonum != null && !"".equals(peonum)) {
                                if (peonum != null && !"".equals(peonum)) {
                                    if (eduid != null && !"".equals(eduid)) {
                                        if (salaryid != null && !"".equals(salaryid)) {
                                            if (jobRequire != null && !"".equals(jobRequire)) {
                                                if (jobtime != null && !"".equals(jobtime)) {
                                                    if (welfareFlowlayout.getSelectedList().size() != 0 &&
                                                            !welfareFlowlayout.getSelectedList().isEmpty()) {
                                                        if (jobinfo != null && !"".equals(jobinfo)) {
                                                            if (deaddays != null && !"".equals(deaddays)) {
                                                                // Mode 2 adds three more required values, checked in
                                                                // the order share reward, read reward, daily cap; in
                                                                // mode 1 none of them are checked.
                                                                if (2 == isadv) {
                                                                    if (sharemoney != null && !"".equals(sharemoney)) {
                                                                        if (readmoney != null && !"".equals(readmoney)) {
                                                                            if (dayreward != null && !"".equals(dayreward)) {

                                                                            } else {
                                                                                ToastUtil.show(context, "请输入消费限额");
                                                                                return;
                                                                            }
                                                                        } else {
                                                                            ToastUtil.show(context, "请输入阅读奖励");
                                                                            return;
                                                                        }
                                                                    } else {
                                                                        ToastUtil.show(context, "请输入分享奖励");
                                                                        return;
                                                                    }
                                                                }
                                                                // Joins the selections with commas; for selected
                                                                // beans with ids "3" and "7" and names "A" and "B",
                                                                // wl_ids becomes "3,7" and wl_strs "A,B". Both
                                                                // fields are overwritten at i == 0, so values from
                                                                // an earlier attempt do not pile up.
                                                                for (int i = 0; i < selectedWelfareDatas.size(); i++) {
                                                                    if (i == 0) {
                                                                        wl_ids = selectedWelfareDatas.get(i).getId();
                                                                        wl_strs = selectedWelfareDatas.get(i).getName();
                                                                    } else {
                                                                        wl_ids = wl_ids + "," + selectedWelfareDatas.get(i).getId();
                                                                        wl_strs = wl_strs + "," + selectedWelfareDatas.get(i).getName();
                                                                    }
                                                                }
                                                                // Nothing is sent until the user confirms;
                                                                // cancelling just closes the dialog and keeps every
                                                                // input.
                                                                CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
                                                                customBuilder.setTitle("温馨提示")
                                                                        .setMessage("是否确定发布?")
                                                                        .setNegativeButton("取消",
                                                                                new DialogInterface.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                                        dialog.cancel();
                                                                                    }
                                                                                })
                                                                        .setPositiveButton("确认",
                                                                                new DialogInterface.OnClickListener() {
                                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                                        dialog.cancel();
                                                                                        submit();
                                                                                    }
                                                                                }
                                                                        );
                                                                customBuilder.create().show();
                                                            } else {
                                                                ToastUtil.show(context, "请选择有效日期");
                                                                return;
                                                            }
                                                        } else {
                                                            ToastUtil.show(context, "请输入招聘要求");
                                                            return;
                                                        }
                                                    } else {
                                                        ToastUtil.show(context, "请选择工作福利");
                                                        return;
                                                    }
                                                } else {
                                                    ToastUtil.show(context, "请填写工作时间");
                                                    return;
                                                }
                                            } else {
                                                ToastUtil.show(context, "请输入职责与要求");
                                                return;
                                            }
                                        } else {
                                            ToastUtil.show(context, "请选择岗位月薪");
                                            return;
                                        }
                                    } else {
                                        ToastUtil.show(context, "请选择学历要求");
                                        return;
                                    }
                                } else {
                                    ToastUtil.show(context, "请输入招聘人数");
                                    return;
                                }
                            } else {
                                ToastUtil.show(context, "请输入招聘人数");
                                return;
                            }
                        } else {
                            ToastUtil.show(context, "请选择所属行业");
                            return;
                        }
                    } else {
                        ToastUtil.show(context, "请输入职位名称");
                        return;
                    }
                } else {
                    ToastUtil.show(context, "请先登录您的账号");
                    UIHelper.goToAct(context, MainLoginActivity.class);
                    return;
                }
                break;
        }

    }

    /**
     * 发布全职职位
     */
    private void submit() {
        // Reads the credentials again, since they may have been cleared after the click that
        // opened the dialog.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        if (uid != null && !"".equals(uid) && access_token != null && !"".equals(access_token)) {
            RequestParams rp = new RequestParams();
            rp.put("uid", uid);
            rp.put("access_token", access_token);
            rp.put("posname", jobTitle);
            rp.put("nums", peonum);
            // isadv goes in as a number while every other value goes in as the string gathered in
            // onClick.
            rp.put("isadv", isadv);
            rp.put("eduid", eduid);
            rp.put("deaddays", deaddays);
            rp.put("salaryid", salaryid);
            rp.put("industryid", industryid);
            rp.put("duty", jobRequire);
            rp.put("jobtime", jobtime);
            rp.put("jobinfo", jobinfo);
            rp.put("wl_ids", wl_ids);
            rp.put("wl_strs", wl_strs);
            if (sharemoney != null && !"".equals(sharemoney)) {
                rp.put("sharemoney", sharemoney);
            }
            if (readmoney != null && !"".equals(readmoney)) {
                rp.put("readmoney", readmoney);
            }
            if (dayreward != null && !"".equals(dayreward)) {
                rp.put("dayreward", dayreward);
            }
            HttpHelper.post(context, Urls.releaseFullTimeJob, rp, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    // Shows the shared dialog unless a load is already showing it.
                    if (loadingDialog != null && loadingDialog.isShowing() == false) {
                        loadingDialog.setTitle("正在提交");
                        loadingDialog.show();
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // Network or HTTP failure: the dialog is closed and the exception text is
                    // shown.
                    UIHelper.ToastError(context, throwable.toString());
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    try {
                        // A reply that cannot be parsed, or has no flag, is reported by the
                        // catch. The dismissal after the try still runs.
                        ResultConsel result = JSON.parseObject(s, ResultConsel.class);
                        // Only the flag "Success" counts as published; the activity then closes
                        // with the swipe animation.
                        if ("Success".equals(result.getFlag())) {
                            ToastUtil.show(context, "恭喜您，职位发布成功");
                            scrollToFinishActivity();
                        } else {
                            // For this error code the stored uid and token are cleared and the
                            // login screen opens, so the next submit attempt also goes to login;
                            // the server message is shown in either failing case.
                            if ("10086".equals(result.getErrcode())) {
                                SharedPreferencesUrls.getInstance().putString("uid", "");
                                SharedPreferencesUrls.getInstance().putString("access_token", "");
                                UIHelper.goToAct(context, MainLoginActivity.class);
                            }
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
        } else {
            ToastUtil.show(context, "请先登录您的账号");
            UIHelper.goToAct(context, MainLoginActivity.class);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key closes through the swipe animation and is consumed, so the default back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Runs on the main thread after msgType fills item; it ignores the message contents, only the
     * arrival matters.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            //通过pickerview更新单位
            pvOptions.setPicker(item);
            pvOptions.setCyclic(false, false, false);
            // Selects the first row by default, so item must be non-empty for the default to point
            // at a real label.
            pvOptions.setSelectOptions(0, 0, 0);
        }
    };
    /**
     * Same as handler, for the education labels filled by eduType.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            //通过pickerview更新单位
            pvOptions1.setPicker(item1);
            pvOptions1.setCyclic(false, false, false);
            pvOptions1.setSelectOptions(0, 0, 0);
        }
    };
    /**
     * Same as handler, for the salary labels filled by salaryType.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            //通过pickerview更新单位
            pvOptions2.setPicker(item2);
            pvOptions2.setCyclic(false, false, false);
            pvOptions2.setSelectOptions(0, 0, 0);
        }
    };
    /**
     * Set up the period picker after the worker thread in init has filled item4.
     */
    private Handler handler4 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Also closes the shared loading dialog, even if one of the option fetches is still
            // running.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Reverses the shared static list in place only while it is still in fill order. This
            // puts "30天" at index 0, which becomes the default position shown.
            if ("1天".equals(item4.get(0))) {
                Collections.reverse(item4);
            }
            //通过pickerview更新单位
            pvOptions4.setPicker(item4);
            pvOptions4.setCyclic(false, false, false);
            pvOptions4.setSelectOptions(0, 0, 0);
        }
    };

    /**
     * 设置广告状态
     */
    private void setSynchro(int type) {
        // Values other than 0 and 1 change nothing.
        switch (type) {
            case 0://不同步
                isadv = 1;
                noSynchro.setSelected(true);
                synchro.setSelected(false);
                // Hiding the section is only visual; values already typed in the reward inputs are
                // still read on submit and sent when non-empty.
                describeLayout.setVisibility(View.GONE);
                break;
            case 1://同步
                isadv = 2;
                noSynchro.setSelected(false);
                synchro.setSelected(true);
                describeLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 学历
     */
    private void eduType() {
        // Credentials are added only when present, so the option lists also load for a user who is
        // not logged in.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        RequestParams rp = new RequestParams();
        if (uid != null && !"".equals(uid)) {
            rp.put("uid", uid);
        }
        if (access_token != null && !"".equals(access_token)) {
            rp.put("access_token", access_token);
        }
        HttpHelper.get(context, Urls.getEdutype, rp, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                if (loadingDialog != null && loadingDialog.isShowing() == false) {
                    loadingDialog.setTitle("正在加载");
                    loadingDialog.show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    ResultConsel result = JSON.parseObject(s, ResultConsel.class);
                    if ("Success".equals(result.getFlag())) {
                        // The data field holds a JSON array; each element is parsed on its own
                        // into a bean.
                        JSONArray array = new JSONArray(result.getData());
                        // Clears the bean list and the static label list together before refilling
                        // them in one loop, which keeps index i the same entry in both.
                        if (eduBcgList.size() != 0) {
                            eduBcgList.clear();
                        }
                        if (item1.size() != 0 || !item1.isEmpty()) {
                            item1.clear();
                        }
                        for (int j = 0; j < array.length(); j++) {
                            SalaryTypeBean bean = JSON.parseObject(array.getJSONObject(j).toString(), SalaryTypeBean.class);
                            eduBcgList.add(bean);
                            item1.add(bean.getName());
                        }
                        // Hands the label list to handler1, which loads it into the education
                        // picker.
                        handler1.sendEmptyMessage(291);
                    } else {
                        // A reply without the success flag leaves both lists as they were and
                        // shows the server message.
                        ToastUtil.show(context, result.getMsg());
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed is reported here; the dismissal below still
                    // runs.
                    UIHelper.ToastError(context, e.toString());
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 薪资
     */
    private void salaryType() {
        // Same flow as eduType, for the salary levels behind pvOptions2.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        RequestParams rp = new RequestParams();
        if (uid != null && !"".equals(uid)) {
            rp.put("uid", uid);
        }
        if (access_token != null && !"".equals(access_token)) {
            rp.put("access_token", access_token);
        }
        HttpHelper.get(context, Urls.getSalarytype, rp, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                if (loadingDialog != null && loadingDialog.isShowing() == false) {
                    loadingDialog.setTitle("正在加载");
                    loadingDialog.show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    ResultConsel result = JSON.parseObject(s, ResultConsel.class);
                    if ("Success".equals(result.getFlag())) {
                        // Bean list and label list are replaced together so indexes in the salary
                        // picker stay aligned.
                        JSONArray array = new JSONArray(result.getData());
                        if (salaryList.size() != 0) {
                            salaryList.clear();
                        }
                        if (item2.size() != 0 || !item2.isEmpty()) {
                            item2.clear();
                        }
                        for (int j = 0; j < array.length(); j++) {
                            SalaryTypeBean bean = JSON.parseObject(array.getJSONObject(j).toString(), SalaryTypeBean.class);
                            salaryList.add(bean);
                            item2.add(bean.getName());
                        }
                        handler2.sendEmptyMessage(291);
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
     * 所属行业
     */
    private void msgType() {
        // Same flow as eduType, for the industry categories behind pvOptions; this request also
        // sends "type" = 4.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        RequestParams rp = new RequestParams();
        if (uid != null && !"".equals(uid)) {
            rp.put("uid", uid);
        }
        if (access_token != null && !"".equals(access_token)) {
            rp.put("access_token", access_token);
        }
        rp.put("type", 4);
        HttpHelper.get(context, Urls.getCatetype, rp, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                if (loadingDialog != null && loadingDialog.isShowing() == false) {
                    loadingDialog.setTitle("正在加载");
                    loadingDialog.show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    ResultConsel result = JSON.parseObject(s, ResultConsel.class);
                    if ("Success".equals(result.getFlag())) {
                        JSONArray array = new JSONArray(result.getData());
                        if (msgDatas.size() != 0) {
                            msgDatas.clear();
                        }
                        if (item.size() != 0 || !item.isEmpty()) {
                            item.clear();
                        }
                        for (int j = 0; j < array.length(); j++) {
                            // Industry entries are MsgTypeBean and use getCatname for the label
                            // and getCatid in the picker listener, unlike the other option lists.
                            MsgTypeBean bean = JSON.parseObject(array.getJSONObject(j).toString(), MsgTypeBean.class);
                            msgDatas.add(bean);
                            item.add(bean.getCatname());
                        }
                        handler.sendEmptyMessage(291);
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
     * 工作福利
     */
    private void getWelfare() {
        // Same flow as eduType, but the beans feed the tag layout instead of a picker, so no
        // static label list is filled.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        RequestParams rp = new RequestParams();
        if (uid != null && !"".equals(uid)) {
            rp.put("uid", uid);
        }
        if (access_token != null && !"".equals(access_token)) {
            rp.put("access_token", access_token);
        }
        HttpHelper.get(context, Urls.getWelfare, rp, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                if (loadingDialog != null && loadingDialog.isShowing() == false) {
                    loadingDialog.setTitle("正在加载");
                    loadingDialog.show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    ResultConsel result = JSON.parseObject(s, ResultConsel.class);
                    if ("Success".equals(result.getFlag())) {
                        // Parsed the same way as the other option lists: a JSON array in the data
                        // field, one bean per element.
                        JSONArray array = new JSONArray(result.getData());
                        // Replaces the list that tagAdapter was built on rather than assigning a
                        // new one, so the adapter sees the new tags after notifyDataChanged.
                        if (welfareDatas.size() != 0) {
                            welfareDatas.clear();
                        }
                        for (int j = 0; j < array.length(); j++) {
                            SalaryTypeBean bean = JSON.parseObject(array.getJSONObject(j).toString(), SalaryTypeBean.class);
                            welfareDatas.add(bean);
                        }
                        // Redraws the tags; any earlier selection in selectedWelfareDatas is not
                        // cleared here.
                        tagAdapter.notifyDataChanged();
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

}
