/*
 * Tests YuliuActivity, which reserves places on a sales team, on top of SalesTestBase. start opens
 * it with line, business type, info and order extras and waits until the title is filled in. The
 * tests set a time through a dialog, set the count with the plus and minus buttons or by typing
 * it, choose a rule in a two-list dialog, and submit. The count is checked before the rule. A save
 * opens MainActivity with id 6 and changes the stub's order and team tables. Other tests capture
 * the request body and check a refusal.
 */
package com.example.host.jsnewmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.uu1.nmw.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** J4: reserve places on a team, with its three checks; MainActivity then opens on page 6. */
public class YuliuActivityTest extends SalesTestBase {

    private YuliuActivity start() throws Exception {
        Intent intent = new Intent(app, YuliuActivity.class).putExtra("lineid", 1).putExtra("businesstype", 1)
                .putExtra("info", info).putExtra("orderid", 1);
        YuliuActivity activity = Robolectric.buildActivity(YuliuActivity.class, intent).setup().get();
        // A non-empty title is the sign that the line's data has arrived.
        waitFor(() -> text(activity, R.id.tv_yuliu_title).length() > 0);
        return activity;
    }

    @Test
    public void reservationIsSavedAndTheTeamCountsChange() throws Exception {
        YuliuActivity activity = start();
        assertEquals("华东五市双飞6日游", text(activity, R.id.tv_yuliu_title));
        assertEquals("L001", text(activity, R.id.tv_xianlubainhao));
        assertEquals("李销售", text(activity, R.id.tv_yuliu_yewuyuuan));

        activity.findViewById(R.id.tv_yuliushijian).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button accepts the date shown in the picker; idling the looper then lets
        // the picked time reach the field.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(activity, R.id.tv_yuliushijian).endsWith(" 00:00:00"));

        activity.findViewById(R.id.ln_btn_yuliu_next).performClick();
        // Submitting with no count shows the count toast first; the rule is checked only once a
        // count is set.
        assertEquals("请选择预留人数", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_yuliu_select_jia).performClick();
        activity.findViewById(R.id.btn_yuliu_select_jia).performClick();
        activity.findViewById(R.id.btn_yuliu_select_jia).performClick();
        activity.findViewById(R.id.btn_yuliu_select_jian).performClick();
        // Three taps on plus and one on minus give 3 - 1 = 2.
        assertEquals("2", text(activity, R.id.et_date_yuliuper_num));
        activity.findViewById(R.id.ln_btn_yuliu_next).performClick();
        assertEquals("请选择业务规则", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.tv_yuliu_yewuguize).performClick();
        // pickInDialog chooses an entry in the given list of the latest dialog; the label then
        // shows the choice from the second list.
        pickInDialog(R.id.list_shoufei_firstview, 1);
        pickInDialog(R.id.list_shoufei_secondview, 2);
        assertEquals("携程", text(activity, R.id.tv_yuliu_yewuguize));
        ((EditText) activity.findViewById(R.id.et_yuliubeizhu)).setText("等客户付款");
        activity.findViewById(R.id.ln_btn_yuliu_next).performClick();
        waitForToast("预留成功");

        Intent main = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(6, main.getIntExtra("id", 0));
        assertTrue(activity.isFinishing());
        // The new order gets id 5 after the stub's four existing orders.
        JsonObject order = record("sales_orders", "5");
        assertEquals(2, order.get("type").getAsInt());
        assertEquals(2, order.get("totalCount").getAsInt());
        assertEquals(22, order.get("ruleType").getAsInt());
        assertEquals(101, order.get("userID").getAsInt());
        assertEquals("等客户付款", order.get("notes").getAsString());
        // The team's reserve rises from 2 to 4 by the two places just reserved.
        assertEquals(4, record("sales_teams", "1").get("reserve").getAsInt());
    }

    @Test
    public void theOrderSourceStaysWithTheChosenRule() throws Exception {
        AtomicReference<JsonObject> sent = new AtomicReference<>();
        // This handler replaces the reserve endpoint, keeps the request body and answers 201 so
        // the request is seen as a success.
        server.office("POST", "business_tourism/orders/add_reserve", r -> {
            sent.set(r.json());
            return new StubServer.Reply(201, "{}");
        });
        YuliuActivity activity = start();
        ((EditText) activity.findViewById(R.id.et_date_yuliuper_num)).setText("2");
        activity.findViewById(R.id.tv_yuliu_yewuguize).performClick();
        pickInDialog(R.id.list_shoufei_secondview, 0);
        activity.findViewById(R.id.tv_yuliu_yewuguize).performClick();
        pickInDialog(R.id.list_shoufei_firstview, 1);
        // After picking in the second list, the dialog is reopened, an entry in the first list is
        // picked and the dialog is closed with tv_dismiss; the label then shows the first list's
        // choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dismiss).performClick();
        assertEquals("直销", text(activity, R.id.tv_yuliu_yewuguize));
        activity.findViewById(R.id.ln_btn_yuliu_next).performClick();
        waitFor(() -> sent.get() != null);
        // The request carries the rule type of the first-list choice and ordersource 0.
        assertEquals(1, sent.get().get("RuleType").getAsInt());
        assertEquals(0, sent.get().get("ordersource").getAsInt());
    }

    @Test
    public void moreThanTheFreePlacesIsRefusedByTheServer() throws Exception {
        YuliuActivity activity = start();
        ((EditText) activity.findViewById(R.id.et_date_yuliuper_num)).setText("19");
        activity.findViewById(R.id.tv_yuliu_yewuguize).performClick();
        pickInDialog(R.id.list_shoufei_secondview, 0);
        activity.findViewById(R.id.ln_btn_yuliu_next).performClick();
        waitForToast("余位不足");
        assertEquals(2, record("sales_teams", "1").get("reserve").getAsInt());
        // After the refusal the reserve stays at 2 and no fifth order is written.
        assertEquals(4, server.table("sales_orders").size());
    }
}
