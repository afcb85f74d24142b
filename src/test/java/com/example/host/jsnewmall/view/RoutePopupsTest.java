/*
 * Builds ChargePopView from Gson-parsed price rows and a discount, then reads the texts it fills
 * in. It then shows the popup and sends a touch outside the panel, which must close it and report
 * true once to the closed callback. The second test opens the explanation dialog and the
 * route-details call dialog through DialogExplainView, and closes each with its own button. All
 * texts are read with StubServerTestBase.text.
 */
package com.example.host.jsnewmall.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.example.host.jsnewmall.model.CalendarNewEntry;
import com.example.host.jsnewmall.model.OrderDiscountEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uu1.nmw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.example.host.jsnewmall.StubServerTestBase.text;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The price breakdown popup and the explanation and call dialogs, which no screen of the app opens yet. */
@RunWith(RobolectricTestRunner.class)
public class RoutePopupsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void thePriceBreakdownCountsThePeopleOfTheChosenPricesAndCloses() {
        // Three price rows: adult with 2 selected, child with 0, and a family package with 1
        // selected that counts 2 adults and 1 child.
        List<CalendarNewEntry.DataBean.CalendarBean.DescBean> prices = new Gson().fromJson(
                "[{selectnum:2,tourist_type_name:'成人',sale_price:'2999',cr_num:'1'},"
                        + "{selectnum:0,tourist_type_name:'儿童',sale_price:'1999',rt_num:'1'},"
                        + "{selectnum:1,tourist_type_name:'家庭套餐',sale_price:'5000',cr_num:'2',rt_num:'1'}]",
                new TypeToken<List<CalendarNewEntry.DataBean.CalendarBean.DescBean>>() {
                }.getType());
        OrderDiscountEntry discount = new Gson().fromJson("{data:{activity:[{base:{activity_name:'新年特惠'},rule:{less_money:'100'}}]}}", OrderDiscountEntry.class);
        final List<Boolean> closed = new ArrayList<>();
        ChargePopView pop = new ChargePopView(activity, closed::add, "2027-01-08", 10998f, prices, discount, 3, 1, "50", "新人券", 1);
        View view = pop.getContentView();
        assertEquals("团期：2027-01-08", text(view, R.id.tv_charge_traveldate));
        assertEquals("￥10998.0", text(view, R.id.tv_charge_allmoney));
        // The expected counts equal selectnum times cr_num or rt_num, summed over the rows: adults
        // 2×1 + 1×2 = 4, children 0×1 + 1×1 = 1.
        assertEquals("x4", text(view, R.id.tv_item_horlist_num_a));
        assertEquals("x1", text(view, R.id.tv_item_horlist_num_b));
        assertEquals(View.GONE, view.findViewById(R.id.ln_personnum_c).getVisibility());
        assertEquals("优惠活动：新年特惠", text(view, R.id.tv_charge_activitytitle));
        // The discount's less_money string "100" must appear as 100.0, while the coupon amount
        // "50" appears as given.
        assertEquals("-￥100.0", text(view, R.id.tv_charge_activitymoney));
        assertEquals("-￥50", text(view, R.id.tv_charge_couponmoney));
        ListView rows = (ListView) view.findViewById(R.id.chargelistview);
        View adult = rows.getAdapter().getView(0, null, rows);
        assertEquals("成人|x2|￥2999", text(adult, R.id.tv_pricename) + "|" + text(adult, R.id.tv_charge_personnum_a) + "|" + text(adult, R.id.tv_charge_price));
        // The child row, with 0 selected, stays in the adapter but its layout is hidden.
        assertEquals(View.GONE, rows.getAdapter().getView(1, null, rows).findViewById(R.id.rl_charge_item_layout).getVisibility());

        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        shadowOf(getMainLooper()).idle();
        // The panel must start below y 0, leaving room above it for the touch at y 1 that closes
        // the popup.
        assertTrue(view.findViewById(R.id.ln_chargepop_layout).getTop() > 0);
        long t = SystemClock.uptimeMillis();
        // A lone ACTION_UP, with no preceding down, must be enough to close the popup.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 1, 0));
        assertFalse(pop.isShowing());
        assertEquals("[true]", closed.toString());
    }

    @Test
    public void explanationAndCallDialogsShowTheirTextAndClose() {
        DialogExplainView.showExplainDialog(activity, "儿童", "1.2米以下");
        Dialog explain = ShadowDialog.getLatestDialog();
        // The title is the first argument followed by 价格说明.
        assertEquals("儿童价格说明", text(explain.getWindow().getDecorView(), R.id.tv_alert_dialog_title));
        explain.findViewById(R.id.ln_submit).performClick();
        assertFalse(explain.isShowing());

        DialogExplainView.showRoutedetailsDialog(activity, "SY101");
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("产品编号：SY101", text(call.getWindow().getDecorView(), R.id.tv_dialog_details_productnum));
        call.findViewById(R.id.ln_dialogdetails_callphone).performClick();
        // Tapping the call row must open a further AlertDialog on top of the details dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        call.findViewById(R.id.ln_dismiss_dialog).performClick();
        assertFalse(call.isShowing());
    }
}
