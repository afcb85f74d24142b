/*
 * Lets a user prove a phone number with an SMS code and then opens the password-change screen for
 * that number. One click listener serves three views. The code link checks the number, posts a
 * send-code request and starts a countdown on the link. The submit button checks the number and
 * the code, then posts a check request. Both request callbacks pass their outcome to a Handler as
 * a message code, and the check reply is kept in bodyinfo, which the handler reads for its toast
 * text. Every request body is wrapped with the same timestamp string taken in onCreate.
 */
package com.example.host.jsnewmall.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.host.jsnewmall.model.EditNameSuccessEntry;
import com.example.host.jsnewmall.model.JsonmModel;
import com.example.host.jsnewmall.utils.Base64Utils;
import com.example.host.jsnewmall.utils.HttpUtils;
import com.example.host.jsnewmall.utils.JsonUtils;
import com.example.host.jsnewmall.utils.PersonalInfoUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.PhoneTopStateView;
import com.google.gson.Gson;
import com.uu1.nmw.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码页面
 */
public class RetrievePwdActivity extends AppCompatActivity{
    private ImageView mImgBack;//返回
    private EditText mEtregistera;
    private EditText mEtregisterb;
    private Button mBtnRegister;
    private TextView mTvBindNum;
    /**
     * One Gson instance, shared by both request callbacks, parses the outer reply and its decoded
     * body.
     */
    Gson gson = new Gson();
    /**
     * Written by the check-phone callback just before it sends FINISH_CODE_S or ERROR_CODE, so the
     * handler reads the reply that caused the message; the send-code callback does not write it.
     */
    private EditNameSuccessEntry bodyinfo;
    private static final int FINISH_CODE=100;
    /**
     * Sent after a check reply whose res is non-zero; the handler then opens the password-change
     * screen.
     */
    private static final int FINISH_CODE_S=101;
    /**
     * Sent when either request gets an empty reply or reports an error.
     */
    private static final int FINISH_CODE_OUT=102;
    /**
     * Sent when a check reply has res equal to 0; the handler shows that reply's message.
     */
    private static final int ERROR_CODE=103;
    /**
     * Formatted once in onCreate with the pattern yyyy-MM-dd-HH-mm-ss and given to
     * JsonUtils.JsonParseInfo with every request body for as long as this activity lives.
     */
    private String nTime;
    private SimpleDateFormat mSimpleTime;
    /**
     * Number read on the latest submit tap; dohttpcheckphone copies it when the request starts.
     */
    private String registerc;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_content);
        Date aDate = new Date();         //取得当前日期的时间
        mSimpleTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");  //生成SimpleDateFormat对象，并设置日期输出格式
        nTime = mSimpleTime.format(aDate);
        //版本大于4.4的以上 修改状态栏的颜色，版本小于4.4的直接在前布局中修改
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // Translucent status and navigation bars let the content draw behind the system bars.
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                //修改顶部状态栏提示字体的颜色黑色
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(), true);
        }

        // initView must follow setContentView so findViewById finds the views, and initListener
        // must follow initView because it attaches to those fields.
        initView();
        initListener();
    }

    private void initView() {
        mImgBack= (ImageView)findViewById(R.id.img_back);
        mEtregistera= (EditText)findViewById(R.id.et_retrieve_a);
        mEtregisterb= (EditText)findViewById(R.id.et_retrieve_b);
        mTvBindNum = (TextView) findViewById(R.id.bind_phone_num_register);
        mBtnRegister= (Button)findViewById(R.id.btn_etrieve);
    }

    private void initListener() {
        // A single listener instance serves all three views and branches on the view id.
        OnClickListenerImpl listener=new OnClickListenerImpl();
        mImgBack.setOnClickListener(listener);
        mTvBindNum.setOnClickListener(listener);
        mBtnRegister.setOnClickListener(listener);
    }
    private class OnClickListenerImpl implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.img_back:
                    finish();
                    break;
                case R.id.bind_phone_num_register:
                    // Trimmed, so input made only of spaces counts as empty.
                    String strnum=mEtregistera.getText().toString().trim();
                    if(strnum.equals("")){
                        ToastUtils.show(RetrievePwdActivity.this,"请输入手机号");
                    }else{
                        // Number format is decided by PersonalInfoUtils.isMobileNO; an invalid
                        // number only shows a toast and sends nothing.
                        if(PersonalInfoUtils.isMobileNO(strnum)){
                            JSONObject jbodynum=null;
                            try {
                                jbodynum=new JSONObject();
                                jbodynum.put("phone",strnum);
                                jbodynum.put("type",3);
                                jbodynum.put("method", "SendSmsMsg");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The body is wrapped together with the onCreate timestamp before it
                            // is posted to the "user" endpoint.
                            JSONObject jbodyC = JsonUtils.JsonParseInfo(nTime, jbodynum);
                            dohttpbindphone("user", jbodyC);
                            // The countdown starts as soon as the request is posted, without
                            // waiting for the reply; 59000 ms in 1000 ms steps keeps the link
                            // disabled for about 59 seconds.
                            new CountDownTimerImpl(59000, 1000).start();
                        }else{
                            ToastUtils.show(RetrievePwdActivity.this,"请输入正确的电话" );
                        }
                    }
                    break;
                case R.id.btn_etrieve:
                    // Kept in a field rather than a local because dohttpcheckphone reads it.
                    registerc=mEtregistera.getText().toString().trim();
                    String yanzhegnma=mEtregisterb.getText().toString().trim();
                    if(registerc.equals("")){
                        ToastUtils.show(RetrievePwdActivity.this,"请输入手机号");
                    }else{
                        // Checks run in order: empty phone, then empty code, then phone format.
                        // The first one that fails shows its toast and no request is sent.
                        if(yanzhegnma.equals("")){
                            ToastUtils.show(RetrievePwdActivity.this,"请输入验证码");
                        }else{
                            if(PersonalInfoUtils.isMobileNO(registerc)){
                                JSONObject jbody=null;
                                try {
                                    jbody=new JSONObject();
                                    jbody.put("phone", registerc);
                                    jbody.put("code", yanzhegnma);
                                    jbody.put("method","CheckMobilePhone");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                JSONObject jbodyB = JsonUtils.JsonParseInfo(nTime, jbody);
                                dohttpcheckphone("user",jbodyB);
                            }else{
                                ToastUtils.show(RetrievePwdActivity.this,"请输入正确的电话" );
                            }
                        }
                    }
                    break;
            }
        }
    }
    // 发送验证码倒计时
    private class CountDownTimerImpl extends CountDownTimer {
        //构造方法
        public CountDownTimerImpl(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Repeated on every tick, so the link stays unclickable while the timer runs.
            mTvBindNum.setClickable(false);
            // The remaining milliseconds are read as an instant and only its seconds field is
            // shown; for example, 58000 ms shows 58.
            Date date = new Date(millisUntilFinished);
            SimpleDateFormat sdf = new SimpleDateFormat("剩余ss秒");
            mTvBindNum.setText(sdf.format(date));
        }

        @Override
        public void onFinish() {
            // Restores the label and clickability so a new code can be requested.
            mTvBindNum.setText("获取验证码");
            mTvBindNum.setClickable(true);
        }
    }
    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * views and start activities whatever thread the HttpUtils callbacks use.
     */
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case FINISH_CODE_S:
                    // After the toast, SubChangepwdActivity is opened and this screen finishes, so
                    // Back does not return here.
                    ToastUtils.show(RetrievePwdActivity.this,bodyinfo.getMsg());
                    Intent intents=new Intent(RetrievePwdActivity.this,SubChangepwdActivity.class);
                    // The phone that this reply checked, so a number typed after the tap is not
                    // passed on.
                    intents.putExtra("phone",(String) msg.obj);
                    startActivity(intents);
                    finish();
                    break;
                case FINISH_CODE_OUT:
                    ToastUtils.show(RetrievePwdActivity.this,"请输入正确的账号或密码");
                    break;
                case ERROR_CODE:
                    ToastUtils.show(RetrievePwdActivity.this,bodyinfo.getMsg());
                    break;
            }
        }
    };
    //输入校验和验证码校验的请求数据
    protected void dohttpcheckphone(String url,JSONObject paramhash) {
        // A final copy the anonymous callback can use; it travels as msg.obj with FINISH_CODE_S.
        final String phone = registerc;
        HttpUtils.dopost(url, getApplicationContext(), paramhash, new HttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                // A non-empty reply is parsed as JsonmModel, its body is Base64-decoded and parsed
                // as EditNameSuccessEntry, and res then picks the message code.
                if(!result.equals("")){
                    JsonmModel homeinfoa=gson.fromJson(result,JsonmModel.class);
                    String body= Base64Utils.getFromBase64(homeinfoa.getBody());
                    bodyinfo=gson.fromJson(body,EditNameSuccessEntry.class);
                    if(bodyinfo.getRes()!=0){
                        handler.obtainMessage(FINISH_CODE_S, phone).sendToTarget();
                    }else{
                        handler.sendEmptyMessage(ERROR_CODE);
                    }
                }else{
                    handler.sendEmptyMessage(FINISH_CODE_OUT);
                }
            }

            @Override
            public void onRequestErr(String err) {
                // A failed request shows the same toast as an empty reply.
                handler.sendEmptyMessage(FINISH_CODE_OUT);
            }
        });

    }

    //请求发送短信验证码
    protected void dohttpbindphone(String url,JSONObject paramhash) {
        // Posted by the code link just before its countdown starts.
        HttpUtils.dopost(url, getApplicationContext(), paramhash, new HttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                // A non-empty reply shows nothing. An empty reply or a failed call reaches the
                // handler.
                if(!result.equals("")){
                    JsonmModel homeinfoa=gson.fromJson(result,JsonmModel.class);
                    String body= Base64Utils.getFromBase64(homeinfoa.getBody());
                    EditNameSuccessEntry entry=gson.fromJson(body,EditNameSuccessEntry.class);
                }else{
                    handler.sendEmptyMessage(FINISH_CODE_OUT);
                }
            }

            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(FINISH_CODE_OUT);
            }
        });

    }
}
