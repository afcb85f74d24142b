/*
 * Opens the route detail screen for stub lines and checks everything it draws from the route data:
 * name, price, team dates, image pager, labels, and the day-by-day journey with its hotels and
 * sights. The DM flyer entry appears only after a staff login plus a visit to the main workspace.
 * The tests then follow the intents that the DM and comment entries start. A second test covers a
 * line with no price or journey, and a line id the server does not know.
 */
package com.example.host.jsnewmall.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.host.jsnewmall.StubServerTestBase;
import com.example.host.jsnewmall.model.LinesNewRouteEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.view.HorizontalListView;
import com.uu1.nmw.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static com.example.host.jsnewmall.activity.RoutesTestSupport.texts;
import static com.example.host.jsnewmall.activity.RoutesTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouteDetailsActivityTest extends StubServerTestBase {
    /**
     * Static and package-visible so other tests can reuse it with their own server. The toast
     * reset and the two-way wait cover both outcomes: content becomes visible on success, a toast
     * appears on failure.
     */
    static RouteDetailsActivity open(StubServer server, String lineid) throws Exception {
        ShadowToast.reset();
        Intent intent = new Intent().putExtra("lineid", lineid);
        final RouteDetailsActivity activity = start(server, RouteDetailsActivity.class, intent);
        waitFor(() -> activity.findViewById(R.id.ln_route_content).getVisibility() == View.VISIBLE
                || ShadowToast.getLatestToast() != null);
        return activity;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRouteShowsItsImagesLabelsPricesAndJourneyAndOpensItsDmFlyersAndComments() throws Exception {
        RouteDetailsActivity activity = open(server, "101");
        assertEquals("三亚5日半自助游", text(activity, R.id.tv_route_name));
        // The price is shown as ￥, the lowest price, then 起.
        assertEquals("￥2999起", text(activity, R.id.tv_route_price));
        // Each team is one line of date, two spaces and ￥price, earliest first.
        assertTrue(text(activity, R.id.tv_route_teams).startsWith("2027-01-08  ￥2999\n2027-01-15  ￥3199"));
        assertTrue(((ViewPager) activity.findViewById(R.id.vp_route_details)).getAdapter().getCount() > 0);
        assertEquals(2, ((HorizontalListView) activity.findViewById(R.id.hl_route_label)).getAdapter().getCount());
        ListView journey = (ListView) activity.findViewById(R.id.lv_route_journey);
        assertEquals(3, journey.getAdapter().getCount());
        // The day 2 row carries its title plus a nested list of sights.
        View day2 = journey.getAdapter().getView(1, null, journey);
        assertTrue(texts(day2).contains("蜈支洲岛-情人桥"));
        ListView scenic = (ListView) day2.findViewById(R.id.itme_item_item_listview_route_jingdian);
        assertEquals(2, scenic.getAdapter().getCount());
        // Drawing the second sight into the first sight's view checks that the nested adapter
        // rewrites the name when a row is reused.
        assertEquals("情人桥", text(scenic.getAdapter().getView(1, scenic.getAdapter().getView(0, null, scenic), scenic), R.id.tv_jingdian_name));
        View day1 = journey.getAdapter().getView(0, null, journey);
        // The hotel name is the part of day 1's first inner row before the first bar.
        assertEquals("海景酒店", texts(((ListView) day1.findViewById(R.id.itme_item_item_listview_route)).getAdapter().getView(0, null, journey)).split("\\|")[0]);
        // The comment count is shown in brackets and is later passed on as the string "13".
        assertEquals("游客点评(13)", text(activity, R.id.tv_route_comment));
        // With only a customer login, the DM entry stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_route_dm).getVisibility());

        // A staff member's workspace caches the staff record that the DM flyers' contact card reads
        logInStaff("YG2001");
        // Workspace id 7 writes netlogininfo to the cache, and the DM entry depends on that cached
        // staff record.
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("id", 7)).setup();
        waitFor(() -> ACacheUtils.get(RuntimeEnvironment.getApplication()).getAsString("netlogininfo") != null);
        activity = open(server, "101");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_route_dm).getVisibility());
        activity.findViewById(R.id.tv_route_dm).performClick();
        Intent dm = shadowOf(activity).getNextStartedActivity();
        assertEquals(DmGridActivity.class.getName(), dm.getComponent().getClassName());
        assertEquals("三亚5日半自助游", ((LinesNewRouteEntry.DataBean.DataBaseBean) dm.getSerializableExtra("bodyinfo")).getLines_name());
        assertEquals(5, ((List<LinesNewRouteEntry.DataBean.DataTeamBean>) dm.getSerializableExtra("teamdate")).size());
        assertEquals("http://m.travel-shop.example/Line/lineDetail/lineId/101", dm.getStringExtra("shareurl"));

        activity.findViewById(R.id.tv_route_comment).performClick();
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllCommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("101", comments.getStringExtra("lineid"));
        assertEquals("13", comments.getStringExtra("commentcount"));
    }

    @Test
    public void aLineWithoutDetailsShowsItsBaseDataAndAnUnknownLineSaysSo() throws Exception {
        // A sale price of "0" is shown as 详询客服 instead of an amount.
        server.find("lines", "id", "104").addProperty("sale_price", "0");
        RouteDetailsActivity activity = open(server, "104");
        assertEquals("成都3日自由行", text(activity, R.id.tv_route_name));
        assertEquals("详询客服", text(activity, R.id.tv_route_price));
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_route_journey)).getAdapter().getCount());
        RouteDetailsActivity unknown = open(server, "999");
        assertEquals("线路不存在", ShadowToast.getTextOfLatestToast());
        // For an unknown line the content is left INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, unknown.findViewById(R.id.ln_route_content).getVisibility());
    }
}
