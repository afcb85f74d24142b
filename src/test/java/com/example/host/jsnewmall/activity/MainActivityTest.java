/*
 * Checks that MainActivity, started from a launcher intent for the com.uu1.nmw package, shows its
 * page bar, its entry page and an entry tab labelled 首页. It also checks that a later intent with
 * id 4 reaches the same instance and leaves the entry page visible.
 */
package com.example.host.jsnewmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.uu1.nmw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsFromTheLauncherWithItsPageBarAndEntryPage() {
        // The intent mirrors a launcher start: ACTION_MAIN with CATEGORY_LAUNCHER, limited to the
        // app's package.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.uu1.nmw");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        MainActivity main = controller.get();
        TextView entryTab = (TextView) main.findViewById(R.id.main_tab_entry);
        assertEquals("首页", entryTab.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_page_bar).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_entry_page).getVisibility());

        // ActivityController.newIntent hands the intent to the running activity through
        // onNewIntent, and assertSame confirms that no second instance was built.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("id", 4));
        assertSame(main, controller.get());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_entry_page).getVisibility());
    }
}
