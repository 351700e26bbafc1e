/*
 * Shows the conversation with the user given by the duid extra, paged by ten, and sends new
 * messages. Refresh reloads page 1 and load-more appends the next page. The done callback rolls
 * the page back when a load fails. After a successful send, the box is cleared and autoRefresh
 * reloads page 1 so the new message appears.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.elnotro.client.core.widget.ClearEditText;
import com.elnotro.client.model.ChartBean;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/** A conversation with one user (extra "duid"), paged (chartList), and sending a message (addChart). */
public class ChartListActivity extends SwipeBackActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ui_chartList_editTalkEdit)
    ClearEditText talkEdit;
    @BindView(R.id.ui_chartList_sendBtn)
    TextView sendBtn;
    private Context context;
    /**
     * duid is the other user's id; it is sent with every list and send request.
     */
    private String duid;
    private BaseRecyclerAdapter<ChartBean> myAdapter;
    /**
     * This is the page most recently requested; it is 1-based.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_chart_list);
        ButterKnife.bind(this);
        context = this;
        duid = getIntent().getStringExtra("duid");
        titleText.setText("聊天");
        // The comment row layout is reused for chat messages.
        myAdapter = new BaseRecyclerAdapter<ChartBean>(new ArrayList<ChartBean>(), R.layout.item_adv_comment, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, ChartBean model, int position) {
                // userself "1" marks the viewer's own message: it gets their own avatar, the name
                // "我" and right-aligned text. Other messages get the other user's avatar, a blank
                // name and left-aligned text.
                boolean mine = "1".equals(model.getUserself());
                holder.image(context, R.id.item_advComment_headImage, mine ? model.getUid_headimgurl() : model.getDuid_headimgurl());
                holder.text(R.id.item_advComment_nickname, mine ? "我" : "");
                holder.text(R.id.item_advComment_adddate, model.getAdddate());
                holder.text(R.id.item_advComment_contents, model.getContents());
                ((TextView) holder.itemView.findViewById(R.id.item_advComment_contents)).setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(myAdapter);
        backBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        load();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is bumped first; done rolls it back if the load did not reach ok.
        page++;
        load();
    }

    private void load() {
        HttpHelper.get(context, Urls.chartList, HomeHandler.params("duid", duid, "page", page, "pagesize", 10), new HomeHandler(context) {
            private boolean loaded;

            @Override
            protected void ok(String data) {
                loaded = true;
                List<ChartBean> list = JSON.parseArray(data, ChartBean.class);
                // Page 1 replaces the list and later pages append to it.
                if (page == 1) myAdapter.refresh(list);
                else myAdapter.loadmore(list);
                // Fewer than ten results ends paging; for example, 4 messages on page 1 disable
                // load-more.
                refreshLayout.setLoadmoreFinished(list.size() < 10);
            }

            @Override
            protected void done() {
                // Without a successful ok, page drops back so a retry asks for the same page; page
                // 1 is never lowered.
                if (!loaded && page > 1) page--;
                // Both spinners are stopped because this callback does not know which action
                // started the load.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back and send buttons have this listener, so any other click here is a send.
        if (v.getId() == R.id.ui_main_title_backBtn) {
            scrollToFinishActivity();
            return;
        }
        // A blank or whitespace-only message is rejected before posting.
        String contents = talkEdit.getText().toString().trim();
        if ("".equals(contents)) {
            ToastUtil.show(context, "请输入内容");
            return;
        }
        HttpHelper.post(context, Urls.addChart, HomeHandler.params("duid", duid, "contents", contents), new HomeHandler(context) {
            @Override
            protected void ok(String data) {
                talkEdit.setText("");
                // autoRefresh goes through onRefresh, which resets to page 1 and reloads the
                // conversation.
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same swipe-style exit as the title bar's back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
