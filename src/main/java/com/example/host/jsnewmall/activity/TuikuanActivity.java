/*
 * Shows one tour order's charge details and lets the user submit a refund request for it. onCreate
 * reads the token, order id and netinfo, shows the loading dialog and fetches the order's
 * add-info. Each network callback stores its result or error text in a field and posts a code to
 * the handler. The handler dismisses the dialog and then fills the views and wires the listeners,
 * closes the screen after a successful submit, or toasts the error. The refund button and the
 * refund-type picker are only wired after the first fetch succeeds, so before that they do
 * nothing.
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

import com.example.host.jsnewmall.adapter.DialogTuikuantypeAdapter;
import com.example.host.jsnewmall.model.NetMessageEntry;
import com.example.host.jsnewmall.model.ShoufeiEntry;
import com.example.host.jsnewmall.utils.MoneyUtils;
import com.example.host.jsnewmall.utils.NetHttpUtils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.example.host.jsnewmall.view.PhoneTopStateView;
import com.google.gson.Gson;
import com.uu1.nmw.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TuikuanActivity extends Activity{
    Gson gson = new Gson();
    private LoadingDialog dialog;
    /**
     * Message codes passed from the network callbacks to the handler, one for each outcome: data
     * loaded, refund posted, or request failed.
     */
    private static final int FINISH_CODE = 100;
    private static final int FINISH_POST_CODE = 101;
    private static final int FINISH_ERROR_CODE = 102;
    private String token;
    /**
     * Order id from the intent, 0 when the extra is absent; used both in the fetch path and as
     * orderID in the refund body.
     */
    private int id;
    private String netinfo;
    private ShoufeiEntry shoufeiinfo;
    private EditText mEtyuanyin,mEttuikuanmoney;
    private TextView mTvselectmoneytype;
    private EditText mEtbeizhu;
    /**
     * Written by the error callbacks just before they post FINISH_ERROR_CODE, then read by the
     * handler for the toast.
     */
    private String errorinfo;
    private LinearLayout mLnsubmit;
    /**
     * Labels indexed by the row position clicked in showdialog.
     */
    private String[] strtype = {"现金","汇款","支票"};
    /**
     * Refund type sent as refundType, set to position+1 by the picker, so 现金 gives 1, 汇款 2 and 支票
     * 3; the default of 1 matches the first label when the picker is never opened.
     */
    private int tuikuantype = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuikuan_view);
        // On KitKat and later the status and navigation bars are made translucent, with the layout
        // drawn under them and dark status-bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(), true);
        }
        // Must be created before initdata, which calls show on it at once.
        dialog  = new LoadingDialog(this);
        // Runs first because initdata needs token, id and netinfo already set.
        getIntentdata();
        initdata();
        // Touches only the header views, so it does not wait for the fetched order data.
        initfirstview();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog in case a request is still pending when the activity goes
        // away.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void getIntentdata() {
        token = SharedPreferencesUtils.getNetToken(this);
        Intent intent = getIntent();
        id = intent.getIntExtra("id",0);
        netinfo = intent.getStringExtra("netinfo");
    }

    private void initdata() {
        dialog.show();
        // The path ends with the order id, e.g. id 42 requests
        // business_tourism/orders/get_add_info/42; for GET the path comes before netinfo.
        NetHttpUtils.dogetNetContent(token, "business_tourism/orders/get_add_info/" + id, netinfo, new NetHttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                shoufeiinfo = gson.fromJson(result,ShoufeiEntry.class);
                handler.sendEmptyMessage(FINISH_CODE);
            }

            @Override
            public void onRequestErr(String err) {
                // The error body is parsed as a NetMessageEntry and only its message is kept for
                // the toast.
                NetMessageEntry strinfo = gson.fromJson(err,NetMessageEntry.class);
                errorinfo = strinfo.getMessage();
                handler.sendEmptyMessage(FINISH_ERROR_CODE);
            }
        });
    }

    /**
     * Sets up the back button, the fixed title and hides the filter text in the shared header.
     */
    private void initfirstview() {
        LinearLayout mLnback = (LinearLayout)findViewById(R.id.iv_back);
        TextView mTvtitle =  (TextView)findViewById(R.id.tv_title_name_change);
        mTvtitle.setText("退款");
        mLnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView mTvshaixuan = (TextView)findViewById(R.id.tv_shaixuan);
        mTvshaixuan.setVisibility(View.GONE);
    }

    /**
     * Fills the order summary from shoufeiinfo and looks up the input views; it must run before
     * initlistener, which uses those input fields.
     */
    private void initview() {
        TextView mTvtitle = (TextView)findViewById(R.id.tv_tuikuan_title);
        TextView mTvchutuanriqi = (TextView)findViewById(R.id.tv_tuikuan_chutuanriqi);
        TextView mTvhuituanriqi = (TextView)findViewById(R.id.tv_tuikuan_huituanriqi);
        mTvtitle.setText(shoufeiinfo.getLineName());
        if (shoufeiinfo.getDepatureTime()!=null){
            // split("T")[0] keeps only the date part, so a value shaped like yyyy-MM-ddThh:mm:ss
            // shows as yyyy-MM-dd; a string with no T is shown whole.
            mTvchutuanriqi.setText(shoufeiinfo.getDepatureTime().split("T")[0]);
        }
        if (shoufeiinfo.getReturnDate()!=null){
            mTvhuituanriqi.setText(shoufeiinfo.getReturnDate().split("T")[0]);
        }
        TextView mTvyoukename =(TextView)findViewById(R.id.tv_tuikuan_youkemingcheng);
        TextView mTvphone =(TextView)findViewById(R.id.tv_tuikuan_lianxidianhua);
        if (shoufeiinfo.getContacter()!=null){
            mTvyoukename.setText(shoufeiinfo.getContacter());
        }
        if (shoufeiinfo.getContacterTel()!=null){
            mTvphone.setText(""+shoufeiinfo.getContacterTel());
        }
        TextView mTvbaomingshijian =(TextView)findViewById(R.id.tv_tuikuan_baomingshijian);
        TextView mTvbaomingrenshu =(TextView)findViewById(R.id.tv_tuikuan_baommingrenshu);
        if (shoufeiinfo.getDate()!=null){
            mTvbaomingshijian.setText(shoufeiinfo.getDate().split("T")[0]);
        }
        mTvbaomingrenshu.setText(""+shoufeiinfo.getPeopleCount());
        TextView mTvyewuyuan =(TextView)findViewById(R.id.tv_tuikuan_yewuyuan);
        TextView mTvyewuguize=(TextView)findViewById(R.id.tv_tuikuan_yewuguize);
        if (shoufeiinfo.getTrueName()!=null){
            mTvyewuyuan.setText(""+shoufeiinfo.getTrueName());
        }
        if (shoufeiinfo.getRuleTypeDisplayName()!=null){
            mTvyewuguize.setText(shoufeiinfo.getRuleTypeDisplayName());
        }
        TextView mTvzongjiner = (TextView)findViewById(R.id.tv_tuikuan_zongjiner);
        TextView mTvyijiaojiner =  (TextView)findViewById(R.id.tv_tuikuan_yijiaojiner);
        mTvzongjiner.setText(getResources().getString(R.string.search_h)+shoufeiinfo.getPriceSum()+"元");
        // Paid amount is shown net of refunds already approved, e.g. paid 1000 and passed refund
        // 200 shows 800元.
        mTvyijiaojiner.setText(getResources().getString(R.string.search_h)+(shoufeiinfo.getPaid()-shoufeiinfo.getPassedRefund())+"元");
        TextView mTvshenpimoney = (TextView)findViewById(R.id.tv_tuikuan_shenpimoney);
        // Refund money still awaiting approval, shown separately from the paid amount.
        mTvshenpimoney.setText(getResources().getString(R.string.search_h)+shoufeiinfo.getInApprovelRefund()+"元");
        mEtyuanyin = (EditText)findViewById(R.id.et_tuikuanyuanyin);
        mEttuikuanmoney = (EditText)findViewById(R.id.et_tuikuanjiner);
        mTvselectmoneytype =  (TextView)findViewById(R.id.tv_tuikuanfangshi);
        mEtbeizhu = (EditText)findViewById(R.id.et_tuikuanbeizhu);
        mLnsubmit = (LinearLayout)findViewById(R.id.ln_btn_tuikuan_next);
    }

    private void initlistener() {
        mTvselectmoneytype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialog();
            }
        });
        mLnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String stryuanyin = mEtyuanyin.getText().toString().trim();
                String strmoney = mEttuikuanmoney.getText().toString().trim();
                String remark = mEtbeizhu.getText().toString().trim();
                // Checks run in order: reason present, then amount present, then amount above zero
                // by MoneyUtils.parse; the first failure toasts and nothing is sent.
                if (stryuanyin.equals("")){
                    ToastUtils.show(TuikuanActivity.this,"请输入退款原因");
                }else if (strmoney.equals("")){
                    ToastUtils.show(TuikuanActivity.this,"请输入退款金额");
                }else if (MoneyUtils.parse(strmoney)<=0){
                    ToastUtils.show(TuikuanActivity.this,"请输入正确的金额");
                }else {
                    JSONObject jbody = null;
                    try {
                        jbody =  new JSONObject();
                        jbody.put("orderID",id);
                        jbody.put("Notes",remark);
                        jbody.put("reason",stryuanyin);
                        // Amount goes out as the trimmed text the user typed, not as the parsed
                        // number.
                        jbody.put("Amount",strmoney);
                        jbody.put("refundType",tuikuantype);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dialog.show();
                    // For POST the argument order is token, netinfo, path, unlike the GET call
                    // where the path comes before netinfo.
                    NetHttpUtils.dopostNetContent(token, netinfo, "business_tourism/orders/refund", jbody, new NetHttpUtils.CallBack() {
                        @Override
                        public void onRequestComplete(String result) {
                            handler.sendEmptyMessage(FINISH_POST_CODE);
                        }

                        @Override
                        public void onRequestErr(String err) {
                            NetMessageEntry strinfo = gson.fromJson(err,NetMessageEntry.class);
                            errorinfo = strinfo.getMessage();
                            handler.sendEmptyMessage(FINISH_ERROR_CODE);
                        }
                    });
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it handles messages on the thread that built
     * the activity, where the views can be touched.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Only a successful fetch fills the views and wires the listeners.
                case FINISH_CODE:
                    dialog.dismiss();
                    initview();
                    initlistener();
                    break;
                case FINISH_POST_CODE:
                    dialog.dismiss();
                    ToastUtils.show(TuikuanActivity.this,"提交成功");
                    // A successful submit closes the screen so the same refund cannot be sent
                    // twice from it.
                    finish();
                    break;
                case FINISH_ERROR_CODE:
                    dialog.dismiss();
                    ToastUtils.show(TuikuanActivity.this,errorinfo);
                    break;
            }
        }
    };
    /**
     * Opens a bottom dialog listing the refund types; choosing a row updates the shown label and
     * tuikuantype, and cancel closes it unchanged.
     */
    private void showdialog() {
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_addorder_paytype_view, null);
        final Dialog dialogselectsex = new Dialog(this, R.style.Dialog);
        dialogselectsex.setContentView(view);
        Window dialogWindow = dialogselectsex.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager w = getWindowManager();
        Display dw = w.getDefaultDisplay();
        // The dialog is shown first and its window attributes changed after, giving a fixed height
        // of 440 pixels and the full display width.
        dialogselectsex.show();//显示对话框
        lp.height = 440;
        lp.width = dw.getWidth();
        dialogWindow.setAttributes(lp);
        TextView mCancel = (TextView)view.findViewById(R.id.tv_dismiss);
        ListView mListview = (ListView)view.findViewById(R.id.list_orderpaytytppe);
        DialogTuikuantypeAdapter dialogadapter = new DialogTuikuantypeAdapter(this);
        mListview.setAdapter(dialogadapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTvselectmoneytype.setText(strtype[position]);
                // Converts the 0-based row position to the 1-based refund type code.
                tuikuantype = position+1;
                dialogselectsex.dismiss();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogselectsex.dismiss();
            }
        });
    }
}
