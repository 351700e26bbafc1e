/*
 * Search-results screen. It reads a keyword and a flag from the launching intent, shows the
 * keyword in an edit box, and loads matching items page by page into a list with pull-to-refresh
 * and load-more. onRefresh resets page to 1 and clears the list, onLoadmore increments page, and
 * both then call initHttp. initHttp sends uid, access_token, page, pagesize 10 and keywords to
 * Urls.home, then either replaces or appends the parsed HomeBean rows. page, keywords and datas
 * are the state these callbacks share. A request is only sent when a stored uid and token both
 * exist; otherwise a login prompt is shown.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.Intent;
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
import com.bumptech.glide.Glide;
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
import com.elnotro.client.core.widget.ClearEditText;
import com.elnotro.client.model.HomeBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.DensityUtil;
import com.elnotro.client.util.PublicWay;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * @desc 搜索界面
 */
public class AdvListActivity extends SwipeBackActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {
    private Context context;
    @BindView(R.id.ui_advList_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_advList_keywordEdit)
    ClearEditText keywordEdit;
    @BindView(R.id.ui_advList_searchBtn)
    TextView searchBtn;

    @BindView(R.id.ui_advList_searchLayout)
    LinearLayout searchLayout;


    /**
     * Adapter built over datas; onRefresh clears both datas and the adapter's getDatas() list
     * before reloading.
     */
    private BaseRecyclerAdapter<HomeBean> myAdapter;
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Footer inflated from footer_item and added once below the rows; footerViewType is the
     * empty-result part inside it, shown only when page 1 comes back with no items.
     */
    private View footerView;
    // 上啦公用Footer
    private View footerViewType;
    private List<HomeBean> datas;
    /**
     * 1-based page index sent to the server; it is rolled back when a later page fails, so the
     * next load-more asks for the same page again.
     */
    private int page=1;
    /**
     * The current search term: it starts from the intent's keyword extra and is replaced by the
     * trimmed edit text when the search button is pressed.
     */
    private String keywords="";
    private boolean isFullTimeJob=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_adv_list);
        ButterKnife.bind(this);
        context=this;
        datas=new ArrayList<>();
        // getExtras() is dereferenced directly, so this activity must be started with extras;
        // getBoolean yields false when the key is absent.
        isFullTimeJob=getIntent().getExtras().getBoolean("isFullTimeJob");
        // init runs after binding and after datas is created, because it uses the bound views and
        // hands datas to the adapter.
        init();
    }

    private void init(){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchLayout.getLayoutParams();
        // The search box takes three fifths of the window width; for example, a 1080 px wide
        // window gives 1080*3/5 = 648 px.
        params.width = DensityUtil.getWindowWidth(this)*3/5;
        searchLayout.setLayoutParams(params);
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
        keywords=getIntent().getExtras().getString("keyword");
        keywordEdit.setText(keywords);
        // 自动刷新
        refreshLayout.autoRefresh();
        // Fills one item_home row: the title text, the thumbnail, and six optional parts. Each
        // optional part is shown only when its value is non-null and non-empty, and is set to GONE
        // otherwise, so a reused row never keeps the previous item's tag, reward or notes.
        myAdapter=new BaseRecyclerAdapter<HomeBean>(datas,R.layout.item_home,this){
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, HomeBean bean, int position) {
                holder.text(R.id.item_home_title, bean.getTitle());
                ImageView tag1 = (ImageView) holder.itemView.findViewById(R.id.item_home_tag1);
                ImageView tag2 = (ImageView) holder.itemView.findViewById(R.id.item_home_tag2);
                TextView tagText = (TextView) holder.itemView.findViewById(R.id.item_home_tagText);
                TextView tag2Text = (TextView) holder.itemView.findViewById(R.id.item_home_tag2Text);
                ImageView msgImage = (ImageView) holder.itemView.findViewById(R.id.item_home_image);
                TextView notesText = (TextView) holder.itemView.findViewById(R.id.item_home_notesText);
                TextView special_txt = (TextView) holder.itemView.findViewById(R.id.item_home_special_txt);
                TextView lastText = (TextView) holder.itemView.findViewById(R.id.item_home_last_txt);

                // Image paths from the server are relative and are prefixed with Urls.host;
                // crossFade fades the image in once it loads.
                Glide.with(context).load(Urls.host + bean.getThumb()).crossFade().into(msgImage);
                if (bean.getMarker1()!=null&&!"".equals(bean.getMarker1())){
                    tag1.setVisibility(View.VISIBLE);
                    Glide.with(context).load(Urls.host+bean.getMarker1()).crossFade().into(tag1);
                }else{
                    tag1.setVisibility(View.GONE);
                }

                if (bean.getReward()!=null&&!"".equals(bean.getReward())){
                    tagText.setVisibility(View.VISIBLE);
                    tagText.setText(bean.getReward());
                }else{
                    tagText.setVisibility(View.GONE);
                }

                if (bean.getMarker2()!=null&&!"".equals(bean.getMarker2())){
                    tag2.setVisibility(View.VISIBLE);
                    Glide.with(context).load(Urls.host+bean.getMarker2()).crossFade().into(tag2);
                }else{
                    tag2.setVisibility(View.GONE);
                }

                if (bean.getReadmoney()!=null&&!"".equals(bean.getReadmoney())){
                    tag2Text.setVisibility(View.VISIBLE);
                    tag2Text.setText(bean.getReadmoney());
                }else{
                    tag2Text.setVisibility(View.GONE);
                }

                if (bean.getNotes()!=null&&!"".equals(bean.getNotes())){
                    notesText.setVisibility(View.VISIBLE);
                    notesText.setText(bean.getNotes());
                }else{
                    notesText.setVisibility(View.GONE);
                }

                if (bean.getSpecial_txt()!=null&&!"".equals(bean.getSpecial_txt())){
                    special_txt.setVisibility(View.VISIBLE);
                    special_txt.setText(bean.getSpecial_txt());
                }else{
                    special_txt.setVisibility(View.GONE);
                }

                if (bean.getLast_txt()!=null&&!"".equals(bean.getLast_txt())){
                    lastText.setVisibility(View.VISIBLE);
                    lastText.setText(bean.getLast_txt());
                }else{
                    lastText.setVisibility(View.GONE);
                }

            }
        };
        if(recyclerView instanceof RecyclerView){
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(myAdapter);
            // The footer is added after the adapter so it sits below the result rows, where it
            // hosts the empty-result view.
            recyclerView.addFooterView(footerView);
        }
        initListener();
    }

    private void initListener(){
        backBtn.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ui_advList_backBtn:
                this.scrollToFinishActivity();
                break;
            case R.id.ui_advList_searchBtn:
                // Only input that is non-empty after trimming becomes the new keywords.
                // autoRefresh then goes through onRefresh, which restarts from page 1 with the new
                // term. Blank input only shows a toast asking for a keyword.
                if (keywordEdit.getText().toString().trim() != null && !"".equals(keywordEdit.getText().toString().trim())){
                    keywords=keywordEdit.getText().toString().trim();
                    refreshLayout.autoRefresh();
                }else{
                    ToastUtil.show(context,"请输入搜索关键字");
                }
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is advanced before the request; initHttp rolls it back if the request fails or
        // the server reports anything other than Success.
        page++;
        initHttp();
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Back to the first page, and the list is emptied so the response replaces the rows rather
        // than being appended to them; the clearing is skipped when datas is already empty.
        page=1;
        if (datas.size()!=0){
            datas.clear();
            myAdapter.getDatas().clear();
        }
        initHttp();
    }

    // 点击列表项，打开详情
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(context,AdvDetailActivity.class);
        // position indexes the adapter's list, so the aid sent to the detail screen belongs to the
        // row at that position.
        intent.putExtra("aid",myAdapter.getDatas().get(position).getAid());
        startActivity(intent);
    }

    /**
     *@desc 关键字查询
     */
    private void initHttp(){
        // uid and token are read from shared preferences on every request; if either is empty, no
        // request is made and both spinners are stopped.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        if (uid != null && !"".equals(uid) && access_token != null && !"".equals(access_token)) {
            RequestParams params=new RequestParams();
            if (uid!=null&&!"".equals(uid)) {
                params.put("uid",uid);
            }
            if (access_token != null && !"".equals(access_token)) {
                params.put("access_token", access_token);
            }
            // The page size is fixed at 10, and onSuccess compares the returned count against this
            // same number to decide whether more pages exist.
            params.put("page",page);
            params.put("pagesize",10);
            params.put("keywords",keywords);
            HttpHelper.get(context,Urls.home,params, new TextHttpResponseHandler(){
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Both spinners are stopped because either a refresh or a load-more could have
                    // started this call. page is decremented only above 1, so a failed load-more
                    // retries the same page while page 1 stays at 1.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    if (page>1){
                        page--;
                    }
                    UIHelper.ToastError(context,throwable.toString());
                }

                @Override
                public void onSuccess(int statusCode,Header[] headers, String responseString) {


                    // Records the keyword the screen was opened with, not the current search term,
                    // in the shared PublicWay.homeKeywords list. Duplicates are skipped, and the
                    // first entry is dropped once the list grows past ten. This runs for every
                    // successful HTTP response, before the Flag is checked.
                    if(!PublicWay.homeKeywords.contains(getIntent().getExtras().getString("keyword"))){
                        PublicWay.homeKeywords.add(getIntent().getExtras().getString("keyword"));
                    }
                    if(PublicWay.homeKeywords.size()>10){
                        PublicWay.homeKeywords.remove(0);
                    }
                    try {
                        // The response is a ResultConsel envelope. Only a Flag equal to Success is
                        // treated as data, and its data is a JSON array string that is parsed
                        // again, item by item.
                        ResultConsel result= JSON.parseObject(responseString,ResultConsel.class);
                        if ("Success".equals(result.getFlag())){
                            JSONArray array=new JSONArray(result.getData());
                            List<HomeBean> arrlist=new ArrayList<>();
                            // Empty first page: show the empty view, turn off load-more and hide
                            // its footer, and refresh with an empty list so any old rows
                            // disappear.
                            if (array.length()==0&&page==1){
                                footerViewType.setVisibility(View.VISIBLE);//显示空数据界面
                                refreshLayout.setLoadmoreFinished(true);
                                refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);//隐藏加载更多视图
                                myAdapter.refresh(arrlist);
                            }else{//数据不空时，显示加载界面
                                footerViewType.setVisibility(View.GONE);//使用空数据界面后，再显示数据时，需要隐藏掉空数据界面
                                for (int i=0;i<array.length();i++){
                                    // Each array element is turned back into a string and mapped
                                    // onto HomeBean by fastjson.
                                    HomeBean bean= JSON.parseObject(array.getJSONObject(i).toString(),HomeBean.class);
                                    arrlist.add(bean);
                                }
                                // Page 1 replaces the adapter's contents; later pages are
                                // appended.
                                if (1==page){
                                    myAdapter.refresh(arrlist);
                                }else{
                                    myAdapter.loadmore(arrlist);
                                }
                                // A short page marks the end. For example, 7 items disables
                                // load-more and shows an "all loaded" toast. Exactly 10 keeps
                                // load-more on, so a final full page leads to one more request; if
                                // that request returns 0 items on page 2, it lands here too,
                                // because 0 < 10.
                                if (array.length()<10){
                                    refreshLayout.setLoadmoreFinished(true);
                                    refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                                    ToastUtil.show(context,"已加载全部");
                                }else{
                                    refreshLayout.setLoadmoreFinished(false);
                                    refreshLayout.getRefreshFooter().getView().setVisibility(View.VISIBLE);
                                }

                            }
                        }else{
                            // The server rejected the request: undo the load-more increment and
                            // show the server's message.
                            if (page > 1) page--;
                            ToastUtil.show(context,result.getMsg());
                        }
                    }catch (Exception e){
                        // Parse failures appear as a toast; the finally block stops both spinners
                        // whether parsing succeeded or not.
                        UIHelper.ToastError(context,e.toString());
                    }finally {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }

                }
            });

        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            ToastUtil.show(context, "请先登录您的账号");
        }
    }

    @Override
    public boolean onKeyDown ( int keyCode, KeyEvent event) {
        // The back key closes the screen the same way as the back button and consumes the event;
        // all other keys go to the default handling.
        if((keyCode == KeyEvent.KEYCODE_BACK)){
            scrollToFinishActivity();
            return true;
        } else{
            return super.onKeyDown(keyCode, event);
        }
    }


}
