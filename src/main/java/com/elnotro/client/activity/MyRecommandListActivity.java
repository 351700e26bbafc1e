/*
 * Shows the signed-in user's recommended users as a paged, pull-to-refresh list, with a header
 * holding the user's own profile. Pull-to-refresh resets page to 1 and clears the list, and
 * load-more moves to the next page. Both then call initHttp, which asks for 10 items per page and
 * either replaces or appends rows in the adapter. onResume loads the profile separately through
 * initUserInfo and fills the header views that HeadView looked up when it was built. Both requests
 * read uid and access_token from shared preferences, and a missing login or a rejected session
 * sends the user to the login screen.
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
import com.elnotro.client.model.MyRecommandBean;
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
 * 我的推荐用户
 */
public class MyRecommandListActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {
    //返回按钮和标题
    @BindView(R.id.ui_main_title_backBtn) ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText) TextView titleText;

    /**
     * Supports header and footer views; init adds the profile header and footerView to it.
     */
    @BindView(R.id.ui_mainList_recyclerView)  HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout) SmartRefreshLayout refreshLayout;
    private BaseRecyclerAdapter<MyRecommandBean> myAdapter;
    private List<MyRecommandBean> datas;

    private Context context;
    private LoadingDialog loadingDialog;

    /**
     * Footer inflated in init; footerViewType inside it is made visible only when the first page
     * comes back empty.
     */
    private View footerView;
    private View footerViewType;

    /**
     * Header views, assigned in the HeadView constructor and filled by initUserInfo.
     */
    private TextView nicknameText, recommdNumText, descText;
    private ImageView heading;
    private LinearLayout lookLayout, mainLayout;

    /**
     * One-based page number sent with each list request; a failed or rejected load-more moves it
     * back by one, so the next attempt asks for the same page again.
     */
    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_main_list);
        // Binding must happen before init, because init uses the bound title, list and refresh
        // views.
        ButterKnife.bind(this);
        context = this;
        // The list is created before init because the adapter is built over it.
        datas = new ArrayList<>();
        init();
    }

    /**
     * 初始化界面
     */
    private void init(){
        // Only initUserInfo shows this dialog; it cannot be cancelled, so it stays up until that
        // request finishes.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);

        // Starts the first pull-to-refresh, which loads page 1 through onRefresh.
        refreshLayout.autoRefresh(); // 自动刷新

        titleText.setText("我的推荐用户");

		/*初始化 RecyclerView Adapter*/
        myAdapter = new BaseRecyclerAdapter<MyRecommandBean>(datas, R.layout.item_my_recommd_list, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, MyRecommandBean model, int position) {
                holder.image(context, R.id.item_myRecommdList_heading, model.getHeadimgurl()); // 头像
                holder.text(R.id.item_myRecommdList_nickNameText, model.getNickname()); // 昵称
                holder.text(R.id.item_myRecommdList_sexText, model.getSex()); // 性别
                holder.text(R.id.item_myRecommdList_addTimeText, model.getReg_date());
            }
        };
        if (recyclerView instanceof RecyclerView) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(myAdapter);
            // Building HeadView assigns the header fields, so this must happen before onResume
            // calls initUserInfo, which writes into them.
            recyclerView.addHeaderView(new HeadView(context)); // 加入头部view
            recyclerView.addFooterView(footerView); // 列表底部
        }
        initListener();
    }

    /**
     * 初始化所有的监听事件
     */
    private void initListener(){
        backBtn.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_main_title_backBtn:       // 返回按钮
                // Closes the screen through the swipe-back base class.
                scrollToFinishActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Asks for the next page; initHttp undoes this step if the request fails or the server
        // rejects it.
        page += 1;
        initHttp();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh starts again from page 1 and empties both the activity's list and the
        // adapter's list, so the new first page replaces every old row.
        page = 1;
        if (datas.size() != 0) {
            datas.clear();
            myAdapter.getDatas().clear();
        }
        initHttp();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) { }

    /**
     * 监听返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and closes the screen the same way as the title back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * http请求,获取我的推荐用户列表
     */
    private void initHttp(){
        // Without a stored login, both refresh and load-more are finished so the layout stops
        // spinning, then the login screen opens and no request is sent.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        if(uid == null || "".equals(uid) || access_token == null || "".equals(access_token)){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            UIHelper.goToAct(context,MainLoginActivity.class);
            ToastUtil.show(context,"请先登录您的账号");
            return;
        }

        RequestParams params = new RequestParams();
        params.put("uid",uid);
        params.put("access_token",access_token);
        params.put("atype",1);
        // pagesize 10 must match the "fewer than 10" last-page check in onSuccess.
        params.put("page",page); // 页码
        params.put("pagesize",10); // 每页条数
        HttpHelper.get(context, Urls.recman_list, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Undoes the increment from onLoadmore so page stays on the last page that loaded;
                // page 1 is never lowered.
                if(page > 1){
                    page -= 1;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                UIHelper.ToastError(context,throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultConsel resultConsel = JSON.parseObject(responseString, ResultConsel.class);
                    // On a "Success" flag the data field is read as a JSON array string of users.
                    if("Success".equals(resultConsel.getFlag())){
                        JSONArray array = new JSONArray(resultConsel.getData());
                        List<MyRecommandBean> arrlist = new ArrayList<>();
                        // Empty first page: show the footer's type view, turn off load-more, hide
                        // the refresh footer, and refresh the adapter with the empty list so no
                        // old rows remain.
                        if(array.length() == 0 && page == 1){
                            footerViewType.setVisibility(View.VISIBLE);
                            refreshLayout.setLoadmoreFinished(true);
                            refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                            myAdapter.refresh(arrlist);
                        }else{
                            footerViewType.setVisibility(View.GONE);

                            for(int i=0; i<array.length(); i++){
                                MyRecommandBean myRecommandBean = JSON.parseObject(array.getJSONObject(i).toString(),MyRecommandBean.class);
                                arrlist.add(myRecommandBean);
                            }
                            // Page 1 replaces the adapter's contents; later pages are appended.
                            if(1 == page){
                                myAdapter.refresh(arrlist);
                            }else{
                                myAdapter.loadmore(arrlist);
                            }

                            // A short page means nothing follows. With 23 users the pages hold 10,
                            // 10 and 3, so the third reply turns load-more off. With 20 users
                            // load-more stays on after page 2; page 3 comes back empty, falls into
                            // this branch because page is not 1, appends nothing, and then turns
                            // load-more off.
                            if(array.length() < 10){
                                refreshLayout.setLoadmoreFinished(true);
                                refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                                ToastUtil.show(context,"已加载全部");
                            }else{
                                refreshLayout.setLoadmoreFinished(false);
                                refreshLayout.getRefreshFooter().getView().setVisibility(View.VISIBLE);
                            }
                        }

                    }else{
                        // A rejected request also undoes the page step. For error code 10086 the
                        // stored uid and token are cleared and the login screen opens; the server
                        // message is shown in every case.
                        if (page > 1) page -= 1;
                        if("10086".equals(resultConsel.getErrcode())){
                            SharedPreferencesUrls.getInstance().putString("uid","");
                            SharedPreferencesUrls.getInstance().putString("access_token","");
                            UIHelper.goToAct(context,MainLoginActivity.class);
                        }
                        ToastUtil.show(context,resultConsel.getMsg());
                    }

                }catch (Exception e){
                    UIHelper.ToastError(context,e.toString());
                }finally {
                    // Runs after every branch, including parse errors, so neither refresh nor
                    // load-more stays active.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile is reloaded on each resume, but only while a login is stored, so the header
        // is refreshed whenever the screen comes back to the front.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        if(uid == null || "".equals(uid) || access_token == null || "".equals(access_token)){
            ;
        }else{
            initUserInfo();
        }
    }

    /**
     * 初始化头部信息,下面的列表头部固定的东西,获取用户基本信息
     */
    private void initUserInfo(){
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        RequestParams params = new RequestParams();
        params.put("uid",uid);
        params.put("access_token",access_token);
        HttpHelper.get(context, Urls.userIndex, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                // Shows the dialog only if it is not already showing.
                if(loadingDialog != null && !loadingDialog.isShowing()){
                    loadingDialog.setTitle("正在加载");
                    loadingDialog.show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if(loadingDialog != null && loadingDialog.isShowing() ){loadingDialog.dismiss();}
                UIHelper.ToastError(context,throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultConsel resultConsel = JSON.parseObject(responseString, ResultConsel.class);
                    if("Success".equals(resultConsel.getFlag())){
                        // Unlike the list request, the data here is one user object, not an array.
                        UserBean userBean = JSON.parseObject(resultConsel.getData(), UserBean.class);

                        UIHelper.loadImage(context,userBean.getHeadimgurl(), heading);
                        nicknameText.setText(userBean.getNickname());
                        recommdNumText.setText(userBean.getRec_num());
                        descText.setText(userBean.getRemark_desc());

                        // Keeps the share URL in shared preferences under "personShareUrl" for
                        // later reads.
                        SharedPreferencesUrls.getInstance().putString("personShareUrl", userBean.getShare_url()); // 分享路径

                    }else{
                        ToastUtil.show(context,resultConsel.getMsg());
                    }
                }catch (Exception e){
                    UIHelper.ToastError(context,e.toString());
                }
                // Closes the dialog after success, a rejected reply or a parse error alike.
                if(loadingDialog != null && loadingDialog.isShowing() ){
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * List header inflated from ui_my_share_header. Its constructor stores the header views in the
     * activity's fields, hides lookLayout and sets the height of mainLayout.
     */
    private class HeadView extends RelativeLayout {
        public HeadView(Context context) {
            super(context);
            RelativeLayout.inflate(context, R.layout.ui_my_share_header, this);
            mainLayout = (LinearLayout) findViewById(R.id.ui_myShare_header_mainLayout);
            heading = (ImageView) findViewById(R.id.ui_myShare_header_heading);
            nicknameText = (TextView) findViewById(R.id.ui_myShare_header_nicknameText);
            recommdNumText = (TextView) findViewById(R.id.ui_myShare_header_recommdNumText);
            lookLayout = (LinearLayout) findViewById(R.id.ui_myShare_header_lookLayout);
            lookLayout.setVisibility(View.GONE);
            descText = (TextView) findViewById(R.id.ui_myShare_header_descText);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mainLayout.getLayoutParams();
            // The height is 7/20 of the window width. Multiplying before dividing keeps integer
            // precision: a width of 1080 gives 7560 / 20 = 378 px.
            params.height = DensityUtil.getWindowWidth(MyRecommandListActivity.this)*7/20;
            mainLayout.setLayoutParams(params);
        }
    }
}
