/*
 * Shows a form for adding a new delivery address or, when the launching intent carries a non-empty
 * "aid", editing an existing one. On creation a background thread fills three static,
 * index-aligned lists of provinces, cities and districts from RegionDAO once per process. A
 * Handler on the main thread then hands those lists to the options picker, whose selection writes
 * both the display text and the region ids. In edit mode a GET request prefills the form. The
 * submit button is enabled only while all four fields are non-empty; tapping it validates them and
 * POSTs to the add or edit URL chosen at start-up, then broadcasts and finishes.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dalvetix.pickerview.dao.RegionDAO;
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
import com.elnotro.client.model.AddressDetailBean;
import com.elnotro.client.model.RegionInfo;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.DensityUtil;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * @类功能说明：添加或编辑收货地址
 */
public class AdditionAddressActivity extends SwipeBackActivity implements View.OnClickListener {
    //显示所选省市区的TextView
    @BindView(R.id.ui_addAddress_districtText)
    TextView districtText;
    /**
     * Tapping this row hides the keyboard and opens the region picker; see onClick.
     */
    @BindView(R.id.ui_addAddress_districtLayout)
    LinearLayout districtLayout;
    @BindView(R.id.ui_addAddress_linkManEdit)
    ClearEditText linkManEdit;
    @BindView(R.id.ui_addAddress_linkTelEdit)
    ClearEditText linkTelEdit;
    @BindView(R.id.ui_addAddress_detailAddress)
    ClearEditText detailAddress;
    /**
     * Enabled or disabled by the text watchers set up in initListener; the click handler still
     * validates every field again before anything is sent.
     */
    @BindView(R.id.ui_addAddress_submitBtn)
    Button submitBtn;
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    //含有全部的省市数据
    static ArrayList<RegionInfo> provinces;
    /**
     * Initialised non-null, so the cache check in the loader thread depends only on provinces
     * having been assigned. cities.get(i) holds the cities of provinces.get(i), kept aligned by
     * the order in which they are loaded.
     */
    static ArrayList<ArrayList<RegionInfo>> cities = new ArrayList<ArrayList<RegionInfo>>();
    /**
     * districts.get(i).get(j) holds the districts of cities.get(i).get(j); the picker indexes all
     * three lists with the same positions it later reports to onOptionsSelect.
     */
    static ArrayList<ArrayList<ArrayList<RegionInfo>>> districts = new ArrayList<ArrayList<ArrayList<RegionInfo>>>();
    //上下文object
    private Context context;
    //加载时的dialog
    private LoadingDialog loadingDialog;
    //加载数据时的加载中dialog
    private LoadingDialog loadingDialog1;
    /**
     * Three-column picker, created in init before initListener registers its selection listener;
     * it only receives the region lists once the handler runs.
     */
    private OptionsPickerView pvOptions;


    /**
     * Built with the no-argument constructor while the activity is being constructed, so it is
     * bound to the main thread's Looper and its messages run there. The loader thread messages it
     * so that picker setup and dialog dismissal happen on the UI thread; msg.what is not
     * inspected.
     */
    private Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            pvOptions.setPicker(provinces, cities, districts, true);
            pvOptions.setCyclic(false, false, false);
            // Starts the picker on index 0 in each column: the first province, its first city and
            // that city's first district.
            pvOptions.setSelectOptions(0, 0, 0);

            // Closes the region-loading dialog shown in init; this runs after a fresh load and
            // after a cached one alike.
            if (loadingDialog1 != null && loadingDialog1.isShowing()) {
                loadingDialog1.dismiss();
            }
        }
    };

    //收货地址id
    private String aid = "";
    /**
     * Region ids held as strings. They are set either by the picker selection or by the detail
     * fetch in initHttp, and are sent with every submit; in add mode they stay empty until a
     * region is picked.
     */
    private String pro = "";
    private String city = "";
    private String area = "";
    /**
     * Endpoint chosen once in init: the edit URL when aid is non-empty, otherwise the add URL.
     * addAddress posts to it.
     */
    private String url = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_add_addres);
        // Binding must follow setContentView because the views it looks up belong to that layout;
        // init then relies on the bound fields.
        ButterKnife.bind(this);
        context = this;
        // An empty or missing value selects add mode in init; any other value is treated as the id
        // of the address to edit.
        aid = getIntent().getExtras().getString("aid");
        init();
    }

    /**
     * @功能说明：初始化部件
     */
    private void init() {
        //加载时的加载中dialog
        loadingDialog = new LoadingDialog(context);
        // Both dialogs are non-cancelable, so the user cannot dismiss them with back or a touch;
        // each is closed only by the code that finishes its request or load.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        //加载地址数据时的加载ing
        loadingDialog1 = new LoadingDialog(context);
        loadingDialog1.setCancelable(false);
        loadingDialog1.setCanceledOnTouchOutside(false);
        //省市区选择的pickerview
        pvOptions = new OptionsPickerView(context, false);
        pvOptions.setTitle("选择省市区");
        //设置详细地址的大小
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) detailAddress.getLayoutParams();
        // Sets the detail box to two fifths of the width DensityUtil.getWindowWidth reports. For
        // 1080 this gives 1080 * 2 / 5 = 432, with integer division dropping any remainder.
        params.height = DensityUtil.getWindowWidth(this) * 2 / 5;
        detailAddress.setLayoutParams(params);
        //设置控件监听
        initListener();
        // This second dialog covers the region load and is dismissed by the handler.
        if (loadingDialog1 != null && !loadingDialog1.isShowing()) {
            loadingDialog1.setTitle("正在加载");
            loadingDialog1.show();
        }
        // The region tree is built off the main thread because it issues one RegionDAO query per
        // province and one per city; the result is delivered through handler.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Locking on the class object serialises loaders across instances. A second screen
                // opened while the first is still loading waits here, then finds provinces set and
                // reuses the lists instead of appending a second copy to cities and districts.
                synchronized (AdditionAddressActivity.class) {
                // cities and districts are never null, so this effectively tests whether provinces
                // was loaded earlier in this process; the lists are static and outlive this
                // activity.
                if (provinces != null && cities != null && districts != null) {
                    // The handler is messaged even on the cached path, because the new picker
                    // instance still needs the data and the loading dialog must close.
                    handler.sendEmptyMessage(0x123);
                    return;
                }
                // The argument 1 is passed through to RegionDAO unchanged. The result is cast to
                // ArrayList, so a DAO result of another type would throw ClassCastException.
                provinces = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCity(1);
                // One city query per province, appended in province order so that cities.get(i)
                // matches provinces.get(i).
                for (RegionInfo regionInfo : provinces) {
                    cities.add((ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(regionInfo.getId()));
                }

                // The districts of each city are queried by that city's id. Each province's
                // per-city lists form one entry of districts, again in the same order.
                for (ArrayList<RegionInfo> info : cities) {
                    ArrayList<ArrayList<RegionInfo>> list2 = new ArrayList<ArrayList<RegionInfo>>();
                    for (RegionInfo regionInfo : info) {
                        ArrayList<RegionInfo> districtList = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(regionInfo.getId());
                        list2.add(districtList);
                    }
                    districts.add(list2);
                }
                handler.sendEmptyMessage(0x123);
                }
            }
        }).start();

        // Edit mode sets the title and the URL and starts the detail fetch at once, running
        // alongside the region load.
        if (aid != null && !"".equals(aid)) {
            titleText.setText("编辑收货地址");
            url = Urls.addressedit;
            initHttp();
        } else {
            titleText.setText("添加收货地址");
            url = Urls.addressadd;
        }
    }

    /**
     * @功能说明：对控件进行监听，包括左上角的返回
     */
    private void initListener() {
        backBtn.setOnClickListener(this);
        districtLayout.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String tx = "";
                // The display text depends on the province name. The first group shows only city
                // and district; three names use a fixed prefix or fixed text; three more join
                // province and city without the province suffix; all others use province + 省- +
                // city + 市- + district. For example, province P, city C and district D in the last
                // branch give P省-C市-D.
                if ("北京".equals(provinces.get(options1).getPickerViewText()) ||
                        "天津".equals(provinces.get(options1).getPickerViewText()) ||
                        "上海".equals(provinces.get(options1).getPickerViewText()) ||
                        "重庆".equals(provinces.get(options1).getPickerViewText())) {
                    // The province is left out here; the city column text is followed by the 市-
                    // suffix and then the district.
                    tx = cities.get(options1).get(option2).getPickerViewText() + "市-" + districts.get(options1).get(option2).get(options3).getPickerViewText();
                } else if ("香港".equals(provinces.get(options1).getPickerViewText())) {
                    // The city column is skipped and a fixed prefix is joined directly to the
                    // district name.
                    tx = "香港" + districts.get(options1).get(option2).get(options3).getPickerViewText();
                } else if ("台湾".equals(provinces.get(options1).getPickerViewText())) {
                    // Same shape as the previous branch, with a different fixed prefix.
                    tx = "台湾省" + districts.get(options1).get(option2).get(options3).getPickerViewText();
                } else if ("澳门".equals(provinces.get(options1).getPickerViewText())) {
                    // This branch ignores the city and district columns and shows one fixed text,
                    // although their ids are still stored below.
                    tx = "澳门特别行政区";
                } else if ("西藏".equals(provinces.get(options1).getPickerViewText()) ||
                        "新疆".equals(provinces.get(options1).getPickerViewText()) ||
                        "内蒙古".equals(provinces.get(options1).getPickerViewText())) {
                    // Province and city are joined with no separator or province suffix, then
                    // followed by 市- and the district.
                    tx = provinces.get(options1).getPickerViewText() + cities.get(options1).get(option2).getPickerViewText() + "市-" + districts.get(options1).get(option2).get(options3).getPickerViewText();

                } else {
                    tx = provinces.get(options1).getPickerViewText() + "省-" + cities.get(options1).get(option2).getPickerViewText() + "市-" + districts.get(options1).get(option2).get(options3).getPickerViewText();
                }

                // Ids come from the same indices as the text, whichever branch built it; the
                // empty-string prefix turns each id into a String by concatenation.
                pro = "" + provinces.get(options1).getId();
                city = "" + cities.get(options1).get(option2).getId();
                area = "" + districts.get(options1).get(option2).get(options3).getId();
                // Setting the text fires the districtText watcher, which re-evaluates whether
                // submit can be enabled.
                districtText.setText(tx);
            }
        });
        //下面监听输入框里面的数据改变事件，如果有数据那么按钮设置为可点击，否则为不可点击
        linkManEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every watcher below applies the same rule. Submit is enabled only when contact
                // name, phone, region text and detail address are all non-empty after trimming, so
                // whitespace-only input counts as empty. Each watcher re-checks all four fields,
                // so typing in any one of them can enable or disable the button.
                if (linkManEdit.getText().toString().trim() != null
                        && !"".equals(linkManEdit.getText().toString()
                        .trim())
                        && linkTelEdit.getText().toString().trim() != null
                        && !"".equals(linkTelEdit.getText().toString()
                        .trim())
                        && districtText.getText().toString().trim() != null
                        && !"".equals(districtText.getText().toString()
                        .trim())
                        && detailAddress.getText().toString().trim() != null
                        && !"".equals(detailAddress.getText().toString()
                        .trim())) {
                    submitBtn.setEnabled(true);
                } else {
                    submitBtn.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same test runs again after the edit is applied, so the button state matches
                // the final text.
                if (linkManEdit.getText().toString().trim() != null
                        && !"".equals(linkManEdit.getText().toString()
                        .trim())
                        && linkTelEdit.getText().toString().trim() != null
                        && !"".equals(linkTelEdit.getText().toString()
                        .trim())
                        && districtText.getText().toString().trim() != null
                        && !"".equals(districtText.getText().toString()
                        .trim())
                        && detailAddress.getText().toString().trim() != null
                        && !"".equals(detailAddress.getText().toString()
                        .trim())) {
                    submitBtn.setEnabled(true);
                } else {
                    submitBtn.setEnabled(false);
                }
            }
        });
        // Phone field, under the same four-field rule; only non-emptiness is checked here, and the
        // phone format is checked at submit.
        linkTelEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (linkManEdit.getText().toString().trim() != null
                        && !"".equals(linkManEdit.getText().toString()
                        .trim())
                        && linkTelEdit.getText().toString().trim() != null
                        && !"".equals(linkTelEdit.getText().toString()
                        .trim())
                        && districtText.getText().toString().trim() != null
                        && !"".equals(districtText.getText().toString()
                        .trim())
                        && detailAddress.getText().toString().trim() != null
                        && !"".equals(detailAddress.getText().toString()
                        .trim())) {
                    submitBtn.setEnabled(true);
                } else {
                    submitBtn.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (linkManEdit.getText().toString().trim() != null
                        && !"".equals(linkManEdit.getText().toString()
                        .trim())
                        && linkTelEdit.getText().toString().trim() != null
                        && !"".equals(linkTelEdit.getText().toString()
                        .trim())
                        && districtText.getText().toString().trim() != null
                        && !"".equals(districtText.getText().toString()
                        .trim())
                        && detailAddress.getText().toString().trim() != null
                        && !"".equals(detailAddress.getText().toString()
                        .trim())) {
                    submitBtn.setEnabled(true);
                } else {
                    submitBtn.setEnabled(false);
                }
            }
        });
        // The region text has no keyboard input. It changes through the picker listener or the
        // edit-mode prefill, and this watcher reacts to those setText calls.
        districtText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (linkManEdit.getText().toString().trim() != null
                        && !"".equals(linkManEdit.getText().toString()
                        .trim())
                        && linkTelEdit.getText().toString().trim() != null
                        && !"".equals(linkTelEdit.getText().toString()
                        .trim())
                        && districtText.getText().toString().trim() != null
                        && !"".equals(districtText.getText().toString()
                        .trim())
                        && detailAddress.getText().toString().trim() != null
                        && !"".equals(detailAddress.getText().toString()
                        .trim())) {
                    submitBtn.setEnabled(true);
                } else {
                    submitBtn.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (linkManEdit.getText().toString().trim() != null
                        && !"".equals(linkManEdit.getText().toString()
                        .trim())
                        && linkTelEdit.getText().toString().trim() != null
                        && !"".equals(linkTelEdit.getText().toString()
                        .trim())
                        && districtText.getText().toString().trim() != null
                        && !"".equals(districtText.getText().toString()
                        .trim())
                        && detailAddress.getText().toString().trim() != null
                        && !"".equals(detailAddress.getText().toString()
                        .trim())) {
                    submitBtn.setEnabled(true);
                } else {
                    submitBtn.setEnabled(false);
                }
            }
        });
        // Detail address, under the same rule; it is the last field initHttp fills, so its watcher
        // sees all four prefilled values.
        detailAddress.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (linkManEdit.getText().toString().trim() != null
                        && !"".equals(linkManEdit.getText().toString()
                        .trim())
                        && linkTelEdit.getText().toString().trim() != null
                        && !"".equals(linkTelEdit.getText().toString()
                        .trim())
                        && districtText.getText().toString().trim() != null
                        && !"".equals(districtText.getText().toString()
                        .trim())
                        && detailAddress.getText().toString().trim() != null
                        && !"".equals(detailAddress.getText().toString()
                        .trim())) {
                    submitBtn.setEnabled(true);
                } else {
                    submitBtn.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (linkManEdit.getText().toString().trim() != null
                        && !"".equals(linkManEdit.getText().toString()
                        .trim())
                        && linkTelEdit.getText().toString().trim() != null
                        && !"".equals(linkTelEdit.getText().toString()
                        .trim())
                        && districtText.getText().toString().trim() != null
                        && !"".equals(districtText.getText().toString()
                        .trim())
                        && detailAddress.getText().toString().trim() != null
                        && !"".equals(detailAddress.getText().toString()
                        .trim())) {
                    submitBtn.setEnabled(true);
                } else {
                    submitBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回键实现退出当前页面
            case R.id.ui_main_title_backBtn:
                // scrollToFinishActivity comes from SwipeBackActivity; the same call is used for
                // the back key and after a successful submit.
                scrollToFinishActivity();
                break;
            //点击选择省市区，展现省市区选择的pickerviews并隐藏掉键盘
            case R.id.ui_addAddress_districtLayout:
                // The keyboard is hidden first so that it does not cover the picker.
                UIHelper.hidenInputMethod(v, context);
                pvOptions.show();
                break;
            case R.id.ui_addAddress_submitBtn:
                // Login is checked at submit time: both uid and token must be non-empty, otherwise
                // the user is sent to the login screen.
                String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
                String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
                if (uid != null && !"".equals(uid) && access_token != null && !"".equals(access_token)) {
                    String realname = linkManEdit.getText().toString().trim();
                    String linkTel = linkTelEdit.getText().toString().trim();
                    String address_pca = districtText.getText().toString().trim();
                    String address = detailAddress.getText().toString().trim();
                    // These checks run in order and stop at the first failure with its own toast,
                    // so only one message appears per tap; they repeat the watcher rule as a
                    // guard.
                    if (realname == null || "".equals(realname)) {
                        ToastUtil.show(context, "请输入联系人");
                        return;
                    }
                    if (linkTel == null || "".equals(linkTel)) {
                        ToastUtil.show(context, "请输入联系联系电话");
                        return;
                    }
                    // Format check delegated to StringUtil.isPhoner; the rule it applies is
                    // defined there.
                    if (!StringUtil.isPhoner(linkTel)) {
                        ToastUtil.show(context, "请输入正确的手机号");
                        return;
                    }
                    if (address_pca == null || "".equals(address_pca)) {
                        ToastUtil.show(context, "请选择你所在的省市区");
                        return;
                    }
                    if (address == null || "".equals(address)) {
                        ToastUtil.show(context, "请输入您的详情地址");
                        return;
                    }
                    // The values are passed already trimmed; pro, city and area are read from the
                    // fields inside addAddress.
                    addAddress(realname, linkTel, address_pca, address);
                } else {
                    ToastUtil.show(context, "请先登录您的账号");
                    UIHelper.goToAct(context, MainLoginActivity.class);
                }
                break;

        }
    }

    /**
     * @方法功能说明：编辑时从服务器获取地址详情并展示
     */
    private void initHttp() {
        // Same login check as at submit. With no credentials no request is sent and the login
        // screen opens instead.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        if (uid != null && !"".equals(uid) && access_token != null && !"".equals(access_token)) {
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("access_token", access_token);
            params.put("aid", aid);
            // Sends uid, token and aid as request parameters; the callbacks below show and close
            // loadingDialog around the request.
            HttpHelper.get(context, Urls.getAddrDetail, params, new TextHttpResponseHandler() {

                @Override
                public void onStart() {
                    // The isShowing check keeps the dialog from being shown twice; loadingDialog1
                    // may be on screen at the same time for the region load.
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.setTitle("正在加载");
                        loadingDialog.show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString,
                                      Throwable throwable) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // The throwable's text is shown to the user as is.
                    UIHelper.ToastError(context, throwable.toString());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        // A parse failure is caught below and reported to the user; the dialog is
                        // still dismissed after the try block.
                        ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                        // Only the flag value Success counts. Any other flag, including a missing
                        // one, takes the error branch and its msg is toasted.
                        if ("Success".equals(result.getFlag())) {
                            // The data field is parsed a second time into the detail bean. Its
                            // region ids go into pro, city and area, so an unchanged region is
                            // resubmitted with the same ids.
                            AddressDetailBean bean = JSON.parseObject(result.getData(), AddressDetailBean.class);
                            pro = bean.getPro();
                            city = bean.getCity();
                            area = bean.getArea();
                            // Each setText fires that field's watcher, so the submit button ends
                            // up enabled once all four values are non-empty.
                            linkManEdit.setText(bean.getRealname());
                            linkTelEdit.setText(bean.getLinktel());
                            districtText.setText(bean.getAddress_pca());
                            detailAddress.setText(bean.getAddress());
                        } else {
                            // For this error code the stored uid and token are cleared and the
                            // login screen is opened; the message is toasted in either case.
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
                    // Runs after the success path and after a caught exception alike, so the
                    // dialog is closed whether parsing succeeded or threw.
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

    /**
     * @方法功能说明：新增或修改地址的网络请求
     */
    private void addAddress(String realName, String linktel, String address_pca, String address) {
        // Credentials are read again rather than reusing the values checked in onClick. If they
        // are now empty, only a toast is shown, with no move to the login screen.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        if (uid != null && !"".equals(uid) && access_token != null && !"".equals(access_token)) {
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("access_token", access_token);
            // aid is sent only in edit mode; in add mode the key is omitted.
            if (aid != null && !"".equals(aid)) {
                params.put("aid", aid);
            }
            params.put("realname",realName);
            params.put("linktel", linktel);
            // These are region ids, not names, taken from the picker or from initHttp's prefill;
            // address_pca carries the displayed text.
            params.put("pro", pro);
            params.put("city", city);
            params.put("area", area);
            params.put("address_pca", address_pca);
            params.put("address", address);
            // Posts to url, which init fixed as the add or the edit endpoint.
            HttpHelper.post(context, url, params, new TextHttpResponseHandler() {

                @Override
                public void onStart() {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.setTitle("正在提交");
                        loadingDialog.show();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString,
                                      Throwable throwable) {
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

                            // Notifies any receiver registered for this custom action; no extras
                            // are attached to the intent.
                            Intent intent = new Intent("data.broadcast.address");
                            sendBroadcast(intent);

                            // The toast wording follows the mode chosen by aid.
                            if (aid != null && !"".equals(aid)) {
                                ToastUtil.show(context, "恭喜您,收货地址修改成功");
                            } else {
                                ToastUtil.show(context, "恭喜您,收货地址添加成功");
                            }
                            // The finish starts before the dialog is dismissed below; the dismiss
                            // still runs later in this same callback.
                            scrollToFinishActivity();

                        } else {
                            // Same credential reset and move to the login screen as in initHttp.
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
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through scrollToFinishActivity, the same path as the title
        // back button. Returning true stops the default handling from also finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        }
        // All other keys keep their default behaviour.
        return super.onKeyDown(keyCode, event);
    }
}
