/*
 * Lists the merchant's chat sessions: avatar, nickname, time, last message and an unread badge, in
 * a paged pull-to-refresh list. The first load is triggered when the fragment's activity is
 * created. onRefresh and onLoadmore set the page counter and call initHttp, which passes each
 * reply to MerchantHandler.showPage. Tapping a row opens that user's chat by passing the row's
 * uid.
 */
package com.elnotro.client.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;
import com.elnotro.client.activity.ChartListActivity;
import com.elnotro.client.base.BaseFragment;
import com.elnotro.client.base.BaseRecyclerAdapter;
import com.elnotro.client.base.SmartViewHolder;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.model.UserMessageBean;

import java.util.ArrayList;

/**
 * 商家用户消息 (会话列表)
 */
public class MerchantUesrMsgFragment extends BaseFragment implements OnRefreshLoadmoreListener, AdapterView.OnItemClickListener {

  @BindView(R.id.ui_mainList_refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.ui_mainList_recyclerView)
  HeaderAndFooterRecyclerView recyclerView;
  Unbinder unbinder;
  /**
   * The host activity, used for images, inflation, intents and requests.
   */
  private Context context;
  private BaseRecyclerAdapter<UserMessageBean> myAdapter;
  private View footerViewType;
  /**
   * 1-based page number; reset by onRefresh, raised by onLoadmore, lowered again when a load more
   * does not arrive.
   */
  private int page = 1;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View mRootView = inflater.inflate(R.layout.ui_refresh_list, container, false);
    unbinder = ButterKnife.bind(this, mRootView);
    return mRootView;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    context = getActivity();
    View footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
    footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
    // Starts empty; this fragment is passed as the item-click listener, so onItemClick receives
    // row taps.
    myAdapter = new BaseRecyclerAdapter<UserMessageBean>(new ArrayList<UserMessageBean>(), R.layout.item_user_message, this) {
      @Override
      protected void onBindViewHolder(SmartViewHolder holder, UserMessageBean bean, int position) {
        holder.image(context, R.id.item_userMsg_headImage, bean.getHeadimgurl());
        // The unread count is shown as text; the same string decides below whether its badge is
        // visible.
        holder.text(R.id.item_userMsg_msgCountText, bean.getNoread());
        holder.text(R.id.item_userMsg_userNameText, bean.getNickname());
        holder.text(R.id.item_userMsg_addTimeText, bean.getAdddate());
        holder.text(R.id.item_userMsg_msgText, bean.getContents());
        RelativeLayout msgCountLayout = (RelativeLayout) holder.itemView.findViewById(R.id.item_userMsg_msgCountLayout);
        // The badge shows only for a non-null, non-empty value other than "0"; e.g. "3" shows it,
        // while "0", "" and null hide it. Recycled rows are reset either way.
        msgCountLayout.setVisibility(bean.getNoread() != null && !"".equals(bean.getNoread()) && !"0".equals(bean.getNoread()) ? View.VISIBLE : View.GONE);
      }
    };
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.setAdapter(myAdapter);
    recyclerView.addFooterView(footerView);
    refreshLayout.setOnRefreshLoadmoreListener(this);
    refreshLayout.autoRefresh();
  }

  @Override
  public void onLoadmore(RefreshLayout refreshlayout) {
    page++;
    initHttp();
  }

  @Override
  public void onRefresh(RefreshLayout refreshlayout) {
    page = 1;
    initHttp();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(context, ChartListActivity.class);
    // The row's uid is sent under the key "duid".
    intent.putExtra("duid", myAdapter.getDatas().get(position).getUid());
    startActivity(intent);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * 请求商家会话列表
   */
  private void initHttp() {
    // Ten sessions per page.
    RequestParams params = MerchantHandler.params(context, "page", page, "pagesize", 10);
    if (params == null) {
      // No request is sent, so the load-more increment is undone and both spinners are stopped
      // here.
      if (page > 1) {
        page--;
      }
      refreshLayout.finishRefresh();
      refreshLayout.finishLoadmore();
      return;
    }
    HttpHelper.get(context, Urls.Merchantchats, params, new MerchantHandler(context) {
      // Set only in ok; done reads it to decide whether to roll the page back.
      private boolean loaded;

      @Override
      protected void ok(String data) throws Exception {
        loaded = true;
        MerchantHandler.showPage(data, UserMessageBean.class, page, myAdapter, footerViewType, refreshLayout);
      }

      @Override
      protected void done() {
        // Lowers the page after a failed load more, e.g. from 4 back to 3, and skips the spinners
        // if the views were already unbound.
        if (!loaded && page > 1) page--;
        if (null != refreshLayout) {
          refreshLayout.finishRefresh();
          refreshLayout.finishLoadmore();
        }
      }
    });
  }
}
