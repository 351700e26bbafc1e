/*
 * Lists the signed-in user's job postings page by page and lets each row be refreshed, put on or
 * off the shelf, pinned, edited, or opened to its resumes. onRefresh and onLoadmore set the page
 * and call initHttp, whose handler replaces or appends rows. Every row action goes through post(),
 * which reloads the list on success. Pinning has two steps: the row's pin button stores topJob and
 * clears topType and topDays, the pop-up's place rows and day picker fill them, showCost prices
 * the choice from the system config, and confirm sends both to the pin URL. All requests share the
 * Handler base, which stops both refresh animations and shows a toast for any answer that is not
 * "Success".
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dalvetix.pickerview.view.OptionsPickerView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;
import com.elnotro.client.base.BaseRecyclerAdapter;
import com.elnotro.client.base.SmartViewHolder;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.CustomDialog;
import com.elnotro.client.model.JobManageBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.model.SystemConfigBean;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位管理: my full-time postings (PartTimeManageListActivity: part-time), each with refresh, on/off
 * shelf, pin (placement and days, paid from the balance), edit and its resumes.
 */
public class ZhiweiManageListActivity extends SwipeBackActivity implements View.OnClickListener, OnRefreshLoadmoreListener {
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.popupWindow_back)
    ImageView iv_popup_window_back;
    @BindView(R.id.ui_mainList_dialog_titleText)
    TextView dialogTitleText;
    @BindView(R.id.ui_mainList_hotText)
    TextView hotText;
    @BindView(R.id.ui_mainList_hotLayout1)
    LinearLayout hotLayout;
    @BindView(R.id.ui_mainList_industryText)
    TextView industryText;
    @BindView(R.id.ui_mainList_industryLayout1)
    LinearLayout industryLayout;
    @BindView(R.id.ui_mainList_dayNumText)
    TextView dayNumText;
    @BindView(R.id.ui_mainList_dayNumLayout)
    RelativeLayout dayNumLayout;
    @BindView(R.id.ui_mainList_cancelBtn)
    TextView cancelBtn;
    @BindView(R.id.ui_mainList_affirmBtn)
    TextView affirmBtn;
    @BindView(R.id.ui_mainList_mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.popupWindow)
    RelativeLayout popupWindow;

    private Context context;
    /**
     * Cached from partTime() once in onCreate; every URL, title and target screen below branches
     * on this value, not on a fresh call.
     */
    private boolean partTime;
    private BaseRecyclerAdapter<JobManageBean> myAdapter;
    private View footerViewType;
    /**
     * One-based page of the list request: onRefresh resets it to 1, onLoadmore raises it, and a
     * failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Null until the getSystemconfig answer arrives; price() reads its price strings.
     */
    private SystemConfigBean config;
    private OptionsPickerView<String> dayPicker;
    /**
     * Pin pop-up state: the row being pinned.
     */
    private JobManageBean topJob;
    /**
     * topType is 0 for none, 1 for the home page and 2 for the industry; topDays is 0 for none or
     * 1 to 30 from the picker.
     */
    private int topType, topDays;

    /**
     * Full-time mode; the method is package-private and not final, so a subclass can override it
     * to switch every branch on partTime.
     */
    boolean partTime() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_manage_job_list);
        ButterKnife.bind(this);
        context = this;
        // Must be set before the title, the adapter rows and the config prices read it.
        partTime = partTime();
        titleText.setText(partTime ? "兼职管理" : "职位管理");
        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
        // Starts empty; rows arrive only through refresh and loadmore in initHttp.
        myAdapter = new BaseRecyclerAdapter<JobManageBean>(new ArrayList<JobManageBean>(), R.layout.item_manage_job, null) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, final JobManageBean bean, int position) {
                // Status "0" shows the row as shelved and labels the shelf button "上架"; any other
                // status shows it as hiring with "下架".
                boolean off = "0".equals(bean.getStatus());
                holder.text(R.id.item_manageJob_title, bean.getPosname());
                holder.text(R.id.item_manageJob_state, (off ? "已下架" : "招聘中") + ("1".equals(bean.getIstop()) ? " · 置顶中" : ""));
                holder.text(R.id.item_manageJob_info, bean.getSalary() + "  " + bean.getAddtime() + "  浏览" + bean.getHits() + "  简历" + bean.getResumes());
                holder.text(R.id.item_manageJob_shelfBtn, off ? "上架" : "下架");
                // One listener per bound row captures that row's bean, so the clicked view id
                // picks the action and the bean picks the job.
                View.OnClickListener l = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rowAction(v.getId(), bean);
                    }
                };
                for (int id : new int[]{R.id.item_manageJob_refreshBtn, R.id.item_manageJob_shelfBtn, R.id.item_manageJob_topBtn,
                        R.id.item_manageJob_editBtn, R.id.item_manageJob_resumeBtn}) {
                    holder.itemView.findViewById(id).setOnClickListener(l);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(myAdapter);
        // The footer carries the empty-state view footerViewType, which initHttp shows only when
        // the adapter holds no rows.
        recyclerView.addFooterView(footerView);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        ArrayList<String> days = new ArrayList<>();
        // Entries "1天" to "30天"; the listener maps index to days as index + 1, so the third entry
        // (options1 = 2) gives topDays = 3.
        for (int i = 1; i <= 30; i++) {
            days.add(i + "天");
        }
        dayPicker = new OptionsPickerView<>(context, false);
        dayPicker.setTitle("置顶天数");
        dayPicker.setPicker(days);
        dayPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                topDays = options1 + 1;
                dayNumText.setText(topDays + "天");
                showCost();
            }
        });
        // All seven views share onClick; the pop-up back and cancel buttons fall through to its
        // default branch, which hides the pop-up.
        for (View v : new View[]{backBtn, iv_popup_window_back, hotLayout, industryLayout, dayNumLayout, cancelBtn, affirmBtn}) {
            v.setOnClickListener(this);
        }
        // Loaded once per creation; until it returns, the place labels keep their layout text and
        // showCost leaves the price out of the title.
        HttpHelper.get(context, Urls.getSystemconfig, new RequestParams(), new Handler() {
            @Override
            void ok(ResultConsel result) {
                config = JSON.parseObject(result.getData(), SystemConfigBean.class);
                hotText.setText("首页置顶（￥" + price(1) + "/天）");
                industryText.setText("行业置顶（￥" + price(2) + "/天）");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back, so changes made in the edit screen appear.
        refreshLayout.autoRefresh();
    }

    /** The day price of a pin: 1 on the home page, 2 in its industry. */
    private double price(int type) {
        // The config stores prices as strings, chosen by place and by part-time mode, then parsed
        // as double.
        String p = type == 1 ? (partTime ? config.getJzjob_index_topmoney() : config.getJob_index_topmoney())
                : (partTime ? config.getJzjob_cat_topmoney() : config.getJob_cat_topmoney());
        return Double.parseDouble(p);
    }

    private void showCost() {
        // Highlights the chosen place; with topType 0 both rows stay white.
        hotLayout.setBackgroundColor(topType == 1 ? 0xFFFFE0B2 : 0xFFFFFFFF);
        industryLayout.setBackgroundColor(topType == 2 ? 0xFFFFE0B2 : 0xFFFFFFFF);
        // Cost is the day price times the days: a day price of 5 and 7 days gives
        // "职位置顶（费用：￥35.00）". This text is reused as the confirm dialog's message.
        dialogTitleText.setText(topType > 0 && topDays > 0 && config != null
                ? String.format("职位置顶（费用：￥%.2f）", price(topType) * topDays) : "职位置顶");
    }

    private void rowAction(int id, final JobManageBean bean) {
        switch (id) {
            case R.id.item_manageJob_refreshBtn:
                // Refresh and shelf send only the job id; the same shelf URL serves both the "上架"
                // and "下架" labels.
                post(partTime ? Urls.JZrefresh : Urls.refreshJob, bean.getId(), null);
                break;
            case R.id.item_manageJob_shelfBtn:
                post(partTime ? Urls.JZgrounding : Urls.grounding, bean.getId(), null);
                break;
            case R.id.item_manageJob_topBtn:
                // Clearing the choice stops a place or day count from an earlier row carrying over
                // to this one.
                topJob = bean;
                topType = 0;
                topDays = 0;
                dayNumText.setText("");
                showCost();
                popupWindow.setVisibility(View.VISIBLE);
                break;
            case R.id.item_manageJob_editBtn:
                // The edit screen receives the job id under the "id" extra.
                Intent intent = new Intent(context, partTime ? EditPartTimeMsgActivity.class : EditFullJobActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
                break;
            default:
                // The only other id wired in onBindViewHolder is the resume button; this opens the
                // resume screen with no job id passed.
                UIHelper.goToAct(context, partTime ? JZReceiveResumeActivity.class : ReceiveResumeActivity.class);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
            case R.id.ui_mainList_hotLayout1:
                topType = 1;
                showCost();
                break;
            case R.id.ui_mainList_industryLayout1:
                topType = 2;
                showCost();
                break;
            case R.id.ui_mainList_dayNumLayout:
                dayPicker.show();
                break;
            case R.id.ui_mainList_affirmBtn:
                // Both a place and a day count are required before the payment dialog appears.
                if (topType == 0) {
                    ToastUtil.show(context, "请选择置顶位置");
                } else if (topDays == 0) {
                    ToastUtil.show(context, "请选择置顶天数");
                } else {
                    new CustomDialog.Builder(context).setTitle("温馨提示").setMessage(dialogTitleText.getText() + "，是否确认支付?")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    RequestParams params = new RequestParams();
                                    params.put("type", topType);
                                    params.put("days", topDays);
                                    // Uses the row stored when the pop-up opened, not the row last
                                    // bound.
                                    post(partTime ? Urls.JZuptop : Urls.uptop, topJob.getId(), params);
                                }
                            }).create().show();
                }
                break;
            default:
                // Hides the pop-up without clearing its state; the next pin button press resets
                // it.
                popupWindow.setVisibility(View.GONE);
                break;
        }
    }

    /** Sends a row action for the job; on success shows the answer, closes the pin pop-up and reloads. */
    private void post(String url, String id, RequestParams params) {
        // Null means the request carries only the credentials and the job id.
        if (params == null) {
            params = new RequestParams();
        }
        // Credentials come from shared preferences, falling back to an empty string when none are
        // stored.
        params.put("uid", SharedPreferencesUrls.getInstance().getString("uid", ""));
        params.put("access_token", SharedPreferencesUrls.getInstance().getString("access_token", ""));
        params.put("id", id);
        HttpHelper.post(context, url, params, new Handler() {
            @Override
            void ok(ResultConsel result) {
                ToastUtil.show(context, result.getMsg());
                // Hiding here also closes the pin pop-up after a successful payment; for the other
                // actions it is already hidden.
                popupWindow.setVisibility(View.GONE);
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull-to-refresh always restarts from the first page.
        page = 1;
        initHttp();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        initHttp();
    }

    private void initHttp() {
        RequestParams params = new RequestParams();
        params.put("uid", SharedPreferencesUrls.getInstance().getString("uid", ""));
        params.put("access_token", SharedPreferencesUrls.getInstance().getString("access_token", ""));
        params.put("page", page);
        // Ten per page, matching the size check in setLoadmoreFinished below.
        params.put("pagesize", 10);
        HttpHelper.get(context, partTime ? Urls.PaartTimejobList : Urls.jobList, params, new Handler() {
            @Override
            void ok(ResultConsel result) {
                List<JobManageBean> list = JSON.parseArray(result.getData(), JobManageBean.class);
                // The first page replaces every row, while later pages append.
                if (page == 1) {
                    myAdapter.refresh(list);
                } else {
                    myAdapter.loadmore(list);
                }
                footerViewType.setVisibility(myAdapter.getDatas().isEmpty() ? View.VISIBLE : View.GONE);
                // A short page marks the end: with 23 jobs the pages hold 10, 10 and 3, and the
                // third answer stops load-more.
                refreshLayout.setLoadmoreFinished(list.size() < 10);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Step back so the next load-more asks for the same page again; page 1 never drops
                // to 0.
                if (page > 1) {
                    page--;
                }
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    /** Answer handler: ok() on "Success"; else the message, and errcode "10086" opens the login. */
    private abstract class Handler extends TextHttpResponseHandler {
        /**
         * Called only when the answer's flag is "Success".
         */
        abstract void ok(ResultConsel result);

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Both animations are stopped on every answer, because a request may have been started
            // by either a refresh or a load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            UIHelper.ToastError(context, throwable.toString());
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
            if ("Success".equals(result.getFlag())) {
                ok(result);
                return;
            }
            // Errcode "10086" clears the stored credentials and opens the login screen, and the
            // message is still shown afterwards.
            if ("10086".equals(result.getErrcode())) {
                SharedPreferencesUrls.getInstance().putString("uid", "");
                SharedPreferencesUrls.getInstance().putString("access_token", "");
                UIHelper.goToAct(context, MainLoginActivity.class);
            }
            ToastUtil.show(context, result.getMsg());
        }
    }
}
