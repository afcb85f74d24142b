/*
 * Exercises three custom views inside Robolectric activities. Synthetic drags on a
 * PullToRefreshLayout that holds a PullableListView must trigger refresh and load-more.
 * PhoneView's call dialog must start a dial intent for the service number.
 * HomeForthGridView.setThreeGridviewheight must size a grid to the sum of its rows and gaps. The
 * pull listener finishes each operation at once, and the looper is then advanced a second so the
 * layout can settle before the next gesture.
 */
package com.example.host.jsnewmall.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.example.host.jsnewmall.utils.PhoneUtils;
import com.example.host.jsnewmall.view.RefreshScrollView.PullToRefreshLayout;
import com.example.host.jsnewmall.view.RefreshScrollView.PullableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoreViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pullingDownAtTheTopRefreshesAndPullingUpAtTheEndLoadsMore() {
        PullToRefreshLayout layout = new PullToRefreshLayout(context);
        PullableListView list = new PullableListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        layout.addView(list);
        // Setting the layout as content attaches it to a window, so it is measured and laid out
        // before any touch arrives.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        final List<String> calls = new ArrayList<>();
        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                calls.add("refresh");
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                calls.add("loadmore");
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        });

        // Both pulls start at y 100 with the two-row list at its top; only the 400 pixel pull may
        // produce the one refresh call.
        drag(layout, 100, 120);      // a short pull springs back
        drag(layout, 100, 500);
        assertEquals("[refresh]", calls.toString());
        drag(layout, 100, 500);      // still refreshing: ignored
        // Until this second passes, the layout is expected to ignore gestures, as the repeated
        // pull above shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Dragging up from 600 to 200 with both rows visible must trigger load-more.
        drag(layout, 600, 200);
        assertEquals("[refresh, loadmore]", calls.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After load-more finishes and another second passes, the layout must have scrolled back
        // to 0.
        assertEquals(0, layout.getScrollY());
    }

    @Test
    public void theCallRowOffersTheServiceLineAndDialsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhoneView.onCallphone(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button must start ACTION_DIAL with data tel: plus the service number, not
        // place the call directly.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + PhoneUtils.PHONE, dial.getDataString());
    }

    /**
     * Sends a down, five evenly spaced moves and an up, all at x 100 and 10 ms apart; from 100 to
     * 500 the moves land at 180, 260, 340, 420 and 500.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            float y = fromY + (toY - fromY) * i / 5;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void threeColumnGridGetsTheHeightOfAllItsRows() {
        GridView grid = new GridView(context);
        grid.setVerticalSpacing(10);
        // Layout params must exist before the helper runs, because the result is read back from
        // their height.
        grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return 7;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = new View(parent.getContext());
                // Seven items in three columns form rows of 3, 3 and 1; item 4 is in the second
                // row, so that row takes its 80 pixel height.
                item.setMinimumHeight(position == 4 ? 80 : 50);
                return item;
            }
        });
        HomeForthGridView.setThreeGridviewheight(grid);
        // rows: 50, 80 (its tallest item), 50; two gaps of 10
        assertEquals(200, grid.getLayoutParams().height);
    }
}
