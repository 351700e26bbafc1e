/*
 * Attaches a MerchantMallFragment to thirteen views of its inflated layout: a pull-to-zoom scroll
 * view, a title bar and a popup panel with its text rows and buttons. The constructor looks up
 * each view by id in source and writes it into a package-visible fragment field. unbind nulls the
 * same thirteen fields and can run only once.
 */
package com.elnotro.client.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.elnotro.client.R;

public class MerchantMallFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means this binding has already been
   * released.
   */
  private MerchantMallFragment target;

  /**
   * Call on the UI thread with the view that contains all thirteen ids. A missing id or a wrong
   * view class throws during construction, naming the field in the message.
   */
  @UiThread
  public MerchantMallFragment_ViewBinding(MerchantMallFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.frag_merchantMall_scroll_view, "field 'scrollView'", PullToZoomScrollViewEx.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchantMall_titleLayout, "field 'titleLayout'", LinearLayout.class);
    // The field name and the id differ here. The field iv_popup_window_back is filled from the
    // contentView_popupWindow_back id.
    target.iv_popup_window_back = Utils.findRequiredViewAsType(source, R.id.frag_merchantMall_contentView_popupWindow_back, "field 'iv_popup_window_back'", ImageView.class);
    target.hotText = Utils.findRequiredViewAsType(source, R.id.frag_merchantMall_contentView_hotText, "field 'hotText'", TextView.class);
    target.hotLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchantMall_contentView_hotLayout, "field 'hotLayout'", LinearLayout.class);
    target.industryText = Utils.findRequiredViewAsType(source, R.id.frag_merchantMall_contentView_industryText, "field 'industryText'", TextView.class);
    target.industryLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchantMall_contentView_industryLayout, "field 'industryLayout'", LinearLayout.class);
    target.dayNumText = Utils.findRequiredViewAsType(source, R.id.frag_merchantMall_contentView_dayNumText, "field 'dayNumText'", TextView.class);
    target.dayNumLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchantMall_contentView_dayNumLayout, "field 'dayNumLayout'", RelativeLayout.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.frag_merchantMall_contentView_cancelBtn, "field 'cancelBtn'", TextView.class);
    target.affirmBtn = Utils.findRequiredViewAsType(source, R.id.frag_merchantMall_contentView_affirmBtn, "field 'affirmBtn'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.frag_merchantMall_contentView_mainLayout, "field 'mainLayout'", LinearLayout.class);
    // popupWindow is looked up as a RelativeLayout in the same layout, not as a separate window
    // object.
    target.popupWindow = Utils.findRequiredViewAsType(source, R.id.frag_merchantMall_contentView_popupWindow, "field 'popupWindow'", RelativeLayout.class);
  }

  /**
   * Subclasses overriding this must call through to it, per CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    MerchantMallFragment target = this.target;
    // Guards against double release: the second call sees null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here in the same order, so the fragment drops
    // every bound view.
    target.scrollView = null;
    target.titleLayout = null;
    target.iv_popup_window_back = null;
    target.hotText = null;
    target.hotLayout = null;
    target.industryText = null;
    target.industryLayout = null;
    target.dayNumText = null;
    target.dayNumLayout = null;
    target.cancelBtn = null;
    target.affirmBtn = null;
    target.mainLayout = null;
    target.popupWindow = null;
  }
}
