/*
 * Loads a full-time job posting by the intent's "id", fills the form with it, lets the user change
 * it and posts it back. Four Choice pickers each load their option list, or build a fixed 1 to 30
 * day list, and hold the chosen id; the detail response presets them with set(). Welfare tags come
 * from two requests: one fills the tag list and the other fills the selected ids, and the adapter
 * matches the two by id, so the responses may arrive in either order. Submit gathers every field
 * into a key/value array and requires each value to be non-empty before posting. Answer, shared
 * with other activities, unwraps the server's result envelope and handles the login-expired code.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalvetix.pickerview.view.OptionsPickerView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.elnotro.client.R;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.ClearEditText;
import com.elnotro.client.model.ManageManageDetailBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.model.SalaryTypeBean;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/** 编辑全职: loads one of my full-time postings (extra "id"), lets it be changed and saves it. */
public class EditFullJobActivity extends SwipeBackActivity implements View.OnClickListener {
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_eiit_fullTimt_jobTitle)
    ClearEditText jobTitleEdit;
    @BindView(R.id.ui_edit_fullTimt_industry)
    TextView industryText;
    @BindView(R.id.ui_edit_fullTimt_industryLayout)
    LinearLayout industryLayout;
    @BindView(R.id.ui_edit_fullTimt_peoNum)
    ClearEditText peoNumEdit;
    @BindView(R.id.ui_edit_fullTimt_require)
    TextView requireText;
    @BindView(R.id.ui_edit_fullTimt_requireLayout)
    LinearLayout requireLayout;
    @BindView(R.id.ui_edit_fullTimt_jobPay)
    TextView jobPay;
    @BindView(R.id.ui_edit_fullTimt_jobPayLayout)
    LinearLayout payLayout;
    @BindView(R.id.ui_edit_fullTimt_jobRequire)
    ClearEditText jobRequireEdit;
    @BindView(R.id.ui_edit_fullTimt_jobTimeEdit)
    ClearEditText timeEdit;
    @BindView(R.id.ui_edit_fullTimt_welfareFlowlayout)
    TagFlowLayout welfareFlowlayout;
    @BindView(R.id.ui_edit_fullTimt_jobRecruitRequire)
    ClearEditText recruitRequire;
    @BindView(R.id.ui_edit_fullTimt_submitBtn)
    Button submitBtn;
    @BindView(R.id.ui_edit_fullTimt_period)
    TextView period;
    @BindView(R.id.ui_edit_fullTimt_periodLayout)
    LinearLayout periodLayout;

    private Context context;
    /**
     * Posting id from the intent; it is sent back as "id" and is checked by filled() like any
     * other value.
     */
    private String id;
    /**
     * Each Choice's id stays "" until the detail response or a picker choice sets it, so
     * submitting before then fails the filled() check.
     */
    private Choice industry, edu, salary, days;
    /**
     * Backs tagAdapter; the positions returned by getSelectedList() index into this list.
     */
    private List<SalaryTypeBean> welfareDatas = new ArrayList<>();
    /**
     * Welfare ids that the loaded posting already has; setSelected() reads this list to preselect
     * tags.
     */
    private List<String> wfid = new ArrayList<>();
    private TagAdapter<SalaryTypeBean> tagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_edit_full_time_job);
        ButterKnife.bind(this);
        context = this;
        id = getIntent().getStringExtra("id");
        titleText.setText("编辑全职");
        backBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        // The 4 is sent as the "type" parameter of the category request (the part-time editor
        // sends 6); "catid" and "catname" name the JSON fields that hold each option's id and
        // label.
        industry = new Choice(this, "所属行业", industryText, industryLayout, Urls.getCatetype, 4, "catid", "catname");
        edu = new Choice(this, "学历", requireText, requireLayout, Urls.getEdutype, 0, "id", "name");
        salary = new Choice(this, "岗位月薪", jobPay, payLayout, Urls.getSalarytype, 0, "id", "name");
        // A null url makes Choice build its own list of 1 to 30 days instead of making a request.
        days = new Choice(this, "有效期", period, periodLayout, null, 0, null, null);
        tagAdapter = new TagAdapter<SalaryTypeBean>(welfareDatas) {
            @Override
            public View getView(FlowLayout parent, int position, SalaryTypeBean bean) {
                // Inflated against the flow layout so ui_tag's layout params apply, but not
                // attached, because the flow layout adds the returned view itself.
                TextView tag = (TextView) LayoutInflater.from(context).inflate(R.layout.ui_tag, welfareFlowlayout, false);
                tag.setText(bean.getName());
                return tag;
            }

            @Override
            public boolean setSelected(int position, SalaryTypeBean bean) {
                // Selection is matched by welfare id rather than by position, so it stays correct
                // whichever of the two requests finishes last and triggers notifyDataChanged().
                return wfid.contains(bean.getId());
            }
        };
        welfareFlowlayout.setAdapter(tagAdapter);
        HttpHelper.get(context, Urls.getWelfare, new RequestParams(), new Answer(context) {
            @Override
            void ok(ResultConsel result) {
                // Appends to the same list instance the adapter was built with; assigning a new
                // list would leave the adapter showing the old, empty one.
                welfareDatas.addAll(JSON.parseArray(result.getData(), SalaryTypeBean.class));
                tagAdapter.notifyDataChanged();
            }
        });
        HttpHelper.get(context, Urls.ManageJobDetail, HomeHandler.params("id", id), new Answer(context) {
            @Override
            void ok(ResultConsel result) {
                ManageManageDetailBean bean = JSON.parseObject(result.getData(), ManageManageDetailBean.class);
                jobTitleEdit.setText(bean.getPosname());
                peoNumEdit.setText(bean.getNums());
                jobRequireEdit.setText(bean.getDuty());
                timeEdit.setText(bean.getJobtime());
                recruitRequire.setText(bean.getJobinfo());
                // set() only stores the id and shows the label, so the preset works even if the
                // picker's options have not loaded yet.
                industry.set(bean.getIndustryid(), bean.getIndustry());
                edu.set(bean.getEduid(), bean.getEdu());
                salary.set(bean.getSalaryid(), bean.getSalary());
                // The id keeps the bare day count, for example "15", while the row shows "15天".
                days.set(bean.getDeaddays(), bean.getDeaddays() + "天");
                wfid.addAll(bean.getWfid());
                tagAdapter.notifyDataChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ui_main_title_backBtn) {
            scrollToFinishActivity();
            return;
        }
        // Builds comma-joined id and name lists from the selected tags: selected positions whose
        // tags have ids "3" and "7" give wl_ids "3,7".
        String wl_ids = "", wl_strs = "";
        for (Integer i : welfareFlowlayout.getSelectedList()) {
            wl_ids += (wl_ids.isEmpty() ? "" : ",") + welfareDatas.get(i).getId();
            wl_strs += (wl_strs.isEmpty() ? "" : ",") + welfareDatas.get(i).getName();
        }
        // Keys sit at even and values at odd indexes. An empty wl_ids means no welfare tag is
        // selected, and that also blocks the save.
        String[] kv = {"posname", jobTitleEdit.getText().toString().trim(), "nums", peoNumEdit.getText().toString().trim(),
                "industryid", industry.id, "eduid", edu.id, "salaryid", salary.id, "duty", jobRequireEdit.getText().toString().trim(),
                "jobtime", timeEdit.getText().toString().trim(), "wl_ids", wl_ids, "wl_strs", wl_strs,
                "jobinfo", recruitRequire.getText().toString().trim(), "deaddays", days.id, "id", id};
        // Any empty value, including an unchosen picker, stops here with a toast and sends
        // nothing.
        if (!Answer.filled(kv)) {
            ToastUtil.show(context, "请完善职位信息");
            return;
        }
        RequestParams params = HomeHandler.params(kv);
        // deaddays is put again with the day suffix, so the check above saw "15" while the request
        // carries "15天".
        params.put("deaddays", days.id + "天");
        HttpHelper.post(context, Urls.editFullTimeJob, params, new Answer(context) {
            @Override
            void ok(ResultConsel result) {
                // Only reached when the server reports success; the screen then closes.
                ToastUtil.show(context, "恭喜您，职位修改成功");
                scrollToFinishActivity();
            }
        });
    }

    /** A picker row: a reference list loaded from url (or 1 to 30 days when url is null), the chosen id. */
    static class Choice implements OptionsPickerView.OnOptionsSelectListener, View.OnClickListener {
        /**
         * "" means nothing chosen yet; other screens read this field directly when they build the
         * request.
         */
        String id = "";
        private final TextView text;
        private final OptionsPickerView<String> picker;
        /**
         * Parallel lists: index i in the picker maps to ids[i] and names[i].
         */
        private final ArrayList<String> ids = new ArrayList<>(), names = new ArrayList<>();

        Choice(final Context context, String title, TextView text, View row, String url, int type, final String idKey, final String nameKey) {
            this.text = text;
            picker = new OptionsPickerView<>(context, false);
            picker.setTitle(title);
            picker.setOnoptionsSelectListener(this);
            // Tapping the whole row opens the picker.
            row.setOnClickListener(this);
            if (url == null) {
                // Local day list: ids "1" to "30" paired with labels "1天" to "30天".
                for (int i = 1; i <= 30; i++) {
                    ids.add("" + i);
                    names.add(i + "天");
                }
                picker.setPicker(names);
                return;
            }
            // type is added as a parameter only when it is positive; 0 sends the request without
            // it.
            HttpHelper.get(context, url, type > 0 ? HomeHandler.params("type", "" + type) : HomeHandler.params(), new Answer(context) {
                @Override
                void ok(ResultConsel result) {
                    // Each array element is read as a JSON object through the keys given to the
                    // constructor; until this runs, the picker has no entries.
                    for (Object o : JSON.parseArray(result.getData())) {
                        ids.add(((JSONObject) o).getString(idKey));
                        names.add(((JSONObject) o).getString(nameKey));
                    }
                    picker.setPicker(names);
                }
            });
        }

        /**
         * Shared by the detail preset and the picker callback, so the shown text and the submitted
         * id always change together.
         */
        void set(String id, String name) {
            this.id = id;
            text.setText(name);
        }

        /**
         * Single-column picker: only options1 is used, as an index into the parallel lists.
         */
        @Override
        public void onOptionsSelect(int options1, int option2, int options3) {
            set(ids.get(options1), names.get(options1));
        }

        @Override
        public void onClick(View v) {
            // The soft keyboard is hidden first so it does not cover the picker.
            UIHelper.hidenInputMethod(v, v.getContext());
            picker.show();
        }
    }

    /** Answer handler: ok() on "Success"; else the message, and errcode "10086" opens the login. */
    abstract static class Answer extends TextHttpResponseHandler {
        /**
         * Used for the error toasts and for opening the login screen.
         */
        private final Context context;

        Answer(Context context) {
            this.context = context;
        }

        /** Whether every value of the name/value pairs is non-empty. */
        static boolean filled(String... kv) {
            for (int i = 1; i < kv.length; i += 2) {
                if (TextUtils.isEmpty(kv[i])) return false;
            }
            return true;
        }

        /**
         * Called only when the envelope's flag equals "Success"; data is read from
         * result.getData().
         */
        abstract void ok(ResultConsel result);

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Network or HTTP failures show the throwable's text instead of a server message.
            UIHelper.ToastError(context, throwable.toString());
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // Every response is parsed as a ResultConsel envelope before its flag is checked.
            ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
            if ("Success".equals(result.getFlag())) {
                ok(result);
                return;
            }
            // Errcode "10086" wipes the stored uid and access_token and opens the login screen;
            // the server message is still shown below.
            if ("10086".equals(result.getErrcode())) {
                SharedPreferencesUrls.getInstance().putString("uid", "");
                SharedPreferencesUrls.getInstance().putString("access_token", "");
                UIHelper.goToAct(context, MainLoginActivity.class);
            }
            // Every non-success response ends here, whatever its errcode.
            ToastUtil.show(context, result.getMsg());
        }
    }
}
