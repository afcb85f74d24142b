/*
 * Shows a seal application for approval and lets the user approve it, return it, or close the
 * related message. onCreate parses the cached login info, reads the request id, route and message
 * state from the Intent, sets the title bar, and starts two independent GET requests for the
 * application detail and the approval opinions. Each callback parses its JSON into a field and
 * posts a code to the handler. The handler builds the detail list and wires the buttons only after
 * the detail arrives, and fills the opinion list separately. Approve and return forward the route
 * to ShenpiTijiaoActivity; the finish button posts message feedback and goes back to MainActivity.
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
import com.example.host.jsnewmall.adapter.YinzhangFirstAdapter;
import com.example.host.jsnewmall.model.NetLoginEntry;
import com.example.host.jsnewmall.model.ShenpiyijianEntry;
import com.example.host.jsnewmall.model.YinzhangFirstEntry;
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

/**
 * @description: 印章审批
 */
public class YinzhangSpActivity extends BaseActivity {
    /**
     * msg.what values, consumed only by the handler's switch. Each must differ from the others so
     * that every callback reaches its own case.
     */
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;
    private static final int FINISH_YIJIAN_CODE = 104;
    private static final int FINISH_YIJIAN_ERROR_CODE = 105;
    private static final int FINISH_GUANBI_CODE = 106;
    private static final int FINISH_GUANBI_ERROR_CODE = 107;
    //存储
    private ACacheUtils aCacheUtils;
    private MeasureListView mListfirstview;

    /**
     * requestid selects the seal application detail. route is an '&'-joined query whose first two
     * parts pick the opinions, and the full string is forwarded on approve or return.
     */
    private String requestid, route, strbase;
    private NetLoginEntry netlogininfo;
    //通过、退回按钮
    private TextView mTvtongguo, mTvtuihui;
    private String token;
    /**
     * Filled by the detail callback just before FINISH_CODE is posted, so the handler only reads
     * it once it is parsed.
     */
    private YinzhangFirstEntry bodyinfo;
    private List<ShenpiyijianEntry> mYijianinfo;
    /**
     * Becomes ReceiveUserID in the feedback body when the message is closed.
     */
    private int userid;
    private TextView mTvbottomfinish;
    //消息id
    private int messageid;
    //消息状态
    private int msgtype;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //设置状态栏字体的颜色(基于MIUI)
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(), true);
        }
        // This screen reuses the over-budget approval layout, which is why initfirstview hides
        // that layout's over-budget block.
        setContentView(R.layout.activity_shenpi_chaoyusuan_view);
        aCacheUtils = ACacheUtils.get(this);
        // The login info is parsed only if cached. It is the fallback source of the user id in
        // getintentdata.
        if (aCacheUtils.getAsJSONObject("netlogininfo") != null) {
            netlogininfo = gson.fromJson(aCacheUtils.getAsJSONObject("netlogininfo").toString(), NetLoginEntry.class);
        }
        // getintentdata must come before initdata, which concatenates requestid and route into its
        // request paths.
        getintentdata();
        initfirstview();
        initdata();
    }

    /**
     * @description: 获取前面界面携带的数据
     */
    private void getintentdata() {
        Intent intent = getIntent();
        requestid = intent.getStringExtra("requestid");
        route = intent.getStringExtra("route");
        // Missing int extras become 0, so an absent msgtype shows the approve/return bar.
        messageid = intent.getIntExtra("messageid", 0);
        msgtype = intent.getIntExtra("msgtype", 0);
        // A cached sub-identity wins. Otherwise the first sub-identity of the login info provides
        // the user id.
        if (aCacheUtils.getAsObject("subinfo") != null) {
            NetLoginEntry.SubIdentitiesBean subinfo = (NetLoginEntry.SubIdentitiesBean) aCacheUtils.getAsObject("subinfo");
            userid = subinfo.getUserID();
        } else {
            userid = netlogininfo.getSubIdentities().get(0).getUserID();
        }
    }


    /**
     * @description: 顶部标题栏的设置
     */
    private void initfirstview() {
        TextView mTvTitlte = (TextView) findViewById(R.id.tv_title_name_change);
        mTvTitlte.setText("印章审批");
        mTvTitlte.setTextColor(getApplicationContext().getResources().
                getColor(R.color.dark_6));
        //消息
        ImageView mImgMessage = (ImageView) findViewById(R.id.img_title_message);
        mImgMessage.setVisibility(View.GONE);
        LinearLayout mBack = (LinearLayout) findViewById(R.id.iv_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YinzhangSpActivity.this.finish();
            }
        });
        //超预算隐藏
        RelativeLayout mRllayout = (RelativeLayout) findViewById(R.id.rl_chaoyusuan_layout);
        mRllayout.setVisibility(View.GONE);
    }

    /**
     * @description: 获取印章申请详情和审批意见
     */
    private void initdata() {
        // Stored in fields because the feedback POST made later from initlistener needs the same
        // token and header.
        token = SharedPreferencesUtils.getNetToken(this);
        strbase = aCacheUtils.getAsString("netheaderbase64");
        //印章申请详情
        NetHttpUtils.dogetNetContent(token, "infrastructure_oa/signetApplys/" + requestid,
                strbase, new NetHttpUtils.CallBack() {
                    @Override
                    public void onRequestComplete(String result) {
                        // The view is not touched here. FINISH_CODE makes the handler build the
                        // list from bodyinfo.
                        bodyinfo = gson.fromJson(result, YinzhangFirstEntry.class);
                        handler.sendEmptyMessage(FINISH_CODE);
                    }

                    @Override
                    public void onRequestErr(String err) {
                        handler.sendEmptyMessage(ERROR_CODE);
                    }
                });
        //审批意见
        String[] strroute = route.split("&");
        // Keeps only the first two '&' parts. For example, "x=5&y=6&z=7" yields "x=5&y=6", and
        // "&simulation=true" is appended after them.
        String strroutesss = strroute[0] + "&" + strroute[1];
        NetHttpUtils.dogetNetContent(token, "infrastructure_bpm/workflow_audings/?" + strroutesss + "&simulation=true",
                strbase, new NetHttpUtils.CallBack() {
                    @Override
                    public void onRequestComplete(String result) {
                        // The TypeToken subclass preserves List<ShenpiyijianEntry>, so Gson
                        // produces typed entries rather than generic maps.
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
     * Runs only from FINISH_CODE, once bodyinfo exists. A single adapter renders the application
     * detail.
     */
    private void initview() {
        //第一部分
        mListfirstview = (MeasureListView) findViewById(R.id.list_chaoyusuan_firstview);
        YinzhangFirstAdapter firstAdapter = new YinzhangFirstAdapter(this, bodyinfo);
        mListfirstview.setAdapter(firstAdapter);


        //底部
        LinearLayout mLnbottomlayout = (LinearLayout) findViewById(R.id.ln_bottom_layout);
        mTvbottomfinish = (TextView) findViewById(R.id.tv_bottom_finish);
        // msgtype 2 leaves only the finish button visible. Any other value shows the
        // approve/return bar.
        if (msgtype == 2) {
            mLnbottomlayout.setVisibility(View.GONE);
            mTvbottomfinish.setVisibility(View.VISIBLE);
        } else {
            mLnbottomlayout.setVisibility(View.VISIBLE);
            mTvbottomfinish.setVisibility(View.GONE);
        }
        //同意
        mTvtongguo = (TextView) findViewById(R.id.tv_btn_tongguo);
        //退回
        mTvtuihui = (TextView) findViewById(R.id.tv_btn_tuihui);
    }

    /**
     * Depends on initview having assigned the three button fields. Hidden buttons still receive
     * their listeners.
     */
    private void initlistener() {
        mTvtongguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YinzhangSpActivity.this, ShenpiTijiaoActivity.class);
                intent.putExtra("route", route);
                // approvetype 2 means approve here, and 3 means return in the next listener. The
                // route and messageid are passed unchanged.
                intent.putExtra("approvetype", 2);
                intent.putExtra("messageid", messageid);
                startActivity(intent);
            }
        });

        mTvtuihui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YinzhangSpActivity.this, ShenpiTijiaoActivity.class);
                intent.putExtra("route", route);
                intent.putExtra("approvetype", 3);
                intent.putExtra("messageid", messageid);
                startActivity(intent);
            }
        });
        mTvbottomfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If put throws, jbody is still a new, empty object, and the request is sent
                // without ReceiveUserID.
                JSONObject jbody = null;
                try {
                    jbody = new JSONObject();
                    jbody.put("ReceiveUserID", userid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Posts feedback for this messageid. Only success or failure matters; the response
                // text is not read.
                NetHttpUtils.dopostNetContent(token, strbase,
                        "core_message/messages/" + messageid + "/feedback",
                        jbody, new NetHttpUtils.CallBack() {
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


    Gson gson = new Gson();
    /**
     * Created without a Looper, so it runs on the thread that constructs the activity, and all
     * view changes from network callbacks happen there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH_CODE:
                    // initview must precede initlistener, because the listeners attach to views
                    // that initview finds.
                    initview();
                    initlistener();
                    break;
                case ERROR_CODE:
                    ToastUtils.show(YinzhangSpActivity.this, "数据异常");
                    break;
                // Handled independently of FINISH_CODE, so the opinions can appear before or after
                // the detail list.
                case FINISH_YIJIAN_CODE:
                    //审批意见
                    MeasureListView mListSecondview = (MeasureListView) findViewById(R.id.list_chaoyusuan_secondview);
                    ChaoyusuanSecondAdapter secondAdapter = new ChaoyusuanSecondAdapter(YinzhangSpActivity.this,
                            mYijianinfo);
                    mListSecondview.setAdapter(secondAdapter);
                    break;
                case FINISH_YIJIAN_ERROR_CODE:
                    ToastUtils.show(YinzhangSpActivity.this, "审批意见获取失败");
                    break;
                case FINISH_GUANBI_CODE:
                    // Opens MainActivity with id 7, then finishes so this closed message is not
                    // left on the back stack.
                    Intent intent = new Intent(YinzhangSpActivity.this, MainActivity.class);
                    intent.putExtra("id", 7);
                    startActivity(intent);
                    finish();
                    break;
                case FINISH_GUANBI_ERROR_CODE:
                    ToastUtils.show(YinzhangSpActivity.this, "数据异常，无法关闭");
                    break;
                default:
                    break;
            }
        }
    };

}
