/*
 * Robolectric tests that drive the wallet, referral, share, feedback, VIP, settings and coupon
 * screens against the StubServer in s, then check both what the screens show and what the server's
 * store holds. Each test seeds a login through TestSupport.loginAs, reaches screens by clicking
 * through the mine tab with MineTest helpers, and polls with waitUntil because server replies
 * arrive asynchronously. The map returned by loginAs is read again after requests, and its
 * balances are expected to have changed, so it reflects server-side updates. The withdraw, list
 * and confirm helpers wrap the payee dialog, row loading and confirmation dialogs that several
 * tests share.
 */
package com.elnotro.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnotro.client.R;
import com.elnotro.client.TestSupport;
import com.elnotro.client.core.widget.CustomDialog;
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

import java.util.Map;

import static com.elnotro.client.TestSupport.waitUntil;
import static com.elnotro.client.activity.MineTest.click;
import static com.elnotro.client.activity.MineTest.mineTab;
import static com.elnotro.client.activity.MineTest.start;
import static com.elnotro.client.activity.MineTest.text;
import static com.elnotro.client.activity.MineTest.toast;
import static com.elnotro.client.activity.MineTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet (withdraw, records, money log, shop income), referrals, shares, settings, feedback, VIP, coupons. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private StubServer s;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test works with the server TestSupport.start returns at
        // that point.
        s = TestSupport.start();
    }

    /** Fills the payee in the in-page dialog and submits the amount. */
    private static void withdraw(Activity w, String amount) {
        // The payee dialog is filled and confirmed before the amount is typed and submitted; an
        // empty or invalid amount still goes through these steps, which is how the validation
        // cases reach their toasts.
        click(w, R.id.ui_withdraw_headLayout);
        type(w, R.id.dialog_withdraw_dialogName, "王五");
        type(w, R.id.dialog_withdraw_dialogAccount, "wang@example.com");
        click(w, R.id.dialog_withdraw_dialogConfirm);
        type(w, R.id.ui_withdraw_moneyEdit, amount);
        click(w, R.id.ui_withdraw_submitBtn);
    }

    /** The list screen's row views after its page has loaded. */
    private static RecyclerView list(Activity a, int rows) {
        // A RecyclerView only creates child views during layout, so without the forced measure and
        // layout below, getChildAt would return null even after the adapter has items.
        RecyclerView list = (RecyclerView) a.findViewById(R.id.ui_mainList_recyclerView);
        waitUntil(() -> {
            // Measuring and laying out is repeated on every poll so rows bound after a late server
            // reply also become children. The fixed exact size gives the list real bounds, and the
            // tall height leaves room for several rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            // The check is at least rows rather than exactly rows, so extra items never stall the
            // wait.
            return list.getAdapter().getItemCount() >= rows;
        });
        return list;
    }

    /** Presses the positive button of the confirmation just shown. */
    static void confirm() {
        // Depends on the dialog's view tree: the content frame's first child is the dialog root,
        // and its third child (index 2) is the button bar. A change to that layout makes this
        // click the wrong view or throw ClassCastException.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup buttons = (ViewGroup) root.getChildAt(2);
        // The last button in the bar is taken as the positive one.
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        // Runs queued main-thread work so the click's effects, such as a request being sent,
        // happen before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void withdrawFromTheMineTabThenCancelThePendingOne() {
        // Seeds a wallet of 20.00. Withdrawing 5 should leave 15.00, and cancelling should restore
        // 20.00.
        Map<String, Object> u = TestSupport.loginAs(s, "telphone", "13800000000", "money", "20.00");
        Activity mine = mineTab();
        waitUntil(() -> "20.00".equals(text(mine, R.id.frag_person_contentView_balance)));
        Activity w = start(click(mine, R.id.frag_person_contentView_withdrawBtn));
        assertEquals("20.00", text(w, R.id.ui_withdraw_totalMoney));
        // The remaining-count text comes from the server, so it is polled rather than read once.
        waitUntil(() -> "今日剩余提现次数：3".equals(text(w, R.id.ui_withdraw_withdrawTimesText)));
        // Amount checks come before anything is sent.
        for (String[] c : new String[][]{{"", "请输入提现金额"}, {"0", "请输入正确的提现金额"}, {"20.01", "提现金额不能大于可提现余额"}}) {
            withdraw(w, c[0]);
            assertEquals(c[1], toast());
        }
        withdraw(w, "5");
        waitUntil(() -> "提现申请已提交，请等待审核".equals(toast()));
        // The amount leaves the balance when the request is submitted, before any review: 20.00 -
        // 5 = 15.00.
        assertEquals("15.00", u.get("money"));
        // Built through a controller instead of start so the test can later drive pause, stop and
        // destroy itself.
        ActivityController<?> records = Robolectric.buildActivity(WithdrawManageActivity.class, click(w, R.id.ui_withdraw_rightBtn)).setup();
        Activity m = (Activity) records.get();
        RecyclerView rows = list(m, 2);
        TextView close = (TextView) rows.getChildAt(0).findViewById(R.id.item_withdrawMange_closeBtn);
        assertEquals("取消", close.getText().toString());
        // The first click cancels the pending row; after confirmation its label changes and the
        // 5.00 is credited back.
        close.performClick();
        confirm();
        waitUntil(() -> "已取消".equals(close.getText().toString()));
        assertEquals("20.00", u.get("money"));
        // Only a pending withdrawal can be cancelled.
        close.performClick();
        confirm();
        waitUntil(() -> "该提现已处理，不能取消".equals(toast()));
        assertEquals("20.00", u.get("money"));
        // Once closed, the records no longer listen for new withdrawals.
        records.pause().stop().destroy();
        // An empty list means the records screen unregistered its receiver for this action during
        // the lifecycle calls above.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("data.broadcast.withdraw")).isEmpty());
        // The money log shows both movements.
        Activity log = start(click(mine, R.id.frag_person_headView_capitalRecordBtn));
        // Three entries are awaited, and the newest, the cancellation credit of +5.00, is expected
        // at the top.
        RecyclerView lines = list(log, 3);
        assertEquals("提现取消", ((TextView) lines.getChildAt(0).findViewById(R.id.item_dealRecord_title)).getText().toString());
        assertEquals("+5.00", ((TextView) lines.getChildAt(0).findViewById(R.id.item_dealRecord_incomeText)).getText().toString());
    }

    @Test
    public void shopIncomeWithdrawalIsCancelledBackToTheShopBalance() {
        // Wallet 1.00, shop balance 30.00 and frozen 8.00 are kept apart so the test can show
        // which one each step touches.
        Map<String, Object> u = TestSupport.loginAs(s, "telphone", "13800000000", "money", "1.00", "merchant_money", "30.00", "freeze_money", "8.00");
        Activity income = start(MyIncomeActivity.class);
        waitUntil(() -> "30.00".equals(text(income, R.id.ui_my_income_balance)));
        assertEquals("8.00", text(income, R.id.ui_my_income_moneyText));
        Activity w = start(click(income, R.id.ui_my_income_withdrawLayout));
        click(w, R.id.ui_withdraw_bankType);
        click(w, R.id.ui_withdraw_headLayout);
        // The bank-type picker is reopened and item 1 picked on each poll until the label matches,
        // since the choices may not have loaded on the first attempt.
        waitUntil(() -> {
            click(w, R.id.dialog_withdraw_dialogBankTypeLayout);
            MineTest.pick(1);
            return "中国建设银行".equals(text(w, R.id.dialog_withdraw_dialogBankType));
        });
        withdraw(w, "10");
        waitUntil(() -> "提现申请已提交，请等待审核".equals(toast()));
        // The shop balance pays for the withdrawal: 30.00 - 10 = 20.00, while the wallet is
        // untouched.
        assertEquals("20.00", u.get("merchant_money"));
        Activity m = start(click(w, R.id.ui_withdraw_rightBtn));
        TextView close = (TextView) list(m, 2).getChildAt(0).findViewById(R.id.item_withdrawMange_closeBtn);
        close.performClick();
        confirm();
        waitUntil(() -> "已取消".equals(close.getText().toString()));
        // Cancelling returns the 10 to the shop balance (back to 30.00), and the wallet still
        // reads 1.00, so the refund goes to the balance it came from.
        assertEquals("30.00", u.get("merchant_money"));
        assertEquals("1.00", u.get("money"));
    }

    @Test
    public void referralsAndSharesListWhatIsMine() {
        Map<String, Object> me = TestSupport.loginAs(s, "realname", "我");
        Map<String, Object> friend = com.elnotro.server.TestAccess.newUser(s);
        friend.put("realname", "朋友");
        // Setting the friend's pid to this user's id is what makes the friend one of this user's
        // referrals.
        friend.put("pid", me.get("id"));
        Object aid = s.store.add("adverts", Store.row("title", "开业大酬宾", "thumb", "", "read_num", "5")).get("id");
        // The read row ties the advert to this user so it is listed among their shares.
        s.store.add("home_reads", Store.row("uid", me.get("id"), "aid", aid, "type", "2", "adddate", "2024-01-01"));
        Activity mine = mineTab();
        Activity rec = start(click(mine, R.id.frag_person_contentView_platformIntroduceLayout));
        RecyclerView rows = list(rec, 3);
        // The friend is expected at child index 1, after whatever the adapter puts first.
        assertEquals("朋友", ((TextView) rows.getChildAt(1).findViewById(R.id.item_myRecommdList_nickNameText)).getText().toString());
        waitUntil(() -> "1".equals(text(rec, R.id.ui_myShare_header_recommdNumText)));
        Activity share = start(click(mine, R.id.frag_person_contentView_myShareLayout));
        rows = list(share, 3);
        assertEquals("开业大酬宾", ((TextView) rows.getChildAt(1).findViewById(R.id.item_my_message_title)).getText().toString());
    }

    @Test
    public void feedbackVipAndLogout() {
        Map<String, Object> u = TestSupport.loginAs(s, "money", "3.00");
        Activity mine = mineTab();
        Activity fb = start(click(mine, R.id.frag_person_contentView_feekBackLayout));
        // Submitting with no text must be stopped by the empty-content toast before anything is
        // stored.
        click(fb, R.id.ui_feekback_submitBtn);
        assertEquals("请输入您的意见或建议", toast());
        type(fb, R.id.ui_feekback_contentEdit, "希望增加夜间模式");
        click(fb, R.id.ui_feekback_submitBtn);
        waitUntil(() -> "感谢您的反馈".equals(toast()));
        // The text is checked on the stored feedback row found by this user's id, not only through
        // the thanks toast.
        assertEquals("希望增加夜间模式", s.store.find("person_feedback", "uid", u.get("id")).get("contents"));
        // VIP: the order is created and stands unpaid; nothing is taken from the balance.
        waitUntil(() -> "3.00".equals(text(mine, R.id.frag_person_contentView_myBalance)));
        Activity vip = start(click(mine, R.id.frag_person_headView_VIPRechargeBtn));
        assertEquals("3.00", text(vip, R.id.ui_vipRecharge_balanceText));
        waitUntil(() -> "￥99/年".equals(text(vip, R.id.ui_vipRecharge_feeText)));
        click(vip, R.id.ui_vipRecharge_alipay);
        click(vip, R.id.ui_vipRecharge_submitBtn);
        waitUntil(() -> "订单已生成，在线支付暂未开通，订单待支付".equals(toast()));
        // The order row exists with status "0" while the balance stays at 3.00, so creating the
        // order charges nothing.
        assertEquals("0", s.store.find("person_vip_orders", "uid", u.get("id")).get("status"));
        assertEquals("3.00", u.get("money"));
        // Update check: the app is the latest release; then a newer one is offered and opened.
        Activity set = start(click(mine, R.id.frag_person_contentView_settingLayout));
        click(set, R.id.ui_setting_updateLayout);
        // With no release rows seeded yet, the check reports the app as current.
        waitUntil(() -> "当前已是最新版本".equals(toast()));
        // Adding a newer release row makes the same click show the update dialog instead of the
        // toast.
        s.store.add("releases", Store.row("version", "1.1", "url", s.base + "/uploads/app-1.1.apk", "content", "修复问题"));
        click(set, R.id.ui_setting_updateLayout);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        assertEquals("发现新版本 1.1", ((TextView) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(0)).getText().toString());
        confirm();
        // Confirming the update starts an activity whose data is the release URL.
        assertEquals(s.base + "/uploads/app-1.1.apk", org.robolectric.Shadows.shadowOf(set).getNextStartedActivity().getDataString());
        // Logout clears the login and goes back to the main screen.
        click(set, R.id.ui_setting_logoutBtn);
        confirm();
        // The default "x" makes an absent key fail the wait, so it passes only once uid is stored
        // as an empty string.
        waitUntil(() -> "".equals(TestSupport.prefs().getString("uid", "x")));
        assertEquals(MainActivity.class.getName(), org.robolectric.Shadows.shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void couponsTakenFromAnAdvertShowAndCanBeDeleted() {
        Map<String, Object> u = TestSupport.loginAs(s);
        // The advert carries the coupon's fields, and the take row below uses the same cid, 7, to
        // link this user to that coupon.
        Object aid = s.store.add("adverts", Store.row("title", "店庆", "coupon_cid", "7", "coupon_title", "满100减10",
                "coupon_thumb", "", "coupon_date", "2999-12-31")).get("id");
        s.store.add("home_coupon_takes", Store.row("uid", u.get("id"), "aid", aid, "cid", "7", "adddate", "2024-01-01"));
        Activity a = start(click(mineTab(), R.id.frag_person_contentView_myCouponLayout));
        RecyclerView rows = list(a, 2);
        assertEquals("满100减10", ((TextView) rows.getChildAt(0).findViewById(R.id.item_discountCoupon_titleText)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.item_discountCoupon_delBtn).performClick();
        confirm();
        waitUntil(() -> "删除成功".equals(toast()));
        // After deletion no take rows remain for this user, so the delete is stored on the server
        // and not just in the list.
        assertTrue(s.store.where("home_coupon_takes", "uid", u.get("id")).isEmpty());
    }
}
