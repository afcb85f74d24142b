/*
 * Lets a user record a payment against one order. On creation the screen reads the order id and
 * request context from the Intent and fetches the order's payment summary. It also wires the back
 * button straight away. Network callbacks post codes to a shared Handler, so views and listeners
 * are built only after the summary arrives. Submitting checks the form, posts the payment and
 * closes the screen once the server accepts it. A bottom-sheet list picks the payment type, and
 * picking the card type reveals the card-number field.
 */
package com.example.host.jsnewmall.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.host.jsnewmall.adapter.DialogOrdertypeAdapter;
import com.example.host.jsnewmall.model.AddOrderpayEntry;
import com.example.host.jsnewmall.model.NetLoginEntry;
import com.example.host.jsnewmall.model.NetMessageEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.NetHttpUtils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.example.host.jsnewmall.view.PhoneTopStateView;
import com.google.gson.Gson;
import com.uu1.nmw.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AddOrderPayActivity extends Activity {
    private LoadingDialog dialog;
    Gson gson=new Gson();
    private ACacheUtils aCacheUtils;
    private NetLoginEntry netlogininfo;
    private String remind;
    private String msgid;
    private String token;
    /**
     * A tztype of 1 shows the remittance-date row; any other value, including the default of 0,
     * hides it.
     */
    private int id,tztype;
    private String netinfo;
    private EditText mEtremark,mEtkahao,mEtshoujuhao,mEtjiaokuanshuer;
    private LinearLayout mLnback;
    private TextView mTvtitle,mTvyoukename,mTvtotalmoney,mTvyijiaojine,mTvyuer,mTvjiaokuantype,mTvhukuandate,mTvNoSubmoney;
    private AddOrderpayEntry orderpayinfo;
    private LinearLayout mLnsubmit,mLnhuikuan,mLnkahaolayout;
    /**
     * These codes are the only message types the handler reacts to: load done, submit done, and
     * any failure.
     */
    private static final int FINISH_CODE=100;
    private static final int FINISH_ERROR_CODE=102;
    private static final int FINISH_POST_CODE=101;
    /**
     * This is indexed by the picked list position; payType is always that position plus one.
     */
    private String[] strtype={"现金","刷卡","汇款","银行转账","转账","旅游卡","爱心卡","旅通卡","景尚旅悠卡","支付宝"};
    /**
     * The default of 1 matches position 0, so submitting without opening the picker sends the
     * first type.
     */
    private int orderpaytype=1;

    /**
     * The failure callback writes this before it sends FINISH_ERROR_CODE, and the handler then
     * shows it.
     */
    private String errorinfo;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addorderpay_view);
        // On API 19 and up the window draws under translucent system bars with dark status-bar
        // icons.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.
                    FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.
                    FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR );
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(),true);
        }

        dialog=new LoadingDialog(this);
        aCacheUtils=ACacheUtils.get(this);
        // Cached login info is parsed only when the cache holds it; otherwise netlogininfo stays
        // null.
        if (aCacheUtils.getAsJSONObject("netlogininfo")!=null){
            netlogininfo = gson.fromJson(aCacheUtils.getAsJSONObject("netlogininfo").toString(), NetLoginEntry.class);
        }
        // Intent data must be read first, because initdata builds its request from id, remind,
        // msgid, token and netinfo.
        getIntentdata();
        initdata();
        initfirstview();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialog.dismiss();
    }

    private void getIntentdata() {
        token= SharedPreferencesUtils.getNetToken(this);
        Intent intent=getIntent();
        // A missing id falls back to 0 and is still put into the request path.
        id=intent.getIntExtra("id",0);
        netinfo=intent.getStringExtra("netinfo");
        tztype=intent.getIntExtra("tztype",0);
        remind=intent.getStringExtra("remind");
        msgid=intent.getStringExtra("mmsgid");
    }

    private void initdata() {
        dialog.show();
        // The order id goes in the path, and the remind flag and message id go in the query
        // string; the loading dialog stays up until the handler gets a result.
        NetHttpUtils.dogetNetContent(token, "business_tourism/orders/get_order_pay/" + id+"?remindOrder="+remind+"&msgId="+msgid, netinfo, new NetHttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                // orderpayinfo is set here, before the message is sent, so initview can read it
                // when FINISH_CODE is handled.
                orderpayinfo = gson.fromJson(result, AddOrderpayEntry.class);
                handler.sendEmptyMessage(FINISH_CODE);
            }

            @Override
            public void onRequestErr(String err) {
                // A load failure always shows this fixed message instead of the server's text, and
                // the form views are never built.
                errorinfo="加载失败，请稍后重试";
                handler.sendEmptyMessage(FINISH_ERROR_CODE);
                    }
            });
    }

    /**
     * Only the header is set up here, so the user can leave while the summary is still loading.
     */
    private void initfirstview() {
        mLnback=findViewById(R.id.iv_back);
        TextView title=findViewById(R.id.tv_title_name_change);
        title.setText("交款");
        mLnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView mTvshai=findViewById(R.id.tv_shaixuan);
        mTvshai.setVisibility(View.GONE);
    }

    /**
     * This needs orderpayinfo to be non-null, so it runs only from the FINISH_CODE branch.
     */
    private void initview() {
        mTvtitle=findViewById(R.id.tv_jiaokuan_title);
        mTvyoukename=findViewById(R.id.tv_jiaokuan_youkemingzi);
        mTvtotalmoney=findViewById(R.id.tv_jiaokuan_shoufeizonge);
        mTvyijiaojine=findViewById(R.id.tv_jiaokuan_yijiaojine);
        mTvyuer=findViewById(R.id.tv_jiaokuan_yue);
        mLnhuikuan=findViewById(R.id.ln_huikuan_layout);
        mTvhukuandate=findViewById(R.id.tv_huikuanriqi);
        if (tztype==1){
            mLnhuikuan.setVisibility(View.VISIBLE);
        }else {
            mLnhuikuan.setVisibility(View.GONE);
        }
        // Only the text before the first "T" is shown, which drops the time part of a
        // timestamp-style due date; an empty or null date leaves the field as it is.
        if(orderpayinfo.getDueDate()!=null&&!orderpayinfo.getDueDate().equals("")){
            String[] date=orderpayinfo.getDueDate().split("T");
            mTvhukuandate.setText(""+date[0]);
        }
        if (orderpayinfo.getLineName()!=null){
            mTvtitle.setText(""+orderpayinfo.getLineName());
        }
        if (orderpayinfo.getContacter()!=null){
            mTvyoukename.setText(""+orderpayinfo.getContacter());
        }
        // Each total gets the search_h string resource as a prefix; the values are appended
        // without formatting.
        mTvtotalmoney.setText(getResources().getString(R.string.search_h)+orderpayinfo.getPriceSum());
        mTvyijiaojine.setText(getResources().getString(R.string.search_h)+orderpayinfo.getMoneyYF());
        mTvyuer.setText(getResources().getString(R.string.search_h)+orderpayinfo.getMoneyWF());
        mEtjiaokuanshuer=findViewById(R.id.et_jiaokuanshuer);
        mEtjiaokuanshuer.setInputType(8194);
        mEtjiaokuanshuer.setSelection(mEtjiaokuanshuer.getText().length());
        mTvjiaokuantype=findViewById(R.id.tv_jiaokuanfangshi);
        mLnkahaolayout=findViewById(R.id.ln_jiaokuan_kaohao_layout);
        mEtkahao=findViewById(R.id.tv_yinhangkahao);
        mEtshoujuhao=findViewById(R.id.tv_shoujuhao);
        mEtshoujuhao.setSelection(mEtshoujuhao.getText().length());
        mTvNoSubmoney=findViewById(R.id.tv_weiquerenjiner);
        mEtremark=findViewById(R.id.et_addpaybeizhu);
        // The amount field starts out holding the unpaid balance, so by default the user pays the
        // full remainder.
        mEtjiaokuanshuer.setText(""+orderpayinfo.getMoneyWF());
        mTvNoSubmoney.setText(orderpayinfo.getMoneyWQR()+"元");
        mLnsubmit=findViewById(R.id.ln_btn_addorderpay_next);
    }

    /**
     * This must run after initview, because it attaches listeners to views that initview looks up.
     */
    private void initlistener() {
        mTvjiaokuantype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showdialog();
            }
        });
        mLnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String remark=mEtremark.getText().toString().trim();
                String strshoujuhao=mEtshoujuhao.getText().toString().trim();
                String stramount=mEtjiaokuanshuer.getText().toString().trim();

                String strkaohao=mEtkahao.getText().toString().trim();
                // 无法解析的数额按非正数处理
                double amount;
                try {
                    amount=stramount.equals("")?0:Double.valueOf(stramount);
                } catch (NumberFormatException e) {
                    amount=0;
                }
               // Checks run in this order and only the first failure is shown. The card number is
               // required only for payType 2; then come the receipt number, a non-empty amount,
               // and an amount above 0.
               if (orderpaytype==2&&strkaohao.equals("")){
                   ToastUtils.show(AddOrderPayActivity.this,"请输入银行卡后四位号码");
               }else if(strshoujuhao.equals("")){
                    ToastUtils.show(AddOrderPayActivity.this,"请输入收据号");
                }else if(stramount.equals("")){
                    ToastUtils.show(AddOrderPayActivity.this,"请输入交款数额");
                }else if(amount<=0){
                    ToastUtils.show(AddOrderPayActivity.this,"请输入正确的交款数额");
                }else {
                    JSONObject jbody=null;
                    try {
                        jbody = new JSONObject();
                        jbody.put("orderID",id);
                        jbody.put("notes",remark);
                        jbody.put("payType",orderpaytype);
                        // The trimmed text is sent, not the parsed double, so "12.50" goes out as
                        // the string "12.50".
                        jbody.put("amount",stramount);
                        jbody.put("receiptNumber",strshoujuhao);
                        jbody.put("details",remark);
                        // The card number is sent for every pay type, as an empty string when that
                        // field was hidden or left blank.
                        jbody.put("AccountLastFourNumber",strkaohao);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dialog.show();
                    // The loading dialog opened just above is closed by the handler on either
                    // outcome.
                    NetHttpUtils.dopostNetContent(token, netinfo, "business_tourism/orders/add_order_pay", jbody, new NetHttpUtils.CallBack() {
                        @Override
                        public void onRequestComplete(String result) {
                            handler.sendEmptyMessage(FINISH_POST_CODE);
                        }

                        @Override
                        public void onRequestErr(String err) {
                            // The error body is parsed as a NetMessageEntry, and its message
                            // becomes the text the handler shows.
                            NetMessageEntry strinfo=gson.fromJson(err, NetMessageEntry.class);
                            errorinfo=strinfo.getMessage();
                            handler.sendEmptyMessage(FINISH_ERROR_CODE);
                        }
                    });
                }
            }
        });
    }
    private void showdialog() {

            // The picker dialog is built again on every tap, with a fixed height of 500 and the
            // full display width, and it is pinned to the bottom.
            final View view = LayoutInflater.from(this).inflate(R.layout.dialog_addorder_paytype_view, null);
            //设置对话框主题
            final Dialog dialogselectsex = new Dialog(this, R.style.Dialog);
            dialogselectsex.setContentView(view);
            Window dialogWindow = dialogselectsex.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            WindowManager windowManager = this.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            dialogselectsex.show();
            layoutParams.height = 500; //设置Dialog高度
            layoutParams.width = display.getWidth();
            // The size is applied after show(), on the same attributes object taken from the
            // dialog window.
            dialogWindow.setAttributes(layoutParams);
            TextView mCancel = (TextView) view.findViewById(R.id.tv_dismiss);
            ListView mListview = (ListView) view.findViewById(R.id.list_orderpaytytppe);
            DialogOrdertypeAdapter dialogadapter = new DialogOrdertypeAdapter(this);
            mListview.setAdapter(dialogadapter);
            mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
                    mTvjiaokuantype.setText(strtype[position]);
                    // For example, tapping position 1 sets payType 2, which shows the card-number
                    // row; any other position hides it.
                    orderpaytype=position+1;
                    if (orderpaytype==2)
                        mLnkahaolayout.setVisibility(View.VISIBLE);
                    else
                        mLnkahaolayout.setVisibility(View.GONE);
                    dialogselectsex.dismiss();
                }
            });
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogselectsex.dismiss();
                }
            });
    }

    /**
     * This is created with the activity on the main thread, so network results that pass through
     * it update views on that thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case FINISH_CODE:
                    dialog.dismiss();
                    // Views are bound and listeners attached only here, so the submit button does
                    // nothing until the summary has loaded.
                    initview();
                    initlistener();
                    break;
                case FINISH_ERROR_CODE:
                    dialog.dismiss();
                    ToastUtils.show(AddOrderPayActivity.this,errorinfo);
                    break;
                case FINISH_POST_CODE:
                    dialog.dismiss();
                    ToastUtils.show(AddOrderPayActivity.this,"交款成功");
                    // The screen closes only after the server confirms the payment; on a failure
                    // it stays open so the user can retry.
                    finish();
                    break;
            }
        }
    };
}
