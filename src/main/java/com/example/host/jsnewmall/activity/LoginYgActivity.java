/*
 * Signs in a staff member by work number and password using two requests. The first goes through
 * NetHttpUtils.dogetlogin with a token read from SharedPreferences; any non-empty reply counts as
 * success. On that success the handler sends a second request that looks up the staff account by
 * work number. If that reply's res is 1, the decoded account JSON is cached under "userinfo" and
 * MainActivity opens; otherwise BindYgActivity opens with the entered credentials. The network
 * callbacks only post message codes, while the handler does all UI work and chains the second
 * request.
 */
package com.example.host.jsnewmall.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.host.jsnewmall.model.JsonmModel;
import com.example.host.jsnewmall.model.LoginUserEntry;
import com.example.host.jsnewmall.model.NetLoginEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.Base64Utils;
import com.example.host.jsnewmall.utils.HttpUtils;
import com.example.host.jsnewmall.utils.JsonUtils;
import com.example.host.jsnewmall.utils.NetHttpUtils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.example.host.jsnewmall.view.PhoneTopStateView;
import com.google.gson.Gson;
import com.uu1.nmw.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

//员工登录
public class LoginYgActivity extends BaseActivity {
    private ImageView mback;
    private EditText mEtusername,mEtpwd;
    private Button mbtnlogin;
    /**
     * Trimmed input captured on each login tap; username is reused as work_number in the second
     * request, and both values are forwarded to BindYgActivity.
     */
    private String username,strpwd;
    /**
     * Formatted once in onCreate, so the second request and any later retries share this
     * timestamp.
     */
    private String nTime;
    private String token;
    private NetLoginEntry netlogininfo;
    private LoadingDialog dialog;
    Gson gson =new Gson();
    private LoginUserEntry bodyinfo;
    private ACacheUtils aCacheUtils;

    /**
     * 100: first login returned data, so start the account lookup; 101: first reply was empty;
     * 102: account res is 1; 103: account res is something else, so go to binding; 104: any
     * request failure or an empty account reply.
     */
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;
    private static final int FINISH_CODE_S = 102;
    private static final int FINISH_ERROR_CODE_S = 103;
    private static final int FINISH_ERROR_CODE_SA = 104;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置沉浸式状态栏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(), true);

        }
        setContentView(R.layout.activity_login_yuangong_view);
        Date d = new Date();
        SimpleDateFormat mSimpleTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        nTime = mSimpleTime.format(d);
        dialog = new LoadingDialog(this);
        aCacheUtils = ACacheUtils.get(this);
        // Read once here and passed to every first-step login request from this page.
        token = SharedPreferencesUtils.getNetToken(this);
        initView();
        initListener();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog when the page is destroyed, since a request may still be
        // running then.
        dialog.dismiss();
    }
    /*
     * 初始化控件
     */
    private void initView() {
        mEtusername = (EditText) findViewById(R.id.et_username_yg);
        mEtpwd= (EditText) findViewById(R.id.et_password_yg);
        mbtnlogin= (Button) findViewById(R.id.btn_login_yg);
        mback= (ImageView) findViewById(R.id.img_back);

    }
    private void initListener() {
        //返回
        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginYgActivity.this.finish();
            }
        });
        //登录认证
        mbtnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                username=mEtusername.getText().toString().trim();
                strpwd=mEtpwd.getText().toString().trim();
                // The work number is checked first, so with both fields empty only the work-number
                // prompt shows.
                if (username.equals("")){
                    ToastUtils.show(LoginYgActivity.this,"请输入工号");
                    return;
                }else if (strpwd.equals("")){
                    ToastUtils.show(LoginYgActivity.this,"请输入密码");
                    return;
                }
                //登录
                dialog.show();
                NetHttpUtils.dogetlogin(token,username, strpwd, new NetHttpUtils.CallBack() {
                    @Override
                    public void onRequestComplete(String result) {
                        // Only emptiness is checked; the parsed NetLoginEntry does not decide
                        // which branch is taken.
                        if (!result.equals("")) {
                            netlogininfo = gson.fromJson(result,NetLoginEntry.class);
                            handler.sendEmptyMessage(FINISH_CODE);
                        }else {
                            handler.sendEmptyMessage(ERROR_CODE);
                        }
                    }
                    @Override
                    public void onRequestErr(String err) {
                        handler.sendEmptyMessage(FINISH_ERROR_CODE_SA);
                    }
                });
            }
        });

    }
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The first login succeeded; this case starts the account lookup on the handler's
                // thread without dismissing the dialog.
                case FINISH_CODE:
                    //获取员工账户信息
                    JSONObject jbodyuser = null;
                    try {
                        jbodyuser = new JSONObject();
                        jbodyuser.put("work_number", username);//工卡
                        jbodyuser.put("method", "StaffUu1Info");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Wrapped with the same onCreate timestamp as other requests before being
                    // posted to the "user" endpoint.
                    JSONObject jbodyParsed = JsonUtils.JsonParseInfo(nTime, jbodyuser);
                    dohttpLogin("user", jbodyParsed);
                    break;
                case ERROR_CODE:
                    dialog.dismiss();
                    ToastUtils.show(LoginYgActivity.this,"账号或密码错误");
                    break;
                case FINISH_CODE_S:
                    dialog.dismiss();
                    ToastUtils.show(LoginYgActivity.this,"登录成功");
                    Intent intent=new Intent(LoginYgActivity.this,MainActivity.class);
                    // MainActivity receives the extra id with value 4.
                    intent.putExtra("id",4);
                    startActivity(intent);
                    finish();
                    break;
                // The account lookup gave a res other than 1: the entered credentials go to
                // BindYgActivity, and this page stays open beneath it.
                case FINISH_ERROR_CODE_S:
                    dialog.dismiss();
                    Intent intentyg=new Intent(LoginYgActivity.this,BindYgActivity.class);

                    intentyg.putExtra("username",username);
                    intentyg.putExtra("pwd",strpwd);

                    startActivity(intentyg);
                    break;
                case FINISH_ERROR_CODE_SA:
                    dialog.dismiss();
                    ToastUtils.show(LoginYgActivity.this,"数据异常");
                    break;
            }

        }

    };
    //员工账户登录
    protected void dohttpLogin(String url, JSONObject paramhash) {
        HttpUtils.donewpost(url,getApplicationContext(), paramhash,new HttpUtils.NEWCallBack() {
            @Override
            public void onRequestComplete(String result) {
                // An empty reply is treated like a network failure and reported with
                // FINISH_ERROR_CODE_SA.
                if (!result.equals("")) {
                    //解析用户信息
                    JsonmModel homeInfo = gson.fromJson(result, JsonmModel.class);
                    String body = Base64Utils.getFromBase64(homeInfo.getBody());
                    bodyinfo = gson.fromJson(body, LoginUserEntry.class);
                    if(bodyinfo.getRes()==1){
                        // Caches the decoded JSON text, not the parsed object, under the key
                        // InvoiceActivity reads in onCreate.
                        aCacheUtils.put("userinfo", body);
                        handler.sendEmptyMessage(FINISH_CODE_S);
                    }else {
                        handler.sendEmptyMessage(FINISH_ERROR_CODE_S);
                    }
                }else {
                    handler.sendEmptyMessage(FINISH_ERROR_CODE_SA);
                }

            }

            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(FINISH_ERROR_CODE_SA);
            }
        });
    }
}
