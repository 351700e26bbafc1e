/*
 * Connects the four view fields of MyTrackActivity to views found by id, and clears them again in
 * unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one takes any root view; a missing or wrongly typed view makes
 * findRequiredViewAsType fail.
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

import com.longsh.longshlibrary.PagerSlidingTabStrip;
import com.elnotro.client.R;

public class MyTrackActivity_ViewBinding implements Unbinder {
  private MyTrackActivity target;

  @UiThread
  public MyTrackActivity_ViewBinding(MyTrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTrackActivity_ViewBinding(MyTrackActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.ui_mainTab_tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.ui_mainTab_pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTrackActivity target = this.target;
    // unbind may run only once. A second call finds target null and throws before touching the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleText = null;
    target.tabs = null;
    target.pager = null;
  }
}
