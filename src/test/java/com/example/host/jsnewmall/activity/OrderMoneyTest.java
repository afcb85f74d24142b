/*
 * Exercises three sales-order money screens on orders seeded by SalesTestBase: fee adjustment,
 * refund and adding a payment. Each test opens its screen with the order id and the shared netinfo
 * value. It then waits until server data has filled the form and the submit button has its
 * listener. Next it steps through the form's checks one at a time, reading the toast after each
 * tap. The final tap reaches the stub server, and the rows stored in sales_pay_changes,
 * sales_refunds, sales_payments or the order record prove what was sent.
 */
package com.example.host.jsnewmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.uu1.nmw.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J9 adjust fees, J10 refund, J11 add a payment: each with its amount checks and the server's refusals. */
public class OrderMoneyTest extends SalesTestBase {

    /**
     * Every money screen reads the order from the "id" extra and the operator from "netinfo"; info
     * comes from the base class.
     */
    private Intent order(Class<?> screen, int id) {
        return new Intent(app, screen).putExtra("id", id).putExtra("netinfo", info);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * No wait follows the click, so this only fits checks the screen makes locally and toasts at
     * once. Server refusals use waitForToast instead.
     */
    private static void submitFails(Activity activity, int button, String toast) {
        activity.findViewById(button).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Amounts are shown after the app's search_h string, so expected texts are built the same way
     * rather than hard-coding that prefix.
     */
    private String yuan(String amount) {
        return app.getString(R.string.search_h) + amount;
    }

    @Test
    public void feeAdjustmentNeedsAnAmountAndASecondLevelType() throws Exception {
        ShoufeiTzActivity activity = Robolectric.buildActivity(ShoufeiTzActivity.class, order(ShoufeiTzActivity.class, 1)).setup().get();
        // The listener alone is not enough: the type dictionary (types=2050) is fetched by a
        // separate request, and the picker below needs it.
        waitFor(() -> activity.findViewById(R.id.ln_btn_addshoufei_next).hasOnClickListeners()
                && server.log.stream().anyMatch(l -> l.contains("dictionaries/dict?types=2050")));
        // the type dictionary has come once the first top-level type replaces its -23
        waitFor(() -> (Integer) readField(activity, "firstvaluetype") != -23);
        assertEquals("华东五市双飞6日游", text(activity, R.id.tv_shoufei_title));
        // Order 1 totals 6040 with 3000 paid, so the balance shown is 6040 - 3000 = 3040.
        assertEquals(yuan("6040.0元"), text(activity, R.id.tv_shoufei_zonger));
        assertEquals(yuan("3000.0元"), text(activity, R.id.tv_shoufei_yijiaojiner));
        assertEquals(yuan("3040.0元"), text(activity, R.id.tv_shoufei_yuer));
        assertEquals("李销售", text(activity, R.id.tv_shoufei_caozuoyuan));

        submitFails(activity, R.id.ln_btn_addshoufei_next, "请输入调整后的金额");
        type(activity, R.id.et_shoufeitiaozhengjiner, "0");
        // "0" and "." both pass the empty check but are refused as amounts, so a zero or
        // unparsable value never reaches the server.
        submitFails(activity, R.id.ln_btn_addshoufei_next, "请输入正确的调整金额");
        type(activity, R.id.et_shoufeitiaozhengjiner, ".");
        submitFails(activity, R.id.ln_btn_addshoufei_next, "请输入正确的调整金额");
        type(activity, R.id.et_shoufeitiaozhengjiner, "6500");
        submitFails(activity, R.id.ln_btn_addshoufei_next, "请选择收费调整类型");
        activity.findViewById(R.id.tv_shoufeitiaozhengleixing).performClick();
        // Index 1 of the second-level list is 单房差, which the assertions below expect to be sent as
        // Reason 12 under Type 1.
        pickInDialog(R.id.list_shoufei_secondview, 1);
        assertEquals("单房差", text(activity, R.id.tv_shoufeitiaozhengleixing));
        // tapping the other category and cancelling keeps the chosen type's category as Type
        activity.findViewById(R.id.tv_shoufeitiaozhengleixing).performClick();
        pickInDialog(R.id.list_shoufei_firstview, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dismiss).performClick();
        type(activity, R.id.et_shoufeibeizhu, "加单房差");
        activity.findViewById(R.id.ln_btn_addshoufei_next).performClick();
        waitForToast("提交成功");
        assertTrue(activity.isFinishing());
        JsonObject change = server.table("sales_pay_changes").get(0).getAsJsonObject();
        assertEquals(1, change.get("Type").getAsInt());
        assertEquals(12, change.get("Reason").getAsInt());
        // OringinPrice keeps the old total of 6040, while the order's priceSum becomes the typed
        // 6500. The adjustment replaces the total rather than adding to it.
        assertEquals(6040.0, change.get("OringinPrice").getAsDouble(), 0.001);
        assertEquals(6500.0, record("sales_orders", "1").get("priceSum").getAsDouble(), 0.001);
    }

    @Test
    public void refundIsCheckedHereAndAgainstWhatWasPaid() throws Exception {
        TuikuanActivity activity = Robolectric.buildActivity(TuikuanActivity.class, order(TuikuanActivity.class, 1)).setup().get();
        // The button is null-checked first, so the wait also covers a layout that does not hold it
        // yet.
        waitFor(() -> activity.findViewById(R.id.ln_btn_tuikuan_next) != null && activity.findViewById(R.id.ln_btn_tuikuan_next).hasOnClickListeners());
        assertEquals("王小明", text(activity, R.id.tv_tuikuan_youkemingcheng));
        assertEquals("2", text(activity, R.id.tv_tuikuan_baommingrenshu));
        assertEquals("直销", text(activity, R.id.tv_tuikuan_yewuguize));
        // Nothing is under approval for this order yet, so 0.0 is shown.
        assertEquals(yuan("0.0元"), text(activity, R.id.tv_tuikuan_shenpimoney));

        // Required fields are checked in screen order: reason, then amount, then that the amount
        // is a positive number.
        submitFails(activity, R.id.ln_btn_tuikuan_next, "请输入退款原因");
        type(activity, R.id.et_tuikuanyuanyin, "一人退团");
        submitFails(activity, R.id.ln_btn_tuikuan_next, "请输入退款金额");
        type(activity, R.id.et_tuikuanjiner, "0");
        submitFails(activity, R.id.ln_btn_tuikuan_next, "请输入正确的金额");
        type(activity, R.id.et_tuikuanjiner, ".");
        submitFails(activity, R.id.ln_btn_tuikuan_next, "请输入正确的金额");
        type(activity, R.id.et_tuikuanjiner, "3500");
        activity.findViewById(R.id.ln_btn_tuikuan_next).performClick();
        // 3500 passes every local check, so the refusal comes from the server, and no refund row
        // may be stored.
        waitForToast("退款金额超过可退金额");
        assertEquals(0, server.table("sales_refunds").size());

        activity.findViewById(R.id.tv_tuikuanfangshi).performClick();
        // Picking index 1 switches the method to 汇款, stored as refundType 2. The reason typed
        // earlier survives the refusal, so only the amount is retyped.
        pickInDialog(R.id.list_orderpaytytppe, 1);
        assertEquals("汇款", text(activity, R.id.tv_tuikuanfangshi));
        type(activity, R.id.et_tuikuanjiner, "1500");
        activity.findViewById(R.id.ln_btn_tuikuan_next).performClick();
        waitForToast("提交成功");
        JsonObject refund = server.table("sales_refunds").get(0).getAsJsonObject();
        assertEquals(1500.0, refund.get("amount").getAsDouble(), 0.001);
        assertEquals(2, refund.get("refundType").getAsInt());
        assertEquals("一人退团", refund.get("reason").getAsString());
    }

    @Test
    public void paymentNeedsCardDigitsReceiptAndAmount() throws Exception {
        AddOrderPayActivity activity = Robolectric.buildActivity(AddOrderPayActivity.class, order(AddOrderPayActivity.class, 2)).setup().get();
        waitFor(() -> activity.findViewById(R.id.ln_btn_addorderpay_next).hasOnClickListeners());
        // Without remind extras the screen still sends both query parameters, as the literal null
        // values in the first logged request show.
        assertTrue(server.log.get(0).contains("get_order_pay/2?remindOrder=null&msgId=null"));
        assertEquals("赵大海", text(activity, R.id.tv_jiaokuan_youkemingzi));
        assertEquals(yuan("7260.0"), text(activity, R.id.tv_jiaokuan_shoufeizonge));
        assertEquals(yuan("0.0"), text(activity, R.id.tv_jiaokuan_yijiaojine));
        // Order 2 totals 7260 with nothing paid and 1000 awaiting confirmation, so the amount
        // field is prefilled with 7260 - 0 - 1000 = 6260.
        assertEquals("1000.0元", text(activity, R.id.tv_weiquerenjiner));
        assertEquals("6260.0", text(activity, R.id.et_jiaokuanshuer));
        // The due-date row stays hidden unless the screen is opened from a reminder.
        assertEquals(View.GONE, activity.findViewById(R.id.ln_huikuan_layout).getVisibility());

        activity.findViewById(R.id.tv_jiaokuanfangshi).performClick();
        // Index 1 is 刷卡 (card), stored as payType 2. It reveals the card-digits row, which adds
        // the first two checks below.
        pickInDialog(R.id.list_orderpaytytppe, 1);
        assertEquals("刷卡", text(activity, R.id.tv_jiaokuanfangshi));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ln_jiaokuan_kaohao_layout).getVisibility());
        submitFails(activity, R.id.ln_btn_addorderpay_next, "请输入银行卡后四位号码");
        type(activity, R.id.tv_yinhangkahao, "6789");
        submitFails(activity, R.id.ln_btn_addorderpay_next, "请输入收据号");
        type(activity, R.id.tv_shoujuhao, "R0001");
        // The prefilled 6260 is cleared to reach the empty-amount check; "-5" then fails the
        // positive-number check.
        type(activity, R.id.et_jiaokuanshuer, "");
        submitFails(activity, R.id.ln_btn_addorderpay_next, "请输入交款数额");
        type(activity, R.id.et_jiaokuanshuer, "-5");
        submitFails(activity, R.id.ln_btn_addorderpay_next, "请输入正确的交款数额");
        type(activity, R.id.et_jiaokuanshuer, "2000");
        activity.findViewById(R.id.ln_btn_addorderpay_next).performClick();
        // R0001 already exists in the stub, so the server refuses and the form stays filled for a
        // retry with another receipt number.
        waitForToast("收据号已存在");

        type(activity, R.id.tv_shoujuhao, "R0100");
        activity.findViewById(R.id.ln_btn_addorderpay_next).performClick();
        waitForToast("交款成功");
        // The accepted payment is stored under id 3, carrying the typed amount, the card pay type
        // and the four digits.
        JsonObject payment = record("sales_payments", "3");
        assertEquals(2000.0, payment.get("amount").getAsDouble(), 0.001);
        assertEquals(2, payment.get("payType").getAsInt());
        assertEquals("6789", payment.get("AccountLastFourNumber").getAsString());
    }

    @Test
    public void paymentFromADueReminderShowsTheDueDate() throws Exception {
        // tztype, remind and mmsgid are the extras that open the payment screen in reminder mode,
        // which shows the due-date row.
        Intent intent = order(AddOrderPayActivity.class, 1).putExtra("tztype", 1).putExtra("remind", "true").putExtra("mmsgid", "7");
        AddOrderPayActivity activity = Robolectric.buildActivity(AddOrderPayActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.ln_btn_addorderpay_next).hasOnClickListeners());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ln_huikuan_layout).getVisibility());
        // Only the first 10 characters of team 1's registerDeadline are shown, i.e. the date part
        // without any time of day.
        assertEquals(record("sales_teams", "1").get("registerDeadline").getAsString().substring(0, 10), text(activity, R.id.tv_huikuanriqi));
    }
}
