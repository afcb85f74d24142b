package com.example.host.jsnewmall.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.example.host.jsnewmall.StubServerTestBase;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.uu1.nmw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StubServer;

import static com.example.host.jsnewmall.activity.RoutesTestSupport.texts;
import static com.example.host.jsnewmall.activity.RoutesTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DmGridActivityTest extends StubServerTestBase {
    /** The DM grid as the route details of line 101 open it. */
    private static DmGridActivity openGrid(StubServer server) throws Exception {
        RouteDetailsActivity route = RouteDetailsActivityTest.open(server, "101");
        route.findViewById(R.id.tv_route_dm).performClick();
        Intent intent = shadowOf(route).getNextStartedActivity();
        final DmGridActivity grid = start(server, DmGridActivity.class, intent);
        waitFor(() -> ((GridView) grid.findViewById(R.id.gv_dm_view)).getAdapter() != null);
        return grid;
    }

    private static void edit(String content) {
        // Acts on the latest dialog, so it must follow the click that opened the dialog for that
        // field.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_dm_content)).setText(content);
        dialog.findViewById(R.id.tv_dm_dialog_submit).performClick();
    }

    @Test
    public void theGridShowsEachFlyerWithTheRouteAndAFlyerOpensForEditing() throws Exception {
        DmGridActivity grid = openGrid(server);
        GridView cells = (GridView) grid.findViewById(R.id.gv_dm_view);
        assertEquals(3, cells.getAdapter().getCount());
        String cell = texts(cells.getAdapter().getView(1, null, cells));
        // The joined texts of cell 1 begin with the name, the departure, the price and the dates,
        // each date followed by a space.
        assertTrue(cell, cell.startsWith("三亚5日半自助游|上海出发|￥2999起|01-08 01-15 01-22 01-29 |"));
        assertTrue(cell.contains("海边酒店连住"));

        cells.performItemClick(null, 1, 1);
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(DMListAcrivity.class.getName(), intent.getComponent().getClassName());
        // Cell 1's intent carries dmimgtype "2".
        assertEquals("2", intent.getStringExtra("dmimgtype"));
        DMListAcrivity page = start(server, DMListAcrivity.class, intent);
        assertNotNull(((android.widget.TextView) page.findViewById(R.id.tv_erweima)).getBackground());

        page.findViewById(R.id.tv_dm_title).performClick();
        assertEquals("三亚5日半自助游", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_dm_content)).getText().toString());
        edit("三亚海岛游");
        assertEquals("三亚海岛游", text(page, R.id.tv_dm_title));
        page.findViewById(R.id.tv_line_money).performClick();
        assertEquals("2999", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_dm_content)).getText().toString());
        edit("2599");
        // The saved price is shown wrapped as ￥2599起.
        assertEquals("￥2599起", text(page, R.id.tv_line_money));
        // a price cleared and saved opens again, empty
        page.findViewById(R.id.tv_line_money).performClick();
        // A cleared price is saved as empty, so the dialog reopens with an empty field instead of
        // 2599; the price is then set back.
        edit("");
        page.findViewById(R.id.tv_line_money).performClick();
        assertEquals("", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_dm_content)).getText().toString());
        edit("2599");
        page.findViewById(R.id.tv_line_date).performClick();
        edit("01-08 01-15");
        assertEquals("01-08 01-15", text(page, R.id.tv_line_date));

        // Hiding the QR code changes the button text to the show-QR label.
        page.findViewById(R.id.btn_yincangerweima).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.tv_erweima).getVisibility());
        assertEquals("显示二维码", text(page, R.id.btn_yincangerweima));

        page.findViewById(R.id.rl_fenxianghaoyou).performClick();
        // Sharing needs WeChat installed; here it only shows a toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // Saving shows a progress dialog; once it closes, exactly one file is in the app's
        // pictures directory.
        page.findViewById(R.id.rl_xiazaibendi).performClick();
        final Dialog saving = ShadowDialog.getLatestDialog();
        waitFor(() -> !saving.isShowing());
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        assertEquals(1, dir.listFiles().length);
    }

    @Test
    public void theContactInfoStartsFromTheStaffLoginAndIsKeptForTheGridUntilItCloses() throws Exception {
        ACacheUtils cache = ACacheUtils.get(RuntimeEnvironment.getApplication());
        // The trueName and mobile of the cached staff login prefill the contact dialog.
        cache.put("netlogininfo", "{\"id\":7,\"trueName\":\"张三\",\"mobile\":\"13900000000\"}");
        DmGridActivity grid = openGrid(server);
        GridView cells = (GridView) grid.findViewById(R.id.gv_dm_view);
        cells.performItemClick(null, 0, 0);
        DMListAcrivity page = Robolectric.buildActivity(DMListAcrivity.class, shadowOf(grid).getNextStartedActivity()).setup().get();
        assertEquals("新增个人信息", text(page, R.id.btn_xinzengxinxi));
        page.findViewById(R.id.btn_xinzengxinxi).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("张三", ((EditText) dialog.findViewById(R.id.et_dm_contact_name)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_dm_company_name)).setText("");
        dialog.findViewById(R.id.tv_dm_dialog_submit_a).performClick();
        assertEquals("联系人:张三\t联系电话:13900000000", cache.getAsString("dmcontactinfo"));
        assertEquals("编辑个人信息", text(page, R.id.btn_xinzengxinxi));

        page.findViewById(R.id.btn_xinzengxinxi).performClick();
        assertEquals("13900000000", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dm_contact_phone)).getText().toString());
        // Grid cell 0 now shows the same contact text after a newline, taken from the same cache
        // entry.
        assertTrue(texts(cells.getAdapter().getView(0, null, cells)).contains("\n联系人:张三\t联系电话:13900000000"));

        // Pressing back on the grid removes dmcontactinfo from the cache.
        grid.onBackPressed();
        assertEquals(null, cache.getAsString("dmcontactinfo"));
    }
}
