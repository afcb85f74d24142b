/*
 * Tests the message list screen and its entry on the main screen against the server's messages for
 * logged-in users, on a 360 by 3000 dp screen set by the Config qualifier. The first test checks
 * that the message entry appears only after logIn. The second checks a first page of ten rows, a
 * drag that grows the list to twelve and a second drag that brings it back to ten, and the target
 * each row type opens. The last two cover a user with no messages and a failed load-more that must
 * close the dialog and leave currentpage at 1.
 */
package com.example.host.jsnewmall.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.host.jsnewmall.StubServerTestBase;
import com.example.host.jsnewmall.view.JSActivityWebView;
import com.example.host.jsnewmall.view.RefreshScrollView.PullToRefreshLayout;
import com.uu1.nmw.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.example.host.jsnewmall.activity.ContentTestSupport.pull;
import static com.example.host.jsnewmall.activity.RoutesTestSupport.drag;
import static com.example.host.jsnewmall.activity.RoutesTestSupport.texts;
import static com.example.host.jsnewmall.activity.RoutesTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class MessageActivityTest extends StubServerTestBase {
    /**
     * Returns the entry list's texts in the form texts() produces, with | after each item, which
     * the first test searches.
     */
    private static String entries(MainActivity main) {
        return texts(main.findViewById(R.id.main_entry_list));
    }

    @Test
    public void theEntryPageOffersMessagesOnceAUserIsLoggedIn() {
        // Before any login the entry list has no message entry; after logIn("1") a freshly started
        // main screen has one, and it opens MessageActivity.
        assertTrue(!entries(start(server, MainActivity.class, new Intent())).contains("消息|"));
        logIn("1");
        MainActivity main = start(server, MainActivity.class, new Intent());
        entry(main, "消息").performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messagesListPageRefreshAndOpenTheirTargetByType() throws Exception {
        logIn("1");
        MessageActivity activity = start(server, MessageActivity.class, new Intent());
        final ListView list = (ListView) activity.findViewById(R.id.content_view);
        waitFor(() -> list.getAdapter() != null);
        // The first page holds ten messages; row 0 shows its time, type, text and details label in
        // that order.
        assertEquals(10, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertTrue(texts(newest).startsWith("2026-12-12 08:00|订单消息|您的订单已确认（12）|查看详情"));
        // Row 3 hides its arrow, and clicking that row below starts nothing.
        assertEquals(View.GONE, list.getAdapter().getView(3, null, list).findViewById(R.id.img_youjiantou).getVisibility());

        // The first drag adds a second page of two messages, 10 to 12. The looper is advanced
        // three seconds so work the layout posted with a delay has run before the second drag,
        // which reloads the list to 10.
        drag(activity.findViewById(R.id.refresh_view_message), 2000, 1000);
        waitFor(() -> list.getAdapter().getCount() == 12);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        drag(activity.findViewById(R.id.refresh_view_message), 100, 1000);
        waitFor(() -> list.getAdapter().getCount() == 10);

        // Each row type opens its own target: row 0 an order with orderid 5001, row 1 a route with
        // lineid 101, row 2 the page/activity.html web page, and row 3 nothing.
        list.performItemClick(null, 0, 0);
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("5001", order.getStringExtra("orderid"));
        list.performItemClick(null, 1, 1);
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(RouteDetailsActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("101", route.getStringExtra("lineid"));
        list.performItemClick(null, 2, 2);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(JSActivityWebView.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "page/activity.html", web.getStringExtra("loadurl"));
        list.performItemClick(null, 3, 3);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aUserWithoutMessagesSeesNoData() throws Exception {
        // User 3 has no messages, so once the adapter is set the no-data layout must be visible.
        logIn("3");
        final MessageActivity activity = start(server, MessageActivity.class, new Intent());
        waitFor(() -> ((ListView) activity.findViewById(R.id.content_view)).getAdapter() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_nodata).getVisibility());
    }

    @Test
    public void aFailedLoadMoreClosesTheDialogAndAsksThatPageAgainNextTime() throws Exception {
        logIn("1");
        MessageActivity activity = start(server, MessageActivity.class, new Intent());
        waitFor(() -> ((ListView) activity.findViewById(R.id.content_view)).getAdapter() != null);
        // The failure is set only after the first page has loaded, so only the load-more request
        // fails; currentpage staying at 1 shows that the failed page was not counted.
        failMall("app", "App_push_list");
        pull((PullToRefreshLayout) activity.findViewById(R.id.refresh_view_message), false);
        waitForToast("数据异常");
        assertFalse(((Dialog) readField(activity, "dialog")).isShowing());
        // readField reads the private fields by name, so renaming dialog or currentpage in
        // MessageActivity breaks this test.
        assertEquals(1, readField(activity, "currentpage"));
    }
}
