/*
 * Shows a two-column grid of mall goods loaded page by page from the goods list endpoint, with a
 * search box and a header row of three sort controls. The launching intent's extras set the
 * filters. Pull-to-refresh resets page to 1 and clears datas, load-more increments page, and both
 * call initHttp, which sends the current filters, sort and page and steps page back when a request
 * fails. Sort and search clicks only change orderby or keywords, then call autoRefresh so the next
 * request picks the change up. The header view fills the sort layout and image fields, so it must
 * be built before initListener uses them.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Selection;
import android.text.Spannable;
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
import com.elnotro.client.core.widget.ClearEditText;
import com.elnotro.client.model.MallProListBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

public class MallProListActivity extends SwipeBackActivity implements View.OnClickListener,AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {
    @BindView(R.id.ui_mallProList_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_mallProList_keywordEdit)
    ClearEditText keywordEdit;
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ui_mall_prolist_searchBtn)
    TextView searchBtn;
    /*综合*/
    private LinearLayout synthesisLayout;
    private ImageView synthesisImage;
    /*销量*/
    private LinearLayout salesVolumeLayout;
    private ImageView salesVolumeImage;
    /*价格*/
    private LinearLayout priceLayout;
    private ImageView priceImage;

    private Context context;
    private View footerView;
    private View footerViewType;
    /**
     * The list given to the adapter constructor; onRefresh clears it before a first-page request.
     */
    private List<MallProListBean> datas;
    private BaseRecyclerAdapter<MallProListBean> myAdapter;

    private String mid;// 商城ID
    private String catid = "";// 所属分类
    private String mcatid = "";// 商城分类
    private String recommend = "";// 是否为推荐商品
    private String keywords = "";// 商品名称关键字
    /**
     * While empty, no orderby parameter is sent at all.
     */
    private String orderby = "";// 排序方式：1综合，2、5销量，3、4价格
    /**
     * One-based page index sent with a page size of 10; it is moved back by one when a later page
     * fails, so the next load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Counts clicks on the sales control, and its parity picks the sales order; the other sort
     * controls reset it to 0, so the next sales click starts with order 2. priceTag works the same
     * way for price.
     */
    int Tag = 0;
    int Type = 0;
    int priceTag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_mall_prolist);
        ButterKnife.bind(this);
        context = this;
        datas = new ArrayList<>();
        // Assumes the starting intent has extras; a missing key gives null, which initHttp treats
        // as "no filter".
        mid = getIntent().getExtras().getString("mid");
        catid = getIntent().getExtras().getString("catid");
        mcatid = getIntent().getExtras().getString("mcatid");
        keywords = getIntent().getExtras().getString("keywords");

        init();
    }

    private void init() {
        keywordEdit.setText(keywords);
        CharSequence text = keywordEdit.getText();
        if (text instanceof Spannable) {//将EditText的光标移动到文字末尾
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_item,null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);

        // Starts the first load through the refresh layout, which reaches onRefresh through the
        // listener that initListener registers.
        refreshLayout.autoRefresh();

        myAdapter = new BaseRecyclerAdapter<MallProListBean>(datas,R.layout.item_mall_pro_list,this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, MallProListBean model, int position) {
                // The thumb value is a path that gets appended to the host prefix.
                holder.image(MallProListActivity.this.context,R.id.item_mall_proList_image, Urls.host + model.getThumb());
                holder.text(R.id.item_mall_proList_goodsName,model.getGoods_name());
                holder.text(R.id.item_mall_proList_goodsPrice,"￥" + model.getGoods_price());
                holder.text(R.id.item_mall_proList_payPeoNum,model.getGoods_sales());
                holder.text(R.id.item_mall_proList_reputNum,model.getGoods_cmts());
            }
        };
        if (recyclerView instanceof RecyclerView) {
            // Two items per row, laid out vertically.
            GridLayoutManager manager = new GridLayoutManager(this, 2);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(myAdapter);
            // The header takes adapter position 0, so item positions are offset by one in
            // onItemClick; building it also assigns the sort fields that initListener reads.
            recyclerView.addHeaderView(new HeadView(context));
            recyclerView.addFooterView(footerView);
        }

        initListener();
    }

    private void initListener() {
        backBtn.setOnClickListener(this);
        synthesisLayout.setOnClickListener(this);
        salesVolumeLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Advanced before the request, and initHttp takes it back on any failure.
        page++;
        initHttp();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        if (datas.size() != 0){
            datas.clear();
        }
        initHttp();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ui_mallProList_backBtn:
                scrollToFinishActivity();
                break;
            /*综合*/
            case R.id.ui_mall_proList_synthesisLayout:
                Tag = 0;
                Type = 0;
                synthesisImage.setImageResource(R.drawable.search_order_02);
                salesVolumeImage.setImageResource(R.drawable.search_order_03);
                priceImage.setImageResource(R.drawable.search_order_03);
                orderby = "1";
                refreshLayout.autoRefresh();
                break;
            /*销量*/
            case R.id.ui_mall_proList_salesVolumeLayout:
                Type = 0;
                priceTag = 0;
                // Example: first click with Tag 0 sends order 2 and shows image 05, the next with
                // Tag 1 sends order 5 and shows image 04, and later clicks keep alternating.
                switch (Tag % 2) {
                    case 0:
                        salesVolumeImage.setImageResource(R.drawable.search_order_05);
                        orderby = "2";
                        break;
                    case 1:
                        salesVolumeImage.setImageResource(R.drawable.search_order_04);
                        orderby = "5";
                        break;
                }
                Tag++;

                synthesisImage.setImageResource(R.drawable.search_order_01);
                priceImage.setImageResource(R.drawable.search_order_03);
                refreshLayout.autoRefresh();
                break;
            /*价格*/
            case R.id.ui_mall_proList_priceLayout:
                Type = 0;
                Tag = 0;
                // Example: first click sends order 3, the next sends 4, then 3 again.
                switch (priceTag % 2) {
                    case 0:
                        priceImage.setImageResource(R.drawable.search_order_05);
                        orderby = "3";
                        break;
                    case 1:
                        priceImage.setImageResource(R.drawable.search_order_04);
                        orderby = "4";
                        break;
                }
                priceTag++;

                synthesisImage.setImageResource(R.drawable.search_order_01);
                salesVolumeImage.setImageResource(R.drawable.search_order_03);
                refreshLayout.autoRefresh();
                break;
            case R.id.ui_mall_prolist_searchBtn:
                // The box is read before the check, so an empty box still clears keywords; no
                // request is made, but the next refresh runs unfiltered.
                keywords = keywordEdit.getText().toString().trim();
                if (keywords != null && ! "".equals(keywords)){
                    refreshLayout.autoRefresh();
                }else{
                    ToastUtil.show(context,"请输入搜索关键字");
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header, so the bean for position n is at index n - 1.
        if (position != 0) {
            Intent intent = new Intent(context, ProDetailActivity.class);
            intent.putExtra("gid", myAdapter.getDatas().get(position - 1).getGid());
            startActivity(intent);
        }
    }

    private void initHttp(){
        // Both the uid and the token must be saved; without them no request is sent, the refresh
        // indicators are stopped and a login prompt is shown.
        String uid = SharedPreferencesUrls.getInstance().getString("uid","");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token","");
        if (uid !=null && ! "".equals(uid) && access_token !=null && ! "".equals(access_token)){
            RequestParams params = new RequestParams();
            params.put("uid",uid);
            params.put("access_token",access_token);
            // Optional filters are added only when they are non-empty.
            if(mid != null && ! "".equals(mid)){
                params.put("mid",mid);
            }
            if(catid != null && ! "".equals(catid)){
                params.put("catid", catid);
            }
            if(mcatid != null && ! "".equals(mcatid)){
                params.put("mcatid", mcatid);
            }
            if(recommend != null && ! "".equals(recommend)){
                params.put("recommend", recommend);
            }
            if(keywords != null && ! "".equals(keywords)){
                params.put("keywords", keywords);
            }
            if(orderby != null && ! "".equals(orderby)){
                params.put("orderby", orderby);
            }
            params.put("page", page);
            // Must match the limit of 10 that onSuccess checks to detect the last page.
            params.put("pagesize", 10);

            HttpHelper.get(context, Urls.goodsList, params, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // Both indicators are stopped, since either gesture may have started this
                    // request.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    // Undoes the increment from onLoadmore so a retry asks for the same page; page
                    // never goes below 1.
                    if (page > 1){
                        page--;
                    }
                    UIHelper.ToastError(context,throwable.toString());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        ResultConsel result = JSON.parseObject(responseString,ResultConsel.class);
                        if ("Success".equals(result.getFlag())){
                            // The data field holds a JSON array as text; org.json splits it and
                            // fastjson turns each element into a bean.
                            JSONArray array = new JSONArray(result.getData());
                            List<MallProListBean> arrlist = new ArrayList<>();
                            // An empty first page shows the "no data" footer, turns off load-more
                            // and clears the grid by refreshing with an empty list.
                            if (array.length() == 0 && page == 1) {
                                footerViewType.setVisibility(View.VISIBLE);
                                refreshLayout.setLoadmoreFinished(true);
                                refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                                myAdapter.refresh(arrlist);
                            }else{
                                footerViewType.setVisibility(View.GONE);
                                for (int i = 0; i< array.length(); i++){
                                    MallProListBean bean = JSON.parseObject(array.getJSONObject(i).toString(), MallProListBean.class);
                                    arrlist.add(bean);
                                }
                                // Page 1 replaces the grid contents, and later pages are appended.
                                if (1 == page){
                                    myAdapter.refresh(arrlist);
                                }else{
                                    myAdapter.loadmore(arrlist);
                                }
                                // A short page is the last one: for example 7 rows turns off
                                // load-more, hides the footer and shows the "all loaded" toast.
                                if (array.length() < 10){
                                    refreshLayout.setLoadmoreFinished(true);
                                    refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                                    ToastUtil.show(context,"已加载全部");
                                }else{
                                    // A full page turns load-more back on, since an earlier short
                                    // result may have turned it off.
                                    refreshLayout.setLoadmoreFinished(false);
                                    refreshLayout.getRefreshFooter().getView().setVisibility(View.VISIBLE);
                                }
                            }
                        }else{
                            // A flag other than "Success" also rolls back the page, and the
                            // server's message is shown.
                            if (page > 1) page--;
                            ToastUtil.show(context,result.getMsg());
                        }
                    }catch (Exception e){
                        // Parse errors roll back the page like network failures do.
                        if (page > 1){
                            page--;
                        }
                        UIHelper.ToastError(context,e.toString());
                    }finally {
                        // Runs on every path through onSuccess, so the indicators always stop.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                }
            });
        }else{
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            ToastUtil.show(context,"请先登录账号");
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the swipe-back finish instead of the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){// 返回键
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Inflates the sort header into itself and writes the activity's sort layout and image fields.
     */
    private class HeadView extends RelativeLayout{
        private Context mContext;
        public HeadView(Context context) {
            super(context);
            mContext = context;
            inflate(context, R.layout.ui_mall_pro_list_head, this);

            synthesisLayout = (LinearLayout) findViewById(R.id.ui_mall_proList_synthesisLayout);
            synthesisImage = (ImageView) findViewById(R.id.ui_mall_proList_synthesisImage);
            salesVolumeLayout = (LinearLayout) findViewById(R.id.ui_mall_proList_salesVolumeLayout);
            salesVolumeImage = (ImageView) findViewById(R.id.ui_mall_proList_salesVolumeImage);
            priceLayout = (LinearLayout) findViewById(R.id.ui_mall_proList_priceLayout);
            priceImage = (ImageView) findViewById(R.id.ui_mall_proList_priceImage);
        }
    }
}
