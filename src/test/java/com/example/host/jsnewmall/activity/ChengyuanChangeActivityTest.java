/*
 * Tests of changing group members for a sales order. The member screen lists price groups with
 * nested tourist lists. Clicking a tourist starts ChengyuanitemActivity for result with request
 * code 66. The editor checks the name, phone and ID number before saving to the server's
 * sales_tourists records. start builds the screen with the order id and the inherited netinfo and
 * waits for the outer list. After a save, the result is fed back to the member screen, which must
 * request the data again and show the new name.
 */
package com.example.host.jsnewmall.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.uu1.nmw.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J8: change group members: edit a tourist, saved, and the member list reloaded. */
public class ChengyuanChangeActivityTest extends SalesTestBase {

    /**
     * The "id" extra is the order number; the outer list is filled from a server reply, so the
     * method waits for its adapter.
     */
    private ChengyuanChangeActivity start(int order) throws Exception {
        ChengyuanChangeActivity activity = Robolectric.buildActivity(ChengyuanChangeActivity.class,
                new Intent(app, ChengyuanChangeActivity.class).putExtra("id", order).putExtra("netinfo", info)).setup().get();
        waitFor(() -> ((ListView) activity.findViewById(R.id.list_chengyuan_team)).getAdapter() != null);
        return activity;
    }

    @Test
    public void touristIsEditedSavedAndTheListReloaded() throws Exception {
        ChengyuanChangeActivity activity = start(1);
        ListView prices = (ListView) activity.findViewById(R.id.list_chengyuan_team);
        // Row 0 is the adult group with two people, and its nested list holds the tourists
        // themselves.
        View adults = row(prices, 0);
        assertEquals("成人", text(adults, R.id.tv_chengyuan_price_name));
        assertEquals("2人", text(adults, R.id.tv_price_pernum));
        ListView tourists = (ListView) adults.findViewById(R.id.list_chengyuan_second_view);
        assertEquals("王小红", text(row(tourists, 1), R.id.tv_item_item_tourist_name));

        // Starts the editor for result with request code 66, which the editor also sets as its
        // result code after a successful save.
        tourists.performItemClick(row(tourists, 0), 0, 0);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(66, started.requestCode);
        Intent edit = started.intent;
        ChengyuanitemActivity item = Robolectric.buildActivity(ChengyuanitemActivity.class, edit).setup().get();
        assertEquals("王小明", text(item, R.id.rt_item_zhongwen_name));
        assertEquals("主", text(item, R.id.tv_lianxiren));
        ((EditText) item.findViewById(R.id.rt_item_zhongwen_name)).setText(" ");
        item.findViewById(R.id.ln_btn_chengyuan_item_next).performClick();
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        ((EditText) item.findViewById(R.id.rt_item_zhongwen_name)).setText("王晓明");
        ((EditText) item.findViewById(R.id.et_item_phone)).setText("");
        item.findViewById(R.id.ln_btn_chengyuan_item_next).performClick();
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        ((EditText) item.findViewById(R.id.et_item_phone)).setText("0571-1234");
        item.findViewById(R.id.ln_btn_chengyuan_item_next).performClick();
        assertEquals("请输入正确的电话", ShadowToast.getTextOfLatestToast());
        ((EditText) item.findViewById(R.id.et_item_phone)).setText("13800138001");
        ((EditText) item.findViewById(R.id.et_item_identity)).setText("12345");
        item.findViewById(R.id.ln_btn_chengyuan_item_next).performClick();
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        ((EditText) item.findViewById(R.id.et_item_identity)).setText("110105199003071239");
        ((EditText) item.findViewById(R.id.et_item_yinwen_name)).setText("WANG XIAOMING");
        // With an 18-digit ID and an English name the save succeeds; only tourist 1's record
        // changes, and tourist 2 keeps its name.
        item.findViewById(R.id.ln_btn_chengyuan_item_next).performClick();
        waitForToast("修改成功");
        assertEquals(66, shadowOf(item).getResultCode());
        JsonObject saved = record("sales_tourists", "1");
        assertEquals("王晓明", saved.get("name").getAsString());
        assertEquals("WANG XIAOMING", saved.get("englishName").getAsString());
        assertEquals("13800138001", saved.get("tel").getAsString());
        assertEquals("王小红", record("sales_tourists", "2").get("name").getAsString());

        // The log size is taken first, so the wait demands a new request and not just a changed
        // text.
        int asked = server.log.size();
        // Hands request code 66 back to the member screen, which triggers the reload.
        shadowOf(activity).receiveResult(edit, 66, null);
        waitFor(() -> server.log.size() > asked && "王晓明".equals(text(row(
                (ListView) row((ListView) activity.findViewById(R.id.list_chengyuan_team), 0).findViewById(R.id.list_chengyuan_second_view), 0),
                R.id.tv_item_item_tourist_name)));
    }

    @Test
    public void touristMadeMainContactNeedsAPhone() throws Exception {
        ChengyuanChangeActivity activity = start(1);
        ListView tourists = (ListView) row((ListView) activity.findViewById(R.id.list_chengyuan_team), 0)
                .findViewById(R.id.list_chengyuan_second_view);
        // Tourist 1 is not the main contact; once made main contact in the dialog, it cannot be
        // saved without a phone.
        tourists.performItemClick(row(tourists, 1), 1, 1);
        ChengyuanitemActivity item = Robolectric.buildActivity(ChengyuanitemActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("否", text(item, R.id.tv_lianxiren));
        item.findViewById(R.id.tv_lianxiren).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_zhu).performClick();
        item.findViewById(R.id.ln_btn_chengyuan_item_next).performClick();
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void packageTouristsAreGroupedAndEditedByGroup() throws Exception {
        ChengyuanChangeActivity activity = start(2);
        // Order 2's row 2 is a package group of 3 people, nested as one group holding three
        // members.
        View family = row((ListView) activity.findViewById(R.id.list_chengyuan_team), 2);
        assertEquals("3人", text(family, R.id.tv_price_pernum));
        ListView groups = (ListView) family.findViewById(R.id.list_chengyuan_third_view);
        assertEquals(1, groups.getAdapter().getCount());
        ListView members = (ListView) row(groups, 0).findViewById(R.id.list_chengyuan_forth_view);
        assertEquals(3, members.getAdapter().getCount());
        assertEquals("赵小宝", text(row(members, 2), R.id.tv_item_item_tourist_name_fifth));

        members.performItemClick(row(members, 2), 2, 2);
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        // tourposition carries the group index 0, not the member's position 2.
        assertEquals(0, edit.getIntExtra("tourposition", -1));
        ChengyuanitemActivity item = Robolectric.buildActivity(ChengyuanitemActivity.class, edit).setup().get();
        assertEquals("赵小宝", text(item, R.id.rt_item_zhongwen_name));
        // Choosing female in the sex dialog saves sex 0 on record 5.
        item.findViewById(R.id.tv_select_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_nv).performClick();
        item.findViewById(R.id.ln_btn_chengyuan_item_next).performClick();
        waitForToast("修改成功");
        assertEquals(0, record("sales_tourists", "5").get("sex").getAsInt());
    }
}
