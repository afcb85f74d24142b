package com.example.host.jsnewmall.activity;

import static com.example.host.jsnewmall.StubServerTestBase.logInStaff;
import static com.example.host.jsnewmall.StubServerTestBase.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.uu1.nmw.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Test helper of the office work screens: the staff session they read, and their rows. */
public final class OfficeWork {
    public static final String STAFF = "YG2001";

    private OfficeWork() {
    }

    /**
     * Signs staff member YG2001 in as the mall login leaves it and opens the company workspace of
     * MainActivity (id 7), which caches the token, the staff look-up, the identity and the Custom header
     * that the office work screens read.
     */
    public static void signIn() throws Exception {
        logInStaff(STAFF);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("id", 7)).setup().get();
        final View page = main.getSupportFragmentManager().findFragmentByTag("company").getView();
        waitFor(() -> text(page.findViewById(R.id.tv_company_message_shenpi)).length() > 0);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The intent that CompanyMessageActivity gives a workflow row. */
    public static Intent workflowRow(StubServer server, int messageId, int msgtype) {
        String route = server.find("messages", "id", String.valueOf(messageId)).get("route").getAsString();
        return new Intent().putExtra("requestid", route.split("=")[2].split("&")[0]).putExtra("route", route)
                .putExtra("messageid", messageId).putExtra("msgtype", msgtype);
    }

    /** The texts of each row of a list, its footers included. */
    public static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(text(adapter.getView(i, null, list)));
        }
        return rows;
    }

    public static String text(View view) {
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
