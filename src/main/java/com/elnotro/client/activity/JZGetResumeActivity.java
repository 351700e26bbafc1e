/*
 * Shows a paged list of received resumes, fetched from the server with the stored uid and
 * access_token, inside a pull-to-refresh list with a footer. A refresh resets page to 1 and
 * empties the list, a load-more increments page, and both call initHttp, whose response replaces
 * the adapter contents for page 1 or appends to them otherwise, rolling page back on any failure.
 * Each row opens the resume detail screen or, after a confirmation dialog, posts a delete and
 * removes the row locally. The server error code "10086" wipes the stored credentials and opens
 * the login screen.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.elnotro.client.model.GetResmeBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

//收到的简历
public class JZGetResumeActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshLoadmoreListener {
	private Context context;
	/**
	 * Inflated once in init and attached as the list footer; footerViewType is a child of it shown
	 * only when the first page comes back empty.
	 */
	private View footerView;
	private View footerViewType;  //底部部局
	@BindView(R.id.ui_main_title_backBtn)
	ImageView backBtn;
	@BindView(R.id.ui_main_title_titleText)
	TextView titleText;
	@BindView(R.id.ui_mainList_recyclerView)
	HeaderAndFooterRecyclerView recyclerView;
	@BindView(R.id.ui_mainList_refreshLayout)
	SmartRefreshLayout refreshLayout;
	private BaseRecyclerAdapter<GetResmeBean> myAdapter;
	/**
	 * Handed to the adapter when it is built; onRefresh clears it together with the adapter's own
	 * list.
	 */
	private List<GetResmeBean> datas; //适配器的bean
	/**
	 * 1-based page number sent to the server; load-more raises it and every failed fetch lowers it
	 * again, never below 1.
	 */
	private int page = 1;
	/**
	 * Used only around delete requests; init makes it ignore the back key and outside touches so
	 * it stays up until the response.
	 */
	private LoadingDialog loadingDialog; //加载圈

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_main_list);
		ButterKnife.bind(this);
		this.context = this;
		// Must exist before init, which passes it to the adapter.
		datas = new ArrayList<>();
		init();
	}

	private void init () {
		loadingDialog = new LoadingDialog(context); //加载圈
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);
		footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
		footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
		// Starts the first load: the refresh reaches onRefresh through the listener that
		// initListener registers at the end of init.
		refreshLayout.autoRefresh(); // 自动刷新
		titleText.setText("简历详情");
		myAdapter = new BaseRecyclerAdapter<GetResmeBean>(datas, R.layout.item_get_resume, this) {
			@Override
			protected void onBindViewHolder (SmartViewHolder holder, final GetResmeBean bean, final int position) {
				holder.text(R.id.ui_getResume_titleText, bean.getPos_name()); //职位名称
				holder.text(R.id.ui_getResume_nameText, "姓名：" + bean.getUsername()); //姓名
				holder.text(R.id.ui_getResume_addTime, "投递时间: " + bean.getAdddate());  //投递时间
				holder.itemView.findViewById(R.id.ui_getResume_lookBtn).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick (View v) {
						Intent intent = new Intent(context, OtherResumeDetailActivity.class);
						// The detail screen gets the resume's jid, while the delete request below
						// sends the row's id.
						intent.putExtra("resume_id", bean.getJid());  //简历id
						intent.putExtra("type", 1);
						startActivity(intent);
					}
				});
				holder.itemView.findViewById(R.id.ui_getResume_delBtn).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick (View v) {
						CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
						customBuilder.setTitle("温馨提示")
								.setMessage("是否确认删除该信息?")
								.setNegativeButton("取消", new DialogInterface.OnClickListener() {
									@Override
									public void onClick (DialogInterface dialog, int which) {
										dialog.cancel();
									}
								})
								.setPositiveButton("确认", new DialogInterface.OnClickListener() {
									@Override
									public void onClick (DialogInterface dialog, int which) {
										// The dialog closes first, and the delete is sent only
										// from the confirm button; cancel does nothing else.
										dialog.cancel();
										//删除请求
										delResume(position, bean.getId());
									}
								});
						CustomDialog customDialog = customBuilder.create();
						customDialog.show();
					}
				});
			}
		};
		if (recyclerView instanceof RecyclerView) {
			recyclerView.setLayoutManager(new LinearLayoutManager(context));
			recyclerView.setItemAnimator(new DefaultItemAnimator());
			recyclerView.setAdapter(myAdapter);
			// The footer goes in after the adapter is set, so it appears after the resume rows.
			recyclerView.addFooterView(footerView);
		}
		initListener();
	}

	/**
	 * 初始化事件监听
	 */
	private void initListener () {
		backBtn.setOnClickListener(this);
		refreshLayout.setOnRefreshLoadmoreListener(this);
	}


	// 控件点击事件
	@Override
	public void onClick (View view) {
		switch (view.getId()) {
			case R.id.ui_main_title_backBtn:// 返回按钮
				scrollToFinishActivity();
				break;
		}
	}


	// item点击事件
	@Override
	public void onItemClick (AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onLoadmore (RefreshLayout refreshlayout) {
		// Requests the next page; if that request fails, initHttp lowers page back so the same
		// page is requested again next time.
		++page;
		initHttp();
	}

	@Override
	public void onRefresh (RefreshLayout refreshlayout) {
		// Page 1 resets paging, and both lists are emptied before the fetch so that the page-1
		// response fully replaces the rows.
		page = 1;
		if (datas.size() != 0) {
			datas.clear();
			myAdapter.getDatas().clear();
		}
		initHttp();
	}

	//返回键监听
	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event) {
		boolean result;
		// Back is consumed and finishes through the swipe-back scroll; other keys keep their
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			scrollToFinishActivity();  // finish Activity
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * 获取数据请求
	 */
	private void initHttp () {
		String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
		String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
		// Without both stored credentials no request is sent and only a toast is shown.
		if (uid != null && !"".equals(uid) && access_token != null && !"".equals(access_token)) {
			RequestParams params = new RequestParams();
			params.put("uid", uid);
			params.put("access_token", access_token);
			params.put("page", page);
			// Page size 10 matches the "fewer than 10" check below that detects the last page.
			params.put("pagesize", 10);
			HttpHelper.get(context, Urls.JZjGetResume, params, new TextHttpResponseHandler() {
				@Override
				public void onFailure (int statusCode, Header[] headers, String responseString, Throwable throwable) {
					// Either indicator may be running, so both are stopped; page is restored, e.g.
					// a failed load of page 3 sets it back to 2 so the next load-more asks for 3
					// again.
					refreshLayout.finishRefresh();
					refreshLayout.finishLoadmore();
					if (page > 1) {
						--page;
					}
					UIHelper.ToastError(context, throwable.toString());

				}

				@Override
				public void onSuccess (int statusCode, Header[] headers, String responseString) {
					try {
						ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
						if ("Success".equals(result.getFlag())) {
							// data is a JSON array string read with org.json; each element is then
							// converted to a bean with fastjson.
							JSONArray array = new JSONArray(result.getData());
							List<GetResmeBean> arrlist = new ArrayList<>();
							// An empty first page shows the "no more" footer, turns off load-more
							// and hides its footer, and refreshes the adapter with an empty list
							// so old rows disappear; an empty later page goes to the else branch
							// instead.
							if (array.length() == 0 && page == 1) {
								footerViewType.setVisibility(View.VISIBLE);   //显示暂无更多信息
								refreshLayout.setLoadmoreFinished(true);
								refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
								myAdapter.refresh(arrlist);
							} else {
								footerViewType.setVisibility(View.GONE);
								for (int i = 0; i < array.length(); i++) {
									GetResmeBean bean = JSON.parseObject(array.getJSONObject(i).toString(), GetResmeBean.class);
									arrlist.add(bean);
								}
								// Page 1 replaces the adapter contents, later pages are appended
								// after the existing rows.
								if (1 == page) {
									myAdapter.refresh(arrlist);
								} else {
									myAdapter.loadmore(arrlist);
								}
								// A short page marks the end: 23 resumes arrive as 10, 10 and 3,
								// and the third page turns off load-more and shows "all loaded".
								// With exactly 20, load-more stays on and a third, empty page ends
								// it the same way, since 0 is also below 10.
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
							// A non-success flag rolls page back just like a network failure.
							if (page > 1) --page;
							// Only this error code clears the stored uid and token and opens the
							// login screen; the server message is shown in every non-success case.
							if ("10086".equals(result.getErrcode())) { //获取信息失败 请重新登录
								SharedPreferencesUrls.getInstance().putString("uid", "");
								SharedPreferencesUrls.getInstance().putString("access_token", "");
								UIHelper.goToAct(context, MainLoginActivity.class);
							}
							ToastUtil.show(context, result.getMsg());
						}
					} catch (Exception e) {
						// A parse error also rolls page back, so the failed page is requested
						// again.
						if (page > 1) {
							--page;
						}
						UIHelper.ToastError(context, e.toString());
					} finally {
						// Runs even when parsing throws, because such exceptions are caught
						// above. The indicators therefore always stop after a response.
						refreshLayout.finishRefresh();
						refreshLayout.finishLoadmore();
					}
				}
			});
		} else {
			ToastUtil.show(context, "请先登录您的账号");
		}
	}

	/**
	 * 删除简历请求
	 *
	 * @param position 位置
	 * @param id       简历id
	 */
	private void delResume (final int position, String id) {
		String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
		String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
		if (uid != null && !"".equals(uid) && access_token != null && !"".equals(access_token)) {
			RequestParams params = new RequestParams();
			params.put("uid", uid);
			params.put("access_token", access_token);
			params.put("id", id);
			// The loading dialog covers the request from onStart until either callback runs.
			HttpHelper.post(context, Urls.JZDelresume, params, new TextHttpResponseHandler() {
				@Override
				public void onStart () {
					if (loadingDialog != null && !loadingDialog.isShowing()) {
						loadingDialog.setTitle("正在提交");
						loadingDialog.show();
					}
				}

				@Override
				public void onFailure (int statusCode, Header[] headers, String responseString, Throwable throwable) {
					if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
					UIHelper.ToastError(context, throwable.toString());

				}

				@Override
				public void onSuccess (int statusCode, Header[] headers, String responseString) {
					try {
						ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
						if ("Success".equals(result.getFlag())) {
							// The row is removed locally only after the server reports success.
							myAdapter.getDatas().remove(position);
							if (myAdapter.getDatas().size() == 0) {
								// When the last row is gone the list reloads from page 1, which
								// shows the empty footer if the server returns nothing.
								refreshLayout.autoRefresh();
							} else {
								myAdapter.notifyItemRemoved(position);
								// Rows after the removed one move up by one, so their positions
								// are rebound: removing position 2 of 5 leaves 4 rows and rebinds
								// positions 2 and 3. Removing the last row (position 4 of 5)
								// leaves size 4, equal to position, so nothing is rebound.
								if (position != myAdapter.getDatas().size()) {
									myAdapter.notifyItemRangeChanged(position, myAdapter.getDatas().size() - position);
								}
							}
							ToastUtil.show(context, "恭喜您，删除成功");
						} else {
							if ("10086".equals(result.getErrcode())) { //获取信息失败 请重新登录
								SharedPreferencesUrls.getInstance().putString("uid", "");
								SharedPreferencesUrls.getInstance().putString("access_token", "");
								UIHelper.goToAct(context, MainLoginActivity.class);
							}
							ToastUtil.show(context, result.getMsg());
						}
					} catch (Exception e) {
						UIHelper.ToastError(context, e.toString());
					}
					// Placed after the try/catch so the dialog also closes when parsing throws.
					if (loadingDialog != null && loadingDialog.isShowing()) {
						loadingDialog.dismiss();
					}
				}
			});
		} else {
			ToastUtil.show(context, "请先登录您的账号");
			// Unlike initHttp, a delete without stored credentials also opens the login screen.
			UIHelper.goToAct(context, MainLoginActivity.class);
		}
	}
}
