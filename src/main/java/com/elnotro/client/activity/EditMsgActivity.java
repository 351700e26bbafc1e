/*
 * Edits one of the user's published messages, identified by the intent's "aid": it loads the title
 * and text, shows the title read-only and posts the new text together with the photo list. All
 * photo handling, meaning the grid, the take/pick popup and the upload, is delegated to PhotoForm.
 * The activity passes onResume and onActivityResult on to it. Submit first waits for PhotoForm's
 * upload to finish, then posts aid, contents and the thumbs string that the upload returns.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.elnotro.client.R;
import com.elnotro.client.activity.EditFullJobActivity.Answer;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.ClearEditText;
import com.elnotro.client.core.widget.MyGridView;
import com.elnotro.client.model.MerchantAdvDetailBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

/**
 * 编辑信息: one of my published messages (extra "aid"); its title stays, its text and photos can be
 * changed (photos picked here replace the old ones; none picked keeps them).
 */
public class EditMsgActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_editMsg_titleText)
    TextView msgTitleText;
    @BindView(R.id.ui_editMsg_msgDescEdit)
    ClearEditText descEdit;
    @BindView(R.id.ui_editMsg_TextSum)
    TextView textSum;
    @BindView(R.id.ui_editMsg_photoGridView)
    MyGridView photoGridView;
    @BindView(R.id.ui_editMsg_submitBtn)
    Button submitBtn;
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
    private String aid;
    /**
     * Created in onCreate before onResume or onActivityResult can use it, since both call into it
     * unconditionally.
     */
    private PhotoForm photos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_edit_msg);
        ButterKnife.bind(this);
        context = this;
        aid = getIntent().getStringExtra("aid");
        titleText.setText("编辑信息");
        photos = new PhotoForm(this, photoGridView, popupWindow, popupWindowBack, takePhotoBtn, pickPhotoBtn, cancelBtn);
        // The counter watcher is attached before the detail loads, so the loaded text also updates
        // textSum.
        descEdit.addTextChangedListener(PhotoForm.counter(textSum));
        backBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        HttpHelper.get(context, Urls.showAdvice, HomeHandler.params("aid", aid), new Answer(context) {
            @Override
            void ok(ResultConsel result) {
                MerchantAdvDetailBean bean = JSON.parseObject(result.getData(), MerchantAdvDetailBean.class);
                msgTitleText.setText(bean.getTitle());
                descEdit.setText(bean.getContents());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the photo grid on every return to the screen, for example after the camera or
        // gallery closes.
        photos.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on without checking the request code; PhotoForm decides which ones it
        // handles.
        photos.onResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ui_main_title_backBtn) {
            scrollToFinishActivity();
            return;
        }
        final String contents = descEdit.getText().toString().trim();
        // Only the text is required; having no photos does not block the save.
        if (contents.isEmpty()) {
            ToastUtil.show(context, "请输入内容");
            return;
        }
        // The post is sent only from the upload callback, so it always carries the thumbs value
        // that the upload produced.
        photos.upload(new PhotoForm.Done() {
            @Override
            public void done(String thumbs) {
                // The title is not sent; only aid, contents and thumbs go to editAdvice.
                HttpHelper.post(context, Urls.editAdvice, HomeHandler.params("aid", aid, "contents", contents, "thumbs", thumbs), new Answer(context) {
                    @Override
                    void ok(ResultConsel result) {
                        ToastUtil.show(context, "修改成功");
                        scrollToFinishActivity();
                    }
                });
            }
        });
    }
}
