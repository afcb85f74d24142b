/*
 * Shows a contract page in a WebView and, when opened with typestatus 1, lets a logged-in user
 * confirm it. onCreate stamps a request time, reads the cached login and the intent extras, then
 * builds the views and listeners in that order, because both steps read those values. Confirming
 * posts a ContractConfirm request. The decoded reply is stored in hetoninfo, and its outcome goes
 * as one of three message codes to the handler, which dismisses the loading dialog, shows a
 * message and may finish the screen with a result.
 */
package com.example.host.jsnewmall.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.model.HeTonEntry;
import com.example.host.jsnewmall.model.JsonmModel;
import com.example.host.jsnewmall.model.LoginUserEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.Base64Utils;
import com.example.host.jsnewmall.utils.HttpUtils;
import com.example.host.jsnewmall.utils.JsonUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.google.gson.Gson;
import com.uu1.nmw.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class HetongWebView extends AppCompatActivity {
    private WebView myWebView;
    private static final int FINISH_CODE = 100;
    private static final int FINISH_CODE_OUT = 101;
    private static final int FINISH_CODE_FAIL = 102;
    private String currenturl;
    private LoadingDialog dialog;
    private LinearLayout  mBack;
    private TextView  mTitlename;
    private Button  mBtnSub;
    private String orderid;
    private int typestatus;
    private LoginUserEntry userinfo;
    Gson gson = new Gson();
    private  SimpleDateFormat mSimpleTime;
    private String nTime;
    private HeTonEntry hetoninfo;
    private String mContactid;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hetong_view);
        dialog = new LoadingDialog(this);
        Date d = new Date();
        // The timestamp is formatted once as year-month-day-hour-minute-second joined by dashes,
        // and every confirmation sent from this screen reuses it.
        mSimpleTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        nTime = mSimpleTime.format(d);
        // The loading dialog stays up until the WebView reports a finished page.
        dialog.show();
        ACacheUtils aCacheUtils = ACacheUtils.get(this);
        // Without a cached userinfo entry the field stays null, and the confirm button then only
        // shows a login prompt.
        if (aCacheUtils.getAsJSONObject("userinfo") != null) {
            userinfo = gson.fromJson(aCacheUtils.getAsJSONObject("userinfo").toString(), LoginUserEntry.class);
        }
        // Extras must be read before initView, which uses typestatus and loads currenturl.
        getIntentdata();
        initView();
        initListener();
    }
    private void getIntentdata(){
        Intent intent = getIntent();
        currenturl = intent.getStringExtra("loadurl");
        orderid = intent.getStringExtra("orderid");
        typestatus = intent.getIntExtra("typestatus",0);
        mContactid = intent.getStringExtra("contactid");
    }

    // 初始化视图
    private void initView() {
        mTitlename = (TextView) findViewById(R.id.tv_title_name_change);
        mTitlename.setText("查看合同");
        mBack = (LinearLayout) findViewById(R.id.iv_back);
        mBtnSub = (Button) findViewById(R.id.btn_hetong);
        // The confirm button is made visible only for typestatus 1. Otherwise its visibility is
        // whatever the layout defines.
        if (typestatus == 1) {
            mBtnSub.setVisibility(View.VISIBLE);
        }
        ImageView mImgmessage = findViewById(R.id.img_title_message);
        mImgmessage.setVisibility(View.GONE);
        myWebView = (WebView) findViewById(R.id.webview_hetong);
        myWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        myWebView.getSettings().setBuiltInZoomControls(true);
        myWebView.getSettings().setSupportZoom(true);
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.loadUrl(currenturl);
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads a non-empty URL in this same WebView and returns true when there is no
                // hit-test result. In every other case it returns the default WebViewClient answer
                // and lets the WebView handle the navigation.
                view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                boolean ret = true;
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                    view.loadUrl(url);
                } else {
                    ret = super.shouldOverrideUrlLoading(view, url);
                }
                return ret;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // Closes the loading dialog. It runs for every finished page, not only the first.
                dialog.dismiss();
                super.onPageFinished(view, url);
            }
        });

    }
    private void initListener(){
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBtnSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirmation needs the uid from the cached login, so without a login no request
                // is sent.
                if (userinfo == null) {
                    ToastUtils.show(HetongWebView.this, "请先登录");
                    return;
                }
                JSONObject jbody = null;
                try {
                    jbody = new JSONObject();
                    // mContactid comes from the contactid extra, and the method field names the
                    // server action.
                    jbody.put("id", mContactid);
                    jbody.put("user_id", userinfo.getUid());
                    jbody.put("method", "ContractConfirm");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // JsonUtils wraps the payload together with the onCreate timestamp before it is
                // posted to the user endpoint.
                JSONObject jbodyB = JsonUtils.JsonParseInfo(nTime, jbody);
                dohttphetonInfo("user", jbodyB);

            }
        });
    }
    /**
     * 提交合同确认
     */
    protected void dohttphetonInfo(String url, JSONObject paramhash) {
        dialog.show();
        HttpUtils.dopost(url, getApplicationContext(),
                paramhash, new HttpUtils.CallBack() {
                    @Override
                    public void onRequestComplete(String result) {
                        // The reply's body is Base64-decoded and parsed into hetoninfo, which the
                        // handler reads afterwards. res 1 leads to FINISH_CODE and any other value
                        // to FINISH_CODE_OUT.
                        JsonmModel homeinfoa = gson.fromJson(result, JsonmModel.class);
                        String body = Base64Utils.getFromBase64(homeinfoa.getBody());
                        hetoninfo = gson.fromJson(body, HeTonEntry.class);
                        if (hetoninfo.getRes() == 1) {
                            handler.sendEmptyMessage(FINISH_CODE);
                        } else {
                            handler.sendEmptyMessage(FINISH_CODE_OUT);
                        }
                    }
                    @Override
                    public void onRequestErr(String err) {
                        handler.sendEmptyMessage(FINISH_CODE_FAIL);
                    }
                });
    }
    /**
     * Created as a field while the activity is constructed, so it runs on the main thread. The
     * HTTP callback only sends message codes, and every dialog, toast and finish call happens
     * here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH_CODE:
                    // On success the server message is shown and the screen closes; with
                    // typestatus 1 it first returns result code 78 to the caller.
                    dialog.dismiss();
                    ToastUtils.show(HetongWebView.this, hetoninfo.getMsg());
                    if (typestatus == 1){
                        setResult(78);
                    }
                    finish();
                    break;
                // On a refusal the server message is shown and the page stays, so the user can try
                // again.
                case FINISH_CODE_OUT:
                    dialog.dismiss();
                    ToastUtils.show(HetongWebView.this, hetoninfo.getMsg());
                    break;
                case FINISH_CODE_FAIL:
                    // A request error shows the fixed 数据异常 message and leaves the page open.
                    dialog.dismiss();
                    ToastUtils.show(HetongWebView.this, "数据异常");
                    break;
            }
        }
    };

}
