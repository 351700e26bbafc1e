/*
 * Binds ProDetailActivity's annotated view fields with ButterKnife: the constructor looks up each
 * required view by ID under a root view and assigns it to the matching field, and unbind() nulls
 * them again. The one-argument constructor uses the window's decor view as that root, so it only
 * finds views after setContentView. unbind() clears target first, so a second call throws
 * IllegalStateException.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;

public class ProDetailActivity_ViewBinding implements Unbinder {
  private ProDetailActivity target;

  @UiThread
  public ProDetailActivity_ViewBinding(ProDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProDetailActivity_ViewBinding(ProDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is absent or the view has another type; the quoted
    // field name appears in that error message.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.ui_proDteail_backImage, "field 'backImage'", ImageView.class);
    target.goodsDetailBtn = Utils.findRequiredViewAsType(source, R.id.ui_proDetail_goodsDetail_btn, "field 'goodsDetailBtn'", TextView.class);
    target.contentDetailBtn = Utils.findRequiredViewAsType(source, R.id.ui_proDetail_contentDetail_btn, "field 'contentDetailBtn'", TextView.class);
    target.commentBtn = Utils.findRequiredViewAsType(source, R.id.ui_proDetail_comment_btn, "field 'commentBtn'", TextView.class);
    target.naviBar = Utils.findRequiredViewAsType(source, R.id.ui_proDetail_naviBar, "field 'naviBar'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ui_proDetail_viewPager, "field 'viewPager'", ViewPager.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.ui_proDetail_rightBtn, "field 'rightBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view tree be collected even if the activity object
    // stays reachable.
    target.backImage = null;
    target.goodsDetailBtn = null;
    target.contentDetailBtn = null;
    target.commentBtn = null;
    target.naviBar = null;
    target.viewPager = null;
    target.rightBtn = null;
  }
}
