/*
 * Opens YoujiDetailsActivity for a travelid and checks the note's header fields, its body rows,
 * the popup table of contents with its scroll jump, and the like button for a guest, for logged-in
 * users and when the server refuses. The qualifier fixes the screen at 320 by 320 dp, so the
 * scroll positions checked below follow from fixed layout sizes. open starts the activity and
 * waits for the body list. like scans the stub's travel_approvals table for a travel and user
 * pair.
 */
package com.example.host.jsnewmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.example.host.jsnewmall.StubServerTestBase;
import com.uu1.nmw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Reading a travel note: its details, the table of contents, liking and unliking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h320dp")
public class YoujiDetailsActivityTest extends StubServerTestBase {
    private YoujiDetailsActivity open(String travelid) throws Exception {
        final YoujiDetailsActivity details = Robolectric.buildActivity(YoujiDetailsActivity.class,
                new Intent().putExtra("travelid", travelid)).setup().get();
        // The body list's adapter is the condition waited on before any field of the note is read.
        waitFor("the note", () -> ((ListView) details.findViewById(R.id.youji_details_listview)).getAdapter() != null);
        return details;
    }

    @Test
    public void showsTheNoteAndScrollsToAHeadingOfItsContents() throws Exception {
        YoujiDetailsActivity details = open("1");
        assertEquals("海边的五天", text(details.findViewById(R.id.tv_youji_name)));
        assertEquals("121浏览", text(details.findViewById(R.id.tv_youji_liulancishu)));
        assertEquals("5天", text(details.findViewById(R.id.tv_youji_xingchengtainshu)));
        assertEquals("3200元", text(details.findViewById(R.id.tv_youji_renjunxiaofei)));
        assertEquals("2", text(details.findViewById(R.id.tv_youjimulu_dianzan_num)));
        ListView body = (ListView) details.findViewById(R.id.youji_details_listview);
        // The body has seven rows: row 3 is a heading whose content view is hidden, and row 2
        // shows an image.
        assertEquals(7, body.getAdapter().getCount());
        View heading = body.getAdapter().getView(3, null, body);
        assertEquals("第二天 出海", text(heading.findViewById(R.id.tv_item_detials_title)));
        assertEquals(View.GONE, heading.findViewById(R.id.tv_item_detials_content).getVisibility());
        assertEquals(View.VISIBLE, body.getAdapter().getView(2, null, body).findViewById(R.id.img_item_details_view).getVisibility());

        details.findViewById(R.id.ln_youjimulu_pop_show).performClick();
        // The popup is read through the shadow application, which tracks the latest popup window
        // shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView contents = (ListView) popup.getContentView().findViewById(R.id.pop_list_mulu_view);
        // The contents list holds three entries, the note's headings; entry 1 is the same heading
        // as body row 3.
        assertEquals(3, contents.getAdapter().getCount());
        assertEquals("第二天 出海", text(contents.getAdapter().getView(1, null, contents)));
        contents.performItemClick(null, 0, 0);
        // Idling the main looper runs work posted by the click, so the scroll and dismissal have
        // happened before the asserts.
        shadowOf(getMainLooper()).idle();
        assertFalse(popup.isShowing());
        ScrollView page = (ScrollView) details.findViewById(R.id.stickscrollview);
        int headers = details.findViewById(R.id.ln_details_first_layout).getHeight()
                + details.findViewById(R.id.ln_details_second_layout).getHeight();
        // Entry 0 scrolls to the sum of the two header layouts' heights, and the floating bar
        // becomes visible at that point.
        assertEquals(headers, page.getScrollY());
        assertEquals(View.VISIBLE, details.findViewById(R.id.ln_youji_xuanfu_layout).getVisibility());

        details.findViewById(R.id.ln_youjimulu_pop_show).performClick();
        contents = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_list_mulu_view);
        contents.performItemClick(null, 1, 1);
        shadowOf(getMainLooper()).idle();
        // Entry 1 is a later heading, so its scroll position lies below the first one.
        assertTrue(page.getScrollY() > headers);
    }

    @Test
    public void aGuestIsAskedToLogInBeforeLiking() throws Exception {
        YoujiDetailsActivity details = open("1");
        // Without a login the tap only shows a toast: the count stays at 2 and the stub still
        // holds three approval rows.
        details.findViewById(R.id.ln_youji_dianzan_layout).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(details.findViewById(R.id.tv_youjimulu_dianzan_num)));
        assertEquals(3, server.table("travel_approvals").size());
    }

    @Test
    public void likesAndUnlikesTheNote() throws Exception {
        logIn("10002");
        YoujiDetailsActivity details = open("1");
        details.findViewById(R.id.ln_youji_dianzan_layout).performClick();
        // The count rises to 3 before the server's success toast, so the view is updated ahead of
        // the reply.
        assertEquals("3", text(details.findViewById(R.id.tv_youjimulu_dianzan_num)));
        waitForToast("点赞成功");
        assertNotNull(like("1", "10002"));

        details.findViewById(R.id.ln_youji_dianzan_layout).performClick();
        // A second tap withdraws the like and the count returns to 2.
        assertEquals("2", text(details.findViewById(R.id.tv_youjimulu_dianzan_num)));
        waitForToast("取消成功");
        assertNull(like("1", "10002"));

        // a liked note opens with the like shown, so the next tap withdraws it
        logIn("10003");
        YoujiDetailsActivity liked = open("1");
        liked.findViewById(R.id.ln_youji_dianzan_layout).performClick();
        // User 10003 already has a like in the stub, so the first tap is an unlike and the count
        // drops to 1.
        assertEquals("1", text(liked.findViewById(R.id.tv_youjimulu_dianzan_num)));
        // Both the toast and the removed approval row are waited for, as the toast alone may come
        // before the table is read.
        waitFor("the unlike", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()) && like("1", "10003") == null);
    }

    @Test
    public void aLikeThatTheServerRefusesIsUndone() throws Exception {
        logIn("10002");
        YoujiDetailsActivity details = open("1");
        com.google.gson.JsonObject note = server.find("travels", "id", "1");
        // Removing the note from the stub makes the like request fail.
        server.table("travels").remove(note);
        details.findViewById(R.id.ln_youji_dianzan_layout).performClick();
        waitForToast("游记不存在");
        // After the refusal the count is back at 2, undoing the early increase.
        assertEquals("2", text(details.findViewById(R.id.tv_youjimulu_dianzan_num)));

        // the next tap likes again
        server.table("travels").add(note);
        details.findViewById(R.id.ln_youji_dianzan_layout).performClick();
        // The count goes to 3 again, showing that the liked state was also reset by the refusal.
        assertEquals("3", text(details.findViewById(R.id.tv_youjimulu_dianzan_num)));
        waitForToast("点赞成功");
    }

    /**
     * Returns the first approval row whose travel_id and user_id match as strings, or null if
     * there is none.
     */
    private com.google.gson.JsonObject like(String travelId, String userId) {
        for (com.google.gson.JsonElement e : server.table("travel_approvals")) {
            if (e.getAsJsonObject().get("travel_id").getAsString().equals(travelId)
                    && e.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
