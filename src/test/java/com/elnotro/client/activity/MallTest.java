/*
 * Robolectric tests that drive the mall screens against a StubServer started fresh before each
 * test, with a user already logged in. Each test seeds rows into the server's store, launches
 * activities or a fragment, and polls with waitUntil until the asynchronous loads show. It then
 * clicks views and checks the intent the click started, a toast, a text, or the rows the server
 * now holds. Controllers launched through start or open are collected in the static opened list,
 * and tearDown closes them after every test. Helpers measure and lay out views first, because
 * lists and pagers only create their child views once they are laid out.
 */
package com.elnotro.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.elnotro.client.R;
import com.elnotro.client.TestSupport;
import com.elnotro.client.core.widget.WebViewWithProgress;
import com.elnotro.client.fragment.MallAlterFragment;
import com.elnotro.client.model.MallGridViewBean;
import com.elnotro.server.Store;
import com.elnotro.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.elnotro.client.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MallTest {
    /**
     * Static, so the static helpers can add to it. Only controllers built through open, or through
     * start, which calls it, are tracked here. A test that calls Robolectric.buildActivity itself
     * has to close its own screens, as the comment tests do.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Gives the tests the server's store, which they seed and query, and its base URL.
     */
    private StubServer s;
    /**
     * The logged-in user's row. The collects test reads its id to seed follows and orders for this
     * user.
     */
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        s = TestSupport.start();
        // The realname given here is the name the my-mall header must show later.
        user = TestSupport.loginAs(s, "telphone", "13800000000", "realname", "小王");
    }

    /** The goods detail pages are shared while their screen is in front: end each test's screens. */
    @After
    public void tearDown() {
        // Closes each screen in lifecycle order, from resumed down to destroyed.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // The list is static and outlives the test instance, so without clearing it the next test
        // would try to destroy these controllers a second time.
        opened.clear();
    }

    /** Precondition: a store as the shop screens leave it. */
    private Object store(String name, String catid) {
        // Adds the row and returns the id the store assigned to it. Every shop gets the same owner
        // uid and catname 超市, so a keyword search for 超市 matches all of them. Only name and catid
        // vary between shops.
        return s.store.add("stores", Store.row("uid", "9", "name", name, "logo", "/uploads/l.png", "catid", catid, "catname", "超市",
                "address", "人民路1号", "linktel", "13900000000", "latitude", "39.9", "longitude", "116.4", "uptop", "1",
                "tags", Collections.singletonList(Store.row("ico", "/uploads/t.png", "text", "正品保障")))).get("id");
    }

    /** Precondition: goods on sale; with attributes 颜色 红/蓝 × 尺码 L only 蓝,L is sold. */
    private Object goods(Object mid, String name, String price, Object catid, boolean attrs) {
        // With attributes, the only SKU is 蓝,L at 59.00 with stock 5. Without them, one SKU with
        // an empty skutxt is sold at the given price. The cart test relies on this: 59.00 shown
        // after picking 蓝, and 2 × 59.00 = 118.00 on buy-now.
        Object skus = attrs ? Collections.singletonList(Store.row("tid", "t1", "skutxt", "蓝,L", "gprice", "59.00", "stock", "5", "thumb", ""))
                : Collections.singletonList(Store.row("tid", "t0", "skutxt", "", "gprice", price, "stock", "99", "thumb", ""));
        // The order of values matters to the tests: under 颜色, index 0 is 红 and index 1 is 蓝, and
        // 尺码 has the single value L.
        Object attr = attrs ? Arrays.asList(Store.row("title", "颜色", "child", Arrays.asList(Store.row("values", "红"), Store.row("values", "蓝"))),
                Store.row("title", "尺码", "child", Collections.singletonList(Store.row("values", "L")))) : new ArrayList<>();
        // Returns the new goods id. Callers pass it back as a string extra through String.valueOf.
        return s.store.add("goods", Store.row("mid", mid, "name", name, "thumb", "/uploads/g.png", "thumbs", Collections.singletonList("/uploads/g.png"),
                "catid", catid, "mcatid", "202", "price", price, "old_price", "99.00", "content", "<p>好</p>", "sales", "3",
                "status", "1", "recommend", "0", "attrs", attr, "skus", skus)).get("id");
    }

    /**
     * Extras come as key, value pairs. The loop condition k + 1 < length drops a trailing key that
     * has no value. The screen is opened through open, so tearDown closes it.
     */
    private static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int k = 0; k + 1 < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return open(i, cls).get();
    }

    private static <T extends Activity> ActivityController<T> open(Intent i, Class<T> cls) {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first requests have been made when this returns.
        ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
        opened.add(c);
        return c;
    }

    /**
     * Exact 1080 × 4000 specs give lists and pagers enough room to create and bind their children.
     * The 4000 height lets several rows be bound at once.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /**
     * Java evaluates done before layout runs. So inside a waitUntil poll the flag reflects the
     * previous layout, and the layout done here is seen by the next poll.
     */
    private static boolean layoutAnd(View v, boolean done) {
        layout(v);
        return done;
    }

    /** Whether the image shows a picture that was fetched (fading in over its placeholder, or in place). */
    private static boolean loaded(ImageView iv) {
        Drawable d = iv.getDrawable();
        // A crossfading load shows a TransitionDrawable whose layer 1 is the fetched picture. A
        // load that was not faded puts the GlideBitmapDrawable directly on the view. A placeholder
        // or an empty view is neither, so this returns false.
        return (d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d) instanceof GlideBitmapDrawable;
    }

    private static void clickRow(RecyclerView rv, int position) {
        layout(rv);
        // The layout above is needed because findViewHolderForAdapterPosition returns null for a
        // row that is not bound, and this line would then throw a NullPointerException.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static int rows(View root) {
        // Counts adapter items, not data rows. In these tests the count runs higher than the
        // seeded rows: two matching shops give 3 rows, and an empty search still gives 2.
        return ((RecyclerView) root.findViewById(R.id.ui_mainList_recyclerView)).getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity a) {
        // getNextStartedActivity removes the intent it returns from the queue. Each call therefore
        // yields the following started screen, or null once the queue is empty.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void toast(String text) {
        // Only the latest toast's text is compared, so a toast that is replaced before a poll sees
        // it makes this wait fail.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void mallTabListsCategoriesHotStoresAndGoodsCategories() throws Exception {
        // Two shops with different catids are seeded. The second one becomes the hot shop.
        Object mid = store("鲜果超市", "202");
        goods(mid, "苹果", "9.90", "", false);
        Object hot = store("花店", "203");
        // Setting top_type and a far top_end on the second shop makes it the entry at position 0
        // of the shop list, as the mid check below expects.
        s.store.byId("stores", hot).putAll(Store.row("top_type", "1", "top_end", "2099-12-31"));
        // A bare FragmentActivity hosts the fragment. It is built directly, so it is not in opened
        // and tearDown does not close it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MallAlterFragment f = new MallAlterFragment();
        Bundle b = new Bundle();
        // Categories of type 2 are round-tripped through fastjson into MallGridViewBean objects
        // and wrapped in an ArrayList. putSerializable needs a Serializable value.
        b.putSerializable("hotDatas", new ArrayList<>(JSON.parseArray(JSON.toJSONString(s.store.where("categories", "type", "2")), MallGridViewBean.class)));
        f.setArguments(b);
        // commitNow attaches the fragment synchronously, so f.getView() is usable on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        AdapterView<?> stores = f.getView().findViewById(R.id.frag_mall_alter_listview);
        // Waits until both seeded shops are in the list adapter, which shows the fragment's load
        // has been answered.
        waitUntil(() -> stores.getAdapter().getCount() == 2);
        layout(f.getView());
        // The header pager only creates its first GridView page once it is laid out, hence the
        // layout call just before.
        GridView cats = (GridView) ((ViewPager) f.getView().findViewById(R.id.frag_mall_header_wrapViewpager)).getChildAt(0);
        assertEquals(4, cats.getAdapter().getCount());
        // Banners and category cells show pictures the stand-in serves; a banner tap opens its link.
        ViewPager gallery = f.getView().findViewById(R.id.frag_mall_alter_gallery);
        ImageView icon = cats.getChildAt(0).findViewById(R.id.item_mall_gridview_icon);
        // Every poll lays the fragment out again, so the gallery can add its first page and the
        // category cell can bind its icon, until both pictures count as loaded.
        waitUntil(() -> layoutAnd(f.getView(), gallery.getChildCount() > 0 && loaded((ImageView) gallery.getChildAt(0)) && loaded(icon)));
        HomeTest.tap(host, gallery);
        String link = next(host).getStringExtra("link");
        // The banner's link carries a fixed id from the server's data. The page it points to is
        // then fetched over HTTP and must contain the promotion heading.
        assertTrue(link.endsWith("&id=13"));
        assertTrue(TestSupport.fetch(link).contains("<h3>商城特惠</h3>"));
        // Category cell 1 must open the shop list filtered to catid 202.
        cats.performItemClick(null, 1, 0);
        Intent i = next(host);
        assertEquals(MallStoreListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("202", i.getStringExtra("catid"));
        // Position 0 is the topped shop, so the started intent must carry its id as mid.
        stores.performItemClick(null, 0, 0);
        assertEquals(String.valueOf(hot), next(host).getStringExtra("mid"));
        ((AdapterView<?>) f.getView().findViewById(R.id.frag_mall_alter_wrapGridview)).performItemClick(null, 0, 0);
        // The goods-category grid's first cell must open the goods list with mcatid 202, the
        // mcatid every seeded goods has.
        i = next(host);
        assertEquals(MallProListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("202", i.getStringExtra("mcatid"));
        f.getView().findViewById(R.id.frag_mall_alter_seacherLayout).performClick();
        assertEquals(SearchMallActivity.class.getName(), next(host).getComponent().getClassName());
    }

    @Test
    public void storeListToStoreDetailToItsCategoriesToGoodsList() {
        // Shop 鲜果超市 gets two goods categories. 苹果 is filed under 水果, and 橙汁 has no category.
        Object mid = store("鲜果超市", "202");
        store("衣橱服饰", "203");
        Object fruit = s.store.add("goods_cats", Store.row("mid", mid, "catname", "水果")).get("id");
        s.store.add("goods_cats", Store.row("mid", mid, "catname", "饮料"));
        goods(mid, "苹果", "9.90", fruit, false);
        goods(mid, "橙汁", "5.00", "", false);
        // An empty catid with the keyword 超市 matches both seeded shops. The keyword must also be
        // copied into the screen's search box.
        MallStoreListActivity list = start(MallStoreListActivity.class, "catid", "", "keywords", "超市");
        waitUntil(() -> rows(list.getWindow().getDecorView()) == 3);
        assertEquals("超市", ((EditText) list.findViewById(R.id.ui_mallProList_keywordEdit)).getText().toString());
        // Row 1 must open 鲜果超市, as the name check on the detail screen requires.
        clickRow(list.findViewById(R.id.ui_mainList_recyclerView), 1);
        // open launches the intent that the row click started and records its controller for
        // tearDown. The same pattern is used for each screen further on.
        StoreDetailActivity d = open(next(list), StoreDetailActivity.class).get();
        View root = d.getWindow().getDecorView();
        // Waits for both the shop header and its goods list, which has 4 rows for 2 goods.
        waitUntil(() -> text(root, R.id.ui_storeDetail_name).equals("鲜果超市") && rows(root) == 4);
        root.findViewById(R.id.ui_storeDetail_attentBtn).performClick();
        // Following is confirmed by the button text and then by the follower count, which becomes
        // 1.
        waitUntil(() -> text(root, R.id.ui_storeDetail_attentBtn).equals("已关注"));
        assertEquals("1人关注", text(root, R.id.ui_storeDetail_attentNum));
        root.findViewById(R.id.ui_storeDetail_goodsTypeLayout).performClick();
        StoreDetailGoodsTypeActivity types = open(next(d), StoreDetailGoodsTypeActivity.class).get();
        waitUntil(() -> rows(types.getWindow().getDecorView()) == 3);
        // Polls on the wall clock so that about half a second passes. Any second answer to the
        // first load has time to arrive before the count is checked again.
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
        // Still 3 rows for the 2 categories after the wait, so overlapping first loads must not
        // append their rows twice.
        assertEquals("both first loads answered, each category once", 3, rows(types.getWindow().getDecorView()));
        clickRow(types.findViewById(R.id.ui_mainList_recyclerView), 0);
        MallProListActivity goods = open(next(types), MallProListActivity.class).get();
        waitUntil(() -> rows(goods.getWindow().getDecorView()) == 3);
        RecyclerView rv = goods.findViewById(R.id.ui_mainList_recyclerView);
        layout(rv);
        // In the goods list for 水果, the row at position 1 must be 苹果.
        assertEquals("苹果", text(rv.findViewHolderForAdapterPosition(1).itemView, R.id.item_mall_proList_goodsName));
    }

    @Test
    public void goodsDetailCollectsAndNeedsASoldSkuBeforeCartAndBuyNow() throws Exception {
        Object mid = store("衣橱服饰", "203");
        Object gid = goods(mid, "衬衫", "49.00", "", true);
        // The goods has attributes, so a SKU has to be chosen before adding to the cart or buying.
        ProDetailActivity p = start(ProDetailActivity.class, "gid", String.valueOf(gid));
        View root = p.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.frag_goodsDetail_goodsTitle).equals("衬衫"));
        root.findViewById(R.id.ui_proDetail_contentDetail_btn).performClick();
        WebViewWithProgress description = root.findViewById(R.id.frag_content_webview);
        // The description tab loads a URL into the web view. Fetching it must give the title, the
        // content and the picture under the server's base URL.
        assertTrue(TestSupport.fetch(shadowOf(description.getWebView()).getLastLoadedUrl())
                .contains("<h3>衬衫</h3><p>好</p><p><img style=\"max-width:100%\" src=\"" + s.base + "/uploads/g.png\"></p>"));
        // Before any SKU is chosen the page shows the goods' own price, 49.00, not a SKU price.
        assertEquals("￥49.00", text(root, R.id.frag_goodsDetail_goodsPrice));
        root.findViewById(R.id.frag_goodsDetail_collectLayout).performClick();
        waitUntil(() -> text(root, R.id.frag_goodsDetail_collectText).equals("已收藏"));
        // Opens the option panel in add-to-cart mode. The layout that follows creates its rows and
        // value chips.
        root.findViewById(R.id.frag_goodsDetail_addCartLayout).performClick();
        layout(root);
        // Confirming with no value chosen must be refused with a toast.
        root.findViewById(R.id.gou_mai).performClick();
        toast("请选择商品规格");
        // Row 0 of the option list is the 颜色 attribute, the first one seeded.
        ViewGroup rowColour = (ViewGroup) ((ViewGroup) root.findViewById(R.id.frag_goodsDetail_listView)).getChildAt(0);
        ViewGroup colours = rowColour.findViewById(R.id.news_top_title_base_flowlayout);
        // Choosing 红 makes the choice 红,L, and no SKU is sold for it, so a toast reports it is not
        // available.
        colours.getChildAt(0).performClick();
        toast("所选规格暂无供应");
        colours.getChildAt(1).performClick();
        // Choosing 蓝 completes 蓝,L, the one sold SKU, so the panel price switches to its 59.00.
        waitUntil(() -> text(root, R.id.frag_goodsDetail_price).equals("￥59.00"));
        root.findViewById(R.id.gou_mai).performClick();
        toast("已加入购物车");
        // The added cart row starts with a quantity of 1.
        assertEquals("1", s.store.all("carts").get(0).get("buy_num"));
        // Reopens the panel in buy-now mode and raises the quantity to 2 before confirming.
        root.findViewById(R.id.frag_goodsDetail_buyLayout).performClick();
        root.findViewById(R.id.frag_goodsDetail_addBtn).performClick();
        root.findViewById(R.id.gou_mai).performClick();
        // peekNextStartedActivity does not consume the intent, so the next(p) call below still
        // receives it.
        waitUntil(() -> shadowOf(p).peekNextStartedActivity() != null);
        Intent order = next(p);
        assertEquals("com.elnotro.client.activity.CreateOrderActivity", order.getComponent().getClassName());
        // 2 × 59.00 = 118.00.
        assertEquals("118.00", order.getStringExtra("totalMoney"));
        assertEquals("2", s.store.byId("carts", order.getStringExtra("cids")).get("buy_num"));
        // Buy-now must write its own cart row, named by cids, with buy_num 2 and leave the earlier
        // cart row at 1.
        assertEquals("1", s.store.all("carts").get(0).get("buy_num"));
    }

    @Test
    public void aRecommendedGoodsOpensInPlaceWithOnlyItsOwnOptions() {
        Object mid = store("晨光文具店", "203");
        goods(mid, "钢笔", "20.00", "", true);
        // A second goods from the same shop. Its one attribute, 硬度, offers HB and 2B, and only 2B
        // is sold, at 2.50.
        Object pencil = s.store.add("goods", Store.row("mid", mid, "name", "铅笔", "thumb", "", "thumbs", new ArrayList<>(), "catid", "", "mcatid", "202",
                "price", "2.00", "old_price", "3.00", "content", "", "sales", "0", "status", "1", "recommend", "0",
                "attrs", Collections.singletonList(Store.row("title", "硬度", "child", Arrays.asList(Store.row("values", "HB"), Store.row("values", "2B")))),
                "skus", Collections.singletonList(Store.row("tid", "t2", "skutxt", "2B", "gprice", "2.50", "stock", "9", "thumb", "")))).get("id");
        // Looks up 钢笔 by name, because only the pencil's id was kept.
        ProDetailActivity p = start(ProDetailActivity.class, "gid", String.valueOf(s.store.find("goods", "name", "钢笔").get("id")));
        View root = p.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.frag_goodsDetail_goodsTitle).equals("钢笔"));
        root.findViewById(R.id.frag_goodsDetail_addCartLayout).performClick();
        layout(root);
        ViewGroup recommended = root.findViewById(R.id.frag_goodsDetail_recommendGriview);
        // The recommendation grid's first cell is expected to be 铅笔, the shop's only other goods.
        // It must load in this same activity, not start a new one.
        recommended.getChildAt(0).findViewById(R.id.item_mall_proList_mainLayout).performClick();
        waitUntil(() -> text(root, R.id.frag_goodsDetail_goodsTitle).equals("铅笔"));
        layout(root);
        ViewGroup rows = root.findViewById(R.id.frag_goodsDetail_listView);
        // After the switch the option list holds only the pencil's one attribute row. The pen's 颜色
        // and 尺码 rows must not remain.
        assertEquals(1, rows.getChildCount());
        assertEquals("硬度", text(rows.getChildAt(0), R.id.type_txt));
        ViewGroup values = rows.getChildAt(0).findViewById(R.id.news_top_title_base_flowlayout);
        assertEquals(Arrays.asList("HB", "2B"), Arrays.asList(((TextView) values.getChildAt(0)).getText().toString(), ((TextView) values.getChildAt(1)).getText().toString()));
        // Picking 2B, the only sold value, sets the panel price to 2.50.
        values.getChildAt(1).performClick();
        waitUntil(() -> text(root, R.id.frag_goodsDetail_price).equals("￥2.50"));
        root.findViewById(R.id.gou_mai).performClick();
        toast("已加入购物车");
        Map<String, Object> cart = s.store.all("carts").get(0);
        // The cart row must name the pencil and its 2B option, not the goods the page was opened
        // with.
        assertEquals(Arrays.asList(pencil, "2B"), Arrays.asList(cart.get("gid"), cart.get("skutxt")));
    }

    @Test
    public void commentsByKindAndASecondGoodsDetailOverTheFirst() {
        Object mid = store("衣橱服饰", "203");
        Object gid = goods(mid, "衬衫", "49.00", "", false);
        Object other = goods(mid, "长裤", "79.00", "", false);
        // Three comments rated 5, 4 and 1, one of each, all on the first goods.
        for (String star : new String[]{"5", "4", "1"}) {
            s.store.add("goods_comments", Store.row("gid", gid, "mid", mid, "uid", "7", "nickname", "买家", "headimgurl", "", "star", star,
                    "content", "评价" + star, "sku_txt", "", "adddate", "2024-01-01"));
        }
        // Built directly, not through open, so this test closes its own screens at the end.
        ActivityController<ProDetailActivity> first = Robolectric.buildActivity(ProDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProDetailActivity.class).putExtra("gid", String.valueOf(gid))).setup();
        View root = first.get().getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.frag_goodsDetail_evaNumText).equals("商品评价(3)"));
        root.findViewById(R.id.frag_goodsDetail_lookMoreBtn).performClick();
        // More must switch the pager to the comments page at index 2. That page then shows 4 rows
        // for the 3 comments.
        waitUntil(() -> root.findViewById(R.id.frag_comment_negativeText) != null && rows(root) == 4);
        assertEquals(2, ((ViewPager) root.findViewById(R.id.ui_proDetail_viewPager)).getCurrentItem());
        root.findViewById(R.id.frag_comment_negativeText).performClick();
        // The negative filter leaves 2 rows, and only the star-1 comment is negative.
        waitUntil(() -> rows(root) == 2);
        // The first screen is paused, has its state saved and is stopped, as happens when a second
        // screen covers it.
        first.pause().saveInstanceState(new Bundle()).stop();
        ActivityController<ProDetailActivity> second = Robolectric.buildActivity(ProDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProDetailActivity.class).putExtra("gid", String.valueOf(other))).setup();
        View root2 = second.get().getWindow().getDecorView();
        waitUntil(() -> text(root2, R.id.frag_goodsDetail_goodsTitle).equals("长裤"));
        root2.findViewById(R.id.ui_proDetail_comment_btn).performClick();
        // The second goods has no comments, so its comments page shows a single row.
        waitUntil(() -> root2.findViewById(R.id.frag_comment_negativeText) != null && rows(root2) == 1);
        // The answer to a list asked just before the screen closes finds it gone and is dropped.
        root2.findViewById(R.id.frag_comment_gooodText).performClick();
        // Runs the queued main-thread work of the click, so its request is under way before the
        // screen is torn down.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        second.pause().stop().destroy();
        first.destroy();
        // The always-true wait hands control to waitUntil once more after both screens are
        // destroyed. A late answer that failed on the gone screen would surface here.
        waitUntil(() -> true);
    }

    @Test
    public void commentCountsComeBackWithTheCommentsPage() {
        Object mid = store("衣橱服饰", "203");
        Object gid = goods(mid, "衬衫", "49.00", "", false);
        // Eleven comments on one goods: the first five are rated 5 and the other six are rated 1.
        for (int i = 0; i < 11; i++) {
            s.store.add("goods_comments", Store.row("gid", gid, "mid", mid, "uid", "7", "nickname", "买家", "headimgurl", "", "star", i < 5 ? "5" : "1",
                    "content", "评价" + i, "sku_txt", "", "adddate", "2024-01-01"));
        }
        ActivityController<ProDetailActivity> a = Robolectric.buildActivity(ProDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProDetailActivity.class).putExtra("gid", String.valueOf(gid))).setup();
        View root = a.get().getWindow().getDecorView();
        ViewPager pager = root.findViewById(R.id.ui_proDetail_viewPager);
        // Jumps straight to the comments page without animation.
        pager.setCurrentItem(2, false);
        waitUntil(() -> root.findViewById(R.id.frag_comment_gooodText) != null && rows(root) == 11);
        // The good count is 5, the comments rated 5.
        assertEquals("好评(5)", text(root, R.id.frag_comment_gooodText));
        // Pulling up 600 pixels loads the next page, which grows the list to 12 rows.
        assertTrue(HomeTest.pull(a.get(), root.findViewById(R.id.ui_mainList_refreshLayout), -600));
        waitUntil(() -> rows(root) == 12);
        // Swiped away and back, the page counts the comments again from the first page.
        pager.setCurrentItem(0, false);
        // Leaving the comments page and coming back must reload it from its first page. The good
        // count must again read 好评(5), not be lost or counted twice.
        pager.setCurrentItem(2, false);
        waitUntil(() -> root.findViewById(R.id.frag_comment_gooodText) != null && "好评(5)".equals(text(root, R.id.frag_comment_gooodText)));
        a.pause().stop().destroy();
    }

    @Test
    public void searchTheMallByHotKeywordOrTypedWords() {
        SearchMallActivity a = start(SearchMallActivity.class);
        View root = a.getWindow().getDecorView();
        ViewGroup hot = root.findViewById(R.id.frag_search_mall_hotFlowLayout);
        // The server offers one hot keyword, shown as one chip.
        waitUntil(() -> hot.getChildCount() == 1);
        // The hot chip searches goods, so the goods list opens with 衬衫 as its keywords.
        hot.getChildAt(0).performClick();
        Intent i = next(a);
        assertEquals(MallProListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("衬衫", i.getStringExtra("keywords"));
        ((ViewPager) root.findViewById(R.id.ui_search_mall__pager)).setCurrentItem(1);
        // Lets the page change settle before typing. On tab 1 the search button opens the shop
        // list instead of the goods list.
        shadowOf(a.getMainLooper()).idle();
        ((EditText) root.findViewById(R.id.ui_search_mall_keywordEdit)).setText("超市");
        root.findViewById(R.id.ui_search_mall_btn).performClick();
        i = next(a);
        assertEquals(MallStoreListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("超市", i.getStringExtra("keywords"));
        ((EditText) root.findViewById(R.id.ui_search_mall_keywordEdit)).setText("");
        root.findViewById(R.id.ui_search_mall_btn).performClick();
        // The empty-keyword toast is checked right away, so it must be shown synchronously on the
        // click.
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        // Turned, the screen keeps searching goods on the goods tab.
        ActivityController<SearchMallActivity> turned = Robolectric.buildActivity(SearchMallActivity.class).setup().recreate();
        ((EditText) turned.get().findViewById(R.id.ui_search_mall_keywordEdit)).setText("衬衫");
        // After recreate, a fresh screen with nothing typed into it before must search goods, its
        // default tab.
        turned.get().findViewById(R.id.ui_search_mall_btn).performClick();
        assertEquals(MallProListActivity.class.getName(), next(turned.get()).getComponent().getClassName());
    }

    @Test
    public void goodsListPagesToTheEndAndShowsEmptyResults() {
        Object mid = store("衣橱服饰", "203");
        // Twelve goods whose names all contain 衬衫, so all of them match the keyword search.
        for (int k = 0; k < 12; k++) goods(mid, "衬衫" + k, "49.00", "", false);
        MallProListActivity a = start(MallProListActivity.class, "mid", "", "catid", "", "mcatid", "", "keywords", "衬衫");
        View root = a.getWindow().getDecorView();
        // The first load must show 12 rows.
        waitUntil(() -> rows(root) == 12);
        assertTrue(HomeTest.pull(a, root.findViewById(R.id.ui_mainList_refreshLayout), -600));
        // Pulling up grows the list to 14 rows. With nothing left to load, the list reports 已加载全部.
        waitUntil(() -> rows(root) == 14);
        assertEquals("已加载全部", ShadowToast.getTextOfLatestToast());
        ((EditText) root.findViewById(R.id.ui_mallProList_keywordEdit)).setText("皮鞋");
        root.findViewById(R.id.ui_mall_prolist_searchBtn).performClick();
        // 皮鞋 matches nothing, yet the list keeps 2 rows. Row 1 must show its footer layout as
        // visible.
        waitUntil(() -> rows(root) == 2);
        RecyclerView rv = root.findViewById(R.id.ui_mainList_recyclerView);
        layout(rv);
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.footer_main_Layout_type).getVisibility());
    }

    @Test
    public void myCollectsFollowsAndFootprintsListAndRemove() {
        Object mid = store("衣橱服饰", "203");
        Object gid = goods(mid, "衬衫", "49.00", "", false);
        ProDetailActivity p = start(ProDetailActivity.class, "gid", String.valueOf(gid));
        waitUntil(() -> text(p.getWindow().getDecorView(), R.id.frag_goodsDetail_goodsTitle).equals("衬衫"));
        // Collecting from the detail page adds the goods_collects row that the collects list
        // shows. Visiting the page is also expected to leave the footprint that the track list
        // shows.
        p.getWindow().getDecorView().findViewById(R.id.frag_goodsDetail_collectLayout).performClick();
        waitUntil(() -> text(p.getWindow().getDecorView(), R.id.frag_goodsDetail_collectText).equals("已收藏"));
        // A follow of the shop and an order with status 1 are seeded directly for the logged-in
        // user.
        s.store.add("store_attents", Store.row("uid", user.get("id"), "mid", mid));
        s.store.add("orders", Store.row("uid", user.get("id"), "status", "1"));
        MyMallActivity m = start(MyMallActivity.class);
        View mall = m.getWindow().getDecorView();
        waitUntil(() -> text(mall, R.id.ui_myMall_name).equals("小王"));
        // The seeded order is counted as the one unpaid order.
        assertEquals("1", text(mall, R.id.ui_myMall_nonPayCount));
        mall.findViewById(R.id.ui_my_applyJob_myCollectLayout).performClick();
        MyCollectActivity c = open(next(m), MyCollectActivity.class).get();
        View root = c.getWindow().getDecorView();
        waitUntil(() -> rows(root) == 2);
        RecyclerView rv = root.findViewById(R.id.ui_mainList_recyclerView);
        layout(rv);
        assertEquals("衬衫", text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.item_myTrack_name));
        // Deleting the only collect leaves one row on screen and no goods_collects rows on the
        // server.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_myTrack_delBtn).performClick();
        waitUntil(() -> rows(root) == 1);
        assertTrue(s.store.all("goods_collects").isEmpty());
        mall.findViewById(R.id.ui_my_applyJob_myAttentionLayout).performClick();
        MyAttenionActivity f = open(next(m), MyAttenionActivity.class).get();
        waitUntil(() -> rows(f.getWindow().getDecorView()) == 2);
        clickRow(f.findViewById(R.id.ui_mainList_recyclerView), 0);
        // The first followed-shop row opens that shop by its mid.
        assertEquals(String.valueOf(mid), next(f).getStringExtra("mid"));
        mall.findViewById(R.id.ui_my_applyJob_myTrackLayout).performClick();
        MyTrackActivity t = open(next(m), MyTrackActivity.class).get();
        waitUntil(() -> rows(t.getWindow().getDecorView()) == 2);
        clickRow(t.findViewById(R.id.ui_mainList_recyclerView), 0);
        // The footprint row opens the goods it records, by its gid.
        assertEquals(String.valueOf(gid), next(t).getStringExtra("gid"));
    }
}
