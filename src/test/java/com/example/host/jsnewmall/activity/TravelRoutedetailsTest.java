/*
 * Opens TravelRoutedetails with a fixed set of extras and checks what it shows from the stub
 * server's records: a route's days, prices and fee blocks for business type 1, a product's
 * description for type 3, and the TuanqiActivity launch that passes the extras on.
 */
package com.example.host.jsnewmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.uu1.nmw.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J2: route and product details, then 查看团期. */
public class TravelRoutedetailsTest extends SalesTestBase {

    private TravelRoutedetails start(int lineid, int businesstype) throws Exception {
        Intent intent = new Intent(app, TravelRoutedetails.class).putExtra("lineid", lineid).putExtra("info", info)
                .putExtra("businesstype", businesstype).putExtra("companyid", 11).putExtra("RaDate", "1")
                .putExtra("startdate", "2026-01-01").putExtra("enddate", "2027-12-31");
        return Robolectric.buildActivity(TravelRoutedetails.class, intent).setup().get();
    }

    @Test
    public void routeDetailsShowTheRouteAndOpenItsTeamDates() throws Exception {
        // Removes lunchTxt from the second day's record before the screen loads, so one journey
        // lacks that field.
        record("sales_lines", "1").getAsJsonArray("lineJourneys").get(1).getAsJsonObject().remove("lunchTxt");
        TravelRoutedetails activity = start(1, 1);
        waitFor(() -> ((ListView) activity.findViewById(R.id.list_routedetails_view)).getAdapter() != null);
        assertEquals("华东五市双飞6日游", text(activity, R.id.tv_routedetails_title));
        assertEquals("编号:L001", text(activity, R.id.tv_routedetails_bianhao));
        assertEquals("天数:6", text(activity, R.id.tv_routedetails_tainshu));
        assertEquals("用餐标准:含早", text(activity, R.id.tv_routedetails_yongcan));
        ListView journeys = (ListView) activity.findViewById(R.id.list_routedetails_view);
        assertEquals(3, journeys.getAdapter().getCount());
        // The title holds an object replacement character, the placeholder for an embedded
        // non-text span, between the day and the area.
        assertEquals("第1天 \uFFFC华东", text(row(journeys, 0), R.id.tv_routedetails_day_title_a));
        // Binds position 1 into the view made for position 0, so the missing lunch must clear the
        // recycled text to empty rather than keep day 1's.
        View recycled = journeys.getAdapter().getView(1, journeys.getAdapter().getView(0, null, journeys), journeys);
        assertEquals("", text(recycled, R.id.tv_routedetails_lunch));
        ListView prices = (ListView) activity.findViewById(R.id.list_routeprice_view);
        // The price appears as a double, 6000.0, after the currency string from resources.
        assertEquals("成人:" + app.getString(R.string.search_h) + "6000.0", text(row(prices, 0), R.id.tv_routedetails_pricename));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ln_feiyongbaohan).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ln_feiyongbubaohan).getVisibility());

        activity.findViewById(R.id.tv_shaixuan).performClick();
        Intent dates = nextStarted(activity);
        assertEquals(TuanqiActivity.class.getName(), dates.getComponent().getClassName());
        assertEquals(1, dates.getIntExtra("lineid", 0));
        assertEquals(info, dates.getStringExtra("info"));
        // startdate is handed on unchanged from this screen's own extras.
        assertEquals("2026-01-01", dates.getStringExtra("startdate"));
    }

    @Test
    public void productDetailsShowTheDescription() throws Exception {
        TravelRoutedetails activity = start(2, 3);
        waitFor(() -> text(activity, R.id.tv_danpin_title).length() > 0);
        assertEquals("上海-东京往返机票", text(activity, R.id.tv_danpin_title));
        assertEquals("经济舱往返", text(activity, R.id.tv_desciption_txt).trim());
        assertEquals(View.GONE, activity.findViewById(R.id.scroll_traveldetails_view).getVisibility());
        // The product request carries companyId 11 from the extra and an empty teamId.
        assertTrue(server.log.get(server.log.size() - 1).contains("print_product/2?host_url=hosturl&teamId=&companyId=11"));
    }
}
