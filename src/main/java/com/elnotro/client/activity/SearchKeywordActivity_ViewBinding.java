/*
 * Connects SearchKeywordActivity's @BindView fields to views under a root view. The constructor
 * looks each id up and assigns the result to its field, and unbind sets all eight fields back to
 * null. ButterKnife.bind(activity) in onCreate reaches the one-argument constructor.
 */
package com.elnotro.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.AutoFlowLayout;
import com.elnotro.client.R;
import com.elnotro.client.core.widget.ClearEditText;

public class SearchKeywordActivity_ViewBinding implements Unbinder {
  private SearchKeywordActivity target;

  @UiThread
  public SearchKeywordActivity_ViewBinding(SearchKeywordActivity target) {
    // The window's decor view is the search root, so every id must already be present in the
    // content view set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchKeywordActivity_ViewBinding(SearchKeywordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the string names the
    // field in that error message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ui_main_title_backBtn, "field 'backBtn'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.ui_main_title_titleText, "field 'titleText'", TextView.class);
    target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.ui_search_adv_keywordEdit, "field 'keywordEdit'", ClearEditText.class);
    target.searchAdvBtn = Utils.findRequiredViewAsType(source, R.id.ui_search_adv_btn, "field 'searchAdvBtn'", Button.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.ui_search_adv_cancel, "field 'cancel'", TextView.class);
    target.hotFlowLayout = Utils.findRequiredViewAsType(source, R.id.ui_search_adv_hotFlowLayout, "field 'hotFlowLayout'", AutoFlowLayout.class);
    target.delHistoryBtn = Utils.findRequiredViewAsType(source, R.id.ui_search_adv_delHistoryBtn, "field 'delHistoryBtn'", ImageView.class);
    target.historyFlowLayout = Utils.findRequiredViewAsType(source, R.id.ui_search_adv_historyFlowLayout, "field 'historyFlowLayout'", AutoFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchKeywordActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleText = null;
    target.keywordEdit = null;
    target.searchAdvBtn = null;
    target.cancel = null;
    target.hotFlowLayout = null;
    target.delHistoryBtn = null;
    target.historyFlowLayout = null;
  }
}
