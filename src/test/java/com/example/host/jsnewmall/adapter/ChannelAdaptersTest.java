/*
 * Robolectric tests that drive channel-page list adapters, a banner pager adapter, five label-list
 * adapters and three popups inside a bare activity. Each test parses inline JSON with Gson into
 * the app's model classes, hands it to an adapter or popup, then checks the rows that come back:
 * their text, which views are shown or hidden, and text colours. Clicks are checked through the
 * intent read back from the activity's shadow or through a listener lambda that records what it
 * was handed. The activity and Volley queue fields are shared by every adapter built in a test.
 */
package com.example.host.jsnewmall.adapter;

import static com.example.host.jsnewmall.StubServerTestBase.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.example.host.jsnewmall.model.AllShopTypeEntry;
import com.example.host.jsnewmall.model.CitynameEntry;
import com.example.host.jsnewmall.model.HomeNewEntry;
import com.example.host.jsnewmall.model.TravelBsNewEntry;
import com.example.host.jsnewmall.model.TravelCountryNewEntry;
import com.example.host.jsnewmall.model.TravelOutNewEntry;
import com.example.host.jsnewmall.model.TravelWeekendNewEntry;
import com.example.host.jsnewmall.view.AllShopCitynameView;
import com.example.host.jsnewmall.view.AllShopTypeView;
import com.example.host.jsnewmall.view.PopSearchView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uu1.nmw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Channel adapters and popups that no present screen hosts. */
@RunWith(RobolectricTestRunner.class)
public class ChannelAdaptersTest {
    /**
     * JUnit makes a new instance of the class for each test method, so each test gets a fresh
     * activity and the started-intent queue read through its shadow starts empty.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Adapters that load network pictures take this queue; the image fields in the JSON below are
     * empty strings.
     */
    private final RequestQueue queue = Volley.newRequestQueue(activity);
    private final Gson gson = new Gson();

    /**
     * One route with id 55, 2 days and 1 night, departure name 苏州, line name 周边游 and a single
     * coloured label; the route-row test expects these to come out as "苏州出发", "2天1晚" and "周边游".
     */
    private static final String LINE = "{\"id\":\"55\",\"img\":\"\",\"sale_price\":\"800\",\"lines_days\":\"2\",\"lines_days_night\":\"1\","
            + "\"travel_type\":\"\",\"lines_name\":\"周边游\",\"lines_num\":\"ZB55\",\"lines_title\":\"t\",\"leave_address\":\"x\","
            + "\"leave_address_name\":\"苏州\",\"label\":[{\"label_name\":\"a\",\"label_color\":\"#123456\"}]}";
    /**
     * Six labels: one with a colour, one with no colour key, one with an empty colour, one with an
     * empty name, and two plain ones. The sixth sits past the five-row cap the label test expects.
     */
    private static final String LABELS = "[{\"label_name\":\"a\",\"label_color\":\"#123456\"},{\"label_name\":\"b\"},"
            + "{\"label_name\":\"c\",\"label_color\":\"\"},{\"label_name\":\"\"},{\"label_name\":\"e\"},{\"label_name\":\"f\"}]";

    @Test
    public void hotLinesShowAtMostSixWithPicturesOnTheFirstThree() {
        // One hot-line item whose title is asserted on the first row and whose image is empty.
        String line = "{\"title\":\"热线\",\"img\":\"\",\"link_type\":\"1\",\"link\":\"\"}";
        StringBuilder lines = new StringBuilder(line);
        // Starting at 1 and stopping before 7 appends six copies, so the list holds seven items,
        // one more than the adapter is expected to show.
        for (int i = 1; i < 7; i++) {
            lines.append(",").append(line);
        }
        HomeNewEntry entry = gson.fromJson("{\"list\":{\"hot_line\":[" + lines + "]}}", HomeNewEntry.class);
        // The last argument sets the picture height, checked as 90 on the first row.
        HomeHotlineAdapter adapter = new HomeHotlineAdapter(activity, entry, queue, 90);
        assertEquals(6, adapter.getCount());
        View first = adapter.getView(0, null, new ListView(activity));
        assertEquals(View.VISIBLE, first.findViewById(R.id.netimg_hotline).getVisibility());
        assertEquals(90, first.findViewById(R.id.netimg_hotline).getLayoutParams().height);
        assertEquals("热线", text(first, R.id.item_tv_hotline_title));
        // Position 3 reuses the first row as convertView with no parent; the picture must turn
        // GONE there, so the adapter has to reset visibility on reuse rather than keep row 0's
        // VISIBLE state.
        assertEquals(View.GONE, adapter.getView(3, first, null).findViewById(R.id.netimg_hotline).getVisibility());
    }

    @Test
    public void channelRouteRowsShowTheDepartureNameAndOpenTheRoute() {
        // The same route JSON is wrapped for two different entry classes so both third-level
        // adapters get identical data and must bind it the same way.
        TravelBsNewEntry bs = gson.fromJson("{\"list\":{\"lindes_list\":[{\"line_data\":" + LINE + "}]}}", TravelBsNewEntry.class);
        TravelCountryNewEntry gn = gson.fromJson("{\"list\":{\"lindes_list\":[{\"line_data\":" + LINE + "}]}}", TravelCountryNewEntry.class);
        BaseAdapter[] adapters = {new TravelThirdAdapter(activity, bs, queue), new CountryThirdAdapter(activity, gn, queue)};
        for (BaseAdapter adapter : adapters) {
            View row = adapter.getView(0, null, new ListView(activity));
            // Departure, duration and line name are joined so one assertion checks all three
            // fields: 苏州 gains the 出发 suffix, and lines_days 2 with lines_days_night 1 gives 2天1晚.
            assertEquals("苏州出发|2天1晚|周边游", text(row, R.id.tv_sixth_content_c) + "|" + text(row, R.id.tv_sixth_content_b)
                    + "|" + text(row, R.id.tv_sixth_content_e));
            // With this route data the travel-mode strip of the row is hidden.
            assertEquals(View.GONE, row.findViewById(R.id.ln_travelmode_itemview).getVisibility());
            // Clicking the row's detail layout starts a route screen whose lineid extra is the
            // route id, 55.
            row.findViewById(R.id.ln_homedetails_layout).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals("55", intent.getStringExtra("lineid"));
        }
    }

    @Test
    public void bannerPagesOpenTheirRouteOrRouteTheirLink() {
        // Two banners: the first carries only a route (id 9), the second a link_type of 2 and a
        // native-scheme link.
        TravelBsNewEntry entry = gson.fromJson("{\"list\":{\"banner\":[{\"img\":\"\",\"line_data\":{\"id\":\"9\"}},"
                + "{\"img\":\"\",\"link_type\":\"2\",\"link\":\"http://uu1.native.com/Chartered\"}]}}", TravelBsNewEntry.class);
        AroudViewPagerAdapter adapter = new AroudViewPagerAdapter(activity, queue, entry);
        // The FrameLayout receives the pages instantiateItem creates.
        FrameLayout pager = new FrameLayout(activity);
        ((View) adapter.instantiateItem(pager, 2)).performClick();
        // Position 2 opens route 9 from the first banner and position 3 acts on the second, so
        // pager positions past the two-item list wrap back to its start.
        assertEquals("9", shadowOf(activity).getNextStartedActivity().getStringExtra("lineid"));
        ((View) adapter.instantiateItem(pager, 3)).performClick();
        // The second banner's link is routed to the chartered-bus screen rather than to a route
        // page.
        assertEquals("com.example.host.jsnewmall.activity.BaoCheActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void labelListsShowFiveLabelsInTheirColourOrGrey() {
        // Each channel model nests its own label class, so the same LABELS JSON is parsed five
        // times, once per TypeToken, and each list goes to its own adapter.
        ListAdapter[] adapters = {
                new HorListviewAdapter(activity, gson.<List<HomeNewEntry.ListBean.LindesListBean.LineDataBeanXXXX.LabelBeanXXXX>>fromJson(LABELS,
                        new TypeToken<List<HomeNewEntry.ListBean.LindesListBean.LineDataBeanXXXX.LabelBeanXXXX>>() {}.getType())),
                new OutHorListAdapter(activity, gson.<List<TravelOutNewEntry.ListBean.LindesListBean.LineDataBeanXXX.LabelBeanXXX>>fromJson(LABELS,
                        new TypeToken<List<TravelOutNewEntry.ListBean.LindesListBean.LineDataBeanXXX.LabelBeanXXX>>() {}.getType())),
                new WeekHorListAdapter(activity, gson.<List<TravelWeekendNewEntry.ListBean.LindesListBean.LineDataBeanXXX.LabelBeanXXX>>fromJson(LABELS,
                        new TypeToken<List<TravelWeekendNewEntry.ListBean.LindesListBean.LineDataBeanXXX.LabelBeanXXX>>() {}.getType())),
                new BSHorListViewAdapter(activity, gson.<List<TravelBsNewEntry.ListBean.LindesListBean.LineDataBeanXXX.LabelBeanXXX>>fromJson(LABELS,
                        new TypeToken<List<TravelBsNewEntry.ListBean.LindesListBean.LineDataBeanXXX.LabelBeanXXX>>() {}.getType())),
                new CountryHorListAdapter(activity, gson.<List<TravelCountryNewEntry.ListBean.LindesListBean.LineDataBeanXXX.LabelBeanXXX>>fromJson(LABELS,
                        new TypeToken<List<TravelCountryNewEntry.ListBean.LindesListBean.LineDataBeanXXX.LabelBeanXXX>>() {}.getType()))};
        for (ListAdapter adapter : adapters) {
            // Six labels go in and five rows come out.
            assertEquals(5, adapter.getCount());
            TextView first = (TextView) adapter.getView(0, null, null).findViewById(R.id.tv_hor_title);
            assertEquals("a", first.getText().toString());
            // A label with label_color has its title drawn in that colour.
            assertEquals(Color.parseColor("#123456"), first.getCurrentTextColor());
            // A label without a colour key falls back to grey #666666, and the next line shows an
            // empty colour string does the same.
            assertEquals(Color.parseColor("#666666"), ((TextView) adapter.getView(1, null, null).findViewById(R.id.tv_hor_title)).getCurrentTextColor());
            assertEquals(Color.parseColor("#666666"), ((TextView) adapter.getView(2, null, null).findViewById(R.id.tv_hor_title)).getCurrentTextColor());
            // A label with an empty name keeps its row but hides the title.
            assertEquals(View.GONE, adapter.getView(3, null, null).findViewById(R.id.tv_hor_title).getVisibility());
        }
    }

    @Test
    public void shopPopupsKeepOneItemCheckedAndReportTheTap() {
        // Two cities, so the test can move the check from the first to the second.
        List<CitynameEntry> cities = gson.fromJson("[{\"name\":\"上海\",\"id\":\"1\"},{\"name\":\"南京\",\"id\":\"2\"}]",
                new TypeToken<List<CitynameEntry>>() {}.getType());
        final List<String> picked = new ArrayList<>();
        // The listener records name and id joined, so the list shows each tap in order.
        AllShopCitynameView cityView = new AllShopCitynameView(activity, cities, (name, id) -> picked.add(name + id));
        View anchor = activity.findViewById(android.R.id.content);
        // The city popup is shown before tapping so that its dismissal can be checked afterwards.
        cityView.showpop(anchor);
        ListView cityList = (ListView) cityView.getContentView().findViewById(R.id.searchresult_list_a);
        // Tapping position 0 and then 1 reports both taps, as the assertion below shows.
        cityList.performItemClick(null, 0, 0);
        cityList.performItemClick(null, 1, 1);
        assertEquals("[上海1, 南京2]", picked.toString());
        // After the second tap the first city has lost its check, so one tap unchecks all others.
        assertFalse(cities.get(0).ischecked());
        assertTrue(cities.get(1).ischecked());
        // A tap also dismisses the popup.
        assertFalse(cityView.isShowing());
        // Row 1 is rebuilt to check that the checked city's name uses the allshop_checked colour.
        View row = cityList.getAdapter().getView(1, null, cityList);
        assertEquals(activity.getResources().getColor(R.color.allshop_checked),
                ((TextView) row.findViewById(R.id.tv_allshop_type_name)).getCurrentTextColor());

        List<AllShopTypeEntry> types = gson.fromJson("[{\"typename\":\"酒店\",\"type\":\"h\"},{\"typename\":\"门票\",\"type\":\"t\"}]",
                new TypeToken<List<AllShopTypeEntry>>() {}.getType());
        // The type popup is tested without being shown; its list can be tapped directly.
        AllShopTypeView typeView = new AllShopTypeView(activity, types, (name, id) -> picked.add(name + id));
        ListView typeList = (ListView) typeView.getContentView().findViewById(R.id.searchresult_list_a);
        // Tapping the same type twice reports both taps to the listener, yet leaves that type
        // unchecked, so a second tap on a checked item clears it.
        typeList.performItemClick(null, 1, 1);
        typeList.performItemClick(null, 1, 1);
        assertEquals("[上海1, 南京2, 门票t, 门票t]", picked.toString());
        assertFalse(types.get(1).ischecked());
    }

    @Test
    public void searchPopupHandsEachItemToTheListenerAtAQuarterOfTheWidth() {
        final List<Integer> clicked = new ArrayList<>();
        // The listener records the id of each view it is handed.
        PopSearchView pop = new PopSearchView(activity, v -> clicked.add(v.getId()), 0, 0);
        View menu = pop.getContentView();
        // Each of the four menu entries is clicked in turn; the assertion below expects their ids
        // in the same order.
        for (int id : new int[]{R.id.layout_station, R.id.layout_drug, R.id.layout_disease, R.id.layout_center}) {
            menu.findViewById(id).performClick();
        }
        assertEquals("[" + R.id.layout_station + ", " + R.id.layout_drug + ", " + R.id.layout_disease + ", " + R.id.layout_center + "]",
                clicked.toString());
        // The popup width is a quarter of the default display width.
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth() / 4, pop.getWidth());
    }
}
