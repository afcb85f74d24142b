/*
 * Robolectric tests for binding a staff account to an app user, run against the stub server.
 * Before each test, setUp runs the shared login setup. bind fills in the work number and password
 * on BindCompanyActivity, submits the form and returns the intent of the screen started next.
 * dialog checks that this intent targets BindDialogActivity and launches it, so the success and
 * failure cases both end on the same result screen. The tests check that screen's text and button,
 * the user record the server holds, and the cached userinfo.
 */
package com.example.host.jsnewmall.activity;

import static com.example.host.jsnewmall.activity.AccountTestSupport.openLoginHub;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.host.jsnewmall.StubServerTestBase;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.uu1.nmw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindCompanyActivityTest extends StubServerTestBase {
    @Before
    public void setUp() throws Exception {
        // Runs the AccountTestSupport setup before every test in this class.
        openLoginHub();
    }

    /**
     * Builds the form from the caller's intent so that its userid and headurl extras reach the
     * screen, then types both fields and presses bind.
     */
    private Intent bind(Intent start, String account, String password) throws Exception {
        BindCompanyActivity activity = Robolectric.buildActivity(BindCompanyActivity.class, start).setup().get();
        ((EditText) activity.findViewById(R.id.et_username_bind)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password_bind)).setText(password);
        activity.findViewById(R.id.btn_login_bind).performClick();
        // The next screen starts only after the bind request has been answered, so the test waits
        // for it instead of reading it straight away.
        return waitForNextStarted(activity);
    }

    /**
     * Fails the test unless the started screen is BindDialogActivity, then launches that screen
     * with the same intent and extras.
     */
    private BindDialogActivity dialog(Intent shown) {
        assertEquals(BindDialogActivity.class.getName(), shown.getComponent().getClassName());
        return Robolectric.buildActivity(BindDialogActivity.class, shown).setup().get();
    }

    @Test
    public void aLoggedInUserBindsAStaffAccountAndLogsInAgain() throws Exception {
        // A cached login for uid 2 with a head image on the stub server; MainActivity passes these
        // values on as the userid and headurl extras, which the next assertions check.
        ACacheUtils.get(RuntimeEnvironment.getApplication())
                .put("userinfo", "{\"res\":1,\"uid\":\"2\",\"headurl\":\"" + server.url() + "img/user2.png\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        entry(main, "员工绑定账号").performClick();
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals("2", start.getStringExtra("userid"));
        assertEquals(server.url() + "img/user2.png", start.getStringExtra("headurl"));

        // YG1002 with password 654321 binds, so the server's record for uid 2 gains a staff object
        // whose work_number is YG1002.
        BindDialogActivity bound = dialog(bind(start, "YG1002", "654321"));
        assertEquals("YG1002", server.find("users", "uid", "2").getAsJsonObject("staff").get("work_number").getAsString());
        assertEquals("恭喜您，账号绑定成功！", ((TextView) bound.findViewById(R.id.tv_success)).getText().toString());
        // Relogin opens LoginActivity and clears the cached userinfo, so the user has to log in
        // again after binding.
        bound.findViewById(R.id.btn_relogin).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(bound).getNextStartedActivity().getComponent().getClassName());
        assertNull(ACacheUtils.get(bound).getAsString("userinfo"));
    }

    @Test
    public void anUnknownAccountShowsTheFailureAndAnEmptyFieldIsRefused() throws Exception {
        Intent start = new Intent().putExtra("userid", "2");
        Activity form = Robolectric.buildActivity(BindCompanyActivity.class, start).setup().get();
        // Both fields are empty, and the click is refused with the prompt asking for the intranet
        // account.
        form.findViewById(R.id.btn_login_bind).performClick();
        assertEquals("请输入内网账号", ShadowToast.getTextOfLatestToast());

        // YG9999 matches no staff account: a wrong-credentials toast appears, the dialog shows the
        // not-found text, its button only finishes the dialog, and uid 2 gets no staff object.
        BindDialogActivity failed = dialog(bind(start, "YG9999", "654321"));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("很抱歉，该账号不存在...", ((TextView) failed.findViewById(R.id.tv_success)).getText().toString());
        failed.findViewById(R.id.btn_relogin).performClick();
        assertTrue(failed.isFinishing());
        assertTrue(server.find("users", "uid", "2").get("staff") == null);

        // userid 99 has no user record, so valid staff credentials still fail with the
        // user-not-found toast (awaited because the reply is asynchronous), and no dialog screen
        // is started.
        Activity unknownUser = Robolectric.buildActivity(BindCompanyActivity.class, new Intent().putExtra("userid", "99")).setup().get();
        ((EditText) unknownUser.findViewById(R.id.et_username_bind)).setText("YG1002");
        ((EditText) unknownUser.findViewById(R.id.et_password_bind)).setText("654321");
        unknownUser.findViewById(R.id.btn_login_bind).performClick();
        waitForToast("用户不存在");
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(unknownUser).getNextStartedActivity());
    }
}
