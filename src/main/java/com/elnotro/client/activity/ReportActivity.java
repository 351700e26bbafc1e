/*
 * Reports an advert: shows the advert's "title" extra, takes a text and photos, and posts them to
 * systemReports. PhotoForm owns the photo grid and the take/pick popup. onResume and
 * onActivityResult keep it in step with the camera and gallery. On submit the photos are uploaded
 * first, and the report is posted with the resulting thumbs string.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotro.client.R;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.ClearEditText;
import com.elnotro.client.core.widget.MyGridView;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

/** Reports an advert (extras "aid", "title"): text and photos sent to systemReports. */
public class ReportActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * These views are filled by ButterKnife.bind in onCreate, which has to run after
     * setContentView so the views exist.
     */
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_report_title)
    TextView reportTitle;
    @BindView(R.id.ui_report_contentEdit)
    ClearEditText contentEdit;
    @BindView(R.id.ui_report_textSum)
    TextView textSum;
    @BindView(R.id.ui_report_submitBtn)
    Button submitBtn;
    @BindView(R.id.ui_report_photoGridView)
    MyGridView photoGridView;
    @BindView(R.id.popupWindow_back)
    ImageView popupWindowBack;
    @BindView(R.id.takePhotoBtn)
    Button takePhotoBtn;
    @BindView(R.id.pickPhotoBtn)
    Button pickPhotoBtn;
    @BindView(R.id.cancelBtn)
    Button cancelBtn;
    @BindView(R.id.pop_layout)
    LinearLayout popLayout;
    @BindView(R.id.popupWindow)
    RelativeLayout popupWindow;
    private Context context;
    private PhotoForm photos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_report);
        ButterKnife.bind(this);
        context = this;
        titleText.setText("举报");
        reportTitle.setText("举报：" + getIntent().getStringExtra("title"));
        // The popup views are handed to PhotoForm, which shows them to choose between camera,
        // gallery or cancel.
        photos = new PhotoForm(this, photoGridView, popupWindow, popupWindowBack, takePhotoBtn, pickPhotoBtn, cancelBtn);
        contentEdit.addTextChangedListener(PhotoForm.counter(textSum));
        backBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the grid after returning from the camera or gallery.
        photos.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes picked or taken photos to PhotoForm so they join the grid before upload.
        photos.onResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ui_main_title_backBtn) {
            scrollToFinishActivity();
            return;
        }
        final String contents = contentEdit.getText().toString().trim();
        // Only the text is required; a report may have no photos.
        if ("".equals(contents)) {
            ToastUtil.show(context, "请输入举报内容");
            return;
        }
        // The report is posted only from the upload callback, so the thumbs string holds the
        // uploaded photo paths.
        photos.upload(new PhotoForm.Done() {
            @Override
            public void done(String thumbs) {
                // Both "aid" and "jid" extras are forwarded as given by the caller, so one screen
                // serves whichever id the caller set.
                HttpHelper.post(context, Urls.systemReports, HomeHandler.params("aid", getIntent().getStringExtra("aid"), "jid", getIntent().getStringExtra("jid"),
                        "contents", contents, "thumbs", thumbs), new HomeHandler(context) {
                    @Override
                    protected void ok(String data) {
                        ToastUtil.show(context, "举报成功");
                        // Closes only after the server confirms the report.
                        scrollToFinishActivity();
                    }
                });
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes through the swipe animation like the title back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
