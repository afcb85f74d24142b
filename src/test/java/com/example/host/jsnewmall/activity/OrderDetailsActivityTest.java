/*
 * Drives the customer order screen against the stub server while logged in as user 1. Opening
 * order 5001 must show its code, state, amount and travellers. From there the tests follow each
 * screen the order starts: adding a comment, confirming the contract, and saving then viewing the
 * invoice. Each follow-on screen is built from the intent the order screen recorded, and its
 * result code is fed back with receiveResult so the order screen can update its entries. Stored
 * effects are read back from stub tables such as comments and mall_orders, and failMall forces the
 * error paths so their dialogs and toasts can be checked.
 */
package com.example.host.jsnewmall.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.host.jsnewmall.StubServerTestBase;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.view.HetongWebView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kyleduo.switchbutton.SwitchButton;
import com.uu1.nmw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.example.host.jsnewmall.activity.RoutesTestSupport.start;
import static com.example.host.jsnewmall.activity.RoutesTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest extends StubServerTestBase {
    @Before
    public void setUp() throws Exception {
        // Every test runs as user 1. Orders 5001 and 5002 are expected to open for this user,
        // while 5003 is refused as another user's.
        logIn("1");
    }

    private OrderDetailsActivity open(String orderid) throws Exception {
        // The wait below also ends on any toast, so a toast left over from an earlier step would
        // return before the order had loaded.
        ShadowToast.reset();
        final OrderDetailsActivity activity = start(server, OrderDetailsActivity.class, new Intent().putExtra("orderid", orderid));
        // Loading is asynchronous, so the wait ends on either outcome. On success the traveller
        // list gets its adapter; on failure a toast such as 订单不存在 appears.
        waitFor(() -> ((ListView) activity.findViewById(R.id.lv_order_traveller)).getAdapter() != null
                || ShadowToast.getLatestToast() != null);
        return activity;
    }

    /** Starts the screen that the order details started, as it was asked to. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the recorded intent, so each started screen can be taken
        // only once. The class check fails early if the click opened a different screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen is built from the very intent the order screen produced, so it gets exactly
        // the extras the real flow passes.
        return start(server, type, intent);
    }

    @Test
    public void anOrderShowsItsTravellersAndItsUserAddsACommentThenConfirmsTheContract() throws Exception {
        final OrderDetailsActivity order = open("5001");
        assertEquals("订单号:D20261201001", text(order, R.id.tv_order_code));
        assertEquals("已完成", text(order, R.id.tv_order_state));
        assertEquals("￥5998元", text(order, R.id.tv_order_money));
        ListView travellers = (ListView) order.findViewById(R.id.lv_order_traveller);
        assertEquals(2, travellers.getAdapter().getCount());
        // The expected string shows that a traveller row lists name with sex, traveller type, ID
        // card and mobile, each text followed by a bar. The second traveller carries a passport
        // number instead.
        assertEquals("小明(男)|旅客类型：成人|身份证：110101199001011234|手机号：13800000001|",
                texts(travellers.getAdapter().getView(0, null, travellers)));
        assertTrue(texts(travellers.getAdapter().getView(1, null, travellers)).contains("护照：E12345678"));

        order.findViewById(R.id.tv_order_comment).performClick();
        AddCommentActivity comment = next(order, AddCommentActivity.class);
        // The comment screen must receive actype 2 from the order screen; a missing extra would
        // show up here as the default 0.
        assertEquals(2, comment.getIntent().getIntExtra("actype", 0));
        comment.findViewById(R.id.tv_title_add_traveller).performClick();
        // The first tap has no text yet, so the screen must refuse with a toast before sending
        // anything.
        assertEquals("请输入点评内容", ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.et_comment_content)).setText("海水很清，酒店很好");
        comment.findViewById(R.id.tv_title_add_traveller).performClick();
        waitFor(comment::isFinishing);
        assertEquals("点评成功", ShadowToast.getTextOfLatestToast());
        // 64 is the result code the order screen is expected to react to; the same value is passed
        // back at the receiveResult call below.
        assertEquals(64, shadowOf(comment).getResultCode());
        JsonObject added = server.find("comments", "content", "海水很清，酒店很好");
        assertEquals("101", added.get("line_id").getAsString());
        // receiveResult stands in for returning to the order screen. With code 64, the comment
        // entry is expected to disappear.
        shadowOf(order).receiveResult(new Intent(order, AddCommentActivity.class), 64, null);
        waitFor(() -> order.findViewById(R.id.tv_order_comment).getVisibility() == View.GONE);

        assertEquals("确认合同", text(order, R.id.tv_order_contract));
        order.findViewById(R.id.tv_order_contract).performClick();
        Intent contractIntent = shadowOf(order).getNextStartedActivity();
        // While the label reads 确认合同, the order screen opens the contract view with typestatus 1.
        assertEquals(1, contractIntent.getIntExtra("typestatus", 0));
        final HetongWebView contract = start(server, HetongWebView.class, contractIntent);
        // The contract page is loaded from the stub server's base URL plus contract/9001, so
        // contract id 9001 must come through the intent.
        assertEquals(server.url() + "contract/9001", shadowOf((android.webkit.WebView) contract.findViewById(R.id.webview_hetong)).getLastLoadedUrl());
        contract.findViewById(R.id.btn_hetong).performClick();
        waitFor(contract::isFinishing);
        assertEquals("合同确认成功", ShadowToast.getTextOfLatestToast());
        assertEquals(78, shadowOf(contract).getResultCode());
        // Confirming sets contract_state to "2" on the stored order. Code 78, returned to the
        // order screen, then turns the label into 查看合同.
        assertEquals("2", server.find("mall_orders", "orderid", "5001").get("contract_state").getAsString());
        shadowOf(order).receiveResult(contractIntent, 78, null);
        waitFor(() -> text(order, R.id.tv_order_contract).equals("查看合同"));
    }

    @Test
    public void theInvoiceIsCheckedSavedOnceAndThenOnlyShown() throws Exception {
        final OrderDetailsActivity order = open("5001");
        order.findViewById(R.id.tv_order_invoice).performClick();
        // The intent is kept so the same one can be replayed to receiveResult after the invoice is
        // saved.
        Intent invoiceIntent = shadowOf(order).getNextStartedActivity();
        final InvoiceActivity invoice = start(server, InvoiceActivity.class, invoiceIntent);
        invoice.findViewById(R.id.tv_title_add_traveller).performClick();
        // The checks run in order: first a missing title, then whether the invoice switch was set.
        // Each refuses with its own toast before any request is sent.
        assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());
        ((EditText) invoice.findViewById(R.id.et_fapiao_a)).setText("示例旅行社");
        ((EditText) invoice.findViewById(R.id.et_fapiao_b)).setText("团费");
        invoice.findViewById(R.id.tv_title_add_traveller).performClick();
        assertEquals("请选择是否开发票", ShadowToast.getTextOfLatestToast());
        ((SwitchButton) invoice.findViewById(R.id.btn_fapiao_switch)).setChecked(true);
        invoice.findViewById(R.id.tv_title_add_traveller).performClick();
        waitFor(invoice::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(81, shadowOf(invoice).getResultCode());
        // invoice_name is written onto order 5001 itself, which is why reopening the invoice shows
        // it.
        assertEquals("示例旅行社", server.find("mall_orders", "orderid", "5001").get("invoice_name").getAsString());

        shadowOf(order).receiveResult(invoiceIntent, 81, null);
        // After result 81, the invoice entry relabels to 查看发票. A second tap opens the invoice
        // read-only: the fields are filled, and both the title field and the save entry are
        // disabled.
        waitFor(() -> text(order, R.id.tv_order_invoice).equals("查看发票"));
        order.findViewById(R.id.tv_order_invoice).performClick();
        InvoiceActivity shown = start(server, InvoiceActivity.class, shadowOf(order).getNextStartedActivity());
        assertEquals("示例旅行社", text(shown, R.id.et_fapiao_a));
        assertFalse(shown.findViewById(R.id.et_fapiao_a).isEnabled());
        assertFalse(shown.findViewById(R.id.tv_title_add_traveller).isEnabled());
    }

    @Test
    public void aFailedInvoiceSaveOrContractConfirmClosesTheDialogAndReportsBadData() throws Exception {
        // failMall makes the stub refuse the named mall requests, so both screens take their error
        // path. The invoice screen is started directly, with only an order code.
        failMall("lines", "AddOrderInvoice");
        failMall("user", "ContractConfirm");
        InvoiceActivity invoice = start(server, InvoiceActivity.class, new Intent().putExtra("ordercode", "D20261201001"));
        ((EditText) invoice.findViewById(R.id.et_fapiao_a)).setText("示例旅行社");
        ((EditText) invoice.findViewById(R.id.et_fapiao_b)).setText("团费");
        ((SwitchButton) invoice.findViewById(R.id.btn_fapiao_switch)).setChecked(true);
        invoice.findViewById(R.id.tv_title_add_traveller).performClick();
        waitForToast("数据异常");
        // readField reaches the private progress dialog. On failure the dialog must be dismissed
        // and the screen must stay open so the user can retry.
        assertFalse(((Dialog) readField(invoice, "dialog")).isShowing());
        assertFalse(invoice.isFinishing());

        // Clearing toasts ensures the next waitForToast cannot match the invoice screen's
        // identical 数据异常.
        ShadowToast.reset();
        HetongWebView contract = start(server, HetongWebView.class, new Intent().putExtra("loadurl", server.url() + "contract/9001")
                .putExtra("orderid", "5001").putExtra("typestatus", 1).putExtra("contactid", "9001"));
        contract.findViewById(R.id.btn_hetong).performClick();
        waitForToast("数据异常");
        assertFalse(((Dialog) readField(contract, "dialog")).isShowing());
        assertFalse(contract.isFinishing());
    }

    @Test
    public void confirmingAContractWithoutALoginAsksToLogIn() throws Exception {
        // Removing the cached userinfo undoes the login made in setUp, so the contract view sees
        // no user.
        ACacheUtils.get(RuntimeEnvironment.getApplication()).remove("userinfo");
        HetongWebView contract = start(server, HetongWebView.class, new Intent().putExtra("loadurl", server.url() + "contract/9001")
                .putExtra("orderid", "5001").putExtra("typestatus", 1).putExtra("contactid", "9001"));
        contract.findViewById(R.id.btn_hetong).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The login check must come before any request, so the stub log may hold no POST to
        // mall/user.
        assertFalse(server.log.contains("POST mall/user"));
    }

    @Test
    public void anotherUsersOrderIsNotShownAndAConfirmedContractIsNotConfirmedAgain() throws Exception {
        // Order 5003 belongs to another user and must be reported as 订单不存在 rather than shown.
        open("5003");
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        // Appends a traveller with card type 6 to order 5002. The recycled-row check below expects
        // that row's tv_order_traveller_b to be empty.
        server.find("mall_orders", "orderid", "5002").getAsJsonArray("order_tourist").add(JsonParser.parseString("{tourist_name:'小刚',"
                + "sex:'1',tourist_card_type:'6',tourist_card_number:'H200',tourist_mobile:'13800000005',tourist_type_name:'成人'}"));
        OrderDetailsActivity order = open("5002");
        assertEquals("待出游", text(order, R.id.tv_order_state));
        ListView travellers = (ListView) order.findViewById(R.id.lv_order_traveller);
        // Row 1 is drawn into the view made for row 0, so text left over from the first traveller
        // would show if the adapter did not reset it.
        View recycled = travellers.getAdapter().getView(1, travellers.getAdapter().getView(0, null, travellers), travellers);
        assertEquals("", text(recycled, R.id.tv_order_traveller_b));
        // An order still 待出游 offers no comment entry.
        assertEquals(View.GONE, order.findViewById(R.id.tv_order_comment).getVisibility());
        Intent contractIntent = new Intent().putExtra("loadurl", server.url() + "contract/9002").putExtra("typestatus", 1).putExtra("contactid", "9002");
        final HetongWebView contract = start(server, HetongWebView.class, contractIntent);
        contract.findViewById(R.id.btn_hetong).performClick();
        // Contract 9002 is already confirmed, so the stub answers 合同已确认 and the view must stay
        // open.
        waitForToast("合同已确认");
        assertFalse(contract.isFinishing());
    }
}
