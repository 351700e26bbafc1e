/*
 * Shows the lottery screen as a list of prizes under an inflated header that holds the summary
 * text, the number field and the bet button. autoRefresh at the start runs onRefresh, which
 * reloads the header and the first prize page; load-more asks for the next page. page is raised
 * before a load-more request and lowered again when that request fails, so the next attempt asks
 * for the same page. A successful bet reloads the header so the balance, coins and free times are
 * current.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.model.RaffleHeadBean;
import com.elnotro.client.model.RaffleMsgBean;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The lottery: my balance, coins and free times with the recent numbers and open time
 * (homeLottery), a bet on a 3-digit number (prizePost), the prizes paged below (getLatelyprize)
 * and the play rules.
 */
public class RaffleActivity extends SwipeBackActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ui_raffle_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_raffle_playMenthLayout)
    LinearLayout playMenthLayout;
    @BindView(R.id.ui_raffle_titleLayout)
    RelativeLayout titleLayout;
    private Context context;
    /**
     * Inflated once in onCreate; its text, number field and bet button are always found through
     * it.
     */
    private View header;
    private BaseRecyclerAdapter<RaffleMsgBean> myAdapter;
    /**
     * Last requested prize page, 1-based; raised by load-more and reset by refresh.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_raffle);
        ButterKnife.bind(this);
        context = this;
        header = LayoutInflater.from(context).inflate(R.layout.ui_raffle_head, null);
        header.findViewById(R.id.ui_raffle_betBtn).setOnClickListener(this);
        // Each prize row reuses the search keyword item layout and shows only the prize
        // description.
        myAdapter = new BaseRecyclerAdapter<RaffleMsgBean>(new ArrayList<RaffleMsgBean>(), R.layout.item_search_keyword, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, RaffleMsgBean model, int position) {
                holder.text(R.id.item_searchKeyword_text, model.getPrize_desc());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(myAdapter);
        recyclerView.addHeaderView(header);
        backBtn.setOnClickListener(this);
        playMenthLayout.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Triggers onRefresh, so the first load goes through the same path as a pull to refresh.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes loadPrizes replace the list instead of appending.
        page = 1;
        loadHead();
        loadPrizes();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Raised before the request; done lowers it again if this page fails to load.
        page++;
        loadPrizes();
    }

    private void loadHead() {
        HttpHelper.get(context, Urls.homeLottery, HomeHandler.params(), new HomeHandler(context) {
            @Override
            protected void ok(String data) {
                RaffleHeadBean bean = JSON.parseObject(data, RaffleHeadBean.class);
                ((TextView) header.findViewById(R.id.ui_raffle_headText)).setText("余额：" + bean.getMoney() + "元  平台币："
                        + bean.getPlatb() + "  免费次数：" + bean.getFreetimes() + "\n近期开奖号码：" + bean.getNumber_one() + "  "
                        + bean.getNumber_two() + "  " + bean.getNumber_three() + "\n今日" + bean.getToday_opentime()
                        + "开奖，" + bean.getEndaddtime() + "截止投注");
            }
        });
    }

    private void loadPrizes() {
        // The page this request asked for, kept to undo the increment if the request fails.
        final int requested = page;
        // The page size of 10 matches the size check in ok.
        HttpHelper.get(context, Urls.getLatelyprize, HomeHandler.params("page", page, "pagesize", 10), new HomeHandler(context) {
            private boolean loaded;

            @Override
            protected void ok(String data) {
                loaded = true;
                List<RaffleMsgBean> list = JSON.parseArray(data, RaffleMsgBean.class);
                // Page 1 replaces the whole list, any later page is appended.
                if (page == 1) myAdapter.refresh(list);
                else myAdapter.loadmore(list);
                // Fewer than 10 rows means the last page; e.g. 7 rows ends load-more, while
                // exactly 10 leaves it on and the next page may come back empty.
                refreshLayout.setLoadmoreFinished(list.size() < 10);
            }

            @Override
            protected void done() {
                // Example: page 3 fails, so loaded is false, requested is 3 and page is still 3,
                // and page goes back to 2; a failed page 1, or a page already changed by a
                // refresh, is left as it is.
                if (!loaded && requested > 1 && page == requested) page--;
                // Both indicators are finished because this request may come from either a refresh
                // or a load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_raffle_backBtn:
                scrollToFinishActivity();
                break;
            case R.id.ui_raffle_playMenthLayout:
                // Opens the rules page titled "抽奖说明", appending uid, access_token and id=4 to
                // Urls.H5Url.
                UIHelper.goWebViewAct(context, "抽奖说明", Urls.H5Url + "&uid=" + SharedPreferencesUrls.getInstance().getString("uid", "")
                        + "&access_token=" + SharedPreferencesUrls.getInstance().getString("access_token", "") + "&id=4");
                break;
            case R.id.ui_raffle_betBtn:
                EditText edit = (EditText) header.findViewById(R.id.ui_raffle_numberEdit);
                // The number is sent as typed after trimming; a successful bet toasts and reloads
                // the header.
                HttpHelper.post(context, Urls.prizePost, HomeHandler.params("number", edit.getText().toString().trim()), new HomeHandler(context) {
                    @Override
                    protected void ok(String data) {
                        ToastUtil.show(context, "投注成功，等待开奖");
                        loadHead();
                    }
                });
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen with the same swipe-back finish as the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
