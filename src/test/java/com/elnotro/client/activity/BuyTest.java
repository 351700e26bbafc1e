/*
 * Robolectric tests of the shopping flow against a reset StubServer. setUp logs in a user with no
 * money and creates one store with one apple item. Each test then seeds further cart lines,
 * addresses or orders directly in the server's store before opening screens. Helpers start
 * activities with extras, read texts and wait for toasts. They also lay out RecyclerViews so their
 * holders exist, press dialog buttons and collect each order's buttons. Assertions check both the
 * screen and the server rows the app's requests changed.
 */
package com.elnotro.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elnotro.client.R;
import com.elnotro.client.TestSupport;
import com.elnotro.server.Store;
import com.elnotro.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.elnotro.client.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying: cart, confirming an order, addresses, my orders, evaluating goods. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {
    private StubServer s;
    private Map<String, Object> user;
    /**
     * Ids of the store and the goods made in setUp; mid owns gid.
     */
    private Object mid, gid;

    @Before
    public void setUp() throws Exception {
        s = TestSupport.start();
        // money starts at 0.00 so a cancelled paid order's refund can be read back as the new
        // balance.
        user = TestSupport.loginAs(s, "telphone", "13800000000", "realname", "小王", "money", "0.00");
        mid = s.store.add("stores", Store.row("uid", "9", "name", "鲜果超市")).get("id");
        gid = goods(mid, "苹果", "9.90");
    }

    /** Preconditions: goods on sale (one SKU), and lines in the cart as addcart leaves them. */
    private Object goods(Object mid, String name, String price) {
        // One SKU, t0, with stock 9 and an empty skutxt, which cart() reuses; status 1 puts the
        // goods on sale.
        return s.store.add("goods", Store.row("mid", mid, "name", name, "thumb", "/uploads/g.png", "price", price, "status", "1",
                "thumbs", Collections.singletonList("/uploads/g.png"), "attrs", new ArrayList<>(), "skus", Collections.singletonList(Store.row("tid", "t0", "skutxt", "", "gprice", price, "stock", "9", "thumb", "/uploads/g.png")))).get("id");
    }

    private String cart(Object gid, String num) {
        Map<String, Object> g = s.store.byId("goods", gid);
        // Copies name, price and store from the goods row so the line matches one added in the
        // app. isbuy is 0, and the returned id is what tests pass as cids.
        return (String) s.store.add("carts", Store.row("uid", user.get("id"), "mid", g.get("mid"), "gid", gid, "tid", "t0", "skutxt", "",
                "goods_name", g.get("name"), "goods_thumb", "/uploads/g.png", "goods_price", g.get("price"), "buy_num", num, "isbuy", "0")).get("id");
    }

    private Map<String, Object> address(String name) {
        // Marked as the default address with fixed region codes; address_pca is the region text
        // the screens show.
        return s.store.add("addresses", Store.row("uid", user.get("id"), "realname", name, "linktel", "13900000000", "pro", "3", "city", "31",
                "area", "311", "address_pca", "广东省-广州市-天河区", "address", "体育西路1号", "isdefault", "1"));
    }

    private Map<String, Object> order(String status, String send) {
        // One line of two apples at 9.90, which is 19.80 of goods; totalprice 29.80 adds 10.00.
        // status and send decide which buttons the order list offers.
        return s.store.add("orders", Store.row("uid", user.get("id"), "mid", mid, "mname", "鲜果超市", "status", status, "send", send,
                "goods", Collections.singletonList(Store.row("gid", gid, "goods_thumb", "/uploads/g.png", "goods_name", "苹果", "skutxt", "",
                        "goods_price", "9.90", "buy_num", "2")), "totalnum", "2", "totalprice", "29.80", "ps_txt", "快递"));
    }

    /**
     * Extras come as name/value pairs. Integer values go in as int and every other value is cast
     * to String, so any other type throws ClassCastException; an odd trailing name is ignored.
     */
    private static <T extends Activity> T start(Class<T> cls, Object... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int k = 0; k + 1 < extras.length; k += 2) {
            if (extras[k + 1] instanceof Integer) i.putExtra((String) extras[k], (int) (Integer) extras[k + 1]);
            else i.putExtra((String) extras[k], (String) extras[k + 1]);
        }
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private static Intent next(Activity a) {
        // Consumes the intent, so the next call returns the activity started after it, or null.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void toast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The list's row views once it holds this many rows. */
    private static RecyclerView rows(View list, int n) {
        RecyclerView rv = (RecyclerView) list;
        waitUntil(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 6000);
            return rv.getAdapter().getItemCount() == n;
        });
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Presses the last button of the dialog just shown (确认, or the picker's 确定). */
    private static void confirm(int pickerButton) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        if (pickerButton != 0) {
            root.findViewById(pickerButton).performClick();
        } else {
            ViewGroup buttons = (ViewGroup) ((ViewGroup) ((ViewGroup) root.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
            buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Asks the adapter for a new child view instead of finding one on screen, so clicks reach the
     * listeners bound for group g, child c.
     */
    private static View child(ShopCartActivity a, int g, int c) {
        ExpandableListView list = a.findViewById(R.id.ui_shopCart_exListView);
        return list.getExpandableListAdapter().getChildView(g, c, false, null, list);
    }

    @Test
    public void cartChecksChangesNumbersDeletesAndChecksOut() {
        String apple = cart(gid, "2");
        Object mid2 = s.store.add("stores", Store.row("uid", "8", "name", "衣橱服饰")).get("id");
        String shirt = cart(goods(mid2, "衬衫", "49.00"), "1");
        ShopCartActivity a = start(ShopCartActivity.class);
        // The title shows the number of cart lines once the cart has loaded.
        waitUntil(() -> text(a.getWindow().getDecorView(), R.id.ui_main_title_titleText).equals("购物车(2)"));
        ((TextView) child(a, 0, 0).findViewById(R.id.item_shopCart_child_checkBox)).performClick();
        // Only the apple line is checked: 2 × 9.90 = 19.80.
        assertEquals("￥19.80", text(a.getWindow().getDecorView(), R.id.ui_shopCart_totalMoney));
        ExpandableListView list = a.findViewById(R.id.ui_shopCart_exListView);
        // Edit mode on the first store's group shows the add and minus buttons.
        list.getExpandableListAdapter().getGroupView(0, true, null, list).findViewById(R.id.item_shopCart_group_editBtn).performClick();
        child(a, 0, 0).findViewById(R.id.item_shopCart_child_addBtn).performClick();
        // Adding one gives 3 × 9.90 = 29.70, and the new count is sent to the server, where
        // buy_num becomes 3.
        assertEquals("￥29.70", text(a.getWindow().getDecorView(), R.id.ui_shopCart_totalMoney));
        waitUntil(() -> "3".equals(s.store.byId("carts", apple).get("buy_num")));
        // Minus on a line of 1 asks to delete it; confirming removes the shirt line on the server,
        // and the title drops to 1.
        child(a, 1, 0).findViewById(R.id.item_shopCart_child_minusBtn).performClick();
        confirm(0);
        waitUntil(() -> s.store.byId("carts", shirt) == null && text(a.getWindow().getDecorView(), R.id.ui_main_title_titleText).equals("购物车(1)"));
        // Select-all now covers only the apple line, so checkout passes its id as cids and 29.70
        // as the total.
        a.findViewById(R.id.ui_shopCart_allChekbox).performClick();
        a.findViewById(R.id.ui_shopCart_payBtn).performClick();
        Intent order = next(a);
        assertEquals(CreateOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(apple, order.getStringExtra("cids"));
        assertEquals("29.70", order.getStringExtra("totalMoney"));
    }

    @Test
    public void aDeleteOrAReloadLeavesNoStaleSelectionAndAnEmptyCartLeadsToTheMall() {
        cart(gid, "1");
        String pear = cart(goods(mid, "梨", "5.00"), "1");
        ActivityController<ShopCartActivity> c = Robolectric.buildActivity(ShopCartActivity.class).setup();
        ShopCartActivity a = c.get();
        waitUntil(() -> text(a.getWindow().getDecorView(), R.id.ui_main_title_titleText).equals("购物车(2)"));
        a.findViewById(R.id.ui_shopCart_allChekbox).performClick();
        // Both lines at 1: 9.90 + 5.00 = 14.90.
        assertEquals("￥14.90", text(a.getWindow().getDecorView(), R.id.ui_shopCart_totalMoney));
        // After deleting the selected pear, the total reads 0.00 and pay is refused with a toast,
        // so no removed line stays counted.
        child(a, 0, 1).findViewById(R.id.item_shopCart_child_minusBtn).performClick();
        confirm(0);
        waitUntil(() -> text(a.getWindow().getDecorView(), R.id.ui_main_title_titleText).equals("购物车(1)"));
        assertEquals(null, s.store.byId("carts", pear));
        assertEquals("￥0.00", text(a.getWindow().getDecorView(), R.id.ui_shopCart_totalMoney));
        a.findViewById(R.id.ui_shopCart_payBtn).performClick();
        toast("请选择商品");
        // Unchecks all, empties the server cart and reloads through pause and resume; the total
        // must stay 0.00 and pay must start nothing.
        a.findViewById(R.id.ui_shopCart_allChekbox).performClick();
        s.store.all("carts").clear();
        c.pause().resume();
        waitUntil(() -> text(a.getWindow().getDecorView(), R.id.ui_main_title_titleText).equals("购物车(0)"));
        assertEquals("￥0.00", text(a.getWindow().getDecorView(), R.id.ui_shopCart_totalMoney));
        ShadowToast.reset();
        a.findViewById(R.id.ui_shopCart_payBtn).performClick();
        toast("请选择商品");
        assertEquals(null, next(a));
        // The footer exists only after layout; clicking it on an empty cart opens MainActivity
        // with Tag 2.
        View list = a.findViewById(R.id.ui_shopCart_exListView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        list.findViewById(R.id.footer_item_shopCart_type).performClick();
        Intent main = next(a);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("Tag", 0));
    }

    @Test
    public void checkoutOfTwoStoresWithDeliveryAndMessagePlacesAnUnpaidOrderForEach() {
        address("小王");
        cart(gid, "2");
        Object mid2 = s.store.add("stores", Store.row("uid", "8", "name", "晚霞茶铺")).get("id");
        cart(goods(mid2, "绿茶", "30.00"), "1");
        ShopCartActivity cart = start(ShopCartActivity.class);
        waitUntil(() -> text(cart.getWindow().getDecorView(), R.id.ui_main_title_titleText).equals("购物车(2)"));
        cart.findViewById(R.id.ui_shopCart_allChekbox).performClick();
        cart.findViewById(R.id.ui_shopCart_payBtn).performClick();
        CreateOrderActivity a = Robolectric.buildActivity(CreateOrderActivity.class, next(cart)).setup().get();
        // Six rows hold a head, a goods line and a footer for each of the two stores, so the heads
        // are at 0 and 3 and the footers at 2 and 5.
        RecyclerView rv = rows(a.findViewById(R.id.ui_mainList_recyclerView), 6);
        assertEquals("小王", text(row(rv, 0), R.id.item_create_order_head_nameText));
        assertEquals(Arrays.asList("鲜果超市", "晚霞茶铺"), Arrays.asList(text(row(rv, 0), R.id.item_create_order_head_storeName), text(row(rv, 3), R.id.item_create_order_head_storeName)));
        // Submitting before a delivery type is picked in each footer is refused.
        a.findViewById(R.id.ui_create_order_submitLayout).performClick();
        toast("请选择配送方式");
        // Accepts the picker's first option in each store's footer.
        for (int footer : new int[]{2, 5}) {
            row(rows(rv, 6), footer).findViewById(R.id.ui_create_orderFooter_sendTypeLayout).performClick();
            confirm(R.id.pickerview_submit);
            assertEquals("快递", text(row(rows(rv, 6), footer), R.id.ui_create_orderFooter_sendTypeText));
        }
        // Goods 19.80 + 30.00 plus 10.00 delivery for each store = 69.80.
        assertEquals("合计:￥69.80", text(a.getWindow().getDecorView(), R.id.ui_create_order_totalMoney));
        ((EditText) row(rows(rv, 6), 2).findViewById(R.id.ui_createOrder_footer_leaveMsgEdit)).setText("请尽快发货");
        a.findViewById(R.id.ui_create_order_submitLayout).performClick();
        toast("下单成功,请尽快付款");
        Intent mine = next(a);
        assertEquals(MyMallOrderActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(1, mine.getIntExtra("status", 0));
        // The first stored order is the apple store's: unpaid status 1, 29.80, and the message
        // typed in its footer; all cart lines are gone.
        Map<String, Object> o = s.store.all("orders").get(0);
        assertEquals(Arrays.asList("1", "29.80", "请尽快发货"), Arrays.asList(o.get("status"), o.get("totalprice"), o.get("message")));
        assertEquals(2, s.store.all("orders").size());
        assertTrue(s.store.all("carts").isEmpty());
        MyMallOrderActivity orders = Robolectric.buildActivity(MyMallOrderActivity.class, mine).setup().get();
        // Row 2 is the first order's footer on the unpaid page, showing the tea order as 30.00
        // plus 10.00 delivery.
        assertEquals("共1件商品 合计:￥40.00(含运费￥10.00)", text(row(page(orders, 1, 7), 2), R.id.item_myOrder_footer_totalText));
    }

    @Test
    public void anOrderNeedsAnAddress() {
        // With no address, opening the order screen toasts and starts AdditionAddressActivity. The
        // head then hides its address block, and submit is refused with no order stored.
        CreateOrderActivity a = start(CreateOrderActivity.class, "cids", cart(gid, "1"), "totalMoney", "9.90");
        toast("请先添加收货地址");
        assertEquals(AdditionAddressActivity.class.getName(), next(a).getComponent().getClassName());
        RecyclerView rv = rows(a.findViewById(R.id.ui_mainList_recyclerView), 3);
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.item_create_order_head_addressLayout).getVisibility());
        ShadowToast.reset();
        a.findViewById(R.id.ui_create_order_submitLayout).performClick();
        toast("请先添加收货地址");
        assertTrue(s.store.all("orders").isEmpty());
        address("小李");
        // The address broadcast makes the order screen reload and show the newly added contact.
        a.sendBroadcast(new Intent("data.broadcast.address"));
        waitUntil(() -> text(row(rows(rv, 3), 0), R.id.item_create_order_head_nameText).equals("小李"));
    }

    @Test
    public void addressesAddWithTheRegionPickerEditSetDefaultDeleteAndPickForTheOrder() {
        // Tag 0 opens the list for managing; Tag 1, used at the end, opens it for picking and
        // returns the chosen aid as the result.
        MyAddressActivity list = start(MyAddressActivity.class, "Tag", 0);
        list.findViewById(R.id.ui_main_title_rightTextBtn).performClick();
        AdditionAddressActivity add = Robolectric.buildActivity(AdditionAddressActivity.class, next(list)).setup().get();
        // Waits until the dialog shown while the form loads has closed before filling the form.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) add.findViewById(R.id.ui_addAddress_linkManEdit)).setText("小王");
        ((EditText) add.findViewById(R.id.ui_addAddress_linkTelEdit)).setText("13900000000");
        ((EditText) add.findViewById(R.id.ui_addAddress_detailAddress)).setText("建国路8号");
        add.findViewById(R.id.ui_addAddress_districtLayout).performClick();
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_options3)).setValue(1);
        confirm(R.id.pickerview_submit);
        assertEquals("北京市-朝阳区", text(add.getWindow().getDecorView(), R.id.ui_addAddress_districtText));
        add.findViewById(R.id.ui_addAddress_submitBtn).performClick();
        toast("恭喜您,收货地址添加成功");
        RecyclerView rv = rows(list.findViewById(R.id.ui_mainList_recyclerView), 2);
        assertEquals("默认地址", text(row(rv, 0), R.id.item_myAddress_defaultBtn));
        Map<String, Object> a = s.store.all("addresses").get(0);
        assertEquals(Arrays.asList("1", "11", "112"), Arrays.asList(a.get("pro"), a.get("city"), a.get("area")));
        row(rv, 0).findViewById(R.id.item_myAddress_editBtn).performClick();
        AdditionAddressActivity edit = Robolectric.buildActivity(AdditionAddressActivity.class, next(list)).setup().get();
        waitUntil(() -> text(edit.getWindow().getDecorView(), R.id.ui_addAddress_districtText).equals("北京市-朝阳区"));
        ((EditText) edit.findViewById(R.id.ui_addAddress_detailAddress)).setText("建国路9号");
        edit.findViewById(R.id.ui_addAddress_submitBtn).performClick();
        toast("恭喜您,收货地址修改成功");
        // The row map read earlier shows the new detail, so the edit changed the stored row in
        // place.
        assertEquals("建国路9号", a.get("address"));
        // A second, non-default address. Making it the default must clear the first one's flag,
        // and the list then shows it first.
        Map<String, Object> b = address("小李");
        b.put("isdefault", "0");
        list.sendBroadcast(new Intent("data.broadcast.address"));
        rows(rv, 3);
        row(rv, 1).findViewById(R.id.item_myAddress_defaultBtn).performClick();
        waitUntil(() -> "1".equals(b.get("isdefault")) && "0".equals(a.get("isdefault")));
        waitUntil(() -> text(row(rows(rv, 3), 0), R.id.item_myAddress_nameText).equals("小李"));
        // Deletes the row now at position 1, the first address, which leaves only b.
        row(rv, 1).findViewById(R.id.item_myAddress_delBtn).performClick();
        confirm(0);
        rows(rv, 2);
        assertEquals(Collections.singletonList(b), s.store.all("addresses"));
        MyAddressActivity pick = start(MyAddressActivity.class, "Tag", 1);
        row(rows(pick.findViewById(R.id.ui_mainList_recyclerView), 2), 0).performClick();
        assertEquals(b.get("id"), shadowOf(pick).getResultIntent().getStringExtra("aid"));
    }

    /** The buttons under each order of the list, in list order. */
    private static List<String> buttons(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            ViewGroup b = row(rv, i).findViewById(R.id.item_myOrder_footer_btnLayout);
            for (int k = 0; b != null && k < b.getChildCount(); k++) out.add(((TextView) b.getChildAt(k)).getText().toString());
            if (b != null) out.add("|");
        }
        return out;
    }

    /**
     * Finds the page fragment whose status argument matches and waits for its list to hold that
     * many rows; throws if no page has that status.
     */
    private static RecyclerView page(MyMallOrderActivity a, int status, int rows) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("status") == status) return rows(f.getView().findViewById(R.id.ui_mainList_recyclerView), rows);
        }
        throw new AssertionError("no page " + status);
    }

    @Test
    public void myOrdersByStateConfirmReceiptAndCancel() {
        Map<String, Object> shipped = order("2", "1");
        Map<String, Object> unpaid = order("1", "0");
        MyMallOrderActivity a = start(MyMallOrderActivity.class, "status", 0);
        // The tab strip's children are the status tabs; index 0 is all orders, index 2 awaits
        // receipt, and their counts come from the server.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.ui_myMall_goods_tabs)).getChildAt(0);
        waitUntil(() -> ((TextView) tabs.getChildAt(2)).getText().toString().equals("待收货(1)"));
        assertEquals("全部(2)", ((TextView) tabs.getChildAt(0)).getText().toString());
        RecyclerView rv = page(a, 0, 7);
        assertEquals("待付款", text(row(rv, 0), R.id.item_myOrder_head_status));
        // Newest first: the unpaid order offers cancel, the shipped one offers refund and confirm
        // receipt.
        assertEquals(Arrays.asList("取消订单", "|", "申请退款", "确认收货", "|"), buttons(rv));
        ((ViewGroup) row(rv, 5).findViewById(R.id.item_myOrder_footer_btnLayout)).getChildAt(1).performClick();
        confirm(0);
        waitUntil(() -> "3".equals(shipped.get("status")) && buttons(page(a, 0, 7)).equals(Arrays.asList("取消订单", "|", "评价", "|")));
        ((ViewGroup) row(rv, 2).findViewById(R.id.item_myOrder_footer_btnLayout)).getChildAt(0).performClick();
        confirm(0);
        waitUntil(() -> "0".equals(unpaid.get("status")) && buttons(page(a, 0, 7)).equals(Arrays.asList("|", "评价", "|")));
        assertEquals("已取消", text(row(rv, 0), R.id.item_myOrder_head_status));
    }

    @Test
    public void eachStateOffersItsOwnActionsAndTheStandInRefusesOthers() {
        Map<String, Object> paid = order("2", "0");
        Map<String, Object> shipped = order("2", "1");
        order("4", "1");
        order("5", "1");
        MyMallOrderActivity a = start(MyMallOrderActivity.class, "status", 0);
        RecyclerView rv = page(a, 0, 13);
        // Newest first: orders with status 5 and 4 show empty bars, then the shipped order, then
        // the paid but unsent one with cancel.
        assertEquals(Arrays.asList("|", "|", "申请退款", "确认收货", "|", "取消订单", "|"), buttons(rv));
        assertEquals("待发货", text(row(rv, 9), R.id.item_myOrder_head_status));
        ((ViewGroup) row(rv, 11).findViewById(R.id.item_myOrder_footer_btnLayout)).getChildAt(0).performClick();
        confirm(0);
        waitUntil(() -> buttons(page(a, 0, 13)).equals(Arrays.asList("|", "|", "申请退款", "确认收货", "|", "|")));
        assertEquals(Arrays.asList("0", "29.80"), Arrays.asList(paid.get("status"), s.store.byId("users", user.get("id")).get("money")));
        // Changes the server row behind the screen; the confirm-receipt button still shown is then
        // refused with a toast, and status stays 4.
        shipped.put("status", "4");
        ((ViewGroup) row(rv, 8).findViewById(R.id.item_myOrder_footer_btnLayout)).getChildAt(1).performClick();
        confirm(0);
        toast("当前订单状态不能进行此操作");
        assertEquals("4", shipped.get("status"));
    }

    @Test
    public void evaluateAReceivedOrderWithAPhotoAndTheCommentShowsOnTheGoods() throws Exception {
        Map<String, Object> o = order("3", "1");
        MyMallOrderActivity list = start(MyMallOrderActivity.class, "status", 3);
        RecyclerView rv = page(list, 3, 4);
        ((ViewGroup) row(rv, 2).findViewById(R.id.item_myOrder_footer_btnLayout)).getChildAt(0).performClick();
        EvaluateGoodsActivity a = Robolectric.buildActivity(EvaluateGoodsActivity.class, next(list)).setup().get();
        RecyclerView goods = rows(a.findViewById(R.id.ui_mainList_recyclerView), 1);
        // Empty content is refused before any rating or photo is set.
        a.findViewById(R.id.ui_evaluate_submitBtn).performClick();
        toast("请填写评价内容");
        ((RatingBar) row(goods, 0).findViewById(R.id.item_evaluateGoods_ratingBar)).setRating(4);
        ((EditText) row(goods, 0).findViewById(R.id.item_evaluateGoods_contentEdit)).setText("很新鲜");
        row(goods, 0).findViewById(R.id.item_evaluateGoods_addPhoto).performClick();
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Answers the photo picker's intent with the URI of a small temporary file, which the
        // screen then shows as one thumbnail.
        shadowOf(a).receiveResult(next(a), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitUntil(() -> ((ViewGroup) row(rows(goods, 1), 0).findViewById(R.id.item_evaluateGoods_photoLayout)).getChildCount() == 1);
        a.findViewById(R.id.ui_evaluate_submitBtn).performClick();
        toast("评价成功");
        // Evaluating sets the order's status to 5 and stores a comment with the rating, the text,
        // the user's realname and an uploaded image path.
        assertEquals("5", o.get("status"));
        Map<String, Object> c = s.store.all("goods_comments").get(0);
        assertEquals(Arrays.asList("4", "很新鲜", "小王"), Arrays.asList(c.get("star"), c.get("content"), c.get("nickname")));
        assertTrue(String.valueOf(c.get("imgs")).startsWith("/uploads/"));
        ActivityController<ProDetailActivity> p = Robolectric.buildActivity(ProDetailActivity.class,
                new Intent(a, ProDetailActivity.class).putExtra("gid", String.valueOf(gid))).setup();
        // The goods detail page counts the new comment; the controller is then torn down through
        // its lifecycle.
        waitUntil(() -> text(p.get().getWindow().getDecorView(), R.id.frag_goodsDetail_evaNumText).equals("商品评价(1)"));
        p.pause().stop().destroy();
    }
}
