package com.example.host.jsnewmall.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.example.host.jsnewmall.StubServerTestBase;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.Base64Utils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The office identity that CompanyFragment leaves behind (the login in ACache "netlogininfo", the
 * office token), and the lists, dialogs and drags of the sales screens.
 */
public abstract class SalesTestBase extends StubServerTestBase {
    static final String LOGIN = "{\"id\":101,\"trueName\":\"李销售\",\"number\":\"S101\",\"subIdentities\":[{\"id\":0,"
            + "\"userID\":101,\"companyID\":1,\"unitID\":21,\"topUnitID\":20,\"groupID\":1,\"companyName\":\"示例旅行社\","
            + "\"positionName\":\"销售经理\",\"unitName\":\"销售一部\",\"topUnitName\":\"总部\"}]}";

    protected Application app;
    /** The Base64 identity that the lists hand on as extra info / netinfo. */
    protected String info;

    @Before
    public void putOfficeIdentity() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ACacheUtils.get(app).put("netlogininfo", LOGIN);
        SharedPreferencesUtils.savenNetToken(app, "token-of-the-test");
        JSONObject custom = new JSONObject().put("Appcode", "1").put("UserID", 101).put("UserName", "李销售")
                .put("UserNo", "S101").put("UnitID", 21).put("CompanyID", 1).put("CompanyName", "示例旅行社")
                .put("TopUnitID", 20).put("UnitName", "销售一部").put("TopUnitName", "总部").put("GroupID", 1);
        info = Base64Utils.getBase64(custom.toString());
    }

    /** The row view of a list at a position, laid out by the list. */
    protected static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Clicks a row of a list inside the latest dialog. */
    protected static void pickInDialog(int listId, int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(listId);
        list.performItemClick(row(list, position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drag on a view: down, moving by dy in steps, up. */
    protected static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = 100, y = dy > 0 ? 100 : 900;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    protected Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected JsonObject record(String table, String id) {
        return server.find(table, "id", id);
    }
}
