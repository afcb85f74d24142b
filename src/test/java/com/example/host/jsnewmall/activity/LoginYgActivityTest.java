/*
 * Exercises the staff work-number login screen against the test server. openLoginHub runs before
 * each test, and login() builds a fresh screen, types the number and password and clicks the
 * button. YG1001 with its password must cache the user and open the main screen, as
 * assertUserOneLoggedIn checks. YG1002 has no bound user and opens BindYgActivity with the typed
 * credentials. Empty fields are refused at once by toast, while a wrong password is refused only
 * after the server replies, leaving nothing started and no cached userinfo.
 */
package com.example.host.jsnewmall.activity;

import static com.example.host.jsnewmall.activity.AccountTestSupport.assertUserOneLoggedIn;
import static com.example.host.jsnewmall.activity.AccountTestSupport.openLoginHub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.host.jsnewmall.StubServerTestBase;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.uu1.nmw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginYgActivityTest extends StubServerTestBase {
    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each login below begins after the hub has been opened.
        openLoginHub();
    }

    /**
     * Returns right after the click; the server's answer comes later, so tests wait on the next
     * started activity or a toast.
     */
    private LoginYgActivity login(String number, String password) {
        LoginYgActivity activity = Robolectric.buildActivity(LoginYgActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_username_yg)).setText(number);
        ((EditText) activity.findViewById(R.id.et_password_yg)).setText(password);
        activity.findViewById(R.id.btn_login_yg).performClick();
        return activity;
    }

    @Test
    public void staffLoginCachesTheUserAndOpensTheMainScreen() throws Exception {
        LoginYgActivity activity = login("YG1001", "123456");
        assertUserOneLoggedIn(activity, waitForNextStarted(activity));
    }

    @Test
    public void aPasswordWithAnAmpersandAndAPlusReachesTheServerWhole() throws Exception {
        // The server record for YG1001 gets a password holding & and +, which a form-encoded body
        // splits or turns into a space unless they are escaped; the login succeeds only if both
        // arrive unchanged.
        server.find("staff", "number", "YG1001").addProperty("password", "12&3+456");
        LoginYgActivity activity = login("YG1001", "12&3+456");
        assertUserOneLoggedIn(activity, waitForNextStarted(activity));
    }

    @Test
    public void aWorkNumberWithNoBoundUserOpensBinding() throws Exception {
        // The binding screen must receive the typed number and password under username and pwd.
        Intent next = waitForNextStarted(login("YG1002", "654321"));
        assertEquals(BindYgActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("YG1002", next.getStringExtra("username"));
        assertEquals("654321", next.getStringExtra("pwd"));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        // Empty fields are refused before any request is made, so the toast can be read without
        // waiting.
        login("", "123456");
        assertEquals("请输入工号", ShadowToast.getTextOfLatestToast());
        login("YG1001", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // A wrong password is refused only after the server answers, hence the wait before
        // checking that no screen started and that the userinfo cache entry stays null.
        LoginYgActivity activity = login("YG1001", "wrong");
        waitForToast("账号或密码错误");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ACacheUtils.get(activity).getAsString("userinfo"));
    }
}
