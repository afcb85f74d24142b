/*
 * Links an app user to an intranet staff account in two network steps. A bind click checks name
 * and password and calls NetHttpUtils.dogetlogin with the stored token. On success it posts a
 * "BandStaff" request to "user" through HttpUtils.donewpost. Callbacks only send codes to the
 * handler, which chains the second request, shows toasts or opens BindDialogActivity with bindtype
 * "1" or "2". strname, strpwd and mBindinfo are fields set before a message is sent and read when
 * the handler runs it. The loading dialog is shown only when the second request starts and is
 * dismissed by its outcome codes or by onDestroy.
 */
package com.example.host.jsnewmall.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.model.BindCompanyEntry;
import com.example.host.jsnewmall.model.JsonmModel;
import com.example.host.jsnewmall.model.NetLoginEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.Base64Utils;
import com.example.host.jsnewmall.utils.HttpUtils;
import com.example.host.jsnewmall.utils.JsonUtils;
import com.example.host.jsnewmall.utils.NetHttpUtils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.CenterCircleImageView;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.google.gson.Gson;
import com.uu1.nmw.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class BindCompanyActivity extends BaseActivity {

    private NetLoginEntry netlogininfo;
    private String strname;
    private String strpwd;

    private BindCompanyEntry mBindinfo;
    /**
     * FINISH_CODE and ERROR_CODE report the intranet login step, the "_S" codes report the bind
     * step, and NET_ERROR_CODE a network failure in either step.
     */
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;
    private static final int FINISH_CODE_S = 102;
    private static final int FINISH_ERROR_CODE_S = 103;
    private static final int NET_ERROR_CODE = 104;
    Gson gson = new Gson();
    private LinearLayout mBack;
    private EditText mEtname;
    private EditText mEtpwd;
    private Button mBtnbind;
    private String token;
    private ACacheUtils aCacheUtils;


    private ImageView mImgtoxuiang;
    private String headimgurl;
    /**
     * Set once in onCreate and passed to JsonUtils.JsonParseInfo, so every bind request from this
     * screen carries the screen's creation time, not the click time.
     */
    private String nTime;
    private SimpleDateFormat mSimpleTime;
    private String userid;
    private LoadingDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_bindcompany_view);
        dialog = new LoadingDialog(this);
        Date d = new Date();
        // The pattern gives hyphen-separated fields from year down to seconds, with hours on a
        // 24-hour clock.
        mSimpleTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        nTime = mSimpleTime.format(d);
        aCacheUtils = ACacheUtils.get(this);
        // Read once at creation, so a token stored later is only picked up when the screen is
        // opened again.
        token = SharedPreferencesUtils.getNetToken(this);
        // Must run before initView, which reads headimgurl.
        getIntentData();
        initView();
        initListener();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // The loading dialog is dismissed here as well, covering the case where the screen closes
        // while a request is still running.
        dialog.dismiss();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        userid = intent.getStringExtra("userid");
        headimgurl = intent.getStringExtra("headurl");
    }


    private void initView() {
        TextView mTvTitlte = (TextView) findViewById(R.id.tv_title_name_change);
        mTvTitlte.setText("员工绑定账号");
        mTvTitlte.setTextColor(getApplicationContext().getResources().getColor(R.color.dark_6));
        ImageView mMessage = (ImageView) findViewById((R.id.img_title_message));
        mMessage.setVisibility(View.GONE);


        mBack = (LinearLayout) findViewById(R.id.iv_back);
        mImgtoxuiang = (ImageView) findViewById(R.id.bind_img_touxiang);
        mEtname = (EditText) findViewById(R.id.et_username_bind);
        mEtpwd = (EditText) findViewById(R.id.et_password_bind);
        mBtnbind = (Button) findViewById(R.id.btn_login_bind);

        circleImageView = new CenterCircleImageView(this);
        // Without the "headurl" extra no avatar is loaded and the layout's own image stays.
        if (headimgurl != null) {
            circleImageView.readBitmapViaVolley(headimgurl, mImgtoxuiang);
        }
    }


    private void initListener() {
        OnClickListenerImpl listener = new OnClickListenerImpl();
        mBack.setOnClickListener(listener);
        mBtnbind.setOnClickListener(listener);
    }




    /**
     * Shows the loading dialog, posts the request and parses the reply into mBindinfo. A res of 1
     * sends FINISH_CODE_S and any other value sends FINISH_ERROR_CODE_S. The handler reads
     * mBindinfo's message in the failure case.
     */
    protected void dohttpGetuserinfo(String url, JSONObject paramhash) {
        dialog.show();
        HttpUtils.donewpost(url, this, paramhash, new HttpUtils.NEWCallBack() {
            @Override
            public void onRequestComplete(String result) {

                JsonmModel homeinfoa = gson.fromJson(result, JsonmModel.class);
                // The reply envelope holds the real JSON Base64-encoded in its body, so it is
                // decoded before the second Gson parse.
                String body = Base64Utils.getFromBase64(homeinfoa.getBody());
                mBindinfo = gson.fromJson(body, BindCompanyEntry.class);
                if (mBindinfo.getRes() == 1) {
                    handler.sendEmptyMessage(FINISH_CODE_S);
                } else {
                    handler.sendEmptyMessage(FINISH_ERROR_CODE_S);
                }

            }

            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(NET_ERROR_CODE);
            }
        });

    }

    private CenterCircleImageView circleImageView;



    private class OnClickListenerImpl implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_login_bind:

                    // Trimming makes whitespace-only input count as empty, and each early break
                    // returns before any request is made.
                    strname = mEtname.getText().toString().trim();
                    strpwd = mEtpwd.getText().toString().trim();
                    if (strname.equals("")) {
                        ToastUtils.show(BindCompanyActivity.this, "请输入内网账号");
                        break;
                    }
                    if (strpwd.equals("")) {
                        ToastUtils.show(BindCompanyActivity.this, "请输入密码");
                        break;
                    }
                    // Uses the token read in onCreate together with the typed credentials.
                    NetHttpUtils.dogetlogin(token, strname, strpwd, new NetHttpUtils.CallBack() {

                        @Override
                        public void onRequestComplete(String result) {
                            // Any non-empty reply counts as a successful login and is parsed into
                            // netlogininfo. An empty reply counts as wrong credentials and sends
                            // ERROR_CODE.
                            if (!result.equals("")) {
                                netlogininfo = gson.fromJson(result, NetLoginEntry.class);
                                handler.sendEmptyMessage(FINISH_CODE);
                            } else {
                                handler.sendEmptyMessage(ERROR_CODE);
                            }
                        }

                        @Override
                        public void onRequestErr(String err) {
                            handler.sendEmptyMessage(NET_ERROR_CODE);
                        }
                    });
                    break;
                case R.id.iv_back:
                    setResult(59);
                    finish();
                    break;
            }
        }
    }

    private void showsuccessDialog() {
        // Builds an in-window version of the same success layout that BindDialogActivity uses. Its
        // relogin button dismisses the dialog and opens LoginActivity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.BindDialog);
        View view = View.inflate(this, R.layout.alertdialog_bindcompany_sucess_view, null);
        builder.setView(view);
        final AlertDialog dialogcleardata = builder.create();
        dialogcleardata.show();
        Button mTvrelogin = (Button) view.findViewById(R.id.btn_relogin);
        mTvrelogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogcleardata.dismiss();
                Intent intentre = new Intent(BindCompanyActivity.this, LoginActivity.class);
                startActivity(intentre);
            }
        });
        ImageView mDissmiss = (ImageView) view.findViewById(R.id.img_dismiss);
        mDissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogcleardata.dismiss();
            }
        });
    }

    private void showfailureDialog() {

    }

    /**
     * Created without a Looper argument while the activity is built, so it runs on the main thread
     * and the network callbacks can safely drive UI changes through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH_CODE:
                    // Builds the inner request with user_id, work_number, password and method,
                    // then JsonParseInfo wraps it with nTime. The object is created before the
                    // puts, so a JSONException leaves it non-null but only partly filled. A null
                    // userid is not stored, because org.json removes a key put with null.
                    JSONObject jbodyuser = null;
                    try {
                        jbodyuser = new JSONObject();
                        jbodyuser.put("user_id", userid);
                        jbodyuser.put("work_number", strname);
                        jbodyuser.put("password", strpwd);
                        jbodyuser.put("method", "BandStaff");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JSONObject jbodyC = JsonUtils.JsonParseInfo(nTime, jbodyuser);
                    dohttpGetuserinfo("user", jbodyC);
                    break;
                case ERROR_CODE:
                    ToastUtils.show(BindCompanyActivity.this, "账号或密码错误");
                    // Wrong credentials open BindDialogActivity in mode "2", whose button only
                    // closes it. The loading dialog has not been shown at this point, so there is
                    // nothing to dismiss.
                    Intent intentbinds = new Intent(BindCompanyActivity.this, BindDialogActivity.class);
                    intentbinds.putExtra("bindtype", "2");
                    startActivity(intentbinds);
                    break;
                case FINISH_CODE_S:
                    dialog.dismiss();
                    // A successful bind opens BindDialogActivity in mode "1", which leads to
                    // logging in again.
                    Intent intentbind = new Intent(BindCompanyActivity.this, BindDialogActivity.class);
                    intentbind.putExtra("bindtype", "1");
                    startActivity(intentbind);
                    break;
                case FINISH_ERROR_CODE_S:
                    dialog.dismiss();
                    // Shows the server's own message from the parsed bind reply.
                    ToastUtils.show(BindCompanyActivity.this, mBindinfo.getMsg());
                    break;
                case NET_ERROR_CODE:
                    dialog.dismiss();
                    ToastUtils.show(BindCompanyActivity.this, "网络异常，绑定失败");
                    break;
            }
        }
    };
}
