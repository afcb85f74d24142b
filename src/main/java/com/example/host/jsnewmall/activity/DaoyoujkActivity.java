/*
 * Shows one guide-loan approval request and lets the user approve it, return it, or close the
 * message. onCreate loads the cached login and the intent extras, then sends two independent GET
 * requests: one for the loan application and one for the approval opinions. Each callback only
 * stores its parsed result and posts a code to handler, and handler builds the lists and wires the
 * buttons. Approve and return hand off to ShenpiTijiaoActivity. When msgtype is 2, only a finish
 * button is shown; it posts feedback for the message and goes back to MainActivity.
 */
package com.example.host.jsnewmall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.adapter.ChaoyusuanSecondAdapter;
import com.example.host.jsnewmall.adapter.DaoyoujkAdapter;
import com.example.host.jsnewmall.model.DaoyoujkEntry;
import com.example.host.jsnewmall.model.NetLoginEntry;
import com.example.host.jsnewmall.model.ShenpiyijianEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.NetHttpUtils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.MeasureListView;
import com.example.host.jsnewmall.view.PhoneTopStateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uu1.nmw.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DaoyoujkActivity extends BaseActivity {

    /**
     * Codes that the network callbacks post to handler; each case in handleMessage reacts to
     * exactly one of them.
     */
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;

    private static final int FINISH_YIJIAN_CODE = 104;
    private static final int FINISH_YIJIAN_ERROR_CODE = 105;
    private static final int FINISH_GUANBI_CODE = 106;
    private static final int FINISH_GUANBI_ERROR_CODE = 107;

    private TextView mTvtongguo;
    private TextView mTvtuihui;
    private TextView mTvbottomfinish;

    /**
     * requestid picks the loan application fetched in initdata; route holds '&'-separated query
     * parameters that are reused for the opinions request and passed on unchanged to the submit
     * screen.
     */
    private String requestid;
    private String route;
    /**
     * Receiver id sent in the feedback body; it comes from the cached sub-identity, or else from
     * the first sub-identity of the cached login.
     */
    private int userid;

    /**
     * Both fall back to 0 when the extra is absent; messageid goes into the feedback URL, and
     * msgtype 2 switches the bottom bar to the single finish button.
     */
    private int messageid;
    private int msgtype;

    private NetLoginEntry netlogininfo;
    private ACacheUtils aCacheUtils;
    private String strbase;
    private String token;

    Gson gson=new Gson();
    private MeasureListView mListfirstview;
    private DaoyoujkEntry bodyinfo;
    private List<ShenpiyijianEntry> mYijianinfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 19 the status and navigation bars become translucent, content is laid out
        // beneath them, and the status bar icons turn dark.
        if (Build.VERSION.SDK_INT>=19){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(), true);
        }
        setContentView(R.layout.activity_shenpi_chaoyusuan_view);
        aCacheUtils=ACacheUtils.get(this);

        // The login entry must be read before getintentdata, whose fallback for userid reads the
        // first sub-identity from it.
        if (aCacheUtils.getAsJSONObject("netlogininfo")!=null){
            netlogininfo=gson.fromJson(aCacheUtils.getAsJSONObject("netlogininfo").toString(),NetLoginEntry.class);
        }

        // getintentdata must run before initdata, because initdata builds both request URLs from
        // requestid and route.
        getintentdata();
        initfirstview();
        initdata();

    }

    private void getintentdata() {
        Intent intent=getIntent();
        requestid=intent.getStringExtra("requestid");
        route=intent.getStringExtra("route");
        messageid=intent.getIntExtra("messageid",0);
        msgtype=intent.getIntExtra("msgtype",0);
        // A cached sub-identity takes precedence over the login's own list of sub-identities.
        if (aCacheUtils.getAsObject("subinfo")!=null){
            NetLoginEntry.SubIdentitiesBean subinfo= (NetLoginEntry.SubIdentitiesBean) aCacheUtils.getAsObject("subinfo");
            userid=subinfo.getUserID();
        }else {
            userid=netlogininfo.getSubIdentities().get(0).getUserID();
        }


    }

    private void initfirstview() {
        TextView mTvTitlte=(TextView)findViewById(R.id.tv_title_name_change);
        mTvTitlte.setText("导游借款审批");
        mTvTitlte.setTextColor(getApplicationContext().getResources().getColor(R.color.dark_6));
        ImageView mImgmessage=(ImageView)findViewById(R.id.img_title_message);
        mImgmessage.setVisibility(View.GONE);
        LinearLayout mBack=(LinearLayout)findViewById(R.id.iv_back);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private void initdata() {
        // Token and header are kept in fields because the feedback post in initlistener sends them
        // again.
        token= SharedPreferencesUtils.getNetToken(this);
        strbase=aCacheUtils.getAsString("netheaderbase64");

        // The callback only parses the result and posts a code, so views are touched only in
        // handleMessage.
        NetHttpUtils.dogetNetContent(token, "business_tourism/finance/guide_loan_apply/"+requestid, strbase, new NetHttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                bodyinfo=gson.fromJson(result,DaoyoujkEntry.class);
                handler.sendEmptyMessage(FINISH_CODE);

            }

            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(ERROR_CODE);
            }
        });
        // Only the first two '&'-separated segments are kept, for example "a=1&b=2&c=3" becomes
        // "a=1&b=2", so route must contain at least one '&'.
        String[] strroute=route.split("&");
        String strroutesss=strroute[0]+"&"+strroute[1];

        // This request runs alongside the first and the two may finish in either order; each
        // handler case fills its own list, so neither waits for the other.
        NetHttpUtils.dogetNetContent(token, "infrastructure_bpm/workflow_audings/?"+strroutesss+"&simulation=true", strbase, new NetHttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                mYijianinfo=gson.fromJson(result,new TypeToken<List<ShenpiyijianEntry>>(){}.getType());
                handler.sendEmptyMessage(FINISH_YIJIAN_CODE);
            }

            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(FINISH_YIJIAN_ERROR_CODE);
            }
        });


    }

    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so
     * handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case FINISH_CODE:
                    // initview must come before initlistener, since the listeners attach to views
                    // that initview looks up; if the loan request fails, the buttons get no
                    // listeners at all.
                    initview();
                    initlistener();
                    break;
                case ERROR_CODE:
                    ToastUtils.show(DaoyoujkActivity.this,"数据异常");

                    break;
                case FINISH_YIJIAN_CODE:
                    // The opinions list is filled independently of initview, so it can appear
                    // before or without the loan details.
                    MeasureListView mListSecondview= (MeasureListView) findViewById(R.id.list_chaoyusuan_secondview);
                    ChaoyusuanSecondAdapter secondAdapter=new ChaoyusuanSecondAdapter(DaoyoujkActivity.this,mYijianinfo);
                    mListSecondview.setAdapter(secondAdapter);
                    break;
                case FINISH_YIJIAN_ERROR_CODE:
                    ToastUtils.show(DaoyoujkActivity.this,"审批意见获取失败");

                    break;

                case FINISH_GUANBI_CODE:
                    // After the feedback post succeeds, MainActivity opens with extra "id" 7 and
                    // this screen closes.
                    Intent intent=new Intent(DaoyoujkActivity.this, MainActivity.class);
                    intent.putExtra("id",7);
                    startActivity(intent);
                    finish();
                    break;

                case FINISH_GUANBI_ERROR_CODE:
                    ToastUtils.show(DaoyoujkActivity.this,"数据异常，无法关闭");

                    break;

            }
        }
    };


    private void initview() {
        mListfirstview= (MeasureListView) findViewById(R.id.list_chaoyusuan_firstview);
        DaoyoujkAdapter firstAdapter=new DaoyoujkAdapter(this,bodyinfo);
        mListfirstview.setAdapter(firstAdapter);
        LinearLayout mLnbottomlayout= (LinearLayout) findViewById(R.id.ln_bottom_layout);
        mTvbottomfinish= (TextView) findViewById(R.id.tv_bottom_finish);
        // With msgtype 2 only the finish button is visible; any other value shows the
        // approve/return bar instead.
        if (msgtype==2){
            mLnbottomlayout.setVisibility(View.GONE);
            mTvbottomfinish.setVisibility(View.VISIBLE);
        }else {
            mLnbottomlayout.setVisibility(View.VISIBLE);
            mTvbottomfinish.setVisibility(View.GONE);
        }
        mTvtongguo= (TextView) findViewById(R.id.tv_btn_tongguo);
        mTvtuihui= (TextView) findViewById(R.id.tv_btn_tuihui);
    }
    private void initlistener() {
        // Approve and return open the same submit screen with the same route and messageid and
        // differ only in approvetype, 2 or 3.
        mTvtongguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(DaoyoujkActivity.this,ShenpiTijiaoActivity.class);
                intent.putExtra("route",route);
                intent.putExtra("approvetype",2);
                intent.putExtra("messageid",messageid);
                startActivity(intent);
            }
        });
        mTvtuihui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(DaoyoujkActivity.this,ShenpiTijiaoActivity.class);
                intent.putExtra("route",route);
                intent.putExtra("approvetype",3);
                intent.putExtra("messageid",messageid);
                startActivity(intent);
            }
        });

        mTvbottomfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jbody = null;
                try {
                    // jbody is created before put is called, so if put throws, an empty object is
                    // still posted.
                    jbody = new JSONObject();
                    jbody.put("ReceiveUserID",userid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                NetHttpUtils.dopostNetContent(token, strbase, "core_message/messages/" + messageid + "/feedback", jbody, new NetHttpUtils.CallBack() {
                    @Override
                    public void onRequestComplete(String result) {
                        handler.sendEmptyMessage(FINISH_GUANBI_CODE);

                    }

                    @Override
                    public void onRequestErr(String err) {
                        handler.sendEmptyMessage(FINISH_GUANBI_ERROR_CODE);
                    }
                });

            }
        });

    }


}
