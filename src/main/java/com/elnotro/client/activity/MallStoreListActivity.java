/*
 * Shows a paged, sortable list of merchants fetched from the server. The list is filtered by the
 * category and keywords passed in the launching Intent's extras, and by the device's coordinates
 * once a one-shot location fix arrives. onCreate gates everything behind the fine-location
 * permission, so init runs either directly or from onRequestPermissionsResult after a grant.
 * Pull-to-refresh, load-more, search and the three sort headers all lead into initHttp through the
 * shared page, keywords and orderby fields. Its response handler replaces or appends adapter rows
 * and decides whether more pages can be loaded.
 */
package com.elnotro.client.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Selection;
import android.text.Spannable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.takwolf.android.hfrecyclerview.HeaderAndFooterRecyclerView;
import com.elnotro.client.R;
import com.elnotro.client.base.BaseRecyclerAdapter;
import com.elnotro.client.base.SmartViewHolder;
import com.elnotro.client.core.common.AppManager;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.NetworkUtils;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.CustomDialog;
import com.elnotro.client.model.MallBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

public class MallStoreListActivity extends SwipeBackActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshLoadmoreListener{
	@BindView(R.id.ui_mainList_refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.ui_mainList_recyclerView)
	HeaderAndFooterRecyclerView recyclerView;
	@BindView(R.id.ui_mallProList_backBtn)
	ImageView backBtn;
	@BindView(R.id.ui_mall_prolist_searchBtn)
	TextView searchBtn;
	@BindView(R.id.ui_mallProList_keywordEdit)
	EditText keywordEdit;
	
	
	private Context context;
	private BaseRecyclerAdapter<MallBean> myAdapter;
	/**
	 * Backing list handed to the adapter; onRefresh clears it before page 1 is fetched again.
	 */
	private List<MallBean> datas;//实体类list
	private View footerView;
	/**
	 * View inside the list footer that is shown only when the first page comes back empty, and
	 * hidden after any non-empty result.
	 */
	private View footerViewType;

	private String catid = ""; //分类
	private String keywords = ""; //关键字
	/**
	 * Sort code sent as the orderby parameter; empty means the parameter is left out. Only the
	 * three header sort buttons in onClick set it.
	 */
	private String orderby = ""; //排序
	/**
	 * One-based page number for the next request. onRefresh resets it to 1 and onLoadmore
	 * increments it before requesting. A failed or rejected request above page 1 steps it back, so
	 * the next load-more retries the same page.
	 */
	private int page = 1;

	/**
	 * The sort header views are assigned by HeadView's constructor, not by view binding, so they
	 * stay null until the header is built in init.
	 */
	private LinearLayout synthesisLayout;
	private ImageView synthesisImage;
	private LinearLayout salesVolumeLayout;
	private ImageView salesVolumeImage;
	private LinearLayout distanceLayout;
	private ImageView distanceImage;

	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = new AMapLocationClientOption();
	/**
	 * 0.0 doubles as "no fix yet": initHttp omits either coordinate while it is 0.0, and the
	 * listener's null-result path resets both to 0.
	 */
	private double latitude = 0.0,  //纬度
			longitude = 0.0; //经度
	/**
	 * Tap counters for the sales and distance headers; their parity picks the sort direction, and
	 * tapping another header resets them.
	 */
	int Tag = 0;
	int Type = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_mall_prolist);
		ButterKnife.bind(this);
		context = this;

		datas = new ArrayList<>();

		// On Android 6.0 and later without the permission, init is skipped here. It then runs only
		// from onRequestPermissionsResult with request code 101, once the user grants it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int checkPermission = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
			if (checkPermission != PackageManager.PERMISSION_GRANTED) {
				if (MallStoreListActivity.this.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION))
				{ MallStoreListActivity.this.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},101);
				} else {
					MallStoreListActivity.this.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},101);
				}
				return;
			}
		}
		init();
	}
	private void init() {
		// getExtras() must be non-null, so the launcher has to put at least one extra. A missing
		// key just leaves the field null, which initHttp treats like an empty value.
		catid = getIntent().getExtras().getString("catid");
		keywords = getIntent().getExtras().getString("keywords");
		keywordEdit.setText(keywords);
		// Moves the cursor to the end of the prefilled keyword text.
		CharSequence text = keywordEdit.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}

		footerView = LayoutInflater.from(context).inflate(R.layout.footer_item, null);
		footerViewType = footerView.findViewById(R.id.footer_main_Layout_type);

		refreshLayout.autoRefresh();
		myAdapter = new BaseRecyclerAdapter<MallBean>(datas, R.layout.item_mall, this) {
			@Override
			protected void onBindViewHolder(SmartViewHolder holder, MallBean data, int position) {
				holder.image(context, R.id.item_mall_image, Urls.host + data.getLogo());
				holder.text(R.id.item_mall_titleText, data.getName());
				holder.text(R.id.item_mall_tagText, data.getCatname());
				if(data.getCmtrate() != null && !"".equals(data.getCmtrate())) {
					holder.text(R.id.item_mall_favorableRate, "好评率：" + data.getCmtrate() + "%");
				}
				if(data.getSales() != null && !"".equals(data.getSales())) {
					holder.text(R.id.item_mall_salesText, "销量: "+data.getSales());
				}else {
					holder.text(R.id.item_mall_salesText, "销量: 0");
				}
			}
		};
		if(recyclerView instanceof RecyclerView) {
			recyclerView.setLayoutManager(new LinearLayoutManager(context));
			recyclerView.setItemAnimator(new DefaultItemAnimator());
			recyclerView.setAdapter(myAdapter);
			// Building HeadView assigns the sort header fields, so it has to happen before
			// initListener registers click listeners on them.
			recyclerView.addHeaderView(new HeadView(context));
			recyclerView.addFooterView(footerView);
		}
		initListener();
		initLocation();
	}

	private void initListener() {
		backBtn.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
		refreshLayout.setOnRefreshLoadmoreListener(this);
		// These three listeners depend on the fields set by HeadView earlier in init.
		synthesisLayout.setOnClickListener(this);
		salesVolumeLayout.setOnClickListener(this);
		distanceLayout.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
	}

	@Override
	public void onLoadmore(RefreshLayout refreshlayout) {
		// Incremented before the request; initHttp rolls it back if this page fails.
		page ++;
		initHttp();
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		// Resetting to page 1 makes the success handler call refresh rather than loadmore,
		// replacing the rows.
		page = 1;
		if(datas.size() != 0) {
			datas.clear();
		}
		initHttp();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_mallProList_backBtn: //点击返回
			scrollToFinishActivity();
			break;
		case R.id.ui_mall_prolist_searchBtn : //点击查询
			// keywords is overwritten before the emptiness check. An empty entry therefore clears
			// it for the next pull-to-refresh even though no refresh starts here.
			keywords = keywordEdit.getText().toString().trim();
			if(null == keywords
					|| "".equals(keywords)) {
				ToastUtil.show(context, "请输入搜索关键字");
			}else {
				refreshLayout.autoRefresh();
			}
			break;
		// Resets both tap counters so the next sales or distance tap starts at its first
		// direction, and selects sort code "1".
		case R.id.ui_mall_storeList_synthesisLayout :
			Tag = 0;
			Type = 0;
			synthesisImage.setImageResource(R.drawable.search_order_02);
			salesVolumeImage.setImageResource(R.drawable.search_order_03);
			distanceImage.setImageResource(R.drawable.search_order_01);
			orderby = "1";
			refreshLayout.autoRefresh();
			break;
		case R.id.ui_mall_storeList_salesVolumeLayout :
			Type = 0;
			// Tag parity picks the code: the first tap makes Tag 1 and sends "2", the second makes
			// Tag 2 and sends "5", and they alternate from then on. Type is reset so the distance
			// header starts over.
			Tag ++;
			switch (Tag % 2) {
			case 0:
				salesVolumeImage.setImageResource(R.drawable.search_order_04);
				orderby = "5";
				break;
			case 1:
				salesVolumeImage.setImageResource(R.drawable.search_order_05);
				orderby = "2";
				break;
			default:
				
				break;
			}
			synthesisImage.setImageResource(R.drawable.search_order_01);
			distanceImage.setImageResource(R.drawable.search_order_01);
			refreshLayout.autoRefresh();
			break;
		case R.id.ui_mall_storeList_distanceLayout :
			Tag = 0;
			// Same parity scheme as sales: the first tap sends "3" and the second sends "4".
			// Unlike sales, the distance icon gets the same drawable in both directions.
			Type ++;
			switch (Type % 2) {
			case 0:
				orderby = "4";
				break;
			case 1:
				orderby = "3";
				break;
			default:
				break;
			}
			synthesisImage.setImageResource(R.drawable.search_order_01);
			salesVolumeImage.setImageResource(R.drawable.search_order_03);
			distanceImage.setImageResource(R.drawable.search_order_02);
			refreshLayout.autoRefresh();
			break;
		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is skipped, and later positions read index position - 1 of the adapter data,
		// offsetting by the one header row.
		if(position != 0) {
			Intent intent = new Intent(context, StoreDetailActivity.class);
			intent.putExtra("mid", myAdapter.getDatas().get(position - 1).getMid());
			startActivity(intent);
		}
	}
	/**
	 * 方法名：initHttp<BR>
	 * 方法作用：请求网络数据
	 */
	private void initHttp() {
		// Requests are sent only when both a uid and an access token are stored; otherwise only a
		// login prompt is shown.
		String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
		String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
		if(uid != null
				&& !"".equals(uid)
				&& access_token != null
				&& !"".equals(access_token)) {
			RequestParams params = new RequestParams();
			params.put("uid", uid);
			params.put("access_token", access_token);
			params.put("page", page);
			if(catid != null
					&& !"".equals(catid)) {
				params.put("catid", catid);
			}
			if(keywords != null
					&& !"".equals(keywords)) {
				params.put("keywords", keywords);
			}
			if(orderby != null
					&& !"".equals(orderby)) {
				params.put("orderby", orderby);
			}
			// Coordinates are sent only after the location listener has stored a fix; requests
			// made before that go out without them.
			if( 0.0 != latitude) {
				params.put("latitude", latitude);
			}
			if( 0.0 != longitude) {
				params.put("longitude", longitude);
			}
			// The page size of 10 must match the length check below that ends load-more.
			params.put("pagesize", 10);
			HttpHelper.get(context, Urls.merchantsList, params, new TextHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
					try {
						ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
						// Only the flag "Success" counts as success; any other flag shows the
						// server message and rolls the page back.
						if("Success".equals(result.getFlag())) {
							JSONArray array = new JSONArray(result.getData());
							List<MallBean> arrlist = new ArrayList<>();
							// An empty first page clears the list, shows the footer view and
							// disables load-more. An empty later page takes the else branch,
							// appends nothing and, being under 10 rows, disables load-more there.
							if(array.length() == 0
									&& page == 1) {
								footerViewType.setVisibility(View.VISIBLE);
								refreshLayout.setLoadmoreFinished(true);
								refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
								myAdapter.refresh(arrlist);
							} else {
								footerViewType.setVisibility(View.GONE);
								for (int i = 0; i < array.length(); i++) {
									MallBean bean = JSON.parseObject(array.getJSONObject(i).toString(), MallBean.class);
									arrlist.add(bean);
								}

								if (1 == page) {
									myAdapter.refresh(arrlist);
								} else {
									myAdapter.loadmore(arrlist);
								}

								//如果返回的个数小于每页请求数,则不再上拉加载
								if (array.length() < 10) {
									refreshLayout.setLoadmoreFinished(true);
									refreshLayout.getRefreshFooter().getView().setVisibility(View.GONE);
									ToastUtil.show(context, "已加载全部");
								}else {
									refreshLayout.setLoadmoreFinished(false);
									refreshLayout.getRefreshFooter().getView().setVisibility(View.VISIBLE);
								}
							}
						}else {
							if (page > 1) {
								page --;
							}
							ToastUtil.show(context, result.getMsg());
						}
					} catch (Exception e) {
						// Parsing errors, including those thrown while building the JSONArray or
						// the beans, end here; the page number is not rolled back on this path.
						UIHelper.ToastError(context, e.toString());
					} finally {
						// Runs on every success-handler path, so the refresh or load-more
						// indicator always stops.
						refreshLayout.finishRefresh();
						refreshLayout.finishLoadmore();
					}
				}
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					refreshLayout.finishRefresh();
					refreshLayout.finishLoadmore();
					// Keeps page pointing at the last loaded page, so the next load-more requests
					// the failed one again.
					if (page > 1) {
						page --;
					}
					UIHelper.ToastError(context, throwable.toString());
				}
			});
		}else {
			ToastUtil.show(context, "请先登录账号");
		}
	}

	private class HeadView extends RelativeLayout {

		private Context mContext;

		public HeadView(Context context) {
			super(context);
			this.mContext = context;
			inflate(context, R.layout.ui_mall_store_list_head, this);
			// These lookups run against the header's own inflated layout and write into the outer
			// activity's fields.
			synthesisLayout = (LinearLayout) findViewById(R.id.ui_mall_storeList_synthesisLayout);
			synthesisImage = (ImageView) findViewById(R.id.ui_mall_storeList_synthesisImage);
			salesVolumeLayout = (LinearLayout) findViewById(R.id.ui_mall_storeList_salesVolumeLayout);
			salesVolumeImage = (ImageView) findViewById(R.id.ui_mall_storeList_salesVolumeImage);
			distanceLayout = (LinearLayout) findViewById(R.id.ui_mall_storeList_distanceLayout);
			distanceImage = (ImageView) findViewById(R.id.ui_mall_storeList_distanceImage);
		}
	}
	/**
	 * 方法名：onDestroy<BR>
	 * 方法作用：停止定位
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopLocation();
		destroyLocation();
	}
	/**
	 * 方法名：initLocation<BR>
	 * 方法作用：初始化定位
	 */
	private void initLocation() {
		// Starts the location client only when a network type other than 0 is reported. Otherwise
		// locationClient stays null, which is why stopLocation and destroyLocation check for null.
		if(NetworkUtils.getNetWorkType(context)!=0){
			//初始化client
			locationClient = new AMapLocationClient(context.getApplicationContext());
			// 设置定位参数
			locationOption = getDefaultOption();
			locationClient.setLocationOption(locationOption);
			// 设置定位监听
			locationClient.setLocationListener(locationListener);
			// 启动定位
			startLocation();
		}else{
			Toast.makeText(context, "暂无网络连接，请连接网络",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 方法作用：默认的定位参数
	 */
	private AMapLocationClientOption getDefaultOption() {
		AMapLocationClientOption mOption = new AMapLocationClientOption();
		mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 可选，设置定位模式
		mOption.setGpsFirst(false);// 可选，设置是否gps优先
		mOption.setHttpTimeOut(30000);// 可选，设置网络请求超时时间
		mOption.setInterval(20000);// 可选，设置定位间隔
		mOption.setNeedAddress(false);// 可选，设置是否返回逆地理地址信息
		// Single-shot mode: the client delivers one fix, and the listener also calls stopLocation
		// after storing it.
		mOption.setOnceLocation(true);// 可选，设置是否单次定位
		mOption.setOnceLocationLatest(true);// 可选，设置是否等待wifi刷新
		AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);// 可选，设置网络请求的协议
		mOption.setSensorEnable(false);// 可选，设置是否使用传感器
		mOption.setWifiScan(true); // 可选，设置是否开启wifi扫描
		mOption.setLocationCacheEnable(false); // 可选，设置是否使用缓存定位
		return mOption;
	}
	/**
	 * 方法名：startLocation<BR>
	 * 方法作用：开始定位
	 */
	private void startLocation() {
		// locationOption must be set before this runs; initLocation assigns it from
		// getDefaultOption first.
		locationClient.setLocationOption(locationOption);
		// 启动定位
		locationClient.startLocation();
	}

	/**
	 * 方法名：stopLocation<BR>
	 * 方法作用：停止定位
	 */
	private void stopLocation() {
		// 停止定位
		if (null != locationClient) {
			locationClient.stopLocation();
		}
	}

	/**
	 * 方法名：destroyLocation<BR>
	 * 方法作用：销毁定位
	 */
	private void destroyLocation() {
		if (null != locationClient) {
			/**
			 * 如果AMapLocationClient是在当前Activity实例化的，
			 * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
			 */
			locationClient.onDestroy();
			// Clearing both fields makes a second call a no-op.
			locationClient = null;
			locationOption = null;
		}
	}

	/**
	 * 方法作用：定位监听
	 */
	AMapLocationListener locationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation loc) {
			if (null != loc) {
				// A zero latitude or longitude is not stored. Instead, a dialog offers to exit the
				// app or open this app's details page in system settings.
				if (0.0 == loc.getLatitude() || 0.0 == loc.getLongitude()) {
					CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
					customBuilder.setTitle("温馨提示")
							.setMessage("您需要在设置里打开定位权限！")
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
									AppManager.getAppManager().AppExit(context);
								}
							})
							.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
									Intent localIntent = new Intent();
									localIntent.addFlags(268435456);
									localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
									localIntent.setData(Uri.fromParts("package", getPackageName(), null));
									startActivity(localIntent);
								}
							});
					customBuilder.create().show();
				} else {
								// 解析定位结果
					latitude = loc.getLatitude();
					longitude = loc.getLongitude();
					stopLocation();// 停止定位
				}
			} else {
				// A null result resets both coordinates, so later requests omit them.
				ToastUtil.show(context, "定位失败");
				latitude = 0;
				longitude = 0;
			}
		}
	};
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 101:
					boolean hasPermissionDismiss = false;//有权限没有通过
					// An empty grantResults array is handled like a denial and shows the same
					// settings dialog; only a granted first permission runs init.
					if(grantResults.length>0) {
						if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
							init();
						}else {
							hasPermissionDismiss = true;
						}
					}else {
						hasPermissionDismiss = true;
					}
					if(hasPermissionDismiss){
						//如果有未授予的权限则提示
						CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
						customBuilder.setTitle("温馨提示")
								.setMessage("您需要在设置里定位权限！")
								.setNegativeButton("取消", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
										AppManager.getAppManager().AppExit(context);
									}
								})
								.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
										Intent localIntent = new Intent();
										localIntent.addFlags(268435456);
										localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
										localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
										startActivity(localIntent);
									}

		});
					customBuilder.create().show();
				}
				break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Routes the hardware back key through the same exit as the on-screen back button and
			// consumes the event.
			scrollToFinishActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
