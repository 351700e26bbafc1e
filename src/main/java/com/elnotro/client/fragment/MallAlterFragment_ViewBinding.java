/*
 * Attaches a MallAlterFragment to the views of its inflated layout. The constructor looks up
 * seventeen views by resource id inside source, casts each one to its widget type and stores it
 * straight into a field of the fragment. unbind later sets those same fields back to null. Because
 * the fields are assigned directly, they must be visible from this package. Each binding object
 * serves one target and can be unbound only once.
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

import com.elnotro.client.R;
import com.elnotro.client.core.widget.MyGridView;
import com.elnotro.client.core.widget.MyListView;
import com.elnotro.client.core.widget.MyPagerGalleryView;
import com.elnotro.client.core.widget.ReboundScrollView;

import spa.lyh.bannerbutton.view.WrapContentViewPaper;

public class MallAlterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills. It stays set until unbind, which then uses null
   * here to mark the binding as already cleared.
   */
  private MallAlterFragment target;

  /**
   * Must run on the UI thread, and source must be the root that contains every id below. If an id
   * is absent, or its view is not of the requested class, the lookup throws an
   * IllegalStateException whose message includes the quoted field name, so fragment setup fails at
   * that line.
   */
  @UiThread
  public MallAlterFragment_ViewBinding(MallAlterFragment target, View source) {
    this.target = target;

    target.gallery = Utils.findRequiredViewAsType(source, R.id.frag_mall_alter_gallery, "field 'gallery'", MyPagerGalleryView.class);
    target.seacherLayout = Utils.findRequiredViewAsType(source, R.id.frag_mall_alter_seacherLayout, "field 'seacherLayout'", LinearLayout.class);
    target.mesBtn = Utils.findRequiredViewAsType(source, R.id.frag_mall_alter_mesBtn, "field 'mesBtn'", ImageView.class);
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.frag_mall_alter_rl_bar, "field 'rlBar'", LinearLayout.class);
    target.pointLayout = Utils.findRequiredViewAsType(source, R.id.frag_mall_alter_pointLayout, "field 'pointLayout'", LinearLayout.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.frag_mall_alter_bannerLayout, "field 'bannerLayout'", RelativeLayout.class);
    // These frag_mall_header ids are searched in the same source tree as the frag_mall_alter ids,
    // so both sets of views must live under that one root.
    target.wrapViewpager = Utils.findRequiredViewAsType(source, R.id.frag_mall_header_wrapViewpager, "field 'wrapViewpager'", WrapContentViewPaper.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.frag_mall_header_indicator, "field 'indicator'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.frag_mall_alter_listview, "field 'listview'", MyListView.class);
    target.lookMoreBtn = Utils.findRequiredViewAsType(source, R.id.frag_mall_alter_lookMoreBtn, "field 'lookMoreBtn'", TextView.class);
    target.wrapGridview = Utils.findRequiredViewAsType(source, R.id.frag_mall_alter_wrapGridview, "field 'wrapGridview'", MyGridView.class);
    target.hotMerchantLayout = Utils.findRequiredViewAsType(source, R.id.frag_mall_header_hotMerchantLayout, "field 'hotMerchantLayout'", LinearLayout.class);
    target.hotGoodscateLayout = Utils.findRequiredViewAsType(source, R.id.frag_mall_header_hotGoodscateLayout, "field 'hotGoodscateLayout'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.frag_mall_alter_scrollview, "field 'scrollview'", ReboundScrollView.class);
    // seacherLayout1 and mesBtn1 are distinct views from seacherLayout and mesBtn, found through
    // their own ids.
    target.seacherLayout1 = Utils.findRequiredViewAsType(source, R.id.frag_mall_alter_seacherLayout1, "field 'seacherLayout1'", LinearLayout.class);
    target.mesBtn1 = Utils.findRequiredViewAsType(source, R.id.frag_mall_alter_mesBtn1, "field 'mesBtn1'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.frag_mall_alter_titleLayout, "field 'titleLayout'", LinearLayout.class);
  }

  /**
   * Any subclass that overrides unbind must call this version, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    MallAlterFragment target = this.target;
    // A repeat call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what makes the guard above trip on a second
    // call. It also stops this binding from keeping the fragment reachable.
    this.target = null;

    // After this the fragment no longer holds any view from the old tree. None of these fields may
    // be used until a new binding fills them again.
    target.gallery = null;
    target.seacherLayout = null;
    target.mesBtn = null;
    target.rlBar = null;
    target.pointLayout = null;
    target.bannerLayout = null;
    target.wrapViewpager = null;
    target.indicator = null;
    target.listview = null;
    target.lookMoreBtn = null;
    target.wrapGridview = null;
    target.hotMerchantLayout = null;
    target.hotGoodscateLayout = null;
    target.scrollview = null;
    target.seacherLayout1 = null;
    target.mesBtn1 = null;
    target.titleLayout = null;
  }
}
