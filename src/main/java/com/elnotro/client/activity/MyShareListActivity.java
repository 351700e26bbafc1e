/*
 * Shows the signed-in user's shared recommendations as a paged list below a profile header.
 * onCreate binds the views and calls init, which builds the adapter, attaches the HeadView header
 * and the footer, and registers the listeners. The first autoRefresh, and any later pull or
 * load-more gesture, reaches onRefresh or onLoadmore; these move the shared page counter and call
 * initHttp. initHttp requests ten items per page and either replaces the adapter's rows or appends
 * to them. Separately, onResume calls initUserInfo, which fills the header views that the HeadView
 * constructor looked up.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.elnotro.client.base.BaseRecyclerAdapter;
import com.elnotro.client.base.SmartViewHolder;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.model.MyMsgBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.model.UserBean;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.DensityUtil;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * 我的分享 推荐列表
 */
public class MyShareListActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {

    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Adapter over datas; each row is bound from one MyMsgBean in onBindViewHolder.
     */
    private BaseRecyclerAdapter<MyMsgBean> myAdapter;
    private List<MyMsgBean> datas;//列表数据

    private Context context;
    /**
     * footerView is the inflated footer_item layout added to the recycler as its footer;
     * footerViewType is a child of it that initHttp shows only when the first page comes back
     * empty.
     */
    private View footerView;
    private View footerViewType;
    /**
     * Page number sent to the server, starting at 1. onRefresh sets it to 1 and onLoadmore
     * increments it. After a failed load past page 1 it is rolled back by one, so the next
     * load-more asks for the same page again.
     */
    private int page = 1;

    private LoadingDialog loadingDialog;

    //头部
    private LinearLayout mainLayout;
    /**
     * These header fields stay null until the HeadView constructor runs inside init. initUserInfo
     * writes into them, and initListener needs lookLayout to be set already.
     */
    private ImageView heading;//头像
    private TextView nicknameText;//昵称
    private TextView recommdNumText;//推荐总数
    private TextView descText;//描述
    private LinearLayout lookLayout;//查看推荐链接
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_main_list);
        ButterKnife.bind(this);

        context = this;

        // The list must exist before init, because the adapter is built over it.
        datas= new ArrayList<MyMsgBean>();

        init();
    }

    private void init(){

        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        // Inflated without a parent. footerViewType is looked up inside it so that initHttp can
        // toggle the empty-list view.
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
        //初始化更多加载
        refreshLayout.autoRefresh();
        //顶部
        titleText.setText("我的分享推荐");

        //适配
        myAdapter = new BaseRecyclerAdapter<MyMsgBean>(datas,R.layout.item_my_message,this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder helper,MyMsgBean item, int position) {
                // The thumb is a path that is concatenated onto Urls.host to form the image
                // address.
                helper.image(MyShareListActivity.this.context, R.id.item_my_message_Image, Urls.host + item.getThumb());
                helper.text(R.id.item_my_message_title, item.getTitle());
                // The read count fills the description slot of the row layout.
                helper.text(R.id.item_my_message_descText, item.getRead_num());
                helper.text(R.id.item_my_message_adddate,"阅读时间：" + item.getAdddate());
            }
        };

        if(recyclerView instanceof RecyclerView) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setItemAnimator(new DefaultItemAnimator());//设置动画
            recyclerView.setAdapter(myAdapter);
            // Constructing HeadView assigns mainLayout, heading, nicknameText, recommdNumText,
            // lookLayout and descText, so this must happen before initListener.
            recyclerView.addHeaderView(new HeadView(context));
            recyclerView.addFooterView(footerView);
        }
        initListener();
    }

    private void initListener(){
        backBtn.setOnClickListener(this);
        // lookLayout is non-null here only because HeadView was constructed earlier in init.
        lookLayout.setOnClickListener(this);

        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
            // The header's look link opens MyRecommandListActivity.
            case R.id.ui_myShare_header_lookLayout:
                UIHelper.goToAct(context, MyRecommandListActivity.class);
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page moves forward before the request; the failure paths in initHttp undo this step.
        page++;
        initHttp();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets to the first page and clears both the activity's list and the adapter's list, so
        // the new first page does not follow stale rows.
        page = 1;
        if (datas.size() != 0) {
            datas.clear();
            myAdapter.getDatas().clear();
        }
        initHttp();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key ends the screen with the same slide-out as the back button. Returning true
        // stops the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }



    private void initHttp() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        // With either credential missing, a toast asks the user to log in and no request is sent.
        // Both the refresh and the load-more animations are ended so the layout does not stay
        // spinning.
        if (uid == null || "".equals(uid) || access_token == null || "".equals(access_token)) {
            ToastUtil.show(context, "请先登录您的账号");
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } else {
            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("access_token", access_token);
            // Type 2 with a page size of 10. The size must agree with the threshold of 10 used in
            // onSuccess to detect the last page.
            params.put("type", 2);
            params.put("page", page);
            params.put("pagesize", 10);

            HttpHelper.get(context, Urls.myAdvices, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    // Undoes the increment from onLoadmore, so the failed page is requested again
                    // next time.
                    if (page > 1) {
                        page--;
                    }

                    UIHelper.ToastError(context, throwable.toString());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                        // Only a "Success" flag leads to parsing; getData is then read as JSON
                        // array text.
                        if ("Success".equals(result.getFlag())) {
                            //解析数据，并填充使用
                            JSONArray array = new JSONArray(result.getData());
                            List<MyMsgBean> arrlist = new ArrayList<MyMsgBean>();

                            // An empty first page shows the empty footer view, disables load-more
                            // and hides the refresh footer. Refreshing with the empty list clears
                            // any rows still shown.
                            if(array.length() == 0 && page == 1) {
                                footerViewType.setVisibility(View.VISIBLE);
                                refreshLayout.setLoadmoreFinished(true);
                                refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                                myAdapter.refresh(arrlist);
                            }else{
                                footerViewType.setVisibility(View.GONE);

                                // Each array element is turned back into a string and parsed by
                                // fastjson into a MyMsgBean.
                                for(int i=0;i<array.length();i++){
                                    MyMsgBean msgBean = JSON.parseObject(array.getJSONObject(i).toString(), MyMsgBean.class);
                                    arrlist.add(msgBean);
                                }
                                // Page 1 replaces the adapter's rows; any later page appends to
                                // them.
                                if (1 == page)
                                    myAdapter.refresh(arrlist);
                                else
                                    myAdapter.loadmore(arrlist);

                                // Fewer than 10 items marks the last page. For example, 7 items on
                                // page 3 disable load-more, hide the footer and show a toast.
                                // Exactly 10 items keep load-more on; the next page may then
                                // return 0 items, which reaches this branch with nothing appended
                                // and ends loading.
                                if(array.length()< 10 ) {
                                    refreshLayout.setLoadmoreFinished(true);
                                    refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);

                                    ToastUtil.show(context, "已加载全部");
                                }else{
                                    refreshLayout.setLoadmoreFinished(false);
                                    refreshLayout.getRefreshFooter().getView().setVisibility(View.VISIBLE);
                                }
                            }
                        }else{
                            // A non-success response rolls the page back. Errcode "10086" also
                            // clears the stored uid and access_token to empty strings and opens
                            // MainLoginActivity. The server message is shown in every non-success
                            // case.
                            if (page > 1) page--;
                            if("10086".equals(result.getErrcode())) {
                                SharedPreferencesUrls.getInstance().putString("uid", "");
                                SharedPreferencesUrls.getInstance().putString("access_token", "");
                                UIHelper.goToAct(context, MainLoginActivity.class);
                            }
                            ToastUtil.show(context, result.getMsg());
                        }
                    } catch (Exception e) {
                        // Parse errors are shown as a toast. The finally block ends both
                        // animations on every success path, including exceptions; the null check
                        // covers a refreshLayout already cleared by unbind.
                        UIHelper.ToastError(context, e.toString());
                    } finally {
                        if(refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                        }
                    }
                }
            });
        }
    }

    /**
     * 初始化头部
     */
    private class HeadView extends RelativeLayout {
        /**
         * Inflates the share header into this layout and assigns the activity's header fields,
         * making the look link visible. It sets mainLayout's height to 7/20 of the window width,
         * so a width of 1080 px gives 378 px. The cast requires mainLayout's parent in the layout
         * to be a LinearLayout.
         */
        public HeadView(Context context) {
            super(context);
            inflate(context, R.layout.ui_my_share_header, this);

            mainLayout = (LinearLayout) findViewById(R.id.ui_myShare_header_mainLayout);
            heading = (ImageView) findViewById(R.id.ui_myShare_header_heading);
            nicknameText = (TextView) findViewById(R.id.ui_myShare_header_nicknameText);
            recommdNumText = (TextView) findViewById(R.id.ui_myShare_header_recommdNumText);
            lookLayout = (LinearLayout) findViewById(R.id.ui_myShare_header_lookLayout);
            lookLayout.setVisibility(View.VISIBLE);
            descText = (TextView) findViewById(R.id.ui_myShare_header_descText);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
            lp.height = DensityUtil.getWindowWidth(MyShareListActivity.this) * 7 / 20;
            mainLayout.setLayoutParams(lp);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the header is fetched again each time, but
        // only when both stored credentials are non-empty.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        if (uid != null && !"".equals(uid) && access_token != null && !"".equals(access_token)) {
            initUserInfo();
        }
    }

    /**
     * Requests the user index with the stored credentials. A loading dialog is shown in onStart
     * and dismissed on failure, and after success handling even when parsing throws. On success it
     * fills the header views.
     */
    private void initUserInfo() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("access_token", access_token);
        HttpHelper.get(context, Urls.userIndex, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                if(loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.setTitle("正在加载");
                    loadingDialog.show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if(loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    if ("Success".equals(result.getFlag())) {
                        UserBean model = JSON.parseObject(result.getData(), UserBean.class);
                        UIHelper.loadImage(context, model.getHeadimgurl(), heading);
                        nicknameText.setText(model.getNickname());
                        recommdNumText.setText(model.getRec_num());
                        descText.setText(model.getRemark_desc());

                        // The user's share URL is kept in shared preferences under
                        // "personShareUrl" for later reads.
                        SharedPreferencesUrls.getInstance().putString("personShareUrl",model.getShare_url());
                    }else{
                        ToastUtil.show(context, result.getMsg());
                    }
                }catch (Exception e){
                    UIHelper.ToastError(context, e.toString());
                }
                if(loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
