/*
 * Shows a paged list of evaluation records, topped by a header summarising good, medium and bad
 * counts, inside a pull-to-refresh container. onCreate binds the views and calls init, which
 * builds the adapter, adds the header and footer views and starts an automatic refresh. Refresh
 * and load-more both lead to initHttp, which requests one page of 10 records using the stored uid
 * and access token. The shared page counter is reset on refresh, incremented on load-more and
 * decremented when a later page fails, so a failed page can be requested again. Responses replace
 * the list for page 1 and append for later pages.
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
import com.elnotro.client.model.EvaluateManageBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

public class EvaluateManageActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener,OnRefreshLoadmoreListener{
	@BindView(R.id.ui_main_title_backBtn)		ImageView backBtn;
	@BindView(R.id.ui_main_title_titleText)		TextView titleText;
	@BindView(R.id.ui_mainList_recyclerView)	HeaderAndFooterRecyclerView recyclerView;
	@BindView(R.id.ui_mainList_refreshLayout)	SmartRefreshLayout refreshLayout;

	private BaseRecyclerAdapter<EvaluateManageBean> myAdapter;	// 适配器
	private List<EvaluateManageBean> datas;	// 数据源

	/**
	 * Current page number, starting at 1; sent as the "page" parameter and compared with 1 to
	 * choose between replacing and appending list content.
	 */
	private int page = 1;
	private View footerView;// 底部加载的视图
	private Context context;
	/**
	 * View inside the footer that is shown when the first page comes back empty and hidden
	 * whenever a page contains records.
	 */
	private View footerViewType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_main_list);
		ButterKnife.bind(this);
		context = this;
		datas = new ArrayList<>();	// 初始化数据源
		init();	//初始化
	}

	private void init() {
		//footer显示更多的视图
		footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
		footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);
		refreshLayout.autoRefresh();//自动刷新
		titleText.setText("评价记录");
		myAdapter = new BaseRecyclerAdapter<EvaluateManageBean>(datas,R.layout.item_evaluate_manage,this) {
			@Override
			protected void onBindViewHolder(SmartViewHolder holder, EvaluateManageBean model, int position) {
				holder.image(context,R.id.item_evaluate_manage_headimage,model.getHeadimgurl());
				holder.text(R.id.item_evaluate_manage_nickName,model.getRealname());
				holder.text(R.id.item_evaluate_manage_addTimeText,model.getAdddate());
				holder.text(R.id.item_evaluate_manage_specificationText,"产品规格："+model.getSkutxt());
				holder.text(R.id.item_evaluate_manage_contentText,model.getContent());
				// The goods thumbnail path is prefixed with Urls.host, whereas the head image URL
				// is used as given.
				holder.image(context,R.id.item_evaluate_manage_goodsImage,Urls.host+model.getGoods_thumb());
				holder.text(R.id.item_evaluate_manage_goodsNameText,model.getGoods_name());
				holder.text(R.id.item_evaluate_manage_priceText,"￥"+model.getGoods_price());
			}
		};
		if(recyclerView instanceof RecyclerView){
			recyclerView.setLayoutManager(new LinearLayoutManager(context));
			recyclerView.setItemAnimator(new DefaultItemAnimator());//添加默认动画，不加没有动画效果
			recyclerView.setAdapter(myAdapter);
			recyclerView.addFooterView(footerView);
			// HeadView's constructor fills the four summary TextView fields of the activity; they
			// stay null until this line runs.
			recyclerView.addHeaderView(new HeadView(context));
		}
		initListener();//初始化监听
	}

	/**
	 * 监听方法
	 */
	private void initListener() {
		backBtn.setOnClickListener(this);
		refreshLayout.setOnRefreshLoadmoreListener(this);
	}
	/**
	 *	HeadView
	 */
	private class HeadView extends RelativeLayout{
		private Context mContext ;

		public HeadView(Context context) {
			super(context);
			mContext = context ;
			inflate(context , R.layout.ui_evaluate_manage_head, this );
			commentRateText = ((TextView) findViewById(R.id.ui_evaluateManage_commentRateText)) ;
			commentGoodText = ((TextView) findViewById(R.id.ui_evaluateManage_commentGoodText)) ;
			mediuNumText = ((TextView) findViewById(R.id.ui_evaluateManage_mediuNumText)) ;
			badNumText = ((TextView) findViewById(R.id.ui_evaluateManage_badNumText)) ;
		}
	}
	/**
	 * Header summary views declared on the activity so the response handler can update them; they
	 * are assigned in HeadView's constructor.
	 */
	private TextView commentRateText;
	private TextView commentGoodText;
	private TextView mediuNumText;
	private TextView badNumText;
	/**
	 * 按钮事件处理
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.ui_main_title_backBtn:
				scrollToFinishActivity();
				break;
			default:
				break;
		}
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadmore(RefreshLayout refreshlayout) {
		// The page is advanced before the request; onFailure and unsuccessful responses undo the
		// step when the page is above 1.
		page++;
		initHttp();
	}
	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		page = 1;
		// Clears both the activity's list and the adapter's list before reloading page 1.
		if (datas.size()!=0){
			datas.clear();
			myAdapter.getDatas().clear();
		}
		initHttp();
	}
	/**
	 * 列表点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
	/**
	 * 按下手机返回按钮所做的操作
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// The back key closes through scrollToFinishActivity, like the title back button, and
		// returns true to consume the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			scrollToFinishActivity();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	// 网络请求
	private void initHttp() {
		String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
		String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
		// Without both a non-empty uid and token no request is made; the user is sent to the login
		// screen, and both finish calls stop whichever indicator, refresh or load-more, led here.
		if (uid == null || "".equals(uid) || access_token == null || "".equals(access_token)) {
			UIHelper.goToAct(context, MainLoginActivity.class);
			ToastUtil.show(context, "请先登录您的账号");
			refreshLayout.finishRefresh();
			refreshLayout.finishLoadmore();
		} else {
			RequestParams params = new RequestParams();
			params.put("uid", uid);
			params.put("access_token",access_token);
			params.put("page",page);
			// Page size 10 is also the threshold used below to decide that the last page has been
			// reached.
			params.put("pagesize",10);
			HttpHelper.get(context, Urls.commentList, params,new TextHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					refreshLayout.finishRefresh();
					refreshLayout.finishLoadmore();
					// Page 1 is never decremented, so a failed refresh leaves the counter at 1.
					if (page > 1) {
						page--;
					}
					UIHelper.ToastError(context, throwable.toString());
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
					try {
						ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
						// Only a flag of exactly "Success" counts; the data field is then parsed
						// as a JSON array of records.
						if ("Success".equals(result.getFlag())){
							JSONArray array = new JSONArray(result.getData());
							List<EvaluateManageBean> arrlist = new ArrayList<>();
							// An empty first page resets the summary to zeros, disables load-more,
							// hides the refresh footer and refreshes the adapter with an empty
							// list so old rows disappear.
							if (array.length()==0 && page==1){
								commentRateText.setText("好评率：0%");
								commentGoodText.setText("好评0次");
								mediuNumText.setText("中评0次");
								badNumText.setText("差评0次");
								footerViewType.setVisibility(View.VISIBLE);
								refreshLayout.setLoadmoreFinished(true);
								refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
								myAdapter.refresh(arrlist);
							}else{
								footerViewType.setVisibility(View.GONE);
								for (int i = 0; i < array.length(); i++) {
									EvaluateManageBean bean = JSON.parseObject(array.getJSONObject(i).toString(), EvaluateManageBean.class);
									if (i==0){
										// The rate uses integer division with the total clamped to
										// at least 1: 7 good of 9 total gives 700 / 9 = 77, shown
										// as "77%", and a total of 0 gives 0 instead of a division
										// by zero. Summary counts come from the first record of
										// each non-empty page, so every load-more rewrites the
										// header.
										commentRateText.setText("好评率："+Integer.parseInt(bean.getComment_good())*100/Math.max(1,Integer.parseInt(bean.getComment_totalnum()))+"%");
										commentGoodText.setText("好评："+ bean.getComment_good());
										// The medium count is derived as total minus good minus
										// bad: total 9, good 7, bad 1 gives 1.
										int mediuNum = Integer.parseInt(bean.getComment_totalnum()) - (Integer.parseInt(bean.getComment_good()) + Integer.parseInt(bean.getComment_bad()));
										mediuNumText.setText("中评"+mediuNum+"次");
										badNumText.setText("差评"+bean.getComment_bad()+"次");
									}
									arrlist.add(bean);
								}
								if (1 == page) {
									myAdapter.refresh(arrlist);
								}else{
									myAdapter.loadmore(arrlist);
								}
								// Fewer than 10 records marks the end: 7 records stops load-more,
								// hides the footer and shows a toast; exactly 10 keeps load-more
								// enabled, and an empty next page then ends it.
								if (array.length()<10){
									refreshLayout.setLoadmoreFinished(true);
									refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
									ToastUtil.show(context,"已加载全部");
								}else {
									refreshLayout.setLoadmoreFinished(false);
									refreshLayout.getRefreshFooter().getView().setVisibility(View.VISIBLE);
								}
							}
						}else {
							// An unsuccessful flag rolls the page back; an error code equal to
							// "10086" also clears the stored uid and token and opens the login
							// screen before the server message is shown.
							if (page > 1) page--;
							if ("10086".equals(result.getErrcode())) {
								SharedPreferencesUrls.getInstance().putString("uid", "");
								SharedPreferencesUrls.getInstance().putString("access_token", "");
								UIHelper.goToAct(context, MainLoginActivity.class);
							}
							ToastUtil.show(context,result.getMsg());
						}
					} catch (Exception e) {
						UIHelper.ToastError(context, e.toString());
					} finally {
						// Runs whether the response succeeded, was rejected or threw while
						// parsing, so both indicators always stop after a response.
						refreshLayout.finishRefresh();
						refreshLayout.finishLoadmore();
					}
				}
			});
		}
	}
}
