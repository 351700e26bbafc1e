/*
 * Shows a paged list of account transaction records from a server and lets the user pull to
 * refresh or scroll to load more. onCreate picks the endpoint from the boolean extra isFullTime:
 * Urls.jobAccountLog when it is true, Urls.JZjobAccountLog otherwise. Refresh and load-more both
 * adjust the shared page counter and then call initHttp, which sends the stored uid and
 * access_token with the page number and a page size of 10. The response callback replaces the list
 * for page 1, appends for later pages, and uses the row count to decide whether more pages remain.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.elnotro.client.model.DealRecordBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

public class AccountRecordActivity extends SwipeBackActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		OnRefreshLoadmoreListener {

	@BindView(R.id.ui_main_title_backBtn)
	ImageView backBtn;
	@BindView(R.id.ui_main_title_titleText)
	TextView titleText;
	@BindView(R.id.ui_mainList_recyclerView)
	HeaderAndFooterRecyclerView recyclerView;
	@BindView(R.id.ui_mainList_refreshLayout)
	SmartRefreshLayout refreshLayout;
	private View footerView;
	private View footerViewType;//空
	private List<DealRecordBean> datas;
	private BaseRecyclerAdapter<DealRecordBean> myAdapter;
	private Context context;
	/**
	 * This is the 1-based page sent with each request: onRefresh resets it, onLoadmore raises it,
	 * and the failure and non-Success paths lower it again without going below 1.
	 */
	private int page = 1;
	private boolean isFullTime = false;
	private String  url ="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_main_list);
		ButterKnife.bind(this);
		context = this;
		datas = new ArrayList<>();
		
		// getExtras() is null when the starting intent carries no extras, so the caller must
		// supply them; a missing isFullTime key reads as false.
		isFullTime= getIntent().getExtras().getBoolean("isFullTime");
		if(isFullTime){
			url = Urls.jobAccountLog;
		}else{
			url = Urls.JZjobAccountLog;
		}
		init();
	}

	private void init() {
		footerView = LayoutInflater.from(context).inflate(R.layout.footer_item,
				null);
		// This marker inside the footer is shown only when the first page comes back empty, and it
		// is hidden whenever rows arrive.
		footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
		//自动刷新一次
		refreshLayout.autoRefresh();
		
		titleText.setText("账户交易明细");
		// 适配器
		myAdapter = new BaseRecyclerAdapter<DealRecordBean>(datas,
				R.layout.item_deal_record, AccountRecordActivity.this) {

			@Override
			protected void onBindViewHolder(SmartViewHolder holder, DealRecordBean model,
					int position) {
				holder.text(R.id.item_dealRecord_title, model.getTypename());
				holder.text(R.id.item_dealRecord_addTime, model.getAdddate());
				holder.text(R.id.item_dealRecord_stateText, model.getNotes());
				holder.text(R.id.item_dealRecord_balanceText, model.getTotalmoney());
				holder.text(R.id.item_dealRecord_incomeText, model.getMoney());
			}
		};
		if (recyclerView instanceof RecyclerView) {
			recyclerView.setLayoutManager(new LinearLayoutManager(context));
			recyclerView.setItemAnimator(new DefaultItemAnimator());
			recyclerView.setAdapter(myAdapter);
			recyclerView.addFooterView(footerView);
		}

		initListener();
	}

	private void initListener() {
		backBtn.setOnClickListener(this);
		refreshLayout.setOnRefreshLoadmoreListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_main_title_backBtn:
			scrollToFinishActivity();
			break;
		default:
			break;
		}
	}

	// ListView的Item被点击
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
	}
	
	/**
	 * page is incremented before the request, and a failed request takes it back.
	 */
	@Override
	public void onLoadmore(RefreshLayout refreshlayout) {
		page++;
		initHttp();
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		page = 1;
		// Both the activity's list and the adapter's list are emptied before the page-1 request,
		// so the response starts from nothing.
		if (datas.size() != 0) {
			datas.clear();
			myAdapter.getDatas().clear();
		}
		initHttp();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Consumes the back key and leaves through the same exit as the title back button.
			scrollToFinishActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	// 获取账户交易明细
	private void initHttp() {
		String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
		String access_token = SharedPreferencesUrls.getInstance().getString(
				"access_token", "");
		// Without both credentials no request is sent, so the spinners are stopped here because no
		// callback will run to stop them.
		if (uid == null || "".equals(uid) || access_token == null
				|| "".equals(access_token)) {
			ToastUtil.show(context, "请先登录您的账号");
			UIHelper.goToAct(context, MainLoginActivity.class);
			refreshLayout.finishRefresh();
			refreshLayout.finishLoadmore();
		} else {
			RequestParams params = new RequestParams();
			params.put("uid", uid);
			params.put("access_token", access_token);
			params.put("page", page);
			// The page size of 10 is also the threshold tested after a response, so both values
			// must change together.
			params.put("pagesize", 10);
			HttpHelper.get(context, url, params,
					new TextHttpResponseHandler() {
						@Override
						public void onFailure(int statusCode, Header[] headers,
											  String responseString, Throwable throwable) {
							// Undoes the increment from onLoadmore. For example, a failed load of
							// page 3 sets page back to 2, so the next load-more asks for page 3
							// again; page 1 is left alone.
							if (page > 1) page--;
							refreshLayout.finishRefresh();
							refreshLayout.finishLoadmore();
							UIHelper.ToastError(context, throwable.toString());
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
											  String responseString) {
							Log.e("Test", "RRRR:" + responseString);
							ResultConsel result;
							try {
								result = JSON.parseObject(responseString,
										ResultConsel.class);
								// Flag must equal "Success" exactly; data is then read as a JSON
								// array string, and each element is mapped to a DealRecordBean.
								if ("Success".equals(result.getFlag())) {
									JSONArray jar = new JSONArray(
											result.getData());
									List<DealRecordBean> arrlist = new ArrayList<>();
									// Only an empty first page takes this branch. An empty later
									// page goes to the else branch, appends nothing, and then ends
									// paging through the fewer-than-10 check.
									if (jar.length() == 0 && page == 1) {
										footerViewType.setVisibility(View.VISIBLE);
										//没有更多
										refreshLayout.setLoadmoreFinished(true);
										refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
										myAdapter.refresh(arrlist);
									}else {
										footerViewType.setVisibility(View.GONE);
										for (int i = 0; i < jar.length(); i++) {
											DealRecordBean model;
											model = JSON
													.parseObject(
															jar.getJSONObject(i)
																	.toString(),
															DealRecordBean.class);
											arrlist.add(model);
										}

										// Page 1 replaces the adapter contents; any later page
										// appends to them.
										if (1 == page) {
											myAdapter.refresh(arrlist);// 列表刷新LIST
										} else {
											myAdapter.loadmore(arrlist);// 列表加载更多LIST
										}

										//少于分页
										if (jar.length() < 10) {
											// Example: 7 rows is under the page size of 10, so
											// load-more is disabled and the footer hidden. Exactly
											// 10 rows keeps load-more enabled, even if the next
											// page later proves empty.
											refreshLayout
													.setLoadmoreFinished(true);
											refreshLayout
													.getRefreshFooter()
													.getView()
													.setVisibility(View.GONE);
											ToastUtil.show(context, "已加载全部");
										}else{
											refreshLayout.setLoadmoreFinished(false);
											refreshLayout.getRefreshFooter()
													.getView()
													.setVisibility(View.VISIBLE);
										}
									}
								} else {
									// A non-Success reply also undoes a load-more increment.
									// Errcode 10086 additionally wipes the stored credentials and
									// opens the login screen, and the server message is shown in
									// either case.
									if (page > 1) page--;
									// 清除登录信息并跳转登录
									if ("10086".equals(result.getErrcode())) {
										SharedPreferencesUrls.getInstance()
												.putString("uid", "");
										SharedPreferencesUrls.getInstance()
												.putString("access_token", "");
										UIHelper.goToAct(context,
												MainLoginActivity.class);
									}
									ToastUtil.show(context, result.getMsg());
								}
							} catch (Exception e) {
								// Reached by any exception while parsing the body or building the
								// list, including a malformed data array or a null parse result.
								Log.e("AccountRecordActivity", "parse error", e);
								UIHelper.ToastError(context, e.toString());
							} finally {
								// Both spinners are stopped whatever happened, including parse
								// errors reported by the catch above.
								refreshLayout.finishRefresh();
								refreshLayout.finishLoadmore();
							}
						}
					});
		}
	}
}
