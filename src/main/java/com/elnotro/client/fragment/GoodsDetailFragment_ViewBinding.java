/*
 * Binds the views of the goods detail layout to fields of a GoodsDetailFragment and later releases
 * them. The constructor looks up each view under the given root by resource id and casts it to the
 * field's declared type. After that, the fragment can read every field listed here. unbind undoes
 * the work: it drops the stored fragment and sets every bound field to null, so the fragment no
 * longer holds views from a discarded layout. The calls must come in that order, and unbind may
 * succeed only once per binding.
 */
package com.elnotro.client.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotro.client.R;
import com.elnotro.client.core.widget.MyGridView;
import com.elnotro.client.core.widget.MyListView;
import com.elnotro.client.core.widget.MyPagerGalleryView;
import com.elnotro.client.core.widget.ReboundScrollView;

public class GoodsDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled and later cleared. It is null after unbind, which is how
   * a repeated unbind is detected.
   */
  private GoodsDetailFragment target;

  /**
   * Must run on the main thread. source must be the root that contains every id used below: Butter
   * Knife's required lookup throws IllegalStateException, naming the field given in the quoted
   * string, when an id is absent or has the wrong view type, rather than leaving the field null.
   */
  @UiThread
  public GoodsDetailFragment_ViewBinding(GoodsDetailFragment target, View source) {
    this.target = target;

    // Each lookup stands alone. If several ids are missing, the order only decides which field the
    // first exception names.
    target.gallery = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_gallery, "field 'gallery'", MyPagerGalleryView.class);
    target.pointLayout = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_pointLayout, "field 'pointLayout'", LinearLayout.class);
    target.galleryLayout = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_galleryLayout, "field 'galleryLayout'", RelativeLayout.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_goodsTitle, "field 'goodsTitle'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_goodsPrice, "field 'goodsPrice'", TextView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_originalPrice, "field 'originalPrice'", TextView.class);
    target.proParLayout = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_proParLayout, "field 'proParLayout'", RelativeLayout.class);
    target.evaNumText = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_evaNumText, "field 'evaNumText'", TextView.class);
    target.goodRepRate = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_goodRep_rate, "field 'goodRepRate'", TextView.class);
    target.evaLayout = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_evaLayout, "field 'evaLayout'", RelativeLayout.class);
    target.evaListview = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_evaListview, "field 'evaListview'", MyListView.class);
    target.lookMoreBtn = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_lookMoreBtn, "field 'lookMoreBtn'", TextView.class);
    target.shopIon = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_shopIon, "field 'shopIon'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_shopName, "field 'shopName'", TextView.class);
    target.shopTag = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_shopTag, "field 'shopTag'", TextView.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_shopAddress, "field 'shopAddress'", TextView.class);
    target.peoNum = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_attentionPeoNum, "field 'peoNum'", TextView.class);
    target.totalGoods = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_totalGoods, "field 'totalGoods'", TextView.class);
    target.salesNum = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_salesNum, "field 'salesNum'", TextView.class);
    target.favorableRate = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_favorableRate, "field 'favorableRate'", TextView.class);
    target.linkSellerLayout = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_linkSellerLayout, "field 'linkSellerLayout'", LinearLayout.class);
    target.enterIntoShopLayout = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_enterIntoShopLayout, "field 'enterIntoShopLayout'", LinearLayout.class);
    target.recommendGriview = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_recommendGriview, "field 'recommendGriview'", MyGridView.class);
    target.lineLayout = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_lineLayout, "field 'lineLayout'", LinearLayout.class);
    target.linkLayout = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_linkLayout, "field 'linkLayout'", LinearLayout.class);
    target.shopLayout = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_shopLayout, "field 'shopLayout'", LinearLayout.class);
    target.collectLayout = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_collectLayout, "field 'collectLayout'", LinearLayout.class);
    target.addCartLayout = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_addCartLayout, "field 'addCartLayout'", LinearLayout.class);
    target.buyLayout = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_buyLayout, "field 'buyLayout'", LinearLayout.class);
    // The popup section is bound here too: background image, close area, price, stock, image,
    // list, minus and add controls, count and popup root. So those views must be in the same
    // inflated tree as the main page, not in a separately inflated window.
    target.iv_popup_window_back = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_popupWindowBcg, "field 'iv_popup_window_back'", ImageView.class);
    // closeBtn is typed as RelativeLayout. The layout must declare this id on a RelativeLayout or
    // a subclass, or the type check fails.
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_close, "field 'closeBtn'", RelativeLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_price, "field 'price'", TextView.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_stock, "field 'stock'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_image, "field 'image'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_listView, "field 'listView'", ListView.class);
    target.minusBtn = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_minusBtn, "field 'minusBtn'", TextView.class);
    target.goodsCount = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_goodsCount, "field 'goodsCount'", TextView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_addBtn, "field 'addBtn'", TextView.class);
    target.rl_popup_window = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_popupWindow, "field 'rl_popup_window'", RelativeLayout.class);
    target.collectImage = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_collectImage, "field 'collectImage'", ImageView.class);
    target.collectText = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_collectText, "field 'collectText'", TextView.class);
    target.fragGoodsDetailBottomLayout = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_bottomLayout, "field 'fragGoodsDetailBottomLayout'", LinearLayout.class);
    target.fragGoodsDetailPriceLayout = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_priceLayout, "field 'fragGoodsDetailPriceLayout'", LinearLayout.class);
    // This id lacks the frag_goodsDetail_ prefix that every other id in this class uses, so a
    // search by that prefix misses it.
    target.gouMai = Utils.findRequiredViewAsType(source, R.id.gou_mai, "field 'gouMai'", LinearLayout.class);
    target.goodRateLayout = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_goodRateLayout, "field 'goodRateLayout'", LinearLayout.class);
    // Typed as the app's ReboundScrollView. A plain ScrollView under this id would fail the type
    // check.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.frag_goodsDetail_scrollview, "field 'scrollview'", ReboundScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is read into a local so the field can be cleared before the views are, while
    // the local is still used to reach the fragment.
    GoodsDetailFragment target = this.target;
    // A second call throws, so each binding must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, fragment code that runs after unbind must not use them or it
    // will hit a NullPointerException.
    target.gallery = null;
    target.pointLayout = null;
    target.galleryLayout = null;
    target.goodsTitle = null;
    target.goodsPrice = null;
    target.originalPrice = null;
    target.proParLayout = null;
    target.evaNumText = null;
    target.goodRepRate = null;
    target.evaLayout = null;
    target.evaListview = null;
    target.lookMoreBtn = null;
    target.shopIon = null;
    target.shopName = null;
    target.shopTag = null;
    target.shopAddress = null;
    target.peoNum = null;
    target.totalGoods = null;
    target.salesNum = null;
    target.favorableRate = null;
    target.linkSellerLayout = null;
    target.enterIntoShopLayout = null;
    target.recommendGriview = null;
    target.lineLayout = null;
    target.linkLayout = null;
    target.shopLayout = null;
    target.collectLayout = null;
    target.addCartLayout = null;
    target.buyLayout = null;
    target.iv_popup_window_back = null;
    target.closeBtn = null;
    target.price = null;
    target.stock = null;
    target.image = null;
    target.listView = null;
    target.minusBtn = null;
    target.goodsCount = null;
    target.addBtn = null;
    target.rl_popup_window = null;
    target.collectImage = null;
    target.collectText = null;
    target.fragGoodsDetailBottomLayout = null;
    target.fragGoodsDetailPriceLayout = null;
    target.gouMai = null;
    target.goodRateLayout = null;
    target.scrollview = null;
  }
}
