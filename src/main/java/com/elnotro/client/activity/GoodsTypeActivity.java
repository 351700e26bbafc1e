/*
 * Shop category list with add, rename and batch delete. All categories come in one request from
 * Urls.getMcategory, so load-more is turned off and closes at once. The managing flag decides what
 * a row tap does: it either opens a rename dialog that posts to Urls.editcate or toggles the
 * item's own selected flag. The select-all and delete bar is visible only while managing. Each
 * change goes through post(), and on success a refresh replaces the list, dropping the selection
 * held in the old items.
 */
package com.elnotro.client.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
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
import java.util.List;

/**
 * 商品分类: 店铺的分类 (getMcategory), 添加 (addcate)、改名 (editcate)、管理模式下选择删除 (delcate)
 */
public class GoodsTypeActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {
    @BindView(R.id.ui_main_title_backBtn) ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText) TextView titleText;
    @BindView(R.id.ui_main_title_rightBtn) ImageView rightBtn;
    @BindView(R.id.ui_goodsType_AllImage) ImageView allImage;
    @BindView(R.id.ui_goodsManage_AllLayout) LinearLayout allLayout;
    @BindView(R.id.ui_goodsType_delLayout) LinearLayout delLayout;
    @BindView(R.id.ui_mainList_recyclerView) HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.ui_main_title_rightTextBtn) TextView rightTextBtn;

    /**
     * Callback that receives the confirmed, trimmed dialog text from ask.
     */
    interface Input {
        void input(String text);
    }

    private Context context;
    private BaseRecyclerAdapter<MsgTypeBean> myAdapter;
    private View footerViewType;
    /** 管理模式: 行可选择, 底栏 (全选、删除) 显示 */
    private boolean managing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_goods_type);
        ButterKnife.bind(this);
        context = this;
        titleText.setText("商品分类");
        rightTextBtn.setText("管理");
        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
        myAdapter = new BaseRecyclerAdapter<MsgTypeBean>(new ArrayList<MsgTypeBean>(), R.layout.item_goods_type, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, MsgTypeBean c, int position) {
                holder.text(R.id.item_goodsType_name, c.getCatname());
                holder.image(R.id.item_goodsType_selectImage, c.isSelected() ? R.drawable.select_ok : R.drawable.select_no);
                // Outside managing mode the tick is hidden, but the item's selected flag is kept.
                holder.itemView.findViewById(R.id.item_goodsType_selectImage).setVisibility(managing ? View.VISIBLE : View.GONE);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(myAdapter);
        recyclerView.addFooterView(footerView);
        for (View v : new View[]{backBtn, rightBtn, rightTextBtn, allLayout, delLayout}) {
            v.setOnClickListener(this);
        }
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final MsgTypeBean c = myAdapter.getDatas().get(position);
        if (managing) {
            // Selection is stored on the MsgTypeBean itself, so it is lost whenever a refresh
            // replaces the list.
            c.setSelected(!c.isSelected());
            showChecked();
        } else {
            ask(context, "修改分类名称", c.getCatname(), new Input() {
                public void input(String text) {
                    post(Urls.editcate, "修改成功", "catid", c.getCatid(), "catname", text);
                }
            });
        }
    }

    /**
     * Collects the catids of selected items in list order, recomputed on every call.
     */
    private List<String> checkedIds() {
        List<String> ids = new ArrayList<>();
        for (MsgTypeBean c : myAdapter.getDatas()) {
            if (c.isSelected()) ids.add(c.getCatid());
        }
        return ids;
    }

    private void showChecked() {
        // The all-selected tick also requires managing mode, so outside it the tick stays off even
        // if every item's flag is set.
        allImage.setImageResource(checkedIds().size() == myAdapter.getItemCount() && managing ? R.drawable.select_ok : R.drawable.select_no);
        ((View) delLayout.getParent()).setVisibility(managing ? View.VISIBLE : View.GONE);
        rightTextBtn.setText(managing ? "完成" : "管理");
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            scrollToFinishActivity();
        } else if (v == rightBtn) {
            ask(context, "添加分类", "", new Input() {
                public void input(String text) {
                    post(Urls.addcate, "添加成功", "catname", text);
                }
            });
        } else if (v == rightTextBtn) {
            // Leaving managing mode does not clear the selected flags, so re-entering shows the
            // earlier selection.
            managing = !managing;
            showChecked();
        } else if (v == allLayout) {
            // Same toggle as the goods screen: all selected becomes none, otherwise every item is
            // selected.
            boolean all = checkedIds().size() == myAdapter.getItemCount();
            for (MsgTypeBean c : myAdapter.getDatas()) c.setSelected(!all);
            showChecked();
        } else if (checkedIds().isEmpty()) {
            ToastUtil.show(context, "请选择分类");
        } else {
            // Several catids are sent as one comma-joined catid value, for example "3,7".
            post(Urls.delcate, "删除成功", "catid", TextUtils.join(",", checkedIds()));
        }
    }

    private void post(String url, final String okMsg, Object... kv) {
        // kv holds the request fields in key, value order, as the callers above pass them.
        HttpHelper.post(context, url, HomeHandler.params(kv), new HomeHandler(context) {
            protected void ok(String data) {
                ToastUtil.show(context, okMsg);
                refreshLayout.autoRefresh();
            }
        });
    }

    /** 输入弹框; 确定时交出去掉首尾空格的文字 */
    static void ask(Context context, String title, String text, final Input done) {
        // The input field is built in code and prefilled: empty for add, the current name for
        // rename.
        final EditText edit = new EditText(context);
        edit.setText(text);
        new AlertDialog.Builder(context).setTitle(title).setView(edit).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // An entry of only spaces reaches the callback as an empty string.
                        done.input(edit.getText().toString().trim());
                    }
                }).show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        HttpHelper.get(context, Urls.getMcategory, HomeHandler.params(), new HomeHandler(context) {
            protected void ok(String data) {
                List<MsgTypeBean> list = JSON.parseArray(data, MsgTypeBean.class);
                footerViewType.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                myAdapter.refresh(list);
                // The whole list arrives in one response, so load-more is marked finished after
                // each successful refresh.
                refreshLayout.setLoadmoreFinished(true);
                showChecked();
            }

            protected void done() {
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // There is nothing to page, so the load-more indicator is closed at once.
        refreshLayout.finishLoadmore();
    }
}
