/*
 * Reuses the release-part-time layout to edit an existing part-time posting, identified by the
 * intent's "id". The title and the submit label are changed, and five Choice pickers from
 * EditFullJobActivity provide industry, education, settlement method, trading area and validity
 * days. The detail request fills the text fields and presets each picker through set(). On submit
 * every value, remarks included, must be non-empty; the form is then posted to editJZJobMsg with
 * the day count carrying a "天" suffix. Unlike the full-time editor, this screen has no welfare
 * tags.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.elnotro.client.R;
import com.elnotro.client.activity.EditFullJobActivity.Answer;
import com.elnotro.client.activity.EditFullJobActivity.Choice;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.ClearEditText;
import com.elnotro.client.model.JZJobDetailBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

/** 编辑兼职: loads one of my part-time postings (extra "id") into the part-time form and saves it. */
public class EditPartTimeMsgActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_release_partTime_jobTitle)
    ClearEditText jobTitleEdit;
    @BindView(R.id.ui_release_partTime_industry)
    TextView industryText;
    @BindView(R.id.ui_release_partTimt_industryLayout)
    LinearLayout industryLayout;
    @BindView(R.id.ui_release_partTime_peoNum)
    ClearEditText peoNum;
    @BindView(R.id.ui_release_partTime_require)
    TextView require;
    @BindView(R.id.ui_release_partTime_requireLayout)
    LinearLayout requireLayout;
    @BindView(R.id.ui_release_partTime_jobMoney)
    ClearEditText jobMoney;
    @BindView(R.id.ui_release_partTime_JSType)
    TextView jSType;
    @BindView(R.id.ui_release_partTime_JSTypeLayout)
    LinearLayout jSTypeLayout;
    @BindView(R.id.ui_release_partTime_jobRequest)
    ClearEditText jobRequest;
    @BindView(R.id.ui_release_partTime_jobTime)
    ClearEditText jobTime;
    @BindView(R.id.ui_release_partTime_jobAddress)
    ClearEditText jobAddress;
    @BindView(R.id.ui_release_partTime_businessArea)
    TextView businessArea;
    @BindView(R.id.ui_release_partTime_businessAreaLayout)
    LinearLayout businessAreaLayout;
    @BindView(R.id.ui_release_partTime_period)
    TextView partTimePeriod;
    @BindView(R.id.ui_release_partTime_periodLayout)
    LinearLayout partTimePeriodLayout;
    @BindView(R.id.ui_release_partTime_jobRecruitRequest)
    ClearEditText jobRecruitRequest;
    @BindView(R.id.ui_release_partTime_submitBtn)
    Button submitBtn;
    @BindView(R.id.ui_release_partTime_remarkEdit)
    ClearEditText remarkEdit;

    private Context context;
    private String id;
    /**
     * Each picker's id stays "" until the detail response or the user sets it, and the empty-value
     * check then rejects the save.
     */
    private Choice industry, edu, method, area, days;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_release_part_time_job);
        ButterKnife.bind(this);
        context = this;
        id = getIntent().getStringExtra("id");
        titleText.setText("编辑兼职");
        // The shared layout's button is relabelled here, since the same form is used for
        // publishing.
        submitBtn.setText("保存");
        backBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        // The category type sent here is 6, where the full-time editor sends 4.
        industry = new Choice(this, "所属行业", industryText, industryLayout, Urls.getCatetype, 6, "catid", "catname");
        edu = new Choice(this, "学历", require, requireLayout, Urls.getEdutype, 0, "id", "name");
        method = new Choice(this, "结算方式", jSType, jSTypeLayout, Urls.partTimeJSType, 0, "id", "name");
        area = new Choice(this, "商圈", businessArea, businessAreaLayout, Urls.getTradingarea, 0, "id", "name");
        // A null url gives the local 1 to 30 day list rather than a request.
        days = new Choice(this, "有效期", partTimePeriod, partTimePeriodLayout, null, 0, null, null);
        // The preset goes through set(), so it shows correctly even if a picker's option list
        // arrives later.
        HttpHelper.get(context, Urls.JZJobDetail, HomeHandler.params("id", id), new Answer(context) {
            @Override
            void ok(ResultConsel result) {
                JZJobDetailBean bean = JSON.parseObject(result.getData(), JZJobDetailBean.class);
                jobTitleEdit.setText(bean.getPosname());
                peoNum.setText(bean.getNums());
                jobMoney.setText(bean.getTreatment());
                jobRequest.setText(bean.getDuty());
                jobTime.setText(bean.getWorktime());
                jobAddress.setText(bean.getPlace());
                jobRecruitRequest.setText(bean.getJobinfo());
                remarkEdit.setText(bean.getRemarks());
                industry.set(bean.getIndustryid(), bean.getIndustry());
                edu.set(bean.getEduid(), bean.getEdu());
                method.set(bean.getJzmethodid(), bean.getJzmethod());
                area.set(bean.getSqid(), bean.getSq());
                // The id holds the bare count, for example "7", while the row shows "7天".
                days.set(bean.getDeaddays(), bean.getDeaddays() + "天");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ui_main_title_backBtn) {
            scrollToFinishActivity();
            return;
        }
        // Request keys differ from the detail fields in places: method.id is sent as "jzmethod"
        // and area.id as "sq". Because filled() checks every value, an empty remarks field also
        // blocks the save.
        String[] kv = {"posname", jobTitleEdit.getText().toString().trim(), "industryid", industry.id,
                "nums", peoNum.getText().toString().trim(), "eduid", edu.id, "treatment", jobMoney.getText().toString().trim(),
                "jzmethod", method.id, "duty", jobRequest.getText().toString().trim(), "worktime", jobTime.getText().toString().trim(),
                "place", jobAddress.getText().toString().trim(), "sq", area.id, "deaddays", days.id,
                "jobinfo", jobRecruitRequest.getText().toString().trim(), "remarks", remarkEdit.getText().toString().trim(), "id", id};
        // The first empty value aborts the save with a toast and sends nothing.
        if (!Answer.filled(kv)) {
            ToastUtil.show(context, "请完善职位信息");
            return;
        }
        RequestParams params = HomeHandler.params(kv);
        // deaddays is sent again with the suffix, so a check value of "7" goes out as "7天".
        params.put("deaddays", days.id + "天");
        HttpHelper.post(context, Urls.editJZJobMsg, params, new Answer(context) {
            @Override
            void ok(ResultConsel result) {
                // Only reached on a success flag; the screen closes afterwards.
                ToastUtil.show(context, "恭喜您，职位修改成功");
                scrollToFinishActivity();
            }
        });
    }
}
