/*
 * Sends the same nine links through four routing methods of IntentActivityView and compares, link
 * by link, which activity each method starts. Each link becomes a JSON item that is parsed into
 * the bean type its router takes. The started intent is reduced to its short class name plus any
 * of four known string extras, or to "-" when nothing started. The expected rows show which
 * special pages each router opens; the search, web and remaining native links give the same result
 * in all four.
 */
package com.example.host.jsnewmall.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.host.jsnewmall.model.BanzizhuEntry;
import com.example.host.jsnewmall.model.FreeTravelNewEntry;
import com.example.host.jsnewmall.model.TravelBsEntry;
import com.example.host.jsnewmall.model.TravelWeekendNewEntry;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Each router group against the same links: the five specials, a search link, other native links (one long without a keyword), a web link. */
@RunWith(RobolectricTestRunner.class)
public class IntentActivityViewTest {
    private static final String N = "http://uu1.native.com/";
    /**
     * Each row holds link_type, link and title; the web link is the only row with link_type 1.
     */
    private static final String[][] LINKS = {
            {"2", N + "Chartered", "包车"}, {"2", N + "Family", "亲子游"}, {"2", N + "Visa", "签证"},
            {"2", N + "Island", "海岛游"}, {"2", N + "Cruise", "邮轮"}, {"2", N + "SearchDetailView/Sanya", "三亚"},
            {"2", N + "LineDetailView/101/202", "线路"}, {"1", "http://example.com/Page", "网页"},
            {"2", N + "SomeLongNativePageName", "长页"}};
    private static final String SEARCH = "SearchResultActivity sanya";
    private static final String WEB = "JSActivityWebView http://example.com/Page";

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Gson gson = new Gson();

    interface Router {
        void route(int position, String json);
    }

    private static String item(int i) {
        return "{\"link_type\":\"" + LINKS[i][0] + "\",\"link\":\"" + LINKS[i][1] + "\",\"title\":\"" + LINKS[i][2] + "\"}";
    }

    private void check(Router router, String... expected) {
        for (int i = 0; i < LINKS.length; i++) {
            router.route(i, item(i));
            // getNextStartedActivity removes the intent it returns, so each link is judged only by
            // what its own route call started.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            String got = "-";
            if (intent != null) {
                // The regex strips everything up to the last dot, leaving the simple class name.
                got = intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
                for (String key : new String[]{"searchcontent", "topicname", "titlename", "loadurl"}) {
                    if (intent.hasExtra(key)) {
                        got += " " + intent.getStringExtra(key);
                    }
                }
            }
            // The link is used as the assertion message, so a failure names the row that went
            // wrong.
            assertEquals(LINKS[i][1], expected[i], got);
        }
    }

    @Test
    public void navigationRoutersOpenAllFiveSpecials() {
        // This router takes a position into the top_nav list, so the item is repeated i+1 times to
        // make index i valid.
        check((i, json) -> IntentActivityView.onIntentBsChangetopnav(activity, i,
                        gson.fromJson("{\"list\":{\"top_nav\":[" + String.join(",", Collections.nCopies(i + 1, json)) + "]}}", TravelBsEntry.class)),
                "BaoCheActivity", "FreeTravelActivity qz 亲子游", "QianZhengActivity", "FreeTravelActivity hd 海岛游", "ShipActivity",
                SEARCH, "-", WEB, "-");
    }

    @Test
    public void weekendBannerRouterSkipsFamily() {
        // Compared with the navigation router, the only difference is that Family starts nothing.
        check((i, json) -> IntentActivityView.onIntentWEEKChangebanner(activity, gson.fromJson(json, TravelWeekendNewEntry.ListBean.BannerBean.class)),
                "BaoCheActivity", "-", "QianZhengActivity", "FreeTravelActivity hd 海岛游", "ShipActivity", SEARCH, "-", WEB, "-");
    }

    @Test
    public void channelBannerRoutersOpenOnlyChartered() {
        check((i, json) -> IntentActivityView.onIntentBanzzChangebanner(activity, gson.fromJson(json, BanzizhuEntry.ListBean.BannerBean.class)),
                "BaoCheActivity", "-", "-", "-", "-", SEARCH, "-", WEB, "-");
    }

    @Test
    public void searchOnlyRoutersOpenNoSpecial() {
        check((i, json) -> IntentActivityView.onIntentActivityFreebanner(activity, gson.fromJson(json, FreeTravelNewEntry.ListBean.BannerBean.class)),
                "-", "-", "-", "-", "-", SEARCH, "-", WEB, "-");
    }
}
