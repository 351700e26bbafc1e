/*
 * Looks up the search screen's views by resource ID under one root view and stores them in the
 * activity's fields, then sets those fields back to null on unbind. The one-argument constructor
 * uses the window's decor view as that root. Each binding can be unbound once; a second call
 * throws.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.longsh.longshlibrary.PagerSlidingTabStrip;
import com.elnotro.client.R;
import com.elnotro.client.core.widget.ClearEditText;

public class SearchMallActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only while bound; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private SearchMallActivity target;

  @UiThread
  public SearchMallActivity_ViewBinding(SearchMallActivity target) {
    // Searches the whole window, so this must run after the activity's content view is set, or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMallActivity_ViewBinding(SearchMallActivity target, View source) {
    this.target = target;

    // A lookup throws if the ID is absent under source or the view is not of the given class; the
    // quoted string names the field in that error.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.ui_search_mall_keywordEdit, "field 'keywordEdit'", ClearEditText.class);
    target.affirmBtn = Utils.findRequiredViewAsType(source, R.id.ui_search_mall_btn, "field 'affirmBtn'", Button.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.ui_search_mall_tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ui_search_mall__pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second call stops at the null check above and
    // throws instead of silently repeating the work.
    this.target = null;

    target.backBtn = null;
    target.titleText = null;
    target.keywordEdit = null;
    target.affirmBtn = null;
    target.tabs = null;
    target.viewPager = null;
  }
}
