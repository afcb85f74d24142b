/*
 * One test builds CompanySaleActivity once for each bmtype from 1 to 4. It checks that the title
 * and the amount in the first of two rows match that figure, while the order number, route name
 * and sign-up time stay the same across all four.
 */
package com.example.host.jsnewmall.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.uu1.nmw.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J13: my sign-ups with one of the four sales figures per row (bmtype 1-4). */
public class CompanySaleActivityTest extends SalesTestBase {

    @Test
    public void eachFigureListsMySignUpsWithThatAmount() throws Exception {
        String[] titles = {"总金额", "预估毛利", "已交金额", "待交金额"};
        String sign = app.getString(R.string.search_h);
        // Indexed by bmtype - 1; the paid 3000 and the unpaid 3040 add up to the total 6040, and
        // the profit figure carries an extra prefix.
        String[] first = {sign + "6040.0", "预估" + sign + "1840.0", sign + "3000.0", sign + "3040.0"};
        for (int bmtype = 1; bmtype <= 4; bmtype++) {
            CompanySaleActivity activity = Robolectric.buildActivity(CompanySaleActivity.class,
                    new Intent(app, CompanySaleActivity.class).putExtra("bmtype", bmtype)).setup().get();
            ListView list = (ListView) activity.findViewById(R.id.companysale_listview);
            waitFor(() -> list.getAdapter() != null);
            assertEquals(titles[bmtype - 1], text(activity, R.id.tv_title_name_change));
            assertEquals(2, list.getAdapter().getCount());
            View row = row(list, 0);
            assertEquals(first[bmtype - 1], text(row, R.id.tv_item_money));
            assertEquals("BM1", text(row, R.id.tv_item_sale_dingdanhao));
            assertEquals("华东五市双飞6日游", text(row, R.id.tv_item_sale_xianluming));
            assertEquals("2026-12-01 09:30", text(row, R.id.tv_item_sale_baominshijian));
        }
    }
}
