/*
 * Drives SankeBmActivity against the stub server from StubServerTestBase, with the office identity
 * SalesTestBase stores before each test. start builds the screen for a business type and blocks
 * until all four fragments have views whose content_view lists hold adapters; tab then reaches one
 * list by its fragment index. The tests read row counts, lay rows out with row, pull the first
 * tab's PullToRefreshLayout and open the filter popup. Each test saves the size of server.log
 * before an action, so the entry at that index is the first request the action made.
 */
package com.example.host.jsnewmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.host.jsnewmall.view.RefreshScrollView.PullToRefreshLayout;
import com.uu1.nmw.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** J1: routes by business type in four tabs, refresh, load-more and the filter window. */
public class SankeBmActivityTest extends SalesTestBase {

    /**
     * The lists are filled from server replies after setup() returns, so without this wait the
     * adapters could still be null and getCount would throw.
     */
    private SankeBmActivity start(int businesstype) throws Exception {
        SankeBmActivity activity = Robolectric.buildActivity(SankeBmActivity.class,
                new Intent(app, SankeBmActivity.class).putExtra("businesstype", businesstype)).setup().get();
        waitFor(() -> lists(activity).size() == 4 && lists(activity).stream().allMatch(l -> l.getAdapter() != null));
        return activity;
    }

    /**
     * Fragments without a view are skipped, so start's check for a size of 4 passes only once all
     * four tab views exist.
     */
    private static List<ListView> lists(SankeBmActivity activity) {
        List<ListView> lists = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null) {
                lists.add((ListView) fragment.getView().findViewById(R.id.content_view));
            }
        }
        return lists;
    }

    private static ListView tab(SankeBmActivity activity, int index) {
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(index);
        return (ListView) fragment.getView().findViewById(R.id.content_view);
    }

    /** The first tab's pull layout, tall enough to show all its rows, so a pull up loads more. */
    private static View pullLayout(SankeBmActivity activity) {
        // The fixed 1080 by 10000 layout gives the view bounds that cover the drag coordinates,
        // which lie between y 100 and 900.
        View pull = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.refresh_view_all);
        pull.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        pull.layout(0, 0, 1080, 10000);
        return pull;
    }

    @Test
    public void fourTabsListTheRoutesOfTheirAreaAndPageOnPull() throws Exception {
        SankeBmActivity activity = start(1);
        // Business type 1: tabs 0 and 1 get a full first page of 10 rows, and tabs 2 and 3 get one
        // row each.
        assertEquals("自营", text(activity, R.id.tv_title_name_change));
        assertEquals(10, tab(activity, 0).getAdapter().getCount());
        assertEquals(10, tab(activity, 1).getAdapter().getCount());
        assertEquals(1, tab(activity, 2).getAdapter().getCount());
        assertEquals(1, tab(activity, 3).getAdapter().getCount());
        View first = row(tab(activity, 2), 0);
        assertEquals("华东五市双飞6日游", text(first, R.id.tv_item_title));
        assertEquals("L001", text(first, R.id.tv_route_num));
        assertEquals("6", text(first, R.id.tv_date_num));

        View pull = pullLayout(activity);
        // The request at this index is the first one the pull below makes.
        int asked = server.log.size();
        // SalesTestBase.drag with dy -600 starts at y 900 and moves up in ten steps of 60 to 300,
        // a pull up that loads page 2; its three rows bring tab 0 from 10 to 13.
        drag(pull, -600);
        waitFor(() -> tab(activity, 0).getAdapter().getCount() == 13);
        // Advances the main looper's clock by three seconds so that work the layout posted with a
        // delay runs before the next drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(server.log.get(asked).contains("get_lines_by_page//2/10?businessType=1"));

        // dy 600 runs from y 100 down to 700, a refresh that replaces the 13 rows with the first
        // page's 10.
        drag(pull, 600);
        waitFor(() -> tab(activity, 0).getAdapter().getCount() == 10);

        // The date button starts TuanqiActivity with the row's line id, jipiaotype 1 and the
        // Base64 info built in putOfficeIdentity.
        row(tab(activity, 2), 0).findViewById(R.id.tv_item_btn_date).performClick();
        Intent dates = nextStarted(activity);
        assertEquals(TuanqiActivity.class.getName(), dates.getComponent().getClassName());
        assertEquals(1, dates.getIntExtra("lineid", 0));
        assertEquals(1, dates.getIntExtra("jipiaotype", 0));
        assertEquals(info, dates.getStringExtra("info"));
        row(tab(activity, 0), 0).findViewById(R.id.tv_item_btn_details).performClick();
        Intent details = nextStarted(activity);
        assertEquals(TravelRoutedetails.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("companyid", 0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFailedRefreshKeepsTheListThatTheNextPageAddsTo() throws Exception {
        SankeBmActivity activity = start(1);
        String path = "business_tourism/orders/get_lines_by_page//{}/{}";
        // readField takes the server's private office map so that the original handler of this GET
        // path can be kept and called from the wrapper.
        StubServer.Office lines = ((Map<String, StubServer.Office>) readField(server, "office")).get("GET " + path);
        // The first path parameter is the page: page 1 gets a 500 and every other page is answered
        // as before, so the refresh fails while loading more still works.
        server.office("GET", path, r -> "1".equals(r.params.get(0)) ? StubServer.Reply.error(500, "服务器错误") : lines.handle(r));
        PullToRefreshLayout pull = (PullToRefreshLayout) pullLayout(activity);
        ContentTestSupport.pull(pull, true);
        waitForToast("数据异常");
        ContentTestSupport.pull(pull, false);
        // 13 is the 10 rows the failed refresh left in place plus page 2's three.
        waitFor(() -> tab(activity, 0).getAdapter().getCount() == 13);
    }

    @Test
    public void productsShowTheirTypeInPlaceOfTheRouteNumber() throws Exception {
        // Business type 3 lists products, with two rows in tab 0, and its requests go to the
        // product order list path.
        SankeBmActivity activity = start(3);
        assertEquals("单项", text(activity, R.id.tv_title_name_change));
        assertEquals(2, tab(activity, 0).getAdapter().getCount());
        // Tab 3's first row is a ticket: its type label fills the route-number row and
        // tv_route_num is hidden.
        View ticket = row(tab(activity, 3), 0);
        assertEquals("类型:机票", text(ticket, R.id.item_xianlubianhao_lauput));
        assertEquals(View.GONE, ticket.findViewById(R.id.tv_route_num).getVisibility());
        assertTrue(server.log.get(server.log.size() - 1).contains("products/get_product_order_list//1/10?businessType=3"));
    }

    @Test
    public void filterChecksTheDatesThenReloadsEveryTabFromItsFirstPage() throws Exception {
        SankeBmActivity activity = start(1);
        View pull = pullLayout(activity);
        // Loads page 2 first, so the reload after the filter can be seen to start again from page
        // 1.
        drag(pull, -600);
        waitFor(() -> tab(activity, 0).getAdapter().getCount() == 13);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        activity.findViewById(R.id.tv_shaixuan).performClick();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        View panel = pop.getContentView();
        panel.findViewById(R.id.tv_pop_date_b).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // A past date; the panel shows it without zero padding, and submit refuses it with a toast
        // and leaves the popup open.
        picker.updateDate(2020, 0, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2020-1-5", text(panel, R.id.tv_pop_date_b));
        panel.findViewById(R.id.tv_popwindow_submit).performClick();
        assertEquals("请选择正确的时间", ShadowToast.getTextOfLatestToast());
        assertTrue(pop.isShowing());

        panel.findViewById(R.id.tv_pop_date_b).performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar inTwoWeeks = Calendar.getInstance();
        inTwoWeeks.add(Calendar.DATE, 14);
        picker.updateDate(inTwoWeeks.get(Calendar.YEAR), inTwoWeeks.get(Calendar.MONTH), inTwoWeeks.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) panel.findViewById(R.id.rt_pop_keyword)).setText("日本");
        GridView kinds = (GridView) panel.findViewById(R.id.gv_faban_select_state);
        // Picking position 2 of the kind grid with a null view reveals the team-type block.
        kinds.performItemClick(null, 2, 2);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.ln_kaiban_teamtype_layout).getVisibility());
        int asked = server.log.size();
        panel.findViewById(R.id.tv_popwindow_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for at least four new requests and for tab 0 to drop to the single row that
        // matches the keyword.
        waitFor(() -> server.log.size() >= asked + 4 && tab(activity, 0).getAdapter() != null && tab(activity, 0).getAdapter().getCount() == 1);
        // The first new request is tab 0's page 1 with the keyword percent-encoded; passing the
        // entry as the message prints it on failure.
        assertTrue(server.log.get(asked), server.log.get(asked).contains("get_lines_by_page//1/10?businessType=1&KeyWord=%E6%97%A5%E6%9C%AC"));
        assertEquals("日本本州7日游", text(row(tab(activity, 0), 0), R.id.tv_item_title));
        waitFor(() -> tab(activity, 2).getAdapter() != null);
        View gn = activity.getSupportFragmentManager().getFragments().get(2).getView();
        // Tab 2 has no route matching the filter, so its no-data view turns visible.
        waitFor(() -> gn.findViewById(R.id.ly_nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aKeywordWithAnAmpersandReachesTheServerWhole() throws Exception {
        SankeBmActivity activity = start(1);
        activity.findViewById(R.id.tv_shaixuan).performClick();
        View panel = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) panel.findViewById(R.id.rt_pop_keyword)).setText("日本&韩国");
        int asked = server.log.size();
        panel.findViewById(R.id.tv_popwindow_submit).performClick();
        waitFor(() -> server.log.size() >= asked + 4);
        // The ampersand reaches the query percent-encoded as %26 inside KeyWord, and RaDate still
        // follows as its own parameter.
        assertTrue(server.log.get(asked), server.log.get(asked).contains("&KeyWord=%E6%97%A5%E6%9C%AC%26%E9%9F%A9%E5%9B%BD&RaDate="));
    }
}
