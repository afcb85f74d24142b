/*
 * Robolectric tests of the channel screens (semi-self-service, free travel, the themed topic
 * screens and search) against the stub server's ads and lines data. Each test builds a screen,
 * waits until its list adapter is set as the sign that the reply was handled, and renders rows
 * with getView to compare the joined texts. Clicks on banners, grid cells and list items are
 * checked through next(), which reduces the started intent to one comparable string. Several tests
 * first change the server data, for example by putting an image-less banner first, removing
 * banners, adding an unpriced line or failing a mall call, to cover edge cases.
 */
package com.example.host.jsnewmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.host.jsnewmall.StubServerTestBase;
import com.example.host.jsnewmall.utils.PhoneUtils;
import com.example.host.jsnewmall.view.RefreshScrollView.PullToRefreshLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.uu1.nmw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ChannelScreensTest extends StubServerTestBase {
    /** The next screen the activity started: its class and extras. */
    static String next(Activity activity) {
        // Robolectric removes the intent it returns from its queue, so each call reports a newer
        // start, and "-" means nothing has been started since the previous call.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return "-";
        }
        // Drops everything up to the last dot, so a fully qualified or leading-dot name becomes
        // just "RouteDetailsActivity".
        String s = intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
        // Only the extras that are present are appended, in this fixed order and each after a
        // space; for example a details intent with lineid 101 gives "RouteDetailsActivity 101".
        for (String key : new String[]{"lineid", "searchcontent", "topicname", "titlename", "loadurl"}) {
            if (intent.hasExtra(key)) {
                s += " " + intent.getStringExtra(key);
            }
        }
        return s;
    }

    private static void clickItem(AdapterView<?> view, int position) {
        // The listener receives null as the clicked view and the position as the id as well.
        view.performItemClick(null, position, position);
    }

    /**
     * Starts the screen that the main-screen entry with this label opens, using that exact intent
     * so its extras apply; if the class cannot be found, the test fails with an AssertionError.
     */
    private <T extends Activity> T fromEntry(String label) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        entry(main, label).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(label, intent);
        try {
            @SuppressWarnings("unchecked")
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Puts a banner with no image first in the topic's banners; the old first one goes last. */
    private void imageLessBannerFirst(String topic) {
        JsonArray banners = server.find("ads", "topic_name", topic).getAsJsonObject("list").getAsJsonArray("banner");
        // set returns the element it replaced, and add appends it, so banners [A, B] become
        // [image-less, B, A].
        banners.add(banners.set(0, JsonParser.parseString("{\"img\": \"\", \"link_type\": \"1\", \"link\": \"none\"}")));
    }

    @Test
    public void semiSelfServiceChannelShowsItsTopicAndOpensWhatItsPartsName() throws Exception {
        imageLessBannerFirst("bzz");
        final BanZizhuActivity a = fromEntry("半自助");
        final ListView list = (ListView) a.findViewById(R.id.listview_home_content);
        // The list adapter is set only after the channel reply has been handled, so the checks
        // below run on loaded data.
        waitFor(() -> list.getAdapter() != null);
        ViewPager banner = (ViewPager) ((ViewGroup) a.findViewById(R.id.banner_banzizhu)).getChildAt(0);
        // Two banner pages are expected even though an extra, image-less banner was put first.
        assertEquals(2, banner.getAdapter().getCount());
        GridView hotPic = (GridView) a.findViewById(R.id.gv_banzizhu_first);
        assertEquals(3, hotPic.getAdapter().getCount());
        assertEquals(3, ((GridView) a.findViewById(R.id.gv_banzizhu_second)).getAdapter().getCount());

        View row = list.getAdapter().getView(0, null, list);
        // The price text is the sale price wrapped in the search_h and search_i strings, here
        // 2999.
        String price = a.getString(R.string.search_h) + "2999" + a.getString(R.string.search_i);
        // Six text views of the first row are joined with "|", so one assertion covers price,
        // days, departure, type, name and feature line.
        assertEquals(price + "|5天4晚|上海出发|半自助|三亚5日半自助游|[SY101]海边酒店连住", text(row, R.id.tv_sixth_content_a) + "|"
                + text(row, R.id.tv_sixth_content_b) + "|" + text(row, R.id.tv_sixth_content_c) + "|" + text(row, R.id.tv_sixth_content_d)
                + "|" + text(row, R.id.tv_sixth_content_e) + "|" + text(row, R.id.tv_sixth_content_f));
        assertEquals(2, ((AdapterView<?>) row.findViewById(R.id.line_label_listview)).getAdapter().getCount());
        // Row 1 has no price, so it shows the ask-customer-service text, and its feature line and
        // label row are hidden.
        View plain = list.getAdapter().getView(1, null, list);
        assertEquals("详询客服|一日游", text(plain, R.id.tv_sixth_content_a) + "|" + text(plain, R.id.tv_sixth_content_b));
        assertEquals(View.GONE, plain.findViewById(R.id.tv_sixth_content_f).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.rl_label_view).getVisibility());

        row.findViewById(R.id.ln_homedetails_layout).performClick();
        assertEquals("RouteDetailsActivity 101", next(a));
        clickItem(hotPic, 1);
        assertEquals("SearchResultActivity 杭州", next(a));
        banner.getChildAt(0).performClick();
        assertEquals("BaoCheActivity", next(a));
        banner.getChildAt(1).performClick();
        assertEquals("RouteDetailsActivity 101", next(a));

        // Before login, the message icon only shows a log-in-first toast and starts nothing; after
        // logIn("7"), the same click opens MessageActivity.
        a.findViewById(R.id.img_title_message).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("-", next(a));
        logIn("7");
        a.findViewById(R.id.img_title_message).performClick();
        assertEquals("MessageActivity", next(a));
        a.findViewById(R.id.img_title_call).performClick();
        // The call icon opens an AlertDialog whose message is PhoneUtils.PHONE.
        assertEquals(PhoneUtils.PHONE, shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        a.findViewById(R.id.tv_search_address).performClick();
        assertEquals("SearchActivity", next(a));
        // Opening search also finishes the channel screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void aFailedChannelRequestClosesTheDialogAndReportsBadData() throws Exception {
        // With the Get_ad_byname call failing, each channel screen must show the bad-data toast
        // and close its loading dialog, which is read by reflection from the "dialog" field.
        failMall("app", "Get_ad_byname");
        for (Class<?> screen : new Class<?>[]{BanZizhuActivity.class, ZiyouxingActivity.class}) {
            // The toast history is reset for each screen, so the wait sees that screen's own toast
            // and not the one left by the previous screen.
            ShadowToast.reset();
            Activity a = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            waitForToast("数据异常");
            assertFalse(((Dialog) readField(a, "dialog")).isShowing());
        }
    }

    @Test
    public void aPullThenLeavingTheChannelShowsNoDialogOnTheClosedScreen() throws Exception {
        for (Class<?> screen : new Class<?>[]{BanZizhuActivity.class, ZiyouxingActivity.class}) {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            // The loading dialog the screen holds; the test waits for the first load to close it
            // before pulling.
            Dialog dialog = (Dialog) readField(c.get(), "dialog");
            waitFor(() -> !dialog.isShowing());
            // the stand-in is held, so no reply closes a dialog that the reload shows
            synchronized (server) {
                // The pull starts a reload, the screen is then destroyed, and the main looper runs
                // for 1.5 s; the dialog must not be showing on the closed screen.
                ContentTestSupport.pull((PullToRefreshLayout) c.get().findViewById(R.id.refresh_view), true);
                c.pause().stop().destroy();
                ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
                assertFalse(screen.getSimpleName(), dialog.isShowing());
            }
        }
    }

    @Test
    public void aChannelReplyWithoutBannersStillShowsItsOtherSections() throws Exception {
        // Both topics lose their banner key, yet each screen must still fill its list and its
        // first grid (3 cells and 2 cells).
        server.find("ads", "topic_name", "bzz").getAsJsonObject("list").remove("banner");
        server.find("ads", "topic_name", "zy").getAsJsonObject("list").remove("banner");
        BanZizhuActivity a = Robolectric.buildActivity(BanZizhuActivity.class).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.listview_home_content);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, ((GridView) a.findViewById(R.id.gv_banzizhu_first)).getAdapter().getCount());
        ZiyouxingActivity z = Robolectric.buildActivity(ZiyouxingActivity.class).setup().get();
        final ListView zlist = (ListView) z.findViewById(R.id.listview_home_content);
        waitFor(() -> zlist.getAdapter() != null);
        assertEquals(2, ((GridView) z.findViewById(R.id.gv_ziyouxing_first)).getAdapter().getCount());
    }

    @Test
    public void freeTravelChannelAddsItsPlayListsToTheChannel() throws Exception {
        imageLessBannerFirst("zy");
        JsonObject unpriced = server.find("lines", "id", "104").deepCopy();
        unpriced.addProperty("id", "108");
        unpriced.addProperty("sale_price", "");
        server.table("lines").add(unpriced);
        final ZiyouxingActivity a = fromEntry("自由行");
        final ListView list = (ListView) a.findViewById(R.id.listview_home_content);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("南京出发", text(list.getAdapter().getView(0, null, list), R.id.tv_sixth_content_c));
        // Row 2 is expected to be the unpriced copy, so it shows the ask-customer-service text in
        // place of a price.
        assertEquals("详询客服", text(list.getAdapter().getView(2, null, list), R.id.tv_sixth_content_a));
        ListView left = (ListView) a.findViewById(R.id.lv_ziyouxing_menu);
        // Item 1 of the left menu opens a search for its keyword.
        clickItem(left, 1);
        assertEquals("SearchResultActivity 美食", next(a));
        GridView right = (GridView) a.findViewById(R.id.gv_ziyouxing_wanle);
        View pic = right.getAdapter().getView(0, null, right);
        // Play-list cells show the name, the days and the price, wrapped in the same search_h and
        // search_i strings.
        assertEquals("厦门鼓浪屿4日自由行|4天3晚|" + a.getString(R.string.search_h) + "1899" + a.getString(R.string.search_i),
                text(pic, R.id.tv_ziyouxing_content_a) + "|" + text(pic, R.id.tv_ziyouxing_content_b) + "|" + text(pic, R.id.tv_ziyouxing_content_c));
        clickItem(right, 1);
        assertEquals("RouteDetailsActivity 104", next(a));
        ViewPager banner = (ViewPager) ((ViewGroup) a.findViewById(R.id.banner_ziyouxing)).getChildAt(0);
        banner.getChildAt(0).performClick();
        assertEquals("RouteDetailsActivity 103", next(a));
        banner.getChildAt(1).performClick();
        assertEquals("SearchResultActivity xiamen", next(a));
    }

    @Test
    public void searchResultsListTheFoundRoutesAndOpenTheirDetails() throws Exception {
        // "#43a04" has five hex digits, which Color.parseColor rejects; the label is expected to
        // fall back to #666666 rather than fail.
        server.find("lines", "id", "103").getAsJsonArray("label").get(0).getAsJsonObject().addProperty("label_color", "#43a04");
        final SearchResultActivity a = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("searchcontent", "厦门")).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.lv_search_result);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("厦门", text(a.getWindow().getDecorView(), R.id.tv_search_result_title));
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // Days and departure share one text view, separated by two spaces.
        assertEquals("厦门鼓浪屿4日自由行|4天3晚  南京出发", text(row, R.id.tv_search_result_name) + "|" + text(row, R.id.tv_search_result_days));
        AdapterView<?> labels = (AdapterView<?>) row.findViewById(R.id.gv_search_result_label);
        assertEquals(1, labels.getAdapter().getCount());
        assertEquals(Color.parseColor("#666666"), ((TextView) labels.getAdapter().getView(0, null, labels).findViewById(R.id.tv_hor_title_change)).getCurrentTextColor());
        clickItem(list, 0);
        assertEquals("RouteDetailsActivity 103", next(a));
        assertEquals(View.GONE, a.findViewById(R.id.ly_nodata).getVisibility());
    }

    @Test
    public void aSearchWithoutMatchesShowsTheNoDataView() throws Exception {
        // The keyword matches no line, so the adapter is still set, with 0 rows, and the no-data
        // view is shown.
        final SearchResultActivity a = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("searchcontent", "火星")).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.lv_search_result);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ly_nodata).getVisibility());
    }

    @Test
    public void searchScreenOffersTheHotWordsAndSearchesAKeyword() throws Exception {
        final SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final GridView hot = (GridView) a.findViewById(R.id.gv_search_hot);
        waitFor(() -> hot.getAdapter() != null);
        // Hot words appear in the order the server gives them.
        assertEquals("三亚", hot.getAdapter().getItem(0));
        assertEquals("厦门", hot.getAdapter().getItem(1));
        clickItem(hot, 1);
        assertEquals("SearchResultActivity 厦门", next(a));

        // With an empty search box the click only shows a toast and starts nothing.
        a.findViewById(R.id.ln_search_button).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals("-", next(a));
        ((EditText) a.findViewById(R.id.et_search_text)).setText("  杭州 ");
        a.findViewById(R.id.ln_search_button).performClick();
        assertEquals("SearchResultActivity 杭州", next(a));
    }

    @Test
    public void themedChannelShowsItsTopicUnderItsTitle() throws Exception {
        // topicname selects the ads topic, and titlename becomes the screen title.
        final FreeTravelActivity a = Robolectric.buildActivity(FreeTravelActivity.class,
                new Intent().putExtra("topicname", "qz").putExtra("titlename", "亲子游")).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.lv_free_routes);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("亲子游", text(a.getWindow().getDecorView(), R.id.tv_free_title));
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("成都3日自由行|3天2晚|上海出发", text(row, R.id.tv_sixth_content_e) + "|" + text(row, R.id.tv_sixth_content_b)
                + "|" + text(row, R.id.tv_sixth_content_c));
        assertEquals(1, ((AdapterView<?>) row.findViewById(R.id.line_label_listview)).getAdapter().getCount());
        clickItem(list, 0);
        assertEquals("RouteDetailsActivity 102", next(a));
        // On this screen the banner ViewPager is the view itself, not the first child of a
        // container as on the channel screens.
        ViewPager banner = (ViewPager) a.findViewById(R.id.vp_free_banner);
        banner.getChildAt(0).performClick();
        assertEquals("SearchResultActivity hangzhou", next(a));
    }

    @Test
    public void charteredVisaAndCruiseScreensShowTheirOwnTopics() throws Exception {
        // Each class is built and assigned as a FreeTravelActivity, so it shares that screen's
        // view ids; the four arrays are read in parallel by the same index.
        Class<?>[] screens = {BaoCheActivity.class, QianZhengActivity.class, ShipActivity.class};
        String[] titles = {"包车", "签证", "邮轮"};
        String[] routes = {"黄山包车2日游", "日本单次旅游签证", "地中海邮轮8日游"};
        // The visa banner opens a web view whose loadurl points at the stub server's page.
        String[] banners = {"RouteDetailsActivity 105", "JSActivityWebView " + server.url() + "page/visa.html", "RouteDetailsActivity 107"};
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked")
            final FreeTravelActivity a = Robolectric.buildActivity((Class<FreeTravelActivity>) screens[i]).setup().get();
            final ListView list = (ListView) a.findViewById(R.id.lv_free_routes);
            waitFor(() -> list.getAdapter() != null);
            assertEquals(titles[i], text(a.getWindow().getDecorView(), R.id.tv_free_title));
            assertEquals(1, list.getAdapter().getCount());
            assertEquals(routes[i], text(list.getAdapter().getView(0, null, list), R.id.tv_sixth_content_e));
            ((ViewPager) a.findViewById(R.id.vp_free_banner)).getChildAt(0).performClick();
            assertEquals(banners[i], next(a));
        }
    }

    @Test
    public void aThemedChannelWithoutItsTopicReportsBadData() throws Exception {
        // No ads record has the topic "none", so the screen reports bad data.
        Robolectric.buildActivity(FreeTravelActivity.class, new Intent().putExtra("topicname", "none")).setup();
        waitForToast("数据异常");
    }
}
