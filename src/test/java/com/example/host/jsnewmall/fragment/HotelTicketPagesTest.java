/*
 * Clicks each of the main activity's three page-bar tabs in turn and checks the page each one
 * brings up. For each tab, the entry page must be hidden and the page's list must start with an
 * intro row and then a service row. Tapping the page's submit row must open the call dialog with
 * the service number. Fragments are read from the fragment manager by tab index, so the i-th click
 * must leave its page at position i.
 */
package com.example.host.jsnewmall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.host.jsnewmall.activity.MainActivity;
import com.example.host.jsnewmall.utils.PhoneUtils;
import com.uu1.nmw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HotelTicketPagesTest {

    @Test
    public void eachPageOfThePageBarShowsItsIntroAndServicesAndOffersTheCall() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.main_tab_hotel, R.id.main_tab_ticket, R.id.main_tab_ticket_third};
        String[] intros = {main.getString(R.string.hotel_d), main.getString(R.string.ticket_a_a), main.getString(R.string.ticket_a_d)};
        String[] firstRows = {"经济型酒店", "主题乐园门票", "国内机票"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Fragment transactions commit on the main looper, so it is idled before the new
            // page's views are looked up.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, main.findViewById(R.id.main_entry_page).getVisibility());
            View page = main.getSupportFragmentManager().getFragments().get(i).getView();
            ListView list = (ListView) page.findViewById(R.id.list_hotel_view);
            // Adapter row 0 is the intro header, which only has to contain the string resource;
            // row 1 is the first service, whose title must match exactly.
            TextView intro = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_hotel_first_content);
            assertTrue(intro.getText().toString().contains(intros[i]));
            TextView row = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_hotel_list_title);
            assertEquals(firstRows[i], row.getText().toString());

            page.findViewById(R.id.ln_submit_hotel).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(PhoneUtils.PHONE, shadowOf(dialog).getMessage().toString());
            // Dismissing the dialog clears it from the activity before the next tab is clicked.
            dialog.dismiss();
        }
    }
}
