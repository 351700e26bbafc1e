/*
 * Shows a paged list of the merchant's fund records, with pull-to-refresh and load-more. onCreate
 * binds the views and init builds the adapter and footer, then asks the refresh layout to refresh
 * once. onRefresh resets the page to 1 and onLoadmore advances it; both call initHttp, which reads
 * the stored uid and access token, requests one page of 10 records, and either replaces or appends
 * the parsed DealRecordBean rows. The page field is shared between these callbacks and the
 * response handler, which rolls it back when a request fails.
 */
package com.elnotro.client.activity;

import android.content.Context;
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
import com.elnotro.client.model.DealRecordBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * 商家交易记录
 */
public class MerchantLogsActivity extends SwipeBackActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener,
		OnRefreshLoadmoreListener {

	@BindView(R.id.ui_main_title_backBtn)
	ImageView backBtn;// 返回按钮

	@BindView(R.id.ui_main_title_titleText)
	TextView titleText;// 标题文字

	@BindView(R.id.ui_mainList_refreshLayout)
	SmartRefreshLayout refreshLayout;// 刷新，加载

	@BindView(R.id.ui_mainList_recyclerView)
	HeaderAndFooterRecyclerView recyclerView;// 列表

	/**
	 * Backing list handed to the adapter when it is built; onRefresh empties it together with the
	 * adapter's own list before page 1 is fetched again.
	 */
	private List<DealRecordBean> datas;

	private View footerView;
	private View footerViewType;

	private Context context;

	private BaseRecyclerAdapter<DealRecordBean> myAdapter;

	/**
	 * 1-based number of the page last requested. Load-more raises it before the request, refresh
	 * sets it to 1, and a failed or rejected response lowers it again when it is above 1.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_main_list);
        ButterKnife.bind(this);
		context = this;
		datas = new ArrayList<>();
		init();
	}

	private void init() {
		// Inflated with no parent and appended to the list in init; its inner view is made visible
		// only when the first page comes back empty, and hidden on any non-empty response.
		footerView = LayoutInflater.from(context).inflate(
				R.layout.footer_item, null);
		footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);

        // 首次进入刷新
        refreshLayout.autoRefresh();

		titleText.setText("资金明细");

		myAdapter = new BaseRecyclerAdapter<DealRecordBean>(datas,
                R.layout.item_deal_record, MerchantLogsActivity.this) {

			@Override
			protected void onBindViewHolder(SmartViewHolder holder,
			                                DealRecordBean bean, int position) {
				// Each row shows the bean's strings exactly as received, with no formatting of
				// dates or amounts.
				holder.text(R.id.item_dealRecord_title, bean.getTypename());
				holder.text(R.id.item_dealRecord_addTime, bean.getAdddate());
				holder.text(R.id.item_dealRecord_stateText, bean.getNotes());
				holder.text(R.id.item_dealRecord_balanceText,
						bean.getTotalmoney());
				holder.text(R.id.item_dealRecord_incomeText, bean.getMoney());
			}
		};

		if (recyclerView instanceof RecyclerView) {
			// The footer is added after the adapter is set, so it sits below the record rows.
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
		}
	}

	@Override
	public void onLoadmore(RefreshLayout refreshlayout) {
		// The page advances before the request is sent; if the request fails, the handlers step it
		// back so the same page is asked for next time.
		page++;
		initHttp();
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		// Restart from page 1 and drop the old rows so nothing from earlier pages stays on screen;
		// the response then replaces the list through refresh.
		page = 1;
		if (datas.size() != 0) {
			datas.clear();
			myAdapter.getDatas().clear();
		}
		initHttp();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// The back key takes the same swipe-back finish as the title-bar back button, and the
		// event is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			scrollToFinishActivity();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	private void initHttp() {
            String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
            String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
            // Both values default to an empty string, so a missing or empty uid or token sends the
            // user to the login screen without any request.
            if (uid==null||"".equals(uid)||access_token==null||"".equals(access_token)){
                ToastUtil.show(context, "请先登录您的账号");
                UIHelper.goToAct(context, MainLoginActivity.class);
                // Both indicators are stopped because this method serves both refresh and
                // load-more, and either one may have started it.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                return;
            }

            RequestParams params = new RequestParams();
            params.put("uid", uid);
            params.put("access_token", access_token);
            params.put("page", page);
            // The page size of 10 must match the "fewer than 10" test in onSuccess, which decides
            // whether the last page has been reached.
            params.put("pagesize", 10);
            HttpHelper.get(context, Urls.merchantLogs, params, new TextHttpResponseHandler() {

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String responseString, Throwable throwable) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    // Step back so the next load-more asks for the same page again: if page 3
                    // fails, page becomes 2, and the next load-more requests 3.
                    if (page > 1) {
                        page--;
                    }
                    UIHelper.ToastError(context, throwable.toString());
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      String responseString) {
                    try {
                        ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
                        // On a flag other than "Success", an error code of 10086 also wipes the
                        // stored uid and token and opens login; the server message is shown, and
                        // the page is rolled back in either case.
                        if (!"Success".equals(result.getFlag())) {
                            if ("10086".equals(result.getErrcode())) {
                                SharedPreferencesUrls.getInstance().putString("uid", "");
                                SharedPreferencesUrls.getInstance().putString("access_token", "");
                                UIHelper.goToAct(context, MainLoginActivity.class);
                            }
                            ToastUtil.show(context, result.getMsg());
                            if (page > 1) {
                                page--;
                            }
                            return ;
                        }
                        // The data field holds a JSON array in string form, and each element is
                        // parsed into one bean.
                        JSONArray array = new JSONArray(result.getData());
                        List<DealRecordBean> arrlist = new ArrayList<>();
                        // An empty first page shows the footer indicator, switches load-more off,
                        // hides the refresh footer and clears the list.
                        if (array.length() == 0 && page == 1) {
                            footerViewType.setVisibility(View.VISIBLE);
                            refreshLayout.setLoadmoreFinished(true);
                            refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                            myAdapter.refresh(arrlist);
                            return ;
                        }
                        footerViewType.setVisibility(View.GONE);
                        for (int i = 0; i < array.length(); i++) {
                            DealRecordBean bean = JSON.parseObject(array.getJSONObject(i).toString(), DealRecordBean.class);
                            arrlist.add(bean);
                        }
                        // Page 1 replaces the adapter's rows and later pages are appended.
                        if (1 == page) {
                            myAdapter.refresh(arrlist);
                        }else {
                            myAdapter.loadmore(arrlist);
                        }
                        // A short page marks the end. With responses of 10, 10 and 7 items, the
                        // third one turns load-more off and shows a toast. If the last page holds
                        // exactly 10 items, load-more stays on, and the next response of 0 items
                        // appends nothing and turns it off.
                        if (array.length() < 10) {
                            refreshLayout.setLoadmoreFinished(true);
                            refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
                            ToastUtil.show(context, "已加载全部");
                        }else {
                            refreshLayout.setLoadmoreFinished(false);
                            refreshLayout.getRefreshFooter().getView().setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // A parse failure leaves the list as it was; the finally block below still
                        // runs.
                        return ;
                    }finally {
                        // Runs on every exit path, including the early returns above, so both
                        // indicators stop after any successful HTTP response.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                }
            });
	}
}
