package com.example.host.jsnewmall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.host.jsnewmall.utils.ACacheUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the routes area's tests: a logged-in mall user, waiting for replies, texts on screen. */
final class RoutesTestSupport {
    private RoutesTestSupport() {
    }

    /** Caches "userinfo" as a mall login of the stand-in's user uid would. */
    static void login(String uid) {
        Context context = RuntimeEnvironment.getApplication();
        ACacheUtils.get(context).put("userinfo", "{\"res\":1,\"msg\":\"登录成功\",\"uid\":\"" + uid + "\"}");
    }

    /** Starts the screen with the stand-in held, so that its first reply comes after setup() has shown it. */
    static <T extends Activity> T start(StubServer server, Class<T> type, Intent intent) {
        synchronized (server) {
            return Robolectric.buildActivity(type, intent).setup().get();
        }
    }

    /** Runs the main looper until the condition holds (HTTP replies come from other threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** All visible texts under the view, one after another. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
