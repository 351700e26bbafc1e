/*
 * Shows a paged list of system notices fetched from the server, with pull-to-refresh and
 * load-more. onCreateView inflates and binds the views, then onActivityCreated creates the backing
 * list and calls init, which builds the adapter, starts the first refresh and registers this
 * fragment as the refresh/load-more listener. Both callbacks change the shared page counter and
 * call initHttp, which reads the stored uid and token and requests ten items per page. The
 * response either replaces the list (page 1) or appends to it, and sets the empty view and
 * load-more state. When the server reports failure or the request fails, page steps back so the
 * next load-more asks for the same page again.
 */
package com.elnotro.client.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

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
import com.elnotro.client.activity.MainLoginActivity;
import com.elnotro.client.base.BaseFragment;
import com.elnotro.client.base.BaseRecyclerAdapter;
import com.elnotro.client.base.SmartViewHolder;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.model.SystemMsgBean;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * @description 系统消息
 */
public class SystemMsgFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener, AdapterView.OnItemClickListener {

  /**
   * Root of the inflated list layout; ButterKnife binds refreshLayout and recyclerView from it.
   */
  private View mRootView;
  /**
   * The hosting activity, set in onActivityCreated; used for inflation, HTTP calls, toasts and
   * starting the login screen.
   */
  private Context context;
  @BindView(R.id.ui_mainList_refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.ui_mainList_recyclerView)
  HeaderAndFooterRecyclerView recyclerView;
  /**
   * Backing list handed to the adapter in init; onRefresh clears it together with the adapter's
   * own list.
   */
  private List<SystemMsgBean> datas;
  /**
   * Returned by ButterKnife.bind; unbind in onDestroyView sets the bound view fields back to null.
   */
  Unbinder unbinder;
  private BaseRecyclerAdapter<SystemMsgBean> myAdapter;
  /**
   * Inflated once and added as a list footer; its child footerViewType is the empty-state view,
   * made visible only when the first page returns no items.
   */
  private View footerView;
  private View footerViewType;
  private LoadingDialog loadingDialog;
  /**
   * One-based page number sent with each request. onRefresh resets it to 1, onLoadmore advances it
   * before the request, and a failed later page steps it back.
   */
  private int page = 1;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mRootView = inflater.inflate(R.layout.ui_refresh_list, container, false);
    unbinder = ButterKnife.bind(this, mRootView);
    return mRootView;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // init uses context and datas, so both must be set before it runs.
    context = getActivity();
    datas = new ArrayList<>();
    init();
  }

  private void init() {
    //loading...
    loadingDialog = new LoadingDialog(context);
    loadingDialog.setCancelable(false);
    loadingDialog.setCanceledOnTouchOutside(false);

    footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
    footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
    // Starts the initial load; the refresh reaches onRefresh only through the listener that
    // initListener registers at the end of init.
    refreshLayout.autoRefresh();
    // Each row shows the type name, the add date and the notes text; passing this makes
    // onItemClick the row click handler, which does nothing here.
    myAdapter = new BaseRecyclerAdapter<SystemMsgBean>(datas, R.layout.item_system_msg, this) {
      @Override
      protected void onBindViewHolder(SmartViewHolder holder, SystemMsgBean bean, int position) {
        holder.text(R.id.item_systemMsg_title, bean.getTypename());
        holder.text(R.id.item_systemMsg_addTime, bean.getAdddate());
        holder.text(R.id.item_systemMsg_content, bean.getNotes());
      }
    };
    if (recyclerView instanceof RecyclerView) {
      recyclerView.setLayoutManager(new LinearLayoutManager(context));//布局
      recyclerView.setItemAnimator(new DefaultItemAnimator());//动画
      recyclerView.setAdapter(myAdapter);
      // Footer is added after the adapter is set, so it stays below every loaded row.
      recyclerView.addFooterView(footerView);
    }
    //设置监听
    initListener();
  }

  private void initListener() {
    // One listener object handles both pull-to-refresh and load-more.
    refreshLayout.setOnRefreshLoadmoreListener(this);
  }

  @Override
  public void onClick(View v) {
  }

  @Override
  public void onLoadmore(RefreshLayout refreshlayout) {
    // Advanced before the request so initHttp sends the next page; e.g. after page 2 has loaded,
    // load-more asks for page 3, and if that fails page goes back to 2.
    page++;
    initHttp();
  }

  @Override
  public void onRefresh(RefreshLayout refreshlayout) {
    // Starts over from page 1 and empties the current rows; the page-1 response then goes through
    // myAdapter.refresh.
    page = 1;
    if (datas.size() != 0) {
      datas.clear();
      myAdapter.getDatas().clear();
    }
    initHttp();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    //  解除注册并将原始值给BindView绑定的数据Unbinder
    unbinder.unbind();
  }

  /**
   * 请求系统消息列表
   */
  private void initHttp() {
    // Empty-string defaults make a missing key fail the login check below.
    String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
    String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
    //判断是否登录
    if (uid != null
      && !"".equals(uid)
      && access_token != null
      && !"".equals(access_token)) {

      // Sends uid, token, a fixed atype of 1, the page and a page size of 10; the 10 must match
      // the less-than-10 test below that detects the last page.
      RequestParams params = new RequestParams();
      params.put("uid", uid);
      params.put("access_token", access_token);
      params.put("atype", 1);
      params.put("page", page);
      params.put("pagesize", 10);
      HttpHelper.get(context, Urls.message, params, new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, String s) {
          try {
            // The envelope's data field holds a JSON array as text; org.json splits it and
            // fastjson maps each element to a SystemMsgBean.
            ResultConsel result = JSON.parseObject(s, ResultConsel.class);
            if ("Success".equals(result.getFlag())) {
              JSONArray array = new JSONArray(result.getData());
              List<SystemMsgBean> arrlist = new ArrayList<>();
              //第一页无数据
              if (array.length() == 0 && page == 1) {
                // Empty first page: show the empty view, stop load-more, hide the refresh footer
                // and clear the adapter. An empty later page takes the else branch instead,
                // appends nothing and, since 0 is below 10, also ends load-more.
                footerViewType.setVisibility(View.VISIBLE);
                refreshLayout.setLoadmoreFinished(true);
                refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                myAdapter.refresh(arrlist);
              } else {
                footerViewType.setVisibility(View.GONE);
                for (int index = 0; index < array.length(); index++) {
                  SystemMsgBean bean = JSON.parseObject(array.getJSONObject(index).toString(), SystemMsgBean.class);
                  arrlist.add(bean);
                }
                // Page 1 replaces the adapter's content; later pages are appended after it.
                if (1 == page) {
                  myAdapter.refresh(arrlist);
                } else {
                  myAdapter.loadmore(arrlist);
                }
                // A short page is the last one; e.g. 7 items on page 3 ends load-more and hides
                // the footer. A full page of exactly 10 leaves load-more on, and the next request
                // then returns empty and ends it.
                if (array.length() < 10) {
                  refreshLayout.setLoadmoreFinished(true);//加载完全部标志位
                  refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);//加载完全部后隐藏footer
                  ToastUtil.show(context, "已加载全部");//加载完全部
                } else {
                  refreshLayout.setLoadmoreFinished(false);
                  refreshLayout.getRefreshFooter().getView().setVisibility(View.VISIBLE);//继续加载后显示
                }
              }
            } else {
              // Steps back so a retried load-more asks for the same page; page 1 stays at 1.
              if (page > 1) page--;
              //token失效需要重新登录
              if ("10086".equals(result.getErrcode())) {
                SharedPreferencesUrls.getInstance().putString("uid", "");
                SharedPreferencesUrls.getInstance().putString("access_token", "");
                //跳转至登陆界面
                UIHelper.goToAct(context, MainLoginActivity.class);
              }
              ToastUtil.show(context, result.getMsg());
            }
          } catch (Exception e) {
            // JSON or bean parsing errors are shown as an error toast; page is not stepped back on
            // this path.
            UIHelper.ToastError(context, e.toString());
          } finally {
            // 结束加载or刷新
            if (null != refreshLayout) {
              refreshLayout.finishRefresh();
              refreshLayout.finishLoadmore();
            }
          }
        }

        @Override
        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
          // Network or HTTP failure: step back the page, end both animations, then show the error.
          if (page > 1) {
            page--;
          }
          if (null != refreshLayout) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
          }
          UIHelper.ToastError(context, throwable.toString());
        }
      });
    } else {
      // No stored credentials: end both animations, tell the user to log in and open the login
      // screen.
      refreshLayout.finishRefresh();
      refreshLayout.finishLoadmore();
      //跳转至登录界面
      ToastUtil.show(context, "请先登录您的账号");
      UIHelper.goToAct(context, MainLoginActivity.class);
    }
  }
}
