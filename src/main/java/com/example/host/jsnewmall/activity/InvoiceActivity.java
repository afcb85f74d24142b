/*
 * Lets the user request an invoice for one order. It reads the order code and any existing invoice
 * title and remarks from the launching intent. If a title already exists, it shows the title and
 * remarks read-only with the switch locked on. Otherwise the user turns the switch on, fills both
 * fields and taps save. Save builds a JSON body with the cached user's id, wraps it through
 * JsonUtils.JsonParseInfo with the timestamp taken in onCreate, and posts it. The network callback
 * only parses the reply and sends a message code to handler, which dismisses the loading dialog,
 * shows a toast and, on success, finishes with result code 81.
 */
package com.example.host.jsnewmall.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.model.InvoiceEntry;
import com.example.host.jsnewmall.model.JsonmModel;
import com.example.host.jsnewmall.model.LoginUserEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.Base64Utils;
import com.example.host.jsnewmall.utils.HttpUtils;
import com.example.host.jsnewmall.utils.JsonUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.uu1.nmw.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发票填写
 */

public class InvoiceActivity  extends BaseActivity {

    private LinearLayout mBack;// 退出返回当前页面
    private SimpleDateFormat mSimpleTime;
    private SwitchButton mSwithfapiao;
    private TextView mTvSubmit;
    private LoadingDialog dialog;
    private LoginUserEntry userinfo;
    /**
     * One Gson instance parses both the cached user entry and the server reply.
     */
    Gson gson =new Gson();
    private InvoiceEntry mInvoiceInfo;
    /**
     * Message codes sent from the network callback to handler: 100 when the reply's res is 1, 101
     * when the server answers with another res (its msg is shown), and 102 when the request itself
     * fails.
     */
    private static final int ERROR_CODE = 101;
    private static final int FINISH_CODE = 100;
    private static final int FAIL_CODE = 102;
    private String ordercode;
    /**
     * Formatted once in onCreate, so every save from this screen passes the same timestamp to
     * JsonParseInfo, however long the page stays open.
     */
    private String nTime;
    //获取订单信息
    private String mInvoiceName;
    /**
     * Only shown when a title was also passed, because initView tests the title alone.
     */
    private String mInvoiceRemarks;
    private EditText mEtInvoiceName;//抬头名称
    private EditText mEtInvoiceRemarks;//抬头说明
    /**
     * Trimmed field values captured when save is tapped; these, not the EditTexts, go into the
     * request body.
     */
    private String mInvoiceNameText;
    private String mInvoiceRemarksText;
    /**
     * 1 means the invoice switch is off and 2 means on; save is refused while it is 1, and
     * initView sets it to 2 for an order that already has a title.
     */
    private int invoicetype=1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fapiao_content);
        dialog=new LoadingDialog(this);
        //获取到当前的时间
        Date d = new Date();
        mSimpleTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        nTime= mSimpleTime.format(d);

        //获取用户信息
        ACacheUtils aCacheUtils = ACacheUtils.get(this);
        // The cached user is parsed only when an entry exists; LoginYgActivity stores it under the
        // same key, and onClick later reads userinfo.getUserid() for the request body.
        if (aCacheUtils.getAsJSONObject("userinfo")!=null){
            userinfo=gson.fromJson(aCacheUtils.getAsJSONObject("userinfo").toString(),LoginUserEntry.class);
        }
        // Must run before initView, which chooses read-only mode from mInvoiceName.
        getIntentData();//获取订单信息
        initView();
        initListener();
    }
    /*
    * 获取订单信息
     */
    private void getIntentData() {
        Intent intent=getIntent();
        ordercode=intent.getStringExtra("ordercode");
        mInvoiceName=intent.getStringExtra("orderinvoicename");
        mInvoiceRemarks=intent.getStringExtra("orderinvoiceremarks");
    }
    /*
    * 初始化控件
     */
    private void initView(){
        TextView mTvTitlte= (TextView) findViewById(R.id.tv_title_name_change);//标题
        mTvTitlte.setText("开发票");
        mTvTitlte.setTextColor(getApplicationContext().getResources().getColor(R.color.dark_6));
        ImageView mImMessage= (ImageView) findViewById(R.id.img_title_message);//消息
        mImMessage.setVisibility(View.GONE);
        mBack = (LinearLayout) findViewById(R.id.iv_back);

        mTvSubmit= (TextView) findViewById(R.id.tv_title_add_traveller);
        mTvSubmit.setVisibility(View.VISIBLE);
        mTvSubmit.setText("保存");

        mSwithfapiao= (SwitchButton) findViewById(R.id.btn_fapiao_switch);
        mEtInvoiceName= (EditText) findViewById(R.id.et_fapiao_a);
        mEtInvoiceRemarks= (EditText) findViewById(R.id.et_fapiao_b);
        // A non-empty title means the order already has an invoice. For example, orderinvoicename
        // "ABC" fills both fields, locks the switch on with invoicetype 2, and disables editing
        // and the save button, so the page only displays.
        if (mInvoiceName!=null && !mInvoiceName.equals("")){
            mSwithfapiao.setBackColor(ColorStateList.valueOf(getResources().getColor(R.color.green)));
            mEtInvoiceName.setText(mInvoiceName);
            mEtInvoiceRemarks.setText(mInvoiceRemarks);
            mSwithfapiao.setChecked(true);
            mSwithfapiao.setEnabled(false);
            mSwithfapiao.setClickable(false);
            invoicetype = 2;
            mEtInvoiceName.setEnabled(false); //禁止Edittext输入事件
            mEtInvoiceName.setFocusableInTouchMode(false); //禁止Edittext输入事件
            mEtInvoiceName.setFocusable(false); //禁止Edittext输入事件

            mEtInvoiceRemarks.setEnabled(false); //禁止Edittext输入事件
            mEtInvoiceRemarks.setFocusableInTouchMode(false); //禁止Edittext输入事件
            mEtInvoiceRemarks.setFocusable(false); //禁止Edittext输入事件

            mTvSubmit.setEnabled(false);
            mTvSubmit.setClickable(false);
        }
    }

    /*
    * 注册监听
     */
    private void initListener() {
        OnClickListenerImpl listener =new OnClickListenerImpl();
        mBack.setOnClickListener(listener);
        mTvSubmit.setOnClickListener(listener);
        mSwithfapiao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the switch decides invoicetype and its colour; the text fields stay
                // editable either way.
                if(isChecked){
                    invoicetype=2;
                    mSwithfapiao.setBackColor(ColorStateList.valueOf(getResources().getColor(R.color.green)));
                }else {
                    invoicetype=1;
                    mSwithfapiao.setBackColor(ColorStateList.valueOf(getResources().getColor(R.color.second_bgcolor)));
                }
            }
        });

    }
    /**
     * 点击监听内部类
     */
    private class OnClickListenerImpl implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.iv_back:
                    InvoiceActivity.this.finish();
                    break;
                case R.id.tv_title_add_traveller:
                    // Both values are trimmed, so input of only spaces counts as empty and stops
                    // the save with a toast.
                    mInvoiceNameText=mEtInvoiceName.getText().toString().trim();
                    mInvoiceRemarksText=mEtInvoiceRemarks.getText().toString().trim();
                    if (mInvoiceNameText.equals("")){
                        ToastUtils.show(InvoiceActivity.this,"请输入发票抬头");
                        return;
                    }else if (mInvoiceRemarksText.equals("")){
                        ToastUtils.show(InvoiceActivity.this,"请输入备注信息");
                        return;
                    }else {
                        // Checked last, so the user sees the missing-field prompts before the
                        // switch prompt.
                        if (invoicetype==1){
                            ToastUtils.show(InvoiceActivity.this,"请选择是否开发票");
                            return;
                        }
                    }
                    //开发票
                    JSONObject jbody = null;
                    try {
                        jbody = new JSONObject();
                        jbody.put("order_code", ordercode);
                        jbody.put("user_id", userinfo.getUserid());
                        jbody.put("invoicename", mInvoiceNameText);
                        jbody.put("remarks",mInvoiceRemarksText);
                        jbody.put("method", "AddOrderInvoice");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The body is wrapped with the timestamp from onCreate before being posted to
                    // the "lines" endpoint.
                    JSONObject jbodyParsed = JsonUtils.JsonParseInfo(nTime, jbody);
                    dohttpOrderinvoiceInfo("lines",jbodyParsed);
                    break;
            }

        }

    }
    //开发票
    protected void dohttpOrderinvoiceInfo(String url,JSONObject paramhash) {
        // The dialog stays up until handler receives one of its three codes, and each of those
        // cases dismisses it.
        dialog.show();
        HttpUtils.dopost(url,getApplicationContext(), paramhash,new HttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                //发票信息
                JsonmModel homeInfo =gson.fromJson(result,JsonmModel.class);
                // The reply is a wrapper whose body field is Base64 text; once decoded, it is
                // parsed as InvoiceEntry, and its res decides success.
                String body= Base64Utils.getFromBase64(homeInfo.getBody());
                mInvoiceInfo=gson.fromJson(body,InvoiceEntry.class);
                // The parsed entry is kept in a field so the ERROR_CODE branch can show the
                // server's message.
                if (mInvoiceInfo.getRes()==1){
                    handler.sendEmptyMessage(FINISH_CODE);
                }else {
                    handler.sendEmptyMessage(ERROR_CODE);
                }
            }

            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(FAIL_CODE);
            }
        });
    }
    /**
     * Created on the activity's thread, so the toasts, the dialog and finish run there whatever
     * thread the HTTP callback used.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case FINISH_CODE:
                    dialog.dismiss();
                    ToastUtils.show(InvoiceActivity.this,"保存成功");
                    // The launching activity receives result code 81 through onActivityResult.
                    InvoiceActivity.this.setResult(81);
                    InvoiceActivity.this.finish();
                    break;
                case ERROR_CODE:
                    dialog.dismiss();
                    ToastUtils.show(InvoiceActivity.this,mInvoiceInfo.getMsg());
                    break;
                case FAIL_CODE:
                    dialog.dismiss();
                    ToastUtils.show(InvoiceActivity.this,"数据异常");
                    break;
            }

        }
    };
}
