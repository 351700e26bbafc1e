/*
 * Robolectric tests of the splash-to-main start, the bottom tabs, the back-key exit dialog and the
 * gates behind the publish button, each run against a freshly reset StubServer. The static helpers
 * are shared by all tests. start follows the splash intent into MainActivity, and tab clicks a tab
 * and returns the visible fragment of the content container. click and clickInDialog press a view
 * by its exact text, and next reads the class of the activity last started. Gate tests change the
 * stored prefs between clicks without restarting the activity.
 */
package com.elnotro.client;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnotro.client.activity.CreateResumeActivity;
import com.elnotro.client.activity.EditMyInfoActivity;
import com.elnotro.client.activity.HomeAuthActivity;
import com.elnotro.client.activity.MainActivity;
import com.elnotro.client.activity.MainLoginActivity;
import com.elnotro.client.activity.ReleaseFullTimeActivity;
import com.elnotro.client.activity.SplashActivity;
import com.elnotro.client.core.common.SharedPreferencesUrls;
import com.elnotro.client.fragment.HomeAlterFragment;
import com.elnotro.client.fragment.JobFragment;
import com.elnotro.client.fragment.MallAlterFragment;
import com.elnotro.client.fragment.PersonFragment;
import com.elnotro.client.model.MallGridViewBean;
import com.elnotro.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, the main screen's tabs, its back key and the "+" publish gates. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer s;

    @Before
    public void setUp() throws Exception {
        s = TestSupport.start();
    }

    /**
     * The splash screen must finish and leave an intent; MainActivity is built from that intent,
     * so any extras it carries reach the main screen.
     */
    static MainActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /**
     * An id of 0 skips the click, which reads the tab shown at launch. The looper is idled so
     * pending fragment transactions run first. If several visible fragments share the container,
     * the last one in the manager's list wins; null means none is shown.
     */
    static Fragment tab(MainActivity m, int id) {
        if (id != 0) m.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        Fragment shown = null;
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.mainUI_middleLayout && !f.isHidden()) shown = f;
        }
        return shown;
    }

    /** Clicks the view showing exactly this text under the root. */
    static boolean click(View v, String text) {
        // Searches depth first and returns performClick's result for the first TextView, Buttons
        // included, whose text equals the argument exactly. Returns false if no such view exists.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static void clickInDialog(String text) {
        // The assertion makes a missing button fail here rather than at a later, less clear check.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    static String next(MainActivity m) {
        // getNextStartedActivity consumes the intent, so each call sees the next started activity;
        // if nothing was started, the chained call throws NullPointerException.
        return shadowOf(m).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startsOnHomeAndOpensEachTab() {
        MainActivity m = start();
        assertTrue(tab(m, 0) instanceof HomeAlterFragment);
        assertTrue(m.findViewById(R.id.mainUI_bottomLayout_layout01).isSelected());
        assertTrue(tab(m, R.id.mainUI_bottomLayout_layout02) instanceof JobFragment);
        Fragment mall = tab(m, R.id.mainUI_bottomLayout_layout03);
        assertTrue(mall instanceof MallAlterFragment);
        @SuppressWarnings("unchecked")
        List<MallGridViewBean> hot = (List<MallGridViewBean>) mall.getArguments().getSerializable("hotDatas");
        // Waits until the mall's hot categories read from the fragment arguments hold four entries
        // loaded from the server.
        TestSupport.waitUntil(() -> hot.size() == 4);
        assertEquals("美食", hot.get(0).getCatname());
        // Going home and back to the mall checks that reopening a tab again shows a
        // MallAlterFragment.
        tab(m, R.id.mainUI_bottomLayout_layout01);
        assertTrue(tab(m, R.id.mainUI_bottomLayout_layout03) instanceof MallAlterFragment);

        // Without a login, the person tab shows a dialog whose login button starts
        // MainLoginActivity. After loginAs writes the prefs, the same tab opens PersonFragment.
        tab(m, R.id.mainUI_bottomLayout_layout04);
        clickInDialog("去登录");
        assertEquals(MainLoginActivity.class.getName(), next(m));
        TestSupport.loginAs(s);
        assertTrue(tab(m, R.id.mainUI_bottomLayout_layout04) instanceof PersonFragment);
    }

    @Test
    public void backAsksBeforeExit() {
        MainActivity m = start();
        // The back key alone must not finish the activity; only the dialog's confirm button does.
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(m.isFinishing());
        clickInDialog("确认");
        assertTrue(m.isFinishing());
    }

    @Test
    public void publishGatesFollowTheProfileWithoutRestart() {
        // With no phone, certification 0 and resume_status 1, both publish paths first lead to
        // EditMyInfoActivity.
        TestSupport.loginAs(s, "telphone", "", "iscert", "0", "resume_status", "1");
        MainActivity m = start();
        m.findViewById(R.id.mainUI_plus).performClick();
        clickInDialog("发布招聘");
        // The full-time row of the popup is kept and clicked again after each prefs change, which
        // shows the gate reads the prefs at click time.
        View fullTime = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pop_job_fullTimeJobLayout);
        fullTime.performClick();
        assertEquals(EditMyInfoActivity.class.getName(), next(m));
        clickInDialog("我要求职");
        assertEquals(EditMyInfoActivity.class.getName(), next(m));

        // Once a phone is stored, full-time posting goes to HomeAuthActivity while job seeking
        // goes to CreateResumeActivity.
        SharedPreferencesUrls.getInstance().putString("telphone", "13800000000");
        fullTime.performClick();
        assertEquals(HomeAuthActivity.class.getName(), next(m));
        clickInDialog("我要求职");
        assertEquals(CreateResumeActivity.class.getName(), next(m));

        // iscert 2 lets full-time posting open ReleaseFullTimeActivity directly.
        SharedPreferencesUrls.getInstance().putString("iscert", "2");
        fullTime.performClick();
        assertEquals(ReleaseFullTimeActivity.class.getName(), next(m));
    }

    @Test
    public void lapsedTokenSendsToLogin() {
        Map<String, Object> u = TestSupport.loginAs(s, "telphone", "13800000000", "iscert", "0");
        // Changes the server-side token after the login, so the token stored in the app no longer
        // matches.
        u.put("access_token", "signed-in-elsewhere");
        MainActivity m = start();
        m.findViewById(R.id.mainUI_plus).performClick();
        clickInDialog("发布招聘");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pop_job_fullTimeJobLayout).performClick();
        Intent auth = shadowOf(m).getNextStartedActivity();
        HomeAuthActivity a = Robolectric.buildActivity(HomeAuthActivity.class, auth).setup().get();
        // HomeAuthActivity must send the user to login and store an empty access_token. The null
        // default tells an emptied value apart from a removed one.
        TestSupport.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", TestSupport.prefs().getString("access_token", null));
    }
}
