/*
 * Shows the merchant's system messages (type, date and text) in a paged pull-to-refresh list that
 * loads once when the fragment's activity is created. onRefresh resets the page to 1 and
 * onLoadmore raises it, and both call initHttp. initHttp requests ten messages per page and hands
 * each reply to MerchantHandler.showPage, which fills the adapter and footer. A load-more that
 * returns nothing usable lowers the page counter again, so the same page is asked for next time.
 */
package com.elnotro.client.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;
import com.elnotro.client.base.BaseFragment;
import com.elnotro.client.base.BaseRecyclerAdapter;
import com.elnotro.client.base.SmartViewHolder;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.model.SystemMsgBean;

import java.util.ArrayList;

/**
 * 商家系统消息
 */
public class MerchantSysMsgFragment extends BaseFragment implements OnRefreshLoadmoreListener, AdapterView.OnItemClickListener {

  @BindView(R.id.ui_mainList_refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.ui_mainList_recyclerView)
  HeaderAndFooterRecyclerView recyclerView;
  /**
   * Filled in by onCreateView and used in onDestroyView to clear the bound views.
   */
  Unbinder unbinder;
  private Context context;
  private BaseRecyclerAdapter<SystemMsgBean> myAdapter;
  private View footerViewType;
  /**
   * 1-based page number shared by the list callbacks and the response handler.
   */
  private int page = 1;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Uses the shared refresh-list layout, whose ids match the two bound fields.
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
    // Starts empty; this fragment is passed as the item-click listener.
    myAdapter = new BaseRecyclerAdapter<SystemMsgBean>(new ArrayList<SystemMsgBean>(), R.layout.item_system_msg, this) {
      @Override
      protected void onBindViewHolder(SmartViewHolder holder, SystemMsgBean bean, int position) {
        // Each field is written as plain text, exactly as received.
        holder.text(R.id.item_systemMsg_title, bean.getTypename());
        holder.text(R.id.item_systemMsg_addTime, bean.getAdddate());
        holder.text(R.id.item_systemMsg_content, bean.getNotes());
      }
    };
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.setAdapter(myAdapter);
    recyclerView.addFooterView(footerView);
    refreshLayout.setOnRefreshLoadmoreListener(this);
    // Unlike a resume-driven reload, this runs once per view creation and triggers onRefresh with
    // page 1.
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
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * 请求商家系统消息列表 (atype 2 = 商家)
   */
  private void initHttp() {
    // atype 2 asks for merchant messages; with ten per page, page 2 covers items 11 to 20.
    RequestParams params = MerchantHandler.params(context, "atype", 2, "page", page, "pagesize", 10);
    if (params == null) {
      // No request goes out, so the increment is undone and the spinners are stopped here.
      if (page > 1) page--;
      refreshLayout.finishRefresh();
      refreshLayout.finishLoadmore();
      return;
    }
    HttpHelper.get(context, Urls.message, params, new MerchantHandler(context) {
      // Becomes true only when ok runs, letting done roll back a page that never loaded.
      private boolean loaded;

      @Override
      protected void ok(String data) throws Exception {
        loaded = true;
        MerchantHandler.showPage(data, SystemMsgBean.class, page, myAdapter, footerViewType, refreshLayout);
      }

      @Override
      protected void done() {
        if (!loaded && page > 1) page--;
        // Guards against a reply that arrives after onDestroyView has cleared the views.
        if (null != refreshLayout) {
          refreshLayout.finishRefresh();
          refreshLayout.finishLoadmore();
        }
      }
    });
  }
}
