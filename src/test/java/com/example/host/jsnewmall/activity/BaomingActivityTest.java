/*
 * Robolectric tests of the group sign-up flow on the sales test server. BaomingActivity takes
 * package counts and an insured count, works out the totals, and starts BaomingContactActivity
 * with them. The contact screen checks its fields in a fixed order and toasts the first missing or
 * invalid one; once all pass, it saves the order and opens MainActivity. The helpers drive that
 * path: start waits for the package list, plus taps a row's plus button, contact taps next and
 * builds the started screen, and submitFails taps submit and checks the toast. Results are read
 * from the server's sales_orders, sales_teams and sales_tourists records.
 */
package com.example.host.jsnewmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.host.jsnewmall.model.BaomingxinzengEntry;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.uu1.nmw.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J5: sign a group up (counts and prices, then each contact check); MainActivity then opens on page 6. */
public class BaomingActivityTest extends SalesTestBase {

    private BaomingActivity start(Intent intent) throws Exception {
        BaomingActivity activity = Robolectric.buildActivity(BaomingActivity.class, intent).setup().get();
        // The package list is filled only after the server answers, so the wait covers both the
        // view and its adapter.
        waitFor(() -> activity.findViewById(R.id.listview_selectperson) != null
                && ((ListView) activity.findViewById(R.id.listview_selectperson)).getAdapter() != null);
        return activity;
    }

    private static void plus(ListView packages, int position, int times) {
        // The same row view takes every tap, so the counts build up on it.
        View row = row(packages, position);
        for (int i = 0; i < times; i++) {
            row.findViewById(R.id.btn_select_jia).performClick();
        }
    }

    /** The contact screen as BaomingActivity starts it. */
    private BaomingContactActivity contact(BaomingActivity activity) throws Exception {
        activity.findViewById(R.id.ln_btn_bm_next).performClick();
        Intent next = nextStarted(activity);
        assertEquals(BaomingContactActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric does not start the next screen, so it is built from the intent
        // BaomingActivity sent.
        return Robolectric.buildActivity(BaomingContactActivity.class, next).setup().get();
    }

    private static void type(BaomingContactActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void submitFails(BaomingContactActivity activity, String toast) {
        activity.findViewById(R.id.ln_contact_next).performClick();
        // Read with no wait: validation toasts before any server call.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countsAndPricesFollowThePackagesAndTheInsuredCount() throws Exception {
        BaomingActivity activity = start(new Intent(app, BaomingActivity.class).putExtra("lineid", 1).putExtra("info", info)
                .putExtra("orderid", 1).putExtra("businesstype", 1).putExtra("jipiaotype", 1));
        activity.findViewById(R.id.ln_btn_bm_next).performClick();
        // With nothing selected, next is refused with a toast.
        assertEquals("请选择人数", ShadowToast.getTextOfLatestToast());

        ListView packages = (ListView) activity.findViewById(R.id.listview_selectperson);
        plus(packages, 0, 2);
        plus(packages, 2, 1);
        assertEquals("5人", text(activity, R.id.tv_baoming_total_num));
        assertEquals("5", text(activity, R.id.et_date_per_num));
        // Insurance is 20 per insured person, so 5 people give 100.0.
        assertEquals("100.0元", text(activity, R.id.tv_baoming_baoxian_all_price));
        // The total is 13200 for the packages plus 100 for insurance.
        assertEquals("13300.0", text(activity, R.id.tv_select_all_money));
        // the row bound again (scrolled back) shows the stored count, and minus counts down from it
        View rebound = packages.getAdapter().getView(0, null, packages);
        assertEquals("2", text(rebound, R.id.et_date_money));
        // Minus on the rebound row lowers the count that row stores.
        rebound.findViewById(R.id.btn_select_jian).performClick();
        // This button lowers the insured count, which ends at 3.
        activity.findViewById(R.id.btn_bm_select_jian).performClick();
        assertEquals("4人", text(activity, R.id.tv_baoming_total_num));
        assertEquals("60.0元", text(activity, R.id.tv_baoming_baoxian_all_price));
        // 10260.0 is 10200 for the packages plus 3 × 20 insurance, so the removed package unit
        // cost 3000.
        assertEquals("10260.0", text(activity, R.id.tv_select_all_money));

        activity.findViewById(R.id.ln_btn_bm_next).performClick();
        Intent next = nextStarted(activity);
        assertEquals(4, next.getIntExtra("totalpersonnum", 0));
        assertEquals(3, next.getIntExtra("Bxpernum", 0));
        assertEquals(10260.0, next.getDoubleExtra("finalprice", 0), 0.001);
        // bxprice is the per-person insurance price, not the insurance total.
        assertEquals(20.0, next.getDoubleExtra("bxprice", 0), 0.001);
        BaomingxinzengEntry entry = (BaomingxinzengEntry) next.getSerializableExtra("bminfo");
        assertEquals(1, entry.getTeamPrices().get(0).getSelectnum());
        assertEquals(1, entry.getTeamPrices().get(2).getSelectnum());
    }

    @Test
    public void newSignUpPassesEachContactCheckAndIsSaved() throws Exception {
        BaomingActivity activity = start(new Intent(app, BaomingActivity.class).putExtra("lineid", 1).putExtra("info", info)
                .putExtra("orderid", 1).putExtra("businesstype", 1).putExtra("jipiaotype", 1));
        ListView packages = (ListView) activity.findViewById(R.id.listview_selectperson);
        plus(packages, 0, 2);
        plus(packages, 2, 1);
        BaomingContactActivity contact = contact(activity);
        // The contact screen asks for the contract companies of user 101 as soon as it opens;
        // waiting for that request keeps the checks below on a loaded screen.
        waitFor(() -> server.log.get(server.log.size() - 1).contains("contractCompanys/get_by_user/101"));
        // For business type 1 the contract company block stays hidden.
        assertEquals(View.GONE, contact.findViewById(R.id.rl_xieyidanwei_layout).getVisibility());
        assertEquals("李销售", text(contact, R.id.tv_yewuyaun));

        type(contact, R.id.et_contact_company_name, "示例公司");
        // The company name is copied into the invoice title field.
        assertEquals("示例公司", text(contact, R.id.et_fapiaotaitou));
        submitFails(contact, "请输入职位");
        type(contact, R.id.et_contact_company_zhiwei, "经理");
        submitFails(contact, "请输入联系人姓名");
        type(contact, R.id.et_contactname, "周杰");
        submitFails(contact, "请输入联系电话");
        type(contact, R.id.et_contactphone, "12345");
        // A five-digit phone is rejected, while the eleven-digit one below passes.
        submitFails(contact, "请输入正确的电话");
        type(contact, R.id.et_contactphone, "13600136000");
        contact.findViewById(R.id.tv_select_identity_type).performClick();
        pickInDialog(R.id.list_identity_type_view, 0);
        assertEquals("身份证", text(contact, R.id.tv_select_identity_type));
        type(contact, R.id.et_contactidentity, "110105199003071230");
        // The two ID numbers differ only in their last character; the first is rejected and the
        // second passes.
        submitFails(contact, "请输入正确的身份证号码");
        type(contact, R.id.et_contactidentity, "110105199003071239");
        submitFails(contact, "请选择性别");
        contact.findViewById(R.id.et_select_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_nv).performClick();
        assertEquals("女", text(contact, R.id.et_select_sex));
        submitFails(contact, "请选择业务规则");
        contact.findViewById(R.id.tv_yuliu_yewuguize).performClick();
        pickInDialog(R.id.list_shoufei_secondview, 0);
        contact.findViewById(R.id.ln_contact_next).performClick();
        // Saving is asynchronous, so the success toast is awaited.
        waitForToast("报名成功");

        Intent main = nextStarted(contact);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(6, main.getIntExtra("id", 0));
        // The new sign-up is saved as order 5.
        JsonObject order = record("sales_orders", "5");
        assertEquals(1, order.get("type").getAsInt());
        assertEquals(5, order.get("totalCount").getAsInt());
        assertEquals(13300.0, order.get("priceSum").getAsDouble(), 0.001);
        assertEquals("周杰", order.get("contacter").getAsString());
        // The female choice made above is saved as contacterSex 0.
        assertEquals(0, order.get("contacterSex").getAsInt());
        // The team's signed count rises by the five people, from 10 to 15.
        assertEquals(15, record("sales_teams", "1").get("signed").getAsInt());
        int tourists = 0;
        // One tourist row is added for each person of order 5.
        for (JsonElement e : server.table("sales_tourists")) {
            tourists += e.getAsJsonObject().get("orderID").getAsInt() == 5 ? 1 : 0;
        }
        assertEquals(5, tourists);
    }

    @Test
    public void reservationTurnedIntoASignUpKeepsItsOrder() throws Exception {
        // yuliutype 20 with order 1 signs up an existing reservation instead of creating an order.
        BaomingActivity activity = start(new Intent(app, BaomingActivity.class).putExtra("lineid", 3).putExtra("info", info)
                .putExtra("orderid", 1).putExtra("businesstype", 1).putExtra("yuliutype", 20));
        plus((ListView) activity.findViewById(R.id.listview_selectperson), 1, 3);
        BaomingContactActivity contact = contact(activity);
        type(contact, R.id.et_contactname, "吴敏");
        type(contact, R.id.et_contactphone, "13500135000");
        contact.findViewById(R.id.et_select_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_nan).performClick();
        contact.findViewById(R.id.tv_yuliu_yewuguize).performClick();
        pickInDialog(R.id.list_shoufei_secondview, 1);
        contact.findViewById(R.id.ln_contact_next).performClick();
        waitForToast("报名成功");

        // The reservation is turned into a sign-up by a PUT, so order 3 is updated in place and
        // the table still holds four orders.
        assertTrue(server.log.contains("PUT business_tourism/orders/reserve_to_sign"));
        JsonObject order = record("sales_orders", "3");
        assertEquals(1, order.get("type").getAsInt());
        assertEquals(3, order.get("totalCount").getAsInt());
        // 3 people at 1500 each plus 3 × 20 insurance gives 4560.
        assertEquals(3 * 1500.0 + 3 * 20.0, order.get("priceSum").getAsDouble(), 0.001);
        // The three reserved places move to signed, so reserve falls to 0 and signed rises from 10
        // to 13.
        assertEquals(0, record("sales_teams", "1").get("reserve").getAsInt());
        assertEquals(13, record("sales_teams", "1").get("signed").getAsInt());
        assertEquals(4, server.table("sales_orders").size());
    }

    @Test
    public void airTicketSignUpOffersTheUsersContractCompanies() throws Exception {
        // Business type 3 shows the contract company block.
        BaomingActivity activity = start(new Intent(app, BaomingActivity.class).putExtra("lineid", 10).putExtra("info", info)
                .putExtra("orderid", 10).putExtra("businesstype", 3).putExtra("jipiaotype", 2));
        plus((ListView) activity.findViewById(R.id.listview_selectperson), 0, 1);
        BaomingContactActivity contact = contact(activity);
        assertEquals(View.VISIBLE, contact.findViewById(R.id.rl_xieyidanwei_layout).getVisibility());
        waitFor(() -> server.log.get(server.log.size() - 1).contains("contractCompanys/get_by_user/101"));
        // the contract companies have come once the screen holds their list
        waitFor(() -> readField(contact, "xieyiinfo") != null);
        contact.findViewById(R.id.tv_xiezuodanwei).performClick();
        pickInDialog(R.id.list_identity_type_view, 1);
        // The second entry of the company dialog is chosen.
        assertEquals("南方航空协议单位", text(contact, R.id.tv_xiezuodanwei));
    }
}
