/*
 * Shows a visitor refund approval screen for one request and lets the user approve, return or
 * close the related message. onCreate loads the cached login data before reading the intent,
 * because the user id can fall back to that login data. initdata then starts two independent GET
 * requests: the refund details by requestid, and the approval opinions from the route. Each
 * request reports back to the main-thread handler with its own message code. Refund details are
 * needed before the buttons and first list are bound, so initview and initlistener run only when
 * FINISH_CODE arrives. The opinions list is bound separately whenever its own reply comes in, in
 * either order.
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
import com.example.host.jsnewmall.adapter.YoukeTkAdapter;
import com.example.host.jsnewmall.model.NetLoginEntry;
import com.example.host.jsnewmall.model.ShenpiyijianEntry;
import com.example.host.jsnewmall.model.YouketkFirstEntry;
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

public class YoukeTkActivity extends BaseActivity {
    /**
     * Handler codes in pairs of success and failure: refund details (100, 101), approval opinions
     * (104, 105), and closing the message (106, 107).
     */
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;
    private static final int FINISH_YIJIAN_CODE = 104;
    private static final int FINISH_YIJIAN_ERROR_CODE = 105;
    private static final int FINISH_GUANBI_CODE = 106;
    private static final int FINISH_GUANBI_ERROR_CODE = 107;

    private MeasureListView mListfirstview;
    private TextView mTvtongguo;
    private TextView mTvtuihui;
    private TextView mTvbottomfinish;

    private ACacheUtils aCacheUtils;
    private NetLoginEntry netlogininfo;

    /**
     * These come from the intent extras. messageid and msgtype default to 0 when the extra is
     * absent, and route must be present for initdata to split it.
     */
    private int messageid;
    private String requestid;
    private String route;
    /**
     * Id sent as ReceiveUserID when closing the message. It comes from the cached "subinfo"
     * identity, or else from the first sub-identity of the cached login.
     */
    private int userid;
    private int msgtype;

    private String token, strbase;
    /**
     * Results of the two GET requests. They are written on the callback thread and read by the
     * handler after the matching success message.
     */
    private YouketkFirstEntry bodyinfo;
    private List<ShenpiyijianEntry> mYijianinfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏字体  小米需要特殊处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, the status and navigation bars are made translucent, the layout
            // extends under them, and dark status-bar text is requested, with the extra
            // MIUI-specific call for the same effect.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(), true);
        }
        setContentView(R.layout.activity_shenpi_chaoyusuan_view);
        aCacheUtils = ACacheUtils.get(this);
        // netlogininfo stays null when no login is cached. getintentdata then works only if a
        // "subinfo" object is cached.
        if (aCacheUtils.getAsJSONObject("netlogininfo") != null) {
            netlogininfo = gson.fromJson(aCacheUtils.getAsJSONObject("netlogininfo").toString(), NetLoginEntry.class);
        }
        getintentdata();
        initfirstview();
        initdata();
    }

    private void getintentdata() {
        Intent intent = getIntent();
        requestid = intent.getStringExtra("requestid");
        route = intent.getStringExtra("route");
        messageid = intent.getIntExtra("messageid", 0);
        msgtype = intent.getIntExtra("msgtype", 0);
        // The cached sub-identity takes precedence. Otherwise the first entry of the login's
        // sub-identity list is used, which needs netlogininfo and a non-empty list.
        if (aCacheUtils.getAsObject("subinfo") != null) {
        	NetLoginEntry.SubIdentitiesBean subinfo = (NetLoginEntry.SubIdentitiesBean) aCacheUtils.getAsObject("subinfo");
            userid = subinfo.getUserID();
        } else {
            userid = netlogininfo.getSubIdentities().get(0).getUserID();
        }
    }

    private void initfirstview() {
        TextView mTvTitlte = (TextView) findViewById(R.id.tv_title_name_change);
        mTvTitlte.setText("游客退款审批");
        mTvTitlte.setTextColor(getApplicationContext().getResources().getColor(R.color.dark_6));
        ImageView imgmessage = (ImageView) findViewById(R.id.img_title_message);
        imgmessage.setVisibility(View.GONE);
        LinearLayout mBack = (LinearLayout) findViewById(R.id.iv_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Instance field initializers run at construction, so gson is already set when onCreate uses
     * it, even though it is declared later.
     */
    Gson gson = new Gson();

    private void initdata() {
        // Both requests use the stored token and the cached Base64 header string. These fields are
        // kept for the later feedback post as well.
        token = SharedPreferencesUtils.getNetToken(this);
        strbase = aCacheUtils.getAsString("netheaderbase64");
        NetHttpUtils.dogetNetContent(token, "business_tourism/orders/get_return_info/" + requestid, strbase, new NetHttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                bodyinfo = gson.fromJson(result, YouketkFirstEntry.class);
                handler.sendEmptyMessage(FINISH_CODE);
            }

            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(ERROR_CODE);
            }
        });
        // Only the first two '&'-separated parts of route are kept, and simulation=true is
        // appended. For example, "a=1&b=2&c=3" becomes "a=1&b=2&simulation=true". A route without
        // any '&' makes strroute[1] throw.
        String[] strroute = route.split("&");
        String strroutesss = strroute[0] + "&" + strroute[1];
        NetHttpUtils.dogetNetContent(token, "infrastructure_bpm/workflow_audings/?" + strroutesss + "&simulation=true", strbase, new NetHttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                mYijianinfo = gson.fromJson(result, new TypeToken<List<ShenpiyijianEntry>>() {
                }.getType());
                handler.sendEmptyMessage(FINISH_YIJIAN_CODE);
            }

            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(FINISH_YIJIAN_ERROR_CODE);
            }
        });

    }

    /**
     * Called only from FINISH_CODE, after bodyinfo is set, because the first adapter is built from
     * it.
     */
    private void initview() {
        mListfirstview = (MeasureListView) findViewById(R.id.list_chaoyusuan_firstview);
        YoukeTkAdapter firstAdapter = new YoukeTkAdapter(this, bodyinfo);
        mListfirstview.setAdapter(firstAdapter);

        LinearLayout mLnbottomlayout = (LinearLayout) findViewById(R.id.ln_bottom_layout);
        mTvbottomfinish = (TextView) findViewById(R.id.tv_bottom_finish);
        // Message type 2 shows only the single finish button, and any other type shows the
        // approve/return pair. Both sets of views still get listeners.
        if (msgtype == 2) {
            mLnbottomlayout.setVisibility(View.GONE);
            mTvbottomfinish.setVisibility(View.VISIBLE);
        } else {
            mLnbottomlayout.setVisibility(View.VISIBLE);
            mTvbottomfinish.setVisibility(View.GONE);
        }

        mTvtongguo = (TextView) findViewById(R.id.tv_btn_tongguo);
        mTvtuihui = (TextView) findViewById(R.id.tv_btn_tuihui);
    }

    /**
     * Each branch handles exactly one request outcome. Failures only show a toast and leave the
     * screen as it is.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH_CODE:
                    initview();
                    initlistener();
                    break;
                case ERROR_CODE:
                    ToastUtils.show(YoukeTkActivity.this,"数据异常");
                    break;
                // The opinions list is looked up here and not in initview, so it can be filled
                // whether this reply comes before or after the refund details.
                case FINISH_YIJIAN_CODE:
                    // 初始化意见 添加 适配器数据
                    MeasureListView mListSecondview = (MeasureListView) findViewById(R.id.list_chaoyusuan_secondview);
                    ChaoyusuanSecondAdapter secondAdapter = new ChaoyusuanSecondAdapter(YoukeTkActivity.this, mYijianinfo);
                    mListSecondview.setAdapter(secondAdapter);
                    break;
                case FINISH_YIJIAN_ERROR_CODE:
                    ToastUtils.show(YoukeTkActivity.this, "审批意见获取失败");
                    break;
                case FINISH_GUANBI_CODE:
                    // After the message is closed, the user returns to MainActivity with id 7 and
                    // this screen is finished.
                    Intent _intent = new Intent(YoukeTkActivity.this, MainActivity.class);
                    _intent.putExtra("id", 7);
                    startActivity(_intent);
                    finish();
                    break;
                case FINISH_GUANBI_ERROR_CODE:
                    ToastUtils.show(YoukeTkActivity.this, "数据异常，无法关闭");
                    break;
            }
        }
    };

    private void initlistener() {
        // The approve and return buttons open the same submit screen, with the route and message
        // id, and differ only in approvetype: 2 for approve and 3 for return.
        mTvtongguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YoukeTkActivity.this, ShenpiTijiaoActivity.class);
                intent.putExtra("route", route);
                intent.putExtra("approvetype", 2);
                intent.putExtra("messageid", messageid);
                startActivity(intent);
            }
        });

        mTvtuihui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YoukeTkActivity.this, ShenpiTijiaoActivity.class);
                intent.putExtra("route", route);
                intent.putExtra("approvetype", 3);
                intent.putExtra("messageid", messageid);
                startActivity(intent);
            }
        });

        mTvbottomfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The body carries only the receiving user id. If the put fails, the empty object
                // is still posted.
                JSONObject jbody = null;
                try {
                    jbody = new JSONObject();
                    jbody.put("ReceiveUserID", userid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The message id goes into the path of the feedback endpoint. Success and failure
                // are reported to the handler as the close codes 106 and 107.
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
