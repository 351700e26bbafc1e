/*
 * Binds QRWebViewActivity's title bar views and its progress web view with ButterKnife, looking
 * each one up by ID under a root view and assigning it to the activity's field. The one-argument
 * constructor searches the window's decor view, so the layout must already be set. unbind() nulls
 * target before the fields, so calling it twice throws IllegalStateException.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;
import com.elnotro.client.core.widget.WebViewWithProgress;

public class QRWebViewActivity_ViewBinding implements Unbinder {
  private QRWebViewActivity target;

  @UiThread
  public QRWebViewActivity_ViewBinding(QRWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRWebViewActivity_ViewBinding(QRWebViewActivity target, View source) {
    this.target = target;

    // The shared ui_main_title_* IDs tie these fields to the common title bar layout; each lookup
    // throws if the ID is missing or has a different view type.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.rtightBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_rightBtn, "field 'rtightBtn'", ImageView.class);
    target.rtightTextBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_rightTextBtn, "field 'rtightTextBtn'", TextView.class);
    target.mWebViewWithProgress = Utils.findRequiredViewAsType(source, R.id.ui_webViewBanner_webview, "field 'mWebViewWithProgress'", WebViewWithProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound above is cleared here, so the activity holds no stale views after
    // unbinding.
    target.backImage = null;
    target.titleText = null;
    target.rtightBtn = null;
    target.rtightTextBtn = null;
    target.mWebViewWithProgress = null;
  }
}
