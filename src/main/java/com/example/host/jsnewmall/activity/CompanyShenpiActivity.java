/*
 * Shows an over-budget approval request with its cost details and workflow opinions, and lets the
 * user act on it. onCreate loads cached login data, reads the intent extras and sets up the title
 * bar. initdata then fires two independent GET requests, for the cost details and for the audit
 * opinions. Each callback stores its parsed reply in a field and posts a code to handler, which
 * builds the matching list on the main thread. The action buttons get their listeners only after
 * the details arrive. Two of them open ShenpiTijiaoActivity with a different approvetype, and the
 * close button posts feedback for the message and then returns to MainActivity.
 */
package com.example.host.jsnewmall.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.adapter.ChaoyusuanFirstAdapter;
import com.example.host.jsnewmall.adapter.ChaoyusuanSecondAdapter;
import com.example.host.jsnewmall.model.ChaoyusuanEntry;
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

public class CompanyShenpiActivity extends BaseActivity {
    /**
     * Written by the details callback and read by initview once FINISH_CODE arrives.
     */
    private ChaoyusuanEntry bodyinfo;
    private MeasureListView mListfirstview;
    Gson gson = new Gson();
    /**
     * The six codes form success and failure pairs for three requests: details (100/101), opinions
     * (104/105) and close feedback (106/107).
     */
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;
    private static final int FINISH_YIJIAN_CODE = 104;
    private static final int FINISH_YIJIAN_ERROR_CODE = 105;
    private static final int FINISH_GUANBI_CODE = 106;
    private static final int FINISH_GUANBI_ERROR_CODE = 107;
    /**
     * Appended to the cost-applies request path.
     */
    private String requestid;
    private ACacheUtils aCacheUtils;
    private String token;
    private TextView mTvtongguo;
    private TextView mTvtuihui;
    /**
     * Only its first two '&'-separated parts go into the opinions query, but the full string is
     * forwarded to the submit screen.
     */
    private String route;
    /**
     * Used in the feedback URL and forwarded to the submit screen; defaults to 0 when the extra is
     * missing.
     */
    private int messageid;
    /**
     * Taken ready-made from the cache key "netheaderbase64" and reused by every request here,
     * including the later close request.
     */
    private String strbase;
    private NetLoginEntry netlogininfo;
    private int userid;
    private TextView mTvbottomfinish;
    private List<ShenpiyijianEntry> mYijianinfo;
    /**
     * A value of 2 shows only the close button in place of the two-button bar.
     */
    private int msgtype;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH_CODE:
                    // The buttons are found and wired only here, so they have no click handling
                    // until the details request succeeds.
                    initview();
                    initlistener();
                    break;
                case ERROR_CODE:
                    ToastUtils.show(CompanyShenpiActivity.this,"数据异常");
                    break;
                case FINISH_YIJIAN_CODE:
                    // The opinions may arrive before or after the details; this branch touches
                    // only its own list, so the arrival order does not matter.
                    MeasureListView mListSecondview = (MeasureListView) findViewById(R.id.list_chaoyusuan_secondview);
                    ChaoyusuanSecondAdapter secondAdapter = new ChaoyusuanSecondAdapter(CompanyShenpiActivity.this,mYijianinfo);
                    mListSecondview.setAdapter(secondAdapter);
                    break;
                case FINISH_YIJIAN_ERROR_CODE:
                    ToastUtils.show(CompanyShenpiActivity.this,"审批意见获取失败");
                    break;
                case FINISH_GUANBI_CODE:
                    // After the feedback succeeds, MainActivity is opened with extra id 7 and this
                    // screen is closed.
                    Intent intent = new Intent(CompanyShenpiActivity.this, MainActivity.class);
                    intent.putExtra("id", 7);
                    startActivity(intent);
                    finish();
                    break;
                case FINISH_GUANBI_ERROR_CODE:
                    ToastUtils.show(CompanyShenpiActivity.this,"数据异常，无法关闭");
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and later, the status and navigation bars become translucent and the content
        // extends under them, with dark status-bar icons also requested through the MIUI helper.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(), true);  //MIUI 状态栏深色字体
        }
        setContentView(R.layout.activity_shenpi_chaoyusuan_view);
        aCacheUtils = ACacheUtils.get(this);
        // Must run before getintentdata, whose fallback reads the first sub-identity from
        // netlogininfo.
        if (aCacheUtils.getAsJSONObject("netlogininfo")!=null) {
            netlogininfo = gson.fromJson(aCacheUtils.getAsJSONObject("netlogininfo").toString(), NetLoginEntry.class);
        }
        // Extras must be read before initdata, which builds both URLs from requestid and route.
        getintentdata();
        initfirstview();
        initdata();
    }

    private void getintentdata() {
        Intent intent = getIntent();
        requestid = intent.getStringExtra("requestid");
        route= intent.getStringExtra("route");
        messageid= intent.getIntExtra("messageid",0);
        msgtype= intent.getIntExtra("msgtype",0);
        // A separately cached sub-identity is preferred; otherwise the first one in the login data
        // supplies the user id.
        if (aCacheUtils.getAsObject("subinfo")!=null) {
            NetLoginEntry.SubIdentitiesBean subinfo = (NetLoginEntry.SubIdentitiesBean) aCacheUtils.getAsObject("subinfo");
            userid = subinfo.getUserID();
        } else {
            NetLoginEntry.SubIdentitiesBean subinfo0 = netlogininfo.getSubIdentities().get(0);
            userid = subinfo0.getUserID();
        }
    }

    private void initdata() {
        // Kept in fields because the close button's POST reuses them later.
        token = SharedPreferencesUtils.getNetToken(this);
        strbase =  aCacheUtils.getAsString("netheaderbase64");
        // The two requests are sent back to back with no ordering between them, and each reports
        // through its own message codes.
        NetHttpUtils.dogetNetContent
                (
                        token,
                        "business_tourism/finance/get_cost_applies/"+requestid,
                        strbase,
                        new NetHttpUtils.CallBack(){
                            @Override
                            public void onRequestComplete(String result) {
                                bodyinfo= gson.fromJson(result,ChaoyusuanEntry.class);
                                handler.sendEmptyMessage(FINISH_CODE);
                            }
                            @Override
                            public void onRequestErr(String err) {
                                handler.sendEmptyMessage(ERROR_CODE);

                            }
                        }
                );
        // For route "a=1&b=2&c=3" the query becomes "?a=1&b=2&simulation=true"; route must contain
        // at least one '&', or reading strroute[1] throws.
        String[] strroute = (route).split("&");
        String strroutesss = strroute[0]+"&"+strroute[1];

        NetHttpUtils.dogetNetContent
                (
                        token,
                        "infrastructure_bpm/workflow_audings/?"+strroutesss+"&simulation=true",
                        strbase,
                        new NetHttpUtils.CallBack(){
                            @Override
                            public void onRequestComplete(String result) {
                                // A TypeToken is needed because the reply is a JSON array and the
                                // list's element type is erased at runtime.
                                mYijianinfo= gson.fromJson(result,new TypeToken<List<ShenpiyijianEntry>>(){}.getType());
                                handler.sendEmptyMessage(FINISH_YIJIAN_CODE);
                            }
                            @Override
                            public void onRequestErr(String err) {
                                handler.sendEmptyMessage(FINISH_YIJIAN_ERROR_CODE);
                            }
                        }
                );
    }

    /**
     * Sets up the static title bar straight away, without waiting for any network data.
     */
    private void initfirstview() {
        TextView mTvTitlte = (TextView) findViewById(R.id.tv_title_name_change);
        mTvTitlte.setText("超预算审批");
        mTvTitlte.setTextColor (getApplicationContext().getResources().getColor(R.color.dark_6));
        ImageView mImgMessage = (ImageView) findViewById(R.id.img_title_message);
        mImgMessage.setVisibility(View.GONE);
        LinearLayout mBack = (LinearLayout) findViewById(R.id.iv_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();//返回上一个Activity
            }
        });
    }


    /**
     * Runs from the handler after bodyinfo is set, since the first adapter reads it.
     */
    private void initview() {
        mListfirstview = (MeasureListView) findViewById(R.id.list_chaoyusuan_firstview);
        ChaoyusuanFirstAdapter firstAdapter = new ChaoyusuanFirstAdapter(this,bodyinfo);
        mListfirstview.setAdapter(firstAdapter);
        LinearLayout mLnbottomlayout = (LinearLayout) findViewById(R.id.ln_bottom_layout);
        mTvbottomfinish= (TextView) findViewById(R.id.tv_bottom_finish);
        // msgtype 2 shows only the close button; any other value shows the two-button bar.
        if (msgtype==2){
            mLnbottomlayout.setVisibility(View.GONE);
            mTvbottomfinish.setVisibility(View.VISIBLE);
        }else{
            mLnbottomlayout.setVisibility(View.VISIBLE);
            mTvbottomfinish.setVisibility(View.GONE);
        }

        mTvtongguo = (TextView) findViewById(R.id.tv_btn_tongguo);
        mTvtuihui= (TextView) findViewById(R.id.tv_btn_tuihui);
    }

    private void initlistener() {
        // Both buttons open the same submit screen with route and messageid; they differ only by
        // approvetype, 2 here and 3 for the second button.
        mTvtongguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CompanyShenpiActivity.this, ShenpiTijiaoActivity.class);
                intent.putExtra("route", route);
                intent.putExtra("approvetype", 2);
                intent.putExtra("messageid",messageid);
                startActivity(intent);
            }
        });
        mTvtuihui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CompanyShenpiActivity.this, ShenpiTijiaoActivity.class);
                intent.putExtra("route", route);
                intent.putExtra("approvetype", 3);
                intent.putExtra("messageid",messageid);
                startActivity(intent);
            }
        });
        // Posts feedback for this message on behalf of userid; the reply body is ignored, and only
        // success or failure decides the next step.
        mTvbottomfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jbody = null;
                try {
                    jbody = new JSONObject();
                    jbody.put("ReceiveUserID", userid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The POST helper takes strbase before the path, the reverse of the GET helper's
                // order.
                NetHttpUtils.dopostNetContent
                        (
                                token,
                                strbase,
                                "core_message/messages/"+messageid+"/feedback",
                                jbody,
                                new NetHttpUtils.CallBack(){
                                    @Override
                                    public void onRequestComplete(String result) {
                                        handler.sendEmptyMessage(FINISH_GUANBI_CODE);
                                    }

                                    @Override
                                    public void onRequestErr(String err) {
                                        handler.sendEmptyMessage(FINISH_GUANBI_ERROR_CODE);
                                    }
                                }
                        );
            }
        });
    }
}
