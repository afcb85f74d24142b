/*
 * Opens TuanqiActivity for a line or a product over a date range from today to fourteen days
 * ahead, and checks the team list the stub server fills: row texts and launches for an open team,
 * the refusals for closed teams, and the product variant. The first logged request is checked for
 * the query built from the extras.
 */
package com.example.host.jsnewmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.uu1.nmw.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** J3: a route's team dates, with the archived / locked / past-deadline checks before 预留 or 报名. */
public class TuanqiActivityTest extends SalesTestBase {

    private TuanqiActivity start(int lineid, int businesstype) throws Exception {
        // The range is worked out from the clock at run time, so it always starts on the day the
        // test runs.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DATE, 14);
        Intent intent = new Intent(app, TuanqiActivity.class).putExtra("lineid", lineid).putExtra("info", info)
                .putExtra("businesstype", businesstype).putExtra("teambusinessType", "").putExtra("teamproperty", "")
                .putExtra("jipiaotype", 2).putExtra("RaDate", "1").putExtra("startdate", day.format(new Date()))
                .putExtra("enddate", day.format(end.getTime()));
        TuanqiActivity activity = Robolectric.buildActivity(TuanqiActivity.class, intent).setup().get();
        // The list's adapter is set after the reply, so waiting on it means the teams have loaded.
        waitFor(() -> ((ListView) activity.findViewById(R.id.content_view)).getAdapter() != null);
        return activity;
    }

    @Test
    public void openTeamLeadsToReserveAndSignUp() throws Exception {
        TuanqiActivity activity = start(1, 1);
        ListView list = (ListView) activity.findViewById(R.id.content_view);
        assertEquals(4, list.getAdapter().getCount());
        View open = row(list, 0);
        assertEquals("T001-1", text(open, R.id.tv_tuanqibianhao));
        assertEquals("安排中", text(open, R.id.tv_tuanqi_zhuangtai));
        assertEquals("30/10预留(2)", text(open, R.id.tv_tuanqi_baomingrenshu));
        assertEquals(View.VISIBLE, open.findViewById(R.id.img_feiji_icon).getVisibility());
        assertEquals(3, ((ListView) open.findViewById(R.id.list_tuanqi_price)).getAdapter().getCount());

        // Reserve on the open team starts YuliuActivity with line id 1 and order id 1; sign-up
        // then starts BaomingActivity with jipiaotype 2 from this screen's extra.
        open.findViewById(R.id.tv_item_btn_yuliu).performClick();
        Intent reserve = nextStarted(activity);
        assertEquals(YuliuActivity.class.getName(), reserve.getComponent().getClassName());
        assertEquals(1, reserve.getIntExtra("lineid", 0));
        assertEquals(1, reserve.getIntExtra("orderid", 0));
        open.findViewById(R.id.tv_item_btn_baoming).performClick();
        Intent signUp = nextStarted(activity);
        assertEquals(BaomingActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals(2, signUp.getIntExtra("jipiaotype", 0));
        // Index 0 is the first logged request, the team page built with an empty teambusinessType.
        assertTrue(server.log.get(0).contains("get_teams_by_page/1/10?businessType=1&LineId=1&teambusinessType=&RaDate=1"));
    }

    @Test
    public void archivedLockedAndClosedTeamsAreRefusedInThatOrder() throws Exception {
        TuanqiActivity activity = start(1, 1);
        ListView list = (ListView) activity.findViewById(R.id.content_view);
        // Rows 1, 2 and 3 expect, in turn, the archived, locked and past-deadline messages for
        // both buttons; the arrays are read at i - 1.
        String[] reserve = {"该团已归档不能预留!", "该团已锁不能预留!", "已过截止日期"};
        String[] signUp = {"该团已归档不能报名!", "该团已锁不能报名!", "已过截止日期"};
        for (int i = 1; i <= 3; i++) {
            View team = row(list, i);
            team.findViewById(R.id.tv_item_btn_yuliu).performClick();
            assertEquals(reserve[i - 1], ShadowToast.getTextOfLatestToast());
            team.findViewById(R.id.tv_item_btn_baoming).performClick();
            assertEquals(signUp[i - 1], ShadowToast.getTextOfLatestToast());
        }
        // None of the six refused clicks started a screen.
        assertNull(nextStarted(activity));
    }

    @Test
    public void productTeamsHaveNoReserveButton() throws Exception {
        TuanqiActivity activity = start(2, 3);
        ListView list = (ListView) activity.findViewById(R.id.content_view);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_item_btn_yuliu).getVisibility());
        // For business type 3 the query names ProductId instead of LineId.
        assertTrue(server.log.get(0).contains("businessType=3&ProductId=2&RaDate=1"));
    }
}
