/*
 * Shows one company's details and its job postings in a pull-to-refresh list, fetched for the
 * m_uid passed in the launch intent. onCreate binds views and reads the extras, then init builds
 * the adapter and adds a HeadView header whose constructor fills the header fields, and only after
 * that does initListener attach click handlers to those header views. A refresh clears the job
 * list and calls initHttp, which checks the stored uid and access_token, requests the company
 * detail, and on success fills the header, the image URL list and the list data. Every path
 * through initHttp ends both the refresh and the load-more indicators.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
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
import com.elnotro.client.model.CompanyMsgBean;
import com.elnotro.client.model.CompanyMsgChildBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class CompanyMsgActivity extends SwipeBackActivity
    implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {
  @BindView(R.id.ui_main_title_backBtn)
  ImageView backBtn;
  @BindView(R.id.ui_main_title_titleText)
  TextView titleText;
  @BindView(R.id.ui_mainList_recyclerView)
  HeaderAndFooterRecyclerView recyclerView;
  @BindView(R.id.ui_mainList_refreshLayout)
  SmartRefreshLayout refreshLayout;
  private Context context;
  /**
   * Header views stay null until HeadView's constructor assigns them during init, so any code
   * touching them must run after the header is created.
   */
  private TextView linkManText, comIntroText, comScaleText;
  private LinearLayout comAddressLayout;
  private TextView comAddressText, lookAddressBtn;
  private ImageView comImage;
  private BaseRecyclerAdapter<CompanyMsgChildBean> myAdapter;
  private List<CompanyMsgChildBean> datas;
  private String m_uid = "";
  /**
   * Coordinates from the last successful response, kept as strings and handed unchanged to the map
   * screen; both stay empty until a response arrives.
   */
  private String latitude = "", longitude = "";
  /**
   * Holds at most the one company picture path from the response and serves as the photo browser's
   * list.
   */
  private List<String> imageUrls;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ui_main_list);
    ButterKnife.bind(this);
    context = this;
    datas = new ArrayList<CompanyMsgChildBean>();
    imageUrls = new ArrayList<String>();
    // The caller must supply extras with m_uid and comName; m_uid is sent with every detail
    // request.
    m_uid = getIntent().getExtras().getString("m_uid");

    init();
  }

  private void init() {

    refreshLayout.autoRefresh();
    titleText.setText(getIntent().getExtras().getString("comName"));
    // Each row shows only the job's position name and salary; the header is added separately on
    // the recycler view, not through this adapter.
    myAdapter = new BaseRecyclerAdapter<CompanyMsgChildBean>(datas, R.layout.item_company_msg, this) {
      @Override
      protected void onBindViewHolder(SmartViewHolder holder, CompanyMsgChildBean model, int position) {
        holder.text(R.id.item_companyMsg_titleText, model.getPosname());
        holder.text(R.id.item_companyMsg_payText, model.getSalary());
      }
    };

    if (recyclerView instanceof RecyclerView) {
      recyclerView.setLayoutManager(new LinearLayoutManager(context));
      recyclerView.setItemAnimator(new DefaultItemAnimator());
      recyclerView.setAdapter(myAdapter);
      recyclerView.addHeaderView(new HeadView(context));
    }

    // Must come after the header is created above, because it registers listeners on header views
    // that are null until then.
    initListener();

  }

  private void initListener() {

    backBtn.setOnClickListener(this);
    comAddressLayout.setOnClickListener(this);
    comImage.setOnClickListener(this);
    lookAddressBtn.setOnClickListener(this);

    refreshLayout.setOnRefreshLoadmoreListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ui_companyMsg_head_lookAddressBtn:
        Intent i7 = new Intent(context, MerchantAddressMapActivity.class);
        i7.putExtra("latitude", latitude);
        i7.putExtra("longitude", longitude);
        startActivity(i7);
        break;
      case R.id.ui_companyMsg_head_comImage:
        Intent i8 = new Intent(context, PhotoBrowseActivity.class);
        Bundle bundle = new Bundle();
        // The photo browser receives the picture paths as stored, without the host prefix used
        // when loading the thumbnail, and opens at the first one.
        bundle.putStringArray("imgurllist", imageUrls.toArray(new String[imageUrls.size()]));
        bundle.putInt("curIndex", 0);
        i8.putExtras(bundle);
        context.startActivity(i8);
        break;
      case R.id.ui_main_title_backBtn:

        scrollToFinishActivity();
        break;
    }
  }

  @Override
  public void onLoadmore(RefreshLayout refreshlayout) {
    // Nothing more is fetched on load-more: the whole job list comes from the single detail
    // request, so this only stops both indicators.
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadmore();
  }

  @Override
  public void onRefresh(RefreshLayout refreshlayout) {
    // Empties both the local list and the adapter's list before refetching, so a failed request
    // leaves no old jobs in them.
    if (datas.size() != 0) {
      datas.clear();
      myAdapter.getDatas().clear();
    }
    initHttp();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Position 0 is the header, so item positions are shifted by one; for example, a click at
    // position 3 opens the job at index 2 of the adapter data.
    if (position != 0) {
      Intent i3 = new Intent(context, FullJobDetailActivity.class);
      i3.putExtra("id", myAdapter.getDatas().get(position - 1).getId());
      startActivity(i3);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // The back key and the back button both leave through the swipe-back exit, and returning
      // true stops the default back handling.
      scrollToFinishActivity();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  private void initHttp() {
    String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
    String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
    // A missing or empty login token opens the login screen with a toast and stops the indicators
    // without sending any request.
    if (uid == null || "".equals(uid) || access_token == null || "".equals(access_token)) {
      UIHelper.goToAct(context, MainLoginActivity.class);
      ToastUtil.show(context, "请先登录您的账号");
      refreshLayout.finishRefresh();
      refreshLayout.finishLoadmore();
    } else {
      RequestParams params = new RequestParams();
      params.put("uid", uid);
      params.put("access_token", access_token);
      params.put("m_uid", m_uid);
      HttpHelper.get(context, Urls.companyLooksdetail, params, new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
          refreshLayout.finishRefresh();
          refreshLayout.finishLoadmore();
          UIHelper.ToastError(context, throwable.toString());
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
          try {
            ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
            // Only the flag value Success counts; any other flag shows the server message, and the
            // one errcode checked below also blanks the stored login and opens the login screen.
            if ("Success".equals(result.getFlag())) {
              CompanyMsgBean bean = JSON.parseObject(result.getData(), CompanyMsgBean.class);
              linkManText.setText(bean.getC_linkman() + " , " + bean.getC_tel());
              comIntroText.setText(bean.getC_desc());
              comScaleText.setText(bean.getCompany_size());
              comAddressText.setText(bean.getC_address());
              latitude = bean.getLatitude();
              longitude = bean.getLongitude();
              if (imageUrls.size() != 0) {
                imageUrls.clear();
              }
              // A null or empty picture hides the image and leaves imageUrls empty; otherwise the
              // relative path is stored and loaded with Urls.host prepended.
              if (bean.getPicture() != null && !"".equals(bean.getPicture())) {
                comImage.setVisibility(View.VISIBLE);
                imageUrls.add(bean.getPicture());
                UIHelper.loadImage(context, Urls.host + bean.getPicture(), comImage);
              } else {
                comImage.setVisibility(View.GONE);
              }

              if (datas.size() != 0) {
                datas.clear();
              }
              // If jobs_data is null, addAll throws and the catch below reports it as a toast
              // error.
              datas.addAll(bean.getJobs_data());
              myAdapter.refresh(datas);
            } else {
              if ("10086".equals(result.getErrcode())) {
                SharedPreferencesUrls.getInstance().putString("uid", "");
                SharedPreferencesUrls.getInstance().putString("access_token", "");
                UIHelper.goToAct(context, MainLoginActivity.class);
              }
              ToastUtil.show(context, result.getMsg());
            }
          } catch (Exception e) {
            UIHelper.ToastError(context, e.toString());
            return;
          } finally {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
          }
        }
      });
    }
  }

  /**
   * Header view inflated into itself; its constructor is what assigns the outer activity's header
   * fields, so creating it has that side effect.
   */
  private class HeadView extends RelativeLayout {
    public HeadView(Context context) {
      super(context);
      inflate(context, R.layout.ui_company_msg_head, this);

      linkManText = (TextView) findViewById(R.id.ui_companyMsg_head_linkManText);
      comIntroText = (TextView) findViewById(R.id.ui_companyMsg_head_comIntroText);
      comScaleText = (TextView) findViewById(R.id.ui_companyMsg_head_comScaleText);
      comAddressLayout = (LinearLayout) findViewById(R.id.ui_companyMsg_head_comAddressLayout);

      comAddressText = (TextView) findViewById(R.id.ui_companyMsg_head_comAddressText);
      lookAddressBtn = (TextView) findViewById(R.id.ui_companyMsg_head_lookAddressBtn);
      comImage = (ImageView) findViewById(R.id.ui_companyMsg_head_comImage);
    }
  }
}
