/*
 * Shows a keyword-search screen whose mode comes from the integer "Tag" extra. Tag 1, 2 or 3 picks
 * the title, the PublicWay history list behind the history flow layout, and the list activity a
 * search opens. onCreate binds the views, reads Tag and runs init. init builds both flow adapters,
 * requests hot keywords of that type and wires the listeners. Hot keywords arrive in the HTTP
 * callback, are appended to datas and redrawn through hotFlowAdapter. Tapping a hot tag, tapping a
 * history tag or pressing search all end the same way: an Intent carrying "keyword" and
 * "isFullTimeJob" is started, then scrollToFinishActivity is called.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.elnotro.client.R;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.ClearEditText;
import com.elnotro.client.core.widget.LoadingDialog;
import com.elnotro.client.model.KeyWordsBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.elnotro.client.util.PublicWay;
import com.elnotro.client.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * 关键字搜索
 */
public class SearchKeywordActivity extends SwipeBackActivity implements View.OnClickListener{

	@BindView(R.id.ui_main_title_backBtn)
	ImageView backBtn;
	@BindView(R.id.ui_main_title_titleText)
	TextView titleText;
	@BindView(R.id.ui_search_adv_keywordEdit)
	ClearEditText keywordEdit;
	@BindView(R.id.ui_search_adv_btn)
	Button searchAdvBtn;
	@BindView(R.id.ui_search_adv_cancel)
	TextView cancel;
	@BindView(R.id.ui_search_adv_hotFlowLayout)
	AutoFlowLayout hotFlowLayout;
	@BindView(R.id.ui_search_adv_delHistoryBtn)
	ImageView delHistoryBtn;
	@BindView(R.id.ui_search_adv_historyFlowLayout)
	AutoFlowLayout historyFlowLayout;
	private Context context;
	private FlowAdapter<String> historyFlowAdapter;
	private FlowAdapter<KeyWordsBean> hotFlowAdapter;
	private LoadingDialog loadingDialog;
	/**
	 * Holds the hot keywords from the server; the hot adapter and the hot click listener both
	 * index this list, so positions match the drawn tags.
	 */
	private List<KeyWordsBean> datas;
	// 1:广告搜索 2:全职搜索 3:兼职搜索
	private int Tag = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_seach_adv);

		ButterKnife.bind(this);
		context = this;
		datas = new ArrayList<>();
		// getExtras() must be non-null here; Bundle.getInt returns 0 for a missing "Tag", and 0
		// matches no case in init or the listeners.
		Tag = getIntent().getExtras().getInt("Tag");
		init();
	}

	private void init() {
		loadingDialog = new LoadingDialog(context);
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);
		// Each case binds the history adapter to a different static list in PublicWay, so the
		// history shown, and later cleared, belongs to this mode only.
		switch (Tag) {
		case 1:
			titleText.setText("搜索广告");
			historyFlowAdapter = new FlowAdapter<String>(
					PublicWay.homeKeywords) {
				@Override
				public View getView(int position) {
					View item = LayoutInflater.from(context).inflate(
							R.layout.item_search_keyword, null);
					TextView tag = (TextView) item
							.findViewById(R.id.item_searchKeyword_text);
					// Reads the shared list at draw time, so clearing that list and calling
					// notifyDataChanged empties the layout.
					tag.setText(PublicWay.homeKeywords.get(position));
					return item;
				}
			};
			break;
		case 2:
			titleText.setText("搜索全职");
			 historyFlowAdapter = new FlowAdapter<String>(
					PublicWay.fullTimeJobKetwords) {
				@Override
				public View getView(int position) {
					View item = LayoutInflater.from(context).inflate(
							R.layout.item_search_keyword, null);
					TextView tag = (TextView) item
							.findViewById(R.id.item_searchKeyword_text);
					tag.setText(PublicWay.fullTimeJobKetwords.get(position));
					return item;
				}
			};
			break;

		case 3:
			titleText.setText("搜索兼职");
			historyFlowAdapter = new FlowAdapter<String>(
					PublicWay.partTimeJobKetwords) {
				@Override
				public View getView(int position) {
					View item = LayoutInflater.from(context).inflate(
							R.layout.item_search_keyword, null);
					TextView tag = (TextView) item
							.findViewById(R.id.item_searchKeyword_text);
					tag.setText(PublicWay.partTimeJobKetwords.get(position));
					return item;
				}
			};
			break;
		default:
			break;
		}
		if (datas.isEmpty()) {
			// Tag is sent as the request's type. onSuccess calls hotFlowAdapter.notifyDataChanged,
			// and that adapter is assigned just below.
			initHttp(Tag);
		}
		hotFlowAdapter = new FlowAdapter<KeyWordsBean>(datas) {
			@Override
			public View getView(int position) {
				View item = LayoutInflater.from(context).inflate(
						R.layout.item_search_keyword, null);
				TextView tag = (TextView) item
						.findViewById(R.id.item_searchKeyword_text);
				tag.setText(datas.get(position).getKeywords());
				return item;
			}
		};
		hotFlowLayout.setAdapter(hotFlowAdapter);
		historyFlowLayout.setAdapter(historyFlowAdapter);
		initListener();
	}
	
	private void initListener() {
		backBtn.setOnClickListener(this);
		// While the edit box has focus the search button replaces cancel; losing focus swaps them
		// back.
		keywordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View view, boolean hasFocuse) {
				if (hasFocuse) {
					searchAdvBtn.setVisibility(View.VISIBLE);
					cancel.setVisibility(View.GONE);
				}else {
					searchAdvBtn.setVisibility(View.GONE);
					cancel.setVisibility(View.VISIBLE);
				}
			}
		});

		hotFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
			public void onItemClick(int position, View view) {
				// Uses the same Tag mapping as the search button: 1 opens AdvListActivity, and 2
				// and 3 open SearchJobListActivity with isFullTimeJob true or false.
				switch (Tag) {
				case 1:
					goAct(datas.get(position).getKeywords(),
							AdvListActivity.class, false);
					break;
				case 2:
					goAct(datas.get(position).getKeywords(),
							SearchJobListActivity.class, true);
					break;
				case 3:
					goAct(datas.get(position).getKeywords(),
							SearchJobListActivity.class, false);
					break;
				default:
					break;
				}

			};
		});

		// Positions index the same PublicWay list the history adapter was built on, so a tap maps
		// to the keyword drawn at that spot.
		historyFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
			public void onItemClick(int position, View view) {
				switch (Tag) {
				case 1:
					goAct(PublicWay.homeKeywords.get(position),
							AdvListActivity.class, false);
					break;
				case 2:
					goAct(PublicWay.fullTimeJobKetwords.get(position),
							SearchJobListActivity.class, true);
					break;
				case 3:
					goAct(PublicWay.partTimeJobKetwords.get(position),
							SearchJobListActivity.class, false);
					break;
				default:
					break;
				}

			};
		});
		delHistoryBtn.setOnClickListener(this);
		searchAdvBtn.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	/**
	 * Used by both flow layouts; it always sets isFullTimeJob, which is false for AdvListActivity.
	 */
	private void goAct(String keyword, Class<?> clz, boolean isFullTimeJob) {
		Intent intent = new Intent(context, clz);
		intent.putExtra("keyword", keyword);
		intent.putExtra("isFullTimeJob", isFullTimeJob);
		startActivity(intent);
		// This is the same call the back button and cancel make, so opening a result ends this
		// screen the same way.
		scrollToFinishActivity();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws both layouts on every resume, so history lists changed while this screen was
		// paused show their current contents.
		hotFlowAdapter.notifyDataChanged();
		historyFlowAdapter.notifyDataChanged();
	}

	//获取推荐关键字
	private void initHttp(int type) {
		// Credentials default to "" and are added only when non-empty, so the request still goes
		// out without uid or access_token.
		String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
		String access_token = SharedPreferencesUrls.getInstance().getString(
				"access_token", "");
		RequestParams params = new RequestParams();// 请求参数
		if (uid != null && !"".equals(uid)) {
			params.put("uid", uid);
		}
		if (access_token != null && !"".equals(access_token)) {
			params.put("access_token", access_token);
		}
		params.put("type", type);
		HttpHelper.get(context, Urls.getHotKeywords, params,
				new TextHttpResponseHandler() {
					@Override
					public void onStart() {
						// The dialog is shown only if it is not already showing. init made it
						// non-cancellable, so the user waits for success or failure.
						if (loadingDialog != null
								&& !loadingDialog.isShowing()) {
							loadingDialog.setTitle("正在加载");
							loadingDialog.show();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						if (loadingDialog != null && loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
						// On failure the dialog is closed and the throwable's text is shown, and
						// datas stays as it was.
						UIHelper.ToastError(context, throwable.toString());
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String responseString) {
						try {
							ResultConsel result = JSON.parseObject(
									responseString, ResultConsel.class);
							// Only the flag "Success" is accepted, and any other flag shows the
							// server's msg. getData() must be a JSON array string; an array of
							// three objects appends three KeyWordsBean items, taking datas from 0
							// to 3.
							if ("Success".equals(result.getFlag())) {
								JSONArray array = new JSONArray(
										result.getData());
								for (int i = 0; i < array.length(); i++) {
									KeyWordsBean bean = JSON.parseObject(array
											.getJSONObject(i).toString(),
											KeyWordsBean.class);
									datas.add(bean);
								}
								hotFlowAdapter.notifyDataChanged();
							} else {
								ToastUtil.show(context, result.getMsg());
							}
						} catch (Exception e) {
							// Any parse error is shown as a toast. The dismiss below runs after
							// the try in both outcomes.
							UIHelper.ToastError(context, e.toString());
						}
						if (loadingDialog != null && loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
					}
				});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ui_main_title_backBtn://返回
			scrollToFinishActivity();
			break;
		case R.id.ui_search_adv_cancel://取消
			scrollToFinishActivity();
			break;
		case R.id.ui_search_adv_delHistoryBtn://删除历史记录
			// Clears only the current mode's list; the size check skips clear on an already empty
			// list.
			switch (Tag) {
			case 1:
				if(PublicWay.homeKeywords.size()!=0){
					PublicWay.homeKeywords.clear();	
				}
				break;
			case 2:
				if(PublicWay.fullTimeJobKetwords.size()!=0){
					PublicWay.fullTimeJobKetwords.clear();	
				}
				break;
			case 3:
				if(PublicWay.partTimeJobKetwords.size()!=0){
					PublicWay.partTimeJobKetwords.clear();	
				}
				break;
			default:
				break;
			}
			historyFlowAdapter.notifyDataChanged();
			break;
		case R.id.ui_search_adv_btn://搜索
			// The text is trimmed, so input of only spaces counts as empty and shows the prompt
			// instead of searching.
			if (keywordEdit.getText().toString().trim() != null
					&& !"".equals(keywordEdit.getText().toString().trim())) {
				switch (Tag) {
				case 1:
					goSearcherListAct(AdvListActivity.class, false);
					break;
				case 2:
					goSearcherListAct(SearchJobListActivity.class, true);
					break;
				case 3:
					goSearcherListAct(SearchJobListActivity.class, false);
					break;
				default:
					break;
				}
			} else {
				ToastUtil.show(context, "请输入搜索关键字");
			}
			break;

		default:
			break;
		}
	}
	
	//搜索
	private void goSearcherListAct(Class<?> clz , boolean isFullTimeJob) {
		// Unlike goAct, the keyword is read from the edit box at click time.
		Intent intent = new Intent(context, clz);
		intent.putExtra("keyword", keywordEdit.getText().toString().trim());
		intent.putExtra("isFullTimeJob",  isFullTimeJob);
		startActivity(intent);
		scrollToFinishActivity();
	}
	


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Returning true marks the back key as handled, so scrollToFinishActivity runs in place of
		// the default back action.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			scrollToFinishActivity();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
