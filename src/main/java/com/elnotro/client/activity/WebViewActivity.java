/*
 * Shows a web page in an embedded WebView, using the "link" intent extra as the address and the
 * "title" extra as the header text. Before loading, it appends act, platform and app-version query
 * parameters to the link, plus uid and access_token when they are stored. Both the header back
 * button and the hardware back key leave through the swipe-back exit.
 */
package com.elnotro.client.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotro.client.R;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.widget.WebViewWithProgress;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;

public class WebViewActivity extends SwipeBackActivity implements
		View.OnClickListener {
	private WebView webview;
	private Context context=this;
	private String link;
	private ImageView backImage;
	private TextView titleText;
	private WebViewWithProgress mWebViewWithProgress;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_webview_banner);
		initView();
	}

	private void initView() {
		String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
		String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
		link = getIntent().getExtras().getString("link");

		try {
			// Parameters are joined with "&", so the incoming link is expected to carry a query
			// string already; for example, "…?id=3" becomes
			// "…?id=3&act=1&platform=Android&version=" followed by the app's versionName. If the
			// package lookup throws, the version part is skipped and loading still goes ahead.
			link=link+"&act=1&platform=Android&version="+context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// An empty or missing uid or token is left out of the URL rather than sent as an empty
		// value.
		if(uid != null && !"".equals(uid))
			link=link+"&uid="+uid;
		if(access_token != null && !"".equals(access_token))
			link=link+"&access_token="+access_token;
		backImage = (ImageView) findViewById(R.id.ui_main_title_backBtn);
		titleText = (TextView) findViewById(R.id.ui_main_title_titleText);
		titleText.setText(getIntent().getExtras().getString("title"));
		mWebViewWithProgress = (WebViewWithProgress) findViewById(R.id.ui_webViewBanner_webview);
		webview = mWebViewWithProgress.getWebView();
		// JavaScript is turned on for the page, while password and form-data saving are turned
		// off.
		WebSettings webSettings = webview.getSettings(); 
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
		webview.loadUrl(link);  
		backImage.setOnClickListener(this);
	}


	/**
	 * The back key is consumed (returns true) and runs the swipe-back exit; every other key gets
	 * the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			b = true;
			scrollToFinishActivity();
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_main_title_backBtn:
			scrollToFinishActivity();
			break;
		}
	}


}
