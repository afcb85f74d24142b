/*
 * Shows one repayment request for approval by loading the request details and the workflow audit
 * opinions through two independent GET calls, then filling two MeasureListViews. Each network
 * callback only stores its parsed result in a field and posts a message code to the handler, so
 * all view work runs in handleMessage on the thread that created the activity. The action buttons
 * are wired only after the details arrive, because initlistener relies on views that initview
 * looks up. From the bottom area the user either opens ShenpiTijiaoActivity with route and
 * messageid, or, when msgtype is 2, posts a feedback message and returns to MainActivity.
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
import android.widget.TextView;

import com.example.host.jsnewmall.adapter.ChaoyusuanSecondAdapter;
import com.example.host.jsnewmall.adapter.FeiyonghkAdapter;
import com.example.host.jsnewmall.model.FeiyonghkEntry;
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

public class FeiyongHuankActivity extends BaseActivity {
    Gson gson = new Gson();
    private MeasureListView mListfirstview;

    /**
     * Message codes carried from network callbacks to the handler; each success code has a
     * matching error code, and the values only need to be distinct within this activity.
     */
    private static final int FINISH_CODE=100;
    private static final int ERROR_CODE=101;
    private static final int FINISH_YIJIAN_CODE=104;
    private static final int FINISH_YIJIAN_ERROR_CODE=105;
    private static final int FINISH_GUANBI_CODE=106;
    private static final int FINISH_GUANBI_ERROR_CODE=107;

    private String requestid;
    private String route;
    private String strbase;
    private String token;
    private ACacheUtils aCacheUtils;
    /**
     * Set by the details callback before FINISH_CODE is posted, so initview sees the parsed entry.
     */
    private FeiyonghkEntry bodyinfo;
    /**
     * Audit opinion list parsed from the workflow call and shown in the second list.
     */
    private List<ShenpiyijianEntry> mYijianinfo;

    private TextView mTvtongguo;
    private TextView mTvtuihui;
    private TextView mTvbottomfinish;

    /**
     * Receiver id sent in the feedback POST; taken from the cached sub-identity if present, else
     * from the first sub-identity of the cached login info.
     */
    private int userid;
    /**
     * Read from the launching intent; both default to 0 when the extra is missing, and msgtype 2
     * switches the bottom area to the single finish button.
     */
    private int messageid,msgtype;


    private  NetLoginEntry netlogininfo;
    /**
     * Created during construction with no looper argument, so it binds to the main thread's looper
     * and handleMessage can touch views.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            switch (msg.what){
                case FINISH_CODE:

                    // initview must run before initlistener, since it assigns the three TextViews
                    // that initlistener attaches click handlers to.
                    initview();
                    initlistener();

                    break;

                case ERROR_CODE:

                    ToastUtils.show(FeiyongHuankActivity.this,"数据异常");

                    break;


                case FINISH_GUANBI_CODE:

                    // After a successful feedback POST the activity opens MainActivity with extra
                    // id 7 and closes itself.
                    Intent intent=new Intent(FeiyongHuankActivity.this,MainActivity.class);
                    intent.putExtra("id",7);
                    startActivity(intent);

                    finish();

                    break;


                case FINISH_YIJIAN_CODE:

                    // The audit list does not depend on the details list, so this case can arrive
                    // before or after FINISH_CODE.
                    MeasureListView mListSecondview=(MeasureListView) findViewById(R.id.list_chaoyusuan_secondview);

                    ChaoyusuanSecondAdapter secondAdapter=new ChaoyusuanSecondAdapter(FeiyongHuankActivity.this,mYijianinfo);
                    mListSecondview.setAdapter(secondAdapter);

                    break;

                case FINISH_YIJIAN_ERROR_CODE:

                    ToastUtils.show(FeiyongHuankActivity.this,"审批意见获取失败");


                    break;

                case FINISH_GUANBI_ERROR_CODE:

                    ToastUtils.show(FeiyongHuankActivity.this,"数据异常，无法关闭");

                    break;
            }
        }
    };
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Translucent status and navigation bars with a light status bar on API 19 and later;
        // older versions keep the default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(), true);
        }


        setContentView(R.layout.activity_shenpi_chaoyusuan_view);

        aCacheUtils=ACacheUtils.get(this);

        // The cached login info is read once to test and once to parse; without it netlogininfo
        // stays null.
        if (aCacheUtils.getAsJSONObject("netlogininfo")!=null){
            netlogininfo=gson.fromJson(aCacheUtils.getAsJSONObject("netlogininfo").toString(), NetLoginEntry.class);
        }

        // Order matters: getintentdata needs aCacheUtils and netlogininfo, and initdata needs
        // route and requestid from the intent.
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
            NetLoginEntry.SubIdentitiesBean subinfo=(NetLoginEntry.SubIdentitiesBean)aCacheUtils.getAsObject("subinfo");
            userid=subinfo.getUserID();
        }else {
            userid=netlogininfo.getSubIdentities().get(0).getUserID();
        }


    }

    private void initfirstview() {


        TextView mTvTitlte=(TextView)findViewById(R.id.tv_title_name_change);

        mTvTitlte.setText("费用还款审批");

        mTvTitlte.setTextColor(getApplicationContext().getResources().getColor(R.color.dark_6));


        ImageView mMessage=(ImageView) findViewById(R.id.img_title_message);
        mMessage.setVisibility(View.GONE);

        LinearLayout mBack=(LinearLayout) findViewById(R.id.iv_back);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });


    }

    private void initdata() {

        // token and strbase are kept in fields because the feedback POST in initlistener reuses
        // them.
        token=SharedPreferencesUtils.getNetToken(this);
        strbase=aCacheUtils.getAsString("netheaderbase64");


        // Both requests are started back to back and may complete in either order; requestid goes
        // in as a query parameter.
        NetHttpUtils.dogetNetContent(token, "business_tourism/finance/get_repay_info?id=" + requestid, strbase, new NetHttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {

                bodyinfo=gson.fromJson(result,FeiyonghkEntry.class);
                handler.sendEmptyMessage(FINISH_CODE);

            }

            @Override
            public void onRequestErr(String err) {

                handler.sendEmptyMessage(ERROR_CODE);

            }
        });


        // 拼接route的URL

        String[] strroute=route.split("&");

        // Only the first two &-separated pieces of route are kept, e.g. "a=1&b=2&c=3" becomes
        // "a=1&b=2", and simulation=true is appended below.
        String strroutesss=strroute[0] + "&" + strroute[1];

        NetHttpUtils.dogetNetContent(token, "infrastructure_bpm/workflow_audings/?" + strroutesss + "&simulation=true", strbase, new NetHttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {

                // The TypeToken carries the generic List type so Gson builds ShenpiyijianEntry
                // items rather than untyped maps.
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
        FeiyonghkAdapter firstAdapter=new FeiyonghkAdapter(this,bodyinfo);
        mListfirstview.setAdapter(firstAdapter);


        LinearLayout mLnbottomlayout=(LinearLayout) findViewById(R.id.ln_bottom_layout);
        mTvbottomfinish=(TextView)findViewById(R.id.tv_bottom_finish);

        // msgtype 2 hides the bar holding mTvtongguo and mTvtuihui and shows only mTvbottomfinish;
        // any other value, including the default 0, shows the bar instead.
        if (msgtype==2){

            mLnbottomlayout.setVisibility(View.GONE);

            mTvbottomfinish.setVisibility(View.VISIBLE);


        }else{

            mLnbottomlayout.setVisibility(View.VISIBLE);

            mTvbottomfinish.setVisibility(View.GONE);

        }

        mTvtongguo=(TextView)findViewById(R.id.tv_btn_tongguo);
        mTvtuihui=(TextView)findViewById(R.id.tv_btn_tuihui);
    }

    private void initlistener() {

        mTvtongguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent=new Intent(FeiyongHuankActivity.this,ShenpiTijiaoActivity.class);
                intent.putExtra("route",route);
                // approvetype 2 here versus 3 for mTvtuihui is the only difference between the two
                // submissions; route and messageid are passed unchanged.
                intent.putExtra("approvetype",2);
                intent.putExtra("messageid",messageid);

                startActivity(intent);

            }
        });

        mTvtuihui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(FeiyongHuankActivity.this,ShenpiTijiaoActivity.class);
                intent.putExtra("route",route);
                intent.putExtra("approvetype",3);
                intent.putExtra("messageid",messageid);

                startActivity(intent);

            }
        });

        mTvbottomfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                JSONObject jbody=null;
                try {

                    // jbody is created before put, so even if put throws it is an empty object
                    // rather than null.
                    jbody=new JSONObject();
                    jbody.put("ReceiveUserID",userid);
                }catch (JSONException e){
                    e.printStackTrace();
                }


                // The feedback path is built from messageid, e.g. 42 gives
                // core_message/messages/42/feedback.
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
