/*
 * Lets a user set a new password for the phone number passed in the intent. Both entries are
 * checked locally and then sent as a RetrievePassword request to the user endpoint. The request
 * body is wrapped with a timestamp taken once in onCreate, so every submit from the same screen
 * reuses it. The response is Base64-decoded JSON whose res field picks success or error. Results
 * reach the UI through the handler, which shares bodyinfo with the callback.
 */
package com.example.host.jsnewmall.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.host.jsnewmall.model.EditNameSuccessEntry;
import com.example.host.jsnewmall.model.JsonmModel;
import com.example.host.jsnewmall.utils.Base64Utils;
import com.example.host.jsnewmall.utils.HttpUtils;
import com.example.host.jsnewmall.utils.JsonUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.PhoneTopStateView;
import com.google.gson.Gson;
import com.uu1.nmw.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SubChangepwdActivity extends AppCompatActivity {
    private static final int FINISH_CODE=100;
    private static final int FINISH_CODE_S=101;
    private static final int FINISH_CODE_OUT=102;
    private static final int ERROR_CODE=103;

    /**
     * Formatted once in onCreate as year, month, day, hour, minute and second joined by dashes,
     * and passed to JsonUtils.JsonParseInfo on each submit.
     */
    private SimpleDateFormat mSimpleTime;
    private String nTime;

    private Button mBtnRegister;
    private ImageView mImgBack;
    private EditText mEtregistera;
    private EditText mEtregisterb;
    Gson gson=new Gson();
    /**
     * Set by the request callback before the handler message is posted, and read by the handler
     * for its toast text.
     */
    private EditNameSuccessEntry bodyinfo;
    private String phonenum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subchange_content);
        if(Build.VERSION.SDK_INT>=19){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(),true);
        }
        Date d=new Date();
        mSimpleTime=new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        nTime=mSimpleTime.format(d);
        getIntentdata();
        // initView must run before initListener, which attaches listeners to the views it finds.
        initView();
        initListener();
    }

    private void getIntentdata() {
        Intent intent=getIntent();
        phonenum =intent.getStringExtra("phone");
    }

    private void initView() {
        mImgBack=(ImageView)findViewById(R.id.img_back);
        mEtregistera=(EditText)findViewById(R.id.et_pwd_a);
        mEtregisterb=(EditText)findViewById(R.id.et_pwd_b);
        mBtnRegister=(Button)findViewById(R.id.btn_subchange);
    }
    private void initListener(){
        OnClickListenerImpl listener=new OnClickListenerImpl();
        mImgBack.setOnClickListener(listener);
        mBtnRegister.setOnClickListener(listener);
    }

    /**
     * One listener serves both the back image and the submit button, dispatched by view id.
     */
    private class OnClickListenerImpl implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.img_back:
                    finish();
                    break;
                case R.id.btn_subchange:
                        // Both entries are trimmed, so a spaces-only entry counts as empty and
                        // surrounding spaces are never sent.
                        String  pwda=mEtregistera.getText().toString().trim();
                        String  pwdb=mEtregisterb.getText().toString().trim();
                        // Checks run in order: first entry empty, second entry empty, then
                        // mismatch. Only one toast shows per click, and the request is sent only
                        // when all three pass.
                        if (pwda.equals("")){
                            ToastUtils.show(SubChangepwdActivity.this,"请输入密码");
                        }else if(pwdb.equals("")){
                            ToastUtils.show(SubChangepwdActivity.this,"请确认密码");
                        }else if(!pwda.equals(pwdb)){
                            ToastUtils.show(SubChangepwdActivity.this,"两次密码不一致");
                        }else {
                            JSONObject jbody = null;
                            try {
                                jbody = new JSONObject();
                                jbody.put("password",pwda);
                                jbody.put("repassword",pwdb);
                                jbody.put("phone",phonenum);
                                jbody.put("method","RetrievePassword");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The raw body is wrapped together with nTime by JsonUtils before
                            // posting.
                            JSONObject jbodyB = JsonUtils.JsonParseInfo(nTime,jbody);
                            dohttpsubchange("user",jbodyB);
                        }
                    break;
            }
        }

    }

    /**
     * 提交找回密码请求
     */
    protected void dohttpsubchange(String colum,JSONObject jbodyB) {
        // An empty result is treated like a network error. Otherwise the envelope's body is
        // Base64-decoded and parsed; a nonzero res means success and zero means failure, each
        // carrying the server's message.
        HttpUtils.dopost(colum, getApplicationContext(), jbodyB, new HttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                if (!result.equals("")) {
                    JsonmModel  homeinfoa = gson.fromJson(result, JsonmModel.class);
                    String  body = Base64Utils.getFromBase64(homeinfoa.getBody());
                    bodyinfo=gson.fromJson(body,EditNameSuccessEntry.class);
                    if (bodyinfo.getRes()!=0){
                        handler.sendEmptyMessage(FINISH_CODE_S);
                    }else {
                        handler.sendEmptyMessage(ERROR_CODE);
                    }
                }else {
                    handler.sendEmptyMessage(FINISH_CODE_OUT);
                }
            }
            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(FINISH_CODE_OUT);
            }
        });
    }

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // FINISH_CODE_S shows the server message and closes. ERROR_CODE shows it but keeps the
            // screen for another try. FINISH_CODE_OUT uses fixed network text, since bodyinfo may
            // be unset on that path.
            switch(msg.what) {
                case FINISH_CODE_S:
                    ToastUtils.show(SubChangepwdActivity.this,bodyinfo.getMsg());
                    finish();
                    break;
                case ERROR_CODE:
                    ToastUtils.show(SubChangepwdActivity.this,bodyinfo.getMsg());
                    break;
                case FINISH_CODE_OUT:
                    ToastUtils.show(SubChangepwdActivity.this,"网络异常，请稍后重试");
                    break;
            }
        }
    };
}
