/*
 * Lists the merchant's own notices a page at a time in a pull-to-refresh list, and lets each row
 * be refreshed, pinned to the top, or opened to its read records or comment management. Tapping a
 * row opens the editor, and the title bar's right button opens publishing. Pinning is a chain: the
 * row's pin button stores the notice id and resets placement and days, loadConfig fetches unit
 * prices, showCost fills in and shows the popup, and affirm posts the stored choice. Each
 * successful post hides the popup and auto-refreshes. The page counter is shared by the
 * refresh/load-more callbacks and the response handlers.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.dalvetix.pickerview.view.OptionsPickerView;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;
import com.elnotro.client.activity.EditMsgActivity;
import com.elnotro.client.activity.LeaveManageActivity;
import com.elnotro.client.activity.LookReadcountActivity;
import com.elnotro.client.activity.ReleaseAdvActivity;
import com.elnotro.client.base.BaseFragment;
import com.elnotro.client.base.BaseRecyclerAdapter;
import com.elnotro.client.base.SmartViewHolder;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.model.MerchantMsgBean;
import com.elnotro.client.model.SystemConfigBean;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;


/**
 * 消息管理: 我发布的通告 (编辑、刷新、置顶、阅读记录、留言管理、发布)
 */
public class MerchantMessageFragment extends BaseFragment implements View.OnClickListener, OnRefreshLoadmoreListener, AdapterView.OnItemClickListener {

  @BindView(R.id.ui_main_title_backBtn)
  ImageView backBtn;
  @BindView(R.id.ui_main_title_titleText)
  TextView titleText;
  @BindView(R.id.ui_main_title_rightBtn)
  ImageView rightBtn;
  @BindView(R.id.ui_mainList_recyclerView)
  HeaderAndFooterRecyclerView recyclerView;
  @BindView(R.id.ui_mainList_refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.popupWindow_back)
  ImageView iv_popup_window_back;
  @BindView(R.id.ui_mainList_dialog_titleText)
  TextView dialogTitleText;
  @BindView(R.id.ui_mainList_hotText)
  TextView hotText;
  @BindView(R.id.ui_mainList_hotLayout1)
  LinearLayout hotLayout;
  @BindView(R.id.ui_mainList_industryText)
  TextView industryText;
  @BindView(R.id.ui_mainList_industryLayout1)
  LinearLayout industryLayout;
  @BindView(R.id.ui_mainList_dayNumText)
  TextView dayNumText;
  @BindView(R.id.ui_mainList_dayNumLayout)
  RelativeLayout dayNumLayout;
  @BindView(R.id.ui_mainList_cancelBtn)
  TextView cancelBtn;
  @BindView(R.id.ui_mainList_affirmBtn)
  TextView affirmBtn;
  @BindView(R.id.ui_mainList_mainLayout)
  LinearLayout mainLayout;
  @BindView(R.id.popupWindow)
  RelativeLayout popupWindow;
  /**
   * Filled in by onCreateView and released in onDestroyView, after which the bound view fields are
   * cleared.
   */
  Unbinder unbinder;

  private Context context;
  private BaseRecyclerAdapter<MerchantMsgBean> myAdapter;
  /**
   * View inside the list footer, handed to MerchantHandler.showPage with every page of results.
   */
  private View footerViewType;
  /**
   * 1-based page index: onRefresh resets it to 1 and onLoadmore raises it before the request. It
   * is lowered again when a load-more request does not reach ok.
   */
  private int page = 1;
  /** 置顶单价 (adv_index_topmoney 首页 / adv_cat_topmoney 分类, 元/天) */
  private SystemConfigBean config;
  /**
   * Wheel of 1 to 30 days; the selected index plus one is the day count.
   */
  private OptionsPickerView<String> dayPicker;
  /** 正在置顶的通告, 置顶位置 (1 首页, 2 分类) 和天数 */
  private String topAid = "";
  /**
   * Each tap on a row's pin button resets these to placement 1 (home) and 1 day before the prices
   * are loaded.
   */
  private int topType = 1, topDays = 1;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View mRootView = inflater.inflate(R.layout.frag_merchant_message, container, false);
    // Binds every @BindView field to the inflated layout; the returned Unbinder is kept for
    // onDestroyView.
    unbinder = ButterKnife.bind(this, mRootView);
    return mRootView;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The host activity serves as the context for inflating, intents, requests and toasts.
    context = getActivity();
    backBtn.setVisibility(View.GONE);
    titleText.setText("消息管理");
    // Inflated without a parent because the recycler view attaches it as a footer below.
    View footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
    footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
    // The list starts empty and is filled by showPage. This fragment is passed as the item-click
    // listener, so row taps reach onItemClick.
    myAdapter = new BaseRecyclerAdapter<MerchantMsgBean>(new ArrayList<MerchantMsgBean>(), R.layout.item_merchant_msg, this) {
      @Override
      protected void onBindViewHolder(SmartViewHolder holder, final MerchantMsgBean bean, int position) {
        holder.image(context, R.id.item_merchantMsg_image, bean.getThumb());
        holder.text(R.id.item_merchantMsg_title, bean.getTitle());
        holder.text(R.id.item_merchantMsg_statusText, bean.getStatus_name());
        // Amounts are concatenated as the server returns them; e.g. readmoney "0.5" and sharemoney
        // "1" give "阅读奖励 ￥0.5  分享奖励 ￥1".
        holder.text(R.id.item_merchantMsg_rewardText, "阅读奖励 ￥" + bean.getReadmoney() + "  分享奖励 ￥" + bean.getSharemoney());
        holder.text(R.id.item_merchantMsg_specialText, bean.getSpecial_txt() + "  " + bean.getOther_txt());
        // Built on each bind because holders are recycled, so the buttons always act on the aid of
        // the bean now shown in that row.
        View.OnClickListener rowListener = new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            rowAction(v.getId(), bean.getAid());
          }
        };
        // All four buttons share one listener; rowAction tells them apart by the clicked view's
        // id.
        for (int id : new int[]{R.id.item_merchantMsg_refreshBtn, R.id.item_merchantMsg_topBtn, R.id.item_merchantMsg_readBtn, R.id.item_merchantMsg_leaveBtn}) {
          holder.itemView.findViewById(id).setOnClickListener(rowListener);
        }
      }
    };
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.setAdapter(myAdapter);
    recyclerView.addFooterView(footerView);

    ArrayList<String> dayItems = new ArrayList<>();
    // Labels run "1天" to "30天", so wheel index i-1 stands for i days.
    for (int i = 1; i <= 30; i++) {
      dayItems.add(i + "天");
    }
    dayPicker = new OptionsPickerView<>(context, true);
    dayPicker.setTitle("置顶天数");
    dayPicker.setPicker(dayItems);
    dayPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
      public void onOptionsSelect(int options1, int option2, int options3) {
        // options1 is zero-based; picking the fifth item (options1 = 4) sets 5 days, and showCost
        // recalculates the total.
        topDays = options1 + 1;
        showCost();
      }
    });

    // Views without their own case in onClick (the popup background and the cancel button) fall
    // through to the default branch, which hides the popup.
    for (View v : new View[]{rightBtn, iv_popup_window_back, hotLayout, industryLayout, dayNumLayout, cancelBtn, affirmBtn}) {
      v.setOnClickListener(this);
    }
    refreshLayout.setOnRefreshLoadmoreListener(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, including the return from publish, edit, read-record or comment
    // screens, so the list reloads from page 1 through onRefresh.
    refreshLayout.autoRefresh();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ui_main_title_rightBtn://发布通告
        Intent intent = new Intent(context, ReleaseAdvActivity.class);
        // An empty catid and Tag 3 are what ReleaseAdvActivity receives from this screen.
        intent.putExtra("catid", "");
        intent.putExtra("Tag", 3);
        startActivity(intent);
        break;
      case R.id.ui_mainList_hotLayout1:
        // Switching placement keeps the chosen day count and redraws the cost with the other unit
        // price.
        topType = 1;
        showCost();
        break;
      case R.id.ui_mainList_industryLayout1:
        topType = 2;
        showCost();
        break;
      case R.id.ui_mainList_dayNumLayout:
        dayPicker.show();
        break;
      case R.id.ui_mainList_affirmBtn:
        // Sends the notice, placement and days held since the pin button was tapped; post skips
        // the request if MerchantHandler.params returns null.
        post(Urls.uptopAdvice, MerchantHandler.params(context, "aid", topAid, "type", topType, "days", topDays), "置顶成功");
        break;
      default://取消 / 点击背景
        popupWindow.setVisibility(View.GONE);
        break;
    }
  }

  /**
   * Refresh posts at once. Pin resets the choices and loads prices before the popup opens. Any
   * other id opens the read-record or comment screen for the notice.
   */
  private void rowAction(int id, String aid) {
    if (id == R.id.item_merchantMsg_refreshBtn) {
      post(Urls.refreshAdv, MerchantHandler.params(context, "aid", aid), "刷新成功");
    } else if (id == R.id.item_merchantMsg_topBtn) {
      topAid = aid;
      topType = 1;
      topDays = 1;
      loadConfig();
    } else {
      // Only the read and comment buttons reach this branch, since the row listener is attached to
      // just four ids.
      Intent intent = new Intent(context, id == R.id.item_merchantMsg_readBtn ? LookReadcountActivity.class : LeaveManageActivity.class);
      intent.putExtra("aid", aid);
      startActivity(intent);
    }
  }

  /** 显示置顶选项和费用 (单价 × 天数) */
  private void showCost() {
    // Unit price for the chosen placement times days; e.g. index price "2.5" for 3 days gives 7.5,
    // shown as "7.50". parseDouble throws if the configured string is not a number.
    double price = Double.parseDouble(topType == 1 ? config.getAdv_index_topmoney() : config.getAdv_cat_topmoney());
    dialogTitleText.setText("通告置顶  费用: ￥" + String.format("%.2f", price * topDays));
    // The filled dot marks the chosen placement; unit prices are shown as the raw config strings.
    hotText.setText((topType == 1 ? "● " : "○ ") + "首页置顶 ￥" + config.getAdv_index_topmoney() + "/天");
    industryText.setText((topType == 2 ? "● " : "○ ") + "分类置顶 ￥" + config.getAdv_cat_topmoney() + "/天");
    dayNumText.setText(topDays + "天");
    // Repeated calls only rewrite the texts of the popup, which is already visible.
    popupWindow.setVisibility(View.VISIBLE);
  }

  /** 读取置顶单价后打开置顶弹框 */
  private void loadConfig() {
    // Prices are fetched again on each pin tap, so the popup always shows the latest configured
    // rates.
    HttpHelper.get(context, Urls.getSystemconfig, new RequestParams(), new MerchantHandler(context) {
      @Override
      protected void ok(String data) {
        config = JSON.parseObject(data, SystemConfigBean.class);
        showCost();
      }
    });
  }

  @Override
  public void onLoadmore(RefreshLayout refreshlayout) {
    // Raised before the request; done lowers it again if the response never reached ok.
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
    //编辑通告
    Intent intent = new Intent(context, EditMsgActivity.class);
    // position is used directly as an index into the adapter's data list.
    intent.putExtra("aid", myAdapter.getDatas().get(position).getAid());
    startActivity(intent);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound views; response handlers check refreshLayout for null because a reply can
    // arrive after this.
    unbinder.unbind();
  }

  /** 刷新 / 置顶 */
  private void post(String url, RequestParams params, final String okMsg) {
    // A null from MerchantHandler.params ends the action with no request and no message from here.
    if (params == null) {
      return;
    }
    HttpHelper.post(context, url, params, new MerchantHandler(context) {
      @Override
      protected void ok(String data) {
        // The same success path serves refresh and pin: toast the given text, hide the popup (even
        // if it was not shown), and reload the list from page 1.
        ToastUtil.show(context, okMsg);
        popupWindow.setVisibility(View.GONE);
        refreshLayout.autoRefresh();
      }
    });
  }

  /**
   * 请求我发布的通告
   */
  private void initHttp() {
    // Ten notices per page.
    RequestParams params = MerchantHandler.params(context, "page", page, "pagesize", 10);
    if (params == null) {
      // No request will be sent, so the load-more increment is undone and both spinners are
      // stopped here, because no response will stop them.
      if (page > 1) {
        page--;
      }
      refreshLayout.finishRefresh();
      refreshLayout.finishLoadmore();
      return;
    }
    HttpHelper.get(context, Urls.homeManage, params, new MerchantHandler(context) {
      // Set only in ok, so done can tell whether this page actually arrived.
      private boolean loaded;

      @Override
      protected void ok(String data) throws Exception {
        loaded = true;
        // Adapter update, footer and load-more state for this page are left to the shared
        // MerchantHandler.showPage.
        MerchantHandler.showPage(data, MerchantMsgBean.class, page, myAdapter, footerViewType, refreshLayout);
      }

      @Override
      protected void done() {
        // Rolls back a failed load more; e.g. a failed request for page 3 returns page to 2, so
        // the next swipe asks for page 3 again.
        if (!loaded && page > 1) page--;
        if (null != refreshLayout) {
          refreshLayout.finishRefresh();
          refreshLayout.finishLoadmore();
        }
      }
    });
  }
}
