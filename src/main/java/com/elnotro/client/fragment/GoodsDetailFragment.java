/*
 * Shows one goods fetched from goodsDetail and drives its purchase. initHttp fills the gallery,
 * the texts, the comment preview, the store card, the recommendations and a fresh TagAdapter for
 * the option chooser. The chooser panel opens for add-to-cart or buy-now; each tag click
 * price-checks once every option row is chosen, and the buy button checks again with confirm set,
 * which goes on to addcart and then either a toast or CreateOrderActivity. Every request goes
 * through userParams and a Handler subclass, so a missing login stops it early, and a refused
 * answer, or one that arrives after the view is gone, stops before onResult.
 */
package com.elnotro.client.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.elnotro.client.R;
import com.elnotro.client.activity.CreateOrderActivity;
import com.elnotro.client.activity.MainLoginActivity;
import com.elnotro.client.activity.StoreDetailActivity;
import com.elnotro.client.adapter.GoodsDetailEvaAdapter;
import com.elnotro.client.adapter.RecommendAdapter;
import com.elnotro.client.adapter.TagAdapter;
import com.elnotro.client.base.BaseFragment;
import com.elnotro.client.core.common.HttpHelper;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.core.common.UIHelper;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.MyGridView;
import com.elnotro.client.core.widget.MyListView;
import com.elnotro.client.core.widget.MyPagerGalleryView;
import com.elnotro.client.core.widget.ReboundScrollView;
import com.elnotro.client.model.GoodsDetailBean;
import com.elnotro.client.model.GoodsSkuBean;
import com.elnotro.client.model.ResultConsel;
import com.elnotro.client.util.ToastUtil;

import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Page 0 of the goods detail: pictures, price, comments preview, the store card and recommended
 * goods; collect, and the SKU/number chooser for "add to cart" and "buy now".
 */
public class GoodsDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Callbacks to the host activity, which onAttach casts to this type; a host that does not
     * implement it fails there with a ClassCastException.
     */
    public interface FragmentInteraction {
        void getGid(String gid);

        /**
         * type -1 carries the share data after a load; 0 and 1 come with empty strings from the
         * comment area and the rating area.
         */
        void changePage(int type, String share_url, String shareImage, String shareTitle, String shareContents);
    }

    /** Shared while its screen is in front; a screen opened over it gets a new one. */
    private static GoodsDetailFragment fragment = null;

    @BindView(R.id.frag_goodsDetail_gallery) MyPagerGalleryView gallery;
    @BindView(R.id.frag_goodsDetail_pointLayout) LinearLayout pointLayout;
    @BindView(R.id.frag_goodsDetail_galleryLayout) RelativeLayout galleryLayout;
    @BindView(R.id.frag_goodsDetail_goodsTitle) TextView goodsTitle;
    @BindView(R.id.frag_goodsDetail_goodsPrice) TextView goodsPrice;
    @BindView(R.id.frag_goodsDetail_originalPrice) TextView originalPrice;
    @BindView(R.id.frag_goodsDetail_proParLayout) RelativeLayout proParLayout;
    @BindView(R.id.frag_goodsDetail_evaNumText) TextView evaNumText;
    @BindView(R.id.frag_goodsDetail_goodRep_rate) TextView goodRepRate;
    @BindView(R.id.frag_goodsDetail_evaLayout) RelativeLayout evaLayout;
    @BindView(R.id.frag_goodsDetail_evaListview) MyListView evaListview;
    @BindView(R.id.frag_goodsDetail_lookMoreBtn) TextView lookMoreBtn;
    @BindView(R.id.frag_goodsDetail_shopIon) ImageView shopIon;
    @BindView(R.id.frag_goodsDetail_shopName) TextView shopName;
    @BindView(R.id.frag_goodsDetail_shopTag) TextView shopTag;
    @BindView(R.id.frag_goodsDetail_shopAddress) TextView shopAddress;
    @BindView(R.id.frag_goodsDetail_attentionPeoNum) TextView peoNum;
    @BindView(R.id.frag_goodsDetail_totalGoods) TextView totalGoods;
    @BindView(R.id.frag_goodsDetail_salesNum) TextView salesNum;
    @BindView(R.id.frag_goodsDetail_favorableRate) TextView favorableRate;
    @BindView(R.id.frag_goodsDetail_linkSellerLayout) LinearLayout linkSellerLayout;
    @BindView(R.id.frag_goodsDetail_enterIntoShopLayout) LinearLayout enterIntoShopLayout;
    @BindView(R.id.frag_goodsDetail_recommendGriview) MyGridView recommendGriview;
    @BindView(R.id.frag_goodsDetail_lineLayout) LinearLayout lineLayout;
    @BindView(R.id.frag_goodsDetail_linkLayout) LinearLayout linkLayout;
    @BindView(R.id.frag_goodsDetail_shopLayout) LinearLayout shopLayout;
    @BindView(R.id.frag_goodsDetail_collectLayout) LinearLayout collectLayout;
    @BindView(R.id.frag_goodsDetail_addCartLayout) LinearLayout addCartLayout;
    @BindView(R.id.frag_goodsDetail_buyLayout) LinearLayout buyLayout;
    @BindView(R.id.frag_goodsDetail_popupWindowBcg) ImageView iv_popup_window_back;
    @BindView(R.id.frag_goodsDetail_close) RelativeLayout closeBtn;
    @BindView(R.id.frag_goodsDetail_price) TextView price;
    @BindView(R.id.frag_goodsDetail_stock) TextView stock;
    @BindView(R.id.frag_goodsDetail_image) ImageView image;
    @BindView(R.id.frag_goodsDetail_listView) ListView listView;
    @BindView(R.id.frag_goodsDetail_minusBtn) TextView minusBtn;
    @BindView(R.id.frag_goodsDetail_goodsCount) TextView goodsCount;
    @BindView(R.id.frag_goodsDetail_addBtn) TextView addBtn;
    @BindView(R.id.frag_goodsDetail_popupWindow) RelativeLayout rl_popup_window;
    @BindView(R.id.frag_goodsDetail_collectImage) ImageView collectImage;
    @BindView(R.id.frag_goodsDetail_collectText) TextView collectText;
    @BindView(R.id.frag_goodsDetail_bottomLayout) LinearLayout fragGoodsDetailBottomLayout;
    @BindView(R.id.frag_goodsDetail_priceLayout) LinearLayout fragGoodsDetailPriceLayout;
    @BindView(R.id.gou_mai) LinearLayout gouMai;
    @BindView(R.id.frag_goodsDetail_goodRateLayout) LinearLayout goodRateLayout;
    @BindView(R.id.frag_goodsDetail_scrollview) ReboundScrollView scrollview;
    Unbinder unbinder;

    private Context context;
    private FragmentInteraction listener;
    /**
     * Id of the goods being shown; it is replaced in place when a recommended goods is tapped.
     */
    private String gid = "";
    /**
     * The last loaded detail, null until the first answer arrives.
     */
    private GoodsDetailBean bean;
    /**
     * Set when the chooser is opened from buy-now; addCart reads it to choose between a toast and
     * the order screen.
     */
    private boolean buyNow;
    /**
     * The latest selection map from the TagAdapter, or null before any tag click on the current
     * goods.
     */
    private Map<Integer, String> selected;
    private GoodsDetailEvaAdapter evaAdapter;
    private RecommendAdapter recommendAdapter;

    /**
     * A fresh instance is made when the held one is null, or when it is added but not resumed; a
     * detached or resumed instance is handed out again.
     */
    public static GoodsDetailFragment newInstance() {
        if (fragment == null || fragment.isAdded() && !fragment.isResumed())
            fragment = new GoodsDetailFragment();
        return fragment;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (FragmentInteraction) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_goods_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The context, adapters and click listeners are set here, after the activity exists and
        // the views are bound, and before the first request.
        context = getActivity();
        evaAdapter = new GoodsDetailEvaAdapter(context);
        evaListview.setAdapter(evaAdapter);
        recommendAdapter = new RecommendAdapter(context);
        recommendGriview.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 推荐商品在本页打开
                gid = recommendAdapter.getDatas().get(position).getGid();
                // The host is told the new gid before the reload, and the scroll jumps to the top
                // for the new goods.
                listener.getGid(gid);
                scrollview.scrollTo(0, 0);
                initHttp();
            }
        });
        // One listener serves all these views; onClick tells them apart by id.
        View[] clickable = {proParLayout, lookMoreBtn, goodRateLayout, linkSellerLayout, linkLayout, enterIntoShopLayout, shopLayout,
                collectLayout, addCartLayout, buyLayout, iv_popup_window_back, closeBtn, minusBtn, addBtn, gouMai};
        for (View v : clickable) {
            v.setOnClickListener(this);
        }
        initHttp();
    }

    private RequestParams userParams() {
        String uid = SharedPreferencesUrls.getInstance().getString("uid", "");
        String access_token = SharedPreferencesUrls.getInstance().getString("access_token", "");
        // Returns null after a toast when either stored value is empty; every caller stops on
        // null, so no request leaves without a login.
        if ("".equals(uid) || "".equals(access_token)) {
            ToastUtil.show(context, "请先登录账号");
            return null;
        }
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("access_token", access_token);
        // Every request built here carries the current gid.
        params.put("gid", gid);
        return params;
    }

    /** Parses the answer; on a refusal shows it (a lapsed login opens the login screen) and gives null. */
    private ResultConsel result(String responseString) {
        ResultConsel result = JSON.parseObject(responseString, ResultConsel.class);
        if ("Success".equals(result.getFlag())) {
            return result;
        }
        // Errcode 10086 wipes the stored uid and token and opens the login screen; the message is
        // shown for every refusal.
        if ("10086".equals(result.getErrcode())) {
            SharedPreferencesUrls.getInstance().putString("uid", "");
            SharedPreferencesUrls.getInstance().putString("access_token", "");
            UIHelper.goToAct(context, MainLoginActivity.class);
        }
        ToastUtil.show(context, result.getMsg());
        return null;
    }

    private abstract class Handler extends TextHttpResponseHandler {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            UIHelper.ToastError(context, throwable.toString());
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            ResultConsel result = result(responseString);
            // unbinder is null once onDestroyView has run, so an answer that arrives after the
            // views are gone is dropped instead of touching unbound fields.
            if (result != null && unbinder != null) {
                try {
                    // Parse errors inside onResult are shown as a toast instead of being thrown.
                    onResult(result.getData());
                } catch (Exception e) {
                    UIHelper.ToastError(context, e.toString());
                }
            }
        }

        abstract void onResult(String data) throws Exception;
    }

    private void initHttp() {
        RequestParams params = userParams();
        if (params == null) return;
        HttpHelper.get(context, Urls.goodsDetail, params, new Handler() {
            @Override
            void onResult(String data) {
                bean = JSON.parseObject(data, GoodsDetailBean.class);
                // Each thumb path is joined to Urls.host; with two thumbs the gallery gets two
                // URLs and turns every 3000 ms.
                String[] urls = new String[bean.getGoods_thumb_arr().size()];
                for (int i = 0; i < urls.length; i++) {
                    urls[i] = Urls.host + bean.getGoods_thumb_arr().get(i);
                }
                gallery.start(context, urls, new int[]{R.drawable.banner_loading}, 3000, pointLayout, R.drawable.xml_round_orange_grey_sel, R.drawable.xml_round_grey_icon);
                goodsTitle.setText(bean.getGoods_name());
                goodsPrice.setText("￥" + bean.getGoods_price());
                originalPrice.setText("￥" + bean.getGoods_old_price());
                evaNumText.setText("商品评价(" + bean.getComment_nums() + ")");
                goodRepRate.setText("好评率" + bean.getComment_good_rate() + "%");
                evaAdapter.setDatas(bean.getComments());
                evaAdapter.notifyDataSetChanged();
                // An empty comment list hides the preview list.
                evaListview.setVisibility(bean.getComments().isEmpty() ? View.GONE : View.VISIBLE);
                UIHelper.loadImage(context, Urls.host + bean.getMerchant_logo(), shopIon);
                shopName.setText(bean.getMerchant_name());
                shopTag.setText(bean.getMerchant_catname());
                shopAddress.setText(bean.getMerchant_address());
                peoNum.setText(bean.getMerchant_attent());
                totalGoods.setText(bean.getMerchant_goodsnum());
                salesNum.setText(bean.getMerchant_salenums30());
                favorableRate.setText(bean.getMerchant_cmtrate() + "%");
                recommendAdapter.setDatas(bean.getGoods_list());
                recommendAdapter.notifyDataSetChanged();
                // This also writes the status back into bean, which collect() reads next.
                showCollect("1".equals(bean.getGoods_collect_status()));
                // A new adapter for each goods: its rows and selection start from this goods' options.
                selected = null;
                TagAdapter tagAdapter = new TagAdapter(context);
                tagAdapter.setDatas(bean.getGoods_attribute_child());
                listView.setAdapter(tagAdapter);
                tagAdapter.setTagClick(new TagAdapter.OnTagClick() {
                    @Override
                    public void onTagClick(int listPosition, int clickPosition, Map<Integer, String> selectedAttributes) {
                        selected = selectedAttributes;
                        // A tap price-checks only once every option row has a value, and it does
                        // so without confirm, so it updates price, stock and picture but does not
                        // buy.
                        if (skuText() != null) checkSku(false);
                    }
                });
                price.setText("￥" + bean.getGoods_price());
                // Stock stays blank until a SKU is checked, and the count restarts at 1 for each
                // goods.
                stock.setText("");
                goodsCount.setText("1");
                UIHelper.loadImage(context, Urls.host + bean.getGoods_thumb(), image);
                // -1 hands the host the share URL, the picture and the title, with the name also
                // used as the share text.
                listener.changePage(-1, bean.getShare_url(), bean.getGoods_thumb(), bean.getGoods_name(), bean.getGoods_name());
            }
        });
    }

    private void showCollect(boolean collected) {
        bean.setGoods_collect_status(collected ? "1" : "0");
        collectText.setText(collected ? "已收藏" : "收藏");
        collectImage.setImageResource(collected ? R.drawable.select_ok : R.drawable.select_no);
    }

    private void collect() {
        RequestParams params = userParams();
        if (params == null || bean == null) return;
        // The current status picks the endpoint: a collected goods goes to cancelCollectGoods and
        // any other goes to collectGoods. The display flips only after a successful answer.
        final boolean collected = "1".equals(bean.getGoods_collect_status());
        HttpHelper.post(context, collected ? Urls.cancelCollectGoods : Urls.collectGoods, params, new Handler() {
            @Override
            void onResult(String data) {
                showCollect(!collected);
                ToastUtil.show(context, collected ? "已取消收藏" : "收藏成功");
            }
        });
    }

    /** The chosen attribute values in row order, one per attribute row, or null if a row has none. */
    private String skuText() {
        // Goods without attribute rows give "", so they pass the check with an empty sku; a
        // selection with fewer entries than rows gives null.
        int rows = bean.getGoods_attribute_child() == null ? 0 : bean.getGoods_attribute_child().size();
        if (rows == 0) return "";
        if (selected == null || selected.size() < rows) return null;
        StringBuilder sb = new StringBuilder();
        for (String v : selected.values()) {
            // The values are joined with commas: two rows chosen as "red" and "L" give "red,L"
            // when the map yields them in that order.
            sb.append(sb.length() == 0 ? "" : ",").append(v);
        }
        return sb.toString();
    }

    /** Asks the price of the chosen SKU; when confirming, goes on to the cart or the order. */
    private void checkSku(final boolean confirm) {
        String sku = skuText();
        // A null sku means the selection is unfinished: the toast asks for one and nothing is
        // sent.
        if (sku == null) {
            ToastUtil.show(context, "请选择商品规格");
            return;
        }
        RequestParams params = userParams();
        if (params == null) return;
        params.put("sku", sku);
        HttpHelper.get(context, Urls.checkSkuPrice, params, new Handler() {
            @Override
            void onResult(String data) throws Exception {
                GoodsSkuBean skuBean = JSON.parseObject(data, GoodsSkuBean.class);
                price.setText("￥" + skuBean.getGprice());
                // Stock is read from the raw data with org.json; a missing stock key throws, and
                // Handler turns that into a toast.
                stock.setText("库存" + new JSONObject(data).getString("stock") + "件");
                UIHelper.loadImage(context, Urls.host + skuBean.getThumb(), image);
                // Only the buy button passes confirm, so only it goes on to addCart with the
                // checked SKU.
                if (confirm) addCart(skuBean);
            }
        });
    }

    private void addCart(final GoodsSkuBean skuBean) {
        RequestParams params = userParams();
        if (params == null) return;
        // The quantity comes from the counter text, which onClick keeps at 1 or more.
        final int num = Integer.parseInt(goodsCount.getText().toString());
        params.put("sku", skuBean.getSku());
        params.put("buy_num", num);
        // isbuy=1 is sent only on the buy-now path, and the cid in the answer then goes to
        // CreateOrderActivity.
        if (buyNow) params.put("isbuy", 1);
        HttpHelper.post(context, Urls.addcart, params, new Handler() {
            @Override
            void onResult(String data) throws Exception {
                rl_popup_window.setVisibility(View.GONE);
                if (!buyNow) {
                    ToastUtil.show(context, "已加入购物车");
                    return;
                }
                Intent intent = new Intent(context, CreateOrderActivity.class);
                intent.putExtra("cids", new JSONObject(data).getString("cid"));
                // The total is the SKU price times the quantity, to two decimals: a price of
                // "12.5" with 3 items gives "37.50".
                intent.putExtra("totalMoney", String.format("%.2f", Double.parseDouble(skuBean.getGprice()) * num));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every tap waits for the first detail answer; until then bean is null and nothing
        // happens.
        if (bean == null) return;
        // The count is read before the switch because both the minus and the add buttons need it.
        int count = Integer.parseInt(goodsCount.getText().toString());
        switch (v.getId()) {
            case R.id.frag_goodsDetail_lookMoreBtn:
                listener.changePage(0, "", "", "", "");
                break;
            case R.id.frag_goodsDetail_goodRateLayout:
                listener.changePage(1, "", "", "", "");
                break;
            case R.id.frag_goodsDetail_linkSellerLayout:
            case R.id.frag_goodsDetail_linkLayout:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getMerchant_linktel())));
                break;
            case R.id.frag_goodsDetail_enterIntoShopLayout:
            case R.id.frag_goodsDetail_shopLayout:
                Intent intent = new Intent(context, StoreDetailActivity.class);
                intent.putExtra("mid", bean.getMid());
                startActivity(intent);
                break;
            case R.id.frag_goodsDetail_collectLayout:
                collect();
                break;
            case R.id.frag_goodsDetail_proParLayout:
            case R.id.frag_goodsDetail_addCartLayout:
            case R.id.frag_goodsDetail_buyLayout:
                // All three open the same chooser. Only the buy area sets buyNow and the other two
                // clear it, so the option area and the cart button lead to add-to-cart.
                buyNow = v.getId() == R.id.frag_goodsDetail_buyLayout;
                rl_popup_window.setVisibility(View.VISIBLE);
                break;
            case R.id.frag_goodsDetail_popupWindowBcg:
            case R.id.frag_goodsDetail_close:
                rl_popup_window.setVisibility(View.GONE);
                break;
            case R.id.frag_goodsDetail_minusBtn:
                // The count never drops below 1: at 1, minus leaves it at 1.
                goodsCount.setText(String.valueOf(Math.max(1, count - 1)));
                break;
            case R.id.frag_goodsDetail_addBtn:
                goodsCount.setText(String.valueOf(count + 1));
                break;
            case R.id.gou_mai:
                // Confirm checks the SKU with confirm set; addCart follows only if that check
                // succeeds.
                checkSku(true);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Clearing unbinder tells late Handler answers that the views are gone.
        unbinder = null;
    }
}
