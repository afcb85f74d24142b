/*
 * Drives the travel-note screens against the stub server of StubServerTestBase. It opens
 * YoujiActivity, finds each tab's fragment list, pages it with pull gestures, switches tabs by
 * their header views and checks the intent that opens a note. It also starts YoujiSearchActivity
 * with a keyword, pages and resets its results, replaces them with a new keyword, and makes a page
 * request fail. Helpers from ContentTestSupport count rows and read a row's text. waitFor polls
 * until the stub's replies have reached the views.
 */
package com.example.host.jsnewmall.activity;

import static com.example.host.jsnewmall.activity.ContentTestSupport.pull;
import static com.example.host.jsnewmall.activity.ContentTestSupport.rowText;
import static com.example.host.jsnewmall.activity.ContentTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.host.jsnewmall.StubServerTestBase;
import com.example.host.jsnewmall.fragment.YoujiJinghFragment;
import com.example.host.jsnewmall.fragment.YoujiRemenhFragment;
import com.example.host.jsnewmall.fragment.YoujiZuixinFragment;
import com.example.host.jsnewmall.view.RefreshScrollView.PullToRefreshLayout;
import com.uu1.nmw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Travel notes: the three tabs (YoujiActivity) and the note search (YoujiSearchActivity). */
@RunWith(RobolectricTestRunner.class)
public class YoujiActivityTest extends StubServerTestBase {
    /** The list of the tab's page, once its first page has come. */
    private static ListView tabList(YoujiActivity youji, Class<? extends Fragment> page) throws Exception {
        // found ends up as the last fragment in the manager's list that is an instance of the page
        // class.
        Fragment found = null;
        for (Fragment f : youji.getSupportFragmentManager().getFragments()) {
            found = page.isInstance(f) ? f : found;
        }
        // The lambda below needs an effectively final reference, so the loop result is copied
        // here.
        final Fragment fragment = found;
        // getView is checked first so the list lookup never runs on a null view; an adapter on the
        // list is the sign used throughout these tests that data has been bound.
        waitFor(page.getSimpleName(), () -> fragment.getView() != null
                && ((ListView) fragment.getView().findViewById(R.id.youji_content_view)).getAdapter() != null);
        return (ListView) fragment.getView().findViewById(R.id.youji_content_view);
    }

    @Test
    public void showsTheNotesOfEachTabWithPagingAndOpensANote() throws Exception {
        YoujiActivity youji = Robolectric.buildActivity(YoujiActivity.class).setup().get();
        ViewPager pager = (ViewPager) youji.findViewById(R.id.viewpagera);
        ListView featured = tabList(youji, YoujiJinghFragment.class);
        // The featured tab's stub data gives three rows.
        assertEquals(3, rows(featured));
        assertEquals("海滨骑行", rowText(featured, 0, R.id.tv_youji_title));
        assertEquals("150", rowText(featured, 0, R.id.tv_item_clicknum));
        // getView(1, null, ...) inflates a fresh row for position 1 through the adapter, so the
        // check does not depend on which rows the list has laid out.
        assertEquals(View.GONE, featured.getAdapter().getView(1, null, featured).findViewById(R.id.tv_zai).getVisibility());

        // the newest tab has loaded its first page before it is shown
        ListView newest = tabList(youji, YoujiZuixinFragment.class);
        // Ten rows is a full first page from the stub.
        waitFor("the newest page", () -> rows(newest) == 10);
        assertEquals("冬天的海", rowText(newest, 0, R.id.tv_youji_title));
        // In these tests pull with false loads the next page and pull with true refreshes back to
        // the first page.
        pull((PullToRefreshLayout) newest.getParent(), false);
        // Page 2 appends two rows, 10 + 2 = 12, so index 11 is the last row of the second page.
        waitFor("page 2", () -> rows(newest) == 12);
        assertEquals("海边的五天", rowText(newest, 11, R.id.tv_youji_title));

        // Tapping the popular header selects pager item 1 and paints its label with title_orange.
        youji.findViewById(R.id.ln_youji_remen_view).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(youji.getResources().getColor(R.color.title_orange), ((TextView) youji.findViewById(R.id.tv_remen_view)).getCurrentTextColor());
        ListView popular = tabList(youji, YoujiRemenhFragment.class);
        assertEquals("古镇慢生活", rowText(popular, 0, R.id.tv_youji_title));
        assertEquals("海鲜之旅", rowText(popular, 1, R.id.tv_youji_title));

        // Position 11 is the last row loaded from page 2; its note id travels as the travelid
        // extra of the started detail screen.
        newest.performItemClick(null, 11, 11);
        Intent started = shadowOf(youji).getNextStartedActivity();
        assertEquals(YoujiDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("travelid"));
        // The newest header selects pager item 2.
        youji.findViewById(R.id.ln_youji_zuixin_view).performClick();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void searchesWithTheTypedKeywordAndRefusesAnEmptyOne() throws Exception {
        YoujiActivity youji = Robolectric.buildActivity(YoujiActivity.class).setup().get();
        EditText box = (EditText) youji.findViewById(R.id.et_youji_text);
        // A keyword of only spaces counts as empty: a toast appears and no activity is started.
        box.setText("   ");
        youji.findViewById(R.id.youji_serach).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(youji).getNextStartedActivity());

        // Surrounding spaces are trimmed before the keyword is put into the searchkey extra.
        box.setText(" 海 ");
        youji.findViewById(R.id.youji_serach).performClick();
        Intent started = shadowOf(youji).getNextStartedActivity();
        assertEquals(YoujiSearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("海", started.getStringExtra("searchkey"));
        // the tabs' first pages come before the test ends, so that no late reply reaches the next test
        tabList(youji, YoujiJinghFragment.class);
        tabList(youji, YoujiRemenhFragment.class);
        tabList(youji, YoujiZuixinFragment.class);
    }

    @Test
    public void searchResultsPageAndANewKeywordReplacesThem() throws Exception {
        final YoujiSearchActivity search = Robolectric.buildActivity(YoujiSearchActivity.class,
                new Intent().putExtra("searchkey", "海")).setup().get();
        final ListView list = (ListView) search.findViewById(R.id.youji_content_view);
        // The search box is filled from the searchkey extra the activity was started with.
        assertEquals("海", ((EditText) search.findViewById(R.id.et_youji_text)).getText().toString());
        waitFor("the first page", () -> rows(list) == 10);
        PullToRefreshLayout layout = (PullToRefreshLayout) search.findViewById(R.id.refresh_view_youji);
        pull(layout, false);
        // Loading more appends one row here, 10 + 1 = 11, so index 10 is the new row.
        waitFor("page 2", () -> rows(list) == 11);
        assertEquals("海边的五天", rowText(list, 10, R.id.tv_youji_title));
        pull(layout, true);
        // A refresh replaces the list with page 1 instead of appending, giving 10 rows again.
        waitFor("page 1 again", () -> rows(list) == 10);

        EditText box = (EditText) search.findViewById(R.id.et_youji_text);
        // An empty keyword on the search screen is refused with the same toast as on the tab
        // screen.
        box.setText("");
        search.findViewById(R.id.youji_serach).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        box.setText("古镇");
        search.findViewById(R.id.youji_serach).performClick();
        // A new keyword replaces the old results instead of adding to them.
        waitFor("the new results", () -> rows(list) == 1);
        assertEquals("古镇慢生活", rowText(list, 0, R.id.tv_youji_title));
        list.performItemClick(null, 0, 0);
        // The single result carries note id 2 into the detail intent.
        assertEquals("2", shadowOf(search).getNextStartedActivity().getStringExtra("travelid"));

        box.setText("沙漠");
        search.findViewById(R.id.youji_serach).performClick();
        waitFor("no results", () -> rows(list) == 0);
        // With zero rows the no-data layout is shown.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ly_nodata).getVisibility());
    }

    @Test
    public void aFailedSearchPageClosesTheDialogAndIsAskedAgainNextTime() throws Exception {
        final YoujiSearchActivity search = Robolectric.buildActivity(YoujiSearchActivity.class,
                new Intent().putExtra("searchkey", "海")).setup().get();
        waitFor("the first page", () -> rows((ListView) search.findViewById(R.id.youji_content_view)) == 10);
        // failMall makes the stub fail the named call, so the next load-more request errors out.
        failMall("user", "Search_new");
        pull((PullToRefreshLayout) search.findViewById(R.id.refresh_view_youji), false);
        waitForToast("数据异常");
        // readField reads private fields of the activity by name; the progress dialog must be
        // closed after the failure.
        assertFalse(((Dialog) readField(search, "dialog")).isShowing());
        // currentpage stays at 1, so the next load-more asks for page 2 again.
        assertEquals(1, readField(search, "currentpage"));
    }
}
