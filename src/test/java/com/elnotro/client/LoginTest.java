/*
 * Robolectric tests for both login paths, run against the StubServer that setUp resets. The
 * personal test clicks the personal button and waits for the activity to finish. It then checks
 * that the prefs hold the id and token of the stored user whose unionid matches
 * UMShareAPI.profile, with isMerchant false. The merchant test first tries a wrong password and
 * expects the error toast, no stored uid and no next activity. It then uses the right password and
 * expects the merchant management screen, the user's id and isMerchant true.
 */
package com.elnotro.client;

import android.widget.EditText;

import com.elnotro.client.activity.MainLoginActivity;
import com.elnotro.client.activity.MerchantLoginActivity;
import com.elnotro.client.activity.MerchantManageActivity;
import com.elnotro.server.StubServer;
import com.elnotro.server.TestAccess;
import com.umeng.socialize.UMShareAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal login through the WeChat sign-in, merchant login with phone and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer s;

    @Before
    public void setUp() throws Exception {
        s = TestSupport.start();
    }

    @Test
    public void personalLoginThroughWechat() {
        MainLoginActivity a = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        a.findViewById(R.id.ui_main_login_personalBtn).performClick();
        TestSupport.waitUntil(a::isFinishing);
        Map<String, Object> u = s.store.find("users", "unionid", UMShareAPI.profile.get("unionid"));
        assertEquals(u.get("id"), TestSupport.prefs().getString("uid", ""));
        assertEquals(u.get("access_token"), TestSupport.prefs().getString("access_token", ""));
        // The default of true makes this fail if the key was never written, not only if it was
        // written as true.
        assertFalse(TestSupport.prefs().getBoolean("isMerchant", true));
    }

    /**
     * Fills the phone and password fields and presses login without waiting; callers wait on the
     * returned activity.
     */
    private MerchantLoginActivity merchantLogin(String phone, String password) {
        MerchantLoginActivity a = Robolectric.buildActivity(MerchantLoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.ui_merchantLogin_phoneEdit)).setText(phone);
        ((EditText) a.findViewById(R.id.ui_merchantLogin_passwordEdit)).setText(password);
        a.findViewById(R.id.ui_merchantLogin_loginBtn).performClick();
        return a;
    }

    @Test
    public void merchantLoginWithPassword() {
        Map<String, Object> u = TestAccess.newUser(s);
        u.put("telphone", "13900000000");
        u.put("password", "secret");
        MerchantLoginActivity wrong = merchantLogin("13900000000", "guess");
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", TestSupport.prefs().getString("uid", ""));
        assertNull(shadowOf(wrong).getNextStartedActivity());

        MerchantLoginActivity a = merchantLogin("13900000000", "secret");
        TestSupport.waitUntil(a::isFinishing);
        assertEquals(MerchantManageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(u.get("id"), TestSupport.prefs().getString("uid", ""));
        // The default of false means the key must have been written as true.
        assertTrue(TestSupport.prefs().getBoolean("isMerchant", false));
    }
}
