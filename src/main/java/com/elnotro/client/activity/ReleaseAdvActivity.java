/*
 * Builds and publishes an advert whose kind comes from the int extra "Tag": 1 help, 2 reward, 3
 * traditional. onCreate fills the screen and starts two requests: the category list for Tag 2 and
 * 3, and the system config whose minimum read and share rewards become field hints. On submit,
 * onClick checks the fields in order and uploads the photos through PhotoForm. Only in that
 * upload's callback are all fields posted to addAdvice. The cates list and config are shared
 * between those responses and the submit check.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elnotro.client.R;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.model.MsgTypeBean;
import com.elnotro.client.model.SystemConfigBean;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes an advert (extras "Tag": 1 help, sent with the given "catid" "-3"; 2 reward; 3
 * traditional): category, title, text, photos, link and, for a reward, the pool and the read and
 * share rewards, whose minimums come from getSystemconfig; sent to addAdvice.
 */
public class ReleaseAdvActivity extends SwipeBackActivity implements View.OnClickListener {
    private Context context;
    /**
     * Must be 1, 2 or 3, because onCreate uses Tag - 1 to pick the title; any other value makes
     * that array lookup throw.
     */
    private int Tag;
    private PhotoForm photos;
    private Spinner cateSpinner;
    private EditText titleEdit, contentEdit, rewardEdit, readEdit, shareEdit, linkEdit;
    /**
     * Filled by the category response in the same order as the spinner labels, so a spinner
     * position indexes straight into this list.
     */
    private final List<MsgTypeBean> cates = new ArrayList<>();
    /**
     * Stays null until getSystemconfig answers; a reward submit is refused while it is null.
     */
    private SystemConfigBean config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_release_adv);
        context = this;
        // A missing extra falls back to 1, the help kind.
        Tag = getIntent().getIntExtra("Tag", 1);
        cateSpinner = (Spinner) findViewById(R.id.ui_releaseAdv_cateSpinner);
        titleEdit = (EditText) findViewById(R.id.ui_releaseAdv_titleEdit);
        contentEdit = (EditText) findViewById(R.id.ui_releaseAdv_contentEdit);
        rewardEdit = (EditText) findViewById(R.id.ui_releaseAdv_rewardEdit);
        readEdit = (EditText) findViewById(R.id.ui_releaseAdv_readmoneyEdit);
        shareEdit = (EditText) findViewById(R.id.ui_releaseAdv_sharemoneyEdit);
        linkEdit = (EditText) findViewById(R.id.ui_releaseAdv_linkEdit);
        ((TextView) findViewById(R.id.ui_main_title_titleText)).setText(new String[]{"发布求助信息", "发布悬赏信息", "发布传统信息"}[Tag - 1]);
        // Only the reward kind shows the pool and reward fields; the other kinds still send those
        // fields, but as values num reads from the hidden edits.
        findViewById(R.id.ui_releaseAdv_rewardLayout).setVisibility(Tag == 2 ? View.VISIBLE : View.GONE);
        // The help kind has no category picker; its catid comes from the intent extra instead.
        cateSpinner.setVisibility(Tag == 1 ? View.GONE : View.VISIBLE);
        photos = new PhotoForm(this, (GridView) findViewById(R.id.ui_releaseAdv_photoGridView), findViewById(R.id.popupWindow),
                findViewById(R.id.popupWindow_back), findViewById(R.id.takePhotoBtn), findViewById(R.id.pickPhotoBtn), findViewById(R.id.cancelBtn));
        // Live character count of the content field shown in the textSum view.
        contentEdit.addTextChangedListener(PhotoForm.counter((TextView) findViewById(R.id.ui_releaseAdv_textSum)));
        findViewById(R.id.ui_main_title_backBtn).setOnClickListener(this);
        findViewById(R.id.ui_releaseAdv_submitBtn).setOnClickListener(this);
        // Categories are only requested for kinds 2 and 3, so for Tag 1 cates stays empty and is
        // never read.
        if (Tag != 1) {
            HttpHelper.get(context, Urls.getCatetype, HomeHandler.params("type", 1, "other_type", 2), new HomeHandler(context) {
                @Override
                protected void ok(String data) {
                    // The list is appended to rather than replaced; this response arrives once per
                    // activity instance, so entries do not repeat.
                    cates.addAll(JSON.parseArray(data, MsgTypeBean.class));
                    List<String> names = new ArrayList<>();
                    for (MsgTypeBean b : cates) names.add(b.getCatname());
                    cateSpinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, names));
                }
            });
        }
        // Requested for every kind, though only the reward kind checks the minimums at submit.
        HttpHelper.get(context, Urls.getSystemconfig, HomeHandler.params(), new HomeHandler(context) {
            @Override
            protected void ok(String data) {
                config = JSON.parseObject(data, SystemConfigBean.class);
                readEdit.setHint("阅读奖励，最低" + config.getAdv_min_readmoney() + "元");
                shareEdit.setHint("分享奖励，最低" + config.getAdv_min_sharemoney() + "元");
            }
        });
    }

    /**
     * Parses a trimmed field as a double and returns 0 for empty or non-numeric text: " 2.5 "
     * gives 2.5, "" and "abc" give 0.
     */
    private static double num(EditText edit) {
        try {
            return Double.parseDouble(edit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the photo grid when returning, for example from the camera or gallery.
        photos.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results go to PhotoForm, which adds the chosen photo.
        photos.onResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ui_main_title_backBtn) {
            scrollToFinishActivity();
            return;
        }
        final String title = titleEdit.getText().toString().trim(), contents = contentEdit.getText().toString().trim();
        // Checks run in order (title and text, category, reward amounts), and the first failure
        // shows its toast and stops.
        if ("".equals(title) || "".equals(contents)) {
            ToastUtil.show(context, "请输入标题和内容");
            return;
        }
        // cates is empty until the category response arrives, or if the server returned none;
        // submitting then is refused.
        if (Tag != 1 && cates.isEmpty()) {
            ToastUtil.show(context, "请选择分类");
            return;
        }
        // For kinds 2 and 3 the id comes from the selected spinner row; position N maps to
        // cates.get(N).
        final String catid = Tag == 1 ? getIntent().getStringExtra("catid") : cates.get(cateSpinner.getSelectedItemPosition()).getCatid();
        if (Tag == 2) {
            if (num(rewardEdit) <= 0) {
                ToastUtil.show(context, "请输入悬赏金额");
                return;
            }
            // Both rewards are compared with the server minimums. With a minimum read reward of
            // "0.1", entering 0.05 is refused. A config still loading also refuses.
            if (config == null || num(readEdit) < Double.parseDouble(config.getAdv_min_readmoney())
                    || num(shareEdit) < Double.parseDouble(config.getAdv_min_sharemoney())) {
                ToastUtil.show(context, "阅读奖励和分享奖励不能低于最低金额");
                return;
            }
        }
        // Photos are uploaded first; the advert is posted only once PhotoForm hands back the
        // thumbs string.
        photos.upload(new PhotoForm.Done() {
            @Override
            public void done(String thumbs) {
                // The reward, read and share values go out for every kind, read through num at
                // send time. Latitude and longitude come from preferences and are empty strings if
                // never stored.
                HttpHelper.post(context, Urls.addAdvice, HomeHandler.params("msgtype", Tag, "catid", catid, "title", title,
                        "contents", contents, "thumbs", thumbs, "reward", num(rewardEdit), "readmoney", num(readEdit),
                        "sharemoney", num(shareEdit), "link_url", linkEdit.getText().toString().trim(),
                        "latitude", SharedPreferencesUrls.getInstance().getString("latitude", ""),
                        "longitude", SharedPreferencesUrls.getInstance().getString("longitude", "")), new HomeHandler(context) {
                    @Override
                    protected void ok(String data) {
                        ToastUtil.show(context, "发布成功");
                        // The screen closes only after the server accepts the advert.
                        scrollToFinishActivity();
                    }
                });
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key uses the same swipe finish as the title back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
