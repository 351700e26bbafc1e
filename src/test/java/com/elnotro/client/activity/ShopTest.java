/*
 * Runs the merchant's shop screens in Robolectric against a StubServer, with a merchant logged in
 * and a second user who acts as buyer. Helpers seed stores, goods and orders straight into the
 * server store and start activities with string extras. Other helpers lay out lists so their rows
 * can be read, and answer pickers, input dialogs, confirmations and camera requests. Each test
 * works one screen through the UI, then checks both what is displayed and the rows the server
 * stored. shop() must run before goods() or order(), because both read the store id it records.
 */
package com.elnotro.client.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elnotro.client.R;
import com.elnotro.client.TestSupport;
import com.elnotro.client.fragment.MerchantMallFragment;
import com.elnotro.client.fragment.OrderManageFragment;
import com.elnotro.server.Store;
import com.elnotro.server.StubServer;
import com.elnotro.server.TestAccess;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.elnotro.client.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The merchant's shop: shop page, opening, settings, goods, categories, orders, coupons, comments, figures. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private StubServer s;
    /**
     * buyer owns the orders and receives refunds; me is the logged-in merchant whose
     * merchant_money pays for the promotion.
     */
    private Map<String, Object> me, buyer;
    /**
     * Id of the shop added by shop(); null until that runs.
     */
    private Object mid;

    @Before
    public void setUp() throws Exception {
        s = TestSupport.start();
        buyer = TestAccess.newUser(s);
        buyer.put("realname", "小李");
        // merchant_money starts at "30.00", the balance that the promotion test charges.
        me = TestSupport.loginAs(s, "telphone", "13800000000", "realname", "老王", "iscert", "2", "is_company", "2", "merchant_money", "30.00");
    }

    private void shop() {
        // Owned by the merchant, in category 201; its uptop of "0" is shown as 未置顶 on the shop
        // page.
        mid = s.store.add("stores", Store.row("uid", me.get("id"), "name", "好运便利店", "logo", "", "catid", "201", "catname", "美食",
                "address", "北京", "linktel", "010", "uptop", "0", "tags", new ArrayList<>())).get("id");
    }

    private Object goods(String name) {
        // Each goods item is priced 10.00, on sale (status "1") and has no category.
        return s.store.add("goods", Store.row("mid", mid, "name", name, "thumb", "", "price", "10.00", "sales", "0", "status", "1", "catid", "")).get("id");
    }

    private Map<String, Object> order(String status) {
        // One line of two apples at 10.00, so goods_money and totalprice are both 20.00 with no
        // fee; every order is the buyer's, in this shop.
        List<Object> g = new ArrayList<>();
        g.add(Store.row("gid", "1", "goods_thumb", "", "goods_name", "苹果", "skutxt", "", "goods_price", "10.00", "buy_num", "2"));
        return s.store.add("orders", Store.row("uid", buyer.get("id"), "mid", mid, "mname", "好运便利店", "status", status, "send", "0", "goods", g,
                "totalnum", "2", "goods_money", "20.00", "fee", "0.00", "totalprice", "20.00", "ps_txt", "快递", "realname", "小李",
                "linktel", "13900000000", "address", "北京 朝阳路1号", "message", "", "adddate", "2024-05-01 10:00"));
    }

    private static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Extras go in as key/value pairs, and a trailing key with no value is dropped: ("a", "1",
        // "b") puts only a=1.
        for (int k = 0; k + 1 < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private static Intent next(Activity from, Class<?> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private static void toast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> texts(RecyclerView rv, int id) {
        // A RecyclerView binds rows only once it is measured and laid out, so it gets a fixed
        // 1080×20000 size first. A position with no holder, or whose holder lacks the view id, is
        // skipped rather than failing.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(p);
            View v = h == null ? null : h.itemView.findViewById(id);
            if (v != null) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    private static View row(RecyclerView rv, int position) {
        // Called only for the measure and layout it performs, and its list is discarded; the next
        // line throws if the position got no holder.
        texts(rv, 0);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.ui_mainList_recyclerView);
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static <T extends Fragment> T page(FragmentActivity a, Class<T> cls) {
        // Each poll lays out the window at 1080×1920 so the added fragments get views. The wait
        // stops once a fragment of type cls has a view, and the first fragment of that type is
        // returned.
        waitUntil(() -> {
            View d = a.getWindow().getDecorView();
            d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            d.layout(0, 0, 1080, 1920);
            return a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> cls.isInstance(f) && f.getView() != null);
        });
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        return null;
    }

    /** Answers the camera with a small picture; waits until the image view (if any) shows it uploaded. */
    private static void photo(Activity a, int image) {
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // Passing 0 for image skips the wait, for screens that show no uploaded picture; a width
        // of 4 matches the bitmap sent.
        if (image != 0) waitUntil(() -> ((ImageView) a.findViewById(image)).getDrawable().getIntrinsicWidth() == 4);
    }

    private static void input(String text) {
        // Expects the latest alert dialog's custom view to be the EditText itself. After the
        // positive button, idling the main looper runs whatever the click posted.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText(text);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void confirm() {
        // Walks a fixed layout: the content's first child, then that child's third child as the
        // button row, whose last button is clicked.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup buttons = (ViewGroup) root.getChildAt(2);
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
    }

    private static void pickOption(int index) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((NumberPicker) d.findViewById(R.id.pickerview_options1)).setValue(index);
        d.findViewById(R.id.pickerview_submit).performClick();
    }

    @Test
    public void shopPageOpensEveryScreenAndPromotesTheShop() {
        // An older store in the same category, added before the merchant's, so the last assertion
        // can show that promotion puts the merchant's shop first.
        s.store.add("stores", Store.row("name", "老店", "logo", "", "catid", "201", "catname", "美食"));
        shop();
        goods("苹果");
        MerchantManageActivity a = start(MerchantManageActivity.class);
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.ui_merchantManage_viewpager)).setCurrentItem(2, false);
        View v = page(a, MerchantMallFragment.class).getView();
        waitUntil(() -> "好运便利店".equals(text(v, R.id.frag_merchantMall_headView_name)));
        assertEquals("商品1件  订单0单  未置顶", text(v, R.id.frag_merchantMall_headView_info));
        Object[][] entries = {{R.id.frag_merchantMall_contentView_setStoreLayout, SetStoreActivity.class}, {R.id.frag_merchantMall_contentView_goodsLayout, GoodsManageActivity.class},
                {R.id.frag_merchantMall_contentView_goodsTypeLayout, GoodsTypeActivity.class}, {R.id.frag_merchantMall_contentView_orderLayout, OrderManageActivity.class},
                {R.id.frag_merchantMall_contentView_evaluateLayout, EvaluateManageActivity.class}, {R.id.frag_merchantMall_contentView_analyzeLayout, OoerateAnalyzeActivity.class},
                {R.id.frag_merchantMall_contentView_incomeLayout, MyIncomeActivity.class}};
        // Each entry must start exactly its activity. next takes each intent off the queue in
        // turn, so the pairs are checked in this order.
        for (Object[] e : entries) {
            v.findViewById((Integer) e[0]).performClick();
            next(a, (Class<?>) e[1]);
        }
        v.findViewById(R.id.frag_merchantMall_headView_topBtn).performClick();
        // The promotion panel starts at ￥10.00, and option 2 on the day-count picker raises it to
        // ￥15.00.
        waitUntil(() -> "确定 (￥10.00)".equals(text(v, R.id.frag_merchantMall_contentView_affirmBtn)));
        v.findViewById(R.id.frag_merchantMall_contentView_industryLayout).performClick();
        v.findViewById(R.id.frag_merchantMall_contentView_dayNumLayout).performClick();
        pickOption(2);
        assertEquals("确定 (￥15.00)", text(v, R.id.frag_merchantMall_contentView_affirmBtn));
        v.findViewById(R.id.frag_merchantMall_contentView_affirmBtn).performClick();
        toast("置顶成功");
        // 30.00 − 15.00 leaves 15.00 on the merchant's row.
        assertEquals("15.00", me.get("merchant_money"));
        waitUntil(() -> text(v, R.id.frag_merchantMall_headView_info).contains("分类置顶至"));
        assertEquals(View.GONE, v.findViewById(R.id.frag_merchantMall_contentView_popupWindow).getVisibility());
        MallStoreListActivity mall = start(MallStoreListActivity.class, "catid", "201", "keywords", "");
        // The promoted shop now lists ahead of the older one in category 201.
        waitUntil(() -> texts(list(mall), R.id.item_mall_titleText).equals(Arrays.asList("好运便利店", "老店")));
    }

    @Test
    public void openingAShopPutsItInTheMall() {
        // Company certification that the create screen shows in its info text.
        s.store.add("person_company_auth", Store.row("uid", me.get("id"), "name", "好运商贸", "link_man", "老王", "link_tel", "010-1", "address", "北京"));
        CreateShopActivity a = start(CreateShopActivity.class);
        waitUntil(() -> text(root(a), R.id.ui_createShop_infoText).startsWith("企业名称：好运商贸"));
        ((EditText) a.findViewById(R.id.ui_createShop_nameEdit)).setText("好运便利店");
        // Reopens the category picker until its last index is 3 (four options), so the list has
        // loaded before option 1 is picked. Option 1 is "超市", and the shop turns up in category
        // 202 below.
        waitUntil(() -> {
            a.findViewById(R.id.ui_createShop_catLayout).performClick();
            return ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_options1)).getMaxValue() == 3;
        });
        pickOption(1);
        a.findViewById(R.id.ui_createShop_submitBtn).performClick();
        // Without a licence picture, the submit stops here.
        toast("请上传营业执照");
        ((GridView) a.findViewById(R.id.ui_createShop_gridView)).performItemClick(null, 0, 0);
        a.findViewById(R.id.takePhotoBtn).performClick();
        photo(a, 0);
        a.findViewById(R.id.ui_createShop_submitBtn).performClick();
        toast("店铺开通成功，请至商家端进行店铺设置");
        Map<String, Object> st = s.store.find("stores", "uid", me.get("id"));
        assertEquals(Arrays.asList("好运便利店", "超市", "北京"), Arrays.asList(st.get("name"), st.get("catname"), st.get("address")));
        assertTrue(String.valueOf(st.get("imgs")).startsWith("/uploads/"));
        assertEquals("2", TestSupport.prefs().getString("ismerchant", ""));
        MallStoreListActivity mall = start(MallStoreListActivity.class, "catid", "202", "keywords", "");
        waitUntil(() -> texts(list(mall), R.id.item_mall_titleText).equals(Arrays.asList("好运便利店")));
    }

    @Test
    public void storeSettingsAreSaved() {
        shop();
        SetStoreActivity a = start(SetStoreActivity.class);
        View v = root(a);
        waitUntil(() -> "好运便利店".equals(text(v, R.id.ui_setStore_name)));
        ((EditText) a.findViewById(R.id.ui_setStore_name)).setText("好运超市");
        ((EditText) a.findViewById(R.id.ui_setStore_noticeEdit)).setText("满50包邮");
        // The counter counts the notice: "满50包邮" is 5 characters out of 200.
        assertEquals("5/200", text(v, R.id.ui_setStore_TextSum));
        a.findViewById(R.id.ui_setStore_stateLayout).performClick();
        // Option 1 of the state picker is stored as state "2".
        pickOption(1);
        a.findViewById(R.id.ui_setStore_uploadImage).performClick();
        a.findViewById(R.id.takePhotoBtn).performClick();
        photo(a, R.id.ui_setStore_uploadImage);
        a.findViewById(R.id.ui_setStore_submitBtn).performClick();
        toast("店铺设置成功");
        Map<String, Object> st = s.store.byId("stores", mid);
        assertEquals(Arrays.asList("好运超市", "满50包邮", "2", "1"), Arrays.asList(st.get("name"), st.get("notice"), st.get("state"), st.get("shiptype")));
        assertTrue(String.valueOf(st.get("logo")).startsWith("/uploads/"));
    }

    @Test
    public void goodsTakenDownLeaveTheMallAndMoveToACategory() {
        shop();
        Object apple = goods("苹果");
        goods("香蕉");
        Object cat = s.store.add("goods_cats", Store.row("mid", mid, "catname", "水果")).get("id");
        GoodsManageActivity a = start(GoodsManageActivity.class);
        RecyclerView rv = list(a);
        waitUntil(() -> texts(rv, R.id.item_goodsManage_name).equals(Arrays.asList("苹果", "香蕉")));
        // With nothing selected, the take-down control only warns.
        a.findViewById(R.id.ui_goodsManage_downLayout).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        // Tapping row 0 selects 苹果 for the take-down.
        row(rv, 0).performClick();
        a.findViewById(R.id.ui_goodsManage_downLayout).performClick();
        toast("下架成功");
        waitUntil(() -> texts(rv, R.id.item_goodsManage_state).get(0).startsWith("已下架"));
        // The buyer-facing product list for this shop now holds only 香蕉.
        MallProListActivity mall = start(MallProListActivity.class, "mid", String.valueOf(mid), "catid", "", "mcatid", "", "keywords", "");
        waitUntil(() -> texts(list(mall), R.id.item_mall_proList_goodsName).equals(Arrays.asList("香蕉")));

        a.findViewById(R.id.ui_goodsManage_AllLayout).performClick();
        a.findViewById(R.id.ui_goodsManage_classifyLayout).performClick();
        // Waits until the category picker dialog is up; option 0 then files the apple under 水果.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_options1) != null);
        pickOption(0);
        toast("分类成功");
        assertEquals(cat, s.store.byId("goods", apple).get("catid"));
        // The apple's row now ends with its new category name.
        waitUntil(() -> texts(rv, R.id.item_goodsManage_state).get(1).endsWith("水果"));
        a.findViewById(R.id.ui_goodsManage_AllLayout).performClick();
        a.findViewById(R.id.ui_goodsManage_upLayout).performClick();
        toast("上架成功");
        assertEquals("1", s.store.byId("goods", apple).get("status"));
    }

    @Test
    public void categoriesAddRenameDelete() {
        shop();
        GoodsTypeActivity a = start(GoodsTypeActivity.class);
        RecyclerView rv = list(a);
        // The title's add button opens a text input for the new category name.
        a.findViewById(R.id.ui_main_title_rightBtn).performClick();
        input("水果");
        toast("添加成功");
        waitUntil(() -> texts(rv, R.id.item_goodsType_name).equals(Arrays.asList("水果")));
        // Tapping a row opens the same input, this time to rename the category.
        row(rv, 0).performClick();
        input("新鲜水果");
        toast("修改成功");
        waitUntil(() -> texts(rv, R.id.item_goodsType_name).equals(Arrays.asList("新鲜水果")));
        // After the title's text button, a row tap selects the row for the delete control below.
        a.findViewById(R.id.ui_main_title_rightTextBtn).performClick();
        row(rv, 0).performClick();
        a.findViewById(R.id.ui_goodsType_delLayout).performClick();
        toast("删除成功");
        waitUntil(() -> texts(rv, R.id.item_goodsType_name).isEmpty());
        assertTrue(s.store.all("goods_cats").isEmpty());
    }

    @Test
    public void ordersShipOnlyPaidOnesAndRefund() {
        shop();
        // Statuses "1", "2" and "4" are shown as 待付款, 待发货 and 退款中, and the list puts the newest
        // order first.
        Map<String, Object> unpaid = order("1"), paid = order("2"), back = order("4");
        OrderManageActivity a = start(OrderManageActivity.class);
        RecyclerView rv = page(a, OrderManageFragment.class).getView().findViewById(R.id.ui_mainList_recyclerView);
        waitUntil(() -> texts(rv, R.id.item_orderManage_head).size() == 3);
        assertEquals(Arrays.asList("订单号：" + back.get("id") + "  退款中", "订单号：" + paid.get("id") + "  待发货", "订单号：" + unpaid.get("id") + "  待付款"),
                texts(rv, R.id.item_orderManage_head));
        assertEquals("苹果   x2", texts(rv, R.id.item_orderManage_goods).get(0));
        assertEquals("修改价格", ((TextView) ((ViewGroup) row(rv, 2).findViewById(R.id.item_orderManage_btnLayout)).getChildAt(0)).getText().toString());
        // Sends the ship request directly for the unpaid order, whose row's first button is the
        // price change; the server refuses it.
        ManageOrderDetailActivity.post(a, com.elnotro.client.core.common.Urls.sendorder, "", null, "osn", unpaid.get("id"));
        toast("订单未付款，不能发货");
        ((ViewGroup) row(rv, 1).findViewById(R.id.item_orderManage_btnLayout)).getChildAt(0).performClick();
        confirm();
        toast("发货成功");
        assertEquals("1", paid.get("send"));
        waitUntil(() -> ((ViewGroup) row(rv, 1).findViewById(R.id.item_orderManage_btnLayout)).getChildCount() == 0);
        ((ViewGroup) row(rv, 0).findViewById(R.id.item_orderManage_btnLayout)).getChildAt(0).performClick();
        confirm();
        toast("同意退款成功");
        assertEquals(Arrays.asList("6", "20.00"), Arrays.asList(back.get("status"), buyer.get("money")));
        row(rv, 2).performClick();
        // Tapping the unpaid row opens its detail with its id as osn.
        assertEquals(unpaid.get("id"), next(a, ManageOrderDetailActivity.class).getStringExtra("osn"));
    }

    @Test
    public void orderDetailChangesThePriceAndTakesAVoucher() {
        shop();
        Map<String, Object> unpaid = order("1"), paid = order("2");
        ManageOrderDetailActivity a = start(ManageOrderDetailActivity.class, "osn", String.valueOf(unpaid.get("id")));
        View v = root(a);
        waitUntil(() -> text(v, R.id.ui_manageOrderDetail_info).contains("收货人：小李  13900000000"));
        assertEquals(Arrays.asList("苹果"), texts(list(a), R.id.item_order_content_goodsName));
        ((ViewGroup) v.findViewById(R.id.ui_manageOrderDetail_btnLayout)).getChildAt(0).performClick();
        // 18.5 is entered, and the total shows it with two decimals, as 18.50.
        input("18.5");
        toast("价格修改成功");
        waitUntil(() -> text(v, R.id.ui_manageOrderDetail_total).endsWith("合计￥18.50"));

        ManageOrderDetailActivity b = start(ManageOrderDetailActivity.class, "osn", String.valueOf(paid.get("id")));
        View w = root(b);
        // The voucher control appears for the paid order and is filled from the camera.
        waitUntil(() -> w.findViewById(R.id.ui_manageOrderDetail_voucherLayout).getVisibility() == View.VISIBLE);
        w.findViewById(R.id.ui_manageOrderDetail_voucherLayout).performClick();
        b.findViewById(R.id.takePhotoBtn).performClick();
        photo(b, 0);
        toast("物流凭证已上传");
        assertTrue(String.valueOf(paid.get("send_file")).startsWith("/uploads/"));
    }

    @Test
    public void couponsAreAddedWithDatesAndAmountsThenEditedAndVoided() throws Exception {
        shop();
        // The controller is kept so the list can be paused, stopped and destroyed at the end.
        ActivityController<ConponManageActivity> records = Robolectric.buildActivity(ConponManageActivity.class).setup();
        ConponManageActivity m = records.get();
        RecyclerView rv = list(m);
        assertTrue(m.findViewById(R.id.ui_main_title_rightBtn).isShown());
        m.findViewById(R.id.ui_main_title_rightBtn).performClick();
        AddConponActivity a = Robolectric.buildActivity(AddConponActivity.class, next(m, AddConponActivity.class)).setup().get();
        ((EditText) a.findViewById(R.id.ui_addConpon_titleEdit)).setText("满100减10");
        a.findViewById(R.id.ui_add_coupon_image).performClick();
        a.findViewById(R.id.takePhotoBtn).performClick();
        photo(a, R.id.ui_add_coupon_image);
        ((TextView) a.findViewById(R.id.ui_addConpon_validityText)).setText("2000-01-01");
        a.findViewById(R.id.ui_addConpon_submitBtn).performClick();
        toast("有效期不能早于今天");
        a.findViewById(R.id.ui_addConpon_validityLayout).performClick();
        View date = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((NumberPicker) ((ViewGroup) ((ViewGroup) date).getChildAt(1)).getChildAt(0)).setValue(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1);
        ((ViewGroup) ((ViewGroup) date).getChildAt(0)).getChildAt(2).performClick();
        a.findViewById(R.id.ui_addConpon_submitBtn).performClick();
        toast("请输入优惠券数量");
        a.findViewById(R.id.ui_addConpon_numLayout).performClick();
        input("50");
        a.findViewById(R.id.ui_addConpon_getTypeLayout).performClick();
        // Option 1 of the get-type picker needs a fee, so the fee field appears and becomes
        // required.
        pickOption(1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ui_addConpon_feeLayout).getVisibility());
        a.findViewById(R.id.ui_addConpon_submitBtn).performClick();
        toast("请输入领取价格");
        ((EditText) a.findViewById(R.id.ui_addConpon_feeEdit)).setText("2");
        a.findViewById(R.id.ui_addConpon_submitBtn).performClick();
        toast("优惠券保存成功");
        Map<String, Object> c = s.store.all("coupons").get(0);
        // The fee "2" is stored as price "2.00", together with ispay "2".
        assertEquals(Arrays.asList("50", "2", "2.00"), Arrays.asList(c.get("totalnum"), c.get("ispay"), c.get("price")));
        waitUntil(() -> texts(rv, R.id.item_coupon_manage_NumText).equals(Arrays.asList("数量:50")));
        assertTrue(texts(rv, R.id.item_coupon_manage_addTimeText).get(0).endsWith("至" + c.get("end_date")));

        row(rv, 0).findViewById(R.id.item_coupon_manage_editText).performClick();
        // Editing starts a fresh AddConponActivity from the intent the list sent, filled in from
        // the saved coupon.
        AddConponActivity e = Robolectric.buildActivity(AddConponActivity.class, next(m, AddConponActivity.class)).setup().get();
        waitUntil(() -> "满100减10".equals(text(root(e), R.id.ui_addConpon_titleEdit)));
        e.findViewById(R.id.ui_addConpon_numLayout).performClick();
        input("80");
        e.findViewById(R.id.ui_addConpon_submitBtn).performClick();
        toast("优惠券保存成功");
        waitUntil(() -> texts(rv, R.id.item_coupon_manage_NumText).equals(Arrays.asList("数量:80")));
        row(rv, 0).findViewById(R.id.item_coupon_manage_cancellationText).performClick();
        confirm();
        toast("恭喜您,优惠券作废成功");
        assertEquals("2", c.get("status"));
        waitUntil(() -> texts(rv, R.id.item_coupon_manage_cancellationText).equals(Arrays.asList("已作废")));
        // A page the server refuses is asked again by the next pull.
        for (int i = 0; i < 11; i++) s.store.add("coupons", Store.row("uid", me.get("id"), "title", "券" + i, "end_date", "2099-01-01", "status", "1"));
        SmartRefreshLayout refresh = m.findViewById(R.id.ui_mainList_refreshLayout);
        assertTrue(HomeTest.pull(m, refresh, 600));
        waitUntil(() -> texts(rv, R.id.item_coupon_manage_cancellationText).size() == 10);
        TestSupport.answering(s, () -> {
            assertTrue(HomeTest.pull(m, refresh, -600));
            toast("服务繁忙");
        }, "{\"flag\":\"Error\",\"msg\":\"服务繁忙\"}");
        assertTrue(HomeTest.pull(m, refresh, -600));
        waitUntil(() -> texts(rv, R.id.item_coupon_manage_cancellationText).size() == 12);
        // Once closed, the list no longer listens for saved coupons.
        records.pause().stop().destroy();
        // Destroying the list must leave no receiver for "data.broadcast.conpon".
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("data.broadcast.conpon")).isEmpty());
    }

    @Test
    public void usedCouponsByMonth() {
        shop();
        Object cid = s.store.add("coupons", Store.row("uid", me.get("id"), "mid", mid, "title", "满100减10", "end_date", "2099-01-01", "status", "1")).get("id");
        // One take was used on 2024-05-02 and paid 90, and the other was never used; only the used
        // one counts, under May 2024.
        s.store.add("home_coupon_takes", Store.row("uid", buyer.get("id"), "cid", cid, "adddate", "2024-04-30 09:00", "status", "2", "usedate", "2024-05-02 10:00", "payprice", "90"));
        s.store.add("home_coupon_takes", Store.row("uid", buyer.get("id"), "cid", cid, "adddate", "2024-05-01 09:00"));
        MerchantCouponCheckActivity a = start(MerchantCouponCheckActivity.class, "cid", String.valueOf(cid));
        RecyclerView rv = list(a);
        waitUntil(() -> texts(rv, R.id.item_couponCheck_stateDecText).equals(Arrays.asList("2024年05月 核销1张")));
        assertEquals("共核销1张，合计￥90.00", text(root(a), R.id.ui_main_list_statisticsText));
    }

    @Test
    public void commentsAndFigures() {
        shop();
        Object gid = goods("苹果");
        // Stars 5 and 4 count as good, 3 as medium and 1 as bad, so the rate is 2 of 4, or 50%.
        for (String star : new String[]{"5", "4", "3", "1"}) {
            s.store.add("goods_comments", Store.row("gid", gid, "mid", mid, "uid", buyer.get("id"), "nickname", "小李", "headimgurl", "",
                    "star", star, "content", "评价" + star, "sku_txt", "", "adddate", "2024-05-02"));
        }
        // Three orders of 20.00 each, in statuses "1", "5" and "6".
        order("1");
        order("5");
        order("6");
        EvaluateManageActivity a = start(EvaluateManageActivity.class);
        View v = root(a);
        waitUntil(() -> "好评率：50%".equals(text(v, R.id.ui_evaluateManage_commentRateText)));
        assertEquals(Arrays.asList("中评1次", "差评1次"), Arrays.asList(text(v, R.id.ui_evaluateManage_mediuNumText), text(v, R.id.ui_evaluateManage_badNumText)));
        // Comments are listed newest first, the reverse of the order they were added.
        assertEquals(Arrays.asList("评价1", "评价3", "评价4", "评价5"), texts(list(a), R.id.item_evaluate_manage_contentText));
        OoerateAnalyzeActivity o = start(OoerateAnalyzeActivity.class);
        View w = root(o);
        waitUntil(() -> "共3单".equals(text(w, R.id.ui_operate_analyze_totalOrder)));
        // The three orders fall one each into valid, refund and invalid, and the total of 40.00 is
        // two of the three 20.00 orders.
        assertEquals(Arrays.asList("1", "1", "1", "共40.00元", "20.00", "20.00"), Arrays.asList(text(w, R.id.ui_operate_analyze_validOrder),
                text(w, R.id.ui_operate_analyze_refundOrder), text(w, R.id.ui_operate_analyze_noValidOrder), text(w, R.id.ui_operate_analyze_totalMoney),
                text(w, R.id.ui_operate_analyze_end), text(w, R.id.ui_operate_analyze_refunded)));
    }
}
