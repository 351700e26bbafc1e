/*
 * Connects ContentDetailFragment's single WebViewWithProgress field to the view with the
 * frag_content_webview id, and clears it on unbind. unbind drops the stored fragment before
 * nulling the field, so calling it a second time throws IllegalStateException.
 */
package com.elnotro.client.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;
import com.elnotro.client.core.widget.WebViewWithProgress;

public class ContentDetailFragment_ViewBinding implements Unbinder {
  private ContentDetailFragment target;

  @UiThread
  public ContentDetailFragment_ViewBinding(ContentDetailFragment target, View source) {
    this.target = target;

    target.mWebViewWithProgress = Utils.findRequiredViewAsType(source, R.id.frag_content_webview, "field 'mWebViewWithProgress'", WebViewWithProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViewWithProgress = null;
  }
}
