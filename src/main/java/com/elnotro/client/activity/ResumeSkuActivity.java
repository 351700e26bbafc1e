/*
 * Shows a paged, filterable list of resumes with a header row of four filter cells: sex, age,
 * education and industry. onCreate builds the fixed sex options, and init wires up the list, the
 * header, one shared drop-down popup and three requests that fill the age, education and industry
 * options. Each filter pick or full-time/part-time switch stores the choice in the sex, age,
 * edu_bg, industry and job_type fields and calls autoRefresh, which leads to onRefresh. onRefresh
 * and onLoadmore set page and call initHttp, which builds the request from those fields and either
 * replaces or extends the adapter's items. The header must be created before initListener, because
 * HeadView's constructor is what assigns the header fields that initListener uses.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;
import com.elnotro.client.adapter.PopAdapter;
import com.elnotro.client.base.BaseRecyclerAdapter;
import com.elnotro.client.base.SmartViewHolder;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.model.MsgTypeBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.model.ResumeSkuBean;
import com.elnotro.client.model.SearchResumeBean;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

/**简历库
 */
public class ResumeSkuActivity  extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshLoadmoreListener{
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;

    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The two job-type tabs. onClick swaps their icons and text colors so that only the active tab
     * shows the highlighted drawable and the orange text.
     */
    @BindView(R.id.ui_resumeSku_contentview_fullTimeLayout)
    LinearLayout fullTimeLayout;
    @BindView(R.id.ui_resumeSku_contentview_fullTimeText)
    TextView fullTimeText;
    @BindView(R.id.ui_resumeSku_contentview_fullTimeImage)
    ImageView fullTimeImage;
    @BindView(R.id.ui_resumeSku_contentview_partTimeLayout)
    LinearLayout partTimeLayout;
    @BindView(R.id.ui_resumeSku_contentview_partTimeText)
    TextView partTimeText;
    @BindView(R.id.ui_resumeSku_contentview_partTimeImage)
    ImageView partTimeImage;

    //头部
    private RelativeLayout sexLayout;
    /**
     * These header views are not bound by ButterKnife. They sit inside HeadView and are assigned
     * by its constructor, so they stay null until init adds the header to the list.
     */
    private TextView sexText;
    private ImageView sexImage;
    private RelativeLayout ageLayout;
    private TextView ageText;
    private ImageView ageImage;
    private RelativeLayout eduLayout;
    private TextView eduText;
    private ImageView eduImage;
    private RelativeLayout industryLayout;
    private TextView industryText;
    private ImageView industryImage;


    /**
     * Footer row placed under the list. footerViewType inside it is shown only when the first page
     * comes back empty, and hidden whenever any page has items.
     */
    private View footerView;
    private View footerViewType;


    private Context context;

    /**
     * Adapter over datas. Its bind code builds each resume card, and initHttp's callback either
     * replaces its items (page 1) or appends to them (later pages).
     */
    private BaseRecyclerAdapter<ResumeSkuBean> myAdapter;

    private List<ResumeSkuBean> datas;

    private int strokeWidth = 1;// 边框宽度
    private int fillColor = Color.parseColor("#FFFFFF");// 内部填充颜色

    /**
     * Page number sent to the server, starting at 1. onRefresh resets it to 1 and onLoadmore
     * increments it. A failed or rejected load of a later page steps it back by one.
     */
    private int page = 1;

    /**
     * Active filters as sent to the server. An empty string means the filter is left out of the
     * request; otherwise each holds the id of the chosen option. For example, choosing "男" at sex
     * position 1 sets sex to "1".
     */
    private String sex = "";
    private String age = "";
    private String edu_bg = "";
    private String industry = "";
    /**
     * Set to 2 by the full-time tab and to 1 by the part-time tab in onClick. It is sent on every
     * list request and also passed to the detail screen.
     */
    private int job_type = 2;

    /**
     * One popup shared by all four filter cells. popAdapter is given the tapped cell's option list
     * before the popup is shown.
     */
    private PopupWindow popupwindow;

    /**
     * Tells which filter the popup currently serves: 1 sex, 2 age, 3 education, 4 industry, and -1
     * after a tab reset. The popup's item handler switches on it to decide which list, label and
     * field to update.
     */
    private int clickPosition = -1;
    /**
     * Index of the flagged option in each list. Index 0 is the "不限" entry, which every list has
     * first and flags as selected when it is built.
     */
    private int sexSelectedPosition = 0;
    private int ageSelectedPosition = 0;
    private int eduSelectedPosition = 0;
    private int industrySelectedPosition = 0;

    private PopAdapter popAdapter;
    private List<SearchResumeBean> sexData;
    private List<SearchResumeBean> ageData;
    private List<SearchResumeBean> eduData;
    private List<SearchResumeBean> industryData;

    /**
     * One dialog shared by the three option requests. Whichever request starts first shows it, and
     * the first response to arrive dismisses it, even if the others are still pending.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_resume_sku);
        // Binding must come first: every @BindView field is null until this call, and init uses
        // them right away.
        ButterKnife.bind(this);
        context = this;
        // All lists are created before init so that the adapter, the popup and the request
        // callbacks can hold on to them.
        datas = new ArrayList<>();
        sexData = new ArrayList<>();
        ageData = new ArrayList<>();
        eduData = new ArrayList<>();
        industryData = new ArrayList<>();
        // Sex options are fixed locally: "不限" at index 0, selected by default, then "男" and "女".
        // Their ids "0", "1" and "2" match their indexes. The id of index 0 is never sent, because
        // the popup handler maps position 0 to an empty filter.
        for (int i=0;i<3;i++){
            SearchResumeBean searchResumeBean = new SearchResumeBean();
            searchResumeBean.setId(i+"");
            switch (i){
                case 0:
                    searchResumeBean.setName("不限");
                    searchResumeBean.setSelected(true);
                    break;
                case 1:
                    searchResumeBean.setName("男");
                    searchResumeBean.setSelected(false);
                    break;
                case 2:
                    searchResumeBean.setName("女");
                    searchResumeBean.setSelected(false);
                    break;
                default:
                    break;
            }
            sexData.add(searchResumeBean);
        }
        init();
    }

    private void init() {
        // Made non-cancelable so the user cannot close it while the option requests are still
        // loading.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);

        // Asks the layout for its initial refresh, which reaches onRefresh and so makes the first
        // page request.
        refreshLayout.autoRefresh();

        titleText.setText("简历库");

        // Bind code for one resume card. The photo URL is Urls.host followed by the stored photo
        // path, the title is the expected industry, and the description joins sex, city, age and
        // education with single spaces.
        myAdapter = new BaseRecyclerAdapter<ResumeSkuBean>(datas, R.layout.item_resume_sku, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, ResumeSkuBean model, int position) {
                holder.image(context,R.id.item_resumrSku_headimg, Urls.host + model.getMyphotos());
                holder.text(R.id.item_resume_nameText, model.getExpected_industry());
                holder.text(R.id.item_resumeSku_addtimeText, model.getTimedetail());
                holder.text(R.id.item_resumeSku_desText, model.getSex() + " " + model.getCity_name() + " " + model.getAge() + " " + model.getEducation_bag());
                // The tag row is rebuilt on every bind. It is emptied first because holders are
                // recycled; without that, tags from an earlier resume would pile up in the row.
                LinearLayout tagLayout = (LinearLayout) holder.itemView.findViewById(R.id.item_resumeSku_tagLayout);
                //设置标签的属性
                if (model.getSelf_tags_arr().size() != 0) {
                    tagLayout.setVisibility(View.VISIBLE);
                    tagLayout.removeAllViewsInLayout();
                    for (String str : model.getSelf_tags_arr()) {
                        TextView textView = new TextView(context);
                        textView.setTextColor(Color.parseColor("#666666"));
                        textView.setText(str);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(15, 0, 0, 0);
                        textView.setLayoutParams(params);
                        textView.setTextSize(10);
                        textView.setPadding(10, 2, 10, 2);
                        // Each tag gets its own outlined background: white fill, a 1-pixel #333333
                        // border and 10-pixel corners. The 15-pixel left margin spaces the tags
                        // apart.
                        GradientDrawable gd = new GradientDrawable();
                        gd.setColor(fillColor);
                        gd.setStroke(strokeWidth, Color.parseColor("#333333"));
                        gd.setCornerRadius(10);
                        textView.setBackgroundDrawable(gd);
                        tagLayout.addView(textView);
                    }
                } else {
                    // With no tags the row is only hidden, not cleared. Old child views stay but
                    // are not shown, and the next bind that has tags removes them.
                    tagLayout.setVisibility(View.GONE);
                }
            }
        };

        // The header is added here, before initListener runs. HeadView's constructor assigns
        // sexLayout, ageLayout, eduLayout and industryLayout, and initListener registers clicks on
        // them.
        if (recyclerView instanceof RecyclerView) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(myAdapter);
            recyclerView.addFooterView(footerView);
            recyclerView.addHeaderView(new HeadView(context));
        }
        initListener();
        // popAdapter must exist before initmPopupWindowView, which attaches it to the popup's list
        // view.
        popAdapter = new PopAdapter(context);
        initmPopupWindowView();
        // Each option list is requested only while it is empty. Until a response fills it, its
        // popup shows no entries and the tab reset in onClick skips it.
        if (ageData.isEmpty()){
            getAgeData();
        }
        if (eduData.isEmpty()){
            getDiplomas();
        }
        if (industryData.isEmpty()){
            industryType();
        }
    }

    /**
     * Makes this activity the click handler for the back button, both job tabs and all four header
     * cells, and the listener for refresh and load more.
     */
    private void initListener() {
        backBtn.setOnClickListener(this);
        fullTimeLayout.setOnClickListener(this);
        partTimeLayout.setOnClickListener(this);

        sexLayout.setOnClickListener(this);
        eduLayout.setOnClickListener(this);
        ageLayout.setOnClickListener(this);
        industryLayout.setOnClickListener(this);

        refreshLayout.setOnRefreshLoadmoreListener(this);
    }


    @Override
    public void onClick(View view) {
        // Dispatches on view id. The header cells' ids come from ui_resume_sku_head, which
        // HeadView inflates.
        switch (view.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
            // Switching to full-time resets every filter to "不限": the old flagged entry is
            // unflagged, entry 0 is flagged, all indexes return to 0, labels and arrows are
            // restored, the filter values are emptied, and the list reloads from page 1. Tapping
            // the tab that is already active runs the same reset.
            case R.id.ui_resumeSku_contentview_fullTimeLayout:
                job_type = 2;
                //修改字体状态
                fullTimeImage.setImageResource(R.drawable.fulltime_cur);
                fullTimeText.setTextColor(Color.parseColor("#ff6600"));
                partTimeImage.setImageResource(R.drawable.parttime);
                partTimeText.setTextColor(getResources().getColor(R.color.tx_black));

                clickPosition = -1;
                // sexData always has three entries and needs no empty check. The server-filled
                // lists are guarded because their responses may not have arrived yet.
                sexData.get(sexSelectedPosition).setSelected(false);
                sexData.get(0).setSelected(true);
                if (!ageData.isEmpty()) {
                    ageData.get(ageSelectedPosition).setSelected(false);
                    ageData.get(0).setSelected(true);
                }
                if (!eduData.isEmpty()) {
                    eduData.get(eduSelectedPosition).setSelected(false);
                    eduData.get(0).setSelected(true);
                }
                if (-1 != industrySelectedPosition && !industryData.isEmpty()) {
                    industryData.get(industrySelectedPosition).setSelected(false);
                }
                if (!industryData.isEmpty()) industryData.get(0).setSelected(true);
                sexSelectedPosition = 0;
                ageSelectedPosition = 0;
                eduSelectedPosition = 0;
                industrySelectedPosition = 0;
                // Only the list currently set on popAdapter is redrawn now. The other lists show
                // their new flags when they are next set on it.
                popAdapter.notifyDataSetChanged();
                sexText.setText("性别");
                sexImage.setImageResource(R.drawable.search_order_01);
                sex = "";

                ageText.setText("年龄");
                ageImage.setImageResource(R.drawable.search_order_01);
                age = "";

                eduText.setText("学历");
                eduImage.setImageResource(R.drawable.search_order_01);
                edu_bg = "";

                industryText.setText("行业");
                industryImage.setImageResource(R.drawable.search_order_01);
                industry = "";
                refreshLayout.autoRefresh();
                break;
            // Same reset as the full-time branch, but with job_type 1 and the part-time tab
            // highlighted.
            case R.id.ui_resumeSku_contentview_partTimeLayout:
                job_type = 1;
                fullTimeImage.setImageResource(R.drawable.fulltime);
                fullTimeText.setTextColor(getResources().getColor(R.color.tx_black));
                partTimeImage.setImageResource(R.drawable.parttime_cur);
                partTimeText.setTextColor(Color.parseColor("#ff6600"));
                clickPosition = -1;
                sexData.get(sexSelectedPosition).setSelected(false);
                sexData.get(0).setSelected(true);
                if (!ageData.isEmpty()) {
                    ageData.get(ageSelectedPosition).setSelected(false);
                    ageData.get(0).setSelected(true);
                }
                if (!eduData.isEmpty()) {
                    eduData.get(eduSelectedPosition).setSelected(false);
                    eduData.get(0).setSelected(true);
                }
                if (-1 != industrySelectedPosition && !industryData.isEmpty()) {
                    industryData.get(industrySelectedPosition).setSelected(false);
                }
                if (!industryData.isEmpty()) industryData.get(0).setSelected(true);
                sexSelectedPosition = 0;
                ageSelectedPosition = 0;
                eduSelectedPosition = 0;
                // As in the full-time branch, the industry index is reset to the "不限" entry.
                industrySelectedPosition = 0;
                popAdapter.notifyDataSetChanged();
                sexText.setText("性别");
                sexImage.setImageResource(R.drawable.search_order_01);
                sex = "";

                ageText.setText("年龄");
                ageImage.setImageResource(R.drawable.search_order_01);
                age = "";

                eduText.setText("学历");
                eduImage.setImageResource(R.drawable.search_order_01);
                edu_bg = "";

                industryText.setText("行业");
                industryImage.setImageResource(R.drawable.search_order_01);
                industry = "";
                refreshLayout.autoRefresh();
                break;
            case R.id.ui_resumeSku_head_sexLayout:
                // Loads the sex options into the shared adapter and opens the popup below the
                // tapped cell, shifted 2 pixels down. A popup that is already showing is left as
                // it is. The age, education and industry cells below follow the same pattern with
                // their own clickPosition.
                clickPosition = 1;
                popAdapter.setDatas(sexData);
                popAdapter.notifyDataSetChanged();

                if (popupwindow != null && !popupwindow.isShowing()) {
                    popupwindow.showAsDropDown(view, 0, 2);
                }
                break;
            case R.id.ui_resumeSku_head_ageLayout:
                clickPosition = 2;
                popAdapter.setDatas(ageData);
                popAdapter.notifyDataSetChanged();
                if (popupwindow != null && !popupwindow.isShowing()) {
                    popupwindow.showAsDropDown(view, 0, 2);
                }
                break;
            case R.id.ui_resumeSku_head_eduLayout:
                clickPosition = 3;
                popAdapter.setDatas(eduData);
                popAdapter.notifyDataSetChanged();
                if (popupwindow != null && !popupwindow.isShowing()) {
                    popupwindow.showAsDropDown(view, 0, 2);
                }
                break;
            case R.id.ui_resumeSku_head_industryLayout:
                clickPosition = 4;
                popAdapter.setDatas(industryData);
                popAdapter.notifyDataSetChanged();
                if (popupwindow != null && !popupwindow.isShowing()) {
                    popupwindow.showAsDropDown(view, 0, 2);
                }
                break;
            default:
                break;
        }

    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Asks for the next page. If it fails, initHttp moves page back so the same page is asked
        // for again: with page 2 loaded, load more asks for page 3, and a failure returns page to
        // 2.
        page++;
        initHttp();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        // Restarts at page 1 and empties the current items before the request, so results from an
        // older filter are not left on screen.
        page = 1;
        if (datas.size() != 0) {
            datas.clear();
            myAdapter.getDatas().clear();
        }
        initHttp();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header row, so item positions are shifted by one: position 3 opens the
        // resume at index 2. The current job_type is passed along with the resume id.
        if (position != 0) {
            Intent intent = new Intent(context, OtherResumeDetailActivity.class);
            intent.putExtra("resume_id", myAdapter.getDatas().get(position - 1).getId());
            intent.putExtra("type", job_type);
            startActivity(intent);
        }
    }

    //设置返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key leaves through scrollToFinishActivity, the same exit the title back button
        // uses, and the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void initmPopupWindowView() {
        // 获取自定义布局文件item_popwindow.xml的视图
        View customView = getLayoutInflater().inflate(R.layout.item_popwindow,
                null, false);
        // Sets the root background to alpha 100 out of 255, giving a partly transparent backdrop
        // behind the option list. On versions below Android N its padding is also set to zero.
        RelativeLayout pop_win_bg = (RelativeLayout) customView.findViewById(R.id.pop_win_bg);
        pop_win_bg.getBackground().setAlpha(100);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            pop_win_bg.setPadding(0, 0, 0, 0);
        }
        // The popup fills the screen and is focusable, so it takes input while open.
        // setOutsideTouchable also lets touches outside its window dismiss it.
        popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupwindow.setOutsideTouchable(true);

        // Touches that reach the root, such as on the backdrop around the list, close the popup.
        // Returning false leaves the event unconsumed.
        customView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                }
                return false;
            }
        });

        ListView listView = (ListView) customView.findViewById(R.id.listView_select);
        listView.setAdapter(popAdapter);
        // 监听某个item的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Applies a pick to the filter named by clickPosition. Picking the position that
                // is already selected does nothing and leaves the popup open. Otherwise, position
                // 0 clears the filter and any other position stores the option's id; the header
                // label takes the option name, the flag moves from the old index to the new one,
                // the popup closes and the list reloads.
                switch (clickPosition) {
                    case 1:
                        if (sexSelectedPosition != position) {
                            if (position != 0) {
                                // For example, picking "女" at position 2 sets sex to "2" and the
                                // label to "女".
                                sex = popAdapter.getDatas().get(position).getId();
                            } else {
                                sex = "";
                            }
                            sexText.setText(popAdapter.getDatas().get(position).getName());
                            popAdapter.getDatas().get(position).setSelected(true);
                            if (-1 != sexSelectedPosition) {
                                popAdapter.getDatas().get(sexSelectedPosition).setSelected(false);
                            }
                            sexSelectedPosition = position;
                            popAdapter.notifyDataSetChanged();
                            //加载数据
                            refreshLayout.autoRefresh();

                            if (popupwindow != null && popupwindow.isShowing()) {
                                popupwindow.dismiss();
                            }
                        }
                        break;
                    case 2:
                        if (ageSelectedPosition != position) {
                            if (position != 0) {
                                age = popAdapter.getDatas().get(position).getId();
                            } else {
                                age = "";
                            }
                            ageText.setText(popAdapter.getDatas().get(position).getName());
                            popAdapter.getDatas().get(position).setSelected(true);
                            if (-1 != ageSelectedPosition) {
                                popAdapter.getDatas().get(ageSelectedPosition).setSelected(false);
                            }
                            ageSelectedPosition = position;
                            popAdapter.notifyDataSetChanged();
                            if (popupwindow != null && popupwindow.isShowing()) {
                                popupwindow.dismiss();
                            }
                            refreshLayout.autoRefresh();
                        }
                        break;
                    case 3:
                        if (eduSelectedPosition != position) {
                            if (position != 0) {
                                edu_bg = popAdapter.getDatas().get(position).getId();
                            } else {
                                edu_bg = "";
                            }
                            eduText.setText(popAdapter.getDatas().get(position).getName());
                            popAdapter.getDatas().get(position).setSelected(true);
                            if (-1 != eduSelectedPosition) {
                                popAdapter.getDatas().get(eduSelectedPosition).setSelected(false);
                            }
                            eduSelectedPosition = position;
                            popAdapter.notifyDataSetChanged();
                            if (popupwindow != null && popupwindow.isShowing()) {
                                popupwindow.dismiss();
                            }
                            refreshLayout.autoRefresh();
                        }
                        break;
                    case 4:
                        if (industrySelectedPosition != position) {
                            if (position != 0) {
                                // Industry ids are the server's catid values, copied in by
                                // industryType.
                                industry = popAdapter.getDatas().get(position).getId();
                            } else {
                                industry = "";
                            }
                            industryText.setText(popAdapter.getDatas().get(position).getName());
                            popAdapter.getDatas().get(position).setSelected(true);
                            if (-1 != industrySelectedPosition) {
                                popAdapter.getDatas().get(industrySelectedPosition).setSelected(false);
                            }
                            industrySelectedPosition = position;
                            popAdapter.notifyDataSetChanged();
                            if (popupwindow != null && popupwindow.isShowing()) {
                                popupwindow.dismiss();
                            }
                            refreshLayout.autoRefresh();
                        }
                        break;
                    default:
                        break;

                }
            }
        });
    }


    //简历库请求
    private void initHttp() {
        // The list request needs both a stored uid and a token. Without either, the user is sent
        // to login and both indicators are stopped so they do not keep spinning.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");

        if (uid != null && !"".equals(uid) && access_token != null && !"".equals(access_token)) {

            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("access_token", access_token);
            // Empty filters are left out of the request entirely. job_type, page and a page size
            // of 10 are always sent.
            if (sex != null && !"".equals(sex)) {
                params.put("sex", sex);
            }
            if (age != null && !"".equals(age)) {
                params.put("age", age);
            }
            if (edu_bg != null && !"".equals(edu_bg)) {
                params.put("edu_bg", edu_bg);
            }
            if (industry != null && !"".equals(industry)) {
                params.put("industry", industry);
            }
            params.put("job_type", job_type);
            params.put("page", page);
            params.put("pagesize", 10);
            HttpHelper.get(context, Urls.resumeSku, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // On failure, page goes back by one unless it is already 1, so the next load
                    // more asks for the failed page again.
                    if (page > 1) {
                        page--;
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    UIHelper.ToastError(context, throwable.toString());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                        // Only a "Success" flag is treated as data. Its data field is parsed as a
                        // JSON array of resumes.
                        if ("Success".equals(result.getFlag())) {

                            JSONArray array = new JSONArray(result.getData());
                            List<ResumeSkuBean> arrlist = new ArrayList<>();
                            // An empty first page shows the footer's empty-state view, turns off
                            // load more, hides the refresh layout's load-more footer and clears
                            // the list.
                            if (array.length() == 0 && page == 1) {
                                footerViewType.setVisibility(View.VISIBLE);
                                refreshLayout.setLoadmoreFinished(true);
                                refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                                myAdapter.refresh(arrlist);
                            } else {
                                footerViewType.setVisibility(View.GONE);
                                for (int i = 0; i < array.length(); i++) {
                                    ResumeSkuBean searchResumeBean = JSON.parseObject(array.getJSONObject(i).toString(),
                                            ResumeSkuBean.class);
                                    arrlist.add(searchResumeBean);
                                }
                                // Page 1 replaces the adapter's items; later pages are appended.
                                if (1 == page) {
                                    myAdapter.refresh(arrlist);
                                } else {
                                    myAdapter.loadmore(arrlist);
                                }
                                // A page shorter than 10 items is taken as the last one: for
                                // example, 7 items on page 3 stop load more and show "已加载全部". A
                                // full page of 10 keeps load more on, and if nothing follows, the
                                // next request returns an empty later page that ends it the same
                                // way.
                                if (array.length() < 10) {
                                    refreshLayout.setLoadmoreFinished(true);
                                    refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                                    ToastUtil.show(context, "已加载全部");
                                } else {
                                    // A full page turns load more back on and shows the footer
                                    // again. This undoes an earlier end-of-list state, for example
                                    // after a filter change.
                                    refreshLayout.setLoadmoreFinished(false);
                                    refreshLayout.getRefreshFooter().getView().setVisibility(View.VISIBLE);
                                }
                            }

                        } else {
                            // A non-success reply undoes the page step. Error code "10086" blanks
                            // the stored uid and token and opens login, and the message
                            // "当前账户无法查看简历库" closes this screen. The server's message is shown in
                            // every case.
                            if (page > 1) page--;
                            if ("10086".equals(result.getErrcode())) {
                                SharedPreferencesUrls.getInstance().putString("uid", "");
                                SharedPreferencesUrls.getInstance().putString("access_token", "");
                                UIHelper.goToAct(context, MainLoginActivity.class);
                            }
                            if ("当前账户无法查看简历库".equals(result.getMsg())) {
                                scrollToFinishActivity();
                            }
                            ToastUtil.show(context, result.getMsg());
                        }
                    } catch (Exception e) {
                        UIHelper.ToastError(context, e.toString());
                    } finally {
                        // Both indicators are stopped whether parsing succeeded or threw.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                }
            });
        } else {

            ToastUtil.show(context, "请先登录您的账号");
            UIHelper.goToAct(context, MainLoginActivity.class);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }


    }

    //获取年龄数据
    private void getAgeData() {
        // Fetches the age ranges and rebuilds ageData. A local "不限" entry with an empty id is
        // placed at index 0, flagged selected, followed by the server items unflagged, so index 0
        // stays the no-filter entry the rest of the code expects.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        if (uid != null && !"".equals(uid) && access_token != null && !"".equals(access_token)) {
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("access_token", access_token);
            HttpHelper.get(context, Urls.getAgerange, params, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    // Shows the shared dialog only if another request has not already shown it.
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.setTitle("正在加载");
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
                            JSONArray array = new JSONArray(result.getData());
                            // Clearing first means a repeat call replaces the list instead of
                            // appending duplicate options.
                            if (ageData.size() != 0) {
                                ageData.clear();
                            }
                            SearchResumeBean searchResumeBean = new SearchResumeBean();
                            searchResumeBean.setId("");
                            searchResumeBean.setSelected(true);
                            searchResumeBean.setName("不限");
                            ageData.add(searchResumeBean);
                            for (int i = 0; i < array.length(); i++) {

                                SearchResumeBean searchResumeBean1 = JSON.parseObject(array.getJSONObject(i).toString(),
                                        SearchResumeBean.class);
                                searchResumeBean1.setSelected(false);
                                ageData.add(searchResumeBean1);
                            }

                        } else {
                            // Same session handling as initHttp: error code "10086" blanks the
                            // stored credentials and opens login.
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
                    // The dialog is dismissed after success or a reported parse error alike, so
                    // it never stays up after a response.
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
    //学历列表
    private void getDiplomas() {
        // Same flow as getAgeData, applied to the education list: it needs a login, uses the
        // shared dialog, and puts the local "不限" entry at index 0 before the server items.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        if (uid != null && !"".equals(uid) && access_token != null && !"".equals(access_token)) {
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("access_token", access_token);
            HttpHelper.get(context, Urls.getDiplomas, params, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.setTitle("正在加载");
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
                            JSONArray array = new JSONArray(result.getData());
                            if (eduData.size() != 0) {
                                eduData.clear();
                            }
                            SearchResumeBean searchResumeBean = new SearchResumeBean();
                            searchResumeBean.setId("");
                            searchResumeBean.setSelected(true);
                            searchResumeBean.setName("不限");
                            eduData.add(searchResumeBean);
                            for (int i = 0; i < array.length(); i++) {

                                SearchResumeBean searchResumeBean1 = JSON.parseObject(array.getJSONObject(i).toString(),
                                        SearchResumeBean.class);
                                searchResumeBean1.setSelected(false);
                                eduData.add(searchResumeBean1);
                            }

                        } else {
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
            UIHelper.goToAct(context, MainLoginActivity.class);
        }
    }
    /**
     * Unlike the other requests, this one does not require a login. uid and token are added only
     * when present, with a fixed type value of 4. A non-success reply only shows its message, with
     * no session handling.
     */
    private void industryType() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid",
                "");
        String access_token = SharedPreferencesUrls.getInstance().getString(
                "access_token", "");

        RequestParams params = new RequestParams();
        if (uid != null && !"".equals(uid)) {
            params.put("uid", uid);
        }
        if (access_token != null && !"".equals(access_token)) {
            params.put("access_token", access_token);
        }
        params.put("type", 4);

        HttpHelper.get(context, Urls.getCatetype, params,
                new TextHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.setTitle("正在加载");
                            loadingDialog.show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        UIHelper.ToastError(context, throwable.toString());
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String responseString) {
                        try {
                            ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                            if ("Success".equals(result.getFlag())) {

                                JSONArray array = new JSONArray(result.getData());
                                if (industryData.size() != 0) {
                                    industryData.clear();
                                }
                                SearchResumeBean fBean = new SearchResumeBean();
                                fBean.setId("");
                                fBean.setSelected(true);
                                fBean.setName("不限");
                                industryData.add(fBean);
                                for (int i = 0; i < array.length(); i++) {

                                    // Each server item is a MsgTypeBean, converted into a
                                    // SearchResumeBean from its catid and catname so the popup
                                    // adapter can show industry options the same way as the
                                    // others.
                                    MsgTypeBean bean = JSON.parseObject(array.getJSONObject(i).toString(),
                                            MsgTypeBean.class);
                                    SearchResumeBean searchResumeBean2 = new SearchResumeBean();
                                    searchResumeBean2.setSelected(false);
                                    searchResumeBean2.setId(bean.getCatid());
                                    searchResumeBean2.setName(bean.getCatname());
                                    industryData.add(searchResumeBean2);
                                }

                            } else {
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
    }

    /**
     * Header row inflated from ui_resume_sku_head into this view. Its constructor writes the outer
     * activity's header fields, which is why it must be built before initListener runs.
     */
    private class HeadView extends RelativeLayout {
        private Context mContext;

        public HeadView(Context context) {
            super(context);
            mContext = context;
            inflate(context, R.layout.ui_resume_sku_head, this);
            sexLayout = (RelativeLayout) findViewById(R.id.ui_resumeSku_head_sexLayout);
            sexText = (TextView) findViewById(R.id.ui_resumeSku_head_sexText);
            sexImage = (ImageView) findViewById(R.id.ui_resumeSku_head_sexImage);

            ageLayout = (RelativeLayout) findViewById(R.id.ui_resumeSku_head_ageLayout);
            ageText = (TextView) findViewById(R.id.ui_resumeSku_head_ageText);
            ageImage = (ImageView) findViewById(R.id.ui_resumeSku_head_ageImage);

            eduLayout = (RelativeLayout) findViewById(R.id.ui_resumeSku_head_eduLayout);
            eduText = (TextView) findViewById(R.id.ui_resumeSku_head_eduText);
            eduImage = (ImageView) findViewById(R.id.ui_resumeSku_head_eduImage);

            industryLayout = (RelativeLayout) findViewById(R.id.ui_resumeSku_head_industryLayout);
            industryText = (TextView) findViewById(R.id.ui_resumeSku_head_industryText);
            industryImage = (ImageView) findViewById(R.id.ui_resumeSku_head_industryImage);
        }
    }
}
