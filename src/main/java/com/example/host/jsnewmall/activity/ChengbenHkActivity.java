/*
 * Shows an approval screen for one remittance request, chosen by the intent extras requestid,
 * route, messageid and msgtype. onCreate reads the cached login data and the extras, sets up the
 * title bar, then sends three independent GET requests: the request's edit info, the simulated
 * audit opinions and the cost line list. Each callback stores its Gson-parsed result in a field
 * and posts a code to the handler, which builds the matching list view on the thread that created
 * the handler. The edit-info reply also picks the bottom bar and wires its buttons, which reuse
 * token, strbase, route, messageid and userid.
 */
package com.example.host.jsnewmall.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.adapter.ChaoyusuanSecondAdapter;
import com.example.host.jsnewmall.adapter.ChengbenHkAdapter;
import com.example.host.jsnewmall.adapter.ChengbenXsAdapter;
import com.example.host.jsnewmall.model.ChengbenHkListEntry;
import com.example.host.jsnewmall.model.ChengbenYfEntry;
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

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请款申请审批
 */

public class ChengbenHkActivity extends BaseActivity{

    /**
     * Cache opened in onCreate and read for "netlogininfo", "subinfo" and "netheaderbase64"; it
     * must be set before getintentdata and initdata run.
     */
    private ACacheUtils aCacheUtils;
    /**
     * Codes posted from network callbacks and handled in handleMessage; ERROR_CODE is shared by
     * the edit-info request and the cost-list request, so both failures show the same toast.
     */
    private static final int ERROR_CODE = 101;
    private static final int FINISH_CODE = 100;

    private static final int FINISH_YIJIAN_CODE = 104;
    private static final int FINISH_YIJIAN_ERROR_CODE = 105;

    private static final int CHENGBEN_LIST_CODE = 106;

    private static final int FINISH_GUANBI_CODE = 107;
    private static final int FINISH_GUANBI_ERROR_CODE = 108;


    /**
     * Each of these is written by one network callback and read only in the handler case posted
     * right after it, so it is never read before its reply has arrived.
     */
    private ChengbenYfEntry bodyinfo;
    private List<ShenpiyijianEntry> mYijianinfo;
    private List<ChengbenHkListEntry> chengbenlistinfo;

    private TextView mTvtongguo,mTvtuihui;
    /**
     * Set once in initdata and reused later by the bottom button's POST, so that button sends the
     * same token and base header as the initial requests.
     */
    private String token,strbase;

    private String route;

    private TextView mTvbottomfinish;
    private String requestid;
    /**
     * Defaults to 0 when the extra is absent; it goes into the feedback URL and is passed on to
     * ShenpiTijiaoActivity.
     */
    private int messageid;
    private NetLoginEntry netlogininfo;
    private int userid;
    /**
     * Read in initview: a value of 2 shows the single finish button, and any other value,
     * including the default 0, shows the approve/return bar.
     */
    private int msgtype;

    Gson gson = new Gson();

    /**
     * The three replies can arrive in any order; each case touches only its own list view, so
     * order does not matter except that the buttons exist only after FINISH_CODE.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case FINISH_CODE:
                    // initview must come first because initlistener sets listeners on the three
                    // TextViews that initview looks up.
                    initview();
                    initlistener();
                    break;
                case ERROR_CODE:
                    ToastUtils.show(ChengbenHkActivity.this,"数据异常");
                    break;
                case FINISH_YIJIAN_CODE://审批意见
                    MeasureListView mListSecondview = (MeasureListView) findViewById(R.id.list_chaoyusuan_secondview);
                    ChaoyusuanSecondAdapter secondAdapter = new ChaoyusuanSecondAdapter(ChengbenHkActivity.this, mYijianinfo);
                    mListSecondview.setAdapter(secondAdapter);
                    break;
                case FINISH_YIJIAN_ERROR_CODE:
                    ToastUtils.show(ChengbenHkActivity.this,"审批意见获取失败");
                    break;
                case CHENGBEN_LIST_CODE://成本列表
                    MeasureListView mListview = (MeasureListView) findViewById(R.id.list_item_shenqing_xiangxi);
                    ChengbenXsAdapter xsadapter = new ChengbenXsAdapter(ChengbenHkActivity.this, chengbenlistinfo);
                    mListview.setAdapter(xsadapter);

                    // The footer reuses the cost-row layout to show a totals row under the listed
                    // costs; it is added once, because CHENGBEN_LIST_CODE is posted by a single
                    // request.
                    View footerview = LayoutInflater.from(ChengbenHkActivity.this).inflate(R.layout.item_chengben_hk_list_view, null);
                    mListview.addFooterView(footerview);

                    TextView mTvxinaluname = (TextView) footerview.findViewById(R.id.tv_xianlu_name);
                    TextView mTvyingfuzonger = (TextView) footerview.findViewById(R.id.tv_yingfuzonger);
                    TextView mTvyifujiner = (TextView) footerview.findViewById(R.id.tv_yifujiner);
                    TextView mTvweiqueren = (TextView) footerview.findViewById(R.id.tv_weiqueren);
                    TextView mTvdaopiaojiner = (TextView) footerview.findViewById(R.id.tv_daopiaojiner);
                    TextView mTvshenpizhong = (TextView) footerview.findViewById(R.id.tv_shenpizhong);
                    TextView mTvdaifu = (TextView) footerview.findViewById(R.id.tv_daifu);

                    mTvxinaluname.setText("总计");


                    // Totals are summed as BigDecimal and turned into text with toPlainString, so
                    // 100.5 + 200.25 shows as "300.75", and a total of 12000000 shows in plain
                    // digits.
                    BigDecimal yingfu = BigDecimal.ZERO;
                    BigDecimal yifu = BigDecimal.ZERO;
                    BigDecimal weiqueren = BigDecimal.ZERO;
                    BigDecimal daopiaojiner = BigDecimal.ZERO;
                    BigDecimal shenpizhong = BigDecimal.ZERO;
                    BigDecimal daifu = BigDecimal.ZERO;

                    // Each column is summed over every row; an empty list leaves all six totals at
                    // BigDecimal.ZERO, shown as "0". For example, rows with paid 100 and 50 give
                    // "150".
                    for (int i = 0; i < chengbenlistinfo.size(); i++) {
                        yingfu = yingfu.add(BigDecimal.valueOf(chengbenlistinfo.get(i).getPriceSum()));
                        yifu = yifu.add(BigDecimal.valueOf(chengbenlistinfo.get(i).getPaid()));
                        weiqueren = weiqueren.add(BigDecimal.valueOf(chengbenlistinfo.get(i).getUnConfirmedPaid()));
                        daopiaojiner = daopiaojiner.add(BigDecimal.valueOf(chengbenlistinfo.get(i).getAmountTicket()));
                        shenpizhong = shenpizhong.add(BigDecimal.valueOf(chengbenlistinfo.get(i).getInApproval()));
                        daifu = daifu.add(BigDecimal.valueOf(chengbenlistinfo.get(i).getTobePaid()));
                    }
                    mTvyingfuzonger.setText(yingfu.toPlainString());
                    mTvyifujiner.setText(yifu.toPlainString());
                    mTvweiqueren.setText(weiqueren.toPlainString());
                    mTvdaopiaojiner.setText(daopiaojiner.toPlainString());
                    mTvshenpizhong.setText(shenpizhong.toPlainString());
                    mTvdaifu.setText(daifu.toPlainString());

                    break;

                case FINISH_GUANBI_CODE:
                    // Closing succeeded: the screen opens MainActivity with extra "id" set to 7
                    // and finishes itself, so back does not return here.
                    Intent intent = new Intent(ChengbenHkActivity.this, MainActivity.class);
                    intent.putExtra("id", 7);
                    startActivity(intent);
                    finish();
                    break;
                case FINISH_GUANBI_ERROR_CODE:
                    ToastUtils.show(ChengbenHkActivity.this,"数据异常，无法关闭");
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags and the status-bar helper apply only from API 19 up; older devices keep
        // the default bars.
        if(Build.VERSION.SDK_INT >= 19){
            //透明状态栏
            //透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(), true);
        }
        setContentView(R.layout.activity_chengben_huikuan_view);
        aCacheUtils = ACacheUtils.get(ChengbenHkActivity.this);
        // netlogininfo stays null when the cache has no "netlogininfo" entry.
        if (aCacheUtils.getAsJSONObject("netlogininfo") != null) {
            netlogininfo = gson.fromJson(aCacheUtils.getAsJSONObject("netlogininfo").toString(), NetLoginEntry.class);
        }
        // Order matters: getintentdata needs aCacheUtils and netlogininfo, and initdata needs
        // requestid and route from the intent.
        getintentdata();
        initfirstview();
        initdata();

    }

    private void getintentdata() {
        Intent intent = getIntent();
        requestid = intent.getStringExtra("requestid");
        route = intent.getStringExtra("route");
        messageid = intent.getIntExtra("messageid",0);
        msgtype = intent.getIntExtra("msgtype",0);

        // userid comes from the cached "subinfo" identity when there is one; otherwise it is the
        // first sub identity of the cached login.
        if (aCacheUtils.getAsObject("subinfo") != null) {
            NetLoginEntry.SubIdentitiesBean subinfo = (NetLoginEntry.SubIdentitiesBean) aCacheUtils.getAsObject("subinfo");
            userid = subinfo.getUserID();
        } else {
            // Requires netlogininfo to be non-null with at least one sub identity when no
            // "subinfo" is cached.
            userid = netlogininfo.getSubIdentities().get(0).getUserID();
        }
    }

    private void initfirstview() {
        TextView mTvTitlte = (TextView) findViewById(R.id.tv_title_name_change);
        mTvTitlte.setText("请款申请审批");
        mTvTitlte.setTextColor(getApplicationContext().getResources().getColor(R.color.dark_6));
        ImageView mImgMessage = (ImageView) findViewById(R.id.img_title_message);
        mImgMessage.setVisibility(View.GONE);
        LinearLayout mBack = (LinearLayout) findViewById(R.id.iv_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The layout is shared with another approval screen; the rl_chaoyusuan_layout block is
        // hidden here.
        RelativeLayout mRllayout = (RelativeLayout) findViewById(R.id.rl_chaoyusuan_layout);
        mRllayout.setVisibility(View.GONE);
    }

    private void initdata() {

        token = SharedPreferencesUtils.getNetToken(ChengbenHkActivity.this);
        strbase = aCacheUtils.getAsString("netheaderbase64");

        // Edit info for the request; a parsed reply fills bodyinfo and triggers initview and
        // initlistener.
        NetHttpUtils.dogetNetContent(token, "business_tourism/remittances/get_application_edit_info?remId="+requestid, strbase, new NetHttpUtils.CallBack() {

            @Override
            public void onRequestComplete(String result){
                bodyinfo = gson.fromJson(result, ChengbenYfEntry.class);
                handler.sendEmptyMessage(FINISH_CODE);
            }

            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(ERROR_CODE);
            }
        });

        // Only the first two '&'-separated parts of route are kept, so route must contain at least
        // one '&'. For example, "a=1&b=2&c=3" becomes "a=1&b=2" and the request path ends
        // "?a=1&b=2&simulation=true".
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

        // The cost rows for the same requestid; the reply is parsed as a list and rendered with a
        // totals footer.
        NetHttpUtils.dogetNetContent(token, "business_tourism/remittances/get_rem_view_list?remittancId="+requestid, strbase, new NetHttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result){
                chengbenlistinfo = gson.fromJson(result, new TypeToken<List<ChengbenHkListEntry>>(){}.getType());
                handler.sendEmptyMessage(CHENGBEN_LIST_CODE);
            }

            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(ERROR_CODE);
            }
        });
    }

    private void initview() {
        MeasureListView mListfirstview = (MeasureListView) findViewById(R.id.list_chaoyusuan_firstview);
        ChengbenHkAdapter firstadapter = new ChengbenHkAdapter(ChengbenHkActivity.this, bodyinfo);
        mListfirstview.setAdapter(firstadapter);

        // With msgtype 2 only tv_bottom_finish is visible; otherwise only the tongguo/tuihui bar
        // is, so only one set of listeners can be clicked.
        LinearLayout mLnbottomlayout = (LinearLayout) findViewById(R.id.ln_bottom_layout);
        mTvbottomfinish = (TextView) findViewById(R.id.tv_bottom_finish);
        if(msgtype==2){
            mLnbottomlayout.setVisibility(View.GONE);
            mTvbottomfinish.setVisibility(View.VISIBLE);
        }else{
            mLnbottomlayout.setVisibility(View.VISIBLE);
            mTvbottomfinish.setVisibility(View.GONE);
        }


        mTvtongguo = (TextView) findViewById(R.id.tv_btn_tongguo);
        mTvtuihui = (TextView) findViewById(R.id.tv_btn_tuihui);
    }

    private void initlistener() {
        // tongguo and tuihui both open ShenpiTijiaoActivity with the full, unsplit route and
        // messageid; they differ only in approvetype, 2 for tongguo and 3 for tuihui. This screen
        // stays open underneath.
        mTvtongguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChengbenHkActivity.this, ShenpiTijiaoActivity.class);
                intent.putExtra("route", route);
                intent.putExtra("approvetype", 2);
                intent.putExtra("messageid", messageid);
                startActivity(intent);
            }
        });
        mTvtuihui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChengbenHkActivity.this, ShenpiTijiaoActivity.class);
                intent.putExtra("route", route);
                intent.putExtra("approvetype", 3);
                intent.putExtra("messageid", messageid);
                startActivity(intent);
            }
        });

        // Posts feedback for message messageid on behalf of userid; success closes this screen
        // into MainActivity, and failure only shows a toast.
        mTvbottomfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The body carries just ReceiveUserID; with userid 42 it is {"ReceiveUserID":42}.
                JSONObject jbody = null;
                try {
                    jbody = new JSONObject();
                    jbody.put("ReceiveUserID", userid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                NetHttpUtils.dopostNetContent(token, strbase, "core_message/messages/"+messageid+"/feedback",jbody,  new NetHttpUtils.CallBack() {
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
