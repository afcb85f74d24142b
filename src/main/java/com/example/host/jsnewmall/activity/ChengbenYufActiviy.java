/*
 * Shows one remittance request for approval, using the request id, route and message fields passed
 * in the launching intent. It fires two independent GET requests: one for the request details and
 * one for the simulated workflow audit list. Each callback only stores its parsed result and posts
 * a code to handler, which does all view work. The details reply builds the first list, the
 * attachment label and the bottom buttons, and the audit reply fills the second list. The buttons
 * either open ShenpiTijiaoActivity with an approval type, or post message feedback and return to
 * MainActivity.
 */
package com.example.host.jsnewmall.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.adapter.ChaoyusuanSecondAdapter;
import com.example.host.jsnewmall.adapter.ChengbenYfAdapter;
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

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChengbenYufActiviy extends BaseActivity {
    /**
     * Message codes posted to handler. Each request has a success code and an error code, and
     * handleMessage switches on them.
     */
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;
    private static final int FINISH_YIJIAN_CODE = 104;
    private static final int FINISH_YIJIAN_ERROR_CODE = 105;
    private static final int FINISH_GUANBI_CODE = 108;
    private static final int FINISH_GUANBI_ERROR_CODE = 109;
    private static final int FUJIAN_CODE = 106;
    private static final int FUJIAN_ERROR_CODE = 107;
    /**
     * token and strbase are read once in initdata and reused by every later request, including the
     * feedback post.
     */
    private String token;
    private String strbase;
    /**
     * Assigned by the details callback before FINISH_CODE is posted, so initview and initlistener
     * can read it.
     */
    private ChengbenYfEntry bodyinfo;
    private List<ShenpiyijianEntry> mYijianinfo;
    private TextView mTvfujian;
    private ACacheUtils aCacheUtils;
    private NetLoginEntry netlogininfo;
    private String requestid;
    private TextView mTvbottomfinish;
    private TextView mTvtongguo;
    private TextView mTvtuihui;
    /**
     * Raw route from the intent. Its first two '&' parts form the audit query, and the whole
     * string is forwarded unchanged on approve or return.
     */
    private String route;
    /**
     * Defaults to 0 when the extra is missing. It is used in the feedback URL and forwarded to
     * ShenpiTijiaoActivity.
     */
    private int messageid;
    /**
     * A value of 2 swaps the approve/return bar for the single finish button; any other value,
     * including the default 0, keeps the bar.
     */
    private int msgtype;
    /**
     * Sent as ReceiveUserID in the feedback body.
     */
    private int userid;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(0x00002000 | 0x00000100);
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(), true);
        }
        setContentView(R.layout.activity_shenpi_chaoyusuan_view);
        aCacheUtils = ACacheUtils.get(this);
        // netlogininfo is only filled when the cache holds it; getintentdata falls back to it when
        // no "subinfo" entry is cached.
        if (aCacheUtils.getAsJSONObject("netlogininfo")!=null){
            netlogininfo = gson.fromJson(aCacheUtils.getAsJSONObject("netlogininfo").toString(),NetLoginEntry.class);
        }
        // Order matters: getintentdata needs aCacheUtils and netlogininfo, and initdata needs
        // requestid and route from it.
        getintentdata();
        initfirstview();
        initdata();
    }

    /**
     * 获取跳转
     */
    private void getintentdata(){
        Intent intent = getIntent();
        requestid = intent.getStringExtra("requestid");
        route = intent.getStringExtra("route");
        messageid = intent.getIntExtra("messageid",0);
        msgtype = intent.getIntExtra("msgtype",0);
        // A cached sub-identity wins; otherwise the first sub-identity of the login info supplies
        // the user id.
        if (aCacheUtils.getAsObject("subinfo")!=null){
            NetLoginEntry.SubIdentitiesBean subinfo = (NetLoginEntry.SubIdentitiesBean) aCacheUtils.getAsObject("subinfo");
            userid = subinfo.getUserID();
        }else {
            userid = netlogininfo.getSubIdentities().get(0).getUserID();
        }
    }

    /**
     * 初始化第一个
     */
    private void initfirstview(){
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
        RelativeLayout mRllayout = (RelativeLayout) findViewById(R.id.rl_chaoyusuan_layout);
        // The layout's rl_chaoyusuan_layout block is hidden on this screen.
        mRllayout.setVisibility(View.GONE);
    }

    /**
     * 初始化数据
     */
    private void initdata(){
        token = SharedPreferencesUtils.getNetToken(this);
        strbase = aCacheUtils.getAsString("netheaderbase64");
        // Details request keyed by requestid, for example remId=42 becomes
        // ".../get_application_edit_info?remId=42".
        NetHttpUtils.dogetNetContent(token, "business_tourism/remittances/get_application_edit_info?remId=" + requestid, strbase, new NetHttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                bodyinfo = gson.fromJson(result, ChengbenYfEntry.class);
                handler.sendEmptyMessage(FINISH_CODE);
            }

            // Only ERROR_CODE is posted here, so on failure the first list and the button listeners
            // are never set up.
            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(ERROR_CODE);
            }
        });
        // Keeps only the first two '&' parts of route, so route must hold at least one '&'. For
        // example "a=1&b=2&c=3" becomes "a=1&b=2", and the request asks for
        // ".../workflow_audings/?a=1&b=2&simulation=true".
        String[] strroute = route.split("&");
        String strroutesss = strroute[0]+"&"+strroute[1];
        NetHttpUtils.dogetNetContent(token, "infrastructure_bpm/workflow_audings/?" + strroutesss + "&simulation=true", strbase, new NetHttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                // TypeToken supplies the full List<ShenpiyijianEntry> type, which a plain class
                // literal cannot carry because of erasure.
                mYijianinfo = gson.fromJson(result,new TypeToken<List<ShenpiyijianEntry>>(){}.getType());
                handler.sendEmptyMessage(FINISH_YIJIAN_CODE);
            }

            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(FINISH_YIJIAN_ERROR_CODE);
            }
        });
    }

    /**
     * 获取附件 暂时不用
     */
    private void initfujiandata(){
        NetHttpUtils.dogetNetContent(token, "core_common/attachments?ids=" + bodyinfo.getRemittance().getAttachmentIds(), strbase, new NetHttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                Log.d("reeeeeeesssssssse",result);
            }

            @Override
            public void onRequestErr(String err) {

            }
        });
    }
    /**
     * 初始化数据内容
     */
    private void initview(){
        MeasureListView mListfirstview = (MeasureListView) findViewById(R.id.list_chaoyusuan_firstview);
        ChengbenYfAdapter firstadapter = new ChengbenYfAdapter(this,bodyinfo);
        mListfirstview.setAdapter(firstadapter);
        mTvfujian = (TextView) findViewById(R.id.tv_fujian_txt_view);
        // Null and empty attachment ids both show "none"; any other value tells the user to view
        // the attachments on PC.
        if (bodyinfo.getRemittance().getAttachmentIds()!=null){
            if (!bodyinfo.getRemittance().getAttachmentIds().equals("")){
                mTvfujian.setText("附件:请去PC端查看");
            }else {
                mTvfujian.setText("附件:无");
            }
        }else {
            mTvfujian.setText("附件:无");
        }
        LinearLayout mLnbottomlayout = (LinearLayout) findViewById(R.id.ln_bottom_layout);
        mTvbottomfinish = (TextView) findViewById(R.id.tv_bottom_finish);
        // msgtype 2 shows only the finish button; every other value shows the approve/return bar.
        if (msgtype==2){
            mLnbottomlayout.setVisibility(View.GONE);
            mTvbottomfinish.setVisibility(View.VISIBLE);
        }else {
            mLnbottomlayout.setVisibility(View.VISIBLE);
            mTvbottomfinish.setVisibility(View.GONE);
        }
        mTvtongguo = (TextView) findViewById(R.id.tv_btn_tongguo);
        mTvtuihui = (TextView) findViewById(R.id.tv_btn_tuihui);
    }
    /**
     * 初始化监听
     */
    private void initlistener(){
        // Uses mTvtongguo, mTvtuihui and mTvbottomfinish, so initview must run first; handler
        // calls the two in that order.
        mTvtongguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChengbenYufActiviy.this,ShenpiTijiaoActivity.class);
                intent.putExtra("route",route);
                // Approve and return open the same screen and differ only in approvetype, 2 for
                // approve and 3 for return.
                intent.putExtra("approvetype",2);
                intent.putExtra("messageid",messageid);
                startActivity(intent);
            }
        });
        mTvtuihui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChengbenYufActiviy.this,ShenpiTijiaoActivity.class);
                intent.putExtra("route",route);
                intent.putExtra("approvetype",3);
                intent.putExtra("messageid",messageid);
                startActivity(intent);
            }
        });
        mTvbottomfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The body is {"ReceiveUserID": userid}.
                JSONObject jbody = null;
                try {
                    jbody = new JSONObject();
                    jbody.put("ReceiveUserID",userid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The URL is built from messageid, for example 12 gives
                // "core_message/messages/12/feedback".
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
    Gson gson = new Gson();
    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity, which
     * is the main thread, so all view work in the callbacks runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH_CODE:
                    // initview assigns the button views that initlistener attaches to, so this
                    // order is required.
                    initview();
                    initlistener();
                    break;
                case ERROR_CODE:
                    ToastUtils.show(ChengbenYufActiviy.this,"数据异常");
                    break;
                case FINISH_YIJIAN_CODE:
                    // The two requests race, so this list may be filled before or after the first
                    // one.
                    MeasureListView mListSecondview = (MeasureListView) findViewById(R.id.list_chaoyusuan_secondview);
                    ChaoyusuanSecondAdapter secondAdapter = new ChaoyusuanSecondAdapter(ChengbenYufActiviy.this,mYijianinfo);
                    mListSecondview.setAdapter(secondAdapter);
                    break;
                case FINISH_YIJIAN_ERROR_CODE:
                    ToastUtils.show(ChengbenYufActiviy.this,"审批意见获取失败");
                    break;
                case FINISH_GUANBI_CODE:
                    // After feedback succeeds, opens MainActivity with id 7 and closes this
                    // screen.
                    Intent intent = new Intent(ChengbenYufActiviy.this, MainActivity.class);
                    intent.putExtra("id",7);
                    startActivity(intent);
                    finish();
                    break;
                case FINISH_GUANBI_ERROR_CODE:
                    ToastUtils.show(ChengbenYufActiviy.this,"数据异常，无法关闭");
                    break;
                default:
                    break;
            }
        }
    };
}
