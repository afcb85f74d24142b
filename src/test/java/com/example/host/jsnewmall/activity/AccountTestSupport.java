package com.example.host.jsnewmall.activity;

import static com.example.host.jsnewmall.StubServerTestBase.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the account screens' tests: the login hub that fetches the office token first, a finished login. */
final class AccountTestSupport {
    private AccountTestSupport() {
    }

    /** Opens the login hub, which fetches the office token, and waits for it. */
    static void openLoginHub() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor(() -> !SharedPreferencesUtils.getNetToken(RuntimeEnvironment.getApplication()).isEmpty());
    }

    /** A login of mall user 1 has finished: the main screen opens on page 4, with the toast and the cached user. */
    static void assertUserOneLoggedIn(Activity activity, Intent next) throws Exception {
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("id", 0));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ACacheUtils.get(activity).getAsJSONObject("userinfo").getString("uid"));
    }
}
