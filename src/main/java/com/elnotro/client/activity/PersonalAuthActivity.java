/*
 * Collects a personal certification and keeps it in step with the server. On start it GETs the
 * saved certification and, if there is one, fills in the name, phone and both ID photo paths.
 * Tapping an ID image records which slot (front 0, back 1) the next photo fills and shows the
 * in-layout take/pick popup. The camera or gallery answer comes back to onActivityResult, which
 * saves the photo to the cache, uploads it with uploadPhoto and stores the returned server path in
 * that slot. Submit checks the name, phone and both paths, then POSTs them; on success the
 * returned iscert and is_company are kept in the prefs and the screen closes.
 */
package com.elnotro.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.Header;

/**
 * 个人认证: real name, phone and both sides of the ID card (uploaded with uploadsImgone).
 */
public class PersonalAuthActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * Every view field here is filled by ButterKnife.bind in onCreate and is null before that
     * call; the popup views belong to the same layout and are shown or hidden by visibility only.
     */
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_personalAuth_realNameEdit)
    ClearEditText1 realNameEdit;
    @BindView(R.id.ui_personalAuth_linkTelEdit)
    ClearEditText1 linkTelEdit;
    @BindView(R.id.ui_personalAuth_IDFrontImage)
    ImageView frontImage;
    @BindView(R.id.ui_personalAuth_IDContraryImage)
    ImageView contraryImage;
    @BindView(R.id.ui_personalAuth_submitBtn)
    Button submitBtn;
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
    @BindView(R.id.ui_personalAuth_describeLayout)
    LinearLayout describeLayout;
    @BindView(R.id.pop_layout)
    LinearLayout popLayout;

    /**
     * The activity itself, kept for the HTTP handlers' toasts, the dialog and navigation.
     */
    private Context context;
    /**
     * One dialog shared by every request: shown in onStart and dismissed on failure or after the
     * success branch.
     */
    private LoadingDialog loadingDialog;
    /** Uploaded paths of the ID card's front [0] and back [1]; which one the next photo fills. */
    private final String[] images = {"", ""};
    /**
     * Slot chosen by the last tap on an ID image (0 front, 1 back); it starts at 0 and is read in
     * onActivityResult to pick both the images entry and the ImageView to show.
     */
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_personal_auth);
        ButterKnife.bind(this);
        context = this;
        loadingDialog = new LoadingDialog(context);
        // The dialog cannot be dismissed by the user, so it only goes away when a request ends.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        titleText.setText("个人认证");
        // All eight clickable views share the one onClick below, which tells them apart by id.
        for (View v : new View[]{backBtn, frontImage, contraryImage, submitBtn, popupWindowBack, takePhotoBtn, pickPhotoBtn, cancelBtn}) {
            v.setOnClickListener(this);
        }
        // An empty params object is enough: request adds uid and access_token, and submit=false
        // makes it a GET that prefills the form.
        request(Urls.getPersonalAuthMsg, new RequestParams(), false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
            case R.id.ui_personalAuth_IDFrontImage:
            case R.id.ui_personalAuth_IDContraryImage:
                // Example: tapping the back-side image sets current to 1, so the uploaded path
                // later lands in images[1] and shows in contraryImage.
                current = v.getId() == R.id.ui_personalAuth_IDFrontImage ? 0 : 1;
                popupWindow.setVisibility(View.VISIBLE);
                break;
            case R.id.takePhotoBtn:
            case R.id.pickPhotoBtn:
                // The popup is hidden before leaving the screen, so it is closed when the camera
                // or gallery returns.
                popupWindow.setVisibility(View.GONE);
                // The take button starts the camera (request code 1), the pick button the gallery
                // (request code 0).
                pickPhoto(this, v.getId() == R.id.takePhotoBtn);
                break;
            case R.id.popupWindow_back:
            case R.id.cancelBtn:
                popupWindow.setVisibility(View.GONE);
                break;
            case R.id.ui_personalAuth_submitBtn:
                String realname = realNameEdit.getText().toString().trim();
                String telphone = linkTelEdit.getText().toString().trim();
                // Checks run in order: name, then phone by StringUtil.isPhoner, then both photo
                // paths; only the first failing check is toasted and nothing is sent.
                if ("".equals(realname)) {
                    ToastUtil.show(context, "请输入您的真实姓名");
                } else if (!StringUtil.isPhoner(telphone)) {
                    ToastUtil.show(context, "请输入正确的手机号");
                } else if ("".equals(images[0]) || "".equals(images[1])) {
                    ToastUtil.show(context, "请上传身份证正反面照片");
                } else {
                    RequestParams params = new RequestParams();
                    params.put("realname", realname);
                    params.put("telphone", telphone);
                    params.put("front_img", images[0]);
                    params.put("back_img", images[1]);
                    // submit=true makes request send a POST with the loading title "正在提交".
                    request(Urls.postPersonalAuth, params, true);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The slot and target are fixed now, so the upload result goes to the image chosen before
        // the camera or gallery opened, even if current changes while the upload runs.
        final ImageView target = current == 0 ? frontImage : contraryImage;
        final int slot = current;
        // The request code is not checked; uploadPhoto returns without calling the handler when
        // the result is not OK or carries no data, so the slot keeps its old path.
        uploadPhoto(this, resultCode, data, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                // Only a "Success" flag stores the path; otherwise the server message is toasted
                // and the slot is left unchanged.
                if ("Success".equals(result.getFlag())) {
                    images[slot] = result.getData();
                    // images keeps the path as the server returned it; Urls.host is prepended only
                    // to load the picture.
                    UIHelper.loadImage(context, Urls.host + result.getData(), target);
                } else {
                    ToastUtil.show(context, result.getMsg());
                }
            }
        });
    }

    /** Loads the saved certification (prefill) or submits it; a submission leaves iscert/is_company in the prefs. */
    private void request(String url, RequestParams params, final boolean submit) {
        // Credentials come from the prefs and are sent as "" when none are stored.
        params.put("uid", SharedPreferencesUrls.getInstance().getString("uid", ""));
        params.put("access_token", SharedPreferencesUrls.getInstance().getString("access_token", ""));
        TextHttpResponseHandler handler = new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // The dialog is only shown if it is not already up; its title says loading or
                // submitting depending on submit.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.setTitle(submit ? "正在提交" : "正在加载");
                    loadingDialog.show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A network failure closes the dialog before the error toast, so the screen is not
                // left blocked.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // Parsing sits in the try, so malformed JSON or a field access that throws
                    // ends in the error toast, and the dialog is still dismissed after the catch.
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    if ("Success".equals(result.getFlag())) {
                        // The data field is itself a JSON string and is parsed a second time into
                        // an object.
                        JSONObject data = JSON.parseObject(result.getData());
                        if (submit) {
                            SharedPreferencesUrls.getInstance().putString("iscert", data.getString("iscert"));
                            SharedPreferencesUrls.getInstance().putString("is_company", data.getString("is_company"));
                            ToastUtil.show(context, "恭喜您，认证成功");
                            scrollToFinishActivity();
                        } else if (data != null) {
                            realNameEdit.setText(data.getString("realname"));
                            linkTelEdit.setText(data.getString("telphone"));
                            // Prefilled paths count as already uploaded, so the form can be
                            // resubmitted without taking new photos.
                            images[0] = data.getString("front_img");
                            images[1] = data.getString("back_img");
                            UIHelper.loadImage(context, Urls.host + images[0], frontImage);
                            UIHelper.loadImage(context, Urls.host + images[1], contraryImage);
                        }
                    } else {
                        // On errcode "10086" the stored uid and access_token are cleared and
                        // MainLoginActivity is opened; the server message is still toasted after
                        // that.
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
                // Runs after the success branch, the error branch and any caught exception alike.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        };
        // Submissions are POSTed, the prefill load is a GET; both use the same handler.
        if (submit) {
            HttpHelper.post(context, url, params, handler);
        } else {
            HttpHelper.get(context, url, params, handler);
        }
    }

    /** Opens the camera or the gallery; the answer comes to onActivityResult. */
    static void pickPhoto(Activity activity, boolean camera) {
        // The two request codes (1 camera, 0 gallery) are not read back; uploadPhoto tells the two
        // answers apart by whether the intent carries a Uri.
        if (camera) {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
        } else {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 0);
        }
    }

    /** Saves the picked (data Uri) or taken (data bitmap) photo to a file and uploads it as key1. */
    static void uploadPhoto(Context context, int resultCode, Intent data, TextHttpResponseHandler handler) {
        // A cancelled or empty result ends here: no file, no upload and no handler call.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        try {
            // The file name carries the current millisecond time ("photo" + millis + ".jpg"), so
            // each photo gets its own file in the app's cache directory.
            File file = new File(context.getCacheDir(), "photo" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                // A gallery answer carries a content Uri, whose bytes are copied unchanged; a
                // camera answer without a Uri carries a small bitmap in the extras, which is
                // written as JPEG at quality 90.
                if (data.getData() != null) {
                    InputStream in = context.getContentResolver().openInputStream(data.getData());
                    try {
                        byte[] buffer = new byte[8192];
                        // Copies in 8 KB chunks until read returns 0 or -1.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                } else {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            } finally {
                // The output is closed in a finally, so the file is complete before it is uploaded
                // and is closed even if copying throws.
                out.close();
            }
            RequestParams params = new RequestParams();
            params.put("uid", SharedPreferencesUrls.getInstance().getString("uid", ""));
            params.put("access_token", SharedPreferencesUrls.getInstance().getString("access_token", ""));
            // The file is sent as form part "key1" together with uid and access_token; the
            // caller's handler gets the server answer.
            params.put("key1", file);
            HttpHelper.post(context, Urls.uploadsImgone, params, handler);
        } catch (Exception e) {
            ToastUtil.show(context, "图片读取失败");
        }
    }
}
