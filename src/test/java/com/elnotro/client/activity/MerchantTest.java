/*
 * Robolectric tests for the merchant side, run against a StubServer. Before each test the server
 * holds a plain user, the fan, and the client is logged in as a certified merchant with a 30.00
 * balance. Tests seed rows or edit the two user maps, start screens, and poll until data shows.
 * They then click, and check started intents, toasts, texts or the server's rows. The helpers lay
 * out screens and lists before reading them, because ViewPager pages and RecyclerView rows only
 * exist once they are laid out. Screens started here are not closed after a test.
 */
package com.elnotro.client.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elnotro.client.R;
import com.elnotro.client.TestSupport;
import com.elnotro.client.fragment.LeaveMessageFragment;
import com.elnotro.client.fragment.MerchantMessageFragment;
import com.elnotro.client.fragment.MerchantPersonalFragment;
import com.elnotro.client.fragment.MerchantSysMsgFragment;
import com.elnotro.client.fragment.MerchantUesrMsgFragment;
import com.elnotro.server.Store;
import com.elnotro.server.StubServer;
import com.elnotro.server.TestAccess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.elnotro.client.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The merchant side: home and personal page, adverts management, messages, fans, statistics. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {
    /**
     * Gives the tests the server's store and its rows.
     */
    private StubServer s;
    /**
     * The logged-in merchant and another user. Tests change these maps in place, such as
     * merchant_money, access_token or sex. The screens then show those changes, so these are the
     * rows the server answers from.
     */
    private Map<String, Object> me, fan;

    @Before
    public void setUp() throws Exception {
        s = TestSupport.start();
        // The fan is made before logging in, and its display name 小李 is what the readers,
        // conversations and fans lists must show.
        fan = TestAccess.newUser(s);
        fan.put("realname", "小李");
        // merchant_money 30.00 is the balance the personal page must show. It is also too little
        // for the 40.00 top-up tried in the adverts test.
        me = TestSupport.loginAs(s, "telphone", "13800000000", "realname", "好运便利店", "iscert", "2", "is_company", "2", "merchant_money", "30.00");
    }

    private static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int k = 0; k + 1 < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        // Unlike MallTest, the controller is not kept, so these screens stay alive after the test.
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private static Intent next(Activity from, Class<?> cls) {
        // Takes the started intent off the queue and checks its target. If nothing was started the
        // intent is null and this throws.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private static <T extends Activity> T open(Class<T> cls, Activity from) {
        // Launches exactly the intent that from started, after next has checked its class.
        return Robolectric.buildActivity(cls, next(from, cls)).setup().get();
    }

    private static void toast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns the activity so the call can be chained inside the page() wait condition.
     */
    private static <T extends FragmentActivity> T layout(T a) {
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
        return a;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of one view of every row (rows laid out first). */
    private static List<String> texts(RecyclerView rv, int id) {
        // The 20000-pixel height binds every row at once, so each position has a view holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(p);
            // Rows without a holder, or without a view of that id, such as a footer, add nothing
            // to the result.
            View v = h == null ? null : h.itemView.findViewById(id);
            if (v != null) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** Clicks a row (id 0) or a view inside it. */
    private static void click(RecyclerView rv, int position, int id) {
        // Called only for its layout side effect, which binds the row that is clicked next.
        texts(rv, id);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.ui_mainList_recyclerView);
    }

    private static <T extends Fragment> T page(FragmentActivity a, Class<T> cls) {
        // Each poll lays the activity out again, because the ViewPager creates its page fragments
        // on layout. It stops once a fragment of the class has a view.
        waitUntil(() -> layout(a).getSupportFragmentManager().getFragments().stream().anyMatch(f -> cls.isInstance(f) && f.getView() != null));
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        // Reached only if no fragment of the class exists after the wait.
        return null;
    }

    /** The personal page once its header (ManagePerson) has loaded. */
    private static View personal(MerchantManageActivity a) {
        View p = page(a, MerchantPersonalFragment.class).getView();
        // The balance line waits for the data loaded with the page. The merchant_money 30.00 set
        // at login makes the expected text.
        waitUntil(() -> "账户余额: ￥30.00".equals(text(p, R.id.frag_merchant_personal_balanceText)));
        return p;
    }

    private String advert(String title, Object uid) {
        // Adds a type 3 notice in category 175 with no reward, for the given owner. Returns its
        // id, cast to String.
        return (String) s.store.add("adverts", Store.row("uid", uid, "msgtype", "3", "catid", "175", "cate_name", "招聘求职", "title", title,
                "contents", title, "thumbs", new ArrayList<>(), "thumb", "", "reward", "0.00", "reward_left", "0.00", "readmoney", "0.10",
                "sharemoney", "0.20", "addtime", "2024-05-01 10:00", "read_num", 0)).get("id");
    }

    @Test
    public void homePagesPersonalEntriesAndTheCreateShopGate() {
        MerchantManageActivity a = start(MerchantManageActivity.class);
        ViewPager pager = a.findViewById(R.id.ui_merchantManage_viewpager);
        // The merchant home has four pages, with the personal page at index 3.
        assertEquals(4, pager.getAdapter().getCount());
        ((ViewGroup) a.findViewById(R.id.ui_merchantManage_bottomLayout)).getChildAt(3).performClick();
        View p = personal(a);
        assertEquals("好运便利店", text(p, R.id.frag_merchant_personal_nameText));
        // Pairs each personal-page entry with the screen its click must start.
        Object[][] entries = {{R.id.frag_merchant_personal_rechargeBtn, RechargeActivity.class}, {R.id.frag_merchant_dealRecordLayout, MerchantStatisticsActivity.class},
                {R.id.frag_merchant_myInfoLayout, MyInfoDetailActivity.class}, {R.id.frag_merchant_merchantFunsLayout, MerchantFunsActivity.class},
                {R.id.frag_merchant_myMsgLayout, MerchantMsgActivity.class}, {R.id.frag_merchant_couponCheckLayout, MerchantCouponCheckActivity.class},
                {R.id.frag_merchant_couponLayout, ConponManageActivity.class}, {R.id.frag_merchant_partTimeJobLayout, MerchantRecruitPartTimeActvity.class},
                {R.id.frag_merchant_authStateLayout, CompanyAuthActivity.class}, {R.id.frag_merchant_createStoreLayout, CreateShopActivity.class}};
        for (Object[] e : entries) {
            p.findViewById((Integer) e[0]).performClick();
            // next consumes each started intent, so every entry is checked against its own target.
            next(a, (Class<?>) e[1]);
        }
        p.findViewById(R.id.frag_merchant_cutUserLayout).performClick();
        Intent user = next(a, MainActivity.class);
        // Switching to the user side opens MainActivity with Tag 3 and isClose set.
        assertEquals(3, user.getIntExtra("Tag", 0));
        assertTrue(user.getBooleanExtra("isClose", false));
        // A shop already approved ("2") is told to set it up on the merchant side instead.
        TestSupport.prefs().edit().putString("ismerchant", "2").commit();
        p.findViewById(R.id.frag_merchant_createStoreLayout).performClick();
        assertEquals("店铺审核成功，请至商家端进行店铺设置", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Each pair is a section entry and the pager index it must jump to. Between clicks the
        // pager goes back to index 3 so the personal page is shown again.
        int[][] sections = {{R.id.frag_merchant_fullTimeJobLayout, 1}, {R.id.frag_merchant_mallManageLayout, 2}, {R.id.frag_merchant_msgManageLayout, 0}};
        for (int[] e : sections) {
            page(a, MerchantPersonalFragment.class).getView().findViewById(e[0]).performClick();
            assertEquals(e[1], pager.getCurrentItem());
            pager.setCurrentItem(3, false);
        }
        a.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        // Back on the merchant home must put up a dialog that is showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logoutClearsTheLogin() {
        MerchantManageActivity a = start(MerchantManageActivity.class);
        ((ViewPager) a.findViewById(R.id.ui_merchantManage_viewpager)).setCurrentItem(3, false);
        personal(a).findViewById(R.id.frag_merchant_logoutBtn).performClick();
        // Reaches the logout dialog's content and takes its third child as the button row.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup buttons = (ViewGroup) root.getChildAt(2);
        // Presses the last button in that row. The toast and cleared login below show that it
        // confirms.
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        toast("恭喜您,账号已成功退出");
        assertEquals(0, next(a, MainActivity.class).getIntExtra("Tag", -1));
        // The default "x" makes any key still present fail this joined comparison. Only all three
        // keys holding empty strings give "".
        assertEquals("", TestSupport.prefs().getString("uid", "x") + TestSupport.prefs().getString("access_token", "x") + TestSupport.prefs().getString("ismerchant", "x"));
        // The server side is cleared too: the merchant's token becomes empty.
        assertEquals("", me.get("access_token"));
    }

    @Test
    public void advertsRefreshPromoteWithItsCostReadersAndComments() throws Exception {
        String aid = advert("招聘店员", me.get("id"));
        advert("别人的通告", fan.get("id"));
        MerchantManageActivity a = start(MerchantManageActivity.class);
        View v = page(a, MerchantMessageFragment.class).getView();
        RecyclerView list = v.findViewById(R.id.ui_mainList_recyclerView);
        // Only the merchant's own notice is listed, not the fan's.
        waitUntil(() -> texts(list, R.id.item_merchantMsg_title).equals(Arrays.asList("招聘店员")));
        advert("较新的通告", fan.get("id"));
        // Refreshing must move the merchant's notice to the last adverts row, after the fan's
        // newer one.
        click(list, 0, R.id.item_merchantMsg_refreshBtn);
        toast("刷新成功");
        List<Map<String, Object>> feed = s.store.all("adverts");
        assertEquals(aid, feed.get(feed.size() - 1).get("id"));

        click(list, 0, R.id.item_merchantMsg_topBtn);
        // The top-up dialog opens with a cost of 50.00.
        waitUntil(() -> text(v, R.id.ui_mainList_dialog_titleText).endsWith("￥50.00"));
        v.findViewById(R.id.ui_mainList_industryLayout1).performClick();
        v.findViewById(R.id.ui_mainList_dayNumLayout).performClick();
        Dialog days = ShadowDialog.getLatestDialog();
        ((NumberPicker) days.findViewById(R.id.pickerview_options1)).setValue(1);
        days.findViewById(R.id.pickerview_submit).performClick();
        assertTrue(text(v, R.id.ui_mainList_dialog_titleText).endsWith("￥40.00"));
        v.findViewById(R.id.ui_mainList_affirmBtn).performClick();
        // 30.00 is less than 40.00, so the top-up is refused and the balance stays at 30.00.
        toast("账户余额不足，请先充值");
        assertEquals("30.00", me.get("merchant_money"));
        me.put("merchant_money", "100.00");
        v.findViewById(R.id.ui_mainList_affirmBtn).performClick();
        toast("置顶成功");
        // 100.00 − 40.00 = 60.00.
        assertEquals("60.00", me.get("merchant_money"));
        waitUntil(() -> texts(list, R.id.item_merchantMsg_statusText).get(0).startsWith("分类置顶至"));
        advert("最新的通告", fan.get("id"));
        // Reads the whole category 175 home feed over HTTP, using the \A delimiter to get the
        // stream as one token.
        String cat = new java.util.Scanner(new java.net.URL(com.elnotro.client.core.common.Urls.home + "&catid=175").openStream(), "UTF-8").useDelimiter("\\A").next();
        // The topped notice must come before the newer notice that was added after it.
        assertTrue(cat.matches("(?s).*招聘店员.*最新的通告.*"));
        // Once the top-up is done, the dialog popup is hidden.
        assertEquals(View.GONE, v.findViewById(R.id.popupWindow).getVisibility());
        click(list, 0, 0);
        assertEquals(aid, next(a, EditMsgActivity.class).getStringExtra("aid"));

        s.store.add("home_reads", Store.row("uid", fan.get("id"), "aid", aid, "type", "1", "adddate", "2024-05-02 09:00", "rewarded", "0"));
        click(list, 0, R.id.item_merchantMsg_readBtn);
        LookReadcountActivity readers = open(LookReadcountActivity.class, a);
        waitUntil(() -> texts(list(readers), R.id.item_look_readCount_nameText).equals(Arrays.asList("小李")));
        waitUntil(() -> "共 1 人".equals(text(readers.getWindow().getDecorView(), R.id.ui_main_list_statisticsText)));
        click(list(readers), 0, 0);
        // A reader row opens a chat with that reader, passed as duid.
        assertEquals(fan.get("id"), next(readers, ChartListActivity.class).getStringExtra("duid"));

        // The comment map is kept so the status set by the pass action can be read from it
        // directly.
        Map<String, Object> c = s.store.add("home_comments", Store.row("aid", aid, "uid", fan.get("id"), "contents", "还招人吗", "adddate", "2024-05-02 10:00"));
        click(list, 0, R.id.item_merchantMsg_leaveBtn);
        LeaveManageActivity leave = open(LeaveManageActivity.class, a);
        RecyclerView cl = page(leave, LeaveMessageFragment.class).getView().findViewById(R.id.ui_mainList_recyclerView);
        waitUntil(() -> texts(cl, R.id.item_leaveMsg_contentText).equals(Arrays.asList("还招人吗")));
        click(cl, 0, R.id.item_leaveMsg_passBtn);
        toast("操作成功");
        // Passing the comment sets its status to 2.
        assertEquals("2", c.get("status"));
        com.scwang.smartrefresh.layout.SmartRefreshLayout rl = page(leave, LeaveMessageFragment.class).getView().findViewById(R.id.ui_mainList_refreshLayout);
        // The list reloads after the pass action. The test waits for that reload to end so the
        // reply click lands on a bound row.
        waitUntil(() -> !rl.isRefreshing());
        click(cl, 0, R.id.item_leaveMsg_replyBtn);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText("还招，欢迎来面试");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> texts(cl, R.id.item_leaveMsg_replyText).equals(Arrays.asList("回复: 还招，欢迎来面试")));
    }

    @Test
    public void noticesAndConversations() {
        s.store.add("home_messages", Store.row("uid", me.get("id"), "atype", "2", "typename", "发布通知", "notes", "您的信息已发布", "adddate", "2024-05-01"));
        // Two notices for the merchant with atype 2 and 1. Only the atype 2 one, 您的信息已发布, must be
        // listed.
        s.store.add("home_messages", Store.row("uid", me.get("id"), "atype", "1", "typename", "奖励通知", "notes", "您获得阅读奖励", "adddate", "2024-05-01"));
        // An unread chat from the fan to the merchant shows as a conversation with 小李 and an
        // unread count of 1.
        s.store.add("home_chats", Store.row("uid", fan.get("id"), "duid", me.get("id"), "contents", "在吗", "adddate", "2024-05-02", "isread", "0"));
        MerchantMsgActivity a = start(MerchantMsgActivity.class);
        RecyclerView notices = page(a, MerchantSysMsgFragment.class).getView().findViewById(R.id.ui_mainList_recyclerView);
        RecyclerView chats = page(a, MerchantUesrMsgFragment.class).getView().findViewById(R.id.ui_mainList_recyclerView);
        waitUntil(() -> texts(notices, R.id.item_systemMsg_content).equals(Arrays.asList("您的信息已发布")));
        waitUntil(() -> texts(chats, R.id.item_userMsg_userNameText).equals(Arrays.asList("小李")));
        assertEquals("1", texts(chats, R.id.item_userMsg_msgCountText).get(0));
        click(chats, 0, 0);
        assertEquals(fan.get("id"), next(a, ChartListActivity.class).getStringExtra("duid"));
    }

    @Test
    public void fansStatisticsAndMoneyLogs() {
        Map<String, Object> store = s.store.add("stores", Store.row("uid", me.get("id"), "name", "好运便利店"));
        // The fan follows the merchant's shop, so the fan appears in the fans list.
        s.store.add("store_attents", Store.row("uid", fan.get("id"), "mid", store.get("id"), "adddate", "2024-05-01 08:00"));
        fan.put("sex", "2");
        fan.put("marriage", "1");
        MerchantFunsActivity f = start(MerchantFunsActivity.class);
        waitUntil(() -> texts(list(f), R.id.item_merchantFuns_nickName).equals(Arrays.asList("小李")));
        assertEquals("共 1 人", text(f.getWindow().getDecorView(), R.id.ui_main_list_statisticsText));
        // The fan's marriage value 1 must be shown as 未婚.
        assertEquals("未婚", texts(list(f), R.id.item_merchantFuns_marriageText).get(0));
        click(list(f), 0, 0);
        assertEquals(fan.get("id"), next(f, ChartListActivity.class).getStringExtra("duid"));

        // A type 1 log of −40.00 for advertising and a type 3 log of 12.50 for mall income, dated
        // a day apart.
        s.store.add("person_money_logs", Store.row("uid", me.get("id"), "atype", "2", "type", "1", "typename", "通告置顶", "notes", "置顶2天",
                "money", "-40.00", "totalmoney", "30.00", "adddate", "2024-05-02 10:00"));
        s.store.add("person_money_logs", Store.row("uid", me.get("id"), "atype", "2", "type", "3", "typename", "商城收入", "notes", "订单",
                "money", "12.50", "totalmoney", "42.50", "adddate", "2024-05-03 10:00"));
        MerchantStatisticsActivity st = start(MerchantStatisticsActivity.class);
        View sv = st.getWindow().getDecorView();
        waitUntil(() -> "-40.00".equals(text(sv, R.id.ui_merchantStatistics_advText)));
        assertEquals("12.50", text(sv, R.id.ui_merchantStatistics_mallText));
        // The balance shows 30.00, not the 42.50 total of the later log.
        assertEquals("30.00", text(sv, R.id.ui_merchantStatistics_blanceText));
        st.findViewById(R.id.ui_merchantStatistics_advLayout).performClick();
        MerchantDealRecordActivity r = open(MerchantDealRecordActivity.class, st);
        // The advertising entry lists only the type 1 log.
        waitUntil(() -> texts(list(r), R.id.item_dealRecord_title).equals(Arrays.asList("通告置顶")));
        MerchantLogsActivity logs = start(MerchantLogsActivity.class);
        // The full log lists both entries, the later-dated 商城收入 first.
        waitUntil(() -> texts(list(logs), R.id.item_dealRecord_title).equals(Arrays.asList("商城收入", "通告置顶")));
    }

    @Test
    public void lapsedTokenClearsTheLogin() {
        // Changing the server's token leaves the client's saved token unmatched. The first request
        // is then treated as an expired login: a toast, the login screen, and uid cleared from
        // prefs.
        me.put("access_token", "lapsed");
        MerchantFunsActivity f = start(MerchantFunsActivity.class);
        toast("登录已过期，请重新登录");
        next(f, MainLoginActivity.class);
        assertEquals("", TestSupport.prefs().getString("uid", "x"));
    }
}
