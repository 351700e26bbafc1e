package com.elnotro.client.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elnotro.client.R;
import com.elnotro.client.TestSupport;
import com.elnotro.client.core.common.Urls;
import com.elnotro.client.core.widget.WebViewWithProgress;
import com.elnotro.client.fragment.SystemMsgFragment;
import com.elnotro.client.fragment.UesrMessageFragment;
import com.elnotro.server.Store;
import com.elnotro.server.StubServer;
import com.elnotro.server.TestAccess;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import java.util.List;
import java.util.ArrayList;
import com.elnotro.client.fragment.MyMessageFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import static com.elnotro.client.TestSupport.waitUntil;
import static com.elnotro.client.activity.HomeTest.advert;
import static com.elnotro.client.activity.HomeTest.next;
import static com.elnotro.client.activity.HomeTest.open;
import static com.elnotro.client.activity.HomeTest.start;
import static com.elnotro.client.activity.HomeTest.texts;
import static com.elnotro.client.activity.HomeTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages and chats, my reads and shares, the lottery, web pages, and a lapsed login. */
@RunWith(RobolectricTestRunner.class)
public class HomeMessagesTest {
    private StubServer s;
    private Map<String, Object> me;

    @Before
    public void setUp() throws Exception {
        s = TestSupport.start();
        // One free lottery try and one platform coin: the lottery test spends the try on its first
        // valid bet and the coin on its second, so its third is refused.
        me = TestSupport.loginAs(s, "telphone", "13800000000", "realname", "小王", "freetimes", "1", "platb", "1");
    }

    /**
     * Waits until HomeTest.layout(a) holds at least two fragments, then returns the first of the
     * activity's fragments that is a cls, or null when none is.
     */
    private static Fragment fragment(FragmentActivity a, Class<?> cls) {
        waitUntil(() -> HomeTest.layout(a).getSupportFragmentManager().getFragments().size() >= 2);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f;
        return null;
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.ui_mainList_recyclerView);
    }

    @Test
    public void noticesPageAndConversationsOpenAChat() throws Exception {
        // Twelve notices for the user: eleven plain ones numbered 0 to 10 and one publisher
        // notice.
        for (int i = 0; i < 11; i++) s.store.add("home_messages", Store.row("uid", me.get("id"), "typename", "系统通知", "notes", "通知" + i, "adddate", "2024-05-01"));
        s.store.add("home_messages", Store.row("uid", me.get("id"), "atype", "2", "typename", "发布通知", "notes", "商家通知", "adddate", "2024-05-01"));
        Map<String, Object> shop = TestAccess.newUser(s);
        shop.put("realname", "好运便利店");
        for (String t : new String[]{"到货了", "快来取"}) {
            // Two unread chats from the shop to the user, added oldest first.
            s.store.add("home_chats", Store.row("uid", shop.get("id"), "duid", me.get("id"), "contents", t, "adddate", "2024-05-02", "isread", "0"));
        }
        SystemMsgActivity a = start(SystemMsgActivity.class);
        Fragment sys = fragment(a, SystemMsgFragment.class), chats = fragment(a, UesrMessageFragment.class);
        RecyclerView notices = list(sys), convs = list(chats);
        SmartRefreshLayout refresh = sys.getView().findViewById(R.id.ui_mainList_refreshLayout);
        // The first load shows 11 rows, with the last plain notice added, 通知10, on top; the
        // twelfth only comes with the next-page pull below.
        waitUntil(() -> notices.getAdapter().getItemCount() == 11);
        assertEquals("通知10", texts(notices, R.id.item_systemMsg_content).get(0));
        // A page that fails to load is asked again by the next pull.
        TestSupport.offline(s, () -> {
            assertTrue(HomeTest.pull(a, refresh, -600));
            toast("网络异常，请稍后重试");
        });
        // Online again, the same pull brings the one remaining row and the toast saying everything
        // is loaded.
        assertTrue(HomeTest.pull(a, refresh, -600));
        waitUntil(() -> notices.getAdapter().getItemCount() == 12);
        toast("已加载全部");

        ((ViewPager) a.findViewById(R.id.ui_mainTab_pager)).setCurrentItem(1, false);
        // Conversations are on page 1 of the pager; the shop's two unread messages make one row
        // with a count of 2.
        waitUntil(() -> texts(convs, R.id.item_userMsg_msgCountText).equals(Arrays.asList("2")));
        assertEquals("好运便利店", texts(convs, R.id.item_userMsg_userNameText).get(0));
        HomeTest.clickRow(convs, 0);
        ChartListActivity chat = open(ChartListActivity.class, a);
        RecyclerView talk = chat.findViewById(R.id.ui_mainList_recyclerView);
        // The chat lists the message added last on top.
        waitUntil(() -> texts(talk, R.id.item_advComment_contents).equals(Arrays.asList("快来取", "到货了")));
        ((EditText) chat.findViewById(R.id.ui_chartList_editTalkEdit)).setText("好的");
        chat.findViewById(R.id.ui_chartList_sendBtn).performClick();
        waitUntil(() -> texts(talk, R.id.item_advComment_contents).equals(Arrays.asList("好的", "快来取", "到货了")));
        // Pulling the conversations down refreshes them. After the chat was opened and answered,
        // the row shows the reply as its last message and no unread ones.
        assertTrue(HomeTest.pull(a, chats.getView().findViewById(R.id.ui_mainList_refreshLayout), 600));
        waitUntil(() -> texts(convs, R.id.item_userMsg_msgText).equals(Arrays.asList("好的")));
        assertEquals("0", texts(convs, R.id.item_userMsg_msgCountText).get(0));
    }

    @Test
    public void lapsedLoginClearsItAndOpensTheLoginScreen() {
        // The user's token now differs from the one in the prefs, so the screen's first request is
        // answered as a lapsed login.
        me.put("access_token", "lapsed");
        SystemMsgActivity a = start(SystemMsgActivity.class);
        toast("登录已过期，请重新登录");
        next(a, MainLoginActivity.class);
        // The default "x" tells an emptied uid from a removed one: the app must leave uid stored
        // as an empty string.
        assertEquals("", TestSupport.prefs().getString("uid", "x"));
    }

    @Test
    public void myReadsAndSharesOpenTheAdvert() {
        // advert returns the new advert's aid; opening its detail page is what puts it in the
        // user's reads.
        String read = advert(s, "175", "招聘店员");
        String shared = advert(s, "76", "整租一居");
        AdvDetailActivity a = start(AdvDetailActivity.class, "aid", read);
        waitUntil(() -> "招聘店员".equals(HomeTest.text(a, R.id.ui_advDetail_title)));
        AdvDetailActivity b = start(AdvDetailActivity.class, "aid", shared);
        waitUntil(() -> "整租一居".equals(HomeTest.text(b, R.id.ui_advDetail_title)));
        // The share is still recorded when the reward is gone, since the shares list below holds
        // this advert.
        b.findViewById(R.id.ui_advDetail_shareBtn).performClick();
        toast("奖励已领完");
        MyMessageActivity m = start(MyMessageActivity.class);
        List<Fragment> pages = new ArrayList<>();
        // pages is refilled on each try because the condition runs many times; the first
        // MyMessageFragment is the reads page, the second the shares page.
        waitUntil(() -> {
            pages.clear();
            for (Fragment f : HomeTest.layout(m).getSupportFragmentManager().getFragments()) if (f instanceof MyMessageFragment) pages.add(f);
            return pages.size() == 2;
        });
        RecyclerView reads = list(pages.get(0)), shares = list(pages.get(1));
        waitUntil(() -> texts(reads, R.id.item_my_message_title).equals(Arrays.asList("整租一居", "招聘店员"))
                && texts(shares, R.id.item_my_message_title).equals(Arrays.asList("整租一居")));
        HomeTest.clickRow(reads, 1);
        assertEquals(read, next(m, AdvDetailActivity.class).getStringExtra("aid"));
        // Once signed out, a pull ends at once.
        SmartRefreshLayout refresh = pages.get(0).getView().findViewById(R.id.ui_mainList_refreshLayout);
        me.put("access_token", "lapsed");
        // This pull meets the lapsed token and clears the stored login.
        assertTrue(HomeTest.pull(m, refresh, 600));
        toast("登录已过期，请重新登录");
        assertTrue(HomeTest.pull(m, refresh, 600));
        toast("请先登录您的账号");
        // The second pull sends no request, so no answer ends the refresh; the screen must end it
        // itself.
        waitUntil(() -> !refresh.isRefreshing());
    }

    @Test
    public void lotteryBetsWithFreeTimesThenCoinsAndListsMineByDate() {
        MyRaffleActivity mine = start(MyRaffleActivity.class);
        RecyclerView history = mine.findViewById(R.id.ui_mainList_recyclerView);
        waitUntil(() -> HomeTest.layout(mine).findViewById(R.id.footer_main_Layout_type).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.ui_myRaffle_bottomLayout_raffleBtn).performClick();
        RaffleActivity r = open(RaffleActivity.class, mine);
        TextView head = r.findViewById(R.id.ui_raffle_headText);
        waitUntil(() -> head.getText().toString().contains("免费次数：1\n近期开奖号码：719  042  358"));
        assertEquals(4, ((RecyclerView) r.findViewById(R.id.ui_mainList_recyclerView)).getAdapter().getItemCount());
        EditText number = r.findViewById(R.id.ui_raffle_numberEdit);
        // Each bet gives the number typed, the toast expected and the head text after it. Two
        // digits are refused with nothing spent, 123 uses the free try, and 456 takes the one coin
        // (1 → 0). 789 finds neither a try nor a coin and is refused.
        String[][] bets = {{"12", "请输入3位数字", "免费次数：1"}, {"123", "投注成功，等待开奖", "平台币：1  免费次数：0"},
                {"456", "投注成功，等待开奖", "平台币：0  免费次数：0"}, {"789", "平台币不足", "平台币：0  免费次数：0"}};
        for (String[] bet : bets) {
            number.setText(bet[0]);
            // Clearing toasts first keeps the identical success toast of the 123 bet from passing
            // for the 456 one.
            ShadowToast.reset();
            r.findViewById(R.id.ui_raffle_betBtn).performClick();
            toast(bet[1]);
            waitUntil(() -> head.getText().toString().contains(bet[2]));
        }
        r.findViewById(R.id.ui_raffle_playMenthLayout).performClick();
        assertEquals("抽奖说明", next(r, WebViewActivity.class).getStringExtra("title"));

        assertTrue(HomeTest.pull(mine, mine.findViewById(R.id.ui_mainList_refreshLayout), 600));
        // Both bets fall into one row, newest first, each with what it cost: 456 one coin, 123
        // free.
        waitUntil(() -> texts(history, R.id.item_myRaffle_type).equals(Arrays.asList("456 1平台币\n123 免费")));
        assertEquals(View.GONE, mine.findViewById(R.id.footer_main_Layout_type).getVisibility());
        // After this short page the footer is hidden and a next-page pull is refused, so pull
        // reports false.
        assertFalse(HomeTest.pull(mine, mine.findViewById(R.id.ui_mainList_refreshLayout), -600));
    }

    private static String loaded(Activity page) {
        return shadowOf(((WebViewWithProgress) page.findViewById(R.id.ui_webViewBanner_webview)).getWebView()).getLastLoadedUrl();
    }

    @Test
    public void pagesOpenedInTheWebViewsCarryTheAppAndLoginAndAreServed() throws Exception {
        Activity mine = MineTest.mineTab();
        Activity set = MineTest.start(MineTest.click(mine, R.id.frag_person_contentView_settingLayout));
        String url = loaded(MineTest.start(MineTest.click(set, R.id.ui_setting_agreementLayout)));
        // The app appends platform, version and the stored uid and access_token to the page
        // address it opens.
        assertTrue(url.startsWith(Urls.H5Url + "&id=5&act=1&platform=Android&version=1.0&uid=" + me.get("id") + "&access_token=" + me.get("access_token")));
        String page = TestSupport.fetch(url);
        // fetch puts the content type before the first line break, so this checks that the page is
        // served as HTML.
        assertTrue(page.startsWith("text/html"));
        assertTrue(page.contains("<h3>用户协议</h3><p>使用本平台即表示您同意遵守平台的各项规则。</p>"));
        Activity qr = MineTest.start(MineTest.click(mine, R.id.frag_person_contentView_myCodeLayout));
        // The code page's referral code is the logged-in user's id.
        assertTrue(TestSupport.fetch(loaded(qr)).contains("<p>推荐码：" + me.get("id") + "</p>"));
    }
}
