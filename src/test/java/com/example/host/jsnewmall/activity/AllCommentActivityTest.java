/*
 * Tests the route comment screen against the StubServer. Each test opens the screen with a route
 * id and a comment count through RoutesTestSupport.start, then waits for the adapters, because
 * replies arrive on other threads. The tests cover the first page and the next one, the
 * per-category counts on the chips, filtering by chip, a scroll during a category reload, a route
 * with no comments, and failing requests. A tall screen is the default; the scroll test uses a
 * phone-height screen instead.
 */
package com.example.host.jsnewmall.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.example.host.jsnewmall.StubServerTestBase;
import com.uu1.nmw.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.example.host.jsnewmall.activity.RoutesTestSupport.drag;
import static com.example.host.jsnewmall.activity.RoutesTestSupport.texts;
import static com.example.host.jsnewmall.activity.RoutesTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class AllCommentActivityTest extends StubServerTestBase {
    private AllCommentActivity open(String lineid, String count) {
        // Both extras are passed as strings, the route id and the total shown in the header.
        Intent intent = new Intent().putExtra("lineid", lineid).putExtra("commentcount", count);
        return start(server, AllCommentActivity.class, intent);
    }

    @Test
    public void commentsAreCountedPerCategoryPagedAndFiltered() throws Exception {
        AllCommentActivity activity = open("101", "13");
        final ListView list = (ListView) activity.findViewById(R.id.comment_listview);
        final GridView chips = (GridView) activity.findViewById(R.id.gv_allcomment_view);
        waitFor(() -> list.getAdapter() != null && chips.getAdapter() != null);
        // The first page holds 10 of the route's 13 comments.
        assertEquals(10, list.getAdapter().getCount());
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < chips.getAdapter().getCount(); i++) {
            names.append(texts(chips.getAdapter().getView(i, null, chips)));
        }
        // The first chip carries the total of 13, and each category chip carries its own count in
        // parentheses.
        assertEquals("全部(13)|精华点评(4)|家庭(3)|情侣(2)|朋友(2)|团队(2)|单独(2)|代报名(2)|有图(5)|", names.toString());
        // The first row is the 13th comment, so the newest is listed first.
        assertTrue(texts(list.getAdapter().getView(0, null, list)).startsWith("马骏|2026-12-13 10:00:00|家庭 精华|第13条点评"));

        // A drag on the refresh layout loads the next page: 10 plus the remaining 3 gives 13 rows.
        drag(activity.findViewById(R.id.refresh_view_comment), 2000, 1000);
        waitFor(() -> list.getAdapter().getCount() == 13);

        // The chip at position 8 shows a count of 5, and the chip at position 2 shows 3; the list
        // must shrink to those counts.
        chips.performItemClick(null, 8, 8);
        waitFor(() -> list.getAdapter().getCount() == 5);
        chips.performItemClick(null, 2, 2);
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertTrue(texts(list.getAdapter().getView(2, null, list)).contains("小明|"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aScrollWhileACategoryReloadsDoesNotCrash() throws Exception {
        AllCommentActivity activity = open("101", "13");
        final ListView list = (ListView) activity.findViewById(R.id.comment_listview);
        final GridView chips = (GridView) activity.findViewById(R.id.gv_allcomment_view);
        waitFor(() -> list.getAdapter() != null && chips.getAdapter() != null);
        // the stand-in is held, so the category's reply comes after the scroll
        synchronized (server) {
            // The click starts the category reload; its reply can only arrive after this block
            // ends.
            chips.performItemClick(null, 8, 8);
            shadowOf(Looper.getMainLooper()).idle();
            // The drag therefore reaches the list while the reload is still pending.
            drag(list, 400, 50);
        }
        waitFor(() -> list.getAdapter().getCount() == 5);
    }

    @Test
    public void aRouteWithoutCommentsShowsNoDataAndNoChips() throws Exception {
        // Route 102 has no comments, so the no-data view shows and the chip grid is empty.
        final AllCommentActivity activity = open("102", "0");
        waitFor(() -> ((ListView) activity.findViewById(R.id.comment_listview)).getAdapter() != null
                && ((GridView) activity.findViewById(R.id.gv_allcomment_view)).getAdapter() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_nodata).getVisibility());
        assertEquals(0, ((GridView) activity.findViewById(R.id.gv_allcomment_view)).getAdapter().getCount());
    }

    @Test
    public void failedRequestsCloseTheDialogAndLeaveTheBackButtonWorking() throws Exception {
        // Both of the screen's requests under "lines" fail, so neither a list nor a count arrives.
        failMall("lines", "Lines_comment", "CountComment");
        AllCommentActivity activity = open("101", "13");
        waitForToast("数据异常");
        // The private loading dialog is read by reflection; it must be closed after the failure.
        assertFalse(((Dialog) readField(activity, "dialog")).isShowing());
        activity.findViewById(R.id.iv_back).performClick();
        // The back button must still finish the screen after the failed loads.
        assertTrue(activity.isFinishing());
    }
}
