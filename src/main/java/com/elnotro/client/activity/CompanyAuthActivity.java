/*
 * Runs the company certification form. It loads the industry and scale lists into two option
 * pickers, fetches any saved certification to prefill the fields and photos, and posts the
 * completed form. All network traffic goes through request(), whose what code (0 industries, 1
 * scales, 2 saved record, 3 submit) selects the HTTP method, the loading dialog and how the reply
 * is parsed. The ids and names lists are shared between those replies and the pickers, and the
 * chosen ids end up in hangyeId and scaleId. Photos take a separate path: a tap records the slot
 * in current, PersonalAuthActivity picks and uploads the image, and the returned path lands in
 * images.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalvetix.pickerview.view.OptionsPickerView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.elnotro.client.R;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.StringUtil;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.ClearEditText1;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 企业认证: company details, industry (getCatetype type 4), scale (getCompanySize) and up to
 * three photos, the first being the business licence.
 */
public class CompanyAuthActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_companyAuth_state)
    TextView authState;
    @BindView(R.id.ui_companyAuth_image1)
    ImageView image1;
    @BindView(R.id.ui_companyAuth_image2)
    ImageView image2;
    @BindView(R.id.ui_companyAuth_hangye)
    TextView hangye;
    @BindView(R.id.ui_companyAuth_submitBtn)
    Button submitBtn;
    @BindView(R.id.ui_companyAuth_stateLayout)
    LinearLayout stateLayout;
    @BindView(R.id.ui_companyAuth_nameEdit)
    ClearEditText1 nameEdit;
    @BindView(R.id.ui_companyAuth_companyDescEdit)
    ClearEditText1 descEdit;
    @BindView(R.id.ui_companyAuth_TextSum)
    TextView textSum;
    @BindView(R.id.ui_companyAuth_addressEdit)
    ClearEditText1 addressEdit;
    @BindView(R.id.ui_companyAuth_linkTelEdit)
    ClearEditText1 linkTelEdit;
    @BindView(R.id.ui_companyAuth_linkManEdit)
    ClearEditText1 linkManEdit;
    @BindView(R.id.ui_companyAuth_hangyeLayout)
    LinearLayout hangyeLayout;
    @BindView(R.id.popupWindow_back)
    ImageView popupWindowBack;
    @BindView(R.id.takePhotoBtn)
    Button takePhotoBtn;
    @BindView(R.id.pickPhotoBtn)
    Button pickPhotoBtn;
    @BindView(R.id.cancelBtn)
    Button cancelBtn;
    @BindView(R.id.popupWindow)
    RelativeLayout popupWindow;
    @BindView(R.id.ui_companyAuth_image3)
    ImageView image3;
    @BindView(R.id.ui_companyAuth_comScaleText)
    TextView comScaleText;
    @BindView(R.id.ui_companyAuth_comScaleLayout)
    LinearLayout comScaleLayout;

    private Context context;
    private LoadingDialog loadingDialog;
    /**
     * Server paths of the three photos by slot, where "" means no photo. Submit insists only on
     * slot 0, the licence. Slots are filled by uploads or by the saved record.
     */
    private final String[] images = {"", "", ""};
    /**
     * Slot (0 to 2) of the image last tapped; onActivityResult reads it to know where the uploaded
     * photo belongs.
     */
    private int current;
    /**
     * Both stay "" until a picker choice or the saved record sets them, and submit refuses to send
     * while either is empty.
     */
    private String hangyeId = "", scaleId = "";
    /** Industries [0] and scales [1]: ids and names as the pickers list them. */
    private final ArrayList<ArrayList<String>> ids = new ArrayList<ArrayList<String>>();
    /**
     * Kept index-aligned with ids: entry k of names.get(n) is the label for id k of ids.get(n),
     * because both are appended in the same loop of the list reply.
     */
    private final ArrayList<ArrayList<String>> names = new ArrayList<ArrayList<String>>();
    /**
     * pickers.get(0) chooses the industry and pickers.get(1) the scale, matching the indexes of
     * ids and names.
     */
    private final ArrayList<OptionsPickerView<String>> pickers = new ArrayList<OptionsPickerView<String>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_company_auth);
        ButterKnife.bind(this);
        context = this;
        loadingDialog = new LoadingDialog(context);
        // The user cannot dismiss the dialog, so only the request callbacks close it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        titleText.setText("企业认证");
        for (View v : new View[]{backBtn, image1, image2, image3, submitBtn, hangyeLayout, comScaleLayout,
                popupWindowBack, takePhotoBtn, pickPhotoBtn, cancelBtn}) {
            v.setOnClickListener(this);
        }
        descEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            public void afterTextChanged(Editable s) {
                // Shows the live character count against 200, e.g. "35/200" after 35 characters.
                textSum.setText(s.length() + "/200");
            }
        });
        // Builds the two pickers and their empty lists in index order, 0 then 1. n is copied into
        // a final variable so each listener knows which list it serves.
        for (int i = 0; i < 2; i++) {
            final int n = i;
            ids.add(new ArrayList<String>());
            names.add(new ArrayList<String>());
            OptionsPickerView<String> picker = new OptionsPickerView<String>(context, false);
            picker.setTitle(i == 0 ? "所属行业" : "公司规模");
            picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    (n == 0 ? hangye : comScaleText).setText(names.get(n).get(options1));
                    if (n == 0) {
                        hangyeId = ids.get(0).get(options1);
                    } else {
                        scaleId = ids.get(1).get(options1);
                    }
                }
            });
            pickers.add(picker);
        }
        RequestParams type = new RequestParams();
        type.put("type", 4);
        request(Urls.getCatetype, type, 0);
        // What codes 0 and 1 fill the picker lists without a loading dialog; code 2 prefills the
        // form and shows one.
        request(Urls.getCompanySize, new RequestParams(), 1);
        request(Urls.getComAuthMsg, new RequestParams(), 2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
            case R.id.ui_companyAuth_image1:
            case R.id.ui_companyAuth_image2:
            case R.id.ui_companyAuth_image3:
                // Maps the tapped view to its slot: image1 to 0, image2 to 1, anything else to 2.
                current = v == image1 ? 0 : v == image2 ? 1 : 2;
                popupWindow.setVisibility(View.VISIBLE);
                break;
            case R.id.takePhotoBtn:
            case R.id.pickPhotoBtn:
                popupWindow.setVisibility(View.GONE);
                // Passes true for the camera button and false for the gallery button. The picked
                // image comes back through onActivityResult.
                PersonalAuthActivity.pickPhoto(this, v.getId() == R.id.takePhotoBtn);
                break;
            case R.id.popupWindow_back:
            case R.id.cancelBtn:
                popupWindow.setVisibility(View.GONE);
                break;
            case R.id.ui_companyAuth_hangyeLayout:
            case R.id.ui_companyAuth_comScaleLayout:
                int n = v.getId() == R.id.ui_companyAuth_hangyeLayout ? 0 : 1;
                // The option list is set on every open, so entries that arrived after onCreate are
                // shown. If the list reply has not come yet, the picker is empty.
                pickers.get(n).setPicker(names.get(n));
                pickers.get(n).show();
                break;
            case R.id.ui_companyAuth_submitBtn:
                submit();
                break;
        }
    }

    private void submit() {
        String[] values = {nameEdit.getText().toString().trim(), descEdit.getText().toString().trim(),
                addressEdit.getText().toString().trim(), linkTelEdit.getText().toString().trim(),
                linkManEdit.getText().toString().trim()};
        String[] hints = {"请输入公司名称", "请输入公司简介", "请输入公司地址", "请输入联系电话", "请输入联系人"};
        // Checks the fields in the order name, description, address, phone, contact. The first
        // empty one shows the hint at the same index and stops.
        for (int i = 0; i < values.length; i++) {
            if ("".equals(values[i])) {
                ToastUtil.show(context, hints[i]);
                return;
            }
        }
        // values[3] is the contact phone; the remaining checks run only after it passes
        // StringUtil.isPhoner.
        if (!StringUtil.isPhoner(values[3])) {
            ToastUtil.show(context, "请输入正确的联系电话");
        } else if ("".equals(hangyeId)) {
            ToastUtil.show(context, "请选择所属行业");
        } else if ("".equals(scaleId)) {
            ToastUtil.show(context, "请选择公司规模");
        } else if ("".equals(images[0])) {
            ToastUtil.show(context, "请上传营业执照");
        } else {
            RequestParams params = new RequestParams();
            // The keys line up with the values array, so the name goes as "name", the phone as
            // "link_tel" and so on. img2 and img3 may be sent as "".
            String[] keys = {"name", "description", "address", "link_tel", "link_man"};
            for (int i = 0; i < keys.length; i++) {
                params.put(keys[i], values[i]);
            }
            params.put("hangye", hangyeId);
            params.put("scale", scaleId);
            params.put("img1", images[0]);
            params.put("img2", images[1]);
            params.put("img3", images[2]);
            request(Urls.postComAuth, params, 3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Copies the slot now, so the upload callback writes to the slot chosen for this result
        // even if current changes before the reply arrives.
        final int slot = current;
        PersonalAuthActivity.uploadPhoto(this, resultCode, data, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                if ("Success".equals(result.getFlag())) {
                    // Stores the server's relative path for submit, and shows the image by
                    // prefixing Urls.host.
                    images[slot] = result.getData();
                    UIHelper.loadImage(context, Urls.host + result.getData(), slot == 0 ? image1 : slot == 1 ? image2 : image3);
                } else {
                    ToastUtil.show(context, result.getMsg());
                }
            }
        });
    }

    /** what: 0 industries, 1 scales, 2 saved certification, 3 submit (leaves iscert/is_company in the prefs). */
    private void request(String url, RequestParams params, final int what) {
        // Every request carries uid and access_token from the preferences, or "" when they are
        // absent.
        params.put("uid", SharedPreferencesUrls.getInstance().getString("uid", ""));
        params.put("access_token", SharedPreferencesUrls.getInstance().getString("access_token", ""));
        TextHttpResponseHandler handler = new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // Only the saved-record load (2) and submit (3) show the dialog, titled "正在提交" for
                // submit and "正在加载" otherwise. It is skipped if already showing.
                if (what >= 2 && loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.setTitle(what == 3 ? "正在提交" : "正在加载");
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
                        if (what < 2) {
                            // For codes 0 and 1, data is a JSON array. Industries read catid and
                            // catname, scales read id and name, and each pair is appended to the
                            // lists at index what.
                            JSONArray array = JSON.parseArray(result.getData());
                            for (int i = 0; i < array.size(); i++) {
                                JSONObject o = array.getJSONObject(i);
                                ids.get(what).add(o.getString(what == 0 ? "catid" : "id"));
                                names.get(what).add(o.getString(what == 0 ? "catname" : "name"));
                            }
                        } else if (what == 3) {
                            // A successful submit saves the returned iscert and is_company values
                            // in the preferences before closing the screen.
                            JSONObject data = JSON.parseObject(result.getData());
                            SharedPreferencesUrls.getInstance().putString("iscert", data.getString("iscert"));
                            SharedPreferencesUrls.getInstance().putString("is_company", data.getString("is_company"));
                            ToastUtil.show(context, "恭喜您，企业认证成功");
                            scrollToFinishActivity();
                        } else {
                            JSONObject data = JSON.parseObject(result.getData());
                            // A null data object means there is no saved record, so the form and
                            // the state layout are left as they are.
                            if (data != null) {
                                stateLayout.setVisibility(View.VISIBLE);
                                authState.setText(data.getString("status_name"));
                                // edits and keys are index-aligned, so each text field is filled
                                // from its matching key.
                                ClearEditText1[] edits = {nameEdit, descEdit, addressEdit, linkTelEdit, linkManEdit};
                                String[] keys = {"name", "description", "address", "link_tel", "link_man"};
                                for (int i = 0; i < keys.length; i++) {
                                    edits[i].setText(data.getString(keys[i]));
                                }
                                hangyeId = data.getString("hangye");
                                hangye.setText(data.getString("hangye_name"));
                                scaleId = data.getString("scale");
                                comScaleText.setText(data.getString("scale_name"));
                                ImageView[] views = {image1, image2, image3};
                                for (int i = 0; i < 3; i++) {
                                    // A missing img key becomes "", which keeps submit's licence
                                    // check consistent; only non-empty paths are loaded.
                                    images[i] = data.getString("img" + (i + 1)) == null ? "" : data.getString("img" + (i + 1));
                                    if (!"".equals(images[i])) {
                                        UIHelper.loadImage(context, Urls.host + images[i], views[i]);
                                    }
                                }
                            }
                        }
                    } else {
                        // Errcode "10086" clears the stored uid and access_token and opens the
                        // login screen. The server message is shown either way.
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
                // Runs after both the success and the error branch, so the dialog does not stay
                // open once a reply is handled.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        };
        // Only submit (3) is sent as POST; the three loads are GET.
        if (what == 3) {
            HttpHelper.post(context, url, params, handler);
        } else {
            HttpHelper.get(context, url, params, handler);
        }
    }
}
