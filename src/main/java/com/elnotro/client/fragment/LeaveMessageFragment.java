/*
 * Lists the messages left on one notice in a paged pull-to-refresh list and lets the merchant
 * approve, feature or reply to each one. Refresh and load-more both end in initHttp. initHttp
 * builds logged-in params from the "aid" and "status" arguments and hands the answer to
 * MerchantHandler.showPage. The shared page counter is reset to 1 on refresh, raised on load-more,
 * and stepped back when a later page can't be loaded. Row buttons call deal, directly or through
 * the reply dialog, and a successful post calls autoRefresh so the list reloads from page 1.
 */
package com.elnotro.client.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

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
import com.elnotro.client.model.LeaveMessageBean;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;


/**
 * 留言管理: 一条通告的留言 (status 0 全部, 1 待审核, 2 已审核, 3 精选), 审核、精选、回复
 */
public class LeaveMessageFragment extends BaseFragment implements OnRefreshLoadmoreListener, AdapterView.OnItemClickListener {

  @BindView(R.id.ui_mainList_recyclerView)
  HeaderAndFooterRecyclerView recyclerView;
  @BindView(R.id.ui_mainList_refreshLayout)
  SmartRefreshLayout refreshLayout;
  Unbinder unbinder;
  private Context context;
  private BaseRecyclerAdapter<LeaveMessageBean> myAdapter;
  /**
   * The part of the footer that showPage makes visible only when page 1 comes back with no rows.
   */
  private View footerViewType;
  /**
   * 1-based page index shared by onRefresh, onLoadmore and the request handler in initHttp.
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
    myAdapter = new BaseRecyclerAdapter<LeaveMessageBean>(new ArrayList<LeaveMessageBean>(), R.layout.item_leave_message, this) {
      @Override
      protected void onBindViewHolder(SmartViewHolder holder, final LeaveMessageBean bean, int position) {
        holder.image(context, R.id.item_leaveMsg_headImage, bean.getHeadimgurl());
        holder.text(R.id.item_leaveMsg_nameText, bean.getNickname());
        holder.text(R.id.item_leaveMsg_timeText, bean.getAdddate());
        holder.text(R.id.item_leaveMsg_contentText, bean.getContents());
        // An empty reply_str leaves the reply line blank instead of showing the prefix alone.
        holder.text(R.id.item_leaveMsg_replyText, "".equals(bean.getReply_str()) ? "" : "回复: " + bean.getReply_str());
        // Pass shows only for status "1" and chosen only for "2", so a row moves 1 → 2 → 3 through
        // these buttons and a row at 3 shows neither.
        holder.itemView.findViewById(R.id.item_leaveMsg_passBtn).setVisibility("1".equals(bean.getStatus()) ? View.VISIBLE : View.GONE);
        holder.itemView.findViewById(R.id.item_leaveMsg_chosenBtn).setVisibility("2".equals(bean.getStatus()) ? View.VISIBLE : View.GONE);
        // One listener serves all three buttons. Any id other than reply counts as an action: pass
        // sends status "2", anything else (the chosen button) sends "3".
        View.OnClickListener listener = new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (v.getId() == R.id.item_leaveMsg_replyBtn) {
              reply(bean.getId());
            } else {
              deal(bean.getId(), v.getId() == R.id.item_leaveMsg_passBtn ? "2" : "3", null);
            }
          }
        };
        // Listeners are set again on every bind because holders are recycled and each listener
        // must capture the bean of the row now shown.
        for (int id : new int[]{R.id.item_leaveMsg_passBtn, R.id.item_leaveMsg_chosenBtn, R.id.item_leaveMsg_replyBtn}) {
          holder.itemView.findViewById(id).setOnClickListener(listener);
        }
      }
    };
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.setAdapter(myAdapter);
    recyclerView.addFooterView(footerView);
    refreshLayout.setOnRefreshLoadmoreListener(this);
    refreshLayout.autoRefresh();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // 切换到本页时重新加载, 其它页的审核结果随之可见
    if (isVisibleToUser && refreshLayout != null) {
      refreshLayout.autoRefresh();
    }
  }

  /**
   * The positive button sends the typed text as reply_str with a null status, so
   * MerchantHandler.params leaves status out of the request.
   */
  private void reply(final String id) {
    final EditText edit = new EditText(context);
    new AlertDialog.Builder(context).setTitle("回复留言").setView(edit)
        .setNegativeButton("取消", null)
        .setPositiveButton("回复", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            deal(id, null, edit.getText().toString());
          }
        }).show();
  }

  /** 审核通过 (status 2) / 设为精选 (status 3) / 回复 (reply_str) */
  private void deal(String id, String status, String reply) {
    // Null values are dropped, so pass and feature send no reply_str. A null result means not
    // logged in; params has already shown a toast and opened the login page.
    RequestParams params = MerchantHandler.params(context, "id", id, "status", status, "reply_str", reply);
    if (params == null) {
      return;
    }
    HttpHelper.post(context, Urls.dealmsg, params, new MerchantHandler(context) {
      @Override
      protected void ok(String data) {
        ToastUtil.show(context, "操作成功");
        // autoRefresh leads to onRefresh, which resets page to 1 and reloads the whole list.
        if (null != refreshLayout) {
          refreshLayout.autoRefresh();
        }
      }
    });
  }

  @Override
  public void onLoadmore(RefreshLayout refreshlayout) {
    // The page is raised before the request; done steps it back if this page never loads.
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
   * 请求留言列表
   */
  private void initHttp() {
    // The page size of 10 matches showPage, which stops load-more when fewer than 10 rows arrive.
    RequestParams params = MerchantHandler.params(context, "aid", getArguments().getString("aid"), "status", getArguments().getInt("status"), "page", page, "pagesize", 10);
    if (params == null) {
      // No request goes out when not logged in, so the raised page is undone and both spinners are
      // stopped here.
      if (page > 1) {
        page--;
      }
      refreshLayout.finishRefresh();
      refreshLayout.finishLoadmore();
      return;
    }
    HttpHelper.get(context, Urls.msgManage, params, new MerchantHandler(context) {
      // done reads this flag. If ok never ran for a page above 1, the page is stepped back. For
      // example, a failed load of page 3 leaves page at 2, so the next load-more asks for page 3
      // again.
      private boolean loaded;

      @Override
      protected void ok(String data) throws Exception {
        loaded = true;
        MerchantHandler.showPage(data, LeaveMessageBean.class, page, myAdapter, footerViewType, refreshLayout);
      }

      @Override
      protected void done() {
        if (!loaded && page > 1) page--;
        // ButterKnife's unbind in onDestroyView nulls the bound fields, so a late answer must not
        // touch refreshLayout.
        if (null != refreshLayout) {
          refreshLayout.finishRefresh();
          refreshLayout.finishLoadmore();
        }
      }
    });
  }
}
