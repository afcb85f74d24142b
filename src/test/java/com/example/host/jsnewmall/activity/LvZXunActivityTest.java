/*
 * Tests the news home screen and the more-news screen against the ads_content record on the test
 * server. The first test loads the page, checks the first item and the five list rows, and clicks
 * each row to see which target it opens: route details with a line id, the ship screen, a web page
 * under the server's page/ path, or FreeTravelActivity with a theme. It then removes a news item
 * on the server and pulls to refresh, expecting four rows. The other tests cover a failed load, an
 * empty nav list that hides the first-item block, and the more-news list handed over by intent.
 */
package com.example.host.jsnewmall.activity;

import static com.example.host.jsnewmall.activity.ContentTestSupport.pull;
import static com.example.host.jsnewmall.activity.ContentTestSupport.rowText;
import static com.example.host.jsnewmall.activity.ContentTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.host.jsnewmall.StubServerTestBase;
import com.example.host.jsnewmall.view.JSActivityWebView;
import com.example.host.jsnewmall.view.RefreshScrollView.PullToRefreshLayout;
import com.google.gson.JsonArray;
import com.uu1.nmw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The news home (LvZXunActivity) and more news (LvzixunMoreActivity), topic "lyzx" of the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LvZXunActivityTest extends StubServerTestBase {
    /**
     * Pops the next intent started by the activity and returns its target class name; if nothing
     * was started, getComponent is called on null and the test fails.
     */
    private static String started(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheNewsAndOpensEachKindOfLink() throws Exception {
        final LvZXunActivity news = Robolectric.buildActivity(LvZXunActivity.class).setup().get();
        final ListView list = (ListView) news.findViewById(R.id.list_lvyouzixun_view);
        // The list gets its adapter when the news arrives, so a non-null adapter marks a loaded
        // page.
        waitFor("the news", () -> list.getAdapter() != null);
        assertEquals("秋季赏枫线路推荐", text(news.findViewById(R.id.tv_lvyouzixun_first_title)));
        assertEquals(5, rows(list));
        assertEquals("邮轮旅行注意事项", rowText(list, 1, R.id.tv_lvyouzixun_second_title));

        news.findViewById(R.id.ln_item_first_layout).performClick();
        Intent route = shadowOf(news).getNextStartedActivity();
        assertEquals(RouteDetailsActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("101", route.getStringExtra("lineid"));
        // Rows 1 to 3 open different kinds of targets: row 1 the ship screen, row 2 a route with
        // lineid 102, and row 3 a web page at the server's page/news4.html.
        list.performItemClick(null, 1, 1);
        assertEquals(ShipActivity.class.getName(), started(news));
        list.performItemClick(null, 2, 2);
        assertEquals("102", shadowOf(news).getNextStartedActivity().getStringExtra("lineid"));
        list.performItemClick(null, 3, 3);
        Intent web = shadowOf(news).getNextStartedActivity();
        assertEquals(JSActivityWebView.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "page/news4.html", web.getStringExtra("loadurl"));
        // Each pair gives the topicname and titlename that the FreeTravelActivity intent must
        // carry, so row 4 pairs with qz and row 5 with hd.
        String[][] themes = {{"qz", "亲子游专题"}, {"hd", "海岛游专题"}};
        for (int i = 0; i < themes.length; i++) {
            list.performItemClick(null, 4 + i, 4 + i);
            Intent theme = shadowOf(news).getNextStartedActivity();
            assertEquals(FreeTravelActivity.class.getName(), theme.getComponent().getClassName());
            assertEquals(themes[i][0], theme.getStringExtra("topicname"));
            assertEquals(themes[i][1], theme.getStringExtra("titlename"));
        }

        // With no user logged in, the message icon shows the login-prompt toast and starts
        // nothing.
        news.findViewById(R.id.img_title_message).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(news).getNextStartedActivity());

        // a pull-down shows the news as it is now, and a row opens the item it shows
        server.table("ads_content").get(0).getAsJsonObject().getAsJsonObject("list").getAsJsonArray("news_list").remove(0);
        pull((PullToRefreshLayout) news.findViewById(R.id.refresh_view_lvyouzixun), true);
        waitFor("the refreshed news", () -> rows(list) == 4);
        assertEquals("古镇两日游", rowText(list, 1, R.id.tv_lvyouzixun_second_title));
        list.performItemClick(null, 1, 1);
        assertEquals("102", shadowOf(news).getNextStartedActivity().getStringExtra("lineid"));

        // The search field opens SearchActivity and also finishes the news screen.
        news.findViewById(R.id.tv_search_address).performClick();
        assertEquals(SearchActivity.class.getName(), started(news));
        assertTrue(news.isFinishing());
    }

    @Test
    public void aFailedLoadClosesTheDialogAndReportsBadData() throws Exception {
        // With the Get_ad_byname request forced to fail, the screen must show the bad-data toast
        // and have dismissed the loading dialog kept in its private dialog field.
        failMall("app", "Get_ad_byname");
        LvZXunActivity news = Robolectric.buildActivity(LvZXunActivity.class).setup().get();
        waitForToast("数据异常");
        assertFalse(((Dialog) readField(news, "dialog")).isShowing());
    }

    @Test
    public void newsWithoutNavItemsShowsTheListWithoutTheFirstItemRow() throws Exception {
        // Replacing news_nav with an empty array still leaves five list rows, but the first-item
        // block must be GONE.
        server.table("ads_content").get(0).getAsJsonObject().getAsJsonObject("list").add("news_nav", new JsonArray());
        final LvZXunActivity news = Robolectric.buildActivity(LvZXunActivity.class).setup().get();
        final ListView list = (ListView) news.findViewById(R.id.list_lvyouzixun_view);
        waitFor("the news", () -> list.getAdapter() != null);
        assertEquals(5, rows(list));
        assertEquals(View.GONE, news.findViewById(R.id.ln_item_first_layout).getVisibility());
    }

    @Test
    public void moreNewsListsTheNavItemsAndOpensThem() throws Exception {
        final LvZXunActivity news = Robolectric.buildActivity(LvZXunActivity.class).setup().get();
        waitFor("the news", () -> ((ListView) news.findViewById(R.id.list_lvyouzixun_view)).getAdapter() != null);
        news.findViewById(R.id.ln_lvyouzixun_more_layout).performClick();
        Intent intent = shadowOf(news).getNextStartedActivity();
        // The more button hands the nav items over as a serializable list under moreinfo; its
        // three items become the three rows of LvzixunMoreActivity.
        assertEquals(3, ((List<?>) intent.getSerializableExtra("moreinfo")).size());

        LvzixunMoreActivity more = Robolectric.buildActivity(LvzixunMoreActivity.class, intent).setup().get();
        ListView list = (ListView) more.findViewById(R.id.list_lvyouzixun_more_view);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("出境签证办理须知", rowText(list, 1, R.id.tv_lvyouzixun_second_title));
        // Row 1 shows its divider while the last row, 2, hides it.
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.ln_line_lvyou).getVisibility());
        assertEquals(View.INVISIBLE, list.getAdapter().getView(2, null, list).findViewById(R.id.ln_line_lvyou).getVisibility());
        // Row 0 opens route 101, row 1 the visa screen, and row 2 the web page page/news3.html.
        list.performItemClick(null, 0, 0);
        assertEquals("101", shadowOf(more).getNextStartedActivity().getStringExtra("lineid"));
        list.performItemClick(null, 1, 1);
        assertEquals(QianZhengActivity.class.getName(), started(more));
        list.performItemClick(null, 2, 2);
        assertEquals(server.url() + "page/news3.html", shadowOf(more).getNextStartedActivity().getStringExtra("loadurl"));

        more.findViewById(R.id.img_title_message).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
