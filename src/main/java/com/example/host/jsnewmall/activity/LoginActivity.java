/*
 * Signs the mall user in by phone and password and starts the other sign-in routes. onCreate
 * registers with the WeChat SDK, wires the buttons and asks NetHttpUtils for a token, saved to
 * shared preferences when the reply has content. The login button checks the phone and password,
 * and dohttpLogin posts PhoneLogin to the user endpoint. The reply body is Base64-decoded into
 * LoginUserEntry and cached as "userinfo" on success. handler then opens MainActivity with id 4
 * and closes, or toasts the error; the staff, WeChat and retrieve buttons start other screens or a
 * SendAuth request.
 */
package com.example.host.jsnewmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.example.host.jsnewmall.model.JsonmModel;
import com.example.host.jsnewmall.model.LoginUserEntry;
import com.example.host.jsnewmall.model.TokenEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.Base64Utils;
import com.example.host.jsnewmall.utils.HttpUtils;
import com.example.host.jsnewmall.utils.JsonUtils;
import com.example.host.jsnewmall.utils.NetHttpUtils;
import com.example.host.jsnewmall.utils.PersonalInfoUtils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uu1.nmw.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录: the mall user's login by phone and password (user PhoneLogin), staff login
 * (LoginYgActivity), WeChat login (a SendAuth request, answered in WXEntryActivity) and password
 * retrieval (RetrievePwdActivity). It fetches the office token that
 * the staff login and the account binding send.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * WeChat API handle created in onCreate, used for the install check and for sending the auth
     * request.
     */
    private IWXAPI api;
    private EditText mEtphone, mEtpwd;
    /**
     * Timestamp fixed at creation; every login attempt from this screen reuses it.
     */
    private String nTime;
    private LoadingDialog dialog;
    Gson gson = new Gson();
    /**
     * Last decoded login reply; handler reads its msg for FINISH_ERROR_CODE_S, so it is set before
     * that message is sent.
     */
    private LoginUserEntry bodyinfo;
    private ACacheUtils aCacheUtils;

    /**
     * Handler codes: _S for a successful login, _ERROR_CODE_S for a reply whose res is not 1,
     * _ERROR_CODE_SA for an empty reply or a request error.
     */
    private static final int FINISH_CODE_S = 102;
    private static final int FINISH_ERROR_CODE_S = 103;
    private static final int FINISH_ERROR_CODE_SA = 104;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_view);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // The same app id is used to create the API and to register it, so the SDK sends requests
        // under that app.
        api.registerApp("YOUR_WX_APP_ID");
        nTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
        dialog = new LoadingDialog(this);
        aCacheUtils = ACacheUtils.get(this);
        mEtphone = (EditText) findViewById(R.id.et_phone_login);
        mEtpwd = (EditText) findViewById(R.id.et_password_login);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.login_staff).setOnClickListener(this);
        findViewById(R.id.login_wechat).setOnClickListener(this);
        findViewById(R.id.login_retrieve).setOnClickListener(this);
        // The token is fetched each time this screen opens; a failed fetch is ignored and leaves
        // the stored token as it was.
        NetHttpUtils.dogettoken(new NetHttpUtils.CallGettokenback() {
            @Override
            public void onRequestComplete(String result) {
                TokenEntry tokeninfo = new Gson().fromJson(result, TokenEntry.class);
                // Nothing is saved when the reply does not parse to a TokenEntry or has no
                // content.
                if (tokeninfo != null && tokeninfo.getContent() != null) {
                    SharedPreferencesUtils.savenNetToken(getApplicationContext(), tokeninfo.getContent());
                }
            }

            @Override
            public void onRequestErr(String bean) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                String phone = mEtphone.getText().toString().trim();
                String strpwd = mEtpwd.getText().toString().trim();
                // Checks run in order: empty phone, phone format, empty password; the first
                // failure toasts and the break leaves the switch before any request or dialog.
                if (phone.equals("")) {
                    ToastUtils.show(this, "请输入手机号");
                    break;
                } else if (!PersonalInfoUtils.isMobileNO(phone)) {
                    ToastUtils.show(this, "请输入正确的电话");
                    break;
                } else if (strpwd.equals("")) {
                    ToastUtils.show(this, "请输入密码");
                    break;
                }
                dialog.show();
                JSONObject jbody = null;
                try {
                    jbody = new JSONObject();
                    jbody.put("phone", phone);
                    jbody.put("password", strpwd);
                    jbody.put("method", "PhoneLogin");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // JsonUtils.JsonParseInfo wraps the body with nTime before it is posted to the
                // user endpoint.
                dohttpLogin("user", JsonUtils.JsonParseInfo(nTime, jbody));
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.login_staff:
                startActivity(new Intent(this, LoginYgActivity.class));
                break;
            case R.id.login_wechat:
                // Without WeChat installed, only a toast is shown and no request is sent.
                if (!api.isWXAppInstalled()) {
                    ToastUtils.show(this, getString(R.string.account_no_wechat));
                    break;
                }
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks for the user's profile, and the state "login" comes back
                // with the response so the receiving screen can tell what the request was for.
                req.scope = "snsapi_userinfo";
                req.state = "login";
                api.sendReq(req);
                break;
            case R.id.login_retrieve:
                startActivity(new Intent(this, RetrievePwdActivity.class));
                break;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed first for every outcome, including the ones that only toast.
            dialog.dismiss();
            switch (msg.what) {
                case FINISH_CODE_S:
                    ToastUtils.show(LoginActivity.this, "登录成功");
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    // id 4 is not 6 or 7, so MainActivity's selectPage shows its entry page, which
                    // now has the logged-in entries.
                    intent.putExtra("id", 4);
                    startActivity(intent);
                    // Closing the login screen keeps back from returning to it after a successful
                    // login.
                    finish();
                    break;
                case FINISH_ERROR_CODE_S:
                    ToastUtils.show(LoginActivity.this, bodyinfo.getMsg());
                    break;
                case FINISH_ERROR_CODE_SA:
                    ToastUtils.show(LoginActivity.this, "数据异常");
                    break;
            }
        }
    };

    //商城账户登录
    protected void dohttpLogin(String url, JSONObject paramhash) {
        HttpUtils.dopost(url, getApplicationContext(), paramhash, new HttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                // An empty result string counts as a failure, the same as a request error.
                if (!result.equals("")) {
                    JsonmModel homeInfo = gson.fromJson(result, JsonmModel.class);
                    // The reply's body field is Base64 text; the decoded string is both parsed and
                    // cached verbatim.
                    String body = Base64Utils.getFromBase64(homeInfo.getBody());
                    bodyinfo = gson.fromJson(body, LoginUserEntry.class);
                    if (bodyinfo.getRes() == 1) {
                        // The cached "userinfo" is what MainActivity, AddCommentActivity and
                        // OrderDetailsActivity read to find the user.
                        aCacheUtils.put("userinfo", body);
                        handler.sendEmptyMessage(FINISH_CODE_S);
                    } else {
                        handler.sendEmptyMessage(FINISH_ERROR_CODE_S);
                    }
                } else {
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
