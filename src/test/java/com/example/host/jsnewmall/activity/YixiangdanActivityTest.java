/*
 * Exercises the travel-intention screens against the stub server's mall calls. YixiangdanActivity
 * lists a user's intentions ten a page, AddYixiangdanActivity adds one, and YixinagDetailsActivity
 * either edits a row or shows it read-only with a delete button. A child screen reports success
 * with result code 55, and feeding that result back to the list makes it reload from page 1.
 * openList starts the list for a user id and waits for its adapter; openRow taps a view in a fresh
 * row view and builds the screen from the Intent the list started. Failures are forced with
 * failMall or server.mall, or by removing a record from the sheets table.
 */
package com.example.host.jsnewmall.activity;

import static com.example.host.jsnewmall.activity.ContentTestSupport.pull;
import static com.example.host.jsnewmall.activity.ContentTestSupport.rowText;
import static com.example.host.jsnewmall.activity.ContentTestSupport.rows;
import static com.example.host.jsnewmall.activity.RoutesTestSupport.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.host.jsnewmall.StubServerTestBase;
import com.example.host.jsnewmall.view.RefreshScrollView.PullToRefreshLayout;
import com.google.gson.JsonObject;
import com.uu1.nmw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Travel intentions: the list with paging, add, view, edit, delete and swipe-delete (stand-in "lines"). */
@RunWith(RobolectricTestRunner.class)
public class YixiangdanActivityTest extends StubServerTestBase {
    /**
     * The form fields in the order the submit checks them; index i pairs with refusals[i] and
     * values[i] in the add test.
     */
    private static final int[] FIELDS = {R.id.et_chuxingrenshu, R.id.et_chuxingriqi, R.id.et_mudidi, R.id.et_chuxingtianshu,
            R.id.et_zhuti, R.id.et_chuxingyusuan, R.id.et_chuxingremark};
    private YixiangdanActivity openList(String userid) throws Exception {
        Intent intent = new Intent().putExtra("userid", userid).putExtra("username", "138000" + userid);
        final YixiangdanActivity list = Robolectric.buildActivity(YixiangdanActivity.class, intent).setup().get();
        // The adapter appears after the first page's reply, so once this wait passes for user 1
        // the ten rows are ready.
        waitFor("the first page", () -> list.findViewById(R.id.list_yixiangdan_view) != null
                && ((ListView) list.findViewById(R.id.list_yixiangdan_view)).getAdapter() != null);
        return list;
    }

    private static ListView listOf(YixiangdanActivity list) {
        return (ListView) list.findViewById(R.id.list_yixiangdan_view);
    }

    /** Opens the screen that a row's tap (edit button or row body) starts, as the list starts it. */
    private YixinagDetailsActivity openRow(YixiangdanActivity list, int row, int tapped) {
        ListView view = listOf(list);
        // getView with a null convertView builds a new row bound to the list's data, so its click
        // handlers start the screen as a tap on the shown row would.
        view.getAdapter().getView(row, null, view).findViewById(tapped).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(YixinagDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The details screen is built from the very Intent the list started, so it gets the same
        // extras.
        return Robolectric.buildActivity(YixinagDetailsActivity.class, started).setup().get();
    }

    @Test
    public void theEntryPageOpensNewsAndNotesAndTheIntentionsOfALoggedInUser() throws Exception {
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A guest's entry page has no intentions entry, while the news and notes entries still
        // open their screens.
        assertNull(entry(guest, "出行意向"));
        entry(guest, "旅游资讯").performClick();
        assertEquals(LvZXunActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        entry(guest, "游记").performClick();
        assertEquals(YoujiActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // staff YG1001 logs in as mall user 1, whose seeded intentions the list shows
        MainActivity main = Robolectric.buildActivity(MainActivity.class, staffLogin("YG1001", "123456")).setup().get();
        entry(main, "出行意向").performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(YixiangdanActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("userid"));
        assertEquals("xiaoming", started.getStringExtra("username"));
        YixiangdanActivity list = Robolectric.buildActivity(YixiangdanActivity.class, started).setup().get();
        waitFor("the intentions", () -> listOf(list) != null && listOf(list).getAdapter() != null);
        assertEquals(10, rows(listOf(list)));
    }

    @Test
    public void listsTheUsersIntentionsTenAPageAndShowsNoDataForAnEmptyList() throws Exception {
        YixiangdanActivity list = openList("1");
        ListView view = listOf(list);
        assertEquals(10, rows(view));
        assertEquals("沙漠", rowText(view, 0, R.id.tv_yixiang_title));
        // Each row prefixes its date and destination with a label and a full-width colon.
        assertEquals("出行日期：2027-08-01", rowText(view, 0, R.id.tv_yixiang_chuxingriqi));
        assertEquals("目的地：敦煌", rowText(view, 0, R.id.tv_yixiang_address));
        assertEquals(View.GONE, list.findViewById(R.id.ly_nodata).getVisibility());

        PullToRefreshLayout layout = (PullToRefreshLayout) list.findViewById(R.id.refresh_view_yixiangdan);
        // pull(layout, false) loads more: page 2 holds one more intention, so the rows go from 10
        // to 11; pull(layout, true) then refreshes back to page 1's 10.
        pull(layout, false);
        waitFor("page 2", () -> rows(view) == 11);
        assertEquals("海岛度假", rowText(view, 10, R.id.tv_yixiang_title));
        pull(layout, true);
        waitFor("page 1 again", () -> rows(view) == 10);

        // User 10009 has no intentions, giving zero rows and a visible no-data view.
        YixiangdanActivity empty = openList("10009");
        assertEquals(0, rows(listOf(empty)));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ly_nodata).getVisibility());
    }

    @Test
    public void aFailedLoadMoreClosesTheDialogAndAsksThatPageAgainNextTime() throws Exception {
        YixiangdanActivity list = openList("1");
        // Only the ListSheet call fails, so the load-more request gets an error reply.
        failMall("lines", "ListSheet");
        pull((PullToRefreshLayout) list.findViewById(R.id.refresh_view_yixiangdan), false);
        waitForToast("数据异常");
        assertFalse(((Dialog) readField(list, "dialog")).isShowing());
        // currentpage stays 1 after the failure, so the next load more asks for page 2 again.
        assertEquals(1, readField(list, "currentpage"));
    }

    @Test
    public void addsAnIntentionAfterEachEmptyFieldIsRefusedAndTheListShowsIt() throws Exception {
        YixiangdanActivity list = openList("2");
        assertEquals(1, rows(listOf(list)));
        list.findViewById(R.id.ln_add_yixiangdan).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        // The add screen is started for a result with request code 102 and the list's user id.
        assertEquals(102, started.requestCode);
        assertEquals("2", started.intent.getStringExtra("userid"));
        AddYixiangdanActivity add = Robolectric.buildActivity(AddYixiangdanActivity.class, started.intent).setup().get();

        String[] refusals = {"请输入出行人数", "请输入出行日期", "请输入出行目的地", "请输入出行天数", "请输入主题", "请输入出行预算", "请输入补充内容"};
        String[] values = {"2", "2027-05-01", "杭州", "3", "西湖", "4000", "  住湖边  "};
        // Each pass submits with field i still empty and expects its refusal; at i = 0 every field
        // is empty and the first field's message answers.
        for (int i = 0; i < FIELDS.length; i++) {
            add.findViewById(R.id.ln_sub_addyixiang).performClick();
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            ((EditText) add.findViewById(FIELDS[i])).setText(i == 2 ? "   " : values[i]);
            // At i = 2 the destination is first three spaces, which is refused like an empty
            // field, so the check trims before testing.
            if (i == 2) {
                add.findViewById(R.id.ln_sub_addyixiang).performClick();
                assertEquals("请输入出行目的地", ShadowToast.getTextOfLatestToast());
                ((EditText) add.findViewById(FIELDS[i])).setText(values[i]);
            }
        }
        add.findViewById(R.id.ln_sub_addyixiang).performClick();
        // Saving finishes the screen with result code 55, and the content is stored trimmed: "
        // 住湖边  " becomes "住湖边".
        waitFor("the save", add::isFinishing);
        assertEquals(55, shadowOf(add).getResultCode());
        assertEquals("保存信息成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = server.find("sheets", "theme", "西湖");
        assertEquals("2", saved.get("user_id").getAsString());
        assertEquals("住湖边", saved.get("content").getAsString());
        assertEquals("4000", saved.get("budget").getAsString());

        // Handing result 55 to the list makes it reload; user 2 then has two rows, with the new
        // one on top.
        shadowOf(list).receiveResult(started.intent, 55, null);
        waitFor("the reloaded list", () -> rows(listOf(list)) == 2);
        assertEquals("西湖", rowText(listOf(list), 0, R.id.tv_yixiang_title));
    }

    @Test
    public void aScrollWhileTheListReloadsAfterASaveDoesNotCrash() throws Exception {
        YixiangdanActivity list = openList("1");
        list.findViewById(R.id.ln_add_yixiangdan).performClick();
        // the stand-in is held, so the reload's reply comes after the scroll
        synchronized (server) {
            // Result 55 starts the reload and idle runs the main looper's pending work, so the
            // drag from y 300 to 50 lands on a list whose reload has not been answered yet.
            shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), 55, null);
            shadowOf(Looper.getMainLooper()).idle();
            drag(listOf(list), 300, 50);
        }
        // Once the monitor is released the reply arrives, and the list settles on page 1's ten
        // rows.
        waitFor("the reloaded list", () -> rows(listOf(list)) == 10);
    }

    @Test
    public void aRefusedAddClosesTheDialogAndSaysSo() throws Exception {
        // UpdateAddSheet answers with res 0, a reply the screen shows as a refusal rather than a
        // data error.
        server.mall("lines", "UpdateAddSheet", body -> {
            JsonObject refused = new JsonObject();
            refused.addProperty("res", 0);
            return refused;
        });
        AddYixiangdanActivity add = Robolectric.buildActivity(AddYixiangdanActivity.class,
                new Intent().putExtra("userid", "2").putExtra("username", "13800000002")).setup().get();
        // Setting every field to "3" passes all seven checks, so only the server's answer decides
        // the outcome.
        for (int field : FIELDS) {
            ((EditText) add.findViewById(field)).setText("3");
        }
        add.findViewById(R.id.ln_sub_addyixiang).performClick();
        waitForToast("提交信息失败");
        assertFalse(((Dialog) readField(add, "dialog")).isShowing());
        assertFalse(add.isFinishing());
    }

    @Test
    public void viewsAnIntentionReadOnlyAndDeletesIt() throws Exception {
        YixiangdanActivity list = openList("1");
        // Loads page 2 first, so the later reload can be seen to start from page 1.
        pull((PullToRefreshLayout) list.findViewById(R.id.refresh_view_yixiangdan), false);
        waitFor("page 2", () -> rows(listOf(list)) == 11);
        // Tapping the row body opens the read-only mode: the submit reads as delete and the fields
        // are not focusable.
        YixinagDetailsActivity details = openRow(list, 1, R.id.ln_yixiang_details_layout);
        assertEquals("删除出行意向", text(details.findViewById(R.id.tv_sub_name)));
        assertEquals("呼伦贝尔", text(details.findViewById(R.id.et_mudidi)));
        assertEquals("骑马", text(details.findViewById(R.id.et_chuxingremark)));
        assertFalse(details.findViewById(R.id.et_zhuti).isFocusable());

        details.findViewById(R.id.ln_sub_addyixiang).performClick();
        // The delete finishes with result 55 and removes sheet 10 from the server table.
        waitFor("the delete", details::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(55, shadowOf(details).getResultCode());
        assertNull(server.find("sheets", "id", "10"));

        // Loaded to page 2, the list reloads from page 1
        shadowOf(list).receiveResult(details.getIntent(), 55, null);
        waitFor("the reloaded list", () -> rows(listOf(list)) == 10 && "自驾".equals(rowText(listOf(list), 1, R.id.tv_yixiang_title)));
    }

    @Test
    public void editsAnIntentionAndResubmitsIt() throws Exception {
        YixiangdanActivity list = openList("1");
        // The edit button opens the editable mode, whose submit refuses an empty budget with the
        // same message as the add screen.
        YixinagDetailsActivity details = openRow(list, 0, R.id.yixiang_item_bianji);
        assertEquals("提交", text(details.findViewById(R.id.tv_sub_name)));
        assertTrue(details.findViewById(R.id.et_zhuti).isFocusable());

        ((EditText) details.findViewById(R.id.et_chuxingyusuan)).setText("");
        details.findViewById(R.id.ln_sub_addyixiang).performClick();
        assertEquals("请输入出行预算", ShadowToast.getTextOfLatestToast());

        ((EditText) details.findViewById(R.id.et_chuxingyusuan)).setText("9900");
        ((EditText) details.findViewById(R.id.et_zhuti)).setText("大漠孤烟");
        details.findViewById(R.id.ln_sub_addyixiang).performClick();
        waitFor("the edit", details::isFinishing);
        assertEquals("编辑信息成功", ShadowToast.getTextOfLatestToast());
        assertEquals(55, shadowOf(details).getResultCode());
        // The untouched destination keeps its value while the theme and budget change.
        JsonObject edited = server.find("sheets", "id", "11");
        assertEquals("大漠孤烟", edited.get("theme").getAsString());
        assertEquals("9900", edited.get("budget").getAsString());
        assertEquals("敦煌", edited.get("destination").getAsString());
    }

    @Test
    public void anIntentionGoneFromTheServerIsNeitherEditedNorDeleted() throws Exception {
        YixiangdanActivity list = openList("1");
        YixinagDetailsActivity edit = openRow(list, 0, R.id.yixiang_item_bianji);
        YixinagDetailsActivity view = openRow(list, 0, R.id.ln_yixiang_details_layout);
        // Both screens were opened on sheet 11 before it is removed, so each request names a
        // record the server no longer has.
        server.table("sheets").remove(server.find("sheets", "id", "11"));

        edit.findViewById(R.id.ln_sub_addyixiang).performClick();
        waitForToast("意向单不存在");
        // The edit is refused as missing and the delete as failed, and neither screen finishes.
        assertFalse(edit.isFinishing());
        view.findViewById(R.id.ln_sub_addyixiang).performClick();
        waitForToast("删除失败");
        assertFalse(view.isFinishing());
    }

    @Test
    public void aFailedEditOrDeleteClosesTheDialogAndSaysSo() throws Exception {
        YixiangdanActivity list = openList("1");
        YixinagDetailsActivity edit = openRow(list, 0, R.id.yixiang_item_bianji);
        YixinagDetailsActivity view = openRow(list, 0, R.id.ln_yixiang_details_layout);
        // Both the edit call and the delete call fail; each screen closes its progress dialog and
        // stays open.
        failMall("lines", "UpdateAddSheet", "DetailDeleteSheet");

        edit.findViewById(R.id.ln_sub_addyixiang).performClick();
        waitForToast("数据异常");
        assertFalse(((Dialog) readField(edit, "dialog")).isShowing());
        view.findViewById(R.id.ln_sub_addyixiang).performClick();
        waitForToast("删除失败");
        assertFalse(((Dialog) readField(view, "dialog")).isShowing());
        assertFalse(edit.isFinishing() || view.isFinishing());
    }

    @Test
    public void swipeDeleteRemovesTheRowOnlyWhenTheServerDeletedIt() throws Exception {
        YixiangdanActivity list = openList("1");
        ListView view = listOf(list);
        View row = view.getAdapter().getView(0, null, view);
        // The swipe delete button on row 0 removes sheet 11 and its row once the server confirms,
        // leaving 草原 on top.
        row.findViewById(R.id.tv_delete_yixiang).performClick();
        waitFor("the delete", () -> rows(view) == 9);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("sheets", "id", "11"));
        assertEquals("草原", rowText(view, 0, R.id.tv_yixiang_title));

        // Sheet 10, now row 0, is removed on the server first, so this delete is refused: the row
        // count stays 9 and sheet 9 is still there.
        server.table("sheets").remove(server.find("sheets", "id", "10"));
        view.getAdapter().getView(0, null, view).findViewById(R.id.tv_delete_yixiang).performClick();
        waitForToast("意向单不存在");
        assertEquals(9, rows(view));
        assertNotNull(server.find("sheets", "id", "9"));
    }

    @Test
    public void twoSwipeDeletesBeforeTheRepliesRemoveTheTwoTappedRows() throws Exception {
        YixiangdanActivity list = openList("1");
        ListView view = listOf(list);
        // both taps come before the main looper handles either reply
        view.getAdapter().getView(0, null, view).findViewById(R.id.tv_delete_yixiang).performClick();
        view.getAdapter().getView(1, null, view).findViewById(R.id.tv_delete_yixiang).performClick();
        // The two tapped rows are gone and 自驾 is on top; removing by position after the first
        // reply had shifted the list would take the wrong row.
        waitFor("both deletes", () -> rows(view) == 8);
        assertEquals("自驾", rowText(view, 0, R.id.tv_yixiang_title));
        assertNull(server.find("sheets", "id", "10"));
    }
}
