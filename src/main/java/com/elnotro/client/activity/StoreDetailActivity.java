/*
 * Shows one store, given by the mid extra. A header view holds the store card, its tag list and
 * the follow button, above a two-column grid of the store's goods. onCreate wires the views, loads
 * the card once through initDetail and starts a refresh; the refresh runs initHttp for page 1, and
 * each load-more raises page and runs it again. Every request takes its parameters from userParams
 * and is skipped when no login is stored. Server refusals go to relogin, and a follow change made
 * through attent reloads the card.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.elnotro.client.adapter.StoreDetailTagAdapter;
import com.elnotro.client.base.BaseRecyclerAdapter;
import com.elnotro.client.base.SmartViewHolder;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.MyListView;
import com.elnotro.client.model.MallProListBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.model.StoreDetailChildBean;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/** One store: its card (merchantDetail) with tags and follow, then its goods (goodsList by mid), paged. */
public class StoreDetailActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {

    /**
     * These views are bound by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ui_store_detail_backImage)
    ImageView backImage;
    @BindView(R.id.ui_store_detail_searchBtn)
    ImageView searchBtn;
    @BindView(R.id.ui_store_detail_trolleyBtn)
    ImageView trolleyBtn;
    @BindView(R.id.ui_store_detail_moreBtn)
    ImageView moreBtn;
    @BindView(R.id.ui_store_detail_titleLayout)
    LinearLayout titleLayout;
    @BindView(R.id.ui_storeDetail_linkMerLayout)
    LinearLayout linkMerLayout;
    @BindView(R.id.ui_storeDetail_goodsTypeLayout)
    LinearLayout goodsTypeLayout;

    private Context context;
    /**
     * Store id from the launching intent; it is sent with every request and forwarded to the
     * search and category screens.
     */
    private String mid = "";
    /**
     * Store phone from the card; it stays empty until the card loads, and the contact button
     * checks for empty before dialing.
     */
    private String linktel = "";
    /**
     * Follow state taken from is_attent; it picks which endpoint attent() calls and which toast
     * follows a success.
     */
    private boolean attented;
    /**
     * Page number of the goods list, starting at 1. onRefresh resets it to 1, onLoadmore raises it
     * before the request, and failures undo that raise.
     */
    private int page = 1;
    /**
     * headView holds the card controls that setText looks up; footerViewType is the empty-list
     * notice inside the footer.
     */
    private View headView, footerViewType;
    private BaseRecyclerAdapter<MallProListBean> myAdapter;
    private StoreDetailTagAdapter tagAdapter;
    /**
     * Backing list shared with tagAdapter; it is cleared and refilled in place, so the adapter
     * keeps the same list object.
     */
    private List<StoreDetailChildBean> tags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_store_detail);
        ButterKnife.bind(this);
        context = this;
        // getExtras() returns null for an intent with no extras, so this screen must be started
        // with a mid extra.
        mid = getIntent().getExtras().getString("mid");
        // Inflated with no parent; the recycler view takes it as its header below.
        headView = LayoutInflater.from(context).inflate(R.layout.ui_store_detail_head, null);
        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
        tagAdapter = new StoreDetailTagAdapter(context);
        tagAdapter.setDatas(tags);
        ((MyListView) headView.findViewById(R.id.ui_storeDetail_tagList)).setAdapter(tagAdapter);
        // Starts empty; refresh and loadmore in initHttp fill it.
        myAdapter = new BaseRecyclerAdapter<MallProListBean>(new ArrayList<MallProListBean>(), R.layout.item_mall_pro_list, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, MallProListBean model, int position) {
                // The thumb path is prefixed with the host address to form the image URL.
                holder.image(context, R.id.item_mall_proList_image, Urls.host + model.getThumb());
                holder.text(R.id.item_mall_proList_goodsName, model.getGoods_name());
                holder.text(R.id.item_mall_proList_goodsPrice, "￥" + model.getGoods_price());
                holder.text(R.id.item_mall_proList_payPeoNum, model.getGoods_sales());
                holder.text(R.id.item_mall_proList_reputNum, model.getGoods_cmts());
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(myAdapter);
        recyclerView.addHeaderView(headView);
        recyclerView.addFooterView(footerView);
        backImage.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        trolleyBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        linkMerLayout.setOnClickListener(this);
        goodsTypeLayout.setOnClickListener(this);
        headView.findViewById(R.id.ui_storeDetail_attentBtn).setOnClickListener(this);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // The card loads here and again after each follow change; pull-to-refresh reloads only the
        // goods.
        initDetail();
        // autoRefresh fires onRefresh, which loads page 1 of the goods.
        refreshLayout.autoRefresh();
    }

    /**
     * Returns uid, access_token and mid as request parameters. If either stored login value is
     * empty it shows a log-in toast and returns null, so every caller must check for null and
     * stop.
     */
    private RequestParams userParams() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        if ("".equals(uid) || "".equals(access_token)) {
            ToastUtil.show(context, "请先登录账号");
            return null;
        }
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("access_token", access_token);
        params.put("mid", mid);
        return params;
    }

    /** Login lapsed: clear it and open the login screen. */
    private void relogin(ResultConsel result) {
        // Only the lapsed-login code clears the stored uid and token and opens the login screen;
        // any other refusal just shows the message below.
        if ("10086".equals(result.getErrcode())) {
            SharedPreferencesUrls.getInstance().putString("uid", "");
            SharedPreferencesUrls.getInstance().putString("access_token", "");
            UIHelper.goToAct(context, MainLoginActivity.class);
        }
        ToastUtil.show(context, result.getMsg());
    }

    /**
     * Fills the header card from merchantDetail; a refused answer goes to relogin and leaves the
     * card as it was.
     */
    private void initDetail() {
        RequestParams params = userParams();
        if (params == null) return;
        HttpHelper.get(context, Urls.merchantDetail, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    if (!"Success".equals(result.getFlag())) {
                        relogin(result);
                        return;
                    }
                    // data holds the card as a JSON object string. A missing key makes getString
                    // throw; the catch below turns that into an error toast and keeps the fields
                    // already set.
                    JSONObject o = new JSONObject(result.getData());
                    UIHelper.loadImage(context, Urls.host + o.getString("logo"), (ImageView) headView.findViewById(R.id.ui_storeDetail_logo));
                    setText(R.id.ui_storeDetail_name, o.getString("name"));
                    setText(R.id.ui_storeDetail_catname, o.getString("catname"));
                    setText(R.id.ui_storeDetail_address, "地址：" + o.getString("address"));
                    setText(R.id.ui_storeDetail_count, "商品 " + o.getString("goods_num") + "  销量 " + o.getString("salenum") + "  好评率 " + o.getString("cmtrate") + "%");
                    setText(R.id.ui_storeDetail_attentNum, o.getString("attent_num") + "人关注");
                    linktel = o.getString("linktel");
                    // Only the string 1 counts as followed; any other value, such as 0 or empty,
                    // shows the follow label.
                    attented = "1".equals(o.getString("is_attent"));
                    setText(R.id.ui_storeDetail_attentBtn, attented ? "已关注" : "关注");
                    tags.clear();
                    // tags arrives as a JSON array string inside the card.
                    tags.addAll(JSON.parseArray(o.getString("tags"), StoreDetailChildBean.class));
                    tagAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    UIHelper.ToastError(context, e.toString());
                }
            }
        });
    }

    /**
     * Looks the id up inside headView, so only header views can be set this way.
     */
    private void setText(int id, String text) {
        ((TextView) headView.findViewById(id)).setText(text);
    }

    /**
     * Calls the cancel endpoint when already followed and the follow endpoint otherwise. On
     * success the card is reloaded, which rereads is_attent and so updates the button and the
     * follower count.
     */
    private void attent() {
        RequestParams params = userParams();
        if (params == null) return;
        HttpHelper.post(context, attented ? Urls.merchantCollectcancel : Urls.merchantCollect, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                if ("Success".equals(result.getFlag())) {
                    // attented still holds the state from before the change, because the
                    // initDetail call below has not answered yet; true here therefore means an
                    // unfollow has just succeeded.
                    ToastUtil.show(context, attented ? "已取消关注" : "关注成功");
                    initDetail();
                } else {
                    relogin(result);
                }
            }
        });
    }

    /**
     * Loads one page of ten goods for the current page field. The refresh and load-more spinners
     * must be stopped on every path, including the early return when no login is stored.
     */
    private void initHttp() {
        RequestParams params = userParams();
        // Both spinners are stopped here because no request is sent that would stop them.
        if (params == null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            return;
        }
        params.put("page", page);
        params.put("pagesize", 10);
        HttpHelper.get(context, Urls.goodsList, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Undoes the raise made by onLoadmore, so the next load-more asks for the same
                // page again; page 1 is never lowered.
                if (page > 1) page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                UIHelper.ToastError(context, throwable.toString());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                    if ("Success".equals(result.getFlag())) {
                        List<MallProListBean> list = JSON.parseArray(result.getData(), MallProListBean.class);
                        // Page 1 replaces the list; later pages append to it.
                        if (page == 1) {
                            myAdapter.refresh(list);
                        } else {
                            myAdapter.loadmore(list);
                        }
                        // The empty notice shows only when the first page is empty; an empty later
                        // page just means the list has ended.
                        footerViewType.setVisibility(page == 1 && list.isEmpty() ? View.VISIBLE : View.GONE);
                        // A short page ends paging. For example, 7 items on page 3 turns load-more
                        // off, while exactly 10 items allows one more request, which may come back
                        // empty.
                        refreshLayout.setLoadmoreFinished(list.size() < 10);
                    } else {
                        if (page > 1) page--;
                        relogin(result);
                    }
                } catch (Exception e) {
                    UIHelper.ToastError(context, e.toString());
                } finally {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        initHttp();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        initHttp();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is taken as the header row and ignored; goods positions are shifted down by
        // one to index the adapter data.
        if (position != 0) {
            Intent intent = new Intent(context, ProDetailActivity.class);
            intent.putExtra("gid", myAdapter.getDatas().get(position - 1).getGid());
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ui_store_detail_backImage:
                scrollToFinishActivity();
                break;
            case R.id.ui_store_detail_searchBtn:
                // Opens the goods search limited to this store, with category, sub-category and
                // keywords left blank.
                intent = new Intent(context, MallProListActivity.class);
                intent.putExtra("mid", mid);
                intent.putExtra("catid", "");
                intent.putExtra("mcatid", "");
                intent.putExtra("keywords", "");
                startActivity(intent);
                break;
            case R.id.ui_store_detail_trolleyBtn:
                startActivity(new Intent(context, ShopCartActivity.class));
                break;
            case R.id.ui_store_detail_moreBtn:
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("isClose", false);
                intent.putExtra("Tag", 2);
                startActivity(intent);
                break;
            case R.id.ui_storeDetail_linkMerLayout:
                // linktel is empty until the card has loaded, and also when the store has no
                // phone, so both cases show the no-phone toast.
                if ("".equals(linktel)) {
                    ToastUtil.show(context, "商家暂无联系电话");
                } else {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + linktel)));
                }
                break;
            case R.id.ui_storeDetail_goodsTypeLayout:
                intent = new Intent(context, StoreDetailGoodsTypeActivity.class);
                intent.putExtra("mid", mid);
                startActivity(intent);
                break;
            case R.id.ui_storeDetail_attentBtn:
                attent();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same swipe-out exit as the back image instead of the default
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
