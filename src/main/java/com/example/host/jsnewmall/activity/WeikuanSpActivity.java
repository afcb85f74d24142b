/*
 * Shows a resource payment request for approval and lets the user approve it, send it back, or
 * close the related message. onCreate parses the cached login info, sets up the title bar, reads
 * the request id, route and message state from the launching Intent, then starts two independent
 * GET requests: one for the request detail and one for the approval opinions. Each callback parses
 * its JSON into a field and posts a code to the handler. The handler builds the detail lists and
 * wires the buttons only after the detail arrives, and fills the opinion list on its own. Approve
 * and return pass the route on to ShenpiTijiaoActivity; the finish button posts message feedback
 * and returns to MainActivity.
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
import com.example.host.jsnewmall.adapter.WeiKuanGysAdapter;
import com.example.host.jsnewmall.adapter.WeikuanAdapter;
import com.example.host.jsnewmall.adapter.WeikuanKuncunItemAdapter;
import com.example.host.jsnewmall.model.NetLoginEntry;
import com.example.host.jsnewmall.model.ShenpiyijianEntry;
import com.example.host.jsnewmall.model.WeikuanEntry;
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
 * @class describe 资源请款审批
 */
public class WeikuanSpActivity extends BaseActivity {
    /**
     * Values for msg.what, read only by the handler's switch. They must stay distinct from one
     * another, or two callbacks would land in the same case.
     */
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;
    private static final int FINISH_YIJIAN_CODE = 104;
    private static final int FINISH_YIJIAN_ERROR_CODE = 105;
    private static final int FINISH_GUANBI_CODE = 107;
    private static final int FINISH_GUANBI_ERROR_CODE = 108;
    //存储
    private ACacheUtils aCacheUtils;
    private MeasureListView mListfirstview;

    /**
     * requestid picks the detail endpoint. route is an '&'-separated query string: its first two
     * parts select the opinion list, and the whole string is forwarded when approving or
     * returning.
     */
    private String requestid, route, strbase;
    private NetLoginEntry netlogininfo;
    //通过、退回按钮
    private TextView mTvtongguo, mTvtuihui;
    private String token;
    /**
     * Set by the network callbacks before their codes are posted, so the handler reads them only
     * after parsing has finished.
     */
    private WeikuanEntry bodyinfo;
    private List<ShenpiyijianEntry> mYijianinfo;
    /**
     * Sent as ReceiveUserID in the feedback body when the message is closed.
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
        // The layout must be set before any findViewById call in the init methods.
        setContentView(R.layout.activity_weikuan_sp_view);
        aCacheUtils = ACacheUtils.get(this);
        // The login info is parsed only when it is cached. getintentdata uses it as the source of
        // the user id when no sub-identity is cached.
        if (aCacheUtils.getAsJSONObject("netlogininfo") != null) {
            netlogininfo = gson.fromJson(aCacheUtils.getAsJSONObject("netlogininfo").toString(), NetLoginEntry.class);
        }
        // initdata must run after getintentdata, because it builds its URLs from requestid and
        // route.
        initfirstview();
        getintentdata();
        initdata();
    }

    /**
     * @description: 获取前面界面携带的数据
     */
    private void getintentdata() {
        Intent intent = getIntent();
        requestid = intent.getStringExtra("requestid");
        route = intent.getStringExtra("route");
        // Both int extras default to 0 when absent, so a missing msgtype leads to the
        // approve/return bar.
        messageid = intent.getIntExtra("messageid", 0);
        msgtype = intent.getIntExtra("msgtype", 0);
        // A cached sub-identity takes precedence. Otherwise the user id comes from the first
        // sub-identity in the login info.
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
        mTvTitlte.setText("资源请款");
        mTvTitlte.setTextColor(getApplicationContext().getResources().
                getColor(R.color.dark_6));
        //消息
        ImageView mImgMessage = (ImageView) findViewById(R.id.img_title_message);
        mImgMessage.setVisibility(View.GONE);
        LinearLayout mBack = (LinearLayout) findViewById(R.id.iv_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeikuanSpActivity.this.finish();
            }
        });
        //超预算隐藏
        RelativeLayout mRllayout = (RelativeLayout) findViewById(R.id.rl_chaoyusuan_layout);
        // The over-budget block is part of the layout but is not used on this screen.
        mRllayout.setVisibility(View.GONE);
    }

    /**
     * @description: 获取单据详情和审批意见
     */
    private void initdata() {
        // Kept in fields because the feedback POST in initlistener reuses the same token and
        // header.
        token = SharedPreferencesUtils.getNetToken(this);
        strbase = aCacheUtils.getAsString("netheaderbase64");
        //请款详情
        NetHttpUtils.dogetNetContent(token, "business_tourism/remittances/get_resources_remit_confirm/" + requestid,
                strbase, new NetHttpUtils.CallBack() {
                    @Override
                    public void onRequestComplete(String result) {
                        // Only parsing happens here. The view work is deferred to the handler
                        // through FINISH_CODE.
                        bodyinfo = gson.fromJson(result, WeikuanEntry.class);
                        handler.sendEmptyMessage(FINISH_CODE);
                    }

                    @Override
                    public void onRequestErr(String err) {
                        handler.sendEmptyMessage(ERROR_CODE);

                    }
                });
        //审批意见
        String[] strroute = route.split("&");
        // Only the first two parts are kept. For example, "a=1&b=2&c=3" gives "a=1&b=2", and the
        // request path becomes "infrastructure_bpm/workflow_audings/?a=1&b=2&simulation=true".
        String strroutesss = strroute[0] + "&" + strroute[1];
        NetHttpUtils.dogetNetContent(token, "infrastructure_bpm/workflow_audings/?" + strroutesss + "&simulation=true",
                strbase, new NetHttpUtils.CallBack() {
                    @Override
                    public void onRequestComplete(String result) {
                        // The anonymous TypeToken keeps the generic element type, so Gson builds
                        // ShenpiyijianEntry objects instead of generic maps.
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
     * Called only from the FINISH_CODE case, after bodyinfo is set. All three adapters read the
     * same WeikuanEntry: the first section, the suppliers, and the stock.
     */
    private void initview() {
        //第一部分
        mListfirstview = (MeasureListView) findViewById(R.id.list_chaoyusuan_firstview);
        WeikuanAdapter adapter = new WeikuanAdapter(this, bodyinfo);
        mListfirstview.setAdapter(adapter);
        //供应商
        MeasureListView weikuangys = (MeasureListView) findViewById(R.id.list_weikuan_gongyingshang);
        WeiKuanGysAdapter gysAdapter = new WeiKuanGysAdapter(this, bodyinfo);
        weikuangys.setAdapter(gysAdapter);
        //库存量
        MeasureListView mListview = (MeasureListView) findViewById(R.id.list_item_weikuan_kucun);
        WeikuanKuncunItemAdapter itemAdapter = new WeikuanKuncunItemAdapter(this, bodyinfo);
        mListview.setAdapter(itemAdapter);

        //底部
        LinearLayout mLnbottomlayout = (LinearLayout) findViewById(R.id.ln_bottom_layout);
        mTvbottomfinish = (TextView) findViewById(R.id.tv_bottom_finish);
        // msgtype 2 shows only the finish button. Any other value, including the default 0, shows
        // the approve/return bar instead.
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
     * Must run after initview, because it dereferences the three buttons that initview looks up.
     * Listeners are attached to hidden buttons too.
     */
    private void initlistener() {
        mTvtongguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WeikuanSpActivity.this, ShenpiTijiaoActivity.class);
                intent.putExtra("route", route);
                // approvetype 2 marks approval here, and 3 marks return in the next listener. Both
                // pass the same route and messageid.
                intent.putExtra("approvetype", 2);
                intent.putExtra("messageid", messageid);
                startActivity(intent);
            }
        });

        mTvtuihui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WeikuanSpActivity.this, ShenpiTijiaoActivity.class);
                intent.putExtra("route", route);
                intent.putExtra("approvetype", 3);
                intent.putExtra("messageid", messageid);
                startActivity(intent);

            }
        });

        mTvbottomfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If put throws, jbody is already an empty object, and the POST still goes out
                // without ReceiveUserID.
                JSONObject jbody = null;
                try {
                    jbody = new JSONObject();
                    jbody.put("ReceiveUserID", userid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Posts to the feedback endpoint of this messageid. The result body is ignored;
                // only success or failure decides which code is posted.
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
     * A Handler built with no Looper binds to the thread that creates the activity, so every view
     * update from the callbacks runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH_CODE:
                    // Views are looked up before listeners are attached, since initlistener uses
                    // the fields initview assigns.
                    initview();
                    initlistener();
                    break;
                case ERROR_CODE:
                    ToastUtils.show(WeikuanSpActivity.this, "数据异常");
                    break;
                // The opinion list is filled as soon as its own request finishes, whether that is
                // before or after the detail arrives.
                case FINISH_YIJIAN_CODE:
                    //审批意见
                    MeasureListView mListSecondview = (MeasureListView) findViewById(R.id.list_chaoyusuan_secondview);
                    ChaoyusuanSecondAdapter secondAdapter = new ChaoyusuanSecondAdapter(WeikuanSpActivity.this,
                            mYijianinfo);
                    mListSecondview.setAdapter(secondAdapter);
                    break;
                case FINISH_YIJIAN_ERROR_CODE:
                    ToastUtils.show(WeikuanSpActivity.this, "审批意见获取失败");
                    break;
                case FINISH_GUANBI_CODE:
                    // The id extra 7 is handed to MainActivity. finish removes this screen so that
                    // back does not return to the closed message.
                    Intent intent = new Intent(WeikuanSpActivity.this, MainActivity.class);
                    intent.putExtra("id",7);
                    startActivity(intent);
                    finish();
                    break;
                case FINISH_GUANBI_ERROR_CODE:
                    ToastUtils.show(WeikuanSpActivity.this, "数据异常，无法关闭");
                    break;
                default:
                    break;
            }
        }
    };

}
