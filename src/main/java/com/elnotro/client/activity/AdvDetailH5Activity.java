/*
 * Replaces the advert's native body with a JavaScript-enabled WebView showing its H5 page, placed
 * at the top of the header; comments and buttons work as in the parent screen.
 */
package com.elnotro.client.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.elnotro.client.R;
import com.elnotro.client.core.common.Urls;

/** The advert screen with the advert's own part shown as its H5 page (getAdvicesDetailH5). */
public class AdvDetailH5Activity extends AdvDetailActivity {
    @Override
    void initBody() {
        header.findViewById(R.id.ui_advDetail_body).setVisibility(View.GONE);
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        ((LinearLayout) header).addView(webView, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The page address is the H5 base URL with aid appended.
        webView.loadUrl(Urls.getAdvicesDetailH5 + aid);
    }
}
