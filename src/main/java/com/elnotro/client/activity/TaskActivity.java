/*
 * Lets the user answer one task, given by the aid extra. onCreate sends two independent GETs. One
 * sets the title and uses the task text as the input hint; the other fills in an earlier answer
 * and locks the submit button. Photo picking and upload go through a PhotoForm built over the
 * in-page popup views, which also receives activity results. Submitting checks that text was
 * entered, has PhotoForm upload the photos, and posts the text with the returned thumbs string
 * only in the upload callback.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

import org.json.JSONObject;

/**
 * Answers a reward advert's task (extra "aid"): the task (taskDetail), my earlier answer
 * (getonline), and text with photos sent to onlinePost.
 */
public class TaskActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_task_contentEdit)
    ClearEditText contentEdit;
    @BindView(R.id.ui_task_textSum)
    TextView textSum;
    @BindView(R.id.ui_task_photoGridView)
    MyGridView photoGridView;
    @BindView(R.id.ui_task_submitBtn)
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
    private Context context;
    /**
     * Built in onCreate, which runs before onResume and onActivityResult forward to it.
     */
    private PhotoForm photos;
    private String aid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_task);
        ButterKnife.bind(this);
        context = this;
        aid = getIntent().getStringExtra("aid");
        photos = new PhotoForm(this, photoGridView, popupWindow, popupWindowBack, takePhotoBtn, pickPhotoBtn, cancelBtn);
        contentEdit.addTextChangedListener(PhotoForm.counter(textSum));
        backBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        // The two requests run independently, and their answers may arrive in either order.
        HttpHelper.get(context, Urls.taskDetail, HomeHandler.params("aid", aid), new HomeHandler(context) {
            @Override
            protected void ok(String data) throws Exception {
                JSONObject task = new JSONObject(data);
                titleText.setText(task.getString("title"));
                // The task's contents serve as the hint, so they show only while the input is
                // empty.
                contentEdit.setHint(task.getString("contents"));
            }
        });
        HttpHelper.get(context, Urls.getonline, HomeHandler.params("aid", aid), new HomeHandler(context) {
            @Override
            protected void ok(String data) throws Exception {
                JSONObject online = new JSONObject(data);
                // An empty contents string means there is no earlier answer. Otherwise the saved
                // text is shown and submit is disabled with the submit date, so this screen takes
                // one answer per task.
                if (!"".equals(online.getString("contents"))) {
                    contentEdit.setText(online.getString("contents"));
                    submitBtn.setText("已提交 " + online.getString("adddate"));
                    submitBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the photo grid each time the screen returns to the front.
        photos.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to PhotoForm without being filtered by request code here.
        photos.onResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Only the back and submit buttons use this listener, so any id other than back is treated
        // as submit.
        if (v.getId() == R.id.ui_main_title_backBtn) {
            scrollToFinishActivity();
            return;
        }
        // Trimmed, so input made only of whitespace counts as empty. It is final because the
        // upload callback below reads it later.
        final String contents = contentEdit.getText().toString().trim();
        if ("".equals(contents)) {
            ToastUtil.show(context, "请输入内容");
            return;
        }
        // The post waits for the upload callback, so the text is sent only after PhotoForm hands
        // back the thumbs string.
        photos.upload(new PhotoForm.Done() {
            @Override
            public void done(String thumbs) {
                HttpHelper.post(context, Urls.onlinePost, HomeHandler.params("aid", aid, "contents", contents, "thumbs", thumbs),
                        new HomeHandler(context) {
                            @Override
                            protected void ok(String data) {
                                ToastUtil.show(context, "提交成功");
                                scrollToFinishActivity();
                            }
                        });
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same swipe-out exit as the title back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
