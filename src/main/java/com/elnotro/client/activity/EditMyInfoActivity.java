/*
 * Drives a profile form whose fields are a phone number with an SMS code, name, birthday, sex,
 * profession, marriage status, up to three interests and an optional recommender code, gated by an
 * agreement toggle. During setup it builds three option pickers and an interests dialog, then
 * starts two requests: one for the marriage options and interest tags, one for the profession
 * list. Each reply refills a static string list and posts to a Handler that loads that list into
 * its picker. Picker and dialog listeners write the chosen ids into fields, and the submit button
 * checks them in a fixed order before posting. Any reply with errcode "10086" clears the stored
 * uid and token and opens the login screen.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.widgets.DatePick;
import com.alibaba.fastjson.JSON;
import com.dalvetix.pickerview.view.OptionsPickerView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.elnotro.client.R;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.StringUtil;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.ClearEditText;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.core.widget.MyDialog;
import com.elnotro.client.model.MarriageBean;
import com.elnotro.client.model.MyInfoBean;
import com.elnotro.client.model.ProfessionBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.model.UserCateBean;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.DensityUtil;
import com.elnotro.client.util.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * 个人资料
 */
public class EditMyInfoActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so they stay null until that
     * call has run.
     */
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    /**
     * Read on every click; both the code request and the submit check it for emptiness and with
     * StringUtil.isPhoner.
     */
    @BindView(R.id.ui_edit_MyInfo_telEdit)
    ClearEditText telEdit;
    /**
     * Only checked for being non-empty here; its text is sent as phonecode and checked by the
     * server.
     */
    @BindView(R.id.ui_edit_MyInfo_codeEdit)
    ClearEditText codeEdit;
    /**
     * Disabled while the countdown runs, and its label is rewritten by handler each second.
     */
    @BindView(R.id.ui_edit_MyInfo_codeBtn)
    Button codeBtn;
    @BindView(R.id.ui_edit_MyInfo_nameEdit)
    ClearEditText nameEdit;
    /**
     * Its displayed text is the birthday value sent on submit, set either by the date picker or by
     * the profile load.
     */
    @BindView(R.id.ui_edit_MyInfo_birthdayText)
    TextView birthdayText;
    /**
     * Display only; the value submitted is held in sexid.
     */
    @BindView(R.id.ui_edit_MyInfo_sexText)
    TextView sexText;

    @BindView(R.id.ui_edit_MyInfo_professionText)
    TextView professionText;
    @BindView(R.id.ui_edit_MyInfo_marriedText)
    TextView marriedText;
    /**
     * Shows the chosen interest names joined by commas; the submitted ids live in interest_first,
     * interest_second and interest_third.
     */
    @BindView(R.id.ui_edit_MyInfo_hobbyText)
    TextView hobbyText;
    /**
     * Optional; submit adds recommendsn only when this is non-empty.
     */
    @BindView(R.id.ui_edit_MyInfo_recommendEdit)
    ClearEditText recommendEdit;
    /**
     * Tapping toggles isArrage and swaps the tick image.
     */
    @BindView(R.id.ui_edit_MyInfo_dealImage)
    ImageView dealImage;
    /**
     * Opens the user agreement page in a web view.
     */
    @BindView(R.id.ui_edit_MyInfo_dealLayout)
    LinearLayout dealLayout;
    @BindView(R.id.ui_edit_MyInfo_submitBtn)
    Button submitBtn;
    private LinearLayout closeLayout;//dialog关闭
    private TagFlowLayout flowlayout;
    /**
     * Backed by interestsList, so it must be told with notifyDataChanged after that list is
     * refilled.
     */
    private TagAdapter tagAdapter;
    private LinearLayout affirmLayout;//dialog确认
    private LinearLayout interestsMainLayout;//主布局
    /**
     * Hosts the flow layout of interest tags with its close and confirm buttons.
     */
    private MyDialog interestsDialog;//兴趣爱好Dialog

    /**
     * Agreement state, starting ticked; submit refuses to post while it is false.
     */
    private boolean isArrage = true;
    /**
     * Shared by every request here: each onStart shows it only if it is not already showing, and
     * each reply dismisses it, so overlapping requests share one dialog and the first reply hides
     * it.
     */
    private LoadingDialog loadingDialog;
    private Context context;

    /**
     * Static, so the entries outlive the activity; init adds the two sex labels only when the list
     * is empty, which stops them doubling when the screen opens again.
     */
    static ArrayList<String> item = new ArrayList<String>();
    /**
     * Profession names in the same order as professionList, so a picker index maps straight to its
     * bean.
     */
    static ArrayList<String> item1 = new ArrayList<String>();
    /**
     * Marriage labels in the same order as marriageList, for the same index mapping.
     */
    static ArrayList<String> item2 = new ArrayList<String>();

    /**
     * Gives the current year as text, used as the date picker's upper bound.
     */
    DateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
    /**
     * Sex picker.
     */
    private OptionsPickerView pvOptions;
    /**
     * Profession picker; its listener writes professionid.
     */
    private OptionsPickerView pvOptions1;
    /**
     * Marriage status picker; its listener writes marrageid.
     */
    private OptionsPickerView pvOptions2;
    private List<ProfessionBean> professionList;
    private List<MarriageBean> marriageList;
    private List<ProfessionBean> interestsList;
    /**
     * Beans for the tags currently ticked in the dialog, rebuilt on every selection change.
     */
    private List<ProfessionBean> selectedInterestsDatas;//兴趣爱好
    /**
     * True while the countdown runs; handler keeps reposting itself only while this holds.
     */
    private boolean isCode;
    /**
     * Seconds left in the countdown, lowered by one on each tick.
     */
    private int num;//倒计时
    /**
     * Runs on the main thread, where the sex picker can be touched; the message code is not
     * inspected.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // item must already be filled when this runs, which is why the filling thread posts
            // here only after adding the entries.
            pvOptions.setPicker(item);//一级选择器
            pvOptions.setCyclic(false, false, false);
            // Preselects the first entry when the picker opens.
            pvOptions.setSelectOptions(0, 0, 0);
        }
    };
    /**
     * Zero means no sex chosen yet and makes submit stop; the picker stores index plus one, so 男
     * gives 1 and 女 gives 2.
     */
    private int sexid = 0;
    /**
     * Posted by areaType after item1 is refilled, so the profession picker shows the latest list.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            pvOptions1.setPicker(item1);//一级选择器
            pvOptions1.setCyclic(false, false, false);
            pvOptions1.setSelectOptions(0, 0, 0);
        }
    };
    /**
     * Empty until a profession is picked or the profile load sets it; submit stops while empty.
     */
    private String professionid = "";
    /**
     * Posted by getUserCate after item2 is refilled, loading the marriage labels into their
     * picker.
     */
    private Handler handler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            pvOptions2.setPicker(item2);//一级选择器
            pvOptions2.setCyclic(false, false, false);
            pvOptions2.setSelectOptions(0, 0, 0);
        }
    };
    /**
     * Marriage id taken from marriageList; submit stops while it is empty.
     */
    private String marrageid = "";
    /**
     * Comma-joined interest names, rebuilt on each confirm of the dialog.
     */
    private String interests = "";
    /**
     * Submit uses only this field to decide that interests were chosen; the second and third are
     * optional.
     */
    private String interest_first = "";
    private String interest_second = "";
    private String interest_third = "";
    /**
     * Countdown driver: each message with what 1 moves the code button on one second and, while
     * isCode holds, schedules the next message one second later.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {

                // Trace from num 60: ticks show 59, 58 and so on down to 1, and the sixtieth tick
                // sees num 1, restores the label, re-enables the button and clears isCode.
                if (num != 1) {
                    codeBtn.setText(--num + "秒");
                } else {
                    codeBtn.setText("重新获取");
                    codeBtn.setEnabled(true);
                    isCode = false;
                }
                // Checked after the branch above, so the tick that clears isCode does not repost
                // and the chain ends.
                if (isCode) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_edit_my_info);
        // Binding has to come before init, which reads the injected views.
        ButterKnife.bind(this);
        context = this;
        professionList = new ArrayList<ProfessionBean>();
        marriageList = new ArrayList<MarriageBean>();
        interestsList = new ArrayList<ProfessionBean>();
        selectedInterestsDatas = new ArrayList<ProfessionBean>();
        init();
    }

    /**
     * Builds the pickers and the interests dialog, wires the listeners, then starts the category
     * and profession requests.
     */
    private void init() {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        titleText.setText("我的资料");

        pvOptions = new OptionsPickerView(context, false);//性别
        pvOptions.setTitle("性别");
        // The static list is filled off the main thread and the picker is loaded through handler1,
        // because the picker may be touched only on the main thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (item != null && !item.isEmpty() && item.size() != 0) {
                    handler1.sendEmptyMessage(291);
                } else {
                    item.add("男");
                    item.add("女");
                    handler1.sendEmptyMessage(291);
                }
            }
        }).start();
        // Titled as a region picker, but areaType fills it with profession categories and its
        // listener sets professionid.
        pvOptions1 = new OptionsPickerView(context, false);//地区
        pvOptions1.setTitle("区域");

        pvOptions2 = new OptionsPickerView(context, false);//婚恋
        pvOptions2.setTitle("婚恋");
        // The dialog's layout is inflated by hand, since ButterKnife binds only the activity's own
        // views.
        interestsDialog = new MyDialog(context, R.style.main_publishdialog_style);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_industry, null);
        interestsDialog.setContentView(view);
        interestsDialog.setCanceledOnTouchOutside(false);
        interestsMainLayout = (LinearLayout) view.findViewById(R.id.dialog_indeustry_mainLayout);
        flowlayout = (TagFlowLayout) view.findViewById(R.id.dialog_indeustry_flowlayout);
        closeLayout = (LinearLayout) view.findViewById(R.id.dialog_indeustry_closeLayout);
        affirmLayout = (LinearLayout) view.findViewById(R.id.dialog_indeustry_affirmLayout);
        // Caps the selection at three tags, matching the three interest id fields.
        flowlayout.setMaxSelectCount(3);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) interestsMainLayout.getLayoutParams();
        // Inner panel width is four fifths of the window, for example 864 px on a 1080 px window.
        params.width = DensityUtil.getWindowWidth(EditMyInfoActivity.this) * 4 / 5;
        interestsMainLayout.setLayoutParams(params);
        // setSelected returns false for every tag, so the dialog opens with nothing preselected.
        tagAdapter = new TagAdapter<ProfessionBean>(interestsList) {
            @Override
            public View getView(FlowLayout parent, int position, ProfessionBean s) {
                TextView tag = (TextView) LayoutInflater.from(context).inflate(R.layout.ui_tag,
                        flowlayout, false);
                tag.setText(s.getCatname());
                return tag;
            }

            @Override
            public boolean setSelected(int position, ProfessionBean s) {

                return false;
            }
        };
        flowlayout.setAdapter(tagAdapter);
        initListener();
        // The two requests run at once and their replies may arrive in either order; each touches
        // only its own lists.
        getUserCate();
        areaType();
    }

    /**
     * Routes clicks on the form and dialog views to onClick, and hooks each picker and the tag
     * layout to the fields they update.
     */
    private void initListener() {
        backBtn.setOnClickListener(this);
        codeBtn.setOnClickListener(this);
        birthdayText.setOnClickListener(this);
        sexText.setOnClickListener(this);
        professionText.setOnClickListener(this);
        marriedText.setOnClickListener(this);
        hobbyText.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        affirmLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        dealImage.setOnClickListener(this);
        dealLayout.setOnClickListener(this);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Stored one above the index so that 0 can stand for no choice.
                sexid = options1 + 1;
                sexText.setText(item.get(options1));
            }
        });
        pvOptions1.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Index into professionList, valid because item1 is built alongside it in the same
                // order.
                professionid = professionList.get(options1).getCatid();
                professionText.setText(item1.get(options1));
            }
        });
        pvOptions2.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Same index mapping between item2 and marriageList.
                marrageid = marriageList.get(options1).getId();
                marriedText.setText(item2.get(options1));
            }
        });
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Cleared first so the list holds exactly the current selection and not earlier
                // picks.
                if (selectedInterestsDatas.size() != 0) {
                    selectedInterestsDatas.clear();
                }
                for (Integer integer : selectPosSet) {
                    selectedInterestsDatas.add(interestsList.get(integer));
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Read for every click, though only the code and submit branches use it.
        String tel = telEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();//关闭当前页面
                break;
            case R.id.dialog_indeustry_closeLayout:
                if (interestsDialog != null && interestsDialog.isShowing()) {
                    interestsDialog.dismiss();
                }
                break;
            case R.id.dialog_indeustry_affirmLayout:
                // Confirm is refused while no tag is ticked, so interest_first is set only from a
                // non-empty selection.
                if (flowlayout.getSelectedList().size() == 0) {
                    ToastUtil.show(context, "请选择您的兴趣爱好");
                } else {
                    // Example: tags A then B ticked gives interests "A,B", interest_first A's
                    // catid, interest_second B's and interest_third empty.
                    for (int i = 0; i < selectedInterestsDatas.size(); i++) {
                        if (i == 0) {
                            interests = selectedInterestsDatas.get(i).getCatname();
                        } else {
                            interests = interests + "," + selectedInterestsDatas.get(i).getCatname();
                        }
                    }
                    hobbyText.setText(interests);
                    interest_first = selectedInterestsDatas.get(0).getCatid();
                    // A single tag falls to default, which clears the second and third ids left
                    // over from an earlier confirm with more tags.
                    switch (selectedInterestsDatas.size()) {
                        case 2:
                            interest_second = selectedInterestsDatas.get(1).getCatid();
                            interest_third = "";
                            break;
                        case 3:
                            interest_second = selectedInterestsDatas.get(1).getCatid();
                            interest_third = selectedInterestsDatas.get(2).getCatid();
                            break;
                        default:
                            interest_second = "";
                            interest_third = "";
                            break;
                    }
                    if (interestsDialog != null && interestsDialog.isShowing()) {
                        interestsDialog.dismiss();
                    }
                }
                break;
            // The phone must be non-empty and pass isPhoner before a code is requested.
            case R.id.ui_edit_MyInfo_codeBtn:
                if (tel == null || "".equals(tel)) {
                    ToastUtil.show(context, "请输入您的手机号");

                } else {
                    if (!StringUtil.isPhoner(tel)) {
                        ToastUtil.show(context, "请输入正确的手机号");

                    } else {
                        SendCode(tel);

                    }
                }
                break;
            case R.id.ui_edit_MyInfo_birthdayText:
                // The picker spans 1960 to the current year and opens on 1980-06-15; dateDesc
                // becomes the birthday text sent as it is.
                DatePick pickerPopWin = new DatePick.Builder(EditMyInfoActivity.this, new DatePick.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        birthdayText.setText(dateDesc);
                    }
                }).textConfirm("确定") //text of confirm button
                        .textCancel("取消") //text of cancel button
                        .btnTextSize(16) // button text size
                        .viewTextSize(18) // pick view text size
                        .colorCancel(Color.parseColor("#333333")) //color of cancel button
                        .colorConfirm(Color.parseColor("#fede33"))//color of confirm button
                        .minYear(1960) //min year in loop
                        .maxYear(Integer.parseInt(yearFormat.format(new Date()).toString())) // max year in loop
                        .dateChose("1980-06-15") // date chose when init popwindow
                        .isHideMonth(false)//是否隐藏月份
                        .isHideDay(false)//是否隐藏天
                        .build();
                pickerPopWin.showPopWin(EditMyInfoActivity.this);
                break;
            case R.id.ui_edit_MyInfo_sexText:
                // Hides the keyboard for this window so the picker that follows is not covered;
                // the same three steps precede every picker and the dialog.
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
                pvOptions.show();
                break;
            case R.id.ui_edit_MyInfo_professionText:
                InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                imm2.hideSoftInputFromWindow(v.getWindowToken(), 0);
                pvOptions1.show();
                break;
            case R.id.ui_edit_MyInfo_marriedText:
                InputMethodManager imm3 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm3.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                imm3.hideSoftInputFromWindow(v.getWindowToken(), 0);
                pvOptions2.show();
                break;
            case R.id.ui_edit_MyInfo_hobbyText:
                InputMethodManager imm4 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm4.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                imm4.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // The dialog window is stretched to the full screen with a transparent background,
                // so only the inner panel sized in init shows.
                WindowManager.LayoutParams params = interestsDialog.getWindow().getAttributes();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                interestsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                interestsDialog.getWindow().setAttributes(params);
                interestsDialog.show();
                break;
            // Flips the agreement state, with select_ok for agreed and select_no for not agreed.
            case R.id.ui_edit_MyInfo_dealImage:
                if (isArrage) {
                    isArrage = false;
                    dealImage.setImageResource(R.drawable.select_no);
                } else {
                    isArrage = true;
                    dealImage.setImageResource(R.drawable.select_ok);
                }
                break;
            case R.id.ui_edit_MyInfo_dealLayout:
                // Page address is H5Url plus the stored uid and token and id 5; missing login
                // values go in as empty strings.
                UIHelper.goWebViewAct(context, "用户协议", Urls.H5Url + "&uid="
                        + SharedPreferencesUrls.getInstance().getString("uid", "")
                        + "&access_token=" + SharedPreferencesUrls.getInstance().getString("access_token", "")
                        + "&id=" + 5);
                break;
            // Checks run in this order and stop at the first failure with a toast: login, phone,
            // phone format, code, name, birthday, sex, profession, marriage, first interest, then
            // agreement.
            case R.id.ui_edit_MyInfo_submitBtn:
                String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
                String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
                String code = codeEdit.getText().toString().trim();
                String realname = nameEdit.getText().toString().trim();
                String birthday = birthdayText.getText().toString().trim();
                String recommendsn = recommendEdit.getText().toString().trim();
                if (uid == null || "".equals(uid) || access_token == null || "".equals(access_token)) {
                    ToastUtil.show(context, "请先登录您的账号");
                } else {
                    if (tel == null || "".equals(tel)) {
                        ToastUtil.show(context, "请输入您的手机号");

                    } else {
                        if (!StringUtil.isPhoner(tel)) {
                            ToastUtil.show(context, "请输入正确的手机号");

                        } else {
                            if (code == null || "".equals(code)) {
                                ToastUtil.show(context, "请输入您的手机验证码");
                            } else {
                                if (realname == null || "".equals(realname)) {
                                    ToastUtil.show(context, "请输入您的真实姓名");
                                } else {
                                    if (birthday == null || "".equals(birthday)) {
                                        ToastUtil.show(context, "请选择你的生日");
                                    } else {
                                        if (sexid == 0) {
                                            ToastUtil.show(context, "请选择您的性别");
                                        } else {
                                            if (professionid == null || "".equals(professionid)) {
                                                ToastUtil.show(context, "请选择您的行业");
                                            } else {
                                                if (marrageid == null || "".equals(marrageid)) {
                                                    ToastUtil.show(context, "请选择您的婚恋状况");
                                                } else {
                                                    if (interest_first == null || "".equals(interest_first)) {
                                                        ToastUtil.show(context, "请选择您的兴趣爱好");
                                                    } else {
                                                        if (isArrage) {
                                                            submit(tel, code, realname, birthday, recommendsn);
                                                        } else {
                                                            ToastUtil.show(context, "请先同意用户协议");
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                break;
        }
    }

    /**
     * Reads uid and token again from storage rather than taking them from onClick.
     */
    private void submit(String telephone, String code, String realname, String birthday, String recommendsn) {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("access_token", access_token);
        params.put("telphone", telephone);
        params.put("phonecode", code);
        params.put("realname", realname);
        params.put("birthday", birthday);
        // Sent as the number chosen in the picker, 1 or 2, or as the value restored by the profile
        // load.
        params.put("sex", sexid);
        params.put("profession", professionid);
        params.put("marriage", marrageid);
        params.put("interest_first", interest_first);
        // Optional fields are added only when non-empty, so the server never gets them as empty
        // strings.
        if (recommendsn != null && !"".equals(recommendsn)) {
            params.put("recommendsn", recommendsn);
        }
        if (interest_second != null && !"".equals(interest_second)) {
            params.put("interest_second", interest_second);
        }

        if (interest_third != null && !"".equals(interest_third)) {
            params.put("interest_third", interest_third);
        }

        // Every callback below runs on the main thread, so it may update views directly.
        HttpHelper.post(context, Urls.saveUserinfo, params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int arg0, Header[] arg1, String responseString,
                                  Throwable throwable) {
                if ((loadingDialog != null) && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Network failures show the throwable's text.
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, String responseString) {
                Log.e("Test", "RRRR:" + responseString);
                try {
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    // On success the phone is stored under telphone and the screen closes with the
                    // swipe-back animation.
                    if (result.getFlag().equals("Success")) {
                        SharedPreferencesUrls.getInstance().putString("telphone", telephone);
                        ToastUtil.show(context, "恭喜您，信息提交成功");
                        scrollToFinishActivity();
                    } else {
                        // Before showing the server message this signs the user out locally,
                        // clearing the stored uid and token, and opens the login screen.
                        if ("10086".equals(result.getErrcode())) {
                            SharedPreferencesUrls.getInstance().putString("uid", "");
                            SharedPreferencesUrls.getInstance().putString("access_token", "");
                            UIHelper.goToAct(context, MainLoginActivity.class);
                        }
                        ToastUtil.show(context, result.getMsg());
                    }
                } catch (Exception e) {
                    // Parsing failures land here, and the loading dialog is still dismissed below.
                    Log.e("Test", "异常：" + e);
                    Toast.makeText(context, "异常:" + e, 20000).show();

                }
                // Runs after both branches and after the catch, so the dialog is hidden whatever
                // the reply held.
                if ((loadingDialog != null) && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

            }

            @Override
            public void onStart() {
                if ((loadingDialog != null) && !loadingDialog.isShowing()) {
                    loadingDialog.setTitle("正在提交");
                    loadingDialog.show();
                }
            }

        });
    }

    /**
     * Loads the saved profile into the form and stops with a toast when not logged in. A
     * non-numeric sex value makes parseInt throw, and the catch then skips the rest of the
     * update.
     */
    private void initHttp() {
        // Same login check as submit; nothing is requested without a stored uid and token.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        if (uid == null || "".equals(uid) || access_token == null || "".equals(access_token)) {
            ToastUtil.show(context, "请先登录您的账号");
        } else {
            RequestParams params = new RequestParams();
            if (uid != null && !"".equals(uid)) {
                params.put("uid", uid);
            }
            if (access_token != null && !"".equals(access_token)) {
                params.put("access_token", access_token);
            }
            HttpHelper.get(context, Urls.getuserInfo, params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int arg0, Header[] arg1, String responseString,
                                      Throwable throwable) {
                    if ((loadingDialog != null) && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    UIHelper.ToastError(context, throwable.toString());
                }

                @Override
                public void onSuccess(int arg0, Header[] arg1, String responseString) {
                    try {
                        ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                        if ("Success".equals(result.getFlag())) {
                            // The reply's data field holds a second JSON text that is parsed into
                            // the profile bean.
                            MyInfoBean infoBean = JSON.parseObject(result.getData(), MyInfoBean.class);
                            telEdit.setText(infoBean.getTelphone());
                            nameEdit.setText(infoBean.getRealname());
                            birthdayText.setText(infoBean.getBirthday());
                            sexText.setText(infoBean.getSex_name());
                            professionText.setText(infoBean.getProfession_name());
                            // Restoring the ids as well as the labels lets submit pass the sex and
                            // profession checks without picking again.
                            sexid = Integer.parseInt(infoBean.getSex());
                            professionid = infoBean.getProfession();
                            marriedText.setText(infoBean.getMarriage_name());
                            hobbyText.setText(infoBean.getInterest());
                        } else {
                            // Same local sign-out as the other requests.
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
                    if ((loadingDialog != null) && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                }

                @Override
                public void onStart() {
                    if ((loadingDialog != null) && !loadingDialog.isShowing()) {
                        loadingDialog.setTitle("正在加载");
                        loadingDialog.show();
                    }
                }

            });
        }
    }

    /**
     * Fetches the marriage options and the interest tags in one reply and refills both lists.
     */
    private void getUserCate() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        // Stops with a toast when not logged in, so the marriage picker and tag dialog stay empty.
        if (uid == null || "".equals(uid) || access_token == null || "".equals(access_token)) {
            ToastUtil.show(context, "请先登录您的账号");
        } else {
            RequestParams params = new RequestParams();
            if (uid != null && !"".equals(uid)) {
                params.put("uid", uid);
            }
            if (access_token != null && !"".equals(access_token)) {
                params.put("access_token", access_token);
            }
            HttpHelper.get(context, Urls.getUserCate, params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int arg0, Header[] arg1, String responseString,
                                      Throwable throwable) {
                    if ((loadingDialog != null) && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    UIHelper.ToastError(context, throwable.toString());
                }

                @Override
                public void onSuccess(int arg0, Header[] arg1, String responseString) {
                    try {
                        ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                        if ("Success".equals(result.getFlag())) {
                            UserCateBean cateBean = JSON.parseObject(result.getData(), UserCateBean.class);
                            // Lists are cleared before addAll so a repeated load does not
                            // duplicate entries.
                            if (marriageList.size() != 0) {
                                marriageList.clear();
                            }
                            if (item2.size() != 0) {
                                item2.clear();
                            }
                            if (interestsList.size() != 0) {
                                interestsList.clear();
                            }
                            marriageList.addAll(cateBean.getMarriage_arr());
                            interestsList.addAll(cateBean.getInterests());
                            // item2 is built in marriageList order, which the marriage picker
                            // listener relies on.
                            for (MarriageBean m : marriageList) {
                                item2.add(m.getValue());
                            }
                            // The picker reloads through handler3, and the tag adapter is told its
                            // list changed so the dialog redraws.
                            handler3.sendEmptyMessage(291);
                            tagAdapter.notifyDataChanged();

                        } else {
                            // Same local sign-out as the other requests.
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
                    if ((loadingDialog != null) && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                }

                @Override
                public void onStart() {
                    if ((loadingDialog != null) && !loadingDialog.isShowing()) {
                        loadingDialog.setTitle("正在加载");
                        loadingDialog.show();
                    }
                }

            });
        }
    }

    /**
     * Loads the profession list with type 8; unlike the others it sends no login check and adds
     * uid and token only when present.
     */
    private void areaType() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        RequestParams params = new RequestParams();
        if (uid != null && !"".equals(uid)) {
            params.put("uid", uid);
        }
        if (access_token != null && !"".equals(access_token)) {
            params.put("access_token", access_token);
        }
        params.put("type", 8);
        HttpHelper.get(context, Urls.getCatetype, params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int arg0, Header[] arg1, String responseString,
                                  Throwable throwable) {
                if ((loadingDialog != null) && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, String responseString) {
                try {
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    if ("Success".equals(result.getFlag())) {
                        // The data field is a JSON array, read with org.json, and each element is
                        // then mapped to a bean by fastjson.
                        JSONArray array = new JSONArray(result.getData());
                        if (professionList.size() != 0) {
                            professionList.clear();
                        }
                        if (item1.size() != 0) {
                            item1.clear();
                        }
                        // Fills professionList and item1 together so both keep the same order.
                        for (int i = 0; i < array.length(); i++) {
                            ProfessionBean bean = JSON.parseObject(array.getJSONObject(i).toString(), ProfessionBean.class);
                            professionList.add(bean);
                            item1.add(bean.getCatname());
                        }
                        handler2.sendEmptyMessage(291);

                    } else {
                        ToastUtil.show(context, result.getMsg());
                    }
                } catch (Exception e) {
                    UIHelper.ToastError(context, e.toString());
                }
                if ((loadingDialog != null) && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

            }

            @Override
            public void onStart() {
                if ((loadingDialog != null) && !loadingDialog.isShowing()) {
                    loadingDialog.setTitle("正在加载");
                    loadingDialog.show();
                }
            }

        });
    }

    /**
     * Requests an SMS code for the given phone, sending the device id from TelephonyManager as
     * UUID and type 1.
     */
    private void SendCode(String telephone) {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String UUID = tm.getDeviceId();
        RequestParams params = new RequestParams();
        params.put("telephone", telephone);
        params.put("UUID", UUID);
        params.put("type", 1);
        HttpHelper.post(context, Urls.sendCode, params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int arg0, Header[] arg1, String responseString,
                                  Throwable throwable) {
                if ((loadingDialog != null) && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, String responseString) {
                try {
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    if (result.getFlag().equals("Success")) {
                        // Starts the countdown at 60 and disables the button; the first tick comes
                        // one second later.
                        num = 60;
                        isCode = true;
                        codeBtn.setText(num + "秒后可重新发送");
                        codeBtn.setEnabled(false);
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        // Same local sign-out as the other requests.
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
                if ((loadingDialog != null) && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

            }

            @Override
            public void onStart() {
                if ((loadingDialog != null) && !loadingDialog.isShowing()) {
                    loadingDialog.setTitle("正在提交");
                    loadingDialog.show();
                }
            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and closes the screen with the swipe-back animation; any other
        // key goes to the default handling.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            scrollToFinishActivity();//关闭当前页面
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
