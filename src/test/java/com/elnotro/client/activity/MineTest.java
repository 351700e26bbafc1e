/*
 * Drives the app's mine tab and the screens it opens (profile form, profile view, personal and
 * company certification) under Robolectric, against a StubServer obtained fresh in setUp. Each
 * test seeds its user and rows through TestSupport.loginAs and s.store, starts screens with the
 * static start helpers, and acts on views. It then checks the screen, the latest toast, shared
 * preferences, the store or the returned user map. click idles the main looper after each press,
 * so posted work runs and the started intent can be read. waitUntil covers results that only
 * arrive after a server round trip.
 */
package com.elnotro.client.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elnotro.client.R;
import com.elnotro.client.TestSupport;
import com.elnotro.client.fragment.MallAlterFragment;
import com.elnotro.server.Store;
import com.elnotro.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.elnotro.client.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab: entries, profile, certification. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private StubServer s;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test works against the server instance this call returns
        // rather than one left by an earlier test.
        s = TestSupport.start();
    }

    /**
     * Runs the activity named by the intent through setup (create, start, resume, visible), so its
     * views exist and the requests its creation sends are already under way; the raw Class cast is
     * needed because the type is only known at run time.
     */
    static Activity start(Intent i) {
        return (Activity) Robolectric.buildActivity((Class) classOf(i), i).setup().get();
    }

    /**
     * Resolves the intent's component by name; a missing class is rethrown unchecked so callers
     * need no throws clause, and an intent with no component fails on getComponent.
     */
    static Class<?> classOf(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static Activity start(Class<?> cls) {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    static Activity mineTab() {
        // MainActivity is opened with the isClose and Tag extras set as the mine-tab tests expect.
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isClose", true).putExtra("Tag", 3));
    }

    /** Clicks the view and returns the screen it started (null if none). */
    static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling lets runnables posted by the click run before the started intent is read;
        // getNextStartedActivity removes the intent it returns, so a later click never sees an
        // earlier screen.
        ShadowLooper.idleMainLooper();
        return shadowOf(a).getNextStartedActivity();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String toast() {
        // Null when no toast has been shown since the last reset, which submitOnceUploaded relies
        // on.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Chooses the option at index in the picker just shown and confirms it. */
    static void pick(int index) {
        // Only works right after the click that opened the picker, because it takes whichever
        // dialog was shown last; index is set as the wheel's value before the submit view is
        // pressed.
        Dialog d = ShadowDialog.getLatestDialog();
        ((NumberPicker) d.findViewById(R.id.pickerview_options1)).setValue(index);
        d.findViewById(R.id.pickerview_submit).performClick();
    }

    /** Answers the gallery request of the screen with a picture file, as the gallery would. */
    static void answerPhoto(Activity a) throws Exception {
        // Takes the pending startActivityForResult request; the action check makes a click that
        // opened the wrong screen fail here rather than later.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        File f = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // Delivers RESULT_OK with the file's Uri as data, the way a gallery answers ACTION_PICK,
        // which runs the screen's onActivityResult.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    @Test
    public void mineTabShowsTheUserAndOpensEachEntryBehindItsGates() {
        // loginAs takes key/value pairs that override the user's fields; the returned map is read
        // again by later assertions.
        Map<String, Object> u = TestSupport.loginAs(s, "realname", "小李", "money", "12.50", "platb", "3", "freetimes", "2");
        // An unread chat ("isread" 0) addressed to this user is what the visible message image is
        // checked against.
        s.store.add("home_chats", Store.row("uid", "1", "duid", u.get("id"), "contents", "你好", "adddate", "", "isread", "0"));
        Activity a = mineTab();
        // The balance is filled in asynchronously, so the test waits on it; the name and platform
        // money are then asserted directly.
        waitUntil(() -> "12.50".equals(text(a, R.id.frag_person_contentView_balance)));
        assertEquals("小李", text(a, R.id.frag_person_headView_useName));
        assertEquals("3", text(a, R.id.frag_person_contentView_platforMoney));
        assertEquals(View.VISIBLE, a.findViewById(R.id.frag_person_contentView_msgImage).getVisibility());
        // No phone yet: withdrawing and my profile lead to the profile form.
        assertEquals(EditMyInfoActivity.class.getName(), click(a, R.id.frag_person_contentView_withdrawBtn).getComponent().getClassName());
        assertEquals("请先填写您的资料", toast());
        assertEquals(EditMyInfoActivity.class.getName(), click(a, R.id.frag_person_contentView_myInfoLayout).getComponent().getClassName());
        assertEquals(RaffleActivity.class.getName(), click(a, R.id.frag_person_contentView_choujiangBtn).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), click(a, R.id.frag_person_contentView_settingLayout).getComponent().getClassName());
        // The recharge entry passes the shown balance on as the "balance" extra.
        assertEquals("12.50", click(a, R.id.frag_person_headView_VIPRechargeBtn).getStringExtra("balance"));
        Intent qr = click(a, R.id.frag_person_contentView_myCodeLayout);
        // The code page is started from the intent itself, and its web view must have loaded
        // exactly the "link" extra.
        Activity page = start(qr);
        assertEquals(qr.getStringExtra("link"), shadowOf(((com.elnotro.client.core.widget.WebViewWithProgress)
                page.findViewById(R.id.ui_webViewBanner_webview)).getWebView()).getLastLoadedUrl());
        // The mall entry switches the host to the mall tab.
        click(a, R.id.frag_person_contentView_raffleBtn);
        boolean mallShown = false;
        // Any visible MallAlterFragment among the host's fragments counts; one that is only added
        // but hidden does not.
        for (Fragment f : ((MainActivity) a).getSupportFragmentManager().getFragments()) mallShown |= f instanceof MallAlterFragment && !f.isHidden();
        assertTrue(mallShown);
        // Logged out, every entry asks for the login.
        TestSupport.prefs().edit().putString("uid", "").commit();
        assertEquals(MainLoginActivity.class.getName(), click(a, R.id.frag_person_contentView_feekBackLayout).getComponent().getClassName());
    }

    @Test
    public void savedProfileLetsThePhoneGatesPassAndShowsInMyInfo() {
        // Two logins are made; the form saves to the second user, as the pid check at the end
        // shows, and the first only supplies a referrer id.
        Map<String, Object> ref = TestSupport.loginAs(s, "realname", "推荐人");
        Map<String, Object> u = TestSupport.loginAs(s, "realname", "");
        Activity a = start(EditMyInfoActivity.class);
        type(a, R.id.ui_edit_MyInfo_telEdit, "13912345678");
        click(a, R.id.ui_edit_MyInfo_codeBtn);
        // The code button turning disabled marks the SMS request as answered, so the code row
        // exists in the store before it is read.
        waitUntil(() -> !a.findViewById(R.id.ui_edit_MyInfo_codeBtn).isEnabled());
        // The code is read from the smscodes table keyed by the phone number, so the form gets
        // exactly what the server expects.
        type(a, R.id.ui_edit_MyInfo_codeEdit, (String) s.store.byId("smscodes", "13912345678").get("code"));
        type(a, R.id.ui_edit_MyInfo_nameEdit, "王五");
        type(a, R.id.ui_edit_MyInfo_recommendEdit, String.valueOf(ref.get("id")));
        click(a, R.id.ui_edit_MyInfo_birthdayText);
        PopupWindow date = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) ((LinearLayout) date.getContentView()).getChildAt(0)).getChildAt(2).performClick();
        assertEquals("1980-06-15", text(a, R.id.ui_edit_MyInfo_birthdayText));
        click(a, R.id.ui_edit_MyInfo_sexText);
        pick(1);
        assertEquals("女", text(a, R.id.ui_edit_MyInfo_sexText));
        click(a, R.id.ui_edit_MyInfo_professionText);
        pick(2);
        assertEquals("个体经营", text(a, R.id.ui_edit_MyInfo_professionText));
        click(a, R.id.ui_edit_MyInfo_marriedText);
        pick(0);
        click(a, R.id.ui_edit_MyInfo_hobbyText);
        Dialog tags = ShadowDialog.getLatestDialog();
        ViewGroup flow = (ViewGroup) tags.findViewById(R.id.dialog_indeustry_flowlayout);
        flow.getChildAt(0).performClick();
        flow.getChildAt(2).performClick();
        // Ticked tags count once the choice is confirmed.
        tags.findViewById(R.id.dialog_indeustry_closeLayout).performClick();
        click(a, R.id.ui_edit_MyInfo_submitBtn);
        assertEquals("请选择您的兴趣爱好", toast());
        click(a, R.id.ui_edit_MyInfo_hobbyText);
        // The same dialog is reused with tags 0 and 2 still ticked; confirming it fills in both,
        // joined by a comma.
        tags.findViewById(R.id.dialog_indeustry_affirmLayout).performClick();
        assertEquals("旅游,运动", text(a, R.id.ui_edit_MyInfo_hobbyText));
        click(a, R.id.ui_edit_MyInfo_submitBtn);
        waitUntil(() -> "恭喜您，信息提交成功".equals(toast()));
        // The progress dialog must be gone once the success toast is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("13912345678", TestSupport.prefs().getString("telphone", ""));
        // The server updates the user map in place, so the referrer id typed in the form appears
        // as its pid.
        assertEquals(ref.get("id"), u.get("pid"));
        // The gate now opens the profile view, which shows what was saved.
        Activity mine = mineTab();
        // With a phone saved, the profile entry now starts the detail screen, which is opened from
        // the returned intent.
        Activity info = start(click(mine, R.id.frag_person_contentView_myInfoLayout));
        waitUntil(() -> "王五".equals(text(info, R.id.ui_myInfoDetail_realnameText)));
        assertEquals("女", text(info, R.id.ui_myInfoDetail_sexText));
        assertEquals("个体经营", text(info, R.id.ui_myInfoDetail_professionText));
        assertEquals("未婚", text(info, R.id.ui_myInfoDetail_marriedText));
        assertEquals("旅游,运动", text(info, R.id.ui_myInfoDetail_interestsText));
    }

    @Test
    public void codeButtonCountsDownSixtySecondsAndWrongCodeIsRefused() {
        TestSupport.loginAs(s);
        Activity a = start(EditMyInfoActivity.class);
        type(a, R.id.ui_edit_MyInfo_telEdit, "12345");
        click(a, R.id.ui_edit_MyInfo_codeBtn);
        // A five-digit number is refused locally with a toast before any request.
        assertEquals("请输入正确的手机号", toast());
        type(a, R.id.ui_edit_MyInfo_telEdit, "13900000001");
        click(a, R.id.ui_edit_MyInfo_codeBtn);
        waitUntil(() -> "60秒后可重新发送".equals(text(a, R.id.ui_edit_MyInfo_codeBtn)));
        // Moves the clock 30 seconds; either 30 or 31 is accepted so that one tick's offset in the
        // countdown does not fail the test.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(text(a, R.id.ui_edit_MyInfo_codeBtn).matches("(30|31)秒"));
        assertFalse(a.findViewById(R.id.ui_edit_MyInfo_codeBtn).isEnabled());
        // 31 more seconds makes 61 in all, past the 60-second countdown, so the button shows its
        // retry label and is enabled again.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertEquals("重新获取", text(a, R.id.ui_edit_MyInfo_codeBtn));
        assertTrue(a.findViewById(R.id.ui_edit_MyInfo_codeBtn).isEnabled());
    }

    @Test
    public void personalCertificationLeavesTheUserCertified() throws Exception {
        Map<String, Object> u = TestSupport.loginAs(s, "telphone", "13800000000", "iscert", "0");
        Activity hub = start(HomeAuthActivity.class);
        // With no certification type chosen, next step starts nothing (click returns null) and
        // only shows a toast.
        assertNull(click(hub, R.id.ui_homeAuth_nextStepBtn));
        assertEquals("请选择认证类型", toast());
        click(hub, R.id.ui_homeAuth_personalLayout);
        Activity a = start(click(hub, R.id.ui_homeAuth_nextStepBtn));
        assertTrue(a instanceof PersonalAuthActivity);
        type(a, R.id.ui_personalAuth_realNameEdit, "王五");
        type(a, R.id.ui_personalAuth_linkTelEdit, "13800000000");
        click(a, R.id.ui_personalAuth_submitBtn);
        assertEquals("请上传身份证正反面照片", toast());
        for (int id : new int[]{R.id.ui_personalAuth_IDFrontImage, R.id.ui_personalAuth_IDContraryImage}) {
            // Before its upload, the sibling label next to each ID image reads 上传.
            assertEquals("上传", ((TextView) ((ViewGroup) a.findViewById(id).getParent()).getChildAt(1)).getText().toString());
            click(a, id);
            // Pressing the image opens a chooser whose pickPhotoBtn sends the gallery request that
            // answerPhoto answers.
            click(a, R.id.pickPhotoBtn);
            answerPhoto(a);
        }
        submitOnceUploaded(a, R.id.ui_personalAuth_submitBtn);
        waitUntil(() -> "恭喜您，认证成功".equals(toast()));
        assertEquals("2", TestSupport.prefs().getString("iscert", ""));
        assertEquals("2", u.get("iscert"));
        // The stored front image path must begin with /uploads/, so the upload's answer was saved,
        // not the local file path.
        assertTrue(String.valueOf(s.store.find("person_auth", "uid", u.get("id")).get("front_img")).startsWith("/uploads/"));
    }

    /** Submits as soon as the uploads have answered (until then the form refuses with a toast). */
    static void submitOnceUploaded(Activity a, int submit) {
        // Each round clears toasts and presses submit; the round ends when a press shows no toast,
        // since the form refuses with a toast until every upload has answered. The success toast
        // then arrives later and is awaited by the caller.
        waitUntil(() -> {
            ShadowToast.reset();
            click(a, submit);
            return toast() == null;
        });
    }

    @Test
    public void companyCertificationMakesTheUserACompany() throws Exception {
        Map<String, Object> u = TestSupport.loginAs(s, "telphone", "13800000000");
        Activity a = start(CompanyAuthActivity.class);
        type(a, R.id.ui_companyAuth_nameEdit, "某某公司");
        type(a, R.id.ui_companyAuth_companyDescEdit, "做招聘");
        // The counter shows the description's length over 200: the three characters of 做招聘 give
        // 3/200.
        assertEquals("3/200", text(a, R.id.ui_companyAuth_TextSum));
        type(a, R.id.ui_companyAuth_addressEdit, "人民路1号");
        type(a, R.id.ui_companyAuth_linkTelEdit, "13800000000");
        type(a, R.id.ui_companyAuth_linkManEdit, "王五");
        // Open-and-pick is retried until the row shows the choice, because the options load from
        // the server after the picker can first be opened.
        waitUntil(() -> {
            click(a, R.id.ui_companyAuth_comScaleLayout);
            pick(1);
            return "20-99人".equals(text(a, R.id.ui_companyAuth_comScaleText));
        });
        waitUntil(() -> {
            click(a, R.id.ui_companyAuth_hangyeLayout);
            pick(0);
            return "互联网".equals(text(a, R.id.ui_companyAuth_hangye));
        });
        click(a, R.id.ui_companyAuth_submitBtn);
        assertEquals("请上传营业执照", toast());
        click(a, R.id.ui_companyAuth_image1);
        click(a, R.id.pickPhotoBtn);
        answerPhoto(a);
        submitOnceUploaded(a, R.id.ui_companyAuth_submitBtn);
        waitUntil(() -> "恭喜您，企业认证成功".equals(toast()));
        // A company certification sets both is_company and iscert to "2" in preferences, and
        // is_company on the server's user.
        assertEquals("2", TestSupport.prefs().getString("is_company", ""));
        assertEquals("2", TestSupport.prefs().getString("iscert", ""));
        assertEquals("2", u.get("is_company"));
    }
}
