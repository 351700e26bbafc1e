/*
 * Seller's goods list with multi-select. Pages of 10 goods are fetched from Urls.myGoodsList into
 * a recycler adapter, and tapping a row toggles that row's gid in a selection set. The bottom bar
 * acts on the selection: select-all toggles every loaded row, classify picks a category from
 * Urls.getMcategory and posts to Urls.catgoods, and up and down post to Urls.upgoods or
 * Urls.downgoods. Each action sends the selected gids as a comma-joined "ids" value. On success it
 * triggers a refresh, which clears the selection and reloads page 1.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalvetix.pickerview.view.OptionsPickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;
import com.elnotro.client.base.BaseRecyclerAdapter;
import com.elnotro.client.base.SmartViewHolder;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.model.MsgTypeBean;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 商品管理: 我的商品 (myGoodsList), 多选后上架 (upgoods)、下架 (downgoods)、移入分类 (catgoods)
 */
public class GoodsManageActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {
    @BindView(R.id.ui_main_title_backBtn) ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText) TextView titleText;
    @BindView(R.id.ui_goodsManage_AllImage) ImageView allImage;
    @BindView(R.id.ui_goodsManage_AllLayout) LinearLayout allLayout;
    @BindView(R.id.ui_goodsManage_classifyLayout) LinearLayout classifyLayout;
    @BindView(R.id.ui_goodsManage_downLayout) LinearLayout downLayout;
    @BindView(R.id.ui_goodsManage_upLayout) LinearLayout upLayout;
    @BindView(R.id.ui_goodsManage_bottomLayout) LinearLayout bottomLayout;
    @BindView(R.id.ui_mainList_recyclerView) HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout) SmartRefreshLayout refreshLayout;

    private Context context;
    private BaseRecyclerAdapter<JSONObject> myAdapter;
    private View footerViewType;
    /**
     * Next page to request. It is reset to 1 on refresh, incremented on load-more, and stepped
     * back in done() when that page did not load.
     */
    private int page = 1;
    /** 选中的商品 gid */
    private final Set<String> checked = new LinkedHashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_goods_manage);
        ButterKnife.bind(this);
        context = this;
        titleText.setText("商品管理");
        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
        myAdapter = new BaseRecyclerAdapter<JSONObject>(new ArrayList<JSONObject>(), R.layout.item_goods_manage, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, JSONObject g, int position) {
                // The tick is drawn from the checked set, not from the item, so
                // notifyDataSetChanged is enough to redraw the selection.
                holder.image(R.id.item_goodsManage_selectImage, checked.contains(g.getString("gid")) ? R.drawable.select_ok : R.drawable.select_no);
                holder.image(context, R.id.item_goodsManage_image, Urls.host + g.getString("thumb"));
                holder.text(R.id.item_goodsManage_name, g.getString("goods_name"));
                holder.text(R.id.item_goodsManage_price, "￥" + g.getString("goods_price") + "  销量" + g.getString("goods_sales"));
                // A status of "1" shows as on sale and any other value as delisted, followed by
                // the category name.
                holder.text(R.id.item_goodsManage_state, ("1".equals(g.getString("status")) ? "出售中" : "已下架") + "  " + g.getString("catname"));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(myAdapter);
        recyclerView.addFooterView(footerView);
        for (View v : new View[]{backBtn, allLayout, classifyLayout, downLayout, upLayout}) {
            v.setOnClickListener(this);
        }
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // autoRefresh fires onRefresh, which performs the first load.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String gid = myAdapter.getDatas().get(position).getString("gid");
        // Set.remove returns false when the gid was absent, so this one line toggles: a selected
        // item is removed, an unselected one added.
        if (!checked.remove(gid)) checked.add(gid);
        showChecked();
    }

    private void showChecked() {
        // The select-all tick is on only when the selection is non-empty and its size equals the
        // loaded row count; with zero rows the isEmpty test keeps it off.
        allImage.setImageResource(!checked.isEmpty() && checked.size() == myAdapter.getItemCount() ? R.drawable.select_ok : R.drawable.select_no);
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            scrollToFinishActivity();
        } else if (v == allLayout) {
            // If every loaded row is selected, this click clears the set; otherwise it selects all
            // loaded rows. For example, 3 of 10 selected becomes all 10, and 10 of 10 becomes
            // none.
            boolean all = checked.size() == myAdapter.getItemCount();
            checked.clear();
            for (JSONObject g : myAdapter.getDatas()) {
                if (!all) checked.add(g.getString("gid"));
            }
            showChecked();
        } else if (checked.isEmpty()) {
            ToastUtil.show(context, "请选择商品");
        } else if (v == classifyLayout) {
            HttpHelper.get(context, Urls.getMcategory, HomeHandler.params(), new HomeHandler(context) {
                protected void ok(String data) {
                    final List<MsgTypeBean> cats = JSON.parseArray(data, MsgTypeBean.class);
                    // An empty category list stops here with a prompt instead of opening an empty
                    // picker.
                    if (cats.isEmpty()) {
                        ToastUtil.show(context, "请先添加商品分类");
                        return;
                    }
                    ArrayList<String> names = new ArrayList<>();
                    for (MsgTypeBean c : cats) names.add(c.getCatname());
                    OptionsPickerView<String> picker = new OptionsPickerView<>(context, true);
                    picker.setTitle("移入分类");
                    picker.setPicker(names);
                    picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // options1 is an index into names, which was built in the same order
                            // as cats, so it maps back to the chosen category's catid.
                            post(Urls.catgoods, "分类成功", "catid", cats.get(options1).getCatid());
                        }
                    });
                    picker.show();
                }
            });
        } else {
            post(v == upLayout ? Urls.upgoods : Urls.downgoods, v == upLayout ? "上架成功" : "下架成功");
        }
    }

    private void post(String url, final String okMsg, Object... more) {
        // Extra key/value pairs, such as catid for classify, go in first and the selection is then
        // added as "ids"; for example, gids 5 and 9 become "5,9".
        com.loopj.android.http.RequestParams params = HomeHandler.params(more);
        params.put("ids", TextUtils.join(",", checked));
        HttpHelper.post(context, url, params, new HomeHandler(context) {
            protected void ok(String data) {
                ToastUtil.show(context, okMsg);
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh resets paging and clears the selection before reloading from the first page.
        page = 1;
        checked.clear();
        initHttp();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        initHttp();
    }

    private void initHttp() {
        // requested and loaded capture this call's page and outcome for done(), because page may
        // change again before the response arrives.
        final int requested = page;
        final boolean[] loaded = {false};
        HttpHelper.get(context, Urls.myGoodsList, HomeHandler.params("page", page, "pagesize", 10), new HomeHandler(context) {
            protected void ok(String data) {
                loaded[0] = true;
                List<JSONObject> list = JSON.parseArray(data, JSONObject.class);
                // The empty-state footer shows only when the first page comes back empty.
                footerViewType.setVisibility(list.isEmpty() && page == 1 ? View.VISIBLE : View.GONE);
                if (page == 1) myAdapter.refresh(list);
                else myAdapter.loadmore(list);
                // A page with fewer than 10 items is treated as the last one; for example, 7 items
                // turns further load-more off.
                refreshLayout.setLoadmoreFinished(list.size() < 10);
                showChecked();
            }

            protected void done() {
                // If a load-more page (requested > 1) did not reach ok() and page still equals it,
                // page steps back so the next load-more asks for the same page again. For example,
                // page 3 fails, page returns to 2, and the next pull requests 3. Both indicators
                // are then finished, whichever one started the call.
                if (!loaded[0] && requested > 1 && page == requested) page = requested - 1;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }
}
