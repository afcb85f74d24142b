/*
 * Robolectric tests that drive order-related adapters directly inside a bare activity, feeding
 * them lists that Gson parses from inline JSON or that are built by hand. They check the text and
 * visibility each row binds, and follow row clicks to the intent the activity starts, with its
 * request code and extras. One test goes further: the intent started from a traveller slot is used
 * to build the traveller screen, which validates its input and returns the updated slot list as
 * its result, and that list is fed into a new adapter. The activity field and the FrameLayout
 * parent are shared by every getView call in a test.
 */
package com.example.host.jsnewmall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.example.host.jsnewmall.activity.AddCommentActivity;
import com.example.host.jsnewmall.activity.OrderDetailsActivity;
import com.example.host.jsnewmall.activity.TravellerInfoActivity;
import com.example.host.jsnewmall.model.CenterOrderbNewEntry;
import com.example.host.jsnewmall.model.CenterOrderdNewEntry;
import com.example.host.jsnewmall.model.OrderdetailsChangeEntry;
import com.example.host.jsnewmall.model.WriteOrderTravellerEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uu1.nmw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.example.host.jsnewmall.StubServerTestBase.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order adapters that no screen of the app hosts yet, in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class OrderAdaptersTest {
    /**
     * A fresh activity per test instance, so the started-intent queue read through its shadow
     * starts empty.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Passed as the parent to every getView call.
     */
    private final FrameLayout parent = new FrameLayout(activity);

    /**
     * The JSON in these tests uses unquoted names and single quotes; Gson's fromJson on a string
     * reads leniently and accepts them. The TypeToken carries the nested list element type.
     */
    private static <T> List<T> rows(String json, TypeToken<List<T>> type) {
        return new Gson().fromJson(json, type.getType());
    }

    @Test
    public void orderRowsShowTheirStateAndAFinishedOrderAsksForItsComment() {
        // The first order has state 3 and needs_comment 1; the second has state 2 and
        // needs_comment 0, so the two rows cover both states and both comment-button cases.
        List<CenterOrderbNewEntry.DataBean.OrderlistBean> orders = rows("[{orderid:'5001',order_code:'D1',team_title:'三亚',godate:'2026-12-10',"
                + "order_total_money:'5998',price_type_tatal:'成人x2',order_state:'3',needs_comment:1},"
                + "{orderid:'5002',order_code:'D2',order_state:'2',needs_comment:0}]", new TypeToken<List<CenterOrderbNewEntry.DataBean.OrderlistBean>>() {
        });
        CenterOrderbAdapter adapter = new CenterOrderbAdapter(activity, orders);
        View done = adapter.getView(0, null, parent);
        // Rows prefix the order code, suffix the departure date with 出发 and wrap the money as ￥…元.
        assertEquals("订单号:D1", text(done, R.id.tv_order_b_a));
        assertEquals("2026-12-10出发", text(done, R.id.tv_order_b_c));
        assertEquals("￥5998元", text(done, R.id.tv_order_b_d));
        assertEquals("已完成", text(done, R.id.tv_order_b_e));
        // The finished order that needs a comment shows its comment button.
        assertEquals(View.VISIBLE, done.findViewById(R.id.tv_order_a_h).getVisibility());
        // Row 1 is bound into the view of row 0, so the adapter must set the state text and hide
        // the comment button on reuse.
        View waiting = adapter.getView(1, done, parent);
        assertEquals("待出游", text(waiting, R.id.tv_order_b_e));
        assertEquals(View.GONE, waiting.findViewById(R.id.tv_order_a_h).getVisibility());

        // The row is rebuilt because the old view now holds order 5002, and the click must come
        // from order 5001.
        done = adapter.getView(0, null, parent);
        done.findViewById(R.id.tv_order_a_h).performClick();
        // The comment screen is started for a result, not with a plain start.
        ShadowActivity.IntentForResult comment = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddCommentActivity.class.getName(), comment.intent.getComponent().getClassName());
        // Request code 64, with the order id and an actype extra of 2.
        assertEquals(64, comment.requestCode);
        assertEquals("5001", comment.intent.getStringExtra("orderid"));
        assertEquals(2, comment.intent.getIntExtra("actype", 0));
        // Another view in the same row opens the order details screen.
        done.findViewById(R.id.tv_order_b_f).performClick();
        assertEquals(OrderDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The other order adapter binds state 0 as 待付款, and its button passes the order id on.
        List<CenterOrderdNewEntry.DataBean.OrderlistBean> others = rows("[{orderid:'5003',order_code:'D3',order_state:'0'}]",
                new TypeToken<List<CenterOrderdNewEntry.DataBean.OrderlistBean>>() {
                });
        View unpaid = new CenterOrderdAdapter(activity, others).getView(0, null, parent);
        assertEquals("待付款", text(unpaid, R.id.tv_order_d_e));
        unpaid.findViewById(R.id.tv_order_d_f).performClick();
        assertEquals("5003", shadowOf(activity).getNextStartedActivity().getStringExtra("orderid"));
    }

    @Test
    public void aTravellerSlotIsFilledInTheTravellerScreenWhichChecksTheNumbers() {
        List<WriteOrderTravellerEntry> slots = new ArrayList<>();
        // An empty slot and a filled slot, so the button label can be checked for both.
        slots.add(new WriteOrderTravellerEntry("", "", "", 0, "", "1", "成人"));
        slots.add(new WriteOrderTravellerEntry("小明", "13800000001", "110101199001011234", 1, "7", "1", "成人"));
        WriteOrderTravellerAdapter adapter = new WriteOrderTravellerAdapter(activity, 2, slots, 2, 0, 0, 0);
        // A filled slot's button reads 修改旅客; the empty one below reads 常用旅客.
        assertEquals("修改旅客", text(adapter.getView(1, null, parent), R.id.tv_btn_choose_traveller));
        View empty = adapter.getView(0, null, parent);
        assertEquals("常用旅客", text(empty, R.id.tv_btn_choose_traveller));
        // Tapping the empty slot's button starts the traveller screen for result with request code
        // 4.
        empty.findViewById(R.id.tv_btn_choose_traveller).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4, edit.requestCode);

        // The traveller screen is built from that intent, so it gets what the adapter put in it.
        TravellerInfoActivity info = Robolectric.buildActivity(TravellerInfoActivity.class, edit.intent).setup().get();
        ((EditText) info.findViewById(R.id.et_traveller_name)).setText("小红");
        ((EditText) info.findViewById(R.id.et_traveller_phone)).setText("1380000");
        // A seven-digit phone is refused with a toast and the screen stays open.
        info.findViewById(R.id.tv_title_add_traveller).performClick();
        assertEquals("请输入正确的电话", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.et_traveller_phone)).setText("13800000003");
        ((EditText) info.findViewById(R.id.et_traveller_identity)).setText("110101199505050029");
        // With an eleven-digit phone and an identity number filled in, saving finishes the screen.
        info.findViewById(R.id.tv_title_add_traveller).performClick();
        assertTrue(info.isFinishing());
        // The result code matches the request code, 4.
        assertEquals(4, shadowOf(info).getResultCode());
        // The result carries the whole slot list: slot 0 now holds the new name and slot 1 is
        // unchanged.
        @SuppressWarnings("unchecked")
        List<WriteOrderTravellerEntry> back = (List<WriteOrderTravellerEntry>) shadowOf(info).getResultIntent().getSerializableExtra("ordertraveller");
        assertEquals("小红", back.get(0).getTravellername());
        assertEquals("小明", back.get(1).getTravellername());
        // A new adapter built on the returned list shows the new name in slot 0.
        assertEquals("小红", text(new WriteOrderTravellerAdapter(activity, 2, back, 2, 0, 0, 0).getView(0, null, parent), R.id.tv_traveller_name));
    }

    @Test
    public void travellerInfoRowsWithoutTheSeparatorNameTheDocument() {
        // Two tourists whose card types are 2 and 6, to show one card type named and one left
        // blank.
        List<OrderdetailsChangeEntry.DataBean.OrderTouristBean> tourists = rows("[{tourist_name:'小红',sex:'2',tourist_card_type:'2',"
                + "tourist_card_number:'S100',tourist_mobile:'13800000003',tourist_type_name:'儿童'},"
                + "{tourist_name:'小刚',sex:'1',tourist_card_type:'6',tourist_card_number:'H200',tourist_mobile:'13800000005',tourist_type_name:'成人'}]",
                new TypeToken<List<OrderdetailsChangeEntry.DataBean.OrderTouristBean>>() {
                });
        PerTravellerInfoaAdapter adapter = new PerTravellerInfoaAdapter(activity, tourists);
        View row = adapter.getView(0, null, parent);
        assertEquals("小红(儿童)", text(row, R.id.tv_order_traveller_a));
        // Card type 2 is labelled 学生证 before the number, and the name is followed by the tourist
        // type in brackets.
        assertEquals("学生证：S100", text(row, R.id.tv_order_traveller_b));
        // Row 0 hides its separator line.
        assertEquals(View.GONE, row.findViewById(R.id.ln_pertraveller_line).getVisibility());
        // Card type 6, bound into the recycled row, leaves the document text empty.
        assertEquals("", text(adapter.getView(1, row, parent), R.id.tv_order_traveller_b));
    }
}
