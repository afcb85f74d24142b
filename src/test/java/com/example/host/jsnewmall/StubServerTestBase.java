package com.example.host.jsnewmall;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.host.jsnewmall.activity.LoginActivity;
import com.example.host.jsnewmall.activity.LoginYgActivity;
import com.example.host.jsnewmall.activity.MainActivity;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.uu1.nmw.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Shared support of the tests that run the app against the stand-in server: the server for each test,
 * waiting for background replies while the main looper runs, a logged-in mall or staff user in ACache,
 * the latest toast, the entry page's buttons, the texts on screen and a screen's own state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTestBase {
    /** How long a wait lasts before the test fails. */
    private static final long WAIT_MILLIS = 20000;

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Makes the stand-in's mall methods under url fail with HTTP 500, as a broken server does. */
    protected void failMall(String url, String... methods) {
        for (String method : methods) {
            server.mall(url, method, body -> {
                throw new IllegalStateException("down");
            });
        }
    }

    /** Runs the main looper until the condition holds (replies come on HTTP threads), or fails after 20 s. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + WAIT_MILLIS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor("the condition", condition);
    }

    /** Waits until the latest toast shows the text. */
    public static void waitForToast(String text) throws Exception {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity has started another screen and returns the intent it started. */
    public static Intent waitForNextStarted(Activity activity) throws Exception {
        waitFor("the next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Caches "userinfo" as the mall login of user uid leaves it. */
    public static void logIn(String uid) {
        ACacheUtils.get(RuntimeEnvironment.getApplication())
                .put("userinfo", "{\"res\":1,\"msg\":\"登录成功\",\"uid\":\"" + uid + "\",\"username\":\"138000" + uid + "\"}");
    }

    /** Caches "userinfo" as the mall login of a staff member leaves it, with the staff's work number. */
    public static void logInStaff(String workNumber) {
        ACacheUtils.get(RuntimeEnvironment.getApplication())
                .put("userinfo", "{\"staff\":{\"work_number\":\"" + workNumber + "\"}}");
    }

    /** Logs a staff member in on the staff login screen, after the login hub fetched the office token; returns the screen it starts. */
    public static Intent staffLogin(String number, String password) throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor("the office token", () -> !SharedPreferencesUtils.getNetToken(RuntimeEnvironment.getApplication()).isEmpty());
        LoginYgActivity login = Robolectric.buildActivity(LoginYgActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username_yg)).setText(number);
        ((EditText) login.findViewById(R.id.et_password_yg)).setText(password);
        login.findViewById(R.id.btn_login_yg).performClick();
        return waitForNextStarted(login);
    }

    /** The entry page's button with the label, or null. */
    public static View entry(MainActivity main, String label) {
        ViewGroup entries = (ViewGroup) main.findViewById(R.id.main_entry_list);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (label.equals(text(entries.getChildAt(i)))) {
                return entries.getChildAt(i);
            }
        }
        return null;
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** The value of a private field of the object (declared in its class or a superclass). */
    public static Object readField(Object owner, String name) throws Exception {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
