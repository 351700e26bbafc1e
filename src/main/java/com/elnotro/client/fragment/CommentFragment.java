/*
 * Shows a paged list of product reviews under a row of four tabs (all, good, medium, bad), and
 * writes counts into the last three tab labels. After the view is bound, init sets up the adapter
 * and footer, reads the starting tab from the arguments and calls setTab. setTab starts a
 * pull-to-refresh, and from then on onRefresh and onLoadmore move the page field and call
 * initHttp, whose callbacks fill or extend the adapter and stop the refresh animations. initNum
 * sends one count request per tab, using the same gid and login values as the list request. It
 * reads listLoading so that it does not end a refresh the list request still owns.
 */
package com.elnotro.client.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;
import com.elnotro.client.base.BaseFragment;
import com.elnotro.client.base.BaseRecyclerAdapter;
import com.elnotro.client.base.SmartViewHolder;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.model.EvaluateListBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

public class CommentFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnRefreshLoadmoreListener{
    /**
     * One shared instance while its screen is in front. Every caller of newInstance gets the same fragment, so gid and
     * arguments set by one caller are seen by all.
     */
    private static CommentFragment fragment = null;
    /**
     * Both context and mActivity are set from getActivity in onActivityCreated, so they are null
     * until then.
     */
    private Context context;
    private Activity mActivity;
    private View mRootView;
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.frag_comment_totalText)
    TextView totalText;
    @BindView(R.id.frag_comment_gooodText)
    TextView gooodText;
    @BindView(R.id.frag_comment_mediumText)
    TextView mediumText;
    @BindView(R.id.frag_comment_negativeText)
    TextView negativeText;
    @BindView(R.id.frag_comment_headLayout)
    LinearLayout headLayout;
    Unbinder unbinder;
    /**
     * When gid is null or empty, no gid parameter is sent with any request. It is read each time a
     * request is built, so a later setGid only affects later requests.
     */
    private String gid = "";        //商品ID
    private int type = 0;           //分类评论 0 全部评论 1 好评 2 中评 3 差评
    /**
     * This is the 1-based page sent to the server. onRefresh resets it, onLoadmore advances it,
     * and the failure paths step it back.
     */
    private int page = 1;
    /**
     * footerView is added as the list footer. footerViewType sits inside it and is the empty-list
     * notice, shown only when page 1 comes back empty.
     */
    private View footerView;
    private View footerViewType;
    private BaseRecyclerAdapter<EvaluateListBean> myAdapter;
    private List<EvaluateListBean> evaDatas;
    /**
     * True from the moment initHttp sends its request until either of its callbacks runs; only
     * initNum's callbacks read it.
     */
    private boolean listLoading = false;

    /**
     * Returns the shared fragment; a new one when the old one sits on a screen no longer in front.
     */
    public static CommentFragment newInstance(){
        // && binds tighter than ||, so the test is "null, or attached but not resumed". An
        // instance that has not been added yet is handed out again unchanged.
        if(fragment == null || fragment.isAdded() && !fragment.isResumed())
            fragment = new CommentFragment();
        return fragment;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        mRootView = inflater.inflate(R.layout.frag_comment, container, false);
        // bind fills the @BindView fields; the returned Unbinder is kept so onDestroyView can
        // release them.
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        mActivity = getActivity();
        // A new list is made each time the activity is created, so the isEmpty check in init is
        // true on this path.
        evaDatas = new ArrayList<>();
        init();
    }

    private void init(){
        headLayout.setVisibility(View.VISIBLE);
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
        //初始化Adapter回调
        myAdapter = new BaseRecyclerAdapter<EvaluateListBean>(evaDatas, R.layout.item_evaluate, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, EvaluateListBean bean, int position) {
                holder.image(context, R.id.item_evaluate_heading, bean.getHeadimgurl());
                holder.text(R.id.item_evaluate_nickName, bean.getNickname());
                holder.text(R.id.item_evaluate_dateText, bean.getAdddate());
                // The star value must be a decimal integer string, or parseInt throws
                // NumberFormatException. Only 1 to 5 set a drawable; other values leave the image empty.
                ((ImageView) holder.itemView.findViewById(R.id.item_evaluate_grade)).setImageDrawable(null);
                if(bean.getStar() !=null && !"".equals(bean.getStar())){
                    switch (Integer.parseInt(bean.getStar())){
                        case 1:
                            holder.image(R.id.item_evaluate_grade, R.drawable.star_001);
                            break;
                        case 2:
                            holder.image(R.id.item_evaluate_grade, R.drawable.star_002);
                            break;
                        case 3:
                            holder.image(R.id.item_evaluate_grade, R.drawable.star_003);
                            break;
                        case 4:
                            holder.image(R.id.item_evaluate_grade, R.drawable.star_004);
                            break;
                        case 5:
                            holder.image(R.id.item_evaluate_grade, R.drawable.star_005);
                            break;
                    }
                }
                holder.text(R.id.item_evaluate_content, bean.getContent());
                holder.text(R.id.item_evaluate_explain, bean.getSku_txt());
            }
        };
        if(recyclerView instanceof RecyclerView){
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(myAdapter);
            // The footer is added after the adapter is set, so the empty-list notice sits below
            // the reviews.
            recyclerView.addFooterView(footerView);
        }
        if(evaDatas.isEmpty()){
            //第一次进入页面
            initHttp();
        }
        initListener();
        // getArguments must not be null here. A missing "type" key gives 0, which selects all
        // reviews.
        type = getArguments().getInt("type");
        // This must come after initListener, because autoRefresh reaches onRefresh only through
        // the listener registered there.
        setTab();
        // Counts are requested for tabs 1 to 3 only; the all-reviews label is never given a
        // number.
        initNum(1);
        initNum(2);
        initNum(3);
    }

    private void initListener(){
        totalText.setOnClickListener(this);
        gooodText.setOnClickListener(this);
        mediumText.setOnClickListener(this);
        negativeText.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void onClick(View view) {
        // setTab disables the active tab, so a tap on the current tab delivers no click and causes
        // no reload.
        switch (view.getId()){
            case R.id.frag_comment_totalText:
                type = 0;
                setTab();
                break;
            case R.id.frag_comment_gooodText:
                type = 1;
                setTab();
                break;
            case R.id.frag_comment_mediumText:
                type = 2;
                setTab();
                break;
            case R.id.frag_comment_negativeText:
                type = 3;
                setTab();
                break;
        }
    }

    private void setTab(){
        // Exactly one tab is disabled to mark the selection. A type outside 0 to 3 changes no tab
        // and starts no refresh.
        switch (type){
            case 0:
                totalText.setEnabled(false);
                gooodText.setEnabled(true);
                mediumText.setEnabled(true);
                negativeText.setEnabled(true);
                refreshLayout.autoRefresh();
                break;
            case 1:
                totalText.setEnabled(true);
                gooodText.setEnabled(false);
                mediumText.setEnabled(true);
                negativeText.setEnabled(true);
                refreshLayout.autoRefresh();
                break;
            case 2:
                totalText.setEnabled(true);
                gooodText.setEnabled(true);
                mediumText.setEnabled(false);
                negativeText.setEnabled(true);
                refreshLayout.autoRefresh();
                break;
            case 3:
                totalText.setEnabled(true);
                gooodText.setEnabled(true);
                mediumText.setEnabled(true);
                negativeText.setEnabled(false);
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clearing both lists here means the page-1 result replaces the old rows instead of being
        // added to them.
        page = 1;
        if(evaDatas.size() != 0) {
            evaDatas.clear();
            myAdapter.getDatas().clear();
        }
        initHttp();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page moves forward before the request is sent; every failure branch in initHttp
        // steps it back.
        page++;
        initHttp();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which is why the request callbacks test
        // refreshLayout for null.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static is cleared only while it still points at this instance, so a newer instance
        // made by newInstance is kept.
        if(fragment == this) fragment = null;
    }

    /**
     * 获取评论列表
     */
    private void initHttp(){
        // The login values come from shared preferences, and an empty value is left out of the
        // request.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");             //用户id
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        RequestParams params = new RequestParams();
        if(uid != null && !"".equals(uid)){
            params.put("uid", uid);
        }
        if(access_token != null && !"".equals(access_token)){
            params.put("access_token", access_token);
        }
        if(gid != null && !"".equals(gid)){
            params.put("gid", gid);
        }
        // For the all-reviews tab no type parameter is sent at all.
        if(type != 0){
            params.put("type", type);                                                       //评论分类 0 全部评论 1 好评 2 中评 3 差评
        }
        params.put("page", page);
        // The page size of 10 is also the threshold the success handler uses to decide whether
        // more pages exist.
        params.put("pagesize", 10);
        listLoading = true;
        HttpHelper.get(context, Urls.commentsList, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                listLoading = false;
                // A callback that arrives after onDestroyView stops here, without touching views
                // and without stepping the page back.
                if(refreshLayout == null) return;
                // The page is stepped back so the next load-more asks for the same page. For
                // example, if page 3 fails, page becomes 2 and the next load-more sends 3 again.
                if(page > 1) page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                listLoading = false;
                if(refreshLayout == null) return;
                try {
                    // The data field is parsed as JSON array text, and any parse error is handled
                    // by the catch below.
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    if("Success".equals(result.getFlag())){
                        JSONArray array = new JSONArray(result.getData());
                        List<EvaluateListBean> arrlist = new ArrayList<>();
                        // An empty result only shows the notice on page 1. An empty later page
                        // falls through and ends loading in the under-10 branch.
                        if(array.length() == 0 && page == 1) {
                            //列表为空时显示暂无评价提示
                            footerViewType.setVisibility(View.VISIBLE);
                            refreshLayout.setLoadmoreFinished(true);
                            refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                            // Refreshing with an empty list clears any rows left from a previous
                            // tab.
                            myAdapter.refresh(arrlist);
                            // The finally block still runs after this return, so the refresh
                            // animation is ended.
                            return;
                        }else{
                            footerViewType.setVisibility(View.GONE);
                        }
                        for (int i = 0; i < array.length(); i++) {
                            // Each element is turned back into text and mapped onto
                            // EvaluateListBean by fastjson.
                            EvaluateListBean bean = JSON.parseObject(array.getJSONObject(i).toString(), EvaluateListBean.class);
                            arrlist.add(bean);
                        }
                        // Page 1 replaces the adapter contents, and any later page is appended.
                        if(1 == page){
                            myAdapter.refresh(arrlist);
                        }else{
                            myAdapter.loadmore(arrlist);
                        }
                        // A full page of 10 leaves load-more open. If page 3 returns 7 items,
                        // load-more is closed, the footer is hidden and an all-loaded toast
                        // appears.
                        if(array.length() < 10){
                            refreshLayout.setLoadmoreFinished(true);
                            refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                            ToastUtil.show(context, "已加载全部");
                        }else{
                            refreshLayout.setLoadmoreFinished(false);
                            refreshLayout.getRefreshFooter().getView().setVisibility(View.VISIBLE);
                        }
                    }else {
                        // When the server reports a flag other than Success, the page is stepped
                        // back just as it is on a network failure.
                        if(page > 1) page--;
                        ToastUtil.show(context, result.getMsg());
                    }
                } catch (Exception e){
                    Log.e("Test", "异常:" + e);
                    if(page > 1) page--;
                    UIHelper.ToastError(context, e.toString());
                } finally {
                    // Both finish calls run on every path, so whichever animation started this
                    // request stops.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    //获取评论分类的数量
    private void initNum(final int tag){
        // The parameters match initHttp except that type is always sent and the page is fixed at
        // 1.
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");             //用户id
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        RequestParams params = new RequestParams();
        if(uid != null && !"".equals(uid)){
            params.put("uid", uid);
        }
        if(access_token != null && !"".equals(access_token)){
            params.put("access_token", access_token);
        }
        if(gid != null && !"".equals(gid)){
            params.put("gid", gid);
        }
        params.put("type", tag);                                                         //评论分类 0 全部评论 1 好评 2 中评 3 差评
        params.put("page", 1);
        params.put("pagesize", 10);
        HttpHelper.get(context, Urls.commentsList, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // These calls end the refresh state only when no list request is in flight, since
                // count requests run alongside the list request.
                if(!listLoading && refreshLayout != null){
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    if("Success".equals(result.getFlag())){
                        JSONArray array = new JSONArray(result.getData());
                        // The number shown is the length of the page-1 array, requested with a
                        // page size of 10.
                        switch (tag){
                            case 1:
                                gooodText.setText("好评(" + array.length() + ")");
                                break;
                            case 2:
                                mediumText.setText("中评(" + array.length() + ")");
                                break;
                            case 3:
                                negativeText.setText("差评(" + array.length() + ")");
                                break;
                        }
                    }else {
                        ToastUtil.show(context, result.getMsg());
                    }
                } catch (Exception e){
                    // Errors are only logged here, without the toast that initHttp shows.
                    Log.e("Test", "异常:" + e);
                } finally {
                    // The same guard as in onFailure: the refresh is left running while the list
                    // request is still in flight.
                    if(!listLoading && refreshLayout != null){
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                }
            }
        });
    }

}
