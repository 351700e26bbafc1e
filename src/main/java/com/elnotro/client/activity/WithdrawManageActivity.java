/*
 * Lists the user's withdrawal records in a pull-to-refresh RecyclerView, ten per page, and lets
 * records with status "1" be cancelled. onRefresh resets page to 1 and clears the rows, and
 * onLoadmore advances page; both then call initHttp, which fetches that page from Urls.cashLog for
 * the "type" extra. On success it replaces the adapter rows for page 1 and appends them for later
 * pages. page is shared between these callbacks and the response handlers, which roll it back when
 * a later page fails. A "data.broadcast.withdraw" broadcast restarts the list; the receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.elnotro.client.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.elnotro.client.core.widget.CustomDialog;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.model.WithdrawManageBean;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

public class WithdrawManageActivity extends SwipeBackActivity implements View.OnClickListener,AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {

	private Context context;
	/**
	 * The same list is given to the adapter; onRefresh clears both it and the adapter's getDatas()
	 * before the first page is fetched again.
	 */
	private List<WithdrawManageBean> datas;

	@BindView(R.id.ui_main_title_backBtn)
	ImageView backBtn;
	@BindView(R.id.ui_main_title_titleText)
	TextView titleText;
	@BindView(R.id.ui_mainList_recyclerView)
	HeaderAndFooterRecyclerView recyclerView;
	@BindView(R.id.ui_mainList_refreshLayout)
	SmartRefreshLayout refreshLayout;

	private View footerView;
	/**
	 * The empty-state part of the footer; it is shown only when the first page comes back with no
	 * records.
	 */
	private View footerViewType;

	/**
	 * A 1-based page number. It is raised before a load-more request and lowered again if that
	 * request fails, so the next attempt asks for the same page.
	 */
	private int page = 1;
	private LoadingDialog loadingDialog;
	/**
	 * Overwritten from the intent extra in onCreate, and sent with both the list request and the
	 * cancel request.
	 */
	private int type=1;
	private BaseRecyclerAdapter<WithdrawManageBean>  myAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_main_list);
		ButterKnife.bind(this);
		this.context = this;
		datas=new ArrayList<WithdrawManageBean>();
		// getExtras() must not be null here, so the launching intent has to carry a "type" extra.
		type = getIntent().getExtras().getInt("type");
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("data.broadcast.withdraw");
		// This registration pairs with unregisterReceiver in onDestroy.
		registerReceiver(broadcastReceiver, intentFilter);
		this.init();
	}
	private void init(){
		loadingDialog = new LoadingDialog(context);
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);

		footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
		footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
		refreshLayout.autoRefresh();
		titleText.setText("提现管理");
		myAdapter = new BaseRecyclerAdapter<WithdrawManageBean>(datas, R.layout.item_withdraw_manage,this){
			@Override
			protected void onBindViewHolder(SmartViewHolder holder, final WithdrawManageBean bean, int position) {
				holder.text(R.id.item_withdrawMange_stateText, bean.getStatus_name());
				holder.text(R.id.item_withdrawMange_addTimeText, bean.getAdddate());	//时间
				holder.text(R.id.item_withdrawMange_describeText, bean.getNotes());
				// Status "1" marks a cancellable record: its button reads "取消" in red and a click
				// on it opens the confirm dialog. For any other status the button shows the status
				// name, and a click does nothing.
				if("1".equals(bean.getStatus())){
					holder.textColorId(R.id.item_withdrawMange_closeBtn,R.color.red);
					holder.text(R.id.item_withdrawMange_closeBtn,"取消");
				}else{
					holder.text(R.id.item_withdrawMange_closeBtn,bean.getStatus_name());
				}

				// The listener is set again on every bind, so a recycled row always acts on the
				// bean it currently shows.
				final TextView closeBtn = (TextView) holder.itemView.findViewById(R.id.item_withdrawMange_closeBtn);
				closeBtn.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						if("1".equals(bean.getStatus())){
							CustomDialog.Builder customBuilder = new CustomDialog.Builder(WithdrawManageActivity.this);
							customBuilder.setTitle("温馨提示").setMessage("是否确认取消提现?")
									.setNegativeButton("取消",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog,
																	int which) {
													dialog.cancel();
												}
											})
									.setPositiveButton("确认",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog,
																	int which) {
													dialog.cancel();
													// The row's own button is passed along so that the
													// success handler can relabel it without fetching
													// the list again.
													cancelWithdrawal(bean.getLid(),closeBtn);
												}
											});
							customBuilder.create().show();
						}
					}
				});
			}
		};
		if(recyclerView instanceof RecyclerView){
			recyclerView.setLayoutManager(new LinearLayoutManager(context));
			recyclerView.setItemAnimator(new DefaultItemAnimator());
			recyclerView.setAdapter(myAdapter);
			// The footer holding the empty-state view sits below the adapter's rows.
			recyclerView.addFooterView(footerView);
		}
		this.initListener();
	}

	
	private void initListener(){
		backBtn.setOnClickListener(this);
		refreshLayout.setOnRefreshLoadmoreListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_main_title_backBtn:
			scrollToFinishActivity();
			break;
		}
	}
	@Override
	public void onLoadmore(RefreshLayout refreshlayout) {
		// The page is raised before fetching; the failure paths in initHttp lower it again when
		// page > 1.
		page++;
		this.initHttp();
	}
	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		// Rows are cleared first so that the page-1 response replaces them instead of adding to
		// them.
		page=1;
		if(datas.size()!=0){
			datas.clear();
			myAdapter.getDatas().clear();
		}
		this.initHttp();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	
	private void initHttp(){
		String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
		String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
		
		// Without a stored uid and token no request is sent. Both the refresh and the load-more
		// indicators are stopped so the layout does not keep spinning, and the login screen opens.
		if(uid == null || "".equals(uid) || access_token == null || "".equals(access_token)){
			ToastUtil.show(context,"请先登录您的账号");
			UIHelper.goToAct(context, MainLoginActivity.class);
			refreshLayout.finishRefresh();
			refreshLayout.finishLoadmore();
			return;
		}
    	RequestParams params = new RequestParams();
    	params.put("uid", uid);
    	params.put("access_token",access_token);
    	params.put("type",type);
    	params.put("page", page);
		// The page size of 10 matches the "fewer than 10" check in onSuccess that decides whether
		// more pages remain.
		params.put("pagesize", 10);

    	HttpHelper.get(context,Urls.cashLog, params,new TextHttpResponseHandler(){
			@Override
			public void onFailure(int statusCode, Header[] headers,String responseString, Throwable throwable) {
				// The page is rolled back only when it is past the first, so a failed load-more
				// retries the same page.
				if (page > 1) page--;
				refreshLayout.finishRefresh();
				refreshLayout.finishLoadmore();
				UIHelper.ToastError(context,throwable.toString());
			}


			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				try {
					ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
					if ("Success".equals(result.getFlag())) {
						// The data field holds the records as a JSON array string, and each
						// element is parsed into a WithdrawManageBean.
						JSONArray array = new JSONArray(result.getData());
						List<WithdrawManageBean> arrlist = new ArrayList<>();
						// When page 1 is empty, the empty-state footer is shown, load-more is
						// disabled and hidden, and an empty list is passed to refresh so the
						// adapter shows no rows.
						if (array.length() == 0 && page == 1) {
							footerViewType.setVisibility(View.VISIBLE);
							refreshLayout.setLoadmoreFinished(true);
							refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
							myAdapter.refresh(arrlist);
						} else {
							footerViewType.setVisibility(View.GONE);
							for (int i = 0; i < array.length(); i++) {
								WithdrawManageBean withdrawBean = JSON.parseObject(array.getJSONObject(i).toString(), WithdrawManageBean.class);
								arrlist.add(withdrawBean);
							}
							// For example, page 3 returning 4 records is appended with loadmore,
							// and because 4 < 10 load-more is switched off with a "已加载全部" toast. A
							// page of exactly 10 keeps load-more on, so the end is only found when
							// a following page comes back short or empty.
							if (1 == page) {
								myAdapter.refresh(arrlist);
							} else {
								myAdapter.loadmore(arrlist);
							}
							if (array.length() < 10) {
								refreshLayout.setLoadmoreFinished(true);
								refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
								ToastUtil.show(context, "已加载全部");
							} else {
								refreshLayout.setLoadmoreFinished(false);
								refreshLayout.getRefreshFooter().getView().setVisibility(View.VISIBLE);
							}
						}
					} else {
						// errcode "10086" clears the stored uid and access_token and opens login;
						// the server message is shown for any non-Success flag.
						if (page > 1) page--;
						if ("10086".equals(result.getErrcode())) {
							SharedPreferencesUrls.getInstance().putString("uid", "");
							SharedPreferencesUrls.getInstance().putString("access_token", "");
							UIHelper.goToAct(context, MainLoginActivity.class);
						}
						ToastUtil.show(context, result.getMsg());
					}
				} catch (Exception e) {
					UIHelper.ToastError(context, e.toString());
				}finally {
					refreshLayout.finishRefresh();
					refreshLayout.finishLoadmore();
				}
			}
		});
	}
	
	
	/** 取消处理申请 */
	private void cancelWithdrawal(String lid, final TextView closeBtn) {
		String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
		String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
		if(uid == null || "".equals(uid) || access_token == null || "".equals(access_token)){
			ToastUtil.show(context,"请先登录您的账号");
			UIHelper.goToAct(context, MainLoginActivity.class);
			return;
		}
		
    	RequestParams params = new RequestParams();
    	params.put("uid", uid);
    	params.put("access_token",access_token);
    	params.put("type",type);
        // lid identifies the record to cancel; uid, token and type are sent the same way as for
        // the list request.
        params.put("lid",lid);
        
    	HttpHelper.get(context,Urls.cashclose, params,new TextHttpResponseHandler(){
			

			@Override
			public void onStart() {
				// The loading dialog is shown at the start only if it is not already visible, so
				// it is never shown twice.
				if(loadingDialog != null && !loadingDialog.isShowing()){
					loadingDialog.setTitle("正在提交");
					loadingDialog.show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  String responseString, Throwable throwable) {
				if(loadingDialog != null && loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				UIHelper.ToastError(context,throwable.toString());
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  String responseString) {
				try {
					ResultConsel result=JSON.parseObject(responseString, ResultConsel.class);
					if("Success".equals(result.getFlag())){
						ToastUtil.show(context,"恭喜您,提醒取消成功");
						// On success only this button's text changes; the list is not fetched
						// again.
						closeBtn.setText("已取消");
					}else{
						if("10086".equals(result.getErrcode())){
							SharedPreferencesUrls.getInstance().putString("uid", "");
							SharedPreferencesUrls.getInstance().putString("access_token", "");
							UIHelper.goToAct(context, MainLoginActivity.class);
						}
						ToastUtil.show(context,result.getMsg());
					}
				} catch (Exception e) {
					UIHelper.ToastError(context, e.toString());
				}
				// The dialog is dismissed after the result is handled, whether or not parsing
				// threw.
				if(loadingDialog != null && loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
			}
		});
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b=false;
		if(keyCode ==KeyEvent.KEYCODE_BACK){
			b=true;
            scrollToFinishActivity();
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
	}
	@Override
	protected void onDestroy() {
		// The receiver is removed before super.onDestroy, matching its registration in onCreate.
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}
	BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any matching broadcast reloads the list through the refresh layout, starting again
			// from the first page.
			refreshLayout.autoRefresh();
		}
	};
}
