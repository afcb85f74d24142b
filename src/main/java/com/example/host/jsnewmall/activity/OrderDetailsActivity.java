/*
 * Shows one of the user's orders and the actions on it. onCreate reads the order id and cached
 * user, wires the buttons and calls initData, which posts Order_detail to the lines endpoint.
 * handler stores the reply's data in orderinfo and showOrder fills the text, traveller list and
 * button states, or handler toasts the server message. The invoice, contract and comment buttons
 * start InvoiceActivity, HetongWebView and AddCommentActivity for a result, and onActivityResult
 * calls initData again when the result code equals the request code.
 */
package com.example.host.jsnewmall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.host.jsnewmall.adapter.OrderTravellerAdapter;
import com.example.host.jsnewmall.model.LoginUserEntry;
import com.example.host.jsnewmall.model.OrderdetailsChangeEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.HttpUtils;
import com.example.host.jsnewmall.utils.JsonUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.HetongWebView;
import com.example.host.jsnewmall.view.HomeForthGridView;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.google.gson.Gson;
import com.uu1.nmw.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 订单详情: the user's mall order of extra "orderid" (lines/Order_detail) with its travellers; opens
 * the invoice (result 81), the contract (result 78 once confirmed) and, for a finished order that
 * waits for one, a new comment (result 64). Each result reloads the order.
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;
    /**
     * Indexed by the order_state number: "0" shows 待付款 and "3" shows 已完成, the state showOrder
     * tests before offering a comment.
     */
    private static final String[] STATES = {"待付款", "待确认", "待出游", "已完成", "已退款", "已取消"};
    private Gson gson = new Gson();
    private LoadingDialog dialog;
    private String nTime;
    private String orderid;
    private LoginUserEntry userinfo;
    /**
     * Null until the first successful load; the invoice and contract clicks do nothing before
     * then.
     */
    private OrderdetailsChangeEntry.DataBean orderinfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details_view);
        dialog = new LoadingDialog(this);
        // One timestamp for this screen, reused by every reload.
        nTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
        orderid = getIntent().getStringExtra("orderid");
        ACacheUtils aCacheUtils = ACacheUtils.get(this);
        if (aCacheUtils.getAsJSONObject("userinfo") != null) {
            userinfo = gson.fromJson(aCacheUtils.getAsJSONObject("userinfo").toString(), LoginUserEntry.class);
        }
        ((TextView) findViewById(R.id.tv_title_name_change)).setText("订单详情");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_order_invoice).setOnClickListener(this);
        findViewById(R.id.tv_order_contract).setOnClickListener(this);
        findViewById(R.id.tv_order_comment).setOnClickListener(this);
        initData();
    }

    private void initData() {
        JSONObject jbody = new JSONObject();
        try {
            jbody.put("orderid", orderid);
            // user_id is null when no user is cached.
            jbody.put("user_id", userinfo == null ? null : userinfo.getUserid());
            jbody.put("method", "Order_detail");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dialog.show();
        HttpUtils.dopostBody("lines", getApplicationContext(), JsonUtils.JsonParseInfo(nTime, jbody), OrderdetailsChangeEntry.class, new HttpUtils.BodyCallBack<OrderdetailsChangeEntry>() {
            @Override
            public void onBody(OrderdetailsChangeEntry info) {
                // Passes the reply to the main thread; only res 1 counts as success, and the reply
                // rides in obj for the toast.
                handler.sendMessage(handler.obtainMessage(info != null && info.getRes() == 1 ? FINISH_CODE : ERROR_CODE, info));
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dialog.dismiss();
            OrderdetailsChangeEntry info = (OrderdetailsChangeEntry) msg.obj;
            if (msg.what == FINISH_CODE) {
                // On error orderinfo and the views keep the last loaded order.
                orderinfo = info.getData();
                showOrder();
            } else {
                ToastUtils.show(OrderDetailsActivity.this, info == null ? "数据异常" : info.getMsg());
            }
        }
    };

    private void showOrder() {
        ((TextView) findViewById(R.id.tv_order_code)).setText("订单号:" + orderinfo.getOrder_code());
        ((TextView) findViewById(R.id.tv_order_title)).setText(orderinfo.getTeam_title());
        ((TextView) findViewById(R.id.tv_order_godate)).setText(orderinfo.getGodate() + "出发");
        ((TextView) findViewById(R.id.tv_order_money)).setText(getResources().getString(R.string.search_h) + orderinfo.getOrder_total_money() + "元");
        // The numeric state doubles as the index into STATES and as the finished-order test below.
        int state = Integer.parseInt(orderinfo.getOrder_state());
        ((TextView) findViewById(R.id.tv_order_state)).setText(STATES[state]);
        ListView mLvtraveller = (ListView) findViewById(R.id.lv_order_traveller);
        mLvtraveller.setAdapter(new OrderTravellerAdapter(this, orderinfo.getOrder_tourist()));
        // Called after the adapter is set, so the sizing sees the traveller rows.
        HomeForthGridView.setListViewHeight(mLvtraveller);
        // An invoice exists when its name is non-null and non-empty; the same button then views it
        // instead of requesting one.
        boolean hasinvoice = orderinfo.getInvoice_name() != null && !orderinfo.getInvoice_name().equals("");
        ((TextView) findViewById(R.id.tv_order_invoice)).setText(hasinvoice ? "查看发票" : "开发票");
        ((TextView) findViewById(R.id.tv_order_contract)).setText("1".equals(orderinfo.getContract_state()) ? "确认合同" : "查看合同");
        // Without a contract URL the contract button is hidden.
        findViewById(R.id.tv_order_contract).setVisibility(orderinfo.getContract_url() == null ? View.GONE : View.VISIBLE);
        // The comment button appears only for state 3 with needs_comment equal to 1.
        findViewById(R.id.tv_order_comment).setVisibility(state == 3 && orderinfo.getNeeds_comment() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_order_invoice:
                if (orderinfo != null) {
                    Intent intent = new Intent(this, InvoiceActivity.class);
                    intent.putExtra("ordercode", orderinfo.getOrder_code());
                    intent.putExtra("orderinvoicename", orderinfo.getInvoice_name());
                    intent.putExtra("orderinvoiceremarks", orderinfo.getInvoice_remarks());
                    // Each button uses its own request code (81, 78, 64); onActivityResult reloads
                    // only when the child returns that same code.
                    startActivityForResult(intent, 81);
                }
                break;
            case R.id.tv_order_contract:
                if (orderinfo != null) {
                    Intent intent = new Intent(this, HetongWebView.class);
                    intent.putExtra("loadurl", orderinfo.getContract_url());
                    intent.putExtra("orderid", orderid);
                    // typestatus 1 when contract_state is "1", the same case in which the button
                    // reads 确认合同.
                    intent.putExtra("typestatus", "1".equals(orderinfo.getContract_state()) ? 1 : 0);
                    intent.putExtra("contactid", orderinfo.getContract_id());
                    startActivityForResult(intent, 78);
                }
                break;
            case R.id.tv_order_comment:
                // No orderinfo check is needed here, because the button is only made visible by
                // showOrder; the order id comes from the intent.
                Intent intent = new Intent(this, AddCommentActivity.class);
                intent.putExtra("orderid", orderid);
                intent.putExtra("actype", 2);
                startActivityForResult(intent, 64);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK (-1) and RESULT_CANCELED (0) never equal 81, 78 or 64, so a child closed
        // without its own code leaves the order unchanged.
        if (resultCode == requestCode) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity while a load is pending.
        dialog.dismiss();
    }
}
