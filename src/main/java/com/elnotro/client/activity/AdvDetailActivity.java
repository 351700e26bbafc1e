/*
 * Shows an advert in a header above its paged comment list, and handles the header's action
 * buttons. Refresh reloads both the advert (into bean) and page 1 of the comments; load-more
 * fetches the next comment page only. The coupon, reward and link buttons depend on bean, and any
 * successful claim reloads the advert so its labels update. initBody is a hook called once the
 * header exists, which lets a subclass replace the advert body.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.elnotro.client.R;
import com.elnotro.client.base.BaseRecyclerAdapter;
import com.elnotro.client.base.SmartViewHolder;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.model.AdvCommentListBean;
import com.elnotro.client.model.AdvDetailBean;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * An advert (showAdvice, extra "aid"): its text and photos, the read and share rewards (getreward),
 * its coupon (getcoupon), link, sharing, report and reward task, and its comments paged below with
 * a comment box (commentsList, commentPost).
 */
public class AdvDetailActivity extends SwipeBackActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {
    @BindView(R.id.ui_main_title_backBtn)
    ImageView backBtn;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_mainList_recyclerView)
    HeaderAndFooterRecyclerView recyclerView;
    @BindView(R.id.ui_mainList_refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * These are package-visible so the H5 subclass can use them inside initBody.
     */
    Context context;
    String aid;
    View header;
    private AdvDetailBean bean;
    private BaseRecyclerAdapter<AdvCommentListBean> myAdapter;
    private View footerViewType;
    /**
     * This is the comment page most recently requested; it is 1-based.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_adv_detail);
        ButterKnife.bind(this);
        context = this;
        aid = getIntent().getStringExtra("aid");
        titleText.setText("信息详情");
        // The header is inflated before initBody because the hook edits it.
        header = LayoutInflater.from(context).inflate(R.layout.ui_adv_detail_head, null);
        initBody();
        for (int id : new int[]{R.id.ui_advDetail_rewardBtn, R.id.ui_advDetail_couponBtn, R.id.ui_advDetail_linkBtn,
                R.id.ui_advDetail_shareBtn, R.id.ui_advDetail_reportBtn, R.id.ui_advDetail_taskBtn, R.id.ui_advDetail_commentBtn}) {
            header.findViewById(id).setOnClickListener(this);
        }
        // The footer's type view is the empty-state marker, shown only when page 1 has no
        // comments.
        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
        footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
        myAdapter = new BaseRecyclerAdapter<AdvCommentListBean>(new ArrayList<AdvCommentListBean>(), R.layout.item_adv_comment, this) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, AdvCommentListBean model, int position) {
                holder.image(context, R.id.item_advComment_headImage, model.getHeadimgurl());
                holder.text(R.id.item_advComment_nickname, model.getNickname());
                holder.text(R.id.item_advComment_adddate, model.getAdddate());
                holder.text(R.id.item_advComment_contents, model.getContents());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(myAdapter);
        recyclerView.addHeaderView(header);
        recyclerView.addFooterView(footerView);
        backBtn.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // autoRefresh triggers onRefresh, which performs the first load of both the advert and the
        // comments.
        refreshLayout.autoRefresh();
    }

    /** The advert's own part of the header; the H5 screen shows its page there instead. */
    void initBody() {
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        loadDetail();
        loadComments();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is bumped before the request; done rolls it back if the request did not
        // succeed.
        page++;
        loadComments();
    }

    private void loadDetail() {
        HttpHelper.get(context, Urls.homrAdvDetail, HomeHandler.params("aid", aid), new HomeHandler(context) {
            @Override
            protected void ok(String data) {
                // bean is replaced on every load; the click handlers below read the latest copy.
                bean = JSON.parseObject(data, AdvDetailBean.class);
                text(R.id.ui_advDetail_title, bean.getTitle());
                text(R.id.ui_advDetail_contents, bean.getContents());
                text(R.id.ui_advDetail_rewardText, bean.getReward_desc());
                // A reward_status of "1" means the reward was already claimed, and the label says
                // so; the same rule applies to coupon_get_status.
                text(R.id.ui_advDetail_rewardBtn, "1".equals(bean.getReward_status()) ? "已领取阅读奖励" : "领取阅读奖励");
                text(R.id.ui_advDetail_couponText, bean.getCoupon_title() + " " + bean.getCoupon_date());
                text(R.id.ui_advDetail_couponBtn, "1".equals(bean.getCoupon_get_status()) ? "已领取" : "领取优惠券");
                text(R.id.ui_advDetail_linkBtn, bean.getLink_button());
                // The coupon block is hidden when coupon_cid is "", the link button when link_url
                // is "", and the task button shows only for usertype "2".
                show(R.id.ui_advDetail_couponLayout, !"".equals(bean.getCoupon_cid()));
                show(R.id.ui_advDetail_linkBtn, !"".equals(bean.getLink_url()));
                show(R.id.ui_advDetail_taskBtn, "2".equals(bean.getUsertype()));
                LinearLayout images = (LinearLayout) header.findViewById(R.id.ui_advDetail_images);
                // Clearing first keeps a reload after a claim from adding the photos a second
                // time; each photo is full width and 400 px tall.
                images.removeAllViews();
                for (String url : bean.getThumbs()) {
                    ImageView iv = new ImageView(context);
                    images.addView(iv, LinearLayout.LayoutParams.MATCH_PARENT, 400);
                    UIHelper.loadImage(context, url, iv);
                }
            }
        });
    }

    private void loadComments() {
        // Ten comments per page, which the last-page check below relies on.
        HttpHelper.get(context, Urls.advCommentsList, HomeHandler.params("aid", aid, "page", page, "pagesize", 10), new HomeHandler(context) {
            private boolean loaded;

            @Override
            protected void ok(String data) throws Exception {
                loaded = true;
                JSONArray array = new JSONArray(data);
                ArrayList<AdvCommentListBean> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(JSON.parseObject(array.getJSONObject(i).toString(), AdvCommentListBean.class));
                }
                footerViewType.setVisibility(page == 1 && list.isEmpty() ? View.VISIBLE : View.GONE);
                // Page 1 replaces the list and later pages append; for example, a refresh after
                // three load-mores shows only the newest ten.
                if (page == 1) myAdapter.refresh(list);
                else myAdapter.loadmore(list);
                // A short page ends paging; for example, 7 results on page 2 turn load-more off.
                refreshLayout.setLoadmoreFinished(list.size() < 10);
            }

            @Override
            protected void done() {
                // If the request did not reach ok, page drops back so the next load-more asks for
                // the same page again; page 1 is never lowered.
                if (!loaded && page > 1) page--;
                // Both spinners are stopped because this callback does not know whether a refresh
                // or a load-more started it.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    private void text(int id, String text) {
        ((TextView) header.findViewById(id)).setText(text);
    }

    private void show(int id, boolean shown) {
        header.findViewById(id).setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** Claims the read ("1") or share ("2") reward. */
    private void reward(String type) {
        // The toast shows the amount the server returns, and the detail is reloaded so the button
        // shows the claimed state.
        HttpHelper.post(context, Urls.getreward, HomeHandler.params("aid", aid, "type", type), new HomeHandler(context) {
            @Override
            protected void ok(String data) {
                ToastUtil.show(context, "领取成功，获得" + data + "元");
                loadDetail();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_main_title_backBtn:
                scrollToFinishActivity();
                break;
            case R.id.ui_advDetail_rewardBtn:
                reward("1");
                break;
            case R.id.ui_advDetail_couponBtn:
                HttpHelper.post(context, Urls.getcoupon, HomeHandler.params("aid", aid), new HomeHandler(context) {
                    @Override
                    protected void ok(String data) {
                        ToastUtil.show(context, "领取成功");
                        loadDetail();
                    }
                });
                break;
            case R.id.ui_advDetail_linkBtn:
                // This button is only visible after the detail has loaded and link_url is not "".
                UIHelper.goWebViewAct(context, bean.getTitle(), bean.getLink_url());
                break;
            case R.id.ui_advDetail_shareBtn:
                if (bean == null) break;
                // share_url is relative and is joined to the host to form the shared page.
                UMWeb web = new UMWeb(Urls.host + bean.getShare_url());
                web.setTitle(bean.getTitle());
                web.setDescription(bean.getContents());
                new ShareAction(this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(new UMShareListener() {
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    public void onResult(SHARE_MEDIA platform) {
                        // Only a completed share claims the share reward.
                        reward("2");
                    }

                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtil.show(context, "分享失败");
                    }

                    public void onCancel(SHARE_MEDIA platform) {
                    }
                }).share();
                break;
            case R.id.ui_advDetail_reportBtn:
            case R.id.ui_advDetail_taskBtn:
                // Report and task share one case; the target screen is chosen by the button id,
                // and the title is "" before the detail loads.
                Intent intent = new Intent(context, v.getId() == R.id.ui_advDetail_taskBtn ? TaskActivity.class : ReportActivity.class);
                intent.putExtra("aid", aid);
                intent.putExtra("title", bean == null ? "" : bean.getTitle());
                startActivity(intent);
                break;
            case R.id.ui_advDetail_commentBtn:
                final EditText edit = (EditText) header.findViewById(R.id.ui_advDetail_commentEdit);
                // A blank or whitespace-only comment is rejected before any request is sent.
                if ("".equals(edit.getText().toString().trim())) {
                    ToastUtil.show(context, "请输入评论内容");
                    break;
                }
                HttpHelper.post(context, Urls.commentPost, HomeHandler.params("aid", aid, "contents", edit.getText().toString().trim()), new HomeHandler(context) {
                    @Override
                    protected void ok(String data) {
                        ToastUtil.show(context, "评论成功");
                        edit.setText("");
                        // After posting, page 1 is reloaded so the new comment appears; this goes
                        // through loadComments directly, not through the refresh layout.
                        page = 1;
                        loadComments();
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
        // The back key takes the same swipe-style exit as the title bar's back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            scrollToFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
