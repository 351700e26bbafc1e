/*
 * Shows a web page in a WebView with JavaScript on, taking the title and the address from the
 * "title" and "link" extras. The "分享" text button opens a share board limited to WeChat and WeChat
 * moments. Choosing one builds a new share of the "personShareUrl" address stored in the prefs,
 * not of the page being shown, titled "我的推荐码", and sends it straight to that platform.
 */
package com.elnotro.client.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotro.client.R;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.widget.WebViewWithProgress;
import com.elnotro.client.swipebacklayout.app.SwipeBackActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * My recommendation QR code page (extras title, link); the right button shares my share link.
 */
public class QRWebViewActivity extends SwipeBackActivity implements View.OnClickListener {

    @BindView(R.id.ui_main_title_backBtn)
    ImageView backImage;
    @BindView(R.id.ui_main_title_titleText)
    TextView titleText;
    @BindView(R.id.ui_main_title_rightBtn)
    ImageView rtightBtn;
    @BindView(R.id.ui_main_title_rightTextBtn)
    TextView rtightTextBtn;
    @BindView(R.id.ui_webViewBanner_webview)
    WebViewWithProgress mWebViewWithProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_webview_banner);
        ButterKnife.bind(this);
        titleText.setText(getIntent().getStringExtra("title"));
        rtightTextBtn.setText("分享");
        rtightTextBtn.setVisibility(View.VISIBLE);
        // JavaScript is switched on before the page is loaded, so its scripts run from the first
        // load.
        mWebViewWithProgress.getWebView().getSettings().setJavaScriptEnabled(true);
        mWebViewWithProgress.getWebView().loadUrl(getIntent().getStringExtra("link"));
        backImage.setOnClickListener(this);
        rtightTextBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back image and the share text have this listener, so any other id here is the
        // share button.
        if (v.getId() == R.id.ui_main_title_backBtn) {
            scrollToFinishActivity();
        } else {
            new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            // The address comes from the prefs and is "" when none is stored.
                            UMWeb web = new UMWeb(SharedPreferencesUrls.getInstance().getString("personShareUrl", ""));
                            web.setTitle("我的推荐码");
                            // A second ShareAction sends the link straight to the platform chosen
                            // on the board.
                            new ShareAction(QRWebViewActivity.this).withMedia(web).setPlatform(share_media).share();
                        }
                    }).open(new ShareBoardConfig());
        }
    }
}
