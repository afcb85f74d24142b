/*
 * Drives the mall login screens through Robolectric against the server of the test base. The first
 * test follows the main screen's login entry into the hub and checks that the hub stores the
 * content of the server's first tokens row. It then checks that the staff and retrieve-password
 * buttons start their screens, and that WeChat login is refused until a package named
 * com.tencent.mm is installed. The second test logs a phone user in, resets the password with the
 * SMS code the server recorded, and checks that only the new password works afterwards, so its
 * steps must run in this order.
 */
package com.example.host.jsnewmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.example.host.jsnewmall.StubServerTestBase;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.uu1.nmw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends StubServerTestBase {
    @Test
    public void theHubFetchesTheOfficeTokenAndOpensEachLogin() throws Exception {
        // setup() takes the main screen through create, start and resume, so its entry list
        // exists; the click only queues the intent in the shadow and does not build LoginActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        entry(main, "登录").performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The hub is built from the queued intent, so it receives the same extras the main screen
        // sent.
        LoginActivity hub = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // The token arrives only after the hub's request completes, so the comparison waits until
        // the stored net token is non-empty; asserting at once would read an empty preference.
        waitFor(() -> !SharedPreferencesUtils.getNetToken(RuntimeEnvironment.getApplication()).isEmpty());
        assertEquals(server.table("tokens").get(0).getAsJsonObject().get("content").getAsString(),
                SharedPreferencesUtils.getNetToken(RuntimeEnvironment.getApplication()));

        // getNextStartedActivity removes the intent it returns, so each click is checked before
        // the next one is made.
        hub.findViewById(R.id.login_staff).performClick();
        assertEquals(LoginYgActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.login_retrieve).performClick();
        assertEquals(RetrievePwdActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // With no WeChat package installed, the click must show the not-installed toast instead of
        // starting anything.
        hub.findViewById(R.id.login_wechat).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // A PackageInfo named com.tencent.mm in the shadow package manager is what lets the second
        // click get past the installed check.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        hub.findViewById(R.id.login_wechat).performClick();
        // The auth intent is taken from the application's queue, not the hub's, so the test
        // expects it to be started through the application context.
        Intent auth = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", auth.getComponent().getPackageName());
        // Rebuilding a SendAuth.Req from the intent extras shows which scope the request asked
        // for.
        assertEquals("snsapi_userinfo", new SendAuth.Req(auth.getExtras()).scope);
    }

    /**
     * The server must know this phone with the password abc456 until the reset near the end of the
     * second test.
     */
    private static final String PHONE = "13800000002";

    /**
     * Builds a fresh hub, types the phone and password and clicks login; it returns at once, so
     * callers wait for the toast or the next started activity themselves.
     */
    private LoginActivity login(String password) {
        LoginActivity hub = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) hub.findViewById(R.id.et_phone_login)).setText(PHONE);
        ((EditText) hub.findViewById(R.id.et_password_login)).setText(password);
        hub.findViewById(R.id.btn_login).performClick();
        return hub;
    }

    @Test
    public void aMallUserLogsInByPhoneAndTheRetrievedPassword() throws Exception {
        // A wrong password must bring the refusal toast and start nothing.
        LoginActivity refused = login("wrong1");
        waitForToast("手机号或密码错误");
        assertNull(shadowOf(refused).getNextStartedActivity());
        LoginActivity hub = login("abc456");
        Intent next = waitForNextStarted(hub);
        // The success intent carries id 4; the main screen rebuilt from it then shows the message
        // entry and passes user id "2" to the travel-intent entry.
        assertEquals(4, next.getIntExtra("id", 0));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(entry(main, "消息"));
        entry(main, "出行意向").performClick();
        assertEquals("2", shadowOf(main).getNextStartedActivity().getStringExtra("userid"));

        hub.findViewById(R.id.login_retrieve).performClick();
        RetrievePwdActivity retrieve = Robolectric.buildActivity(RetrievePwdActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        ((EditText) retrieve.findViewById(R.id.et_retrieve_a)).setText(PHONE);
        retrieve.findViewById(R.id.bind_phone_num_register).performClick();
        // The SMS request is answered later, so the test waits for a sms_codes row for the phone
        // and types that row's code back into the form.
        waitFor(() -> server.find("sms_codes", "phone", PHONE) != null);
        ((EditText) retrieve.findViewById(R.id.et_retrieve_b)).setText(server.find("sms_codes", "phone", PHONE).get("code").getAsString());
        // A correct code starts SubChangepwdActivity; submitting the same new password twice must
        // make that screen finish.
        retrieve.findViewById(R.id.btn_etrieve).performClick();
        SubChangepwdActivity change = Robolectric.buildActivity(SubChangepwdActivity.class, waitForNextStarted(retrieve)).setup().get();
        ((EditText) change.findViewById(R.id.et_pwd_a)).setText("newpass1");
        ((EditText) change.findViewById(R.id.et_pwd_b)).setText("newpass1");
        change.findViewById(R.id.btn_subchange).performClick();
        waitFor(change::isFinishing);

        // After the reset the old password abc456 is refused and newpass1 succeeds, which shows
        // that the change reached the server.
        refused = login("abc456");
        waitForToast("手机号或密码错误");
        assertNull(shadowOf(refused).getNextStartedActivity());
        waitForNextStarted(login("newpass1"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }
}
