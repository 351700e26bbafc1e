/*
 * Runs a screen for posting a part-time job. It loads four option lists from the server (industry,
 * education, settlement method, business area) and builds a fixed list of 1 to 30 day validity
 * periods, and each list gets its own OptionsPickerView. Each server list is held twice: as beans
 * in an instance list and as display labels in a static list filled at the same indexes, so a
 * picker's selected index leads back to the bean whose id is kept in a string field. Each load
 * ends by messaging a Handler that hands the label list to its picker. Tapping submit checks the
 * stored login, then the fields and picks in a fixed order, asks for confirmation, and only then
 * posts everything with the stored uid and access token.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

// 兼职发布
public class ReleasePartTimeActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Set to the activity itself in onCreate and used for dialogs, toasts, pickers and HTTP calls,
     * including inside the asynchronous response callbacks.
     */
    private Context context;

    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_release_partTime_jobTitle)
    ClearEditText jobTitleEdit;
    @BindView(R.id.ui_release_partTime_peoNum)
    ClearEditText peoNum;
    @BindView(R.id.ui_release_partTime_jobMoney)
    ClearEditText jobMoney;
    @BindView(R.id.ui_release_partTime_jobTime)
    ClearEditText jobTime;
    @BindView(R.id.ui_release_partTime_jobAddress)
    ClearEditText jobAddress;
    @BindView(R.id.ui_release_partTimt_industryLayout)
    LinearLayout industryLayout;
    @BindView(R.id.ui_release_partTime_requireLayout)
    LinearLayout requireLayout;
    @BindView(R.id.ui_release_partTime_JSTypeLayout)
    LinearLayout jSTypeLayout;
    @BindView(R.id.ui_release_partTime_businessAreaLayout)
    LinearLayout businessAreaLayout;
    @BindView(R.id.ui_release_partTime_periodLayout)
    LinearLayout partTimePeriodLayout;
    @BindView(R.id.ui_release_partTime_industry)
    TextView industryText;
    @BindView(R.id.ui_release_partTime_require)
    TextView require;
    @BindView(R.id.ui_release_partTime_JSType)
    TextView jSType;
    @BindView(R.id.ui_release_partTime_businessArea)
    TextView businessArea;
    @BindView(R.id.ui_release_partTime_period)
    TextView partTimePeriod;
    @BindView(R.id.ui_release_partTime_jobRequest)
    ClearEditText jobRequest;
    @BindView(R.id.ui_release_partTime_jobRecruitRequest)
    ClearEditText jobRecruitRequest;
    @BindView(R.id.ui_release_partTime_remarkEdit)
    ClearEditText remarkEdit;
    @BindView(R.id.ui_release_partTime_submitBtn)
    Button submitBtn;

    /**
     * One dialog shared by the four loaders and by submit(); each shows it only if it is not
     * already showing and dismisses it only if it is showing, so overlapping requests reuse the
     * same dialog instead of stacking new ones.
     */
    private LoadingDialog loadingDialog;

    /**
     * Industry beans from msgType(); entry j here and label j in item come from the same array
     * element, which is what lets the picker listener look up the catid by the selected index.
     */
    private List<MsgTypeBean> msgDatas;
    private OptionsPickerView pvOptions;
    /**
     * Static, so the labels belong to the class and outlive a single activity instance; msgType()
     * clears and refills it on every successful load.
     */
    static ArrayList<String> item = new ArrayList<>();
    /**
     * The Handler is built during activity construction on the main thread and so binds to the
     * main looper; the message itself is ignored, and any message loads item into the picker as a
     * single non-cyclic column with the first entry selected.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            pvOptions.setPicker(item);
            pvOptions.setCyclic(false, false, false);
            //设置默认选中的三级项目
            pvOptions.setSelectOptions(0, 0, 0);
        }
    };
    /**
     * Stays empty until the user picks an industry; an empty value stops submission with a prompt.
     */
    private String industryid = "";

    /**
     * Education beans from eduType(), index-aligned with the labels in item1.
     */
    private List<SalaryTypeBean> eduBcgList;
    private OptionsPickerView pvOptions1;
    /**
     * Static label list for the education picker, refilled by each successful eduType().
     */
    static ArrayList<String> item1 = new ArrayList<>();
    /**
     * Same pattern as the industry Handler, feeding item1 to the education picker.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            pvOptions1.setPicker(item1);
            pvOptions1.setCyclic(false, false, false);
            //设置默认选中的三级项目
            pvOptions1.setSelectOptions(0, 0, 0);
        }
    };
    /**
     * Id of the picked education entry; empty until a pick and required for submission.
     */
    private String eduid = "";

    /**
     * Settlement-method beans from closeAccountType(), index-aligned with item2.
     */
    private List<SalaryTypeBean> closeAccountData;
    private OptionsPickerView pvOptions2;
    /**
     * Static label list for the settlement-method picker.
     */
    static ArrayList<String> item2 = new ArrayList<>();
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            pvOptions2.setPicker(item2);
            pvOptions2.setCyclic(false, false, false);
            //设置默认选中的三级项目
            pvOptions2.setSelectOptions(0, 0, 0);
        }
    };
    /**
     * Id of the picked settlement method; sent under the same parameter name and required before
     * submitting.
     */
    private String jzmethod = "";

    /**
     * Business-area beans from getTradingarea(), index-aligned with item3.
     */
    private List<SalaryTypeBean> tradingAreaData;
    private OptionsPickerView pvOptions3;
    /**
     * Static label list for the business-area picker.
     */
    static ArrayList<String> item3 = new ArrayList<>();
    private Handler handler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            pvOptions3.setPicker(item3);
            pvOptions3.setCyclic(false, false, false);
            //设置默认选中的三级项目
            pvOptions3.setSelectOptions(0, 0, 0);
        }
    };
    /**
     * Id of the picked business area; required before submitting.
     */
    private String sq = "";

    private OptionsPickerView pvOptions4;
    /**
     * Static day labels built locally in init(), not from the server; because the list is static,
     * a later instance of the screen finds it already filled.
     */
    static ArrayList<String> item4 = new ArrayList<>();
    /**
     * Unlike the other Handlers, this one may reorder the list before handing it to the period
     * picker.
     */
    private Handler handler4 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 集合反序
            if ("1天".equals(item4.get(0))) {
                // Example: on the first fill the list is "1天" through "30天", so the first entry
                // matches and the list becomes "30天" down to "1天"; a later instance finds the
                // static list already reversed with "30天" first, so it is not reversed back.
                Collections.reverse(item4);
            }
            pvOptions4.setPicker(item4);
            pvOptions4.setCyclic(false, false, false);
            //设置默认选中的三级项目
            pvOptions4.setSelectOptions(0, 0, 0);
        }
    };
    /**
     * Holds the picked label text itself, for example "7天", not a bare number, and that text is
     * what submit() sends as deaddays.
     */
    private String deaddays = "";

    /**
     * These eight fields hold the trimmed texts captured when submit is tapped; submit() reads
     * these fields rather than the views, so it sends the values as they were at the tap, not at
     * the confirmation.
     */
    private String posname = "";
    private String nums = "";
    private String salary = "";
    private String duty = "";
    private String workTime = "";
    private String workAddress = "";
    private String joninfo = "";
    private String remark = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_release_part_time_job);
        // Binding must come before init(), which reads the bound views for titles, layout params
        // and listeners.
        ButterKnife.bind(this);
        context = this;
        // The bean lists are created fresh here and before init(), whose emptiness checks read
        // them.
        msgDatas = new ArrayList<>();
        eduBcgList = new ArrayList<>();
        closeAccountData = new ArrayList<>();
        tradingAreaData = new ArrayList<>();
        init();
    }

    /**
     * Builds the dialog and the five pickers, sizes three views, starts the four server loads and
     * the day-list fill, then attaches listeners; the pickers must exist before any Handler calls
     * setPicker on them.
     */
    private void init() {
        titleText.setText("兼职发布");
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        pvOptions = new OptionsPickerView(context, false);
        pvOptions.setTitle("所属行业");
        pvOptions1 = new OptionsPickerView(context, false);
        pvOptions1.setTitle("学历");
        pvOptions2 = new OptionsPickerView(context, false);
        pvOptions2.setTitle("结算方式");
        pvOptions3 = new OptionsPickerView(context, false);
        pvOptions3.setTitle("商圈");
        pvOptions4 = new OptionsPickerView(context, false);
        pvOptions4.setTitle("有效期");

        // Sets the height to two fifths of the window width using integer arithmetic; for a 1080
        // px wide window that is 1080 * 2 / 5 = 432 px, and the same rule is applied to the next
        // two views.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) requireLayout.getLayoutParams();
        params.height = DensityUtil.getWindowWidth(this) * 2 / 5;
        requireLayout.setLayoutParams(params);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) jobRequest.getLayoutParams();
        params1.height = DensityUtil.getWindowWidth(this) * 2 / 5;
        jobRequest.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) remarkEdit.getLayoutParams();
        params2.height = DensityUtil.getWindowWidth(this) * 2 / 5;
        remarkEdit.setLayoutParams(params2);

        // The lists were just created in onCreate, so each check is true and all four requests
        // start here; they run concurrently and their responses may arrive in any order.
        if (msgDatas.isEmpty()) {
            msgType();
        }
        if (eduBcgList.isEmpty()) {
            eduType();
        }
        if (closeAccountData.isEmpty()) {
            closeAccountType();
        }
        if (tradingAreaData.isEmpty()) {
            getTradingarea();
        }
        // Fills the day list on a worker thread and then posts to handler4, so setPicker runs on
        // the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // True when an earlier instance already filled the static list; then it is only
                // posted again instead of being refilled.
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
        // Listeners are attached only after every picker exists, since they are registered on the
        // picker objects.
        initListener();
    }

    private void initListener() {
        backBtn.setOnClickListener(this);
        industryLayout.setOnClickListener(this);
        requireLayout.setOnClickListener(this);
        jSTypeLayout.setOnClickListener(this);
        businessAreaLayout.setOnClickListener(this);
        partTimePeriodLayout.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        // options1 indexes both msgDatas and item because both were filled in the same loop; only
        // the first level is used, since each picker has a single column.
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                industryid = msgDatas.get(options1).getCatid();
                industryText.setText(item.get(options1));
            }
        });
        // Maps the selected index to the education bean's id and shows its label.
        pvOptions1.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                eduid = eduBcgList.get(options1).getId();
                require.setText(item1.get(options1));
            }
        });
        // Maps the selected index to the settlement bean's id and shows its label.
        pvOptions2.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                jzmethod = closeAccountData.get(options1).getId();
                jSType.setText(item2.get(options1));
            }
        });
        // Maps the selected index to the business-area bean's id and shows its label.
        pvOptions3.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                sq = tradingAreaData.get(options1).getId();
                businessArea.setText(item3.get(options1));
            }
        });
        // No bean list exists for periods, so the label at the selected index is both stored and
        // shown.
        pvOptions4.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                deaddays = item4.get(options1);
                partTimePeriod.setText(item4.get(options1));
            }
        });
    }

    /**
     * Routes taps from the back button, the five picker rows and the submit button, which were all
     * registered in initListener().
     */
    @Override
    public void onClick(View v) {
        InputMethodManager imm;
        switch (v.getId()) {
            // 返回
            case R.id.ui_main_title_backBtn:
                // The title back button takes the same path as the hardware back key in onKeyDown.
                scrollToFinishActivity();
                break;
            // 行业所属
            case R.id.ui_release_partTimt_industryLayout:
                // The show call is followed at once by a hide on the clicked view's window token,
                // so the sequence ends with the keyboard hidden before the picker opens; the four
                // cases below repeat it for their own pickers.
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                pvOptions.show();
                break;
            // 学历要求
            case R.id.ui_release_partTime_requireLayout:
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                pvOptions1.show();
                break;
            // 结算方式
            case R.id.ui_release_partTime_JSTypeLayout:
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                pvOptions2.show();
                break;
            // 所属商圈
            case R.id.ui_release_partTime_businessAreaLayout:
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                pvOptions3.show();
                break;
            // 招聘天数
            case R.id.ui_release_partTime_periodLayout:
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                pvOptions4.show();
                break;
            // 提交
            case R.id.ui_release_partTime_submitBtn:
                // Login is checked first; without both a non-empty uid and access token no field
                // is read, and the user is sent to the login screen instead.
                String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
                String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
                if (uid != null && !"".equals(uid) && access_token != null && !"".equals(access_token)) {
                    // Captures all texts into the fields before validation, so even a submission
                    // that fails validation updates them.
                    posname = jobTitleEdit.getText().toString().trim();
                    nums = peoNum.getText().toString().trim();
                    salary = jobMoney.getText().toString().trim();
                    duty = jobRequest.getText().toString().trim();
                    workTime = jobTime.getText().toString().trim();
                    workAddress = jobAddress.getText().toString().trim();
                    joninfo = jobRecruitRequest.getText().toString().trim();
                    remark = remarkEdit.getText().toString().trim();
                    // Checks run in a fixed order and only the first missing item gets its prompt;
                    // for example a filled title with no industry picked shows "请选择所属行业" and
                    // checks nothing further.
                    if (posname != null && !"".equals(posname)) {
                        if (industryid != null && !"".equals(industryid)) {
                            if (nums != null && !"".equals(nums)) {
                                if (eduid != null && !"".equals(eduid)) {
                                    if (salary != null && !"".equals(salary)) {
                                        if (jzmethod != null && !"".equals(jzmethod)) {
                                            if (duty != null && !"".equals(duty)) {
                                                if (workTime != null && !"".equals(workTime)) {
                                                    if (workAddress != null && !"".equals(workAddress)) {
                                                        if (sq != null && !"".equals(sq)) {
                                                            // The period check is written flat instead of
                                                            // nested: an empty value shows its prompt and the
                                                            // break leaves the switch at once, between the
                                                            // business-area and recruit-requirement checks.
                                                            if (deaddays == null || "".equals(deaddays)) {
                                                                ToastUtil.show(context, "请选择有效日期");
                                                                break;
                                                            }
                                                            if (joninfo != null && !"".equals(joninfo)) {
                                                                if (remark != null && !"".equals(remark)) {
                                                                    // Passing every check only opens a confirmation
                                                                    // dialog; the request is sent from its positive
                                                                    // button, and the negative button just closes the
                                                                    // dialog.
                                                                    CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
                                                                    customBuilder.setTitle("温馨提示")
                                                                            .setMessage("是否确定发布?")
                                                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                                                public void onClick(DialogInterface dialog, int which) {
                                                                                    dialog.cancel();
                                                                                }
                                                                            }).setPositiveButton("确认",
                                                                            new DialogInterface.OnClickListener() {
                                                                                public void onClick(DialogInterface dialog,
                                                                                                    int which) {
                                                                                    // The dialog is closed first, then submit() starts
                                                                                    // the request, whose onStart shows the loading
                                                                                    // dialog.
                                                                                    dialog.cancel();
                                                                                    submit();
                                                                                }
                                                                            });
                                                                    customBuilder.create().show();
                                                                } else {
                                                                    ToastUtil.show(context, "请输入备注");
                                                                }
                                                            } else {
                                                                ToastUtil.show(context, "请输入招聘要求");
                                                            }
                                                        } else {
                                                            ToastUtil.show(context, "请选择所属商圈");
                                                        }
                                                    } else {
                                                        ToastUtil.show(context, "请输入工作地点");
                                                    }
                                                } else {
                                                    ToastUtil.show(context, "请输入工作时间");
                                                }
                                            } else {
                                                ToastUtil.show(context, "请输入工作要求");
                                            }
                                        } else {
                                            ToastUtil.show(context, "请选择结算方式");
                                        }
                                    } else {
                                        ToastUtil.show(context, "请输入工资待遇");
                                    }
                                } else {
                                    ToastUtil.show(context, "请选择学历要求");
                                }
                            } else {
                                ToastUtil.show(context, "请输入招聘人数");
                            }
                        } else {
                            ToastUtil.show(context, "请选择所属行业");
                        }
                    } else {
                        ToastUtil.show(context, "请输入职位名称");
                    }
                } else {
                    // Shown only when the stored uid or access token is empty.
                    ToastUtil.show(context, "请先登录您的账号");
                    UIHelper.goToAct(context, MainLoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the credentials again at send time, since they are read from storage and not carried
     * over from the tap; if either is empty, no request is sent.
     */
    private void submit() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        if (uid != null && !"".equals(uid) && access_token != null && !"".equals(access_token)) {
            // Several keys differ from the field names: salary goes as treatment, workAddress as
            // place, joninfo as jobinfo and remark as remarks.
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("access_token", access_token);
            params.put("posname", posname);
            params.put("industryid", industryid);
            params.put("nums", nums);
            params.put("eduid", eduid);
            params.put("treatment", salary);
            params.put("jzmethod", jzmethod);
            params.put("duty", duty);
            params.put("worktime", workTime);
            params.put("place", workAddress);
            params.put("sq", sq);
            params.put("deaddays", deaddays);
            params.put("jobinfo", joninfo);
            params.put("remarks", remark);
            // The rest of the flow runs in the TextHttpResponseHandler callbacks: onStart, then
            // onFailure or onSuccess.
            HttpHelper.post(context, Urls.releasePartTimeJob, params, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    // Shows the loading dialog only if no other request has it open already.
                    if(loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.setTitle("正在提交");
                        loadingDialog.show();
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    if(loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // On a transport failure the throwable's text is shown; the screen stays open
                    // with the form intact.
                    UIHelper.ToastError(context, throwable.toString());
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    try {
                        ResultConsel resultMsg = JSON.parseObject(s, ResultConsel.class);
                        // Only the flag "Success" counts as success; the screen then closes
                        // through the same call used by the back button.
                        if ("Success".equals(resultMsg.getFlag())) {
                            ToastUtil.show(context, "恭喜您，职位发布成功");
                            scrollToFinishActivity();
                        } else {
                            // For error code "10086" the stored uid and token are blanked and the
                            // login screen is opened; the server message below is still shown in
                            // this case.
                            if("10086".equals(resultMsg.getErrcode())) {
                                SharedPreferencesUrls.getInstance().putString("uid", "");
                                SharedPreferencesUrls.getInstance().putString("access_token", "");
                                UIHelper.goToAct(context, MainLoginActivity.class);
                            }
                            // For any flag other than "Success", the server's message text is
                            // shown to the user.
                            ToastUtil.show(context, resultMsg.getMsg());
                        }
                    } catch (Exception e) {
                        // A reply that cannot be parsed into ResultConsel lands here and is shown
                        // as an error text.
                        UIHelper.ToastError(context, e.toString());
                    }
                    // Runs after both the success and error paths, so the dialog is dismissed
                    // whether or not parsing threw.
                    if(loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        } else {
            ToastUtil.show(context, "请先登录您的账号");
            UIHelper.goToAct(context, MainLoginActivity.class);
        }
    }

    // 行业所属
    private void msgType() {
        // uid and token are added only when present, so the list is requested even for a user who
        // is not logged in; the fixed type value is sent on every call.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        RequestParams params = new RequestParams();
        if (uid != null && !"".equals(uid)) {
            params.put("uid", uid);
        }
        if (access_token != null && !"".equals(access_token)) {
            params.put("access_token", access_token);
        }
        params.put("type", 6);
        // Response handling follows the same onStart, onFailure and onSuccess shape as submit(),
        // but ends by filling the industry lists.
        HttpHelper.get(context, Urls.getCatetype, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                if(loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.setTitle("正在加载");
                    loadingDialog.show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                if(loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    ResultConsel resultMsg = JSON.parseObject(s, ResultConsel.class);
                    if ("Success".equals(resultMsg.getFlag())) {
                        // The array is parsed before anything is cleared. A data field that is not
                        // a JSON array throws into the catch, and the previous entries stay
                        // in both lists.
                        JSONArray resultArray = new JSONArray(resultMsg.getData());
                        // Both lists are cleared before refilling, so a repeated load replaces the
                        // entries instead of appending duplicates.
                        if (msgDatas.size() != 0) {
                            msgDatas.clear();
                        }
                        if (item.size() != 0 || !item.isEmpty()) {
                            item.clear();
                        }
                        for (int j = 0; j < resultArray.length(); j++) {
                            // Each array element is turned back into text and parsed into a bean;
                            // its catname becomes the label at the same index.
                            MsgTypeBean msgTypeBean = JSON.parseObject(resultArray.getJSONObject(j).toString(), MsgTypeBean.class);
                            msgDatas.add(msgTypeBean);
                            item.add(msgTypeBean.getCatname());
                        }
                        // Hands the refilled labels to the industry picker; this is only reached
                        // when the whole loop finished without throwing.
                        handler.sendEmptyMessage(291);
                    } else {
                        ToastUtil.show(context, resultMsg.getMsg());
                    }
                } catch (Exception e) {
                    UIHelper.ToastError(context, e.toString());
                }
                if(loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    //学历
    private void eduType() {
        // Same flow as the industry loader but for education: a different endpoint, no type
        // parameter, and SalaryTypeBean entries labelled by name.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        RequestParams params = new RequestParams();
        if (uid != null && !"".equals(uid)) {
            params.put("uid", uid);
        }
        if (access_token != null && !"".equals(access_token)) {
            params.put("access_token", access_token);
        }
        HttpHelper.get(context, Urls.getEdutype, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                if(loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.setTitle("正在加载");
                    loadingDialog.show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                if(loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    ResultConsel resultMsg = JSON.parseObject(s, ResultConsel.class);
                    if ("Success".equals(resultMsg.getFlag())) {
                        // As in the industry loader, the array is parsed before clearing, so a
                        // failed parse leaves the previous lists as they were.
                        JSONArray resultArray = new JSONArray(resultMsg.getData());
                        if (eduBcgList.size() != 0) {
                            eduBcgList.clear();
                        }
                        if (item1.size() != 0 || !item1.isEmpty()) {
                            item1.clear();
                        }
                        for (int j = 0; j < resultArray.length(); j++) {
                            SalaryTypeBean salaryTypeBean = JSON.parseObject(resultArray.getJSONObject(j).toString(), SalaryTypeBean.class);
                            eduBcgList.add(salaryTypeBean);
                            // The bean's name becomes the education label at the same index as the
                            // bean.
                            item1.add(salaryTypeBean.getName());
                        }
                        // Loads the refilled education labels into their picker.
                        handler1.sendEmptyMessage(291);
                    } else {
                        ToastUtil.show(context, resultMsg.getMsg());
                    }
                } catch (Exception e) {
                    UIHelper.ToastError(context, e.toString());
                }
                if(loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    // 结算方式
    private void closeAccountType() {
        // Same flow as the education loader, against the settlement-method endpoint, filling
        // closeAccountData and item2.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        RequestParams params = new RequestParams();
        if (uid != null && !"".equals(uid)) {
            params.put("uid", uid);
        }
        if (access_token != null && !"".equals(access_token)) {
            params.put("access_token", access_token);
        }
        HttpHelper.get(context, Urls.partTimeJSType, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                if(loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.setTitle("正在加载");
                    loadingDialog.show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                if(loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    ResultConsel resultMsg = JSON.parseObject(s, ResultConsel.class);
                    if ("Success".equals(resultMsg.getFlag())) {
                        JSONArray resultArray = new JSONArray(resultMsg.getData());
                        if (closeAccountData.size() != 0) {
                            closeAccountData.clear();
                        }
                        if (item2.size() != 0 || !item2.isEmpty()) {
                            item2.clear();
                        }
                        for (int j = 0; j < resultArray.length(); j++) {
                            SalaryTypeBean salaryTypeBean = JSON.parseObject(resultArray.getJSONObject(j).toString(), SalaryTypeBean.class);
                            // The bean and its name label are added together so the picker index
                            // lines up with the bean list.
                            closeAccountData.add(salaryTypeBean);
                            item2.add(salaryTypeBean.getName());
                        }
                        // Loads the refilled settlement labels into their picker.
                        handler2.sendEmptyMessage(291);
                    } else {
                        ToastUtil.show(context, resultMsg.getMsg());
                    }
                } catch (Exception e) {
                    UIHelper.ToastError(context, e.toString());
                }
                if(loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    // 所属商圈
    private void getTradingarea() {
        // Same flow again, against the business-area endpoint, filling tradingAreaData and item3.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        RequestParams params = new RequestParams();
        if (uid != null && !"".equals(uid)) {
            params.put("uid", uid);
        }
        if (access_token != null && !"".equals(access_token)) {
            params.put("access_token", access_token);
        }
        HttpHelper.get(context, Urls.getTradingarea, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                if(loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.setTitle("正在加载");
                    loadingDialog.show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                if(loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    ResultConsel resultMsg = JSON.parseObject(s, ResultConsel.class);
                    if ("Success".equals(resultMsg.getFlag())) {
                        JSONArray resultArray = new JSONArray(resultMsg.getData());
                        if (tradingAreaData.size() != 0) {
                            tradingAreaData.clear();
                        }
                        if (item3.size() != 0 || !item3.isEmpty()) {
                            item3.clear();
                        }
                        for (int j = 0; j < resultArray.length(); j++) {
                            SalaryTypeBean salaryTypeBean = JSON.parseObject(resultArray.getJSONObject(j).toString(), SalaryTypeBean.class);
                            // The bean and its name label are added together so the picker index
                            // lines up with the bean list.
                            tradingAreaData.add(salaryTypeBean);
                            item3.add(salaryTypeBean.getName());
                        }
                        // Loads the refilled business-area labels into their picker.
                        handler3.sendEmptyMessage(291);
                    } else {
                        ToastUtil.show(context, resultMsg.getMsg());
                    }
                } catch (Exception e) {
                    UIHelper.ToastError(context, e.toString());
                }
                if(loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Intercepts only the back key and leaves every other key to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean flag = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key takes the same path as the title back button, and returning true
                // keeps the default back handling from also running.
                scrollToFinishActivity();
                flag = true;
                break;
            default:
                // Other keys keep whatever result the superclass returns.
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }
}
