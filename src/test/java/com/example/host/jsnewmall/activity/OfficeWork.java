package com.example.host.jsnewmall.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.Base64Utils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Test helper of the office work screens: the staff session they read, waiting, and their rows. */
final class OfficeWork {
    static final String STAFF = "YG2001";

    private OfficeWork() {
    }

    /**
     * Leaves what the company workspace caches after loading staff YG2001 with the given identity: the
     * token, the staff look-up, the chosen identity and the Custom header built from it.
     */
    static void signIn(StubServer server, int identity) {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject token = new JsonObject();
        token.addProperty("content", "token-" + System.nanoTime());
        server.table("tokens").add(token);
        SharedPreferencesUtils.savenNetToken(context, token.get("content").getAsString());
        JsonObject staff = server.find("staff", "number", STAFF).deepCopy();
        staff.remove("Password");
        ACacheUtils cache = ACacheUtils.get(context);
        cache.put("netlogininfo", staff.toString());
        JsonObject sub = staff.getAsJsonArray("subIdentities").get(identity).getAsJsonObject();
        JsonObject header = new JsonObject();
        header.addProperty("Appcode", "1");
        header.add("UserID", sub.get("userID"));
        header.add("UserName", staff.get("trueName"));
        header.add("CompanyID", sub.get("companyID"));
        cache.put("netheaderbase64", Base64Utils.getBase64(header.toString()));
    }

    /** Runs the main looper until the condition holds, while the stand-in answers on its threads. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The intent that CompanyMessageActivity gives a workflow row. */
    static Intent workflowRow(StubServer server, int messageId, int msgtype) {
        String route = server.find("messages", "id", String.valueOf(messageId)).get("route").getAsString();
        return new Intent().putExtra("requestid", route.split("=")[2].split("&")[0]).putExtra("route", route)
                .putExtra("messageid", messageId).putExtra("msgtype", msgtype);
    }

    /** The texts of each row of a list, its footers included. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(text(adapter.getView(i, null, list)));
        }
        return rows;
    }

    static String text(View view) {
        if (view.getVisibility() == View.GONE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = text(((ViewGroup) view).getChildAt(i));
                text.append(text.length() > 0 && !child.isEmpty() ? " " : "").append(child);
            }
        }
        return text.toString();
    }
}
