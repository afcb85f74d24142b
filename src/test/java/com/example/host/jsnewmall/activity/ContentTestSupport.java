package com.example.host.jsnewmall.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.view.RefreshScrollView.PullToRefreshLayout;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** Helpers of the content screens' tests: waiting for the stand-in's replies, pulling lists, logging in. */
final class ContentTestSupport {
    private ContentTestSupport() {
    }

    /** Runs the main looper until the condition holds (replies come on HTTP threads), or fails after 10 s. */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Caches a mall login as "userinfo", as the login screens do. */
    static void login(Context context, String uid) {
        ACacheUtils.get(context).put("userinfo", "{\"res\":1,\"uid\":\"" + uid + "\",\"username\":\"138000" + uid + "\"}");
    }

    /** Pulls the layout down (refresh) or up (load more), handing the gesture to the screen's listener. */
    static void pull(PullToRefreshLayout layout, boolean down) throws Exception {
        Field field = PullToRefreshLayout.class.getDeclaredField("listener");
        field.setAccessible(true);
        PullToRefreshLayout.OnRefreshListener listener = (PullToRefreshLayout.OnRefreshListener) field.get(layout);
        if (down) {
            listener.onRefresh(layout);
        } else {
            listener.onLoadMore(layout);
        }
    }

    static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /** The text of a view of row i (counting header rows too). */
    static String rowText(ListView list, int i, int id) {
        View row = list.getAdapter().getView(i, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
