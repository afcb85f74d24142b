package com.example.host.jsnewmall.activity;

import static com.example.host.jsnewmall.StubServerTestBase.waitFor;

import com.example.host.jsnewmall.utils.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helper of the account screens' tests: the login hub that fetches the office token first. */
final class AccountTestSupport {
    private AccountTestSupport() {
    }

    /** Opens the login hub, which fetches the office token, and waits for it. */
    static void openLoginHub() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor(() -> !SharedPreferencesUtils.getNetToken(RuntimeEnvironment.getApplication()).isEmpty());
    }
}
