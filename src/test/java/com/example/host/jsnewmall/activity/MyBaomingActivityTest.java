/*
 * Tests the sales screens for my sign-ups (MyBaomingActivity) and my reservations
 * (MyYuliuActivity), using the server, the row and record helpers and the info field of
 * SalesTestBase. The sign-up list must send its my_sign_list request with the type, company and
 * user query, show two rows, and have four row buttons that each open their screen with id 2 and
 * the netinfo string. A list request to a closed port must close the dialog and show the bad-data
 * toast. A reservation is cancelled only through the dialog's submit button, and its sign-up
 * button opens BaomingActivity with the reservation's ids.
 */
package com.example.host.jsnewmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.uu1.nmw.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import stubserver.StubServer;

/** J6: my sign-ups and their four follow-ups; J7: my reservations, cancelled or turned into a sign-up. */
public class MyBaomingActivityTest extends SalesTestBase {

    @Test
    public void mySignUpsOpenPaymentMembersFeesAndRefund() throws Exception {
        MyBaomingActivity activity = Robolectric.buildActivity(MyBaomingActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.content_view);
        waitFor(() -> list.getAdapter() != null);
        // The first request the server logged must be the sign-up list for user 101 of company 1
        // with Type=1, so any change to this path or query fails here.
        assertTrue(server.log.get(0).contains("my_sign_list/1/10?Type=1&companyId=1&user_id=101"));
        assertEquals(2, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("T001-1", text(first, R.id.tv_item_mybx_tuanduihao));
        assertEquals("2人", text(first, R.id.tv_item_mybx_chuyourenshu));
        assertEquals("王小明", text(first, R.id.tv_item_mybx_lianxiren));
        assertEquals("2026-12-01 09:30", text(first, R.id.tv_item_mybx_baominshijian));

        // buttons and screens are parallel arrays, so the button at index i must open screens[i]
        // and both must stay in the same order; every click is on row 1, whose intents must carry
        // id 2.
        int[] buttons = {R.id.tv_item_btn_jiaokuan, R.id.tv_item_btn_chengyuantiaozheng, R.id.tv_item_btn_shoufeitiaozheng, R.id.tv_item_btn_tuikuan};
        Class<?>[] screens = {AddOrderPayActivity.class, ChengyuanChangeActivity.class, ShoufeiTzActivity.class, TuikuanActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            row(list, 1).findViewById(buttons[i]).performClick();
            Intent next = nextStarted(activity);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(2, next.getIntExtra("id", 0));
            // netinfo must equal the info string held by the base class.
            assertEquals(info, next.getStringExtra("netinfo"));
        }
    }

    @Test
    public void aListRequestThatGetsNoReplyClosesTheDialogAndSaysSo() throws Exception {
        // Port 0 makes the system pick a free port; the socket is closed when the try block ends,
        // so the office URL set in the system property points at a port with no listener.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(StubServer.OFFICE_URL, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        MyBaomingActivity activity = Robolectric.buildActivity(MyBaomingActivity.class).setup().get();
        waitForToast("数据异常");
        assertFalse(((Dialog) readField(activity, "dialog")).isShowing());
    }

    @Test
    public void myReservationIsCancelledAfterTheConfirmDialog() throws Exception {
        MyYuliuActivity activity = Robolectric.buildActivity(MyYuliuActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.content_view);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        View reservation = row(list, 0);
        assertEquals("2人", text(reservation, R.id.tv_item_mybx_chuyourenshu));
        assertEquals("客户确认中", text(reservation, R.id.tv_item_mybx_beizhu));

        // The dialog's cancel button must leave sales order 3 not cancelled; only the second try,
        // with the submit button, cancels it.
        reservation.findViewById(R.id.tv_item_btn_quxiao).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_canacel).performClick();
        assertEquals(false, record("sales_orders", "3").get("isCancelled").getAsBoolean());

        reservation.findViewById(R.id.tv_item_btn_quxiao).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_submmit).performClick();
        waitForToast("取消预留成功");
        // After a successful cancel the list becomes empty and shows the no-data layout, sales
        // order 3 is marked cancelled, and the reserve count of team 1 drops to 0.
        waitFor(() -> activity.findViewById(R.id.ly_nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(record("sales_orders", "3").get("isCancelled").getAsBoolean());
        assertEquals(0, record("sales_teams", "1").get("reserve").getAsInt());
    }

    @Test
    public void myReservationTurnsIntoASignUp() throws Exception {
        MyYuliuActivity activity = Robolectric.buildActivity(MyYuliuActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.content_view);
        waitFor(() -> list.getAdapter() != null);
        // The sign-up button hands BaomingActivity the reservation's line id 3, order id 1,
        // reservation type 20 and business type 1 as int extras.
        row(list, 0).findViewById(R.id.tv_item_btn_baoming).performClick();
        Intent next = nextStarted(activity);
        assertEquals(BaomingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("lineid", 0));
        assertEquals(1, next.getIntExtra("orderid", 0));
        assertEquals(20, next.getIntExtra("yuliutype", 0));
        assertEquals(1, next.getIntExtra("businesstype", 0));
    }
}
