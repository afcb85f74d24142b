/*
 * Shows a fee-adjustment approval screen. On create it reads the cached login identity, picks the
 * acting user id, then issues two independent GET requests: one for the request body and one for
 * the simulated workflow audit opinions. Network callbacks only store parsed results in fields and
 * post a message code, and the handler then builds the lists and button listeners. The two
 * requests race, so either list may fill first, and the buttons are wired only after the body
 * arrives. The bottom buttons either open a submit screen with an approve type, or post message
 * feedback and return to the main screen.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.adapter.ChaoyusuanSecondAdapter;
import com.example.host.jsnewmall.adapter.ShoufeispAdapter;
import com.example.host.jsnewmall.model.NetLoginEntry;
import com.example.host.jsnewmall.model.ShenpiyijianEntry;
import com.example.host.jsnewmall.model.ShouFeispEntry;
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

public class ShoufeispActivity extends BaseActivity {

    /**
     * Message codes posted by the network callbacks and dispatched in handler; each pair is the
     * success and failure outcome of one request.
     */
    private static final int  FINISH_CODE=100;
    private static final int  ERROR_CODE=101;
    private static final int  FINISH_YIJIAN_CODE=104;
    private static final int  FINISH_YIJIAN_ERROR_CODE=105;
    private static final int  FINISH_GUANBI_CODE=106;
    private static final int  FINISH_GUANBI_ERROR_CODE=107;
    Gson gson=new Gson();
    private MeasureListView mListfirstview;
    private ACacheUtils aCacheUtils;
    private TextView mTvbottomfinish;
    private TextView mTvtongguo;
    private TextView mTvtuihui;
    private String token;
    private NetLoginEntry netlogininfo;
    /**
     * Taken from the cached sub-identity when present, otherwise from the first sub-identity of
     * the login info; sent as ReceiveUserID in the feedback post.
     */
    private int userid;
    private String requestid;
    private String route;
    /**
     * Written by the body request callback before FINISH_CODE is posted and read in initview, so
     * it is null until that message arrives.
     */
    private ShouFeispEntry bodyinfo;
    /**
     * Audit opinions from the workflow request, handed to the second list's adapter when
     * FINISH_YIJIAN_CODE arrives.
     */
    private List<ShenpiyijianEntry> mYijianinfo;
    private String strbase;
    /**
     * Read from the intent with default 0; only the value 2 switches the bottom area to the single
     * finish button.
     */
    private int msgtype;
    private int messageid;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and above the window draws under translucent system bars with dark status bar
        // icons.
        if(Build.VERSION.SDK_INT>=19){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams. FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    |View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            PhoneTopStateView.MIUISetStatusBarLightMode(ShoufeispActivity.this.getWindow(),true);
        }
        setContentView(R.layout.activity_shenpi_chaoyusuan_view);
        aCacheUtils=ACacheUtils.get(ShoufeispActivity.this);
        // Login info is parsed only when cached; if it is absent netlogininfo stays null, so
        // getintentdata then depends on a cached subinfo entry.
        if (aCacheUtils.getAsJSONObject("netlogininfo")!=null){
            netlogininfo=gson.fromJson(aCacheUtils.getAsJSONObject("netlogininfo").toString(), NetLoginEntry.class);
        }
        // Order matters: getintentdata needs aCacheUtils and netlogininfo set above, and initdata
        // needs requestid and route from the intent.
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
        if (aCacheUtils.getAsObject("subinfo")!=null){
            NetLoginEntry.SubIdentitiesBean subinfo= (NetLoginEntry.SubIdentitiesBean) aCacheUtils.getAsObject("subinfo");
            userid=subinfo.getUserID();
        }else {
            userid=netlogininfo.getSubIdentities().get(0).getUserID();
        }
    }

    private void initfirstview() {
        TextView mTvTitlte=(TextView)findViewById(R.id.tv_title_name_change);
        mTvTitlte.setText("收费调整审批");
        mTvTitlte.setTextColor(getApplicationContext().getResources().getColor(R.color.dark_6));
        ImageView mImgMessage=(ImageView) findViewById(R.id.img_title_message);
        mImgMessage.setVisibility(View.GONE);
        LinearLayout mBack=(LinearLayout)findViewById(R.id.iv_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RelativeLayout mRllayout=(RelativeLayout)findViewById(R.id.rl_chaoyusuan_layout);
        mRllayout.setVisibility(View.GONE);
    }

    private void initdata() {
        token = SharedPreferencesUtils.getNetToken(ShoufeispActivity.this);
        strbase=aCacheUtils.getAsString("netheaderbase64");
        // The callback parses the JSON into bodyinfo before posting FINISH_CODE, so the handler
        // always sees the parsed value.
        NetHttpUtils.dogetNetContent(token, "business_tourism/orders/get_pay_change/"+ requestid,strbase, new NetHttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                bodyinfo=gson.fromJson(result,ShouFeispEntry.class);
                handler.sendEmptyMessage(FINISH_CODE);
            }
            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(ERROR_CODE);
            }
        });
        // Keeps only the first two '&'-separated parts of route, so "a=1&b=2&c=3" becomes
        // "a=1&b=2" and the query ends with "&simulation=true"; route must be non-null and have at
        // least two parts or this throws.
        String[] strroute=route.split("&");
        String strroutesss=strroute[0]+"&"+strroute[1];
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

    private void initview() {
        mListfirstview=(MeasureListView) findViewById(R.id.list_chaoyusuan_firstview);
        // Needs bodyinfo, which is why initview is called only from the FINISH_CODE case.
        ShoufeispAdapter firstAdapter=new ShoufeispAdapter(ShoufeispActivity.this,bodyinfo);
        mListfirstview.setAdapter(firstAdapter);
        LinearLayout mLnbottomlayout=(LinearLayout)findViewById(R.id.ln_bottom_layout);
        mTvbottomfinish=(TextView)findViewById(R.id.tv_bottom_finish);
        // msgtype 2 shows only tv_bottom_finish; any other value shows the approve and return pair
        // instead.
        if (msgtype==2){
            mLnbottomlayout.setVisibility(View.GONE);
            mTvbottomfinish.setVisibility(View.VISIBLE);
        }else {
            mLnbottomlayout.setVisibility(View.VISIBLE);
            mTvbottomfinish.setVisibility(View.GONE);
        }
        mTvtongguo=(TextView)findViewById(R.id.tv_btn_tongguo);
        mTvtuihui=(TextView)findViewById(R.id.tv_btn_tuihui);
        }

    /**
     * Must run after initview, which assigns the three buttons. Approve and return both open
     * ShenpiTijiaoActivity with the same route and messageid and differ only in approvetype, 2 or
     * 3.
     */
    private void initlistener() {
        mTvtongguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ShoufeispActivity.this,ShenpiTijiaoActivity.class);
                intent.putExtra("route",route);
                intent.putExtra("approvetype",2);
                intent.putExtra("messageid",messageid);
                startActivity(intent);
            }
        });
        mTvtuihui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ShoufeispActivity.this,ShenpiTijiaoActivity.class);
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
                    jbody = new JSONObject();
                    jbody.put("ReceiveUserID",userid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Posts feedback for messageid; success leads to MainActivity with extra id 7 and
                // closes this screen, while failure only shows a toast.
                NetHttpUtils.dopostNetContent(token,strbase,"core_message/messages/"+messageid+"/feedback",jbody,new NetHttpUtils.CallBack() {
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

    /**
     * Created in a field initializer, so it is bound to the looper of the thread constructing the
     * activity; all view work driven by network results runs here, whatever thread the callbacks
     * use.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
                // Builds the body list and then wires the buttons, in that order, because the
                // listeners use views found in initview.
                case FINISH_CODE:
                    initview();
                    initlistener();
                    break;
                case ERROR_CODE:
                    ToastUtils.show(ShoufeispActivity.this,"数据异常");
                    break;
                case FINISH_YIJIAN_CODE:
                    // The second list is set up here rather than in initview, so it can fill even
                    // if the body request fails or has not yet finished.
                    MeasureListView   mListSecondview=(MeasureListView) findViewById(R.id.list_chaoyusuan_secondview);
                    ChaoyusuanSecondAdapter secondAdapter=new ChaoyusuanSecondAdapter(ShoufeispActivity.this,mYijianinfo);
                    mListSecondview.setAdapter(secondAdapter);
                    break;
                case FINISH_YIJIAN_ERROR_CODE:
                    ToastUtils.show(ShoufeispActivity.this,"审批意见获取失败");
                    break;
                case  FINISH_GUANBI_CODE:
                    Intent intent=new Intent(ShoufeispActivity.this,MainActivity.class);
                    intent.putExtra("id",7);
                    startActivity(intent);
                    finish();
                    break;
                case  FINISH_GUANBI_ERROR_CODE:
                    ToastUtils.show(ShoufeispActivity.this,"数据异常，无法关闭");
                    break;
            }

        }
    };

}
