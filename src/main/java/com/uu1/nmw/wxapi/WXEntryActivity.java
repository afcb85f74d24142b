/*
 * Handles the callbacks the WeChat SDK delivers to this activity. Share results only show a toast
 * and close the activity, while a successful login authorization starts a two-step sign-in. First
 * the auth code is exchanged on a background thread for the user's openid and unionid. Then those
 * ids are posted to the app server's "user" endpoint as a ThirdPartyLogin request. Each network
 * step reports through message codes to the handler, which either continues the chain, opens the
 * main or bind screen, or shows a toast and finishes; wxinfo and thirdinfo are written before the
 * message that reads them is sent.
 */
package com.uu1.nmw.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.host.jsnewmall.activity.BindThirdActivity;
import com.example.host.jsnewmall.activity.MainActivity;
import com.example.host.jsnewmall.model.JsonmModel;
import com.example.host.jsnewmall.model.LoginUserEntry;
import com.example.host.jsnewmall.model.WXinfoEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.Base64Utils;
import com.example.host.jsnewmall.utils.HttpUtils;
import com.example.host.jsnewmall.utils.JsonUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    Gson gson = new Gson();
    /**
     * Message codes for handler: FINISH_CODE_S continues to the server login, and the codes that
     * have a case branch end the flow.
     */
    private static final int FINISH_CODE = 100;
    private static final int FINISH_CODE_S = 101;
    private static final int FINISH_CODE_OUT = 102;
    private static final int FINISH_CODE_T = 103;
    private static final int FINISH_CODE_A = 104;
    private static final int FINISH_CODE_B = 105;
    private String aucode;
    /**
     * Set on getOpenID's worker thread before FINISH_CODE_S is sent; read by initData and the
     * FINISH_CODE_A branch.
     */
    private WXinfoEntry wxinfo;
    /**
     * Decoded server login reply; the FINISH_CODE and FINISH_CODE_B branches toast its message.
     */
    private LoginUserEntry thirdinfo;
    private ACacheUtils aCacheUtils;
    /**
     * Formatted once in onCreate with the pattern yyyy-MM-dd-HH-mm-ss and passed to the request
     * wrapper in initData, so every request from this activity instance carries the same value.
     */
    private String nTime;
    private SimpleDateFormat mSimpleTime;

    /**
     * Created with the no-argument constructor while the activity is constructed, so it uses that
     * thread's looper and lets network callbacks start activities and show toasts there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH_CODE_S: {
                    // The openid lookup succeeded; initData runs on the handler's thread and
                    // starts the server login.
                    initData();
                }
                break;
                case FINISH_CODE: {
                    // Server answered res 1 and the reply is already cached, so the main screen
                    // opens with extra id 4.
                    ToastUtils.show(WXEntryActivity.this, thirdinfo.getMsg());
                    Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
                    intent.putExtra("id", 4);
                    startActivity(intent);
                    finish();
                }
                break;
                case FINISH_CODE_OUT: {
                    ToastUtils.show(WXEntryActivity.this, "数据错误");
                    finish();
                }
                break;
                case FINISH_CODE_B: {
                    ToastUtils.show(WXEntryActivity.this, thirdinfo.getMsg());
                    finish();
                }
                break;
                case FINISH_CODE_A: {
                    Intent intenta = new Intent(WXEntryActivity.this, BindThirdActivity.class);
                    // Server answered res 2; the ids go to the bind screen under the key "opneid"
                    // as spelled, so the receiver must read that exact key.
                    intenta.putExtra("opneid",wxinfo.getOpenid());
                    intenta.putExtra("unionid",wxinfo.getUnionid());
                    intenta.putExtra("logintype","1");
                    startActivity(intenta);
                    finish();
                }
                break;
                default: {
                }
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Date d = new Date();
        mSimpleTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        nTime = mSimpleTime.format(d);
        aCacheUtils = ACacheUtils.get(this);
        // handleIntent parses the SDK payload and calls onReq or onResp on this object; if it
        // throws, the error is only printed and nothing here calls finish.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Auth responses carry no openId; share responses do
        if (resp.openId == null) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // The cast relies on an ERR_OK response without openId being a login
                    // authorization; other error codes on this branch do nothing.
                    SendAuth.Resp auResp = (SendAuth.Resp) resp;
                    aucode = auResp.code;
                    getOpenID(auResp.code);
                    break;
            }
        } else {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(this, "已取消", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    Toast.makeText(this, " 分享成功啦", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                default:
                    finish();
                    break;

            }
        }
        // Runs for every response, including right after the auth branch has started the
        // background exchange.
        finish();
    }

    private void initData() {
        JSONObject jbodynum = null;
        try {
            jbodynum = new JSONObject();
            // The body carries unionid, openID, type 1 and method ThirdPartyLogin; JsonParseInfo
            // then wraps it together with the onCreate timestamp.
            jbodynum.put("unionid", wxinfo.getUnionid());
            jbodynum.put("openID", wxinfo.getOpenid());
            jbodynum.put("type", 1);
            jbodynum.put("method", "ThirdPartyLogin");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject jbodyC = JsonUtils.JsonParseInfo(nTime, jbodynum);
        dohttpwxinfo("user", jbodyC);
    }

    protected void dohttpwxinfo(String url, JSONObject paramhash) {
        HttpUtils.dopost(url, getApplicationContext(), paramhash, new HttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String netstr) {
                // An empty reply counts as failure; otherwise the envelope's body field is
                // Base64-decoded into a LoginUserEntry. res 1 logs in, 2 leads to binding, 0 shows
                // the server message, and any other value posts no message.
                if (!netstr.equals("")) {
                    JsonmModel homeinfoa = gson.fromJson(netstr, JsonmModel.class);
                    String bodyinfo = homeinfoa.getBody();
                    bodyinfo = Base64Utils.getFromBase64(bodyinfo);
                    thirdinfo = gson.fromJson(bodyinfo, LoginUserEntry.class);
                    if (thirdinfo.getRes() == 1) {
                        // Caches the decoded JSON string, not the parsed object, under the
                        // userinfo key.
                        aCacheUtils.put("userinfo", bodyinfo);
                        handler.sendEmptyMessage(FINISH_CODE);

                    } else if (thirdinfo.getRes() == 2){
                        handler.sendEmptyMessage(FINISH_CODE_A);
                    }  else if (thirdinfo.getRes() == 0 ) {
                        handler.sendEmptyMessage(FINISH_CODE_B);
                    }
                } else {
                    handler.sendEmptyMessage(FINISH_CODE_OUT);
                }

            }

            @Override
            public void onRequestErr(String error) {
                handler.sendEmptyMessage(FINISH_CODE_OUT);
            }
        });
    }

    private void getOpenID(String code) {
        // The base URL can be overridden by the wechat.baseurl system property; the app id, secret
        // and auth code go in the query string.
        String url1 = System.getProperty("wechat.baseurl", "https://api.weixin.qq.com/") + "sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="
                + code + "&grant_type=authorization_code";
        // Exchange the auth code for the user's openid and unionid
        RequestBody body = RequestBody.create(MediaType.parse("text/html"), "1");
        final OkHttpClient okHttpClient = new OkHttpClient();

        final Request request = new Request.Builder()
                .url(url1)
                .post(body)
                .build();

        // execute blocks, and Android rejects network calls on the main thread, so the call runs
        // on a new thread and reports back through handler.
        new Thread() {
            Response response = null;
            String result = "";

            @Override
            public void run() {
                try {
                    response = okHttpClient.newCall(request).execute();
                    final String resultinfo = response.body().string();
                    // wxinfo is assigned before FINISH_CODE_S is sent, so initData reads the
                    // parsed ids.
                    wxinfo = gson.fromJson(resultinfo, WXinfoEntry.class);
                    handler.sendEmptyMessage(FINISH_CODE_S);
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(FINISH_CODE_OUT);
                }

            }
        }

                .start();
    }
}
