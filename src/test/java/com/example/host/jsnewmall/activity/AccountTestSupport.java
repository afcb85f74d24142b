package com.example.host.jsnewmall.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.host.jsnewmall.utils.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Waits for the screens' background calls to the stand-in server while the main looper runs. */
final class AccountTestSupport {
    private AccountTestSupport() {
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the login hub, which fetches the office token, and waits for it. */
    static void openLoginHub() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor(() -> !SharedPreferencesUtils.getNetToken(RuntimeEnvironment.getApplication()).isEmpty());
    }
}
