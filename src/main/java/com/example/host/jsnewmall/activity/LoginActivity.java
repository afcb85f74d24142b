package com.example.host.jsnewmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.example.host.jsnewmall.model.TokenEntry;
import com.example.host.jsnewmall.utils.NetHttpUtils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uu1.nmw.R;

/**
 * 登录: staff login (LoginYgActivity), WeChat login (a SendAuth request, answered in
 * WXEntryActivity) and password retrieval (RetrievePwdActivity). It fetches the office token that
 * the staff login and the account binding send.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private IWXAPI api;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_view);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.login_staff).setOnClickListener(this);
        findViewById(R.id.login_wechat).setOnClickListener(this);
        findViewById(R.id.login_retrieve).setOnClickListener(this);
        NetHttpUtils.dogettoken(new NetHttpUtils.CallGettokenback() {
            @Override
            public void onRequestComplete(String result) {
                TokenEntry tokeninfo = new Gson().fromJson(result, TokenEntry.class);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.login_staff:
                startActivity(new Intent(this, LoginYgActivity.class));
                break;
            case R.id.login_wechat:
                if (!api.isWXAppInstalled()) {
                    ToastUtils.show(this, getString(R.string.account_no_wechat));
                    break;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "login";
                api.sendReq(req);
                break;
            case R.id.login_retrieve:
                startActivity(new Intent(this, RetrievePwdActivity.class));
                break;
        }
    }
}
